package com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail;

import com.lorsara.util.pelvato.model.NetworkVLAN;

import types.TypeTokenBase;

import java.util.ArrayList;

/**
 * Carries the full generic type ArrayList<NetworkVLAN>, which a class literal cannot express
 * because of erasure.
 */
class NetworkVlanListTypeToken extends TypeTokenBase<ArrayList<NetworkVLAN>> {
    public NetworkVlanListTypeToken(VoiceVlanSettingActivity activity) {}
}
