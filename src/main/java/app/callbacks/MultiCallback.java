/*
 * Routes callbacks from many screens through one object that holds a target screen and an integer
 * type fixed at construction. Each listener method casts the target to the screen class it expects
 * and updates that screen's views or state. onRefresh, onReplaceDeviceSelected and the LiveData
 * onChanged callback are the main entry points; onRegionSelected and onChanged switch on type to
 * pick the screen. The pair must match: a target whose class differs from the one its type or
 * method expects fails with a ClassCastException when the callback runs.
 */
package app.callbacks;

import app.ap.general.BackClickListener;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dashboard.handlers.GatewayClickListener;
import app.ap.general.GatewayConfirmClickListener;
import app.dashboard.handlers.SsidListFragment;
import app.diag.LiveClientsViewModel;
import app.dialog.ClientTrackDialog;
import app.dialog.RegularDialog;
import app.dialog.PelmeNixDnsDialog;
import app.gateway.LanSettingListener;
import app.gateway.LanSettingResult;
import collection.ResponseList;
import app.ssid.ClickListener;
import app.ssid.PelmeNixFragment;
import app.ssid.PelmeNixManualFragment;
import app.solvoto.SwitchActCpuFragment;
import app.solvoto.SwitchActCpuViewModel;
import app.ui.ReplaceDeviceAdapter;
import app.ui.VlanAdapter;

import com.blongho.country_data.World;
import com.melberel.melberelCloud.QuariVia.OrgTfaDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Replace;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagChannelUtilizationFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagConnectivityFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagListFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagLiveClientsFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagTracerouteFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchArpTableFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchCableTestFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SolvoToActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_gateway;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CaptivePortalFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail.GatewayDetailDhcpLeaseActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail.GatewayDetailLanInterfaceActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail.GatewayDetailNetworkPerformanceActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkGatewaySettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.GatewayLanSettingFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.InterfaceLanFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.InterfaceWanFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.radio.SyviNorSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PortEditDialog;
import com.melberel.melberelCloud.view.ChannelUtilizationBand24View;
import com.melberel.melberelCloud.view.ChannelUtilizationBand5View;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkGatewayTraffic;
import com.lorsara.util.pelvato.model.NetworkWideGatewayLanList;
import com.lorsara.util.pelvato.model.SsidDetails;

import net.welrolor.PingHost;
import net.welrolor.SpeedTestServerItem;

import pelmenix.PelmeNixAddDialog;

import my.data.PingInformation;
import my.util.EzmAsyncTask;
import my.util.EzmUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import androidx.core.content.ContextCompat;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Shared callback; {@code type} selects which screen {@code target} is and what is done with it.
 */
public final class MultiCallback implements Observer, SwipeRefreshLayout.OnRefreshListener, ReplaceDeviceAdapter.OnReplaceDeviceListener, MonthPickerDialog.OnMonthSelectedListener, PelmeNixDnsDialog.DnsListener, ClientTrackDialog.Callback, VlanAdapter.VlanListener, OrgTfaDialog.TfaHost {
    /**
     * Screen the callbacks act on; its runtime class must be the one expected by the type and by
     * the callback that fires.
     */
    public final Object target;
    /**
     * Selects the branch in onRegionSelected and onChanged; in onRegionSelected only 14 is
     * special, and every other value is treated as a port edit dialog.
     */
    public final int type;

    /**
     * Both fields are final, so one instance stays bound to one screen and one branch for its
     * whole life.
     */
    public MultiCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Pull-to-refresh handler; the target must be an SsidListFragment whatever the type is.
     */
    @Override
    public void onRefresh() {
        SsidListFragment ssidListFragment = (SsidListFragment) this.target;
        EzmAsyncTask ezmAsyncTask = ssidListFragment.ssidTask;
        // A running load is cancelled first, so its result cannot arrive after the fresh load
        // started below. A null task or one that has already finished is left alone.
        if (ezmAsyncTask != null && !ezmAsyncTask.isFinished()) {
            ssidListFragment.ssidTask.cancel();
        }
        // Passing null starts a full reload of the list.
        ssidListFragment.refreshSsids(null);
    }

