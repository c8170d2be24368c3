/*
 * Collects optional VLAN, MAC and IP filter values in a bottom-sheet dialog. One TextWatcher is
 * shared by the three input fields. On each edit it parses and checks the whole form, writes the
 * accepted values into the public mac, ip and vlan fields, and enables or dims the confirm button.
 * The constructor attaches the watcher before filling the fields, so those first writes already
 * run validation. Confirm, cancel and clear-all clicks are handed to listener classes that receive
 * this dialog.
 */
package pelmenix;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melberel.pelvato.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.quarivia.MultiActionClickListener;
import app.quarivia.ViewClickDispatcher;
import app.dashboard.handlers.ActionClickListener;

public final class ArpOptionDialog {
    /**
     * Accepts six hex pairs joined by colons or dashes, such as 00:1A:2B:3C:4D:5E, or three
     * dot-separated groups of four hex digits, such as 001a.2b3c.4d5e; matches() below requires
     * the whole text to fit one form.
     */
    public final Pattern macPattern = Pattern.compile("^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})|([0-9a-fA-F]{4}\\." +
            "[0-9a-fA-F]{4}\\.[0-9a-fA-F]{4})$");
    public final BottomSheetDialog dialog;
    public final Pattern ipPattern = Pattern.compile("^((([01]?[0-9]{1,2})|(2[0-4][0-9])|(25[0-5]))[.]){3}(([0-1]?"
            + "[0-9]{1,2})|(2[0-4][0-9])|(25[0-5]))$");
    /**
     * Written only by the watcher: null for an empty or rejected field, otherwise the field's text
     * or number.
     */
    public String mac = null;
    public String ip = null;
    public Integer vlan = null;
    public final TextView positiveButton;

    public ArpOptionDialog(Context context, ArpConfirmListener listener, Integer vlan, String mac, String ip) {
        dialog = new BottomSheetDialog(context, R.style.BottomSheetRoundDialog);
        dialog.setContentView(R.layout.dialog_option_arp);
        View positiveView = dialog.findViewById(R.id.tv_positive);
        // checkNotNull throws if the layout lacks the view, so a missing confirm button fails at
        // construction rather than at first use.
        Intrinsics.checkNotNull(positiveView);
        positiveButton = (TextView) positiveView;

        TextView cancelButton = dialog.findViewById(R.id.tv_cancel);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new ViewClickDispatcher(this, 23));
        }

        View macView = dialog.findViewById(R.id.et_mac);
        Intrinsics.checkNotNull(macView);
        EditText etMacAddress = (EditText) macView;
        View vlanView = dialog.findViewById(R.id.et_vlan);
        Intrinsics.checkNotNull(vlanView);
        EditText etVlan = (EditText) vlanView;
        View ipView = dialog.findViewById(R.id.et_ip);
        Intrinsics.checkNotNull(ipView);
        EditText etIp = (EditText) ipView;

        // Re-validates all fields on every edit; empty fields count as valid.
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

                CharSequence ip = etIp.getText();
                Intrinsics.checkNotNullExpressionValue(ip, "etIp.text");
                CharSequence mac = etMacAddress.getText();
                Intrinsics.checkNotNullExpressionValue(mac, "etMacAddress.text");
                CharSequence vlan = etVlan.getText();
                Intrinsics.checkNotNullExpressionValue(vlan, "etVlan.text");

                // Text that is not a decimal int, or is outside int range, is treated as 0, which
                // fails the range check.
                Integer vlanNum;
                try {
                    // Example: "" gives null, meaning no VLAN; "100" gives 100; "4097" parses but
                    // is rejected by the range check below.
                    vlanNum = vlan.length() == 0 ? null : Integer.parseInt(vlan.toString());
                } catch (NumberFormatException e) {
                    vlanNum = 0;
                }
                String macStr = mac.length() == 0 ? null : mac.toString();
                String ipStr = ip.length() == 0 ? null : ip.toString();

                boolean vlanValid;
                if (vlanNum == null) {
                    ArpOptionDialog.this.vlan = null;
                    vlanValid = true;
                } else {
                    // IntRange is inclusive, so 1 and 4096 both pass and 0 fails.
                    vlanValid = (new IntRange(1, 4096)).contains(vlanNum);
                    ArpOptionDialog.this.vlan = vlanValid ? vlanNum : null;
                }

                // Checks run in the order VLAN, MAC, IP and stop at the first failure, so when
                // VLAN fails the mac and ip fields keep whatever the previous edit stored.
                if (vlanValid) {
                    boolean macValid;
                    if (macStr == null) {
                        ArpOptionDialog.this.mac = null;
                        macValid = true;
                    } else {
                        Matcher matcher = macPattern.matcher(macStr);
                        macValid = matcher.matches();
                        ArpOptionDialog.this.mac = macValid ? macStr : null;
                    }

                    if (macValid) {
                        boolean ipValid;
                        if (ipStr == null) {
                            ArpOptionDialog.this.ip = null;
                            ipValid = true;
                        } else {
                            Matcher matcher = ipPattern.matcher(ipStr);
                            ipValid = matcher.matches();
                            ArpOptionDialog.this.ip = ipValid ? ipStr : null;
                        }

                        isValid = ipValid;
                    } else {
                        isValid = false;
                    }
                } else {
                    isValid = false;
                }

                // A disabled button is drawn at half opacity so the blocked state is visible.
                positiveButton.setEnabled(isValid);
                positiveButton.setAlpha(isValid ? 1.0f : 0.5f);
            }
        };
        // The same watcher goes on all three fields because each edit needs the current text of
        // the others.
        etIp.addTextChangedListener(watcher);
        etMacAddress.addTextChangedListener(watcher);
        etVlan.addTextChangedListener(watcher);

        // These writes come after the watchers are attached, so they trigger validation and set
        // the fields and button state from the given values.
        etIp.setText(ip);
        etMacAddress.setText(mac);

        // A null VLAN leaves its field empty; the IP and MAC writes above have already run the
        // watcher.
        Integer vlan1 = vlan;
        if (vlan1 != null) {
            etVlan.setText(String.valueOf(vlan1));
        }

        positiveButton.setOnClickListener(new ActionClickListener(listener, this, 18));

        TextView clearAll = dialog.findViewById(R.id.tv_clear_all);
        if (clearAll != null) {
            clearAll.setOnClickListener(new MultiActionClickListener(this, etIp, etMacAddress, etVlan, 3));
        }
    }

    public interface ArpConfirmListener {

        void onConfirm(String mac, String ip, Integer vlan);
    }
}
