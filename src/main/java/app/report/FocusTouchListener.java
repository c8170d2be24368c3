package app.report;

import android.view.MotionEvent;
import android.view.View;


public final class FocusTouchListener implements View.OnTouchListener {
    /**
     * The listener holds no state, so a single shared instance serves every view.
     */
    public static final FocusTouchListener INSTANCE = new FocusTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // An unfocused view consumes the touch and takes focus when released
        if (!view.isFocused()) {
            int action = event.getAction();
            boolean result = true;
            // An unfocused view consumes ACTION_DOWN and ACTION_UP, and other
            // actions or focused views pass through.
            if (action == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.requestFocus();
                }
                return result;
            }
        }
        return false;
    }
}
