/*
 * Holds a size, a list of switches and network settings read from the networks key, which starts
 * as an empty list.
 */
package com.lorsara.util.pelvato.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SwitchProfileList extends Empty
{
    public Integer size = null;
    public List<NetworkDeviceSwitch> switches = null;
    @SerializedName("networks")
    public List<NetworkSwitchSetting> networkSettings = new ArrayList<>();
}
