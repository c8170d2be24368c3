package app.ssid;

import com.lorsara.util.pelvato.model.SsidDetails;

/**
 * Operations a host gives an SSID editor: refresh, validate and save, showing details and discarding edits.
 */
public interface SsidEditorCallbacks {
    void onRefresh();

    boolean isSelectionValid();

    void showDetails(SsidDetails details);

    void reset();
}
