package general;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shared by the syslog server and presence reporting inputs of NetworkSettingsFragment. An edit
 * typed into one of them (the field has focus) marks the settings as changed; text set from code
 * while none is focused is ignored.
 */
public class FieldWatcher implements TextWatcher {
    public final NetworkSettingsFragment host;

    public FieldWatcher(NetworkSettingsFragment host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (host.syslogServerAddress.isFocused() || host.syslogServerPort.isFocused()
                || host.presenceLocation.isFocused() || host.presenceKey.isFocused()) {
            host.listener.reload();
        }
    }
}
