// Stand-in for com.github.andriydruk:dnssd's BrowseListener (served by no registry).
package com.github.druk.dnssd;

/**
 * Told of each service of the browsed type that is found or lost.
 */
public interface BrowseListener extends BaseListener {
    void serviceFound(DNSSDService browser, int flags, int ifIndex, String serviceName, String regType, String domain);

    void serviceLost(DNSSDService browser, int flags, int ifIndex, String serviceName, String regType, String domain);
}
