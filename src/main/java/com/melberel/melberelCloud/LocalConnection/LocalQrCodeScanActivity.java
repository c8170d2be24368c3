/*
 * Lets the user pick a device for a local connection on a two-page pager (a scan page and a manual
 * entry page), then watches the local network over Bonjour for the device with the given MAC. When
 * that device reports an IPv6 address, it starts LocalConnectionActivity with the device's MAC,
 * IPv4 and IPv6 addresses. The task list, the Wi-Fi connector and the watcher are shared state
 * that releaseConnection tears down exactly once per destroy path: in onStop when finishing,
 * otherwise in onDestroy. Failures go through showErrorDialog, and setInputEnabled switches the
 * manual page between its busy and editable states.
 */
package com.melberel.melberelCloud.LocalConnection;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melberel.pelvato.R;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.ui.FragmentListPagerAdapter;
import app.base.FragmentHostActivity;
import app.dialog.RegularDialog;
import app.click.ManualEntryFragment;
import app.click.ScanFragment;
import app.dashboard.FakeModeToggleClickListener;
import app.dashboard.QrPageChangeListener;
import app.dashboard.QrScanCloseClickListener;
import app.wifi.WifiConnector;

import my.data.BonjourDeviceInfo;
import my.util.BonjourWatcher;
import my.util.EzmAsyncTask;
import my.NonSwipeViewPager;

public class LocalQrCodeScanActivity extends FragmentHostActivity {

    /**
     * Static, so it is shared by every instance in the process; it is cleared the first time an
     * instance finishes while on the scan page, so scanning is paused from onStop only once.
     */
    public static boolean firstVisit = true;
    public final ScanFragment scanFragment = new ScanFragment();
    public final ManualEntryFragment manualFragment = new ManualEntryFragment();
    public NonSwipeViewPager viewPager;
    public TextView nextButton;
    public RegularDialog dialog;
    public RegularDialog errorDialog;
    public WifiConnector connectTask = null;
    public BonjourWatcher watcher = null;
    /**
     * Guarded by synchronizing on the list itself; releaseConnection cancels every entry that is
     * neither finished nor canceled.
     */
    public final List<EzmAsyncTask> tasks = new ArrayList<>();
    public String targetMac = null;
    /**
     * Static and shared by all instances, so removeCallbacksAndMessages(null) in onStop drops
     * callbacks posted by any instance, not only this one.
     */
    public static final Handler mainHandler = new Handler();
    /**
     * With matches(), this accepts six hex pairs separated by colons or dashes, or three
     * dot-separated groups of four hex digits.
     */
    public static final Pattern MAC_PATTERN = Pattern.compile("^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})|([0-9a-fA-F]{4}\\.[0-9a-fA-F]{4}\\.[0-9a-fA-F]{4})$");
    /**
     * A weak reference, so the static field never keeps a finished activity in memory; it is set
     * in onCreate and cleared in onStop.
     */
    public static WeakReference<LocalQrCodeScanActivity> activeInstance = null;
    /**
     * Selects which of the two fixed MAC values onCreate assigns to targetMac.
     */
    public static boolean useTestDevice = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeInstance = new WeakReference<>(this);
        // Window features must be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_local_qr_code_scan);
        nextButton = findViewById(R.id.textview_next);
        viewPager = findViewById(R.id.viewpager);

        nextButton.setVisibility(View.GONE);
        findViewById(R.id.textview_cancel).setOnClickListener(new QrScanCloseClickListener(this, 0));
        nextButton.setOnClickListener(new FakeModeToggleClickListener(this, 0));

        // The static flag alone decides the target MAC; nothing in this activity changes targetMac
        // afterwards.
        targetMac = (useTestDevice) ? "88:DC:96:7E:FC:DE" : "88:DC:96:7E:FD:02";

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(scanFragment);
        fragments.add(manualFragment);

