/*
 * Request body that turns two-step verification on or off and carries the OTP code passed to the
 * constructor.
 */
package com.lorsara.util.pelvato.model;

@SuppressWarnings("unused")
public class TfaConfig {
    public TfaConfig(boolean is_enable, String otp_code) {
        this.is_enable = is_enable;
        this.otp_code = otp_code;
    }

    /** enable or disable */
    public boolean is_enable;

    /** OTP code */
    public String otp_code;

}
