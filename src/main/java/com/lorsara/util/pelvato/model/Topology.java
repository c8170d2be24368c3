/*
 * Describes one node of a network topology: its id, name, type, optional parent and nested address
 * information. The IP getters walk the nested information objects and return null when any link in
 * the chain is missing. hasParent treats a parent whose id is "internet" as no parent.
 */
package com.lorsara.util.pelvato.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Topology {

    /**
     * The nested classes are non-static, so each instance keeps a reference to an enclosing
     * Topology.
     */
    public class ManagementInterface {

        public String ip;

    }

    public class System {

        @SerializedName("management_interface")
        public ManagementInterface managementInterface;

    }

    public class Lan {

        public String ip;

    }

    public class TopologyInformation {

        @SerializedName("wan_ip")
        public String wanIp;

        public Lan lan;

        public System system;

    }

    public class TopologyParent {

        public String id;

    }

    public String id;

    public String name;

    public String type;

    public TopologyParent parent;

    public TopologyInformation information;

    public boolean hasParent() {
        // A missing parent or a parent id of "internet" both count as having no parent, while
        // getParentId still returns "internet" in the second case.
        return parent != null && !"internet".equals(parent.id);
    }

    public String getIP() {
        // Any exception, such as the NullPointerException from a missing information, system or
        // managementInterface, turns into null.
        try {
            return this.information.system.managementInterface.ip;
        } catch (Exception e) {
            return null;
        }
    }

    public String getLanIP() {
        try {
            return this.information.lan.ip;
        } catch (Exception e) {
            return null;
        }
    }

    public String getWanIP() {
        try {
            return this.information.wanIp;
        } catch (Exception e) {
            return null;
        }
    }

    public String getParentId() {
        if (this.parent == null) return null;
        return this.parent.id;
    }

}
