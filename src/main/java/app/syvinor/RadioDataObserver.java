/*
 * Reacts to LiveData changes for the radio settings screen in one of two ways, picked by kind.
 * With kind 0 it takes a network-wide AP value and stores the result of its deepClone. It then
 * picks the indoor or outdoor radio list by site type and finds the 2.4G, 5G and 6G radios. It
 * builds one channel plan per band from the country setting and bundled JSON assets. Finally it
 * publishes the enabled flag, radio settings, DCS settings and a 6 GHz channel flag on the
 * settings view model. With any other kind it shows or hides the fragment's optional layout.
 */
package app.syvinor;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorsara.util.pelvato.model.DCSSettings;
import com.lorsara.util.pelvato.model.NetworkWideAP;
import com.lorsara.util.pelvato.model.NetworkWideRadioInfo;

import app.channels.Band2GHzPlan;
import app.channels.Band5GHzPlan;
import app.channels.Band6GHzPlan;
import app.channels.BandPlan;
import app.databinding.RadioSettingBinding;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import my.util.RadioSettingUtil;

public final class RadioDataObserver implements Observer {
    /**
     * Chooses the branch in onChanged. 0 treats each value as a NetworkWideAP, and any other value
     * treats it as a Boolean.
     */
    public final int kind;
    public final SyviNorFragment owner;

