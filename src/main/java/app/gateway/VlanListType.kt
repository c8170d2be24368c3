package app.gateway

import com.lorsara.util.pelvato.model.NetworkVLAN
import vg.a_2

/**
 * Subclassing keeps List<NetworkVLAN> in the generic supertype, readable at runtime despite
 * erasure.
 */
class VlanListType : a_2<List<NetworkVLAN>>()
