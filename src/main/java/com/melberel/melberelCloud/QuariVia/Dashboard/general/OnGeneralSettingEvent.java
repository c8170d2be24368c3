/*
 * Operations a host calls on a general-setting view: set admin mode, load values, revert edits,
 * validate before saving, and read back the edited NetworkGeneral.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.general;

import com.lorsara.util.pelvato.model.NetworkGeneral;

public interface OnGeneralSettingEvent {

    void setAdmin(boolean isAdmin);

    void setValue(NetworkGeneral networkGeneral);

    void discardChange();

    boolean checkSave();

    NetworkGeneral getData();
}
