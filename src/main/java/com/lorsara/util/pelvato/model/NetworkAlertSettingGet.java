/*
 * Models alert settings for three device kinds: AP, switch and gateway. Each is a subclass of
 * AlertSetting that adds its own flags to the shared config-changed, offline and severity
 * settings. The wrapper holds all three under Gson keys, but each constructor fills only one of
 * them. The copy constructors build new objects for the offline and severity settings.
 * GatewayAlertSettingPost turns a gateway setting into its outgoing form by replacing the
 * tracked-client objects with a plain list of MAC strings.
 */
package com.lorsara.util.pelvato.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class NetworkAlertSettingGet extends Empty {
    @SerializedName("ap_alert")
    public ApAlertSetting apSetting = null;
    @SerializedName("switch_alert")
    public SwitchAlertSetting switchSetting = null;
    @SerializedName("gateway_alert")
    public GatewayAlertSetting gatewaySetting = null;

    /**
     * Pick the constructor that matches the device kind; the other two setting fields stay null.
     */
    public NetworkAlertSettingGet(ApAlertSetting apSetting) {
        this.apSetting = apSetting;
    }

    public NetworkAlertSettingGet(GatewayAlertSetting gatewaySetting) {
        this.gatewaySetting = gatewaySetting;
    }

    public NetworkAlertSettingGet(SwitchAlertSetting switchSetting) {
        this.switchSetting = switchSetting;
    }

    /**
     * Outgoing gateway setting with the same JSON keys as GatewayAlertSetting, except that
     * tracked_clients holds MAC strings instead of name-and-MAC objects.
     */
    public static class GatewayAlertSettingPost extends AlertSetting {
        @SerializedName("is_primary_wan_status_changed")
        public Boolean isPrimaryWanStatusChanged;
        @SerializedName("is_dhcp_pool_exhausted")
        public Boolean isDhcpPoolExhausted;
        @SerializedName("is_client_tracker")
        public Boolean isClientTracker;
        @SerializedName("is_vpn_status_changed")
        public Boolean isVpnStatusChanged;
        @SerializedName("tracked_clients")
        public List<String> trackedClients;

        /**
         * Leaves every field null, including those inherited from AlertSetting.
         */
        public GatewayAlertSettingPost() {
        }

        public GatewayAlertSettingPost(GatewayAlertSetting gatewayAlertSetting) {
            // super copies the config-changed, offline and severity settings, so the source and
            // its offlineSetting must be non-null.
            super(gatewayAlertSetting);
            this.isPrimaryWanStatusChanged = gatewayAlertSetting.isPrimaryWanStatusChanged;
            this.isDhcpPoolExhausted = gatewayAlertSetting.isDhcpPoolExhausted;
            this.isConfigChanged = gatewayAlertSetting.isConfigChanged;
            this.isClientTracker = gatewayAlertSetting.isClientTracker;
            this.isVpnStatusChanged = gatewayAlertSetting.isVpnStatusChanged;
            // Client names are dropped here; only the MACs go out.
            this.trackedClients = getTrackedClient(gatewayAlertSetting.trackedClients);
        }

        /**
         * Maps each client to its mac in list order, keeping duplicates and null MACs. A null
         * input returns null, not an empty list, while an empty input gives an empty list.
         * Example: [{name A, mac m1}, {name B, mac m2}] yields [m1, m2].
         */
        public static List<String> getTrackedClient(List<TrackedClient> clients) {
            List<String> macList = null;
            if (clients != null) {
                macList = new ArrayList<>();
                for (TrackedClient client : clients) {
                    macList.add(client.mac);
                }
            }
            return macList;
        }
    }

    /**
     * Gateway setting as received, with each tracked client carrying both a name and a MAC.
     */
    public static class GatewayAlertSetting extends AlertSetting {
        @SerializedName("is_primary_wan_status_changed")
        public Boolean isPrimaryWanStatusChanged;
        @SerializedName("is_dhcp_pool_exhausted")
        public Boolean isDhcpPoolExhausted;
        @SerializedName("is_client_tracker")
        public Boolean isClientTracker;
        @SerializedName("is_vpn_status_changed")
        public Boolean isVpnStatusChanged;
        @SerializedName("tracked_clients")
        public List<TrackedClient> trackedClients;

        public GatewayAlertSetting(GatewayAlertSetting gatewayAlertSetting) {
            super(gatewayAlertSetting);
            this.isPrimaryWanStatusChanged = gatewayAlertSetting.isPrimaryWanStatusChanged;
            this.isDhcpPoolExhausted = gatewayAlertSetting.isDhcpPoolExhausted;
            this.isConfigChanged = gatewayAlertSetting.isConfigChanged;
            this.isClientTracker = gatewayAlertSetting.isClientTracker;
            this.isVpnStatusChanged = gatewayAlertSetting.isVpnStatusChanged;
            // Copies the list, so adding or removing clients on the copy leaves the source list
            // alone. The TrackedClient objects inside are shared, though, so editing one changes
            // both.
            this.trackedClients = (gatewayAlertSetting.trackedClients == null) ? null : new ArrayList<>(gatewayAlertSetting.trackedClients);
        }

        public GatewayAlertSetting() {
        }
    }

    /**
     * Switch alerts add flags for link, STP-port and LBD-port status changes.
     */
    public static class SwitchAlertSetting extends AlertSetting {
        @SerializedName("is_link_status_changed")
        public Boolean isLinkStatusChanged;
        @SerializedName("is_stp_port_status_changed")
        public Boolean isSTPPortStatusChanged;
        @SerializedName("is_lbd_port_status_changed")
        public Boolean isLBDPortStatusChanged;

        /**
         * Boolean flags are boxed, so a null flag in the source stays null in the copy.
         */
        public SwitchAlertSetting(SwitchAlertSetting switchAlertSetting) {
            super(switchAlertSetting);
            this.isLinkStatusChanged = switchAlertSetting.isLinkStatusChanged;
            this.isSTPPortStatusChanged = switchAlertSetting.isSTPPortStatusChanged;
            this.isLBDPortStatusChanged = switchAlertSetting.isLBDPortStatusChanged;
        }

        public SwitchAlertSetting() {
        }

    }

    /**
     * AP alerts add flags for suspicious SSIDs, evil twins, malicious attacks and RF jamming.
     */
    public static class ApAlertSetting extends AlertSetting {
        @SerializedName("is_suspicious_ssids_detected")
        public Boolean isSuspiciousSsidsDetected;
        @SerializedName("is_evil_twins_detected")
        public Boolean isEvilTwinsDetected;
        @SerializedName("is_malicious_attacks_detected")
        public Boolean isMaliciousAttacksDetected;
        @SerializedName("is_rf_jamming_detected")
        public Boolean isRfJammingDetected;

        public ApAlertSetting(ApAlertSetting apAlertSetting) {
            super(apAlertSetting);
            this.isSuspiciousSsidsDetected = apAlertSetting.isSuspiciousSsidsDetected;
            this.isEvilTwinsDetected = apAlertSetting.isEvilTwinsDetected;
            this.isMaliciousAttacksDetected = apAlertSetting.isMaliciousAttacksDetected;
            this.isRfJammingDetected = apAlertSetting.isRfJammingDetected;
        }

        public ApAlertSetting() {
        }
    }

    /**
     * Shared base whose three fields the subclasses' copy constructors reach through super.
     */
    public static class AlertSetting {
        @SerializedName("is_config_changed")
        public Boolean isConfigChanged;
        @SerializedName("offline_setting")
        public OfflineSetting offlineSetting;
        @SerializedName("severity_setting")
        public SeveritySetting severitySetting;

        /**
         * offlineSetting is read without a null check, so the source must carry one, while a null
         * severitySetting is carried over as null. Both are rebuilt as new objects, so later edits
         * to the copy's nested settings do not reach the source.
         */
        public AlertSetting(AlertSetting alertSetting) {
            this.isConfigChanged = alertSetting.isConfigChanged;
            this.offlineSetting = new OfflineSetting(alertSetting.offlineSetting.isEnable, alertSetting.offlineSetting.minutes);
            this.severitySetting = (alertSetting.severitySetting == null) ? null : new SeveritySetting(alertSetting.severitySetting.isEnable, alertSetting.severitySetting.severity);
        }

        public AlertSetting() {
        }
    }

    public static class SeveritySetting {
        @SerializedName("is_enable")
        public Boolean isEnable;
        public String severity;

        public SeveritySetting(Boolean isEnable, String severity) {
            this.isEnable = isEnable;
            this.severity = severity;
        }
    }

    /**
     * Offline alert toggle plus a minute count, copied field by field in AlertSetting's copy
     * constructor.
     */
    public static class OfflineSetting {
        @SerializedName("is_enable")
        public Boolean isEnable;
        @SerializedName("minutes")
        public Integer minutes;

        public OfflineSetting(Boolean isEnable, Integer minutes) {
            this.isEnable = isEnable;
            this.minutes = minutes;
        }
    }

    /**
     * A name-and-MAC pair; GatewayAlertSettingPost.getTrackedClient keeps only mac.
     */
    public static class TrackedClient {
        @SerializedName("name")
        public String name;
        @SerializedName("mac")
        public String mac;

        public TrackedClient(String name, String mac) {
            this.name = name;
            this.mac = mac;
        }

        public TrackedClient() {
        }
    }
}
