package app.ui;

import android.view.inputmethod.InputMethodManager;

public class KeyboardShowTask implements Runnable {
    public final BelvaVanEditor host;

    @Override
    public void run() {
        ((InputMethodManager) host.context.getSystemService("input_method")).showSoftInput(host.noteInput, InputMethodManager.SHOW_IMPLICIT);
    }
    public KeyboardShowTask(BelvaVanEditor host) {
        this.host = host;
    }
}