    /**
     * Shared by the captive portal screen (type 14) and the port edit dialog (any other type);
     * position is the index of the chosen row.
     */
    @Override
    public void onRegionSelected(int position) {
        boolean conflict;
        switch (this.type) {
            // Maps the row position to an auth type string. Positions 1 to 3 first ask the
            // fragment whether that type clashes with enterprise security. Example: position 2
            // with a clash sets authType to custom_radius and conflict to true, so the method
            // shows the error and returns before anything is stored.
            case 14:
                CaptivePortalFragment captivePortalFragment = (CaptivePortalFragment) this.target;
                // Starts from the current auth type, so a position outside 0 to 5 keeps it
                // unchanged while still marking the portal enabled below.
                String authType = captivePortalFragment.ssidDetails.captive_portal.auth_type;
                switch (position) {
                    case 0:
                        authType = "click-through";
                        conflict = false;
                        break;
                    case 1:
                        // On a clash this case leaves authType unchanged, unlike cases 2 and 3;
                        // the value is never used, because the conflict branch returns first.
                        if (captivePortalFragment.isEnterpriseConflict("melberel_radius")) {
                            conflict = true;
                            break;
                        } else {
                            authType = "melberel_radius";
                            conflict = false;
                            break;
                        }
                    case 2:
                        if (captivePortalFragment.isEnterpriseConflict("custom_radius")) {
                            authType = "custom_radius";
                            conflict = true;
                            break;
                        } else {
                            authType = "custom_radius";
                            conflict = false;
                            break;
                        }
                    case 3:
                        if (captivePortalFragment.isEnterpriseConflict("hot-spot")) {
                            authType = "hot-spot";
                            conflict = true;
                            break;
                        } else {
                            authType = "hot-spot";
                            conflict = false;
                            break;
                        }
                    case 4:
                        authType = "social_login";
                        conflict = false;
                        break;
                    case 5:
                        // Facebook Wi-Fi also forces originRadio on before the type is stored.
                        captivePortalFragment.originRadio.setChecked(true);
                        authType = "facebook_wifi";
                        conflict = false;
                        break;
                    default:
                        conflict = false;
                        break;
                }
                // A conflict shows an input error and leaves both the pending copy and the live
                // details untouched.
                if (conflict) {
                    captivePortalFragment.showInputError("WPA2 Enterprise conflict with Acme Authentication, Custom Radius, and Voucher Service.", null);
                    return;
                }
                // The unsaved flag follows the captive switch, so a change made while the switch
                // is off does not mark the screen as edited.
                captivePortalFragment.listener.setUnsavedEdits(captivePortalFragment.captiveSwitch.isChecked());
                SsidDetails ssidDetails = captivePortalFragment.pendingCaptivePortal;
                // The pending copy may have no captive portal object yet; creating one here keeps
                // the assignment below from dereferencing null.
                if (ssidDetails.captive_portal == null) {
                    ssidDetails.captive_portal = new SsidDetails.CaptivePortal();
                }
                // The same auth type is written to the pending copy and to the live details, and
                // the live portal is also switched on. This way the views refreshed below show the
                // new choice at once.
                captivePortalFragment.pendingCaptivePortal.captive_portal.auth_type = authType;
                SsidDetails.CaptivePortal captivePortal = captivePortalFragment.ssidDetails.captive_portal;
                captivePortal.is_enable = Boolean.TRUE;
                captivePortal.auth_type = authType;
                captivePortalFragment.updateAuthTypeView();
                captivePortalFragment.updateEnabledState();
                // Only Facebook Wi-Fi is passed on to onFacebookPaired; the other types end
                // here.
                if (authType.equals("facebook_wifi")) {
                    captivePortalFragment.listener.onFacebookPaired(authType);
                    return;
                }
                return;
            default:
                // Port edit path: speedKeys and speedLabels are read at the same position, so they
                // must be parallel lists at least as long as the choices shown. The key goes into
                // the port config, and the label goes to the visible text.
                PortEditDialog portEditDialog = (PortEditDialog) this.target;
                portEditDialog.portConfig.speed_duplex = portEditDialog.speedKeys.get(position);
                portEditDialog.speedText.setText(portEditDialog.speedLabels.get(position));
                // The speed hint is only shown when several ports are edited together; it is never
                // hidden again here.
                if (portEditDialog.multiplePorts) {
                    portEditDialog.speedHintText.setVisibility(View.VISIBLE);
                }
                // Re-checks the dialog's inputs after the speed changes, so the dialog's
                // validation sees the new speed_duplex.
                portEditDialog.validateInputs();
                return;
        }
    }

