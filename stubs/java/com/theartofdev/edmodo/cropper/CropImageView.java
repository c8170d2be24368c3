// Stand-in for com.theartofdev.edmodo:android-image-cropper's CropImageView (served by no registry).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows an image fitted to the view with a crop window on it. Dragging inside the window moves
 * it; dragging near a corner resizes it. The window stays on the image.
 */
public class CropImageView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private final RectF image = new RectF();
    private final RectF window = new RectF();
    private CropImageOptions options = new CropImageOptions();
    private Bitmap bitmap;
    private int corner = -1;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
    }

    public void setOptions(CropImageOptions options) {
        this.options = options;
        invalidate();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        window.setEmpty();
        requestLayout();
        invalidate();
    }

    public void flipImageHorizontally() {
        Matrix flip = new Matrix();
        flip.setScale(-1, 1);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), flip, true);
        window.set(image.left + image.right - window.right, window.top, image.left + image.right - window.left, window.bottom);
        invalidate();
    }

    /**
     * The part of the image under the crop window, at the image's own resolution.
     */
    public Bitmap getCroppedImage() {
        float scale = bitmap.getWidth() / image.width();
        int x = Math.max(0, Math.round((window.left - image.left) * scale));
        int y = Math.max(0, Math.round((window.top - image.top) * scale));
        int width = Math.min(bitmap.getWidth() - x, Math.round(window.width() * scale));
        int height = Math.min(bitmap.getHeight() - y, Math.round(window.height() * scale));
        return Bitmap.createBitmap(bitmap, x, y, Math.max(1, width), Math.max(1, height));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        window.setEmpty();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFF000000);
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        image.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        if (window.isEmpty()) {
            window.set(image);
            window.inset(w * 0.1f, h * 0.1f);
        }
        canvas.drawBitmap(bitmap, null, image, null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x77000000);
        canvas.drawRect(image.left, image.top, image.right, window.top, paint);
        canvas.drawRect(image.left, window.bottom, image.right, image.bottom, paint);
        canvas.drawRect(image.left, window.top, window.left, window.bottom, paint);
        canvas.drawRect(window.right, window.top, image.right, window.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(options.guidelinesColor);
        for (int i = 1; i < 3; i++) {
            float x = window.left + window.width() * i / 3;
            float y = window.top + window.height() * i / 3;
            canvas.drawLine(x, window.top, x, window.bottom, paint);
            canvas.drawLine(window.left, y, window.right, y, paint);
        }
        paint.setStrokeWidth(2 * density);
        paint.setColor(options.borderLineColor);
        canvas.drawRect(window, paint);
        paint.setStrokeWidth(4 * density);
        paint.setColor(options.borderCornerColor);
        float l = 16 * density;
        for (int i = 0; i < 4; i++) {
            float x = i % 2 == 0 ? window.left : window.right;
            float y = i < 2 ? window.top : window.bottom;
            canvas.drawLine(x, y, x + (i % 2 == 0 ? l : -l), y, paint);
            canvas.drawLine(x, y, x, y + (i < 2 ? l : -l), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                corner = -1;
                for (int i = 0; i < 4; i++) {
                    float cx = i % 2 == 0 ? window.left : window.right;
                    float cy = i < 2 ? window.top : window.bottom;
                    if (Math.hypot(x - cx, y - cy) < 24 * density) {
                        corner = i;
                    }
                }
                if (corner < 0 && !window.contains(x, y)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float min = 40 * density;
                if (corner < 0) {
                    float dx = Math.max(image.left - window.left, Math.min(x - lastX, image.right - window.right));
                    float dy = Math.max(image.top - window.top, Math.min(y - lastY, image.bottom - window.bottom));
                    window.offset(dx, dy);
                } else {
                    float cx = Math.max(image.left, Math.min(x, image.right));
                    float cy = Math.max(image.top, Math.min(y, image.bottom));
                    if (corner % 2 == 0) window.left = Math.min(cx, window.right - min);
                    else window.right = Math.max(cx, window.left + min);
                    if (corner < 2) window.top = Math.min(cy, window.bottom - min);
                    else window.bottom = Math.max(cy, window.top + min);
                }
                invalidate();
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
