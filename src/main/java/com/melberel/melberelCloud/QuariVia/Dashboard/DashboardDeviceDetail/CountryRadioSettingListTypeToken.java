package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail;

import java.util.List;

import my.data.CountryRadioSetting;
import typeutil.TypeTokenBase;

/**
 * Fixes List<CountryRadioSetting> as the TypeTokenBase type argument.
 */
class CountryRadioSettingListTypeToken extends TypeTokenBase<List<CountryRadioSetting>> {
    public CountryRadioSettingListTypeToken(DashboardDeviceDetailActivity_RadioSetting radioSetting) {
    }
}
