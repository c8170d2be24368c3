package app.ssid;

import com.lorsara.util.pelvato.model.SsidDetails;

/**
 * Operations an SSID detail screen exposes: loading, saving, state checks, reloading and the
 * unsaved-edits flag.
 */
public interface SsidDetailView {
    void setLoading(boolean loading);

    void saveDetails(SsidDetails details);

    boolean isOrgNetworkAdmin();

    boolean hasUnsavedEdits();

    boolean isChecked();

    void reloadAsUpdated();

    void setUnsavedEdits(boolean unsaved);
}
