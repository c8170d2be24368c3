/*
 * Handles clicks on one inventory row. It forwards the row's inventory info and checked flag to
 * the owning DeviceInventoryAdapter's clickListener. The adapter's clickListener and selectionMode
 * are read at click time rather than at construction, so a mode change takes effect on rows that
 * are already bound.
 */
package app.ui;

import android.view.View;

import com.lorsara.util.pelvato.model.OrgInventoryInfoList;

public class DeviceClickListener implements View.OnClickListener {
    public final boolean checked;
    public final OrgInventoryInfoList.OrgInventoryInfo inventoryInfo;
    public final DeviceInventoryAdapter owner;

    public DeviceClickListener(DeviceInventoryAdapter owner, int position, OrgInventoryInfoList.OrgInventoryInfo inventoryInfo, boolean checked) {
        this.owner = owner;
        this.inventoryInfo = inventoryInfo;
        this.checked = checked;
    }

    @Override
    public void onClick(View view) {
        DeviceInventoryAdapter.ItemClickListener itemClickListener = this.owner.clickListener;
        boolean selectionMode = this.owner.selectionMode;

        // clicks are ignored while in selection mode
        if (!selectionMode)
        {
            itemClickListener.onItemClick(view, inventoryInfo, checked);
        }
    }
}
