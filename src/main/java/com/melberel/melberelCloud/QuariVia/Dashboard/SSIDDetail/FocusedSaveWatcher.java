/*
 * Text watcher shared by the captive portal screen's specified-URL, session-timeout and
 * idle-timeout fields. It reports unsaved edits to the screen's listener only while one of those
 * three fields has focus, so changes made while none of them is focused are ignored.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.text.Editable;
import android.text.TextWatcher;

public class FocusedSaveWatcher implements TextWatcher {

    public final CaptivePortalFragment screen;

    public FocusedSaveWatcher(CaptivePortalFragment s)
    {
        screen = s;
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

    }

    @Override
    public void afterTextChanged(final Editable editable) {
        if (screen.listener != null && (screen.specifiedUrlEdit.isFocused() || screen.sessionTimeoutEdit.isFocused() || screen.idleTimeoutEdit.isFocused())) {
            // The flag passed on is the captive switch's current checked state, not a constant
            // true.
            screen.listener.setUnsavedEdits(screen.captiveSwitch.isChecked());
        }
    }
}
