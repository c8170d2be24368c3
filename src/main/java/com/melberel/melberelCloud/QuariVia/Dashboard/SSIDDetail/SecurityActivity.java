/*
 * Shows and edits the security settings of one wireless network. onCreate binds every view, then
 * reads from the intent the organisation and network ids, a security-type string and the network's
 * details as JSON; updateView then shows the panels that fit that type. For Open and WPA2-PSK,
 * updateView also draws a QR code, built by buildWifiString and rendered by showQrCode. For
 * enterprise types, updateEnterpriseView fills the RADIUS, Google LDAP or server-list panels. The
 * static saveSecurity builds a fresh details object holding only security fields and hands it to
 * an update task while showLoading blocks touches.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.SsidDetails;

import app.ssid.ScreenshotOrHintClickListener;
import app.ssid.SecurityOptionClickListener;
import app.ssid.SecurityResultListener;
import app.ssid.SecurityUpdateTask;
import app.ssid.PasswordVisibilityListener;
import app.ssid.SecurityActivityClickListener;

import java.util.EnumMap;
import java.util.Map;

import my.util.EzmUtils;

import app.ui.EnterpriseServerAdapter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.EncodeHintType;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.qrcode.QRCodeWriter;

import compat.ThemeResources;

import app.base.LocalizedActivity;

/**
 * Views and values are public fields; the listener objects built in onCreate and saveSecurity are
 * each given this activity instance.
 */
