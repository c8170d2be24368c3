/*
 * Click handler built for one inventory item in the org inventory fragment. A device in a network
 * goes through OrgInventoryFragment.startTask with its org, hierarchy view, network and device
 * ids, while any other device is unregistered directly. The fragment's alert dialog is closed on
 * both paths.
 */
package app.quarivia;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.OrgInventoryFragment;
import com.lorsara.util.pelvato.model.OrgInventoryInfoList;

public final class InventoryItemClickListener implements View.OnClickListener {
    public final OrgInventoryFragment.InventoryItemHolder holder;
    public final boolean inNetwork;
    public final OrgInventoryInfoList.OrgInventoryInfo item;

    public InventoryItemClickListener(OrgInventoryFragment.InventoryItemHolder inventoryItemHolder, boolean z, OrgInventoryInfoList.OrgInventoryInfo orgInventoryInfo) {
        this.holder = inventoryItemHolder;
        this.inNetwork = z;
        this.item = orgInventoryInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean z = this.inNetwork;
        if (z) {
            OrgInventoryFragment orgInventoryFragment = holder.outer;
            // The org id comes from the fragment's current org, not from the item.
            OrgInventoryFragment.startTask(orgInventoryFragment, orgInventoryFragment.orgComponent.getOrgInfo().getId(), item.hierarchy_view_id, item.network_id, item.id, true);
        } else {
            OrgInventoryFragment orgInventoryFragment = holder.outer;
            orgInventoryFragment.unregisterDevice(orgInventoryFragment.orgComponent.getOrgInfo().getId(), item.id, false);
        }
        // Dismissal runs after the chosen action has been started, on both branches.
        holder.outer.alertDialog.dialog.dismiss();
    }
}
