package app.ssid;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.access.BlockListener;
import app.ap.general.FwReleaseDialog;
import app.ap.general.NetworkSwitchGeneralFragment;
import app.callbacks.MultiCallback;
import app.dashboard.handlers.SsidListFragment;
import app.dialog.ClientTrackDialog;
import app.ui.dispatch.CallbackDispatcher;
import app.dashboard.handlers.ValuePickerDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorsara.util.pelvato.model.LanConfig;
import com.lorsara.util.pelvato.model.NetworkWideGatewayLan;
import com.lorsara.util.pelvato.model.NetworkFW;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CloneSSIDActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.LocalSplashSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PlanDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.block.AccessOptionDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.block.ClientAccessControlActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkAlertSettingFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkFwUpgradeFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkGatewaySettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkGeneralActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.GatewayLanSettingFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.radio.SyviNorSettingActivity;

/**
 * A click listener for the settings screens and dialogs; {@code code} picks the action. Codes with
 * no case do nothing: 22 and 23 are the site-to-site VPN and static route rows, which have no
 * screen in this program.
 */
public final class ClickListener implements View.OnClickListener {
    public final int code;
    public final Object target;

    public ClickListener(Object target, int code) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.code) {
            case 0:
                // Cancel leaves the clone screen.
                ((CloneSSIDActivity) this.target).finish();
                return;
            case 2:
                // A tap beside the plan dialog closes it, like its cancel button.
                ((PlanDialog) this.target).dialog.dismiss();
                return;
            case 10:
                ((ValuePickerDialog) this.target).dialog.dismiss();
                return;
            case 11: {
                AccessOptionDialog dialog = (AccessOptionDialog) this.target;
                ((BlockListener) dialog.listener).onAccessModeSelected(ClientAccessControlActivity.AccessMode.BLOCK);
                dialog.dialog.dismiss();
                return;
            }
            case 1: {
                // The template row: pick another template style.
                LocalSplashSettingActivity activity = (LocalSplashSettingActivity) this.target;
                new MonthPickerDialog(activity, new CallbackDispatcher(activity, 1), activity.templateStyles.toArray(new String[0]))
                        .show(activity.templateText.getText().toString());
                return;
            }
            case 4: {
                // "New" in the SSID options: the create screen, whose result comes back as 10001.
                SsidOptionDialog dialog = (SsidOptionDialog) this.target;
                SsidListFragment fragment = (SsidListFragment) dialog.listener;
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("MonitorSSIDNew", null);
                Intent intent = new Intent(fragment.getContext(), CreateSSIDActivity.class);
                intent.putExtra("orgId", fragment.orgId);
                intent.putExtra("hvId", fragment.hvId);
                intent.putExtra("networkId", fragment.networkId);
                fragment.startActivityForResult(intent, 10001);
                dialog.dialog.dismiss();
                return;
            }
            case 7:
                // The box was tapped: the checked items go to the view model.
                ((PelmeNixFragment) this.target).onSubmit();
                return;
            case 8:
                // OK on the invalid-value message.
                ((TrafficShapingFragment) this.target).dialog.dialog.dismiss();
                return;
            case 13: {
                // "Add" under tracked clients: the client picker, which hands its pick back to
                // the fragment.
                NetworkAlertSettingFragment fragment = (NetworkAlertSettingFragment) this.target;
                new ClientTrackDialog(new MultiCallback(fragment, 0), fragment.trackedClients)
                        .show(fragment.getChildFragmentManager(), "ClientTrackDialog");
                return;
            }
            case 17: {
                // The release notes of the firmware channel shown.
                NetworkFwUpgradeFragment fragment = (NetworkFwUpgradeFragment) this.target;
                String key = fragment.toVersionKey(fragment.tvVersion.getText().toString());
                NetworkFW.VersionCategory category = key.equals("alpha") ? NetworkFW.VersionCategory.ALPHA
                        : key.equals("pre-alpha") ? NetworkFW.VersionCategory.PRE_ALPHA
                        : key.equals("beta") ? NetworkFW.VersionCategory.BETA
                        : key.equals("previous_release") ? NetworkFW.VersionCategory.PREVIOUS_STABLE
                        : NetworkFW.VersionCategory.STABLE;
                new FwReleaseDialog(fragment.requireContext(), category, fragment.fwSetting.details).dialog.show();
                return;
            }
            case 18: {
                // Discard on the unsaved-changes question: the page drops its edits.
                NetworkGatewaySettingActivity activity = (NetworkGatewaySettingActivity) this.target;
                activity.pendingRequest.dialog.dismiss();
                activity.refreshNavHostFragment();
                return;
            }
            case 21: {
                // The LAN enable switch; isChecked already holds the state after the tap.
                NetworkWideGatewayLan config = ((GatewayLanSettingFragment) this.target).getViewModel().getLanConfig().getValue();
                if (config != null && config.getAddressing() != null) {
                    config.getAddressing().setEnable(((SwitchCompat) view).isChecked());
                }
                return;
            }
            case 19:
                ((NetworkGeneralActivity) this.target).onBackPressed();
                return;
            case 20:
                // OK on the invalid-port message.
                ((NetworkSwitchGeneralFragment) this.target).dialog.dialog.dismiss();
                return;
            case 25:
                ((SyviNorSettingActivity) this.target).onBackPressed();
                return;
            default:
                return;
        }
    }
}
