/*
 * Models alert settings as objects that Gson can read and write, using the snake_case keys given
 * in the annotations. A NetworkAlertSetting carries either an access-point setting or a switch
 * setting, and the other field stays null. Each setting holds an offline rule (an enable flag and
 * minutes), an optional severity rule and a changed-config flag. Switch settings add flags for
 * link, STP-port and LBD-port changes. The copy constructors build new nested rule objects so that
 * an edited copy does not change its source.
 */
package com.lorsara.util.pelvato.model;

import com.google.gson.annotations.SerializedName;

public class NetworkAlertSetting extends Empty {
    @SerializedName("ap_alert")
    public AlertSetting apSetting = null;

    @SerializedName("switch_alert")
    public SwitchAlertSetting switchSetting = null;

    /**
     * Only the field matching the argument type is set and the other stays null, so with Gson's
     * default of skipping nulls only one of ap_alert or switch_alert is written.
     */
    public NetworkAlertSetting(AlertSetting setting) { apSetting = setting; }
    public NetworkAlertSetting(SwitchAlertSetting setting) { switchSetting = setting; }

    public static class AlertSetting {
        @SerializedName("severity_setting")
        public SeveritySetting severitySetting = null;

        @SerializedName("offline_setting")
        public OfflineSetting offlineSetting = null;

        @SerializedName("is_config_changed")
        public Boolean isConfigChanged = null;
        public AlertSetting(){}
        /**
         * Builds new OfflineSetting and SeveritySetting objects rather than sharing them with src.
         * A null severity rule is carried over as null, but offlineSetting is read directly, so
         * src must have one.
         */
        public AlertSetting(AlertSetting src) {
            isConfigChanged = src.isConfigChanged;
            offlineSetting = new OfflineSetting(src.offlineSetting.isEnable, src.offlineSetting.minutes);
            severitySetting = src.severitySetting == null ? null : new SeveritySetting(src.severitySetting.isEnable, src.severitySetting.severity);
        }
    }

    public static class SwitchAlertSetting extends AlertSetting {
        @SerializedName("is_link_status_changed")
        public Boolean isLinkStatusChanged = null;
        @SerializedName("is_stp_port_status_changed")
        public Boolean isSTPPortStatusChanged = null;
        @SerializedName("is_lbd_port_status_changed")
        public Boolean isLBDPortStatusChanged = null;
        public SwitchAlertSetting(){}
        public SwitchAlertSetting(SwitchAlertSetting src) {
            // The base copy runs first, so the offline and severity rules are already duplicated
            // before the three switch flags are copied.
            super(src);
            isLinkStatusChanged = src.isLinkStatusChanged;
            isSTPPortStatusChanged = src.isSTPPortStatusChanged;
            isLBDPortStatusChanged = src.isLBDPortStatusChanged;
        }
    }

    public static class OfflineSetting {
        @SerializedName("is_enable")
        public Boolean isEnable = null;

        @SerializedName("minutes")
        public Integer minutes = null;

        public OfflineSetting(Boolean enable, Integer min) {
            isEnable = enable;
            minutes = min;
        }
    }

    public static class SeveritySetting {
        @SerializedName("is_enable")
        public Boolean isEnable = null;

        /**
         * This field has no SerializedName annotation, so Gson uses the Java field name "severity"
         * as its key.
         */
        public String severity = null;

        public SeveritySetting(Boolean enable, String pri) {
            isEnable = enable;
            severity = pri;
        }
    }

}
