/*
 * Touch listener whose mode decides whether a touch is replaced by a click on the registration
 * activity's editLayout (mode 0) or ignored.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.melberel.melberelCloud.TFARegisterActivity;

public final class TouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public TouchListener(Object object, int n) {
        this.mode = n;
        this.target = object;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0: {
                ((TFARegisterActivity) this.target).editLayout.callOnClick();
                // Returning true consumes the touch, so the view's own touch handling does not
                // run.
                return true;
            }
            default: {
                // Returning false leaves the event to the view's normal handling; target is not
                // used in this branch.
                return false;
            }
        }
    }
}
