/*
 * Edits a web proxy's enable switch, address and port. On creation, the fields are filled from
 * intent extras when present; otherwise a NewProxyTask is queued with ProxyConfigListener and a
 * touch-blocking loading overlay is shown. The static applyProxyConfig and applyHostInfo write
 * fetched results into the fields. applyProxyConfig falls back to fetchProxySettings, which queues
 * the ip-table and proxy tasks, when the config has neither HTTPS nor HTTP settings. validateForm
 * checks the address, then the port, and enables Save only when both pass or the switch is off.
 * Every task shares the static token, URL and handler, and onStop cancels them all when finishing.
 */
package com.melberel.melberelCloud.LocalConnection;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melberel.pelvato.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.base.FragmentHostActivity;
import compat.ThemeResources;
import app.dispatch.DispatchRunnable;
import app.dashboard.CheckedChangeDispatcher;
import app.dashboard.ClickDispatcher;
import app.dashboard.DispatchClickListener;
import app.dashboard.FocusChangeHandler;
import app.dashboard.GetIpTableTask;
import app.dashboard.GetProxyTask;
import app.dashboard.HostInfoListener;
import app.dashboard.IptableRuleListener;
import app.dashboard.NewProxyTask;
import app.dashboard.ProxyConfigListener;
import app.dashboard.SearchTextWatcher;
import app.dashboard.TouchFocusListener;
import app.dashboard.WebProxyRunnable;

import my.data.HostInfo;
import my.data.ProxyConfig;
import my.util.EzmAsyncTask;
import my.util.SimpleRestApi;
import my.view.CustomEditText;
import app.diag.EditTextUtils;

public class LocalWebProxySettingActivity extends FragmentHostActivity {

    /**
     * Static, so each onCreate overwrites it for all instances; it is passed to every task this
     * activity creates.
     */
    public static String authToken;
    public static String serverUrl;

    /**
     * Handed to every task as its handler and shared across instances, so clearing it in onStop
     * drops messages from any of them.
     */
    public static final Handler mainHandler = new Handler();
    public final List<EzmAsyncTask> tasks = new ArrayList<>();
    /**
     * Aborted in onStop when finishing, if it has been set.
     */
    public SimpleRestApi restApi = null;

    public TextView saveButton;
    public ConstraintLayout loadingLayout;
    public LinearLayout contentLayout;
    public Switch enableSwitch;
    public CustomEditText addressInput;
    public CustomEditText portInput;
    public TextView addressError;
    public TextView portError;
    /**
     * Four dot-separated octets, each 0..255, with leading zeros allowed by the first branch:
     * "255" and "010" pass as octets, "256" does not.
     */
    public static final Pattern IPV4_PATTERN = Pattern.compile("^((([01]?[0-9]{1,2})|(2[0-4][0-9])|(25[0-5]))[.]){3}(([0-1]?[0-9]{1,2})|(2[0-4][0-9])|(25[0-5]))$");

    public Handler handler;
    /**
     * Set to null while the fields are filled programmatically and replaced afterwards, so any
     * code reading it during those setText calls sees none.
     */
    public Runnable pendingCallback;

    public static void applyProxyConfig(LocalWebProxySettingActivity activity, ProxyConfig config) {
        // A null config changes nothing, and the loading state is left as it is.
        if (config != null) {
            // Prefer the HTTPS settings, fall back to the HTTP ones
            ProxyConfig.https httpsInfo = config.httpsInfo;
            ProxyConfig.http proxy;
            if (httpsInfo != null) {
                proxy = new ProxyConfig.http(httpsInfo);
            } else {
                ProxyConfig.http httpInfo = config.httpInfo;
                if (httpInfo != null) {
                    proxy = new ProxyConfig.http(httpInfo);
                } else {
                    proxy = null;
                }
            }
            // When a proxy was found, address and port are written as text; the port int becomes
            // its decimal string.
            if (proxy != null) {
                activity.pendingCallback = null;
                activity.addressInput.setText(proxy.ip);
                activity.portInput.setText("" + proxy.port);
                activity.pendingCallback = new WebProxyRunnable(activity, 1);
                new ProxyConfig.http(proxy);
            } else {
                // When neither HTTPS nor HTTP settings exist, falls back to querying the ip table
                // and the proxy separately.
                activity.fetchProxySettings();
            }
        }
    }

