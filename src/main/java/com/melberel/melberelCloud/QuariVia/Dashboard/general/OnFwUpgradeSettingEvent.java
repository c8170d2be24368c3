/*
 * Operations on a firmware-setting view: set admin mode, load a NetworkFW, revert, validate, and
 * report the changed setting, whether firmware changed and the current type.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.general;

import com.lorsara.util.pelvato.model.NetworkFW;

public interface OnFwUpgradeSettingEvent {

    void setAdmin(boolean isAdmin);

    void setValue(NetworkFW settings);

    void discardChange();

    boolean isSavedValid();

    NetworkFW.FWSetting getChangedSetting();

    boolean isFirmwareChanged();

    String getCurrentFirmwareType();
}
