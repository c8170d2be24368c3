/*
 * Applies a role picked in the picker dialog to one row of the member permission list. The chosen
 * value is stored under key in the adapter's permission map, and only the row at position is
 * redrawn. Then, when bSelf is set, the invite button is refreshed. Otherwise the save button is
 * refreshed only if the picked role differs from the role given at construction.
 */
package app.quarivia;

import com.melberel.melberelCloud.QuariVia.MemberInfoDialog;
import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;

import app.ui.MemberPermissionAdapter;

public final class RoleSelectionCallback implements MonthPickerDialog.OnMonthSelectedListener {

    public final MemberInfoDialog quariVia;
    public final int position;
    public final String key;
    public final String[] values;
    public final QuariViaMemberActivity.UserRole role;

    @Override
    public final void onRegionSelected(int which) {
        MemberPermissionAdapter adapter = quariVia.mAdapter;

        // which indexes values, so it must be below values.length.
        adapter.permissionsById.put(key, values[which]);
        adapter.notifyItemChanged(position);

        if (quariVia.bSelf)
            quariVia.updateInviteButton();
        else if (role != quariVia.parseRole(values[which]))
            quariVia.updateSaveButton();
    }

    public RoleSelectionCallback(MemberInfoDialog quariVia, int position, String key, String[] values,
                          QuariViaMemberActivity.UserRole role) {
        this.quariVia = quariVia;
        this.position = position;
        this.key = key;
        this.values = values;
        this.role = role;
    }
}
