/*
 * Gson model for a page of device event logs. Each log holds event metadata and a data block
 * naming the organization, hierarchy view, network, device and client it concerns. The list
 * constructor starts with a total of 0 and an empty list, while the nested log and data types
 * leave every field null.
 */
package com.lorsara.util.pelvato.model;

import java.util.ArrayList;
import java.util.List;

public class DeviceLogList extends Empty {

    public Integer total;
    public List<DeviceLog> logs;

    public static class DeviceLog {

        public String id;
        public String category;
        public String event;
        public String priority;
        public String source;
        public String sub_type;
        public String version;
        /**
         * A boxed Long, so an absent date stays null rather than 0.
         */
        public Long date;
        public String notification_title;
        public String notification_description;
        public DeviceLogData data;
        public DeviceLog(){}
    }

    public static class DeviceLogData {

        public String org_name;
        public String org_id;
        public String hierarchy_view_name;
        public String hierarchy_view_id;
        public String network_name;
        public String network_id;
        public String operator_name;
        public String operator;
        public String ssid_profile_name;
        public String device_name;
        public String device_id;
        public String mac;
        public String device_type;
        public String serial_number;
        public String ssid_id;
        public String model;
        public String client_mac;
        public String client_name;
        public String radio;
        public String aid;
        public DeviceLogData(){}
    }

    /**
     * Gives total and logs non-null starting values, so a response missing those keys can still be
     * iterated and counted.
     */
    public DeviceLogList()
    {
        total = 0;
        logs = new ArrayList<>();
    }
}
