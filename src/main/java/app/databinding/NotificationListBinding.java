/*
 * Binds the notification list screen and handles its five buttons: back, settings, refresh, filter
 * and mark-all-read. The constructor maps twenty-one slots, hands most views to SwipeListBinding,
 * keeps the settings icon and filter layout itself, and creates one listener per button. Each
 * listener is tagged with the id that _internalCallbackOnClick switches on. Listeners are attached
 * once per invalidateAll and read the presenter at click time, so setModel need not rebind them.
 * Each action goes through the presenter's listCallback, cast to the list activity; the filter
 * handler builds and shows the whole filter dialog in place.
 */
package app.databinding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.IndexedListener;
import app.dialog.NotificationFilterDialog;
import app.generated.callback.OnClickListener;
import com.melberel.melberelCloud.NotificationData.OrgNotificationProfile;
import app.profile.NetworkProfile;
import app.ui.NotificationFilterAdapter;
import app.ui.NotificationListPresenter;

import com.melberel.melberelCloud.Notification.NotificationListActivity;
import com.melberel.melberelCloud.Notification.NotificationSettingActivity;
import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorsara.util.pelvato.model.NotificationList;

import java.util.ArrayList;
import java.util.List;

public class NotificationListBinding extends SwipeListBinding implements OnClickListener.Listener {

    public final View.OnClickListener filterClickListener;
    public final View.OnClickListener settingsClickListener;
    public final View.OnClickListener readAllClickListener;
    public final View.OnClickListener refreshClickListener;
    public final View.OnClickListener backClickListener;

    /**
     * Bit 0x1 marks a new presenter and bit 0x2 a full invalidation; executeBindings acts only on
     * 0x2.
     */
    public long dirtyFlags = -1;
    /**
     * ivSettings (slot 2) and layoutFilter (slot 4) are held by this class, not by
     * SwipeListBinding.
     */
    public final ImageView ivSettings;
    public final RelativeLayout layoutFilter;


    public static final SparseIntArray viewIdMap =  new SparseIntArray();
    static {
        // Slots 0 to 5 come from layout tags; only slots 6 to 20 are found by these ids.
        viewIdMap.put(R.id.layout_top, 6);
        viewIdMap.put(R.id.layout_title, 7);
        viewIdMap.put(R.id.layout_back, 8);
        viewIdMap.put(R.id.tv_title, 9);
        viewIdMap.put(R.id.divider_toolbar, 10);
        viewIdMap.put(R.id.layout_filter, 11);
        viewIdMap.put(R.id.iv_filter, 12);
        viewIdMap.put(R.id.tv_filter, 13);
        viewIdMap.put(R.id.tv_count, 14);
        viewIdMap.put(R.id.tv_readAll, 15);
        viewIdMap.put(R.id.tv_unread_count, 16);
        viewIdMap.put(R.id.divider, 17);
        viewIdMap.put(R.id.swiperefreshlayout, 18);
        viewIdMap.put(R.id.tv_no_data, 19);
        viewIdMap.put(R.id.rv, 20);
    }

