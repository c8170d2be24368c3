/*
 * Host callback that hears of changes, turns saving on or off, and starts an upgrade by type and
 * version.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.general;

public interface OnFWUpgradeCallback {

    void onChanged();

    void setSaveEnable(boolean isEnable);

    void upgrade(String type, String version);
}
