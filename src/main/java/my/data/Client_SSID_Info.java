/*
 * Holds one wireless client's MAC, OS, SSID name and id, rate, and signal strength reading.
 */
package my.data;

import com.lorsara.util.pelvato.model.Empty;

public class Client_SSID_Info extends Empty {

    public String mac_addr=null;
    public String os=null;
    public String ssid_name=null;
    public String rate=null;
    public int rssi=0;
    public int ssid_id=0;

}
