package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail;

import java.util.HashMap;

/**
 * Holds one entry on creation: SINGLE mode mapped to the BLUE color.
 */
public class LedSingleBlueAltMap extends HashMap<DashboardDeviceDetailActivity_LEDBehavior.LedPatternEnums.LedMode, DashboardDeviceDetailActivity_LEDBehavior.LedPatternEnums.LedColor> {
    public LedSingleBlueAltMap(DashboardDeviceDetailActivity_LEDBehavior outer) {
        put(DashboardDeviceDetailActivity_LEDBehavior.LedPatternEnums.LedMode.SINGLE, DashboardDeviceDetailActivity_LEDBehavior.LedPatternEnums.LedColor.BLUE);
    }
}
