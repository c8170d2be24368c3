/*
 * Click handler for the wireless SSID fragment's option rows, with behavior chosen by an action
 * code. Code 0 opens the Wi-Fi type dialog, codes 1 and 2 open pickers for the VLAN and the 5 GHz
 * RSSI threshold, code 3 shows an info popup, code 4 expands or collapses the advanced section,
 * and any other code opens a band selection sheet. Each picker is preselected from the value
 * currently shown or stored on the fragment.
 */
package app.ssid;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import app.dashboard.handlers.DashboardActionHandler;
import app.dashboard.handlers.InfoDialog;
import app.dialog.OptionSheet;
import app.ui.OptionListAdapter;
import app.ui.callback.EventRelay;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.WirelessSsidFragment;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.SsidDetails;
import pelmenix.WifiTypeDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import my.util.EzmUtils;

public final class SsidOptionClick implements View.OnClickListener {
    public final WirelessSsidFragment owner;
    public final int action;

    public SsidOptionClick(WirelessSsidFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // A null wifiType falls back to General, so the dialog always has a type to
                // preselect.
                EzmUtils.WifiType type = owner.wifiType == null ? EzmUtils.WifiType.General : owner.wifiType;
                new WifiTypeDialog(owner.requireContext(), owner.listener.isChecked(), type, new EventRelay(owner, 25)).dialog.show();
                break;
            }
            case 1: {
                ArrayList<String> vlanList = new ArrayList<>(owner.listener.getSsidNames());
                // Off goes first and Add VLAN last around the listener's names, so names a and b
                // give Off, a, b, Add VLAN; the picker preselects the current vlanText.
                vlanList.add(0, owner.requireContext().getString(R.string.Off));
                vlanList.add(owner.requireContext().getString(R.string.Add_VLAN));
                String[] vlanIds = vlanList.toArray(new String[0]);
                new MonthPickerDialog(owner.requireContext(), new OptionPickerCallback(owner, vlanIds, 1), vlanIds).show(owner.vlanText.getText().toString());
                break;
            }
            case 2: {
                SsidDetails.BandSteering info = owner.pendingDetails.band_steering;
                // Pending edits take priority over the saved details; if both band_steering values
                // are null, reading rssi_threshold_5g throws.
                if (info == null) {
                    info = owner.ssidDetails.band_steering;
                }
                String v2 = String.valueOf(info.rssi_threshold_5g);
                List<String> btList = new ArrayList<>();
                int k = -60;
                // Builds 21 values, one apart, from -60 down to -80.
                for (int i = 0; i <= 20; i++) {
                    btList.add(String.valueOf(k - i));
                }
                String[] array = btList.toArray(new String[0]);
                // The current threshold string preselects the picker; DashboardActionHandler gets
                // the same array with code 3.
                new MonthPickerDialog(owner.requireContext(), new DashboardActionHandler(owner, array, 3), array).show(v2);
                break;
            }
            case 3: {
                int[] location = new int[2];
                owner.dynamicVlanIcon.getLocationInWindow(location);
                location[0] += owner.dynamicVlanIcon.getMeasuredWidth() / 2f;
                location[1] += owner.dynamicVlanIcon.getMeasuredHeight();
                new InfoDialog(v.getContext(), owner.requireContext().getString(R.string.DynamicVLANInfo), 2, true).showAt(location);
                break;
            }
            case 4: {
                owner.clearFocus2();
                if (owner.advancedLayout.getVisibility() == View.VISIBLE) {
                    owner.advancedLayout.setVisibility(View.GONE);
                    // Rotation 0 marks collapsed and 90 expanded; the scroll runnable is posted
                    // only on expand and runs 200 ms later.
                    owner.expandIcon.setRotation(0f);
                } else {
                    owner.advancedLayout.setVisibility(View.VISIBLE);
                    owner.expandIcon.setRotation(90f);
                    new Handler().postDelayed(new ScrollRunnable(owner, 0), 200);
                }
                break;
            }
            default: {
                Context context = v.getContext();


                String radio = context.getString(R.string.Radio);
                String applyText = context.getString(R.string.Apply);


                // 6GHz is offered only when support6g is true; a null Boolean counts as false.
                List<String> list = owner.support6g != null && owner.support6g ? Arrays.asList("2.4GHz", "5GHz", "6GHz") : Arrays.asList("2.4GHz", "5GHz");
                OptionSheet sheet = new OptionSheet(v.getContext(), new BandSelectionListener(owner), false, true, list, radio, applyText);

                // preselect the bands currently shown in the radio text
                List<Integer> selectedBands = new ArrayList<>();
                String[] split = owner.radioText.getText().toString().split(" ");
                List<String> strings = Arrays.asList(split);
                // Tokens map to list positions 2.4GHz 0, 5GHz 1 and 6GHz 2, and unknown tokens are
                // skipped; radio text "2.4GHz 5GHz" selects 0 and 1.
                for (String s : strings) {
                    switch (s) {
                        case "2.4GHz":
                            selectedBands.add(0);
                            break;
                        case "5GHz":
                            selectedBands.add(1);
                            break;
                        case "6GHz":
                            selectedBands.add(2);
                            break;
                    }
                }


                // With no match the sheet keeps its own initial selection; otherwise that
                // selection is replaced and every row is redrawn.
                if (!selectedBands.isEmpty()) {
                    OptionListAdapter adapter = sheet.adapter;
                    adapter.selectedPositions.clear();
                    adapter.selectedPositions.addAll(selectedBands);
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                }
                sheet.dialog.show();
                break;
            }
        }
    }
}
