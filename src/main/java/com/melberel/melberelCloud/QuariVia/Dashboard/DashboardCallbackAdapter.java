/*
 * Implements DeviceFragment.DeviceLoadListener and keeps a final reference to the DeviceFragment
 * passed in at construction.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard;

public class DashboardCallbackAdapter implements DeviceFragment.DeviceLoadListener {
    public final DeviceFragment owner;

    public DashboardCallbackAdapter(DeviceFragment deviceFragment) {
        this.owner = deviceFragment;
    }
}
