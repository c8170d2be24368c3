/*
 * Describes one wireless network: its name, a WEP flag and key, a client count and band flags.
 */
package my.data;

import java.io.Serializable;

public class SSIDs_Info_Network implements Serializable {
    public String name = null;
    public boolean isWep = false;
    public String wep = null;
    public int clients = 0;
    public boolean twofour_g = false;
    public boolean five_g = false;

    /**
     * Passing a key always marks the network as WEP.
     */
    public SSIDs_Info_Network(String name,String wep,int clients,boolean twofour_g, boolean five_g)
    {
        this.name = name;
        this.isWep = true;
        this.wep = wep;
        this.clients = clients;
        this.twofour_g = twofour_g;
        this.five_g = five_g;
    }

    /**
     * Here the key is set to an empty string and isWep comes from the caller.
     */
    public SSIDs_Info_Network(String name,boolean isWep,int clients,boolean twofour_g, boolean five_g)
    {
        this.name = name;
        this.isWep = isWep;
        this.wep = "";
        this.clients = clients;
        this.twofour_g = twofour_g;
        this.five_g = five_g;
    }

}
