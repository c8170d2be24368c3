/*
 * Shows the details of one gateway device and keeps them in step with a SettingsViewModel.
 * onCreate reads identifiers from the launching intent, builds the view model, connects its
 * LiveData streams to observers and the layout's views to click listeners, then marks the screen
 * as loading and adds a GatewayDeviceListTask for the MAC to the view model's task list.
 * bindDevice fills every detail view from a GatewayDevice, with bindWanPort drawing the two WAN
 * rows. The task list is shared with onStop, which cancels unfinished tasks under the same lock
 * once the activity is finishing. setEditMode and setLoading only toggle views and touch input,
 * and onBackPressed chooses between reopening the dashboard and returning a result.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentHostActivity;

import app.callbacks.MultiCallback;

import app.dashboard.ClickDispatcher;
import app.dashboard.DispatchClickListener;

import app.dashboard.handlers.GatewayClickListener;
import app.dashboard.handlers.GatewayDeviceObserver;
import app.dashboard.handlers.GatewayLiveDataObserver;
import app.dashboard.handlers.HandlerClickListener;

import app.databinding.ProfileLayoutBinding;

import app.dialog.RegularDialog;

import app.report.state.StateViewModelFactory;

import compat.ThemeResources;

import app.ui.GatewayDeviceListTask;
import app.ui.GatewayLoadListener;
import app.ui.GatewayPortAdapter;
import app.ui.SettingsViewModel;

import app.ui.dispatch.CallbackDispatcher;

import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.GatewayDeviceList;

import java.util.ArrayList;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class DashboardDeviceDetailActivity_gateway extends FragmentHostActivity {

    /**
     * networkName and mac come from the extras only when no serialized device is passed;
     * bindDevice overwrites both from the device it binds.
     */
    public String hvId = null, networkId = null, deviceId = null,
            networkName = null, mac = null;
    public String orgId;
    /**
     * Sent as the "Type" extra of the result intent when the view model reports a change.
     */
    public final String inventoryTypeTag = EzmUtils.InventoryType.Gateway.getTag();
    public SettingsViewModel viewModel;
    public GatewayDeviceList.GatewayDevice device = null;
    public RegularDialog listHelper;
    /**
     * One Handler shared by every instance of this activity, created with the no-argument
     * constructor, so it is tied to the looper of the thread that first loads this class; it is
     * handed to the view model factory.
     */
    public static final Handler handler = new Handler();
    public ProfileLayoutBinding binding;
    public GatewayPortAdapter ethPortAdapter;
    /**
     * notAdmin is the inverse of the PARAMS_IS_ADMIN extra, so true means restricted controls.
     */
    public boolean notAdmin, fromNotification = false;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        final FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("MonitorDevicedetailGW", null);
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            fromNotification = extras.getBoolean("notificationDirect", false);
            extras.getString("PARAMS_TIMESTAMP", "");
            orgId = extras.getString("orgId", "");
            hvId = extras.getString("hvId", "");
            networkId = extras.getString("networkId", "");
            deviceId = extras.getString("deviceId", "");
            // hvId and networkId must be read first, because the admin check falls back to them
            // when PARAMS_IS_ADMIN is absent.
            notAdmin = !extras.getBoolean("PARAMS_IS_ADMIN", EzmUtils.isUserOrgAdmin(hvId, networkId));
            // A device passed as JSON is bound right after setup; otherwise only mac and the
            // network name are known until the list request returns.
            if (extras.containsKey("PARAMS_DEVICE_DETAIL"))
                device = new Gson().fromJson(extras.getString("PARAMS_DEVICE_DETAIL"), GatewayDeviceList.GatewayDevice.class);
            else {
                mac = extras.getString("mac", "");
                networkName = extras.getString("networkname", "");
            }
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard_device_detail_gateway);
        // The factory receives notAdmin, the shared handler and the identifiers, so the extras
        // have to be read before this line.
        viewModel = new StateViewModelFactory(getApplication(), notAdmin, handler, orgId, hvId, networkId, deviceId).create(SettingsViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        applyStatusBarPadding(binding.vDivider, false);
        // The device and status streams and their action counterparts reuse the same observer
        // classes, told apart by the index argument.
        viewModel.device.observe(this, new GatewayDeviceObserver(this, 0));
        viewModel.status.observe(this, new GatewayLiveDataObserver(this, 0));
        viewModel.message.observe(this, new MultiCallback(this, 13));
        viewModel.refreshUI.observe(this, new CallbackDispatcher(this, 13));
        viewModel.actionDevice.observe(this, new GatewayDeviceObserver(this, 1));
        viewModel.actionState.observe(this, new GatewayLiveDataObserver(this, 1));

        // One listener instance serves all six views below.
        ClickDispatcher cd = new ClickDispatcher(this, 19);
        binding.clFirst.setOnClickListener(cd);
        binding.clSecond.setOnClickListener(cd);
        binding.llBottom.setOnClickListener(cd);
        binding.llMiddle.setOnClickListener(cd);
        binding.llFooter.setOnClickListener(cd);
        binding.llTop.setOnClickListener(cd);
        binding.rlThird.setOnClickListener(HandlerClickListener.INSTANCE);
        binding.llLeft.setOnClickListener(new GatewayClickListener(this, 0));
        binding.ledSwitch.setOnClickListener(new DispatchClickListener(this, 29));
        ethPortAdapter = new GatewayPortAdapter();
        // Horizontal list of Ethernet ports; bindDevice fills it.
        binding.rvList.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.HORIZONTAL, false));
        binding.rvList.setAdapter(ethPortAdapter);

        // The screen starts in display mode.
        setEditMode(false);

        // This runs after setEditMode(false), which makes tvName visible, so the non-admin hiding
        // is not undone.
        if (notAdmin) {
            binding.tvName.setVisibility(View.INVISIBLE);
            binding.ledSwitch.setClickable(false);
            binding.ledSwitch.setAlpha(0.5f);
        }

        // Binding here sets mac from the device before the task below is built with it.
        if (device != null)
            bindDevice(device);

        // Mark as loading and queue the device list request for this MAC
        viewModel.status.setValue(Boolean.TRUE);
        // The task is added to the list under the same lock that onStop holds while it cancels
        // tasks, so the two never touch the list at once.
        GatewayLoadListener loadListener = new GatewayLoadListener(viewModel);
        GatewayDeviceListTask task = new GatewayDeviceListTask(viewModel, viewModel.handler, loadListener, mac);
        synchronized (viewModel.tasks) {
            viewModel.tasks.add(task);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only when finishing; a stop for backgrounding or a configuration change leaves the
        // requests running.
        if (isFinishing()) {
            // Cancel pending requests before the activity goes away
            synchronized (viewModel.tasks) {
                for (EzmAsyncTask task : viewModel.tasks) {
                    // Tasks that have already finished or been cancelled are skipped.
                    if (!task.isFinished() && !task.isCanceled()) {
                        task.cancel();
                    }
                }
            }
            // A null token removes every pending callback and message on the view model's handler.
            viewModel.handler.removeCallbacksAndMessages(null);
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void bindDevice(GatewayDeviceList.GatewayDevice gatewayDevice) {
        // A null device leaves the current views unchanged.
        if (gatewayDevice == null)
            return;

        device = gatewayDevice;
        networkName = device.network_name;
        // A device without a MAC takes the intent's "mac" extra, and the mac field follows it.
        if (device.mac == null)
            device.mac = getIntent().getStringExtra("mac");
        mac = device.mac;
        binding.ivCheck.setImageDrawable(ThemeResources.DrawableResolver.resolve(getBaseContext(), EzmUtils.getDeviceModelIconID(device.model)));
        String deviceName = device.name;
        viewModel.deviceName = EzmUtils.convertNullString(deviceName, false);
        binding.etInput.setText(viewModel.deviceName);
        binding.tvValue.setText(EzmUtils.convertNullString(device.model, false));

        boolean onlineStatus = false;

        // Without an information block, firmware shows "--", the subtitle is blank, and
        // onlineStatus stays false, so the device shows as offline.
        if (device.information != null) {
            GatewayDeviceList.GatewaySystemInfo systemInfo = device.information.system_info;
            boolean isSystemInfo = systemInfo != null;
            String firmwareVer = isSystemInfo ? device.information.system_info.firmware_ver : null;

            if (firmwareVer != null) {
                binding.tvDetail.setText(EzmUtils.convertNullString(firmwareVer, false));
            }
            else {
                binding.tvDetail.setText("--");
            }

            onlineStatus = EzmUtils.isDeviceOnline(device.information.status);
            // Uptime seconds are narrowed with intValue; when they are missing the subtitle is
            // empty rather than a bare "Uptime: " label.
            String uptimeValue = (isSystemInfo && systemInfo.uptime != null) ? EzmUtils.getPeriodFromSeconds(device.information.system_info.uptime.intValue(), true) : "";
            binding.tvSubtitle.setText(uptimeValue.isEmpty() ? "" : getBaseContext().getString(R.string.Uptime) + ": " + uptimeValue);
        }
        else {
            binding.tvDetail.setText("--");
            binding.tvSubtitle.setText("");
        }

        binding.tvNote.setText(device.network_name);
        binding.tvHint.setText(EzmUtils.convertNullString(device.serial_number, false));
        binding.tvLabel.setText(
                EzmUtils.convertNullString(EzmUtils.getMacString(device.mac), false));

        // A null isConfigUpToDate counts as out of date.
        if ((device.isConfigUpToDate != null) && device.isConfigUpToDate) {
            binding.tvExtra.setText(getBaseContext().getString(R.string.ConfigurationUpToDate));
        }
        else {
            binding.tvExtra.setText(getBaseContext().getString(R.string.ConfigurationOutOfDate));
        }

        // Only the first cellular entry is used; it is null when the information block or the list
        // is missing or empty.
        GatewayDeviceList.GatewayCellular cellular = (device.information == null) ? null :
                ((device.information.cellular == null || device.information.cellular.isEmpty()) ? null :
                        device.information.cellular.get(0)
                );
        String cellularip = "";
        int cellularSignalStrength = 0;
        boolean showCellularArrow = true;

        // Three cases: no cellular support or no entry shows Disable with the arrow hidden; status
        // 2 shows the IP (or "--") with the signal icon from its strength (null counts as 0); any
        // other status shows Disconnected with the arrow hidden.
        if (!(device.isCellular && cellular != null)) {
            cellularip = getString(R.string.Disable);
            showCellularArrow = false;
        } else {
            if (cellular.status == 2) {
                cellularip = cellular.ip == null || cellular.ip.isEmpty() ? "--" : cellular.ip;
                cellularSignalStrength = cellular.strength == null ? 0 : cellular.strength;
            } else {
                cellularip = getString(R.string.Disconnected);
                showCellularArrow = false;
            }
        }
        binding.tvTitle.setText(cellularip);
        binding.ivArrow.setImageDrawable(getDrawable(EzmUtils.getCellularIconID(cellularSignalStrength)));
        binding.ivArrow.setVisibility(showCellularArrow ? View.VISIBLE : View.GONE);

        // An empty list replaces any previously shown ports when the device reports none.
        ethPortAdapter.submitList((device.information == null || device.information.ethportInfo == null) ?
                new ArrayList<GatewayDeviceList.EthertportInfo>() :
                device.information.ethportInfo);

        boolean editmode = false;
        Boolean wan1Enable = null, wan2Enable = null;
        String wan1_ip = null, wan2_ip = null;
        String wanDescription = "";
        GatewayDeviceList.GatewayWanInterface wan1Info = null, wan2Info = null;

        if ((device.information != null) &&
                (device.information.wanInfo != null)) {

            if (device.information.wanInfo.interfaces != null) {
                // Interfaces are matched by id, and a later duplicate replaces an earlier one;
                // wanDescription keeps the longest nameDesc of both, for example "Fiber" and
                // "Cable modem" give "Cable modem", and both rows receive it.
                for (GatewayDeviceList.GatewayWanInterface i : device.information.wanInfo.interfaces) {
                    if ("WAN1".equals(i.id)) {
                        wan1Info = i;
                        wanDescription = (i.nameDesc != null && i.nameDesc.length() > wanDescription.length()) ? i.nameDesc : wanDescription;
                    } else if ("WAN2".equals(i.id)) {
                        wan2Info = i;
                        wanDescription = (i.nameDesc != null && i.nameDesc.length() > wanDescription.length()) ? i.nameDesc : wanDescription;
                    }
                }
            }

            // The enable flags stay null when lspInfo is missing, and bindWanPort then keeps the
            // WAN2 row shown.
            if ((device.information.lspInfo != null) && (device.information.lspInfo.wanInterfaces != null)) {
                for (GatewayDeviceList.LspWanInterface i : device.information.lspInfo.wanInterfaces) {
                    if ("WAN1".equals(i.id))
                        wan1Enable = i.enable;
                    else if ("WAN2".equals(i.id))
                        wan2Enable = i.enable;
                }
            }

            // editmode is true only when WAN1 is the primary WAN; it stays false without wanInfo.
            editmode = "WAN1".equals(device.information.wanInfo.primaryWanId);
            wan1_ip = device.information.wanInfo.wan1PublicIp;
            wan2_ip = device.information.wanInfo.wan2PublicIp;
        }

        bindWanPort(true, wan1Enable, editmode, wan1_ip, wan1Info, wanDescription);
        bindWanPort(false, wan2Enable, editmode, wan2_ip, wan2Info, wanDescription);

        // An unknown or null wanPolicy tag finds no policy and shows "--".
        EzmUtils.GatewayPolicy policy =
                EzmUtils.getEnumItemByTag(EzmUtils.GatewayPolicy.class, device.wanPolicy);
        binding.tvCaption.setText(policy == null ? "--" : policy.getDisplayTag(this));

        int dhcpClientsCount = 0, lanCount = 0, routeCount = 0;

        if (device.information != null) {
            if ((device.information.dhcpLeases != null) &&
                    (device.information.dhcpLeases.interfaces != null)) {
                // Clients are summed over all lease interfaces, for example 3 and 2 give 5; an
                // interface with null clients adds nothing.
                for (GatewayDeviceList.DhcpLeaseInterface i : device.information.dhcpLeases.interfaces) {
                    if (i.clients != null)
                        dhcpClientsCount += i.clients.size();
                }
            }

            if ((device.information.lanInfo != null) &&
                    (device.information.lanInfo.interfaces != null)) {
                lanCount = device.information.lanInfo.interfaces.size();
            }

            if (device.information.routesInfo != null)
                routeCount = device.information.routesInfo.size();
        }

        binding.tvEmail.setText(String.valueOf(lanCount));
        binding.tvStatusText.setText(String.valueOf(dhcpClientsCount));
        binding.tvPhone.setText(String.valueOf(routeCount));
        binding.ledSwitch.setChecked(device.is_led_enable);

        // onlineStatus was set only from the information block above.
        if (onlineStatus) {
            binding.tvAction.setText(getBaseContext().getString(R.string.Online));
            binding.ivTrailing.setImageResource(R.drawable.dot_green);
        } else {
            binding.ivTrailing.setImageResource(R.drawable.dot_offline);
            binding.tvAction.setText(getBaseContext().getString(R.string.Offline));
        }
    }

    /**
     * While loading, the overlay shows and the whole window ignores touches; a later call with
     * false is needed to accept input again.
     */
    public final void setLoading(boolean loading) {
        if (loading) {
            binding.rlHeader.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            binding.rlHeader.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void onBackPressed() {
        // After a notification, the dashboard is opened for this network instead of returning a
        // result; every branch ends in finish.
        if (fromNotification) {
            Intent intent = new Intent(this, DashboardActivity.class);
            intent.putExtra("orgId", orgId);
            intent.putExtra("hvId", hvId);
            intent.putExtra("networkId", networkId);
            intent.putExtra("name", networkName);
            intent.putExtra("app_destination", EzmUtils.NotificationType.Device_AP.getTag());
            startActivity(intent);
        } else if (viewModel.changed) {
            Intent intent = getIntent();
            intent.putExtra("Type", inventoryTypeTag);
            intent.putExtra("hvId", hvId);
            intent.putExtra("networkId", networkId);
            intent.putExtra("deviceId", deviceId);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    /**
     * rlFirst and rlSecond swap visibility, and the action button shows only while editing.
     */
    public final void setEditMode(boolean enable) {
        binding.rlFirst.setVisibility(enable ? View.GONE : View.VISIBLE);
        binding.rlSecond.setVisibility(enable ? View.VISIBLE : View.GONE);
        binding.btnAction.setVisibility(enable ? View.VISIBLE : View.GONE);

        binding.etInput.setEnabled(enable);
        if (enable) {
            binding.etInput.requestFocus();
            // The cursor goes to the end of the current name.
            binding.etInput.setSelection(binding.etInput.getText().length());
        } else {
            binding.etInput.clearFocus();
        }
        binding.tvName.setVisibility(enable ? View.INVISIBLE : View.VISIBLE);
        // The LED switch is disabled while the name is being edited.
        binding.ledSwitch.setEnabled(!enable);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void bindWanPort(final boolean wan1, Boolean enable, boolean isEditmode, String ip,
                     GatewayDeviceList.GatewayWanInterface wan, String wanDescription) {

        // enable2 records whether a matching interface was found; t is its description, "--" when
        // blank, or the no-data text when there is no interface; c is the IP or "--".
        boolean enable2 = wan != null;
        String c = ip == null || ip.isEmpty() ? "--" : ip;
        String t = enable2 ? (wan.nameDesc == null || wan.nameDesc.isEmpty()
                ? "--" : wan.nameDesc) : getString(R.string.NoDataMessage);

        if (wan1) {
            //WAN1
            binding.tvOrg.setText(t);
            binding.tvRegion.setVisibility(enable2 ? View.VISIBLE : View.GONE);
            binding.tvDate.setVisibility(enable2 ? View.VISIBLE : View.GONE);
            binding.ivLogo.setVisibility(enable2 ? View.VISIBLE : View.GONE);
            binding.ivBadge.setVisibility(enable2 ? View.VISIBLE : View.INVISIBLE);
            binding.clFirst.setEnabled(enable2);
            // The IP and green dot show only when the interface status is 1; any other status
            // shows "--" with the offline dot.
            if (enable2) {
                binding.tvCount.setText(wanDescription);
                binding.tvRegion.setText(
                        wan.status == 1 ? c : "--");
                binding.ivLogo.setImageDrawable(
                        getDrawable(wan.status == 1 ? R.drawable.dot_green
                                : R.drawable.dot_offline));
                // With WAN1 primary, the marker shows on the WAN1 row (tvTime) and is hidden on
                // the WAN2 row (tvAlert); otherwise the reverse.
                binding.tvTime.setVisibility(isEditmode ? View.VISIBLE : View.GONE);
            } else {
                // With no interface, the row shows the no-data text with its width limit removed.
                binding.tvCount.setText(t);
                binding.tvCount.setMaxWidth(Integer.MAX_VALUE);
            }

        } else {
            //WAN2
            if ((enable != null) && !enable) {
                // The row is hidden only when lspInfo reports WAN2 as disabled; a null flag keeps
                // it shown.
                binding.clSecond.setVisibility(View.GONE);
            } else {
                // WAN2 follows the same rules as WAN1, but its marker is shown when WAN1 is not
                // primary.
                binding.tvBadge.setText(t);
                binding.tvTag.setVisibility(enable2 ? View.VISIBLE : View.GONE);
                binding.tvDate2.setVisibility(enable2 ? View.VISIBLE : View.GONE);
                binding.ivLogo2.setVisibility(enable2 ? View.VISIBLE : View.GONE);
                binding.ivBadge2.setVisibility(enable2 ? View.VISIBLE : View.INVISIBLE);
                binding.clSecond.setEnabled(enable2);
                if (enable2) {
                    binding.tvLink.setText(wanDescription);
                    binding.tvTag.setText(
                            wan.status == 1 ? c : "--");
                    binding.ivLogo2.setImageDrawable(
                            getDrawable(wan.status == 1 ? R.drawable.dot_green
                                    : R.drawable.dot_offline));
                    binding.tvAlert.setVisibility(isEditmode ? View.GONE : View.VISIBLE);
                }
                else {
                    binding.tvLink.setText(t);
                    binding.tvLink.setMaxWidth(Integer.MAX_VALUE);
                }
            }
        }
    }
}
