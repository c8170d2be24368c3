package com.lorsara.util.pelvato.model;

import java.util.List;

/**
 * The boxed is_enable stays null when unset, which differs from false.
 */
@SuppressWarnings("unused")
public class TfaProfile extends Empty {

    /** Flag of 2 step verification */
    public Boolean is_enable;

    /** QR code image url */
    public String qrcode_url;

    /** Backup codes */
    public List<String> backup_codes;

}
