package app.gateway;

/**
 * Supplies the texts a LAN setting shows and reports whether its input is valid.
 */
public interface LanSettingView {
    void showResult(int level, LanSettingResult success);

    String getHint();

    String getHvId();

    String getSubtitle();

    boolean isValid();
}
