/*
 * Shows one SSID's wireless settings, parsed from a JSON argument into mSSID, and lets the user
 * edit them. Each edit is written into mUpdateSSID, so that object holds only the fields the user
 * touched. The host activity must implement OnWirelessListener. It supplies permission flags, the
 * VLAN list and the save-button state, and it receives the pending edits through updateSSIDData.
 * onCreate parses the arguments, onCreateView binds the views, initValues fills them from mSSID
 * and setListeners wires the edits. The host then calls checkSave to validate and push the edits,
 * updateSSID to install new data, or discardChange to reload the last stored JSON.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.melberel.melberelCloud.QuariVia.Dashboard.InfoDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.NetworkVlanDialog;
import com.melberel.melberelCloud.R;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.SsidDetails;
import com.lorsara.util.pelvato.model.SsidTypeList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import my.dialog.RegularDialog;
import my.util.EzmUtils;

public class WirelessFragment extends Fragment implements OnSSIDEvent {

    /**
     * Log tag for this fragment.
     */
    private static final String TAG = "WIRELESS_FRAGMENT";
    /**
     * Sent by openSecurityActivity and matched in onActivityResult to tell the security screen's
     * result apart from others.
     */
    private static final int REQUEST_CODE_SECURITY = 1000;

    //View
    private ScrollView scrollView;
    private ConstraintLayout clName, clEditName, clRadio, clSecurity, clSecurityClient, clClientIPMode, clVLAN, clBand,
            clExpand;
    private TextView tvName, tvEdit, tvHide, tvDynamicNote, tvSecurity, tvRoamingNote, tvSecurityClient, tvSecurityNote,
            tvClientIPMode, tvVLAN, tvRadio, tvBand, tvThreshold, tvClientPercent, tvConfirmName;
    /**
     * Default text colours of the 802.11w label, captured in findViews before any greying so
     * setSecurityType can restore them on a later pass.
     */
    private ColorStateList tvSecurityClientColors;
    private EditText etName, etDynamic;
    private SwitchCompat swSSID, swHide, swRoaming, swDynamicClientVlan, swAnalysis, swIsolation, swBCMC;
    private Button btnDelete;
    private LinearLayout llAdvanced, llAvailableMode;
    private ImageView ivExpand, ivHide, ivRoaming, ivSecurityClient, ivDynamicClientVlanInfo, ivAnalysisInfo, ivBCMCInfo;

    //Variable
    private OnWirelessListener mListener;
    /**
     * Kept in a field so its own button handlers can close it.
     */
    private RegularDialog unsavedDialog;
    private RegularDialog mDeleteDialog;
    private RegularDialog mInvalidDialog;
    /**
     * Raw JSON of the current baseline. discardChange re-parses it to get a fresh copy free of
     * edits, and it is forwarded unchanged to SecurityActivity.
     */
    private String mSSIDData;
    /**
     * Parsed baseline that initValues renders. Edits never write here.
     */
    private SsidDetails mSSID;
    /**
     * Pending edits only: a null field means the user left it untouched. It is replaced with an
     * empty instance after updateSSID and discardChange.
     */
    private SsidDetails mUpdateSSID = new SsidDetails();
    private String orgId;
    private String hvId;
    private String networkId;
    /**
     * Display label chosen in setSecurityType. It is also passed to SecurityActivity as
     * KEY_PARAM_TYPE.
     */
    private String securityType;
    /**
     * True while the name editor is active. A touch on the field or openKeyboard sets it and
     * closeKeyboard clears it. While true, scrolling or tapping the container commits the name.
     */
    private boolean isEditMode = false;

    /**
     * Contract the host activity must meet. showSave, isSaveVisibility, isOrgAdmin,
     * isProfessional, refresh and updateSSIDData are called on it here but are not declared below,
     * so they are inherited from OnSSIDListener.
     */
    public interface OnWirelessListener extends OnSSIDListener {

        /**
         * Keyed by VLAN id. Used to build "id (name)" labels and to reject duplicate ids when
         * adding a VLAN.
         */
        Map<Integer, String> getVLANMap();

        /**
         * Each entry must start with the numeric VLAN id followed by a space or end, because
         * showVlanOptionDialog parses the id from the first space-separated token.
         */
        List<String> getVLANMenu();

        void updateTitle(String title);

        void addVlan(int id, String name);

        void deleteSSID();
    }

    /**
     * Stores the arguments under the same keys onCreate reads back. ssidData must be SsidDetails
     * serialized as JSON.
     */
    public static WirelessFragment newInstance(String orgId, String hvId, String networkId, String ssidData) {
        WirelessFragment fragment = new WirelessFragment();

        Bundle args = new Bundle();
        args.putString("orgId", orgId);
        args.putString("hvId", hvId);
        args.putString("networkId", networkId);
        args.putString("KEY_PARAM_SSID_DATA", ssidData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any failure here, whether missing arguments or JSON that Gson cannot parse, is rethrown as
     * IllegalArgumentException, so the fragment cannot go on without its arguments being read.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (getArguments() != null) {
                orgId = getArguments().getString("orgId");
                hvId = getArguments().getString("hvId");
                networkId = getArguments().getString("networkId");
                mSSIDData = getArguments().getString("KEY_PARAM_SSID_DATA");
                mSSID = new Gson().fromJson(mSSIDData, SsidDetails.class);
            } else throw new IllegalStateException("KEY_PARAM_SSID_DATA");
        } catch (Exception e) {
            throw new IllegalArgumentException("");
        }
    }

    /**
     * findViews must run before initValues and setListeners because both use the view fields.
     * Listeners are attached after initValues, so the first round of programmatic
     * setChecked/setText calls records no edits.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wireless, container, false);
        // Commits an open name edit on a noticeable scroll. A jump from scrollY 100 to 125 (25 px)
        // is ignored, while 100 to 140 (40 px) commits.
        view.findViewById(R.id.sv).setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (isEditMode && Math.abs(scrollY - oldScrollY) >= 30) tvConfirmName.callOnClick();
        });
        view.findViewById(R.id.ll).setOnClickListener(v -> {
            if (isEditMode) tvConfirmName.callOnClick();
        });

        findViews(view);
        initValues(view.getContext());
        setListeners();
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnWirelessListener) {
            mListener = (OnWirelessListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnWirelessListener");
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_CODE_SECURITY) {
            mListener.refresh();
        } else super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Binds every view field. The colour snapshot of tvSecurityClient is taken here, before
     * setSecurityType can grey it.
     */
    private void findViews(View view) {
        scrollView = view.findViewById(R.id.sv);
        clName = view.findViewById(R.id.cl_device_name);
        tvName = view.findViewById(R.id.tv_name);
        tvEdit = view.findViewById(R.id.tv_edit);
        tvHide = view.findViewById(R.id.hide);
        ivHide = view.findViewById(R.id.iv_hide);
        swHide = view.findViewById(R.id.sw_hide);
        clEditName = view.findViewById(R.id.cl_edit_name);
        etName = view.findViewById(R.id.et_name);
        tvConfirmName = view.findViewById(R.id.tv_save);
        swSSID = view.findViewById(R.id.sw_ssid);
        clRadio = view.findViewById(R.id.cl_radio);
        tvRadio = view.findViewById(R.id.tv_radio);
        clSecurity = view.findViewById(R.id.cl_security);
        tvSecurity = view.findViewById(R.id.tv_security);
        ivRoaming = view.findViewById(R.id.iv_roaming);
        swRoaming = view.findViewById(R.id.sw_roaming);
        tvRoamingNote = view.findViewById(R.id.tv_roaming_note);

        clSecurityClient = view.findViewById(R.id.cl_security_client);
        ivSecurityClient = view.findViewById(R.id.iv_security_client);
        tvSecurityClient = view.findViewById(R.id.tv_security_client);
        tvSecurityClientColors = tvSecurityClient.getTextColors();
        tvSecurityNote = view.findViewById(R.id.tv_client_note);
        clClientIPMode = view.findViewById(R.id.cl_ip_mode);
        tvClientIPMode = view.findViewById(R.id.tv_ip_mode);
        clVLAN = view.findViewById(R.id.cl_vlan);
        tvVLAN = view.findViewById(R.id.tv_vlan);
        ivDynamicClientVlanInfo = view.findViewById(R.id.iv_dynamic);
        swDynamicClientVlan = view.findViewById(R.id.sw_dynamic);
        llAvailableMode = view.findViewById(R.id.ll_available_model);
        tvDynamicNote = view.findViewById(R.id.tv_dynamic_note);
        etDynamic = view.findViewById(R.id.et_dynamic);

        swAnalysis = view.findViewById(R.id.sw_analysis);
        ivAnalysisInfo = view.findViewById(R.id.iv_analysis);

        swIsolation = view.findViewById(R.id.sw_isolation);

        clBand = view.findViewById(R.id.cl_band);
        tvBand = view.findViewById(R.id.tv_band);
        tvThreshold = view.findViewById(R.id.tv_threshold);
        tvClientPercent = view.findViewById(R.id.tv_client);
        ivBCMCInfo = view.findViewById(R.id.iv_bcmc);
        swBCMC = view.findViewById(R.id.sw_bcmc);

        clExpand = view.findViewById(R.id.cl_expand);
        ivExpand = view.findViewById(R.id.expand);
        llAdvanced = view.findViewById(R.id.ll_advanced);
        btnDelete = view.findViewById(R.id.btn_delete);
    }

    /**
     * Renders mSSID into every control. It runs at creation and again from updateSSID and
     * discardChange. checkPermission sets the baseline enabled states first, and later steps may
     * only disable more. setRadio must precede setBandSteering because the latter reads tvRadio's
     * text. setSecurityType must come after checkPermission because it disables rows that
     * checkPermission enabled.
     */
    private void initValues(Context context) {

        checkPermission();

        tvName.setText(mSSID.ssid_name);
        etName.setText(mSSID.ssid_name);
        swHide.setChecked(mSSID.is_hidden);
        swSSID.setChecked(mSSID.is_enable);

        setRadio(mSSID.ssid_types);
        setBandSteering(context, mSSID.band_steering);
        setSecurityType(context);

        // is_fast_roaming is a nullable Boolean, and null is shown as off.
        swRoaming.setChecked(mSSID.is_fast_roaming != null && mSSID.is_fast_roaming);

        swBCMC.setChecked(mSSID.isBCMCSuppression);

        // Any exception in this block, such as a null security object, is logged and the dynamic
        // VLAN controls keep their previous state.
        try {
            SsidDetails.DynamicVLAN dynamicVLAN = mSSID.security.dynamicVLAN;
            if (dynamicVLAN != null) {
                swDynamicClientVlan.setChecked(dynamicVLAN.isEnable);
                etDynamic.setText(dynamicVLAN.vlanPool);
                if (dynamicVLAN.isEnable) {
                    etDynamic.setVisibility(View.VISIBLE);
                    etDynamic.setEnabled(true);
                } else {
                    etDynamic.setVisibility(View.GONE);
                    etDynamic.setEnabled(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Known 802.11w mode codes become localized labels and any other code is shown as-is.
        // ieee_802_11w and, when enabled, its mode must be non-null here.
        if (mSSID.ieee_802_11w.is_enable) {
            String mode = mSSID.ieee_802_11w.mode;
            if (mode.equals("all_clients")) {
                mode = requireContext().getString(R.string.wireless_all_clients);
            } else if (mode.equals("11w_client_only")) {
                mode = requireContext().getString(R.string.wireless_11w_client_only);
            }
            tvSecurityClient.setText(mode);
        } else {
            tvSecurityClient.setText(requireContext().getString(R.string.off));
        }

        // Same code-to-label mapping for client IP assignment. An unknown value such as "routed"
        // would be displayed raw.
        String client_ip_assignment = mSSID.client_ip_assignment;
        if (client_ip_assignment.equals("bridge")) {
            client_ip_assignment = requireContext().getString(R.string.bridge_mode);
        } else if (client_ip_assignment.equals("nat")) {
            client_ip_assignment = requireContext().getString(R.string.nat_mode);
        }
        tvClientIPMode.setText(client_ip_assignment);

        // Must run after tvClientIPMode is set, because it detects NAT by comparing that label
        // text.
        checkDynamicClientVLANEnable();

        // Only the bare id is shown here. setVLANName adds the VLAN's name once the host map is
        // available.
        try {
            if (mSSID.is_vlan_isolation) {
                tvVLAN.setText(String.valueOf(mSSID.vlan_id));
            } else {
                tvVLAN.setText(requireContext().getString(R.string.off));
            }
        } catch (Exception ignored) {
        }

        swAnalysis.setChecked(mSSID.is_app_detection);

        swIsolation.setChecked(mSSID.is_l2_isolation);
    }

    /**
     * Adds the name to the VLAN label when isolation is on. With vlan_id 10 and the map {10:
     * "Guest"} it shows "10 (Guest)". A missing or empty name gives just "10". Failures, such as a
     * detached listener, leave the label unchanged.
     */
    public void setVLANName() {
        if (!mSSID.is_vlan_isolation) return;
        try {
            String name = mListener.getVLANMap().get(mSSID.vlan_id);
            String nameString = (name != null && !name.isEmpty()) ? mSSID.vlan_id + " (" + name + ")" : String.valueOf(mSSID.vlan_id);
            tvVLAN.setText(nameString);
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows a VLAN chosen or created elsewhere and records it as a pending edit with isolation
     * turned on. It does not call showSave itself.
     */
    public void updateVLAN(int vlanId, String vlanName) {
        String nameString = (vlanName != null && !vlanName.isEmpty()) ? vlanId + " (" + vlanName + ")" : String.valueOf(vlanId);
        tvVLAN.setText(nameString);
        mUpdateSSID.is_vlan_isolation = true;
        mUpdateSSID.vlan_id = vlanId;
    }

    /**
     * Each editor follows the same pattern: call showSave(true) and write only its own field into
     * mUpdateSSID. Switch handlers also require isPressed(), so programmatic setChecked calls from
     * initValues are not recorded as edits.
     */
    private void setListeners() {
        // Swaps the read-only name row for the editor and raises the keyboard, which also enters
        // edit mode.
        tvEdit.setOnClickListener(v -> {
            mListener.showSave(true);
            openKeyboard(etName);
            clName.setVisibility(View.INVISIBLE);
            clEditName.setVisibility(View.VISIBLE);
        });

        // Commits the trimmed name into mUpdateSSID even when it is unchanged, and mirrors it into
        // the host title. An empty name is accepted here and only rejected later by checkSSIDName.
        tvConfirmName.setOnClickListener(v -> {
            closeKeyboard();
            String name = etName.getText().toString().trim();
            mUpdateSSID.ssid_name = name;
            tvName.setText(name);
            etName.setText(name);
            clEditName.setVisibility(View.INVISIBLE);
            clName.setVisibility(View.VISIBLE);
            if (mListener != null) mListener.updateTitle(name);
        });

        // Returns false so normal touch handling such as focus and cursor placement still happens
        // after edit mode is flagged.
        etName.setOnTouchListener((v, event) -> {
            isEditMode = true;
            return false;
        });

        // Next and Done commit the name. Any other action is left to the default handling.
        etName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                tvConfirmName.callOnClick();
                return true;
            } else return false;
        });

        swSSID.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mListener != null && buttonView.isPressed()) {
                mListener.showSave(true);
                mUpdateSSID.is_enable = isChecked;
            }
        });

        swHide.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mListener != null && buttonView.isPressed()) {
                mListener.showSave(true);
                mUpdateSSID.is_hidden = isChecked;
            }
        });

        // Band picker where index 0 is 2.4 GHz, 1 is 5 GHz and 2 is both. The first edit builds a
        // two-entry list with 2_4G at position 0 and 5G at position 1, which the switch indexes
        // relies on. Afterwards setRadio updates the label and band steering is redrawn from the
        // pending config, or the baseline one, because dual-band status may have changed. Picking
        // index 2 gives "2.4GHz & 5GHz", which enables the band row for admins.
        clRadio.setOnClickListener(v -> new RegularBottomDialog(v.getContext(), index -> {
            mListener.showSave(true);
            if (mUpdateSSID.ssid_types == null) {
                mUpdateSSID.ssid_types = new ArrayList<>();
                mUpdateSSID.ssid_types.add(new SsidTypeList.SsidType(0, "2_4G", false));
                mUpdateSSID.ssid_types.add(new SsidTypeList.SsidType(1, "5G", false));
            }
            switch (index) {
                case 0:
                    mUpdateSSID.ssid_types.get(0).is_enable = true;
                    mUpdateSSID.ssid_types.get(1).is_enable = false;
                    break;
                case 1:
                    mUpdateSSID.ssid_types.get(0).is_enable = false;
                    mUpdateSSID.ssid_types.get(1).is_enable = true;
                    break;
                case 2:
                    mUpdateSSID.ssid_types.get(0).is_enable = true;
                    mUpdateSSID.ssid_types.get(1).is_enable = true;
                    break;
            }
            setRadio(mUpdateSSID.ssid_types);
            if (mUpdateSSID.band_steering == null) {
                setBandSteering(v.getContext(), mSSID.band_steering);
            } else {
                setBandSteering(v.getContext(), mUpdateSSID.band_steering);
            }
        }, new String[]{"2.4GHz", "5GHz", "2.4GHz & 5GHz"}).show(tvRadio.getText().toString()));

        // When edits are pending, the user must save or discard before opening the security
        // screen. Save opens it only if checkSave passes, after a 1000 ms delay. Discard opens it,
        // reverts the edits and hides the save button.
        clSecurity.setOnClickListener(v -> {
            if (mListener != null && mListener.isSaveVisibility()) {
                unsavedDialog = new RegularDialog(getContext(), getString(R.string.dialog_unsaved_title), getString(R.string.dialog_unsaved_message),
                        getString(R.string.save), view -> {
                    if (checkSave()) {
                        new Handler().postDelayed(this::openSecurityActivity, 1000);
                    }
                    unsavedDialog.close();
                }, getString(R.string.discard), view -> {
                    openSecurityActivity();
                    unsavedDialog.close();
                    discardChange();

                    mListener.showSave(false);
                });
                unsavedDialog.show();
            } else {
                openSecurityActivity();
            }
        });

        swRoaming.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mListener != null && buttonView.isPressed()) {
                mListener.showSave(true);
                mUpdateSSID.is_fast_roaming = isChecked;
            }
        });

        clSecurityClient.setOnClickListener(v -> {
            // values[0] repeats the current mode, or all_clients if none, so picking Off keeps the
            // mode but disables it. With a current mode of "11w_client_only", Off stores
            // IEEE80211W(false, "11w_client_only"). Indices 1 and 2 select a mode with protection
            // enabled.
            String def = mSSID.ieee_802_11w.mode == null ? "all_clients" : mSSID.ieee_802_11w.mode;
            String[] values = {def, "all_clients", "11w_client_only"};
            String[] items = {
                    requireContext().getString(R.string.off),
                    requireContext().getString(R.string.wireless_all_clients),
                    requireContext().getString(R.string.wireless_11w_client_only)};
            new RegularBottomDialog(v.getContext(), index -> {
                mListener.showSave(true);
                if (index == 0) {
                    mUpdateSSID.ieee_802_11w = new SsidDetails.IEEE80211W(false, values[index]);
                } else {
                    mUpdateSSID.ieee_802_11w = new SsidDetails.IEEE80211W(true, values[index]);
                }
                tvSecurityClient.setText(items[index]);
            }, items).show(tvSecurityClient.getText().toString());
        });

        // After a new IP mode is picked, dynamic VLAN availability is checked again, because NAT
        // mode turns it off.
        clClientIPMode.setOnClickListener(v -> {
            String[] values = {"bridge", "nat"};
            String[] items = {requireContext().getString(R.string.bridge_mode), requireContext().getString(R.string.nat_mode)};
            new RegularBottomDialog(v.getContext(), index -> {
                mListener.showSave(true);
                mUpdateSSID.client_ip_assignment = values[index];
                tvClientIPMode.setText(items[index]);
                checkDynamicClientVLANEnable();
            }, items).show(tvClientIPMode.getText().toString());
        });

        clVLAN.setOnClickListener(v -> showVlanOptionDialog());

        swAnalysis.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mListener != null && buttonView.isPressed()) {
                mListener.showSave(true);
                mUpdateSSID.is_app_detection = isChecked;
            }
        });

        swIsolation.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mListener != null && buttonView.isPressed()) {
                mListener.showSave(true);
                mUpdateSSID.is_l2_isolation = isChecked;
            }
        });

        // The pool field is shown or hidden on every change. The change is recorded when the user
        // pressed the switch or when edits are already pending. The latter also captures the
        // forced uncheck that checkDynamicClientVLANEnable does after a NAT selection.
        swDynamicClientVlan.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                etDynamic.setVisibility(View.VISIBLE);
                etDynamic.setEnabled(true);
            } else {
                etDynamic.setVisibility(View.GONE);
                etDynamic.setEnabled(false);
            }

            if (mListener != null && (buttonView.isPressed() || mListener.isSaveVisibility())) {
                mListener.showSave(true);
                // Nested security objects are created lazily so that only the dynamic VLAN part is
                // populated in the pending edit.
                if (mUpdateSSID.security == null) mUpdateSSID.security = new SsidDetails.Security();
                if (mUpdateSSID.security.dynamicVLAN == null)
                    mUpdateSSID.security.dynamicVLAN = new SsidDetails.DynamicVLAN();
                mUpdateSSID.security.dynamicVLAN.isEnable = isChecked;
            }
        });

        etDynamic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Records text only while the field has focus, so setText from initValues is not
                // taken as an edit. Spaces are stripped, so "10, 20-30" is stored as "10,20-30".
                if (etDynamic.isFocused()) {
                    if (mUpdateSSID.security == null)
                        mUpdateSSID.security = new SsidDetails.Security();
                    if (mUpdateSSID.security.dynamicVLAN == null)
                        mUpdateSSID.security.dynamicVLAN = new SsidDetails.DynamicVLAN();
                    mUpdateSSID.security.dynamicVLAN.vlanPool = editable.toString().replace(" ", "");
                    mListener.showSave(true);
                }
            }
        });

        swBCMC.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mListener != null && buttonView.isPressed()) {
                mListener.showSave(true);
                mUpdateSSID.isBCMCSuppression = isChecked;
            }
        });

        clBand.setOnClickListener(v -> {
            // Uses the same Off trick as the 802.11w picker: values[0] is the current type, or
            // band_balance if none. The threshold and 5G client percent are copied from the
            // baseline so the pending object is complete. mSSID.band_steering must be non-null.
            String def = mSSID.band_steering.type == null ? "band_balance" : mSSID.band_steering.type;
            String[] values = {def, "band_balance", "prefer_5g", "force_5g"};
            String[] items = {
                    requireContext().getString(R.string.off),
                    requireContext().getString(R.string.band_balance),
                    requireContext().getString(R.string.prefer_5g),
                    requireContext().getString(R.string.force_5g)
            };
            new RegularBottomDialog(v.getContext(), index -> {
                mListener.showSave(true);
                mUpdateSSID.band_steering = new SsidDetails.BandSteering();
                mUpdateSSID.band_steering.client_percent_5g = mSSID.band_steering.client_percent_5g;
                mUpdateSSID.band_steering.rssi_threshold_5g = mSSID.band_steering.rssi_threshold_5g;
                if (index == 0) {
                    mUpdateSSID.band_steering.setType(false, values[index]);
                } else {
                    mUpdateSSID.band_steering.setType(true, values[index]);
                }
                setBandSteering(v.getContext(), mUpdateSSID.band_steering);
            }, items).show(tvBand.getText().toString());
        });

        // Each info icon opens an InfoDialog anchored at the icon's position in the window.
        ivHide.setOnClickListener(v -> {
            int[] location = new int[2];
            ivHide.getLocationInWindow(location);
            new InfoDialog(v.getContext(), requireContext().getString(R.string.dashboard_ssid_hide_notice), 2, true).show(location);
        });

        ivRoaming.setOnClickListener(v -> {
            int[] location = new int[2];
            ivRoaming.getLocationInWindow(location);
            // Moves the anchor right by the icon width plus 10 dp and up by half the icon height,
            // so the bubble sits beside the icon.
            location[0] += ivRoaming.getWidth() + EzmUtils.convertDPtoPixel(requireContext(), 10f);
            location[1] -= ivRoaming.getHeight() / 2f;
            new InfoDialog(v.getContext(), requireContext().getString(R.string.fast_roaming)).show(location);
        });

        ivSecurityClient.setOnClickListener(v -> {
            int[] location = new int[2];
            ivSecurityClient.getLocationInWindow(location);
            location[0] += ivSecurityClient.getWidth() + EzmUtils.convertDPtoPixel(requireContext(), 10f);
            location[1] -= ivSecurityClient.getHeight() / 2f;
            new InfoDialog(v.getContext(), requireContext().getString(R.string.protected_managed_frame)).show(location);
        });

        ivDynamicClientVlanInfo.setOnClickListener(v -> {
            int[] location = new int[2];
            ivDynamicClientVlanInfo.getLocationInWindow(location);
            new InfoDialog(v.getContext(), requireContext().getString(R.string.dynamic_client_vlan_polling_info), 2, true).show(location);
        });

        llAvailableMode.setOnClickListener(v -> {
            Context context = requireContext();
            String message = context.getString(R.string.available_models) + ":\n" + context.getString(R.string.dynamic_client_vlan_polling_support);
            int[] location = new int[2];
            llAvailableMode.getLocationInWindow(location);
            new InfoDialog(v.getContext(), message, 2, true).show(location);
        });

        ivAnalysisInfo.setOnClickListener(v -> {
            int[] location = new int[2];
            ivAnalysisInfo.getLocationInWindow(location);
            new InfoDialog(v.getContext(), requireContext().getString(R.string.dashboard_ssid_analysis_note), 2, true).show(location);
        });

        ivBCMCInfo.setOnClickListener(v -> {
            int[] location = new int[2];
            ivBCMCInfo.getLocationInWindow(location);
            new InfoDialog(v.getContext(), requireContext().getString(R.string.bcmc_suppression_info), 2, true).show(location);
        });

        // Toggles the advanced section and rotates the arrow. On opening, it scrolls 750 px down
        // after 200 ms so the newly shown content has been laid out first.
        clExpand.setOnClickListener(v -> {
            closeKeyboard();
            if (llAdvanced.getVisibility() == View.VISIBLE) {
                llAdvanced.setVisibility(View.GONE);
                ivExpand.setRotation(0);
            } else {
                llAdvanced.setVisibility(View.VISIBLE);
                ivExpand.setRotation(90);
                new Handler().postDelayed(() -> scrollView.smoothScrollBy(0, 750), 200);
            }
        });

        btnDelete.setOnClickListener(v -> showDeleteDialog());
    }

    /**
     * Non-admins get a read-only screen with no delete button. Dynamic VLAN and BCMC suppression
     * additionally require the professional flag.
     */
    private void checkPermission() {
        boolean isOrgAdmin = mListener.isOrgAdmin();
        boolean isPro = mListener.isProfessional();
        if (isOrgAdmin) {
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            btnDelete.setVisibility(View.GONE);
        }
        swSSID.setEnabled(isOrgAdmin);
        tvEdit.setEnabled(isOrgAdmin);
        swHide.setEnabled(isOrgAdmin);
        clRadio.setEnabled(isOrgAdmin);
        clClientIPMode.setEnabled(isOrgAdmin);
        swIsolation.setEnabled(isOrgAdmin);
        swRoaming.setEnabled(isOrgAdmin);
        clSecurityClient.setEnabled(isOrgAdmin);
        clVLAN.setEnabled(isOrgAdmin);
        swDynamicClientVlan.setEnabled(isOrgAdmin && isPro);
        swAnalysis.setEnabled(isOrgAdmin);
        clBand.setEnabled(isOrgAdmin);
        swBCMC.setEnabled(isOrgAdmin && isPro);
    }

    /**
     * Reads the 2_4G and 5G enable flags. The finally block applies the label and band-row state
     * even if iteration throws, for example on a null list. If neither band is enabled, the label
     * and band row keep their previous state. Only dual band allows band steering, and only for
     * admins.
     */
    private void setRadio(List<SsidTypeList.SsidType> types) {
        boolean r24 = false, r5 = false;
        try {
            for (SsidTypeList.SsidType type : types) {
                if (type.type.equals("2_4G")) r24 = type.is_enable;
                else if (type.type.equals("5G")) r5 = type.is_enable;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (r24 && r5) {
                tvRadio.setText("2.4GHz & 5GHz");
                clBand.setEnabled(mListener.isOrgAdmin());
            } else if (r24) {
                tvRadio.setText("2.4GHz");
                clBand.setEnabled(false);
            } else if (r5) {
                tvRadio.setText("5GHz");
                clBand.setEnabled(false);
            }
        }
    }

    private void setBandSteering(Context context, SsidDetails.BandSteering bandSteering) {
        // Dual band is detected from tvRadio's text, so setRadio must have run first.
        boolean dualband = tvRadio.getText().toString().equals("2.4GHz & 5GHz");
        clBand.setEnabled(dualband && mListener.isOrgAdmin());
        if (dualband) {
            tvBand.setTextColor(ContextCompat.getColor(context, R.color.text_description_black4));
        } else {
            tvBand.setTextColor(ContextCompat.getColor(context, R.color.text_description_black3));
        }

        // Shows Off when not dual band or when steering is disabled. Known types are localized and
        // any other type string is shown raw. bandSteering itself must be non-null.
        if (!dualband || !bandSteering.is_enable) {
            tvBand.setText(requireContext().getString(R.string.off));
        } else {
            switch (bandSteering.type) {
                case "prefer_5g":
                    tvBand.setText(requireContext().getString(R.string.prefer_5g));
                    break;
                case "force_5g":
                    tvBand.setText(requireContext().getString(R.string.force_5g));
                    break;
                case "band_balance":
                    tvBand.setText(requireContext().getString(R.string.band_balance));
                    break;
                default:
                    tvBand.setText(bandSteering.type);
            }
        }

        // The threshold and percent are updated only when present, otherwise the previous text
        // stays. A threshold of -70 is shown as "-70 dBm" and a percent of 60 as "60 %".
        if (bandSteering.rssi_threshold_5g != null) {
            tvThreshold.setText(bandSteering.rssi_threshold_5g + " dBm");
        }

        if (bandSteering.client_percent_5g != null) {
            tvClientPercent.setText(bandSteering.client_percent_5g + " %");
        }
    }

    /**
     * Maps auth_type to a display label. An unlisted auth_type leaves securityType at its previous
     * value, which is null on the first pass and skips the restriction switch below. Before
     * applying restrictions it resets the notes and the 802.11w colour, so a pass with a new type
     * starts from defaults.
     */
    private void setSecurityType(Context context) {
        switch (mSSID.security.auth_type) {
            case "WPA2-Enterprise":
                securityType = "WPA2 Enterprise";
                break;
            case "WPA3-Enterprise":
                securityType = "WPA3 Enterprise";
                break;
            case "OWE":
                securityType = "OWE";
                break;
            case "disabled":
                securityType = "Open";
                break;
            case "WPA3-Personal":
                securityType = "WPA3-PSK(SAE) - WPA3 only";
                break;
            case "WPA2-PSK":
                securityType = "WPA2-PSK";
                break;
            case "WPA2/WPA3-Personal":
                securityType = "WPA3/WPA2-PSK mixed";
                break;
        }
        String messageType = securityType;
        if ("Open".equals(messageType))
            messageType = requireContext().getString(R.string.dashboard_ssid_security_type_open);
        tvSecurity.setText(messageType);
        tvSecurityNote.setVisibility(View.GONE);
        tvRoamingNote.setVisibility(View.GONE);
        if (tvSecurityClientColors != null) tvSecurityClient.setTextColor(tvSecurityClientColors);

        // WPA3 variants, OWE and Open disable the fast-roaming and 802.11w controls and show the
        // roaming note. Only Open and OWE also show the security note.
        if (securityType != null) switch (securityType) {
            case "WPA3/WPA2-PSK mixed":
            case "WPA3-PSK(SAE) - WPA3 only":
            case "WPA3 Enterprise":
            case "Open":
            case "OWE":
                if (securityType.equals("Open") || securityType.equals("OWE"))
                    tvSecurityNote.setVisibility(View.VISIBLE);
                swRoaming.setEnabled(false);
                tvRoamingNote.setVisibility(View.VISIBLE);
                clSecurityClient.setEnabled(false);
                tvSecurityClient.setTextColor(ContextCompat.getColor(context, R.color.text_description_black3));
                break;
        }
    }

    /**
     * A null pending name means the name was never committed and counts as valid. Otherwise the
     * name must be non-empty and at most 32 bytes in the platform default charset, which is UTF-8
     * on Android. Eleven ASCII letters take 11 bytes, while twelve 3-byte characters take 36 and
     * fail.
     */
    private boolean checkSSIDName() {
        if (mUpdateSSID.ssid_name == null) return true;
        String name = mUpdateSSID.ssid_name;
        return name.length() > 0 && name.getBytes().length <= 32;
    }

    /**
     * Dynamic VLAN needs admin plus professional, WPA2-PSK on the baseline auth type, a non-NAT IP
     * mode and no per-user PSK. The auth-type check always runs, but the NAT and PSK checks run
     * only while still enabled, so the note shows the earliest reason found. When disabled, the
     * switch is forced off, which fires its listener.
     */
    private void checkDynamicClientVLANEnable() {
        boolean enable = mListener.isOrgAdmin() && mListener.isProfessional();
        if (!"WPA2-PSK".equals(mSSID.security.auth_type)) {
            enable = false;
            tvDynamicNote.setText(requireContext().getString(R.string.dynamic_client_vlan_polling_note_wpa2));
        }
        if (enable && tvClientIPMode.getText().toString().equals(requireContext().getString(R.string.nat_mode))) {
            enable = false;
            tvDynamicNote.setText(requireContext().getString(R.string.dynamic_client_vlan_polling_note_nat));
        }
        if (enable && mSSID.security.wpa != null && mSSID.security.wpa.myPSK != null && mSSID.security.wpa.myPSK.isEnable) {
            enable = false;
            tvDynamicNote.setText(requireContext().getString(R.string.dynamic_client_vlan_polling_note_psk));
        }
        swDynamicClientVlan.setEnabled(enable);
        if (enable) {
            tvDynamicNote.setVisibility(View.GONE);
        } else {
            swDynamicClientVlan.setChecked(false);
            tvDynamicNote.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Validates a comma-separated pool of ids and ranges, with spaces ignored. A range needs its
     * start below its end. "10,20-30" passes. "30-20" and "5-5" fail. Non-numbers fail through a
     * parse exception. An empty field fails because split yields [""]. "20-" fails because split
     * drops the empty end and index 1 throws.
     */
    private boolean checkValidDynamicClientVLAN() {
        try {
            String[] pool = etDynamic.getEditableText().toString().replace(" ", "").split(",");
            for (String p : pool) {
                if (p.contains("-")) {
                    String[] begin_end = p.split("-");
                    if (Integer.parseInt(begin_end[0]) >= Integer.parseInt(begin_end[1])) {
                        return false;
                    }
                } else {
                    Integer.parseInt(p);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Collects every match of the character class, which excludes codes 0x00 to 0x7F, and returns
     * true only when nothing matched.
     */
    private boolean checkValidASCII(String input) {
        Pattern reg = Pattern.compile("[^\\x00-\\x7F+$]");
        Matcher matcher = reg.matcher(input);
        StringBuilder builder = new StringBuilder();
        while (matcher.find()) {
            builder.append(matcher.group());
        }
        return builder.toString().equals("");
    }

    /**
     * Builds the menu as Off, then the host's VLAN entries, then Add VLAN. Index 0 turns isolation
     * off and the last index opens the create dialog. Any other index takes the id from the
     * entry's first token, so "20 (Guest)" gives 20. showSave(true) runs even when only the Add
     * entry is chosen.
     */
    private void showVlanOptionDialog() {
        List<String> item = new ArrayList<>(mListener.getVLANMenu());
        item.add(0, requireContext().getString(R.string.off));
        item.add(requireContext().getString(R.string.add_vlan));

        String[] values = item.toArray(new String[0]);

        new RegularBottomDialog(requireContext(), index -> {
            mListener.showSave(true);
            if (index == 0) {
                mUpdateSSID.is_vlan_isolation = false;
                tvVLAN.setText(requireContext().getString(R.string.off));
            } else {
                if (index == values.length - 1) { // Add Vlan
                    showNewVLANDialog();
                } else {
                    mUpdateSSID.is_vlan_isolation = true;
                    String vlanId = values[index];
                    mUpdateSSID.vlan_id = Integer.valueOf(vlanId.split(" ")[0]);
                    tvVLAN.setText(values[index]);
                }
            }
        }, values).show(tvVLAN.getText().toString());
    }

    /**
     * Duplicate checks and additions go through the host's VLAN map. Update and delete callbacks
     * do nothing in this flow.
     */
    private void showNewVLANDialog() {
        new NetworkVlanDialog(requireContext(),
                new NetworkVlanDialog.OnVlanEditCallback() {
                    @Override
                    public boolean checkDuplicate(int vlanID) {
                        return mListener.getVLANMap().containsKey(vlanID);
                    }

                    @Override
                    public void add(int vlanID, String name) {
                        mListener.addVlan(vlanID, name);
                    }

                    @Override
                    public void updateVlan(int vlanID, String name) {
                    }

                    @Override
                    public void delete(int vlanID) {
                    }
                }).show();
    }

    /**
     * Puts the cursor at the end of the text and shows the keyboard. Exceptions, such as
     * requireContext throwing while detached, are swallowed.
     */
    private void openKeyboard(EditText editText) {
        try {
            if (editText.equals(etName)) {
                isEditMode = true;
            }
            editText.requestFocus();
            editText.setSelection(editText.getText().length());
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Clears focus from whichever field is focused, falling back to the pool field, and leaves
     * edit mode. Clearing focus also stops the pool watcher from recording. The keyboard is hidden
     * via etName's window token, which both fields share.
     */
    private void closeKeyboard() {
        try {
            EditText focusedEditText = etName.isFocused() ? etName : etDynamic;
            focusedEditText.clearFocus();
            isEditMode = false;
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(etName.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Disables the row for 1 second to block a double launch. It sends the stored baseline JSON,
     * not any pending edits.
     */
    private void openSecurityActivity() {
        clSecurity.setEnabled(false);
        new Handler().postDelayed(() -> clSecurity.setEnabled(true), 1000);
        Intent intent = new Intent(requireActivity(), SecurityActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("hvId", hvId);
        intent.putExtra("networkId", networkId);
        intent.putExtra("KEY_PARAM_TYPE", securityType);
        intent.putExtra("KEY_PARAM_SSID", mSSIDData);
        startActivityForResult(intent, REQUEST_CODE_SECURITY);
    }

    /**
     * Confirming asks the host to delete the SSID. Either button closes the dialog.
     */
    private void showDeleteDialog() {
        String title = getString(R.string.dashboard_ssid_delete_ssid);
        String message = getString(R.string.dashboard_ssid_delete_ssid_content);
        String negative = getString(R.string.cancel);
        String positive = getString(R.string.apply);
        mDeleteDialog = new RegularDialog(requireContext(), title, message, positive, v -> {
            mListener.deleteSSID();
            mDeleteDialog.close();
        }, negative, v -> mDeleteDialog.close());
        mDeleteDialog.show();
    }

    /**
     * Host hook to commit any text editing and hide the keyboard.
     */
    @Override
    public void checkKeyboard() {
        closeKeyboard();
    }

    /**
     * Commits an open name edit first so that it reaches mUpdateSSID. Then it validates the name
     * and, only if that switch is checked, the pool text in the field. A failure shows a dialog
     * whose OK sends the user back to the field, either reopening the name editor or expanding or
     * scrolling to the pool and focusing it after 250 ms, and returns false. On success the
     * pending edits go to the host.
     */
    @Override
    public boolean checkSave() {
        if (isEditMode) tvConfirmName.callOnClick();
        closeKeyboard();
        if (!checkSSIDName()) {
            String message;
            message = String.format(getString(R.string.value_invalid_message), getString(R.string.dashboard_ssid_name_invalid));
            mInvalidDialog = new RegularDialog(requireContext(), getString(R.string.value_invalid), message, getString(R.string.ok), v -> {
                tvEdit.callOnClick();
                mInvalidDialog.close();
            });
            mInvalidDialog.show();
            return false;
        }
        if (swDynamicClientVlan.isChecked() && !checkValidDynamicClientVLAN()) {
            mInvalidDialog = new RegularDialog(requireContext(), getString(R.string.value_invalid),
                    String.format(getString(R.string.value_invalid_message), getString(R.string.dynamic_client_vlan_polling)),
                    getString(R.string.ok), v1 -> {
                if (llAdvanced.getVisibility() != View.VISIBLE) clExpand.callOnClick();
                else scrollView.smoothScrollBy(0, 900);
                new Handler().postDelayed(() -> openKeyboard(etDynamic), 250);
                mInvalidDialog.close();
            });
            mInvalidDialog.show();
            return false;
        }
        if (mListener != null) {
            mListener.updateSSIDData(mUpdateSSID);
            return true;
        } else return false;
    }

    /**
     * Makes the given data the new baseline and regenerates the JSON, so a later discard reverts
     * to it. The view is redrawn before the pending edits are cleared.
     */
    @Override
    public void updateSSID(SsidDetails data) {
        mSSIDData = new Gson().toJson(data);
        mSSID = data;
        initValues(requireContext());
        setVLANName();
        mUpdateSSID = new SsidDetails();
    }

    /**
     * Commits any visible name edit, then re-parses the stored JSON into a fresh object, redraws,
     * restores the title and drops all pending edits.
     */
    @Override
    public void discardChange() {
        closeKeyboard();
        if (tvConfirmName.getVisibility() == View.VISIBLE) tvConfirmName.callOnClick();
        mSSID = new Gson().fromJson(mSSIDData, SsidDetails.class);
        initValues(requireContext());
        if (mListener != null) mListener.updateTitle(mSSID.ssid_name);
        mUpdateSSID = new SsidDetails();
    }
}
