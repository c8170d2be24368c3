package common;

import kotlin.ResultKt;

/**
 * Byte counts for the port traffic rate, and the result check that the suspend steps of the
 * traffic fetches run on each resumed value.
 */
public final class TrafficRateCalculator {
    private TrafficRateCalculator() {
    }

    /** Received plus transmitted bytes of one sample. */
    public static long totalBytes(long rx, long tx) {
        return rx + tx;
    }

    /** Rethrows the failure that a resumed coroutine step carries, if any. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
