/*
 * Contract for a radio settings view: set admin mode and values, check whether it can save, return
 * the edited radios, discard edits and hide the keyboard.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.radio;

import com.lorsara.util.pelvato.model.ApAdvancedConfig;
import com.lorsara.util.pelvato.model.NetworkWideRadioInfo;

import java.util.List;

/**
 * @類描述 OnRadioSettingEvent
 */
public interface OnRadioSettingEvent {

    void setAdmin(boolean isAdmin);

    void setValue(List<NetworkWideRadioInfo> radioSettingList, ApAdvancedConfig advancedConfig);

    boolean checkSave();

    List<NetworkWideRadioInfo> getRadioList();

    void discardChange();

    void closeKeyboard();
}
