/*
 * Subclassing TypeToken keeps List<CountryRadioSetting> available at runtime for Gson
 * deserialization; the constructor keeps nothing from its activity argument.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail;

import java.util.List;

import my.data.CountryRadioSetting;
import com.google.gson.reflect.TypeToken;

/**
 * Fixes List<CountryRadioSetting> as the TypeToken type argument.
 */
class CountryRadioSettingListTypeToken extends TypeToken<List<CountryRadioSetting>> {
    public CountryRadioSettingListTypeToken(DashboardDeviceDetailActivity_RadioSetting radioSetting) {
    }
}
