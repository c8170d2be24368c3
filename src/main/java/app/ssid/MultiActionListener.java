/*
 * Routes a picker's selected index to one of four settings screens, chosen by kind. The index
 * picks matching entries from a value array and a label array (or key list), stores the value in
 * the screen's settings and shows the label. Kind 0 sets IEEE 802.11w on a wireless SSID, kind 1
 * sets the VLAN of a gateway LAN, and kind 2 sets a switch port's PD lifeguard detection mode. Any
 * other kind sets a client option port and closes its dialog.
 */
package app.ssid;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.WirelessSsidFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.GatewayLanSettingFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PortEditDialog;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;
import com.lorsara.util.pelvato.model.SsidDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.databinding.NetworkSettingBinding;
import app.databinding.ServiceBundle;
import pelmenix.ClientOptionDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * onRegionSelected switches on kind, each kind reading owner, names and extra as different types.
 */
public final class MultiActionListener implements MonthPickerDialog.OnMonthSelectedListener {
    /**
     * Kinds 0 and 2 hold parallel value and label arrays in names and extra. Kind 1 holds labels
     * and a key list, and the default holds display strings and a port text view.
     */
    public final Object names;
    public final int kind;
    public final Object owner;
    public final Object extra;

    /**
     * The argument order here is owner, names, extra, kind; the other constructor takes names
     * first and fixes the kind.
     */
    public MultiActionListener(Object owner, Object names, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.names = names;
        this.extra = extra;
    }

    @Override
    public void onRegionSelected(int which) {
        // Used as a flag: 0 turns VLAN off, 1 turns it on.
        int vlanEnabled;
        int position = which;
        switch (this.kind) {
            case 0: {
                WirelessSsidFragment this$0 = (WirelessSsidFragment) this.owner;
                String[] ieee80211wValues = (String[]) this.names;
                String[] ieee80211wTexts = (String[]) this.extra;
                // Unsaved edits are flagged through the fragment's listener before the pending
                // details change.
                this$0.listener.setUnsavedEdits(true);
                // Index 0 disables 802.11w and every other index enables it; the value at the
                // index is stored either way. For example, position 2 stores TRUE with
                // ieee80211wValues[2].
                if (position == 0) {
                    this$0.pendingDetails.ieee_802_11w = new SsidDetails.IEEE80211W(Boolean.FALSE, ieee80211wValues[position]);
                } else {
                    this$0.pendingDetails.ieee_802_11w = new SsidDetails.IEEE80211W(Boolean.TRUE, ieee80211wValues[position]);
                }
                // The value and label arrays must be parallel and longer than position, or the
                // indexing throws.
                this$0.securityClientText.setText((CharSequence) ieee80211wTexts[position]);
                return;
            }
            case 1: {
                String[] $array = (String[]) this.names;
                GatewayLanSettingFragment this$02 = (GatewayLanSettingFragment) this.owner;
                List list = (List) this.extra;
                Intrinsics.checkNotNullParameter($array, "$array");
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(list, "$keyList");
                // The last label means VLAN off. With 3 labels, position 2 disables VLAN and
                // positions 0 and 1 enable it.
                if (position == $array.length - 1) {
                    vlanEnabled = 0;
                } else {
                    vlanEnabled = 1;
                }
                ServiceBundle serviceBundle = this$02.binding;
                if (serviceBundle != null) {
                    ((NetworkSettingBinding) serviceBundle.store).tvVlan.setText((CharSequence) $array[position]);
                    this$02.getViewModel().getLanAddressing().getVlanConfig().setEnable(vlanEnabled != 0);
                    // When enabled, the id is the key at the same position as text, so key 20
                    // gives "20". When disabled, the id is set to null and the key list is not
                    // read, so it needs no entry for the last position.
                    this$02.getViewModel().getLanAddressing().getVlanConfig().setId(vlanEnabled != 0 ? String.valueOf(((Number) list.get(position)).intValue()) : null);
                    return;
                }
                // Reached only when binding is null; the exception names the property.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 2: {
                PortEditDialog this$03 = (PortEditDialog) this.owner;
                String[] detectionValues = (String[]) this.names;
                String[] detectionTexts = (String[]) this.extra;
                NetworkDeviceSwitch.PortConfig portConfig = this$03.portConfig;
                // Creates the lifeguard object on first use, so a mode can be set on a port that
                // had none.
                if (portConfig.pdLifeguard == null) {
                    portConfig.pdLifeguard = new NetworkDeviceSwitch.PDLifeguard();
                }
                this$03.portConfig.pdLifeguard.mode = detectionValues[position];
                this$03.detectionModeText.setText((CharSequence) detectionTexts[position]);
                // The hint is shown only when several ports are edited at once, and nothing here
                // hides it again.
                if (this$03.multiplePorts) {
                    this$03.detectionHintText.setVisibility(View.VISIBLE);
                }
                // Re-checks the dialog's inputs after the mode has changed.
                this$03.validateInputs();
                return;
            }
            default: {
                ClientOptionDialog this$04 = (ClientOptionDialog) this.owner;
                String[] display = (String[]) this.names;
                TextView etPort = (TextView) this.extra;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                Intrinsics.checkNotNullParameter(display, "$display");
                Intrinsics.checkNotNullParameter(etPort, "$etPort");
                // Index 0 counts as no port, and an empty display array also gives no port, so
                // selectedPort stays null. With 3 entries and position 1, display[1] is stored.
                boolean hasOptions = !(display.length == 0);
                String selectedPort = null;
                if (hasOptions && position > 0) {
                    selectedPort = display[position];
                }
                // The same value, null included, goes to the dialog's ports field and to the text
                // view, which keeps the two in step.
                this$04.ports = selectedPort;
                etPort.setText((CharSequence) selectedPort);
                MonthPickerDialog monthPickerDialog = this$04.parent;
                // parent must be set before a selection arrives, or checkNotNull throws.
                Intrinsics.checkNotNull(monthPickerDialog);
                monthPickerDialog.dialog.dismiss();
                return;
            }
        }
    }

    /**
     * Same as the main constructor with kind fixed to 1, for the gateway VLAN picker.
     */
    public MultiActionListener(String[] names, GatewayLanSettingFragment owner, List extra) {
        this.kind = 1;
        this.names = names;
        this.owner = owner;
        this.extra = extra;
    }
}
