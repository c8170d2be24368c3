/*
 * Shows and edits a device's radio settings for the 2.4G and 5G bands, plus a 6G band shown only
 * when support6g is set. onCreate reads IDs, flags and serialized radio lists from the launching
 * intent and loads country and channel-group JSON from the app assets. From these it builds a
 * DeviceRadioSettingHandler, whose getters supply every label, menu and flag used afterwards.
 * bindRadioSettings copies handler values into the views. applyRadioEnablement then derives alpha,
 * enabled state and icon visibility from the override, radio-on, read-only and mesh flags. Row
 * clicks open a picker filled from the handler. onStop cancels a running asyncTask and clears
 * uiHandler when the activity finishes.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.FragmentHostActivity;
import app.dashboard.CallbackDispatcher;
import app.dashboard.CheckedChangeListener;
import app.dashboard.ClickDispatcher;
import app.dashboard.DispatchClickListener;
import app.dashboard.FocusChangeDispatcher;
import app.dashboard.devicedetail.ClientLimit24Watcher;
import app.dashboard.devicedetail.ClientLimit5Watcher;
import app.dashboard.devicedetail.MultiItemClickListener;
import app.dashboard.devicedetail.RadioChannelSelectListener;
import app.dashboard.devicedetail.RadioCheckListener;
import app.dashboard.devicedetail.RadioClientLimitWatcher;
import app.dashboard.devicedetail.RadioSettingCheckListener;
import app.dashboard.devicedetail.RadioSettingItemListener;
import app.dashboard.devicedetail.RadioSettingValueListener;
import app.dashboard.devicedetail.RadioWidthSelectListener;
import app.dashboard.devicedetail.SwitchCheckListener;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.pelvato.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.lorsara.util.pelvato.model.NetworkDeviceAp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import my.data.CountryRadioSetting;
import my.util.DeviceRadioSettingHandler;
import my.util.EzmAsyncTask;
import my.util.EzmTimezone;
import my.util.EzmUtils;
import my.view.CustomEditText;

/**
 * The activity is its own View.OnClickListener, so the row labels and icons of all three bands
 * share one onClick switch. Switches, check boxes, the back and save controls and the text fields
 * get separate listener objects, each constructed with this activity.
 */
public class DashboardDeviceDetailActivity_RadioSetting extends FragmentHostActivity implements View.OnClickListener {
    /**
     * Static, so one handler is shared by every instance of this activity, and onStop's
     * removeCallbacksAndMessages(null) clears pending work queued on it from any of them.
     */
    public static final Handler uiHandler = new Handler();

    public String orgId;
    public String hvId;
    public String networkId;
    public String deviceId;
    /**
     * Defaults to true, so a launch without extras, or without the isReadOnly key, shows the
     * screen with all editing disabled.
     */
    public boolean readOnly = true;

    public String model;
    /**
     * Passed to the handler through the local copy _indoor in onCreate; the default true holds
     * when the extra is absent.
     */
    public boolean indoor = true;
    /**
     * Only consulted in applyRadioEnablement, where it lets the per-band mesh flags grey out the
     * channel rows.
     */
    public boolean meshEnabled = true;
    /**
     * Controls only whether radio6Layout is shown. The 6G views are still looked up, bound and
     * enabled as for the other bands.
     */
    public boolean support6g = false;
    public DeviceRadioSettingHandler radioHandler;
    /**
     * Nothing here assigns it. onStop checks it for null and cancels it only when it is neither
     * finished nor canceled.
     */
    public EzmAsyncTask asyncTask = null;

    /**
     * Per-band groups of row views that applyRadioEnablement dims and enables together; they are
     * filled in onCreate.
     */
    public View[] radio24Views;
    public View[] radio5Views;
    public View[] radio6Views;

    public ConstraintLayout backLayout;
    public ConstraintLayout loadingLayout;
    public TextView saveButton;

    public ScrollView scrollView;
    public LinearLayout contentLayout;
    public SwitchCompat radio24Switch;
    public AppCompatCheckBox override24CheckBox;

    public TextView channel24Text;
    public ImageView channel24Icon;
    public TextView power24Text;
    public ImageView power24Icon;
    public TextView bitrate24Text;
    public ImageView bitrate24Icon;
    public CustomEditText clientLimit24Edit;
    public TextView limitHint24Text;
    public TextView channelWidth24Text;
    public ImageView channelWidth24Icon;
    public TextView disallow24Text;
    public ImageView disallow24Icon;

