/*
 * Runnable that asks the input method manager to show the soft keyboard implicitly for the host
 * editor's noteInput view, using the host's context.
 */
package app.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class KeyboardShowTask implements Runnable {
    public final BelvaVanEditor host;

    @Override
    public void run() {
        ((InputMethodManager) host.context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(host.noteInput, InputMethodManager.SHOW_IMPLICIT);
    }
    public KeyboardShowTask(BelvaVanEditor host) {
        this.host = host;
    }
}
