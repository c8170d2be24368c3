/*
 * Subclassing TypeToken keeps ArrayList of NetworkVLAN at runtime so getType() can drive Gson's
 * list parsing.
 */
package app.quarivia;

import com.google.gson.reflect.TypeToken;
import com.lorsara.util.pelvato.model.NetworkVLAN;

import java.util.ArrayList;

class VlanListType extends TypeToken<ArrayList<NetworkVLAN>> {
    public VlanListType(VlanLoadResultListener resultListener) { }
}
