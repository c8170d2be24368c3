/*
 * Captures the generic type ArrayList<NetworkVLAN> as a Gson TypeToken, so JSON can be parsed into
 * that list type.
 */
package app.dashboard.handlers;

import com.lorsara.util.pelvato.model.NetworkVLAN;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

class NetworkVlanListType extends TypeToken<ArrayList<NetworkVLAN>> {
	public NetworkVlanListType(VlanResultListener listener) {}
}
