/*
 * Text watcher for the captive portal screen's walled-garden field. While that field has focus it
 * keeps the scroll view pinned to the bottom as text changes and flags unsaved edits. After every
 * edit it restarts a one-second delayed run of the screen's hideKeyboardRunnable.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.text.Editable;
import android.text.TextWatcher;

public class DelayedSaveWatcher implements TextWatcher {

    public final CaptivePortalFragment screen;

    public DelayedSaveWatcher(CaptivePortalFragment s)
    {
        screen = s;
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {
        // Scrolls only when the view can still move down, so typing at the very bottom does not
        // start a redundant scroll.
        if (screen.wallGardenEdit.isFocused() && screen.scrollView.canScrollVertically(1))
        {
            screen.scrollView.smoothScrollTo(0, screen.contentLayout.getHeight());
        }
    }

    @Override
    public void afterTextChanged(final Editable editable) {

        if (screen.listener != null && screen.wallGardenEdit.isFocused()) {
            screen.listener.setUnsavedEdits(screen.captiveSwitch.isChecked());
        }

        // Removing the pending callback first means a burst of keystrokes fires the runnable once,
        // one second after the last edit.
        screen.handler.removeCallbacks(screen.hideKeyboardRunnable);
        screen.handler.postDelayed(screen.hideKeyboardRunnable, 1000);
    }
}
