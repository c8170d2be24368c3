/*
 * A ViewPager that ignores touch input and swipe gestures while pagingEnabled is false, which is
 * its starting value.
 */
package my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonSwipeViewPager extends ViewPager {

    public boolean pagingEnabled=false;

    public NonSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With paging off, && short-circuits, so the pager never claims the gesture and children
        // keep receiving it.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }


    public void setPagingEnabled (boolean b){
        pagingEnabled=b;
    }
}
