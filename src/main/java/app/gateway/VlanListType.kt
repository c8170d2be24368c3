/*
 * Gson type token for reading JSON into a List of NetworkVLAN.
 */
package app.gateway

import com.lorsara.util.pelvato.model.NetworkVLAN
import com.google.gson.reflect.TypeToken

class VlanListType : TypeToken<List<NetworkVLAN>>()
