/*
 * Shows and edits the 2.4G and 5G radio settings of one indoor or outdoor category, and reports
 * each user edit to the host activity through OnRadioCallback. setValue stores the radio list and
 * config, then initValues clones each band's radio and builds a RadioSettingUtil, which fills the
 * views. Switch edits land on the cloned radios, while menu picks and client limits go through the
 * util. getRadioList merges both back into one list, checkSave validates the limits before asking
 * the host to patch, and discardChange rebuilds everything from the stored list. A timer thread
 * and two main-thread handlers run a countdown for a recent mesh auto pairing.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.radio;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.melberel.melberelCloud.QuariVia.Dashboard.InfoDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.RegularBottomDialog;
import com.melberel.melberelCloud.R;
import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.NetworkWideAP;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import my.data.CountryRadioSetting;
import my.dialog.RegularDialog;
import my.util.EzmUtils;
import my.util.RadioSettingUtil;

/**
 * The host calls setAdmin, setValue, checkSave, discardChange, getRadioList and closeKeyboard
 * through OnRadioSettingEvent, and this fragment calls back into the host through mCallback. A
 * single onClick handles every menu and info icon, dispatched by view id.
 */
public class SyviNorFragment extends Fragment implements OnRadioSettingEvent, View.OnClickListener {
    private static final boolean AUTO_PAIRING_FEATURE = false;

    /**
     * UI
     */
    private SwitchCompat swEnable24, swDiscardABG24, swDisableAX24, swClientBalancing24, swMesh24;
    private SwitchCompat swEnable5, swDiscardABG5, swDisableAX5, swClientBalancing5, swMesh5;
    private TextView tvChannel24, tvChannelWidth24, tvTx24, tvMinBitrate24, tvClientLimitHint24, tvMeshStatus24;
    private TextView tvChannel5, tvChannelWidth5, tvTx5, tvMinBitrate5, tvClientLimitHint5, tvMeshStatus5;
    private ImageView ivChannel24, ivChannelWidth24, ivTx24, ivMinBitrate24, ivClientLimit24, ivAX24, ivClientBalancing24, ivMesh24, ivRefresh24;
    private ImageView ivChannel5, ivChannelWidth5, ivTx5, ivMinBitrate5, ivClientLimit5, ivAX5, ivClientBalancing5, ivMesh5, ivRefresh5;
    private EditText etClientLimit24, etClientLimit5;
    private LinearLayout llAutoPairing24, llAutoPairing5;

    /**
     * FIELD
     */
    private boolean isAdmin = false;
    /**
     * Read from the arguments in onCreate. It selects the indoor or outdoor auto pairing
     * timestamp, the title of the Tx confirmation dialog, and the indoor flag given to
     * RadioSettingUtil.
     */
    private RADIO_CATEGORY mCategory;
    /**
     * Set in onAttach and cleared in onDetach. Every listener and the view setup dereference it,
     * so they depend on the fragment being attached.
     */
    private OnRadioCallback mCallback;

    /**
     * Working copies cloned from originalDataList by initValues. The switch listeners write into
     * them, so edits never touch the stored originals.
     */
    private NetworkWideAP.NetworkWideRadioInfo radio24;
    private NetworkWideAP.NetworkWideRadioInfo radio5;
    /**
     * Country radio rules and channel group files from the host, fetched in onCreateView and
     * passed to each new RadioSettingUtil.
     */
    private CountryRadioSetting radioSetting;
    private JsonObject channelGroupObject, htChannelGroupObject;
    /**
     * The last list passed to setValue. discardChange re-clones from it to drop unsaved edits.
     */
    private final List<NetworkWideAP.NetworkWideRadioInfo> originalDataList = new ArrayList<>();
    /**
     * Rebuilt on every initValues call. It owns the channel, width, Tx power, bitrate and client
     * limit values that the menus and text watchers change.
     */
    private RadioSettingUtil mRadioSettingUtil;

