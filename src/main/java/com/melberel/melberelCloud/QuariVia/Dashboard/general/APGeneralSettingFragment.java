/*
 * Shows and edits a network's access-point-wide general settings: LED, the VLAN mode and ID for
 * LAN ports 1–2 and port 3, remote syslog with traffic log, two blocked-client messages with live
 * HTML previews, presence reporting, and multicast-to-unicast. The host activity must implement
 * OnGeneralCallback. It pushes data in through setValue, setVLANList and setAdmin, and pulls edits
 * back with checkSave and then getData. Most user edits call mCallback.onChanged, while changes
 * made by code are filtered out by isPressed or focus checks. setEditable derives each control's
 * enabled state from isAdmin and the switches, and it reruns whenever a switch or a VLAN mode
 * changes.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.general;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.melberel.melberelCloud.QuariVia.Dashboard.InfoDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.NetworkVlanDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.RegularBottomDialog;
import com.melberel.melberelCloud.R;
import com.lorsara.util.pelvato.model.LanPort;
import com.lorsara.util.pelvato.model.NetworkGeneral;
import com.lorsara.util.pelvato.model.NetworkVLAN;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import my.dialog.RegularDialog;
import my.util.EzmUtils;
import my.view.CustomEditText;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class APGeneralSettingFragment extends Fragment implements OnAPGeneralSettingEvent {

    /**
     * Shown in the interval label when the stored presence-reporting interval is null; it is also
     * the first entry of the interval menu.
     */
    private static final String DEFAULT_INTERVAL = "30";

    private NestedScrollView sv;
    private LinearLayout llContent;
    private SwitchCompat swLED;
    private LinearLayout llVLAN12;
    private TextView tvVLAN12;
    private LinearLayout llVLANId12;
    private TextView tvVLANId12;
    private LinearLayout llVLAN3;
    private TextView tvVLAN3;
    private LinearLayout llVLANId3;
    private TextView tvVLANId3;
    private SwitchCompat swSyslogServer;
    private EditText etLogServerAddress;
    private EditText etLogServerPort;
    private SwitchCompat swBLockedClient;
    private EditText etBlockedClient;
    private WebView wb;
    private SwitchCompat swBlockedRandomClient;
    private EditText etBLockedRandomClient;
    private WebView wbRandomClient;
    private LinearLayout llAdvanced;
    private ImageView ivAdvanced;
    private ConstraintLayout clAdvanced;
    private ImageView ivReporting;
    private SwitchCompat swReporting;
    private CustomEditText etServerLocation;
    private CustomEditText etKey;
    private LinearLayout llInterval;
    private TextView tvInterval;
    private ImageView ivTrafficLog;
    private SwitchCompat swTrafficLog;
    private SwitchCompat swMilticastToUnicast;

    /**
     * Kept in a field so the dialog's own button lambda can close it.
     */
    private RegularDialog mAlertDialog;
    /**
     * Holds whichever bottom menu was opened last; the interval handler closes it through this
     * field.
     */
    private RegularBottomDialog mOptionDialog;

    /**
     * False until onCreate reads the argument; setAdmin can change it later, and setEditable
     * disables every control when it is false.
     */
    private boolean isAdmin = false;
    private OnGeneralCallback mCallback;
    /**
     * Baseline for updateValue and discardChange; setLanPort reads its lanPorts.
     */
    private NetworkGeneral mOriginalValues;
    /**
     * VLAN id to name, with a null name stored as ""; used to build ID labels and for the
     * duplicate check in the add dialog.
     */
    private final Map<Integer, String> mVlanMap = new HashMap<>();
    /**
     * Menu labels in the order of the VLAN list: the bare id, or "id (name)", e.g. id 10 named
     * Guest gives "10 (Guest)".
     */
    private final List<String> mVLANMenuList = new ArrayList<>();
    /**
     * Chooses which ID label setVLAN fills; it is set when "add VLAN" is picked in
     * showVLANIdOptionDialog.
     */
    private boolean isAddVLANForLAN12 = true;

    /**
     * Created in initValues; onDetach removes any pending preview runnables from it.
     */
    private Handler mHTMLHandler;
    /**
     * Starts as the block_client.html asset text and is replaced by each changeHTML result, so it
     * always holds the last injected message.
     */
    private String mMessageTemplateHtml;
    private Runnable mMessageHTMLRunnable;
    private String mRandomClientTemplateHtml;
    private Runnable mRandomClientHTMLRunnable;

    /**
     * Stores isAdmin under the "isAdmin" key, which onCreate requires.
     */
    public static APGeneralSettingFragment newInstance(boolean isAdmin) {
        APGeneralSettingFragment fragment = new APGeneralSettingFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("isAdmin", isAdmin);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mCallback is used by nearly every listener, so a host without OnGeneralCallback is
        // rejected at attach time.
        if (context instanceof OnGeneralCallback) {
            mCallback = (OnGeneralCallback) context;
        } else {
            throw new RuntimeException(context + " must implement OnGeneralCallback");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments raise IllegalStateException, which the catch turns into an
        // IllegalArgumentException with an empty message.
        try {
            if (getArguments() != null) {
                isAdmin = getArguments().getBoolean("isAdmin");
            } else {
                throw new IllegalStateException("KEY_PARAM");
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be found before listeners and setEditable touch them. The watchers only read
        // mHTMLHandler and the runnables when they fire, so initValues can create them last.
        View rootView = inflater.inflate(R.layout.fragment_network_ap_general, container, false);
        findViews(rootView);
        setListeners();
        setEditable();
        initValues();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
        // Cancels debounced preview refreshes so they do not run against the views after the
        // fragment leaves its host.
        mHTMLHandler.removeCallbacks(mMessageHTMLRunnable);
        mHTMLHandler.removeCallbacks(mRandomClientHTMLRunnable);
    }

    private void findViews(@NonNull View rootView) {
        sv = rootView.findViewById(R.id.sv);
        llContent = rootView.findViewById(R.id.ll_content);
        swLED = rootView.findViewById(R.id.sw_led);
        llVLAN12 = rootView.findViewById(R.id.ll_vlan12);
        tvVLAN12 = rootView.findViewById(R.id.tv_vlan12);
        llVLANId12 = rootView.findViewById(R.id.ll_vlan_id12);
        tvVLANId12 = rootView.findViewById(R.id.tv_vlan_id12);
        llVLAN3 = rootView.findViewById(R.id.ll_vlan3);
        tvVLAN3 = rootView.findViewById(R.id.tv_vlan3);
        llVLANId3 = rootView.findViewById(R.id.ll_vlan_id3);
        tvVLANId3 = rootView.findViewById(R.id.tv_vlan_id3);
        swSyslogServer = rootView.findViewById(R.id.sw_syslog);
        etLogServerAddress = rootView.findViewById(R.id.et_lag_server_address);
        etLogServerPort = rootView.findViewById(R.id.et_lag_server_port);
        swBLockedClient = rootView.findViewById(R.id.sw_block);
        etBlockedClient = rootView.findViewById(R.id.et_message);
        wb = rootView.findViewById(R.id.wv_preview);
        swBlockedRandomClient = rootView.findViewById(R.id.sw_block_random_client);
        etBLockedRandomClient = rootView.findViewById(R.id.et_block_random_client);
        wbRandomClient = rootView.findViewById(R.id.wv_random_block_client_preview);
        llAdvanced = rootView.findViewById(R.id.ll_advanced);
        ivAdvanced = rootView.findViewById(R.id.iv_advanced);
        clAdvanced = rootView.findViewById(R.id.cl_advanced);
        ivReporting = rootView.findViewById(R.id.iv_reporting);
        swReporting = rootView.findViewById(R.id.sw_reporting);
        etServerLocation = rootView.findViewById(R.id.et_location);
        etKey = rootView.findViewById(R.id.et_key);
        llInterval = rootView.findViewById(R.id.ll_interval);
        tvInterval = rootView.findViewById(R.id.tv_interval);
        ivTrafficLog = rootView.findViewById(R.id.iv_traffic_log);
        swTrafficLog = rootView.findViewById(R.id.sw_traffic_log);
        swMilticastToUnicast = rootView.findViewById(R.id.sw_multicast);
    }

    private void setListeners() {
        // setChecked from updateValue also fires this listener; only a switch the user is pressing
        // counts as a change.
        CompoundButton.OnCheckedChangeListener checkChangeListener = (buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            mCallback.onChanged();
        };
        swLED.setOnCheckedChangeListener(checkChangeListener);
        swTrafficLog.setOnCheckedChangeListener(checkChangeListener);
        swMilticastToUnicast.setOnCheckedChangeListener(checkChangeListener);

        // setEditable runs before the press check, so a programmatic setChecked in updateValue
        // also re-syncs the fields that depend on the switch.
        CompoundButton.OnCheckedChangeListener enableChangeListener = (buttonView, isEnable) -> {
            setEditable();
            if (!buttonView.isPressed()) {
                return;
            }
            mCallback.onChanged();
        };

        swBLockedClient.setOnCheckedChangeListener(enableChangeListener);
        swBlockedRandomClient.setOnCheckedChangeListener(enableChangeListener);
        swReporting.setOnCheckedChangeListener(enableChangeListener);

        swSyslogServer.setOnCheckedChangeListener((buttonView, isEnable) -> {
            setEditable();
            if (!buttonView.isPressed()) {
                return;
            }
            mCallback.onChanged();

            // Turning syslog off also unchecks traffic log 100 ms later. setEditable has already
            // disabled swTrafficLog, and that delayed setChecked is not pressed, so it reports no
            // second change.
            if (!isEnable && swTrafficLog.isChecked()) {
                new Handler().postDelayed(() -> swTrafficLog.setChecked(false), 100);
            }
        });

        TextWatcher textChangeListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Only typing while one of these four fields has focus reports a change; text set
                // by code while none is focused stays silent.
                if (etLogServerAddress.isFocused() || etLogServerPort.isFocused() || etServerLocation.isFocused() || etKey.isFocused()) {
                    mCallback.onChanged();
                }
            }
        };
        etLogServerAddress.addTextChangedListener(textChangeListener);
        etLogServerPort.addTextChangedListener(textChangeListener);
        etServerLocation.addTextChangedListener(textChangeListener);
        etKey.addTextChangedListener(textChangeListener);

        setCustomEditTextListener();

        etBlockedClient.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Debounce: each edit cancels the pending refresh and reposts it 1000 ms later, so
                // the preview rebuilds once typing pauses for a second.
                if (etBlockedClient.isFocused()) {
                    mCallback.onChanged();
                    mHTMLHandler.removeCallbacks(mMessageHTMLRunnable);
                    mHTMLHandler.postDelayed(mMessageHTMLRunnable, 1000);
                }
            }
        });

        etBLockedRandomClient.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same one-second debounce as the blocked-client message, but it rebuilds the
                // random-client preview.
                if (etBLockedRandomClient.isFocused()) {
                    mCallback.onChanged();
                    mHTMLHandler.removeCallbacks(mRandomClientHTMLRunnable);
                    mHTMLHandler.postDelayed(mRandomClientHTMLRunnable, 1000);
                }
            }
        });

        llAdvanced.setOnClickListener(view -> {
            // Closing hides the keyboard first so no hidden field keeps focus. Opening waits 200
            // ms before scrolling so llContent's height includes the newly shown section.
            if (clAdvanced.getVisibility() == View.VISIBLE) {
                closeKeyboard();
                clAdvanced.setVisibility(View.GONE);
                ivAdvanced.setRotation(90.0F);
            } else {
                clAdvanced.setVisibility(View.VISIBLE);
                ivAdvanced.setRotation(-90.0F);
                new Handler().postDelayed(() -> sv.smoothScrollTo(0, llContent.getHeight()), 200);
            }
        });

        llInterval.setOnClickListener(view -> {
            // Fixed interval choices; getData parses the chosen label back to an Integer.
            String[] menu = new String[] { "30", "60", "75", "100", "150" };

            // Picking an entry writes the label, reports the change and closes the menu through
            // mOptionDialog.
            mOptionDialog = new RegularBottomDialog(requireContext(), index -> {
                tvInterval.setText(menu[index]);
                mCallback.onChanged();
                mOptionDialog.close();
            }, menu);

            mOptionDialog.show(tvInterval.getText().toString());
        });

        llVLAN12.setOnClickListener(view -> {
            // These labels match the capitalized modes setLanPort writes; wrapLanPortData
            // lowercases them, and setEditable dims the ID row on "Disable".
            String[] menu = new String[]{ "Disable", "Access", "Trunk" };

            mOptionDialog = new RegularBottomDialog(requireContext(), index -> {
                tvVLAN12.setText(menu[index]);
                mCallback.onChanged();
                setEditable();
            }, menu);

            mOptionDialog.show(tvVLAN12.getText().toString());
        });

        llVLAN3.setOnClickListener(view -> {
            String[] menu = new String[]{ "Disable", "Access", "Trunk" };

            mOptionDialog = new RegularBottomDialog(requireContext(), index -> {
                tvVLAN3.setText(menu[index]);
                mCallback.onChanged();
                setEditable();
            }, menu);

            mOptionDialog.show(tvVLAN3.getText().toString());
        });

        llVLANId12.setOnClickListener(view -> {
            // Both ID pickers share one dialog builder and pass the label it should fill.
            showVLANIdOptionDialog(tvVLANId12);
        });

        llVLANId3.setOnClickListener(view -> {
            showVLANIdOptionDialog(tvVLANId3);
        });

        ivReporting.setOnClickListener(view -> {
            // The info popup is positioned from the icon's window coordinates.
            final int[] xy = new int[2];
            ivReporting.getLocationInWindow(xy);
            String text = requireContext().getString(R.string.dashboard_network_wide_setting_general_presence_reporting_info);

            new InfoDialog(requireContext(), text, 2, true).show(xy);
        });

        ivTrafficLog.setOnClickListener(view -> {
            final int[] xy = new int[2];
            ivTrafficLog.getLocationInWindow(xy);
            String text = requireContext().getString(R.string.dashboard_network_wide_setting_general_traffic_log_info);

            new InfoDialog(requireContext(), text, 2, true).show(xy);
        });
    }

    /**
     * Wires touch and focus handling for the two presence-reporting fields in the advanced
     * section, keeping them above the keyboard.
     */
    private void setCustomEditTextListener() {
        // A touch on an unfocused field only moves the focus to it
        View.OnTouchListener touchListener = (view, event) -> {
            // Consuming both DOWN and UP stops the field's own touch handling while it is
            // unfocused. Focus requested on UP triggers the focus listener below, which opens the
            // keyboard; a focused field returns false and edits normally.
            if (!view.isFocused()) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        view.requestFocus();
                    }
                    return true;
                }
            }

            return false;
        };
        etServerLocation.setOnTouchListener(touchListener);
        etKey.setOnTouchListener(touchListener);

        View.OnFocusChangeListener focusChangeListener = (view, hasFocus) -> {
            // While either field has focus, the bottom padding grows from 14 dp to 150 dp so the
            // content can scroll above the keyboard. The padding is only changed when it is
            // exactly 14 dp, so repeated focus events do not reapply it.
            int dp14 = EzmUtils.convertDPtoPixel(requireContext(), 14);

            if (etServerLocation.isFocused() || etKey.isFocused()) {
                if (clAdvanced.getPaddingBottom() == EzmUtils.convertDPtoPixel(requireContext(), 14)) {
                    clAdvanced.setPadding(0, dp14, 0, EzmUtils.convertDPtoPixel(requireContext(), 150));
                }

                // The 50 ms delay lets the padding change lay out before scrolling to the bottom;
                // only the field gaining focus opens the keyboard.
                new Handler().postDelayed(() -> {
                    sv.smoothScrollTo(0, llContent.getHeight());
                    if (hasFocus) {
                        openKeyboard((EditText) view);
                    }
                }, 50);
            } else {
                // With neither field focused, the 14 dp bottom padding is restored after 325 ms.
                new Handler().postDelayed(() -> {
                    clAdvanced.setPadding(0, dp14, 0, EzmUtils.convertDPtoPixel(requireContext(), 14));
                }, 325);
            }
        };
        etServerLocation.setOnFocusChangeListener(focusChangeListener);
        etKey.setOnFocusChangeListener(focusChangeListener);
    }

    private void initValues() {
        // Both templates start from the same asset text and then diverge as each keeps its own
        // injected message.
        mHTMLHandler = new Handler();
        mMessageTemplateHtml = getDefaultHTML();
        mRandomClientTemplateHtml = mMessageTemplateHtml;

        // Reads the trimmed message, injects it into the template, keeps the result as the new
        // template and reloads the preview.
        mMessageHTMLRunnable = () -> {
            String text = etBlockedClient.getEditableText().toString().trim();
            mMessageTemplateHtml = changeHTML(mMessageTemplateHtml, text);
            // The page is passed as base64, so the markup reaches the WebView intact whatever
            // characters the message holds.
            wb.loadData(convertBase64HTML(mMessageTemplateHtml), "text/html; charset=utf-8", "base64");

            sv.postInvalidateOnAnimation();
        };

        mRandomClientHTMLRunnable = () -> {
            String text = etBLockedRandomClient.getEditableText().toString().trim();
            mRandomClientTemplateHtml = changeHTML(mRandomClientTemplateHtml, text);
            wbRandomClient.loadData(convertBase64HTML(mRandomClientTemplateHtml), "text/html; charset=utf-8", "base64");

            sv.postInvalidateOnAnimation();
        };
    }

    /**
     * Reads the asset line by line. readLine drops line breaks, so lines are joined with no
     * separator. On an IOException it returns whatever was read so far, which may be "".
     */
    String getDefaultHTML() {
        BufferedReader reader = null;
        StringBuilder result = new StringBuilder();
        try {
            reader = new BufferedReader(
                    new InputStreamReader(requireContext().getAssets().open("block_client.html"), StandardCharsets.UTF_8));

            String mLine;
            while ((mLine = reader.readLine()) != null) {
                result.append(mLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result.toString();
    }

    @Override
    public void setAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
        setEditable();
    }

    @Override
    public void setValue(NetworkGeneral networkGeneral) {
        mOriginalValues = new NetworkGeneral(networkGeneral);
        updateValue();
    }

    @Override
    public void setSwMilticastToUnicastFeatureEnable(boolean isEnable) {
        swMilticastToUnicast.setVisibility(isEnable ? View.VISIBLE : View.GONE);
    }

    private void updateValue() {
        // setChecked calls below fire the listeners, but none are pressed, so no change is
        // reported; the enable listeners still rerun setEditable.
        NetworkGeneral value = new NetworkGeneral(mOriginalValues);

        swLED.setChecked(value.isAPLedEnable);

        swSyslogServer.setChecked(value.apRemoteLog.isEnable);

        etLogServerAddress.setText(value.apRemoteLog.host);
        // A null port clears the port field.
        if (value.apRemoteLog.port != null) {
            etLogServerPort.setText(String.valueOf(value.apRemoteLog.port));
        } else {
            etLogServerPort.setText("");
        }

        swBLockedClient.setChecked(value.blockedSetting.isEnable);
        etBlockedClient.setText(value.blockedSetting.message);
        // Unlike typing, loading values rebuilds both previews at once with no debounce; a null
        // message is injected as "".
        mMessageTemplateHtml = changeHTML(mMessageTemplateHtml, value.blockedSetting.message);
        wb.loadData(convertBase64HTML(mMessageTemplateHtml), "text/html; charset=utf-8", "base64");

        swBlockedRandomClient.setChecked(value.blockedRandomClientSetting.isEnable);
        etBLockedRandomClient.setText(value.blockedRandomClientSetting.message);
        mRandomClientTemplateHtml = changeHTML(mRandomClientTemplateHtml, value.blockedRandomClientSetting.message);
        wbRandomClient.loadData(convertBase64HTML(mRandomClientTemplateHtml), "text/html; charset=utf-8", "base64");

        sv.postInvalidateOnAnimation();

        swReporting.setChecked(value.presenceReporting.isEnable);
        etServerLocation.setText(value.presenceReporting.serverLocation);
        etKey.setText(value.presenceReporting.key);

        if (value.presenceReporting.intervalSeconds != null) {
            tvInterval.setText(String.valueOf(value.presenceReporting.intervalSeconds));
        } else {
            tvInterval.setText(DEFAULT_INTERVAL);
        }

        swTrafficLog.setChecked(value.apRemoteLog.isTrafficLog);

        // A null value leaves the switch in its current state.
        if (value.isMulticastToUnicast != null) {
            swMilticastToUnicast.setChecked(value.isMulticastToUnicast);
        }
    }

    @Override
    public void setVLANList(boolean isInit, List<NetworkVLAN> vlanList) {
        mVlanMap.clear();
        mVLANMenuList.clear();

        for (NetworkVLAN vlan : vlanList) {
            int id = vlan.id;
            String name = vlan.name == null ? "" : vlan.name;

            mVlanMap.put(id, name);

            if (name.isEmpty()) {
                mVLANMenuList.add(String.valueOf(id));
            } else {
                mVLANMenuList.add(id + " (" + name + ")");
            }
        }

        if (isInit) {
            setLanPort();
        }
    }

    @Override
    public void setVLAN(int vlanId, String vlanName) {
        String text = vlanName.isEmpty() ? String.valueOf(vlanId) : vlanId + " (" + vlanName + ")";

        if (isAddVLANForLAN12) {
            tvVLANId12.setText(text);
        } else {
            tvVLANId3.setText(text);
        }
    }

    /**
     * Non-admins get every control disabled; fields behind a switch need both admin rights and
     * that switch checked.
     */
    private void setEditable() {
        swLED.setEnabled(isAdmin);

        llVLAN12.setEnabled(isAdmin);
        llVLANId12.setEnabled(isAdmin);

        llVLAN3.setEnabled(isAdmin);
        llVLANId3.setEnabled(isAdmin);

        swSyslogServer.setEnabled(isAdmin);
        swBLockedClient.setEnabled(isAdmin);
        swBlockedRandomClient.setEnabled(isAdmin);
        swReporting.setEnabled(isAdmin);
        swTrafficLog.setEnabled(isAdmin && swSyslogServer.isChecked());
        swMilticastToUnicast.setEnabled(isAdmin);

        boolean isLogServerEnable = isAdmin && swSyslogServer.isChecked();
        etLogServerAddress.setEnabled(isLogServerEnable);
        etLogServerPort.setEnabled(isLogServerEnable);

        boolean isBlockedClientEnable = isAdmin && swBLockedClient.isChecked();
        etBlockedClient.setEnabled(isBlockedClientEnable);

        boolean isBlockedRandomClientEnable = isAdmin && swBlockedRandomClient.isChecked();
        etBLockedRandomClient.setEnabled(isBlockedRandomClientEnable);

        boolean isReportingEnable = isAdmin && swReporting.isChecked();
        etServerLocation.setEnabled(isReportingEnable);
        etKey.setEnabled(isReportingEnable);
        llInterval.setEnabled(isReportingEnable);

        String vlan12Mode = tvVLAN12.getText().toString();
        // The ID rows were set to isAdmin above; once a mode label exists, they are overridden by
        // the mode. For example, an admin with "Trunk" gets an enabled row at full alpha, while
        // "Disable" gives a disabled row at 0.75 alpha with secondary text color.
        if (!vlan12Mode.isEmpty()) {
            boolean isVLANId12Enable = isAdmin && !vlan12Mode.equals("Disable");
            llVLANId12.setEnabled(isVLANId12Enable);

            if (isVLANId12Enable) {
                llVLANId12.setAlpha(1.0F);
                tvVLANId12.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorPrimary));
            } else {
                llVLANId12.setAlpha(0.75F);
                tvVLANId12.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorSecondary));
            }
        }

        String vlan3Mode = tvVLAN3.getText().toString();
        if (!vlan3Mode.isEmpty()) {
            boolean isVLANId3Enable = isAdmin && !vlan3Mode.equals("Disable");
            llVLANId3.setEnabled(isVLANId3Enable);

            if (isVLANId3Enable) {
                llVLANId3.setAlpha(1.0F);
                tvVLANId3.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorPrimary));
            } else {
                llVLANId3.setAlpha(0.75F);
                tvVLANId3.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorSecondary));
            }
        }
    }

    /**
     * Fills the mode and ID labels from the stored LAN ports. Ports 1 and 2 write the same labels,
     * so the later one in the array wins; other port numbers are ignored.
     */
    private void setLanPort() {
        try {
            for (LanPort lanPort : mOriginalValues.lanPorts) {
                // Capitalizes only the first letter, e.g. "trunk" becomes "Trunk", to match the
                // mode menu.
                String vlanMode = lanPort.vlanMode.substring(0, 1).toUpperCase() + lanPort.vlanMode.substring(1);
                String vlanId = lanPort.vlanId;
                // An id missing from the map makes requireNonNull below throw. That exception,
                // like an empty mode or a non-numeric id, is caught by the outer catch and ends
                // the loop, leaving later ports unset.
                String vlanName = mVlanMap.get(Integer.parseInt(vlanId));

                if (lanPort.port == 1 || lanPort.port == 2) {
                    tvVLAN12.setText(vlanMode);
                    Objects.requireNonNull(vlanName);
                    if (vlanName.isEmpty()) {
                        tvVLANId12.setText(vlanId);
                    } else {
                        tvVLANId12.setText(vlanId + " (" + vlanName + ")");
                    }
                } else if (lanPort.port == 3) {
                    tvVLAN3.setText(vlanMode);
                    Objects.requireNonNull(vlanName);
                    if (vlanName.isEmpty()) {
                        tvVLANId3.setText(vlanId);
                    } else {
                        tvVLANId3.setText(vlanId + " (" + vlanName + ")");
                    }
                }

                // Reruns after each port so the ID row's enabled state follows the mode just
                // written.
                setEditable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the template and sets the text of the element with id blockText, so the message is
     * inserted as text rather than markup. If there is no such element, the re-serialized template
     * comes back unchanged.
     */
    private String changeHTML(String templateHTML, String text) {
        Document doc = Jsoup.parse(templateHTML);
        Element docBody = doc.body();
        if (docBody.getElementById("blockText") != null) {
            docBody.getElementById("blockText").text(text != null ? text : "");
        }

        return doc.html();
    }

    private String convertBase64HTML(String templateHTML) {
        return Base64.encodeToString(templateHTML.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

    private void showVLANIdOptionDialog(@NonNull TextView tvVLANId) {
        // Copies the VLAN menu and appends "add VLAN" last. With two VLANs the menu has three
        // entries, and index 2 opens the new-VLAN dialog.
        List<String> menuList = new ArrayList<>(mVLANMenuList);
        menuList.add(requireContext().getString(R.string.add_vlan));
        String[] menu = menuList.toArray(new String[0]);

        mOptionDialog = new RegularBottomDialog(requireContext(), index -> {
            if (index == menu.length - 1) {
                showNewVLANDialog();
                // Records which label the VLAN added later should fill; the dialog's add callback
                // only runs on a later user action.
                isAddVLANForLAN12 = tvVLANId.equals(tvVLANId12);
            } else {
                // The full label, name included, is stored; wrapLanPortData strips the name when
                // building LanPorts.
                tvVLANId.setText(menu[index]);
                mCallback.onChanged();
            }
        }, menu);

        mOptionDialog.show(tvVLANId.getText().toString());
    }

    private void showNewVLANDialog() {
        // Only add and checkDuplicate act. add forwards to the host, which is expected to reply
        // through setVLAN, and a duplicate is any id already in mVlanMap.
        new NetworkVlanDialog(requireContext(), new NetworkVlanDialog.OnVlanEditCallback() {

            @Override
            public void updateVlan(int id, String name) { }

            @Override
            public void add(int id, String name) {
                mCallback.addVLAN(id, name);
            }

            @Override
            public void delete(int id) { }

            @Override
            public boolean checkDuplicate(int id) {
                return mVlanMap.containsKey(id);
            }
        }).show();
    }

    private void openKeyboard(EditText editText) {
        // Puts the cursor at the end and asks for the soft keyboard; any exception, such as
        // requireContext on a detached fragment, is swallowed.
        try {
            editText.requestFocus();
            editText.setSelection(editText.getEditableText().length());

            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            Objects.requireNonNull(imm);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception ignored) { }
    }

    /**
     * Clears focus from the first focused field among the six and hides the keyboard for its
     * window. Clearing focus on the location or key field fires the focus listener, which restores
     * the padding.
     */
    private void closeKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (etLogServerAddress.isFocused()) {
                etLogServerAddress.clearFocus();
                Objects.requireNonNull(imm);
                imm.hideSoftInputFromWindow(etLogServerAddress.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else if (etLogServerPort.isFocused()) {
                etLogServerPort.clearFocus();
                Objects.requireNonNull(imm);
                imm.hideSoftInputFromWindow(etLogServerPort.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else if (etBlockedClient.isFocused()) {
                etBlockedClient.clearFocus();
                Objects.requireNonNull(imm);
                imm.hideSoftInputFromWindow(etBlockedClient.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else if (etBLockedRandomClient.isFocused()) {
                etBLockedRandomClient.clearFocus();
                Objects.requireNonNull(imm);
                imm.hideSoftInputFromWindow(etBLockedRandomClient.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else if (etServerLocation.isFocused()) {
                etServerLocation.clearFocus();
                Objects.requireNonNull(imm);
                imm.hideSoftInputFromWindow(etServerLocation.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else if (etKey.isFocused()) {
                etKey.clearFocus();
                Objects.requireNonNull(imm);
                imm.hideSoftInputFromWindow(etKey.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                Objects.requireNonNull(imm);
                imm.hideSoftInputFromWindow(null, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception ignored) { }
    }

    @Override
    public void discardChange() {
        // Restores every control from the baseline, then refills the port labels using the current
        // VLAN map. It reports no change.
        updateValue();
        setLanPort();
    }

    @Override
    public boolean checkSave() {
        // Checks run in order: log address, log port, then server location, all judged by the
        // host. The first failure shows a dialog and returns false; the key and the interval are
        // not checked.
        closeKeyboard();

        if (swSyslogServer.isChecked()) {
            String address = etLogServerAddress.getEditableText().toString();
            String port = etLogServerPort.getEditableText().toString();
            if (!mCallback.isLogServerAddressValid(address)) {
                mAlertDialog = new RegularDialog(
                        requireContext(),
                        getString(R.string.value_invalid),
                        getString(R.string.dashboard_network_wide_setting_general_switch_syslog_server_address_invalid),
                        getString(R.string.ok),
                        view -> {
                            mAlertDialog.close();
                            // The delay lets the alert close before focus and the keyboard return
                            // to the bad field.
                            new Handler().postDelayed(() ->  openKeyboard(etLogServerAddress), 100);
                        }
                );
                mAlertDialog.show();

                return false;
            } else if (!mCallback.isLogServerPortValid(port)) {
                mAlertDialog = new RegularDialog(
                        requireContext(),
                        getString(R.string.value_invalid),
                        getString(R.string.dashboard_network_wide_setting_general_switch_syslog_server_port_invalid),
                        getString(R.string.ok),
                        view -> {
                            mAlertDialog.close();
                            new Handler().postDelayed(() ->  openKeyboard(etLogServerPort), 100);
                        }
                );
                mAlertDialog.show();

                return false;
            }
        }

        if (swReporting.isChecked()) {
            String serverLocation = etServerLocation.getEditableText().toString();
            if (!mCallback.isServerLocationValid(serverLocation)) {
                mAlertDialog = new RegularDialog(
                        requireContext(),
                        getString(R.string.value_invalid),
                        getString(R.string.dashboard_network_wide_setting_general_server_location_invalid),
                        getString(R.string.ok),
                        view -> {
                            mAlertDialog.close();
                            // requestFocus fires the focus listener, which scrolls down and opens
                            // the keyboard.
                            new Handler().postDelayed(() -> etServerLocation.requestFocus(), 100);
                        }
                );
                mAlertDialog.show();

                // The location field sits in the advanced section, so it is expanded (with its
                // scroll) if hidden.
                if (clAdvanced.getVisibility() != View.VISIBLE) {
                    llAdvanced.callOnClick();
                }
                return false;
            }
        }

        return true;
    }

    @Override
    public NetworkGeneral getData() {
        // Builds a fresh object from the controls. Any disabled section is sent with only its flag
        // false and null values.
        NetworkGeneral networkGeneral = new NetworkGeneral();

        networkGeneral.isAPLedEnable = swLED.isChecked();
        networkGeneral.lanPorts = wrapLanPortData();

        NetworkGeneral.RemoteLog remoteLog;
        if (!swSyslogServer.isChecked()) {
            remoteLog = new NetworkGeneral.RemoteLog(false, null, null);
        } else {
            String host = etLogServerAddress.getEditableText().toString();
            String port = etLogServerPort.getEditableText().toString();
            // Parses the port text that checkSave's port check was run on.
            remoteLog = new NetworkGeneral.RemoteLog(true, host, Integer.parseInt(port));
        }
        networkGeneral.apRemoteLog = remoteLog;

        NetworkGeneral.HTMLSetting blockedClient;
        if (!swBLockedClient.isChecked()) {
            blockedClient = new NetworkGeneral.HTMLSetting(false, null, null);
        } else {
            String message = etBlockedClient.getEditableText().toString();
            // Sends the raw message along with the template holding the last injected preview
            // HTML.
            blockedClient = new NetworkGeneral.HTMLSetting(true, message, mMessageTemplateHtml);
        }
        networkGeneral.blockedSetting = blockedClient;

        NetworkGeneral.HTMLSetting blockedRandomClient;
        if (!swBlockedRandomClient.isChecked()) {
            blockedRandomClient = new NetworkGeneral.HTMLSetting(false, null, null);
        } else {
            String message = etBLockedRandomClient.getEditableText().toString();
            blockedRandomClient = new NetworkGeneral.HTMLSetting(true, message, mRandomClientTemplateHtml);
        }
        networkGeneral.blockedRandomClientSetting = blockedRandomClient;

        NetworkGeneral.PresenceReporting presenceReporting;
        if (!swReporting.isChecked()) {
            presenceReporting = new NetworkGeneral.PresenceReporting(false, null, null, null);
        } else {
            String location = etServerLocation.getEditableText().toString();
            String key = etKey.getEditableText().toString();
            // The interval label holds a menu value, DEFAULT_INTERVAL, or a value loaded by
            // updateValue.
            presenceReporting = new NetworkGeneral.PresenceReporting(true, location, key, Integer.parseInt(tvInterval.getText().toString()));
        }
        networkGeneral.presenceReporting = presenceReporting;

        // Set after apRemoteLog is built, so the traffic-log state is sent even when syslog is
        // off.
        networkGeneral.apRemoteLog.isTrafficLog = swTrafficLog.isChecked();

        // A hidden switch leaves isMulticastToUnicast as new NetworkGeneral() sets it.
        if (swMilticastToUnicast.getVisibility() == View.VISIBLE) {
            networkGeneral.isMulticastToUnicast = swMilticastToUnicast.isChecked();
        }

        return networkGeneral;
    }

    /**
     * Turns the labels back into LanPort data: modes are lowercased ("Trunk" becomes "trunk") and
     * the name is cut from the ID, so "10 (Guest)" gives "10". Ports 1 and 2 always share one mode
     * and ID.
     */
    private LanPort[] wrapLanPortData() {
        String vlan12Mode = tvVLAN12.getText().toString().toLowerCase();
        String vlanId12 = tvVLANId12.getText().toString().toLowerCase();
        if (vlanId12.contains(" ")) {
            vlanId12 = vlanId12.substring(0, vlanId12.indexOf(' '));
        }
        String vlan3Mode = tvVLAN3.getText().toString().toLowerCase();
        String vlanId3 = tvVLANId3.getText().toString().toLowerCase();
        if (vlanId3.contains(" ")) {
            vlanId3 = vlanId3.substring(0, vlanId3.indexOf(' '));
        }

        return new LanPort[] {
                new LanPort(1, vlan12Mode, vlanId12),
                new LanPort(2, vlan12Mode, vlanId12),
                new LanPort(3, vlan3Mode, vlanId3),
        };
    }
}
