/*
 * Shows and edits the settings of one wireless SSID, bound to a host activity that must implement
 * WirelessListener. onCreate parses the SSID JSON from the arguments into ssidDetails, and
 * onAttach takes the host as listener. onCreateView binds the widgets, fills them through
 * refreshViews and only then attaches the input listeners. Edits collect in pendingDetails;
 * isSelectionValid and saveSettings check the name and the dynamic VLAN pool before handing
 * pendingDetails to the listener, while reset restores the saved JSON and showDetails replaces it.
 * The security screen (request 1000) and request 1001 report back through onActivityResult.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.melberel.pelvato.R;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.SsidDetails;
import com.lorsara.util.pelvato.model.SsidTypeList;

import compat.ThemeResources;

import app.callbacks.MultiCallback;
import app.dashboard.CheckedChangeDispatcher;
import app.dialog.RegularDialog;
import app.dialog.PelmeNixDnsDialog;
import app.ssid.EditorActionListener;
import app.ssid.NoOpClick;
import app.ssid.SsidDetailClick;
import app.ssid.SsidDetailClickAction;
import app.ssid.SsidDetailSwitchListener;
import app.ssid.SsidDetailTouchListener;
import app.ssid.SsidDetailView;
import app.ssid.SsidEditorCallbacks;
import app.ssid.SsidOptionClick;
import app.ssid.SsidOptionClickListener;
import app.ssid.SsidScrollListener;
import app.ssid.SsidSecuritySwitchListener;
import app.ssid.SsidToggleListener;
import app.ssid.SupportedFeaturesLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import my.util.EzmUtils;

public class WirelessSsidFragment extends Fragment implements SsidEditorCallbacks {

    /**
     * Accepts comma-separated VLAN numbers or start-end ranges, allowing one optional whitespace
     * character on either side of each comma, so "10-20, 30" matches; saveSettings strips spaces
     * before matching and checks the numeric limits separately.
     */
    public static final Pattern vlanPoolPattern = Pattern.compile("^\\d+(-\\d+)?(\\s?,\\s?\\d+(-\\d+)?)*$");
    /**
     * JSON snapshot of the details last loaded; reset parses it again to discard edits, and
     * openSecurity passes it to the security screen.
     */
    public String ssidJson;
    public String orgId, hvId, networkId;
    /**
     * Null until updateBands first computes it; after that the cached value is reused and never
     * recomputed.
     */
    public Boolean support6g = null;
    public EzmUtils.WifiType wifiType;
    public WirelessListener listener;
    /**
     * ssidDetails is what the views show, while pendingDetails holds only the changes meant for
     * the next save; showDetails and reset replace pendingDetails with an empty instance.
     */
    public SsidDetails ssidDetails, pendingDetails = new SsidDetails();
    public String securityType;
    public ScrollView scrollView;
    /**
     * confirmRequired makes isSelectionValid show the PelmeNix DNS dialog instead of saving.
     */
    public boolean pelmeNixSupported2 = false, confirmRequired = false, nameEditing = false;
    public RegularDialog confirmDialog, warningDialog, invalidDialog;

    //Widgets.
    public ConstraintLayout ssidTypeLayout, pelmeNixLayout, expandLayout, nameLayout, editNameLayout,
            bandSecurityLayout, securityLayout, securityClientLayout, ipModeLayout, vlanLayout, bandDetailLayout;
    public LinearLayout advancedLayout, detailLayout, advanceLayout, availableModelLayout;
    public TextView ssidTypeText, pelmeNixCountText, editLabel, saveText, radioText, securityText, clientNoteText,
            ipModeText, vlanText, dynamicVlanNoteText, roamingNoteText, thresholdText, nameText, securityClientText,
            hide6gInfoText;
    public ImageView proApIcon, pelmeNixNextIcon, appAnalysisIcon, roamingIcon, securityClientIcon,
            dynamicVlanIcon, expandIcon, hideIcon, thresholdIcon, bcmcIcon;
    public SwitchCompat ssidSwitch, mdnsSwitch, hideSwitch, bandSwitch, roamingSwitch, appAnalysisSwitch, isolationSwitch,
            dynamicVlanSwitch, bcmcSwitch;
    public Button deleteButton;
    public EditText nameInput, dynamicVlanInput;
    /**
     * Original colours of the security client text, taken in onCreateView before any refresh can
     * grey it, so refreshViews can restore them.
     */
    private ColorStateList securityClientTextColors;

    @SuppressLint("SetTextI18n")
    public final void refreshViews(Context context) {
        // Read on every refresh because updateWifiType, called further down, bases the SSID type
        // and PelmeNix rows on it.
        pelmeNixSupported2 = EzmUtils.isFullSupportPelmeNix();
        // Enabled switches.
        boolean enabled = listener.isOrgNetworkAdmin(), checked = listener.isChecked();
        // The delete button is shown only while the user administers the network.
        if (enabled) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
        ssidSwitch.setEnabled(enabled);
        editLabel.setEnabled(enabled);
        hideSwitch.setEnabled(enabled);
        bandSecurityLayout.setEnabled(enabled);
        ipModeLayout.setEnabled(enabled);
        isolationSwitch.setEnabled(enabled);
        roamingSwitch.setEnabled(enabled);
        securityClientLayout.setEnabled(enabled);
        vlanLayout.setEnabled(enabled);
        // Dynamic VLAN and BCMC need both admin rights and the listener's checked state;
        // updateDynamicVlan later recomputes the dynamic VLAN switch from further conditions.
        dynamicVlanSwitch.setEnabled(enabled && checked);
        appAnalysisSwitch.setEnabled(enabled);
        mdnsSwitch.setEnabled(enabled);
        bandSwitch.setEnabled(enabled);
        bcmcSwitch.setEnabled(enabled && checked);

        nameText.setText(ssidDetails.ssid_name);
        nameInput.setText(ssidDetails.ssid_name);
        hideSwitch.setChecked(ssidDetails.is_hidden);
        ssidSwitch.setChecked(ssidDetails.is_enable);
        mdnsSwitch.setChecked(ssidDetails.is_mdns_forward != null && ssidDetails.is_mdns_forward);

        // Must run before updateBandSteering, which reads the radio text this call writes; both
        // also set bandSwitch enablement and the last call wins over the setting above.
        updateBands(ssidDetails.ssid_types);
        updateBandSteering(ssidDetails.band_steering);

        // Security Type.
        switch (ssidDetails.security.auth_type) {
            case "disabled":
                securityType = "Open";
                break;
            case "WPA2-PSK":
                securityType = "WPA2-PSK";
                break;
            case "WPA2-Enterprise":
                securityType = "WPA2 Enterprise";
                break;
            case "WPA3-Personal":
                securityType = "WPA3-PSK(SAE) - WPA3 only";
                break;
            case "WPA2/WPA3-Personal":
                securityType = "WPA3/WPA2-PSK mixed";
                break;
            case "WPA3-Enterprise":
                securityType = "WPA3 Enterprise";
                break;
            case "OWE":
                securityType = "OWE";
                break;
        }
        // Only Open is shown through a localised string; every other type is displayed with the
        // label set above.
        String securityTypeDisplay = "Open".equals(securityType) ?
                requireContext().getString(R.string.OpenSecurityDisplay) : securityType;
        securityText.setText(securityTypeDisplay);
        clientNoteText.setVisibility(View.GONE);
        roamingNoteText.setVisibility(View.GONE);
        // Restores the normal colour first so a grey colour from an earlier refresh does not stick
        // after the security type changes.
        if (securityClientTextColors != null) {
            securityClientText.setTextColor(securityClientTextColors);
        }
        // These types disable roaming and the security client row even for admins, overriding the
        // enabling done above, and Open or OWE also show the client note.
        if (securityType != null) switch (securityType) {
            case "Open":
            case "OWE":
            case "WPA3 Enterprise":
            case "WPA3-PSK(SAE) - WPA3 only":
            case "WPA3/WPA2-PSK mixed":
                if (securityType.equals("Open") || securityType.equals("OWE")) {
                    clientNoteText.setVisibility(View.VISIBLE);
                }
                roamingSwitch.setEnabled(false);
                roamingNoteText.setVisibility(View.VISIBLE);
                securityClientLayout.setEnabled(false);
                securityClientText.setTextColor(ThemeResources.ColorResolver.resolve(context, R.color.textColorSecondary));
                break;
        }
        roamingSwitch.setChecked(ssidDetails.is_fast_roaming != null && ssidDetails.is_fast_roaming);

        bcmcSwitch.setChecked(ssidDetails.isBCMCSuppression);
        // A missing device list is shown as a count of 0.
        pelmeNixCountText.setText(String.valueOf(ssidDetails.pelmeNixDeviceList != null ? ssidDetails.pelmeNixDeviceList.size() : 0));

        // Wireless Type.
        wifiType = EzmUtils.getEnumItemByTag(EzmUtils.WifiType.class, ssidDetails.ssid_category);
        if (wifiType == null) {
            wifiType = EzmUtils.WifiType.General;
        }
        updateWifiType(wifiType);

        try {
            SsidDetails.DynamicVLAN dynamicVLAN = ssidDetails.security.dynamicVLAN;
            // Without a dynamic VLAN block the switch and input keep their current state;
            // updateDynamicVlan below may still uncheck the switch.
            if (dynamicVLAN != null) {
                dynamicVlanSwitch.setChecked(dynamicVLAN.isEnable);
                dynamicVlanInput.setText(dynamicVLAN.vlanPool);
                if (dynamicVLAN.isEnable) {
                    dynamicVlanInput.setVisibility(View.VISIBLE);
                    dynamicVlanInput.setEnabled(true);
                } else {
                    dynamicVlanInput.setVisibility(View.GONE);
                    dynamicVlanInput.setEnabled(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Security Client.
        if (ssidDetails.ieee_802_11w.is_enable != null && ssidDetails.ieee_802_11w.is_enable) {
            String mode = ssidDetails.ieee_802_11w.mode;
            // Only the two known modes are translated; any other mode string is shown as is.
            if (mode.equals("all_clients")) {
                mode = requireContext().getString(R.string.All_clients);
            } else if (mode.equals("11w_client_only")) {
                mode = requireContext().getString(R.string.Allow_11w_client_only);
            }
            securityClientText.setText(mode);
        } else {
            securityClientText.setText(requireContext().getString(R.string.Off));
        }

        // IP mode.
        String ipMode = ssidDetails.client_ip_assignment;
        if (ipMode.equals("bridge")) {
            ipMode = requireContext().getString(R.string.Bridge_Mode);
        } else if (ipMode.equals("nat")) {
            ipMode = requireContext().getString(R.string.NAT_Mode);
        }
        ipModeText.setText(ipMode);
        // updateDynamicVlan compares ipModeText with the NAT Mode label, so it has to run after
        // the text is set above.
        updateDynamicVlan();

        try {
            // If the isolation flag is null, unboxing it throws and the catch shows Off instead.
            vlanText.setText(ssidDetails.is_vlan_isolation ? String.valueOf(ssidDetails.vlan_id) : requireContext().getString(R.string.Off));
        } catch (Exception e) {
            vlanText.setText(requireContext().getString(R.string.Off));
        }

        appAnalysisSwitch.setChecked(ssidDetails.is_app_detection);
        isolationSwitch.setChecked(ssidDetails.is_l2_isolation);
    }

    /**
     * Returns true only when both checks pass and a listener received pendingDetails; a failed
     * check shows a dialog and returns false without saving.
     */
    public final boolean saveSettings() {
        // A name still in its edit row is taken as the save label takes it. The name check below
        // depends on what this click leaves in pendingDetails.
        if (editNameLayout.getVisibility() == View.VISIBLE) {
            saveText.callOnClick();
        }
        // A null name means the name was not edited and passes; otherwise it needs 1 to 32 encoded
        // bytes, so with Android's UTF-8 default, eleven characters of three bytes each (33 bytes)
        // fail.
        boolean qualify = pendingDetails.ssid_name == null
                || (pendingDetails.ssid_name.length() > 0
                && pendingDetails.ssid_name.getBytes().length <= 32);
        if (!qualify) {
            String invalidMsgFormat = getString(R.string.InvalidValueMessage);
            String message = String.format(invalidMsgFormat, getString(R.string.dashboard_ssid_name_invalid));
            invalidDialog = new RegularDialog(requireContext(), getString(R.string.InvalidValueTitle), message,
                    getString(R.string.OK), new SsidOptionClickListener(this, 0));
            invalidDialog.dialog.show();
            return false;
        }

        if (dynamicVlanSwitch.isChecked()) {
            boolean vlanValid = false;
            try {
                // Spaces are removed before matching, so "10 - 12" is read as "10-12".
                String vlan = dynamicVlanInput.getEditableText().toString().replace(" ", "").trim();
                if (vlanPoolPattern.matcher(vlan).matches()) {
                    String[] portions = vlan.split(",");
                    vlanValid = true;

                    // 去重
                    Map<Integer, Boolean> map = new HashMap<>();
                    for (String portion : portions) {
                        // Each range must rise strictly inside 1..4094: "10-12" adds 10, 11 and
                        // 12, while "12-10", "7-7" or "1-4095" mark the pool invalid and stop the
                        // loop.
                        if (portion.contains("-")) {
                            // 分割並轉換連字符兩側的值為整數
                            String[] rangeParts = portion.split("-");
                            int start = Integer.parseInt(rangeParts[0]);
                            int end = Integer.parseInt(rangeParts[1]);

                            // 確保解析後的範圍合理
                            if (start < end && (start >= 1 && start <= 4094 && end <= 4094)) {
                                for (int i = start; i <= end; i++) {
                                    map.put(i, true);
                                }
                            } else {
                                vlanValid = false;
                                break;
                            }
                        } else {
                            // 如果不包含連字符，直接解析整數
                            int num = Integer.parseInt(portion);
                            // 確保數字在 1~4094 範圍
                            if (num >= 1 && num <= 4094) {
                                map.put(num, true);
                            } else {
                                vlanValid = false;
                                break;
                            }
                        }
                    }

                    // A pool needs more than one distinct VLAN.
                    if (map.size() <= 1) {
                        vlanValid = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                vlanValid = false;
            }

            if (!vlanValid) {
                String invalidMsgFormat = getString(R.string.InvalidVLANPooling);
                invalidDialog = new RegularDialog(requireContext(), getString(R.string.InvalidValueTitle), invalidMsgFormat,
                        getString(R.string.OK), new SsidDetailClickAction(this, 0));
                invalidDialog.dialog.show();
                return false;
            }
        }

        if (listener != null) {
            listener.saveDetails(pendingDetails);
            return true;
        }
        return false;
    }

    @Override
    public boolean isSelectionValid() {
        // Ends any name or VLAN editing and hides the keyboard before the save path reads the
        // inputs.
        clearFocus2();
        // The chosen wireless type is copied into pendingDetails here, so it goes with both the
        // save and the confirmation path.
        pendingDetails.ssid_category = wifiType.getTag();
        if (confirmRequired) {
            new PelmeNixDnsDialog(requireContext(),
                    new MultiCallback(this, 17),
                    NoOpClick.INSTANCE).dialog.show();
            // Returns true without saving; the save is left to the dialog's callbacks.
            return true;
        } else {
            return saveSettings();
        }
    }

    public WirelessSsidFragment() {
    }

    /**
     * Contract the host activity must fulfil, checked in onAttach; the fragment calls it for
     * titles, refreshes, VLAN names, smart TV mode and saving.
     */
    public interface WirelessListener extends SsidDetailView {
        void setTitleText(String title);

        void refreshSsid();

        List<String> getSsidNames();

        void onSsidDeleted();

        void setSmartTvMode(boolean flag);

        Map<Integer, String> getVlanNames();

        void setVlanName(int index, String vlanName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wireless, container, false);
        view.findViewById(R.id.sv).setOnScrollChangeListener(new SsidScrollListener(this));
        view.findViewById(R.id.ll).setOnClickListener(new SsidDetailClick(this, 0));

        // Init widgets.
        scrollView = view.findViewById(R.id.sv);
        nameLayout = view.findViewById(R.id.cl_device_name);
        nameText = view.findViewById(R.id.tv_name);
        editLabel = view.findViewById(R.id.tv_edit);
        hideIcon = view.findViewById(R.id.iv_hide);
        hide6gInfoText = view.findViewById(R.id.tv_hide_6g_info);
        hideSwitch = view.findViewById(R.id.sw_hide);
        editNameLayout = view.findViewById(R.id.cl_edit_name);
        nameInput = view.findViewById(R.id.et_name);
        saveText = view.findViewById(R.id.tv_save);
        ssidSwitch = view.findViewById(R.id.sw_ssid);
        bandSecurityLayout = view.findViewById(R.id.cl_band_security);
        radioText = view.findViewById(R.id.tv_radio);
        securityLayout = view.findViewById(R.id.cl_security);
        securityText = view.findViewById(R.id.tv_security);
        roamingIcon = view.findViewById(R.id.iv_roaming);
        roamingSwitch = view.findViewById(R.id.sw_roaming);
        roamingNoteText = view.findViewById(R.id.tv_roaming_note);
        securityClientLayout = view.findViewById(R.id.cl_security_client);
        securityClientIcon = view.findViewById(R.id.iv_security_client);
        securityClientText = view.findViewById(R.id.tv_security_client);
        // Captured before refreshViews runs, so it holds the layout's colours and not the grey set
        // for some security types.
        securityClientTextColors = securityClientText.getTextColors();
        clientNoteText = view.findViewById(R.id.tv_client_note);
        ipModeLayout = view.findViewById(R.id.cl_ip_mode);
        ipModeText = view.findViewById(R.id.tv_ip_mode);
        vlanLayout = view.findViewById(R.id.cl_vlan);
        vlanText = view.findViewById(R.id.tv_vlan);
        dynamicVlanIcon = view.findViewById(R.id.iv_dynamic);
        dynamicVlanSwitch = view.findViewById(R.id.sw_dynamic);
        availableModelLayout = view.findViewById(R.id.ll_available_model);
        dynamicVlanNoteText = view.findViewById(R.id.tv_dynamic_note);
        dynamicVlanInput = view.findViewById(R.id.et_dynamic);
        appAnalysisSwitch = view.findViewById(R.id.sw_analysis);
        appAnalysisIcon = view.findViewById(R.id.iv_analysis);
        isolationSwitch = view.findViewById(R.id.sw_isolation);
        ConstraintLayout bandLayout = view.findViewById(R.id.cl_band);
        bandDetailLayout = view.findViewById(R.id.cl_band_detail);
        mdnsSwitch = view.findViewById(R.id.sw_mDNS);
        bandSwitch = view.findViewById(R.id.sw_band);
        TextView bandText = view.findViewById(R.id.tv_band);
        thresholdText = view.findViewById(R.id.tv_threshold);
        thresholdIcon = view.findViewById(R.id.ic_threshold_detail);
        TextView clientText = view.findViewById(R.id.tv_client);
        bcmcIcon = view.findViewById(R.id.iv_bcmc);
        bcmcSwitch = view.findViewById(R.id.sw_bcmc);
        expandLayout = view.findViewById(R.id.cl_expand);
        expandIcon = view.findViewById(R.id.expand);
        advancedLayout = view.findViewById(R.id.ll_advanced);
        deleteButton = view.findViewById(R.id.btn_delete);
        ssidTypeLayout = view.findViewById(R.id.cl_ssid_type);
        ssidTypeText = view.findViewById(R.id.tv_ssid_type);
        proApIcon = view.findViewById(R.id.iv_pro_ap);
        pelmeNixLayout = view.findViewById(R.id.cl_smart_cast);
        pelmeNixNextIcon = view.findViewById(R.id.next_smart_cast);
        pelmeNixCountText = view.findViewById(R.id.tv_smart_cast_count);
        detailLayout = view.findViewById(R.id.ll_wireless_detail);
        advanceLayout = view.findViewById(R.id.ll_wireless_advance);

        // Runs before any listener is attached, so the setChecked and setText calls of the first
        // fill do not reach the change listeners below.
        refreshViews(view.getContext());
        ssidTypeLayout.setOnClickListener(new SsidOptionClick(this, 0));
        pelmeNixLayout.setOnClickListener(new SsidDetailClickAction(this, 2));
        editLabel.setOnClickListener(new SsidOptionClickListener(this, 4));
        saveText.setOnClickListener(new SsidDetailClickAction(this, 5));

        nameInput.setOnTouchListener(new SsidDetailTouchListener(this));
        nameInput.setOnEditorActionListener(new EditorActionListener(this));

        ssidSwitch.setOnCheckedChangeListener(new SsidDetailSwitchListener(this, 2));
        hideSwitch.setOnCheckedChangeListener(new SsidSecuritySwitchListener(this, 1));

        bandSecurityLayout.setOnClickListener(new SsidOptionClick(this, 5));
        securityLayout.setOnClickListener(new SsidDetailClick(this, 4));
        roamingSwitch.setOnCheckedChangeListener(new SsidToggleListener(this, 0));
        securityClientLayout.setOnClickListener(new SsidOptionClickListener(this, 1));
        ipModeLayout.setOnClickListener(new SsidDetailClickAction(this, 1));
        vlanLayout.setOnClickListener(new SsidOptionClick(this, 1));
        appAnalysisSwitch.setOnCheckedChangeListener(new SsidToggleListener(this, 1));
        isolationSwitch.setOnCheckedChangeListener(new SsidDetailSwitchListener(this, 0));
        dynamicVlanSwitch.setOnCheckedChangeListener(new SsidSecuritySwitchListener(this, 0));
        dynamicVlanInput.addTextChangedListener(new VlanPoolTextWatcher(this));
        bcmcSwitch.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 5));
        mdnsSwitch.setOnCheckedChangeListener(new SsidToggleListener(this, 2));
        bandSwitch.setOnCheckedChangeListener(new SsidDetailSwitchListener(this, 1));
        bandDetailLayout.setOnClickListener(new SsidOptionClick(this, 2));

        hideIcon.setOnClickListener(new SsidDetailClick(this, 1));
        roamingIcon.setOnClickListener(new SsidOptionClickListener(this, 2));
        securityClientIcon.setOnClickListener(new SsidDetailClickAction(this, 3));
        dynamicVlanIcon.setOnClickListener(new SsidOptionClick(this, 3));
        availableModelLayout.setOnClickListener(new SsidDetailClick(this, 2));
        appAnalysisIcon.setOnClickListener(new SsidOptionClickListener(this, 3));
        bcmcIcon.setOnClickListener(new SsidDetailClickAction(this, 4));
        expandLayout.setOnClickListener(new SsidOptionClick(this, 4));
        deleteButton.setOnClickListener(new SsidDetailClick(this, 3));

        return view;
    }

    public final void clearFocus2() {
        try {
            // Close Keyboard.
            (nameInput.isFocused() ? nameInput : dynamicVlanInput).clearFocus();
            nameEditing = false;
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Both inputs share one window, so nameInput's token hides the keyboard in either
                // case.
                imm.hideSoftInputFromWindow(nameInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception ignored) {
        }
    }

    public final void focusInput(EditText editText) {
        try {
            // nameEditing is set only for the name input; clearFocus2 resets it for either input.
            if (editText.equals(nameInput)) {
                nameEditing = true;
            }
            editText.requestFocus();
            // Puts the cursor after the existing text so typing appends.
            editText.setSelection(editText.getText().length());
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        } catch (Exception ignored) {
        }
    }

    public final void openSecurity() {
        // Disables the row for one second so a quick second tap cannot open the security screen
        // twice; the Handler posts to the looper of the calling thread.
        securityLayout.setEnabled(false);
        new Handler().postDelayed(
                () -> securityLayout.setEnabled(true),
                1000);
        Intent intent = new Intent(requireActivity(), SecurityActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("hvId", hvId);
        intent.putExtra("networkId", networkId);
        intent.putExtra("KEY_PARAM_TYPE", securityType);
        intent.putExtra("KEY_PARAM_SSID", ssidJson);
        intent.putExtra("KEY_PARAM_SUPPORT6G",
                new SupportedFeaturesLoader(requireActivity().getApplication(),
                        hvId, networkId).isSupported());
        // Request code 1000 is the one onActivityResult answers with a refresh, whatever the
        // result.
        startActivityForResult(intent, 1000);
    }

    @SuppressLint("SetTextI18n")
    public final void updateBandSteering(SsidDetails.BandSteering bandSteering) {
        // Dual band means the radio text is exactly "2.4GHz & 5GHz", so updateBands must have run
        // first; adding 6GHz to that text disables and unchecks band steering.
        boolean dualBand = radioText.getText().toString().equals("2.4GHz & 5GHz");
        bandSwitch.setEnabled(dualBand && listener.isOrgNetworkAdmin());
        thresholdIcon.setVisibility(bandSwitch.isEnabled() ? View.VISIBLE : View.GONE);
        bandSwitch.setChecked(dualBand && bandSteering.is_enable);
        bandDetailLayout.setVisibility(bandSwitch.isChecked() ? View.VISIBLE : View.GONE);

        // Without a valid threshold the view shows -75 dBm and pendingDetails gets band steering
        // with that threshold and "prefer_5g", so the next save carries these defaults.
        if (bandSteering.isThresholdValid()) {
            thresholdText.setText(bandSteering.rssi_threshold_5g + " dBm");
        } else {
            thresholdText.setText("-75 dBm");
            pendingDetails.band_steering = new SsidDetails.BandSteering(bandSwitch.isChecked(), "prefer_5g");
            pendingDetails.band_steering.rssi_threshold_5g = -75;
        }
    }

    public final void updateBands(List<SsidTypeList.SsidType> ssidTypes) {
        if (support6g == null) {
            // 6 GHz counts as supported only with at least three SSID types and the network's
            // feature support; the result is then cached in the field.
            support6g = ssidTypes.size() >= 3 &&
                    new SupportedFeaturesLoader(requireActivity().getApplication(),
                            hvId, networkId).isSupported();
        }
        List<String> bandList = new ArrayList<>();
        try {
            for (SsidTypeList.SsidType ssidType : ssidTypes) {
                // A 6G entry is skipped when 6 GHz is unsupported; enabled types become labels
                // with underscores turned into dots and "Hz" appended, so "6G" reads "6GHz".
                if ("6G".equals(ssidType.type) && !support6g) {
                    continue;
                }
                if (ssidType.is_enable) {
                    bandList.add(ssidType.type.replace("_", ".") + "Hz");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bandList.isEmpty()) {
                radioText.setText("--");
            } else {
                StringBuilder text = new StringBuilder(bandList.get(0));
                for (int i = 1; i < bandList.size(); i++) {
                    text.append(" & ").append(bandList.get(i));
                }
                radioText.setText(text.toString());

                if (support6g != null && support6g) {
                    hide6gInfoText.setVisibility(View.VISIBLE);
                } else {
                    hide6gInfoText.setVisibility(View.GONE);
                }
            }

            // Band steering can be enabled only by an admin and only when both 2.4GHz and 5GHz
            // labels are in the list; updateBandSteering may then narrow this further.
            bandSwitch.setEnabled(listener.isOrgNetworkAdmin()
                    && bandList.contains("2.4GHz")
                    && bandList.contains("5GHz"));
        }
    }

    /**
     * Adds the VLAN's name from the listener to the plain id that refreshViews showed, so VLAN 20
     * named Guest reads "20 (Guest)"; a missing or empty name keeps just the id.
     */
    public void updateVlanName() {
        if (ssidDetails.is_vlan_isolation != null && ssidDetails.is_vlan_isolation) {
            try {
                String vlanName = listener.getVlanNames().get(ssidDetails.vlan_id);
                String vlanStr = vlanName == null || vlanName.isEmpty() ?
                        String.valueOf(ssidDetails.vlan_id) :
                        ssidDetails.vlan_id + " (" + vlanName + ")";
                vlanText.setText(vlanStr);
            } catch (Exception ignored) {
            }
        }
    }

    public final void updateWifiType(EzmUtils.WifiType wifiType) {
        // The type row is shown only with full PelmeNix support and with the listener both
        // enabled and checked.
        boolean hideType = !pelmeNixSupported2 || !listener.isOrgNetworkAdmin() || !listener.isChecked();
        ssidTypeLayout.setVisibility(hideType ? View.GONE : View.VISIBLE);
        ssidTypeText.setText(hideType ? "" : wifiType.getDisplayTag(requireContext()));
        boolean isSmartTV = (wifiType == EzmUtils.WifiType.SmartTV);
        // The PelmeNix row can be visible while disabled: visibility depends on support and
        // SmartTV, enabling on hideType.
        pelmeNixLayout.setVisibility(pelmeNixSupported2 && isSmartTV ? View.VISIBLE : View.GONE);
        pelmeNixLayout.setEnabled(!hideType);
        pelmeNixNextIcon.setVisibility(hideType ? View.GONE : View.VISIBLE);
        proApIcon.setVisibility(isSmartTV ? View.VISIBLE : View.GONE);
        detailLayout.setVisibility(isSmartTV ? View.GONE : View.VISIBLE);
        advanceLayout.setVisibility(isSmartTV ? View.GONE : View.VISIBLE);
        // Tells the host about smart TV mode, in which this fragment also hides its detail and
        // advanced sections.
        listener.setSmartTvMode(isSmartTV);
    }

    @Override
    public void reset() {
        clearFocus2();
        // A visible save label means a name edit is open; clicking it closes that edit before the
        // details are rebuilt.
        if (saveText.getVisibility() == View.VISIBLE) {
            saveText.callOnClick();
        }
        Gson gson = new Gson();
        // Parsing the stored JSON gives a fresh object, so edits made to the previous ssidDetails
        // are dropped.
        ssidDetails = gson.fromJson(ssidJson, SsidDetails.class);
        refreshViews(requireContext());
        if (listener != null) listener.setTitleText(ssidDetails.ssid_name);
        pendingDetails = new SsidDetails();
    }

    @Override
    public void showDetails(SsidDetails ssidDetails) {
        Gson gson = new Gson();
        // Stores the new details as JSON so a later reset returns to them and not to the fragment
        // arguments.
        ssidJson = gson.toJson(ssidDetails);
        this.ssidDetails = ssidDetails;
        refreshViews(requireContext());
        // Called after refreshViews, which first writes the plain VLAN id, so the id with its name
        // replaces it.
        updateVlanName();
        pendingDetails = new SsidDetails();
    }

    @Override
    public void onRefresh() {
        clearFocus2();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The security screen always triggers a refresh, whatever its result. The PelmeNix screen
        // triggers one only on RESULT_OK.
        if (requestCode == 1000) {
            listener.refreshSsid();
        } else if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                listener.refreshSsid();
            }
            // The count is updated from the returned extra even when the result is not RESULT_OK,
            // and an extra that is absent gives 0.
            pelmeNixCountText.setText(String.valueOf(data.getIntExtra(
                    "KEY_PARAM_SMART_CAST_COUNT", 0)));
        } else super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must implement WirelessListener; any other host fails here with a
        // RuntimeException.
        if (context instanceof WirelessListener) {
            listener = (WirelessListener) context;
        } else
            throw new RuntimeException(context + " must implement OnWirelessListener");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments carry the ids and the SSID JSON; missing arguments or a parse error end in an
        // IllegalArgumentException, so the fragment cannot be created without them.
        try {
            if (getArguments() != null) {
                orgId = getArguments().getString("orgId");
                hvId = getArguments().getString("hvId");
                networkId = getArguments().getString("networkId");
                ssidJson = getArguments().getString("KEY_PARAM_SSID_DATA");

                Gson gson = new Gson();
                ssidDetails = gson.fromJson(ssidJson, SsidDetails.class);
            } else {
                throw new IllegalStateException("KEY_PARAM_SSID_DATA");
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("");
        }
    }

    @Override
    public void onDetach() {
        // Cleared so nothing reaches the activity after detach; code that calls the listener must
        // not run after this point.
        listener = null;
        super.onDetach();
    }

    /**
     * Works through the conditions in order, and because each later check needs supported to still
     * be true, the first reason that fails sets the note: non-WPA2-PSK security, then NAT mode,
     * then an enabled per-client PSK, then an enabled captive portal.
     */
    public final void updateDynamicVlan() {
        boolean supported = listener.isOrgNetworkAdmin() && listener.isChecked();
        // This check runs whatever the admin state, so a non-WPA2-PSK SSID always shows the WPA2
        // note.
        if (!"WPA2-PSK".equals(ssidDetails.security.auth_type)) {
            dynamicVlanNoteText.setText(requireContext().getString(
                    R.string.WirelessDynamicVLANNoteWPA2));
            supported = false;
        }
        // Compares the localised label that refreshViews wrote into ipModeText, not the raw
        // client_ip_assignment value.
        if (supported && ipModeText.getText().toString().equals(requireContext().getString(R.string.NAT_Mode))) {
            dynamicVlanNoteText.setText(requireContext().getString(
                    R.string.WirelessDynamicVLANNoteNAT));
            supported = false;
        }
        if (supported && ssidDetails.security.wpa != null
                && ssidDetails.security.wpa.myPSK != null
                && ssidDetails.security.wpa.myPSK.isEnable) {
            dynamicVlanNoteText.setText(requireContext().getString(
                    R.string.WirelessDynamicVLANNotePSK));
            supported = false;
        }
        if (supported && ssidDetails.captive_portal != null
                && ssidDetails.captive_portal.is_enable) {
            dynamicVlanNoteText.setText(requireContext().getString(
                    R.string.WirelessDynamicVLANNoteCaptivePortal));
            supported = false;
        }
        dynamicVlanSwitch.setEnabled(supported);
        if (supported) {
            dynamicVlanNoteText.setVisibility(View.GONE);
        } else {
            // An unsupported SSID has its dynamic VLAN switch unchecked as well as disabled, so
            // saveSettings then skips the VLAN pool check.
            dynamicVlanSwitch.setChecked(false);
            dynamicVlanNoteText.setVisibility(View.VISIBLE);
        }
    }
}
