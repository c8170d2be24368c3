/*
 * Declares the access-point form of the general-setting events: a VLAN list with a native flag,
 * one VLAN at a position, and the setSwMilticastToUnicastFeatureEnable switch.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.general;

import com.lorsara.util.pelvato.model.NetworkVLAN;

import java.util.List;

public interface OnAPGeneralSettingEvent extends OnGeneralSettingEvent{

    void setVLANList(boolean isNative, List<NetworkVLAN> vlanList);

    void setVLAN(int position, String vlan);

    void setSwMilticastToUnicastFeatureEnable(boolean isEnable);
}
