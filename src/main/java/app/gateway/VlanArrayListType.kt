package app.gateway

import com.lorsara.util.pelvato.model.NetworkVLAN
import vg.a_2

/**
 * Subclassing keeps ArrayList<NetworkVLAN> in the generic supertype, readable at runtime despite
 * erasure.
 */
class VlanArrayListType : a_2<ArrayList<NetworkVLAN>>()
