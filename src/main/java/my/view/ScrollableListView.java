/*
 * A RecyclerView that drives swipe-to-reveal menus on ScrollableListItemLayout rows through
 * handleTouchEvent, which is fed one MotionEvent at a time. A down picks the touched row as
 * openItem. Moves past the slop then decide between a vertical scroll and a horizontal swipe, and
 * a swipe drags the row's front view. A release either animates the menu open, or forwards the
 * event to the row and closes it. State carries across events in openItem, touchState,
 * downX/downY, itemLocationX/Y and settling, so a down must come first.
 */
package my.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollableListView extends RecyclerView {
    //Minimum horizontal slip value.
    public int horizontalSlop = 3;//dp, converted to pixels in the constructor
    public int verticalSlop = 5;//dp, converted to pixels in the constructor
    //position of the pressed item.
    public int pressedPosition = -1;
    //open item.
    public ScrollableListItemLayout openItem = null;

    public VelocityTracker velocityTracker;//used to measure sliding velocity.
    /**
     * Raw coordinates of the last ACTION_DOWN; moves and releases measure their distance from
     * these.
     */
    public float downX, downY;
    // Touch state: no direction decided yet.
    private static final int TOUCH_STATE_IDLE = 0;
    // Touch state: the item is being swiped horizontally.
    private static final int TOUCH_STATE_SCROLL = 1;
    // Touch state: the gesture is a vertical scroll.
    private static final int TOUCH_STATE_DIRECTION = 2;
    /**
     * Reset to IDLE on every down and on cancel. The first move beyond a slop sets it, or a
     * re-press of the already open row sets SCROLL directly.
     */
    public int touchState = TOUCH_STATE_IDLE;

    public TouchViewCallback touchViewCallback = null;

    public void setTouchViewCallback(TouchViewCallback cb) {
        touchViewCallback = cb;
    }

    /**
     * Receives true when a down selects a row, and false on every release or cancel that reaches
     * the switch.
     */
    public interface TouchViewCallback {
        void onItemSwipeStateChanged(boolean open);
    }

    //Set when the current gesture has opened or closed a menu.
    public boolean settling = false;

    public void setScroller(ScrollView scroller) {
    }

    /**
     * Gives every item the same inset on all four sides, so neighbours end up 2 × spacing apart:
     * spacing 8 leaves 16 px between items.
     */
    public static class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public ItemSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(spacing, spacing, spacing, spacing);
        }
    }

    //Closes the menu of the open item, if any.
    public void closeOpenItem() {
        // Does nothing when no row is tracked or its menu is already closed, so a tracked closed
        // row stays in openItem.
        if (openItem != null && openItem.menuOpen) {
            openItem.closeMenu();
            openItem = null;
            itemLocationX = itemLocationY = -1;
            settling = false;
        }
    }

    public ScrollableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts the slops to pixels: at density 2.0, 3 dp becomes 6 px.
        horizontalSlop = dpToPx(3);
        verticalSlop = dpToPx(verticalSlop);
    }

    public final int dpToPx(int dp) {
        // applyDimension returns a float that the cast truncates: 3 dp at density 1.5 is 4.5 and
        // becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    /**
     * A units value of 1000 gives pixels per second. The result is made absolute, so callers must
     * check direction themselves, as the release does with dx < 0. velocityTracker must be
     * non-null, which the checks at the top of handleTouchEvent guarantee.
     */
    private int getVelocity() {
        velocityTracker.computeCurrentVelocity(1000);
        return Math.abs((int) velocityTracker.getXVelocity());
    }

    //Offsets subtracted from the touch position when finding the touched child.
    public int offsetX = 0, offsetY = 0;

    /**
     * Screen position of openItem, captured when the open row is pressed again. -1 means not
     * captured, and every path that forwards events to the row skips forwarding then.
     */
    public int itemLocationX = -1, itemLocationY = -1;

    /**
     * Returns true when the swipe logic consumed the event, and false so the caller can handle it
     * normally.
     */
    public boolean handleTouchEvent(MotionEvent e) {
        // Without a tracked row, every non-down event is ignored before the tracker is touched.
        if (e.getAction() != MotionEvent.ACTION_DOWN && openItem == null)
            return false;
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int oldPos = pressedPosition;

                downX = e.getX();
                downY = e.getY();

                // The offsets are removed before hit-testing: a down at (120, 300) with offsetY
                // 100 searches at (120, 200).
                float totalX = downX - offsetX;
                float totalY = downY - offsetY;

                touchState = TOUCH_STATE_IDLE;
                View childView = findChildViewUnder((int) totalX, (int) totalY);
                // Compared below with the previous value to detect a second press on the same row.
                pressedPosition = getChildAdapterPosition(childView);

                if (childView instanceof ScrollableListItemLayout) {
                    //The open item was pressed again
                    if (oldPos == pressedPosition && openItem != null && openItem.menuOpen) {
                        //Pass the touch on to the menu of the item.
                        touchState = TOUCH_STATE_SCROLL;
                        // A copy is shifted into the row's coordinates by its screen position, so
                        // the original event stays untouched: a down at (700, 450) on a row at (0,
                        // 400) becomes (700, 50).
                        MotionEvent ev = MotionEvent.obtain(e);
                        //calculate location.
                        int[] loc = new int[2];
                        openItem.getLocationOnScreen(loc);
                        itemLocationX = loc[0];
                        itemLocationY = loc[1];
                        ev.setLocation(e.getX() - itemLocationX, e.getY() - itemLocationY);
                        openItem.handleTouch(ev);
                        ev.recycle();
                        return true;
                    }
                    //Close the last action item's menu
                    if (openItem != null && openItem.menuOpen) {
                        // A different row was pressed while one was open. The open one is closed,
                        // and returning false with openItem null makes the rest of this gesture
                        // return false early, so no new swipe starts.
                        openItem.closeMenu();
                        openItem = null;
                        itemLocationY = itemLocationX = -1;
                        settling = true;
                        return false;
                    } else {
                        settling = false;
                    }
                    // The pressed row is tracked even if the gesture later turns out to be a
                    // vertical scroll.
                    openItem = (ScrollableListItemLayout) childView;
                    if (touchViewCallback != null) touchViewCallback.onItemSwipeStateChanged(true);
                } else if (openItem != null && !openItem.menuOpen) {
                    // The touch missed every item row; a tracked row is forgotten only if its menu
                    // is closed.
                    openItem = null;
                }
                break;
            case MotionEvent.ACTION_UP:
                float dx = e.getX() - downX;
                if (touchViewCallback != null) touchViewCallback.onItemSwipeStateChanged(false);
                if (touchState == TOUCH_STATE_SCROLL) {
                    // Opens on a left drag past half the menu width, or on any left fling faster
                    // than 200 px/s. With a 200 px menu, dx = -120 opens (120 > 100), while dx =
                    // -40 opens only if the fling is fast enough.
                    if (-dx > (openItem.getMenuWidth() / 2) || (dx < 0 && (getVelocity()) > 200)) {
                        //if dx<0 open the menu, if >0,close the menu.
                        if (!openItem.menuOpen) {
                            openItem.menuOpen = true;
                            //Scroll the menu open.
                            openItem.scroller.startScroll(openItem.frontParams.leftMargin, 0, openItem.menuOffset - openItem.frontParams.leftMargin, 0, 350);
                            openItem.postInvalidate();
                            settling = true;
                        } else {
                            if (itemLocationX >= 0 && itemLocationY >= 0) {
                                // The menu was already open, so the release goes to the row, whose
                                // handleTouch clicks a visible menu button on a short tap.
                                MotionEvent ev = MotionEvent.obtain(e);
                                ev.setLocation(e.getX() - itemLocationX, e.getY() - itemLocationY);
                                openItem.handleTouch(ev);
                                ev.recycle();
                            }
                        }
                    } else {
                        // Too short to open: if the menu is open or the front view is displaced,
                        // the row first sees the release and is then closed, since settling is set
                        // just before the check.
                        if (openItem.menuOpen || (openItem.frontParams.leftMargin != 0)) {
                            settling = true;
                            if (itemLocationX >= 0 && itemLocationY >= 0) {
                                MotionEvent ev = MotionEvent.obtain(e);
                                ev.setLocation(e.getX() - itemLocationX, e.getY() - itemLocationY);
                                openItem.handleTouch(ev);
                                ev.recycle();
                            }
                            if (settling) {
                                openItem.closeMenu();
                                openItem = null;
                                itemLocationX = itemLocationY = -1;
                                pressedPosition = -1;
                            }
                        }
                    }
                    // The tracker is released only on this path. Other releases keep it for the
                    // next gesture.
                    velocityTracker.recycle();
                    velocityTracker = null;
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (touchViewCallback != null) touchViewCallback.onItemSwipeStateChanged(false);
                // A cancelled swipe closes a displaced row so it is not left half open.
                if (touchState == TOUCH_STATE_SCROLL && openItem != null
                        && (openItem.menuOpen || openItem.frontParams.leftMargin != 0)) {
                    openItem.closeMenu();
                    openItem = null;
                    itemLocationX = itemLocationY = -1;
                    pressedPosition = -1;
                }
                touchState = TOUCH_STATE_IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                float offset = e.getX() - downX;
                // This local hides the offsetY field, so inside this case it is the vertical
                // distance from downY.
                float offsetY = e.getY() - this.downY;
                if (touchState == TOUCH_STATE_SCROLL) {
                    if (!openItem.menuOpen) {
                        // The margin follows the finger, clamped by setLeftMargin to
                        // menuOffset..0: with a 200 px menu, +30 stays 0 and -250 becomes -200.
                        openItem.setLeftMargin((int) offset);
                    } else { //open item
                        //offset<0, means to the left side.
                        openItem.setLeftMargin((int) (offset - openItem.getMenuWidth()));
                        if (itemLocationX >= 0 && itemLocationY >= 0) {
                            MotionEvent ev = MotionEvent.obtain(e);
                            ev.setLocation(e.getX() - itemLocationX, e.getY() - itemLocationY);
                            openItem.handleTouch(ev);
                            ev.recycle();
                        }
                    }
                    return true;
                } else if (touchState == TOUCH_STATE_IDLE) {
                    //Decide the direction of the gesture.
                    if (Math.abs(offsetY) > verticalSlop) {
                        touchState = TOUCH_STATE_DIRECTION;//vertical scroll
                    } else if (Math.abs(offset) > horizontalSlop) {
                        touchState = TOUCH_STATE_SCROLL;//horizontal
                    }
                }
                break;
        }
        return false;
    }

}
