/*
 * Gson type token that captures the generic type ArrayList<NetworkVLAN>, so a JSON array can be
 * read into that list; its constructor ignores the activity passed in.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail;

import com.lorsara.util.pelvato.model.NetworkVLAN;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class NetworkVlanListTypeToken extends TypeToken<ArrayList<NetworkVLAN>> {
    public NetworkVlanListTypeToken(VoiceVlanSettingActivity activity) {}
}
