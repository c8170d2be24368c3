package app.gateway;

import android.text.Editable;
import android.text.TextWatcher;

import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.InterfaceWanFragment;
import com.lorsara.util.pelvato.model.Cellular;

// Copies the typed PIN code into the cellular settings while the field has focus.
public final class PinCodeWatcher implements TextWatcher {
    public final InterfaceWanFragment fragment;

    public PinCodeWatcher(InterfaceWanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Writes only while the etSimPin field holds focus, so text set into the field while
        // it is unfocused leaves the cellular settings unchanged.
        if (fragment.binding.etSimPin.isFocused()) {
            Cellular cellular = fragment.getViewModel().getGatewayWan().getCellular();
            // When no cellular settings exist, the PIN code is dropped and none are created.
            if (cellular != null) cellular.setPinCode(String.valueOf(s));
        }
    }
}
