/*
 * Callback a radio settings screen uses to request a network settings patch, report a category
 * change, and fetch the country settings and channel group JSON.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.radio;

import com.google.gson.JsonObject;

import my.data.CountryRadioSetting;

public interface OnRadioCallback {

    void patchNetworkSetting();

    void onChanged(SyviNorFragment.RADIO_CATEGORY category);

    CountryRadioSetting getNetworkCountry();

    JsonObject getChannelGroupFile();

    JsonObject getHTChannelGroupFile();
}
