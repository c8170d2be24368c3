package app.solvoto;

import my.util.PortDataHandler;

/**
 * Read-only view of a host entry: alias, host, port and its PortDataHandler.
 */
public interface HostInfo2 {
    String getAlias();

    String getHost();

    PortDataHandler getPortDataHandler();

    int getPort();
}
