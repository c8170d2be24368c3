/*
 * Click handler on TFAOverviewActivity with two actions. Action 0 refreshes the views with false.
 * Any other value opens TFABackupCodeActivity with the profile's backup codes and waits for its
 * result under request code 10003. BackupCodesResultListener in that activity sets result code
 * 100030 with the new codes when they are replaced.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.melberel.melberelCloud.TFABackupCodeActivity;
import com.melberel.melberelCloud.TFAOverviewActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class ShowBackupCodesClickListener implements View.OnClickListener {
    public final int action;
    public final TFAOverviewActivity activity;

    public ShowBackupCodesClickListener(TFAOverviewActivity tFAOverviewActivity, int i) {
        this.action = i;
        this.activity = tFAOverviewActivity;
    }

    @Override public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TFAOverviewActivity activity = this.activity;
                activity.refreshViews(false);
                return;
            default:
                TFAOverviewActivity activity2 = this.activity;
                Objects.requireNonNull(activity2);
                Intent intent = new Intent(activity2, TFABackupCodeActivity.class);
                // The profile must already be loaded, because a null profile or a null code list
                // throws here. The codes are copied into an ArrayList because the extra accepts
                // only that type.
                intent.putStringArrayListExtra("PARAMS_BACKUP_CODE", new ArrayList<String>(activity2.profile.backup_codes));
                activity2.startActivityForResult(intent, 10003);
                return;
        }
    }
}
