/*
 * Looks up an access point whose network name contains a target string, in a full-screen dialog
 * that back presses and outside taps cannot cancel. show switches to the loading state and
 * schedules the lookup runnable on a Handler after two seconds. Each run reads the latest scan
 * results and then does one of three things: shows a message decoded from the matched name,
 * re-posts itself, or reports that no problem was found once the retries run out. The negative
 * button stops the pending lookup and closes. The positive button appears only with a result and
 * just closes.
 */
package my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melberel.pelvato.R;

import java.util.List;

public class APDetectionDialog {
    /**
     * Number of re-posts after the first attempt, so up to six lookups about two seconds apart.
     */
    private static final int RETRY = 5;
    private static final String LOADING = "Detecting problems";

    private Dialog mDialog;
    private TextView tvTitle;
    private TextView tvMessage;
    private ProgressBar progressBar;
    private TextView tvPositive;
    private TextView tvNegative;

    private WifiManager wifiManager;
    private String mTargetSSID;
    private Handler mFindingHandler;
    private Runnable mFindingRunnable;
    /**
     * Remaining retries, counted down by the runnable and reset on each show.
     */
    private int mFindingRetry;

    public APDetectionDialog(Context context, String title, String targetSSID) {
        mTargetSSID = targetSSID;

        mDialog = new Dialog(context, R.style.RegularDialogActivity);
        mDialog.setContentView(R.layout.dialog_ap_detection);
        tvTitle = mDialog.findViewById(R.id.tv_title);
        tvMessage = mDialog.findViewById(R.id.tv_message);
        progressBar = mDialog.findViewById(R.id.pb);
        tvPositive = mDialog.findViewById(R.id.tv_positive);
        tvNegative = mDialog.findViewById(R.id.tv_negative);

        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);

        tvTitle.setText(title);
        tvPositive.setOnClickListener(view -> close());
        tvNegative.setOnClickListener(view -> {
            // The pending runnable is removed first so no lookup fires after the dialog has closed
            // and tries to update its views.
            mFindingHandler.removeCallbacks(mFindingRunnable);
            close();
        });

        try {
            Window window = mDialog.getWindow();
            if (null == window) {
                throw new NullPointerException();
            }

            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        initValues();
    }

    private void initValues() {
        // The runnable only reads the results the system already holds; nothing here starts a
        // scan.
        wifiManager = (WifiManager) mDialog.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // The no-argument Handler binds to the calling thread's Looper, so the dialog must be
        // built on a thread that has one, normally the main thread, where the runnable also
        // updates views.
        mFindingHandler = new Handler();
        mFindingRunnable = () -> {
            boolean found = false;
            List<ScanResult> results = wifiManager.getScanResults();
            String name = "";
            for (ScanResult result : results) {
                // Only the scanned name is lowercased before the substring test; the target is
                // used as given, and the first matching result wins.
                if (result.SSID != null && result.SSID.toLowerCase().contains(mTargetSSID)) {
                    found = true;
                    name = result.SSID;
                    break;
                }
            }

            // Drops any other queued copy so at most one lookup stays pending.
            mFindingHandler.removeCallbacks(mFindingRunnable);
            if (found) { // FOUND TARGET SSID
                setResultUI(getSSIDErrorMessage(name));
            } else {
                // Post-decrement: with RETRY 5, runs that see 5, 4, 3, 2 and 1 re-post, and the
                // run that sees 0 shows the not-found result, leaving the counter at -1.
                if (mFindingRetry-- > 0) {
                    mFindingHandler.postDelayed(mFindingRunnable, 2 * 1000);
                } else {
                    setResultUI("Problem is not found");
                }
            }
        };
    }

    public void show() {
        setLoadingUI();

        mDialog.show();

        // Reset before posting so each show gets the full retry budget.
        mFindingRetry = RETRY;
        mFindingHandler.postDelayed(mFindingRunnable, 2 * 1000);
    }

    public void close() {
        mDialog.dismiss();
    }

    // UI
    private void setLoadingUI() {
        tvPositive.setVisibility(View.INVISIBLE);
        tvMessage.setText(LOADING);
        progressBar.setVisibility(View.VISIBLE);
        tvNegative.setVisibility(View.VISIBLE);
    }

    private void setResultUI(String message) {
        progressBar.setVisibility(View.GONE);
        tvNegative.setVisibility(View.INVISIBLE);
        tvMessage.setText(message);
        tvPositive.setVisibility(View.VISIBLE);
    }

    private String getSSIDErrorMessage(String SSID) {
        if (SSID.contains("Initializing")) {
            return "AP is in booting up sequence";
        } else if (SSID.contains("No_Eth")) {
            return "AP does not have Ethernet connection";
        } else if (SSID.contains("No_IP")) {
            return "AP does not get IP address from DHCP server";
        } else if (SSID.contains("IP_Conflict")) {
            return "AP’s IP address conflict with other device’s IP in same network";
        } else if (SSID.contains("Gateway_ERR")) {
            return "AP is unable to connect to its default gateway";
        } else if (SSID.contains("Proxy_ERR")) {
            return "AP could not access Internet through HTTP/HTTPS proxy";
        } else if (SSID.contains("DNS_ERR")) {
            return "AP could not resolve the domain name from DNS server";
        } else if (SSID.contains("Cloud_ERR")) {
            return "Every thing works fine, but it’s not able to connect to cloud server";
        } else if (SSID.contains("No_Cloud_Configure")) {
            return "AP’s S/N has not been added to any network";
        } else if (SSID.contains("Cloud_Configured")) {
            return "Every thing works fine";
        } else {
            // A name with none of the status words yields a message only when it is ten characters
            // long; any other length falls through to an empty message, which blanks the text.
            if (SSID.length() == 10) {
                return "An AP has never connected to the MelbeRel cloud or has been factory reset";
            }
        }

        return "";
    }
}
