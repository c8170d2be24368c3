// Stand-in for com.github.andriydruk:dnssd's DNSSDException (served by no registry).
package com.github.druk.dnssd;

/**
 * An operation that cannot start, with its DNS-SD error code.
 */
public class DNSSDException extends Exception {
    private final int errorCode;

    public DNSSDException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
