/*
 * Summary row for a list of networks: a name, an HVId string, device counts, created and modified
 * times, and a type flag. compareTo orders only by type, putting NETWORK_TYPE_OVERVIEW before
 * NETWORK_TYPE_NETWORK, so sorting a mixed list brings overview entries to the front. With a
 * stable sort such as List.sort, entries of the same type keep their order.
 */
package my.data;

public class NetworkOverview implements Comparable<NetworkOverview> {

    public enum NetworkType
    {
        NETWORK_TYPE_OVERVIEW,
        NETWORK_TYPE_NETWORK,
    }

    private String mName = null;
    private String mHVId = null;
    private int mAPQuantity = 0;
    private int mSwitchQuantity = 0;
    private int mNetworkQuantity = 0;
    /**
     * Boxed so that an unknown count can be kept as null; getGatewayQuantity reports it as 0.
     */
    private Integer mGatewayQuantity = null;
    private long mCreatedTime = 0;
    private long mModifiedTime = 0;

    /**
     * Public and defaulting to overview; NetworkData overwrites it in its constructor.
     */
    public NetworkType mType = NetworkType.NETWORK_TYPE_OVERVIEW;

    public NetworkOverview(String Name, String HVId, int APQuantity, int SwitchQuantity, int NetworkQuantity, Integer GatewayQuantity,  Long CreatedTime, Long ModifiedTime )
    {
        this.mName = Name;
        this.mHVId = HVId;
        this.mAPQuantity = APQuantity;
        this.mSwitchQuantity = SwitchQuantity;
        this.mNetworkQuantity = NetworkQuantity;
        this.mGatewayQuantity = GatewayQuantity;
        // Null times become 0, so the getters never return null.
        this.mCreatedTime = ((CreatedTime == null  ) ? 0 : CreatedTime );
        this.mModifiedTime =  ((ModifiedTime == null  ) ? 0 : ModifiedTime );
    }

    @Override
    public int compareTo(NetworkOverview networkOverview) {
        // Two entries of the same type compare equal regardless of name or counts. OVERVIEW
        // against NETWORK gives -1, and the reverse gives 1.
        if( this.mType == networkOverview.mType)
        {
            return  0;
        }
        else if ((this.mType == NetworkType.NETWORK_TYPE_OVERVIEW ) &&  ( networkOverview.mType == NetworkType.NETWORK_TYPE_NETWORK ))
        {
            return  -1;
        }

        return 1;
    }

    public int getAPQuantity() {
        return mAPQuantity;
    }

    public long getCreatedTime() {
        return mCreatedTime;
    }

    public int getGatewayQuantity() {
        return (mGatewayQuantity == null) ? 0 : mGatewayQuantity ;
    }

    public String getHVId() {
        return mHVId;
    }

    public long getModifiedTime() {
        return mModifiedTime;
    }

    public String getName() {
        return mName;
    }

    public int getNetworkQuantity() {
        return mNetworkQuantity;
    }

    public int getSwitchQuantity() {
        return mSwitchQuantity;
    }

    public NetworkType getType() {
        return mType;
    }

    public void setAPQuantity(int mAPQuantity) {
        this.mAPQuantity = mAPQuantity;
    }

    public void setCreatedTime(long mCreatedTime) {
        this.mCreatedTime = mCreatedTime;
    }

    public void setGatewayQuantity(Integer mGatewayQuantity) {
        this.mGatewayQuantity = mGatewayQuantity;
    }

    public void setModifiedTime(long mModifiedTime) {
        this.mModifiedTime = mModifiedTime;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setNetworkQuantity(int mNetworkQuantity) {
        this.mNetworkQuantity = mNetworkQuantity;
    }

    public void setSwitchQuantity(int mSwitchQuantity) {
        this.mSwitchQuantity = mSwitchQuantity;
    }
}
