/*
 * Runnable that, when showKeyboard is true, asks the activity's input method manager to show the
 * soft keyboard for view with SHOW_IMPLICIT. When showKeyboard is false it does nothing.
 */
package app.dashboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.melberel.melberelCloud.LocalConnection.LocalVlanSettingActivity;

public final class ShowKeyboardRunnable implements java.lang.Runnable {
    public final LocalVlanSettingActivity activity;
    public final boolean showKeyboard;
    /**
     * Must be an EditText whenever showKeyboard is true.
     */
    public final View view;

    public ShowKeyboardRunnable(LocalVlanSettingActivity activity, boolean showKeyboard, View view) {
        this.activity = activity;
        this.showKeyboard = showKeyboard;
        this.view = view;
    }

    @Override
    public final void run() {
        if (showKeyboard) {
            // A view of another type throws ClassCastException here, because this cast sits
            // outside the try.
            EditText editText = (EditText) view;
            // Any failure is only logged.
            try {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
