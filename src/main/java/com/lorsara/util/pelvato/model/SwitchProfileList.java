package com.lorsara.util.pelvato.model;

import java.util.ArrayList;
import java.util.List;

import tg.b_2;

/**
 * networkSettings starts as an empty list, never null, while switches starts null.
 */
public class SwitchProfileList extends Empty
{
    public Integer size = null;
    public List<NetworkDeviceSwitch> switches = null;
    @b_2("networks")
    public List<NetworkSwitchSetting> networkSettings = new ArrayList<>();
}
