/*
 * Click handler for several switch setting controls. Action 0 opens the OUI dialog on the voice
 * VLAN OUI list, action 1 validates input and saves the switch policy, action 2 offers bridge
 * priorities and any other action offers trust modes. The two list pickers are stored in
 * pickerDialog so their listeners can close them.
 */
package ui.networkswitch;


import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.NetworkSwitchSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.OUIDialog;
import com.lorsara.util.pelvato.model.SwitchSetting;
import java.util.Objects;

public final class ValueClickListener implements View.OnClickListener {
    public final int action;
    public final NetworkSwitchSettingActivity activity;

    public ValueClickListener(NetworkSwitchSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The dialog receives the ouisList held in switchSetting, not a copy made here.
                OUIDialog listener = new OUIDialog(activity, activity.switchSetting.vlan.voiceVLAN.ouisList);
                listener.show();
                break;
            case 1:
                Objects.requireNonNull(activity);

                // Any failure while hiding the keyboard is swallowed so validation and saving
                // still run.
                try {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

                    // Stays null unless mtuEdit had focus; null is then passed on to
                    // hideSoftInputFromWindow.
                    IBinder tokenToHide = null;
                    if (activity.mtuEdit.isFocused()) {
                        EditText field = activity.mtuEdit;
                        // Clearing focus first means that mtuEdit, if it has to, regains focus
                        // later only through an explicit requestFocus.
                        field.clearFocus();
                        Objects.requireNonNull(imm);
                        tokenToHide = field.getWindowToken();
                    } else {
                        Objects.requireNonNull(imm);
                    }

                    imm.hideSoftInputFromWindow(tokenToHide, InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception ignored) {
                }

                // Only a parsed MTU within range marks the input as valid
                boolean vlanValid = false;
                try {
                    boolean note = activity.voiceVlanSwitch.isChecked();
                    // With voice VLAN on and an ID missing from ouiList, the icon click reopens
                    // VLAN selection and the MTU check is skipped, so vlanValid stays false and
                    // nothing is saved.
                    if (note && !activity.ouiList.contains(activity.voiceVlanIdText.getText().toString())) {
                        activity.voiceVlanIdIcon.callOnClick();
                    } else {
                        String mtuStr = activity.mtuEdit.getEditableText().toString();
                        if (!mtuStr.isEmpty()) {
                            // Text that does not parse throws NumberFormatException, which the
                            // catch below prints; vlanValid then stays false.
                            int mtuVal = Integer.parseInt(mtuStr);
                            // The range is inclusive: "1522" and "10240" pass, while "1500" fails
                            // and focus returns to mtuEdit.
                            vlanValid = mtuVal >= 1522 && mtuVal <= 10240;
                            if (!vlanValid) {
                                activity.mtuEdit.requestFocus();
                            }
                        } else {
                            activity.mtuEdit.requestFocus();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // The MTU range is checked even when the jumbo switch is off, but mtuSize is only
                // written when it is on.
                if (vlanValid) {
                    if (activity.jumboSwitch.isChecked()) {
                        String out = activity.mtuEdit.getEditableText().toString();
                        activity.switchSetting.jumbo.mtuSize = Integer.parseInt(out);
                    }
                    SwitchSetting s = activity.switchSetting;
                    ClickOrRefreshRunnable refresh1 = new ClickOrRefreshRunnable(activity, 1);
                    SwitchPolicySaveListener listenerB = new SwitchPolicySaveListener(activity, refresh1, s);
                    // Loading is shown before the save task is built; on success refresh1 hides
                    // applyLayout and reloads the settings.
                    activity.showLoading(true);
                    SwitchPolicySaveTask watcher = new SwitchPolicySaveTask(activity, activity.handler, listenerB, s);
                }
                break;
            case 2:
                Objects.requireNonNull(activity);
                // Sixteen priorities from 0 to 61440 in steps of 4096; SpanningPickListener mode 0
                // parses the chosen string back to an int.
                String[] bridgesArr = {"0", "4096", "8192", "12288", "16384", "20480", "24576", "28672", "32768", "36864", "40960", "45056", "49152", "53248", "57344", "61440"};
                SpanningPickListener pick = new SpanningPickListener(activity, bridgesArr, 0);
                MonthPickerDialog dialog2 = new MonthPickerDialog(activity, pick, bridgesArr);
                activity.pickerDialog = dialog2;
                dialog2.show(activity.bridgeText.getText().toString());
                break;
            default:
                Objects.requireNonNull(activity);
                String[] options = {SwitchSetting.QoS.TRUST_MODE_COS, SwitchSetting.QoS.TRUST_MODE_DSCP, SwitchSetting.QoS.TRUST_MODE_COS_DSCP};
                // Mode 1 makes PriorityPickListener write the converted trust mode to
                // qoS.trustMode.
                PriorityPickListener onPick = new PriorityPickListener(activity, options, 1);
                MonthPickerDialog pickerDialog = new MonthPickerDialog(activity, onPick, options);
                activity.pickerDialog = pickerDialog;
                pickerDialog.show(activity.trustModeText.getText().toString());
                break;
        }
    }
}
