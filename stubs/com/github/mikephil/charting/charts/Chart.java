// Stand-in for MPAndroidChart's Chart: a View that holds its data and draws it plainly, with the
// x labels, a legend and the description below it; animateY grows the values from 0.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;

import java.util.Collections;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected T data;
    private String description = "";
    /** How far the values have grown while animateY runs, 0 to 1. */
    protected float phaseY = 1f;
    protected final float density = getResources().getDisplayMetrics().density;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Where the values are drawn: the view less the rows for x labels and legend. */
    protected final RectF content = new RectF();

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Draws the values into content. */
    protected abstract void drawData(Canvas canvas);

    /** One legend item per label, in the data set's colours: here the data set's own label. */
    protected List<String> getLegendLabels() {
        return Collections.singletonList(data.getDataSet().getLabel());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = textPaint.getTextSize() * 1.5f;
        if (data == null) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        float pad = row / 2;
        content.set(pad, pad, getWidth() - pad, getHeight() - pad - 2 * row);
        paint.setStyle(Paint.Style.FILL);
        drawData(canvas);

        float y = getHeight() - pad;
        float box = textPaint.getTextSize() * 0.8f;
        float x = content.left;
        List<String> labels = getLegendLabels();
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < labels.size(); i++) {
            paint.setColor(data.getDataSet().getColor(i));
            canvas.drawRect(x, y - box, x + box, y, paint);
            x += box * 1.5f;
            canvas.drawText(labels.get(i), x, y, textPaint);
            x += textPaint.measureText(labels.get(i)) + box;
        }
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description, content.right, y, textPaint);
    }

    /** The number of x positions: one per label, or more if an entry's index lies beyond them. */
    private int slotCount() {
        int n = data.getXVals().size();
        for (Entry e : data.getDataSet().getEntries()) {
            n = Math.max(n, e.getXIndex() + 1);
        }
        return Math.max(n, 1);
    }

    protected float slotWidth() {
        return content.width() / slotCount();
    }

    protected float slotCenter(int xIndex) {
        return content.left + slotWidth() * (xIndex + 0.5f);
    }

    /** The y of a value on a scale from 0 (bottom) to max (top), grown by phaseY. */
    protected float valueY(float value, float max) {
        return content.bottom - (max > 0 ? value / max : 0) * content.height() * phaseY;
    }

    protected void drawXLabels(Canvas canvas) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        List<String> xVals = data.getXVals();
        for (int i = 0; i < xVals.size(); i++) {
            canvas.drawText(xVals.get(i), slotCenter(i), content.bottom + textPaint.getTextSize() * 1.2f, textPaint);
        }
    }
}
