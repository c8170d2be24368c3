/*
 * View contract for VLAN screens: loading state, fetched VLANs with a success flag, and name
 * updates.
 */
package app.ap.general;

import com.lorsara.util.pelvato.model.NetworkVLAN;

import java.util.List;

public interface VlanView extends GeneralView {
    void setLoading(boolean loading);
    void showVlans(boolean success, List<NetworkVLAN> vlans);
    void showNameUpdated(int id, String name);
}
