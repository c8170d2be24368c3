package app.handlers;

import com.lorsara.util.pelvato.model.NetworkVLAN;

import java.util.ArrayList;

import app.reflect.TypeTokenBase;

/**
 * Exists to supply the ArrayList<NetworkVLAN> type, through getType(), for parsing the vlans
 * array.
 */
class VlanListTypeToken extends TypeTokenBase<ArrayList<NetworkVLAN>> {
    public VlanListTypeToken(VlanLoadListener vlanLoadListener) {
    }
}
