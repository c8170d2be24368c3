/*
 * Click listener for one inventory row. It passes the view, the row's item and its selected flag
 * to the owning DeviceInventoryAdapter's clickListener, and ignores the click while the owner is
 * in selection mode.
 */
package app.ui;

import android.view.View;

import com.lorsara.util.pelvato.model.OrgInventoryInfoList;

/**
 * Forwards a row click to the owner's clickListener. The position argument is not kept.
 */
public class InventoryInfoClickListener implements View.OnClickListener {
    public final DeviceInventoryAdapter owner;
    public final OrgInventoryInfoList.OrgInventoryInfo inventoryInfo;
    public final boolean selected;

    /**
     * selected is captured here, so it reflects the row's state when the listener was made, not
     * when it is clicked.
     */
    public InventoryInfoClickListener(DeviceInventoryAdapter owner, int position, OrgInventoryInfoList.OrgInventoryInfo inventoryInfo, boolean selected) {
        this.owner = owner;
        this.inventoryInfo = inventoryInfo;
        this.selected = selected;
    }

    @Override
    public void onClick(View v) {
        // selectionMode is read at click time, so switching the mode affects listeners that
        // already exist.
        if (owner.selectionMode) {
            return;
        }
        owner.clickListener.onItemClick(v, inventoryInfo, selected);
    }
}
