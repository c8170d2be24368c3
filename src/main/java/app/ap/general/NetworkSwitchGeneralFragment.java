/*
 * Edits a switch's LED toggle and remote syslog settings (enable switch, server address and port),
 * binding them from a NetworkGeneral and rebuilding one from the inputs. The host Context must
 * implement GeneralCallback, which onAttach checks and which supplies the address and port checks
 * used by validate. onCreate reads the "isAdmin" argument before onCreateView inflates the
 * controls, wires their listeners and applies updateEnabledState. setData stores a copy of the
 * model and binds it, and refresh binds that stored copy again. getData parses the port with
 * Integer.parseInt when syslog is on, so it needs a port text that validate has let through.
 */
package app.ap.general;

import app.ssid.SsidSaveTask;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.dashboard.CheckedChangeListener;
import app.dashboard.devicedetail.SettingCheckedChangeListener;
import app.dashboard.handlers.TargetActionClickListener;
import app.dialog.RegularDialog;
import app.ssid.ClickListener;
import app.ssid.DispatchClickListener;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkGeneral;

public class NetworkSwitchGeneralFragment extends Fragment implements GeneralView {

  public static final int INITIAL_STATE = 0;
    /**
     * Holds the latest error dialog; every failed validate replaces it.
     */
    public RegularDialog dialog;
    /**
     * Set in onAttach and cleared in onDetach, so validate can only run while the fragment is
     * attached.
     */
    public GeneralCallback callback;

    /**
     * False disables both switches and both server fields in updateEnabledState.
     */
    public boolean isAdmin = false;

    /**
     * Null until setData runs; refresh dereferences it through bindGeneral.
     */
    public NetworkGeneral general;

    public LinearLayout ledLayout;
    public SwitchCompat ledSwitch;
    public ImageView ledIcon;
    public SwitchCompat syslogSwitch;
    public EditText serverAddressInput;
    public EditText serverPortInput;

    @Override
    public void refresh() {
        bindGeneral(general);
    }

    @Override
    public boolean validate(){
        // Any failure while hiding the keyboard is swallowed, so validation still runs.
        try {
            InputMethodManager imm = (InputMethodManager)requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            EditText view = null;
            if (serverAddressInput.isFocused()) view = serverAddressInput;
            else if (serverPortInput.isFocused()) view = serverPortInput;

            if (view != null) view.clearFocus();
            // With neither field focused, a null window token is passed.
            imm.hideSoftInputFromWindow(view == null ? null : view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ignored) {
        }

        String address;
        String port;
        // With syslog off, neither field is checked and validation passes.
        if (syslogSwitch.isChecked()){
            address = serverAddressInput.getEditableText().toString();
            port = serverPortInput.getEditableText().toString();
        } else {
            return true;
        }

        // The address is checked before the port, so only the first failure is shown. For example,
        // a bad address and a bad port together show just the address message.
        if (!callback.isValidAddress(address)) {
            dialog = new RegularDialog(requireContext(), getString(R.string.InvalidValueTitle), getString(R.string.SyslogServerAddressInvalidMessage),
                    getString(R.string.OK), new DispatchClickListener(this, 14));

            dialog.dialog.show();
            return false;
        } else if (!callback.isValidPort(port)) {
            dialog = new RegularDialog(requireContext(), getString(R.string.InvalidValueTitle), getString(R.string.SyslogServerPortInvalidMessage),
                    getString(R.string.OK), new ClickListener(this, 20));

            dialog.dialog.show();
            return false;
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager attaches the view itself.
        View view = inflater.inflate(R.layout.fragment_network_switch_general, container, false);

        ledLayout = (LinearLayout) view.findViewById(R.id.ll_led);
        ledSwitch = (SwitchCompat) view.findViewById(R.id.sw_led);
        ledIcon = (ImageView) view.findViewById(R.id.iv_led);
        syslogSwitch = (SwitchCompat) view.findViewById(R.id.sw_syslog);
        serverAddressInput = (EditText) view.findViewById(R.id.et_lag_server_address);
        serverPortInput = (EditText) view.findViewById(R.id.et_lag_server_port);

        // Each listener gets this fragment plus a kind value that picks its action.
        ledSwitch.setOnCheckedChangeListener(new SettingCheckedChangeListener(this, 3));
        ledIcon.setOnClickListener(new TargetActionClickListener(this, 23));
        syslogSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this,5));

        // One watcher instance serves both server fields.
        ServerFieldWatcher textWatcher = new ServerFieldWatcher(this);
        serverAddressInput.addTextChangedListener(textWatcher);
        serverPortInput.addTextChangedListener(textWatcher);

        // Applies isAdmin and the switch's initial checked state to the new controls.
        updateEnabledState();
        return view;
    }

