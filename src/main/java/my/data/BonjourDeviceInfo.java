/*
 * Describes a device found by service discovery, with its name, port, domain and addresses.
 */
package my.data;

public class BonjourDeviceInfo {

    public String name = null;
    public int port=-1;
    public String domain = null;
    public String ipAddress = null;
    public String macAddress = null;
    public String ip6Address = null;

    public BonjourDeviceInfo(String name, String macAddress, String domain, String ipAddress, String ip6Address, int port){
        init(name, macAddress, domain, ipAddress, ip6Address, port);
    }

    /**
     * A null string becomes empty, so fields set here are never null. The port is stored as given,
     * even if it is negative.
     */
    private void init(String name, String macAddress, String domain, String ipAddress, String ip6Address, int port){
        this.name = name==null ? "" : name;
        this.port = port;
        this.ipAddress = ipAddress==null ? "" : ipAddress;
        this.macAddress = macAddress==null ? "" : macAddress;
        this.domain = domain==null ? "" : domain;
        this.ip6Address = ip6Address==null ? "" : ip6Address;
    }

    public BonjourDeviceInfo(BonjourDeviceInfo info){
        this.name = info.name;
        this.port = info.port;
        this.domain = info.domain;
        this.ipAddress = info.ipAddress;
        this.macAddress = info.macAddress;
        this.ip6Address = info.ip6Address;
    }

    public BonjourDeviceInfo(){};

    /**
     * Merges in new values. A null or empty string and a port of zero or less leave the old value,
     * and the second argument writes domain. macAddress is not touched here.
     */
    public void update(String n, String m, String i, String i6, int p){
        if(n!=null && !n.isEmpty())
            this.name = n;
        if(p>0)
            this.port = p;
        if(i!=null && !i.isEmpty())
            this.ipAddress = i;
        if(m!=null && !m.isEmpty())
            this.domain = m;
        if(i6!=null && !i6.isEmpty())
            this.ip6Address = i6;
    }

    public void update(BonjourDeviceInfo info){
        // info.domain goes in as the second argument, so the domain field is what gets merged.
        update(info.name,info.domain,info.ipAddress,info.ip6Address,info.port);
    }
}
