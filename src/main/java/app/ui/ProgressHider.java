/*
 * A Runnable that, when run, hides the progress bar it was given by setting it to View.GONE.
 */
package app.ui;

import android.view.View;
import android.widget.ProgressBar;

public final class ProgressHider implements Runnable {

    public final int mode;
    public final ProgressBar progressBar;

    public ProgressHider(final ProgressBar progressBar, final int mode) {
        this.mode = mode;
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        // Every mode, 0 or any other, hides the bar in the same way.
        switch(mode) {
            case 0:
                this.progressBar.setVisibility(View.GONE);
                break;
            default:
                this.progressBar.setVisibility(View.GONE);
                break;
        }
    }
}
