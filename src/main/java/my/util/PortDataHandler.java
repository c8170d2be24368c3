/*
 * Builds a display model of a switch's ports and VLANs from one NetworkDeviceSwitch snapshot. The
 * main constructor reads summary and PoE power figures, then setPort sorts the configured ports
 * into trunk, fiber and regular lists, counts PoE ports and builds a display list with spacer
 * slots before the first fiber port. setVlan then splits each VLAN's member strings into numeric
 * port indexes and trunk ids, sorts the VLANs by id and writes compact tagged and untagged
 * summaries onto every port. setTrunk and updateVlanName change the same Port objects and VLAN
 * list afterwards, and the nested Port classes turn per-port config and status codes into display
 * text and drawables.
 */
package my.util;

import android.content.Context;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.LinkAggregations;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import my.data.VLAN;

/**
 * All lists are filled once by the main constructor; later calls such as setTrunk and
 * updateVlanName change those same objects in place rather than rebuilding them.
 */
public class PortDataHandler{

    /**
     * Port Variables
     **/
    private int activePortQuantity = 0;
    private int totalPortQuantity = 0;
    private int upLinkPortNumber = 0;
    private int poeQuantity = 0;
    /**
     * Set to 1 when there are at most 12 ports (one row) and 2 otherwise. It is also the number of
     * EmptyPort spacers that setPort inserts before the first fiber port.
     */
    private int emptyQuantity;
    /**
     * A copy of mPort with spacer entries added. Trunk ports never appear here.
     */
    private List<Port> mDisplayPort = new ArrayList<>();
    /**
     * Regular and fiber ports in config order. setTrunk treats member number p as mPort.get(p -
     * 1).
     */
    private List<RegularPort> mPort = new ArrayList<>();
    private List<RegularPort> mPoEPort = new ArrayList<>();
    private List<TrunkPort> mTrunkPort = new ArrayList<>();
    private List<FiberPort> mFiberPort = new ArrayList<>();
    private List<VLAN> mVLAN = new ArrayList<>();
    /**
     * Stays -1 unless system info supplies the management VLAN. VLAN ids are compared against it
     * to flag the management VLAN.
     */
    private int mManagementId = -1;
    private float totalPowerWatts;
    private float usedPowerWatts;

    /**
     * Constructors
     **/

