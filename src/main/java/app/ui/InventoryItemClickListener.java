package app.ui;

import android.view.View;

import com.lorsara.util.pelvato.model.OrgInventoryInfoList;

/**
 * Forwards a row click to the owner's clickListener only when the owner is not in selection mode.
 * The position argument is not kept.
 */
public class InventoryItemClickListener implements View.OnClickListener {
    public final DeviceInventoryAdapter owner;
    public final OrgInventoryInfoList.OrgInventoryInfo inventoryInfo;
    public final boolean selected;

    public InventoryItemClickListener(DeviceInventoryAdapter owner, int position, OrgInventoryInfoList.OrgInventoryInfo inventoryInfo, boolean selected) {
        this.owner = owner;
        this.inventoryInfo = inventoryInfo;
        this.selected = selected;
    }

    @Override
    public void onClick(View view) {
        if (!owner.selectionMode) {
            owner.clickListener.onItemClick(view, inventoryInfo, selected);
        }
    }
}
