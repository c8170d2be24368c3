/*
 * Edits the traffic shaping settings of one SSID: a master switch, a per-client limit and a
 * per-SSID limit. Each limit is shown either as one shared value (basic) or as separate download
 * and upload values (advanced). The SSID arrives as JSON in the fragment arguments and is parsed
 * into mSSID, and initValues copies it into the switches and fields, choosing basic or advanced
 * for each limit. User edits call showSave on the host listener. When the host calls checkSave,
 * checkValid checks the switches and values, setUpdateTrafficData reads the visible fields into
 * mUpdateSSID, and that object goes to updateSSIDData, while updateSSID and discardChange reset
 * the views from a new or stored baseline.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.melberel.melberelCloud.R;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.SsidDetails;

import java.util.Objects;

import my.dialog.RegularDialog;
import my.util.EzmUtils;
import my.view.CustomEditText;

/**
 * Implements OnSSIDEvent so the host can drive keyboard closing, saving, refreshing and
 * discarding; the host activity must also implement OnTrafficFragmentListener, which onAttach
 * enforces.
 */
public class TrafficFragment extends Fragment implements OnSSIDEvent {
    // common
    private static final boolean DEBUG = false;
    private static final String TAG = "TRAFFIC_FRAGMENT";

    /**
     * Argument key under which newInstance stores the SSID JSON that onCreate parses.
     */
    private static final String KEY_PARAM_SSID_DATA = "KEY_PARAM_SSID_DATA";

    /**
     * Six limit fields: a shared value plus separate download and upload values, once for the
     * client group and once for the SSID group.
     */
    private CustomEditText etClientDownloadAdvanced, etClientUploadAdvanced, etSSIDDownloadAdvanced, etSSIDUploadAdvanced, etClientCommon, etSSIDCommon;
    // view
    private NestedScrollView sv;
    private LinearLayout llCommonLayout, llClientAdvanced, llSSIDAdvanced, llCommonTitle, llContent;
    private SwitchCompat swTraffic, swClient, swSSID;
    private TextView tvClientBasic, tvClientAdvanced, tvSSIDBasic, tvSSIDAdvanced;
    private ImageView ivCommon;

    // data
    private SsidDetails mSSID;
    /**
     * JSON form of the current baseline; discardChange parses it again to restore the views, and
     * updateSSID rewrites it when a new baseline arrives.
     */
    private String mSSIDData;
    /**
     * Kept in a field so the OK button's lambda can close the dialog it belongs to; each new
     * invalid dialog replaces the previous reference.
     */
    private RegularDialog mInvalidDialog;
    private ConstraintLayout clCommonTable, clClientCommon, clSSIDCommon;
    // listener
    private OnTrafficFragmentListener mListener;
    /**
     * Outgoing object filled by setUpdateTrafficData and passed to the listener on save; only its
     * traffic_shaping part is written here, and it is replaced with an empty instance after
     * updateSSID or discardChange.
     */
    private SsidDetails mUpdateSSID = new SsidDetails();

    /**
     * Declares no methods of its own; showSave, isOrgAdmin and updateSSIDData, as called on
     * mListener here, are inherited through OnSSIDListener.
     */
    public interface OnTrafficFragmentListener extends OnSSIDListener {
    }

