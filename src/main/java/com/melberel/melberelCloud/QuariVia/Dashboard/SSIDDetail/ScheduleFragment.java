/*
 * Shows and edits the scheduling part of an SSID. A switch turns scheduling on, a radio group
 * applies presets, and a ScheduleAdapter edits the seven daily entries. The SSID arrives as JSON
 * in the arguments and is parsed in onCreate. initValues builds a fresh adapter from it each time
 * the view is created, the SSID is updated or changes are discarded. Edits are reported to the
 * attaching context through OnScheduleFragmentListener, and checkSave packs the switch state and
 * the adapter's list into a new SsidDetails that holds only scheduling.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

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

import com.melberel.melberelCloud.R;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.SsidDetails;

public class ScheduleFragment extends Fragment implements OnSSIDEvent, ScheduleAdapter.OnChangeListener {

    private static final boolean DEBUG = false;
    private static final String TAG = "SCHEDULE_FRAGMENT";

    public interface OnScheduleFragmentListener extends OnSSIDListener {

    }

    private OnScheduleFragmentListener mListener;
    private SsidDetails mUpdateSSID = new SsidDetails(), mSSID;
    private String mSSIDData;
    private SwitchCompat swSchedule;
    private RadioButton rbCustom, rbAlways, rbEveryday, rbWeekday;
    private RadioGroup radioGroup;

    private RecyclerView rvSchedule;
    private ScheduleAdapter mScheduleAdapter;

    public ScheduleFragment() {

    }

    public static ScheduleFragment newInstance(String orgId, String hvId, String networkId,
                                               String ssidData) {
        ScheduleFragment fragment = new ScheduleFragment();
        Bundle args = new Bundle();
        args.putString("orgId", orgId);
        args.putString("hvId", hvId);
        args.putString("networkId", networkId);
        args.putString("KEY_PARAM_SSID_DATA", ssidData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Missing arguments or a Gson parse error are rethrown as IllegalArgumentException.
            if (getArguments() == null) throw new IllegalStateException("KEY_PARAM_SSID_DATA");

            mSSIDData = getArguments().getString("KEY_PARAM_SSID_DATA");
            mSSID = new Gson().fromJson(mSSIDData, SsidDetails.class);
        } catch (Exception e) {
            throw new IllegalArgumentException("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_schedule, container, false);
        findViews(v);
        initValues();
        setListeners();
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must implement the listener, or attaching fails.
        if (context instanceof OnScheduleFragmentListener) {
            mListener = (OnScheduleFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnScheduleFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void findViews(View v) {

        swSchedule = v.findViewById(R.id.sw_schedule);
        radioGroup = v.findViewById(R.id.rg);
        rbAlways = v.findViewById(R.id.rb_always);
        rbEveryday = v.findViewById(R.id.rb_everyday);
        rbWeekday = v.findViewById(R.id.rb_weekday);
        rbCustom = v.findViewById(R.id.rb_custom);
        rvSchedule = v.findViewById(R.id.rv_schedule);
    }

    private void setListeners() {
        // isPressed tells a user tap apart from the setChecked call in initValues, so only a tap
        // offers the save action.
        swSchedule.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setViewEnable(isChecked);
            if (mListener != null && buttonView.isPressed()) mListener.showSave(true);
        });

        // rb_custom has no case, so choosing it keeps the current entries; the -1 sent by
        // clearCheck matches nothing either.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_always:
                    mScheduleAdapter.setTemplate(ScheduleAdapter.ScheduleTemplate.ALWAYS);
                    break;
                case R.id.rb_everyday:
                    mScheduleAdapter.setTemplate(ScheduleAdapter.ScheduleTemplate.EVERYDAY);
                    break;
                case R.id.rb_weekday:
                    mScheduleAdapter.setTemplate(ScheduleAdapter.ScheduleTemplate.WEEKDAY);
                    break;
            }
        });
    }

    private void initValues() {
        mScheduleAdapter = new ScheduleAdapter(this);
        rvSchedule.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvSchedule.setAdapter(mScheduleAdapter);

        // Expects scheduling to be present. Its schedules go through updateList, which falls back
        // to the default week unless there are exactly seven.
        SsidDetails.Scheduling scheduling = mSSID.scheduling;
        mScheduleAdapter.updateList(scheduling.schedules);

        // A null is_enable counts as off.
        swSchedule.setChecked(scheduling.is_enable != null && scheduling.is_enable);
        setViewEnable(swSchedule.isChecked());
    }

    private void setViewEnable(boolean isEnable) {
        // Only org admins can flip the switch, and the other controls also need the switch to be
        // on; opacity follows the switch alone.
        swSchedule.setEnabled(mListener.isOrgAdmin());
        boolean viewEnable = mListener.isOrgAdmin() && isEnable;
        radioGroup.setEnabled(viewEnable);
        rbAlways.setEnabled(viewEnable);
        rbEveryday.setEnabled(viewEnable);
        rbWeekday.setEnabled(viewEnable);
        rbCustom.setEnabled(viewEnable);

        rvSchedule.setEnabled(viewEnable);

        float alpha = isEnable ? 1f : 0.75f;
        radioGroup.setAlpha(alpha);
        rvSchedule.setAlpha(alpha);

        mScheduleAdapter.setViewEnable(viewEnable);
    }

    @Override
    public boolean checkSave() {
        // Stores the adapter's live list, not a copy.
        SsidDetails.Scheduling scheduling = new SsidDetails.Scheduling();
        scheduling.is_enable = swSchedule.isChecked();
        scheduling.schedules = mScheduleAdapter.getScheduleList();
        mUpdateSSID.scheduling = scheduling;

        // Returns false when there is no host, for example after onDetach.
        if (mListener != null) {
            mListener.updateSSIDData(mUpdateSSID);
            return true;
        } else return false;
    }

    @Override
    public void updateSSID(SsidDetails ssid) {
        // The new SSID and its JSON become the baseline that discardChange restores.
        mSSID = ssid;
        mSSIDData = new Gson().toJson(ssid);
        initValues();
        mUpdateSSID = new SsidDetails();
    }

    @Override
    public void checkKeyboard() {

    }

    @Override
    public void discardChange() {
        // Parsing again gives fresh entry objects. The adapter edited the old entries in place, so
        // reusing mSSID would keep the edits.
        mSSID = new Gson().fromJson(mSSIDData, SsidDetails.class);
        initValues();
        mUpdateSSID = new SsidDetails();

        // Unchecks every preset; the radio listener has no case for the resulting -1.
        radioGroup.clearCheck();
    }

    @Override
    public void onChanged() {
        if (mListener != null) {
            // The save action shows only while scheduling is switched on.
            mListener.showSave(swSchedule.isChecked());
        }
    }
}