    public final void updateEnabledState() {
        ledSwitch.setEnabled(isAdmin);

        syslogSwitch.setEnabled(isAdmin);

        // The server fields are editable only for an admin with syslog on. An admin with syslog
        // off gets both fields disabled.
        boolean syslogOn = isAdmin && syslogSwitch.isChecked();
        serverAddressInput.setEnabled(syslogOn);
        serverPortInput.setEnabled(syslogOn);
    }

    public final void bindGeneral(NetworkGeneral switchGeneral) {
        // A null flag leaves the LED row as it is. Once shown, the row stays visible across
        // rebinds, and getData keeps reporting the flag.
        if (switchGeneral.isSwitchLedEnable != null) {
            ledLayout.setVisibility(View.VISIBLE);
            ledSwitch.setChecked(switchGeneral.isSwitchLedEnable);
        }

        // switchRemoteLog must not be null. A null port clears the field.
        NetworkGeneral.RemoteLog syslog = switchGeneral.switchRemoteLog;
        syslogSwitch.setChecked(syslog.isEnable);
        serverAddressInput.setText(syslog.host);

        serverPortInput.setText(syslog.port != null ? String.valueOf(syslog.port) : "");
    }

    /**
     * Builds the settings from the current inputs; the LED flag is null while the LED row is hidden.
     * @return the settings as currently entered
     */
    @Override
    public NetworkGeneral getData() {
        Boolean isSwitchLedEnable = (ledLayout.getVisibility() == View.VISIBLE) ? ledSwitch.isChecked() : null;

        // With syslog off, the field text is dropped and the address and port are sent as null.
        if (!syslogSwitch.isChecked()) {
            return new NetworkGeneral(isSwitchLedEnable,
                    new NetworkGeneral.RemoteLog(false, null, null));
        }

        String address = serverAddressInput.getEditableText().toString();
        String port = serverPortInput.getEditableText().toString();

        // Port text "514" becomes 514. Empty or non-numeric text throws NumberFormatException.
        return new NetworkGeneral(isSwitchLedEnable,
                new NetworkGeneral.RemoteLog(true, address, Integer.parseInt(port)));
    }

    @Override
    public void setData(NetworkGeneral g) {
        // Stores a NetworkGeneral built from g rather than g itself.
        this.general = new NetworkGeneral(g);
        bindGeneral(this.general);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a Context without GeneralCallback fails at once.
        if (context instanceof GeneralCallback) {
            this.callback = (GeneralCallback) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnGeneralCallback");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing Bundle or any read error surfaces as an IllegalArgumentException with an empty
        // message, and the original cause is lost.
        try {
            Bundle args = getArguments();
            if (args == null) throw new IllegalStateException("KEY_PARAM");

            isAdmin = args.getBoolean("isAdmin");
        } catch (Exception e) {
            IllegalArgumentException exception = new IllegalArgumentException("");
            throw exception;
        }
    }

  @Override
  public void onDetach() {
    super.onDetach();
    this.callback = null;
  }

    public final void showKeyboard(EditText editText) {
        try {
            editText.requestFocus();
            editText.setSelection(editText.getEditableText().length());
            ((InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception ignored) {
        }
    }
}
