package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * Fixes List<Integer> as the TypeToken type argument.
 */
class IntegerListTypeToken extends TypeToken<List<Integer>> {
    public IntegerListTypeToken(ChannelStatisticsActivity activity) {
    }
}
