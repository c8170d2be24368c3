/*
 * Runs a two-tab settings screen for notifications, with a network subscription page and a local
 * notification page shown in a ViewPager and marked in the header by selectTab. onCreate builds
 * both fragments, wires the pager and, unless the static ezmTask slot is already taken, creates a
 * NotificationSettingTask and shows the loading overlay. The static applyProfile writes a loaded
 * NotificationSettingProfile into the widgets of both fragments, or shows a failure dialog when
 * given null. The task and mainHandler are static and so shared by every instance, which is why
 * onStop cancels the task and clears the handler only when this activity is finishing or being
 * recreated.
 */
package com.melberel.melberelCloud.Notification;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.NotificationSettingProfile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

import app.base.FragmentHostActivity;
import app.click.ClickDispatcher;
import app.dashboard.ActivityActionClickListener;
import app.dashboard.DispatchClickListener;
import app.dialog.RegularDialog;
import app.ui.NetworkHierarchyAdapter;
import pelmenix.FragmentTabAdapter;

import notificationsettings.LocalFragment;
import notificationsettings.NetworkSubscriptionFragment;
import notificationsettings.NotificationSettingTask;
import notificationsettings.NotificationTaskListener;
import notificationsettings.PageChangeListener;

public class NotificationSettingActivity extends FragmentHostActivity {
    /**
     * Static, so messages posted to it outlive any single instance, and
     * removeCallbacksAndMessages(null) in onStop drops everything queued on it, not only what this
     * instance posted.
     */
    public static final Handler mainHandler = new Handler();
    /**
     * The task is static, so only one load runs across all instances. canStartTask allows a new
     * one only while this is null, and onStop clears it when the activity finishes or is recreated.
     */
    public static EzmAsyncTask ezmTask = null;

    public ConstraintLayout backLayout;
    public TextView titleView;
    public TextView saveView;
    public ConstraintLayout loadingLayout;
    public ViewPager pager;
    public TextView networkSubscriptionTab;
    public TextView notificationsTab;
    public View networkSubscriptionIndicator;
    public View notificationsIndicator;

    public NetworkSubscriptionFragment networkSubscriptionFragment;
    public LocalFragment notificationFragment;

    /**
     * Index of the highlighted tab: 0 is network subscription and 1 is notifications, matching the
     * order in which the fragments are added to the pager list.
     */
    public int currentTab = 0;
    private NotificationSettingProfile settingProfile = new NotificationSettingProfile();
    /**
     * Mirrors whether saveView is shown; setSaveVisible compares against it, so it has to change
     * only through that method to stay in step with the view.
     */
    public boolean saving = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tabs are made anew below and the profile is loaded again, so the old tabs are not
        // restored: the pager would show those, while applyProfile fills the new ones.
        super.onCreate(null);
        setContentView(R.layout.activity_notification_setting);

        final View rootView = findViewById(R.id.toolbar);
        applyStatusBarPadding(rootView, true);

        titleView = findViewById(R.id.tv_title);
        backLayout = findViewById(R.id.cl_back);
        saveView = findViewById(R.id.tv_save);
        pager = findViewById(R.id.pg_settings);
        networkSubscriptionTab = findViewById(R.id.tv_network_subscription);
        notificationsTab = findViewById(R.id.tv_notifications);
        networkSubscriptionIndicator = findViewById(R.id.v_network_subscription);
        notificationsIndicator = findViewById(R.id.v_notifications);
        loadingLayout = findViewById(R.id.cl_loading);

        // Set listener
        backLayout.setOnClickListener(new ClickDispatcher(this, 5));
        saveView.setOnClickListener(new ActivityActionClickListener(this, 7));
        findViewById(R.id.layout_network_subscription).setOnClickListener(new DispatchClickListener(this, 9));
        findViewById(R.id.layout_notifications).setOnClickListener(new app.dashboard.ClickDispatcher(this, 7));

        // Init tabs
        ArrayList<Fragment> list = new ArrayList<>();

        // network subscription
        Bundle bundle = new Bundle();
        networkSubscriptionFragment = new NetworkSubscriptionFragment();
        networkSubscriptionFragment.setArguments(bundle);

        // notifications
        bundle = new Bundle();
        notificationFragment = new LocalFragment();
        notificationFragment.setArguments(bundle);

