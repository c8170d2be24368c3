/*
 * Edits the captive-portal part of one SSID's settings and hands the edited result back to the
 * host activity. onCreate parses the SSID JSON from the arguments into ssidDetails and keeps the
 * raw text in ssidDataJson as a snapshot. onCreateView binds the views, fills them through
 * populateViews, and only then attaches listeners. populateViews, updateAuthTypeView and
 * updateEnabledState map the model onto views by portal auth type. isSelectionValid reads the
 * views back through updateDetails into pendingCaptivePortal, checking the URL, timeouts and
 * walled garden, and calls the host's saveDetails only while hasInputError stays false. reset
 * re-parses the snapshot to discard edits, and onAttach requires the host to implement
 * OnCaptivePortalFragmentListener.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.SsidDetails;

import app.ssid.SsidEditorCallbacks;
import app.ssid.SsidDetailView;
import app.ssid.CommaFormatRunnable;
import app.ssid.CheckedChangeListener;
import app.ssid.SsidInfoClickListener;
import app.ssid.ToggleClickListener;
import app.ssid.PortalClickListener;
import app.ssid.SsidDetailClickListener;
import app.ssid.RadioCheckListener;
import app.diag.RadioGroupListener;
import app.ui.dispatch.CallbackDispatcher;
import app.listeners.ActionClickListener;
import app.dashboard.FocusChangeDispatcher;
import app.dashboard.TouchFocusHandler;
import app.dashboard.devicedetail.SwitchCheckListener;
import app.dialog.RegularDialog;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import my.view.CustomEditText;

public class CaptivePortalFragment extends Fragment implements SsidEditorCallbacks {

    public static final Pattern IP_ADDRESS_PATTERN = Pattern.compile(
            "^(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)" +
                    "(\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)){3}$"
    );
    /**
     * Host name whose first label is "*" or 1 to 63 letters, digits or hyphens, followed by one
     * dot and one or more suffix groups; for "*.example.com" the suffix group takes its second
     * form, "example" plus ".com", so wildcard domains pass.
     */
    public static final Pattern DOMAIN_PATTERN = Pattern.compile(
            "^((\\*)|([a-zA-Z0-9-][a-zA-Z0-9-]{0,61}[a-zA-Z0-9]{0,1}))" +
                    "\\.([a-zA-Z]{1,6}|([a-zA-Z0-9-]{0,30}\\.[a-zA-Z]{1,3}))+$"
    );

    public static final Pattern IP_RANGE_PATTERN = Pattern.compile(
            "^((([01]?[0-9]{1,2})|(2[0-4][0-9])|(25[0-5]))[.]){3}" +
                    "(([0-1]?[0-9]{1,2})|(2[0-4][0-9])|(25[0-5]))" +
                    "\\/(([0-2]?[0-9]{1})|(3[0-2]))$"
    );

    /**
     * Host activity set in onAttach and cleared in onDetach; isSelectionValid saves only while it
     * is non-null.
     */
    public OnCaptivePortalFragmentListener listener;
    public SsidDetails ssidDetails;
    /**
     * Collects the edited captive_portal that isSelectionValid passes to saveDetails; replaced by
     * an empty SsidDetails after showDetails and reset, so edits made before those calls are
     * dropped.
     */
    public SsidDetails pendingCaptivePortal = new SsidDetails();
    /**
     * Cleared at the start of isSelectionValid and set by every failure path in updateDetails;
     * this is the only signal that tells isSelectionValid not to save.
     */
    public boolean hasInputError = false;
    /**
     * JSON snapshot of the loaded model; reset parses it again to bring back the unedited state.
     */
    public String ssidDataJson;
    public final Handler handler = new Handler();
    public String networkId;

    /**
     * Removed from handler in onDetach, so a pending post of it cannot run once the fragment has
     * left its host.
     */
    public final Runnable hideKeyboardRunnable = new CommaFormatRunnable(this, 0);

    public NestedScrollView scrollView;
    public LinearLayout contentLayout;
    public SwitchCompat captiveSwitch;
    public TextView noteText;
    public ConstraintLayout authLayout;
    public TextView authTypeText;
    public RadioGroup radioGroup;
    public RadioButton originRadio;
    public RadioButton specifiedRadio;
    public EditText specifiedUrlEdit;
    public ConstraintLayout expandLayout;
    public ImageView expandIcon;
    public LinearLayout advancedLayout;
    public CustomEditText sessionTimeoutEdit;
    public CustomEditText idleTimeoutEdit;
    public CustomEditText wallGardenEdit;
    public SwitchCompat httpsLoginSwitch;
    public LinearLayout customLayout;
    public LinearLayout radiusLayout;
    public TextView customAuthText;
    public TextView updateIntervalText;
    public TextView radioServer1IpText;
    public TextView radioServer2IpText;
    public TextView radioServer1PortText;
    public TextView radioServer2PortText;
    public TextView radioServer1SecretText;
    public TextView radioServer2SecretText;
    public CheckBox accountingCheck;
    public TextView accountingIntervalText;
    public TextView accountingServer1IpText;
    public TextView accountingServer2IpText;
    public TextView accountingServer1PortText;
    public TextView accountingServer2PortText;
    public TextView accountingServer1SecretText;
    public TextView accountingServer2SecretText;
    public LinearLayout voucherLayout;
    public CheckBox notificationCheck;
    public TextView copyUrlText;
    public RadioGroup planRadioGroup;
    public RadioButton createRadio;
    public RadioButton accessRadio;
    public RecyclerView templateRecyclerView;
    public PlanAdapter planAdapter;
    public TextView addPlanText;
    public ConstraintLayout facebookLayout;
    public ImageView facebookImage;
    public ImageView facebookLogo;
    public TextView facebookPageName;
    public LinearLayout facebookSetupLayout;
    public Button setupButton;
    public Button changeButton;
    public Button unpairedButton;
    public RegularDialog infoDialog;
    public RegularDialog errorDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_captive_portal, container, false);
        scrollView = rootView.findViewById(R.id.sv);
        contentLayout = rootView.findViewById(R.id.ll_content);
        captiveSwitch = rootView.findViewById(R.id.sw_captive);
        noteText = rootView.findViewById(R.id.tv_note);
        authLayout = rootView.findViewById(R.id.cl_auth);
        authTypeText = rootView.findViewById(R.id.tv_auth);
        radioGroup = rootView.findViewById(R.id.rg);
        originRadio = rootView.findViewById(R.id.rb_origin);
        specifiedRadio = rootView.findViewById(R.id.rb_specified);
        specifiedUrlEdit = rootView.findViewById(R.id.et_specified);
        expandLayout = rootView.findViewById(R.id.cl_expand);
        expandIcon = rootView.findViewById(R.id.expand);
        advancedLayout = rootView.findViewById(R.id.ll_advanced);
        sessionTimeoutEdit = rootView.findViewById(R.id.et_session);
        idleTimeoutEdit = rootView.findViewById(R.id.et_idle);
        wallGardenEdit = rootView.findViewById(R.id.et_wall);
        httpsLoginSwitch = rootView.findViewById(R.id.sw_https_login);
        // Only the view lookups come before this, so every field used by populateViews is bound
        // before it runs.
        scrollView.setSmoothScrollingEnabled(true);

        customLayout = rootView.findViewById(R.id.ll_custom);
        radiusLayout = rootView.findViewById(R.id.ll_radius);
        customAuthText = rootView.findViewById(R.id.tv_custom_auth);
        updateIntervalText = rootView.findViewById(R.id.tv_update_interval);
        radioServer1IpText = rootView.findViewById(R.id.tv_radio_server_1_ip);
        radioServer2IpText = rootView.findViewById(R.id.tv_radio_server_2_ip);
        radioServer1PortText = rootView.findViewById(R.id.tv_radio_server_1_port);
        radioServer2PortText = rootView.findViewById(R.id.tv_radio_server_2_port);
        radioServer1SecretText = rootView.findViewById(R.id.tv_radio_server_1_secret);
        radioServer2SecretText = rootView.findViewById(R.id.tv_radio_server_2_secret);
        accountingCheck = rootView.findViewById(R.id.cb_accounting);
        accountingIntervalText = rootView.findViewById(R.id.tv_update_interval_account);
        accountingServer1IpText = rootView.findViewById(R.id.tv_account_server_1_ip);
        accountingServer2IpText = rootView.findViewById(R.id.tv_account_server_2_ip);
        accountingServer1PortText = rootView.findViewById(R.id.tv_account_server_1_port);
        accountingServer2PortText = rootView.findViewById(R.id.tv_account_server_2_port);
        accountingServer1SecretText = rootView.findViewById(R.id.tv_account_server_1_secret);
        accountingServer2SecretText = rootView.findViewById(R.id.tv_account_server_2_secret);

        voucherLayout = rootView.findViewById(R.id.ll_voucher);
        notificationCheck = rootView.findViewById(R.id.cb_notification);
        copyUrlText = rootView.findViewById(R.id.tv_copy_url);
        planRadioGroup = rootView.findViewById(R.id.rg_plan);
        createRadio = rootView.findViewById(R.id.rb_create);
        accessRadio = rootView.findViewById(R.id.rb_access);
        templateRecyclerView = rootView.findViewById(R.id.rv_template);
        addPlanText = rootView.findViewById(R.id.tv_add_plan);
        facebookLayout = rootView.findViewById(R.id.cl_facebook);
        facebookImage = rootView.findViewById(R.id.iv_facebook);
        facebookLogo = rootView.findViewById(R.id.iv_facebook_logo);
        facebookPageName = rootView.findViewById(R.id.tv_facebook_page_name);
        facebookSetupLayout = rootView.findViewById(R.id.ll_facebook_setup);
        setupButton = rootView.findViewById(R.id.btn_setup);
        changeButton = rootView.findViewById(R.id.btn_change);
        unpairedButton = rootView.findViewById(R.id.btn_unpaired);
        // Runs before any listener is attached, so the setChecked and setText calls that fill the
        // form do not reach the change listeners below.
        populateViews();

        captiveSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
        authLayout.setOnClickListener(new SsidInfoClickListener(this, 0));
        radioGroup.setOnCheckedChangeListener(new RadioGroupListener(this, 1));

        // One watcher instance is shared by the URL and both timeout fields; the walled-garden
        // field gets a separate DelayedSaveWatcher.
        FocusedSaveWatcher watcher = new FocusedSaveWatcher(this);
        specifiedUrlEdit.addTextChangedListener(watcher);
        sessionTimeoutEdit.addTextChangedListener(watcher);
        idleTimeoutEdit.addTextChangedListener(watcher);
        wallGardenEdit.addTextChangedListener(new DelayedSaveWatcher(this));
        // The same static touch handler and one focus dispatcher are shared by all three
        // advanced-section fields.
        TouchFocusHandler touch = TouchFocusHandler.captiveHandler;
        sessionTimeoutEdit.setOnTouchListener(touch);
        idleTimeoutEdit.setOnTouchListener(touch);
        wallGardenEdit.setOnTouchListener(touch);
        FocusChangeDispatcher dispatcher = new FocusChangeDispatcher(this, 3);
        sessionTimeoutEdit.setOnFocusChangeListener(dispatcher);
        idleTimeoutEdit.setOnFocusChangeListener(dispatcher);
        wallGardenEdit.setOnFocusChangeListener(dispatcher);

        expandLayout.setOnClickListener(new ToggleClickListener(this, 1));
        httpsLoginSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this, 1));
        notificationCheck.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        copyUrlText.setOnClickListener(new PortalClickListener(this, 1));
        planRadioGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 0));
        addPlanText.setOnClickListener(new SsidDetailClickListener(this, 1));
        facebookImage.setOnClickListener(new SsidInfoClickListener(this, 1));
        // This local PortalClickListener is shared by the setup and change buttons and is not the
        // host listener field of the same name.
        PortalClickListener listener = new PortalClickListener(this, 0);
        setupButton.setOnClickListener(listener);
        changeButton.setOnClickListener(listener);
        unpairedButton.setOnClickListener(new ToggleClickListener(this, 0));
        facebookPageName.setOnClickListener(new SsidDetailClickListener(this, 0));
        return rootView;
    }

    /**
     * Clears focus first, then asks the input method service to hide the soft keyboard for the
     * field's window. Every exception is swallowed, including the IllegalStateException from
     * requireContext when the fragment is not attached.
     */
    public final void hideKeyboard(EditText editText) {
        try {
            editText.clearFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) requireContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ignored) {
        }
    }

    /**
     * Copies the stored captive portal into the views; it returns early when captive_portal is
     * null. The switch is set before updateEnabledState because that method reads
     * captiveSwitch.isChecked(). The body runs in one try block, so a failure such as a null
     * walled_garden list stops at that step and leaves the later views unchanged.
     */
    public final void populateViews() {
        try {
            SsidDetails.CaptivePortal captivePortal = ssidDetails.captive_portal;
            if (captivePortal == null) {
                return;
            }
            captiveSwitch.setChecked(captivePortal.is_enable);
            updateAuthTypeView();
            updateEnabledState();
            // Tracking the original redirect selects the origin radio and locks the URL field;
            // otherwise the field is editable for a specified URL.
            if (captivePortal.enable_redirect_client_track) {
                originRadio.setChecked(true);
                specifiedUrlEdit.setEnabled(false);
            } else {
                specifiedRadio.setChecked(true);
                specifiedUrlEdit.setEnabled(true);
            }
            specifiedUrlEdit.clearFocus();
            specifiedUrlEdit.setText(captivePortal.after_splash_redirect_url);

            // Null timeouts leave whatever text the fields already held.
            sessionTimeoutEdit.clearFocus();
            idleTimeoutEdit.clearFocus();
            Long sessionTimeout = captivePortal.session_timeout;
            if (sessionTimeout != null) {
                sessionTimeoutEdit.setText(String.valueOf(sessionTimeout));
            }
            Long idleTimeout = captivePortal.idle_timeout;
            if (idleTimeout != null) {
                idleTimeoutEdit.setText(String.valueOf(idleTimeout));
            }

            StringBuilder wallGarden = new StringBuilder();
            List<String> walledGardenList = captivePortal.walled_garden;
            for (String walledGarden : walledGardenList) {
                if (!wallGarden.toString().isEmpty()) {
                    wallGarden.append(",");
                    wallGarden.append("\n");
                }
                wallGarden.append(walledGarden.trim());
            }
            wallGardenEdit.clearFocus();
            wallGardenEdit.setText(wallGarden.toString());
            // A null HTTPS flag is shown as off.
            httpsLoginSwitch.setChecked(captivePortal.isHttpsLoginEnable != null && captivePortal.isHttpsLoginEnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty text counts as valid. Otherwise newlines are removed, the text is split on
     * commas, and each piece must match one of the three patterns. Pieces are not trimmed, so
     * "a.com, b.com" fails on " b.com", and ",a.com" fails on its leading empty piece. A trailing
     * comma passes because String.split drops trailing empty strings. Any exception also yields
     * false.
     */
    public final boolean isWallGardenValid(String wallGarden) {
        if (wallGarden == null) {
            return true;
        } else if (wallGarden.isEmpty()) {
            return true;
        }
        try {
            String[] walledGardenList = wallGarden.replaceAll("\n", "").split(",");
            // Each entry must be an IP address, a domain or a CIDR range
            for (String walledGarden : walledGardenList) {
                if (!IP_ADDRESS_PATTERN.matcher(walledGarden).matches() &&
                        !DOMAIN_PATTERN.matcher(walledGarden).matches() &&
                        !IP_RANGE_PATTERN.matcher(walledGarden).matches()) {
                    Log.w("CAPTIVE_FRAGMENT", "isWallGardenValid: " + walledGarden + " invalid");
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Hides all four auth-type sections, then shows only those for the current auth_type. An
     * unrecognised type leaves every section hidden and the label unchanged. A null auth_type
     * makes the String switch throw NullPointerException, which reaches the caller; populateViews
     * catches it.
     */
    public final void updateAuthTypeView() {
        customLayout.setVisibility(View.GONE);
        radiusLayout.setVisibility(View.GONE);
        voucherLayout.setVisibility(View.GONE);
        facebookLayout.setVisibility(View.GONE);
        // The labels set here are mapped back to auth_type codes by the switch in updateDetails,
        // so a label changed in one place must also change in the other.
        switch (ssidDetails.captive_portal.auth_type) {
            case "click-through":
                authTypeText.setText("Click-Through");
                break;
            case "melberel_radius":
                authTypeText.setText("MelbeRel Authentication");
                break;
            case "custom_radius":
                authTypeText.setText("Custom Radius");
                // The radius and custom sections are made visible only after every field is
                // filled; if any lookup throws, for example on a null security object, the
                // sections stay hidden.
                try {
                    String authType = ssidDetails.radius_server.auth_type;
                    if (authType != null) {
                        customAuthText.setText(authType.toUpperCase());
                    }
                    Integer updateInterval = ssidDetails.security.wpa.interval;
                    if (updateInterval != null) {
                        updateIntervalText.setText(updateInterval.toString());
                    }

                    SsidDetails.RadiusServer radiusServer = ssidDetails.radius_server;
                    if (radiusServer != null) {
                        radioServer1IpText.setText(radiusServer.server_1_ip);
                        radioServer2IpText.setText(ssidDetails.radius_server.server_2_ip);
                        Integer server1Port = ssidDetails.radius_server.server_1_port;
                        if (server1Port != null) {
                            radioServer1PortText.setText(server1Port.toString());
                        }
                        Integer server2Port = ssidDetails.radius_server.server_2_port;
                        if (server2Port != null) {
                            radioServer2PortText.setText(server2Port.toString());
                        }
                        radioServer1SecretText.setText(ssidDetails.radius_server.server_1_secret);
                        radioServer2SecretText.setText(ssidDetails.radius_server.server_2_secret);
                    }

                    // The accounting checkbox shows whether an accounting server is present; when
                    // it is absent, the accounting fields are left untouched.
                    if (ssidDetails.accounting_server != null) {
                        accountingCheck.setChecked(true);
                        Integer interval = ssidDetails.accounting_server.interval;
                        if (interval != null) {
                            accountingIntervalText.setText(interval.toString());
                        }
                        accountingServer1IpText.setText(ssidDetails.accounting_server.server_1_ip);
                        accountingServer2IpText.setText(ssidDetails.accounting_server.server_2_ip);
                        Integer server1Port = ssidDetails.accounting_server.server_1_port;
                        if (server1Port != null) {
                            accountingServer1PortText.setText(server1Port.toString());
                        }
                        Integer server2Port = ssidDetails.accounting_server.server_2_port;
                        if (server2Port != null) {
                            accountingServer2PortText.setText(server2Port.toString());
                        }
                        accountingServer1SecretText.setText(ssidDetails.accounting_server.server_1_secret);
                        accountingServer2SecretText.setText(ssidDetails.accounting_server.server_2_secret);
                    } else {
                        accountingCheck.setChecked(false);
                    }
                    radiusLayout.setVisibility(View.VISIBLE);
                    customLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "hot-spot":
                authTypeText.setText("Voucher Service");
                try {
                    notificationCheck.setChecked(ssidDetails.captive_portal.is_send_frontdesk_notification);
                    // Counting from first login selects the access radio; otherwise the create
                    // radio is selected.
                    RadioButton check = ssidDetails.captive_portal.is_start_counting_after_first_login ? accessRadio : createRadio;
                    check.setChecked(true);
                    CallbackDispatcher callback = new CallbackDispatcher(this, 14);
                    List<SsidDetails.MelberelRadiusPlan> list = ssidDetails.melberel_radius_plans;
                    // A new adapter is built on each call. Its changed flag starts from the switch
                    // state and is then overwritten by updateEnabledState, which populateViews
                    // calls right after this method.
                    planAdapter = new PlanAdapter(callback, list);
                    planAdapter.changed = captiveSwitch.isChecked();
                    templateRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    templateRecyclerView.setAdapter(planAdapter);
                    voucherLayout.setVisibility(View.VISIBLE);
                    customLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "social_login":
                authTypeText.setText("Social Login");
                break;
            case "facebook_wifi":
                authTypeText.setText("Facebook Wi-Fi");
                if (ssidDetails.captive_portal.facebookWifiAuthUrl != null) {
                    facebookSetupLayout.setVisibility(View.VISIBLE);
                } else {
                    facebookSetupLayout.setVisibility(View.GONE);
                }
                // A null paired flag is treated as unpaired. A non-null flag underlines the page
                // name and, when no page name is stored, shows the generic paired message with the
                // logo hidden.
                if (ssidDetails.captive_portal.isFacebookWiFiPaired != null) {
                    facebookPageName.setPaintFlags(facebookPageName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    if (ssidDetails.captive_portal.facebookWifiPageName != null) {
                        facebookLogo.setVisibility(View.VISIBLE);
                        facebookPageName.setText(ssidDetails.captive_portal.facebookWifiPageName);
                    } else {
                        facebookLogo.setVisibility(View.GONE);
                        facebookPageName.setText(requireContext().getString(R.string.FacebookWiFiPairedMessage));
                    }
                    updateFacebookViews(ssidDetails.captive_portal.isFacebookWiFiPaired);
                } else {
                    updateFacebookViews(false);
                }
                facebookLayout.setVisibility(View.VISIBLE);
                customLayout.setVisibility(View.VISIBLE);
                // The expand row's click handler is invoked while the advanced section is visible;
                // updateDetails invokes the same click in the opposite case before pointing at an
                // advanced field.
                if (advancedLayout.getVisibility() == View.VISIBLE) {
                    expandLayout.callOnClick();
                }
                break;
        }
    }

    /**
     * Always shows the setup area. Paired shows the page name with the change and unpair buttons;
     * unpaired shows only the setup button. In the paired branch the logo keeps the visibility set
     * by the caller.
     */
    public final void updateFacebookViews(boolean paired) {
        facebookSetupLayout.setVisibility(View.VISIBLE);
        if (paired) {
            facebookPageName.setVisibility(View.VISIBLE);
            setupButton.setVisibility(View.GONE);
            changeButton.setVisibility(View.VISIBLE);
            unpairedButton.setVisibility(View.VISIBLE);
        } else {
            facebookLogo.setVisibility(View.GONE);
            facebookPageName.setVisibility(View.GONE);
            setupButton.setVisibility(View.VISIBLE);
            changeButton.setVisibility(View.GONE);
            unpairedButton.setVisibility(View.GONE);
        }
    }

    /**
     * An active dynamic VLAN shows the note and locks the captive switch, which is otherwise
     * editable only for org network admins.
     */
    public final void updateEnabledState() {
        SsidDetails.DynamicVLAN dynamicVLAN = ssidDetails.security.dynamicVLAN;
        boolean enabled = dynamicVLAN != null && dynamicVLAN.isEnable;
        if (enabled) {
            noteText.setVisibility(View.VISIBLE);
        } else {
            noteText.setVisibility(View.GONE);
        }
        captiveSwitch.setEnabled(listener.isOrgNetworkAdmin() && !enabled);
        // The variable is reused here to mean that portal editing is allowed: the switch is on and
        // the auth type does not conflict with enterprise security.
        enabled = captiveSwitch.isChecked() && !isEnterpriseConflict(ssidDetails.captive_portal.auth_type);
        authLayout.setEnabled(enabled);
        notificationCheck.setEnabled(enabled);
        planRadioGroup.setEnabled(enabled);
        createRadio.setEnabled(enabled);
        accessRadio.setEnabled(enabled);
        // The adapter exists only after a hot-spot auth type has been rendered, hence the null
        // check.
        if (planAdapter != null) {
            planAdapter.changed = enabled;
        }

        addPlanText.setEnabled(enabled);
        setupButton.setEnabled(enabled);
        changeButton.setEnabled(enabled);
        unpairedButton.setEnabled(enabled);

        // Facebook Wi-Fi also locks the redirect and advanced controls. With the switch on they
        // are disabled and dimmed to 0.5; with the switch off they are disabled through enabled
        // being false but keep full alpha.
        boolean facebook = "facebook_wifi".equals(ssidDetails.captive_portal.auth_type);
        radioGroup.setEnabled(enabled && !facebook);
        originRadio.setEnabled(enabled && !facebook);
        specifiedRadio.setEnabled(enabled && !facebook);
        specifiedUrlEdit.setEnabled(enabled && !facebook);
        sessionTimeoutEdit.setEnabled(enabled && !facebook);
        idleTimeoutEdit.setEnabled(enabled && !facebook);
        wallGardenEdit.setEnabled(enabled && !facebook);
        httpsLoginSwitch.setEnabled(enabled && !facebook);

        float alpha = (captiveSwitch.isChecked() && facebook) ? 0.5f : 1.0f;
        radioGroup.setAlpha(alpha);
        advancedLayout.setAlpha(alpha);
    }

    // Stores the edited portal only when every field validates; otherwise flags the error and shows a dialog
    private void updateDetails() {
        try {
            SsidDetails.CaptivePortal captivePortal;
            // The pending object is reused while the switch is on, so values already placed in it
            // carry over. When the switch is off, a fresh object is built and only is_enable=false
            // is set.
            if (captiveSwitch.isChecked() && pendingCaptivePortal.captive_portal != null) {
                captivePortal = pendingCaptivePortal.captive_portal;
            } else {
                captivePortal = new SsidDetails.CaptivePortal();
            }

            captivePortal.is_enable = captiveSwitch.isChecked();
            if (captiveSwitch.isChecked()) {
                String text = authTypeText.getText().toString();
                switch (text) {
                    case "Click-Through":
                        captivePortal.auth_type = "click-through";
                        break;
                    case "MelbeRel Authentication":
                        captivePortal.auth_type = "melberel_radius";
                        break;
                    case "Custom Radius":
                        captivePortal.auth_type = "custom_radius";
                        break;
                    case "Voucher Service":
                        captivePortal.auth_type = "hot-spot";
                        break;
                    case "Social Login":
                        captivePortal.auth_type = "social_login";
                        break;
                    case "Facebook Wi-Fi":
                        captivePortal.auth_type = "facebook_wifi";
                        break;
                    default:
                        captivePortal.auth_type = "";
                        break;
                }
                // The URL is validated and copied only when the specified radio is checked; with
                // the origin radio checked, the text is ignored.
                captivePortal.enable_redirect_client_track = originRadio.isChecked();
                if (specifiedRadio.isChecked()) {
                    boolean error = false;
                    String url = specifiedUrlEdit.getText().toString();
                    // The text must parse as a URL, convert to a URI, and also match
                    // Patterns.WEB_URL; "example.com" has no scheme, so the URL constructor throws
                    // and the value is rejected.
                    try {
                        URL mUrl = new URL(url);
                        mUrl.toURI();
                        error = !Patterns.WEB_URL.matcher(url).matches();
                    } catch (Exception e) {
                        error = true;
                        e.printStackTrace();
                    }

                    if (error) {
                        hasInputError = true;
                        showInputError("Specified URL value is invalid, please check again.", specifiedUrlEdit);
                        return;
                    }

                    captivePortal.after_splash_redirect_url = specifiedUrlEdit.getText().toString();
                }

                // Keyed on the loaded model's auth_type, not on the label just read.
                if (ssidDetails.captive_portal.auth_type.equals("hot-spot")) {
                    captivePortal.is_send_frontdesk_notification = notificationCheck.isChecked();
                    captivePortal.is_start_counting_after_first_login = accessRadio.isChecked();
                }

                try {
                    // Long.valueOf throws NumberFormatException on empty or non-numeric text. The
                    // session field is named when its text is empty; in every other failure the
                    // idle field is named.
                    captivePortal.session_timeout = Long.valueOf(sessionTimeoutEdit.getEditableText().toString());
                    captivePortal.idle_timeout = Long.valueOf(idleTimeoutEdit.getEditableText().toString());
                } catch (Exception e) {
                    int resId = -1;
                    hasInputError = true;
                    EditText target;
                    if (sessionTimeoutEdit.getEditableText().toString().isEmpty()) {
                        resId = R.string.Session_Timeout;
                        target = sessionTimeoutEdit;
                    } else {
                        resId = R.string.Idle_Timeout;
                        target = idleTimeoutEdit;
                    }
                    String format;
                    if (resId != -1) {
                        format = String.format(requireContext().getString(R.string.InvalidValueMessage),
                                requireContext().getString(resId));
                    } else {
                        format = requireContext().getString(R.string.InvalidValueMessage);
                    }
                    // Opens the advanced section before the dialog, so the field that receives
                    // focus after the dialog can be seen.
                    if (advancedLayout.getVisibility() != View.VISIBLE) {
                        expandLayout.callOnClick();
                    }
                    showInputError(format, target);
                    return;
                }

                // Uses the same newline removal and comma split as isWallGardenValid; empty text
                // passes validation and is stored as a list holding one empty string.
                String wallGarden = wallGardenEdit.getEditableText().toString();
                if (isWallGardenValid(wallGarden)) {
                    String[] walledGardens = wallGarden.replaceAll("\n", "").split(",");
                    List<String> list = new ArrayList<>(walledGardens.length);
                    Collections.addAll(list, walledGardens);
                    captivePortal.walled_garden = list;
                    captivePortal.isHttpsLoginEnable = httpsLoginSwitch.isChecked();
                } else {
                    hasInputError = true;
                    if (advancedLayout.getVisibility() != View.VISIBLE) {
                        expandLayout.callOnClick();
                    }
                    showInputError("Wall Garden value is invalid, please check again.", wallGardenEdit);
                    return;
                }
            }
            // Reached only when every check passes; each early return leaves the previous pending
            // value in place while hasInputError is set.
            pendingCaptivePortal.captive_portal = captivePortal;
        } catch (Exception e) {
            hasInputError = true;
            showInputError("Value is invalid, please check again.", null);
            e.printStackTrace();
        }
    }

    /**
     * Each call replaces errorDialog with a new dialog whose OK action receives the target field;
     * the target may be null.
     */
    public final void showInputError(String message, EditText target) {
        errorDialog = new RegularDialog(getContext(), getString(R.string.InvalidValueTitle), message,
                getString(R.string.OK), new ActionClickListener(this, target, 2));
        errorDialog.dialog.show();
    }

    public final void showKeyboard(EditText target) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) requireContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: the error flag is cleared, the keyboard is hidden from any focused field, the
     * enterprise conflict is checked, and only then does updateDetails collect values. For
     * example, with the switch on, WPA2-Enterprise security and custom_radius, the dialog is shown
     * and false is returned without saving. True is returned only when no error was flagged and a
     * host is attached.
     */
    @Override
    public boolean isSelectionValid() {
        hasInputError = false;
        onRefresh();
        if (captiveSwitch.isChecked() && isEnterpriseConflict(ssidDetails.captive_portal.auth_type)) {
            showInputError("WPA2 Enterprise conflict with Acme Authentication, " +
                    "Custom Radius, and Voucher Service.", null);
            return false;
        }
        updateDetails();
        if (!hasInputError) {
            if (listener != null) {
                listener.saveDetails(pendingCaptivePortal);
                return true;
            }
        }
        return false;
    }

    /**
     * Takes a new model, stores its JSON as the snapshot that reset will restore, refills the
     * views, and discards pending edits.
     */
    @Override
    public void showDetails(SsidDetails ssidDetails) {
        this.ssidDetails = ssidDetails;
        ssidDataJson = new Gson().toJson(ssidDetails);
        populateViews();
        pendingCaptivePortal = new SsidDetails();
    }

    /**
     * Replaces the current model object with a fresh parse of the snapshot, then refills the views
     * and clears pending edits.
     */
    @Override
    public void reset() {
        onRefresh();
        Gson gson = new Gson();
        this.ssidDetails = gson.fromJson(ssidDataJson, SsidDetails.class);
        populateViews();
        pendingCaptivePortal = new SsidDetails();
    }

    /**
     * Checks the editable fields in a fixed order and hides the keyboard for the first focused
     * one; when none has focus, nothing happens.
     */
    @Override
    public void onRefresh() {
        EditText editText;
        if (specifiedUrlEdit.isFocused()) {
            editText = specifiedUrlEdit;
        } else if (sessionTimeoutEdit.isFocused()) {
            editText = sessionTimeoutEdit;
        } else if (idleTimeoutEdit.isFocused()) {
            editText = idleTimeoutEdit;
        } else if (wallGardenEdit.isFocused()) {
            editText = wallGardenEdit;
        } else {
            return;
        }
        hideKeyboard(editText);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof CaptivePortalFragment.OnCaptivePortalFragmentListener)) {
            throw new RuntimeException(context.toString() +
                    " must implement OnCaptivePortalFragmentListener");
        }
        listener = (CaptivePortalFragment.OnCaptivePortalFragmentListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (getArguments() != null) {
                networkId = getArguments().getString("networkId");
                ssidDataJson = getArguments().getString("KEY_PARAM_SSID_DATA");
                Gson gson = new Gson();
                ssidDetails = gson.fromJson(ssidDataJson, SsidDetails.class);
            } else {
                throw new IllegalStateException("KEY_PARAM_SSID_DATA");
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        handler.removeCallbacks(hideKeyboardRunnable);
    }

    // Enterprise security cannot be combined with RADIUS-based portal authentication
    public final boolean isEnterpriseConflict(String authType) {
        String securityAuthType = ssidDetails.security.auth_type;
        return (securityAuthType.equals("WPA2-Enterprise") || (securityAuthType.equals("WPA3-Enterprise"))) &&
                (authType.equals("melberel_radius") || authType.equals("custom_radius") || authType.equals("hot-spot"));
    }

    /**
     * Host callbacks for portal changes, plan selection and removal, and Facebook pairing; the
     * fragment also calls isOrgNetworkAdmin and saveDetails on this type.
     */
    public interface OnCaptivePortalFragmentListener extends SsidDetailView {
        void onCaptivePortalChanged();

        void onPlanSelected(SsidDetails.MelberelRadiusPlan plan);

        void onPlanRemoved(String planId);

        void onFacebookPairing(String id);

        void onFacebookPaired(String pageId);

        void onFacebookUnpaired(String pageId);
    }
}
