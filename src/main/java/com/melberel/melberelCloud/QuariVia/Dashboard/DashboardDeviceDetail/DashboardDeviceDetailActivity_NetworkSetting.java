/*
 * Edits and saves a device's Ethernet settings, either DHCP or a static IPv4 address, subnet mask,
 * gateway and two DNS servers. onCreate fills the fields from the intent extras and applies the
 * mode through setNetworkMode, which enables the inputs only for an editable static configuration
 * and restyles them through resetInputStyles. validateInputs checks the static values step by
 * step, shows errors through showErrors and validateDns, and turns the save button on only when
 * every check passes. On save, onClick validates again, copies the fields into an EthernetConfig,
 * shows the touch-blocking loading overlay and stores a new NetworkSettingTask, which onStop
 * cancels if the activity finishes first.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.FragmentHostActivity;
import app.dashboard.FocusChangeHandler;
import app.dashboard.TouchFocusListener;
import devicedetail.NetworkInputWatcher;
import app.dashboard.devicedetail.NetworkSettingResultListener;
import app.dashboard.devicedetail.NetworkSettingTask;
import app.dispatch.DispatchRunnable;

import compat.ThemeResources;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.EthernetConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;
import my.view.CustomEditText;
import app.diag.EditTextUtils;

public class DashboardDeviceDetailActivity_NetworkSetting extends FragmentHostActivity implements View.OnClickListener {
    /**
     * Dotted-quad IPv4 address with each of the four octets from 0 to 255; used for format checks
     * on the address, mask, gateway and DNS fields.
     */
    public static final Pattern ipv4Pattern = Pattern.compile("^((([01]?[0-9]{1,2})|(2[0-4][0-9])|(25[0-5]))[.]){3}(([0-1]?[0-9]{1,2})|(2[0-4][0-9])|(25[0-5]))$");
    /**
     * Addresses whose first octet is 0 to 127, which validateInputs maps to the classful mask
     * 255.0.0.0.
     */
    public static final Pattern classAPattern = Pattern.compile("^(\\d|[1-9]\\d|1[0-1]\\d|12[0-7])(\\.(\\d|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5])){3}$");
    /**
     * First octet 128 to 191, mapped to the classful mask 255.255.0.0.
     */
    public static final Pattern classBPattern = Pattern.compile("^(12[8-9]|1[3-8]\\d|19[0-1])(\\.(\\d|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5])){3}$");
    public static final Pattern classCPattern = Pattern.compile("^(19[2-9]|2[0-1]\\d|22[0-3])((\\.(\\d|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5]))){3}$");
    /**
     * Masks with contiguous leading ones, where exactly one octet takes a partial value and every
     * octet after it is 0, such as 255.255.240.0.
     */
    public static final Pattern subnetMaskPattern = Pattern.compile("^(254|252|248|240|224|192|128|0)\\.0\\.0\\.0|255\\.(254|252|248|240|224|192|128|0)\\.0\\.0|255\\.255\\.(254|252|248|240|224|192|128|0)\\.0|255\\.255\\.255\\.(254|252|248|240|224|192|128|0)$");

    public TextView tvSave;
    public ConstraintLayout loadingLayout;
    public ScrollView scrollView;
    public LinearLayout contentLayout;
    public ImageView dhcpIcon, staticIcon;
    public CustomEditText ipv4Input, subnetInput, gatewayInput, dns1Input, dns2Input;
    public TextView ipv4Error, maskError, gatewayError, dnsError, dns2Error;

    public Handler delayHandler;
    public Runnable delayedRunnable;
    public EthernetConfig ethernetConfig;

    public final Handler mainHandler = new Handler();
    public EzmAsyncTask requestTask = null;
    public String orgId;
    public String hvId;
    public String networkId;
    public String deviceId;
    public String deviceType;
    /**
     * Starts true, so without extras the screen stays read-only and setNetworkMode keeps every
     * input disabled.
     */
    public boolean readOnly = true;
    /**
     * Current mode, set only through setNetworkMode; validateInputs and the save branch of onClick
     * read it to decide whether the static fields are used.
     */
    public EzmUtils.NetworkModeType networkMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_device_detail_network_setting);

        View toolbar = findViewById(R.id.toolbar);
        applyStatusBarPadding(toolbar, true);

        tvSave = findViewById(R.id.tv_save);
        loadingLayout = findViewById(R.id.cl_loading);
        scrollView = findViewById(R.id.sv);
        contentLayout = findViewById(R.id.ll_content);
        dhcpIcon = findViewById(R.id.im_dhcp);
        staticIcon = findViewById(R.id.im_static);

        ipv4Input   = findViewById(R.id.et_ipv4);
        subnetInput = findViewById(R.id.et_subnet);
        gatewayInput= findViewById(R.id.et_gateway);
        dns1Input   = findViewById(R.id.et_dns1);
        dns2Input   = findViewById(R.id.et_dns2);

        ipv4Error   = findViewById(R.id.tv_ipv4_error);
        maskError   = findViewById(R.id.tv_mask_error);
        gatewayError= findViewById(R.id.tv_gateway_error);
        dnsError    = findViewById(R.id.tv_dns_error);
        dns2Error   = findViewById(R.id.tv_dns2_error);

        Bundle bundle = getIntent().getExtras();
        EzmUtils.NetworkModeType type = EzmUtils.NetworkModeType.DHCP;
        // Without extras the identifiers stay null, readOnly stays true and the mode stays DHCP.
        if (bundle != null) {
            orgId = EzmUtils.getOrgIDSelected();
            hvId = bundle.getString("hvId", "");
            networkId = bundle.getString("networkId", "");
            deviceId = bundle.getString("deviceId", "");
            readOnly = bundle.getBoolean("isReadOnly", true);
            deviceType = bundle.getString("type", "TYPE_AP");
            // The fields are filled before the text watchers are attached further down, so this
            // pre-fill does not reach NetworkInputWatcher.
            ipv4Input.setText(bundle.getString("ip",""));
            subnetInput.setText(bundle.getString("mask",""));
            gatewayInput.setText(bundle.getString("gateway",""));
            dns1Input.setText(bundle.getString("primary_dns",""));
            dns2Input.setText(bundle.getString("secondary_dns",""));
            type = EzmUtils.getEnumItemByTag(EzmUtils.NetworkModeType.class, bundle.getString("ethernet_mode",""));
            // A missing or unknown ethernet_mode tag falls back to DHCP so setNetworkMode always
            // gets a value.
            if (type == null) {type = EzmUtils.NetworkModeType.DHCP;}
        }

        // Must run after the views are looked up and readOnly is read, because setNetworkMode
        // touches every input and reads readOnly.
        setNetworkMode(type);

        // The mode rows are disabled so taps on them do not switch modes on a read-only device.
        if (readOnly) {
            findViewById(R.id.layout_dhcp).setEnabled(false);
            findViewById(R.id.layout_static).setEnabled(false);
        }

        delayHandler = new Handler();
        delayedRunnable = new DispatchRunnable(this, 12);

        findViewById(R.id.cl_back).setOnClickListener(this);
        tvSave.setOnClickListener(this);
        findViewById(R.id.layout_dhcp).setOnClickListener(this);
        findViewById(R.id.layout_static).setOnClickListener(this);

        // One watcher instance, built with this activity, receives text changes from all five
        // inputs.
        NetworkInputWatcher inputWatcher = new NetworkInputWatcher(this);
        ipv4Input.addTextChangedListener(inputWatcher);
        subnetInput.addTextChangedListener(inputWatcher);
        gatewayInput.addTextChangedListener(inputWatcher);
        dns1Input.addTextChangedListener(inputWatcher);
        dns2Input.addTextChangedListener(inputWatcher);

        TouchFocusListener touchFocusListener = TouchFocusListener.networkTouch;
        ipv4Input.setOnTouchListener(touchFocusListener);
        subnetInput.setOnTouchListener(touchFocusListener);
        gatewayInput.setOnTouchListener(touchFocusListener);
        dns1Input.setOnTouchListener(touchFocusListener);
        dns2Input.setOnTouchListener(touchFocusListener);

        // A single focus handler is shared by all five inputs.
        FocusChangeHandler focusChangeHandler = new FocusChangeHandler(this, 1);
        ipv4Input.setOnFocusChangeListener(focusChangeHandler);
        subnetInput.setOnFocusChangeListener(focusChangeHandler);
        gatewayInput.setOnFocusChangeListener(focusChangeHandler);
        dns1Input.setOnFocusChangeListener(focusChangeHandler);
        dns2Input.setOnFocusChangeListener(focusChangeHandler);
    }

    /**
     * Records the mode, shows the check icon of the chosen row, and enables the five inputs at
     * full opacity only for Static on an editable device; otherwise they are disabled and dimmed
     * to half opacity. resetInputStyles then restyles them for the new mode and hides any error
     * texts.
     */
    public final void setNetworkMode(EzmUtils.NetworkModeType mode) {
        networkMode = mode;

        if (mode == EzmUtils.NetworkModeType.DHCP) {
            dhcpIcon.setVisibility(View.VISIBLE);
            staticIcon.setVisibility(View.GONE);
        } else {
            dhcpIcon.setVisibility(View.GONE);
            staticIcon.setVisibility(View.VISIBLE);
        }

        boolean staticMode = (mode == EzmUtils.NetworkModeType.Static && !readOnly);
        float staticAlpha = staticMode ? 1.0f : 0.5f;

        ipv4Input.setEnabled(staticMode);
        ipv4Input.setAlpha(staticAlpha);

        subnetInput.setEnabled(staticMode);
        subnetInput.setAlpha(staticAlpha);

        gatewayInput.setEnabled(staticMode);
        gatewayInput.setAlpha(staticAlpha);

        dns1Input.setEnabled(staticMode);
        dns1Input.setAlpha(staticAlpha);

        dns2Input.setEnabled(staticMode);
        dns2Input.setAlpha(staticAlpha);

        resetInputStyles();
    }

    /**
     * Styles the inputs as read-only values (no background, secondary color, end-aligned) unless
     * the mode is Static, where they get a bordered background, primary color and start alignment.
     * Every error text is hidden, which is why validateInputs calls this first to clear errors
     * from an earlier run.
     */
    public final void resetInputStyles() {
        Drawable drawable = null;
        int color = getColor(R.color.textColorSecondary);
        int textAlignment = View.TEXT_ALIGNMENT_TEXT_END;

        if (networkMode == EzmUtils.NetworkModeType.Static) {
            drawable = ThemeResources.DrawableLoader.getDrawable(this, R.drawable.border_edit_text);
            color = getColor(R.color.textColorPrimary);
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START;
        }

        ipv4Input.setBackground(drawable);
        subnetInput.setBackground(drawable);
        gatewayInput.setBackground(drawable);
        dns1Input.setBackground(drawable);
        dns2Input.setBackground(drawable);

        ipv4Input.setTextColor(color);
        subnetInput.setTextColor(color);
        gatewayInput.setTextColor(color);
        dns1Input.setTextColor(color);
        dns2Input.setTextColor(color);

        ipv4Input.setTextAlignment(textAlignment);
        subnetInput.setTextAlignment(textAlignment);
        gatewayInput.setTextAlignment(textAlignment);
        dns1Input.setTextAlignment(textAlignment);
        dns2Input.setTextAlignment(textAlignment);

        ipv4Error.setVisibility(View.GONE);
        maskError.setVisibility(View.GONE);
        gatewayError.setVisibility(View.GONE);
        dnsError.setVisibility(View.GONE);
        dns2Error.setVisibility(View.GONE);
    }

    /**
     * Marks each input with the error border and shows the message in the error text at the same
     * index, so errorTexts must be at least as long as inputs.
     */
    public final void showErrors(EditText[] inputs, TextView[] errorTexts, String message) {
        Drawable errorDrawable = ThemeResources.DrawableLoader.getDrawable(this, R.drawable.border_edit_text_error);
        for (int i = 0; i < inputs.length; i++) {
            inputs[i].setBackground(errorDrawable);
            errorTexts[i].setText(message);
            errorTexts[i].setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only for a well-formed IPv4 DNS address that is not broadcast, loopback or 0.x,
     * link-local or multicast; each rejection shows its own message on the given field. An empty
     * string fails the format check, so callers that allow an empty field must test for that
     * first.
     */
    public final boolean validateDns(String dnsStr, EditText input, TextView error) {
        boolean isClassD = true;
        try {
            if (dnsStr == null) {
                showErrors(new EditText[]{input}, new TextView[]{error}, getString(R.string.LoopbackDNSMessage));
                return false;
            }
            Matcher matcher = ipv4Pattern.matcher(dnsStr);
            if (!matcher.matches()) {
                showErrors(new EditText[]{input}, new TextView[]{error}, getString(R.string.LoopbackDNSMessage));
                return false;
            }
            if (dnsStr.equals("255.255.255.255")) {
                showErrors(new EditText[]{input}, new TextView[]{error}, getString(R.string.DNS_INADDR_BROADCASTMessage));
                return false;
            }
            // The format check above guarantees four numeric parts here, so the index and parse
            // calls below have valid input.
            String[] dnsParts = dnsStr.split("\\.");
            if (dnsParts[0].equals("127") || dnsParts[0].equals("0")) {
                showErrors(new EditText[]{input}, new TextView[]{error}, getString(R.string.LoopbackDNSMessage));
                return false;
            }
            if (dnsParts[0].equals("169") && dnsParts[1].equals("254")) {
                showErrors(new EditText[]{input}, new TextView[]{error}, getString(R.string.EroorLinkLocalIP));
                return false;
            }
            // Multicast (class D) addresses are rejected
            if (Integer.parseInt(dnsParts[0]) >= 224 && Integer.parseInt(dnsParts[0]) <= 239) {
                isClassD = false;
            }
            // isClassD starts true and is false only for a first octet from 224 to 239, so it is
            // also the return value when no earlier check failed.
            if (!isClassD) {
                showErrors(new EditText[]{input}, new TextView[]{error}, getString(R.string.DNSInvalidClassDMessage));
            }
        } catch (Exception e) {
            showErrors(new EditText[]{input}, new TextView[]{error}, getString(R.string.Error));
            e.printStackTrace();
            return false;
        }
        return isClassD;
    }

    /**
     * Runs the static checks in a fixed order and stops at the first failing group, so each stage
     * can rely on the earlier ones, such as every field being a valid dotted quad before octets
     * are parsed. The save button is disabled at the start and enabled only at the end, so a
     * failed check leaves it disabled. In DHCP mode no field is checked and the result is always
     * true.
     */
    public final boolean validateInputs() {
        resetInputStyles();
        boolean isValid = true;
        setSaveButtonEnabled(false);

        if (networkMode == EzmUtils.NetworkModeType.Static) {
            final String ip = EditTextUtils.getTrimmedText(ipv4Input);
            if (!ipv4Pattern.matcher(ip).matches()) {
                showErrors(new EditText[]{ipv4Input}, new TextView[]{ipv4Error}, getString(R.string.IPV4InvalidMessage));
                isValid = false;
            } else if (!ipv4Pattern.matcher(subnetInput.getEditableText().toString().trim()).matches()) {
                showErrors(new EditText[]{subnetInput}, new TextView[]{maskError}, getString(R.string.IPV4InvalidMessage));
                isValid = false;
            } else if (!ipv4Pattern.matcher(gatewayInput.getEditableText().toString().trim()).matches()) {
                showErrors(new EditText[]{gatewayInput}, new TextView[]{gatewayError}, getString(R.string.IPV4InvalidMessage));
                isValid = false;
            }

            if (!isValid) return false;

            // The entered mask must cover at least the classful mask of the address
            final String ipv4Str = EditTextUtils.getTrimmedText(ipv4Input);
            String calculatedMask = "";
            // The class is taken from the first octet of the address to get the smallest mask the
            // entered one must cover.
            if (classAPattern.matcher(ipv4Str).matches()) {
                calculatedMask = "255.0.0.0";
            } else if (classBPattern.matcher(ipv4Str).matches()) {
                calculatedMask = "255.255.0.0";
            } else if (classCPattern.matcher(ipv4Str).matches()) {
                calculatedMask = "255.255.255.0";
            } else {
                showErrors(new EditText[]{ipv4Input}, new TextView[]{ipv4Error}, getString(R.string.IPV4InvalidMessage));
                isValid = false;
            }

            if (calculatedMask.isEmpty()) return false;

            String[] maskParts = calculatedMask.split("\\.");
            String enteredSubnet = EditTextUtils.getTrimmedText(subnetInput);

            if (subnetMaskPattern.matcher(enteredSubnet).matches()) {
                String[] enteredParts = enteredSubnet.split("\\.");
                for (int i = 0; i < 4; i++) {
                    if ((Integer.parseInt(maskParts[i]) & Integer.parseInt(enteredParts[i])) != Integer.parseInt(maskParts[i])) {
                        showErrors(new EditText[]{ipv4Input}, new TextView[]{ipv4Error}, getString(R.string.ClassInvalidMessage));
                        isValid = false;
                        break;
                    }
                }
            } else {
                showErrors(new EditText[]{subnetInput}, new TextView[]{maskError}, getString(R.string.MaskInvalidMessage));
                isValid = false;
            }

            if (!isValid) return false;

            String[] wildcardParts = EditTextUtils.getTrimmedText(subnetInput).split("\\.");
            String[] ipv4Parts = EditTextUtils.getTrimmedText(ipv4Input).split("\\.");
            String[] gatewayParts = EditTextUtils.getTrimmedText(gatewayInput).split("\\.");

            int[] invertedParts = new int[4];
            for (int i = 0; i < 4; i++) {
                invertedParts[i] = 255 ^ Integer.parseInt(wildcardParts[i]);
            }

            // Host bits of the address and of the gateway must not all be zero
            boolean ipValid = false;
            for (int i = 0; i < 4; i++) {
                if ((invertedParts[i] & Integer.parseInt(ipv4Parts[i])) != 0) {
                    ipValid = true;
                    break;
                }
            }
            if (ipValid) {
                boolean gatewayValid = false;
                for (int i = 0; i < 4; i++) {
                    if ((invertedParts[i] & Integer.parseInt(gatewayParts[i])) != 0) {
                        gatewayValid = true;
                        break;
                    }
                }
                if (!gatewayValid) {
                    showErrors(new EditText[]{gatewayInput}, new TextView[]{gatewayError}, getString(R.string.IPInvalidMessage));
                    isValid = false;
                }
            } else {
                showErrors(new EditText[]{ipv4Input}, new TextView[]{ipv4Error}, getString(R.string.IPInvalidMessage));
                isValid = false;
            }

            if (!isValid) return false;

            String[] ipOctets = EditTextUtils.getTrimmedText(ipv4Input).split("\\.");
            String[] maskOctets = EditTextUtils.getTrimmedText(subnetInput).split("\\.");
            String[] gwOctets = EditTextUtils.getTrimmedText(gatewayInput).split("\\.");

            // Address and gateway must be in the same subnet
            for (int i = 0; i < 4; i++) {
                if ((Integer.parseInt(maskOctets[i]) & Integer.parseInt(ipOctets[i])) != (Integer.parseInt(maskOctets[i]) & Integer.parseInt(gwOctets[i]))) {
                    showErrors(new EditText[]{ipv4Input, subnetInput, gatewayInput}, new TextView[]{ipv4Error, maskError, gatewayError}, getString(R.string.DifferentNetworkMessage));
                    isValid = false;
                    break;
                }
            }

            if (!isValid) return false;

            // This compares the trimmed text of the two fields.
            if (EditTextUtils.getTrimmedText(ipv4Input).equals(EditTextUtils.getTrimmedText(gatewayInput))) {
                showErrors(new EditText[]{ipv4Input, gatewayInput}, new TextView[]{ipv4Error, gatewayError}, getString(R.string.ErroIPGatewayRepeat));
                return false;
            }

            // The primary DNS is required: an empty field fails the format check inside
            // validateDns.
            String dns1 = EditTextUtils.getTrimmedText(dns1Input);
            if (!validateDns(dns1, dns1Input, dnsError)) {
                return false;
            }

            String dns2 = EditTextUtils.getTrimmedText(dns2Input);
            // The secondary DNS is optional, so an empty value skips validation.
            if (!dns2.isEmpty() && !validateDns(dns2, dns2Input, dns2Error)) {
                return false;
            }

            // An empty secondary DNS cannot equal the primary here, because an empty primary has
            // already failed, so this only rejects two identical filled-in servers.
            if (dns1.equals(dns2)) {
                showErrors(new EditText[]{dns1Input, dns2Input}, new TextView[]{dnsError, dns2Error}, getString(R.string.DNSRepeatMessage));
                return false;
            }
        }
        setSaveButtonEnabled(true);
        return true;
    }

    /**
     * Always makes the button visible, then sets its enabled state with full or half opacity to
     * match.
     */
    public final void setSaveButtonEnabled(boolean enabled) {
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setEnabled(enabled);
        tvSave.setAlpha(enabled ? 1.0f : 0.5f);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleanup runs only when the activity is really finishing, not when it is just leaving the
        // screen. An unfinished, uncanceled task is canceled, and a null token removes every
        // pending callback and message on mainHandler, so nothing posted earlier runs after the
        // screen is gone.
        if (isFinishing()) {
            if (requestTask != null) {
                if (!requestTask.isFinished() && !requestTask.isCanceled()) {
                    requestTask.cancel();
                }
                requestTask = null;
            }
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * While loading, the overlay is shown and FLAG_NOT_TOUCHABLE stops touches from reaching the
     * window, so no second save or mode change can start; hiding it clears the flag again.
     */
    public final void setLoadingVisible(boolean visible) {
        if (visible) {
            loadingLayout.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            loadingLayout.setVisibility(View.INVISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cl_back) {
            finish();
            return;
        }

        if (id == R.id.layout_dhcp) {
            // Choosing the current mode again does nothing, so fields and errors are not reset.
            if (networkMode == EzmUtils.NetworkModeType.DHCP) return;
            setNetworkMode(EzmUtils.NetworkModeType.DHCP);
            // DHCP needs no field checks, so the save button is enabled directly.
            setSaveButtonEnabled(true);
            return;
        }

        if (id == R.id.layout_static) {
            if (networkMode == EzmUtils.NetworkModeType.Static) return;
            setNetworkMode(EzmUtils.NetworkModeType.Static);
            // Static needs the entered values, so validation runs at once and decides whether the
            // save button is enabled.
            validateInputs();
            return;
        }

        if (id == R.id.tv_save) {
            // Validation runs again here because the fields may have changed since the button was
            // last enabled.
            if (!validateInputs()) return;

            ethernetConfig = new EthernetConfig();
            ethernetConfig.mode = networkMode.getTag();

            // Only static mode copies the field values; in DHCP mode the config carries only the
            // mode tag.
            if (networkMode == EzmUtils.NetworkModeType.Static) {
                ethernetConfig.ip = EditTextUtils.getTrimmedText(ipv4Input);
                ethernetConfig.mask = EditTextUtils.getTrimmedText(subnetInput);
                ethernetConfig.gateway = EditTextUtils.getTrimmedText(gatewayInput);
                ethernetConfig.primary_dns = EditTextUtils.getTrimmedText(dns1Input);
                ethernetConfig.secondary_dns = EditTextUtils.getTrimmedText(dns2Input);
            }

            if (requestTask != null && !requestTask.isCanceled()) {
                requestTask.isFinished();
            }

            // The overlay is shown before the task is created, and the task is kept in requestTask
            // so onStop can cancel it if the activity finishes while it is still unfinished.
            setLoadingVisible(true);
            NetworkSettingResultListener ethernetSettingResultListener = new NetworkSettingResultListener(this);
            requestTask = new NetworkSettingTask(this, mainHandler, ethernetSettingResultListener);
        }
    }
}