    public NotificationListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 21 slots from the root's view tree, using viewIdMap for the views that
        // have ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, viewIdMap));
    }
    private NotificationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
            (ImageView) bindings[1], (CheckBox) bindings[3], (View) bindings[17],
            (View) bindings[10], (ImageView) bindings[12],
            (RelativeLayout) bindings[8], (RelativeLayout) bindings[11],
            (RelativeLayout) bindings[5], (RelativeLayout) bindings[7],
            (LinearLayout) bindings[6],
            (RelativeLayout) bindings[0], (RecyclerView) bindings[20],
            (SwipeRefreshLayout) bindings[18],
            (TextView) bindings[14], (TextView) bindings[13], (TextView) bindings[19]
            , (TextView) bindings[15], (TextView) bindings[9], (TextView) bindings[16]);
        // Each of the six tag-found views gets its binding tag cleared once it has been mapped.
        this.avatarImage.setTag(null);
        this.selectCheckBox.setTag(null);
        this.headerLayout.setTag(null);
        this.emptyLayout.setTag(null);

        this.ivSettings = (ImageView) bindings[2];
        this.ivSettings.setTag(null);

        this.layoutFilter = (RelativeLayout) bindings[4];
        this.layoutFilter.setTag(null);

        root.setTag(R.id.dataBinding, this);

        // Ids map to actions in _internalCallbackOnClick: 1 back, 2 settings, 3 refresh, 4 filter,
        // 5 read all.
        this.filterClickListener = new OnClickListener(this, 4);
        this.settingsClickListener = new OnClickListener(this, 2);
        this.readAllClickListener = new OnClickListener(this, 5);
        this.refreshClickListener = new OnClickListener(this, 3);
        this.backClickListener = new OnClickListener(this, 1);

        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Clicks route as follows: avatarImage to back, selectCheckBox to refresh, headerLayout to
        // read all, ivSettings to settings and layoutFilter to filter.
        if ((dirtyFlags & 0x2L) != 0) {
            this.avatarImage.setOnClickListener(this.backClickListener);
            this.selectCheckBox.setOnClickListener(this.refreshClickListener);
            this.headerLayout.setOnClickListener(this.readAllClickListener);

            this.ivSettings.setOnClickListener(this.settingsClickListener);
            this.layoutFilter.setOnClickListener(this.filterClickListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {


            if (this.dirtyFlags != 0) {
                return true;
            }


            return false;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setModel(NotificationListPresenter model) {
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Variable id 3 is the presenter, matching setVariable.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, final View view) {
        // Every action is skipped while no presenter is set.
        final boolean modelNonNull1 = model != null;
        switch(sourceId) {
            case 1: {
                if (modelNonNull1) {
                    ((NotificationListActivity) model.listCallback).onBackPressed();
                }
                break;
            }
            case 2: {
                if (modelNonNull1) {
                    Activity activity = (NotificationListActivity) model.listCallback;
                    // Logs a NotificationSettings analytics event with no parameters before
                    // opening the settings screen; the Intent is built from the activity class's
                    // static context rather than from the activity itself.
                    FirebaseAnalytics.getInstance(activity).logEvent("NotificationSettings", null);
                    activity.startActivity(new Intent(NotificationListActivity.context, NotificationSettingActivity.class));
                }
                break;
            }
            case 3: {
                if (modelNonNull1) {
                    // Refresh asks the presenter for an INIT list update.
                    model.applyListUpdate(NotificationListPresenter.ListUpdateType.INIT);
                }
                break;
            }
            case 4: {
                if (modelNonNull1) {
                    NotificationListActivity activity = (NotificationListActivity) model.listCallback;
                    // The filter lists the user's organisations kept for the unread badges.
                    List<NetworkProfile> profiles = new ArrayList<>();
                    // One profile is built from each stored organisation's name and id.
                    for (OrgNotificationProfile org : activity.orgStore.getAllOrgs()) {
                        profiles.add(new NetworkProfile(org.org_name, org.org_id, 0, null));
                    }
                    // When the activity has no selection list at all, the dialog is not shown.
                    if (profiles != null && activity.selectedIds != null) {
                        // An empty filter selection means every profile is selected
                        ArrayList<NetworkProfile> selectedProfiles = new ArrayList<>();
                        if (activity.selectedIds.size() == 0) {
                            selectedProfiles.addAll(profiles);
                        } else {
                            // Selected profiles follow the order of selectedIds, and ids with no
                            // matching key add nothing: with selectedIds [b, a] and profile keys
                            // a, b, c, the selection is [b, a].
                            for (String filter : activity.selectedIds) {
                                for (NetworkProfile profile : profiles) {
                                    if (profile.key.equals(filter)) {
                                        selectedProfiles.add(profile);
                                    }
                                }
                            }
                        }
                        // The dialog is assembled here field by field: window, buttons, adapter
                        // and list are wired before the adapter is filled and the dialog shown.
                        NotificationFilterDialog filterDialog = new NotificationFilterDialog(activity, activity, profiles, selectedProfiles);
                        filterDialog.dialog = new Dialog(activity);
                        filterDialog.dialog.setContentView(R.layout.dialog_notification_filter);
                        // The dialog fills the window.
                        filterDialog.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        filterDialog.dialog.setCancelable(true);
                        filterDialog.dialog.setCanceledOnTouchOutside(true);
                        // Cancelling by back or by an outside touch is reported to filterDialog,
                        // the same object that receives the button clicks.
                        filterDialog.dialog.setOnCancelListener(filterDialog);
                        filterDialog.recyclerView = (RecyclerView) filterDialog.dialog.findViewById(R.id.recyclerview);
                        ((Button) filterDialog.dialog.findViewById(R.id.btn_cancel)).setOnClickListener(filterDialog);
                        filterDialog.okButton = (Button) filterDialog.dialog.findViewById(R.id.btn_ok);
                        filterDialog.okButton.setOnClickListener(filterDialog);
                        filterDialog.selectAllText = (TextView) filterDialog.dialog.findViewById(R.id.select_all);
                        filterDialog.selectAllText.setOnClickListener(filterDialog);
                        filterDialog.clearButton = (Button) filterDialog.dialog.findViewById(R.id.btn_clear_all);
                        filterDialog.clearButton.setOnClickListener(filterDialog);
                        filterDialog.adapter = new NotificationFilterAdapter(activity);
                        // Item taps reach filterDialog through an IndexedListener carrying id 10.
                        filterDialog.adapter.itemClickListener = new IndexedListener(filterDialog, 10);
                        filterDialog.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        filterDialog.recyclerView.setAdapter(filterDialog.adapter);

                        NotificationFilterAdapter adapter = filterDialog.adapter;
                        List<NetworkProfile> allItems = filterDialog.originalItems;
                        List<NetworkProfile> checkedItems = filterDialog.items;
                        // Both adapter lists are cleared first so that selectedFlags stays
                        // index-aligned with items: flag i says whether items[i] is checked.
                        adapter.selectedFlags.clear();
                        adapter.items.clear();
                        adapter.items.addAll(allItems);
                        // An item is checked when any entry in the dialog's items list has the
                        // same key; with items a, b, c and checked b, the flags are false, true,
                        // false.
                        for (int i = 0; i < adapter.items.size(); i++) {
                            boolean checked = false;
                            for (NetworkProfile item : checkedItems) {
                                if (adapter.items.get(i).key.equals(item.key)) {
                                    checked = true;
                                    break;
                                }
                            }
                            adapter.selectedFlags.add(checked);
                        }
                        adapter.notifyDataSetChanged();

                        // Called once the adapter holds its items and flags.
                        filterDialog.updateButtons();
                        filterDialog.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        // The window background and animation style are set before show, so they
                        // apply to the dialog's first appearance.
                        filterDialog.dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                        filterDialog.dialog.show();
                    }
                }
                break;
            }
            case 5: {
                if (modelNonNull1) {
                    ArrayList<String> unreadIds = new ArrayList<>();
                    // Collects the ids of every unread log in the presenter's list, in list order;
                    // with log x read and logs y, z unread, the request carries [y, z].
                    for (NotificationList.NotificationLog log : model.logs) {
                        if (!log.is_read) {
                            unreadIds.add(log.id);
                        }
                    }
                    NotificationListActivity activity = (NotificationListActivity) model.listCallback;
                    // No request is made when nothing is unread.
                    if (!unreadIds.isEmpty()) {
                        activity.markNotificationsRead(-1, unreadIds);
                    }
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 3 sets the presenter; other ids return false, and a value of another type fails
        // the cast.
        if (variableId == 3) {
            setModel((NotificationListPresenter) variable);
        } else {
            return false;
        }
        return true;
    }
}
