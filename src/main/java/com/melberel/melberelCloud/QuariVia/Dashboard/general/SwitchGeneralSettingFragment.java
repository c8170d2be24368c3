/*
 * Shows and edits a switch's general network settings: an LED toggle and a syslog server with
 * address and port. The host context must implement OnGeneralCallback. It loads values through
 * setValue, which stores a NetworkGeneral built from them for discardChange. Before saving, it
 * calls checkSave and then getData, which builds a fresh NetworkGeneral from the widgets. User
 * edits are reported through onChanged, while values set from code are filtered out by press and
 * focus checks. The isAdmin flag, taken from the arguments or from setAdmin, decides which widgets
 * are enabled.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.general;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.melberel.melberelCloud.QuariVia.Dashboard.InfoDialog;
import com.melberel.melberelCloud.R;
import com.lorsara.util.pelvato.model.NetworkGeneral;

import my.dialog.RegularDialog;

public class SwitchGeneralSettingFragment extends Fragment implements OnGeneralSettingEvent {

    /**
     * Bundle key under which newInstance stores the admin flag and onCreate reads it back.
     */
    private static final String KEY_PARAM = "isAdmin";

    /**
     * Whether the user may edit; while false, setEditable disables every input.
     */
    private boolean isAdmin = false;
    /**
     * Values last given to setValue; discardChange redraws the widgets from them, so setValue has
     * to run before discardChange.
     */
    private NetworkGeneral mOriginalValues;

    private OnGeneralCallback mCallback;
    /**
     * Kept in a field so the dialog's own OK handler can close it.
     */
    private RegularDialog mDialog;

    /******* Led *******/
    private LinearLayout llLed;
    private SwitchCompat swLed;
    private ImageView ivLed;

    /******* Syslog Server *******/
    private SwitchCompat swSyslogServer;
    private EditText etLogServerAddress;
    private EditText etLogServerPort;

    /**
     * The admin flag goes into the arguments Bundle because Android keeps fragment arguments when
     * it recreates the fragment, unlike constructor parameters.
     */
    public static SwitchGeneralSettingFragment newInstance(boolean isAdmin) {
        SwitchGeneralSettingFragment fragment = new SwitchGeneralSettingFragment();

        Bundle args = new Bundle();
        args.putBoolean(KEY_PARAM, isAdmin);
        fragment.setArguments(args);

        return fragment;
    }

    public SwitchGeneralSettingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching fails with a RuntimeException unless the host context implements
        // OnGeneralCallback.
        if (context instanceof OnGeneralCallback) {
            mCallback = (OnGeneralCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnGeneralCallback");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Missing arguments, or any failure while reading them, end in an
            // IllegalArgumentException.
            if (getArguments() == null) {
                throw new IllegalStateException("KEY_PARAM");
            }

            isAdmin = getArguments().getBoolean(KEY_PARAM);
        } catch (Exception e) {
            throw new IllegalArgumentException("");
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_network_switch_general, container, false);

        // The order matters: views must be found before listeners and enabled states are set.
        // setEditable runs once here so the widgets match isAdmin before any value is loaded.
        findViews(view);
        setListeners();
        setEditable();

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the detached host context.
        mCallback = null;
    }

    private void findViews(View view) {

        llLed = view.findViewById(R.id.ll_led);
        swLed = view.findViewById(R.id.sw_led);
        ivLed = view.findViewById(R.id.iv_led);

        swSyslogServer = view.findViewById(R.id.sw_syslog);
        etLogServerAddress = view.findViewById(R.id.et_lag_server_address);
        etLogServerPort = view.findViewById(R.id.et_lag_server_port);
    }

    private void setListeners() {

        swLed.setOnCheckedChangeListener((compoundButton, isEnable) -> {
            // isPressed tells a user's tap apart from setChecked in updateValue, so loading values
            // does not report a change.
            if (!compoundButton.isPressed()) {
                return;
            }
            mCallback.onChanged();
        });

        ivLed.setOnClickListener(v -> {
            int[] loc = new int[2];
            // The icon's position in the window anchors the InfoDialog next to it.
            ivLed.getLocationInWindow(loc);
            Context context = requireContext();
            // Fills the fw_limitation text with the switch label and the version string shown.
            String tips = String.format(context.getString(R.string.fw_limitation),
                    context.getString(R.string.capital_switch), "v1.1.47");
            InfoDialog infoDialog = new InfoDialog(requireContext(), tips, 2, true);
            infoDialog.show(loc);
        });

        swSyslogServer.setOnCheckedChangeListener((compoundButton, isEnable) -> {
            // Runs before the press check, so the address and port fields follow the switch even
            // when updateValue sets it from code.
            setEditable();
            if (!compoundButton.isPressed()) {
                return;
            }
            mCallback.onChanged();
        });

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText from updateValue runs while neither field has focus, so only typing in a
                // focused field counts as a change; one watcher serves both fields.
                if (!etLogServerAddress.isFocused() && !etLogServerPort.isFocused()) {
                    return;
                }
                mCallback.onChanged();
            }
        };

        etLogServerAddress.addTextChangedListener(textWatcher);
        etLogServerPort.addTextChangedListener(textWatcher);
    }

    @Override
    public void setAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
        setEditable();
    }

    /**
     * The LED and syslog switches need only admin; address and port need admin and a checked
     * syslog switch. For example, an admin with syslog off gets both fields disabled.
     */
    private void setEditable() {
        swLed.setEnabled(this.isAdmin);

        swSyslogServer.setEnabled(this.isAdmin);
        boolean isEnable = this.isAdmin && swSyslogServer.isChecked();
        etLogServerAddress.setEnabled(isEnable);
        etLogServerPort.setEnabled(isEnable);
    }

    @Override
    public void setValue(NetworkGeneral networkGeneral) {
        // Stores its own NetworkGeneral built from the argument, so discardChange can redraw these
        // values later.
        mOriginalValues = new NetworkGeneral(networkGeneral);

        updateValue(mOriginalValues);
    }

    /**
     * The LED row is shown only when the server sends a value, and it is never hidden again here.
     * A null port clears the port field.
     */
    private void updateValue(NetworkGeneral networkGeneral) {
        // toggle LED
        Boolean isSwitchLedEnable = networkGeneral.isSwitchLedEnable;
        if (isSwitchLedEnable != null) {
            llLed.setVisibility(View.VISIBLE);
            swLed.setChecked(isSwitchLedEnable);
        }

        // Remote Log
        NetworkGeneral.RemoteLog remoteLog = networkGeneral.switchRemoteLog;
        // Setting the switch fires its listener, which runs setEditable, so the fields' enabled
        // state follows the loaded value.
        swSyslogServer.setChecked(remoteLog.isEnable);
        etLogServerAddress.setText(remoteLog.host);
        if (remoteLog.port != null ) {
            etLogServerPort.setText(String.valueOf(remoteLog.port));
        } else {
            etLogServerPort.setText("");
        }
    }

    /**
     * Focuses the field, moves the cursor to the end and asks for the soft keyboard. Any exception
     * is swallowed, such as requireContext throwing IllegalStateException when the fragment is not
     * attached.
     */
    private void openKeyboard(EditText etTarget) {
        try {
            etTarget.requestFocus();
            etTarget.setSelection(etTarget.getEditableText().length());
            InputMethodManager imm = (InputMethodManager) requireContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etTarget, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {

        }
    }

    /**
     * Clears focus from whichever log field has it, then hides the keyboard with that field's
     * window token; with neither focused it hides with a null token. Losing focus also means later
     * setText calls are not counted as edits by the focus check in the text watcher.
     */
    private void closeKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) requireContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            EditText etFocus;
            if (etLogServerAddress.isFocused()) {
                etFocus = etLogServerAddress;
            } else if (etLogServerPort.isFocused()) {
                etFocus = etLogServerPort;
            } else {
                imm.hideSoftInputFromWindow(null, InputMethodManager.HIDE_NOT_ALWAYS);
                return;
            }
            etFocus.clearFocus();
            imm.hideSoftInputFromWindow(etFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
    }

    @Override
    public void discardChange() {
        // Redraws the widgets from mOriginalValues; the press and focus checks in the listeners
        // keep this from reporting a change.
        updateValue(mOriginalValues);
    }

    @Override
    public boolean checkSave() {
        // Closing the keyboard first drops focus from the fields, so the dialog's OK handler can
        // later put focus on the bad field.
        closeKeyboard();

        // With syslog off, address and port go unchecked, since getData then sends neither.
        if (!swSyslogServer.isChecked()) {
            return true;
        }

        String addressStr = etLogServerAddress.getEditableText().toString();
        String portStr = etLogServerPort.getEditableText().toString();

        // The address is checked before the port, so at most one dialog shows. For example, a bad
        // address and a bad port report only the address.
        if (!mCallback.isLogServerAddressValid(addressStr)) {
            mDialog = new RegularDialog(requireContext(),
                    getString(R.string.value_invalid),
                    getString(R.string.dashboard_network_wide_setting_general_switch_syslog_server_address_invalid),
                    getString(R.string.ok),
                    v -> {
                        mDialog.close();
                        // Refocuses the address field 100 ms after the dialog closes, which places
                        // the cursor and opens the keyboard on it.
                        new Handler().postDelayed(() -> {
                            openKeyboard(etLogServerAddress);
                        },100);
                    });
            mDialog.show();
            return false;
        } else if (!mCallback.isLogServerPortValid(portStr)) {
            mDialog = new RegularDialog(requireContext(),
                    getString(R.string.value_invalid),
                    getString(R.string.dashboard_network_wide_setting_general_switch_syslog_server_port_invalid),
                    getString(R.string.ok),
                    v -> {
                        mDialog.close();
                        new Handler().postDelayed(() -> {
                            // Same delayed refocus as above, applied to the port field.
                            openKeyboard(etLogServerPort);
                        },100);
                    });
            mDialog.show();
            return false;
        }
        return true;
    }

    @Override
    public NetworkGeneral getData() {

        Boolean isLedEnable = null;
        // The LED value is sent only when its row is visible, which updateValue makes it once the
        // server sends a value; otherwise it stays null.
        if (llLed.getVisibility() == View.VISIBLE) {
            isLedEnable = swLed.isChecked();
        }

        // With syslog off, sends a disabled RemoteLog with a null host and port, whatever the
        // fields hold.
        if (!swSyslogServer.isChecked()) {
            return new NetworkGeneral(isLedEnable,
                    new NetworkGeneral.RemoteLog(false, null, null));
        }

        String addressStr = etLogServerAddress.getEditableText().toString();
        String portStr = etLogServerPort.getEditableText().toString();

        // Integer.parseInt throws NumberFormatException on text that is not a whole number, such
        // as an empty field, so the port text must be numeric here. For example, "514" becomes
        // 514.
        NetworkGeneral.RemoteLog remoteLog = new NetworkGeneral.RemoteLog(true, addressStr, Integer.parseInt(portStr));

        return new NetworkGeneral(isLedEnable, remoteLog);
    }
}
