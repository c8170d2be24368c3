package app.ssid;

/**
 * A page of the PelmeNix pager: it hands its checked items on and keeps its action button and
 * empty view in step with the list.
 */
public interface CaptiveFocusRunnable {
    void refreshSelection();

    void updateEmptyState();
}
