/*
 * Draws the gauge from a few settings: each setter stores its value and calls invalidate, and
 * setSpeed moves the needle at once or through a 600 ms ValueAnimator that redraws on each frame.
 * onDraw derives the radius from the padded size, turns values into angles with angleOf, then
 * paints the grey base arc, each range in the order added, the ticks and labels, and the needle
 * last so it sits on top. Labels are drawn only when a LabelConverter is set; without one, every
 * tick is a short outer mark.
 */
package com.cylatec.utility;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * A half-circle gauge: the arc from 0 (left) to the max speed (right) in the colours of the
 * ranges added, a tick every major step with its label, and a needle at the speed.
 */
public class SpeedometerView extends View {

    /**
     * Gives the text for a tick value; the label of the max speed is also measured and taken as
     * the width of every label.
     */
    public interface LabelConverter {
        String getLabelFor(double progress, double maxProgress);
    }

    private static class ColoredRange {
        final double begin, end;
        final int color;

        ColoredRange(double begin, double end, int color) {
            this.begin = begin;
            this.end = end;
            this.color = color;
        }
    }

    /**
     * Drawn in the order added, so a later range paints over an earlier one where they overlap.
     */
    private final ArrayList<ColoredRange> ranges = new ArrayList<>();
    /**
     * Its colour is reset for each arc drawn in onDraw.
     */
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * With these defaults the ticks fall at 0, 20, 40, 60, 80 and 100, six in all.
     */
    private double maxSpeed = 100;
    private double majorTickStep = 20;
    private double speed = 0;
    private LabelConverter labelConverter;
    /**
     * Kept so that a later setSpeed can cancel a swing that is still running.
     */
    private ValueAnimator animator;

