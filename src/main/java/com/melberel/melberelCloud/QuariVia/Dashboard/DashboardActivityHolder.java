/*
 * Holds a fixed reference to a DashboardActivity and acts as a device-option dialog listener.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard;

public class DashboardActivityHolder implements DeviceOptionDialog.DeviceOptionListener {

    public final DashboardActivity activity;

    public DashboardActivityHolder(DashboardActivity activity) {
        this.activity = activity;
    }
}
