package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail;

import java.util.List;

import typeutil.TypeTokenBase;

/**
 * Fixes List<Integer> as the TypeTokenBase type argument.
 */
class IntegerListTypeToken extends TypeTokenBase<List<Integer>> {
    public IntegerListTypeToken(ChannelStatisticsActivity activity) {
    }
}
