package com.melberel.melberelCloud.report;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import com.shawnlin.numberpicker.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.melberel.pelvato.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.ReportTask;
import com.lorsara.util.pelvato.model.SsidDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import app.base.BaseActivity;
import app.callbacks.ActionClickListener;
import app.databinding.ReportTaskDetailBinding;
import app.databinding.TaskDetailBinding;
import app.dialog.RegularDialog;
import app.handlers.DispatchClickListener;
import app.listeners.ConfirmClickListener;
import app.ssid.RadioCheckListener;
import app.syvinor.RadioCallbacks;
import app.ui.CreateReportTaskJob;
import app.ui.ReportTaskUploader;
import app.ui.TaskDetailViewModel;
import app.ui.dispatch.CallbackDispatcher;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import my.data.OrgComponent;
import my.util.EzmUtils;

/**
 * Creates or edits a report task: name, description, recipients (comma separated), schedule,
 * logo and the report items. Saving returns PARAM_IS_UPDATE to the caller and closes the screen
 * once the cloud has the task.
 *
 * <p>Views of activity_task_detail: nameInput name, descriptionInput description, remarksInput
 * recipients, enableSwitch enabled, timeText schedule (timeLayout opens the schedule sheet),
 * statusText scope (a tap picks the org or a network), detailText dashboard period, nameText SSID
 * (a tap picks one of the scope network's), deleteIcon logo preview, startIcon
 * picks a logo, endIcon removes it, editIcon saves, closeIcon goes back. The report items
 * (item_page_content) are added to detailLayout.
 */
public class TaskDetailActivity extends BaseActivity implements View.OnClickListener {
    public static final int UNSET = 0;
    public static final int DEFAULT_VALUE = 0;
    public static final int REQUEST_LOGO = 1001;

    public TaskDetailBinding mBinding;
    public ReportTaskDetailBinding itemsBinding;
    public TaskDetailViewModel mViewModel;
    public RegularDialog discardDialog;
    public BottomSheetDialog scheduleSheet;

    public String orgId;
    public boolean isAdmin;
    public boolean isNewTask;
    public TimeZone timeZone;
    public boolean changed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        orgId = intent.getStringExtra("PARAM_ORG_ID");
        isAdmin = intent.getBooleanExtra("PARAM_IS_ADMIN", false);
        isNewTask = intent.getBooleanExtra("PARAMS_IS_NEW_TASK", false);
        String taskData = intent.getStringExtra("PARAM_TASK_DATA");