    /**
     * Packs the ids and the SSID JSON into the arguments bundle, which Android keeps when it
     * recreates the fragment, so the same input is available to onCreate again.
     */
    public static TrafficFragment newInstance(String orgId, String hvId, String networkId, String param) {
        TrafficFragment fragment = new TrafficFragment();
        Bundle args = new Bundle();
        args.putString("orgId", orgId);
        args.putString("hvId", hvId);
        args.putString("networkId", networkId);
        args.putString(KEY_PARAM_SSID_DATA, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments and JSON that Gson cannot parse are both rethrown as an
        // IllegalArgumentException with an empty message, so the fragment fails during creation.
        try {
            if (getArguments() == null) throw new IllegalStateException(KEY_PARAM_SSID_DATA);
            mSSIDData = getArguments().getString(KEY_PARAM_SSID_DATA);
            mSSID = new Gson().fromJson(mSSIDData, SsidDetails.class);
        } catch (Exception ex) {
            throw new IllegalArgumentException("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initValues fills the fields before setListeners attaches the text
        // watchers and switch listeners, so the first fill does not call showSave.
        View view = inflater.inflate(R.layout.fragment_traffic, container, false);
        findViews(view);
        initValues();
        setListeners();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so mListener is already set when initValues calls
        // checkViewEnable, which calls isOrgAdmin without a null check.
        if (context instanceof OnTrafficFragmentListener) {
            mListener = (OnTrafficFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnTrafficFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment drops its reference to the detached activity; the null checks
        // before showSave and in checkSave skip listener calls from then on.
        mListener = null;
    }

    /**
     * Looks up every view once; all other methods read these fields, so this must run before
     * initValues and setListeners.
     */
    private void findViews(View view) {
        sv = view.findViewById(R.id.sv);
        llContent = view.findViewById(R.id.ll_content);
        swTraffic = view.findViewById(R.id.sw_traffic);
        swClient = view.findViewById(R.id.sw_client);

        llCommonLayout = view.findViewById(R.id.ll_common);
        clClientCommon = view.findViewById(R.id.cl_client_common);
        etClientCommon = view.findViewById(R.id.et_client_common);
        tvClientBasic = view.findViewById(R.id.tv_client_basic);
        tvClientAdvanced = view.findViewById(R.id.tv_client_advanced);
        llClientAdvanced = view.findViewById(R.id.ll_client_advanced);
        etClientDownloadAdvanced = view.findViewById(R.id.et_client_download_advanced);
        etClientUploadAdvanced = view.findViewById(R.id.et_client_upload_advanced);

        swSSID = view.findViewById(R.id.sw_ssid);
        clSSIDCommon = view.findViewById(R.id.cl_ssid_common);
        etSSIDCommon = view.findViewById(R.id.et_ssid_common);
        tvSSIDBasic = view.findViewById(R.id.tv_ssid_basic);
        tvSSIDAdvanced = view.findViewById(R.id.tv_ssid_advanced);
        llSSIDAdvanced = view.findViewById(R.id.ll_ssid_advanced);
        etSSIDDownloadAdvanced = view.findViewById(R.id.et_ssid_download_advanced);
        etSSIDUploadAdvanced = view.findViewById(R.id.et_ssid_upload_advanced);

        llCommonTitle = view.findViewById(R.id.ll_common_practice);
        ivCommon = view.findViewById(R.id.iv_common);
        clCommonTable = view.findViewById(R.id.cl_common_table);
    }

    private void setListeners() {
        // isPressed is true only while the user is touching the switch, so programmatic setChecked
        // calls from initValues do not raise the save prompt, while every change still refreshes
        // which fields are enabled.
        swTraffic.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checkViewEnable();
            if (mListener != null && buttonView.isPressed()) mListener.showSave(true);
        });

        swClient.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checkViewEnable();
            if (mListener != null && buttonView.isPressed()) mListener.showSave(true);
        });


        tvClientBasic.setOnClickListener(view -> {
            closeKeyboard();
            // Already in basic mode, so the user's shared value is left untouched instead of being
            // recomputed from the advanced fields.
            if (clClientCommon.getVisibility() == View.VISIBLE) return;

            llClientAdvanced.setVisibility(View.GONE);
            clClientCommon.setVisibility(View.VISIBLE);
            // Switching to basic merges the two advanced values: download "30" and upload "50"
            // give 50, while a zero or empty side gives 0, which checkValid treats as unlimited.
            final int maxValue = combineAdvancedValue(etClientDownloadAdvanced.getEditableText().toString(), etClientUploadAdvanced.getEditableText().toString());
            etClientCommon.setText(String.valueOf(maxValue));
        });

        tvClientAdvanced.setOnClickListener(view -> {
            closeKeyboard();
            
            clClientCommon.setVisibility(View.GONE);
            llClientAdvanced.setVisibility(View.VISIBLE);
            // Switching to advanced copies the shared value into both sides, e.g. "20" becomes
            // download 20 and upload 20; an empty shared field becomes "0" on both sides.
            String maxValue = etClientCommon.getEditableText().toString();
            if (maxValue.isEmpty()) maxValue = "0";
            etClientDownloadAdvanced.setText(maxValue);
            etClientUploadAdvanced.setText(maxValue);
        });


        swSSID.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checkViewEnable();
            if (mListener != null && buttonView.isPressed()) mListener.showSave(true);
        });

