/*
 * Makes the keyboard's Next or Done key on a wireless SSID field act like a tap on the fragment's
 * save control.
 */
package app.ssid;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.WirelessSsidFragment;

import java.util.Objects;
import java.util.regex.Pattern;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final WirelessSsidFragment owner;

    public EditorActionListener(WirelessSsidFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int keyId, KeyEvent key) {
        Pattern pattern = WirelessSsidFragment.vlanPoolPattern;
        // Throws NullPointerException at once if the listener was built without a fragment.
        Objects.requireNonNull(owner);
        // Returning true marks the action as consumed, so the keyboard does not also move focus.
        // Other actions return false and keep their default handling.
        if (keyId == EditorInfo.IME_ACTION_NEXT || keyId == EditorInfo.IME_ACTION_DONE) {
            // callOnClick runs the save control's own click listener, so the same save path runs
            // as on a real tap.
            owner.saveText.callOnClick();
            return true;
        }
        return false;
    }
}