    private boolean isAutoPairingEnable24 = false;
    private boolean isAutoPairingEnable5 = false;
    /**
     * True while a countdown is showing. The timer task and mUIHandler both check it, and
     * mClosingRunnable clears it first so that ticks still queued after the close draw nothing.
     */
    private boolean isRunning = false;
    /**
     * This runs as a daemon timer thread. Once cancel() has run in onDestroy, the Timer
     * accepts no further schedules.
     */
    private final Timer mAutoPairingTimer = new Timer(true);
    /**
     * The current per-second tick task. openTimer replaces it, and the closing runnable and
     * onDetach cancel it.
     */
    private TimerTask mAutoPairingTask;
    /**
     * Posts mClosingRunnable on the main thread to end the countdown once its remaining time has
     * run out.
     */
    private final Handler mClosingHandler = new Handler(Looper.getMainLooper());
    /**
     * Ends a countdown. It stops the ticks, hides that band's refresh icon and puts back the auto
     * pairing label.
     */
    private final Runnable mClosingRunnable = new Runnable() {
        @Override
        public void run() {
            isRunning = false;
            // Not null here, because the runnable is posted only from openTimer, after the task
            // has been assigned.
            mAutoPairingTask.cancel();
            if (mAutoPairingType == RADIO_TYPE.RADIO24) {
                ivRefresh24.setVisibility(View.GONE);
                tvMeshStatus24.setText(requireContext().getString(R.string.dashboard_network_wide_setting_radio_auto_pairing));
            } else {
                ivRefresh5.setVisibility(View.GONE);
                tvMeshStatus5.setText(requireContext().getString(R.string.dashboard_network_wide_setting_radio_auto_pairing));
            }
        }
    };
    /**
     * Receives the empty message the timer thread sends each second. A Handler built without a
     * Looper binds to the thread that constructs the fragment, which is how those ticks get back
     * to that thread and can touch views.
     */
    public Handler mUIHandler = new Handler() {
        // Equals AUTO_PAIRING_DURATION, so 480 seconds.
        final int durationSeconds = (int) AUTO_PAIRING_DURATION;

        @Override
        public void handleMessage(Message message) {
            // Recomputed from the wall clock on every tick instead of being decremented. For
            // example, a pairing 125 s ago gives 480 - 125 = 355.
            int remainTime = (int) (durationSeconds - getLastTimeForAutoPairing());
            // A negative remainder, or a tick that arrives after the close, leaves the label as it
            // is.
            if (remainTime >= 0 && isRunning) {
                int min = remainTime / 60;

                int sec = remainTime % 60;
                String duration;
                // Pads the seconds to two digits. 355 becomes min 5 and sec 55, shown as "Duration
                // 5:55", while 3 becomes "Duration 0:03".
                if (sec < 10) {
                    duration = "Duration " + min + ":0" + sec;
                } else {
                    duration = "Duration " + min + ":" + sec;
                }

                // Only one band shows a countdown at a time. That band was chosen by the last
                // openTimer call.
                if (mAutoPairingType == RADIO_TYPE.RADIO24) {
                    ivRefresh24.setVisibility(View.VISIBLE);
                    tvMeshStatus24.setText(duration);
                } else {
                    ivRefresh5.setVisibility(View.VISIBLE);
                    tvMeshStatus5.setText(duration);
                }
            }
        }
    };
    /**
     * Holds the mesh auto pairing timestamps that getLastTimeForAutoPairing reads. It is set only
     * by setValue.
     */
    private NetworkWideAP.ApAdvancedConfig config;
    /**
     * The band whose label the countdown updates. openTimer sets it, and mUIHandler and
     * mClosingRunnable read it.
     */
    private RADIO_TYPE mAutoPairingType;
    /**
     * Kept in a field so that the dialog's own Yes action can close it.
     */
    private RegularDialog mTxConfirmationDialog;

    /**
     * Passes the category as a Serializable argument, so onCreate can restore it when the system
     * recreates the fragment.
     */
    public static SyviNorFragment newInstance(RADIO_CATEGORY type) {
        SyviNorFragment fragment = new SyviNorFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("fragmentType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Any failure while reading the category, such as having no arguments or a value of the wrong
     * type, becomes an IllegalArgumentException. If the bundle has no such key, Bundle.get returns
     * null and mCategory stays null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (getArguments() == null) throw new IllegalStateException("KEY_PARAM");
            mCategory = (RADIO_CATEGORY) getArguments().get("fragmentType");
        } catch (Exception e) {
            throw new IllegalArgumentException("");
        }
    }

    /**
     * Runs after onAttach, so mCallback is already set. The country setting and channel group
     * files must be loaded here before setValue calls initValues, since initValues hands them to
     * RadioSettingUtil.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_network_radio, container, false);
        // Views must be found before setListeners registers on them.
        findViews(view);
        setListeners();
        radioSetting = mCallback.getNetworkCountry();
        channelGroupObject = mCallback.getChannelGroupFile();
        htChannelGroupObject = mCallback.getHTChannelGroupFile();
        return view;
    }

    /**
     * The host activity must implement OnRadioCallback. Any other context fails immediately with a
     * RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnRadioCallback) {
            mCallback = (OnRadioCallback) context;
        } else {
            throw new RuntimeException(context + " must implement OnRadioChangedCallback");
        }
    }

    /**
     * Stops the tick task and any pending close, so that neither runs against a detached fragment
     * and its null callback.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
        if (mAutoPairingTask != null) mAutoPairingTask.cancel();
        mClosingHandler.removeCallbacks(mClosingRunnable);
    }

    /**
     * Cancels the daemon timer for good, ending its thread.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mAutoPairingTimer.cancel();
    }

    /**
     * Binds every 2.4G and 5G view. All later methods assume these fields are non-null.
     */
    private void findViews(View view) {
        swEnable24 = view.findViewById(R.id.sw_24);
        tvChannel24 = view.findViewById(R.id.tv_channel24);
        ivChannel24 = view.findViewById(R.id.iv_channel24);
        tvChannelWidth24 = view.findViewById(R.id.tv_channel_width24);
        ivChannelWidth24 = view.findViewById(R.id.iv_channel_width24);
        tvTx24 = view.findViewById(R.id.tv_power24);
        ivTx24 = view.findViewById(R.id.iv_power24);
        tvMinBitrate24 = view.findViewById(R.id.tv_bitrate24);
        ivMinBitrate24 = view.findViewById(R.id.iv_bitrate24);
        ivClientLimit24 = view.findViewById(R.id.iv_client_limit_24);
        etClientLimit24 = view.findViewById(R.id.et_limit_24);
        tvClientLimitHint24 = view.findViewById(R.id.tv_limit_hint_24);
        swDiscardABG24 = view.findViewById(R.id.sw_discard_abg24);
        swDisableAX24 = view.findViewById(R.id.sw_disabled_ax24);
        ivAX24 = view.findViewById(R.id.iv_disabled_ax24);
        swClientBalancing24 = view.findViewById(R.id.sw_client_balancing24);
        ivClientBalancing24 = view.findViewById(R.id.iv_client_balancing_24);
        swMesh24 = view.findViewById(R.id.sw_mesh24);
        ivMesh24 = view.findViewById(R.id.iv_mesh24);
        llAutoPairing24 = view.findViewById(R.id.ll_auto_pairing24);
        ivRefresh24 = view.findViewById(R.id.iv_refresh24);
        tvMeshStatus24 = view.findViewById(R.id.tv_mesh_action24);
        swEnable5 = view.findViewById(R.id.sw_5);
        tvChannel5 = view.findViewById(R.id.tv_channel5);
        ivChannel5 = view.findViewById(R.id.iv_channel5);
        tvChannelWidth5 = view.findViewById(R.id.tv_channel_width5);
        ivChannelWidth5 = view.findViewById(R.id.iv_channel_width5);
        tvTx5 = view.findViewById(R.id.tv_power5);
        ivTx5 = view.findViewById(R.id.iv_power5);
        tvMinBitrate5 = view.findViewById(R.id.tv_bitrate5);
        ivMinBitrate5 = view.findViewById(R.id.iv_bitrate5);
        ivClientLimit5 = view.findViewById(R.id.iv_client_limit_5);
        etClientLimit5 = view.findViewById(R.id.et_limit_5);
        tvClientLimitHint5 = view.findViewById(R.id.tv_limit_hint_5);
        swDiscardABG5 = view.findViewById(R.id.sw_discard_abg5);
        swDisableAX5 = view.findViewById(R.id.sw_disabled_ax5);
        ivAX5 = view.findViewById(R.id.iv_disabled_ax5);
        swClientBalancing5 = view.findViewById(R.id.sw_client_balancing5);
        ivClientBalancing5 = view.findViewById(R.id.iv_client_balancing_5);
        swMesh5 = view.findViewById(R.id.sw_mesh5);
        ivMesh5 = view.findViewById(R.id.iv_mesh5);
        llAutoPairing5 = view.findViewById(R.id.ll_auto_pairing5);
        ivRefresh5 = view.findViewById(R.id.iv_refresh5);
        tvMeshStatus5 = view.findViewById(R.id.tv_mesh_action5);
    }

