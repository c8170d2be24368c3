/*
 * Notification preferences: an app-notification flag and a digest enable flag defaulting to false,
 * plus network ids and a digest period starting null.
 */
package com.lorsara.util.pelvato.model;

import java.util.List;

public class NotificationSettingProfile extends Empty {
    public Boolean is_app_notification = false;
    public List<String> unsubscription_network_ids = null;
    public EmailDigestSetting email_digest_setting = null;

    public static class EmailDigestSetting{
        public Boolean is_enable = false;
        public String period = null;
    }
}
