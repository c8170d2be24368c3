/*
 * Gson type token for ArrayList<NetworkVLAN>, letting fromJson build a typed VLAN list.
 */
package app.ap.general;

import com.lorsara.util.pelvato.model.NetworkVLAN;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

class VlanListTypeToken extends TypeToken<ArrayList<NetworkVLAN>> {
    public VlanListTypeToken(VlanFetchListener listener) {}
}
