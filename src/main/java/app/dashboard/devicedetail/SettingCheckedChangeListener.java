/*
 * One checked-change listener is shared by many settings screens, dialogs and list rows. The
 * constructor stores a target object and a kind, and each change is routed by kind to code that
 * casts the target to the type that kind expects, so pairing a kind with the wrong target fails
 * with a ClassCastException. Most branches check compoundButton.isPressed(), which is true only
 * while the user presses the button. As a result, edits and save prompts follow taps, while checks
 * set from code only refresh views or are ignored.
 */
package app.dashboard.devicedetail;

import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.SsidSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.IGMPSnoopingSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PoESchedulingSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PortDetailActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.QoSSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.SpanningTreeSettingActivity;
import com.melberel.pelvato.R;

import general.NetworkSettingsFragment;
import app.ap.general.FocusRunnable;
import app.ap.general.NetworkSwitchGeneralFragment;
import app.account.tasks.DeferredActionRunner;
import app.common.ButtonFocusRunnable;
import app.dialog.DeleteAccountDialog;
import app.dialog.EventFilterDialog;
import app.syvinor.DcsSettingsObserver;
import app.syvinor.SyviNorFragment;
import app.ssid.ScheduleFragment;
import app.ui.PortDetailAdapter;
import app.ui.SsidAdapter;

import my.util.EzmUtils;

