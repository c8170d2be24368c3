/*
 * Takes the index chosen in a picker dialog and applies it to one of several screens, with kind
 * choosing the branch. In every kind except 2, target is the object being edited and payload is
 * the String array of the labels shown. The index selects a label, which is stored in the screen's
 * pending model and shown as its text. Most branches then flag the screen as changed through
 * showSaveButton, markModified, setUnsavedEdits or markSettingChanged, so the value is saved later
 * rather than here. Any kind not handled explicitly, including 9 to 11, falls to the default
 * branch, which expects a NetworkSiteActivity.
 */
package app.ssid;

import android.os.Handler;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.SsidDetailCallback;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.WirelessSsidFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkFwUpgradeFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.IGMPSnoopingSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.QoSSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.SpanningTreeSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VoiceVlanSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PortEditDialog;
import com.melberel.melberelCloud.QuariVia.UserProfile.UserProfileActivity;
import com.melberel.pelvato.R;
import com.jaygoo.widget.RangeSeekBar;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;
import com.lorsara.util.pelvato.model.NetworkWideRadioInfo;
import com.lorsara.util.pelvato.model.RadioInfo;
import com.lorsara.util.pelvato.model.SsidDetails;
import com.lorsara.util.pelvato.model.SwitchSetting;

import java.util.Date;

import app.account.tasks.DeferredActionRunner;
import app.dashboard.handlers.ValuePickerDialog;
import app.dashboard.handlers.VlanEditDialog;
import app.syvinor.SyviNorFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.ScheduleAdapter;
import app.ui.PeriodAdapter;
import my.data.Language;
import my.dialog.NetworkSiteActivity;
import my.util.EzmUtils;
import my.util.RadioSettingUtil;

