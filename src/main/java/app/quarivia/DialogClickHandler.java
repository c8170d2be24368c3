/*
 * A click listener shared by two bottom-sheet dialogs, with mode choosing the behaviour. Mode 0
 * creates a network backup from the selected network and the typed name, then dismisses the
 * dialog. Every other mode handles a close control, and if an image preview is showing it leaves
 * the preview before it would close. The three Object fields are cast differently in each mode.
 * Mode 0 expects an activity, an adapter and a name field, and the other modes expect a preview
 * image, an apply text and a scroll view.
 */
package app.quarivia;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.melberel.melberelCloud.QuariVia.QuariViaNetworkBackupActivity;
import com.lorsara.util.pelvato.model.NetworkHierarchy;

import app.ui.TeamPermissionAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogClickHandler implements View.OnClickListener {
    public final Object first;
    public final BottomSheetDialog dialog;
    /**
     * This picks the branch in onClick: 0 is the backup case and any other value is the preview
     * case.
     */
    public final int mode;
    public final Object second;
    public final Object third;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                QuariViaNetworkBackupActivity backupActivity = (QuariViaNetworkBackupActivity) this.first;
                TeamPermissionAdapter networkAdapter = (TeamPermissionAdapter) this.second;
                EditText nameField = (EditText) this.third;
                int i = QuariViaNetworkBackupActivity.DEFAULT_INDEX;
                NetworkHierarchy selectedItem = networkAdapter.getSelectedItem();
                // The hierarchy id and network id both come from the adapter's current selection.
                // The name goes through String.trim, so a name of only spaces is sent as an empty
                // string.
                backupActivity.createBackup(selectedItem.getHvId(), selectedItem.getId(), nameField.getEditableText().toString().trim());
                dialog.dismiss();
                return;
            default:
                ImageView ivPreview = (ImageView) this.first;
                TextView tvApply = (TextView) this.second;
                NestedScrollView sv = (NestedScrollView) this.third;
                // While the preview is shown, the first click returns to the list instead of closing
                if (ivPreview.getVisibility() == View.VISIBLE) {
                    // The apply button and preview hide, and
                    // the list shows again.
                    tvApply.setVisibility(View.GONE);
                    ivPreview.setVisibility(View.GONE);
                    sv.setVisibility(View.VISIBLE);
                    return;
                }
                // With no preview visible, the same click closes the dialog.
                dialog.dismiss();
                return;
        }
    }

    /**
     * The parameter order differs from the field order: view becomes third and i becomes mode.
     */
    public DialogClickHandler(Object first, Object second, View view, BottomSheetDialog dialog, int i) {
        this.mode = i;
        this.first = first;
        this.second = second;
        this.third = view;
        this.dialog = dialog;
    }
}
