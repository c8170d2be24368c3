/*
 * Host callback for general settings: adds a VLAN, checks server location and log server address
 * and port strings, and hears of changes.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.general;

public interface OnGeneralCallback {

    void addVLAN(int count, String vlan);

    boolean isServerLocationValid(String location);

    boolean isLogServerAddressValid(String address);

    boolean isLogServerPortValid(String port);

    void onChanged();
}
