/*
 * Holds a PortDetailView and one port together, typed as a PortOptionDialog.PortOptionCallback.
 */
package app.ui;

import my.util.PortDataHandler;

import app.handlers.PortOptionDialog;

public class PortEntry implements PortOptionDialog.PortOptionCallback {
    public final PortDetailView owner;
    public final PortDataHandler.Port port;

    public PortEntry(PortDetailView view, PortDataHandler.Port port) {
        this.owner = view;
        this.port = port;
    }
}
