package app.dashboard.handlers;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Listener that consumes the BACK key press so the dialog is not
 * dismissed by it.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {

    public static final BackKeyListener INSTANCE = new BackKeyListener();

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returns true only for BACK, consuming it; every other key is left to the dialog.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