public class SecurityActivity extends LocalizedActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * suiteBLayout, like the RADIUS text fields further down, is looked up inside radiusLayout
     * rather than in the whole window.
     */
    public ConstraintLayout backLayout, securityLayout, suiteBLayout, passwordLayout, codeLayout, wpa2PskLayout, loadingLayout;
    public TextView titleText, securityText, saveButton, changePasswordText, suiteBText;
    public ScrollView scrollView;
    public LinearLayout regularLayout, band6Layout, enterpriseLayout, radiusLayout, googleLdapLayout, enterpriseServerLayout;
    public ImageView regularRadio, radio6g, certificateIcon, passwordVisibleIcon, visibleIcon, codeImage;
    public TextView band6TypeText, regularTypeText, enterpriseTypeText, authText, updateIntervalText, serverText;
    /**
     * These RADIUS and accounting fields all belong to the enterprise radiusLayout; the WPA2-PSK
     * path fills views with the same ids inside a different layout, looked up on the spot.
     */
    public TextView radiusServer1IpText, radiusServer2IpText, radiusServer1PortText, radiusServer2PortText, radiusServer1SecretText, radiusServer2SecretText;
    public TextView accountServer1IpText, accountServer2IpText, accountServer1PortText, accountServer2PortText, accountServer1SecretText, accountServer2SecretText;
    public CheckBox pskCheckBox, accountingCheckBox;
    public TextView pskTypeText, noCertificateText, passphraseText, accountingIntervalText, googleLdapAccountText;
    public TextView enterpriseServerText;
    public EditText googleLdapPasswordEdit;
    public RecyclerView enterpriseServerList;
    /**
     * Identifiers from the launching intent; hvId and networkId also feed the admin check in
     * onCreate.
     */
    public String orgId, hvId, networkId;
    /**
     * Raw type string that selects every branch in updateView and buildWifiString; it must match a
     * case label exactly, including spaces and letter case.
     */
    public String securityType;
    /**
     * support6G comes from KEY_PARAM_SUPPORT6G and decides whether the 6 GHz row is shown; loaded
     * starts false.
     */
    public boolean support6G, loaded = false;
    /**
     * Parsed from the KEY_PARAM_SSID JSON in onCreate; updateView and the enterprise loaders read
     * it but never replace it.
     */
    public SsidDetails ssidDetails;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);

        backLayout = findViewById(R.id.cl_back);
        titleText = findViewById(R.id.tv_title);
        securityLayout = findViewById(R.id.cl_security);
        securityText = findViewById(R.id.tv_security);
        scrollView = findViewById(R.id.sv);
        regularLayout = findViewById(R.id.ll_regular);
        regularRadio = findViewById(R.id.iv_radio_type_regular);
        regularTypeText = findViewById(R.id.tv_security_type_regular);
        band6Layout = findViewById(R.id.ll_band_security_6);
        radio6g = findViewById(R.id.iv_radio_type_6g);
        band6TypeText = findViewById(R.id.tv_security_type_6g);
        wpa2PskLayout = findViewById(R.id.cl_wpa2_my_psk);
        pskCheckBox = findViewById(R.id.cb_psk);
        pskTypeText = findViewById(R.id.tv_psk_type);
        codeLayout = findViewById(R.id.cl_code);
        codeImage = findViewById(R.id.iv_code);
        saveButton = findViewById(R.id.tv_save);
        passwordLayout = findViewById(R.id.cl_password);
        passphraseText = findViewById(R.id.tv_passphrase);
        visibleIcon = findViewById(R.id.iv_visible);
        changePasswordText = findViewById(R.id.tv_change_password);
        enterpriseLayout = findViewById(R.id.ll_enterprise);
        enterpriseTypeText = findViewById(R.id.tv_security_type_enterprise);
        serverText = findViewById(R.id.tv_server);
        radiusLayout = findViewById(R.id.layout_enterprise_radius);
        // Looked up inside radiusLayout so that these ids resolve to the enterprise RADIUS
        // include; the PSK RADIUS include reuses ids such as tv_auth and cb_accounting.
        suiteBLayout = radiusLayout.findViewById(R.id.cl_suite_b);
        suiteBText = radiusLayout.findViewById(R.id.tv_suite_b);
        authText = radiusLayout.findViewById(R.id.tv_auth);
        updateIntervalText = radiusLayout.findViewById(R.id.tv_update_interval);
        radiusServer1IpText = radiusLayout.findViewById(R.id.tv_radio_server_1_ip);
        radiusServer2IpText = radiusLayout.findViewById(R.id.tv_radio_server_2_ip);
        radiusServer1PortText = radiusLayout.findViewById(R.id.tv_radio_server_1_port);
        radiusServer2PortText = radiusLayout.findViewById(R.id.tv_radio_server_2_port);
        radiusServer1SecretText = radiusLayout.findViewById(R.id.tv_radio_server_1_secret);
        radiusServer2SecretText = radiusLayout.findViewById(R.id.tv_radio_server_2_secret);
        accountingCheckBox = radiusLayout.findViewById(R.id.cb_accounting);
        accountingIntervalText = radiusLayout.findViewById(R.id.tv_update_interval_account);
        accountServer1IpText = radiusLayout.findViewById(R.id.tv_account_server_1_ip);
        accountServer2IpText = radiusLayout.findViewById(R.id.tv_account_server_2_ip);
        accountServer1PortText = radiusLayout.findViewById(R.id.tv_account_server_1_port);
        accountServer2PortText = radiusLayout.findViewById(R.id.tv_account_server_2_port);
        accountServer1SecretText = radiusLayout.findViewById(R.id.tv_account_server_1_secret);
        accountServer2SecretText = radiusLayout.findViewById(R.id.tv_account_server_2_secret);
        googleLdapLayout = findViewById(R.id.ll_google_ldap);
        googleLdapAccountText = findViewById(R.id.tv_account_google_ldap);
        googleLdapPasswordEdit = findViewById(R.id.et_password_google_ldap);
        passwordVisibleIcon = findViewById(R.id.iv_password_google_ldap);
        noCertificateText = findViewById(R.id.tv_no_google_certificate);
        certificateIcon = findViewById(R.id.iv_google_certificate);
        enterpriseServerLayout = findViewById(R.id.ll_enterprise_server);
        enterpriseServerText = findViewById(R.id.tv_enterprise_server);
        enterpriseServerList = findViewById(R.id.rv_enterprise_server);
        loadingLayout = findViewById(R.id.cl_loading);

        Bundle bundle = getIntent().getExtras();
        // Having no extras at all is fatal. Individual keys are not checked: a missing string key
        // yields null, and the boolean defaults to false.
        if (bundle == null) {
            throw new IllegalStateException("Bundle is null");
        }
        orgId = bundle.getString("orgId");
        hvId = bundle.getString("hvId");
        networkId = bundle.getString("networkId");
        support6G = bundle.getBoolean("KEY_PARAM_SUPPORT6G", false);
        // A null or unmatched type is not rejected here; a null one makes the string switch in
        // updateView throw NullPointerException.
        securityType = bundle.getString("KEY_PARAM_TYPE");
        // Gson returns null for a null JSON string, and updateView dereferences ssidDetails
        // straight away, so this extra must be present and must parse to an object.
        ssidDetails = new Gson().fromJson(bundle.getString("KEY_PARAM_SSID"), SsidDetails.class);

        // check admin
        boolean isAdmin = false;
        try {
            // Any exception from the admin lookup leaves isAdmin false, so the security selector
            // and the change-password link end up disabled rather than the screen failing.
            isAdmin = EzmUtils.isUserOrgAdmin(hvId, networkId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        securityLayout.setEnabled(isAdmin);
        changePasswordText.setEnabled(isAdmin);

        // Runs only after all views are bound and all extras are read, since it touches most of
        // the fields above.
        updateView();

        // Masks the passphrase text set by updateView; the mask applies to the current text as
        // well as to later changes.
        passphraseText.setTransformationMethod(new PasswordTransformationMethod());

        // The integer beside this activity tells apart views that share a listener class. For
        // example, SecurityActivityClickListener gets 0 for back and 1 for change-password, and
        // SecurityOptionClickListener gets 0 for the selector and 1 for the regular radio.
        backLayout.setOnClickListener(new SecurityActivityClickListener(this, 0));
        securityLayout.setOnClickListener(new SecurityOptionClickListener(this, 0));
        saveButton.setOnClickListener(new ScreenshotOrHintClickListener(this, 0));
        visibleIcon.setOnClickListener(new PasswordVisibilityListener(this, 0));
        changePasswordText.setOnClickListener(new SecurityActivityClickListener(this, 1));
        regularRadio.setOnClickListener(new SecurityOptionClickListener(this, 1));
        radio6g.setOnClickListener(new ScreenshotOrHintClickListener(this, 1));
    }

    /**
     * Shows the panels for securityType, fills them from ssidDetails, then places the 6 GHz band
     * row and sets its label. An unmatched type leaves every panel at its layout default and both
     * labels empty.
     */
    public final void updateView() {
        titleText.setText(ssidDetails.ssid_name);
        // The 6 GHz row and the enterprise info line both follow support6G; GONE removes them from
        // the layout rather than leaving a gap.
        int show = support6G ? View.VISIBLE : View.GONE;
        band6Layout.setVisibility(show);
        findViewById(R.id.tv_security_type_enterprise_info).setVisibility(show);

        // Holds the display label chosen by the switch; it stays empty for an unmatched type and
        // ends up in securityText.
        String security = "";
        switch (securityType) {
            // OWE shows no settings panels at all; the whole scroll view is also hidden after the
            // switch.
            case "OWE":
                wpa2PskLayout.setVisibility(View.GONE);
                findViewById(R.id.layout_wpa2_psk_radius).setVisibility(View.GONE);
                codeLayout.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.GONE);
                regularLayout.setVisibility(View.GONE);
                enterpriseLayout.setVisibility(View.GONE);
                security = getString(R.string.OWESecurityDisplay);
                regularTypeText.setText(security);
                break;
            case "Open":
                wpa2PskLayout.setVisibility(View.GONE);
                findViewById(R.id.layout_wpa2_psk_radius).setVisibility(View.GONE);
                codeLayout.setVisibility(View.VISIBLE);
                passwordLayout.setVisibility(View.GONE);
                regularLayout.setVisibility(View.VISIBLE);
                enterpriseLayout.setVisibility(View.GONE);
                security = getString(R.string.OpenSecurityDisplay);
                regularTypeText.setText(security);
                // Open networks have no password, so an empty string is passed and buildWifiString
                // writes the nopass type.
                showQrCode(buildWifiString(securityType, ssidDetails.ssid_name, "", ssidDetails.is_hidden));
                break;
            case "WPA3/WPA2-PSK mixed":
            case "WPA3-PSK(SAE) - WPA3 only":
                wpa2PskLayout.setVisibility(View.GONE);
                findViewById(R.id.layout_wpa2_psk_radius).setVisibility(View.GONE);
                codeLayout.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.VISIBLE);
                regularLayout.setVisibility(View.VISIBLE);
                enterpriseLayout.setVisibility(View.GONE);
                // The two WPA3 personal types share the same panels and differ only in label;
                // neither draws a QR code, so codeLayout stays hidden.
                security = securityType.equals("WPA3-PSK(SAE) - WPA3 only") ?
                    getString(R.string.WPA3PersonalSecurity) : getString(R.string.WPA2WPA3PersonalMixedSecurityDisplay);
                regularTypeText.setText(security);
                passphraseText.setText(ssidDetails.security.wpa.passphrase);
                break;
            case "WPA2 Enterprise":
                // Enterprise types hide the regular panel and show the enterprise one; the Suite B
                // row is shown only for WPA3 Enterprise, then updateEnterpriseView fills the
                // server details.
                suiteBLayout.setVisibility(View.GONE);
                regularLayout.setVisibility(View.GONE);
                enterpriseLayout.setVisibility(View.VISIBLE);
                security = getString(R.string.WPA2EnterpriseSecurityDisplay);
                enterpriseTypeText.setText(security);
                updateEnterpriseView();
                break;
            case "WPA3 Enterprise":
                suiteBLayout.setVisibility(View.VISIBLE);
                regularLayout.setVisibility(View.GONE);
                enterpriseLayout.setVisibility(View.VISIBLE);
                security = getString(R.string.WPA3EnterpriseSecurity);
                enterpriseTypeText.setText(security);
                updateEnterpriseView();
                break;
            case "WPA2-PSK":
                // WPA2-PSK is the only type that can show the per-user PSK panel, and the only one
                // besides Open that draws a QR code, here including the passphrase.
                codeLayout.setVisibility(View.VISIBLE);
                passwordLayout.setVisibility(View.VISIBLE);
                regularLayout.setVisibility(View.VISIBLE);
                enterpriseLayout.setVisibility(View.GONE);
                security = getString(R.string.WPA2PersonalSecurityDisplay);
                regularTypeText.setText(security);
                // A missing myPSK, or one switched off, leaves the checkbox and wpa2PskLayout at
                // their layout defaults.
                if (ssidDetails.security.wpa.myPSK != null && ssidDetails.security.wpa.myPSK.isEnable) {
                    pskCheckBox.setChecked(true);
                    // This local hides the field of the same name and points at the PSK RADIUS
                    // include, not at the enterprise one.
                    LinearLayout radiusLayout = findViewById(R.id.layout_wpa2_psk_radius);
                    // authType must be non-null here, because equals is called on it outside the
                    // try block below.
                    if (ssidDetails.security.wpa.myPSK.authType.equals("custom")) {
                        pskTypeText.setText(getString(R.string.AuthWithExternalRadius));
                        // Any exception while filling the fields is printed and swallowed; fields
                        // filled before it keep their values, and the RADIUS panel is still shown.
                        try {
                            LinearLayout layout = findViewById(R.id.layout_wpa2_psk_radius);
                            if (ssidDetails.radius_server != null && ssidDetails.radius_server.auth_type != null) {
                                TextView authText = layout.findViewById(R.id.tv_auth);
                                authText.setText(ssidDetails.radius_server.auth_type.toUpperCase());
                                layout.findViewById(R.id.cl_authentication).setVisibility(View.VISIBLE);
                            }
                            // The update interval row is hidden on this path even when other
                            // RADIUS data is shown.
                            layout.findViewById(R.id.cl_update_interval).setVisibility(View.GONE);

                            if (ssidDetails.radius_server != null) {
                                TextView textView = layout.findViewById(R.id.tv_radio_server_1_ip);
                                textView.setText(ssidDetails.radius_server.server_1_ip);
                                textView = layout.findViewById(R.id.tv_radio_server_2_ip);
                                textView.setText(ssidDetails.radius_server.server_2_ip);
                                // Ports are boxed values; a null port leaves the field as laid out
                                // instead of calling toString on null.
                                if (ssidDetails.radius_server.server_1_port != null) {
                                    textView = layout.findViewById(R.id.tv_radio_server_1_port);
                                    textView.setText(ssidDetails.radius_server.server_1_port.toString());
                                }
                                if (ssidDetails.radius_server.server_2_port != null) {
                                    textView = layout.findViewById(R.id.tv_radio_server_2_port);
                                    textView.setText(ssidDetails.radius_server.server_2_port.toString());
                                }
                                textView = layout.findViewById(R.id.tv_radio_server_1_secret);
                                textView.setText(ssidDetails.radius_server.server_1_secret);
                                textView = layout.findViewById(R.id.tv_radio_server_2_secret);
                                textView.setText(ssidDetails.radius_server.server_2_secret);
                            }

                            // nas setting
                            if (ssidDetails.radioSetting != null) {
                                CheckBox NASID = layout.findViewById(R.id.cb_nas_id);
                                if (ssidDetails.radioSetting.isNasIdEnabled != null) {
                                    NASID.setChecked(ssidDetails.radioSetting.isNasIdEnabled);
                                }
                                TextView tvNASID = layout.findViewById(R.id.tv_nas_id);
                                tvNASID.setText(ssidDetails.radioSetting.nasId);

                                CheckBox NASIP = layout.findViewById(R.id.cb_nas_ip);
                                if (ssidDetails.radioSetting.isNasIpEnabled != null) {
                                    NASIP.setChecked(ssidDetails.radioSetting.isNasIpEnabled);
                                }
                                TextView tvNASIP = layout.findViewById(R.id.tv_nas_ip);
                                tvNASIP.setText(ssidDetails.radioSetting.nasIp);

                                CheckBox NASPort = layout.findViewById(R.id.cb_nas_port);
                                if (ssidDetails.radioSetting.isNasPortEnabled != null) {
                                    NASPort.setChecked(ssidDetails.radioSetting.isNasPortEnabled);
                                }
                                if (ssidDetails.radioSetting.nasPort != null) {
                                    TextView tvNASPort = layout.findViewById(R.id.tv_nas_port);
                                    tvNASPort.setText(String.valueOf(ssidDetails.radioSetting.nasPort));
                                }
                            }

                            CheckBox accounting = layout.findViewById(R.id.cb_accounting);
                            // On this path the checkbox follows the is_enable_accounting flag,
                            // whether or not accounting_server exists.
                            accounting.setChecked(ssidDetails.is_enable_accounting);

                            if (ssidDetails.accounting_server != null) {
                                TextView textView;
                                if (ssidDetails.accounting_server.interval != null) {
                                    textView = layout.findViewById(R.id.tv_update_interval_account);
                                    textView.setText(ssidDetails.accounting_server.interval.toString());
                                }

                                textView = layout.findViewById(R.id.tv_account_server_1_ip);
                                textView.setText(ssidDetails.accounting_server.server_1_ip);
                                textView = layout.findViewById(R.id.tv_account_server_2_ip);
                                textView.setText(ssidDetails.accounting_server.server_2_ip);
                                if (ssidDetails.accounting_server.server_1_port != null) {
                                    textView = layout.findViewById(R.id.tv_account_server_1_port);
                                    textView.setText(ssidDetails.accounting_server.server_1_port.toString());
                                }
                                if (ssidDetails.accounting_server.server_2_port != null) {
                                    textView = layout.findViewById(R.id.tv_account_server_2_port);
                                    textView.setText(ssidDetails.accounting_server.server_2_port.toString());
                                }
                                textView = layout.findViewById(R.id.tv_account_server_1_secret);
                                textView.setText(ssidDetails.accounting_server.server_1_secret);
                                textView = layout.findViewById(R.id.tv_account_server_2_secret);
                                textView.setText(ssidDetails.accounting_server.server_2_secret);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after the try block, so the panel appears even when filling failed
                        // partway.
                        radiusLayout.setVisibility(View.VISIBLE);
                    } else {
                        pskTypeText.setText(getString(R.string.CloudMyPskUsers));
                        radiusLayout.setVisibility(View.GONE);
                    }
                    wpa2PskLayout.setVisibility(View.VISIBLE);
                }
                // Built and drawn whether or not myPSK is enabled. For example, the name Home;Net
                // with passphrase a:b gives WIFI:T:WPA;P:a\:b;S:Home\;Net;; before encoding.
                showQrCode(buildWifiString(securityType, ssidDetails.ssid_name, ssidDetails.security.wpa.passphrase, ssidDetails.is_hidden));
                passphraseText.setText(ssidDetails.security.wpa.passphrase);
                break;
        }
        // Hide the scrollView for the OWE security type.
        if (securityType.equals("OWE")) {
            scrollView.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
        }

        // The selector row shows the same label that the switch placed inside the panel.
        securityText.setText(security);

        // 6G band
        ConstraintLayout.LayoutParams band6LayoutParams = (ConstraintLayout.LayoutParams) band6Layout.getLayoutParams();
        // The id is read back from the found view; the 6 GHz row is anchored relative to this
        // radio24 view in both branches.
        int anchorEndId = findViewById(R.id.radio24).getId();
        // Setting a constraint to -1 clears it (ConstraintLayout.LayoutParams.UNSET), so each
        // branch first drops the anchors the other branch adds, then sets its own.
        if (!securityType.equals("WPA3-PSK(SAE) - WPA3 only")) {  // below radio24
            band6LayoutParams.topToTop = -1;
            band6LayoutParams.bottomToBottom = -1;
            band6LayoutParams.leftToRight = -1;
            band6LayoutParams.topToBottom = anchorEndId;
            band6LayoutParams.leftToLeft = anchorEndId;
            // Margins are given in dp and converted to pixels for the current display density.
            band6LayoutParams.topMargin = EzmUtils.convertDPtoPixel(this, 12);
            band6LayoutParams.leftMargin = 0;
            regularTypeText.setVisibility(View.VISIBLE);
        } else {  // in line with radio24, right of radio5
            band6LayoutParams.topToBottom = -1;
            band6LayoutParams.leftToLeft = -1;
            band6LayoutParams.topToTop = anchorEndId;
            band6LayoutParams.bottomToBottom = anchorEndId;
            band6LayoutParams.leftToRight = findViewById(R.id.radio5).getId();
            band6LayoutParams.topMargin = 0;
            band6LayoutParams.leftMargin = EzmUtils.convertDPtoPixel(this, 8);
            // INVISIBLE hides the label but keeps its space in the layout, unlike GONE.
            regularTypeText.setVisibility(View.INVISIBLE);
        }
        // The edited params are set back so the view takes the new constraints on its next layout
        // pass.
        band6Layout.setLayoutParams(band6LayoutParams);
        // Both radio icons are shown only for the mixed type; every other type hides them.
        if (securityType.equals("WPA3/WPA2-PSK mixed")) {
            regularRadio.setVisibility(View.VISIBLE);
            radio6g.setVisibility(View.VISIBLE);
        } else {
            regularRadio.setVisibility(View.GONE);
            radio6g.setVisibility(View.GONE);
        }

        // A second pass picks the 6 GHz row's label, which differs from the main one. Open maps to
        // the OWE text, the three PSK types map to WPA3 Personal, and every other type, including
        // OWE and both enterprise types, gets an empty label.
        switch (securityType) {
            case "Open":
                security = getString(R.string.OWESecurityDisplay);
                break;
            case "WPA3-PSK(SAE) - WPA3 only":
            case "WPA3/WPA2-PSK mixed":
            case "WPA2-PSK":
                security = getString(R.string.WPA3PersonalSecurity);
                break;
            default:
                security = "";
                break;
        }
        band6TypeText.setText(security);
    }

    /**
     * Encodes wifiString as a QR code and shows it in codeImage, using the theme's primary text
     * colour for dark modules and the layout background colour for light ones. A WriterException
     * is printed, and the image keeps whatever it showed before.
     */
    public final void showQrCode(String wifiString) {
        try {
            int backgroundColor = ThemeResources.ColorResolver.getColor(this, R.color.background_layout);
            int textColor = ThemeResources.ColorResolver.getColor(this, R.color.textColorPrimary);
            // Requested square size in pixels; the actual matrix size is read back below rather
            // than assumed.
            int size = 512;

            Map<EncodeHintType, Object> hintsMap = new EnumMap<>(EncodeHintType.class);
            // The UTF-8 hint makes non-ASCII characters in the network name or passphrase encode
            // as UTF-8 bytes.
            hintsMap.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            BitMatrix matrix = new QRCodeWriter().encode(wifiString, BarcodeFormat.QR_CODE, size, size, hintsMap);

            int height = matrix.getHeight();
            int width = matrix.getWidth();
            int[] pixels = new int[width * height];

            // Here x walks rows and y walks columns. matrix.get takes the column, then the row,
            // and the pixel index is row times width plus column; for example, row 2, column 5 in
            // a 512-wide matrix lands at 1029.
            for (int x = 0; x < height; x++) {
                int offset = x * width;
                for (int y = 0; y < width; y++) {
                    pixels[offset + y] = matrix.get(y, x) ? textColor : backgroundColor;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals the width because the pixel array has no padding between rows.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            codeImage.setImageBitmap(bitmap);

        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new SsidDetails holding only the chosen security fields, not a copy of the loaded
     * details, and passes it to an update task and to a result listener bound to activity. Types
     * without a case, including both enterprise types, leave auth_type at its default.
     */
    public static void saveSecurity(SecurityActivity activity, String securityType, String secretKey) {
        SsidDetails ssidDetails = new SsidDetails();
        ssidDetails.security = new SsidDetails.Security();
        switch (securityType) {
            case "WPA3/WPA2-PSK mixed":
                ssidDetails.security.auth_type = "WPA2/WPA3-Personal";
                // Every case except WPA2-PSK sets fast roaming off and an 802.11w setting;
                // WPA2-PSK sets only auth_type, leaving both at the object's defaults.
                ssidDetails.is_fast_roaming = false;
                ssidDetails.ieee_802_11w = new SsidDetails.IEEE80211W(true, "all_clients");
                break;
            case "WPA2-PSK":
                ssidDetails.security.auth_type = "WPA2-PSK";
                break;
            case "OWE":
                ssidDetails.security.auth_type = "OWE";
                ssidDetails.is_fast_roaming = false;
                ssidDetails.ieee_802_11w = new SsidDetails.IEEE80211W(true, "11w_client_only");
                break;
            case "Open":
                ssidDetails.security.auth_type = "disabled";
                ssidDetails.is_fast_roaming = false;
                ssidDetails.ieee_802_11w = new SsidDetails.IEEE80211W(false, "11w_client_only");
                break;
            case "WPA3-PSK(SAE) - WPA3 only":
                ssidDetails.security.auth_type = "WPA3-Personal";
                ssidDetails.is_fast_roaming = false;
                ssidDetails.ieee_802_11w = new SsidDetails.IEEE80211W(true, "11w_client_only");
                break;
        }

        // A Wpa block is always attached, but the passphrase is set only for a key of at least 8
        // characters, so a null or 7-character key leaves it unset.
        ssidDetails.security.wpa = new SsidDetails.Wpa();
        if (secretKey != null && secretKey.length() >= 8) {
            ssidDetails.security.wpa.passphrase = secretKey;
        }

        // Touches on the window are blocked before the task is created. new Handler() binds to the
        // calling thread's Looper, so this must run on a thread that has one, such as the main
        // thread.
        activity.showLoading(true);
        SecurityResultListener resultListener = new SecurityResultListener(activity, ssidDetails);
        new SecurityUpdateTask(activity, new Handler(), resultListener, ssidDetails);
    }

    /**
     * Builds the Wi-Fi text that QR scanners read: a WIFI: prefix, then a T field, an optional P
     * field, an S field and an optional H field, each ended by a semicolon, plus one final
     * semicolon. Types other than Open and WPA2-PSK leave T empty and omit the password.
     */
    public final String buildWifiString(String securityType, String name, String password, boolean isHidden) {
        StringBuilder stringBuilder = new StringBuilder("WIFI:");
        stringBuilder.append("T:");
        switch (securityType) {
            case "Open":
                stringBuilder.append("nopass");
                break;
            case "WPA2-PSK":
                // Backslash is escaped first, so the backslashes added for ; : and , are not
                // doubled again; for example, the password a;b\c becomes a\;b\\c.
                stringBuilder.append("WPA").append(";").append("P:").append(String.valueOf(password).replace("\\", "\\\\").replace(";", "\\;").replace(":", "\\:").replace(",", "\\,"));
                break;
        }
        stringBuilder.append(";");
        stringBuilder.append("S:");
        // The name gets the same four escapes, one character at a time; name must be non-null for
        // toCharArray.
        for (char c : name.toCharArray()) {
            if (c == '\\' || c == ';' || c == ':' || c == ',') {
                stringBuilder.append('\\');
            }
            stringBuilder.append(c);
        }
        stringBuilder.append(";");
        // H:true is added only for hidden networks; otherwise the S field's semicolon is followed
        // directly by the closing one, giving ;; at the end.
        if (isHidden) {
            stringBuilder.append("H:true");
        }
        return stringBuilder.append(";").toString();
    }

    @SuppressLint("SetTextI18n")
    public final void updateEnterpriseView() {
        try {
            switch (ssidDetails.radius_server.type) {
                case "melberel_radius":
                    serverText.setText("Example Radius");
                    break;
                case "custom_radius":
                    serverText.setText("Custom Radius");
                    // Only the custom type reveals the RADIUS fields; the first case sets just the
                    // server label.
                    radiusLayout.setVisibility(View.VISIBLE);
                    // Suite B text is set only for WPA3 Enterprise, matching updateView, which
                    // shows its row only for that type.
                    if (securityType.equals("WPA3 Enterprise")) {
                        if (ssidDetails.radius_server.suite_b) {
                            suiteBText.setText(getString(R.string.On));
                        } else  {
                            suiteBText.setText(getString(R.string.Off));
                        }
                    }
                    if (ssidDetails.radius_server.auth_type != null) {
                        authText.setText(ssidDetails.radius_server.auth_type.toUpperCase());
                    }
                    // The RADIUS update interval comes from the WPA block, not from radius_server.
                    if (ssidDetails.security.wpa.interval != null) {
                        updateIntervalText.setText(ssidDetails.security.wpa.interval.toString());
                    }

                    if (ssidDetails.radius_server != null) {
                        radiusServer1IpText.setText(ssidDetails.radius_server.server_1_ip);
                        radiusServer2IpText.setText(ssidDetails.radius_server.server_2_ip);

                        if (ssidDetails.radius_server.server_1_port != null) {
                            radiusServer1PortText.setText(ssidDetails.radius_server.server_1_port.toString());
                        }
                        if (ssidDetails.radius_server.server_2_port != null) {
                            radiusServer2PortText.setText(ssidDetails.radius_server.server_2_port.toString());
                        }
                        radiusServer1SecretText.setText(ssidDetails.radius_server.server_1_secret);
                        radiusServer2SecretText.setText(ssidDetails.radius_server.server_2_secret);
                    }

                    if (ssidDetails.radioSetting != null) {
                        CheckBox NASID = radiusLayout.findViewById(R.id.cb_nas_id);
                        if (ssidDetails.radioSetting.isNasIdEnabled != null) {
                            NASID.setChecked(ssidDetails.radioSetting.isNasIdEnabled);
                        }
                        TextView tvNASID = radiusLayout.findViewById(R.id.tv_nas_id);
                        tvNASID.setText(ssidDetails.radioSetting.nasId);

                        CheckBox NASIP = radiusLayout.findViewById(R.id.cb_nas_ip);
                        if (ssidDetails.radioSetting.isNasIpEnabled != null) {
                            NASIP.setChecked(ssidDetails.radioSetting.isNasIpEnabled);
                        }
                        TextView tvNASIP = radiusLayout.findViewById(R.id.tv_nas_ip);
                        tvNASIP.setText(ssidDetails.radioSetting.nasIp);

                        CheckBox NASPort = radiusLayout.findViewById(R.id.cb_nas_port);
                        if (ssidDetails.radioSetting.isNasPortEnabled != null) {
                            NASPort.setChecked(ssidDetails.radioSetting.isNasPortEnabled);
                        }
                        if (ssidDetails.radioSetting.nasPort != null) {
                            TextView tvNASPort = radiusLayout.findViewById(R.id.tv_nas_port);
                            tvNASPort.setText(String.valueOf(ssidDetails.radioSetting.nasPort));
                        }
                    }

                    if (ssidDetails.accounting_server != null) {
                        // Accounting shows as on exactly when an accounting server object is
                        // present.
                        accountingCheckBox.setChecked(true);
                        if (ssidDetails.accounting_server.interval != null) {
                            accountingIntervalText.setText(ssidDetails.accounting_server.interval.toString());
                        }
                        accountServer1IpText.setText(ssidDetails.accounting_server.server_1_ip);
                        accountServer2IpText.setText(ssidDetails.accounting_server.server_2_ip);
                        if (ssidDetails.accounting_server.server_1_port != null) {
                            accountServer1PortText.setText(ssidDetails.accounting_server.server_1_port.toString());
                        }
                        if (ssidDetails.accounting_server.server_2_port != null) {
                            accountServer2PortText.setText(ssidDetails.accounting_server.server_2_port.toString());
                        }
                        accountServer1SecretText.setText(ssidDetails.accounting_server.server_1_secret);
                        accountServer2SecretText.setText(ssidDetails.accounting_server.server_2_secret);
                    } else {
                        accountingCheckBox.setChecked(false);
                    }
                    break;
                case "google_ldap":
                    serverText.setText("Google LDAP");
                    // Fills the fields before making the panel visible; if no Google LDAP server
                    // is set, the panel is still shown with its layout defaults.
                    loadGoogleLdap();
                    googleLdapLayout.setVisibility(View.VISIBLE);
                    break;
                case "ldap":
                    serverText.setText("my LDAP server");
                    // The ldap and active_directory types share one list panel; the type string
                    // picks the heading and the list.
                    loadEnterpriseServers("ldap");
                    enterpriseServerLayout.setVisibility(View.VISIBLE);
                    break;
                case "active_directory":
                    serverText.setText("Active Directory");
                    loadEnterpriseServers("active_directory");
                    enterpriseServerLayout.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches a new vertical adapter to the list on every call and submits the server list for
     * type. An unmatched type leaves the heading unchanged and submits no list to the new adapter.
     */
    public final void loadEnterpriseServers(String type) {
        EnterpriseServerAdapter adapter = new EnterpriseServerAdapter();
        // Stable ids must be set before setAdapter registers the list as an observer, otherwise
        // RecyclerView throws IllegalStateException.
        adapter.setHasStableIds(true);
        enterpriseServerList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        enterpriseServerList.setAdapter(adapter);
        switch (type) {
            case "ldap":
                enterpriseServerText.setText(getString(R.string.ldap_servers));
                adapter.submitList(ssidDetails.myLDAPServerList);
                break;
            case "active_directory":
                enterpriseServerText.setText(getString(R.string.active_directory_servers));
                adapter.submitList(ssidDetails.activeDirectoryServerList);
                break;
        }
    }

    /**
     * Shows the Google LDAP account and password, and whether a certificate exists. Returns early,
     * touching nothing, when no server is set.
     */
    public final void loadGoogleLdap() {
        if (ssidDetails.googleLDAPServer == null) {
            return;
        }
        googleLdapAccountText.setText(ssidDetails.googleLDAPServer.account);
        googleLdapPasswordEdit.setText(ssidDetails.googleLDAPServer.password);
        // The password field gets a Boolean false tag before the visibility listener with code 1
        // is attached below.
        googleLdapPasswordEdit.setTag(false);
        // Exactly one of the certificate icon or the no-certificate text is made visible here.
        if (ssidDetails.googleLDAPServer.cert != null) {
            certificateIcon.setVisibility(View.VISIBLE);
        } else {
            noCertificateText.setVisibility(View.VISIBLE);
        }
        passwordVisibleIcon.setOnClickListener(new PasswordVisibilityListener(this, 1));
    }

    /**
     * Shows or hides the loading overlay and toggles FLAG_NOT_TOUCHABLE, which stops the window
     * receiving touches while it is set; a call with false is needed to restore input.
     */
    public void showLoading(boolean enable) {
        if (enable) {
            loadingLayout.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            // INVISIBLE rather than GONE keeps the overlay's space in the layout.
            loadingLayout.setVisibility(View.INVISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
