// Stand-in for com.github.andriydruk:dnssd's ResolveListener (served by no registry).
package com.github.druk.dnssd;

import java.util.Map;

/**
 * Told a service's host name, port and TXT record.
 */
public interface ResolveListener extends BaseListener {
    void serviceResolved(DNSSDService resolver, int flags, int ifIndex, String fullName, String hostName, int port, Map<String, String> txtRecord);
}
