/*
 * Captures the generic type ArrayList<NetworkVLAN> so Gson can deserialize a JSON array into that
 * list type.
 */
package app.handlers;

import com.lorsara.util.pelvato.model.NetworkVLAN;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

class VlanListTypeToken extends TypeToken<ArrayList<NetworkVLAN>> {
    public VlanListTypeToken(VlanLoadListener vlanLoadListener) {
    }
}
