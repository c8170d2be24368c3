/*
 * Exposes a host's alias, host string, port and port data handler.
 */
package app.solvoto;

import my.util.PortDataHandler;

public interface HostInfoProvider {
    String getAlias();

    String getHost();

    PortDataHandler getPortDataHandler();

    int getPort();
}