        tvSSIDBasic.setOnClickListener(view -> {
            closeKeyboard();

            llSSIDAdvanced.setVisibility(View.GONE);
            clSSIDCommon.setVisibility(View.VISIBLE);
            // Same merge as the client basic button, applied to the SSID fields.
            final int maxValue = combineAdvancedValue(etSSIDDownloadAdvanced.getEditableText().toString(), etSSIDUploadAdvanced.getEditableText().toString());
            etSSIDCommon.setText(String.valueOf(maxValue));
        });

        tvSSIDAdvanced.setOnClickListener(view -> {
            closeKeyboard();

            clSSIDCommon.setVisibility(View.GONE);
            llSSIDAdvanced.setVisibility(View.VISIBLE);
            // Same copy as the client advanced button; an empty SSID value becomes "0" in both
            // advanced fields.
            String maxValue = etSSIDCommon.getEditableText().toString();
            if (maxValue.isEmpty()) maxValue = "0";
            etSSIDDownloadAdvanced.setText(maxValue);
            etSSIDUploadAdvanced.setText(maxValue);
        });


        llCommonTitle.setOnClickListener(view -> {
            closeKeyboard();

            // Toggles the reference table; the arrow icon is rotated to 90 degrees when collapsed
            // and to -90 when expanded.
            if (clCommonTable.getVisibility() == View.VISIBLE) {
                clCommonTable.setVisibility(View.GONE);
                ivCommon.setRotation(90);
            } else {
                clCommonTable.setVisibility(View.VISIBLE);
                ivCommon.setRotation(-90);
                // The scroll is delayed 200 ms after the visibility change and targets llContent's
                // height, bringing the expanded table into view at the bottom.
                new Handler().postDelayed(() -> sv.smoothScrollTo(0, llContent.getHeight()), 200);
            }
        });

