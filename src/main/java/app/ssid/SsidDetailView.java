package app.ssid;

import com.lorsara.util.pelvato.model.SsidDetails;

/**
 * Operations an SSID detail screen exposes: loading, binding, state checks, dismissing and band
 * steering.
 */
public interface SsidDetailView {
    void setLoading(boolean loading);

    void bindDetails(SsidDetails details);

    boolean isEnabled();

    boolean isValid();

    boolean isChecked();

    void dismiss();

    void setBandSteeringEnabled(boolean enable);
}