        clearTouchListeners();
        addTouchListener(scanFragment);
        addTouchListener(manualFragment);

        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.beginFakeDrag();
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (2), so both fragments stay created; setInputEnabled
        // touches the manual page's views even while the scan page is showing.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new QrPageChangeListener(this));
    }

    /**
     * onStop also fires when LocalConnectionActivity is started on top, so teardown here happens
     * only when this activity is finishing. Other destroys are handled in onDestroy.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (connectTask != null) {
            if (connectTask.markConnected()) {
                synchronized (tasks) {
                    tasks.isEmpty();
                    for (EzmAsyncTask task : tasks) {
                        if (!task.isFinished() && !task.isCanceled()) {
                            break;
                        }
                    }
                }
            }
        }
        // Only a finishing activity is torn down here; a destroy without finishing is left to
        // onDestroy, so releaseConnection never runs twice.
        if (this.isFinishing()) {
            releaseConnection();
            mainHandler.removeCallbacksAndMessages(null);
            // Scanning is paused only when the scan page (item 0) is current and this is the first
            // finish in the process.
            if (viewPager.getCurrentItem() == 0 && firstVisit) {
                firstVisit = false;
                if (scanFragment != null) {
                    scanFragment.pauseScanning();
                }
            }
            // The reference is cleared only if it still points at this instance, so a newer
            // instance that registered itself is kept.
            if (activeInstance != null && activeInstance.get() == this) {
                activeInstance = null;
            }
        }
    }

    /**
     * Covers a destroy without finishing, such as a configuration change. A finish was already
     * torn down in onStop.
     */
    @Override
    public void onDestroy() {
        if (!this.isFinishing()) {
            releaseConnection();
        }
        super.onDestroy();
    }

    /** Cancels the running tasks, disconnects from the device and stops watching for it. */
    private void releaseConnection() {
        // Iterates under the list's lock so no task can be added mid-loop; finished or
        // already-canceled tasks are skipped.
        synchronized (tasks) {
            for (EzmAsyncTask task : tasks) {
                if (!task.isFinished() && !task.isCanceled()) {
                    task.cancel();
                }
            }
        }
        if (connectTask != null) {
            connectTask.disconnect();
        }
        if (watcher != null) {
            watcher.stopBonjour();
        }
    }

    /**
     * Each call replaces errorDialog with a new dialog; its OK button uses the listener in mode 1,
     * and the dialog can be dismissed by the user.
     */
    public final void showErrorDialog(String message) {
        String title = getString(R.string.Error);
        String okText = getString(R.string.OK);
        View.OnClickListener listener = new FakeModeToggleClickListener(this, 1);
        errorDialog = new RegularDialog(this, title, message, okText);
        errorDialog.positiveButton.setOnClickListener(listener);
        errorDialog.setCancelableFlag(true);
        errorDialog.dialog.show();
    }

    /**
     * true shows the progress bar, hides the submit and cancel buttons, and disables the text
     * field, the scan prompt and the clear button (dimmed to 0.5 alpha); false restores them all.
     */
    public final void setInputEnabled(boolean enabled) {
        if (manualFragment != null) {
            manualFragment.progressBar.setVisibility(enabled ? View.VISIBLE : View.GONE);
            manualFragment.submitButton.setVisibility(enabled ? View.GONE : View.VISIBLE);
            manualFragment.cancelButton.setVisibility(enabled ? View.GONE : View.VISIBLE);
            manualFragment.editText.setEnabled(!enabled);
            manualFragment.scanPrompt.setEnabled(!enabled);
            manualFragment.clearButton.setAlpha(enabled ? 0.5f : 1f);
            manualFragment.clearButton.setEnabled(!enabled);
        }
    }

    /**
     * Each call stops any earlier watcher and creates a new watcher and listener for the given
     * ssid and mac.
     */
    public final void watchDevice(final String ssid, final String mac) {
        if (watcher != null) {
            if (!watcher.isStop()) {
                watcher.stopBonjour();
            }
            watcher = null;
        }
        if (watcher == null) {
            watcher = new BonjourWatcher(this, mac);
            watcher.addEventListener(new BonjourWatcher.BonjourEventListener() {
                @Override
                public void onWatcherFound(String serviceName, BonjourDeviceInfo info) {
                    // Only a found event whose MAC equals the requested one, ignoring case, is
                    // acted on; other devices on the network are ignored.
                    if (info != null && info.macAddress.equalsIgnoreCase(mac)) {
                        // After the first match stops the watcher, any later found events return
                        // here, so LocalConnectionActivity is started at most once per watch.
                        if (watcher.isStop()) {
                            return;
                        }
                        watcher.stopBonjour();

                        // Navigation requires an IPv6 address; null or empty shows the Bonjour
                        // error instead, even though an IPv4 address may be present.
                        if (info.ip6Address == null || info.ip6Address.isEmpty()) {
                            setInputEnabled(false);
                            showErrorDialog(getString(R.string.Bonjour_Error));
                        }
                        else {
                            // The outer instance is named explicitly because `this` inside the
                            // anonymous listener refers to the listener.
                            LocalQrCodeScanActivity parent = LocalQrCodeScanActivity.this;
                            parent.setInputEnabled(false);
                            Intent intent = new Intent(parent, LocalConnectionActivity.class);
                            intent.putExtra("PARAMS_MAC", info.macAddress);
                            intent.putExtra("PARAMS_IPV4", info.ipAddress);
                            intent.putExtra("PARAMS_IPV6", info.ip6Address);
                            parent.startActivity(intent);
                        }
                    }
                }

                @Override
                public void onWatcherLost(String serviceName) { }

                @Override
                public void onWatcherFailed(BonjourWatcher.BonjourWatchError errorCode, int httpStatusCode, String httpStatusText) {
                    // On failure the watcher is stopped, the saved network for this ssid is
                    // removed through the connector if one exists, and the Wi-Fi failure message
                    // is shown.
                    watcher.stopBonjour();
                    if (connectTask != null) {
                        connectTask.removeSavedNetwork(ssid);
                    }
                    setInputEnabled(false);
                    showErrorDialog(getString(R.string.ConnectWiFiFailedMessage));
                }
            });
        }
        // Started only after the listener is attached, so no event can arrive before it is
        // registered.
        watcher.startBonjour(true);
    }

    /**
     * Hashes the UTF-8 bytes of the input with MD5 and returns lowercase hex: the 16-byte digest
     * always gives 32 characters. Both checked exceptions are rethrown unchecked; MD5 and UTF-8
     * are required on every Java platform.
     */
    public final String md5Hex(final String orig) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(orig.getBytes("UTF-8"));
        }
        catch (NoSuchAlgorithmException e) { throw new RuntimeException("NoSuchAlgorithmException", e); }
        catch (UnsupportedEncodingException e) { throw new RuntimeException("UnsupportedEncodingException", e); }

        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Bytes are signed, so masking maps them to 0..255; for example, byte -1 becomes 255
            // and appends "ff".
            int value = b & 0xFF;
            // Pads single-digit values so each byte takes two characters; for example, 10 becomes
            // "0a" rather than "a".
            if (value < 16) hex.append("0");
            hex.append(Integer.toHexString(value));
        }
        return hex.toString();
    }

}