    public RadioDataObserver(SyviNorFragment fragment, int j) {
        this.kind = j;
        this.owner = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String channelWidth = null;
        switch (this.kind) {
            case 0:
                // The cast needs obj to be a NetworkWideAP; a null value fails at the deepClone
                // call.
                NetworkWideAP ap = (NetworkWideAP) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                SyviNorViewModel viewModel2 = owner.getSettingsViewModel();
                // Everything below reads radios and DCS settings from this result, not from ap. It
                // is stored before any radio check, so networkWideApData updates even when the
                // method returns early.
                NetworkWideAP data = ap.deepClone();
                Objects.requireNonNull(viewModel2);
                Intrinsics.checkNotNullParameter(data, "data");
                viewModel2.networkWideApData.setValue(data);
                NetworkWideRadioInfo radio24Info = null;
                NetworkWideRadioInfo radio6Info = null;
                NetworkWideRadioInfo radio5Info = null;
                DCSSettings dcsSettings = null;
                // INDOOR reads getRadios and getDcsIndoorSettings, and any other site type reads
                // getRadios_outdoor and getDcsOutdoorSettings. The two branches are otherwise the
                // same.
                if (viewModel2.siteType == SyviNorFragment.SiteType.INDOOR) {
                    // Each search keeps the first radio whose type matches exactly and ignores
                    // later duplicates. The list is walked once per band.
                    Iterator<NetworkWideRadioInfo> it = data.getRadios().iterator();
                    Object radio24;
                    while (true) {
                        if (!it.hasNext()) {
                            radio24 = null;
                            break;
                        }
                        radio24 = it.next();
                        if (Intrinsics.areEqual(((NetworkWideRadioInfo) radio24).type, "2_4G")) {
                            break;
                        }
                    }
                    // Without a 2.4G radio, or later a 5G radio, the method returns here. The
                    // enabled flag, radio settings, DCS settings and mutableFlag then keep their
                    // previous values.
                    NetworkWideRadioInfo info5 = (NetworkWideRadioInfo) radio24;
                    if (info5 != null) {
                        Iterator<NetworkWideRadioInfo> it2 = data.getRadios().iterator();
                        Object radio5;
                        while (true) {
                            if (!it2.hasNext()) {
                                radio5 = null;
                                break;
                            }
                            radio5 = it2.next();
                            if (Intrinsics.areEqual(((NetworkWideRadioInfo) radio5).type, "5G")) {
                                break;
                            }
                        }
                        NetworkWideRadioInfo info6 = (NetworkWideRadioInfo) radio5;
                        if (info6 != null) {
                            Iterator<NetworkWideRadioInfo> it3 = data.getRadios().iterator();
                            Object radio6;
                            while (true) {
                                if (!it3.hasNext()) {
                                    radio6 = null;
                                    break;
                                }
                                radio6 = it3.next();
                                if (Intrinsics.areEqual(((NetworkWideRadioInfo) radio6).type, "6G")) {
                                    break;
                                }
                            }
                            NetworkWideRadioInfo info7 = (NetworkWideRadioInfo) radio6;
                            // A 6G radio is optional, and info7 stays null when the list has none.
                            DCSSettings dcsIndoorSettings = data.getDcsIndoorSettings();
                            radio6Info = info7;
                            radio24Info = info5;
                            radio5Info = info6;
                            // Missing DCS settings become a fresh DCSSettings whose first argument
                            // is Boolean.FALSE and whose other arguments are null, so this path
                            // never publishes null DCS settings.
                            dcsSettings = dcsIndoorSettings == null ? new DCSSettings(Boolean.FALSE, null, null, null, null) : dcsIndoorSettings;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    Iterator<NetworkWideRadioInfo> it4 = data.getRadios_outdoor().iterator();
                    Object radio24;
                    while (true) {
                        if (!it4.hasNext()) {
                            radio24 = null;
                            break;
                        }
                        radio24 = it4.next();
                        if (Intrinsics.areEqual(((NetworkWideRadioInfo) radio24).type, "2_4G")) {
                            break;
                        }
                    }
                    NetworkWideRadioInfo info8 = (NetworkWideRadioInfo) radio24;
                    if (info8 != null) {
                        Iterator<NetworkWideRadioInfo> it5 = data.getRadios_outdoor().iterator();
                        Object radio5;
                        while (true) {
                            if (!it5.hasNext()) {
                                radio5 = null;
                                break;
                            }
                            radio5 = it5.next();
                            if (Intrinsics.areEqual(((NetworkWideRadioInfo) radio5).type, "5G")) {
                                break;
                            }
                        }
                        NetworkWideRadioInfo info9 = (NetworkWideRadioInfo) radio5;
                        if (info9 != null) {
                            Iterator<NetworkWideRadioInfo> it6 = data.getRadios_outdoor().iterator();
                            Object radio6;
                            while (true) {
                                if (!it6.hasNext()) {
                                    radio6 = null;
                                    break;
                                }
                                radio6 = it6.next();
                                if (Intrinsics.areEqual(((NetworkWideRadioInfo) radio6).type, "6G")) {
                                    break;
                                }
                            }
                            NetworkWideRadioInfo info10 = (NetworkWideRadioInfo) radio6;
                            DCSSettings dcsOutdoorSettings = data.getDcsOutdoorSettings();
                            radio6Info = info10;
                            radio24Info = info8;
                            radio5Info = info9;
                            dcsSettings = dcsOutdoorSettings == null ? new DCSSettings(Boolean.FALSE, null, null, null, null) : dcsOutdoorSettings;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
                // This is true only when the chosen list holds a 6G radio.
                viewModel2.mutableEnabled.setValue(Boolean.valueOf(radio6Info != null));
                // Each of the three plans calls loadCountrySetting on its own.
                Band2GHzPlan band2GHzPlan = new Band2GHzPlan(viewModel2.loadCountrySetting());
                NetworkWideRadioInfo networkWideRadioInfo = radio5Info;
                // The 5 GHz plan depends on the 5G radio's isGreenMode. A null value makes the
                // check below throw before any plan or settings value is set.
                Boolean isGreenMode = networkWideRadioInfo.isGreenMode;
                Intrinsics.checkNotNullExpressionValue(isGreenMode, "radio5Info.isGreenMode");
                boolean booleanValue = isGreenMode.booleanValue();
                boolean indoor = viewModel2.siteType == SyviNorFragment.SiteType.INDOOR;
                // Channel groups come from JSON assets: channelGroup.json and htChannelGroup.json
                // for 5 GHz, and the 6G files for 6 GHz. Each must parse to a JSON object, or Gson
                // throws.
                JsonObject asJsonObject = JsonParser.parseString(viewModel2.readAsset("channelGroup.json")).getAsJsonObject();
                JsonObject asJsonObject2 = JsonParser.parseString(viewModel2.readAsset("htChannelGroup.json")).getAsJsonObject();
                Band5GHzPlan band5GHzPlan = new Band5GHzPlan(indoor, booleanValue, viewModel2.loadCountrySetting(), asJsonObject, asJsonObject2);
                boolean isIndoor = viewModel2.siteType == SyviNorFragment.SiteType.INDOOR;
                JsonObject asJsonObject3 = JsonParser.parseString(viewModel2.readAsset("channelGroup6G.json")).getAsJsonObject();
                JsonObject asJsonObject4 = JsonParser.parseString(viewModel2.readAsset("htChannelGroup6G.json")).getAsJsonObject();
                Band6GHzPlan band6GHzPlan = new Band6GHzPlan(isIndoor, viewModel2.loadCountrySetting(), asJsonObject3, asJsonObject4);
                // The plans are listed in 2.4, 5, 6 order and handed to RadioSettingUtil with the
                // three radios.
                List list = CollectionsKt.listOf(new BandPlan[]{band2GHzPlan, band5GHzPlan, band6GHzPlan});
                // radio6Info may be null here. radio24Info and radio5Info never are, because a
                // missing 2.4G or 5G radio returned earlier.
                viewModel2.mutableRadioSettings.setValue(new RadioSettingUtil(radio24Info, radio5Info, radio6Info, list));
                viewModel2.mutableDcsSettings.setValue(dcsSettings);
                // mutableFlag uses postValue, unlike the setValue calls above, so its observers
                // receive it later on the main thread. It is true when the 6 GHz plan offers any
                // channel for the 6G radio's channelWidth. "20" is used when there is no 6G radio
                // or no width, so a missing 6G radio checks channelsForWidth("20").
                MutableLiveData<Boolean> mutableLiveData = viewModel2.mutableFlag;
                if (radio6Info != null) {
                    channelWidth = radio6Info.channelWidth;
                }
                mutableLiveData.postValue(Boolean.valueOf(!band6GHzPlan.channelsForWidth(channelWidth == null ? "20" : channelWidth).isEmpty()));
                return;
            // obj must be a non-null Boolean. true makes optionalLayout VISIBLE, and false
            // makes it GONE, so it takes no space.
            default:
                Boolean it7 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // A null binding throws UninitializedPropertyAccessException, and the visibility
                // stays unchanged.
                RadioSettingBinding radioSettingBinding = owner.binding;
                if (radioSettingBinding != null) {
                    LinearLayout linearLayout = radioSettingBinding.optionalLayout;
                    Intrinsics.checkNotNullExpressionValue(it7, "it");
                    linearLayout.setVisibility(it7.booleanValue() ? View.VISIBLE : View.GONE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
