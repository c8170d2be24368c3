package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail;

import java.util.HashMap;

/**
 * Holds one entry on creation: SINGLE mode mapped to the ORANGE color.
 */
public class LedSingleOrangeDefaultMap extends HashMap<DashboardDeviceDetailActivity_LEDBehavior.LedPatternEnums.LedMode, DashboardDeviceDetailActivity_LEDBehavior.LedPatternEnums.LedColor> {
    public LedSingleOrangeDefaultMap(DashboardDeviceDetailActivity_LEDBehavior outer) {
        put(DashboardDeviceDetailActivity_LEDBehavior.LedPatternEnums.LedMode.SINGLE, DashboardDeviceDetailActivity_LEDBehavior.LedPatternEnums.LedColor.ORANGE);
    }
}
