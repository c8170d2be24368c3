package app.ap.general;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shared by the syslog server address and port inputs of NetworkSwitchGeneralFragment. An edit
 * typed into either (the field has focus) marks the settings as changed.
 */
public class ServerFieldWatcher implements TextWatcher {
    public final NetworkSwitchGeneralFragment host;

    public ServerFieldWatcher(NetworkSwitchGeneralFragment host) {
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
        if (host.serverAddressInput.isFocused() || host.serverPortInput.isFocused()) {
            host.callback.reload();
        }
    }
}
