/*
 * Request body for updating an organization. Each constructor fills one group of fields and leaves
 * the rest null.
 */
package com.lorsara.util.pelvato.model;

@SuppressWarnings("unused")
public class UpdateOrg {
    public String name = null;

    public String description = null;

    public String country = null;

    public String time_zone = null;

    public Boolean is_melberel_remote_support = null;

    public Boolean is_tfa_enable = null;

    public String ap_license_mode = null;
    public String switch_license_mode = null;
    public String gateway_license_mode = null;

    public UpdateOrg() {

    }

    /**
     * Stores the mode in the field for the chosen device type and clears the other two. When type
     * is Switch, the parameter named ap_license_mode ends up in switch_license_mode. A null type
     * throws NullPointerException in the switch.
     */
    public UpdateOrg(LicenseType type, String ap_license_mode) {
        switch (type) {
            case AP:
                this.ap_license_mode = ap_license_mode;
                this.switch_license_mode = null;
                this.gateway_license_mode = null;
                break;
            case Switch:
                this.ap_license_mode = null;
                this.switch_license_mode = ap_license_mode;
                this.gateway_license_mode = null;
                break;
            case Gateway:
                this.ap_license_mode = null;
                this.switch_license_mode = null;
                this.gateway_license_mode = ap_license_mode;
                break;

        }
    }

    public UpdateOrg(String name, String country, String timezone) {
        this.name = name;
        this.country = country;
        this.time_zone = timezone;
    }

    public UpdateOrg(Boolean is_tfa_enable) {
        this.is_tfa_enable = is_tfa_enable;
    }

    /**
     * Selects which of the three license-mode fields the constructor above fills.
     */
    public enum LicenseType {
        AP,
        Switch,
        Gateway
    }
}
