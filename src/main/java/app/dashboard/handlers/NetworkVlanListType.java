package app.dashboard.handlers;

import com.lorsara.util.pelvato.model.NetworkVLAN;

import java.util.ArrayList;

import vg.TypeTokenBase;

/**
 * Type token for ArrayList<NetworkVLAN>, so generic parsing keeps the element type.
 */
class NetworkVlanListType extends TypeTokenBase<ArrayList<NetworkVLAN>> {
	public NetworkVlanListType(VlanResultListener listener) {}
}
