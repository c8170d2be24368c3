/*
 * Holds the result code, message and list of backup codes that a two-step verification response
 * deserializes into.
 */
package com.lorsara.util.pelvato.model;

import java.util.List;

@SuppressWarnings("unused")
public class TfaBackupCodes extends Empty {

    public Integer code;

    /** Message */
    public String message;

    /** Backup codes */
    public List<String> backup_codes;

}
