/*
 * A hash map preset with one entry that gives the SINGLE LED port the ORANGE color.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail;

import java.util.HashMap;

public class LedSingleOrangeDefaultMap extends HashMap<DashboardDeviceDetailActivity_LEDBehavior.LedIndicator.LedPort, DashboardDeviceDetailActivity_LEDBehavior.LedIndicator.LedColor> {
    /**
     * The outer activity argument is neither stored nor read.
     */
    public LedSingleOrangeDefaultMap(DashboardDeviceDetailActivity_LEDBehavior outer) {
        put(DashboardDeviceDetailActivity_LEDBehavior.LedIndicator.LedPort.SINGLE, DashboardDeviceDetailActivity_LEDBehavior.LedIndicator.LedColor.ORANGE);
    }
}
