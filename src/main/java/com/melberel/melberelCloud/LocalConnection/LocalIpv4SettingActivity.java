/*
 * Lets the user pick DHCP or static IPv4 addressing and, in static mode, enter and check an
 * address, subnet mask, gateway and two DNS servers, then hands them back to the caller as result
 * extras. onCreate fills the fields from intent extras and picks the starting mode. updateModeView
 * stores the mode in ethernetMode and enables or dims the fields. validateInputs runs on save,
 * when switching to static, and through validateRunnable; it clears old error marks, checks rules
 * in a fixed order and stops at the first failure, marking the field through showErrors and
 * setting the save button's state. Only a passing check lets onClick build the result intent and
 * finish.
 */
package com.melberel.melberelCloud.LocalConnection;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.FragmentHostActivity;
import app.dashboard.FocusChangeDispatcher;
import app.dashboard.FocusedFieldTextWatcher;
import app.dashboard.TouchFocusHandler;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.melberel.pelvato.R;
import compat.ThemeResources;
import my.util.EzmUtils;
import my.view.CustomEditText;
import app.diag.EditTextUtils;

/**
 * Acts as the click listener for the back button, the save text and the two mode rows, and
 * dispatches on the view id in onClick.
 */
public class LocalIpv4SettingActivity extends FragmentHostActivity implements View.OnClickListener {
    static {
        new Handler();
    }

    public static final Pattern IPV4_PATTERN = Pattern.compile("^((([01]?[0-9]{1,2})|(2[0-4][0-9])|(25[0-5]))[.]){3}(([0-1]?[0-9]{1,2})|(2[0-4][0-9])|(25[0-5]))$"),
    CLASS_A_PATTERN = Pattern.compile("^(\\d|[1-9]\\d|1[0-1]\\d|12[0-7])(\\.(\\d|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5])){3}$"),
    CLASS_B_PATTERN = Pattern.compile("^(12[8-9]|1[3-8]\\d|19[0-1])(\\.(\\d|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5])){3}$"),
    CLASS_C_PATTERN = Pattern.compile("^(19[2-9]|2[0-1]\\d|22[0-3])((\\.(\\d|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5]))){3}$"),
    SUBNET_MASK_PATTERN = Pattern.compile("^(254|252|248|240|224|192|128|0)\\.0\\.0\\.0|255\\.(254|252|248|240|224|192|128|0)\\.0\\.0|255\\.255\\.(254|252|248|240|224|192|128|0)\\.0|255\\.255\\.255\\.(254|252|248|240|224|192|128|0)$");

    public TextView saveTextView;
    public ScrollView scrollView;
    public LinearLayout contentLayout;
    public ImageView im_dhcp;
    public ImageView im_static;
    /**
     * The five editors pair, in the same order, with the five error views below; validateInputs
     * and resetFieldStyles rely on that pairing.
     */
    public CustomEditText ipAddressEdit;
    public CustomEditText subnetMaskEdit;
    public CustomEditText gatewayEdit;
    public CustomEditText primaryDnsEdit;
    public CustomEditText secondaryDnsEdit;
    public TextView ipErrorView;
    public TextView maskErrorView;
    public TextView gatewayErrorView;
    public TextView dnsErrorView;
    public TextView dns2ErrorView;

