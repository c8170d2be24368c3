/*
 * Click handler for one inventory row: it passes the row's info and selected flag to the adapter's
 * clickListener, and does nothing while the adapter is in selection mode.
 */
package app.ui;

import android.view.View;

import com.lorsara.util.pelvato.model.OrgInventoryInfoList;

public class InventoryClickListener implements View.OnClickListener {
    public final DeviceInventoryAdapter owner;
    public final OrgInventoryInfoList.OrgInventoryInfo info;
    public final boolean selected;

    public InventoryClickListener(DeviceInventoryAdapter owner, int position, OrgInventoryInfoList.OrgInventoryInfo info, boolean selected) {
        this.owner = owner;
        this.info = info;
        this.selected = selected;
    }

    @Override
    public void onClick(View view) {
        if (owner.selectionMode)
            return;

        owner.clickListener.onItemClick(view, info, selected);
    }
}
