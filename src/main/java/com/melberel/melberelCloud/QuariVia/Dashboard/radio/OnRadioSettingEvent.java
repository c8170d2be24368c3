package com.melberel.melberelCloud.QuariVia.Dashboard.radio;

import com.lorsara.util.pelvato.model.NetworkWideAP;

import java.util.List;

/**
 * @類描述 OnRadioSettingEvent
 */
public interface OnRadioSettingEvent {

    /**
     * Contract between the host screen and a radio settings view.
     */
    void setAdmin(boolean isAdmin);

    void setValue(List<NetworkWideAP.NetworkWideRadioInfo> radioSettingList, NetworkWideAP.ApAdvancedConfig advancedConfig);

    boolean checkSave();

    List<NetworkWideAP.NetworkWideRadioInfo> getRadioList();

    void discardChange();

    void closeKeyboard();
}
