// Stand-in for the edmodo image cropper's CropImageView: shows a bitmap fitted into the view with
// a crop window (the whole image until a drag across the image sets it), rotates and flips the
// bitmap, and cuts the window out of it.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    /** Whether the crop window shows lines at its thirds. */
    public enum Guidelines {
        OFF, ON
    }

    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.OFF;
    /** The crop window, in the bitmap's pixels. */
    private final RectF crop = new RectF();
    /** Where a drag started, in the bitmap's pixels. */
    private float startX, startY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows bitmap with the crop window over all of it. */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /** Turns the image clockwise by degrees; the crop window goes back to all of it. */
    public void rotateImage(int degrees) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        transform(matrix);
    }

    public void flipImageHorizontally() {
        Matrix matrix = new Matrix();
        matrix.setScale(-1, 1);
        transform(matrix);
    }

    public void flipImageVertically() {
        Matrix matrix = new Matrix();
        matrix.setScale(1, -1);
        transform(matrix);
    }

    private void transform(Matrix matrix) {
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** The part of the image inside the crop window. */
    public Bitmap getCroppedImage() {
        Rect r = new Rect();
        crop.round(r);
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    /** Maps the bitmap onto the view: fitted and centred. */
    private Matrix toView() {
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, toView(), null);
        RectF r = new RectF();
        toView().mapRect(r, crop);
        int w = getWidth(), h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x88000000);
        canvas.drawRect(0, 0, w, r.top, paint);
        canvas.drawRect(0, r.bottom, w, h, paint);
        canvas.drawRect(0, r.top, r.left, r.bottom, paint);
        canvas.drawRect(r.right, r.top, w, r.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * density);
        canvas.drawRect(r, paint);
        if (guidelines == Guidelines.ON) {
            paint.setStrokeWidth(density);
            for (int i = 1; i < 3; i++) {
                float x = r.left + r.width() * i / 3, y = r.top + r.height() * i / 3;
                canvas.drawLine(x, r.top, x, r.bottom, paint);
                canvas.drawLine(r.left, y, r.right, y, paint);
            }
        }
    }

    /** A drag across the image spans the crop window; one that spans no pixel resets it to all. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float[] p = {event.getX(), event.getY()};
        Matrix toBitmap = new Matrix();
        toView().invert(toBitmap);
        toBitmap.mapPoints(p);
        float x = Math.max(0, Math.min(p[0], bitmap.getWidth()));
        float y = Math.max(0, Math.min(p[1], bitmap.getHeight()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = x;
                startY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                crop.set(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y));
                if (event.getActionMasked() == MotionEvent.ACTION_UP && (crop.width() < 1 || crop.height() < 1)) {
                    crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
