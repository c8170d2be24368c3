/*
 * Gson type token for reading JSON into an ArrayList of NetworkVLAN.
 */
package app.gateway

import com.lorsara.util.pelvato.model.NetworkVLAN
import com.google.gson.reflect.TypeToken

class VlanArrayListType : TypeToken<ArrayList<NetworkVLAN>>()
