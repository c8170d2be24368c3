/*
 * Edits the PoE schedule shared by one or more selected switch ports. onCreate reads the ids, a
 * required list of selected port indexes and a sample schedule as JSON; the sample seeds the
 * on/off switch and the SchedulingAdapter rows. setScheduleEnabled keeps the mode radio buttons,
 * the list and the adapter's enabled flag in step with the switch. Back, save, the switch and the
 * mode group are handled by dispatcher listeners that receive this activity, and the loading
 * overlay blocks touches while it is shown.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentHostActivity;
import app.dashboard.devicedetail.SettingCheckedChangeListener;
import app.ssid.ClickDispatcher;
import app.ssid.DispatchClickListener;
import app.ssid.ScheduleRadioListener;

import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.SwitchPoEScheduling;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import my.util.PortDataHandler;
import androidx.recyclerview.widget.LinearLayoutManager;

public class PoESchedulingSettingActivity extends FragmentHostActivity implements SchedulingAdapter.SchedulingCallback {

    public static final int REQUEST_CODE = 0;
    public ConstraintLayout backLayout, loadingLayout;
    public SwitchCompat scheduleSwitch;
    public RadioGroup modeGroup;
    public RadioButton alwaysButton, everydayButton, weekdayButton, customButton;
    public RecyclerView scheduleRecycler;
    public TextView portTextView, saveTextView;

    /**
     * Port indexes chosen on the previous screen; the header shows them through
     * PortDataHandler.convertListToString.
     */
    public final List<Integer> selectedIndexes = new ArrayList<>();

    public SchedulingAdapter scheduleAdapter;

    public String orgId, hvId, networkId, deviceId;

    /**
     * Cleared in onDestroy, so callbacks still queued on it do not run after the activity is
     * destroyed.
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_poe_schedule_setting);
        applyStatusBarPadding(findViewById(R.id.toolbar), true);

        backLayout = findViewById(R.id.cl_back);
        saveTextView = findViewById(R.id.tv_save);
        loadingLayout = findViewById(R.id.cl_loading);
        scheduleSwitch = findViewById(R.id.sw_schedule);
        portTextView = findViewById(R.id.tv_port);
        modeGroup = findViewById(R.id.rg);
        alwaysButton = findViewById(R.id.rb_always);
        everydayButton = findViewById(R.id.rb_everyday);
        weekdayButton = findViewById(R.id.rb_weekday);
        customButton = findViewById(R.id.rb_custom);
        scheduleRecycler = findViewById(R.id.rv_schedule);

        Intent intent = getIntent();
        orgId = intent.getStringExtra("PARAM_ORG_ID");
        hvId = intent.getStringExtra("PARAM_HV_ID");
        networkId = intent.getStringExtra("PARAM_NETWORK_ID");
        deviceId = intent.getStringExtra("PARAM_DEVICE_ID");

        // requireNonNull makes a missing PARAMS_SELECTED_INDEX extra fail here with
        // NullPointerException.
        selectedIndexes.addAll(Objects.requireNonNull(intent.getIntegerArrayListExtra("PARAMS_SELECTED_INDEX")));

        Gson gson = new Gson();
        // The sample must be present: scheduling is used right away, so a missing PARAMS_SAMPLE
        // gives null here and a NullPointerException on the next use.
        SwitchPoEScheduling scheduling = gson.fromJson(intent.getStringExtra("PARAMS_SAMPLE"), SwitchPoEScheduling.class);

        portTextView.setText(getString(R.string.Port) + " " + PortDataHandler.convertListToString(selectedIndexes));

        scheduleAdapter = new SchedulingAdapter(this, scheduling.enabled, scheduling.schedulingDetailArray);
        scheduleAdapter.setHasStableIds(true);
        scheduleRecycler.setLayoutManager(new LinearLayoutManager(scheduleRecycler.getContext(), RecyclerView.VERTICAL, false));
        // Fixed size lets the list skip a layout pass when the adapter's contents change.
        scheduleRecycler.setHasFixedSize(true);
        scheduleRecycler.setAdapter(scheduleAdapter);

        // The switch is set before its listener is attached below, so this initial setChecked does
        // not reach SettingCheckedChangeListener.
        scheduleSwitch.setChecked(scheduling.enabled);
        setScheduleEnabled(scheduling.enabled);

        backLayout.setOnClickListener(new ClickDispatcher(this, 25));

        saveTextView.setOnClickListener(new DispatchClickListener(this, 24));

        scheduleSwitch.setOnCheckedChangeListener(new SettingCheckedChangeListener(this, 6));

        modeGroup.setOnCheckedChangeListener(new ScheduleRadioListener(this, 1));

        FirebaseAnalytics.getInstance(this).logEvent("Switch_PoEScheduling_Setting", null);
    }

    /**
     * RadioGroup.setEnabled does not disable its child buttons, so each button is disabled
     * separately. Disabled controls are dimmed to alpha 0.75, and the adapter's enabled flag is
     * updated and every row rebound so the rows match.
     */
    public final void setScheduleEnabled(boolean isEnabled) {
        modeGroup.setEnabled(isEnabled);
        alwaysButton.setEnabled(isEnabled);
        everydayButton.setEnabled(isEnabled);
        weekdayButton.setEnabled(isEnabled);
        customButton.setEnabled(isEnabled);
        scheduleRecycler.setEnabled(isEnabled);

        float alpha = isEnabled ? 1f : 0.75f;
        modeGroup.setAlpha(alpha);
        scheduleRecycler.setAlpha(alpha);

        scheduleAdapter.enabled = isEnabled;
        scheduleAdapter.notifyDataSetChanged();
    }

    /**
     * FLAG_NOT_TOUCHABLE blocks every touch on the window while loading; hiding uses INVISIBLE, so
     * the overlay keeps its space.
     */
    public final void showLoading(boolean b) {
        if (b) {
            loadingLayout.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            loadingLayout.setVisibility(View.INVISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Only makes the save view visible; nothing in this class hides it again.
     */
    public void showSaveButton() {
        saveTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
