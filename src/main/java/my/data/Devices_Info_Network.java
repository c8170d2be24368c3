/*
 * Holds a summary of one device in a network: its ids, name, MAC, type, client count, band flags,
 * channels and client counts per SSID. The two constructors leave ssids_count in different states,
 * so readers must allow for a null map.
 */
package my.data;

import java.util.HashMap;

public class Devices_Info_Network {

    public int clients = 0;
    public boolean twofour_g = false;
    public boolean five_g = false;
    public String name = null;
    public String orgid = "";
    public String networkid = "";
    public String deviceid = "";
    public String mac = "";
    public String type = "";
    public int channel_twofourg = 0;
    public int channel_fiveg = 0;
    public HashMap<String,Integer> ssids_count = new HashMap<>();

    /**
     * Only the name, client count and band flags are set here. The ids and type stay empty, the
     * channels are 0, and ssids_count is set to null, replacing the empty map from its
     * initializer.
     */
    public Devices_Info_Network(String name,
                                int cilents,
                                boolean twofourg,
                                boolean fiveg){
        this.name = name;
        this.clients = cilents;
        this.twofour_g = twofourg;
        this.five_g = fiveg;
        this.channel_twofourg = 0;
        this.channel_fiveg = 0;
        this.mac = "";
        this.ssids_count = null;
    }

    public Devices_Info_Network(String orgid,
                                String networkid,
                                String deviceid,
                                String name,
                                String mac,
                                String type,
                                int cilents,
                                boolean twofourg,
                                boolean fiveg,
                                int channel_twofourg,
                                int channel_fiveg,
                                HashMap<String,Integer> ssids_count ){
        this.orgid = orgid;
        this.networkid = networkid;
        this.deviceid = deviceid;
        this.name = name;
        this.mac = mac;
        this.type = type;
        this.clients = cilents;
        this.twofour_g = twofourg;
        this.five_g = fiveg;
        this.channel_twofourg = channel_twofourg;
        this.channel_fiveg = channel_fiveg;
        // Entries are copied into this object's own map, so later changes to the caller's map are
        // not seen. A null or empty argument leaves the field as an empty map, never null.
        if(ssids_count != null) {
            if (ssids_count.size() > 0) {
                this.ssids_count.putAll(ssids_count);
            }
        };
    }
}
