// Stand-in for com.github.andriydruk:dnssd's DNSSDEmbedded (served by no registry).
package com.github.druk.dnssd;

import android.content.Context;

/**
 * The DNSSD that runs in the app itself; see {@link DNSSD} for where its services come from.
 */
public class DNSSDEmbedded extends DNSSD {
    public DNSSDEmbedded(Context context) {
    }

    /**
     * Stops the embedded responder; the stand-in runs none, so there is nothing to stop.
     */
    public static void nativeExit() {
    }
}
