/*
 * Operations on an alert-settings view: lay it out, set admin mode, load a NetworkAlertSetting,
 * revert edits, and read back an AlertSetting.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.general;

import com.lorsara.util.pelvato.model.NetworkAlertSetting;

public interface OnAlertSettingEvent {

    void configureLayout();

    void setAdmin(boolean isAdmin);

    void setValue(NetworkAlertSetting settings);

    void discardChange();

    NetworkAlertSetting.AlertSetting getSetting();
}