    public SwitchCompat radio5Switch;
    public AppCompatCheckBox override5CheckBox;
    public TextView channel5Text;
    public ImageView channel5Icon;
    public TextView power5Text;
    public ImageView power5Icon;
    public TextView bitrate5Text;
    public ImageView bitrate5Icon;
    public CustomEditText clientLimit5Edit;
    public TextView limitHint5Text;
    public TextView channelWidth5Text;
    public ImageView channelWidth5Icon;
    public TextView disallow5Text;
    public ImageView disallow5Icon;

    // 6g
    public LinearLayout radio6Layout;
    public SwitchCompat radio6Switch;
    public AppCompatCheckBox override6CheckBox;
    public TextView channel6Text;
    public ImageView channel6Icon;
    public TextView power6Text;
    public ImageView power6Icon;
    public TextView bitrate6Text;
    public ImageView bitrate6Icon;
    public CustomEditText clientLimit6Edit;
    public TextView limitHint6Text;
    public TextView channelWidth6Text;
    public ImageView channelWidth6Icon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_device_detail_radio_setting);

        applyStatusBarPadding(findViewById(R.id.toolbar), true);

        backLayout = findViewById(R.id.cl_back);
        loadingLayout = findViewById(R.id.cl_loading);
        saveButton = findViewById(R.id.tv_save);

        scrollView = findViewById(R.id.sv);
        contentLayout = findViewById(R.id.ll_content);

        radio24Switch = findViewById(R.id.sw_24);
        override24CheckBox = findViewById(R.id.cb_override24);
        channel24Text = findViewById(R.id.tv_channel24);
        channel24Icon = findViewById(R.id.iv_channel24);
        power24Text = findViewById(R.id.tv_power24);
        power24Icon = findViewById(R.id.iv_power24);
        bitrate24Text = findViewById(R.id.tv_bitrate24);
        bitrate24Icon = findViewById(R.id.iv_bitrate24);
        clientLimit24Edit = findViewById(R.id.et_limit_24);
        limitHint24Text = findViewById(R.id.tv_limit_hint_24);
        channelWidth24Text = findViewById(R.id.tv_channel_width24);
        channelWidth24Icon = findViewById(R.id.iv_channel_width24);
        disallow24Text = findViewById(R.id.tv_disallow24);
        disallow24Icon = findViewById(R.id.iv_disallow24);
        // The switch, override box and range hint are left out of the group, so band-wide dimming
        // never touches them.
        radio24Views = new View[]{
                channel24Text, channel24Icon, power24Text, power24Icon, bitrate24Text, bitrate24Icon,
                clientLimit24Edit,
                channelWidth24Text, channelWidth24Icon, disallow24Text, disallow24Icon
        };

        radio5Switch = findViewById(R.id.sw_5);
        override5CheckBox = findViewById(R.id.cb_override5);
        channel5Text = findViewById(R.id.tv_channel5);
        channel5Icon = findViewById(R.id.iv_channel5);
        power5Text = findViewById(R.id.tv_power5);
        power5Icon = findViewById(R.id.iv_power5);
        bitrate5Text = findViewById(R.id.tv_bitrate5);
        bitrate5Icon = findViewById(R.id.iv_bitrate5);
        clientLimit5Edit = findViewById(R.id.et_limit_5);
        limitHint5Text = findViewById(R.id.tv_limit_hint_5);
        channelWidth5Text = findViewById(R.id.tv_channel_width5);
        channelWidth5Icon = findViewById(R.id.iv_channel_width5);
        disallow5Text = findViewById(R.id.tv_disallow5);
        disallow5Icon = findViewById(R.id.iv_disallow5);
        radio5Views = new View[]{
                channel5Text, channel5Icon, power5Text, power5Icon, bitrate5Text, bitrate5Icon,
                clientLimit5Edit,
                channelWidth5Text, channelWidth5Icon, disallow5Text, disallow5Icon
        };

        // 6g
        radio6Layout = findViewById(R.id.layout6g);
        radio6Switch = findViewById(R.id.sw_6);
        override6CheckBox = findViewById(R.id.cb_override6);
        channel6Text = findViewById(R.id.tv_channel6);
        channel6Icon = findViewById(R.id.iv_channel6);
        power6Text = findViewById(R.id.tv_power6);
        power6Icon = findViewById(R.id.iv_power6);
        bitrate6Text = findViewById(R.id.tv_bitrate6);
        bitrate6Icon = findViewById(R.id.iv_bitrate6);
        clientLimit6Edit = findViewById(R.id.et_limit_6);
        limitHint6Text = findViewById(R.id.tv_limit_hint_6);
        channelWidth6Text = findViewById(R.id.tv_channel_width6);
        channelWidth6Icon = findViewById(R.id.iv_channel_width6);
        // The 6G group has no disallow row, so it holds nine views against eleven for the 2.4G and
        // 5G groups.
        radio6Views = new View[]{
                channel6Text, channel6Icon, power6Text, power6Icon, bitrate6Text, bitrate6Icon,
                clientLimit6Edit,
                channelWidth6Text, channelWidth6Icon
        };

        backLayout.setOnClickListener(new DispatchClickListener(this, 17));
        saveButton.setOnClickListener(new ClickDispatcher(this, 11));

        // All six band toggles get listener objects built with this activity and an integer
        // argument. The 5G pair uses different listener classes from the 2.4G and 6G pairs.
        radio24Switch.setOnCheckedChangeListener(new RadioCheckListener(this, 0));
        override24CheckBox.setOnCheckedChangeListener(new RadioSettingCheckListener(this, 0));

        radio5Switch.setOnCheckedChangeListener(new SwitchCheckListener(this, 0));
        override5CheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));

        radio6Switch.setOnCheckedChangeListener(new RadioCheckListener(this, 1));
        override6CheckBox.setOnCheckedChangeListener(new RadioSettingCheckListener(this, 1));

        // The text and icon of each row both route to onClick, which handles them in one case. The
        // 6G band has no disallow row to register.
        channel24Text.setOnClickListener(this);
        channel24Icon.setOnClickListener(this);
        channel5Text.setOnClickListener(this);
        channel5Icon.setOnClickListener(this);
        channel6Text.setOnClickListener(this);
        channel6Icon.setOnClickListener(this);
        power24Text.setOnClickListener(this);
        power24Icon.setOnClickListener(this);
        power5Text.setOnClickListener(this);
        power5Icon.setOnClickListener(this);
        power6Text.setOnClickListener(this);
        power6Icon.setOnClickListener(this);
        bitrate24Text.setOnClickListener(this);
        bitrate24Icon.setOnClickListener(this);
        bitrate5Text.setOnClickListener(this);
        bitrate5Icon.setOnClickListener(this);
        bitrate6Text.setOnClickListener(this);
        bitrate6Icon.setOnClickListener(this);
        channelWidth24Text.setOnClickListener(this);
        channelWidth24Icon.setOnClickListener(this);
        channelWidth5Text.setOnClickListener(this);
        channelWidth5Icon.setOnClickListener(this);
        channelWidth6Text.setOnClickListener(this);
        channelWidth6Icon.setOnClickListener(this);
        disallow24Text.setOnClickListener(this);
        disallow24Icon.setOnClickListener(this);
        disallow5Text.setOnClickListener(this);
        disallow5Icon.setOnClickListener(this);

        // The watchers are attached before bindRadioSettings runs, so its setText and clear calls
        // on these fields also reach them.
        clientLimit24Edit.addTextChangedListener(new ClientLimit24Watcher(this));
        clientLimit5Edit.addTextChangedListener(new ClientLimit5Watcher(this));
        clientLimit6Edit.addTextChangedListener(new RadioClientLimitWatcher(this));

        // A single FocusChangeDispatcher instance serves all three client-limit fields.
        FocusChangeDispatcher focusListener = new FocusChangeDispatcher(this, 2);
        clientLimit24Edit.setOnFocusChangeListener(focusListener);
        clientLimit5Edit.setOnFocusChangeListener(focusListener);
        clientLimit6Edit.setOnFocusChangeListener(focusListener);

        // Each band starts with a fresh info object carrying its type string, so the handler
        // always gets an object for every band, even when the extras omit that band.
        NetworkDeviceAp.NetworkDeviceRadioInfo network24 = new NetworkDeviceAp.NetworkDeviceRadioInfo("2_4G");
        NetworkDeviceAp.NetworkDeviceRadioInfo network5 = new NetworkDeviceAp.NetworkDeviceRadioInfo("5G");
        NetworkDeviceAp.NetworkDeviceRadioInfo network6 = new NetworkDeviceAp.NetworkDeviceRadioInfo("6G");
        NetworkDeviceAp.DeviceRadioInfo device24 = new NetworkDeviceAp.DeviceRadioInfo("2_4G");
        NetworkDeviceAp.DeviceRadioInfo device5 = new NetworkDeviceAp.DeviceRadioInfo("5G");
        NetworkDeviceAp.DeviceRadioInfo device6 = new NetworkDeviceAp.DeviceRadioInfo("6G");
        ArrayList<String> dfsSupportList = null;

        // Without extras every field keeps its default, including a null orgId, hvId and networkId
        // for the country lookup below.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orgId = EzmUtils.getOrgIDSelected();
            hvId = bundle.getString("hvId", "");
            networkId = bundle.getString("networkId", "");
            deviceId = bundle.getString("deviceId", "");
            readOnly = bundle.getBoolean("isReadOnly", true);

            model = bundle.getString("model", "");
            indoor = bundle.getBoolean("is_indoor", true);
            meshEnabled = bundle.getBoolean("is_mesh_enable", true);

            support6g = bundle.getBoolean("support6g", false);
            dfsSupportList = bundle.getStringArrayList("dfsSupportList");

            // Each element is cast to DeviceRadioInfo, so an element of another class throws
            // ClassCastException. A null type throws NullPointerException in the string switch.
            // Unknown types are skipped, and for a repeated type the last element wins.
            Object object = bundle.getSerializable("device_radios");
            if (object instanceof List) {
                for (Object o : (List<?>) object) {
                    NetworkDeviceAp.DeviceRadioInfo radioInfo = (NetworkDeviceAp.DeviceRadioInfo) o;
                    switch (radioInfo.type) {
                        case "5G":
                            device5 = radioInfo;
                            break;
                        case "6G":
                            device6 = radioInfo;
                            break;
                        case "2_4G":
                            device24 = radioInfo;
                            break;
                    }
                }
            }

            // Same matching as for device_radios, applied to the network-level radio list.
            object = bundle.getSerializable("network_radios");
            if (object instanceof List) {
                for (Object o : (List<?>) object) {
                    NetworkDeviceAp.NetworkDeviceRadioInfo radioInfo = (NetworkDeviceAp.NetworkDeviceRadioInfo) o;
                    switch (radioInfo.type) {
                        case "5G":
                            network5 = radioInfo;
                            break;
                        case "6G":
                            network6 = radioInfo;
                            break;
                        case "2_4G":
                            network24 = radioInfo;
                            break;
                    }
                }
            }
        }

        // bindRadioSettings later recomputes each switch's enabled state with !readOnly, so in
        // read-only mode the switches stay disabled there too.
        if (readOnly) {
            radio24Switch.setEnabled(false);
            override24CheckBox.setEnabled(false);
            radio5Switch.setEnabled(false);
            override5CheckBox.setEnabled(false);
            radio6Switch.setEnabled(false);
            override6CheckBox.setEnabled(false);
        }

        // GONE also removes the 6G block from the layout, so no blank space is left when the
        // device lacks that band.
        radio6Layout.setVisibility(support6g ? View.VISIBLE : View.GONE);

        String _model = model;
        boolean _indoor = indoor;

        // country
        CountryRadioSetting countryRadioSetting = null;
        // countryRadioSetting stays null when no country abbreviation matches or when parsing
        // throws JsonSyntaxException. In either case the handler is built with a null country setting.
        String json = readAssetText("countryInfo.json");

        // Gson needs this Type to build a List of CountryRadioSetting rather than a list of
        // generic maps.
        Type countryListType = new CountryRadioSettingListTypeToken(this).getType();
        // Only JsonSyntaxException is caught here. Any other exception from the lookup chain or the Gson parse
        // escapes onCreate.
        try {
            // The country comes from the selected organization's network identified by hvId and
            // networkId. It is then mapped to the abbreviation used in countryInfo.json.
            String country = EzmUtils.getOrgIDInfo(orgId).getNetwork(hvId, networkId).getCountry();
            String abbreviation = EzmTimezone.getAbbreviationByCountry(getBaseContext(), country);

            List<CountryRadioSetting> one = new Gson().fromJson(json, countryListType);
            // Matching stops at the first entry whose abbreviation equals the looked-up one, so
            // later duplicates in the asset are never used.
            for (CountryRadioSetting setting : one) {
                if (setting.getAbbreviation().equals(abbreviation)) {
                    // dfsSupportList is null when there are no extras or no dfsSupportList key,
                    // and it is passed to init unchanged.
                    countryRadioSetting = setting.init(dfsSupportList);
                    break;
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        // These four parses sit outside the try block, so a malformed or non-object channel-group
        // asset throws out of onCreate.
        JsonObject channelGroupObj = channelGroupJson(false);
        JsonObject htChannelGroupObj = htChannelGroupJson(false);
        JsonObject channelGroupObj6g = channelGroupJson(true);
        JsonObject htChannelGroupObj6g = htChannelGroupJson(true);

        // Arguments go band by band: the three network infos, the three device infos, the country
        // setting, then the 2.4G/5G and 6G channel-group objects.
        radioHandler = new DeviceRadioSettingHandler(
                DashboardDeviceDetailActivity_RadioSetting.this,
                _model, _indoor,
                network24, network5, network6,
                device24, device5, device6,
                countryRadioSetting, channelGroupObj, htChannelGroupObj,
                channelGroupObj6g, htChannelGroupObj6g
        );

        // Client limit
        if (bundle != null) {
            // These limits are applied after the handler exists and before bindRadioSettings and
            // the range hints read from it, so both see them.
            if (bundle.get("max_client_limit") != null) {
                radioHandler.setClientLimit((NetworkDeviceAp.RadioItem) bundle.get("max_client_limit"));
            }
            if (bundle.get("max_tx_power_limit") != null) {
                radioHandler.setTxPowerLimit((NetworkDeviceAp.RadioItem) bundle.get("max_tx_power_limit"));
            }
        }
        // Values are bound first, and enablement is applied afterwards so its alpha and enabled
        // changes come last.
        bindRadioSettings();
        applyRadioEnablement();
        // max client limit
        String msgRange24 = String.format(getString(R.string.range_limitation), 1, radioHandler.getMaxClientLimit24());
        limitHint24Text.setText(msgRange24);
        String msgRange5 = String.format(getString(R.string.range_limitation), 1, radioHandler.getMaxClientLimit5());
        limitHint5Text.setText(msgRange5);
        String msgRange6 = String.format(getString(R.string.range_limitation), 1, radioHandler.getMaxClientLimit6());
        limitHint6Text.setText(msgRange6);
        // bindRadioSettings clears a field whose client limit is not overridden, and an empty
        // EditText shows its hint. The network-level value therefore appears in grey there.
        clientLimit24Edit.setHint(radioHandler.getClientLimit24NetworkDisplayValue());
        clientLimit5Edit.setHint(radioHandler.getClientLimit5NetworkDisplayValue());

        clientLimit6Edit.setHint(radioHandler.getClientLimit6NetworkDisplayValue());
    }

    // Serializes the radio info; in network-device mode the green mode and PSC fields are left out
    public final JsonObject toRadioJson(boolean netDevMode, NetworkDeviceAp.DeviceRadioInfo _data) {
        // serializeNulls keeps null fields, so a field left null appears as "key": null here but
        // is absent in the other branch.
        if (netDevMode) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeNulls();
            gsonBuilder.setPrettyPrinting();
            Gson gson = gsonBuilder.create();
            // toJsonTree returns a JsonElement; getAsJsonObject assumes _data serializes to an
            // object, which lets keys be removed before returning.
            JsonObject jsonObject = gson.toJsonTree(_data).getAsJsonObject();
            jsonObject.remove("is_green_mode");
            jsonObject.remove("is_psc_channel_enable");
            return jsonObject;
        } else {
            // A default Gson omits null fields entirely.
            return new Gson().toJsonTree(_data).getAsJsonObject();
        }
    }

    /**
     * Reads a whole asset into one string. readLine strips line breaks, so a file holding "a",
     * newline, "b" comes back as "ab". That suits the JSON parsed from it but not text where line
     * breaks matter.
     */
    public final String readAssetText(String fileNamee) {
        AssetManager assetManager = getAssets();
        StringBuilder stringBuilder = new StringBuilder();
        // read asset file to string
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(assetManager.open(fileNamee)));
            // Starting from "" lets the loop append before each read. The first pass adds nothing,
            // and the loop exits as soon as readLine returns null, so null is never appended.
            String line = "";
            while (line != null) {
                stringBuilder.append(line);
                line = bufferedReader.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // After an IOException this returns whatever was read before the failure, possibly
        // nothing. The error is only printed.
        return stringBuilder.toString();
    }

    public final JsonObject channelGroupJson(boolean is6g) {
        // The 6G variant reads its own asset. getAsJsonObject throws IllegalStateException if the
        // top-level JSON value is not an object.
        String json = readAssetText(is6g ? "channelGroup6G.json" : "channelGroup.json");
        return JsonParser.parseString(json).getAsJsonObject();
    }

    public final JsonObject htChannelGroupJson(boolean is6g) {
        String json = readAssetText(is6g ? "htChannelGroup6G.json" : "htChannelGroup.json");
        return JsonParser.parseString(json).getAsJsonObject();
    }

    /**
     * Copies the handler's current values into the three band blocks: override box, switch, labels
     * and client-limit field. It sets text only, and applyRadioEnablement handles dimming.
     */
    @SuppressLint("SetTextI18n")
    public final void bindRadioSettings() {
        // 2.4G
        override24CheckBox.setChecked(radioHandler.isOverrideRadio24());
        // The switch can only be toggled while its band's override box is checked and the screen
        // is editable. Example: override off, not read-only, gives a disabled switch.
        radio24Switch.setEnabled(override24CheckBox.isChecked() && !readOnly);
        radio24Switch.setChecked(radioHandler.isRadio24Enabled());
        channel24Text.setText(radioHandler.getChannel24());
        power24Text.setText(radioHandler.getTxPower24());
        bitrate24Text.setText(radioHandler.getBitrate24());
        // The field shows a number only when the handler reports a client-limit override.
        // Otherwise it is emptied so the network hint from onCreate shows through.
        if (radioHandler.isClientLimit24Override()) {
            clientLimit24Edit.setText(String.valueOf(radioHandler.getClientLimit24Value()));
        } else {
            clientLimit24Edit.getEditableText().clear();
        }
        channelWidth24Text.setText(radioHandler.getChannelWidth24());
        disallow24Text.setText(radioHandler.getDisallow11ABG24());

        // 5G
        override5CheckBox.setChecked(radioHandler.isOverrideRadio5());
        radio5Switch.setEnabled(override5CheckBox.isChecked() && !readOnly);
        radio5Switch.setChecked(radioHandler.isRadio5Enabled());
        power5Text.setText(radioHandler.getTxPower5());
        bitrate5Text.setText(radioHandler.getBitrate5());
        if (radioHandler.isClientLimit5Override()) {
            clientLimit5Edit.setText(String.valueOf(radioHandler.getClientLimit5Value()));
        } else {
            clientLimit5Edit.getEditableText().clear();
        }
        channelWidth5Text.setText(radioHandler.getChannelWidth5());
        disallow5Text.setText(radioHandler.getDisallow11ABG5());
        // The 5G channel label depends on the channel width just written, so channelWidth5Text
        // must be set before this line.
        channel5Text.setText(radioHandler.getChannel5(channelWidth5Text.getText().toString()));

        // 6G
        override6CheckBox.setChecked(radioHandler.isOverrideRadio6());
        radio6Switch.setEnabled(override6CheckBox.isChecked() && !readOnly);
        radio6Switch.setChecked(radioHandler.isRadio6Enabled());
        power6Text.setText(radioHandler.getTxPower6());
        bitrate6Text.setText(radioHandler.getBitrate6());
        if (radioHandler.isClientLimit6Override()) {
            clientLimit6Edit.setText(String.valueOf(radioHandler.getClientLimit6Value()));
        } else {
            clientLimit6Edit.getEditableText().clear();
        }
        channelWidth6Text.setText(radioHandler.getChannelWidth6());
        // Same ordering rule as 5G: the 6G width label is set first and its text picks the channel
        // string.
        channel6Text.setText(radioHandler.getChannel6(channelWidth6Text.getText().toString()));
    }

    /**
     * Sets alpha and enabled state per band from the handler, then greys the channel rows of bands
     * in mesh mode, then shows or hides the row icons. It reads only handler state and readOnly,
     * so it can be re-run after any change.
     */
    public final void applyRadioEnablement() {
        boolean enable = radioHandler.isRadio24Enabled() && !readOnly;
        // 2.4G
        float alpha = enable || readOnly ? 1f : 0.5f;
        for (View v:
                radio24Views) {
            v.setAlpha(alpha);
            // Editing needs both the band override and the radio being on. readOnly already forces
            // enable to false.
            v.setEnabled(radioHandler.isOverrideRadio24() && enable);
        }

        enable = radioHandler.isRadio5Enabled() && !readOnly;
        // 5G
        alpha = enable || readOnly ? 1f : 0.5f;
        for (View v:
                radio5Views) {
            v.setAlpha(alpha);
            v.setEnabled(radioHandler.isOverrideRadio5() && enable);
        }

        // 6G
        enable = radioHandler.isRadio6Enabled() && !readOnly;
        alpha = enable || readOnly ? 1f : 0.5f;
        for (View v:
                radio6Views) {
            v.setAlpha(alpha);
            v.setEnabled(radioHandler.isOverrideRadio6() && enable);
        }

        // These run after the loops, so they override a channel row that the loop just enabled. In
        // read-only mode the block is skipped because the loops already disabled everything.
        if (meshEnabled && !readOnly) {
            // 2.4G mesh mode
            if (radioHandler.isRadioMesh24Enabled()) {
                channel24Text.setAlpha(0.5f);
                channel24Icon.setAlpha(0.5f);
                channel24Text.setEnabled(false);
                channel24Icon.setEnabled(false);
            }
            // 5G mesh mode
            if (radioHandler.isRadioMesh5Enabled()) {
                channel5Text.setAlpha(0.5f);
                channel5Icon.setAlpha(0.5f);
                channel5Text.setEnabled(false);
                channel5Icon.setEnabled(false);
            }
            // 6G mesh mode
            if (radioHandler.isRadioMesh6Enabled()) {
                channel6Text.setAlpha(0.5f);
                channel6Icon.setAlpha(0.5f);
                channel6Text.setEnabled(false);
                channel6Icon.setEnabled(false);
            }
        }
        // The picker arrows appear only for an overridden band on an editable screen. The 6G band
        // has no disallow icon to toggle.
        int vis24 = radioHandler.isOverrideRadio24() && !readOnly ? View.VISIBLE : View.GONE;
        channel24Icon.setVisibility(vis24);
        power24Icon.setVisibility(vis24);
        bitrate24Icon.setVisibility(vis24);
        channelWidth24Icon.setVisibility(vis24);
        disallow24Icon.setVisibility(vis24);

        int vis5 = radioHandler.isOverrideRadio5() && !readOnly ? View.VISIBLE : View.GONE;
        channel5Icon.setVisibility(vis5);
        power5Icon.setVisibility(vis5);
        bitrate5Icon.setVisibility(vis5);
        channelWidth5Icon.setVisibility(vis5);
        disallow5Icon.setVisibility(vis5);

        int vis6 = radioHandler.isOverrideRadio6() && !readOnly ? View.VISIBLE : View.GONE;
        channel6Icon.setVisibility(vis6);
        power6Icon.setVisibility(vis6);
        bitrate6Icon.setVisibility(vis6);
        channelWidth6Icon.setVisibility(vis6);
    }

    /**
     * Opens a MonthPickerDialog over the given candidate strings. The current label text is passed
     * to show, and the listener handles the selection.
     */
    public final void showPickerDialog(String value, String[] candidates, MonthPickerDialog.OnMonthSelectedListener listener) {
        MonthPickerDialog monthPickerDialog = new MonthPickerDialog(this, listener, candidates);
        monthPickerDialog.show(value);
    }

    /**
     * Calls must be paired. Showing sets FLAG_NOT_TOUCHABLE on the window, which blocks all touch
     * input until a call with false clears it.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            loadingLayout.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            // INVISIBLE rather than GONE keeps the overlay's layout space while it is hidden.
            loadingLayout.setVisibility(View.INVISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Views are matched by resource id, and each text and icon pair shares a case. Ids without
        // a case, such as the client-limit fields, are ignored.
        int resId = view.getId();
        switch (resId) {
            case R.id.iv_channel24:
            case R.id.tv_channel24:
                showPickerDialog(channel24Text.getText().toString(), radioHandler.getChannel24Menu(), new RadioChannelSelectListener(this, 0));
                break;

            case R.id.iv_channel5:
            case R.id.tv_channel5:
                // The channel candidates depend on the currently shown 5G width. The same width
                // and menu array are handed to the callback, so the selection is read against the
                // list the user saw.
                String htMode = channelWidth5Text.getText().toString();
                String[] menu = radioHandler.getChannel5Menu(htMode);

                showPickerDialog(channel5Text.getText().toString(), menu, new CallbackDispatcher(this, menu, htMode));
                break;

            case R.id.iv_channel6:
            case R.id.tv_channel6:
                String htMode6 = channelWidth6Text.getText().toString();
                // Same as 5G: the menu is built for the 6G width shown now and passed along with
                // that width.
                String[] menu6 = radioHandler.getChannel6Menu(htMode6);

                showPickerDialog(channel6Text.getText().toString(), menu6, new MultiItemClickListener(this, menu6, htMode6, 0));
                break;

            case R.id.iv_power24:
            case R.id.tv_power24:
                showPickerDialog(power24Text.getText().toString(), radioHandler.getTxPower24Menu(), new RadioSettingItemListener(this, 1));
                break;

            case R.id.iv_power5:
            case R.id.tv_power5:
                showPickerDialog(power5Text.getText().toString(), radioHandler.getTxPower5Menu(), new RadioChannelSelectListener(this, 2));
                break;

            case R.id.iv_power6:
            case R.id.tv_power6:
                showPickerDialog(power6Text.getText().toString(), radioHandler.getTxPower6Menu(), new RadioWidthSelectListener(this, 1));
                break;

            case R.id.iv_bitrate24:
            case R.id.tv_bitrate24:
                showPickerDialog(bitrate24Text.getText().toString(), radioHandler.getBitrate24Menu(), new RadioSettingValueListener(this, 1));
                break;

            case R.id.iv_bitrate5:
            case R.id.tv_bitrate5:
                showPickerDialog(bitrate5Text.getText().toString(), radioHandler.getBitrate5Menu(), new RadioSettingItemListener(this, 2));
                break;

            case R.id.iv_bitrate6:
            case R.id.tv_bitrate6:
                showPickerDialog(bitrate6Text.getText().toString(), radioHandler.getBitrate6Menu(), new RadioChannelSelectListener(this, 3));
                break;

            case R.id.iv_channel_width24:
            case R.id.tv_channel_width24:
                showPickerDialog(channelWidth24Text.getText().toString(), radioHandler.getHtMode24Menu(), new RadioWidthSelectListener(this, 2));
                break;

            case R.id.iv_channel_width5:
            case R.id.tv_channel_width5:
                showPickerDialog(channelWidth5Text.getText().toString(), radioHandler.getHtMode5Menu(), new RadioWidthSelectListener(this, 0));
                break;

            case R.id.iv_channel_width6:
            case R.id.tv_channel_width6:
                showPickerDialog(channelWidth6Text.getText().toString(), radioHandler.getHtMode6Menu(), new RadioSettingValueListener(this, 0));
                break;

            case R.id.iv_disallow24:
            case R.id.tv_disallow24:
                showPickerDialog(disallow24Text.getText().toString(), radioHandler.getDisallow24Menu(), new RadioSettingItemListener(this, 0));
                break;

            case R.id.iv_disallow5:
            case R.id.tv_disallow5:
                showPickerDialog(disallow5Text.getText().toString(), radioHandler.getDisallow5Menu(), new RadioChannelSelectListener(this, 1));
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleanup runs only when the activity is finishing, not when it is merely stopped, so
        // background work survives a stop that keeps the activity alive.
        if (isFinishing()) {
            if (asyncTask != null) {
                if (!asyncTask.isFinished() && !asyncTask.isCanceled()) {
                    asyncTask.cancel();
                }
                // Cleared in every case, so a later onStop does not touch the same task again.
                asyncTask = null;
            }
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Requests focus first because showSoftInput targets the focused view. Any exception,
     * including a missing input service, is printed and swallowed.
     */
    public final void focusAndShowKeyboard(EditText editText) {
        try {
            editText.requestFocus();
            InputMethodManager imm =
                    (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
