/*
 * Checkbox listener for one row of a VlanSelectDialog: it stores the new checked state in the
 * vlanItems entry at its fixed index and reveals the save text.
 */
package ui.networkswitch;

import android.view.View;
import android.widget.CompoundButton;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.VlanSelectDialog;

public final class NetworkItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final VlanSelectDialog activity;
    public final int index;

    public NetworkItemCheckListener(VlanSelectDialog activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int idx = this.index;
        // The index is fixed at construction and must stay valid for vlanItems; a removed row
        // would leave it pointing elsewhere or out of range.
        activity.vlanItems.get(idx).isEnable = isChecked;
        activity.saveText.setVisibility(View.VISIBLE);
    }
}
