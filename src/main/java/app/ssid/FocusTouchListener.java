/*
 * Touch listeners that move focus to the touched view, shared as four static instances selected by
 * mode. Every mode except 2 behaves the same, including modes 0, 1 and 3. An unfocused view
 * consumes DOWN and UP and requests focus on UP, while a focused view or any other action passes
 * through. Mode 2 requests focus whenever the view does not hold it and never consumes the event.
 */
package app.ssid;

import android.view.MotionEvent;
import android.view.View;

public final class FocusTouchListener implements View.OnTouchListener {
    public static final FocusTouchListener FOCUS_REQUEST     = new FocusTouchListener(0);
    public static final FocusTouchListener FOCUS_REQUEST_ALT = new FocusTouchListener(1);
    public static final FocusTouchListener FOCUS_HAS_CHECK   = new FocusTouchListener(2);
    public static final FocusTouchListener FOCUS_SITE        = new FocusTouchListener(3);


    public final int mode;

    public FocusTouchListener(int mode) {
        this.mode = mode;
    }

    @Override public boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0: {
                // Returning true for DOWN on an unfocused view stops the view's own touch handling
                // for that tap; focus arrives on UP.
                if (v.isFocused() || (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_UP))
                    return false;

                if (event.getAction() == MotionEvent.ACTION_UP)
                    v.requestFocus();
                return true;
            }
            case 1: {
                if (v.isFocused() ||
                        (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_UP))
                    return false;

                if (event.getAction() == MotionEvent.ACTION_UP)
                    v.requestFocus();
                return true;
            }
            case 2: {
                // hasFocus also counts a focused descendant. Returning false lets the view handle
                // the touch normally.
                if (!v.hasFocus()) v.requestFocus();
                return false;
            }
            default: {
                if (v.isFocused() || (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_UP))
                    return false;

                if (event.getAction() == MotionEvent.ACTION_UP)
                    v.requestFocus();
                return true;
            }
        }
    }
}
