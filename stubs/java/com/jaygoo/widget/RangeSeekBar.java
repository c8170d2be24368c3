// Stand-in for com.github.Jay-Goo:RangeSeekBar's RangeSeekBar (served by no registry). It reads the
// app attributes rsb_mode (1 single, 2 range), rsb_min, rsb_max, rsb_min_interval,
// rsb_progress_color and rsb_progress_default_color, which the app declares.
package com.jaygoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.function.Function;

/**
 * A track with one thumb (single mode) or two (range mode). Dragging a thumb, or setting the
 * progress, tells the listener; while a thumb is dragged the indicator text shows above it.
 */
public class RangeSeekBar extends View {
    private final SeekBar leftSeekBar = new SeekBar(this);
    private final SeekBar rightSeekBar = new SeekBar(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private final boolean rangeMode;
    private float min;
    private float max;
    private float minInterval;
    private int progressColor;
    private int progressDefaultColor;
    private String indicatorText;
    private SeekBar touching;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        rangeMode = attr(attrs, "rsb_mode", a -> a.getInt(0, 2)) == 2;
        min = attr(attrs, "rsb_min", a -> a.getFloat(0, 0));
        max = attr(attrs, "rsb_max", a -> a.getFloat(0, 100));
        minInterval = attr(attrs, "rsb_min_interval", a -> a.getFloat(0, 0));
        progressColor = attr(attrs, "rsb_progress_color", a -> a.getColor(0, 0xFF4BD962));
        progressDefaultColor = attr(attrs, "rsb_progress_default_color", a -> a.getColor(0, 0xFFD7D7D7));
        leftSeekBar.progress = min;
        rightSeekBar.progress = max;
        paint.setTextSize(12 * density);
    }

    private <T> T attr(AttributeSet attrs, String name, Function<TypedArray, T> read) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        try {
            return read.apply(a);
        } finally {
            a.recycle();
        }
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    public float getMinInterval() {
        return minInterval;
    }

    public void setRange(float min, float max) {
        setRange(min, max, minInterval);
    }

    public void setRange(float min, float max, float minInterval) {
        this.min = min;
        this.max = max;
        this.minInterval = minInterval;
        setProgress(leftSeekBar.progress, rightSeekBar.progress);
    }

    public void setProgress(float value) {
        setProgress(value, max);
    }

    public void setProgress(float leftValue, float rightValue) {
        move(leftValue, rightValue, false);
    }

    public void setIndicatorText(String indicatorText) {
        this.indicatorText = indicatorText;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setProgressDefaultColor(int progressDefaultColor) {
        this.progressDefaultColor = progressDefaultColor;
        invalidate();
    }

    private void move(float left, float right, boolean fromUser) {
        left = Math.max(min, Math.min(left, max));
        right = Math.max(min, Math.min(right, max));
        if (rangeMode && right - left < minInterval) {
            if (touching == rightSeekBar) {
                right = Math.min(max, left + minInterval);
                left = right - minInterval;
            } else {
                left = Math.max(min, right - minInterval);
                right = left + minInterval;
            }
        }
        leftSeekBar.progress = left;
        rightSeekBar.progress = right;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, left, right, fromUser);
        }
    }

    private float thumbRadius() {
        return 10 * density;
    }

    private float xOf(float value) {
        float start = getPaddingLeft() + thumbRadius();
        float width = getWidth() - getPaddingRight() - thumbRadius() - start;
        return max == min ? start : start + width * (value - min) / (max - min);
    }

    private float valueAt(float x) {
        float start = getPaddingLeft() + thumbRadius();
        float width = getWidth() - getPaddingRight() - thumbRadius() - start;
        return width <= 0 ? min : min + (max - min) * (x - start) / width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * thumbRadius() + paint.getTextSize() * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = thumbRadius();
        float cy = getHeight() - getPaddingBottom() - r;
        float left = xOf(leftSeekBar.progress);
        float right = rangeMode ? xOf(rightSeekBar.progress) : left;
        float start = rangeMode ? left : xOf(min);
        paint.setStrokeWidth(4 * density);
        paint.setColor(progressDefaultColor);
        canvas.drawLine(xOf(min), cy, xOf(max), cy, paint);
        paint.setColor(progressColor);
        canvas.drawLine(start, cy, right, cy, paint);
        drawThumb(canvas, leftSeekBar, left, cy);
        if (rangeMode) {
            drawThumb(canvas, rightSeekBar, right, cy);
        }
        if (touching != null && indicatorText != null) {
            float x = touching == leftSeekBar ? left : right;
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(indicatorText, x, cy - r - paint.getTextSize() * 0.4f, paint);
        }
    }

    private void drawThumb(Canvas canvas, SeekBar seekBar, float x, float cy) {
        int r = (int) thumbRadius();
        if (seekBar.thumb != null) {
            seekBar.thumb.setBounds((int) x - r, (int) cy - r, (int) x + r, (int) cy + r);
            seekBar.thumb.draw(canvas);
            return;
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, cy, r, paint);
        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        canvas.drawCircle(x, cy, r, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boolean nearerRight = rangeMode && Math.abs(value - rightSeekBar.progress) < Math.abs(value - leftSeekBar.progress);
                touching = nearerRight ? rightSeekBar : leftSeekBar;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, touching == leftSeekBar);
                }
                // fall through: the thumb goes to where the touch began
            case MotionEvent.ACTION_MOVE:
                if (touching == null) {
                    return false;
                }
                if (touching == leftSeekBar) {
                    move(rangeMode ? Math.min(value, rightSeekBar.progress) : value, rightSeekBar.progress, true);
                } else {
                    move(leftSeekBar.progress, Math.max(value, leftSeekBar.progress), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touching != null) {
                    boolean isLeft = touching == leftSeekBar;
                    touching = null;
                    invalidate();
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, isLeft);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
