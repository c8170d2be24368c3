/*
 * Holds the device detail activity as the dismiss listener for the org selector dialog, and adds
 * no methods beyond its constructor.
 */
package app.quarivia;

import com.melberel.melberelCloud.QuariVia.QuariViaDeviceDetailActivity;

import app.dialog.OrgSelectorDialog;

public class DeviceDetailListener implements OrgSelectorDialog.DismissListener {
    public final QuariViaDeviceDetailActivity activity;

    public DeviceDetailListener(QuariViaDeviceDetailActivity quariViaDeviceDetailActivity) {
        this.activity = quariViaDeviceDetailActivity;
    }
}
