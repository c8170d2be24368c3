/*
 * Keeps a fixed reference to a DashboardPanel and acts as its TopnCallback.
 */
package app.ui;

public class ListenerBinder implements DashboardPanel.TopnCallback {
    public final DashboardPanel panel;

    public ListenerBinder(DashboardPanel panel) {
        this.panel = panel;
    }
}