        OrgComponent orgComponent = EzmUtils.getOrgIDInfo(orgId);
        timeZone = TimeZone.getTimeZone(orgComponent.getOrgTimezone());
        final ReportTask task = taskData != null ? new Gson().fromJson(taskData, ReportTask.class)
                : ReportTask.create(orgComponent.getRootHV().getId());
        mViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return modelClass.cast(new TaskDetailViewModel(getApplication(), getResources(),
                        isAdmin, isNewTask, orgComponent.isRootHVInit(), orgId, timeZone, task));
            }
        }).get(TaskDetailViewModel.class);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_task_detail);
        mBinding.setLifecycleOwner(this);
        mBinding.setActivity(this);
        mBinding.setViewModel(mViewModel);
        applyStatusBarPadding(mBinding.rootLayout, true);

        itemsBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_page_content, mBinding.detailLayout, true);
        itemsBinding.setLifecycleOwner(this);
        itemsBinding.setActivity(this);
        itemsBinding.setViewModel(mViewModel);

        mBinding.titleText.setText(isNewTask ? getString(R.string.title_newtask) : task.getName());
        mBinding.nameInput.setText(task.getName());
        mBinding.descriptionInput.setText(task.getDescription());
        mBinding.remarksInput.setText(String.join(", ", task.getConfiguration().getEmailList()));
        mBinding.enableSwitch.setChecked(!Boolean.FALSE.equals(task.getEnable()));
        NetworkHierarchy network = task.getConfiguration().getNetworkId() == null ? null
                : orgComponent.getNetwork(task.getConfiguration().getHierarchyViewId(), task.getConfiguration().getNetworkId());
        mBinding.statusText.setText(network == null ? orgComponent.getOrgName() : network.getName());
        mBinding.detailText.setText(task.getConfiguration().getDisplayDashboardPeriod());
        showSchedule();

        mBinding.closeIcon.setOnClickListener(this);
        mBinding.editIcon.setOnClickListener(this);
        mBinding.startIcon.setOnClickListener(this);
        mBinding.endIcon.setOnClickListener(this);
        mBinding.timeLayout.setOnClickListener(this);
        mBinding.statusText.setOnClickListener(this);
        mBinding.nameText.setOnClickListener(this);
        mBinding.editIcon.setVisibility(isAdmin ? View.VISIBLE : View.GONE);

        mViewModel.getLogoUrlData().observe(this, new RadioCallbacks(this, -1));
        mViewModel.getUploadFinishedData().observe(this, new CallbackDispatcher(this, -1));
        mViewModel.getLoading().observe(this, loading -> {
            // Any edit in the view model marks the task changed.
            if (Boolean.TRUE.equals(loading)) {
                changed = true;
                showSchedule();
            }
        });
        mViewModel.getProgressVisibleData().observe(this, visible ->
                mBinding.loadingBar.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.INVISIBLE));
        mViewModel.getSelectedSsidNameData().observe(this, name -> mBinding.nameText.setText(name));
    }

    public final void showSchedule() {
        ReportTask task = mViewModel.getReportTask().getValue();
        if (task != null && task.getConfiguration().getReportSchedule() != null) {
            mBinding.timeText.setText(task.getConfiguration().getReportSchedule().getDisplaySchedule(timeZone));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.closeIcon) {
            onBackPressed();
        } else if (v == mBinding.editIcon) {
            saveTask();
        } else if (v == mBinding.startIcon) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_LOGO);
        } else if (v == mBinding.endIcon) {
            mViewModel.updateLogo(false, null);
        } else if (v == mBinding.timeLayout) {
            showScheduleSheet();
        } else if (v == mBinding.statusText) {
            showScopePicker();
        } else if (v == mBinding.nameText) {
            showSsidPicker();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_LOGO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            mViewModel.updateLogo(true, uri);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Schedule sheet: right now, once at a weekday and hour, or weekly at a weekday and hour. The
     * weekday and hour are in the org's time zone; the view model stores them in UTC.
     */
    public final void showScheduleSheet() {
        scheduleSheet = new BottomSheetDialog(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        RadioGroup periodGroup = new RadioGroup(this);
        String[] periods = {"once", "one-time", "weekly"};
        int[] periodNames = {R.string.TaskNow, R.string.TaskOnce, R.string.TaskWeekly};
        for (int i = 0; i < periods.length; i++) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setTag(periods[i]);
            button.setText(periodNames[i]);
            periodGroup.addView(button);
        }
        layout.addView(periodGroup);

        // The day and hour rows sit in one ConstraintLayout, which the period group hides for
        // "right now".
        ConstraintLayout scheduleSection = new ConstraintLayout(this);
        LinearLayout daySection = new LinearLayout(this);
        daySection.setOrientation(LinearLayout.VERTICAL);
        scheduleSection.addView(daySection);
        List<TextView> dayList = new ArrayList<>();
        int[] dayNames = {R.string.Monday, R.string.Tuesday, R.string.Wednesday, R.string.Thursday,
                R.string.Friday, R.string.Saturday, R.string.Sunday};
        for (int day = 1; day <= 7; day++) {
            TextView dayText = new TextView(this);
            dayText.setTag(String.valueOf(day));
            dayText.setText(dayNames[day - 1]);
            dayText.setPadding(24, 12, 24, 12);
            dayText.setOnClickListener(new ActionClickListener(this, dayList, dayText, 3));
            dayList.add(dayText);
            daySection.addView(dayText);
        }
        dayList.get(0).setBackground(ContextCompat.getDrawable(this, R.drawable.background_primary_light));
        NumberPicker hourPicker = new NumberPicker(this);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        daySection.addView(hourPicker);
        layout.addView(scheduleSection);

        TextView confirm = new TextView(this);
        confirm.setText(R.string.OK);
        confirm.setPadding(24, 24, 24, 24);
        confirm.setOnClickListener(new ConfirmClickListener(periodGroup, this, dayList, hourPicker, scheduleSheet, 1));
        layout.addView(confirm);

        periodGroup.setOnCheckedChangeListener(new RadioCheckListener(scheduleSection, -1));
        String period = "once";
        ReportTask task = mViewModel.getReportTask().getValue();
        if (task != null && task.getConfiguration().getReportSchedule() != null
                && task.getConfiguration().getReportSchedule().getPeriod() != null) {
            period = task.getConfiguration().getReportSchedule().getPeriod();
        }
        RadioButton current = periodGroup.findViewWithTag(period);
        periodGroup.check((current != null ? current : periodGroup.getChildAt(0)).getId());
        ScrollView scroll = new ScrollView(this);
        scroll.addView(layout);
        scheduleSheet.setContentView(scroll);
        scheduleSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        scheduleSheet.show();
    }

    /** Scope: the whole org or one of its networks; a network's SSIDs are then looked up. */
    public final void showScopePicker() {
        OrgComponent org = EzmUtils.getOrgIDInfo(orgId);
        List<NetworkHierarchy> networks = new ArrayList<>(org.getNetworkList());
        String[] names = new String[networks.size() + 1];
        names[0] = org.getOrgName();
        for (int i = 0; i < networks.size(); i++) {
            names[i + 1] = networks.get(i).getName();
        }
        new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
            ReportTask task = mViewModel.getReportTask().getValue();
            NetworkHierarchy network = which == 0 ? null : networks.get(which - 1);
            task.getConfiguration().setHierarchyViewId(network == null ? org.getRootHV().getId() : network.getHvId());
            task.getConfiguration().setNetworkId(network == null ? null : network.getId());
            mBinding.statusText.setText(names[which]);
            mViewModel.showLoading();
            mViewModel.checkSsid(task.getConfiguration().getThroughputSsid());
        }).show();
    }

    /** The SSID whose throughput the report shows: all, or one of the scope network's SSIDs. */
    public final void showSsidPicker() {
        String networkId = mViewModel.getReportTask().getValue().getConfiguration().getNetworkId();
        List<SsidDetails> ssids = networkId == null ? null : mViewModel.getSsidsByNetworkData().getValue().get(networkId);
        if (ssids == null || ssids.isEmpty()) {
            return;
        }
        String[] names = new String[ssids.size() + 1];
        names[0] = getString(R.string.All);
        for (int i = 0; i < ssids.size(); i++) {
            names[i + 1] = ssids.get(i).ssid_name;
        }
        new AlertDialog.Builder(this).setItems(names, (dialog, which) ->
                mViewModel.setSsid(which == 0 ? "all" : ssids.get(which - 1).id, names[which])).show();
    }

    /** Shows or hides the item rows of one report section. */
    public final void toggleSection(String section) {
        LinearLayout container;
        View arrow;
        switch (section) {
            case "ap": container = itemsBinding.apContainerView; arrow = itemsBinding.apArrowView; break;
            case "switch": container = itemsBinding.switchContainerView; arrow = itemsBinding.switchArrowView; break;
            case "dashboard": container = itemsBinding.dashboardContainerView; arrow = itemsBinding.dashboardArrowView; break;
            case "topology": container = itemsBinding.topologyContainerView; arrow = itemsBinding.topologyArrowView; break;
            case "floor": container = itemsBinding.floorContainerView; arrow = itemsBinding.floorArrowView; break;
            default: container = itemsBinding.ssidContainerView; arrow = itemsBinding.ssidArrowView; break;
        }
        boolean open = container.getVisibility() != View.VISIBLE;
        container.setVisibility(open ? View.VISIBLE : View.GONE);
        arrow.setRotation(open ? 180 : 0);
    }

    /** A report item was switched on or off; the binding has already written it to the task. */
    public final void onReportItemChecked(CompoundButton button) {
        mViewModel.showLoading();
    }

    public final void showKeyboard(View view) {
        view.requestFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }

    /**
     * Sends the task: created when new, otherwise updated. The caller is told of the change at
     * once; the screen closes when the view model reports the upload finished.
     */
    public final void saveTask() {
        String name = mBinding.nameInput.getText().toString().trim();
        if (name.isEmpty()) {
            mBinding.nameInput.setError(getString(R.string.dialog_value_invalid_empty, getString(R.string.Name)));
            return;
        }
        ReportTask task = mViewModel.getReportTask().getValue();
        List<String> emails = new ArrayList<>();
        for (String email : mBinding.remarksInput.getText().toString().split(",")) {
            if (!email.trim().isEmpty()) {
                emails.add(email.trim());
            }
        }
        task.getConfiguration().setEmailList(emails);
        task.setEnable(mBinding.enableSwitch.isChecked());
        task.getCoverLetter().setTitle(name);
        final Gson gson = new Gson();
        final JsonObject json = gson.toJsonTree(task).getAsJsonObject();
        json.addProperty("name", name);
        json.addProperty("description", mBinding.descriptionInput.getText().toString().trim());

        Intent intent = getIntent();
        intent.putExtra("PARAM_IS_UPDATE", true);
        setResult(RESULT_OK, intent);
        if (isNewTask) {
            final CreateReportTaskJob job = new CreateReportTaskJob(mViewModel, gson.fromJson(json, ReportTask.class));
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, continuation) -> job.invoke(continuation));
        } else {
            final ReportTaskUploader uploader = new ReportTaskUploader(mViewModel, task.getId(), json);
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, continuation) -> uploader.upload(continuation));
        }
    }

    @Override
    public void onBackPressed() {
        // Unsaved edits are confirmed first; the dialog's discard button finishes the screen.
        ReportTask task = mViewModel.getReportTask().getValue();
        if (task != null && (differs(mBinding.nameInput.getText(), task.getName())
                || differs(mBinding.descriptionInput.getText(), task.getDescription())
                || differs(mBinding.remarksInput.getText(), String.join(", ", task.getConfiguration().getEmailList()))
                || mBinding.enableSwitch.isChecked() == Boolean.FALSE.equals(task.getEnable()))) {
            changed = true;
        }
        if (changed && isAdmin) {
            discardDialog = new RegularDialog(this, getString(R.string.dialog_unsaved_title),
                    getString(R.string.dialog_unsaved_message), getString(R.string.Discard),
                    new DispatchClickListener(this, 15), getString(R.string.Cancel));
            discardDialog.dialog.show();
        } else {
            finish();
        }
    }

    private boolean differs(CharSequence text, String value) {
        return !String.valueOf(text).equals(value == null ? "" : value);
    }
}