    /**
     * Toggles write straight into radio24 or radio5, while menus and limits go through
     * mRadioSettingUtil. Each user edit ends with mCallback.onChanged so the host can enable
     * saving.
     */
    private void setListeners() {
        // The UI refresh runs before the press check, so programmatic setChecked calls from
        // setRadio24 also dim or enable the band's controls.
        swEnable24.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setRadio24UI();
            // isPressed is true only for a user tap. Programmatic changes made while loading
            // values therefore neither modify the radio nor report a change.
            if (!buttonView.isPressed()) {
                return;
            }
            radio24.isEnable = isChecked;
            mCallback.onChanged(mCategory);
        });
        swEnable5.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setRadio5UI();
            if (!buttonView.isPressed()) {
                return;
            }
            radio5.isEnable = isChecked;
            mCallback.onChanged(mCategory);
        });
        // Like the other plain switches, it only mirrors the user's choice into the working radio
        // and reports the change.
        swDiscardABG24.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            radio24.isDiscardABG = isChecked;
            mCallback.onChanged(mCategory);
        });
        swDiscardABG5.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            radio5.isDiscardABG = isChecked;
            mCallback.onChanged(mCategory);
        });
        swDisableAX24.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            radio24.isDisableAX = isChecked;
            mCallback.onChanged(mCategory);
        });
        swDisableAX5.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            radio5.isDisableAX = isChecked;
            mCallback.onChanged(mCategory);
        });
        // A radio may arrive without a ClientBalance, so one is created on the first toggle
        // instead of being dereferenced.
        swClientBalancing24.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }

            if (radio24.clientBalance == null) {
                radio24.clientBalance = new NetworkWideAP.ClientBalance(isChecked);
            } else {
                radio24.clientBalance.isEnable = isChecked;
            }
            mCallback.onChanged(mCategory);
        });
        swClientBalancing5.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            if (radio5.clientBalance == null) {
                radio5.clientBalance = new NetworkWideAP.ClientBalance(isChecked);
            } else {
                radio5.clientBalance.isEnable = isChecked;
            }
            mCallback.onChanged(mCategory);
        });
        // Like the enable switch, it refreshes its UI before the press check.
        swMesh24.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setAutoPairing24UI();
            if (isChecked) {
                // Turning mesh on for one band by a press unchecks the other band 100 ms later, so
                // at most one band keeps mesh on. That delayed setChecked is not a press, so the
                // other band's listener refreshes its UI but does not report a change.
                if (buttonView.isPressed()) new Handler().postDelayed(() -> swMesh5.setChecked(false), 100);
            }
            if (!buttonView.isPressed()) {
                return;
            }

            // Turning mesh on while the 2.4G Tx power is anything other than "Auto" asks the user
            // to reset it. The change is reported either way, and cancelling keeps the current Tx
            // power.
            if (isChecked && !mRadioSettingUtil.getTxPower24().equals("Auto")) {
                showTxPowerConfirmationDialog(RADIO_TYPE.RADIO24);
            }
            mCallback.onChanged(mCategory);
        });
        // Mirrors the 2.4G mesh listener: a press that turns it on unchecks 2.4G mesh 100 ms
        // later, and the Tx check uses the 5G power.
        swMesh5.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setAutoPairing5UI();
            if (isChecked) {
                if (buttonView.isPressed()) new Handler().postDelayed(() -> swMesh24.setChecked(false), 100);
            }
            if (!buttonView.isPressed()) {
                return;
            }

            if (isChecked && !mRadioSettingUtil.getTxPower5().equals("Auto")) {
                showTxPowerConfirmationDialog(RADIO_TYPE.RADIO5);
            }

            mCallback.onChanged(mCategory);
        });
        tvChannel24.setOnClickListener(this);
        ivChannel24.setOnClickListener(this);
        tvChannel5.setOnClickListener(this);
        ivChannel5.setOnClickListener(this);
        tvChannelWidth24.setOnClickListener(this);
        ivChannelWidth24.setOnClickListener(this);
        tvChannelWidth5.setOnClickListener(this);
        ivChannelWidth5.setOnClickListener(this);
        tvTx24.setOnClickListener(this);
        ivTx24.setOnClickListener(this);
        tvTx5.setOnClickListener(this);
        ivTx5.setOnClickListener(this);
        tvMinBitrate24.setOnClickListener(this);
        ivMinBitrate24.setOnClickListener(this);
        tvMinBitrate5.setOnClickListener(this);
        ivMinBitrate5.setOnClickListener(this);
        ivClientLimit24.setOnClickListener(this);
        ivClientLimit5.setOnClickListener(this);
        ivAX24.setOnClickListener(this);
        ivClientBalancing24.setOnClickListener(this);
        ivMesh24.setOnClickListener(this);
        ivAX5.setOnClickListener(this);
        ivClientBalancing5.setOnClickListener(this);
        ivMesh5.setOnClickListener(this);
        // Validates the 2.4G client limit on every edit, including programmatic setText from
        // setRadio24.
        etClientLimit24.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Empty text, non-digits or a number too large for int throw
                    // NumberFormatException here and take the error branch.
                    int limit = Integer.parseInt(etClientLimit24.getEditableText().toString().trim());
                    // The accepted range is 1 to 512, the same bounds shown in the hint and
                    // checked by checkSave. For example, "600" turns the border red and the util
                    // keeps its previous limit.
                    if (limit <= 0 || limit > 512) throw new IllegalStateException("");
                    mRadioSettingUtil.setClientLimit24(limit);
                    etClientLimit24.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.border_edit_text_grey));

                    // callback to save button only when user click
                    if (etClientLimit24.hasFocus()) {
                        mCallback.onChanged(mCategory);
                    }
                } catch (Exception ignore) {
                    // Only the border is changed here. The invalid value never reaches the util,
                    // and checkSave later blocks saving on it.
                    etClientLimit24.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.border_edit_text_error));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Same as the 2.4G watcher, for the 5G client limit.
        etClientLimit5.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    int limit = Integer.parseInt(etClientLimit5.getEditableText().toString().trim());
                    if (limit <= 0 || limit > 512) throw new IllegalStateException("");
                    mRadioSettingUtil.setClientLimit5(limit);
                    etClientLimit5.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.border_edit_text_grey));

                    // callback to save button only when user click
                    if (etClientLimit5.hasFocus()) {
                        mCallback.onChanged(mCategory);
                    }
                } catch (Exception ignore) {
                    etClientLimit5.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.border_edit_text_error));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * The menu cases open a bottom list seeded with the current text. On save, they pass the
     * chosen position and the same menu array to the util, then show the util's value rather than
     * the raw item. The info cases show a tooltip next to the tapped icon.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bitrate24:
            case R.id.tv_bitrate24:
                // The menu array is fetched again inside the callback. The setter is expected to
                // index into the same menu that was displayed.
                showMenu(tvMinBitrate24.getText().toString(), mRadioSettingUtil.getBitrate24Menu(),
                        position -> {
                            mRadioSettingUtil.setBitrate24(mRadioSettingUtil.getBitrate24Menu(), position);
                            tvMinBitrate24.setText(mRadioSettingUtil.getBitrate24());
                            mCallback.onChanged(mCategory);
                        });
                break;
            case R.id.iv_bitrate5:
            case R.id.tv_bitrate5:
                showMenu(tvMinBitrate5.getText().toString(), mRadioSettingUtil.getBitrate5Menu(),
                        position -> {
                            mRadioSettingUtil.setBitrate5(mRadioSettingUtil.getBitrate5Menu(), position);
                            tvMinBitrate5.setText(mRadioSettingUtil.getBitrate5());
                            mCallback.onChanged(mCategory);
                        });
                break;
            case R.id.iv_channel24:
            case R.id.tv_channel24:
                showMenu(tvChannel24.getText().toString(), mRadioSettingUtil.getChannel24Menu(),
                        position -> {
                            mRadioSettingUtil.setChannel24(mRadioSettingUtil.getChannel24Menu(), position);
                            tvChannel24.setText(mRadioSettingUtil.getChannel24());
                            mCallback.onChanged(mCategory);
                        });

                break;
            case R.id.iv_channel5:
            case R.id.tv_channel5:
                // Captured once, so the menu shown and the menu the position is applied to are
                // both built for the same channel width.
                String channelWidth = tvChannelWidth5.getText().toString();
                showMenu(tvChannel5.getText().toString(), mRadioSettingUtil.getChannel5Menu(channelWidth),
                        position -> {
                            // The 5G channel is stored together with the width it was picked
                            // under.
                            mRadioSettingUtil.setChannel5(mRadioSettingUtil.getChannel5Menu(channelWidth), position, channelWidth);
                            tvChannel5.setText(mRadioSettingUtil.getChannel5(channelWidth));
                            mCallback.onChanged(mCategory);
                        });
                break;
            case R.id.iv_channel_width24:
            case R.id.tv_channel_width24:
                showMenu(tvChannelWidth24.getText().toString(), mRadioSettingUtil.getHtMode24Menu(),
                        position -> {
                            mRadioSettingUtil.setChannelWidth24(mRadioSettingUtil.getHtMode24Menu(), position);
                            tvChannelWidth24.setText(mRadioSettingUtil.getChannelWidth24());
                            mCallback.onChanged(mCategory);
                        });
                break;
            case R.id.iv_channel_width5:
            case R.id.tv_channel_width5:
                // Changing the 5G width can change which channels are valid, so the channel text
                // is refreshed from the util right after.
                showMenu(tvChannelWidth5.getText().toString(), mRadioSettingUtil.getHtMode5Menu(),
                        position -> {
                            mRadioSettingUtil.setChannelWidth5(mRadioSettingUtil.getHtMode5Menu(), position);
                            tvChannelWidth5.setText(mRadioSettingUtil.getChannelWidth5());
                            // Reads the width text just set on the line above, so the channel
                            // shown matches the new width.
                            tvChannel5.setText(mRadioSettingUtil.getChannel5(tvChannelWidth5.getText().toString()));
                            mCallback.onChanged(mCategory);
                        });
                break;
            // Both bands share one tooltip text and differ only in which icon the tooltip is
            // anchored to.
            case R.id.iv_client_balancing_24:
            case R.id.iv_client_balancing_5:
                int[] client_balancing_position = new int[2];
                if (view.getId() == R.id.iv_client_balancing_24) {
                    ivClientBalancing24.getLocationInWindow(client_balancing_position);
                } else {
                    ivClientBalancing5.getLocationInWindow(client_balancing_position);
                }
                // Offsets the anchor from the icon's window position by 8 dp on both axes before
                // showing the dialog there.
                client_balancing_position[0] += EzmUtils.convertDPtoPixel(requireContext(), 8);
                client_balancing_position[1] += EzmUtils.convertDPtoPixel(requireContext(), 8);
                new InfoDialog(view.getContext(), requireContext().getString(R.string.dashboard_network_wide_setting_radio_client_balancing_info), 2, true).show(client_balancing_position);
                break;
            case R.id.iv_client_limit_24:
            case R.id.iv_client_limit_5:
                int[] client_limit_position = new int[2];
                if (view.getId() == R.id.iv_client_limit_24) {
                    ivClientLimit24.getLocationInWindow(client_limit_position);
                } else {
                    ivClientLimit5.getLocationInWindow(client_limit_position);
                }
                client_limit_position[0] += EzmUtils.convertDPtoPixel(requireContext(), 8);
                client_limit_position[1] += EzmUtils.convertDPtoPixel(requireContext(), 8);
                new InfoDialog(view.getContext(), requireContext().getString(R.string.client_limit_info), 2, true).show(client_limit_position);
                break;
            case R.id.iv_disabled_ax24:
            case R.id.iv_disabled_ax5:
                int[] disabled_ax_position = new int[2];
                if (view.getId() == R.id.iv_disabled_ax24) {
                    ivAX24.getLocationInWindow(disabled_ax_position);
                } else {
                    ivAX5.getLocationInWindow(disabled_ax_position);
                }
                disabled_ax_position[0] += EzmUtils.convertDPtoPixel(requireContext(), 8);
                disabled_ax_position[1] += EzmUtils.convertDPtoPixel(requireContext(), 8);
                new InfoDialog(view.getContext(), requireContext().getString(R.string.dashboard_network_wide_setting_radio_disable_11ax_info), 2, true).show(disabled_ax_position);
                break;
            case R.id.iv_mesh24:
            case R.id.iv_mesh5:
                int[] mesh_position = new int[2];
                if (view.getId() == R.id.iv_mesh24) {
                    ivMesh24.getLocationInWindow(mesh_position);
                } else {
                    ivMesh5.getLocationInWindow(mesh_position);
                }
                mesh_position[0] += EzmUtils.convertDPtoPixel(requireContext(), 8);
                mesh_position[1] += EzmUtils.convertDPtoPixel(requireContext(), 8);
                new InfoDialog(view.getContext(), requireContext().getString(R.string.dashboard_network_wide_setting_radio_client_mesh_info), 2, true).show(mesh_position);
                break;
            case R.id.iv_power24:
            case R.id.tv_power24:
                showMenu(tvTx24.getText().toString(), mRadioSettingUtil.getTxPower24Menu(),
                        position -> {
                            mRadioSettingUtil.setTxPower24(mRadioSettingUtil.getTxPower24Menu(), position);
                            tvTx24.setText(mRadioSettingUtil.getTxPower24());
                            mCallback.onChanged(mCategory);
                        });
                break;
            case R.id.iv_power5:
            case R.id.tv_power5:
                showMenu(tvTx5.getText().toString(), mRadioSettingUtil.getTxPower5Menu(),
                        position -> {
                            mRadioSettingUtil.setTxPower5(mRadioSettingUtil.getTxPower5Menu(), position);
                            tvTx5.setText(mRadioSettingUtil.getTxPower5());
                            mCallback.onChanged(mCategory);
                        });
                break;
        }
    }

    /**
     * Setting admin updates the editable state at once, so this requires the views from
     * onCreateView.
     */
    @Override
    public void setAdmin(boolean admin) {
        isAdmin = admin;
        setEditable();
    }

    /**
     * Applies only the admin state. Non-admins get disabled switches and limit fields, grey value
     * text and hidden dropdown arrows. setRadio24UI and setRadio5UI later combine this with each
     * band's enable switch.
     */
    private void setEditable() {
        swEnable24.setEnabled(isAdmin);
        swDiscardABG24.setEnabled(isAdmin);
        swDisableAX24.setEnabled(isAdmin);
        swClientBalancing24.setEnabled(isAdmin);
        swMesh24.setEnabled(isAdmin);
        swEnable5.setEnabled(isAdmin);
        swDiscardABG5.setEnabled(isAdmin);
        swDisableAX5.setEnabled(isAdmin);
        swClientBalancing5.setEnabled(isAdmin);
        swMesh5.setEnabled(isAdmin);

        etClientLimit24.setEnabled(isAdmin);
        etClientLimit5.setEnabled(isAdmin);

        // Defaults are for admins and are overridden together for non-admins.
        int color = R.color.textColorPrimary;
        int visible = View.VISIBLE;
        if (!isAdmin) {
            color = R.color.textColorSecondary;
            visible = View.GONE;
        }
        Context context = requireContext();
        tvChannel24.setTextColor(ContextCompat.getColor(context, color));
        tvChannelWidth24.setTextColor(ContextCompat.getColor(context, color));
        tvTx24.setTextColor(ContextCompat.getColor(context, color));
        tvMinBitrate24.setTextColor(ContextCompat.getColor(context, color));

        tvChannel5.setTextColor(ContextCompat.getColor(context, color));
        tvChannelWidth5.setTextColor(ContextCompat.getColor(context, color));
        tvTx5.setTextColor(ContextCompat.getColor(context, color));
        tvMinBitrate5.setTextColor(ContextCompat.getColor(context, color));

        ivChannel24.setVisibility(visible);
        ivChannelWidth24.setVisibility(visible);
        ivTx24.setVisibility(visible);
        ivMinBitrate24.setVisibility(visible);

        ivChannel5.setVisibility(visible);
        ivChannelWidth5.setVisibility(visible);
        ivTx5.setVisibility(visible);
        ivMinBitrate5.setVisibility(visible);
    }

    /**
     * Stores the config first, because checkAutoPairing reads its timestamps. It then reloads
     * every view and resumes a countdown for the mesh band, if any.
     */
    @Override
    public void setValue(List<NetworkWideAP.NetworkWideRadioInfo> radioList, NetworkWideAP.ApAdvancedConfig config) {
        this.config = config;
        // The list is replaced, not appended to, so a second load does not mix in stale radios.
        originalDataList.clear();
        originalDataList.addAll(new ArrayList<>(radioList));
        // Must run before the mesh checks, since those read the switches that initValues sets.
        initValues();

        // Only one band is checked, and 2.4G wins when both switches are on.
        if (swMesh24.isChecked()) {
            checkAutoPairing(RADIO_TYPE.RADIO24);
        } else if (swMesh5.isChecked()) {
            checkAutoPairing(RADIO_TYPE.RADIO5);
        }

    }

    /**
     * Returns false and keeps the edits when a client limit is invalid. Otherwise it asks the host
     * to patch the settings and returns true.
     */
    @Override
    public boolean checkSave() {
        try {
            // 2.4G is validated first, so when both fields are wrong only the 2.4G field gets
            // focus.
            int limit24 = Integer.parseInt(etClientLimit24.getEditableText().toString().trim());
            if (limit24 <= 0 || limit24 > 512) {
                etClientLimit24.requestFocus();
                // The keyboard opens 50 ms after requestFocus, once the focus change has been
                // posted.
                new Handler().postDelayed(() -> openKeyboard(etClientLimit24), 50);
                return false;
            }
            int limit5 = Integer.parseInt(etClientLimit5.getEditableText().toString().trim());
            if (limit5 <= 0 || limit5 > 512) {
                etClientLimit5.requestFocus();
                new Handler().postDelayed(() -> openKeyboard(etClientLimit5), 50);
                return false;
            }

            // Clearing focus before the patch also stops later programmatic setText calls from
            // counting as user edits in the watchers.
            closeKeyboard();
            mCallback.patchNetworkSetting();
            return true;
        } catch (Exception ignore) {
            return false;
        }
    }

    /**
     * Re-clones the stored originals and rebuilds the util, which resets both switch and menu
     * values.
     */
    @Override
    public void discardChange() {
        initValues();
    }

    /**
     * Starts from the util's list, which carries the menu and limit values, then overwrites each
     * toggle from the current switch states.
     */
    @Override
    public List<NetworkWideAP.NetworkWideRadioInfo> getRadioList() {
        List<NetworkWideAP.NetworkWideRadioInfo> customRadioList = mRadioSettingUtil.getRadioList();
        for (NetworkWideAP.NetworkWideRadioInfo radioInfo : customRadioList) {

            // Ensures clientBalance exists before its flag is set. A missing one defaults to
            // disabled, then takes the switch state.
            if (radioInfo.clientBalance == null) {
                radioInfo.clientBalance = new NetworkWideAP.ClientBalance(false);
            }
            // Only the type "2_4G" maps to the 2.4G switches. Any other type takes the 5G switch
            // states.
            if (radioInfo.type.equals("2_4G")) {
                radioInfo.isEnable = swEnable24.isChecked();
                radioInfo.isDiscardABG = swDiscardABG24.isChecked();
                radioInfo.isDisableAX = swDisableAX24.isChecked();
                radioInfo.clientBalance.isEnable = swClientBalancing24.isChecked();
                radioInfo.is_mesh_enable = swMesh24.isChecked();
            } else {
                radioInfo.isEnable = swEnable5.isChecked();
                radioInfo.isDiscardABG = swDiscardABG5.isChecked();
                radioInfo.isDisableAX = swDisableAX5.isChecked();
                radioInfo.clientBalance.isEnable = swClientBalancing5.isChecked();
                radioInfo.is_mesh_enable = swMesh5.isChecked();
            }
        }
        return customRadioList;
    }

    /**
     * Builds the working state from originalDataList and fills every view. It runs on each
     * setValue and discardChange.
     */
    private void initValues() {
        try {
            // Each radio is cloned so edits never reach the originals. A type other than "2_4G" is
            // treated as 5G, and a later radio of the same band replaces an earlier one.
            for (NetworkWideAP.NetworkWideRadioInfo radioInfo : originalDataList) {
                if (radioInfo.type.equals("2_4G")) {
                    radio24 = (NetworkWideAP.NetworkWideRadioInfo) radioInfo.clone();
                    isAutoPairingEnable24 = radio24.is_mesh_enable;
                } else {
                    radio5 = (NetworkWideAP.NetworkWideRadioInfo) radioInfo.clone();
                    isAutoPairingEnable5 = radio5.is_mesh_enable;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new util is built on every load, so menu values edited earlier do not survive a
        // reload.
        mRadioSettingUtil = new RadioSettingUtil(mCategory == RADIO_CATEGORY.INDOOR, radio24, radio5, radioSetting, channelGroupObject, htChannelGroupObject);
        setRadio24();
        setRadio5();
        // Both bands show the same 1 to 512 range that the watchers and checkSave enforce.
        String hint = String.format(requireContext().getString(R.string.range_limitation), 1, 512);
        tvClientLimitHint24.setText(hint);
        tvClientLimitHint5.setText(hint);
    }

    /**
     * Pushes radio24 and the util's 2.4G values into the views.
     */
    private void setRadio24() {
        swEnable24.setChecked(radio24.isEnable);
        // Called explicitly, because setChecked with an unchanged value does not fire the
        // listener, which would otherwise leave stale alpha and enabled states.
        setRadio24UI();

        // Not a press, so this neither cancels the 5G mesh nor opens the Tx dialog.
        swMesh24.setChecked(radio24.is_mesh_enable);
        setAutoPairing24UI();
        tvChannel24.setText(mRadioSettingUtil.getChannel24());
        tvChannelWidth24.setText(mRadioSettingUtil.getChannelWidth24());
        tvTx24.setText(mRadioSettingUtil.getTxPower24());
        tvMinBitrate24.setText(mRadioSettingUtil.getBitrate24());
        etClientLimit24.setText(mRadioSettingUtil.getClientLimit24());
        swDiscardABG24.setChecked(radio24.isDiscardABG);
        swDisableAX24.setChecked(radio24.isDisableAX);
        if (radio24.clientBalance != null) {
            swClientBalancing24.setChecked(radio24.clientBalance.isEnable);
        } else {
            swClientBalancing24.setChecked(false);
        }
    }

    /**
     * Dims the band's value views to half alpha when the band is off. Controls stay usable only
     * when the band is on and the user is admin. For example, an admin with 2.4G off gets alpha
     * 0.5 with the controls disabled, while a non-admin with 2.4G on gets alpha 1 with the
     * controls still disabled.
     */
    private void setRadio24UI() {
        float alpha = swEnable24.isChecked() ? 1f : 0.5f;
        tvChannel24.setAlpha(alpha);
        tvChannelWidth24.setAlpha(alpha);
        tvTx24.setAlpha(alpha);
        tvMinBitrate24.setAlpha(alpha);
        etClientLimit24.setAlpha(alpha);
        llAutoPairing24.setAlpha(alpha);

        // Recomputed from both conditions each time, so it overrides whatever setEditable applied
        // to these switches.
        boolean enable = swEnable24.isChecked() && isAdmin;
        swDiscardABG24.setEnabled(enable);
        swDisableAX24.setEnabled(enable);
        swClientBalancing24.setEnabled(enable);
        swMesh24.setEnabled(enable);
        tvChannel24.setEnabled(enable);
        ivChannel24.setEnabled(enable);
        tvChannelWidth24.setEnabled(enable);
        ivChannelWidth24.setEnabled(enable);
        tvTx24.setEnabled(enable);
        ivTx24.setEnabled(enable);
        tvMinBitrate24.setEnabled(enable);
        ivMinBitrate24.setEnabled(enable);
        etClientLimit24.setEnabled(enable);
        llAutoPairing24.setEnabled(enable);
    }

    private void setAutoPairing24UI() {
    }

    /**
     * Same as setRadio24 for 5G, except for the order of the width and channel.
     */
    private void setRadio5() {
        swEnable5.setChecked(radio5.isEnable);
        setRadio5UI();

        swMesh5.setChecked(radio5.is_mesh_enable);
        setAutoPairing5UI();
        // The width must be shown first, because the channel text is derived from the width text.
        tvChannelWidth5.setText(mRadioSettingUtil.getChannelWidth5());
        tvChannel5.setText(mRadioSettingUtil.getChannel5(tvChannelWidth5.getText().toString()));
        tvTx5.setText(mRadioSettingUtil.getTxPower5());
        tvMinBitrate5.setText(mRadioSettingUtil.getBitrate5());
        etClientLimit5.setText(mRadioSettingUtil.getClientLimit5());
        swDiscardABG5.setChecked(radio5.isDiscardABG);
        swDisableAX5.setChecked(radio5.isDisableAX);
        if (radio5.clientBalance != null) {
            swClientBalancing5.setChecked(radio5.clientBalance.isEnable);
        } else {
            swClientBalancing5.setChecked(false);
        }
    }

    /**
     * Same rule as setRadio24UI for the 5G controls.
     */
    private void setRadio5UI() {
        float alpha = swEnable5.isChecked() ? 1f : 0.5f;
        tvChannel5.setAlpha(alpha);
        tvChannelWidth5.setAlpha(alpha);
        tvTx5.setAlpha(alpha);
        tvMinBitrate5.setAlpha(alpha);
        etClientLimit5.setAlpha(alpha);
        llAutoPairing5.setAlpha(alpha);

        boolean enable = swEnable5.isChecked() && isAdmin;
        swDiscardABG5.setEnabled(enable);
        swDisableAX5.setEnabled(enable);
        swClientBalancing5.setEnabled(enable);
        swMesh5.setEnabled(enable);
        tvChannel5.setEnabled(enable);
        ivChannel5.setEnabled(enable);
        tvChannelWidth5.setEnabled(enable);
        ivChannelWidth5.setEnabled(enable);
        tvTx5.setEnabled(enable);
        ivTx5.setEnabled(enable);
        tvMinBitrate5.setEnabled(enable);
        ivMinBitrate5.setEnabled(enable);
        etClientLimit5.setEnabled(enable);
        llAutoPairing5.setEnabled(enable);

    }

    private void setAutoPairing5UI() {
    }

    /**
     * Passed through the fragment arguments. INDOOR selects the indoor pairing timestamp and the
     * indoor flag given to RadioSettingUtil.
     */
    enum RADIO_CATEGORY {
        INDOOR, OUTDOOR
    }

    /**
     * Selects the band whose label the countdown and the Tx confirmation dialog act on.
     */
    enum RADIO_TYPE {
        RADIO24, RADIO5
    }

    /**
     * The countdown length in seconds: 8 × 60 = 480.
     */
    private final static long AUTO_PAIRING_DURATION = 8 * 60;

    /**
     * Starts a countdown for the remaining time, or shows the plain auto pairing label once the
     * time is over.
     */
    private void checkAutoPairing(RADIO_TYPE type) {
        long second = getLastTimeForAutoPairing();
        // A missing timestamp reads as exactly 480, which falls into the else branch.
        if (second < AUTO_PAIRING_DURATION) {
            // For example, a pairing 90 s ago starts a countdown of 390 s.
            openTimer(type, (int) (AUTO_PAIRING_DURATION - second));
        } else {
            if (type == RADIO_TYPE.RADIO24) {
                tvMeshStatus24.setText(requireContext().getString(R.string.dashboard_network_wide_setting_radio_auto_pairing));
            } else {
                tvMeshStatus5.setText(requireContext().getString(R.string.dashboard_network_wide_setting_radio_auto_pairing));
            }
        }
    }

    /**
     * Shows a bottom list of menu with value as the current choice. The callback receives the
     * chosen position.
     */
    private void showMenu(String value, String[] menu, RegularBottomDialog.OnSaveCallback onSaveCallback) {
        RegularBottomDialog dialog = new RegularBottomDialog(requireContext(), onSaveCallback, menu);
        dialog.show(value);
    }

    /**
     * Restarts the countdown for one band. It ticks once a second from now and closes one second
     * after duration.
     */
    private void openTimer(RADIO_TYPE type, int duration) {
        isRunning = true;
        mAutoPairingType = type;
        // Any previous task and pending close are cleared first, so repeated setValue calls never
        // run two countdowns.
        if (mAutoPairingTask != null) mAutoPairingTask.cancel();
        mClosingHandler.removeCallbacks(mClosingRunnable);
        // Runs on the timer's thread, so it only sends an empty message and leaves the view
        // updates to mUIHandler.
        mAutoPairingTask = new TimerTask() {
            @Override
            public void run() {
                if (isRunning)
                    mUIHandler.obtainMessage().sendToTarget();
            }
        };
        // A delay of 0 makes the first label appear at once. Later ticks follow every 1000 ms.
        mAutoPairingTimer.scheduleAtFixedRate(mAutoPairingTask, 0, 1000);
        // The extra second lets the "Duration 0:00" tick show before the close. A duration of 390
        // closes after 391000 ms.
        mClosingHandler.postDelayed(mClosingRunnable, (duration + 1) * 1000);
    }

    /**
     * Builds a title such as the indoor text + " 2.4G " + the confirmation title. Yes sets that
     * band's Tx power to "Auto", using index 0, and closes the dialog; cancel leaves the power as
     * it is.
     */
    private void showTxPowerConfirmationDialog(RADIO_TYPE type) {
        Context context = requireContext();
        StringBuilder title = new StringBuilder();
        if (mCategory == RADIO_CATEGORY.INDOOR) {
            title.append(context.getString(R.string.indoor));
        } else {
            title.append(context.getString(R.string.outdoor));
        }
        if (type == RADIO_TYPE.RADIO24) {
            title.append(" 2.4G");
        } else {
            title.append(" 5G");
        }
        title.append(" ");
        title.append(context.getString(R.string.dashboard_network_wide_setting_radio_tx_power_confirmation_title));
        String content = context.getString(R.string.dashboard_network_wide_setting_radio_tx_power_confirmation);

        // The Yes listener closes the dialog through the field, which is assigned before the
        // listener can run.
        mTxConfirmationDialog = new RegularDialog(context, title.toString(), content,
                context.getString(R.string.yes), v -> {
            if (type == RADIO_TYPE.RADIO24) {
                tvTx24.setText("Auto");
                // Index 0 is stored along with the "Auto" label written just above.
                mRadioSettingUtil.setTxPower24(0);
            } else {
                tvTx5.setText("Auto");
                mRadioSettingUtil.setTxPower5(0);
            }
            mTxConfirmationDialog.close();
        }, context.getString(R.string.cancel));
        mTxConfirmationDialog.show();
    }

    /**
     * Returns the seconds since the category's last auto pairing, using whole seconds from the
     * millisecond timestamps. It needs config and config.mesh to be non-null.
     */
    private long getLastTimeForAutoPairing() {
        // When there is no timestamp, the full duration is returned, which reads as "expired".
        long second = AUTO_PAIRING_DURATION;
        if (mCategory == RADIO_CATEGORY.INDOOR && config.mesh.indoor_last_mesh_auto_pairing_time != null) {
            // For example, 90500 ms elapsed gives 90 s, and the remaining 500 ms is truncated.
            second = (System.currentTimeMillis() - config.mesh.indoor_last_mesh_auto_pairing_time) / 1000;
        } else if (mCategory == RADIO_CATEGORY.OUTDOOR && config.mesh.outdoor_last_mesh_auto_pairing_time != null) {
            second = (System.currentTimeMillis() - config.mesh.outdoor_last_mesh_auto_pairing_time) / 1000;
        }
        return second;
    }

    // =============================================================================================
    // KeyBoard
    // =============================================================================================
    @SuppressWarnings("ConstantConditions")
    private void openKeyboard(EditText editText) {
        // Any failure, such as having no context, is logged and the keyboard stays closed.
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears focus from the 2.4G limit field if it has focus, otherwise from the 5G field, then
     * hides the keyboard for that field's window. Errors are swallowed.
     */
    @Override
    public void closeKeyboard() {
        try {
            EditText currentFocus = etClientLimit24.hasFocus() ? etClientLimit24 : etClientLimit5;
            // Once focus is gone, the watchers' hasFocus check no longer reports text changes as
            // user edits.
            currentFocus.clearFocus();
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
        } catch (Exception ignore) {
        }
    }
}