    public PortDataHandler(NetworkDeviceSwitch nds) {
        // Any exception from a missing field is printed and swallowed, so the object can be left
        // partly filled with default values.
        try {
            NetworkDeviceSwitch.System system = nds.information.system;
            if (system != null) {
                activePortQuantity = system.summary_info.active_ports;
                totalPortQuantity = system.summary_info.total_ports;
                totalPowerWatts = system.poe.total_power_watts;
                // Used power is derived rather than read. For example, a total of 120 W with 90.5
                // W available gives 29.5 W used.
                usedPowerWatts = totalPowerWatts - system.poe.available_power_watts;
            } else {
                // Without system info the count comes from the config list, while the active port
                // count and the power figures stay at 0.
                totalPortQuantity = nds.config.ports.size();
            }

            // port
            if (totalPortQuantity <= 12) {
                emptyQuantity = 1; // 1 Row
            } else {
                emptyQuantity = 2; // 2 Row
            }
            if (totalPortQuantity > 0) {
                setPort(nds);
            }

            // vlan
            if (system != null) {
                mManagementId = system.managementInterface.vlanId;
            }
            // Runs even when no ports were set; setSinglePortVlan then simply walks empty port
            // lists.
            setVlan(mManagementId, nds.config.vlan.vlanDetail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The lists are new ArrayLists, but the Port and VLAN objects inside them are shared, so
     * changing a port through the copy also changes it in the source handler.
     */
    public PortDataHandler(PortDataHandler portDataHandler) {
        activePortQuantity = portDataHandler.activePortQuantity;
        totalPortQuantity = portDataHandler.totalPortQuantity;
        upLinkPortNumber = portDataHandler.upLinkPortNumber;
        poeQuantity = portDataHandler.poeQuantity;
        emptyQuantity = portDataHandler.emptyQuantity;

        mDisplayPort = new ArrayList<>(portDataHandler.mDisplayPort);
        mPort = new ArrayList<>(portDataHandler.mPort);
        mPoEPort = new ArrayList<>(portDataHandler.mPoEPort);
        mTrunkPort = new ArrayList<>(portDataHandler.mTrunkPort);
        mFiberPort = new ArrayList<>(portDataHandler.mFiberPort);
        mVLAN = new ArrayList<>(portDataHandler.mVLAN);
        mManagementId = portDataHandler.mManagementId;
        totalPowerWatts = portDataHandler.totalPowerWatts;
        usedPowerWatts = portDataHandler.usedPowerWatts;
    }

    /**
     * Private Methods
     **/

    /**
     * Trunk or Fiber Group ID
     **/
    private String getGroupId(boolean isTrunk) {
        // Joins the distinct port ids in list order with commas, for example "t1,t2", and returns
        // an empty string when the list is empty. Repeated ids are skipped by a linear check
        // against the ids already added.
        StringBuilder id = new StringBuilder();
        ArrayList<Port> ports;
        if (isTrunk) {
            ports = new ArrayList<>(mTrunkPort);
        } else {
            ports = new ArrayList<>(mFiberPort);
        }

        ArrayList<String> checkId = new ArrayList<>();
        for (Port port : ports) {
            boolean isExisted = false;
            String portId = port.getId();
            for (String id1 : checkId) {
                if (id1.equals(portId)) {
                    isExisted = true;
                    break;
                }
            }
            if (!isExisted) {
                if (id.length() != 0) {
                    id.append(",");
                }
                checkId.add(portId);
                id.append(portId);
            }
        }
        return id.toString();
    }

    /**
     * Port
     **/
    private void setPort(NetworkDeviceSwitch nds) {
        NetworkDeviceSwitch.System system = nds.information.system;
        if (system != null) {
            // Uplink numbers are 1-based positions in the config list, so they are compared with i
            // + 1 below.
            upLinkPortNumber = system.uplink_port;
        }

        for (int i = 0; i < nds.config.ports.size(); i++) {
            NetworkDeviceSwitch.PortConfig tPort = nds.config.ports.get(i);
            String tId = tPort.id;
            boolean tIsEnable = tPort.is_enable;
            // i counts every config entry, trunk entries included, so positions here follow the
            // raw config order.
            boolean isUpLink = (i + 1 == upLinkPortNumber);

            // Any id containing a 't' in either case becomes a trunk port. Trunk ports get no
            // status info and are kept out of mPort and the PoE count.
            if (tId.toLowerCase().contains("t")) {
                TrunkPort trunkPort = new TrunkPort(tId, tIsEnable, tPort);
                mTrunkPort.add(trunkPort);
            } else {
                NetworkDeviceSwitch.InformationPort info = null;
                if (nds.information.ports != null) {
                    // Status info is looked up by the same position i as the config entry, so the
                    // two lists are assumed to line up.
                    info = nds.information.ports.get(i);
                }
                RegularPort tmpPort;
                // Fiber ports are RegularPorts too, so they also go into mPort and can count
                // toward the PoE totals.
                if (tId.toLowerCase().contains("f")) {
                    FiberPort fiberPort = new FiberPort(tId, i + 1, tIsEnable, isUpLink, tPort, info);
                    mFiberPort.add(fiberPort);
                    tmpPort = fiberPort;
                } else {
                    tmpPort = new RegularPort(tId, i + 1, tIsEnable, isUpLink, tPort, info);
                }
                if (tmpPort.isPoE()) {
                    poeQuantity++;
                    mPoEPort.add(tmpPort);
                }
                mPort.add(tmpPort);
            }
        }
        // The copy is made after all ports are added so the spacer inserts below do not touch
        // mPort.
        mDisplayPort = new ArrayList<>(mPort);
        // The loop stops at the first fiber port, so spacers are inserted only once. For example,
        // with 28 ports whose fibers start at list index 24, two EmptyPorts go in at index 24 and
        // the first fiber moves to index 26.
        for (int i = 0; i < mDisplayPort.size(); i++) {
            if (mDisplayPort.get(i) instanceof FiberPort) {
                mDisplayPort.add(i, new EmptyPort());
                if (!isOneRow()) {
                    mDisplayPort.add(i, new EmptyPort());
                }
                break;
            }
        }
    }

    /**
     * VLAN
     **/
    private void setSinglePortVlan() {
        // Regular and fiber ports are matched by getIndex against the numeric member sets, and
        // trunk ports are matched by their id string against the non-numeric sets.
        for (Port port : mPort) {
            ArrayList<Integer> taggedList = new ArrayList<>();
            ArrayList<Integer> unTaggedList = new ArrayList<>();
            int portIndex = port.getIndex();
            for (VLAN vlan : mVLAN) {
                if (vlan.checkPortInTaggedSet(portIndex)) {
                    taggedList.add(vlan.getId());
                }
                if (vlan.checkPortInUntaggedSet(portIndex)) {
                    unTaggedList.add(vlan.getId());
                }
            }
            // mVLAN is already sorted by id at this point, so each list is ascending, which is
            // what the range merging in convertListToString relies on.
            port.setTaggedList(taggedList);
            port.setUnTaggedList(unTaggedList);
        }
        for (Port port : mTrunkPort) {
            ArrayList<Integer> taggedList = new ArrayList<>();
            ArrayList<Integer> unTaggedList = new ArrayList<>();
            String portId = port.getId();
            for (VLAN vlan : mVLAN) {
                if (vlan.checkPortInTrunkTaggedSet(portId)) {
                    taggedList.add(vlan.getId());
                }
                if (vlan.checkPortInTrunkUntaggedSet(portId)) {
                    unTaggedList.add(vlan.getId());
                }
            }
            port.setTaggedList(taggedList);
            port.setUnTaggedList(unTaggedList);
        }
    }

    /**
     * Each member string that parses as an integer goes into a numeric set; anything else, such as
     * "t1", goes into the trunk set. The TreeSets remove duplicates and keep the members sorted.
     */
    private void setVlan(int mMgrId, ArrayList<NetworkDeviceSwitch.ConfigVlanDetail> vlan) {
        for (NetworkDeviceSwitch.ConfigVlanDetail device : vlan) {

            TreeSet<Integer> tTagged = new TreeSet<>();
            TreeSet<Integer> tUnTagged = new TreeSet<>();
            TreeSet<String> tTrunkTagged = new TreeSet<>();
            TreeSet<String> tTrunkUnTagged = new TreeSet<>();

            // If a member list is null, the exception is printed and the VLAN is still added with
            // whatever was parsed before the failure.
            try {
                for (String tmp : device.taggedList) {
                    try {
                        tTagged.add(Integer.parseInt(tmp));
                    } catch (Exception e) {
                        tTrunkTagged.add(tmp);
                    }
                }
                for (String tmp : device.unTaggedList) {
                    try {
                        tUnTagged.add(Integer.parseInt(tmp));
                    } catch (Exception e) {
                        tTrunkUnTagged.add(tmp);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The management flag is true only for the VLAN whose id equals the id passed in.
            mVLAN.add(new VLAN(device.id == mMgrId, device.id, tTagged, tUnTagged, tTrunkTagged, tTrunkUnTagged));
        }
        // Sorts ascending by id so the per-port VLAN lists built next are in ascending order.
        Collections.sort(mVLAN, (l, r) -> l.getId() - r.getId());
        setSinglePortVlan();
    }

    /*
     * Public Methods
     */

    /**
     * Port
     **/
    public static String convertListToString(List<Integer> value) {
        // Returns " -" with a leading space for an empty list and the bare value for a single
        // item. Longer lists merge consecutive runs into ranges: [1,2,3,5,7,8] yields "1-3, 5,
        // 7-8". temp still being 0 marks the first element.
        if (value.size() <= 0) {
            return " -";
        } else if (value.size() == 1) {
            return value.get(0).toString();
        } else {
            StringBuilder buffer = new StringBuilder();
            int temp = 0;
            for (int i : value) {
                if (temp != 0) {
                    // A gap closes the current run. Closing appends "-" plus the previous value
                    // only if the open segment does not already end with it, so a lone 5 stays "5"
                    // and is not written as "5-5".
                    if (i - temp > 1) {
                        String tmp = buffer.toString();
                        if (tmp.contains(", ")) {
                            // The text after the last ", " is the segment still open, used to tell
                            // whether a range has to be closed.
                            tmp = tmp.substring(tmp.lastIndexOf(", ") + 2);
                        }
                        if (!tmp.equals(String.valueOf(temp))) {
                            buffer.append("-").append(temp);
                        }
                        buffer.append(", ").append(i);
                    }
                } else {
                    buffer.append(i);
                }
                temp = i;
            }
            // The same closing check runs once more for the final run, which no later gap closes.
            String tmp = buffer.toString();
            if (tmp.contains(", ")) {
                tmp = tmp.substring(tmp.lastIndexOf(", ") + 2);
            }
            if (!tmp.equals(String.valueOf(temp))) {
                buffer.append("-").append(temp);
            }
            return buffer.toString();
        }
    }

    public String getFiberGroupId() {
        return getGroupId(false);
    }

    /**
     * Searches only regular and fiber ports; use getTrunkPort for trunk ids. A null or empty id
     * returns null without searching.
     */
    public Port getPortById(String portId) {
        if (portId == null || portId.isEmpty()) {
            return null;
        }
        for (Port p : mPort) {
            if (p.getId().equals(portId)) {
                return p;
            }
        }
        return null;
    }

    public String getTrunkGroupId() {
        return getGroupId(true);
    }

    /**
     * A null id matches nothing and returns null, because equals(null) is false.
     */
    public Port getTrunkPort(String portId) {
        for (Port p : mTrunkPort) {
            if (p.id.equals(portId)) {
                return p;
            }
        }
        return null;
    }

    // 0: no power used
    // otherwise: rounded percentage, at least 1
    public int getUsedPercentage() {
        // For example, 29.5 W used of 120 W is 24.58 and rounds to 25, while 0.3 W used of 120 W
        // rounds to 0 and is reported as 1. With no power at all, 0/0 is NaN, which rounds to 0
        // and returns 0.
        int percentage = Math.round((usedPowerWatts * 100) / totalPowerWatts);
        if (percentage > 0) {
            return percentage;
        } else if (usedPowerWatts > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Returns the internal list itself, so changes made by the caller change this handler's state.
     */
    public List<VLAN> getVlanList() {
        return mVLAN;
    }

    public boolean isOneRow() {
        return emptyQuantity == 1;
    }

    public void setTrunk(List<LinkAggregations> data) {
        // A trunk counts as the uplink when the uplink number lies past the physical ports at
        // total plus trunk id. For example, with 28 ports, trunk 2 is the uplink when the uplink
        // number is 30.
        for (LinkAggregations s : data) {
            // check is uplink trunk
            boolean isUplink = (s.id + totalPortQuantity) == upLinkPortNumber;

            for (Integer p : s.members) {
                // Members are 1-based positions in mPort. A member of 0 or one past the list size
                // throws IndexOutOfBoundsException.
                mPort.get(p - 1).setTrunk(s.id);
                if (isUplink) {
                    mPort.get(p - 1).setUpLink();
                }
            }
        }

    }

    /**
     * Sets every VLAN's name, using null when the map has no entry for that id. It then appends
     * empty VLANs for map ids not already present; these go at the end, unsorted.
     */
    public void updateVlanName(Map<Integer, String> nameMap) {
        Set<Integer> tmpSet = new HashSet<>();
        Map<Integer, String> tmpMap = new HashMap<>(nameMap);
        for (VLAN vlan : mVLAN) {
            tmpSet.add(vlan.getId());
            vlan.setName(tmpMap.get(vlan.getId()));
            tmpMap.remove(vlan.getId());
        }
        // The pass that adds new VLANs runs only when the count of existing ids differs from the
        // map size.
        if (tmpSet.size() != nameMap.size()) {
            for (int i : nameMap.keySet()) {
                if (!tmpSet.contains(i)) {
                    mVLAN.add(new VLAN(i == mManagementId, i, new TreeSet<>(), new TreeSet<>(), new TreeSet<>(), new TreeSet<>()));
                }
            }
        }
    }

    public int getDisplayListSize() {
        return mDisplayPort.size();
    }

    /**
     * listIndex counts spacer entries, so it is not a port number.
     */
    public Port getDisplayPort(int listIndex) {
        return mDisplayPort.get(listIndex);
    }

    public int getActivePortQuantity() {
        return activePortQuantity;
    }

    public int getEmptyQuantity() {
        return emptyQuantity;
    }

    /**
     * position is an index into the PoE-only list, not a port number.
     */
    public RegularPort getPoEPort(int position) {
        return mPoEPort.get(position);
    }

    public int getPoeQuantity() {
        return poeQuantity;
    }

    public List<RegularPort> getPortList() {
        return mPort;
    }

    /**
     * Builds a new list on each call, with regular and fiber ports first and trunk ports after
     * them.
     */
    public List<Port> getPortWithTrunk() {
        ArrayList<Port> tmp = new ArrayList<>(mPort);
        tmp.addAll(mTrunkPort);
        return tmp;
    }

    public int getTotalPortQuantity() {
        return totalPortQuantity;
    }

    public int getTotalPowerWatts() {
        return Math.round(totalPowerWatts);
    }

    public Float getUsedPowerWatts() {
        return usedPowerWatts;
    }

    /**
     * Internal Class
     **/

    public static class Port {
        /**
         * Copied from the config's speed_cap when present; otherwise it stays empty.
         */
        private final List<String> speedCapability = new ArrayList<>();
        public final String id;
        public final boolean isEnable;
        public String label = "";
        /**
         * Default icon; RegularPort and FiberPort replace it in setPortDrawable.
         */
        public int portDrawable = R.drawable.ic_port;
        /**
         * Keeps the default colour unless setTrunk receives a group id from 1 to 8.
         */
        public int trunkBackground = R.color.trunkBackgroundDefault;
        public boolean isTrunk = false;
        public int trunkGroupId = 0;
        private int pvId;
        private String duplex;
        private boolean flowControl;
        /**
         * Shows "-" until setTaggedList runs; after that an empty list shows " -".
         */
        private String taggedVLAN = "-";
        private String untaggedVLAN = "-";

        /**
         * The minimal form, used by EmptyPort, leaves every config-derived field at its default.
         */
        public Port(String port_id, boolean port_enable) {
            id = port_id;
            isEnable = port_enable;
        }

        /**
         * portData.vlan is read without a null check, so it must be present.
         */
        public Port(String port_id, boolean port_enable, NetworkDeviceSwitch.PortConfig portData) {
            this(port_id, port_enable);
            String tName = portData.description;
            if (tName != null) {
                label = tName;
            }
            pvId = portData.vlan.pvid;
            duplex = portData.speed_duplex;
            flowControl = portData.is_flow_control;

            if (portData.speed_cap != null) {
                speedCapability.addAll(new ArrayList<>(portData.speed_cap));
            }
        }

        /**
         * Maps the raw speed_duplex code to display text, and any unknown code shows "-". duplex
         * must be non-null, because switching on a null String throws NullPointerException.
         */
        public String getDuplexDisplay(Context context) {
            switch (duplex) {
                case "10Mbps_fdx":
                    return "10Mbps/Full";

                case "10Mbps_hdx":
                    return "10Mbps/Half";

                case "1Gbps_fdx":
                    return "1Gbps/Full";

                case "10Gbps_fdx":
                    return "10Gbps/Full";

                case "100Mbps_fdx":
                    return "100Mbps/Full";

                case "100Mbps_hdx":
                    return "100Mbps/Half";

                case "auto":
                    return context.getString(R.string.Auto);

                default:
                    return "-";
            }
        }

        public String getId() {
            return id;
        }

        /**
         * Numeric ids return their value and others return -1; for example, "t1" gives -1.
         * RegularPort overrides this with its position.
         */
        public int getIndex() {
            try {
                return Integer.parseInt(id);
            } catch (Exception ignored) {
            }
            return -1;
        }

        public String getLabel() {
            return label;
        }

        public int getPortDrawable() {
            return portDrawable;
        }

        public int getPvId() {
            return pvId;
        }

        public List<String> getSpeedCapability() {
            return speedCapability;
        }

        public String getTaggedVLAN() {
            return taggedVLAN;
        }

        public int getTrunkBackground() {
            return trunkBackground;
        }

        public int getTrunkGroupId() {
            return trunkGroupId;
        }

        public String getUntaggedVLAN() {
            return untaggedVLAN;
        }

        public boolean isEnable() {
            return isEnable;
        }

        public boolean isFlowControl() {
            return flowControl;
        }

        public boolean isTrunk() {
            return isTrunk;
        }

        public void setTaggedList(List<Integer> taggedList) {
            taggedVLAN = convertListToString(taggedList);
        }

        /**
         * The port is marked as trunk for any group id, but ids outside 1 to 8 return early and
         * keep the current background colour.
         */
        public void setTrunk(int groupId) {
            isTrunk = true;
            trunkGroupId = groupId;

            switch (groupId) {
                default:
                    return;

                case 1:
                    trunkBackground = R.color.trunkBackground1;
                    break;

                case 2:
                    trunkBackground = R.color.trunkBackground2;
                    break;

                case 3:
                    trunkBackground = R.color.trunkBackground3;
                    break;

                case 4:
                    trunkBackground = R.color.trunkBackground4;
                    break;

                case 5:
                    trunkBackground = R.color.trunkBackground5;
                    break;

                case 6:
                    trunkBackground = R.color.trunkBackground6;
                    break;

                case 7:
                    trunkBackground = R.color.trunkBackground7;
                    break;

                case 8:
                    trunkBackground = R.color.trunkBackground8;
                    break;
            }
        }

        public void setUnTaggedList(List<Integer> unTaggedList) {
            untaggedVLAN = convertListToString(unTaggedList);
        }
    }

    /**
     * A disabled spacer with an empty id, placed in the display list to pad the layout before the
     * fiber ports.
     */
    public static class EmptyPort extends Port {
        public EmptyPort() {
            super("", false);
        }
    }

    public static class RegularPort extends Port {
        /**
         * 1-based position in the config list, which is also what VLAN matching uses through
         * getIndex.
         */
        public final int index;
        public final boolean isDisconnected;
        public final boolean isPoE;
        public final boolean isPoEEnabled;
        public final String poePriority;
        public final String budgeting;
        private final int qos;
        private final boolean isTrustCoS;
        private final NetworkDeviceSwitch.PDLifeguard pdLifeguardSettings;
        public final int speed;
        /**
         * Comes from the config limit, or 30 W when the port has no PoE config. If a PoE config
         * exists but has no power_limit, it stays 0.
         */
        public float poeLimit;
        public boolean isUpLink;
        public boolean isBlocked = false;
        private final boolean isIsolation;
        private float poePowerDraw = 0;
        private boolean isTxEnabled = false;
        private boolean isRxEnabled = false;
        private int rateLimitTx = 0;
        private int rateLimitRx = 0;

        public RegularPort(String port_id, int port_index, boolean port_enable, boolean Is_uplink, NetworkDeviceSwitch.PortConfig portData, NetworkDeviceSwitch.InformationPort pInfo) {
            super(port_id, port_enable, portData);

            isUpLink = Is_uplink;
            index = port_index;

            int tSpeed;
            if (pInfo != null) {
                // The port is blocked when loop detection has blocked it, or when its link is up
                // (status 1) and spanning tree reports it as discarding.
                if (!pInfo.lbd_block) {
                    if (pInfo.status == 1 && pInfo.stp_status != null && pInfo.stp_status.equals("discarding")) {
                        isBlocked = true;
                    }
                } else {
                    isBlocked = true;
                }
                isDisconnected = checkDisconnected(pInfo.status, port_enable);
                // Only PoE status 2 counts as PoE, and the power draw is recorded only in that
                // case.
                isPoE = pInfo.poe != null && pInfo.poe.status == 2;
                if (isPoE) {
                    poePowerDraw = pInfo.poe.power_draw;
                }

                tSpeed = pInfo.link_speed_neg;
            } else {
                // Without status info the port is treated as disconnected and non-PoE, and speed
                // -1 falls through to the default drawable.
                isDisconnected = true;
                isPoE = false;
                tSpeed = -1;
            }
            speed = tSpeed;

            if (portData.poe != null) {
                isPoEEnabled = portData.poe.is_enable;
                poePriority = portData.poe.priority;
                if (portData.poe.power_limit != null) {
                    poeLimit = portData.poe.power_limit;
                }
                budgeting = portData.poe.budgeting;
            } else {
                isPoEEnabled = false;
                poePriority = "low";
                poeLimit = 30F;
                budgeting = "priority_based";
            }

            isIsolation = portData.is_isolation;

            if (portData.rateLimit != null) {
                isTxEnabled = portData.rateLimit.isTxEnable;
                isRxEnabled = portData.rateLimit.isRxEnable;
                if (portData.rateLimit.txLimit != null) {
                    rateLimitTx = portData.rateLimit.txLimit;
                }
                if (portData.rateLimit.rxLimit != null) {
                    rateLimitRx = portData.rateLimit.rxLimit;
                }
            }

            // configQos is read without a null check, so it must be present.
            qos = portData.configQos.value;
            isTrustCoS = portData.configQos.isTrustCoS;

            pdLifeguardSettings = portData.pdLifeguard;

            // This is a virtual call, so a FiberPort runs its own override here. It comes after
            // every field above is set because the drawable depends on isEnable, isDisconnected
            // and speed.
            setPortDrawable();
        }

        /**
         * Status 1 means connected. Status 0 counts as disconnected only when the port is enabled,
         * and any other status counts as disconnected.
         */
        public boolean checkDisconnected(int status, boolean enable) {
            if (status == 1) {
                return false;
            } else {
                if (status == 0 && enable) {
                    // This port is enabled but no link is detected
                    return true;
                } else return status != 0;
            }
        }

        /**
         * "manual" shows as User Define, and any other value shows as Priority based.
         */
        public String getBudgetingDisplay(Context context) {
            return context.getString(budgeting.equals("manual") ? R.string.User_Define : R.string.Priority_based);
        }

        @Override
        public int getIndex() {
            return index;
        }

        public NetworkDeviceSwitch.PDLifeguard getPdLifeguardSettings() {
            return pdLifeguardSettings;
        }

        /**
         * Only low, medium, high and critical get a label; anything else, including null or empty,
         * shows "-".
         */
        public String getPoEPriorityDisplay(Context context) {
            if (poePriority != null && !poePriority.isEmpty()) {
                switch (poePriority) {
                    default:
                        return "-";

                    case "low":
                        return context.getString(R.string.Low) + " " + context.getString(R.string.Priority);

                    case "medium":
                        return context.getString(R.string.Medium) + " " + context.getString(R.string.Priority);

                    case "high":
                        return context.getString(R.string.High) + " " + context.getString(R.string.Priority);

                    case "critical":
                        return context.getString(R.string.Critical) + " " + context.getString(R.string.Priority);
                }
            } else {
                return "-";
            }
        }

        public int getPoeLimit() {
            return Math.round(poeLimit);
        }

        public float getPoePowerDraw() {
            return poePowerDraw;
        }

        public int getQos() {
            return qos;
        }

        public int getRateLimitRx() {
            return rateLimitRx;
        }

        /**
         * Shows the raw limit only when the rate limit is enabled; otherwise it shows "-".
         */
        public String getRateLimitRxDisplay() {
            if (isRxEnabled) {
                return String.valueOf(Math.round((float) rateLimitRx));
            } else {
                return "-";
            }
        }

        public int getRateLimitTx() {
            return rateLimitTx;
        }

        public String getRateLimitTxDisplay() {
            if (isTxEnabled) {
                return String.valueOf(Math.round((float) rateLimitTx));
            } else {
                return "-";
            }
        }

        /**
         * For example, a 7.5 W draw on a 30 W limit gives 25.
         */
        public int getSinglePortUsedPercentage() {
            return Math.round(100F * poePowerDraw / poeLimit);
        }

        /**
         * Codes 2 to 5 share one label, and codes 7 and 8 return an empty string even though
         * setPortDrawable has icons for them.
         */
        public String getSpeed() {
            switch (speed) {
                default:
                    return "";

                case 1:
                    return "1G";

                case 2:
                case 3:
                case 4:
                case 5:
                    return "100/10M";

                case 6:
                    return "10G";
            }
        }

        public boolean isBlocked() {
            return isBlocked;
        }

        public boolean isDisconnected() {
            return isDisconnected;
        }

        public boolean isIsolation() {
            return isIsolation;
        }

        public boolean isPoE() {
            return isPoE;
        }

        public boolean isPoEEnabled() {
            return isPoEEnabled;
        }

        public boolean isRxEnabled() {
            return isRxEnabled;
        }

        public boolean isTrustCoS() {
            return isTrustCoS;
        }

        public boolean isTxEnabled() {
            return isTxEnabled;
        }

        public boolean isUpLink() {
            return isUpLink;
        }

        /**
         * Checks run in order: a disabled port wins over a disconnected one, which wins over
         * speed. An unknown speed code keeps the current drawable.
         */
        public void setPortDrawable() {
            if (!isEnable) {
                portDrawable = R.drawable.ic_port_disable;
                return;
            }
            if (isDisconnected) {
                portDrawable = R.drawable.ic_port;
                return;
            }
            switch (speed) {
                default:
                    return;

                case 1:
                    portDrawable = R.drawable.ic_port_speed_1g;
                    break;

                case 2:
                case 3:
                case 4:
                case 5:
                    portDrawable = R.drawable.ic_port_speed_100m;
                    break;

                case 6:
                    portDrawable = R.drawable.ic_port_speed_10g;
                    break;

                case 7:
                    portDrawable = R.drawable.ic_port_speed_25g;
                    break;

                case 8:
                    portDrawable = R.drawable.ic_port_speed_5g;
                    break;
            }
        }

        public void setUpLink() {
            isUpLink = true;
        }
    }

    /**
     * Removes lowercase "t" and parses the rest as the group id, so "t3" becomes group 3. Ids that
     * still fail to parse, such as "T3", are left as plain ports with no trunk group.
     */
    public static class TrunkPort extends Port {
        public TrunkPort(String port_id, boolean port_enable, NetworkDeviceSwitch.PortConfig portData) {
            super(port_id, port_enable, portData);
            try {
                setTrunk(Integer.parseInt(port_id.replace("t", "")));
            } catch (Exception ignored) {
            }
        }
    }

    public static class FiberPort extends RegularPort {
        public FiberPort(String port_id, int port_index, boolean port_enable, boolean Is_uplink, NetworkDeviceSwitch.PortConfig portData, NetworkDeviceSwitch.InformationPort device) {
            super(port_id, port_index, port_enable, Is_uplink, portData, device);
        }

        /**
         * Fiber ports never show a PoE priority.
         */
        @Override
        public String getPoEPriorityDisplay(Context context) {
            return "-";
        }

        /**
         * Unlike the copper version, this ignores the disconnected state, and an unknown speed
         * falls back to the plain fiber icon.
         */
        @Override
        public void setPortDrawable() {
            if (!isEnable) {
                portDrawable = R.drawable.ic_fiber_disable;
                return;
            }

            switch (speed) {
                default:
                    portDrawable = R.drawable.ic_fiber;
                    break;

                case 1:
                    portDrawable = R.drawable.ic_fiber_1g;
                    break;

                case 2:
                case 3:
                case 4:
                case 5:
                    portDrawable = R.drawable.ic_fiber_100m;
                    break;

                case 6:
                    portDrawable = R.drawable.ic_fiber_10g;
                    break;

                case 7:
                    portDrawable = R.drawable.ic_fiber_25g;
                    break;

                case 8:
                    portDrawable = R.drawable.ic_fiber_5g;
                    break;
            }
        }
    }
}
