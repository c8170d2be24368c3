/*
 * Collects optional VLAN, MAC and port filter values in a bottom-sheet dialog. The constructor
 * first copies the given values into the public fields. A shared TextWatcher on the MAC and VLAN
 * inputs then revalidates on each edit, overwrites mac and vlan, and enables or dims the confirm
 * button. The ports field has no watcher; its click goes to a listener with the port list and this
 * dialog. Confirm, cancel and clear-all clicks likewise go to listener classes that receive this
 * dialog.
 */
package pelmenix;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.pelvato.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.handlers.ClickHandler;

import app.quarivia.MultiActionClickListener;

import app.dashboard.handlers.ActionClickListener;
import app.dashboard.handlers.DispatchClickListener;

public final class ClientOptionDialog {
    public final BottomSheetDialog dialog;
    public final TextView positiveButton;
    /**
     * Same two MAC forms: six colon- or dash-separated hex pairs, or three dot-separated groups of
     * four hex digits.
     */
    public final Pattern macPattern = Pattern.compile("^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})|([0-9a-fA-F]{4}\\." +
            "[0-9a-fA-F]{4}\\.[0-9a-fA-F]{4})$");
    /**
     * ports holds only the constructor value here; the watcher updates mac and vlan but never
     * ports.
     */
    public String mac = null;
    public String ports = null;
    public Integer vlan = null;
    public MonthPickerDialog parent;

    public ClientOptionDialog(Context context, ClientConfirmListener listener, Integer vlan, String mac, String ports,
                              List<String> portList) {
        // These fields hold the caller's values before any watcher pass; the setText calls below
        // then revalidate mac and vlan.
        this.vlan = vlan;
        this.mac = mac;
        this.ports = ports;
        dialog = new BottomSheetDialog(context, R.style.BottomSheetRoundDialog);
        dialog.setContentView(R.layout.dialog_option_client);
        View positiveView = dialog.findViewById(R.id.tv_positive);
        Intrinsics.checkNotNull(positiveView);
        positiveButton = (TextView) positiveView;

        TextView cancelButton = dialog.findViewById(R.id.tv_cancel);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new ClickHandler(this, 27));
        }

        View macView = dialog.findViewById(R.id.et_mac);
        Intrinsics.checkNotNull(macView);
        EditText etMacAddress = (EditText) macView;
        View vlanView = dialog.findViewById(R.id.et_vlan);
        Intrinsics.checkNotNull(vlanView);
        EditText etVlan = (EditText) vlanView;
        View portsView = dialog.findViewById(R.id.et_ports);
        Intrinsics.checkNotNull(portsView);
        // Held as a plain TextView and given no watcher, so its text does not affect whether
        // confirm is enabled.
        TextView etPorts = (TextView) portsView;

        // Re-validates the fields on every edit; empty fields count as valid.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean isValid;

                CharSequence mac = etMacAddress.getText();
                Intrinsics.checkNotNullExpressionValue(mac, "etMacAddress.text");
                CharSequence vlan = etVlan.getText();
                Intrinsics.checkNotNullExpressionValue(vlan, "etVlan.text");

                // Non-numeric or out-of-int-range VLAN text is treated as 0, which fails the range
                // check.
                Integer vlanNum;
                try {
                    // Example: "abc" throws and becomes 0, which fails; "12" gives 12, which is
                    // accepted.
                    vlanNum = vlan.length() == 0 ? null : Integer.parseInt(vlan.toString());
                } catch (NumberFormatException e) {
                    vlanNum = 0;
                }
                String macStr = mac.length() == 0 ? null : mac.toString();

                boolean vlanValid;
                if (vlanNum == null) {
                    ClientOptionDialog.this.vlan = null;
                    vlanValid = true;
                } else {
                    // Inclusive bounds: 1 and 4096 pass, 0 and 4097 fail.
                    vlanValid = (new IntRange(1, 4096)).contains(vlanNum);
                    ClientOptionDialog.this.vlan = vlanValid ? vlanNum : null;
                }

                // MAC is checked only when VLAN passes, so a bad VLAN leaves mac at its previous
                // value.
                if (vlanValid) {
                    boolean macValid;
                    if (macStr == null) {
                        ClientOptionDialog.this.mac = null;
                        macValid = true;
                    } else {
                        Matcher matcher = macPattern.matcher(macStr);
                        macValid = matcher.matches();
                        ClientOptionDialog.this.mac = macValid ? macStr : null;
                    }

                    isValid = macValid;
                } else {
                    isValid = false;
                }

                // A disabled button is drawn at half opacity.
                positiveButton.setEnabled(isValid);
                positiveButton.setAlpha(isValid ? 1.0f : 0.5f);
            }
        };
        etMacAddress.addTextChangedListener(watcher);
        etVlan.addTextChangedListener(watcher);

        // Port selection is handled elsewhere; the list, context and this field are passed to that
        // listener.
        etPorts.setOnClickListener(new DispatchClickListener(portList, this, context, etPorts, 1));

        etPorts.setText(ports);
        // This write comes after the watchers are attached, so it runs validation on the initial
        // MAC and VLAN text.
        etMacAddress.setText(mac);

        Integer vlan1 = vlan;
        if (vlan1 != null) {
            etVlan.setText(String.valueOf(vlan1));
        }

        positiveButton.setOnClickListener(new ActionClickListener(listener, this, 19));

        TextView clearAll = dialog.findViewById(R.id.tv_clear_all);
        if (clearAll != null) {
            clearAll.setOnClickListener(new MultiActionClickListener(this, etPorts, etMacAddress, etVlan, 4));
        }
    }

    public interface ClientConfirmListener {

        void onConfirm(String mac, String ports, Integer vlan);
    }
}
