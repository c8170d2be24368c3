package app.ssid;

import com.lorsara.util.pelvato.model.SsidDetails;

/**
 * Operations a host gives an SSID editor: refresh, change check, showing details and closing.
 */
public interface SsidEditorCallbacks {
    void onRefresh();

    boolean hasChanges();

    void showDetails(SsidDetails details);

    void close();
}
