/*
 * Turns an Android data-binding layout resource id plus an inflated root view into the matching
 * generated binding object. A static SparseIntArray gives each of 39 layouts a small key, and
 * getDataBinder switches on that key, checks the view's tag against the expected string and
 * constructs the binding with the component and view. Failures are split by kind: an unmapped id
 * gives null, a mapped layout with an untagged view throws RuntimeException, and a wrong tag
 * throws IllegalArgumentException. The multi-view overload never builds a binding, and
 * collectDependencies supplies the androidx base-adapters mapper as the one dependency.
 */
package com.melberel.melberelCloud;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melberel.pelvato.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ActivityQuariViaDetailPhotoEditBinding;
import app.databinding.ApDeviceDetailBindingImpl;
import app.databinding.BackupItemBinding;
import app.databinding.BackupListBinding;
import app.databinding.ClientDetailBinding;
import app.databinding.ContentThroughputItemBinding;
import app.databinding.CountdownBinding;
import app.databinding.DashboardBinding;
import app.databinding.DashboardStatsBinding;
import app.databinding.DeviceDetailBinding;
import app.databinding.OrgDeviceDetailBinding;
import app.databinding.DeviceEditBinding;
import app.databinding.ExpandableCardBinding;
import app.databinding.ExpiringInventoryBinding;
import app.databinding.GatewayConfigBinding;
import app.databinding.HistoryBinding;
import app.databinding.LoginBinding;
import app.databinding.LoginFormBindingImpl;
import app.databinding.MobileAppSwitchBinding;
import app.databinding.NotificationListBinding;
import app.databinding.OfflineAlertBinding;
import app.databinding.OfflineConfigBinding;
import app.databinding.OrgItemBinding;
import app.databinding.OrgListBindingImpl;
import app.databinding.QuariViaDrawerBinding;
import app.databinding.QuariViaFragmentBinding;
import app.databinding.QuariViaItemBinding;
import app.databinding.QuariViaOverviewBinding;
import app.databinding.OverviewBinding;
import app.databinding.BelvaVanEditBinding;
import app.databinding.PortLegendBinding;
import app.databinding.ReportTaskDetailBinding;
import app.databinding.SignUpBinding;
import app.databinding.PelmeNixBinding;
import app.databinding.SupportBinding;
import app.databinding.SwitchDetailActivityBinding;
import app.databinding.TaskDetailBindingImpl;
import app.databinding.UserProfileBinding;
import app.module.RegionHelper;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys run from 1 to 39 in the order of the puts below, and the capacity of 39 equals the
     * entry count, so the array need not grow. SparseIntArray.get returns 0 for an absent id,
     * which getDataBinder reads as unmapped because every stored key is at least 1.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(39);

    static {
        // The switch in getDataBinder dispatches on these keys, not on resource ids, so changing a
        // number here means changing its case too; for example activity_dashboard is stored as 5
        // and case 5 builds DashboardBinding.
        LAYOUT_IDS.put(R.layout.activity_backup_restore, 1);
        LAYOUT_IDS.put(R.layout.activity_backup_restore_setting, 2);
        LAYOUT_IDS.put(R.layout.activity_create_account2, 3);
        LAYOUT_IDS.put(R.layout.activity_create_account_oauth2, 4);
        LAYOUT_IDS.put(R.layout.activity_dashboard, 5);
        LAYOUT_IDS.put(R.layout.activity_dashboard_client_detail, 6);
        LAYOUT_IDS.put(R.layout.activity_dashboard_dashboard, 7);
        LAYOUT_IDS.put(R.layout.activity_dashboard_device_detail, 8);
        LAYOUT_IDS.put(R.layout.activity_dashboard_device_detail_gateway, 9);
        LAYOUT_IDS.put(R.layout.activity_dashboard_device_detail_switch, 10);
        LAYOUT_IDS.put(R.layout.activity_login, 11);
        LAYOUT_IDS.put(R.layout.activity_login_view, 12);
        LAYOUT_IDS.put(R.layout.activity_notification_list, 13);
        LAYOUT_IDS.put(R.layout.activity_org_device_detail, 14);
        LAYOUT_IDS.put(R.layout.activity_org_tab_detail_photo_edit, 15);
        LAYOUT_IDS.put(R.layout.activity_org_tab_detail_photo_note_edit, 16);
        LAYOUT_IDS.put(R.layout.activity_org_tab_support, 17);
        LAYOUT_IDS.put(R.layout.activity_orglist, 18);
        LAYOUT_IDS.put(R.layout.activity_quarivia, 19);
        LAYOUT_IDS.put(R.layout.activity_quarivia_hierarchyview, 20);
        LAYOUT_IDS.put(R.layout.activity_quarivia_inventory, 21);
        LAYOUT_IDS.put(R.layout.activity_quarivia_monitor, 22);
        LAYOUT_IDS.put(R.layout.activity_quarivia_summary, 23);
        LAYOUT_IDS.put(R.layout.activity_smart_cast, 24);
        LAYOUT_IDS.put(R.layout.activity_switch_diag, 25);
        LAYOUT_IDS.put(R.layout.activity_task_detail, 26);
        LAYOUT_IDS.put(R.layout.activity_user_profile, 27);
        LAYOUT_IDS.put(R.layout.content_throughput_item, 28);
        LAYOUT_IDS.put(R.layout.drawer_quarivia, 29);
        LAYOUT_IDS.put(R.layout.fragment_network_alert_settings_ap, 30);
        LAYOUT_IDS.put(R.layout.fragment_network_alert_settings_gateway, 31);
        LAYOUT_IDS.put(R.layout.fragment_network_alert_settings_switch, 32);
        LAYOUT_IDS.put(R.layout.item_network_backup, 33);
        LAYOUT_IDS.put(R.layout.item_notification_list, 34);
        LAYOUT_IDS.put(R.layout.item_notification_network, 35);
        LAYOUT_IDS.put(R.layout.item_orglist, 36);
        LAYOUT_IDS.put(R.layout.item_page_content, 37);
        LAYOUT_IDS.put(R.layout.switch_port_legend, 38);
        // Adding a layout needs a new key above 39, a larger initial capacity if growth is to be
        // avoided, and a matching case in getDataBinder; without the case the view reaches default
        // and the call returns null.
        LAYOUT_IDS.put(R.layout.tool_bar_org_overview, 39);
    }

    /**
     * Returns a new one-element list, sized 1 to fit, holding the androidx base-adapters
     * DataBinderMapperImpl; a fresh instance is created on every call, so callers do not share it.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Resolves a single root view. For example, R.layout.activity_login looks up key 11; a view
     * tagged "layout/activity_login_0" yields a new LoginBinding, a view with any other tag throws
     * IllegalArgumentException carrying the layout name and the received tag, and a view with no
     * tag throws RuntimeException. An id missing from LAYOUT_IDS gives 0 here and returns null
     * without reading the tag at all.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int tag = LAYOUT_IDS.get(layoutId);
        // Only mapped layouts reach the tag check, so for an unmapped id even an untagged view
        // returns null instead of throwing.
        if (tag > 0) {
            Object tagObj = view.getTag();
            // A null tag fails before the switch, so the per-layout IllegalArgumentException
            // messages only ever report a non-null tag.
            if (tagObj == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case compares a string literal with equals on the tag object, so a tag of
            // another type, or a string with a different suffix such as "_1", does not match and
            // that case throws.
            switch (tag) {
                case 1:
                    // activity_backup_restore builds BackupListBinding; here and in several later
                    // cases the class name does not follow the layout name, so find a layout's
                    // binding by reading this switch rather than by guessing the class.
                    if ("layout/activity_backup_restore_0".equals(tagObj)) {
                        return new BackupListBinding(component, view);
                    }
                    // The message prefix and the raw tag object go to RegionHelper.concat; the
                    // throw ends the case, so no case falls through into the next one.
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for activity_backup_restore is invalid. Received: ", tagObj));
                case 2:
                    if ("layout/activity_backup_restore_setting_0".equals(tagObj)) {
                        return new DeviceEditBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for activity_backup_restore_setting is invalid. Received: ", tagObj));
                case 3:
                    if ("layout/activity_create_account2_0".equals(tagObj)) {
                        // Four layouts are built through classes ending in Impl: this one, 8, 18
                        // and 26; the rest construct the binding class named without that suffix.
                        return new LoginFormBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for activity_create_account2 is invalid. Received: ", tagObj));
                case 4:
                    if ("layout/activity_create_account_oauth2_0".equals(tagObj)) {
                        return new SignUpBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for activity_create_account_oauth2 is invalid. Received: ", tagObj));
                case 5:
                    if ("layout/activity_dashboard_0".equals(tagObj)) {
                        return new DashboardBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for activity_dashboard is invalid. Received: ", tagObj));
                case 6:
                    // Client detail and the dashboard layouts 5 and 7 all share the
                    // activity_dashboard prefix but get unrelated classes; the tag string must
                    // carry the full layout name, so a shorter prefix never matches.
                    if ("layout/activity_dashboard_client_detail_0".equals(tagObj)) {
                        return new ClientDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for activity_dashboard_client_detail is invalid. Received: ", tagObj));
                case 7:
                    // activity_dashboard_dashboard gets DashboardStatsBinding, a class distinct
                    // from the DashboardBinding of case 5; keep the two apart when editing either
                    // case.
                    if ("layout/activity_dashboard_dashboard_0".equals(tagObj)) {
                        return new DashboardStatsBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for activity_dashboard_dashboard is invalid. Received: ", tagObj));
                case 8:
                    // The three device-detail layouts 8, 9 and 10 each get their own class:
                    // ApDeviceDetailBindingImpl for the plain layout, then DeviceDetailBinding for
                    // gateway and SwitchDetailActivityBinding for switch.
                    if ("layout/activity_dashboard_device_detail_0".equals(tagObj)) {
                        return new ApDeviceDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for activity_dashboard_device_detail is invalid. Received: ", tagObj));
                case 9:
                    if ("layout/activity_dashboard_device_detail_gateway_0".equals(tagObj)) {
                        return new DeviceDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for activity_dashboard_device_detail_gateway is invalid. Received: ", tagObj));
                case 10:
                    if ("layout/activity_dashboard_device_detail_switch_0".equals(tagObj)) {
                        return new SwitchDetailActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for activity_dashboard_device_detail_switch is invalid. Received: ", tagObj));
                case 11:
                    if ("layout/activity_login_0".equals(tagObj)) {
                        return new LoginBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for activity_login is invalid. Received: ", tagObj));
                case 13:
                    if ("layout/activity_notification_list_0".equals(tagObj)) {
                        return new NotificationListBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for activity_notification_list is invalid. Received: ", tagObj));
                case 14:
                    // activity_org_device_detail uses OrgDeviceDetailBinding, a different class from
                    // the DeviceDetailBinding built for the gateway layout at 9.
                    if ("layout/activity_org_device_detail_0".equals(tagObj)) {
                        return new OrgDeviceDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for activity_org_device_detail is invalid. Received: ", tagObj));
                case 15:
                    if ("layout/activity_org_tab_detail_photo_edit_0".equals(tagObj)) {
                        // The two photo-edit layouts 15 and 16 differ only by "_note" in the name,
                        // so their tags differ too; 15 builds
                        // ActivityQuariViaDetailPhotoEditBinding and 16 builds
                        // BelvaVanEditBinding.
                        return new ActivityQuariViaDetailPhotoEditBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for activity_org_tab_detail_photo_edit is invalid. Received: ", tagObj));
                case 16:
                    if ("layout/activity_org_tab_detail_photo_note_edit_0".equals(tagObj)) {
                        return new BelvaVanEditBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for activity_org_tab_detail_photo_note_edit is invalid. Received: ", tagObj));
                case 17:
                    if ("layout/activity_org_tab_support_0".equals(tagObj)) {
                        return new SupportBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for activity_org_tab_support is invalid. Received: ", tagObj));
                case 18:
                    if ("layout/activity_orglist_0".equals(tagObj)) {
                        // activity_orglist uses an Impl class, while item_orglist at 36 builds
                        // OrgItemBinding; the list and its item are separate layouts with separate
                        // tags.
                        return new OrgListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for activity_orglist is invalid. Received: ", tagObj));
                case 19:
                    // The five activity_quarivia layouts, 19 to 23, map to classes whose names do
                    // not match their suffixes; for example activity_quarivia_summary builds
                    // QuariViaFragmentBinding and activity_quarivia_monitor builds HistoryBinding.
                    if ("layout/activity_quarivia_0".equals(tagObj)) {
                        return new QuariViaOverviewBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for activity_quarivia is invalid. Received: ", tagObj));
                case 20:
                    if ("layout/activity_quarivia_hierarchyview_0".equals(tagObj)) {
                        return new QuariViaItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for activity_quarivia_hierarchyview is invalid. Received: ", tagObj));
                case 21:
                    if ("layout/activity_quarivia_inventory_0".equals(tagObj)) {
                        return new ExpiringInventoryBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for activity_quarivia_inventory is invalid. Received: ", tagObj));
                case 22:
                    if ("layout/activity_quarivia_monitor_0".equals(tagObj)) {
                        return new HistoryBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for activity_quarivia_monitor is invalid. Received: ", tagObj));
                case 23:
                    if ("layout/activity_quarivia_summary_0".equals(tagObj)) {
                        return new QuariViaFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for activity_quarivia_summary is invalid. Received: ", tagObj));
                case 24:
                    if ("layout/activity_smart_cast_0".equals(tagObj)) {
                        // The class is used as it stands; only the tag string ties it to
                        // activity_smart_cast.
                        return new PelmeNixBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for activity_smart_cast is invalid. Received: ", tagObj));
                case 25:
                    if ("layout/activity_switch_diag_0".equals(tagObj)) {
                        // activity_switch_diag builds CountdownBinding; this is the only place the
                        // link between the two is made.
                        return new CountdownBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for activity_switch_diag is invalid. Received: ", tagObj));
                case 26:
                    if ("layout/activity_task_detail_0".equals(tagObj)) {
                        return new TaskDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for activity_task_detail is invalid. Received: ", tagObj));
                case 27:
                    if ("layout/activity_user_profile_0".equals(tagObj)) {
                        return new UserProfileBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for activity_user_profile is invalid. Received: ", tagObj));
                case 28:
                    if ("layout/content_throughput_item_0".equals(tagObj)) {
                        // content_throughput_item is one of the few entries whose binding name
                        // follows its layout name.
                        return new ContentThroughputItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for content_throughput_item is invalid. Received: ", tagObj));
                case 29:
                    if ("layout/drawer_quarivia_0".equals(tagObj)) {
                        // drawer_quarivia at 29 is the drawer layout, still bound through a
                        // QuariVia-named class.
                        return new QuariViaDrawerBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for drawer_quarivia is invalid. Received: ", tagObj));
                case 30:
                    // The three fragment_network_alert_settings layouts, 30 to 32, differ only in
                    // the ap, gateway or switch suffix, and they get OfflineConfigBinding,
                    // GatewayConfigBinding and OfflineAlertBinding; a tag from one variant never
                    // satisfies another variant's case.
                    if ("layout/fragment_network_alert_settings_ap_0".equals(tagObj)) {
                        return new OfflineConfigBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for fragment_network_alert_settings_ap is invalid. Received: ", tagObj));
                case 31:
                    if ("layout/fragment_network_alert_settings_gateway_0".equals(tagObj)) {
                        return new GatewayConfigBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for fragment_network_alert_settings_gateway is invalid. Received: ", tagObj));
                case 32:
                    if ("layout/fragment_network_alert_settings_switch_0".equals(tagObj)) {
                        return new OfflineAlertBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for fragment_network_alert_settings_switch is invalid. Received: ", tagObj));
                case 33:
                    if ("layout/item_network_backup_0".equals(tagObj)) {
                        // The list item layouts, 33 to 37, are bound here one row view at a time,
                        // with the same tag rule as the activity layouts.
                        return new BackupItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for item_network_backup is invalid. Received: ", tagObj));
                case 34:
                    if ("layout/item_notification_list_0".equals(tagObj)) {
                        // item_notification_list builds ExpandableCardBinding, while the screen
                        // layout activity_notification_list at 13 builds NotificationListBinding.
                        return new ExpandableCardBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for item_notification_list is invalid. Received: ", tagObj));
                case 35:
                    if ("layout/item_notification_network_0".equals(tagObj)) {
                        // item_notification_network builds MobileAppSwitchBinding.
                        return new MobileAppSwitchBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for item_notification_network is invalid. Received: ", tagObj));
                case 36:
                    if ("layout/item_orglist_0".equals(tagObj)) {
                        return new OrgItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for item_orglist is invalid. Received: ", tagObj));
                case 37:
                    if ("layout/item_page_content_0".equals(tagObj)) {
                        // item_page_content builds ReportTaskDetailBinding, separate from
                        // TaskDetailBindingImpl at 26.
                        return new ReportTaskDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for item_page_content is invalid. Received: ", tagObj));
                case 38:
                    if ("layout/switch_port_legend_0".equals(tagObj)) {
                        return new PortLegendBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for switch_port_legend is invalid. Received: ", tagObj));
                case 39:
                    if ("layout/tool_bar_org_overview_0".equals(tagObj)) {
                        return new OverviewBinding(component, view);
                    }
                    throw new IllegalArgumentException(RegionHelper.concat("The tag for tool_bar_org_overview is invalid. Received: ", tagObj));
                // A key stored in LAYOUT_IDS but given no case lands here, such as 12 for
                // activity_login_view; control then leaves the if and reaches the null return, as
                // an unmapped id does.
                default:
                    break;
            }
        }
        // Every case returns a binding or throws, so only an unmapped id or a key without a case
        // gets here.
        return null;
    }

    /**
     * Handles a layout inflated as several root views, and never constructs a binding. It returns
     * null for a null or empty array, an unmapped id, or a first view that has a tag, and it
     * throws only when the id is mapped and the first view is untagged.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Checking length first keeps views[0] from being read on an empty array.
        if (views == null || views.length == 0) {
            return null;
        }
        // Only views[0] is checked, and the other views are never read; for example a mapped id
        // with views[0] tagged "x" returns null, not an exception.
        if (LAYOUT_IDS.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // This repeats the single-view message for an untagged view, but no binding is built even
        // when a tag is present.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Nothing binds a view by its tag alone (DataBindingUtil.bind without a layout id), so no tag
     * maps to a layout here.
     */
    @Override
    public int getLayoutId(String tag) {
        // 0 is also the value LAYOUT_IDS.get yields for an unmapped id, and getDataBinder treats
        // it as unmapped.
        return 0;
    }

    /** The app's layouts declare no BR variables that are looked up by name. */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
