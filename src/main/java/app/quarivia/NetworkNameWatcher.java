package app.quarivia;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.NetworkBackupSettingActivity;

/**
 * Shows the save text once the backup name is edited in edit mode; an empty name hides it.
 */
public final class NetworkNameWatcher implements TextWatcher {
    public final NetworkBackupSettingActivity activity;

    public NetworkNameWatcher(NetworkBackupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean canSave = activity.editing && !s.toString().trim().isEmpty();
        activity.saveView.setVisibility(canSave ? View.VISIBLE : View.GONE);
    }
}