public final class SettingCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the branch: 0 to 11 map to specific targets, and any other value treats the target
     * as a DeleteAccountDialog.
     */
    public final int kind;
    public final Object target;

    public SettingCheckedChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0: {
                SsidSettingActivity activity = (SsidSettingActivity) this.target;
                // The hidden flag and the save button change only on a user tap, not when the
                // check is set from code.
                if (compoundButton.isPressed()) {
                    activity.saveText.setVisibility(View.VISIBLE);
                    activity.ssidStatus.is_hidden = z;
                }
                return;
            }
            case 1: {
                ScheduleFragment fragment = (ScheduleFragment) this.target;
                // The enabled state follows every change, but unsaved edits are flagged only for a
                // tap and only when a listener is attached.
                fragment.updateEnabledState(z);
                if (fragment.listener != null && compoundButton.isPressed()) {
                    fragment.listener.setUnsavedEdits(true);
                }
                return;
            }
            case 2: {
                NetworkSettingsFragment fragment = (NetworkSettingsFragment) this.target;
                // Views refresh on every change. The focus post happens only when a tap turns this
                // switch off while the traffic log switch stays on.
                fragment.refreshEnabledStates();
                if (compoundButton.isPressed()) {
                    fragment.listener.reload();
                    if (!z && fragment.trafficLogSwitch.isChecked()) {
                        new Handler().postDelayed(new FocusRunnable(fragment, 0), 100L);
                    }
                }
                return;
            }
            case 3: {
                NetworkSwitchGeneralFragment fragment = (NetworkSwitchGeneralFragment) this.target;
                // Only a tap asks the callback to reload; a check set from code changes nothing
                // here.
                if (compoundButton.isPressed()) {
                    fragment.callback.reload();
                }
                return;
            }
            case 4: {
                SyviNorFragment fragment = (SyviNorFragment) this.target;
                // All of this runs only on a tap; checks set from code leave the view model and
                // settings untouched.
                if (compoundButton.isPressed()) {
                    fragment.clearFieldFocus();
                    Boolean value = fragment.getViewModel().isAdminLive.getValue();
                    // The radio views are redrawn from the admin state before z is stored as the
                    // DCS switch, and a null admin state counts as false.
                    new DcsSettingsObserver(fragment, 0).onChanged(value == null ? Boolean.FALSE : value);
                    fragment.getSettingsViewModel().setDcsEnabled(z);
                    fragment.getViewModel().markSettingChanged();
                }
                return;
            }
            case 5: {
                IGMPSnoopingSettingActivity activity = (IGMPSnoopingSettingActivity) this.target;
                // The IGMP switch is enabled only when the screen is editable and override is on;
                // for example, editable true with z false disables it. This runs on every change,
                // not just taps.
                activity.igmpSwitch.setEnabled(activity.editable && z);
                if (compoundButton.isPressed()) {
                    // A tap also stores the override flag before the views are redrawn and the
                    // save button is shown.
                    activity.deviceIgmp.is_override = z;
                    activity.updateViews();
                    activity.showSaveButton();
                }
                return;
            }
            case 6: {
                PoESchedulingSettingActivity activity = (PoESchedulingSettingActivity) this.target;
                // The schedule state follows every change; only a tap shows the save button.
                activity.setScheduleEnabled(z);
                if (compoundButton.isPressed()) {
                    activity.showSaveButton();
                }
                return;
            }
            case 7: {
                QoSSettingActivity activity = (QoSSettingActivity) this.target;
                // Views refresh on every change. A tap stores isEnable first and then refreshes a
                // second time, so the views reflect the new value.
                activity.updateViewStates();
                if (compoundButton.isPressed()) {
                    activity.deviceQos.isEnable = z;
                    activity.updateViewStates();
                    activity.showSaveButton();
                }
                return;
            }
            case 8: {
                SpanningTreeSettingActivity activity = (SpanningTreeSettingActivity) this.target;
                if (compoundButton.isPressed()) {
                    // Only a tap writes the spanning tree enable flag, rebinds the settings and
                    // shows the save button.
                    activity.deviceStp.isEnable = z;
                    activity.bindSettings();
                    activity.showSaveButton();
                }
                return;
            }
            case 9: {
                SsidAdapter.SsidViewHolder holder = (SsidAdapter.SsidViewHolder) this.target;
                // the adapter that owns this holder
                SsidAdapter adapter = (SsidAdapter) holder.getBindingAdapter();
                // Selection moves only when a row is checked and is not already selected; for
                // example, selectedPosition 2 with this row at 4 sets it to 4. Unchecking never
                // clears the selection here.
                if (z && adapter.selectedPosition != holder.getAbsoluteAdapterPosition()) {
                    adapter.selectedPosition = holder.getAbsoluteAdapterPosition();
                    // The adapter action is posted on the current thread's looper, so it runs
                    // after this callback returns rather than during it.
                    new Handler().post(new DeferredActionRunner(adapter, 5));
                }
                return;
            }
            case 10: {
                PortDetailAdapter.PortViewHolder holder = (PortDetailAdapter.PortViewHolder) this.target;
                // Rows at NO_POSITION are skipped, so a holder without a position never enters the
                // selection.
                if (compoundButton.isPressed() && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // the adapter that owns this holder
                    PortDetailAdapter adapter = (PortDetailAdapter) holder.getBindingAdapter();
                    if (z) {
                        adapter.selectedPositions.add(holder.getAdapterPosition());
                    } else {
                        adapter.selectedPositions.remove(holder.getAdapterPosition());
                    }
                    int size = adapter.selectedPositions.size();
                    // The adapter's listener must be a PortDetailActivity for this cast to
                    // succeed.
                    PortDetailActivity activity = (PortDetailActivity) adapter.listener;
                    // An empty selection hides the selection bar. Otherwise the header is
                    // formatted with the count; for example, three selected ports fill
                    // PortSelectHeaderTitle with 3.
                    if (size <= 0) {
                        activity.selectLayout.setVisibility(View.GONE);
                    } else {
                        String title = String.format(activity.getString(R.string.PortSelectHeaderTitle),
                                Integer.valueOf(size));
                        activity.numberTextView.setText(title);
                        activity.selectLayout.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            case 11: {
                EventFilterDialog dialog = (EventFilterDialog) this.target;
                // Unchecking while exactly one sub-type remains selected posts a focus action 50
                // ms later. This check runs for changes made by code too, not only taps.
                if (!z && dialog.selectedEventSubTypes.size() == 1) {
                    new Handler().postDelayed(new ButtonFocusRunnable(compoundButton, 4), 50L);
                }
                if (compoundButton.isPressed()) {
                    int id = compoundButton.getId();
                    EzmUtils.EventSubTypeOption option;
                    // Button IDs map to sub-type options by the seven checks below. An ID outside
                    // them returns without changing the dialog's selection.
                    if (id != R.id.cb_client_roaming) {
                        if (id != R.id.cb_mesh) {
                            if (id != R.id.cb_switch_port_status) {
                                switch (id) {
                                    case R.id.cb_wlan_client_connection:
                                        option = EzmUtils.EventSubTypeOption.Wlan_Client_Connection;
                                        break;
                                    case R.id.cb_wlan_client_control:
                                        option = EzmUtils.EventSubTypeOption.Wlan_Client_Control;
                                        break;
                                    case R.id.cb_wlan_device_status:
                                        option = EzmUtils.EventSubTypeOption.Device_Status;
                                        break;
                                    case R.id.cb_wlan_radio:
                                        option = EzmUtils.EventSubTypeOption.Wlan_Radio;
                                        break;
                                    default:
                                        return;
                                }
                            } else {
                                option = EzmUtils.EventSubTypeOption.Switch_Port_status;
                            }
                        } else {
                            option = EzmUtils.EventSubTypeOption.Mesh;
                        }
                    } else {
                        option = EzmUtils.EventSubTypeOption.Client_Roaming;
                    }
                    dialog.setSubTypeSelected(option, z);
                }
                return;
            }
            // Covers kind 12 and any unlisted kind: the dialog's positive button is enabled
            // exactly while the box is checked, for taps and code changes alike.
            default:
                ((DeleteAccountDialog) this.target).setPositiveEnabled(z);
                return;
        }
    }
}