    /**
     * Records which device row was picked, so the replace screen knows its selection. The target
     * must be the replace activity whatever the type is.
     */
    public void onReplaceDeviceSelected(int position) {
        DashboardDeviceDetailActivity_Replace replaceActivity = (DashboardDeviceDetailActivity_Replace) this.target;
        replaceActivity.selectedIndex = position;
        // The action button becomes usable only after a row is picked, and its text color changes
        // to the resolved textHintPrimaryColor.
        replaceActivity.actionButton.setEnabled(true);
        Button button = replaceActivity.actionButton;
        Application application = replaceActivity.getApplication();
        button.setTextColor(ContextCompat.getColor(application, R.color.textHintPrimaryColor));
    }

    /**
     * LiveData observer. The value's class depends on type: Boolean for visibility, loading or
     * saved flags, String for messages and queries, List for collections, or a model object. Every
     * Boolean case unboxes the value, so it expects a non-null Boolean.
     */
    @Override
    public void onChanged(Object obj) {
        // Java matches the numbered cases wherever they appear, so the default placed first only
        // handles types that have no case below.
        switch (this.type) {
            // Shows a null message as nothing. A non-null message opens a cancelable note dialog
            // with an OK button.
            default: {
                SyviNorSettingActivity syviNorSettingActivity = (SyviNorSettingActivity) this.target;
                String message = (String) obj;
                if (message != null) {
                    String title = syviNorSettingActivity.getString(R.string.Note);
                    String okText = syviNorSettingActivity.getString(R.string.OK);
                    RegularDialog regularDialog = new RegularDialog(syviNorSettingActivity, title, message, okText);
                    regularDialog.setCancelableFlag(true);
                    regularDialog.dialog.show();
                    // After a reload this puts the pager back on the tab that was shown before and
                    // attaches the tab listener again. isReloading is cleared first, so a later
                    // message does not repeat the restore.
                    if (syviNorSettingActivity.isReloading) {
                        syviNorSettingActivity.isReloading = false;
                        syviNorSettingActivity.binding.viewPager.setCurrentItem(syviNorSettingActivity.previousTabPosition);
                        syviNorSettingActivity.binding.tabLayout.addOnTabSelectedListener(syviNorSettingActivity.tabSelectedListener);
                        return;
                    }
                    return;
                }
                return;
            }
            case 3: {
                DiagActivity diagActivity = (DiagActivity) this.target;
                Boolean visible = (Boolean) obj;
                // true shows the configProvider view and false removes it from layout (GONE, not
                // INVISIBLE).
                diagActivity.binding.configProvider.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            case 4: {
                DiagChannelUtilizationFragment diagChannelUtilizationFragment = (DiagChannelUtilizationFragment) this.target;
                Boolean zoomed = (Boolean) obj;
                // Both band charts receive the same zoom flag. requestLayout is needed because the
                // size changes, and invalidate forces a redraw.
                ChannelUtilizationBand24View channelUtilizationBand24View = (ChannelUtilizationBand24View) diagChannelUtilizationFragment.binding.band24View;
                channelUtilizationBand24View.setWide(zoomed);
                channelUtilizationBand24View.requestLayout();
                channelUtilizationBand24View.invalidate();
                ChannelUtilizationBand5View channelUtilizationBand5View = (ChannelUtilizationBand5View) diagChannelUtilizationFragment.binding.band5View;
                channelUtilizationBand5View.setScaled(zoomed);
                channelUtilizationBand5View.requestLayout();
                channelUtilizationBand5View.invalidate();
                // The icon shows the opposite action: zoomed in shows the zoom-out icon, otherwise
                // the zoom-in icon.
                if (zoomed.booleanValue()) {
                    ImageView zoomIcon = diagChannelUtilizationFragment.binding.ivZoomIn;
                    Context context = diagChannelUtilizationFragment.requireContext();
                    zoomIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_zoom_out));
                    return;
                }
                ImageView zoomIcon = diagChannelUtilizationFragment.binding.ivZoomIn;
                Context context = diagChannelUtilizationFragment.requireContext();
                zoomIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_zoom_in));
                return;
            }
            case 5: {
                DiagConnectivityFragment diagConnectivityFragment = (DiagConnectivityFragment) this.target;
                // A selected speed-test server fills in the sponsor name and the country flag. It
                // then enables the input and the run button at full opacity, so a test can only
                // start once a server is known.
                SpeedTestServerItem server = (SpeedTestServerItem) obj;
                diagConnectivityFragment.binding.sponsorText.setText(server.sponsor);
                diagConnectivityFragment.binding.flagImage.setImageResource(World.getFlagOf(server.country));
                diagConnectivityFragment.binding.inputView.setEnabled(true);
                diagConnectivityFragment.binding.runButton.setEnabled(true);
                diagConnectivityFragment.binding.runButton.setAlpha(1.0f);
                return;
            }
            case 6: {
                DiagListFragment diagListFragment = (DiagListFragment) this.target;
                String title = (String) obj;
                diagListFragment.binding.title.setText(title);
                return;
            }
            case 7: {
                DiagLiveClientsFragment diagLiveClientsFragment = (DiagLiveClientsFragment) this.target;
                List list = (List) obj;
                // Builds the header text from the platform filter. A missing index becomes -1, and
                // an index outside the platforms list falls back to the All label. Example: index
                // 1 with a 3-item list and 4 clients gives the second platform name, then " (4 ",
                // the unit text and ")".
                Integer platformIndex = diagLiveClientsFragment.getViewModel().getPlatformIndexLive().getValue();
                if (platformIndex == null) {
                    platformIndex = -1;
                }
                int intValue = platformIndex.intValue();
                String platformName;
                if (intValue >= 0) {
                    Objects.requireNonNull(diagLiveClientsFragment.getViewModel());
                    if (intValue < LiveClientsViewModel.platforms.size()) {
                        Objects.requireNonNull(diagLiveClientsFragment.getViewModel());
                        platformName = LiveClientsViewModel.platforms.get(intValue);
                    } else {
                        platformName = diagLiveClientsFragment.requireContext().getString(R.string.All);
                    }
                } else {
                    platformName = diagLiveClientsFragment.requireContext().getString(R.string.All);
                }
                ((TextView) diagLiveClientsFragment.binding.viewJ).setText(platformName + " (" + list.size() + " " + diagLiveClientsFragment.requireContext().getString(R.string.Live_Clients_Unit) + ")");
                // The header count and the adapter get the same list, so the shown number matches
                // the rows.
                diagLiveClientsFragment.adapter.submitList(list);
                return;
            }
            case 8: {
                DiagTracerouteFragment diagTracerouteFragment = (DiagTracerouteFragment) this.target;
                Integer count = (Integer) obj;
                // Shows the received count as plain text.
                diagTracerouteFragment.binding.textTwo.setText(String.valueOf(count));
                return;
            }
            case 9: {
                SwitchActCpuFragment switchActCpuFragment = (SwitchActCpuFragment) this.target;
                // The add control stays usable only while fewer than 5 hosts are listed. Example:
                // 4 hosts give alpha 1.0 and enabled; 5 or more give alpha 0.5 and disabled.
                List hosts = (List) obj;
                ((TextView) switchActCpuFragment.binding.ivCombination).setAlpha(hosts.size() < 5 ? 1.0f : 0.5f);
                ((TextView) switchActCpuFragment.binding.ivCombination).setEnabled(hosts.size() < 5);
                SwitchActCpuViewModel viewModel = switchActCpuFragment.getViewModel();
                // A mutable copy of the host list is saved as the default ping list under the view
                // model's key, so the saved list matches what is shown.
                List hostsCopy = CollectionsKt.toMutableList(hosts);
                EzmUtils.setDefaultPingList(viewModel.context, viewModel.pingListKey, hostsCopy);
                Iterable currentList = switchActCpuFragment.pingAdapter.getCurrentList();
                // Indexes the current adapter rows by host before the rebuild. The map's starting
                // capacity is at least 16 and grows with the row count, so the puts below do not
                // resize it.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(currentList, 10));
                LinkedHashMap responseMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                // Because the map is keyed by host, an earlier row with the same host is
                // overwritten by a later one.
                for (PingInformation information : (Iterable<PingInformation>) currentList) {
                    responseMap.put(information.getHost(), information.getResponseList());
                }
                ArrayList pingList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(hosts, 10));
                Iterator iterator = hosts.iterator();
                while (iterator.hasNext()) {
                    PingHost pingHost = (PingHost) iterator.next();
                    String hostName = pingHost.hostName;
                    String host = pingHost.host;
                    // Carries ping results across the update: a host already shown keeps its
                    // response list, and a new host gets the view model's default list. Example:
                    // hosts A and C with rows for A and B gives A its old results and C a default
                    // list, and B disappears.
                    ResponseList pingResponseList = (ResponseList) responseMap.get(host);
                    if (pingResponseList == null) {
                        pingResponseList = switchActCpuFragment.getViewModel().defaultResponseList();
                    }
                    pingList.add(new PingInformation(hostName, host, pingResponseList));
                }
                // The new list follows the order of the incoming hosts, not the old rows.
                switchActCpuFragment.pingAdapter.submitList(pingList);
                return;
            }
            case 10: {
                SwitchArpTableFragment switchArpTableFragment = (SwitchArpTableFragment) this.target;
                Boolean loading = (Boolean) obj;
                // While loading, the progress layout shows and layoutFour is disabled at half
                // opacity.
                switchArpTableFragment.binding.layoutTwo.setVisibility(loading.booleanValue() ? View.VISIBLE : View.GONE);
                switchArpTableFragment.binding.layoutFour.setEnabled(!loading.booleanValue());
                switchArpTableFragment.binding.layoutFour.setAlpha(loading.booleanValue() ? 0.5f : 1.0f);
                Menu menu = switchArpTableFragment.menu;
                // The menu may not be created yet, so a null menu or a missing search item is
                // skipped.
                MenuItem searchItem = menu != null ? menu.findItem(R.id.search) : null;
                if (searchItem != null) {
                    searchItem.setEnabled(!loading.booleanValue());
                    Drawable icon = searchItem.getIcon();
                    if (icon != null) {
                        // Drawable alpha runs from 0 to 255: 130 dims the search icon while
                        // loading and 255 restores it.
                        icon.setAlpha(loading.booleanValue() ? 130 : 255);
                    }
                }
                return;
            }
            case 11: {
                SwitchCableTestFragment switchCableTestFragment = (SwitchCableTestFragment) this.target;
                Boolean visible = (Boolean) obj;
                // Shows the cable test loading layout while the flag is true.
                switchCableTestFragment.binding.clLoading.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            case 12: {
                SolvoToActivity solvoToActivity = (SolvoToActivity) this.target;
                Boolean visible = (Boolean) obj;
                // Shows the root layout only while the flag is true.
                solvoToActivity.binding.rootLayout.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            case 13: {
                DashboardDeviceDetailActivity_gateway dashboardDeviceDetailActivity_gateway = (DashboardDeviceDetailActivity_gateway) this.target;
                Boolean saved = (Boolean) obj;
                // Acts only on a true flag for an admin user: it leaves edit mode and resets the
                // input to the view model's device name. A false flag or a non-admin user changes
                // nothing.
                if (saved.booleanValue() && !dashboardDeviceDetailActivity_gateway.notAdmin) {
                    dashboardDeviceDetailActivity_gateway.setEditMode(false);
                    dashboardDeviceDetailActivity_gateway.binding.etInput.setText(dashboardDeviceDetailActivity_gateway.viewModel.deviceName);
                    return;
                }
                return;
            }
            case 15: {
                PelmeNixFragment pelmeNixFragment = (PelmeNixFragment) this.target;
                Boolean loading = (Boolean) obj;
                // The progress bar and the content view always have opposite visibility, so one of
                // the two is shown at any time.
                pelmeNixFragment.binding.progressBar.setVisibility(loading.booleanValue() ? View.VISIBLE : View.GONE);
                pelmeNixFragment.binding.contentView.setVisibility(!loading.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            case 16: {
                PelmeNixManualFragment pelmeNixManualFragment = (PelmeNixManualFragment) this.target;
                Boolean success = (Boolean) obj;
                // Sends the outcome to the fragment's presenter callbacks: true calls onSuccess,
                // and false calls onFailure.
                PelmeNixAddDialog.ResultCallback resultCallback = pelmeNixManualFragment.presenterCallbacks;
                if (success.booleanValue()) {
                    resultCallback.onSuccess();
                    return;
                }
                resultCallback.onFailure();
                return;
            }
            case 18: {
                GatewayDetailDhcpLeaseActivity gatewayDetailDhcpLeaseActivity = (GatewayDetailDhcpLeaseActivity) this.target;
                String query = (String) obj;
                // Runs the search again on the view model's current lease data whenever the query
                // text changes.
                gatewayDetailDhcpLeaseActivity.search(gatewayDetailDhcpLeaseActivity.getViewModel().leaseData.getValue(), query);
                return;
            }
            case 19: {
                GatewayDetailLanInterfaceActivity gatewayDetailLanInterfaceActivity = (GatewayDetailLanInterfaceActivity) this.target;
                Boolean visible = (Boolean) obj;
                ((ConstraintLayout) gatewayDetailLanInterfaceActivity.binding.lanLayout).setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            case 20: {
                GatewayDetailNetworkPerformanceActivity gatewayDetailNetworkPerformanceActivity = (GatewayDetailNetworkPerformanceActivity) this.target;
                NetworkGatewayTraffic networkGatewayTraffic = (NetworkGatewayTraffic) obj;
                // New traffic data is always shown in throughput mode.
                gatewayDetailNetworkPerformanceActivity.showTraffic(EzmUtils.TrafficMode.throughput, networkGatewayTraffic);
                return;
            }
            case 22: {
                NetworkGatewaySettingActivity networkGatewaySettingActivity = (NetworkGatewaySettingActivity) this.target;
                LanSettingResult lanSettingResult = (LanSettingResult) obj;
                // Branch index from the enum switch table; -1 when there is no result
                int branch = lanSettingResult != null ? NetworkGatewaySettingActivity.SwitchMaps.$SwitchMap$app$gateway$LanSettingResult[lanSettingResult.ordinal()] : -1;
                // Handles the LAN setting result by branch: 1 shows the applied dialog, 2 shows
                // the add button, 3 asks about unsaved changes, and 5 forwards a confirm. Any
                // other branch, including -1 for a null result, does nothing.
                if (branch != 1) {
                    if (branch == 2) {
                        networkGatewaySettingActivity.setAddButtonVisible(true);
                        return;
                    } else if (branch != 3) {
                        if (branch != 5) {
                            return;
                        }
                        // Confirm path: the primary fragment inside the nav host must implement
                        // LanSettingListener. The type is reset to None only after that fragment
                        // received onConfirm. With no host or no primary fragment the type stays
                        // unchanged.
                        Fragment navHostFragment = networkGatewaySettingActivity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
                        if (navHostFragment != null) {
                            Fragment primaryFragment = navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
                            if (primaryFragment != null) {
                                ((LanSettingListener) primaryFragment).onConfirm();
                                networkGatewaySettingActivity.viewModel.setType(LanSettingResult.None);
                                return;
                            }
                        }
                        return;
                    } else {
                        String unsavedTitle = networkGatewaySettingActivity.getString(R.string.UnsavedTitle);
                        String unsavedMessage = networkGatewaySettingActivity.getString(R.string.UnsavedMessage);
                        String saveText = networkGatewaySettingActivity.getString(R.string.Save);
                        String discardText = networkGatewaySettingActivity.getString(R.string.Discard);
                        (networkGatewaySettingActivity.pendingRequest = new RegularDialog(networkGatewaySettingActivity, unsavedTitle, unsavedMessage, saveText, new GatewayConfirmClickListener(networkGatewaySettingActivity, 1), discardText, new ClickListener(networkGatewaySettingActivity, 18))).dialog.show();
                        return;
                    }
                }
                // Success path: hides the add button, then shows a dialog whose OK button uses a
                // BackClickListener bound to the activity. The dialog is also stored in
                // pendingRequest.
                networkGatewaySettingActivity.setAddButtonVisible(false);
                String successTitle = networkGatewaySettingActivity.getString(R.string.Success);
                String appliedMessage = networkGatewaySettingActivity.getString(R.string.AppliedMessage);
                String okText = networkGatewaySettingActivity.getString(R.string.OK);
                BackClickListener gatewayClickListener = new BackClickListener(networkGatewaySettingActivity, 1);
                RegularDialog successDialog = new RegularDialog(networkGatewaySettingActivity, successTitle, appliedMessage, okText);
                successDialog.positiveButton.setOnClickListener(gatewayClickListener);
                networkGatewaySettingActivity.pendingRequest = successDialog;
                successDialog.dialog.show();
                return;
            }
            case 23: {
                GatewayLanSettingFragment gatewayLanSettingFragment = (GatewayLanSettingFragment) this.target;
                List lanList = (List) obj;
                // The port map is cleared before it is refilled, so ports missing from the view
                // model's rebuilt map do not stay behind. The observed list itself is not read.
                gatewayLanSettingFragment.getPortMap().clear();
                gatewayLanSettingFragment.getPortMap().putAll(gatewayLanSettingFragment.getViewModel().buildPortMap());
                return;
            }
            case 24: {
                InterfaceLanFragment interfaceLanFragment = (InterfaceLanFragment) this.target;
                NetworkWideGatewayLanList networkWideGatewayLanList = (NetworkWideGatewayLanList) obj;
                // Passes the LAN list from the received model to the adapter.
                interfaceLanFragment.mAdapter.submitList(networkWideGatewayLanList.getLanList());
                return;
            }
            case 25: {
                InterfaceWanFragment interfaceWanFragment = (InterfaceWanFragment) this.target;
                Boolean visible = (Boolean) obj;
                ((ConstraintLayout) interfaceWanFragment.binding.etUpload).setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
        }
    }
}