    public Handler handler;
    public Runnable validateRunnable;
    /**
     * Holds null until onCreate calls updateModeView, which is the only place that sets it.
     * validateInputs, resetFieldStyles and onClick read it to decide whether static rules and
     * styles apply.
     */
    public EzmUtils.EthernertModeType ethernetMode;
    public LocalIpv4SettingActivity() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_ipv4_setting);
        Intent intent = getIntent();

        intent.getStringExtra("PARAMS_TOKEN");
        getIntent().getStringExtra("PARAMS_URL");

        applyStatusBarPadding(findViewById(R.id.toolbar),true);
        saveTextView = findViewById(R.id.tv_save);
        ConstraintLayout cl_loading = findViewById(R.id.cl_loading);
        scrollView = findViewById(R.id.sv);
        contentLayout = findViewById(R.id.ll_content);
        im_dhcp = findViewById(R.id.im_dhcp);
        im_static = findViewById(R.id.im_static);
        ipAddressEdit = findViewById(R.id.et_ipv4);
        subnetMaskEdit = findViewById(R.id.et_subnet);
        gatewayEdit = findViewById(R.id.et_gateway);
        primaryDnsEdit = findViewById(R.id.et_dns1);
        secondaryDnsEdit = findViewById(R.id.et_dns2);
        ipErrorView = findViewById(R.id.tv_ipv4_error);
        maskErrorView = findViewById(R.id.tv_mask_error);
        gatewayErrorView = findViewById(R.id.tv_gateway_error);
        dnsErrorView = findViewById(R.id.tv_dns_error);
        dns2ErrorView = findViewById(R.id.tv_dns2_error);

        findViewById(R.id.cl_back).setOnClickListener(this);
        saveTextView.setOnClickListener(this);
        findViewById(R.id.layout_dhcp).setOnClickListener(this);
        findViewById(R.id.layout_static).setOnClickListener(this);

        TextWatcher textWatcher = new FocusedFieldTextWatcher(this);
        ipAddressEdit.addTextChangedListener(textWatcher);
        subnetMaskEdit.addTextChangedListener(textWatcher);
        gatewayEdit.addTextChangedListener(textWatcher);
        primaryDnsEdit.addTextChangedListener(textWatcher);
        secondaryDnsEdit.addTextChangedListener(textWatcher);

        TouchFocusHandler ipv4Handler = TouchFocusHandler.ipv4Handler;
        ipAddressEdit.setOnTouchListener(ipv4Handler);
        subnetMaskEdit.setOnTouchListener(ipv4Handler);
        gatewayEdit.setOnTouchListener(ipv4Handler);
        primaryDnsEdit.setOnTouchListener(ipv4Handler);
        secondaryDnsEdit.setOnTouchListener(ipv4Handler);

        FocusChangeDispatcher focusHandler = new FocusChangeDispatcher(this, 0);
        ipAddressEdit.setOnFocusChangeListener(focusHandler);
        subnetMaskEdit.setOnFocusChangeListener(focusHandler);
        gatewayEdit.setOnFocusChangeListener(focusHandler);
        primaryDnsEdit.setOnFocusChangeListener(focusHandler);
        secondaryDnsEdit.setOnFocusChangeListener(focusHandler);

        handler = new Handler();
        // Run by the text watcher 500 ms after the last edit, to check the fields again.
        validateRunnable = () -> validateInputs();

        // Update UI if data is provided
        Bundle extras = getIntent().getExtras();
        // DHCP is the fallback when the intent has no extras or the mode tag matches no enum item.
        EzmUtils.EthernertModeType mode = EzmUtils.EthernertModeType.DHCP;
        if (extras != null) {
            // Retrieve all fields with defaults
            ipAddressEdit.setText(extras.getString("ip", ""));
            subnetMaskEdit.setText(extras.getString("mask", ""));
            gatewayEdit.setText(extras.getString("gateway", ""));
            primaryDnsEdit.setText(extras.getString("primary_dns", ""));
            secondaryDnsEdit.setText(extras.getString("secondary_dns", ""));
            // The tag is lowercased before lookup, so a value such as "STATIC" is matched the same
            // way as "static". A missing key gives "", and a failed lookup gives null, which the
            // next line turns into DHCP.
            mode = EzmUtils.getEnumItemByTag(
                    EzmUtils.EthernertModeType.class,
                    extras.getString("ethernet_mode", "").toLowerCase()
            );
            if (mode == null) mode = EzmUtils.EthernertModeType.DHCP;
        }
        // This must run after the fields are filled. It sets ethernetMode and applies that mode's
        // enabled state and styles to the fields.
        updateModeView(mode);
    }

    /**
     * Pairs editors[i] with errorViews[i], so errorViews must be at least as long as editors. One
     * drawable instance is loaded and set as the error border on every listed editor.
     */
    public final void showErrors(EditText[] editors, TextView[] errorViews, String errorMessage) {
        Drawable drawable = ThemeResources.DrawableLoader.getDrawable(this, R.drawable.border_edit_text_error);
        for (int i = 0; i < editors.length; i++) {
            editors[i].setBackground(drawable);
            errorViews[i].setText(errorMessage);
            errorViews[i].setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears every error mark and disables save first, so a failing run leaves exactly one rule's
     * error shown with save dimmed. In DHCP mode no field is checked and the result is always
     * true.
     */
    public final boolean validateInputs() {
        resetFieldStyles();
        setSaveEnabled(false);
        if (ethernetMode == EzmUtils.EthernertModeType.Static) {
            // These first three checks only test the dotted-quad form. For example, "192.168.1"
            // fails on the address field before the mask or gateway is looked at.
            if (!IPV4_PATTERN.matcher(EditTextUtils.getTrimmedText(ipAddressEdit)).matches()) {
                showErrors(new EditText[]{ipAddressEdit}, new TextView[]{ipErrorView}, getString(R.string.IPV4InvalidMessage));
                return false;
            }
            if (!IPV4_PATTERN.matcher(subnetMaskEdit.getEditableText().toString().trim()).matches()) {
                showErrors(new EditText[]{subnetMaskEdit}, new TextView[]{maskErrorView}, getString(R.string.IPV4InvalidMessage));
                return false;
            }
            if (!IPV4_PATTERN.matcher(gatewayEdit.getEditableText().toString().trim()).matches()) {
                showErrors(new EditText[]{gatewayEdit}, new TextView[]{gatewayErrorView}, getString(R.string.IPV4InvalidMessage));
                return false;
            }
            String ipText = EditTextUtils.getTrimmedText(ipAddressEdit);
            String subnet = CLASS_A_PATTERN.matcher(ipText).matches() ? "255.0.0.0" : CLASS_B_PATTERN.matcher(ipText).matches() ? "255.255.0.0" : CLASS_C_PATTERN.matcher(ipText).matches() ? "255.255.255.0" : "";
            if (subnet.isEmpty()) {
                showErrors(new EditText[]{ipAddressEdit}, new TextView[]{ipErrorView}, getString(R.string.IPV4InvalidMessage));
                return false;
            }
            String[] subnetParts = subnet.split("\\.");
            String maskText = EditTextUtils.getTrimmedText(subnetMaskEdit);
            if (SUBNET_MASK_PATTERN.matcher(maskText).matches()) {
                String[] maskTextParts = maskText.split("\\.");
                // The mask has to cover at least the default mask of the address class
                for (int i = 0; i < 4; i++) {
                    if ((Integer.parseInt(subnetParts[i]) & Integer.parseInt(maskTextParts[i])) != Integer.parseInt(subnetParts[i])) {
                        showErrors(new EditText[]{ipAddressEdit}, new TextView[]{ipErrorView}, getString(R.string.ClassInvalidMessage));
                        return false;
                    }
                }
            } else {
                showErrors(new EditText[]{subnetMaskEdit}, new TextView[]{maskErrorView}, getString(R.string.MaskInvalidMessage));
                return false;
            }
            String[] maskParts = EditTextUtils.getTrimmedText(subnetMaskEdit).split("\\.");
            String[] ipParts = EditTextUtils.getTrimmedText(ipAddressEdit).split("\\.");
            String[] gatewayParts = EditTextUtils.getTrimmedText(gatewayEdit).split("\\.");
            int[] inverseMask = new int[4];

            for (int i = 0; i < 4; i++) {
                int maskByte = Integer.parseInt(maskParts[i]);
                inverseMask[i] = maskByte ^ 0xFF;
            }
            boolean ipHasHostBits = false;
            for (int i = 0; i < 4; i++) {
                int host = Integer.parseInt(ipParts[i]);
                if ((host & inverseMask[i]) != 0) {
                    ipHasHostBits = true;
                    break;
                }
            }
            if (!ipHasHostBits) {
                showErrors(new EditText[]{ipAddressEdit}, new TextView[]{ipErrorView}, getString(R.string.IPInvalidMessage));
                return false;
            }
            boolean gatewayHasHostBits = false;
            // The same host-bit rule is applied to the gateway, using the inverse mask computed
            // above.
            for (int i = 0; i < 4; i++) {
                int host = Integer.parseInt(gatewayParts[i]);
                if ((host & inverseMask[i]) != 0) {
                    gatewayHasHostBits = true;
                    break;
                }
            }
            if (!gatewayHasHostBits) {
                showErrors(new EditText[]{gatewayEdit}, new TextView[]{gatewayErrorView}, getString(R.string.IPInvalidMessage));
                return false;
            };
            String[] ipOctets = EditTextUtils.getTrimmedText(ipAddressEdit).split("\\.");
            String[] subnetOctets = EditTextUtils.getTrimmedText(subnetMaskEdit).split("\\.");
            String[] gatewayOctets = EditTextUtils.getTrimmedText(gatewayEdit).split("\\.");
            boolean sameSubnet = true;
            for (int i = 0; i < 4; i++) {
                int ipAnd = Integer.parseInt(subnetOctets[i]) & Integer.parseInt(ipOctets[i]);
                int gatewayAnd = Integer.parseInt(subnetOctets[i]) & Integer.parseInt(gatewayOctets[i]);
                if (ipAnd != gatewayAnd) {
                    sameSubnet = false;
                    break;
                }
            }
            if (!sameSubnet) {
                showErrors(new EditText[]{ipAddressEdit, subnetMaskEdit, gatewayEdit}, new TextView[]{ipErrorView, maskErrorView, gatewayErrorView}, getString(R.string.DifferentNetworkMessage));
                return false;
            }
            // This compares the trimmed text of the two fields.
            if (EditTextUtils.getTrimmedText(ipAddressEdit).equals(EditTextUtils.getTrimmedText(gatewayEdit))) {
                showErrors(new EditText[]{ipAddressEdit, gatewayEdit}, new TextView[]{ipErrorView, gatewayErrorView}, getString(R.string.ErroIPGatewayRepeat));
                return false;
            };
            String primaryDns = EditTextUtils.getTrimmedText(primaryDnsEdit);
            if (!"0.0.0.0".equals(primaryDns) && !validateDns(primaryDns, primaryDnsEdit, dnsErrorView)) {
                return false;
            }
            String secondaryDns = EditTextUtils.getTrimmedText(secondaryDnsEdit);
            if (!"0.0.0.0".equals(secondaryDns) && !validateDns(secondaryDns, secondaryDnsEdit, dns2ErrorView)) {
                return false;
            }
            if (!"0.0.0.0".equals(primaryDns) && primaryDns.equals(secondaryDns)) {
                showErrors(new EditText[]{primaryDnsEdit, secondaryDnsEdit}, new TextView[]{dnsErrorView, dns2ErrorView}, getString(R.string.DNSRepeatMessage));
                return false;
            }
        }
        // Reached after all static rules pass, or straight away in DHCP mode.
        setSaveEnabled(true);
        return true;
    }

    /**
     * Restyles all five fields for the current ethernetMode and hides every error view. This also
     * removes any error border left by showErrors. In static mode the fields get the normal
     * border, primary text color and start alignment; otherwise they get no background, secondary
     * color and end alignment.
     */
    public final void resetFieldStyles() {
        // Get color, drawable and alignment based on ethernetMode
        Drawable drawable;
        int color;
        int align;
        if (ethernetMode == EzmUtils.EthernertModeType.Static ){
            // Only apply background drawable for Static mode
            drawable = ThemeResources.DrawableLoader.getDrawable(this, R.drawable.border_edit_text);
            color = getColor(R.color.textColorPrimary);
            align = View.TEXT_ALIGNMENT_TEXT_START;
        } else {
            drawable = null;
            color = getColor(R.color.textColorSecondary);
            align = View.TEXT_ALIGNMENT_TEXT_END;
        }
        // Reset all edit fields
        ipAddressEdit.setBackground(drawable);
        subnetMaskEdit.setBackground(drawable);
        gatewayEdit.setBackground(drawable);
        primaryDnsEdit.setBackground(drawable);
        secondaryDnsEdit.setBackground(drawable);

        // Update text color
        ipAddressEdit.setTextColor(color);
        subnetMaskEdit.setTextColor(color);
        gatewayEdit.setTextColor(color);
        primaryDnsEdit.setTextColor(color);
        secondaryDnsEdit.setTextColor(color);

        // Update TEXT_ALIGNMENT
        ipAddressEdit.setTextAlignment(align);
        subnetMaskEdit.setTextAlignment(align);
        gatewayEdit.setTextAlignment(align);
        primaryDnsEdit.setTextAlignment(align);
        secondaryDnsEdit.setTextAlignment(align);

        ipErrorView.setVisibility(View.GONE);
        maskErrorView.setVisibility(View.GONE);
        gatewayErrorView.setVisibility(View.GONE);
        dnsErrorView.setVisibility(View.GONE);
        dns2ErrorView.setVisibility(View.GONE);
    }

    /**
     * Keeps the save text visible in both states and shows the disabled state at half opacity.
     */
    public final void setSaveEnabled(boolean enabled) {
        saveTextView.setVisibility(View.VISIBLE);
        saveTextView.setEnabled(enabled);
        saveTextView.setAlpha(enabled ? 1.0f : 0.5f);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_back:
                finish();
                break;
            case R.id.tv_save:
                // Runs the rules again before building the result, so a save can never return
                // values that fail them.
                if (validateInputs()) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("PARAMS_CLASS", LocalIpv4SettingActivity.class.toString());//調用的class記錄下來
                    // Carries true when DHCP is selected. The five text values are returned in
                    // either mode.
                    resultIntent.putExtra("PARAMS_IPV4_MODE", ethernetMode == EzmUtils.EthernertModeType.DHCP);//save
                    resultIntent.putExtra("PARAMS_IPV4_IP", ipAddressEdit.getEditableText().toString().trim());//save
                    resultIntent.putExtra("PARAMS_IPV4_MASK", subnetMaskEdit.getEditableText().toString().trim());//save
                    resultIntent.putExtra("PARAMS_IPV4_GATEWAY", gatewayEdit.getEditableText().toString().trim());//save
                    resultIntent.putExtra("PARAMS_IPV4_PRIMARY_DNS", primaryDnsEdit.getEditableText().toString().trim());//save
                    resultIntent.putExtra("PARAMS_IPV4_SECONDARY_DNS", secondaryDnsEdit.getEditableText().toString().trim());//save
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
                break;
            case R.id.layout_dhcp:
                // Clicking the mode that is already active does nothing. Switching to DHCP enables
                // save without validation, because validateInputs always passes in that mode.
                if (ethernetMode == EzmUtils.EthernertModeType.DHCP) return;
                updateModeView(EzmUtils.EthernertModeType.DHCP);
                setSaveEnabled(true);
                break;
            case R.id.layout_static:
                // Switching to static runs validateInputs at once, so any invalid fields are
                // marked and the save state matches the current text.
                if (ethernetMode == EzmUtils.EthernertModeType.Static) return;
                updateModeView(EzmUtils.EthernertModeType.Static);
                validateInputs();
                break;
        }
    }

    /**
     * ethernetMode is assigned first because resetFieldStyles, called at the end, reads it to
     * choose the styles.
     */
    public final void updateModeView(EzmUtils.EthernertModeType mode) {
        ethernetMode = mode;
        if (mode == EzmUtils.EthernertModeType.DHCP) {
            im_dhcp.setVisibility(View.VISIBLE);
            im_static.setVisibility(View.GONE);
        }
        else {
            im_static.setVisibility(View.VISIBLE);
            im_dhcp.setVisibility(View.GONE);
        }
        // Only static mode makes the fields editable; in DHCP mode they are disabled and shown at
        // half opacity.
        boolean active = (mode == EzmUtils.EthernertModeType.Static);
        float alpha = active ? 1.0f : 0.5f;

        ipAddressEdit.setEnabled(active);
        ipAddressEdit.setAlpha(alpha);

        subnetMaskEdit.setEnabled(active);
        subnetMaskEdit.setAlpha(alpha);

        gatewayEdit.setEnabled(active);
        gatewayEdit.setAlpha(alpha);

        primaryDnsEdit.setEnabled(active);
        primaryDnsEdit.setAlpha(alpha);

        secondaryDnsEdit.setEnabled(active);
        secondaryDnsEdit.setAlpha(alpha);
        resetFieldStyles();
    }

    public final boolean validateDns(String dns, EditText dnsEdit, TextView errorView) {
        try {
            if (dns == null) {
                showErrors(new EditText[]{dnsEdit}, new TextView[]{errorView}, getString(R.string.LoopbackDNSMessage));
                return false;
            }
            Matcher matcher = IPV4_PATTERN.matcher(dns);
            if (!matcher.matches()) {
                showErrors(new EditText[]{dnsEdit}, new TextView[]{errorView}, getString(R.string.LoopbackDNSMessage));
                return false;
            }
            if (dns.equals("255.255.255.255")) {
                showErrors(new EditText[]{dnsEdit}, new TextView[]{errorView}, getString(R.string.DNS_INADDR_BROADCASTMessage));
                return false;
            }
            String[] octets = dns.split("\\.");
            // The first octet is compared as text, so only the exact strings "127" and "0" are
            // matched here.
            if (octets[0].equals("127") || octets[0].equals("0")) {
                showErrors(new EditText[]{dnsEdit}, new TextView[]{errorView}, getString(R.string.LoopbackDNSMessage));
                return false;
            }
            if (octets[0].equals("169") && octets[1].equals("254")) {
                showErrors(new EditText[]{dnsEdit}, new TextView[]{errorView}, getString(R.string.EroorLinkLocalIP));
                return false;
            }
            int firstOctet = Integer.parseInt(octets[0]);
            // A first octet from 224 through 239 is rejected; any other value that reached this
            // point is accepted.
            boolean isValid = !(firstOctet >= 224 && firstOctet <= 239);
            if (!isValid) {
                showErrors(new EditText[]{dnsEdit}, new TextView[]{errorView}, getString(R.string.DNSInvalidClassDMessage));
            }
            return isValid;
        } catch (Exception e) {
            showErrors(new EditText[]{dnsEdit}, new TextView[]{errorView}, getString(R.string.Error));
            e.printStackTrace();
            return false;
        }
    }
}
