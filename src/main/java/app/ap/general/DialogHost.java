/*
 * Contract for a host that can dismiss its dialog and supply its WindowManager.
 */
package app.ap.general;

import android.view.WindowManager;

public interface DialogHost {
    void dismissDialog();
    WindowManager getWindowManager();
}
