package app.gateway;

/**
 * Supplies the texts a LAN setting shows and reports whether the user administers the network.
 */
public interface LanSettingView {
    void showResult(int level, LanSettingResult success);

    String getHint();

    String getHvId();

    String getSubtitle();

    boolean isOrgNetworkAdmin();
}
