/*
 * Models a page of notifications: a NotificationList carries a count and a list of NotificationLog
 * entries. Each entry holds its own top-level fields plus a nested NotificationData with the
 * organisation, network, device and event details. Every field is public and most start null, so
 * readers must null-check what they read. The long NotificationLog constructor fills both the
 * entry and its NotificationData in one call, copying parameters straight into fields, while the
 * no-argument constructor gives an entry with an empty, non-null NotificationData.
 */
package com.lorsara.util.pelvato.model;

import java.util.List;

public class NotificationList extends Empty {
    /**
     * Set separately from notifications, so nothing here keeps it equal to notifications.size().
     */
    public Integer size = null;
    public List<NotificationLog> notifications = null;

    /**
     * Detail payload of one notification; each field stays null unless a constructor or caller
     * sets it, so an entry can carry only the subset that applies to it.
     */
    public static class NotificationData {
        public String org_name = null;
        public String org_id = null;
        public String hierarchy_view_name = null;
        public String hierarchy_view_id = null;
        public String network_name = null;
        public String network_id = null;
        public String operator_name = null;
        public String operator = null;
        public List<String> network_path = null;
        public String device_name = null;
        public String device_id = null;
        public String mac = null;
        public String model = null;
        public String description = null;
        public String device_type = null;
        public String serial_number = null;
        public String ssid_id = null;
        public String ssid_profile_name = null;
        public String reason = null;
        public String from_firmware_version = null;
        public String to_firmware_version = null;
        public String channel = null;
        public String typeid = null;
        public String jump_to = null;
        public String vlan_id = null;
        public String name = null;
        public String status = null;
        public String port = null;
        public String type = null;
        public Long uptime = null;
        public String client_mac = null;
        public String client_name = null;
        public String radio = null;
        public String aid = null;
    }

    public static class NotificationLog {
        public String id = null;
        public String event = null;
        public NotificationData data = null;
        public Boolean is_read = null;
        public String category = null;
        public Long date = null;
        public String priority = null;
        public String sub_type = null;
        public String source = null;
        public String notification_title = null;
        public String notification_description = null;
        public String app_destination = null;
        public String original_template = null;
        public Long created_time = null;
        public Long modified_time = null;
        /**
         * Unlike its neighbours it has no initializer, but as an object field it still starts
         * null.
         */
        public String login_account;
        /**
         * Creates the NotificationData up front, so code that writes log.data fields straight
         * after construction does not hit a NullPointerException.
         */
        public NotificationLog() {
            this.data = new NotificationData();
        }
        /**
         * Arguments are positional and mostly String, so swapping two of them still compiles;
         * check the order against the assignments below when adding a caller. Not every field is
         * reached: modified_time, and ssid_id, client_mac, client_name, radio and aid in the data
         * block, are left null.
         */
        public NotificationLog(String id, String notificationTitle, String notificationDescription, String category, String event, Long date,
                               Long createdTime, String priority,
                               String subType, String source,
                               String operator, String operatorName,
                               String networkId, String networkName,
                               String mac, String deviceName,
                               String orgId, String orgName,
                               String hierarchyViewId, String hierarchyViewName,
                               String device_id, String model,
                               String description, String serial_number,
                               String device_type, String login_account,
                               String app_destination, String original_template,
                               String vlan_id, String name,
                               List<String> network_path, String port,
                               String status, String type,
                               Long uptime, String ssid_profile_name,
                               Boolean isRead, String reason,
                               String from_firmware_version, String to_firmware_version,
                               String channel, String typeid,
                               String jump_to) {
            this.notification_title = notificationTitle;
            this.notification_description = notificationDescription;
            this.category = category;
            this.event = event;
            this.date = date;
            this.priority = priority;
            this.sub_type = subType;
            // A null isRead becomes false, so a log built here always has a non-null is_read; any
            // other Boolean is kept as given.
            this.is_read = isRead ==null?false:isRead;
            this.created_time = createdTime;
            this.id = id;
            this.login_account = login_account;
            this.source = source;
            this.app_destination = app_destination;
            this.original_template = original_template;

            // A fresh NotificationData per entry, so entries never share a data block;
            // network_path below stores the caller's list reference rather than a copy.
            this.data = new NotificationData();
            this.data.operator_name = operatorName;
            this.data.operator = operator;
            this.data.network_id = networkId;
            this.data.network_name = networkName;
            this.data.mac = mac;
            this.data.device_name = deviceName;
            this.data.org_id = orgId;
            this.data.org_name = orgName;
            this.data.hierarchy_view_id = hierarchyViewId;
            this.data.hierarchy_view_name = hierarchyViewName;
            this.data.device_id = device_id;
            this.data.model = model;
            this.data.description = description;
            this.data.serial_number = serial_number;
            this.data.device_type = device_type;
            this.data.vlan_id = vlan_id;
            this.data.name = name;
            this.data.network_path = network_path;
            this.data.port = port;
            this.data.status = status;
            this.data.type = type;
            this.data.uptime = uptime;
            this.data.ssid_profile_name = ssid_profile_name;
            this.data.reason = reason;
            this.data.to_firmware_version = to_firmware_version;
            this.data.from_firmware_version = from_firmware_version;
            this.data.channel = channel;
            this.data.typeid = typeid;
            this.data.jump_to = jump_to;
        }

    }
}
