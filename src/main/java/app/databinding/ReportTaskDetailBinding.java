/*
 * Binds a report task's per-section options to a screen of checkboxes and expandable sections, in
 * both directions. The owner supplies a TaskDetailActivity and a TaskDetailViewModel through
 * setActivity and setViewModel. Each setter sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then reads the view model's three LiveData values (an editable flag, the
 * ReportTask and a NavTarget) and pushes them into the views. Later changes to those LiveData come
 * back through onFieldChange, which sets their own dirty bits. In the other direction, each
 * checkbox and section header carries a listener built with a numeric id, and the two
 * _internalCallback methods switch on that id to write a checked state into the ReportTask or to
 * ask the activity to toggle a section.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.NavTarget;
import app.ui.TaskDetailViewModel;
import com.melberel.melberelCloud.report.TaskDetailActivity;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.ReportTask;
import app.generated.callback.CheckedListenerImpl;
import app.generated.callback.ClickHandler;
import app.text.StringFormatter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implements both callback interfaces so that the CheckedListenerImpl and ClickHandler objects
 * made in the constructor can hand each event back to this binding. Each event carries the id the
 * listener was built with. The listener fields are final, and ids 1 to 47 are each used by exactly
 * one listener.
 */
public class ReportTaskDetailBinding extends NotificationActionHandler implements CheckedListenerImpl.CheckedChangeHandler, ClickHandler.Listener {
    /**
     * One checked-change listener per checkbox. Each is built in the constructor with its own id,
     * which picks the case in _internalCallbackOnCheckedChanged that writes the matching
     * ReportTask flag. Here the id is 16, which writes the access point firmware version flag.
     */
    public final CompoundButton.OnCheckedChangeListener apFirmwareVersionListener;
    public final CompoundButton.OnCheckedChangeListener apLanIpListener;
    public final CompoundButton.OnCheckedChangeListener apMacListener;
    public final CompoundButton.OnCheckedChangeListener apModelNameListener;
    public final CompoundButton.OnCheckedChangeListener apNameListener;
    public final CompoundButton.OnCheckedChangeListener apRadioListener;
    /**
     * Header click listener built with id 10. _internalCallbackOnClick maps that id to the section
     * key "ap". The six click listeners use ids 1, 10, 17, 24, 29 and 34, and none of those ids
     * appears among the checked listeners.
     */
    public final View.OnClickListener apClickListener;
    public final CompoundButton.OnCheckedChangeListener applicationAnalysisListener;
    public final CompoundButton.OnCheckedChangeListener bandSteeringListener;
    public final CompoundButton.OnCheckedChangeListener bandwidthLimitListener;
    public final CompoundButton.OnCheckedChangeListener captivePortalTypeListener;
    /**
     * Click id 1, mapped to the section key "dashboard".
     */
    public final View.OnClickListener dashboardClickListener;
    public final CompoundButton.OnCheckedChangeListener floorChannelListener;
    /**
     * Click id 29, mapped to the section key "floor".
     */
    public final View.OnClickListener floorClickListener;
    /**
     * Built with id 33, which writes the heatmap flag of the floor plan detail. Its name differs
     * from the other listener fields, but it is attached to floorHeatmapView like any other
     * checkbox listener.
     */
    public final CompoundButton.OnCheckedChangeListener floorHeatmapReportCheckAttrChanged;
    public final CompoundButton.OnCheckedChangeListener floorModelNameListener;
    public final CompoundButton.OnCheckedChangeListener floorNameListener;
    /**
     * Built with id 28, which writes the setting flag of the GoogleMapContentDetail. The checked
     * state shown on the same view is read in executeBindings from GoogleMapContent.isEnabled.
     */
    public final CompoundButton.OnCheckedChangeListener googleMapSettingListener;
    public final CompoundButton.OnCheckedChangeListener hardwareStatusListener;
    public final CompoundButton.OnCheckedChangeListener hexagonalDiagramListener;
    public final CompoundButton.OnCheckedChangeListener l2IsolationListener;
    public final CompoundButton.OnCheckedChangeListener networkDiagramListener;
    public final CompoundButton.OnCheckedChangeListener redundantListener;
    public final CompoundButton.OnCheckedChangeListener schedulingListener;
    public final CompoundButton.OnCheckedChangeListener securityListener;
    public final CompoundButton.OnCheckedChangeListener showLabelListener;
    public final CompoundButton.OnCheckedChangeListener splashPageListener;
    /**
     * Click id 34, mapped to the section key "ssid".
     */
    public final View.OnClickListener ssidClickListener;
    public final CompoundButton.OnCheckedChangeListener ssidEnabledListener;
    /**
     * Built with id 38, which writes the ssidHidden flag of the SSID general detail.
     */
    public final CompoundButton.OnCheckedChangeListener ssidHiddenReportCheckAttrChanged;
    public final CompoundButton.OnCheckedChangeListener ssidNameListener;
    public final CompoundButton.OnCheckedChangeListener ssidRadioListener;
    public final CompoundButton.OnCheckedChangeListener switchFirmwareVersionListener;
    public final CompoundButton.OnCheckedChangeListener switchLanIpListener;
    public final CompoundButton.OnCheckedChangeListener switchMacListener;
    public final CompoundButton.OnCheckedChangeListener switchModelNameListener;
    public final CompoundButton.OnCheckedChangeListener switchNameListener;
    public final CompoundButton.OnCheckedChangeListener switchPortsListener;
    /**
     * Click id 17, mapped to the section key "switch".
     */
    public final View.OnClickListener switchClickListener;
    public final CompoundButton.OnCheckedChangeListener throughputListener;
    public final CompoundButton.OnCheckedChangeListener topAccessPointsListener;
    public final CompoundButton.OnCheckedChangeListener topApplicationsListener;
    public final CompoundButton.OnCheckedChangeListener topClientsListener;
    public final CompoundButton.OnCheckedChangeListener topDeviceOssListener;
    /**
     * Click id 24, mapped to the section key "topology".
     */
    public final View.OnClickListener topologyClickListener;
    public final CompoundButton.OnCheckedChangeListener topSsidsListener;
    public final CompoundButton.OnCheckedChangeListener vlanListener;
    /**
     * Bit set of pending changes. 0x1 is the editable LiveData, 0x2 the ReportTask LiveData, 0x4
     * the NavTarget LiveData, 0x8 the activity, 0x10 the view model and 0x20 a full rebind. It
     * starts at -1, all bits set, until the constructor's invalidateAll replaces it with 0x20.
     * Every read and write of it here holds the lock on this binding.
     */
    public long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        // Locked like every other access to mDirtyFlags, so a bit set on another thread is seen
        // here.
        synchronized (this) {
            // Any set bit counts as pending, including the 0x20 left by the constructor before the
            // first pass has run.
            return mDirtyFlags != 0L;
        }
    }

    /**
     * mapBindings walks the root view and fills an array of 66 slots, one per binding index. The
     * private constructor then casts the slots to their view types.
     */
    public ReportTaskDetailBinding(DataBindingComponent e, View root) {
        this(e, root, ViewDataBinding.mapBindings(e, root, 66, null, null));
    }

    /**
     * Each slot index must hold the view type cast here: CheckBox, ImageView, LinearLayout,
     * SwitchCompat or TextView. A layout that puts another type at an index makes the cast throw
     * ClassCastException. Slot 0 is not passed to the superclass; it is handled below as the main
     * layout.
     */
    private ReportTaskDetailBinding(DataBindingComponent e, View root, Object[] bindings) {
        // The 3 passed first sits beside the three LiveData this binding watches, whose local
        // field ids are 0, 1 and 2 in onFieldChange and updateLiveDataRegistration. The rest of
        // the arguments are views in the order the superclass constructor takes them, so
        // reordering them changes which field holds which view.
        super(e, root, 3, (CheckBox) bindings[22], (CheckBox) bindings[19], (CheckBox) bindings[18], (CheckBox) bindings[17], (CheckBox) bindings[20], (CheckBox) bindings[64], (CheckBox) bindings[65], (CheckBox) bindings[59], (CheckBox) bindings[47], (CheckBox) bindings[46], (CheckBox) bindings[45], (CheckBox) bindings[48], (CheckBox) bindings[5], (CheckBox) bindings[38], (CheckBox) bindings[63], (CheckBox) bindings[37], (CheckBox) bindings[21], (CheckBox) bindings[6], (CheckBox) bindings[39], (CheckBox) bindings[62], (CheckBox) bindings[60], (CheckBox) bindings[55], (CheckBox) bindings[56], (CheckBox) bindings[53], (CheckBox) bindings[54], (CheckBox) bindings[57], (CheckBox) bindings[32], (CheckBox) bindings[31], (CheckBox) bindings[29], (CheckBox) bindings[28], (CheckBox) bindings[27], (CheckBox) bindings[30], (CheckBox) bindings[7], (CheckBox) bindings[8], (CheckBox) bindings[11], (CheckBox) bindings[9], (CheckBox) bindings[12], (CheckBox) bindings[10], (CheckBox) bindings[58], (CheckBox) bindings[61], (ImageView) bindings[15], (ImageView) bindings[3], (ImageView) bindings[43], (ImageView) bindings[51], (ImageView) bindings[25], (ImageView) bindings[35], (LinearLayout) bindings[16], (LinearLayout) bindings[13], (LinearLayout) bindings[4], (LinearLayout) bindings[1], (LinearLayout) bindings[44], (LinearLayout) bindings[41], (LinearLayout) bindings[52], (LinearLayout) bindings[49], (LinearLayout) bindings[26], (LinearLayout) bindings[23], (LinearLayout) bindings[36], (LinearLayout) bindings[33], (SwitchCompat) bindings[40], (TextView) bindings[14], (TextView) bindings[2], (TextView) bindings[42], (TextView) bindings[50], (TextView) bindings[24], (TextView) bindings[34]);
        // Clears, on each bound checkbox, the layout tag that mapBindings used to find the view.
        apFirmwareVersionView.setTag(null);
        apMacView.setTag(null);
        apModelNameView.setTag(null);
        apNameView.setTag(null);
        apRadioView.setTag(null);
        applicationAnalysisView.setTag(null);
        bandSteeringView.setTag(null);
        captivePortalTypeView.setTag(null);
        floorChannelView.setTag(null);
        floorModelNameView.setTag(null);
        floorNameView.setTag(null);
        floorHeatmapView.setTag(null);
        hexagonalDiagramView.setTag(null);
        hardwareStatusView.setTag(null);
        l2IsolationView.setTag(null);
        showLabelView.setTag(null);
        apLanIpView.setTag(null);
        networkDiagramView.setTag(null);
        redundantView.setTag(null);
        schedulingView.setTag(null);
        splashPageView.setTag(null);
        ssidEnabledView.setTag(null);
        ssidHiddenView.setTag(null);
        ssidNameView.setTag(null);
        ssidRadioView.setTag(null);
        securityView.setTag(null);
        switchFirmwareVersionView.setTag(null);
        switchLanIpView.setTag(null);
        switchMacView.setTag(null);
        switchModelNameView.setTag(null);
        switchNameView.setTag(null);
        switchPortsView.setTag(null);
        throughputView.setTag(null);
        topAccessPointsView.setTag(null);
        topApplicationsView.setTag(null);
        topClientsView.setTag(null);
        topDeviceOssView.setTag(null);
        topSsidsView.setTag(null);
        bandwidthLimitView.setTag(null);
        vlanView.setTag(null);
        // The six arrow image views get the same tag clearing. executeBindings later only rotates
        // them.
        apArrowView.setTag(null);
        dashboardArrowView.setTag(null);
        floorArrowView.setTag(null);
        ssidArrowView.setTag(null);
        switchArrowView.setTag(null);
        topologyArrowView.setTag(null);
        // The container layouts only have their visibility set by executeBindings. The separate
        // click views are the ones that receive the header click listeners.
        apContainerView.setTag(null);
        apClickView.setTag(null);
        dashboardContainerView.setTag(null);
        dashboardClickView.setTag(null);
        floorContainerView.setTag(null);
        floorClickView.setTag(null);
        ssidContainerView.setTag(null);
        ssidClickView.setTag(null);
        switchContainerView.setTag(null);
        switchClickView.setTag(null);
        topologyContainerView.setTag(null);
        topologyClickView.setTag(null);
        // Slot 0 has no field of its own. It is cast and cleared here and used nowhere else.
        LinearLayout mainLayout = (LinearLayout) bindings[0];
        mainLayout.setTag(null);
        googleMapSettingView.setTag(null);
        // The six count text views receive the assembled count strings in the ReportTask block of
        // executeBindings.
        apCountView.setTag(null);
        dashboardCountView.setTag(null);
        floorCountView.setTag(null);
        ssidCountView.setTag(null);
        switchCountView.setTag(null);
        topologyCountView.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so the data-binding library can
        // return the same binding for that root later.
        root.setTag(R.id.dataBinding, this);
        // Each listener keeps this binding and the id it reports on every event. Changing an id
        // here means changing the matching case label in _internalCallbackOnCheckedChanged or
        // _internalCallbackOnClick as well, or the event falls into the default branch and is
        // dropped.
        apFirmwareVersionListener = new CheckedListenerImpl(this, 16);
        apMacListener = new CheckedListenerImpl(this, 13);
        apModelNameListener = new CheckedListenerImpl(this, 12);
        apNameListener = new CheckedListenerImpl(this, 11);
        apRadioListener = new CheckedListenerImpl(this, 14);
        // A ClickHandler rather than a CheckedListenerImpl, so its events arrive in
        // _internalCallbackOnClick, where id 10 becomes "ap".
        apClickListener = new ClickHandler(this, 10);
        applicationAnalysisListener = new CheckedListenerImpl(this, 46);
        bandSteeringListener = new CheckedListenerImpl(this, 47);
        captivePortalTypeListener = new CheckedListenerImpl(this, 41);
        dashboardClickListener = new ClickHandler(this, 1);
        floorChannelListener = new CheckedListenerImpl(this, 32);
        floorModelNameListener = new CheckedListenerImpl(this, 31);
        floorNameListener = new CheckedListenerImpl(this, 30);
        floorHeatmapReportCheckAttrChanged = new CheckedListenerImpl(this, 33);
        floorClickListener = new ClickHandler(this, 29);
        googleMapSettingListener = new CheckedListenerImpl(this, 28);
        hardwareStatusListener = new CheckedListenerImpl(this, 26);
        // Ids 2 to 9 all belong to dashboard flags, which _internalCallbackOnChecked writes
        // directly on DashboardContent.
        hexagonalDiagramListener = new CheckedListenerImpl(this, 2);
        l2IsolationListener = new CheckedListenerImpl(this, 45);
        showLabelListener = new CheckedListenerImpl(this, 25);
        apLanIpListener = new CheckedListenerImpl(this, 15);
        networkDiagramListener = new CheckedListenerImpl(this, 3);
        redundantListener = new CheckedListenerImpl(this, 27);
        schedulingListener = new CheckedListenerImpl(this, 44);
        splashPageListener = new CheckedListenerImpl(this, 42);
        ssidEnabledListener = new CheckedListenerImpl(this, 37);
        ssidHiddenReportCheckAttrChanged = new CheckedListenerImpl(this, 38);
        ssidNameListener = new CheckedListenerImpl(this, 35);
        // Id 34 is the SSID header click. Ids 35 to 47 around it are SSID checkboxes.
        ssidClickListener = new ClickHandler(this, 34);
        ssidRadioListener = new CheckedListenerImpl(this, 36);
        securityListener = new CheckedListenerImpl(this, 39);
        switchFirmwareVersionListener = new CheckedListenerImpl(this, 23);
        switchClickListener = new ClickHandler(this, 17);
        switchLanIpListener = new CheckedListenerImpl(this, 22);
        switchMacListener = new CheckedListenerImpl(this, 20);
        switchModelNameListener = new CheckedListenerImpl(this, 19);
        switchNameListener = new CheckedListenerImpl(this, 18);
        switchPortsListener = new CheckedListenerImpl(this, 21);
        throughputListener = new CheckedListenerImpl(this, 4);
        topAccessPointsListener = new CheckedListenerImpl(this, 5);
        topApplicationsListener = new CheckedListenerImpl(this, 8);
        topClientsListener = new CheckedListenerImpl(this, 6);
        topDeviceOssListener = new CheckedListenerImpl(this, 9);
        topSsidsListener = new CheckedListenerImpl(this, 7);
        bandwidthLimitListener = new CheckedListenerImpl(this, 40);
        topologyClickListener = new ClickHandler(this, 24);
        vlanListener = new CheckedListenerImpl(this, 43);
        // Sets the full-rebind bit and schedules the first pass. All listeners must exist before
        // that pass, because only the 0x20 block attaches them.
        invalidateAll();
    }

    /**
     * Forces a pass that refreshes every view and reattaches every listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of OR-ing into them. 0x20 lies inside every mask
            // executeBindings tests (0x31, 0x32, 0x34, 0x37 and 0x20), so one full pass covers any
            // bits that were already pending.
            mDirtyFlags = 0x20L;
        }
        // Queues a pass through the library instead of calling executeBindings inline.
        requestRebind();
    }

    /**
     * Called when a LiveData registered through updateLiveDataRegistration changes. localFieldId
     * is the id given at registration: 0 for editable, 1 for the ReportTask and 2 for the
     * NavTarget. Returning true asks the library for a rebind. An unknown id returns false and
     * leaves the flags unchanged.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The casts are unchecked. They match the types registered under each id in
                // executeBindings.
                return onChangeTaskViewModelEditable((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeTaskViewModelEditingTask((LiveData<ReportTask>) object, fieldId);
            case 2:
                return onChangeTaskViewModelUiState((LiveData<NavTarget>) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x1. Of the refresh masks only 0x31 contains it, so an editable change re-reads
     * only that flag and re-applies setEnabled to the checkable views.
     */
    private boolean onChangeTaskViewModelEditable(LiveData<Boolean> taskViewModelEditable, int fieldId) {
        // Field id 0 stands for a change of the whole value, which is what a LiveData observation
        // reports. Any other id returns false without marking anything.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x2, tested by the 0x32 mask, so a new or changed ReportTask value refreshes every
     * checked state and all six count texts, but not the enabled state or section expansion.
     */
    private boolean onChangeTaskViewModelEditingTask(LiveData<ReportTask> taskViewModelEditingTask, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= (long) 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x4, tested by the 0x34 mask, so a NavTarget change recomputes only arrow rotations
     * and container visibility.
     */
    private boolean onChangeTaskViewModelUiState(LiveData<NavTarget> taskViewModelUiState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= (long) 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(TaskDetailActivity activity) {
        taskActivity = activity;
        synchronized (this) {
            mDirtyFlags |= (long) 8;
        }
        // Variable id 1 is also the id setVariable routes to this setter.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setViewModel(TaskDetailViewModel viewModel) {
        taskViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= (long) 16;
        }
        // Variable id 7 is the id setVariable routes to this setter.
        notifyPropertyChanged(7);
        requestRebind();
    }

    /**
     * Applies pending changes in four blocks chosen by dirty bits: enabled state (0x31), checked
     * states and counts (0x32), listener attachment (0x20 only) and section expansion (0x34).
     * Values are computed first, falling back to false, 0, null or collapsed at any null along a
     * chain, and are then written to the views.
     */
    @Override
    public void executeBindings() {
        long j;
        // Takes and clears the flags under the lock. A change that arrives while the views are
        // being written sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            j = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works against one view model even if the field
        // is reassigned meanwhile.
        TaskDetailViewModel viewModel = taskViewModel;
        // These defaults survive only when their block is skipped. Each value is written to views
        // only by the block whose mask also caused it to be computed, so a skipped value never
        // reaches a view. Visibility 0 equals View.VISIBLE.
        boolean editable = false;
        boolean applicationAnalysisChecked = false;
        boolean topApplicationsChecked = false;
        boolean topSsidsChecked = false;
        boolean topDeviceOssChecked = false;
        boolean throughputChecked = false;
        boolean switchLanIpChecked = false;
        boolean switchModelNameChecked = false;
        boolean switchNameChecked = false;
        boolean switchFirmwareVersionChecked = false;
        boolean switchMacChecked = false;
        boolean securityChecked = false;
        boolean ssidEnabledChecked = false;
        boolean bandwidthLimitChecked = false;
        boolean ssidRadioChecked = false;
        boolean splashPageChecked = false;
        boolean schedulingChecked = false;
        boolean vlanChecked = false;
        boolean l2IsolationChecked = false;
        boolean apModelNameChecked = false;
        boolean apLanIpChecked = false;
        boolean hardwareStatusChecked = false;
        boolean ssidNameChecked = false;
        boolean topClientsChecked = false;
        boolean captivePortalTypeChecked = false;
        boolean redundantChecked = false;
        boolean networkDiagramChecked = false;
        boolean hexagonalDiagramChecked = false;
        boolean ssidHiddenChecked = false;
        boolean floorChannelChecked = false;
        boolean apRadioChecked = false;
        boolean apNameChecked = false;
        boolean apFirmwareVersionChecked = false;
        boolean floorModelNameChecked = false;
        boolean topAccessPointsChecked = false;
        boolean switchPortsChecked = false;
        boolean bandSteeringChecked = false;
        boolean floorNameChecked = false;
        boolean showLabelChecked = false;
        boolean apMacChecked = false;
        boolean floorHeatmapChecked = false;
        boolean googleMapEnabled = false;
        String switchCountText = null;
        String apCountText = null;
        String ssidCountText = null;
        String topologyCountText = null;
        String floorCountText = null;
        String dashboardCountText = null;
        int ssidArrowRotation = 0;
        int apVisibility = 0;
        int topologyVisibility = 0;
        int floorArrowRotation = 0;
        int dashboardVisibility = 0;
        int switchVisibility = 0;
        int switchArrowRotation = 0;
        int floorVisibility = 0;
        int apArrowRotation = 0;
        int topologyArrowRotation = 0;
        int dashboardArrowRotation = 0;
        int ssidVisibility = 0;
        // 0x37 is the union of the three computing masks. A pass with only the activity bit set
        // computes nothing and, since 0x20 is also clear, writes nothing.
        if ((j & 0x37L) != 0L) {
            if ((j & 0x31L) != 0L) {
                LiveData<Boolean> editableData = null;
                if (viewModel != null) {
                    // getOptionOne supplies the LiveData whose Boolean value enables or disables
                    // every checkbox at once.
                    editableData = viewModel.getOptionOne();
                }
                // Registers observation under id 0, replacing whatever was registered there
                // before, so later changes return through onFieldChange. Passing null leaves
                // nothing observed under that id, which happens when there is no view model.
                updateLiveDataRegistration(0, editableData);
                // safeUnbox turns a null Boolean into false. With no view model, no LiveData or no
                // value yet, every checkbox ends up disabled.
                editable = ViewDataBinding.safeUnbox(editableData != null ? editableData.getValue() : null);
            }
            if ((j & 0x32L) != 0L) {
                LiveData<ReportTask> taskData = null;
                if (viewModel != null) {
                    taskData = viewModel.getReportTask();
                }
                // Registers the ReportTask LiveData under id 1, so any later value it delivers
                // sets bit 0x2 and repeats this block.
                updateLiveDataRegistration(1, taskData);
                ReportTask task = null;
                if (taskData != null) {
                    task = taskData.getValue();
                }
                // Each level of the ReportTask tree is null-checked before it is used. A missing
                // level leaves every flag below it false and its two counts 0, instead of
                // throwing.
                ReportTask.PageContent pageContent = null;
                if (task != null) {
                    pageContent = task.getPageContent();
                }
                ReportTask.SwitchContent switchContent = null;
                ReportTask.TopologyContent topologyContent = null;
                ReportTask.GoogleMapContent googleMapContent = null;
                ReportTask.DashboardContent dashboardContent = null;
                ReportTask.SsidContent ssidContent = null;
                ReportTask.AccessPointContent accessPointContent = null;
                ReportTask.FloorPlanContent floorPlanContent = null;
                if (pageContent != null) {
                    switchContent = pageContent.getSwitchContent();
                    topologyContent = pageContent.getTopologyContent();
                    googleMapContent = pageContent.getGoogleMapContent();
                    dashboardContent = pageContent.getDashboardContent();
                    ssidContent = pageContent.getSsidContent();
                    accessPointContent = pageContent.getAccessPointContent();
                    floorPlanContent = pageContent.getFloorPlanContent();
                }
                // Switch flags live one level deeper, in a detail object read from a public field.
                // The content and total numbers come from getters on the content object itself.
                ReportTask.SwitchContent.SwitchContentDetail switchContentDetail = null;
                int switchContentNumber = 0;
                int switchTotalContentNumber = 0;
                if (switchContent != null) {
                    switchContentDetail = switchContent.switchContentDetail;
                    switchContentNumber = switchContent.getContentNumber();
                    switchTotalContentNumber = switchContent.getTotalContentNumber();
                }
                int topologyContentNumber = 0;
                ReportTask.TopologyContent.TopologyContentDetail topologyContentDetail = null;
                int topologyTotalContentNumber = 0;
                if (topologyContent != null) {
                    topologyContentNumber = topologyContent.getContentNumber();
                    topologyContentDetail = topologyContent.topologyContentDetail;
                    topologyTotalContentNumber = topologyContent.getTotalContentNumber();
                }
                // The google map box reads isEnabled on the content object, not a flag in a detail
                // object. A missing content object gives false.
                googleMapEnabled = googleMapContent != null ? googleMapContent.isEnabled() : false;
                Boolean hexagonalDiagram = null;
                Boolean topAccessPoints = null;
                Boolean throughput = null;
                Boolean topClients = null;
                Boolean topApplications = null;
                Boolean topDeviceOss = null;
                Boolean topSsids = null;
                Boolean networkDiagram = null;
                // Dashboard flags are read straight from fields of DashboardContent. There is no
                // detail object to cross here.
                int dashboardContentNumber = 0;
                int dashboardTotalContentNumber = 0;
                if (dashboardContent != null) {
                    hexagonalDiagram = dashboardContent.hexagonalDiagram;
                    topAccessPoints = dashboardContent.topAccessPoints;
                    throughput = dashboardContent.throughput;
                    topClients = dashboardContent.topClients;
                    dashboardContentNumber = dashboardContent.getContentNumber();
                    topApplications = dashboardContent.topApplications;
                    topDeviceOss = dashboardContent.topDeviceOss;
                    topSsids = dashboardContent.topSsids;
                    dashboardTotalContentNumber = dashboardContent.getTotalContentNumber();
                    networkDiagram = dashboardContent.networkDiagram;
                }
                // SSID content has three detail objects (general, captive portal and advanced),
                // each checked for null separately, so one missing detail clears only its own
                // boxes.
                ReportTask.SsidContent.GeneralContentDetail generalContentDetail = null;
                ReportTask.SsidContent.CaptivePortalContentDetail captivePortalContentDetail = null;
                ReportTask.SsidContent.AdvancedContentDetail advancedContentDetail = null;
                int ssidContentNumber = 0;
                int ssidTotalContentNumber = 0;
                if (ssidContent != null) {
                    generalContentDetail = ssidContent.generalContentDetail;
                    captivePortalContentDetail = ssidContent.captivePortalContentDetail;
                    ssidContentNumber = ssidContent.getContentNumber();
                    advancedContentDetail = ssidContent.advancedContentDetail;
                    ssidTotalContentNumber = ssidContent.getTotalContentNumber();
                }
                ReportTask.AccessPointContent.AccessPointContentDetail accessPointContentDetail = null;
                int apContentNumber = 0;
                int apTotalContentNumber = 0;
                if (accessPointContent != null) {
                    accessPointContentDetail = accessPointContent.accessPointContentDetail;
                    apContentNumber = accessPointContent.getContentNumber();
                    apTotalContentNumber = accessPointContent.getTotalContentNumber();
                }
                int floorContentNumber = 0;
                int floorTotalContentNumber = 0;
                ReportTask.FloorPlanContent.FloorPlanContentDetail floorPlanContentDetail = null;
                if (floorPlanContent != null) {
                    floorTotalContentNumber = floorPlanContent.getTotalContentNumber();
                    floorContentNumber = floorPlanContent.getContentNumber();
                    floorPlanContentDetail = floorPlanContent.floorPlanContentDetail;
                }
                Boolean switchLanIp = null;
                Boolean switchModelName = null;
                Boolean switchName = null;
                Boolean switchFirmwareVersion = null;
                Boolean switchPorts = null;
                Boolean switchMac = null;
                if (switchContentDetail != null) {
                    switchLanIp = switchContentDetail.lanIp;
                    switchModelName = switchContentDetail.modelName;
                    switchName = switchContentDetail.name;
                    switchFirmwareVersion = switchContentDetail.firmwareVersion;
                    switchPorts = switchContentDetail.ports;
                    switchMac = switchContentDetail.mac;
                }
                // Count text is built in four steps: "(" plus the content number via
                // Intrinsics.stringPlus, then StringFormatter.join with "/", then the total via
                // stringPlus, then join with ")". With a switch content number of 3, this first
                // step gives "(3".
                String switchCountStart = Intrinsics.stringPlus("(", switchContentNumber);
                String topologyCountStart = Intrinsics.stringPlus("(", topologyContentNumber);
                // Each flag goes through safeUnbox, so a null Boolean in the model shows as an
                // unchecked box rather than causing a NullPointerException.
                hexagonalDiagramChecked = ViewDataBinding.safeUnbox(hexagonalDiagram);
                topAccessPointsChecked = ViewDataBinding.safeUnbox(topAccessPoints);
                throughputChecked = ViewDataBinding.safeUnbox(throughput);
                topClientsChecked = ViewDataBinding.safeUnbox(topClients);
                String dashboardCountStart = Intrinsics.stringPlus("(", dashboardContentNumber);
                topApplicationsChecked = ViewDataBinding.safeUnbox(topApplications);
                topDeviceOssChecked = ViewDataBinding.safeUnbox(topDeviceOss);
                topSsidsChecked = ViewDataBinding.safeUnbox(topSsids);
                networkDiagramChecked = ViewDataBinding.safeUnbox(networkDiagram);
                String ssidCountStart = Intrinsics.stringPlus("(", ssidContentNumber);
                String apCountStart = Intrinsics.stringPlus("(", apContentNumber);
                String floorCountStart = Intrinsics.stringPlus("(", floorContentNumber);
                Boolean hardwareStatus = null;
                Boolean showLabel = null;
                Boolean redundant = null;
                // Topology's three flags are read only when its detail object exists.
                if (topologyContentDetail != null) {
                    hardwareStatus = topologyContentDetail.hardwareStatus;
                    showLabel = topologyContentDetail.showLabel;
                    redundant = topologyContentDetail.redundant;
                }
                Boolean ssidName = null;
                Boolean security = null;
                Boolean bandwidthLimit = null;
                Boolean ssidRadio = null;
                Boolean ssidEnabled = null;
                Boolean ssidHidden = null;
                if (generalContentDetail != null) {
                    ssidName = generalContentDetail.name;
                    security = generalContentDetail.security;
                    bandwidthLimit = generalContentDetail.bandwidthLimit;
                    ssidRadio = generalContentDetail.radio;
                    ssidEnabled = generalContentDetail.ssidEnabled;
                    ssidHidden = generalContentDetail.ssidHidden;
                }
                Boolean captivePortalType = null;
                Boolean splashPage = null;
                if (captivePortalContentDetail != null) {
                    captivePortalType = captivePortalContentDetail.type;
                    splashPage = captivePortalContentDetail.splashPage;
                }
                Boolean applicationAnalysis = null;
                Boolean scheduling = null;
                Boolean bandSteering = null;
                Boolean vlan = null;
                Boolean l2Isolation = null;
                if (advancedContentDetail != null) {
                    applicationAnalysis = advancedContentDetail.applicationAnalysis;
                    scheduling = advancedContentDetail.scheduling;
                    bandSteering = advancedContentDetail.bandSteering;
                    vlan = advancedContentDetail.vlan;
                    l2Isolation = advancedContentDetail.l2Isolation;
                }
                Boolean apModelName = null;
                Boolean apRadio = null;
                Boolean apName = null;
                Boolean apLanIp = null;
                Boolean apMac = null;
                Boolean apFirmwareVersion = null;
                if (accessPointContentDetail != null) {
                    apModelName = accessPointContentDetail.modelName;
                    apRadio = accessPointContentDetail.radio;
                    apName = accessPointContentDetail.name;
                    apLanIp = accessPointContentDetail.lanIp;
                    apMac = accessPointContentDetail.mac;
                    apFirmwareVersion = accessPointContentDetail.firmwareVersion;
                }
                Boolean floorName = null;
                Boolean floorModelName = null;
                Boolean floorChannel = null;
                Boolean floorHeatmap = null;
                if (floorPlanContentDetail != null) {
                    floorName = floorPlanContentDetail.name;
                    floorModelName = floorPlanContentDetail.modelName;
                    floorChannel = floorPlanContentDetail.channel;
                    floorHeatmap = floorPlanContentDetail.heatmap;
                }
                // Unboxing is done after all detail objects have been read, so a missing detail
                // simply passes nulls here, which become false.
                switchLanIpChecked = ViewDataBinding.safeUnbox(switchLanIp);
                switchModelNameChecked = ViewDataBinding.safeUnbox(switchModelName);
                switchNameChecked = ViewDataBinding.safeUnbox(switchName);
                switchFirmwareVersionChecked = ViewDataBinding.safeUnbox(switchFirmwareVersion);
                switchPortsChecked = ViewDataBinding.safeUnbox(switchPorts);
                switchMacChecked = ViewDataBinding.safeUnbox(switchMac);
                // Second step of each count text: the "(" plus number string joined with "/".
                String switchCountSlash = StringFormatter.join(switchCountStart, "/");
                String topologyCountSlash = StringFormatter.join(topologyCountStart, "/");
                String dashboardCountSlash = StringFormatter.join(dashboardCountStart, "/");
                String ssidCountSlash = StringFormatter.join(ssidCountStart, "/");
                String apCountSlash = StringFormatter.join(apCountStart, "/");
                String floorCountSlash = StringFormatter.join(floorCountStart, "/");
                hardwareStatusChecked = ViewDataBinding.safeUnbox(hardwareStatus);
                showLabelChecked = ViewDataBinding.safeUnbox(showLabel);
                redundantChecked = ViewDataBinding.safeUnbox(redundant);
                ssidNameChecked = ViewDataBinding.safeUnbox(ssidName);
                securityChecked = ViewDataBinding.safeUnbox(security);
                bandwidthLimitChecked = ViewDataBinding.safeUnbox(bandwidthLimit);
                ssidRadioChecked = ViewDataBinding.safeUnbox(ssidRadio);
                ssidEnabledChecked = ViewDataBinding.safeUnbox(ssidEnabled);
                ssidHiddenChecked = ViewDataBinding.safeUnbox(ssidHidden);
                captivePortalTypeChecked = ViewDataBinding.safeUnbox(captivePortalType);
                splashPageChecked = ViewDataBinding.safeUnbox(splashPage);
                applicationAnalysisChecked = ViewDataBinding.safeUnbox(applicationAnalysis);
                schedulingChecked = ViewDataBinding.safeUnbox(scheduling);
                bandSteeringChecked = ViewDataBinding.safeUnbox(bandSteering);
                vlanChecked = ViewDataBinding.safeUnbox(vlan);
                l2IsolationChecked = ViewDataBinding.safeUnbox(l2Isolation);
                apModelNameChecked = ViewDataBinding.safeUnbox(apModelName);
                apRadioChecked = ViewDataBinding.safeUnbox(apRadio);
                apNameChecked = ViewDataBinding.safeUnbox(apName);
                apLanIpChecked = ViewDataBinding.safeUnbox(apLanIp);
                apMacChecked = ViewDataBinding.safeUnbox(apMac);
                apFirmwareVersionChecked = ViewDataBinding.safeUnbox(apFirmwareVersion);
                floorNameChecked = ViewDataBinding.safeUnbox(floorName);
                floorModelNameChecked = ViewDataBinding.safeUnbox(floorModelName);
                floorChannelChecked = ViewDataBinding.safeUnbox(floorChannel);
                floorHeatmapChecked = ViewDataBinding.safeUnbox(floorHeatmap);
                // Third step appends the total number. With no content for a section both numbers
                // stay 0, so even a missing section gets count text built from zeros.
                String switchCountTotal = Intrinsics.stringPlus(switchCountSlash, switchTotalContentNumber);
                String topologyCountTotal = Intrinsics.stringPlus(topologyCountSlash, topologyTotalContentNumber);
                String dashboardCountTotal = Intrinsics.stringPlus(dashboardCountSlash, dashboardTotalContentNumber);
                String ssidCountTotal = Intrinsics.stringPlus(ssidCountSlash, ssidTotalContentNumber);
                String apCountTotal = Intrinsics.stringPlus(apCountSlash, apTotalContentNumber);
                String floorCountTotal = Intrinsics.stringPlus(floorCountSlash, floorTotalContentNumber);
                // Last step closes each count with ")". These six strings are the only values
                // written to the count text views.
                switchCountText = StringFormatter.join(switchCountTotal, ")");
                topologyCountText = StringFormatter.join(topologyCountTotal, ")");
                dashboardCountText = StringFormatter.join(dashboardCountTotal, ")");
                ssidCountText = StringFormatter.join(ssidCountTotal, ")");
                apCountText = StringFormatter.join(apCountTotal, ")");
                floorCountText = StringFormatter.join(floorCountTotal, ")");
            }
            // Kept in a local so the block below can test it. It contains bit 0x4 for a NavTarget
            // change, plus 0x10 and 0x20.
            long sectionFlags = j & 0x34L;
            if (sectionFlags != 0L) {
                LiveData<NavTarget> uiState = null;
                if (viewModel != null) {
                    // getUiStateData supplies the NavTarget whose label decides which section is
                    // open.
                    uiState = viewModel.getUiStateData();
                }
                // Registers the NavTarget LiveData under id 2, so a new target sets bit 0x4 and
                // reruns only this block.
                updateLiveDataRegistration(2, uiState);
                NavTarget target = null;
                if (uiState != null) {
                    target = uiState.getValue();
                }
                String label = null;
                if (target != null) {
                    // A null view model, LiveData, value or label all leave label null, which
                    // matches none of the six keys below.
                    label = target.getLabel();
                }
                // The section keys are compared by content, so any label with equal text matches them
                boolean ssidExpanded = "ssid".equals(label);
                // Only one key can equal a given label, so at most one section is expanded per
                // pass. A null label or one matching no key collapses all six.
                boolean topologyExpanded = "topology".equals(label);
                boolean floorExpanded = "floor".equals(label);
                boolean dashboardExpanded = "dashboard".equals(label);
                boolean switchExpanded = "switch".equals(label);
                boolean apExpanded = "ap".equals(label);
                if (sectionFlags != 0L) {
                    if (ssidExpanded) {
                        j = j | 0x20000L | 0x80000L;
                    } else {
                        j = j | 0x10000L | 0x40000L;
                    }
                }
                if ((j & 0x34L) != 0L) {
                    if (topologyExpanded) {
                        j = j | 0x8000L | 0x20000000L;
                    } else {
                        j = j | 0x4000L | 0x10000000L;
                    }
                }
                if ((j & 0x34L) != 0L) {
                    if (floorExpanded) {
                        j = j | 0x200L | 0x2000L;
                    } else {
                        j = j | 0x100L | 0x1000L;
                    }
                }
                if ((j & 0x34L) != 0L) {
                    if (dashboardExpanded) {
                        j = j | 0x800L | 0x800000L;
                    } else {
                        j = j | 0x400L | 0x400000L;
                    }
                }
                if ((j & 0x34L) != 0L) {
                    if (switchExpanded) {
                        j = j | 0x80L | 0x8000000L;
                    } else {
                        j = j | 0x40L | 0x4000000L;
                    }
                }
                if ((j & 0x34L) != 0L) {
                    if (apExpanded) {
                        j = j | 0x200000L | 0x2000000L;
                    } else {
                        j = j | 0x100000L | 0x1000000L;
                    }
                }
                // An expanded arrow is set to 270 degrees and a collapsed one to 90, half a turn
                // apart. With label "ssid", the ssid arrow gets 270 and the other five get 90.
                ssidArrowRotation = ssidExpanded ? 270 : 90;
                // A collapsed container is GONE, so it
                // takes up no layout space.
                ssidVisibility = ssidExpanded ? View.VISIBLE : View.GONE;
                topologyVisibility = topologyExpanded ? View.VISIBLE : View.GONE;
                topologyArrowRotation = topologyExpanded ? 270 : 90;
                floorArrowRotation = floorExpanded ? 270 : 90;
                floorVisibility = floorExpanded ? View.VISIBLE : View.GONE;
                dashboardVisibility = dashboardExpanded ? View.VISIBLE : View.GONE;
                dashboardArrowRotation = dashboardExpanded ? 270 : 90;
                switchVisibility = switchExpanded ? View.VISIBLE : View.GONE;
                switchArrowRotation = switchExpanded ? 270 : 90;
                apVisibility = apExpanded ? View.VISIBLE : View.GONE;
                apArrowRotation = apExpanded ? 270 : 90;
            }
        }
        // Runs when the editable flag, the view model or a full rebind is pending. All 41
        // checkable views here follow the one editable value.
        if ((j & 0x31L) != 0L) {
            apFirmwareVersionView.setEnabled(editable);
            apMacView.setEnabled(editable);
            apModelNameView.setEnabled(editable);
            apNameView.setEnabled(editable);
            apRadioView.setEnabled(editable);
            applicationAnalysisView.setEnabled(editable);
            bandSteeringView.setEnabled(editable);
            captivePortalTypeView.setEnabled(editable);
            floorChannelView.setEnabled(editable);
            floorModelNameView.setEnabled(editable);
            floorNameView.setEnabled(editable);
            floorHeatmapView.setEnabled(editable);
            hexagonalDiagramView.setEnabled(editable);
            hardwareStatusView.setEnabled(editable);
            l2IsolationView.setEnabled(editable);
            showLabelView.setEnabled(editable);
            apLanIpView.setEnabled(editable);
            networkDiagramView.setEnabled(editable);
            redundantView.setEnabled(editable);
            schedulingView.setEnabled(editable);
            splashPageView.setEnabled(editable);
            ssidEnabledView.setEnabled(editable);
            ssidHiddenView.setEnabled(editable);
            ssidNameView.setEnabled(editable);
            ssidRadioView.setEnabled(editable);
            securityView.setEnabled(editable);
            switchFirmwareVersionView.setEnabled(editable);
            switchLanIpView.setEnabled(editable);
            switchMacView.setEnabled(editable);
            switchModelNameView.setEnabled(editable);
            switchNameView.setEnabled(editable);
            switchPortsView.setEnabled(editable);
            throughputView.setEnabled(editable);
            topAccessPointsView.setEnabled(editable);
            topApplicationsView.setEnabled(editable);
            topClientsView.setEnabled(editable);
            topDeviceOssView.setEnabled(editable);
            topSsidsView.setEnabled(editable);
            bandwidthLimitView.setEnabled(editable);
            vlanView.setEnabled(editable);
            // The google map switch follows the same editable flag as the checkboxes.
            googleMapSettingView.setEnabled(editable);
        }
        // Pushes checked states and count texts. This block runs before the listener block, so on
        // the first pass the boxes are set before any listener is attached and nothing is written
        // back. On later passes, a box whose state changes fires its listener, which writes the
        // same value back into the ReportTask and calls onReportItemChecked.
        if ((j & 0x32L) != 0L) {
            // CompoundButtonBindingAdapter.setChecked only calls setChecked when the value differs
            // from the box's current state, so an unchanged box fires no listener.
            CompoundButtonBindingAdapter.setChecked(apFirmwareVersionView, apFirmwareVersionChecked);
            CompoundButtonBindingAdapter.setChecked(apMacView, apMacChecked);
            CompoundButtonBindingAdapter.setChecked(apModelNameView, apModelNameChecked);
            CompoundButtonBindingAdapter.setChecked(apNameView, apNameChecked);
            CompoundButtonBindingAdapter.setChecked(apRadioView, apRadioChecked);
            CompoundButtonBindingAdapter.setChecked(applicationAnalysisView, applicationAnalysisChecked);
            CompoundButtonBindingAdapter.setChecked(bandSteeringView, bandSteeringChecked);
            CompoundButtonBindingAdapter.setChecked(captivePortalTypeView, captivePortalTypeChecked);
            CompoundButtonBindingAdapter.setChecked(floorChannelView, floorChannelChecked);
            CompoundButtonBindingAdapter.setChecked(floorModelNameView, floorModelNameChecked);
            CompoundButtonBindingAdapter.setChecked(floorNameView, floorNameChecked);
            CompoundButtonBindingAdapter.setChecked(floorHeatmapView, floorHeatmapChecked);
            CompoundButtonBindingAdapter.setChecked(hexagonalDiagramView, hexagonalDiagramChecked);
            CompoundButtonBindingAdapter.setChecked(hardwareStatusView, hardwareStatusChecked);
            CompoundButtonBindingAdapter.setChecked(l2IsolationView, l2IsolationChecked);
            CompoundButtonBindingAdapter.setChecked(showLabelView, showLabelChecked);
            CompoundButtonBindingAdapter.setChecked(apLanIpView, apLanIpChecked);
            CompoundButtonBindingAdapter.setChecked(networkDiagramView, networkDiagramChecked);
            CompoundButtonBindingAdapter.setChecked(redundantView, redundantChecked);
            CompoundButtonBindingAdapter.setChecked(schedulingView, schedulingChecked);
            CompoundButtonBindingAdapter.setChecked(splashPageView, splashPageChecked);
            CompoundButtonBindingAdapter.setChecked(ssidEnabledView, ssidEnabledChecked);
            CompoundButtonBindingAdapter.setChecked(ssidHiddenView, ssidHiddenChecked);
            CompoundButtonBindingAdapter.setChecked(ssidNameView, ssidNameChecked);
            CompoundButtonBindingAdapter.setChecked(ssidRadioView, ssidRadioChecked);
            CompoundButtonBindingAdapter.setChecked(securityView, securityChecked);
            CompoundButtonBindingAdapter.setChecked(switchFirmwareVersionView, switchFirmwareVersionChecked);
            CompoundButtonBindingAdapter.setChecked(switchLanIpView, switchLanIpChecked);
            CompoundButtonBindingAdapter.setChecked(switchMacView, switchMacChecked);
            CompoundButtonBindingAdapter.setChecked(switchModelNameView, switchModelNameChecked);
            CompoundButtonBindingAdapter.setChecked(switchNameView, switchNameChecked);
            CompoundButtonBindingAdapter.setChecked(switchPortsView, switchPortsChecked);
            CompoundButtonBindingAdapter.setChecked(throughputView, throughputChecked);
            CompoundButtonBindingAdapter.setChecked(topAccessPointsView, topAccessPointsChecked);
            CompoundButtonBindingAdapter.setChecked(topApplicationsView, topApplicationsChecked);
            CompoundButtonBindingAdapter.setChecked(topClientsView, topClientsChecked);
            CompoundButtonBindingAdapter.setChecked(topDeviceOssView, topDeviceOssChecked);
            CompoundButtonBindingAdapter.setChecked(topSsidsView, topSsidsChecked);
            CompoundButtonBindingAdapter.setChecked(bandwidthLimitView, bandwidthLimitChecked);
            CompoundButtonBindingAdapter.setChecked(vlanView, vlanChecked);
            // Uses the value taken from GoogleMapContent.isEnabled in the ReportTask block.
            CompoundButtonBindingAdapter.setChecked(googleMapSettingView, googleMapEnabled);
            // Count text views get the strings assembled above. When the ReportTask block is
            // skipped, this block is skipped too, so the null defaults never reach them.
            TextViewBindingAdapter.setText(apCountView, apCountText);
            TextViewBindingAdapter.setText(dashboardCountView, dashboardCountText);
            TextViewBindingAdapter.setText(floorCountView, floorCountText);
            TextViewBindingAdapter.setText(ssidCountView, ssidCountText);
            TextViewBindingAdapter.setText(switchCountView, switchCountText);
            TextViewBindingAdapter.setText(topologyCountView, topologyCountText);
        }
        // Only a full rebind with bit 0x20 attaches listeners. The listener objects are final, so
        // a later invalidateAll just attaches the same objects again.
        if ((j & 0x20L) != 0L) {
            this.apFirmwareVersionView.setOnCheckedChangeListener(this.apFirmwareVersionListener);
            this.apMacView.setOnCheckedChangeListener(this.apMacListener);
            this.apModelNameView.setOnCheckedChangeListener(this.apModelNameListener);
            this.apNameView.setOnCheckedChangeListener(this.apNameListener);
            this.apRadioView.setOnCheckedChangeListener(this.apRadioListener);
            this.applicationAnalysisView.setOnCheckedChangeListener(this.applicationAnalysisListener);
            this.bandSteeringView.setOnCheckedChangeListener(this.bandSteeringListener);
            this.captivePortalTypeView.setOnCheckedChangeListener(this.captivePortalTypeListener);
            this.floorChannelView.setOnCheckedChangeListener(this.floorChannelListener);
            this.floorModelNameView.setOnCheckedChangeListener(this.floorModelNameListener);
            this.floorNameView.setOnCheckedChangeListener(this.floorNameListener);
            this.floorHeatmapView.setOnCheckedChangeListener(this.floorHeatmapReportCheckAttrChanged);
            this.hexagonalDiagramView.setOnCheckedChangeListener(this.hexagonalDiagramListener);
            this.hardwareStatusView.setOnCheckedChangeListener(this.hardwareStatusListener);
            this.l2IsolationView.setOnCheckedChangeListener(this.l2IsolationListener);
            this.showLabelView.setOnCheckedChangeListener(this.showLabelListener);
            this.apLanIpView.setOnCheckedChangeListener(this.apLanIpListener);
            this.networkDiagramView.setOnCheckedChangeListener(this.networkDiagramListener);
            this.redundantView.setOnCheckedChangeListener(this.redundantListener);
            this.schedulingView.setOnCheckedChangeListener(this.schedulingListener);
            this.splashPageView.setOnCheckedChangeListener(this.splashPageListener);
            this.ssidEnabledView.setOnCheckedChangeListener(this.ssidEnabledListener);
            this.ssidHiddenView.setOnCheckedChangeListener(this.ssidHiddenReportCheckAttrChanged);
            this.ssidNameView.setOnCheckedChangeListener(this.ssidNameListener);
            this.ssidRadioView.setOnCheckedChangeListener(this.ssidRadioListener);
            this.securityView.setOnCheckedChangeListener(this.securityListener);
            this.switchFirmwareVersionView.setOnCheckedChangeListener(this.switchFirmwareVersionListener);
            this.switchLanIpView.setOnCheckedChangeListener(this.switchLanIpListener);
            this.switchMacView.setOnCheckedChangeListener(this.switchMacListener);
            this.switchModelNameView.setOnCheckedChangeListener(this.switchModelNameListener);
            this.switchNameView.setOnCheckedChangeListener(this.switchNameListener);
            this.switchPortsView.setOnCheckedChangeListener(this.switchPortsListener);
            this.throughputView.setOnCheckedChangeListener(this.throughputListener);
            this.topAccessPointsView.setOnCheckedChangeListener(this.topAccessPointsListener);
            this.topApplicationsView.setOnCheckedChangeListener(this.topApplicationsListener);
            this.topClientsView.setOnCheckedChangeListener(this.topClientsListener);
            this.topDeviceOssView.setOnCheckedChangeListener(this.topDeviceOssListener);
            this.topSsidsView.setOnCheckedChangeListener(this.topSsidsListener);
            this.bandwidthLimitView.setOnCheckedChangeListener(this.bandwidthLimitListener);
            this.vlanView.setOnCheckedChangeListener(this.vlanListener);
            // Header clicks are attached to the click views, not the containers. A collapsed
            // container being GONE does not hide its header.
            this.apClickView.setOnClickListener(this.apClickListener);
            this.dashboardClickView.setOnClickListener(this.dashboardClickListener);
            this.floorClickView.setOnClickListener(this.floorClickListener);
            this.ssidClickView.setOnClickListener(this.ssidClickListener);
            this.switchClickView.setOnClickListener(this.switchClickListener);
            this.topologyClickView.setOnClickListener(this.topologyClickListener);
            // The google map switch is attached last, but it uses the same checked-listener path
            // as the checkboxes, with id 28.
            this.googleMapSettingView.setOnCheckedChangeListener(this.googleMapSettingListener);
        }
        // Runs for a NavTarget change, a new view model or a full rebind. Rotation and visibility
        // are both taken from the same expanded test, so an arrow and its container always agree.
        if ((j & 0x34L) != 0L) {
            // View.setRotation exists from API level 11. On older builds the arrows keep their
            // layout rotation while container visibility still updates.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.apArrowView.setRotation(apArrowRotation);
                this.dashboardArrowView.setRotation(dashboardArrowRotation);
                this.floorArrowView.setRotation(floorArrowRotation);
                this.ssidArrowView.setRotation(ssidArrowRotation);
                this.switchArrowView.setRotation(switchArrowRotation);
                this.topologyArrowView.setRotation(topologyArrowRotation);
            }
            this.apContainerView.setVisibility(apVisibility);
            this.dashboardContainerView.setVisibility(dashboardVisibility);
            this.floorContainerView.setVisibility(floorVisibility);
            this.ssidContainerView.setVisibility(ssidVisibility);
            this.switchContainerView.setVisibility(switchVisibility);
            this.topologyContainerView.setVisibility(topologyVisibility);
        }
    }

    /**
     * Receives events from the six ClickHandler objects and turns the id into the section key that
     * executeBindings compares against the NavTarget label. Any other id returns at once without
     * touching the activity.
     */
    @Override
    public final void _internalCallbackOnClick(int id, View view) {
        String section;
        switch (id) {
            case 1:
                section = "dashboard";
                break;
            case 10:
                section = "ap";
                break;
            case 17:
                section = "switch";
                break;
            case 24:
                section = "topology";
                break;
            case 29:
                section = "floor";
                break;
            case 34:
                section = "ssid";
                break;
            default:
                return;
        }
        // The activity is read when the event arrives. Before setActivity, or after it is given
        // null, a header click is ignored.
        TaskDetailActivity activity = taskActivity;
        if (activity == null) {
            return;
        }
        // The key is passed on as a string. The same six literals appear in executeBindings, so
        // renaming one requires changing both places.
        activity.toggleSection(section);
    }

    /**
     * Follows the chain view model, ReportTask LiveData, current value, page content, and returns
     * null at the first missing link. It reads the LiveData's current value each time rather than
     * anything kept by executeBindings.
     */
    private ReportTask.PageContent currentPageContent() {
        TaskDetailViewModel viewModel = taskViewModel;
        if (viewModel == null) {
            return null;
        }
        LiveData<ReportTask> data = viewModel.getReportTask();
        if (data == null) {
            return null;
        }
        ReportTask task = data.getValue();
        if (task == null) {
            return null;
        }
        return task.getPageContent();
    }

    /**
     * Writes a toggled box's new state into the matching flag of the current ReportTask, then
     * tells the activity which button changed. Ids 2 to 9 are dashboard, 11 to 16 access point, 18
     * to 23 switch, 25 to 27 topology, 28 google map, 30 to 33 floor plan, 35 to 40 SSID general,
     * 41 and 42 captive portal, and 43 to 47 SSID advanced.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int id, CompoundButton button, boolean checked) {
        // Captured before the switch, but used only after a flag has been written. A case that
        // returns early never reaches the activity.
        TaskDetailActivity activity = taskActivity;
        switch (id) {
            case 2: {
                // Dashboard flags sit directly on DashboardContent with no detail object, so the
                // dashboard cases check one link fewer than the others.
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.DashboardContent content = pageContent != null ? pageContent.getDashboardContent() : null;
                // A missing content object returns without notifying the activity.
                // onReportItemChecked is reached only after a successful write.
                if (content == null) {
                    return;
                }
                // The change is made on the object held inside the ReportTask LiveData. This
                // method posts no new value to that LiveData itself.
                content.setHexagonalDiagram(checked);
                break;
            }
            case 3: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.DashboardContent content = pageContent != null ? pageContent.getDashboardContent() : null;
                if (content == null) {
                    return;
                }
                content.setNetworkDiagram(checked);
                break;
            }
            case 4: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.DashboardContent content = pageContent != null ? pageContent.getDashboardContent() : null;
                if (content == null) {
                    return;
                }
                content.setThroughput(checked);
                break;
            }
            case 5: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.DashboardContent content = pageContent != null ? pageContent.getDashboardContent() : null;
                if (content == null) {
                    return;
                }
                content.setTopAccessPoints(checked);
                break;
            }
            case 6: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.DashboardContent content = pageContent != null ? pageContent.getDashboardContent() : null;
                if (content == null) {
                    return;
                }
                content.setTopClients(checked);
                break;
            }
            case 7: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.DashboardContent content = pageContent != null ? pageContent.getDashboardContent() : null;
                if (content == null) {
                    return;
                }
                content.setTopSsids(checked);
                break;
            }
            case 8: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.DashboardContent content = pageContent != null ? pageContent.getDashboardContent() : null;
                if (content == null) {
                    return;
                }
                content.setTopApplications(checked);
                break;
            }
            case 9: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.DashboardContent content = pageContent != null ? pageContent.getDashboardContent() : null;
                if (content == null) {
                    return;
                }
                content.setTopDeviceOss(checked);
                break;
            }
            // Access point ids 11 to 16 write into AccessPointContentDetail and need both the
            // content and its detail field to be present.
            case 11: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.AccessPointContent content = pageContent != null ? pageContent.getAccessPointContent() : null;
                // The detail is taken from a public field, not a getter. A null content or null
                // detail both end in the same early return.
                ReportTask.AccessPointContent.AccessPointContentDetail detail = content != null ? content.accessPointContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setName(checked);
                break;
            }
            case 12: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.AccessPointContent content = pageContent != null ? pageContent.getAccessPointContent() : null;
                ReportTask.AccessPointContent.AccessPointContentDetail detail = content != null ? content.accessPointContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setModelName(checked);
                break;
            }
            case 13: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.AccessPointContent content = pageContent != null ? pageContent.getAccessPointContent() : null;
                ReportTask.AccessPointContent.AccessPointContentDetail detail = content != null ? content.accessPointContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setMac(checked);
                break;
            }
            case 14: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.AccessPointContent content = pageContent != null ? pageContent.getAccessPointContent() : null;
                ReportTask.AccessPointContent.AccessPointContentDetail detail = content != null ? content.accessPointContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setRadio(checked);
                break;
            }
            case 15: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.AccessPointContent content = pageContent != null ? pageContent.getAccessPointContent() : null;
                ReportTask.AccessPointContent.AccessPointContentDetail detail = content != null ? content.accessPointContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setLanIp(checked);
                break;
            }
            case 16: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.AccessPointContent content = pageContent != null ? pageContent.getAccessPointContent() : null;
                ReportTask.AccessPointContent.AccessPointContentDetail detail = content != null ? content.accessPointContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setFirmwareVersion(checked);
                break;
            }
            // Switch ids 18 to 23 write into SwitchContentDetail. Id 17, the switch header click,
            // never reaches this method.
            case 18: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.SwitchContent content = pageContent != null ? pageContent.getSwitchContent() : null;
                ReportTask.SwitchContent.SwitchContentDetail detail = content != null ? content.switchContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setName(checked);
                break;
            }
            case 19: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.SwitchContent content = pageContent != null ? pageContent.getSwitchContent() : null;
                ReportTask.SwitchContent.SwitchContentDetail detail = content != null ? content.switchContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setModelName(checked);
                break;
            }
            case 20: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.SwitchContent content = pageContent != null ? pageContent.getSwitchContent() : null;
                ReportTask.SwitchContent.SwitchContentDetail detail = content != null ? content.switchContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setMac(checked);
                break;
            }
            case 21: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.SwitchContent content = pageContent != null ? pageContent.getSwitchContent() : null;
                ReportTask.SwitchContent.SwitchContentDetail detail = content != null ? content.switchContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setPorts(checked);
                break;
            }
            case 22: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.SwitchContent content = pageContent != null ? pageContent.getSwitchContent() : null;
                ReportTask.SwitchContent.SwitchContentDetail detail = content != null ? content.switchContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setLanIp(checked);
                break;
            }
            case 23: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.SwitchContent content = pageContent != null ? pageContent.getSwitchContent() : null;
                ReportTask.SwitchContent.SwitchContentDetail detail = content != null ? content.switchContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setFirmwareVersion(checked);
                break;
            }
            // Topology ids 25 to 27 write showLabel, hardwareStatus and redundant on
            // TopologyContentDetail. Id 24, the topology header click, belongs to the click
            // method.
            case 25: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.TopologyContent content = pageContent != null ? pageContent.getTopologyContent() : null;
                ReportTask.TopologyContent.TopologyContentDetail detail = content != null ? content.topologyContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setShowLabel(checked);
                break;
            }
            case 26: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.TopologyContent content = pageContent != null ? pageContent.getTopologyContent() : null;
                ReportTask.TopologyContent.TopologyContentDetail detail = content != null ? content.topologyContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setHardwareStatus(checked);
                break;
            }
            case 27: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.TopologyContent content = pageContent != null ? pageContent.getTopologyContent() : null;
                ReportTask.TopologyContent.TopologyContentDetail detail = content != null ? content.topologyContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setRedundant(checked);
                break;
            }
            // Writes the setting flag of GoogleMapContentDetail. That detail object is not read by
            // executeBindings, which shows GoogleMapContent.isEnabled on the same switch.
            case 28: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.GoogleMapContent content = pageContent != null ? pageContent.getGoogleMapContent() : null;
                ReportTask.GoogleMapContent.GoogleMapContentDetail detail = content != null ? content.googleMapContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setSetting(checked);
                break;
            }
            // Floor plan ids 30 to 33 write name, modelName, channel and heatmap on
            // FloorPlanContentDetail.
            case 30: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.FloorPlanContent content = pageContent != null ? pageContent.getFloorPlanContent() : null;
                ReportTask.FloorPlanContent.FloorPlanContentDetail detail = content != null ? content.floorPlanContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setName(checked);
                break;
            }
            case 31: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.FloorPlanContent content = pageContent != null ? pageContent.getFloorPlanContent() : null;
                ReportTask.FloorPlanContent.FloorPlanContentDetail detail = content != null ? content.floorPlanContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setModelName(checked);
                break;
            }
            case 32: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.FloorPlanContent content = pageContent != null ? pageContent.getFloorPlanContent() : null;
                ReportTask.FloorPlanContent.FloorPlanContentDetail detail = content != null ? content.floorPlanContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setChannel(checked);
                break;
            }
            case 33: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.FloorPlanContent content = pageContent != null ? pageContent.getFloorPlanContent() : null;
                ReportTask.FloorPlanContent.FloorPlanContentDetail detail = content != null ? content.floorPlanContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setHeatmap(checked);
                break;
            }
            // SSID general ids 35 to 40 write name, radio, ssidEnabled, ssidHidden, security and
            // bandwidthLimit on GeneralContentDetail.
            case 35: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.SsidContent content = pageContent != null ? pageContent.getSsidContent() : null;
                ReportTask.SsidContent.GeneralContentDetail detail = content != null ? content.generalContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setName(checked);
                break;
            }
            case 36: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.SsidContent content = pageContent != null ? pageContent.getSsidContent() : null;
                ReportTask.SsidContent.GeneralContentDetail detail = content != null ? content.generalContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setRadio(checked);
                break;
            }
            case 37: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.SsidContent content = pageContent != null ? pageContent.getSsidContent() : null;
                ReportTask.SsidContent.GeneralContentDetail detail = content != null ? content.generalContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setSsidEnabled(checked);
                break;
            }
            case 38: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.SsidContent content = pageContent != null ? pageContent.getSsidContent() : null;
                ReportTask.SsidContent.GeneralContentDetail detail = content != null ? content.generalContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setSsidHidden(checked);
                break;
            }
            case 39: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.SsidContent content = pageContent != null ? pageContent.getSsidContent() : null;
                ReportTask.SsidContent.GeneralContentDetail detail = content != null ? content.generalContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setSecurity(checked);
                break;
            }
            case 40: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.SsidContent content = pageContent != null ? pageContent.getSsidContent() : null;
                ReportTask.SsidContent.GeneralContentDetail detail = content != null ? content.generalContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setBandwidthLimit(checked);
                break;
            }
            // Captive portal ids 41 and 42 write type and splashPage on
            // CaptivePortalContentDetail, a detail object separate from the general one.
            case 41: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.SsidContent content = pageContent != null ? pageContent.getSsidContent() : null;
                ReportTask.SsidContent.CaptivePortalContentDetail detail = content != null ? content.captivePortalContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setType(checked);
                break;
            }
            case 42: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.SsidContent content = pageContent != null ? pageContent.getSsidContent() : null;
                ReportTask.SsidContent.CaptivePortalContentDetail detail = content != null ? content.captivePortalContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setSplashPage(checked);
                break;
            }
            // SSID advanced ids 43 to 47 write vlan, scheduling, l2Isolation, applicationAnalysis
            // and bandSteering on AdvancedContentDetail.
            case 43: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.SsidContent content = pageContent != null ? pageContent.getSsidContent() : null;
                ReportTask.SsidContent.AdvancedContentDetail detail = content != null ? content.advancedContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setVlan(checked);
                break;
            }
            case 44: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.SsidContent content = pageContent != null ? pageContent.getSsidContent() : null;
                ReportTask.SsidContent.AdvancedContentDetail detail = content != null ? content.advancedContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setScheduling(checked);
                break;
            }
            case 45: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.SsidContent content = pageContent != null ? pageContent.getSsidContent() : null;
                ReportTask.SsidContent.AdvancedContentDetail detail = content != null ? content.advancedContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setL2Isolation(checked);
                break;
            }
            case 46: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.SsidContent content = pageContent != null ? pageContent.getSsidContent() : null;
                ReportTask.SsidContent.AdvancedContentDetail detail = content != null ? content.advancedContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setApplicationAnalysis(checked);
                break;
            }
            case 47: {
                ReportTask.PageContent pageContent = currentPageContent();
                ReportTask.SsidContent content = pageContent != null ? pageContent.getSsidContent() : null;
                ReportTask.SsidContent.AdvancedContentDetail detail = content != null ? content.advancedContentDetail : null;
                if (detail == null) {
                    return;
                }
                detail.setBandSteering(checked);
                break;
            }
            // The header click ids and any unknown id land here and return without writing a flag
            // or calling the activity.
            default:
                return;
        }
        // Without an activity the flag is still written, but nothing is notified of the change.
        if (activity == null) {
            return;
        }
        // Passes the button itself, so the activity can tell which box changed. The new checked
        // state is already in the model by this point.
        activity.onReportItemChecked(button);
    }

    /**
     * Generic setter used by the data-binding library and by callers that hold this only as a
     * ViewDataBinding. Id 1 routes to setActivity and id 7 to setViewModel. A variable of the
     * wrong type throws ClassCastException. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 1) {
            setActivity((TaskDetailActivity) variable);
        } else if (variableId == 7) {
            setViewModel((TaskDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
