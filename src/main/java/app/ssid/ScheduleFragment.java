/*
 * Edits an SSID's weekly schedule: an on/off switch, preset day modes in a radio group, and seven
 * daily time ranges held by SsidScheduleAdapter. The host must implement
 * OnScheduleFragmentListener. onCreate parses the SSID JSON from the arguments, onCreateView binds
 * the views and calls setupSchedules, and isSelectionValid packs the switch state and the
 * adapter's list into pendingDetails for listener.saveDetails. reset restores from ssidJson and
 * showDetails replaces it. listener becomes null after detach.
 */
package app.ssid;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.devicedetail.SettingCheckedChangeListener;

import com.melberel.pelvato.R;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.SsidDetails;

import java.util.ArrayList;
import java.util.List;

public class ScheduleFragment extends Fragment
        implements SsidEditorCallbacks, SsidScheduleAdapter.ScheduleListener {

    public static final int DEFAULT_FLAG = 0;

    public SwitchCompat scheduleSwitch;
    public RadioGroup dayRadioGroup;
    public RadioButton rbAlways;
    public RadioButton rbEveryday;
    public RadioButton rbWeekday;
    public RadioButton rbCustom;
    public RecyclerView scheduleRecycler;

    public SsidDetails ssidDetails;
    /**
     * Collects edits for listener.saveDetails. reset and showDetails replace it with a fresh
     * instance, so stale edits are dropped.
     */
    public SsidDetails pendingDetails = new SsidDetails();

    public String ssidJson;
    public OnScheduleFragmentListener listener;

    public interface OnScheduleFragmentListener extends SsidDetailView {
    }

    public SsidScheduleAdapter scheduleAdapter;

    /**
     * The switch follows only listener.isOrgNetworkAdmin(). The radio buttons and rows need both
     * listener.isOrgNetworkAdmin() and isEnabled.
     */
    public final void updateEnabledState(boolean isEnabled) {
        scheduleSwitch.setEnabled(listener.isOrgNetworkAdmin());
        boolean enabled = (listener.isOrgNetworkAdmin() && isEnabled);
        dayRadioGroup.setEnabled(enabled);
        rbAlways.setEnabled(enabled);
        rbEveryday.setEnabled(enabled);
        rbWeekday.setEnabled(enabled);
        rbCustom.setEnabled(enabled);
        scheduleRecycler.setEnabled(enabled);

        // Alpha follows isEnabled alone, not the admin check. For a non-admin with isEnabled true,
        // the controls are disabled yet drawn at full opacity 1.0; with isEnabled false they fade
        // to 0.75.
        float alpha = isEnabled ? 1.0F : 0.75F;
        dayRadioGroup.setAlpha(alpha);
        scheduleRecycler.setAlpha(alpha);
        scheduleAdapter.enabled = enabled;
        scheduleAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isSelectionValid() {
        // pendingDetails.scheduling refers to the adapter's own schedules list, not a copy, so any
        // later change to that list is also seen through pendingDetails.
        SsidDetails.Scheduling scheduling = new SsidDetails.Scheduling();
        scheduling.is_enable = (scheduleSwitch.isChecked());
        scheduling.schedules = scheduleAdapter.schedules;
        pendingDetails.scheduling = scheduling;

        // Returns false only when no listener is attached to save to.
        if (listener != null) {
            listener.saveDetails(pendingDetails);
            return true;
        } else return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_schedule, container, false);
        scheduleSwitch = view.findViewById(R.id.sw_schedule);
        dayRadioGroup = view.findViewById(R.id.rg);
        rbAlways = view.findViewById(R.id.rb_always);
        rbEveryday = view.findViewById(R.id.rb_everyday);
        rbWeekday = view.findViewById(R.id.rb_weekday);
        rbCustom = view.findViewById(R.id.rb_custom);

        scheduleRecycler = view.findViewById(R.id.rv_schedule);
        setupSchedules();

        // The switch listener is attached after setupSchedules, so the first setChecked does not
        // fire it. Later setupSchedules calls from reset or showDetails do fire it.
        scheduleSwitch.setOnCheckedChangeListener(new SettingCheckedChangeListener(this,1));

        dayRadioGroup.setOnCheckedChangeListener(
                new ScheduleRadioListener(this, 0));
        return view;
    }

    public final void setupSchedules() {
        scheduleAdapter = new SsidScheduleAdapter(this);
        scheduleRecycler.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        scheduleRecycler.setAdapter(scheduleAdapter);

        // Requires ssidDetails and its scheduling to be non-null; only the is_enable flag below is
        // checked for null.
        SsidDetails.Scheduling scheduling = ssidDetails.scheduling;
        List<SsidDetails.DailySchedule> schedules = scheduling.schedules;
        if (scheduleAdapter.schedules == null) {
            scheduleAdapter.schedules = new ArrayList<>();
        } else {
            scheduleAdapter.schedules.clear();
        }
        // A list is used as is only when it has exactly seven days. A null list or any other size,
        // for example five entries, is replaced by seven all-day rows from sunday to saturday with
        // mode ALWAYS.
        if (schedules != null && schedules.size() == 7) {
            scheduleAdapter.schedules.addAll(schedules);
            scheduleAdapter.notifyDataSetChanged();
        } else {
            // default: every day enabled from 00:00 to 24:00
            Boolean allDay = Boolean.TRUE;
            scheduleAdapter.schedules.add(new SsidDetails.DailySchedule("sunday", allDay, "00:00", "24:00"));
            scheduleAdapter.schedules.add(new SsidDetails.DailySchedule("monday", allDay, "00:00", "24:00"));
            scheduleAdapter.schedules.add(new SsidDetails.DailySchedule("tuesday", allDay, "00:00", "24:00"));
            scheduleAdapter.schedules.add(new SsidDetails.DailySchedule("wednesday", allDay, "00:00", "24:00"));
            scheduleAdapter.schedules.add(new SsidDetails.DailySchedule("thursday", allDay, "00:00", "24:00"));
            scheduleAdapter.schedules.add(new SsidDetails.DailySchedule("friday", allDay, "00:00", "24:00"));
            scheduleAdapter.schedules.add(new SsidDetails.DailySchedule("saturday", allDay, "00:00", "24:00"));
            scheduleAdapter.setMode(SsidScheduleAdapter.ScheduleMode.ALWAYS);
        }
        // A null is_enable counts as off. updateEnabledState then enables the day controls only if
        // the switch ended up on.
        scheduleSwitch.setChecked((scheduling.is_enable != null) && scheduling.is_enable);
        updateEnabledState(scheduleSwitch.isChecked());
    }

    public void notifySwitchChanged() {
        if (listener != null) {
            // Passes the switch state itself, so turning the schedule off clears the unsaved-edit
            // flag instead of setting it.
            listener.setUnsavedEdits(scheduleSwitch.isChecked());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnScheduleFragmentListener) {
            listener = (OnScheduleFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnScheduleFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments and JSON parse failures both end up as the IllegalArgumentException
        // thrown in the catch below.
        try {
            if (getArguments() != null) {
                ssidJson = getArguments().getString("KEY_PARAM_SSID_DATA");
            }
            else throw new IllegalStateException("KEY_PARAM_SSID_DATA");
            ssidDetails = new Gson().fromJson(ssidJson, SsidDetails.class);
        } catch (Exception ex) {
            throw new IllegalArgumentException("");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void reset() {
        ssidDetails = new Gson().fromJson(ssidJson, SsidDetails.class);
        setupSchedules();
        pendingDetails = new SsidDetails();
        // clearCheck fires the radio listener with id -1, which matches no mode, so the adapter
        // keeps the mode that setupSchedules set.
        dayRadioGroup.clearCheck();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void showDetails(SsidDetails details) {
        ssidDetails = details;
        // Stores the new details as JSON, so a later reset returns to them instead of to the
        // original arguments.
        ssidJson = new Gson().toJson(details);
        setupSchedules();
        pendingDetails = new SsidDetails();
    }

}
