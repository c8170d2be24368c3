package my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Extension of ViewPager whose swiping can be disabled
 */
public class SliderViewPager extends ViewPager {

    /**
     * Set only by disabling swiping. It is consumed by the first MOVE that arrives after swiping
     * is enabled again.
     */
    public boolean cancelPending = false;
    public boolean canScroll = true;

    public SliderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {

        // If a cancel is pending, a cancel event is sent first
        // and the gesture is restarted as a down event
        if (cancelPending && canScroll && e.getAction() == MotionEvent.ACTION_MOVE) {
            // The event is changed in place, so it leaves this method as a down and the pager
            // starts a fresh gesture from this point.
            e.setAction(MotionEvent.ACTION_CANCEL);

            // Inject a cancel event
            super.dispatchTouchEvent(e);

            // Continue as a new down event
            e.setAction(MotionEvent.ACTION_DOWN);
            cancelPending = false;
        }

        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, touches are neither intercepted nor consumed, so child views and parents
        // receive them.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }

    public void setCanScroll(boolean canScroll) {
        // Disabling the swiping marks a cancel of the ongoing gesture as pending
        if (!canScroll)
            cancelPending = true;
        this.canScroll = canScroll;
    }
}
