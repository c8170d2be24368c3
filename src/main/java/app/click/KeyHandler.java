/*
 * Routes key events for two kinds of owner, chosen by mode. Mode 0 passes them to a scan fragment:
 * first to its barcode view, then to its host activity. Any other mode treats the owner as a
 * registration activity with six single-digit fields and handles delete-key presses there.
 */
package app.click;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.melberel.melberelCloud.TFARegisterActivity;

public final class KeyHandler implements View.OnKeyListener {
    public final int mode;
    public final Object owner;
    public KeyHandler(final Object owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }
    /**
     * Returns true when the event is consumed. Both owner casts sit outside the try, so an owner
     * of the wrong type for the mode throws ClassCastException to the caller.
     */
    public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        switch(mode) {
            case 0: {
                final ScanFragment fragment = (ScanFragment)owner;
                // The host activity's onKeyDown only sees keys that the barcode view declines.
                if (fragment.barcodeView.onKeyDown(keyCode, event))
                    return true;
                if (fragment.getHostActivity().onKeyDown(keyCode, event))
                    return true;
                return false;
            }
            default: {
                final TFARegisterActivity activity = (TFARegisterActivity)owner;
                boolean result = false;
                try {

                    final int id = v.getId();
                    EditText editText = (EditText) v;
                    // Only the press of delete is handled. Its release and every other key return
                    // false, so normal key handling goes on.
                    if(keyCode == KeyEvent.KEYCODE_DEL && event.getAction()==KeyEvent.ACTION_DOWN) {
                        // Delete on an empty field clears the previous digit instead. For example,
                        // backspace in an empty digit4 clears digit3. Focus is not moved here. An
                        // empty digit1, or a view that is none of the six, clears nothing.
                        if(editText.getEditableText().toString().isEmpty()) {
                            if(id == activity.digit6.getId()) {
                                editText = activity.digit5;
                                editText.getEditableText().clear();
                            } else if(id == activity.digit5.getId()) {
                                editText = activity.digit4;
                                editText.getEditableText().clear();
                            } else if(id == activity.digit4.getId()) {
                                editText = activity.digit3;
                                editText.getEditableText().clear();
                            } else if(id == activity.digit3.getId()) {
                                editText = activity.digit2;
                                editText.getEditableText().clear();
                            } else if(id == activity.digit2.getId()) {
                                editText = activity.digit1;
                                editText.getEditableText().clear();
                            }
                        }
                        else
                            editText.getEditableText().clear();
                        // The delete press is reported as consumed even when nothing was cleared.
                        result = true;
                    }
                } catch (Exception e) {
                    // A failure, such as a view that is not an EditText, is printed and leaves
                    // result false, so the key is passed on.
                    e.printStackTrace();
                }
                return result;
            }
        }
    }
}