        setCustomEditTextListener();
    }

    private void setCustomEditTextListener() {
        // One watcher is shared by all six fields; any text change, whether typed or set in code,
        // calls showSave when a listener is attached.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mListener != null) mListener.showSave(true);
            }
        };
        etClientCommon.addTextChangedListener(textWatcher);
        etClientDownloadAdvanced.addTextChangedListener(textWatcher);
        etClientUploadAdvanced.addTextChangedListener(textWatcher); 
        etSSIDCommon.addTextChangedListener(textWatcher);
        etSSIDDownloadAdvanced.addTextChangedListener(textWatcher);
        etSSIDUploadAdvanced.addTextChangedListener(textWatcher);

        // Add bottom padding while editing so the keyboard does not hide the inputs
        View.OnFocusChangeListener onFocusChangeListener = (view, b) -> {
            // Bottom padding of 160 dp is added only when some limit field has focus, the padding
            // is still 0 and the table is collapsed; once no field has focus it is reset to 0
            // after a 325 ms delay.
            if (isEditTextFocus()) {
                if (llCommonLayout.getPaddingBottom() == 0 && clCommonTable.getVisibility() == View.GONE)
                    llCommonLayout.setPadding(0, 0, 0, EzmUtils.convertDPtoPixel(requireContext(), 160));
            } else
                new Handler().postDelayed(() -> llCommonLayout.setPadding(0, 0, 0, 0), 325);
        };
        etClientCommon.setOnFocusChangeListener(onFocusChangeListener);
        etClientDownloadAdvanced.setOnFocusChangeListener(onFocusChangeListener);
        etClientUploadAdvanced.setOnFocusChangeListener(onFocusChangeListener);

        etSSIDCommon.setOnFocusChangeListener(onFocusChangeListener);
        etSSIDDownloadAdvanced.setOnFocusChangeListener(onFocusChangeListener);
        etSSIDUploadAdvanced.setOnFocusChangeListener(onFocusChangeListener);
    }

    /**
     * Copies mSSID's traffic shaping into the UI: switch states first, then checkViewEnable, then
     * each limit pair. A pair uses basic mode when download equals upload (10 and 10 show "10")
     * and advanced mode otherwise (10 and 20 fill both fields). Any exception, such as a missing
     * traffic_shaping, is printed, and the remaining views keep their previous state.
     */
    private void initValues() {
        try {
            SsidDetails.TrafficShaping trafficShaping = mSSID.traffic_shaping;

            swTraffic.setChecked(trafficShaping.isEnable);
            swClient.setChecked(trafficShaping.isClientEnable);
            swSSID.setChecked(trafficShaping.isSSIDEnable);
            checkViewEnable();

            if (trafficShaping.getSSIDDownloadLimit() == trafficShaping.getSSIDUploadLimit()) {
                llSSIDAdvanced.setVisibility(View.GONE);

                etSSIDCommon.setText(String.valueOf(trafficShaping.getSSIDDownloadLimit()));

                clSSIDCommon.setVisibility(View.VISIBLE);
            } else {
                clSSIDCommon.setVisibility(View.GONE);

                etSSIDDownloadAdvanced.setText(String.valueOf(trafficShaping.getSSIDDownloadLimit()));
                etSSIDUploadAdvanced.setText(String.valueOf(trafficShaping.getSSIDUploadLimit()));

                llSSIDAdvanced.setVisibility(View.VISIBLE);
            }

            if (trafficShaping.getClientDownloadLimit() == trafficShaping.getClientUploadLimit()) {
                llClientAdvanced.setVisibility(View.GONE);

                etClientCommon.setText(String.valueOf(trafficShaping.getClientDownloadLimit()));

                clClientCommon.setVisibility(View.VISIBLE);
            } else {
                clClientCommon.setVisibility(View.GONE);

                etClientDownloadAdvanced.setText(String.valueOf(trafficShaping.getClientDownloadLimit()));
                etClientUploadAdvanced.setText(String.valueOf(trafficShaping.getClientUploadLimit()));

                llClientAdvanced.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sub-switches are usable only for an org admin with the master switch on. Each group's fields
     * and mode buttons are usable only when its sub-switch is both enabled and checked, so turning
     * the master off disables them even if the sub-switch stays checked. Example: an admin with
     * the master on and the client switch off gets client controls disabled and dimmed to alpha
     * 0.5.
     */
    private void checkViewEnable() {
        final boolean isOrgAdmin = mListener.isOrgAdmin();
        swClient.setEnabled(isOrgAdmin && swTraffic.isChecked());
        swSSID.setEnabled(isOrgAdmin && swTraffic.isChecked());

        boolean enable = swClient.isEnabled() && swClient.isChecked();
        etClientCommon.setEnabled(enable);
        tvClientAdvanced.setEnabled(enable);
        etClientDownloadAdvanced.setEnabled(enable);
        etClientUploadAdvanced.setEnabled(enable);
        tvClientBasic.setEnabled(enable);

        final float alpha = (enable) ? 1f : 0.5f;
        etClientCommon.setAlpha(alpha);
        tvClientAdvanced.setAlpha(alpha);
        etClientDownloadAdvanced.setAlpha(alpha);
        etClientUploadAdvanced.setAlpha(alpha);
        tvClientBasic.setAlpha(alpha);

        enable = swSSID.isEnabled() && swSSID.isChecked();
        etSSIDCommon.setEnabled(enable);
        tvSSIDAdvanced.setEnabled(enable);
        etSSIDDownloadAdvanced.setEnabled(enable);
        etSSIDUploadAdvanced.setEnabled(enable);
        tvSSIDBasic.setEnabled(enable);

        final float alpha2 = (enable) ? 1f : 0.5f;
        etSSIDCommon.setAlpha(alpha2);
        tvSSIDAdvanced.setAlpha(alpha2);
        etSSIDDownloadAdvanced.setAlpha(alpha2);
        etSSIDUploadAdvanced.setAlpha(alpha2);
        tvSSIDBasic.setAlpha(alpha2);
    }

    /**
     * Returns the larger of the two parsed limits, or 0 when either is null, empty, zero or not a
     * valid integer; parse errors are printed and then fall through to the final return 0.
     */
    private int combineAdvancedValue(String download, String upload) {
        if (download == null || download.isEmpty() || upload == null || upload.isEmpty())
            return 0;

        try {
            int down = Integer.parseInt(download);
            int up = Integer.parseInt(upload);

            if (down == 0 || up == 0) return 0;
            return Math.max(down, up);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns false and shows a dialog when the settings cannot be saved. Enabling traffic shaping
     * with both sub-switches off is rejected outright. Limits are compared only when all three
     * switches are on; in every other case any values pass.
     */
    private boolean checkValid() {
        // 判斷只啟用 Traffic Shaping 的異常狀況
        if (swTraffic.isChecked() && !swClient.isChecked() && !swSSID.isChecked()) {
            showInvalidSwitchDialog();
            return false;
        }

        if (swTraffic.isChecked() && swClient.isChecked() && swSSID.isChecked()) {
            // Empty fields count as 0, the same value setUpdateTrafficData sends for them.
            final int clientCommonValue = etClientCommon.getEditableText().toString().isEmpty() ? 0 :Integer.parseInt(etClientCommon.getEditableText().toString());
            final int clientDownloadAdvancedValue = etClientDownloadAdvanced.getEditableText().toString().isEmpty() ? 0 : Integer.parseInt(etClientDownloadAdvanced.getEditableText().toString());
            final int clientUploadAdvancedValue = etClientUploadAdvanced.getEditableText().toString().isEmpty() ? 0 : Integer.parseInt(etClientUploadAdvanced.getEditableText().toString());

            final int ssidCommonValue = etSSIDCommon.getEditableText().toString().isEmpty() ? 0 : Integer.parseInt(etSSIDCommon.getEditableText().toString());
            final int ssidDownloadAdvancedValue = etSSIDDownloadAdvanced.getEditableText().toString().isEmpty() ? 0 : Integer.parseInt(etSSIDDownloadAdvanced.getEditableText().toString());
            final int ssidUploadAdvancedValue = etSSIDUploadAdvanced.getEditableText().toString().isEmpty() ? 0 : Integer.parseInt(etSSIDUploadAdvanced.getEditableText().toString());

            // 如果有帶入 0 為 unlimited，可以填入 SSID > Client 數值
            if (clClientCommon.getVisibility() == View.VISIBLE && clientCommonValue == 0)
                return true;
            // Advanced mode counts as unlimited only when both download and upload are 0; a single
            // 0 side falls through to the comparisons below.
            if (llClientAdvanced.getVisibility() == View.VISIBLE && clientDownloadAdvancedValue == 0 && clientUploadAdvancedValue == 0)
                return true;
            if (clSSIDCommon.getVisibility() == View.VISIBLE && ssidCommonValue == 0)
                return true;
            if (llSSIDAdvanced.getVisibility() == View.VISIBLE && ssidDownloadAdvancedValue == 0 && ssidUploadAdvancedValue == 0)
                return true;

            // A client limit may not exceed the SSID limit it is compared with, and an SSID
            // advanced side of 0 is skipped as unlimited. Example: client basic 60 against SSID
            // advanced download 50 and upload 0 fails on download, and client advanced upload 80
            // against SSID basic 50 fails as well.
            if (clClientCommon.getVisibility() == View.VISIBLE) {
                if (clSSIDCommon.getVisibility() == View.VISIBLE && clientCommonValue > ssidCommonValue) {
                    showInvalidValueDialog();
                    return false;
                }
                if (llSSIDAdvanced.getVisibility() == View.VISIBLE) {
                    if ((clientCommonValue > ssidDownloadAdvancedValue && ssidDownloadAdvancedValue != 0) || (clientCommonValue > ssidUploadAdvancedValue && ssidUploadAdvancedValue != 0)) {
                        showInvalidValueDialog();
                        return false;
                    }
                }
            } else {
                if (clSSIDCommon.getVisibility() == View.VISIBLE && (clientDownloadAdvancedValue > ssidCommonValue || clientUploadAdvancedValue > ssidCommonValue)) {
                    showInvalidValueDialog();
                    return false;
                }
                if (llSSIDAdvanced.getVisibility() == View.VISIBLE) {
                    if ((clientDownloadAdvancedValue > ssidDownloadAdvancedValue && ssidDownloadAdvancedValue != 0) || (clientUploadAdvancedValue > ssidUploadAdvancedValue && ssidUploadAdvancedValue != 0)) {
                        showInvalidValueDialog();
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Reads the visible mode of each limit group into mUpdateSSID, creating its traffic_shaping on
     * first use. Basic mode writes its one value to both directions, and empty fields become 0.
     * Values in the hidden mode's fields do not affect what is sent.
     */
    private void setUpdateTrafficData() {
        if (mUpdateSSID.traffic_shaping == null)
            mUpdateSSID.traffic_shaping = new SsidDetails.TrafficShaping();

        mUpdateSSID.traffic_shaping.isEnable = swTraffic.isChecked();
        mUpdateSSID.traffic_shaping.isClientEnable = swClient.isChecked();
        mUpdateSSID.traffic_shaping.isSSIDEnable = swSSID.isChecked();
        if (clClientCommon.getVisibility() == View.VISIBLE) {
            String commonValue = etClientCommon.getEditableText().toString();
            if (commonValue.isEmpty()) commonValue = "0";

            mUpdateSSID.traffic_shaping.clientDownloadLimit = Integer.parseInt(commonValue);
            mUpdateSSID.traffic_shaping.clientUploadLimit = Integer.parseInt(commonValue);
        } else {
            String downloadValue = etClientDownloadAdvanced.getEditableText().toString();
            String uploadValue = etClientUploadAdvanced.getEditableText().toString();
            if (downloadValue.isEmpty()) downloadValue = "0";
            if (uploadValue.isEmpty()) uploadValue = "0";

            mUpdateSSID.traffic_shaping.clientDownloadLimit = Integer.parseInt(downloadValue);
            mUpdateSSID.traffic_shaping.clientUploadLimit = Integer.parseInt(uploadValue);
        }

        if (clSSIDCommon.getVisibility() == View.VISIBLE) {
            String commonValue = etSSIDCommon.getEditableText().toString();
            if (commonValue.isEmpty()) commonValue = "0";

            mUpdateSSID.traffic_shaping.ssidDownloadLimit = Integer.parseInt(commonValue);
            mUpdateSSID.traffic_shaping.ssidUploadLimit = Integer.parseInt(commonValue);
        } else {
            String downloadValue = etSSIDDownloadAdvanced.getEditableText().toString();
            String uploadValue = etSSIDUploadAdvanced.getEditableText().toString();
            if (downloadValue.isEmpty()) downloadValue = "0";
            if (uploadValue.isEmpty()) uploadValue = "0";

            mUpdateSSID.traffic_shaping.ssidDownloadLimit = Integer.parseInt(downloadValue);
            mUpdateSSID.traffic_shaping.ssidUploadLimit = Integer.parseInt(uploadValue);
        }
    }

    /**
     * True when any of the six limit fields has focus; used by the padding listener and by
     * closeKeyboard.
     */
    private boolean isEditTextFocus() {
        return etClientCommon.isFocused() || etClientDownloadAdvanced.isFocused() || etClientUploadAdvanced.isFocused() || etSSIDCommon.isFocused() || etSSIDDownloadAdvanced.isFocused() || etSSIDUploadAdvanced.isFocused();
    }

    /**
     * Focuses the field, moves the cursor to the end of its text and asks for the soft keyboard;
     * any failure, such as having no context, is swallowed.
     */
    private void openKeyboard(CustomEditText editText) {
        try {
            editText.requestFocus();
            editText.setSelection(editText.getEditableText().length());
            InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception ignored) {

        }
    }

    /**
     * Takes the first focused field in a fixed order, clears its focus and hides the keyboard
     * using that field's window token; with no field focused it calls hide with a null token. When
     * the fragment has no context, requireNonNull throws and that exception is ignored like any
     * other.
     */
    private void closeKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
            if (isEditTextFocus()) {
                final CustomEditText editText;
                if (etClientCommon.isFocused()) editText = etClientCommon;
                else if (etClientDownloadAdvanced.isFocused()) editText = etClientDownloadAdvanced;
                else if (etClientUploadAdvanced.isFocused()) editText = etClientUploadAdvanced;
                else if (etSSIDCommon.isFocused()) editText = etSSIDCommon;
                else if (etSSIDDownloadAdvanced.isFocused()) editText = etSSIDDownloadAdvanced;
                else editText = etSSIDUploadAdvanced;

                editText.clearFocus();
                imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else
                imm.hideSoftInputFromWindow(null, InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ignored) {

        }
    }

    /**
     * Shown when traffic shaping is on with both sub-switches off.
     */
    private void showInvalidSwitchDialog() {
        final String title = getString(R.string.error);
        final String message = getString(R.string.dashboard_ssid_create_limitation_invalid);
        mInvalidDialog = new RegularDialog(getContext(), title, message, getString(R.string.ok), view -> mInvalidDialog.close());
        mInvalidDialog.show();
    }

    /**
     * Shown when a client limit exceeds the SSID limit it is compared with.
     */
    private void showInvalidValueDialog() {
        final String title = getString(R.string.value_invalid);
        final String message = getString(R.string.dashboard_ssid_create_bandwidth_invalid);
        mInvalidDialog = new RegularDialog(getContext(), title, message, getString(R.string.ok), view -> mInvalidDialog.close());
        mInvalidDialog.show();
    }

    /**
     * Host hook that only closes the keyboard and clears field focus.
     */
    @Override
    public void checkKeyboard() {
        closeKeyboard();
    }

    /**
     * Closes the keyboard and clears focus before validating. Returns true only after the values
     * have been copied into mUpdateSSID and passed to updateSSIDData, and false when validation
     * fails or no listener is attached.
     */
    @Override
    public boolean checkSave() {
        closeKeyboard();

        if (!checkValid()) return false;

        if (mListener != null) {
            setUpdateTrafficData();
            mListener.updateSSIDData(mUpdateSSID);
            return true;
        }
        return false;
    }

    /**
     * Takes a new baseline: stores it and its JSON for later discards, refreshes the views from it
     * and starts a fresh, empty outgoing object.
     */
    @Override
    public void updateSSID(SsidDetails ssid) {
        mSSID = ssid;
        mSSIDData = new Gson().toJson(ssid);

        initValues();
        mUpdateSSID = new SsidDetails();
    }

    /**
     * Restores the views to the last baseline by parsing a fresh object from mSSIDData, then
     * replaces the pending outgoing object with an empty one.
     */
    @Override
    public void discardChange() {
        closeKeyboard();

        mSSID = new Gson().fromJson(mSSIDData, SsidDetails.class);
        initValues();
        mUpdateSSID = new SsidDetails();
    }
}
