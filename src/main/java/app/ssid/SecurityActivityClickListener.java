/*
 * Handles two SecurityActivity clicks chosen by kind. Kind 0 closes the activity. Any other kind
 * opens a PasswordDialog seeded with the current passphrase text and given an EventRelay bound to
 * the activity.
 */
package app.ssid;

import android.app.Activity;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PasswordDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.SecurityActivity;
import app.ui.callback.EventRelay;

/**
 * SecurityActivity 中兩個 OnClickListener，依 kind 切換：
 * <ul>
 *   <li>kind 0：finish()</li>
 *   <li>其他：開啟 PasswordDialog</li>
 * </ul>
 */
public final class SecurityActivityClickListener implements View.OnClickListener {
    public final SecurityActivity activity;
    public final int kind;

    public SecurityActivityClickListener(SecurityActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Activity activity = this.activity;
                activity.finish();
                break;
            }
            default: {
                SecurityActivity self = activity;
                // The dialog receives a String taken from passphraseText at click time, so later
                // typing in the field does not reach it.
                new PasswordDialog(self,
                        self.passphraseText.getText().toString(),
                        new EventRelay(self, 24)
                ).dialog.show();
                break;
            }
        }
    }
}
