// Stand-in for com.github.LinweiJ:ViewPagerIndicator's ViewPagerIndicator (served by no registry):
// a row of dots, one per page, with the current page's dot filled.
package com.lwj.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The page listener feeds {@link #setPositionAndOffset}; with animation on, the filled dot
 * slides with the scroll offset, else it jumps to the nearer page.
 */
public class ViewPagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int num;
    private boolean animation = true;
    private int position;
    private float offset;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerIndicator setNum(int num) {
        this.num = num;
        invalidate();
        return this;
    }

    public ViewPagerIndicator setAnimation(boolean animation) {
        this.animation = animation;
        return this;
    }

    public void setPositionAndOffset(int position, float offset) {
        this.position = position;
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (num <= 0) {
            return;
        }
        float radius = Math.min(getHeight() / 2f, getResources().getDisplayMetrics().density * 4);
        float gap = radius * 3;
        float start = (getWidth() - gap * (num - 1)) / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        for (int i = 0; i < num; i++) {
            canvas.drawCircle(start + gap * i, cy, radius, paint);
        }
        paint.setColor(Color.DKGRAY);
        float current = animation ? position + offset : Math.round(position + offset);
        canvas.drawCircle(start + gap * current, cy, radius, paint);
    }
}