        // This order fixes the page indices: page 0 is the subscription fragment and page 1 the
        // notification fragment, which is what the cases in selectTab assume.
        list.add(networkSubscriptionFragment);
        list.add(notificationFragment);

        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), list);
        pager.setAdapter(fragmentTabAdapter);
        // Clearing first leaves exactly one PageChangeListener on the pager.
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(new PageChangeListener(this));
        // With the limit equal to the page count, here 2, the ViewPager keeps every page's
        // fragment alive, so applyProfile can reach the widgets of the tab that is not on screen.
        pager.setOffscreenPageLimit(pager.getAdapter().getCount());
        pager.setCurrentItem(this.currentTab);

        selectTab(currentTab);
        titleView.setText(getText(R.string.Notification_Settings));

        setSaveVisible(false);

        // start first task
        if (canStartTask()) {
            ezmTask = new NotificationSettingTask(this, mainHandler, new NotificationTaskListener(this));
            setLoading(true);
        }
    }

    /**
     * Gives the chosen tab's label the primary text colour and shows only its indicator. Any index
     * other than 0 or 1 leaves the views unchanged but is still stored in currentTab. The pager is
     * not moved here, so a caller that switches tabs sets the pager item separately, as onCreate
     * does.
     */
    public final void selectTab(int index) {
        switch (index) {
            case 0:
                networkSubscriptionTab.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.textColorPrimary));
                notificationsTab.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.text_description_black6));
                networkSubscriptionIndicator.setVisibility(View.VISIBLE);
                notificationsIndicator.setVisibility(View.INVISIBLE);
                break;
            case 1:
                networkSubscriptionTab.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.text_description_black6));
                notificationsTab.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.textColorPrimary));
                networkSubscriptionIndicator.setVisibility(View.INVISIBLE);
                notificationsIndicator.setVisibility(View.VISIBLE);
                break;
        }

        currentTab = index;
    }

    /**
     * Static and given the activity explicitly. A null profile only shows the failure dialog and
     * leaves every widget as it was; otherwise both switches are enabled and set, and the
     * subscription list is rebuilt.
     */
    public static void applyProfile(NotificationSettingActivity activity, NotificationSettingProfile profile) {
        if (profile == null) {
            String title = activity.getString(R.string.OperationFailTitle);
            String message = activity.getString(R.string.OperationFailMessage);
            RegularDialog dialog = new RegularDialog(activity, title, message, activity.getString(R.string.OK));
            dialog.dialog.show();
        } else {
            activity.notificationFragment.appNotificationSwitch.setEnabled(true);
            activity.notificationFragment.emailDigestSwitch.setEnabled(true);

            boolean isEmailDigestEnabled = false;
            // Boolean.TRUE.equals treats a null is_app_notification as off instead of failing to
            // unbox it.
            boolean isAppNotificationEnabled = Boolean.TRUE.equals(profile.is_app_notification);

            // apply or display default notification setting profile
            if (profile.email_digest_setting != null) {
                EzmUtils.NotificationPeriodType periodType = EzmUtils.getEnumItemByTag(EzmUtils.NotificationPeriodType.class, profile.email_digest_setting.period);
                // A period tag that matches no enum item gives null, and then no radio button is
                // checked anew.
                if (periodType != null) {
                    switch (periodType) {
                        case One_hour:
                            activity.notificationFragment.periodGroup.check(activity.notificationFragment.oneHourRadio.getId());
                            break;
                        case One_day:
                            activity.notificationFragment.periodGroup.check(activity.notificationFragment.oneDayRadio.getId());
                            break;
                        case One_week:
                            activity.notificationFragment.periodGroup.check(activity.notificationFragment.oneWeekRadio.getId());
                            break;
                    }
                }
                isEmailDigestEnabled = profile.email_digest_setting.is_enable;
            }

            // The digest details are visible only while the digest is enabled, so a profile with
            // no digest setting hides them.
            activity.notificationFragment.digestLayout.setVisibility(isEmailDigestEnabled ? View.VISIBLE : View.GONE);
            activity.notificationFragment.appNotificationSwitch.setChecked(isAppNotificationEnabled);
            activity.notificationFragment.emailDigestSwitch.setChecked(isEmailDigestEnabled);

            // apply network hierarchy: a network is subscribed unless its id is in the unsubscription list
            NetworkHierarchyAdapter adapter = activity.networkSubscriptionFragment.adapter;
            List<String> unsubscriptionNetworkIds = profile.unsubscription_network_ids;
            // selected is rebuilt as a list parallel to hierarchies, one entry per index. When the
            // unsubscription list is null it stays empty, with no entry for any hierarchy.
            adapter.selected.clear();
            if (unsubscriptionNetworkIds != null) {
                // Each listed id is consumed by the first hierarchy that matches it, and ids that
                // match no hierarchy stay in names afterwards. Example: hierarchies A, B, C with
                // ids [B] give selected [true, false, true].
                adapter.names.addAll(unsubscriptionNetworkIds);
                for (int i = 0; i < adapter.hierarchies.size(); i++) {
                    NetworkHierarchy hierarchy = adapter.hierarchies.get(i);
                    boolean unsubscribed = false;
                    Iterator<String> iterator = adapter.names.iterator();
                    while (iterator.hasNext()) {
                        String id = iterator.next();
                        if (hierarchy.getId().equals(id)) {
                            // Removing through the list instead of the iterator is followed at
                            // once by break, so the iterator is never advanced after the list has
                            // changed.
                            adapter.names.remove(id);
                            unsubscribed = true;
                            break;
                        }
                    }
                    adapter.selected.add(!unsubscribed);
                }
            }
            // Runs in both branches, so the list redraws even when selected was left empty.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Acts only when visible differs from saving, so repeated calls with the same value change
     * nothing.
     */
    public void setSaveVisible(boolean visible) {
        if (visible != saving) {
            saving = visible;
            saveView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // This runs only when finishing or being recreated, so backgrounding keeps the task alive.
        // Clearing the shared handler drops queued results so none reach a dead activity, and
        // nulling ezmTask lets the next instance start a load.
        if (this.isFinishing() || this.isChangingConfigurations()) {
            if (ezmTask != null) {
                ezmTask.cancel();
                ezmTask = null;
                mainHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    public final void setLoading(boolean loading) {
        loadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public final boolean canStartTask() {
        return (ezmTask == null);
    }
}
