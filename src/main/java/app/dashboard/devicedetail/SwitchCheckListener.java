/*
 * One check-change listener shared by many settings screens: kind decides what target is cast to
 * and what the toggle edits. Most branches act only when buttonView.isPressed(), so changes set by
 * code while binding views are not treated as user edits. The usual order is to write the value
 * into the screen's model, refresh dependent views, then show a save or apply control. The
 * security-type branch also swaps layouts on changes set by code. The default event-filter branch
 * posts a delayed DeferredActionRunner instead of clearing the last selected event type.
 */
package app.dashboard.devicedetail;

import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_RadioSetting;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CaptivePortalFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.SecurityTypeDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.block.ClientAccessControlActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkFwUpgradeFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.NetworkSwitchSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.IGMPSnoopingSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.JumboFramesSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.LLDPSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PoESchedulingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.QoSSettingActivity;
import com.melberel.pelvato.R;
import com.google.android.material.chip.Chip;

import app.account.tasks.DeferredActionRunner;
import app.dialog.EventFilterDialog;
import general.NetworkSettingsFragment;
import app.handlers.PoeScheduleAdapter;
import app.ssid.TrafficShapingFragment;

import java.util.Objects;

import my.util.EzmUtils;

@SuppressWarnings("unused")
public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Selects the branch: 0 radio 5G enable, 1 captive portal, 2 security type, 3 traffic shaping,
     * 4 client access control, 5 network settings, 6 firmware upgrade, 7 switch settings, 8 IGMP,
     * 9 jumbo frames, 10 LLDP, 11 PoE scheduling, 12 QoS, and anything else event filter.
     */
    public final int kind;
    /**
     * Its runtime type must match kind, or the cast in onCheckedChanged throws ClassCastException.
     */
    @NonNull public final Object target;

    public SwitchCheckListener(@NonNull Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0: {
                DashboardDeviceDetailActivity_RadioSetting k = (DashboardDeviceDetailActivity_RadioSetting) target;
                Objects.requireNonNull(k);

                if (buttonView.isPressed()) {
                    k.radioHandler.setRadio5Enabled(isChecked);

                    k.bindRadioSettings();
                    k.applyRadioEnablement();
                    k.saveButton.setVisibility(View.VISIBLE);
                }

                break;
            }
            case 1: {
                CaptivePortalFragment k = (CaptivePortalFragment) target;
                if (k.listener != null) {
                    // This branch reads the switch's own state and also runs on changes set by
                    // code, so the unsaved flag follows whatever the switch shows.
                    k.listener.setUnsavedEdits(k.captiveSwitch.isChecked());
                }

                break;
            }
            case 2: {
                SecurityTypeDialog k = (SecurityTypeDialog) target;
                
                // The layout swap runs on every check, pressed or not, so a radio checked from
                // code also shows its option layouts; an uncheck skips it.
                if (isChecked) {
                    // Every option layout is hidden and the password row is detached first, so the
                    // case below starts clean and the row is never added twice.
                    k.openRegularLayout.setVisibility(View.GONE);
                    k.openRadio6gLayout.setVisibility(View.GONE);
                    k.wpa2RegularLayout.setVisibility(View.GONE);
                    k.wpa2Radio6gLayout.setVisibility(View.GONE);
                    k.wpa3RadioLayout.setVisibility(View.GONE);
                    k.mixedRadioLayout.setVisibility(View.GONE);

                    // removeView is called on the row's current parent, which the cast requires to
                    // be a LinearLayout.
                    if (k.passwordRow.getParent() != null) {
                        ((LinearLayout)k.passwordRow.getParent()).removeView(k.passwordRow);
                    }

                    // Open and OWE leave the password row detached, and OWE shows no option
                    // layout; WPA2, WPA3 and mixed attach the row again.
                    switch (buttonView.getId()) {
                        case R.id.rb_open:
                            k.openRegularLayout.setVisibility(View.VISIBLE);
                            if (k.is6gSupported) {
                                k.openRadio6gLayout.setVisibility(View.VISIBLE);
                            }
                            // Open: no password row
                            break;
                        case R.id.rb_wpa2:
                            k.wpa2RegularLayout.setVisibility(View.VISIBLE);
                            if (k.is6gSupported) {
                                k.wpa2Radio6gLayout.setVisibility(View.VISIBLE);
                            }
                            k.addPasswordRow(3);
                            break;
                        case R.id.rb_owe:
                            // OWE: no password row
                            break;
                        case R.id.rb_wpa3:
                            k.wpa3RadioLayout.setVisibility(View.VISIBLE);
                            k.addPasswordRow(4);
                            break;
                        case R.id.rb_mixed:
                            k.mixedRadioLayout.setVisibility(View.VISIBLE);
                            k.addPasswordRow(5);
                            break;
                    }
                }
                
                if (buttonView.isPressed()) {
                    // Exclusivity across radioButtons is kept by hand here: the first other
                    // checked button is unchecked. That re-enters this listener with isChecked
                    // false and not pressed, so the re-entry does nothing.
                    for (RadioButton r : k.radioButtons) {
                        if (r.isChecked() && r.getId() != buttonView.getId()) {
                            r.setChecked(false);

                            break;
                        }
                    }
                    
                    if (isChecked) {
                        // When singleBand is true, the password text also counts toward a change;
                        // Open and OWE set it false and compare only the type.
                        boolean singleBand = true;

                        switch (buttonView.getId()) {
                            case R.id.rb_open:
                                k.currentSecurityType = "Open";
                                singleBand = false;

                                break;
                            case R.id.rb_wpa2:
                                k.currentSecurityType = "WPA2-PSK";

                                break;
                            case R.id.rb_owe:
                                k.currentSecurityType = "OWE";
                                singleBand = false;

                                break;
                            case R.id.rb_wpa3:
                                k.currentSecurityType = "WPA3-PSK(SAE) - WPA3 only";

                                break;
                            case R.id.rb_mixed:
                                k.currentSecurityType = "WPA3/WPA2-PSK mixed";

                                break;
                        }

                        // securityType is compared with the newly chosen type. Change is enabled
                        // when the type differs or, for password types, when the text differs from
                        // initialPassword. Example: WPA2-PSK kept but password edited gives
                        // enabled.
                        boolean sameSecurityType = k.securityType.equals(k.currentSecurityType);
                        if (singleBand) {
                            boolean samePassword = k.initialPassword.equals(k.passwordEdit.getEditableText().toString());
                            k.setChangeEnabled(!sameSecurityType || !samePassword);
                        } else {
                            k.setChangeEnabled(!sameSecurityType);
                        }
                    }
                }
                break;
            }
            case 3: {
                TrafficShapingFragment k = (TrafficShapingFragment) target;
                // updateEnabledState runs on every change, so enabled states follow the switch
                // even when code sets it; only a user tap marks unsaved edits.
                k.updateEnabledState();

                if (k.listener != null) {
                    if (buttonView.isPressed()) {
                        k.listener.setUnsavedEdits(true);
                    }
                }

                break;
            }
            case 4: {
                ClientAccessControlActivity k = (ClientAccessControlActivity) target;
                // Nothing happens for non-admins or for changes set by code.
                if (k.isAdmin && buttonView.isPressed()) {
                    k.hideKeyboard();

                    if (!isChecked) {
                        k.updateNetworkSections();
                    } else {
                        // Turning the switch on while the mode is NONE defaults to BLOCK; an
                        // existing mode is kept.
                        k.applyAccessMode(
                                k.accessMode == ClientAccessControlActivity.AccessMode.NONE
                                        ? ClientAccessControlActivity.AccessMode.BLOCK
                                        : k.accessMode
                        );
                    }

                    k.updateNoteVisibility();
                    k.refreshSaveControl();
                }

                break;
            }
            case 5: {
                NetworkSettingsFragment k = (NetworkSettingsFragment) target;
                Objects.requireNonNull(k);

                if (buttonView.isPressed()) {
                    // A user toggle only asks the listener to reload; this branch does not store
                    // the switch value.
                    k.listener.reload();
                }

                break;
            }
            case 6: {
                NetworkFwUpgradeFragment k = (NetworkFwUpgradeFragment) target;
                Objects.requireNonNull(k);

                if (buttonView.isPressed()) {
                    k.fwCallback.reload();
                }

                break;
            }
            case 7: {
                NetworkSwitchSettingActivity k = (NetworkSwitchSettingActivity) target;
                // updateControlStates runs before the pressed check, so control states follow
                // changes set by code as well.
                k.updateControlStates();

                if (buttonView.isPressed()) {
                    k.applyLayout.setVisibility(View.VISIBLE);
                    // equals finds which feature the tapped switch belongs to. A switch that
                    // matches none still shows applyLayout but edits no setting.
                    if (buttonView.equals(k.spanningSwitch)) {
                        k.switchSetting.spanningTree.isEnable = isChecked;
                    }
                    else if (buttonView.equals(k.lldpSwitch)) {
                        k.switchSetting.lldp.isEnable = isChecked;
                    }
                    else if (buttonView.equals(k.voiceVlanSwitch)) {
                        k.switchSetting.vlan.voiceVLAN.isEnable = isChecked;
                    }
                    else if (buttonView.equals(k.qosSwitch)) {
                        k.switchSetting.qoS.isEnable = isChecked;
                    }
                    else if (buttonView.equals(k.igmpSwitch)) {
                        k.switchSetting.igmp.isEnable = isChecked;
                    }
                    else if (buttonView.equals(k.jumboSwitch)) {
                        k.switchSetting.jumbo.isEnable = isChecked;
                    }
                }

                break;
            }
            case 8: {
                IGMPSnoopingSettingActivity k = (IGMPSnoopingSettingActivity) target;
                Objects.requireNonNull(k);

                if (buttonView.isPressed()) {
                    k.deviceIgmp.isEnable = isChecked;
                    k.updateViews();
                    k.showSaveButton();
                }

                break;
            }
            case 9: {
                JumboFramesSettingActivity k = (JumboFramesSettingActivity) target;
                // jumboSwitch is enabled only while the screen is editable and this override
                // toggle is checked.
                k.jumboSwitch.setEnabled(k.editable && isChecked);

                if (buttonView.isPressed()) {
                    k.deviceJumbo.is_override = isChecked;

                    k.updateViews();
                    k.validateMtuInput();
                    k.markModified();
                }

                break;
            }
            case 10: {
                LLDPSettingActivity k = (LLDPSettingActivity) target;
                k.lldpSwitch.setEnabled(k.editable && isChecked);

                if (buttonView.isPressed()) {
                    k.deviceLldp.is_override = isChecked;

                    k.updateViews();

                    // The modified flag makes the save button appear once, on the first edit.
                    if (!k.modified) {
                        k.modified = true;
                        k.saveButton.setVisibility(View.VISIBLE);
                    }
                }

                break;
            }
            case 11: {
                PoESchedulingActivity k = (PoESchedulingActivity) target;
                Objects.requireNonNull(k);

                if (buttonView.isPressed()) {
                    PoeScheduleAdapter adapter = k.portAdapter;
                    if (isChecked) {
                        adapter.selectedPositions.clear();
                        // Positions run from 1 to getItemCount inclusive, then locked positions
                        // are removed. Example: 8 items with 3 locked leaves 5 selected.
                        for (int i = 1; i <= adapter.getItemCount(); i++) {
                            adapter.selectedPositions.add(i);
                        }
                        for (Integer pos : adapter.lockedPositions) {
                            adapter.selectedPositions.remove(pos);
                        }

                        // All rows are notified with the PAYLOAD_SELECTED payload, then the
                        // selected count goes to the adapter's host, cast to
                        // PoESchedulingActivity.
                        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "PAYLOAD_SELECTED");
                        ((PoESchedulingActivity) adapter.host).updateSelection(adapter.selectedPositions.size());
                        k.selectLayout.setVisibility(View.VISIBLE);
                    } else {
                        adapter.clearSelection();
                        k.selectLayout.setVisibility(View.GONE);
                    }
                }

                break;
            }
            case 12: {
                QoSSettingActivity k = (QoSSettingActivity) target;
                // QoS follows the same rule as jumbo and LLDP: qosSwitch is enabled only when the
                // screen is editable and the override is checked.
                k.qosSwitch.setEnabled(k.editable && isChecked);

                if (buttonView.isPressed()) {
                    k.deviceQos.is_override = isChecked;
                    k.bindSettings();
                    k.showSaveButton();
                }

                break;
            }
            default: {
                EventFilterDialog k = (EventFilterDialog) target;
                Objects.requireNonNull(k);

                // Unchecking the only selected event type is not applied. A DeferredActionRunner
                // for the button is posted 50 ms later on a new Handler bound to the current
                // thread's Looper.
                if (!isChecked && k.selectedEventTypes.size() == 1) {
                    new Handler().postDelayed(new DeferredActionRunner(buttonView, 14), 50L);
                }
                else {
                    // Changes set by code stop here, so only a user tap updates the selection.
                    if (!buttonView.isPressed()) {
                        break;
                    }

                    EzmUtils.EventTypeOption option;
                    switch (buttonView.getId()) {
                        case R.id.cb_error:
                            option = EzmUtils.EventTypeOption.Error;
                            break;
                        case R.id.cb_warning:
                            option = EzmUtils.EventTypeOption.Warning;
                            break;
                        case R.id.cb_general:
                            option = EzmUtils.EventTypeOption.General;
                            break;
                        // An unknown id returns without changing the selection.
                        default:
                            return;
                    }

                    k.setTypeSelected(option, isChecked);
                }
            }
        }
    }
}
