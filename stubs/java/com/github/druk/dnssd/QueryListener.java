// Stand-in for com.github.andriydruk:dnssd's QueryListener (served by no registry).
package com.github.druk.dnssd;

/**
 * Told each answer to a record query; for A and AAAA the data are the address bytes.
 */
public interface QueryListener extends BaseListener {
    void queryAnswered(DNSSDService query, int flags, int ifIndex, String fullName, int rrtype, int rrclass, byte[] rdata, int ttl);
}
