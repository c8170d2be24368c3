package app.quarivia;

import app.reflect.TypeTokenBase;
import com.lorsara.util.pelvato.model.NetworkVLAN;

import java.util.ArrayList;

/**
 * Fixes the generic type so that getType() yields an ArrayList of NetworkVLAN for Gson.
 */
class VlanListType extends TypeTokenBase<ArrayList<NetworkVLAN>> {
    public VlanListType(VlanLoadResultListener resultListener) { }
}
