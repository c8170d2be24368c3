/*
 * Groups notifications by organisation: each OrgSummary carries id, name, read and unread counts
 * and its NotificationLog list, all starting null.
 */
package com.lorsara.util.pelvato.model;

import java.util.List;

public class NotificationSummary extends Empty {
    public List<OrgSummary> orgs = null;

    public static class OrgSummary{
        public String id = null;
        public String name = null;
        public Integer unread_count = null;
        public Integer read_count = null;
        public List<NotificationList.NotificationLog> notifications = null;
    }
}
