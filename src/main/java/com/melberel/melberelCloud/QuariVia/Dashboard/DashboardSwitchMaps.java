/*
 * Holds lookup tables that turn enum constants into small case numbers, indexed by ordinal, so
 * code that switches on table[x.ordinal()] stays correct when an enum's declaration order changes.
 * Each table is sized to the enum's values().length. The listed constants get 1, 2, 3 and so on in
 * the order written, while every other slot stays 0 and so matches no numbered case. The three
 * tables cover NotificationType, DeviceOption and DeviceTypeFilter.DeviceType.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard;

import app.dialog.DeviceTypeFilter;
import my.util.EzmUtils;

public class DashboardSwitchMaps {
    public static final int[] $SwitchMap$my$util$EzmUtils$NotificationType = new int[EzmUtils.NotificationType.values().length];
    public static final int[] $SwitchMap$my$util$EzmUtils$DeviceOption;
    public static final int[] $SwitchMap$app$dialog$DeviceTypeFilter$DeviceType;

    static {
        // Catching NoSuchFieldError lets the table still build if a named constant is absent at
        // run time; that constant's slot simply stays 0.
        try {
            $SwitchMap$my$util$EzmUtils$NotificationType[EzmUtils.NotificationType.Device_AP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$my$util$EzmUtils$NotificationType[EzmUtils.NotificationType.Device_Switch.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Assigned here rather than at declaration, which is allowed because a blank static final
        // field must be assigned exactly once in the static initializer.
        $SwitchMap$my$util$EzmUtils$DeviceOption = new int[EzmUtils.DeviceOption.values().length];
        try {
            // For example, if model had ordinal 4, slot 4 would hold 1, and a switch would take
            // case 1 for it.
            $SwitchMap$my$util$EzmUtils$DeviceOption[EzmUtils.DeviceOption.model.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$my$util$EzmUtils$DeviceOption[EzmUtils.DeviceOption.uptime.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$my$util$EzmUtils$DeviceOption[EzmUtils.DeviceOption.firmware_version.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$my$util$EzmUtils$DeviceOption[EzmUtils.DeviceOption.wan_ip.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$my$util$EzmUtils$DeviceOption[EzmUtils.DeviceOption.lan_ip.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$my$util$EzmUtils$DeviceOption[EzmUtils.DeviceOption.connected_clients.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$my$util$EzmUtils$DeviceOption[EzmUtils.DeviceOption.network.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$my$util$EzmUtils$DeviceOption[EzmUtils.DeviceOption.last_seen.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$dialog$DeviceTypeFilter$DeviceType = new int[DeviceTypeFilter.DeviceType.values().length];
        try {
            $SwitchMap$app$dialog$DeviceTypeFilter$DeviceType[DeviceTypeFilter.DeviceType.aps.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$dialog$DeviceTypeFilter$DeviceType[DeviceTypeFilter.DeviceType.switches.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$dialog$DeviceTypeFilter$DeviceType[DeviceTypeFilter.DeviceType.ensky.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$dialog$DeviceTypeFilter$DeviceType[DeviceTypeFilter.DeviceType.gateways.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
