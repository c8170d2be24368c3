package common;

import android.util.Log;

/**
 * Debug log of a labelled value: log("snapshot: ", text, "QrcodeScanFm") writes "snapshot: "
 * followed by the text under the tag QrcodeScanFm.
 */
public final class NetworkBackupAdapter {
    private NetworkBackupAdapter() {
    }

    public static void log(String label, String value, String tag) {
        Log.d(tag, label + value);
    }
}
