/*
 * Recomputes the backup limit warning in a bottom-sheet dialog whenever the backup name text
 * changes. Only afterTextChanged does any work; the other two TextWatcher callbacks are left
 * empty.
 */
package app.quarivia;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.melberel.melberelCloud.QuariVia.QuariViaNetworkBackupActivity;

import app.diag.EditTextUtils;
import app.ui.TeamPermissionAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BackupNameWatcher implements TextWatcher {

    public final QuariViaNetworkBackupActivity activity;
    public final BottomSheetDialog dialog;
    public final EditText nameField;
    public final TeamPermissionAdapter networkAdapter;

    public BackupNameWatcher(QuariViaNetworkBackupActivity activity, BottomSheetDialog dialog, EditText nameField, TeamPermissionAdapter networkAdapter) {
        this.activity = activity;
        this.dialog = dialog;
        this.nameField = nameField;
        this.networkAdapter = networkAdapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The warning is rebuilt from the field's current contents rather than from s, together
        // with the id of the adapter's selected item. Both inputs are therefore read fresh on
        // every edit.
        activity.updateBackupLimitWarning(dialog, EditTextUtils.getTrimmedText(nameField),
                networkAdapter.getSelectedItem().getId());
    }

}