public final class OptionPickerCallback
        implements ValuePickerDialog.ValueSelectListener,
        MonthPickerDialog.OnMonthSelectedListener {

    /**
     * Object whose state a branch changes. Its runtime type must match what that kind casts to, or
     * the cast throws ClassCastException.
     */
    public final Object target;
    /**
     * Option labels as a String array in every kind except 2, where it is the SyviNorFragment to
     * notify and target is the RadioSettingUtil.
     */
    public final Object payload;
    /**
     * Fixed at construction, so one instance always serves the same screen.
     */
    public final int kind;

    public OptionPickerCallback(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * In kind 2 the index is a band code. Elsewhere it indexes the payload array without a bounds
     * check, so it must lie within that array.
     */
    @Override
    public void onRegionSelected(int selectedApType) {
        Object options;
        switch (this.kind) {
            case 0: {
                // Start time of a period picked.
                PeriodAdapter.PeriodViewHolder holder =
                        (PeriodAdapter.PeriodViewHolder) this.target;
                options = this.payload;
                String selectedValue = ((String[]) options)[selectedApType];

                PeriodAdapter adapter = holder.adapter;
                // The row is looked up by the holder's current adapter position, so the time is
                // written to whatever period this row shows now.
                adapter.periods.get(holder.getAdapterPosition()).startTime = selectedValue;

                RangeSeekBar seekBar = holder.rangeBar;
                // Only the left thumb moves: parseHour of the label becomes the left progress and
                // the right thumb keeps its value. For example, a label parsed as 8 with the right
                // thumb at 18 gives the range 8 to 18.
                seekBar.setProgress(holder.parseHour(selectedValue), seekBar.getRightSeekBar().getProgress());

                holder.startText.setText(selectedValue);
                return;
            }
            case 1: {
                // VLAN isolation: the first option turns it off, the last one opens a custom VLAN dialog.
                WirelessSsidFragment fragment = (WirelessSsidFragment) this.target;
                options = this.payload;
                String[] optionList = (String[]) options;
                // Flagged before branching, so even choosing the custom entry counts as an edit,
                // though nothing is changed yet.
                fragment.listener.setUnsavedEdits(true);

                if (selectedApType == 0) {
                    SsidDetails ssidDetails = fragment.pendingDetails;
                    ssidDetails.is_vlan_isolation = false;
                    fragment.vlanText.setText(fragment.requireContext().getString(R.string.Off));
                } else if (selectedApType == optionList.length - 1) {
                    VlanEditDialog vlanEditDialog = new VlanEditDialog(
                            fragment.requireContext(), new SsidDetailCallback(fragment));
                    vlanEditDialog.dialog.show();
                } else {
                    SsidDetails ssidDetails = fragment.pendingDetails;
                    ssidDetails.is_vlan_isolation = true;
                    // Middle labels must begin with the VLAN number followed by a space. A label
                    // "20 Guest" stores 20, and a non-numeric first word makes Integer.valueOf
                    // throw NumberFormatException.
                    String vlanId = optionList[selectedApType].split(" ")[0];
                    fragment.pendingDetails.vlan_id = Integer.valueOf(vlanId);
                    fragment.vlanText.setText(optionList[selectedApType]);
                }
                return;
            }
            case 2: {
                // Mesh band: 1 = 2.4 GHz, 2 = 5 GHz, 3 = 6 GHz, anything else turns mesh off.
                boolean on = false;
                SyviNorFragment fragment = (SyviNorFragment) this.payload;
                RadioSettingUtil settingUtil = (RadioSettingUtil) this.target;

                // Mesh is cleared on every band first, so at most one band is left enabled after
                // the switch below. The 6 GHz radio can be absent, hence the null check.
                settingUtil.getSyviNor24().set_mesh_enable(Boolean.FALSE);
                settingUtil.getSyviNor5().set_mesh_enable(Boolean.FALSE);
                NetworkWideRadioInfo radio6 = settingUtil.getSyviNor6();
                if (radio6 != null) {
                    radio6.set_mesh_enable(Boolean.FALSE);
                }

                switch (selectedApType) {
                    case 1:
                        settingUtil.getSyviNor24().set_mesh_enable(Boolean.TRUE);
                        Integer tx24 = settingUtil.getSyviNor24().txPower;
                        // on is true only when the chosen band's txPower is exactly 0. A null
                        // txPower counts as not zero, so applyRadioBand is then called for that
                        // band.
                        on = tx24 != null && tx24 == 0;
                        if (!on) {
                            fragment.applyRadioBand(SyviNorFragment.RadioBand.RADIO24);
                        }
                        break;
                    case 2:
                        settingUtil.getSyviNor5().set_mesh_enable(Boolean.TRUE);
                        Integer tx5 = settingUtil.getSyviNor5().txPower;
                        on = tx5 != null && tx5 == 0;
                        if (!on) {
                            fragment.applyRadioBand(SyviNorFragment.RadioBand.RADIO5);
                        }
                        break;
                    case 3:
                        NetworkWideRadioInfo radio6b = settingUtil.getSyviNor6();
                        if (radio6b != null) {
                            radio6b.set_mesh_enable(Boolean.TRUE);
                        }
                        // The same 6 GHz object is read again through its RadioInfo type to reach
                        // txPower. If it is null, on stays false and RADIO6 is still applied.
                        RadioInfo radio6r = settingUtil.getSyviNor6();
                        on = radio6r != null && radio6r.txPower != null && radio6r.txPower == 0;
                        if (!on) {
                            fragment.applyRadioBand(SyviNorFragment.RadioBand.RADIO6);
                        }
                        break;
                }

                // Reached for every index, including the ones that leave all bands off, so
                // clearing mesh is also pushed and marked as changed.
                fragment.getSettingsViewModel().updateRadioSettings(settingUtil);
                fragment.getViewModel().markSettingChanged();
                return;
            }
            case 3: {
                // IGMP version picked.
                IGMPSnoopingSettingActivity activity = (IGMPSnoopingSettingActivity) this.target;
                options = this.payload;
                // The model gets the lower-case form while the label keeps its case, so a label
                // "V3" stores "v3" and still shows "V3".
                activity.deviceIgmp.version = ((String[]) options)[selectedApType].toLowerCase();
                String selectedValue = ((String[]) options)[selectedApType];
                activity.versionDetail.setText(selectedValue);
                activity.showSaveButton();
                return;
            }
            case 4: {
                // QoS value of a port picked.
                PortEditDialog dialog = (PortEditDialog) this.target;
                options = this.payload;
                String[] optionList = (String[]) options;

                // ConfigQos is created on demand, so a port with no QoS settings yet can still
                // take a value.
                if (dialog.portConfig.configQos == null) {
                    dialog.portConfig.configQos = new NetworkDeviceSwitch.ConfigQos();
                }
                // Despite its name, optionIndex holds the parsed label, so labels must be plain
                // integers or parseInt throws.
                int optionIndex = Integer.parseInt(optionList[selectedApType]);
                dialog.portConfig.configQos.value = optionIndex;
                dialog.qosText.setText(optionList[selectedApType]);
                // The hint appears only when the dialog edits several ports at once, and it is
                // never hidden again here.
                if (dialog.multiplePorts) {
                    dialog.qosHintText.setVisibility(View.VISIBLE);
                }
                // Validation runs again after every QoS change so the dialog reflects the new
                // value.
                dialog.validateInputs();
                return;
            }
            case 5: {
                // QoS trust mode picked.
                QoSSettingActivity activity = (QoSSettingActivity) this.target;
                options = this.payload;
                // The model stores the raw form produced by SwitchSetting.QoS, while the screen
                // shows the label as picked.
                activity.deviceQos.trustMode =
                        SwitchSetting.QoS.convertTrustDisplayToRawData(((String[]) options)[selectedApType]);
                activity.tvTrustMode.setText(((String[]) options)[selectedApType]);
                // Closes the picker dialog held by the activity before the save button is shown.
                activity.ssidDetail.dialog.dismiss();
                activity.showSaveButton();
                return;
            }
            case 6: {
                // Spanning tree bridge priority picked.
                SpanningTreeSettingActivity activity = (SpanningTreeSettingActivity) this.target;
                options = this.payload;
                // Labels must be plain integers. The parsed number goes to the model and the label
                // text is shown unchanged.
                activity.deviceStp.bridgePriority =
                        Integer.parseInt(((String[]) options)[selectedApType]);
                String selectedValue = ((String[]) options)[selectedApType];
                activity.tvPriority.setText(selectedValue);
                activity.showSaveButton();
                return;
            }
            case 7: {
                // Voice VLAN QoS priority picked.
                VoiceVlanSettingActivity activity = (VoiceVlanSettingActivity) this.target;
                options = this.payload;
                activity.qosText.setText(((String[]) options)[selectedApType]);
                // The label is shown first, then converted to the raw priority that the model
                // keeps.
                activity.deviceVlan.qosPriority = SwitchSetting.VoiceVLAN.convertQosPriorityToRawData(((String[]) options)[selectedApType]);
                activity.ssidDetailRef.dialog.dismiss();
                activity.markModified();
                return;
            }
            case 8: {
                // App language picked; the first option follows the system.
                UserProfileActivity activity = (UserProfileActivity) this.target;
                options = this.payload;

                // Index 0 picks the automatic language. Every other label is mapped back to a
                // Language by its display name.
                if (selectedApType == 0) {
                    EzmUtils.setLanguage(activity, Language.Auto.INSTANCE);
                } else {
                    String selectedValue = ((String[]) options)[selectedApType];
                    Language selectedLanguage = Language.Companion.parseDisplayName(selectedValue);
                    EzmUtils.setLanguage(activity, selectedLanguage);
                }

                // The no-argument Handler posts to the looper of the current thread. The
                // DeferredActionRunner of kind 0 runs 500 ms later, after the dialog below has
                // been dismissed.
                Handler handler = new Handler();
                Runnable delayedRunnable = new DeferredActionRunner(activity, 0);
                handler.postDelayed(delayedRunnable, 500L);
                // Dismissal happens at once, while the deferred action is still pending.
                activity.ssidDetailRef.dialog.dismiss();
                return;
            }
            case 12: {
                // End time of a period picked.
                PeriodAdapter.PeriodViewHolder holder =
                        (PeriodAdapter.PeriodViewHolder) this.target;
                options = this.payload;
                String selectedValue = ((String[]) options)[selectedApType];
                holder.adapter.periods.get(holder.getAdapterPosition()).endTime = selectedValue;
                RangeSeekBar seekBar = holder.rangeBar;
                // Mirrors the start-time branch: the left thumb keeps its progress and only the
                // right thumb moves to the parsed end hour.
                seekBar.setProgress(seekBar.getLeftSeekBar().getProgress(), holder.parseHour(selectedValue));
                // Unlike the start branch, this one also casts the adapter's listener to
                // NetworkFwUpgradeFragment and reloads its fwCallback. Any other listener type
                // fails the cast.
                holder.endText.setText(selectedValue);
                ((NetworkFwUpgradeFragment) holder.adapter.listener).fwCallback.reload();
                return;
            }
            // Handles every kind that is not listed above, so a wrong kind lands here and fails on
            // the cast to NetworkSiteActivity.
            default: {
                // AP type picked: the first option shows the site settings, the others the backup layout.
                NetworkSiteActivity activity = (NetworkSiteActivity) this.target;
                options = this.payload;
                activity.configText.setText(((String[]) options)[selectedApType]);
                if (selectedApType == 0) {
                    // Index 0 clears skipRegion and swaps the backup layout for the region, time
                    // zone and local credential sections.
                    activity.skipRegion = false;
                    activity.backupLayout.setVisibility(View.GONE);
                    activity.regionLayout.setVisibility(View.VISIBLE);
                    activity.timezoneLayout.setVisibility(View.VISIBLE);
                    activity.localCredentialLayout.setVisibility(View.VISIBLE);
                } else {
                    // Any other index sets skipRegion and reverses the swap, leaving only the
                    // backup layout visible.
                    activity.skipRegion = true;
                    activity.regionLayout.setVisibility(View.GONE);
                    activity.timezoneLayout.setVisibility(View.GONE);
                    activity.localCredentialLayout.setVisibility(View.GONE);
                    activity.backupLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }
}
