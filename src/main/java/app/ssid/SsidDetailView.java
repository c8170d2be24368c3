package app.ssid;

import com.lorsara.util.pelvato.model.SsidDetails;

/**
 * Operations an SSID detail screen exposes: loading, binding, state checks, reloading and the
 * unsaved-edits flag.
 */
public interface SsidDetailView {
    void setLoading(boolean loading);

    void bindDetails(SsidDetails details);

    boolean isOrgNetworkAdmin();

    boolean hasUnsavedEdits();

    boolean isChecked();

    void reloadAsUpdated();

    void setUnsavedEdits(boolean unsaved);
}
