/*
 * Handles two confirm buttons that carry a boolean. Type 0 closes the result dialog on
 * LocalDashboardActivity and also finishes it when the flag is true. Any other type flips the
 * backup protection state of NetworkBackupSettingActivity. The constructor takes a
 * FragmentHostActivity, which each branch casts to its own activity class.
 */
package app.dashboard;

import android.os.Handler;
import android.view.View;

import app.base.FragmentHostActivity;
import com.melberel.melberelCloud.LocalConnection.LocalDashboardActivity;
import com.melberel.melberelCloud.QuariVia.NetworkBackupSettingActivity;
import com.google.gson.JsonObject;

import java.util.Objects;

public final class ProtectionToggleClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final boolean flag;

    public ProtectionToggleClickListener(FragmentHostActivity fragmentHostActivity, boolean z, int i) {
        this.type = i;
        this.target = fragmentHostActivity;
        this.flag = z;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                LocalDashboardActivity localDashboardActivity = (LocalDashboardActivity) this.target;
                boolean finishActivity = this.flag;
                Handler handler = LocalDashboardActivity.mainHandler;
                // Finishing depends on the flag, but the dialog is dismissed in both cases.
                if (finishActivity) {
                    localDashboardActivity.finish();
                }
                localDashboardActivity.resultDialog.dialog.dismiss();
                return;
            default:
                NetworkBackupSettingActivity networkBackupSettingActivity = (NetworkBackupSettingActivity) this.target;
                boolean isProtected = this.flag;
                Objects.requireNonNull(networkBackupSettingActivity);
                JsonObject jsonObject = new JsonObject();
                // flag holds the state before the click, so the request asks for its inverse: true
                // sends is_protected as false.
                boolean newProtected = !isProtected;
                jsonObject.addProperty("is_protected", newProtected);
                // The local copy and the UI are updated right after the request is issued, without
                // reading its result here.
                networkBackupSettingActivity.updateBackup(jsonObject);
                networkBackupSettingActivity.dialog.dialog.dismiss();
                networkBackupSettingActivity.backupData.isProtected = newProtected;
                networkBackupSettingActivity.updateProtectionState();
                return;
        }
    }
}
