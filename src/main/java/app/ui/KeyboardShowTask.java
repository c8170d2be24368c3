package app.ui;

import android.view.inputmethod.InputMethodManager;

public class KeyboardShowTask implements Runnable {
    public final BelvaVanEditor host;

    @Override
    public void run() {
        ((InputMethodManager) host.context.getSystemService("input_method")).showSoftInput(host.noteInput, 1);
    }
    public KeyboardShowTask(BelvaVanEditor host) {
        this.host = host;
    }
}
