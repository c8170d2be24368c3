/*
 * Holds one SSID's settings together with its client counts on the 2.4, 5 and 6 GHz bands. Because
 * it is Serializable, every field's type must also be serializable for Java serialization to
 * succeed.
 */
package my.data;

import com.lorsara.util.pelvato.model.ApNetworkList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceDetail_SSIDs implements Serializable {

    public String id=null;
    public String ssid_name=null;
    public Boolean is_enable=null;
    public Boolean is_hidden=null;
    public List<ApNetworkList.SsidType> ssid_types=null;
    public ApNetworkList.SimpleSecurity security=null;
    public ApNetworkList.CaptivePortalConfig captive_portal=null;
    public int client24 = 0;
    public int client5 = 0;
    public int client6 = 0;

    public DeviceDetail_SSIDs(){};

    public DeviceDetail_SSIDs(ApNetworkList.SsidConfig config, int client2_4g, int client5g, int client6g)
    {
        this.id = config.id;
        this.ssid_name = config.ssid_name;
        this.is_enable = config.is_enable;
        this.is_hidden = config.is_hidden;
        this.security = config.security;
        this.captive_portal = config.captive_portal;
        // The type list is copied into a new list, so later changes to the config's list do not
        // reach this object, and a null list stays null. security and captive_portal are shared
        // with the config, not copied.
        if(config.ssid_types!=null)
            this.ssid_types = new ArrayList<>(config.ssid_types);
        this.client24 = client2_4g;
        this.client5 = client5g;
        this.client6 = client6g;
    }

}
