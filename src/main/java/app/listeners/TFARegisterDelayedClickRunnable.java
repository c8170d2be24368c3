/*
 * Runnable that clicks the activity's editLayout so its click listener runs;
 * TFARegisterFocusClickListener action 0 posts it with a 150 ms delay. Both switch branches do the
 * same, whatever the mode.
 */
package app.listeners;

import com.melberel.melberelCloud.TFARegisterActivity;

public final class TFARegisterDelayedClickRunnable
implements Runnable {
    public final int mode;
    public final TFARegisterActivity obj;

    public TFARegisterDelayedClickRunnable(TFARegisterActivity tFARegisterActivity, int n) {
        this.mode = n;
        this.obj = tFARegisterActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                this.obj.editLayout.callOnClick();
                return;
            }
            default: {
                this.obj.editLayout.callOnClick();
                return;
            }
        }
    }
}