    public static void applyHostInfo(LocalWebProxySettingActivity activity, HostInfo info) {
        // A null result is ignored; otherwise the same null-fill-replace sequence as
        // applyProxyConfig is used, with a different follow-up runnable.
        if (info != null) {
            activity.pendingCallback = null;
            activity.addressInput.setText(info.ip);
            activity.portInput.setText("" + info.port);
            activity.pendingCallback = new DispatchRunnable(activity, 6);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_web_proxy_setting);

        authToken = getIntent().getStringExtra("PARAMS_TOKEN");
        serverUrl = getIntent().getStringExtra("PARAMS_URL");

        applyStatusBarPadding(findViewById(R.id.toolbar), true);

        saveButton = findViewById(R.id.tv_save);
        loadingLayout = findViewById(R.id.cl_loading);
        contentLayout = findViewById(R.id.ll_content);
        enableSwitch = findViewById(R.id.switch_enable);
        addressInput = findViewById(R.id.et_address);
        portInput = findViewById(R.id.et_port);
        addressError = findViewById(R.id.tv_address_error);
        portError = findViewById(R.id.tv_port_error);

        findViewById(R.id.cl_back).setOnClickListener(new DispatchClickListener(this, 3));
        saveButton.setOnClickListener(new ClickDispatcher(this, 1));
        enableSwitch.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 0));
        // One watcher and one focus handler serve both fields, so an edit to either one goes
        // through the same handling.
        SearchTextWatcher proxyFilterWatcher = new SearchTextWatcher(this);
        portInput.addTextChangedListener(proxyFilterWatcher);
        addressInput.addTextChangedListener(proxyFilterWatcher);
        portInput.setOnTouchListener(TouchFocusListener.webProxyTouch);
        addressInput.setOnTouchListener(TouchFocusListener.webProxyTouch);
        FocusChangeHandler touchHandler = new FocusChangeHandler(this, 0);
        portInput.setOnFocusChangeListener(touchHandler);
        addressInput.setOnFocusChangeListener(touchHandler);

        handler = new Handler();
        // The initial callback; applyProxyConfig and applyHostInfo later replace it.
        pendingCallback = new WebProxyRunnable(this, 0);

        Intent startIntent = getIntent();
        // A missing port extra defaults to -1, shown as "-1", which fails the 1..65535 check if
        // the switch is on. Authentication fields are read but only used to build a config that is
        // not kept.
        if (startIntent != null && startIntent.hasExtra("PARAMS_PROXY_ENABLE")) {
            boolean enable = startIntent.getBooleanExtra("PARAMS_PROXY_ENABLE", false);
            int port = startIntent.getIntExtra("PARAMS_PROXY_PORT", -1);
            String server = startIntent.getStringExtra("PARAMS_PROXY_IP");
            boolean isAuth = startIntent.getBooleanExtra("PARAMS_PROXY_IS_AUTH_EN", false);
            String userName = startIntent.getStringExtra("PARAMS_PROXY_USER_NAME");
            String password = startIntent.getStringExtra("PARAMS_PROXY_PASSWORD");
            startIntent.getStringExtra("PARAMS_PROXY_EXCLUDE_SUBNET");

            enableSwitch.setChecked(enable);
            portInput.setText("" + port);
            addressInput.setText(server);

            new ProxyConfig.http(enable, server, port, isAuth, userName, password);
        }
        else {
            // With no extras, the configuration is fetched: the loading overlay blocks touches
            // until something clears it, which this method never does.
            ProxyConfigListener proxyConfig = new ProxyConfigListener(this);
            NewProxyTask proxyTask = new NewProxyTask(this, mainHandler, false, proxyConfig, serverUrl, authToken);
            setLoading(true);
            // Added under the list's lock because onStop iterates the same list under that lock.
            synchronized (tasks) {
                tasks.add(proxyTask);
            }
        }
    }

    /**
     * Queues two tasks, ip table and proxy, each registered under the lock. Calling
     * setLoading(true) twice has no extra effect because it sets the same visibility and flag.
     */
    public final void fetchProxySettings() {
        IptableRuleListener ipRule = new IptableRuleListener(this);
        GetIpTableTask ipTask = new GetIpTableTask(this, mainHandler, false, ipRule, serverUrl, authToken);
        setLoading(true);
        synchronized (tasks) {
            tasks.add(ipTask);
        }

        HostInfoListener hostInfo = new HostInfoListener(this, true);
        GetProxyTask proxyTask = new GetProxyTask(this, mainHandler, false, hostInfo, serverUrl, authToken, true);
        setLoading(true);
        synchronized (tasks) {
            tasks.add(proxyTask);
        }
    }

    /**
     * Enables or disables both inputs together, dims them to 0.5 alpha when disabled, then
     * restyles them from the switch state.
     */
    public final void setFieldsEnabled(boolean enabled) {
        float buttonAlpha = enabled ? 1f : 0.5f;

        addressInput.setEnabled(enabled);
        addressInput.setAlpha(buttonAlpha);
        portInput.setEnabled(enabled);
        portInput.setAlpha(buttonAlpha);

        refreshAddressStyle();
    }

    /**
     * Same styling rule as the single-field version, applied to both address and port; it also
     * hides both error texts.
     */
    public final void refreshAddressStyle() {
        boolean switchEnabled = enableSwitch.isChecked();
        Drawable inputBackground = null;
        if (switchEnabled) {
            Object lock = ThemeResources.lock;
            inputBackground = ThemeResources.DrawableLoader.getDrawable(this, R.drawable.border_edit_text);
        }
        int setTextColor = (switchEnabled) ? getColor(R.color.textColorPrimary) : getColor(R.color.textColorSecondary);
        int setTextAlignment = (switchEnabled) ? View.TEXT_ALIGNMENT_TEXT_START : View.TEXT_ALIGNMENT_TEXT_END;

        addressInput.setBackground(inputBackground);
        portInput.setBackground(inputBackground);
        addressInput.setTextColor(setTextColor);
        portInput.setTextColor(setTextColor);
        addressInput.setTextAlignment(setTextAlignment);
        portInput.setTextAlignment(setTextAlignment);

        addressError.setVisibility(View.GONE);
        portError.setVisibility(View.GONE);
    }

    public final void setLoading(boolean loading) {
        if (loading) {
            loadingLayout.setVisibility(View.VISIBLE);
            // FLAG_NOT_TOUCHABLE stops the window receiving touch events, so nothing can be edited
            // or tapped while loading. INVISIBLE keeps the overlay's layout space when it is
            // hidden.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        else {
            loadingLayout.setVisibility(View.INVISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * invalidFields and errorViews are parallel arrays; errorViews must be at least as long, or
     * indexing throws.
     */
    public final void markFieldsInvalid(EditText[] invalidFields, TextView[] errorViews, String message) {
        Object lock = ThemeResources.lock;
        Drawable inputErrorBg = ThemeResources.DrawableLoader.getDrawable(this, R.drawable.border_edit_text_error);
        for (int i = 0; i < invalidFields.length; i++) {
            invalidFields[i].setBackground(inputErrorBg);
            errorViews[i].setText(message);
            errorViews[i].setVisibility(View.VISIBLE);
        }
    }

    public final boolean validateForm() {
        refreshAddressStyle();
        setSaveButtonEnabled(false);

        if (enableSwitch.isChecked()) {
            String ipText = EditTextUtils.getTrimmedText(addressInput);
            boolean isValidAddress = IPV4_PATTERN.matcher(ipText).matches();

            if (!isValidAddress) {
                String errorMessage = getString(R.string.IPV4InvalidMessage);
                markFieldsInvalid(new EditText[] { addressInput }, new TextView[] { addressError }, errorMessage);
                return false;
            }

            String portText = EditTextUtils.getTrimmedText(portInput);
            int lengthMin = 1;
            int lengthMax = 65535;
            boolean isValidPort = false;

            try {
                // For example, "0" and "65536" show the port range message and "8080" is valid;
                // empty or non-numeric text throws NumberFormatException and shows the generic
                // Error message.
                if (Integer.parseInt(portText) > lengthMax || Integer.parseInt(portText) < lengthMin) {
                    String errorMessage = getString(R.string.PortInvalidDMessage);
                    markFieldsInvalid(new EditText[] { portInput }, new TextView[] { portError }, errorMessage);
                } else {
                    isValidPort = true;
                }
            } catch (Exception e) {
                String errorMessage = getString(R.string.Error);
                markFieldsInvalid(new EditText[] { portInput }, new TextView[] { portError}, errorMessage);
                e.printStackTrace();
            }

            if (!isValidPort) {
                return false;
            }
        }

        // Reached directly when the switch is off: a disabled proxy needs no address or port.
        setSaveButtonEnabled(true);
        return true;
    }

    public final void setSaveButtonEnabled(boolean enabled) {
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setEnabled(enabled);
        saveButton.setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Teardown runs only when finishing. A configuration-change destroy leaves the tasks
        // running, and no onDestroy here cancels them.
        if (this.isFinishing()) {
            synchronized (tasks) {
                for (EzmAsyncTask task : tasks) {
                    if (!task.isFinished() && !task.isCanceled()) {
                        task.cancel();
                    }
                }
            }
            if (restApi != null) {
                restApi.abort();
            }
            // Clears every pending post on the shared handler, including results the canceled
            // tasks may already have queued.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

}
