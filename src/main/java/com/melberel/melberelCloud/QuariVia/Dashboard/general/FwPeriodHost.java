/*
 * Declares two calls: one to redraw the firmware settings, and one to report whether any
 * maintenance period is enabled.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.general;

public interface FwPeriodHost {
    void refresh();

    boolean hasEnabledPeriod();
}