    public SpeedometerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are in dp and scaled by density, e.g. the 14 dp arc is 42 px at density 3.
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(14 * density);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(density);
        tickPaint.setColor(Color.DKGRAY);
        labelPaint.setColor(Color.DKGRAY);
        labelPaint.setTextSize(10 * density);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        needlePaint.setStrokeWidth(3 * density);
        needlePaint.setStrokeCap(Paint.Cap.ROUND);
        needlePaint.setColor(Color.BLACK);
    }

    /**
     * A max of 0 or less makes onDraw draw nothing.
     */
    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
        invalidate();
    }

    /**
     * A step of 0 or less leaves out all ticks and labels.
     */
    public void setMajorTickStep(double majorTickStep) {
        this.majorTickStep = majorTickStep;
        invalidate();
    }

    public void setLabelConverter(LabelConverter labelConverter) {
        this.labelConverter = labelConverter;
        invalidate();
    }

    public void addColoredRange(double begin, double end, int color) {
        ranges.add(new ColoredRange(begin, end, color));
        invalidate();
    }

    /**
     * Moves the needle to speed, held within 0 and the max speed; with animate it swings there.
     */
    public void setSpeed(double speed, boolean animate) {
        // E.g. with a max of 100, -5 gives 0 and 130 gives 100.
        double target = Math.max(0, Math.min(maxSpeed, speed));
        if (animator != null) {
            // Cancelled first so an older swing can't overwrite speed after this call.
            animator.cancel();
        }
        if (!animate) {
            this.speed = target;
            invalidate();
            return;
        }
        // Starts from the current value, which may be mid-swing, so a new target carries on
        // smoothly.
        animator = ValueAnimator.ofFloat((float) this.speed, (float) target);
        animator.setDuration(600);
        animator.addUpdateListener(animation -> {
            this.speed = (Float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 200 dp of width, then half the width plus one stroke of height, e.g. 600 px
        // wide at density 3 gives 300 + 42 = 342 px.
        int width = resolveSize((int) (200 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        int height = resolveSize(width / 2 + (int) arcPaint.getStrokeWidth(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    // 0 lies at 180 degrees (left), the max speed at 360 (right).
    private float angleOf(double value) {
        // E.g. with a max of 100, 25 gives 225 degrees; Canvas angles grow clockwise, so 270
        // points straight up.
        return (float) (180 + 180 * value / maxSpeed);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = arcPaint.getStrokeWidth();
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Fits the half circle into the padded box with a stroke of room, e.g. 600 by 342 px with
        // no padding and a 42 px stroke gives min(300, 342) - 42 = 258.
        float radius = Math.min(availableWidth / 2, availableHeight) - stroke;
        if (radius <= 0 || maxSpeed <= 0) {
            return;
        }
        float cx = getPaddingLeft() + availableWidth / 2;
        // The centre is the bottom middle of the half circle, half a stroke plus the radius below
        // the top padding.
        float cy = getPaddingTop() + stroke / 2 + radius;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        arcPaint.setColor(Color.LTGRAY);
        // The full grey half arc comes first, so the ranges cover it.
        canvas.drawArc(oval, 180, 180, false, arcPaint);
        for (ColoredRange range : ranges) {
            arcPaint.setColor(range.color);
            // E.g. a range of 60 to 150 on a max of 100 is drawn from 288 to 360 degrees.
            float start = angleOf(Math.max(0, range.begin));
            canvas.drawArc(oval, start, angleOf(Math.min(maxSpeed, range.end)) - start, false, arcPaint);
        }

        if (majorTickStep > 0) {
            // Labels sit inside the arc, one stroke plus one text height in from its centre line.
            float labelRadius = radius - stroke - labelPaint.getTextSize();
            // Labels that would overlap their neighbour are left out, e.g. with a step of 1 of 100.
            int labelEvery = 1;
            if (labelConverter != null) {
                // Arc length between neighbouring ticks on the label circle, e.g. a label radius
                // of 200 with a step of 1 of 100 gives about 6.28 px.
                double tickSpacing = Math.PI * labelRadius * majorTickStep / maxSpeed;
                float labelWidth = labelPaint.measureText(labelConverter.getLabelFor(maxSpeed, maxSpeed)) + labelPaint.getTextSize() / 2;
                // E.g. a 30 px label against 6.28 px spacing gives ceil(4.78) = 5, so every fifth
                // tick is labelled.
                labelEvery = Math.max(1, (int) Math.ceil(labelWidth / tickSpacing));
                // so that the max speed gets its label too
                long ticks = Math.round(maxSpeed / majorTickStep);
                // Raises labelEvery until it divides the tick count, e.g. 3 of 100 ticks becomes
                // 4; at the tick count itself only 0 and the last tick are labelled.
                while (ticks % labelEvery != 0 && labelEvery < ticks) {
                    labelEvery++;
                }
            }
            int i = 0;
            // The step/1000 slack keeps the last tick when rounding pushes the sum past the max,
            // e.g. 0.1 + 0.2 gives 0.30000000000000004 against a max of 0.3.
            for (double value = 0; value <= maxSpeed + majorTickStep / 1000; value += majorTickStep, i++) {
                double angle = Math.toRadians(angleOf(value));
                float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
                // Labelled ticks cross the whole stroke; the others are short marks on its outer
                // quarter.
                if (labelConverter != null && i % labelEvery == 0) {
                    canvas.drawLine(cx + cos * (radius - stroke / 2), cy + sin * (radius - stroke / 2),
                            cx + cos * (radius + stroke / 2), cy + sin * (radius + stroke / 2), tickPaint);
                    // A third of the text size is added to y because text is drawn from its
                    // baseline, which moves the label down towards the point.
                    canvas.drawText(labelConverter.getLabelFor(value, maxSpeed), cx + cos * labelRadius,
                            cy + sin * labelRadius + labelPaint.getTextSize() / 3, labelPaint);
                } else {
                    canvas.drawLine(cx + cos * (radius + stroke / 4), cy + sin * (radius + stroke / 4),
                            cx + cos * (radius + stroke / 2), cy + sin * (radius + stroke / 2), tickPaint);
                }
            }
        }

        // The needle stops one stroke short of the arc's centre line, and the dot drawn after it
        // covers its base.
        double angle = Math.toRadians(angleOf(speed));
        canvas.drawLine(cx, cy, cx + (float) Math.cos(angle) * (radius - stroke),
                cy + (float) Math.sin(angle) * (radius - stroke), needlePaint);
        canvas.drawCircle(cx, cy, stroke / 2, needlePaint);
    }
}
