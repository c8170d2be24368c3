/*
 * Plain record of an organization's notification state for a login account; its fields are public
 * and read and written directly.
 */
package com.melberel.melberelCloud.NotificationData;

import java.util.Date;

public class OrgNotificationProfile {
    public String org_id;

    public String org_name;

    public int un_read;

    public String login_account;

    public int id;

    public long date;

    public OrgNotificationProfile(){}

    public OrgNotificationProfile(String _org_id, String _org_name, int _un_read, String _login_account){
        this.org_id = _org_id;
        this.org_name = _org_name;
        this.un_read = _un_read;
        this.login_account = _login_account;
        // Stamps the creation time in epoch milliseconds; the no-argument constructor leaves date
        // at 0.
        this.date = new Date().getTime();
    }
}
