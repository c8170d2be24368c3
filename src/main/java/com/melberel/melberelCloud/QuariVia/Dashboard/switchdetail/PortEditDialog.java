/*
 * Builds and drives a full-screen bottom dialog that edits the settings of one or several switch
 * ports and hands the result to a PortEditListener on save. The constructor looks up every view
 * and attaches listeners that copy each edit into the shared portConfig and raise one of four
 * change flags. It then chooses which sections to show from the mix of regular, uplink, fiber and
 * trunk ports. With several ports it compares each setting across them and marks the ones that
 * differ, then fills the fields from the first port and clears the flags. validateInputs runs
 * after every edit and shows the save button only when the rate-limit and lifeguard fields pass,
 * while the picker methods write speed, VLAN, QoS and detection-mode choices into portConfig; the
 * dialog is never shown here, so callers show it through the public dialog field.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch.PDLifeguard;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import my.util.PortDataHandler;
import my.util.PortDataHandler.FiberPort;
import my.util.PortDataHandler.RegularPort;
import my.util.PortDataHandler.TrunkPort;

public class PortEditDialog {
    public static final Pattern IP_PATTERN = Pattern.compile(
        "^((([01]?[0-9]{1,2})|(2[0-4][0-9])|(25[0-5]))[.]){3}(([0-1]?[0-9]{1,2})|(2[0-4][0-9])|(25[0-5]))$");


    /**
     * The edit sheet itself. It is created in the constructor and closed by save, close, back or
     * the exit warning, but this class never calls show() on it.
     */
    public final Dialog dialog;

    public TextView titleText;
    public TextView saveButton;
    public ConstraintLayout multipleValuesNote;
    public TextView portNameText;
    public TextView portNoteText;

    public ConstraintLayout enabledSection;
    public ImageView enabledDotIcon;
    public SwitchCompat enabledSwitch;
    public ImageView labelDotIcon;
    public EditText labelInput;
    public ConstraintLayout speedSection;
    public ImageView speedDotIcon;
    public TextView speedText;
    public ConstraintLayout vlanSection;
    public ImageView vlanDotIcon;
    public TextView vlanText;
    public ImageView vlanNextIcon;
    public TextView vlanNoteText;

    public ConstraintLayout poeSection;
    public ImageView poeDotIcon;
    public SwitchCompat poeSwitch;
    public TextView budgetingText;
    public TextView poeLimitText;
    public TextView poePriorityText;

    public ConstraintLayout isolationSection;
    public ImageView isolationDotIcon;
    public SwitchCompat isolationSwitch;
    public ConstraintLayout rateSection;
    public ImageView receiveDotIcon;
    public AppCompatCheckBox receiveCheckBox;
    public EditText receiveInput;
    public ImageView transmitDotIcon;
    public AppCompatCheckBox transmitCheckBox;
    public EditText transmitInput;

    public ImageView flowControlDotIcon;
    public SwitchCompat flowControlSwitch;
    public ConstraintLayout qosSection;
    public ImageView qosDotIcon;
    public TextView qosText;
    public AppCompatCheckBox trustCheckBox;
    public ImageView trustDotIcon;
    public ConstraintLayout lifeguardSection;
    public ImageView lifeguardInfoIcon;
    public SwitchCompat lifeguardSwitch;
    public ImageView lifeguardDotIcon;
    public TextView detectionModeText;
    public ImageView detectionModeNextIcon;
    public ImageView detectionModeDotIcon;
    public LinearLayout lifeguardAdvancedLayout;
    public ImageView lifeguardAdvancedIcon;
    public ConstraintLayout lifeguardAdvancedSection;
    public EditText specifiedIpInput;
    public ImageView specifiedIpDotIcon;
    public EditText pingIntervalInput;
    public ImageView pingIntervalDotIcon;
    public EditText pingMaxInput;
    public ImageView pingMaxDotIcon;
    public EditText powerRecoveryInput;
    public ImageView powerRecoveryDotIcon;
    public EditText pdBootUpInput;
    public ImageView pdBootUpDotIcon;
    public TextView specifiedIpHintText;
    public TextView pingIntervalHintText;
    public TextView pingMaxHintText;
    public TextView powerRecoveryHintText;
    public TextView pdBootUpHintText;

    public ScrollView scrollContainer;

    /**
     * Copy of the caller's VLAN id-to-name map, so later changes to the caller's map do not reach
     * the picker. A null or empty name makes that VLAN appear as its bare id.
     */
    public final Map<Integer, String> vlanNames = new HashMap<>();
    /**
     * Picker labels, each "id (name)" or a bare "id", sorted by id. showVlanOptions parses the id
     * back from the text before the first space, so a label must always start with the number.
     */
    public final List<String> vlanOptions = new ArrayList<>();
    /**
     * Speed keys that every selected port supports, index-aligned with speedLabels; a picker
     * position indexes both lists.
     */
    public final List<String> speedKeys = new ArrayList<>();
    public final List<String> speedLabels = new ArrayList<>();
    public final Context context;
    public final boolean multiplePorts;
    /**
     * Copy of the caller's list. Its order is the order of the ids passed to onSave, and its first
     * entry supplies the values the fields are filled with.
     */
    public final List<PortDataHandler.Port> ports = new ArrayList<>();
    public final PortEditListener listener;
    /**
     * Raised by enabled, label and PoE edits as well as by speed picks. Any of the four change
     * flags makes close and back ask before dismissing.
     */
    public boolean speedChanged = false;
    /**
     * Set only by the VLAN picker and never cleared, because filling writes the VLAN text without
     * a listener. It also decides whether showVlanOptions starts from portConfig's pvid or from
     * the first port's.
     */
    public boolean vlanChanged = false;
    /**
     * Holds isEditAllow; the constructor reads the parameter directly when it locks the lifeguard
     * controls.
     */
    public final boolean editable;
    /**
     * Raised by the isolation, receive, transmit, flow control, QoS and trust controls.
     */
    public boolean rateChanged = false;
    /**
     * Raised by the lifeguard switch, the detection-mode picker and the five advanced lifeguard
     * inputs.
     */
    public boolean lifeguardChanged = false;
    /**
     * Collects edits as the listeners fire. This same instance is handed to onSave, so it holds
     * whatever the listeners and pickers wrote.
     */
    public final NetworkDeviceSwitch.PortConfig portConfig = new NetworkDeviceSwitch.PortConfig();

    public TextView enabledHintText;
    public TextView labelHintText;
    public TextView speedHintText;
    public TextView vlanHintText;
    public TextView poeHintText;
    public TextView isolationHintText;
    public TextView receiveHintText;
    public TextView transmitHintText;
    public TextView flowControlHintText;
    public TextView qosHintText;
    public TextView trustHintText;
    public TextView lifeguardHintText;
    public TextView detectionHintText;
    /**
     * Set once in the constructor from the selected ports before the sections are chosen.
     * hasUplink counts only RegularPorts that report isUpLink.
     */
    public boolean hasFiber;
    public boolean hasUplink;
    public boolean hasTrunk;
    public TextView pingIntervalNoteText;
    public TextView pingMaxNoteText;
    public TextView powerRecoveryNoteText;
    public TextView pdBootUpNoteText;

    /**
     * ports must hold at least one entry, because the fill step reads ports.get(0). hasVlan gates
     * the rate and QoS sections, and isEditAllow decides whether the lifeguard controls stay
     * usable.
     */
    public PortEditDialog(Context context, PortEditListener listener, boolean hasVlan,boolean isEditAllow, Map<Integer, String> vlanNames,  List<PortDataHandler.Port> ports) {
    	this.context = context;
        this.listener = listener;
        this.editable = isEditAllow;
        this.vlanNames.putAll(vlanNames);
        this.ports.addAll(new ArrayList<>(ports));

        // True for two or more ports. The multi-port comparison below tests ports.size() directly
        // instead.
        this.multiplePorts = ports.size() > 1;

        // BottomDialog is the style the dialog is built with; the window size, background and
        // animation are set at the end of the constructor.
        dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(R.layout.dialog_port_edit);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Returning true for the back key consumes it, so the system's own back handling never
        // dismisses the dialog. Back is acted on only at ACTION_UP, so one press is handled once.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
    		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
    			// Unsaved edits raise a warning. Its negative button, labelled OK, dismisses the
    			// edit sheet, and its positive button, labelled cancel, has no listener and only
    			// closes the warning.
    			if(vlanChanged || speedChanged || rateChanged || lifeguardChanged) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.context);
                    alertDialogBuilder.setMessage(R.string.Page_Exit_Warning);
                    alertDialogBuilder.setNegativeButton(R.string.OK, (dialogInterface1, i) -> dialog.dismiss());
                    alertDialogBuilder.setPositiveButton(R.string.cancel, null).show();

                } else {
                    dialog.dismiss();
                }
    		}
    		return keyCode == KeyEvent.KEYCODE_BACK;
    	});

        ConstraintLayout emptyLayout = dialog.findViewById(R.id.cl_empty);
        TextView close = dialog.findViewById(R.id.tv_close);
        // Giving cl_empty a click listener makes it clickable, so taps on it are consumed there
        // and do nothing.
        emptyLayout.setOnClickListener(v -> {
            // nothing to do
        });
        // Same unsaved-change check as the back key, so the close text and back behave alike.
        close.setOnClickListener(v -> {
            if(vlanChanged || speedChanged || rateChanged || lifeguardChanged) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.context);
                alertDialogBuilder.setMessage(R.string.Page_Exit_Warning);
            	alertDialogBuilder.setNegativeButton(R.string.OK, (dialogInterface, i) -> dialog.dismiss());
            	alertDialogBuilder.setPositiveButton(R.string.cancel, null).show();

            } else {
            	dialog.dismiss();
            }
        });
        // Every id looked up here must exist in dialog_port_edit. A missing one returns null, and
        // the first listener or visibility call on it throws.
        titleText = dialog.findViewById(R.id.tv_title);
        saveButton = dialog.findViewById(R.id.tv_save);
        scrollContainer = dialog.findViewById(R.id.sv);
        multipleValuesNote = dialog.findViewById(R.id.cl_multiple_values_note);
        portNameText = dialog.findViewById(R.id.tv_port);
        portNoteText = dialog.findViewById(R.id.tv_note_port);

        enabledSection = dialog.findViewById(R.id.cl_enabled_setting);
        enabledDotIcon = dialog.findViewById(R.id.iv_dot_enabled);
        enabledSwitch = dialog.findViewById(R.id.sw_enabled);
        enabledHintText = dialog.findViewById(R.id.tv_hint_enabled);

        labelDotIcon = dialog.findViewById(R.id.iv_dot_label);
        labelInput = dialog.findViewById(R.id.et_label);
        labelHintText = dialog.findViewById(R.id.tv_hint_label);

        speedSection = dialog.findViewById(R.id.cl_speed);
        speedHintText = dialog.findViewById(R.id.tv_hint_speed);
        speedDotIcon = dialog.findViewById(R.id.iv_dot_speed);
        speedText = dialog.findViewById(R.id.tv_speed);

        vlanSection = dialog.findViewById(R.id.cl_vlan);
        vlanHintText = dialog.findViewById(R.id.tv_hint_vlan);
        vlanDotIcon = dialog.findViewById(R.id.iv_dot_vlan);
        vlanText = dialog.findViewById(R.id.tv_vlan);
        vlanNextIcon = dialog.findViewById(R.id.iv_vlan_next);
        vlanNoteText = dialog.findViewById(R.id.tv_note_vlan);

        poeSection = dialog.findViewById(R.id.cl_poe);
        poeHintText = dialog.findViewById(R.id.tv_hint_poe);
        poeDotIcon = dialog.findViewById(R.id.iv_dot_poe);
        poeSwitch = dialog.findViewById(R.id.sw_poe);
        budgetingText = dialog.findViewById(R.id.tv_budgeting);
        poeLimitText = dialog.findViewById(R.id.tv_limit);
        poePriorityText = dialog.findViewById(R.id.tv_priority);

        isolationSection = dialog.findViewById(R.id.cl_isolation);
        isolationHintText = dialog.findViewById(R.id.tv_hint_isolation);
        isolationDotIcon = dialog.findViewById(R.id.iv_dot_isolation);
        isolationSwitch = dialog.findViewById(R.id.sw_isolation);

        rateSection = dialog.findViewById(R.id.cl_rate);
        receiveDotIcon = dialog.findViewById(R.id.iv_dot_receive);
        receiveCheckBox = dialog.findViewById(R.id.cb_receive);
        receiveHintText = dialog.findViewById(R.id.tv_hint_receive);
        receiveInput = dialog.findViewById(R.id.et_receive);
        transmitDotIcon = dialog.findViewById(R.id.iv_dot_transmit);
        transmitCheckBox = dialog.findViewById(R.id.cb_transmit);
        transmitHintText = dialog.findViewById(R.id.tv_hint_transmit);
        transmitInput = dialog.findViewById(R.id.et_transmit);

        flowControlHintText = dialog.findViewById(R.id.tv_hint_flow_control);
        flowControlDotIcon = dialog.findViewById(R.id.iv_dot_flow_control);
        flowControlSwitch = dialog.findViewById(R.id.sw_flow_control);

        qosSection = dialog.findViewById(R.id.cl_qos);
        qosHintText = dialog.findViewById(R.id.tv_hint_qos);
        qosDotIcon = dialog.findViewById(R.id.iv_dot_qos);
        qosText = dialog.findViewById(R.id.tv_qos);
        trustHintText = dialog.findViewById(R.id.tv_hint_trust);
        trustDotIcon = dialog.findViewById(R.id.iv_dot_trust);
        trustCheckBox = dialog.findViewById(R.id.cb_trust);

        lifeguardSection = dialog.findViewById(R.id.cl_lifeguard);
        lifeguardHintText = dialog.findViewById(R.id.tv_hint_lifeguard);
        lifeguardDotIcon = dialog.findViewById(R.id.iv_dot_lifeguard_enabled);
        lifeguardSwitch = dialog.findViewById(R.id.sw_lifeguard);
        lifeguardInfoIcon = dialog.findViewById(R.id.iv_lifeguard_info);

        detectionHintText = dialog.findViewById(R.id.tv_hint_detection);
        detectionModeDotIcon = dialog.findViewById(R.id.iv_dot_detection_mode);
        detectionModeText = dialog.findViewById(R.id.tv_detection_mode);
        detectionModeNextIcon = dialog.findViewById(R.id.iv_detection_mode_next);

        lifeguardAdvancedLayout = dialog.findViewById(R.id.ll_lifeguard_advanced);
        lifeguardAdvancedIcon = dialog.findViewById(R.id.iv_lifeguard_advanced);

        lifeguardAdvancedSection = dialog.findViewById(R.id.cl_lifeguard_advanced);
        specifiedIpHintText = dialog.findViewById(R.id.tv_hint_specified_ip);
        specifiedIpDotIcon = dialog.findViewById(R.id.iv_dot_specified_ip);
        specifiedIpInput = dialog.findViewById(R.id.et_specified_ip);

        pingIntervalHintText = dialog.findViewById(R.id.tv_hint_ping_interval);
        pingIntervalDotIcon = dialog.findViewById(R.id.iv_dot_ping_interval);
        pingIntervalInput = dialog.findViewById(R.id.et_ping_interval);

        pingMaxHintText = dialog.findViewById(R.id.tv_hint_ping_max);
        pingMaxDotIcon = dialog.findViewById(R.id.iv_dot_pin_max);
        pingMaxInput = dialog.findViewById(R.id.et_ping_max);

        powerRecoveryHintText = dialog.findViewById(R.id.tv_hint_power_recovery);
        powerRecoveryDotIcon = dialog.findViewById(R.id.iv_dot_power_recovery);
        powerRecoveryInput = dialog.findViewById(R.id.et_power_recovery);

        pdBootUpHintText = dialog.findViewById(R.id.tv_hint_power_boot_up);
        pdBootUpDotIcon = dialog.findViewById(R.id.iv_dot_boot_up);
        pdBootUpInput = dialog.findViewById(R.id.et_pd_boot_up);

        // Range notes below the lifeguard inputs
        pingIntervalNoteText = dialog.findViewById(R.id.ping_interval_note);
        pingMaxNoteText = dialog.findViewById(R.id.ping_max_note);
        powerRecoveryNoteText = dialog.findViewById(R.id.power_recovery_note);
        pdBootUpNoteText = dialog.findViewById(R.id.pd_boot_up_note);

        // onSave receives the ids of the ports edited (a trunk's is "t" plus its group); the
        // chosen VLAN is in portConfig.vlan.
        saveButton.setOnClickListener(v -> {
            // Collects the ids in the order of the ports list and reports them even when nothing
            // was changed; only the save button's visibility, driven by validateInputs, gates
            // this.
            List<String> portIds = new ArrayList<>();
            for (PortDataHandler.Port port : this.ports) portIds.add(port.getId());
            listener.onSave(portIds, portConfig);
            dialog.dismiss();
        });

        // Listeners are attached before the fields are filled further down, so that filling
        // (setText, and setChecked where the value differs from the default) also writes the first
        // port's values into portConfig; the change flags it sets are cleared after filling.
        enabledSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            portConfig.is_enable = isChecked;
            speedChanged = true;
            validateInputs();
        });

        labelInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the raw text without trimming, so clearing the field stores an empty
                // description.
                portConfig.description = s.toString();
                speedChanged = true;
                validateInputs();
            }
        });

        speedSection.setOnClickListener(v -> showSpeedOptions());

        vlanSection.setOnClickListener(v -> showVlanOptions());

        // getPoe, like getRateLimit, getQos and getPortLifeGuard below, is the accessor through
        // which the listeners reach portConfig's nested settings.
        poeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            portConfig.getPoe().is_enable = isChecked;
            speedChanged = true;
            validateInputs();
        });
        isolationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            portConfig.is_isolation = isChecked;
            rateChanged = true;
            validateInputs();
        });

        receiveCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            portConfig.getRateLimit().isRxEnable = isChecked;
            rateChanged = true;
            validateInputs();
        });

        receiveInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            	// Empty text keeps the previous rxLimit, so clearing the field does not zero it.
            	// Otherwise the text is parsed as a decimal integer; for example, "250" gives 250.
            	if(!s.toString().isEmpty())
            		portConfig.getRateLimit().rxLimit = Integer.parseInt(s.toString());
                rateChanged = true;
                validateInputs();
            }
        });

        transmitCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            portConfig.getRateLimit().isTxEnable = isChecked;
            rateChanged = true;
            validateInputs();
        });

        transmitInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            	// Same rule as the receive input: empty text keeps the previous txLimit.
            	if(!s.toString().isEmpty())
            		portConfig.getRateLimit().txLimit = Integer.parseInt(s.toString());
                rateChanged = true;
                validateInputs();
            }
        });

        flowControlSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            portConfig.is_flow_control = isChecked;
            rateChanged = true;
            validateInputs();
        });

        qosSection.setOnClickListener(v -> showQosOptions());

        trustCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            portConfig.getQos().isTrustCoS = isChecked;
            rateChanged = true;
            validateInputs();
        });

        lifeguardInfoIcon.setOnClickListener(v -> showLifeguardInfoDialog());

        lifeguardSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
        	portConfig.getPortLifeGuard().isEnabled = isChecked;
            lifeguardChanged = true;
            validateInputs();
        });

        // The text and its arrow open the same picker. When editing is not allowed, the text is
        // disabled and the arrow is hidden, so neither opens it.
        detectionModeText.setOnClickListener(v -> {
        	showDetectionModeOptions();
        });
        detectionModeNextIcon.setOnClickListener(v -> {
        	showDetectionModeOptions();
        });

        // Toggles the advanced block. Opening it rotates the arrow to -180 degrees and closing it
        // returns the arrow to 0, so the arrow direction follows the state.
        lifeguardAdvancedLayout.setOnClickListener(v -> {
            boolean isAdvancedSectionVisible = lifeguardAdvancedSection.getVisibility() == View.VISIBLE;
            lifeguardAdvancedSection.setVisibility(isAdvancedSectionVisible ? View.GONE : View.VISIBLE);
            lifeguardAdvancedIcon.setRotation(isAdvancedSectionVisible ? 0 : -180);
        });

        // Shared by the five advanced lifeguard inputs: copies them into portConfig, as the other
        // inputs' listeners do (an empty number keeps the previous value), then revalidates.
        TextWatcher watcherForFocus = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
            	PDLifeguard pdl = portConfig.getPortLifeGuard();
            	pdl.specifiedIP = specifiedIpInput.getText().toString().trim();
            	pdl.pingInterval = number(pingIntervalInput, pdl.pingInterval);
            	pdl.pingMaxCount = number(pingMaxInput, pdl.pingMaxCount);
            	pdl.powerRecoveryInterval = number(powerRecoveryInput, pdl.powerRecoveryInterval);
            	pdl.pdBootUpTime = number(pdBootUpInput, pdl.pdBootUpTime);
            	lifeguardChanged = true;
                validateInputs();
            }
            // Returns the previous value, which may be null, for empty text; otherwise it parses
            // the text, so "30" gives 30.
            Integer number(EditText input, Integer previous) {
            	String text = input.getText().toString().trim();
            	return text.isEmpty() ? previous : Integer.valueOf(text);
            }
        };
        // All five inputs share one watcher, so a keystroke in any of them re-reads all five into
        // the lifeguard settings.
        specifiedIpInput.addTextChangedListener(watcherForFocus);
        pingIntervalInput.addTextChangedListener(watcherForFocus);
        pingMaxInput.addTextChangedListener(watcherForFocus);
        powerRecoveryInput.addTextChangedListener(watcherForFocus);
        pdBootUpInput.addTextChangedListener(watcherForFocus);

        // A port counts as fiber or trunk but not both; a RegularPort can also mark the selection
        // as containing an uplink.
        for (PortDataHandler.Port port : this.ports) {
			if(port instanceof RegularPort && ((RegularPort) port).isUpLink()) {
				hasUplink = true;
			}
			if(port instanceof FiberPort) {
				hasFiber = true;
			} else if(port instanceof TrunkPort) {
    			hasTrunk = true;
    		}
		}
        // HashMap iteration order is arbitrary, which is why the list is sorted right after it is
        // built.
        for (Map.Entry<Integer, String> entry : this.vlanNames.entrySet()) {
            String name = entry.getValue();
            if (name != null && !name.isEmpty()) {
                vlanOptions.add(entry.getKey() + " (" + name + ")");
            } else {
                vlanOptions.add(String.valueOf(entry.getKey()));
            }
        }

        // The sort order is the VLAN picker order.
        Collections.sort(vlanOptions, (a, b) -> Integer.compare(Integer.parseInt(a.split(" ")[0]), Integer.parseInt(b.split(" ")[0])));

        // The order of this list is the order of the speed picker.
        List<String> allSpeeds = new ArrayList<>(Arrays.asList("auto", "10Gbps_fdx", "1Gbps_fdx", "100Mbps_fdx", "100Mbps_hdx", "10Mbps_fdx", "10Mbps_hdx"));
        // Trunk ports do not offer half duplex
        if(hasTrunk) {
        	allSpeeds.remove("100Mbps_hdx");
        	allSpeeds.remove("10Mbps_hdx");
        }
        // Keep only the speeds every selected port supports
        Iterator<String> iterator = allSpeeds.iterator();
        // A key survives only if every port's capability list contains it. For example, ports
        // offering {auto, 1Gbps_fdx} and {auto, 100Mbps_fdx} leave just [auto]. The break is
        // required because iterator.remove may be called only once per next().
        while (iterator.hasNext()) {
            String speedKey = iterator.next();
            for(PortDataHandler.Port p : this.ports) {
                if (!p.getSpeedCapability().contains(speedKey)) {
                    iterator.remove();
                    break;
                }
            }
        }
        speedKeys.addAll(allSpeeds);
        // Every key left in allSpeeds is one of the seven cases, so each key gets exactly one
        // label and speedLabels stays index-aligned with speedKeys.
        for (String key : speedKeys) {
            switch (key) {
                case "auto":
                	speedLabels.add(context.getString(R.string.Auto));
                    break;
                case "10Gbps_fdx":
                	speedLabels.add("10Gbps/Full");
                    break;
                case "1Gbps_fdx":
                	speedLabels.add("1Gbps/Full");
                    break;
                case "100Mbps_fdx":
                	speedLabels.add("100Mbps/Full");
                    break;
                case "100Mbps_hdx":
                	speedLabels.add("100Mbps/Half");
                    break;
                case "10Mbps_fdx":
                	speedLabels.add("10Mbps/Full");
                    break;
                case "10Mbps_hdx":
                	speedLabels.add("10Mbps/Half");
                    break;
            }
        }

        StringBuilder portString = new StringBuilder();
        // A single RegularPort is titled by its index, such as "Port 5 Setting"; any other single
        // port is titled by its id.
        if(this.ports.size() == 1) {
        	PortDataHandler.Port port = this.ports.get(0);
        	if(port instanceof PortDataHandler.RegularPort) {
        		portString.append(port.getIndex());
        		titleText.setText(context.getString(R.string.Port) + " " + portString + " Setting");
        	} else {
        		portString.append(port.getId());
        		titleText.setText(portString + " Setting");
        	}
        	portNameText.setText(portString);
        } else {
        	// Regular ports are listed by index through convertListToString. Every other port
        	// follows by id, each preceded by ", " when text is already present.
        	ArrayList<Integer> regularIds = new ArrayList<>();
        	ArrayList<String> fiberIds = new ArrayList<>();
        	for (PortDataHandler.Port port : this.ports) {
        		if(port instanceof RegularPort)
        			regularIds.add(port.getIndex());
        		else
        			fiberIds.add(port.getId());
        	}

        	if(regularIds.size() > 0) {
        		String temp = PortDataHandler.convertListToString(regularIds);
        		portString.append(temp);
        	}
        	if(fiberIds.size() > 0) {
        		for (String str : fiberIds) {
        			if(portString.length() != 0) {
        				portString.append(", ");
        			}
        			portString.append(str);
        		}
        	}
        	portNameText.setText(portString.toString());
        	titleText.setText(context.getString(R.string.Ports_Setting));
        }

        // These sections are made visible only when no trunk is selected. With a trunk they keep
        // the visibility the layout gives them.
        if(!hasTrunk) {

        	enabledSection.setVisibility(View.VISIBLE);
        	if(!hasFiber)
        		poeSection.setVisibility(View.VISIBLE);
        	isolationSection.setVisibility(View.VISIBLE);

        	// Rate limiting and QoS are shown only when the caller passes hasVlan.
        	if(hasVlan)
        		rateSection.setVisibility(View.VISIBLE);
            if(hasVlan)
                qosSection.setVisibility(View.VISIBLE);
        	// An uplink locks the enabled switch, hides the VLAN arrow and shows the notes. The
        	// dimmed alpha of 0.8 marks those controls as fixed, but the VLAN row's click listener
        	// stays attached.
        	if(hasUplink) {
    			portNoteText.setVisibility(View.VISIBLE);
                enabledSwitch.setEnabled(false);
                enabledSwitch.setAlpha(0.8f);
                vlanNoteText.setVisibility(View.VISIBLE);
                vlanNextIcon.setVisibility(View.GONE);
                vlanText.setAlpha(0.8f);
        	}
			// Lifeguard is offered only when the selection has no fiber port.
			if(hasFiber || hasTrunk) {
				lifeguardSection.setVisibility(View.GONE);
			} else {
				lifeguardSection.setVisibility(View.VISIBLE);
			}
        }
        // A set holding more than one element means the selected ports disagree on that setting.
        // One element means they agree, so the first port's value can stand for all.
        if(this.ports.size() > 1) {
        	multipleValuesNote.setVisibility(View.VISIBLE);

        	// Collect each setting across the selected ports to find the ones that differ
    		Set<Boolean> enabledSet = new HashSet<>();
    		Set<String> labelSet = new HashSet<>();
    		Set<String> speedSet = new HashSet<>();
    		Set<Boolean> poEEnableSet = new HashSet<>();
    		Set<String> budgetingSet = new HashSet<>();
    		Set<Integer> poELimitSet = new HashSet<>();
    		Set<String> poEPrioritySet = new HashSet<>();
    		Set<Integer> pvIdsSet = new HashSet<>();
    		Set<Boolean> isolationSset = new HashSet<>();
    		Set<Boolean> rxSet = new HashSet<>();
    		Set<Boolean> txSet = new HashSet<>();
    		Set<Integer> rateLimitRxSet = new HashSet<>();
    		Set<Integer> rateLimitTxSet = new HashSet<>();
    		Set<Boolean> flowCtrlSet = new HashSet<>();
    		Set<Integer> qosSet = new HashSet<>();
    		Set<Boolean> trustCoSSet = new HashSet<>();
    		Set<Boolean> lifeEnableSet = new HashSet<>();
    		Set<String> detectionSet = new HashSet<>();
    		Set<String> specifiedIPSet = new HashSet<>();
    		Set<Integer> pingIntervalSet = new HashSet<>();
    		Set<Integer> pingMaxCountSet = new HashSet<>();
    		Set<Integer> powerRecoverSet = new HashSet<>();
    		Set<Integer> pdBootSet = new HashSet<>();

        	// Values are collected only for sections that are visible. The sets of hidden sections
        	// stay empty, so they never raise a dot.
        	for (PortDataHandler.Port port : this.ports) {
				if(enabledSection.getVisibility() == View.VISIBLE)
					enabledSet.add(port.isEnable());
				labelSet.add(port.getLabel());
				speedSet.add(port.getDuplexDisplay(context));
				if(poeSection.getVisibility() == View.VISIBLE) {
					RegularPort portInfo = (RegularPort)port;
					poEEnableSet.add(portInfo.isPoEEnabled());
					budgetingSet.add(portInfo.getBudgetingDisplay(context));
					poELimitSet.add(portInfo.getPoeLimit());
					poEPrioritySet.add(portInfo.getPoEPriorityDisplay(context));
				}
				pvIdsSet.add(port.getPvId());
				if(isolationSection.getVisibility() == View.VISIBLE)
					isolationSset.add(((RegularPort) port).isIsolation());
				if(rateSection.getVisibility() == View.VISIBLE) {
					RegularPort portInfo = (RegularPort)port;
					rxSet.add(portInfo.isRxEnabled());
					txSet.add(portInfo.isTxEnabled());
					rateLimitRxSet.add(portInfo.getRateLimitRx());
					rateLimitTxSet.add(portInfo.getRateLimitTx());
				}
				flowCtrlSet.add(port.isFlowControl());
				if(qosSection.getVisibility() == View.VISIBLE) {
					RegularPort portInfo = (RegularPort)port;
					qosSet.add(portInfo.getQos());
					trustCoSSet.add(portInfo.isTrustCoS());
				}
				if(lifeguardSection.getVisibility() == View.VISIBLE) {
					RegularPort portInfo = (RegularPort)port;
					PDLifeguard pdl = portInfo.getPdLifeguardSettings();
					if(pdl != null) {
						lifeEnableSet.add(pdl.isEnabled);
						detectionSet.add(pdl.mode);
						specifiedIPSet.add(pdl.specifiedIP);
						pingIntervalSet.add(pdl.pingInterval);
						pingMaxCountSet.add(pdl.pingMaxCount);
						powerRecoverSet.add(pdl.powerRecoveryInterval);
						pdBootSet.add(pdl.pdBootUpTime);
					}
				}

			}

        	String multiple = context.getString(R.string.Multiple_values);
        	int gray = ContextCompat.getColor(context, R.color.textColorSecondary);

        	if(enabledSet.size() > 1) {
        		enabledDotIcon.setVisibility(View.VISIBLE);
        	}
        	// A differing label becomes a hint, and the fill step below leaves the text empty, so
        	// saving without typing leaves the description unwritten.
        	if(labelSet.size() > 1) {
        		labelDotIcon.setVisibility(View.VISIBLE);
        		labelInput.setHint(multiple);
        	}
        	if(speedSet.size() > 1) {
        		speedDotIcon.setVisibility(View.VISIBLE);
        		speedText.setTextColor(gray);
        	}
        	if(poEEnableSet.size() > 1) {
        		poeDotIcon.setVisibility(View.VISIBLE);
        	}
        	// These texts are pre-set to "Multiple values". The fill step writes a text only while
        	// it is still empty, so this marker is kept.
        	if(budgetingSet.size() > 1) {
        		budgetingText.setText(multiple);
        	}
        	if(poELimitSet.size() > 1) {
        		poeLimitText.setText(multiple);
        	}
        	if(poEPrioritySet.size() > 1) {
        		poePriorityText.setText(multiple);
        	}
        	if(pvIdsSet.size() > 1) {
        		vlanDotIcon.setVisibility(View.VISIBLE);
        		vlanText.setTextColor(gray);
        	}
        	if(isolationSset.size() > 1) {
        		isolationDotIcon.setVisibility(View.VISIBLE);
        	}
        	// A dot appears when either the enable flags or the limits differ. If only the flags
        	// differ, the shared limit becomes the hint unless it is 0. For example, limits {100,
        	// 100} with enables {true, false} give the hint "100".
        	if(rxSet.size() > 1 || rateLimitRxSet.size() > 1) {
        		receiveDotIcon.setVisibility(View.VISIBLE);
        		if(rateLimitRxSet.size() == 1) {
        			Object[] rxSetArray = rateLimitRxSet.toArray();
        			// A one-element set gives a one-element array, so the last index is 0 and this
        			// reads the single shared limit.
        			int valueSet=(int)rxSetArray[rxSetArray.length-1];
        			if(valueSet != 0)
        				receiveInput.setHint(String.valueOf(valueSet));
        		} else {
        			receiveInput.setHint(multiple);
        		}
        	}
        	if(txSet.size() > 1 || rateLimitTxSet.size() > 1) {
        		transmitDotIcon.setVisibility(View.VISIBLE);
        		if(rateLimitTxSet.size() == 1) {
        			Object[] txSetArray = rateLimitTxSet.toArray();
        			int valueSet=(int)txSetArray[txSetArray.length-1];
        			if(valueSet != 0)
        				transmitInput.setHint(valueSet+"");
        		} else {
        			transmitInput.setHint(multiple);
        		}
        	}
        	if(flowCtrlSet.size() > 1) {
        		flowControlDotIcon.setVisibility(View.VISIBLE);
        	}
        	if(qosSet.size() > 1) {
        		qosDotIcon.setVisibility(View.VISIBLE);
        		qosText.setTextColor(gray);
        	}
        	if(trustCoSSet.size() > 1) {
        		trustDotIcon.setVisibility(View.VISIBLE);
        	}
        	if(lifeEnableSet.size() > 1) {
        		lifeguardDotIcon.setVisibility(View.VISIBLE);
        	}
        	if(detectionSet.size() > 1) {
        		detectionModeDotIcon.setVisibility(View.VISIBLE);
        	}
        	if(specifiedIPSet.size() > 1) {
        		specifiedIpDotIcon.setVisibility(View.VISIBLE);
        	}
        	if(pingIntervalSet.size() > 1) {
        		pingIntervalDotIcon.setVisibility(View.VISIBLE);
        	}
        	if(pingMaxCountSet.size() > 1) {
        		pingMaxDotIcon.setVisibility(View.VISIBLE);
        	}
        	if(powerRecoverSet.size() > 1) {
        		powerRecoveryDotIcon.setVisibility(View.VISIBLE);
        	}
        	if(pdBootSet.size() > 1) {
        		pdBootUpDotIcon.setVisibility(View.VISIBLE);
        	}

        }

    	// Fills the fields from the first port. Settings whose sets showed agreement are equal
    	// across ports, so this value stands for all of them.
    	PortDataHandler.Port port = this.ports.get(0);
    	String multiple = context.getString(R.string.Multiple_values);

    	if(enabledSection.getVisibility() == View.VISIBLE) {
			enabledSwitch.setChecked(port.isEnable());
		}
		// The label is filled only when the ports agree, so a differing label keeps its "Multiple
		// values" hint and empty text.
		if(labelDotIcon.getVisibility() != View.VISIBLE) {
			labelInput.setText(port.getLabel());
		}
		if(speedDotIcon.getVisibility() == View.VISIBLE) {
			speedText.setText(multiple);
		} else {
			speedText.setText(port.getDuplexDisplay(context));
		}
		if(poeSection.getVisibility() == View.VISIBLE) {
			RegularPort portInfo = (RegularPort)port;
			poeSwitch.setChecked(portInfo.isPoEEnabled());
			// Written only while still empty, so the "Multiple values" text set in the comparison
			// pass is kept.
			if(budgetingText.getText() == null ||  budgetingText.getText().toString().isEmpty()) {
				budgetingText.setText(portInfo.getBudgetingDisplay(context));
			}
			if(poeLimitText.getText() == null ||  poeLimitText.getText().toString().isEmpty()) {
				poeLimitText.setText(String.valueOf(portInfo.getPoeLimit()));
			}
			if(poePriorityText.getText() == null ||  poePriorityText.getText().toString().isEmpty()) {
				poePriorityText.setText(portInfo.getPoEPriorityDisplay(context));
			}

		}
		// Uses the same "id (name)" or "id" format as vlanOptions, so showVlanOptions can find the
		// current entry by this text.
		if(vlanDotIcon.getVisibility() == View.VISIBLE) {
			vlanText.setText(multiple);
		} else {
			int pvId = port.getPvId();
			String name = this.vlanNames.get(pvId);
			if(name != null && !name.isEmpty()) {
				vlanText.setText(pvId + " (" + name + ")");
			} else {
				vlanText.setText(String.valueOf(pvId));
			}
		}
		if(isolationSection.getVisibility() == View.VISIBLE) {
			 isolationSwitch.setChecked(((RegularPort) port).isIsolation());
		}
		if(rateSection.getVisibility() == View.VISIBLE) {
			RegularPort portInfo = (RegularPort)port;
			receiveCheckBox.setChecked(portInfo.isRxEnabled());
			transmitCheckBox.setChecked(portInfo.isTxEnabled());
			int rateLimitRx = portInfo.getRateLimitRx();
			// The text is filled only while the input has no hint, so a limit hint set in the
			// comparison pass keeps the field empty. A limit of 0 also leaves it empty.
			if(receiveInput.getHint() == null && rateLimitRx != 0)
				receiveInput.setText(String.valueOf(rateLimitRx));
			int rateLimitTx = portInfo.getRateLimitTx();
			if(transmitInput.getHint() == null && rateLimitTx != 0)
				transmitInput.setText(String.valueOf(rateLimitTx));
		}
		// Flow control has no section of its own, so it is filled for every mix of ports.
		flowControlSwitch.setChecked(port.isFlowControl());
		if(qosSection.getVisibility() == View.VISIBLE) {
			if(qosDotIcon.getVisibility() == View.VISIBLE) {
				qosText.setText(multiple);
			} else {
				// The QoS text shows the raw number here, while the picker shows the labels from
				// qos_options_str.
				qosText.setText(String.valueOf(((RegularPort) port).getQos()));
			}
			trustCheckBox.setChecked(((RegularPort) port).isTrustCoS());
		}
		if(lifeguardSection.getVisibility() == View.VISIBLE) {
			PDLifeguard pdl = ((RegularPort) port).getPdLifeguardSettings();
			if(pdl != null) {
				lifeguardSwitch.setChecked(pdl.isEnabled);
				String mode = pdl.mode;
				// Only "auto" and "force_ping" have labels. Any other mode leaves the text the
				// layout gives it.
				if("auto".equals(mode)) {
					detectionModeText.setText(context.getString(R.string.Auto));
				}else if("force_ping".equals(mode)) {
					detectionModeText.setText(context.getString(R.string.Force_Ping));
				}

				specifiedIpInput.setText(pdl.specifiedIP);
				// A null value leaves its input empty. If the lifeguard switch is on, the range
				// checks in validateInputs then mark that input as invalid.
				Integer pingInterval = pdl.pingInterval;
				if(pingInterval != null)
					pingIntervalInput.setText(String.valueOf(pingInterval));
				Integer pingMaxCount = pdl.pingMaxCount;
				if(pingMaxCount != null)
					pingMaxInput.setText(String.valueOf(pingMaxCount));
				Integer powerRecovery = pdl.powerRecoveryInterval;
				if(powerRecovery != null)
					powerRecoveryInput.setText(String.valueOf(powerRecovery));
				Integer pdBootUp = pdl.pdBootUpTime;
				if(pdBootUp != null)
					pdBootUpInput.setText(String.valueOf(pdBootUp));
			} else {
				// A regular port without lifeguard settings hides the whole section, so its inputs
				// are never validated against a hidden switch.
				lifeguardSection.setVisibility(View.GONE);
			}
		}
		// Filling fired listeners that raised these flags, so they are cleared; otherwise an
		// untouched dialog would warn on close. vlanChanged needs no reset because filling never
		// sets it.
		speedChanged = false;
		rateChanged = false;
		lifeguardChanged = false;
        // Only the lifeguard controls are locked here; the other inputs stay usable whatever
        // isEditAllow is.
        if(!isEditAllow) {
			lifeguardSwitch.setEnabled(false);
    		detectionModeText.setEnabled(false);
    		detectionModeNextIcon.setVisibility(View.GONE);
    		specifiedIpInput.setEnabled(false);
    		pingIntervalInput.setEnabled(false);
    		pingMaxInput.setEnabled(false);
    		powerRecoveryInput.setEnabled(false);
    		pdBootUpInput.setEnabled(false);
		}
        // These bounds are the ones validateInputs enforces: 1–3600, 1–255, 1–600 and 50–1200.
        // Changing one requires changing the other to keep the note and the check in step.
        String pingIntervalNote = String.format(context.getString(R.string.range_limitation), 1, 3600);
        pingIntervalNoteText.setText(pingIntervalNote);
        String pingMaxNote = String.format(context.getString(R.string.range_limitation), 1, 255);
        pingMaxNoteText.setText(pingMaxNote );
        String powerRecoveryNote = String.format(context.getString(R.string.range_limitation), 1, 600);
        powerRecoveryNoteText.setText(powerRecoveryNote);
        String pdBootUpNote = String.format(context.getString(R.string.range_limitation), 50, 1200);
        pdBootUpNoteText.setText(pdBootUpNote);

        try {
            Window dialogWindow = dialog.getWindow();
            // Throwing sends a null window to the catch, which prints the trace and leaves the
            // dialog with its style's own size and animation.
            if (dialogWindow == null) {
                throw new NullPointerException();
            }

            // Makes the window fill the screen with a transparent background, so only the layout's
            // own drawn parts show, and makes the sheet animate in from the bottom.
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.getAttributes().windowAnimations = R.style.Animation_bottom_top;
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    // Marks invalid inputs and shows the save button only when everything is valid
	public final boolean validateInputs() {

    	// Runs after every edit and clears the rate-limit borders first, so an input corrected
    	// into range loses its red border on the next call.
    	Drawable originBackground = ContextCompat.getDrawable(context, R.drawable.border_edit_text);
    	Drawable originError = ContextCompat.getDrawable(context, R.drawable.border_edit_text_error);
    	receiveInput.setBackground(originBackground);
    	transmitInput.setBackground(originBackground);

        boolean isRateValid = true;
        try {
            // A limit is checked only while its checkbox is ticked, so an unticked direction may
            // hold any text.
            if (receiveCheckBox.isChecked()) {
                String rxInputStr = receiveInput.getEditableText().toString().trim();
                // The value is parsed as a float and must lie from 1 to 1000. For example, "0" and
                // "1001" fail while "1000" and "1.5" pass. Text that is not a number throws inside
                // parseFloat, so the catch marks the result invalid before this input's border is
                // set.
                if(rxInputStr.isEmpty() || Float.parseFloat(rxInputStr) < 1 || Float.parseFloat(rxInputStr) > 1000) {
                	receiveInput.setBackground(originError);
                	isRateValid = false;
                }
            }
            if (transmitCheckBox.isChecked()) {
            	String txInputStr = transmitInput.getEditableText().toString().trim();
            	 if(txInputStr.isEmpty() || Float.parseFloat(txInputStr) < 1 || Float.parseFloat(txInputStr) > 1000) {
                 	transmitInput.setBackground(originError);
                 	isRateValid = false;
                 }
            }

        } catch (Exception e) {
        	// Any parse failure in either rate input fails the whole rate check.
        	isRateValid = false;
        }
        boolean isLifeGuardValid = true;
        // Lifeguard inputs are only reset and checked once the rate limits are valid
        if(isRateValid) {
            originBackground = ContextCompat.getDrawable(context, R.drawable.border_edit_text);
            originError = ContextCompat.getDrawable(context, R.drawable.border_edit_text_error);
            specifiedIpInput.setBackground(ContextCompat.getDrawable(context, R.drawable.border_edit_text));
            pingIntervalInput.setBackground(originBackground);
            pingMaxInput.setBackground(originBackground);
            powerRecoveryInput.setBackground(originBackground);
            pdBootUpInput.setBackground(originBackground);
    		// The advanced inputs are checked only while lifeguard is switched on, so a disabled
    		// lifeguard never blocks saving.
    		if(lifeguardSwitch.isChecked()) {
    			try {
    				String specifiedIpInputStr = specifiedIpInput.getEditableText().toString().trim();
    				String pingIntervalInputStr = pingIntervalInput.getEditableText().toString().trim();
    				String pingMaxInputStr = pingMaxInput.getEditableText().toString().trim();
    				String powerRecoveryInputStr = powerRecoveryInput.getEditableText().toString().trim();
    				String pdBootUpInputStr = pdBootUpInput.getEditableText().toString().trim();
    				if(!specifiedIpInputStr.isEmpty() && !IP_PATTERN.matcher(specifiedIpInputStr).matches()) {
    					specifiedIpInput.setBackground(ContextCompat.getDrawable(context, R.drawable.border_edit_text_error));
    					isLifeGuardValid = false;
    				}
    				// Each number must be present and within its range, so an empty interval,
    				// count, recovery time or boot-up time blocks saving whenever lifeguard is on.
    				if(pingIntervalInputStr.isEmpty() || Float.parseFloat(pingIntervalInputStr) < 1 || Float.parseFloat(pingIntervalInputStr) > 3600) {
    					pingIntervalInput.setBackground(originError);
    					isLifeGuardValid = false;
    				}
    				if(pingMaxInputStr.isEmpty() || Float.parseFloat(pingMaxInputStr) < 1 || Float.parseFloat(pingMaxInputStr) > 255) {
    					pingMaxInput.setBackground(originError);
    					isLifeGuardValid = false;
    				}
    				if(powerRecoveryInputStr.isEmpty() || Float.parseFloat(powerRecoveryInputStr) < 1 || Float.parseFloat(powerRecoveryInputStr) > 600) {
    					powerRecoveryInput.setBackground(originError);
    					isLifeGuardValid = false;
    				}
    				// Boot-up time has the highest floor; for example, "30" fails while "50"
    				// passes.
    				if(pdBootUpInputStr.isEmpty() || Float.parseFloat(pdBootUpInputStr) < 50 || Float.parseFloat(pdBootUpInputStr) > 1200) {
    					pdBootUpInput.setBackground(originError);
    					isLifeGuardValid = false;
    				}
    			} catch (Exception e) {
    				isLifeGuardValid = false;
    			}
        	}
        }

        // INVISIBLE keeps the button's layout space while hiding it, and an invisible view
        // receives no taps, so save cannot fire while any input is invalid.
        if(isRateValid && isLifeGuardValid) {
        	saveButton.setVisibility(View.VISIBLE);
        } else {
        	saveButton.setVisibility(View.INVISIBLE);
        }
        return isRateValid && isLifeGuardValid;
    }

    /**
     * Opens a single-choice list of the supported speeds and writes the chosen key into portConfig
     * and its label into speedText.
     */
    private void showSpeedOptions() {
        String[] speedArray = speedLabels.toArray(new String[0]);
        // Filling sets only speedText, not speed_duplex. So until a pick, indexOf finds no match,
        // gives -1, and any choice counts as a change.
        int currentIndex = speedKeys.indexOf(portConfig.speed_duplex);

        AlertDialog.Builder pickeDialog = new AlertDialog.Builder(context);
        pickeDialog.setInverseBackgroundForced(false);
        View pickOneLayout = LayoutInflater.from(context).inflate(R.layout.pick_one_with_one_header, null);
        ((TextView) pickOneLayout.findViewById(R.id.tv_title)).setText(R.string.Speed);
        pickeDialog.setView(pickOneLayout);

        // This local dialog shadows the field, so dismiss() in the click handler closes only the
        // picker.
        final AlertDialog dialog = pickeDialog.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // The lookup happens after show(), once the picker's custom view has been installed.
        ListView listView = dialog.findViewById(R.id.listview);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_one_item, speedArray);
        listView.setAdapter(adapter);
        listView.setItemChecked(currentIndex, true);
        listView.setOnItemClickListener((adapterView, view, position, l) -> {
            // Choosing the entry that is already current only closes the picker, without raising
            // speedChanged.
            if(position != currentIndex) {
                portConfig.speed_duplex = speedKeys.get(position);
                speedText.setText(speedArray[position]);
                speedChanged = true;
                validateInputs();
            }
            dialog.dismiss();
        });

    }

    /**
     * Opens the VLAN list with the current VLAN checked and writes a new choice into portConfig's
     * VLAN pvid and into vlanText.
     */
    private void showVlanOptions() {
        String[] vlanArray = vlanOptions.toArray(new String[0]);
        // The start is the last pick if there was one, otherwise the first port's pvid. When the
        // ports differ it is -1, which matches no entry, so nothing starts checked.
        int currentIndex = -1, pvId = vlanChanged ? portConfig.getVlan().pvid : (vlanDotIcon.getVisibility() == View.VISIBLE ? -1 : this.ports.get(0).getPvId());
        Iterator<String> iterator = vlanOptions.iterator();
        // Find the entry of the current VLAN
        String firstString = pvId + " (";
        // Named entries match by the "id (" prefix, and the space stops 5 from matching "50 (x)".
        // Unnamed entries match by exact text. For example, pvId 10 in ["5", "10 (Office)"] gives
        // index 1.
        while (iterator.hasNext()) {
            String current = iterator.next();
            if(current.startsWith(firstString)) {
                currentIndex = vlanOptions.indexOf(current);
                pvId = Integer.parseInt(current.split(" ")[0]);
                break;
            } else if(vlanOptions.contains(String.valueOf(pvId))) {
                currentIndex = vlanOptions.indexOf(String.valueOf(pvId));
                break;
            }
        }

        AlertDialog.Builder pickeDialog = new AlertDialog.Builder(context);
        pickeDialog.setInverseBackgroundForced(false);
        View pickOneLayout = LayoutInflater.from(context).inflate(R.layout.pick_one_with_one_header, null);
        ((TextView) pickOneLayout.findViewById(R.id.tv_title)).setText(R.string.VLAN);
        pickeDialog.setView(pickOneLayout);

        final AlertDialog dialog = pickeDialog.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        ListView listView = dialog.findViewById(R.id.listview);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_one_item, vlanArray);
        listView.setAdapter(adapter);
        listView.setItemChecked(currentIndex, true);
        // The lambda needs an effectively final copy, because pvId is reassigned inside the search
        // loop.
        int finalPvId = pvId;
        listView.setOnItemClickListener((adapterView, view, position, l) -> {
            String selectedVlan = vlanArray[position];
            int selectedPvId = Integer.parseInt(selectedVlan.split(" ")[0]);
            // Changes are detected by comparing VLAN ids, not list positions, so choosing the
            // current VLAN again raises no flag.
            if(selectedPvId != finalPvId) {
                portConfig.getVlan().pvid = selectedPvId;
                vlanText.setText(selectedVlan);
                vlanChanged = true;
                validateInputs();
            }
            dialog.dismiss();
        });

    }

    /**
     * Opens the QoS list built from two resource arrays, which must have the same length and
     * order, because one position indexes both.
     */
    private void showQosOptions() {
        int[] qosOptionVal = context.getResources().getIntArray(R.array.qos_options_val);
        String[] qosOptionStr = context.getResources().getStringArray(R.array.qos_options_str);
        int currentIndex = -1;
        // There is no break, so with duplicate values the last match wins. The index stays -1 when
        // configQos is null or no value matches, and then any pick counts as a change.
        for(int i = 0; i < qosOptionVal.length; i++) {
            if(portConfig.configQos != null && Integer.valueOf(qosOptionVal[i]).equals(portConfig.configQos.value))
                currentIndex = i;
        }
        // currentIndex is reassigned in the loop, so this copy is what the click lambda can
        // capture.
        int selectedIndex = currentIndex;

        AlertDialog.Builder pickeDialog = new AlertDialog.Builder(context);
        pickeDialog.setInverseBackgroundForced(false);
        View pickOneLayout = LayoutInflater.from(context).inflate(R.layout.pick_one_with_one_header, null);
        ((TextView) pickOneLayout.findViewById(R.id.tv_title)).setText(R.string.qos);
        pickeDialog.setView(pickOneLayout);

        final AlertDialog dialog = pickeDialog.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        ListView listView = dialog.findViewById(R.id.listview);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_one_item, qosOptionStr);
        listView.setAdapter(adapter);
        listView.setItemChecked(selectedIndex, true);
        listView.setOnItemClickListener((adapterView, view, position, l) -> {
            if(position != selectedIndex) {
                // The chosen value is written through getQos, which is the object the trust
                // checkbox also writes.
                portConfig.getQos().value = qosOptionVal[position];
                qosText.setText(qosOptionStr[position]);
                rateChanged = true;
                validateInputs();
            }
            dialog.dismiss();
        });
    }

    /**
     * Opens a two-entry list whose order must match the mapping below: position 0 is "auto" and
     * position 1 is "force_ping".
     */
    private void showDetectionModeOptions() {
        String[] optionsArray = new String[]{context.getString(R.string.Auto),
        		context.getString(R.string.Force_Ping)};

        AlertDialog.Builder pickeDialog = new AlertDialog.Builder(context);
        pickeDialog.setInverseBackgroundForced(false);
        View pickOneLayout = LayoutInflater.from(context).inflate(R.layout.pick_one_with_one_header, null);
        ((TextView) pickOneLayout.findViewById(R.id.tv_title)).setText(R.string.Detection_Mode);
        pickeDialog.setView(pickOneLayout);

        final AlertDialog dialog = pickeDialog.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        ListView listView = dialog.findViewById(R.id.listview);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_one_item, optionsArray);
        listView.setAdapter(adapter);
        // Auto is always shown checked on open. Every choice writes its mode ("auto" or
        // "force_ping").
        listView.setItemChecked(0, true);
        listView.setOnItemClickListener((adapterView, view, position, l) -> {
            // Every click writes the mode and raises lifeguardChanged, even when the choice
            // matches the current mode.
            portConfig.getPortLifeGuard().mode = position == 0 ? "auto" : "force_ping";
            detectionModeText.setText(optionsArray[position]);
            lifeguardChanged = true;
            validateInputs();
            dialog.dismiss();
        });
    }

    /**
     * Builds a new info sheet on each call, with the same style, window setup and animation as the
     * edit sheet, and shows it over that sheet.
     */
    private void showLifeguardInfoDialog() {
        Dialog lifeguardInfoDialog = new Dialog(context, R.style.BottomDialog);
        lifeguardInfoDialog.setContentView(R.layout.dialog_lifeguard_info);
        lifeguardInfoDialog.setCancelable(true);
        lifeguardInfoDialog.setCanceledOnTouchOutside(true);
        // Returning true for every key stops all key events here. Back acts only on release, so
        // one press dismisses the sheet once.
        lifeguardInfoDialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
    		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
    			lifeguardInfoDialog.dismiss();
    		}
    		return true;
    	});

        ConstraintLayout emptyLayout = lifeguardInfoDialog.findViewById(R.id.cl_empty);
        TextView close = lifeguardInfoDialog.findViewById(R.id.tv_close);
        TextView done = lifeguardInfoDialog.findViewById(R.id.tv_done);
        emptyLayout.setOnClickListener(v -> {
            // nothing to do
        });
        // Close and done both just dismiss the info sheet; neither changes anything in portConfig.
        close.setOnClickListener(v -> {
            lifeguardInfoDialog.dismiss();
        });
        done.setOnClickListener(v -> {
            lifeguardInfoDialog.dismiss();
        });

        try {
            Window dialogWindow = lifeguardInfoDialog.getWindow();
            if (dialogWindow == null) {
                throw new NullPointerException();
            }

            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.getAttributes().windowAnimations = R.style.Animation_bottom_top;
        }catch (Exception e){
            e.printStackTrace();
        }

        lifeguardInfoDialog.show();
    }

    /**
     * Implemented by the caller to apply the edits; it is called once per save tap, before the
     * sheet is dismissed.
     */
    public interface PortEditListener {
        /**
         * values holds the edited ports' ids in the dialog's port order, and portConfig is the
         * dialog's shared instance, not a fresh object.
         */
        void onSave(List<String> values, NetworkDeviceSwitch.PortConfig portConfig);
    }
}
