/*
 * Models the switch configuration sent and received as JSON through Gson. @SerializedName maps
 * snake_case keys such as spanning_tree_protocol onto the Java fields. Each section is a nested
 * class: spanning tree, LLDP, voice VLAN, QoS, IGMP snooping and jumbo frames. The outer copy
 * constructor calls each section's own copy constructor, so a whole setting can be duplicated and
 * then edited. Several sections translate between raw wire values such as "rstp" or "wrr" and the
 * labels shown to users. The getDisplay methods map a raw value to its label, and the static
 * convert methods map a label back to the raw value.
 */
package com.lorsara.util.pelvato.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SwitchSetting extends Empty {

    public static class Jumbo {

        public Jumbo() {
        }

        /**
         * Copies both fields by reference; Boolean and Integer are immutable, so later changes to
         * the copy never reach the source.
         */
        public Jumbo(Jumbo jumbo) {
            this.isEnable = jumbo.isEnable;
            this.mtuSize = jumbo.mtuSize;
        }

        @SerializedName("is_enable")
        public Boolean isEnable;

        @SerializedName("mtu_size")
        public Integer mtuSize = null;

    }

    public static class VlanItem {
        public VlanItem(Integer id, Boolean isEnable) {
            this.id = id;
            this.isEnable = isEnable;
        }

        public Integer id = null;

        @SerializedName("is_enable")
        public Boolean isEnable = null;

    }

    public static class IGMP {
        public IGMP() {
        }

        public IGMP(IGMP igmp) {
            this.isEnable = igmp.isEnable;
            this.version = igmp.version;
            // Builds a new list that holds the same VlanItem objects. Adding or removing entries
            // affects only one copy, but editing an item changes both. The source's vlanList must
            // be non-null, because the ArrayList copy constructor throws NullPointerException on
            // null.
            this.vlanList = new ArrayList<>(igmp.vlanList);
        }

        @SerializedName("is_enable")
        public Boolean isEnable;

        public String version = null;

        @SerializedName("vlans")
        public List<VlanItem> vlanList = null;
    }

    public static class QueueMappingItem {
        public QueueMappingItem(Integer id, Integer queue) {
            this.id = id;
            this.queue = queue;
        }

        public Integer id = null;

        public Integer queue = null;
    }

    public static class QueueMapping {
        /**
         * This is the only declared constructor. It copies both lists shallowly into new
         * ArrayLists, and each list must be non-null or NullPointerException is thrown.
         */
        public QueueMapping(QueueMapping qos) {
            this.cosList = new ArrayList<>(qos.cosList);
            this.dscpList = new ArrayList<>(qos.dscpList);
        }

        @SerializedName("cos")
        public List<QueueMappingItem> cosList = null;

        @SerializedName("dscp")
        public List<QueueMappingItem> dscpList = null;

    }

    public static class QoS {
        public QoS() {
        }

        public QoS(QoS qos) {
            this.isEnable = qos.isEnable;
            this.trustMode = qos.trustMode;
            this.schedulingMethod = qos.schedulingMethod;
            // Goes through QueueMapping's copy constructor, so the source's queueMapping and both
            // of its lists must be set.
            this.queueMapping = new QueueMapping(qos.queueMapping);
        }

        @SerializedName("is_enable")
        public Boolean isEnable;

        @SerializedName("trust_mode")
        public String trustMode = null;

        @SerializedName("scheduling_method")
        public String schedulingMethod = null;

        @SerializedName("queue_mapping")
        public QueueMapping queueMapping = null;

        public String getDisplayTrustMode() {
            // Switching on a null trustMode throws NullPointerException. Any raw value other than
            // the three listed gives an empty string.
            switch (this.trustMode) {
                case "cos":
                    return TRUST_MODE_COS;
                case "dscp":
                    return TRUST_MODE_DSCP;
                case "cos+dscp":
                    return TRUST_MODE_COS_DSCP;
            }
            return "";
        }

        /**
         * Reverses getDisplayTrustMode, with defaults. Null or the CoS label gives "cos", and the
         * DSCP label gives "dscp". Every other string falls through to "cos+dscp", so "DSCP" maps
         * to "dscp" while "xyz" maps to "cos+dscp".
         */
        public static String convertTrustDisplayToRawData(String display) {
            if (display != null && !display.equals(TRUST_MODE_COS)) {
                if (display.equals(TRUST_MODE_DSCP)) return "dscp";
                return "cos+dscp";
            }
            return "cos";
        }

        public String getDisplaySchedulingMethod() {
            switch (this.schedulingMethod) {
                case "wrr":
                    return SCHEDULING_METHOD_WRR;
                case "strict_priority":
                    return SCHEDULING_METHOD_SP;
            }
            return "";
        }

        /**
         * Null or the strict-priority label gives "strict_priority". Any other string becomes
         * "wrr", not only the WRR label.
         */
        public static String convertSchedulingDisplayToRawData(String display) {
            if (display != null && !display.equals(SCHEDULING_METHOD_SP))
                return "wrr";
            return "strict_priority";
        }

        /**
         * The display getters return these labels and the converters compare against them with
         * equals, so editing one label changes both directions.
         */
        public static final String TRUST_MODE_COS = "802.1p (CoS)";
        public static final String TRUST_MODE_DSCP = "DSCP";
        public static final String TRUST_MODE_COS_DSCP = "CoS+DSCP";

        public static final String SCHEDULING_METHOD_WRR = "WRR";
        public static final String SCHEDULING_METHOD_SP = "Strict Priority";
    }

    public static class Ouis {
        public String address = null;

        public String description = null;

    }

    public static class VoiceVLAN {
        public VoiceVLAN() {
        }

        public VoiceVLAN(VoiceVLAN vlan) {
            this.isEnable = vlan.isEnable;
            this.vlanId = vlan.vlanId;
            this.qosPriority = vlan.qosPriority;
            this.mode = vlan.mode;
            // The source's ouisList must be non-null; the new list shares its Ouis entries with
            // the source.
            this.ouisList = new ArrayList<>(vlan.ouisList);
        }

        @SerializedName("is_enable")
        public Boolean isEnable;

        @SerializedName("vlan_id")
        public Integer vlanId = null;

        @SerializedName("qos_priority")
        public String qosPriority;

        public String mode;

        @SerializedName("ouis")
        public List<Ouis> ouisList = null;

        public static String convertModeToRawData(String display) {
            // A null display string throws NullPointerException in the switch. An unrecognised
            // label gives an empty string rather than an error.
            switch (display) {
                case MODE_AUTO:
                    return "auto";
                case MODE_OUI:
                    return "oui";
            }
            return "";
        }

        /**
         * Maps each label to its two-letter code, for example "5 (VO)" to "vo". Null throws
         * NullPointerException and an unknown label gives an empty string.
         */
        public static String convertQosPriorityToRawData(String display) {
            switch (display) {
                case QOS_PRIORITY_0_BK:
                    return "bk";
                case QOS_PRIORITY_1_BE:
                    return "be";
                case QOS_PRIORITY_2_EE:
                    return "ee";
                case QOS_PRIORITY_3_CA:
                    return "ca";
                case QOS_PRIORITY_4_VI:
                    return "vi";
                case QOS_PRIORITY_5_VO:
                    return "vo";
                case QOS_PRIORITY_6_IC:
                    return "ic";
                case QOS_PRIORITY_7_NC:
                    return "nc";
            }
            return "";
        }

        public String getDisplayQosPriority() {
            // Reverses convertQosPriorityToRawData over the same eight codes. A null qosPriority
            // throws NullPointerException and an unknown code gives an empty string.
            switch (this.qosPriority) {
                case "bk":
                    return QOS_PRIORITY_0_BK;
                case "be":
                    return QOS_PRIORITY_1_BE;
                case "ee":
                    return QOS_PRIORITY_2_EE;
                case "ca":
                    return QOS_PRIORITY_3_CA;
                case "vi":
                    return QOS_PRIORITY_4_VI;
                case "vo":
                    return QOS_PRIORITY_5_VO;
                case "ic":
                    return QOS_PRIORITY_6_IC;
                case "nc":
                    return QOS_PRIORITY_7_NC;
            }
            return "";
        }

        public String getDisplayMode() {
            // Reverses convertModeToRawData. A null mode throws NullPointerException and any other
            // value gives an empty string.
            switch (this.mode) {
                case "auto":
                    return MODE_AUTO;
                case "oui":
                    return MODE_OUI;
            }
            return "";
        }

        /**
         * The leading digit of each label runs from 0 to 7, and the codes in the converters follow
         * the same order.
         */
        public static final String QOS_PRIORITY_0_BK = "0 (BK)";
        public static final String QOS_PRIORITY_1_BE = "1 (BE)";
        public static final String QOS_PRIORITY_2_EE = "2 (EE)";
        public static final String QOS_PRIORITY_3_CA = "3 (CA)";
        public static final String QOS_PRIORITY_4_VI = "4 (VI)";
        public static final String QOS_PRIORITY_5_VO = "5 (VO)";
        public static final String QOS_PRIORITY_6_IC = "6 (IC)";
        public static final String QOS_PRIORITY_7_NC = "7 (NC)";

        public static final String MODE_AUTO = "Auto";
        public static final String MODE_OUI = "OUI";
    }

    public static class VLAN {
        /**
         * Takes a VoiceVLAN rather than a VLAN and stores a copy, so the caller's object is not
         * shared.
         */
        public VLAN(VoiceVLAN voiceVLAN) {
            this.voiceVLAN = new VoiceVLAN(voiceVLAN);
        }

        @SerializedName("voice")
        public VoiceVLAN voiceVLAN;

    }

    public static class LLDP {
        public LLDP() {
        }

        public LLDP(Boolean isEnable) {
            this.isEnable = isEnable;
        }

        @SerializedName("is_enable")
        public Boolean isEnable = null;
    }

    public static class SpanningTree {
        public SpanningTree() {
        }

        public SpanningTree(Boolean isEnable, String protocol, Integer bridgePriority) {
            this.isEnable = isEnable;
            this.protocol = protocol;
            this.bridgePriority = bridgePriority;
        }

        public SpanningTree(SpanningTree spanningTree) {
            this.isEnable = spanningTree.isEnable;
            this.protocol = spanningTree.protocol;
            this.bridgePriority = spanningTree.bridgePriority;
        }

        @SerializedName("is_enable")
        public Boolean isEnable = null;

        public String protocol = null;

        @SerializedName("bridge_priority")
        public Integer bridgePriority = null;

        /**
         * A missing priority shows as "0" instead of "null".
         */
        public String getDisplayBridgePriority() {
            if (this.bridgePriority == null) return "0";
            return String.valueOf(this.bridgePriority);
        }

        public String getDisplayProtocol() {
            // Unlike the other display getters, this one checks for null first, so an unset
            // protocol shows as an empty string.
            if (this.protocol == null) return "";
            switch (this.protocol) {
                case "rstp":
                    return PROTOCOL_RSTP;
                case "mstp":
                    return PROTOCOL_MSTP;
            }
            return "";
        }

        /**
         * Matches with contains rather than equals. Null or any string containing the full RSTP
         * label gives "rstp". Everything else, including the MSTP label, gives "mstp".
         */
        public static String convertDisplayToRawData(String display) {
            if (display != null && !display.contains(PROTOCOL_RSTP))
                return "mstp";
            return "rstp";
        }

        public static final String PROTOCOL_RSTP = "Rapid Spanning Tree Protocol (RSTP)";
        public static final String PROTOCOL_MSTP = "Multiple Spanning Tree Protocol (MSTP)";
    }

    public SwitchSetting() {
    }

    /**
     * Copies each section through its own constructor. Every section of the source, and every list
     * those constructors copy, must be non-null, or NullPointerException is thrown. LLDP is
     * rebuilt from its flag alone, and VLAN from its voice VLAN alone.
     */
    public SwitchSetting(SwitchSetting switchSetting) {
        this.spanningTree = new SpanningTree(switchSetting.spanningTree);
        this.lldp = new LLDP(switchSetting.lldp.isEnable);
        this.vlan = new VLAN(switchSetting.vlan.voiceVLAN);
        this.qoS = new QoS(switchSetting.qoS);
        this.igmp = new IGMP(switchSetting.igmp);
        this.jumbo = new Jumbo(switchSetting.jumbo);
    }

    @SerializedName("spanning_tree_protocol")
    public SpanningTree spanningTree = null;

    @SerializedName("lldp")
    public LLDP lldp = null;

    @SerializedName("vlan")
    public VLAN vlan = null;

    @SerializedName("qos")
    public QoS qoS = null;

    /**
     * The JSON key differs from the field name here, as it does for spanning_tree_protocol and
     * jumbo_frames.
     */
    @SerializedName("igmp_snooping")
    public IGMP igmp = null;

    @SerializedName("jumbo_frames")
    public Jumbo jumbo = null;

}
