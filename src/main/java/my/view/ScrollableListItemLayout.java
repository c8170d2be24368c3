package my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

/**
 * List item whose front view slides to the left to uncover a row of menu buttons behind it
 */
public class ScrollableListItemLayout extends LinearLayout {

    public View frontView;
    public RelativeLayout backContainer;//container behind the front view
    public LinearLayout.LayoutParams frontParams;
    public boolean menuOpen = false;
    public Scroller scroller = null;
    public float downX = -1.0f, downY = -1.0f;
    public int menuOffset;
    public LinearLayout menuLayout;//layout holding the menu buttons

    public ScrollableListItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        // The front view is given the full screen width. Its left margin is what moves it, always
        // within menuOffset to 0.
        frontParams = new LinearLayout.LayoutParams(getScreenWidth(), LayoutParams.WRAP_CONTENT);
    }

    private int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    //Reads the menu width from the layout width of the back container
    public void measureMenuWidth() {
        if (backContainer == null) return;
        // Only a fixed pixel width gives a usable offset, e.g. 240 gives -240. WRAP_CONTENT (-2)
        // or MATCH_PARENT (-1) would give 2 or 1.
        menuOffset = -backContainer.getLayoutParams().width;
    }

    /**
     * Re-reads the menu width after the back container was resized, and moves the front view so an
     * open menu stays fully uncovered and a closed one stays hidden.
     */
    public void refreshMargin() {
        measureMenuWidth();
        setLeftMargin(menuOpen ? menuOffset : 0);
    }

    public void closeMenu() {
        menuOpen = false;
        // This animates the margin from its current value back to 0 over 350 ms. computeScroll
        // applies each step.
        scroller.startScroll(frontParams.leftMargin, 0, 0 - frontParams.leftMargin, 0, 350);
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            setLeftMargin(scroller.getCurrX());
            postInvalidate();
        }
    }

    public int getMenuWidth(){
        return -menuOffset;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        frontView = getChildAt(0);
        backContainer = (RelativeLayout) getChildAt(1);
        menuLayout = (LinearLayout) backContainer.getChildAt(0);
        measureMenuWidth();
    }

    public void setLeftMargin(int left) {
        // Clamped to menuOffset..0, e.g. -300 with a 240 px menu becomes -240, and any positive
        // value becomes 0.
        if (left > 0) left = 0;
        if (left < menuOffset) left = menuOffset;
        frontParams.leftMargin = left;
        frontView.setLayoutParams(frontParams);
    }

    /**
     * Coordinates must be relative to this item. downX = -1 means no press is being tracked.
     */
    public void handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return;
            case MotionEvent.ACTION_UP:
                if (downX < 0.0f) return;
                // It only counts as a tap when the finger stayed within 8 px on both axes, the
                // menu is open and the press is at or right of the back container.
                if (Math.abs(event.getX() - downX) > 8.0f || Math.abs(event.getY() - downY) > 8.0f)
                    break;
                if (!menuOpen) break;
                float x = downX;
                float fromX = backContainer.getX();
                backContainer.getY();
                if (x < fromX) break;
                // The scan runs from the last button back to the first. The first visible one
                // whose left edge is at or left of the press gets the click, so each button owns
                // the span up to the next one.
                for (int i = menuLayout.getChildCount() - 1; i >= 0; i--) {
                    View child = menuLayout.getChildAt(i);
                    if (child.getVisibility() != View.VISIBLE) continue;
                    float left = fromX + child.getX();
                    if (x >= left) {
                        child.performClick();
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if(downX<0.0f) return;
                // Only a move beyond the click tolerance ends the tracked press
                if (Math.abs(event.getX() - downX) <= 8.0f && Math.abs(event.getY() - downY) <= 8.0f) {
                    return;
                }
                break;
            default:
                return;
        }
        // Every end of a gesture except a small move clears the tracked press.
        downX = downY = -1.0f;
    }

}
