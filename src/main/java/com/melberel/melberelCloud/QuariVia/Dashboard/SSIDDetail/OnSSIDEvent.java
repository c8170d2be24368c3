/*
 * Declares the SSID detail events: update with new details, check the keyboard, report whether
 * saving applies, and discard changes.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import com.lorsara.util.pelvato.model.SsidDetails;

public interface OnSSIDEvent {
    void updateSSID(SsidDetails ssidDetails);
    void checkKeyboard();
    boolean checkSave();
    void discardChange();
}
