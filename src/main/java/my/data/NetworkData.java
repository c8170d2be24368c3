/*
 * A NetworkOverview entry for one network, built from a NetworkHierarchy. The name and the created
 * and modified times come from the hierarchy, while device counts are passed in and the client
 * count is kept here.
 */
package my.data;

import com.lorsara.util.pelvato.model.NetworkHierarchy;

public class NetworkData extends NetworkOverview {

    private NetworkHierarchy networkHierarchy = null;
    private int mClientQuantity = 0;

    public NetworkData(String HVId,NetworkHierarchy networkHierarchy, int apQuantity, int SwitchQuantity, int Clients, Integer GatewayQuantity )
    {
        // The network quantity is fixed at 1. networkHierarchy must be non-null because it is read
        // before anything is stored.
        super(
                networkHierarchy.getName(),
                HVId,
                apQuantity,
                SwitchQuantity,
                1,
                GatewayQuantity,
                networkHierarchy.getCreatedTime(),
                networkHierarchy.getModifiedTime()
                );
        // Set after super because the base constructor leaves the type at NETWORK_TYPE_OVERVIEW,
        // which compareTo would sort first.
        mType = NetworkType.NETWORK_TYPE_NETWORK;

        this.networkHierarchy = networkHierarchy;
        this.mClientQuantity = Clients;
    }

    public int getClientQuantity() {
        return mClientQuantity;
    }

    public NetworkHierarchy getNetworkHierarchy() {
        return networkHierarchy;
    }

    public String getNetworkId() {
        return networkHierarchy.getId();
    }

    public void setClientQuantity(int mClientQuantity) {
        this.mClientQuantity = mClientQuantity;
    }

    /**
     * Keeps the inherited name and times in step with the new hierarchy; the device and client
     * counts are left as they are.
     */
    public void setNetworkHierarchy(NetworkHierarchy networkHierarchy) {
        this.networkHierarchy = networkHierarchy;
        this.setName(networkHierarchy.getName());
        this.setCreatedTime(networkHierarchy.getCreatedTime());
        this.setModifiedTime(networkHierarchy.getModifiedTime());
    }
}
