// Stand-in for com.github.andriydruk:dnssd's BaseListener (served by no registry).
package com.github.druk.dnssd;

/**
 * Told when an operation fails, with a DNS-SD error code such as {@link DNSSD#NO_SUCH_NAME}.
 */
public interface BaseListener {
    void operationFailed(DNSSDService service, int errorCode);
}
