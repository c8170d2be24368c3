/*
 * Declares what an SSID detail listener must supply: toggling the save control and loading state,
 * receiving updated SSID details, reporting save visibility, refreshing, and answering two role
 * checks.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import com.lorsara.util.pelvato.model.SsidDetails;

public interface OnSSIDListener {
    void showSave(boolean isShow);
    void showLoading(boolean isLoading);
    void updateSSIDData(SsidDetails ssidDetail);
    boolean isSaveVisibility();
    void refresh();

    boolean isOrgAdmin();
    boolean isProfessional();
}
