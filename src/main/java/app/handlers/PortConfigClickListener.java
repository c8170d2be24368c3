/*
 * Handles two clicks in a PortEditDialog. Kind 0 is the save action. It copies the rx and tx rate
 * limits and the PD lifeguard fields from the dialog's inputs into portConfig, collects the IDs of
 * every edited port, passes both to the dialog's callback and dismisses the dialog. Any other kind
 * opens a picker offering Auto and Force Ping for the lifeguard mode. A number that fails to parse
 * ends the save early and leaves the dialog open.
 */
package app.handlers;

import android.view.View;

import app.ssid.MultiActionListener;
import com.melberel.pelvato.R;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PortEditDialog;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;

import java.util.ArrayList;

import my.util.PortDataHandler;

public final class PortConfigClickListener
        implements View.OnClickListener {
    public final int kind;
    public final PortEditDialog detail;

    public PortConfigClickListener(PortEditDialog portEditDialog, int kind) {
        this.kind = kind;
        this.detail = portEditDialog;
    }
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                PortEditDialog portEditDialog = this.detail;
                // labels and values are parallel: index 0 pairs the Auto label with "auto", and
                // index 1 pairs Force_Ping with "force_ping". MultiActionListener receives both
                // arrays and the number 2.
                String[] labels = {portEditDialog.context.getString(R.string.Auto),
                        portEditDialog.context.getString(R.string.Force_Ping)};
                String[] values = {"auto", "force_ping"};
                new MonthPickerDialog(portEditDialog.dialog.getContext(),
                        new MultiActionListener(portEditDialog, values, labels, 2), labels)
                        .showSelected(portEditDialog.lifeguardModeText.getText().toString());
                break;
            }
            case 0: {
                PortEditDialog portEditDialog = this.detail;
                // The rx block runs when the rx limit is either shown or editable; otherwise the
                // rx fields of rateLimit keep their earlier values.
                if (portEditDialog.showRxLimit || portEditDialog.editRxLimit) {
                    NetworkDeviceSwitch.PortConfig config = portEditDialog.portConfig;
                    // rateLimit is created lazily, and both the rx and tx blocks check for it, so
                    // whichever runs first creates it and the other reuses it.
                    if (config.rateLimit == null) {
                        config.rateLimit = new NetworkDeviceSwitch.RateLimit();
                    }
                    portEditDialog.portConfig.rateLimit.isRxEnable = portEditDialog.rxLimitSwitch.isChecked();
                    // The number is read only while the switch is on; with it off, only
                    // isRxEnable=false is stored and the earlier rxLimit stays.
                    if (portEditDialog.rxLimitSwitch.isChecked()) {
                        try {
                            portEditDialog.portConfig.rateLimit.rxLimit =
                                    Integer.parseInt(portEditDialog.rxLimitInput.getEditableText().toString());
                        } catch (NumberFormatException e) {
                            // Input that is empty or not an integer, such as "" or "12a", ends
                            // onClick here. Nothing is sent and the dialog stays open, but
                            // isRxEnable, already written above, keeps its new value.
                            return;
                        }
                    }
                }
                if (portEditDialog.showTxLimit || portEditDialog.editTxLimit) {
                    NetworkDeviceSwitch.PortConfig config = portEditDialog.portConfig;
                    if (config.rateLimit == null) {
                        config.rateLimit = new NetworkDeviceSwitch.RateLimit();
                    }
                    portEditDialog.portConfig.rateLimit.isTxEnable = portEditDialog.txLimitSwitch.isChecked();
                    if (portEditDialog.txLimitSwitch.isChecked()) {
                        try {
                            portEditDialog.portConfig.rateLimit.txLimit =
                                    Integer.parseInt(portEditDialog.txLimitInput.getEditableText().toString());
                        } catch (NumberFormatException e) {
                            // Same early return as for rx; by this point the rx values are already
                            // stored in portConfig.
                            return;
                        }
                    }
                }
                // Lifeguard fields are stored only while the lifeguard switch is on; when it is
                // off, pdLifeguard is not touched.
                if (portEditDialog.pdLifeguardSwitch.isChecked()) {
                    NetworkDeviceSwitch.PortConfig config = portEditDialog.portConfig;
                    if (config.pdLifeguard == null) {
                        config.pdLifeguard = new NetworkDeviceSwitch.PDLifeguard();
                    }
                    // The IP is stored as trimmed text with no format check, so an empty input is
                    // saved as an empty string.
                    portEditDialog.portConfig.pdLifeguard.specifiedIP =
                            portEditDialog.lifeguardIpInput.getEditableText().toString().trim();
                    // The four integers are parsed in order inside one try. A failure in
                    // pingMaxCount, for example, leaves pingInterval already updated and skips the
                    // remaining two.
                    try {
                        portEditDialog.portConfig.pdLifeguard.pingInterval =
                                Integer.parseInt(portEditDialog.pingIntervalInput.getEditableText().toString().trim());
                        portEditDialog.portConfig.pdLifeguard.pingMaxCount =
                                Integer.parseInt(portEditDialog.pingMaxCountInput.getEditableText().toString().trim());
                        portEditDialog.portConfig.pdLifeguard.powerRecoveryInterval =
                                Integer.parseInt(portEditDialog.powerRecoveryInput.getEditableText().toString().trim());
                        portEditDialog.portConfig.pdLifeguard.pdBootUpTime =
                                Integer.parseInt(portEditDialog.bootUpTimeInput.getEditableText().toString().trim());
                    } catch (NumberFormatException e) {
                        return;
                    }
                }
                // Every edited port shares the one portConfig; their IDs are gathered in list
                // order for the callback.
                ArrayList<String> portIds = new ArrayList<>();
                for (PortDataHandler.Port port : portEditDialog.ports) {
                    portIds.add(port.getId());
                }
                portEditDialog.callback.onPortConfigChanged(portIds, portEditDialog.portConfig);
                // The dialog closes only after every required input has parsed and the callback
                // has run.
                portEditDialog.dialog.dismiss();
            }
        }
        return;
    }
}
