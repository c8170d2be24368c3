// Stand-in for com.github.andriydruk:dnssd's DNSSDService (served by no registry).
package com.github.druk.dnssd;

/**
 * A running browse, resolve or query; stop() ends it, and its listener hears nothing more.
 */
public interface DNSSDService {
    void stop();
}
