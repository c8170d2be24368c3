/*
 * Writes the LAN name field's text into the view model's LAN addressing as a plain string whenever
 * it changes while the field holds focus; text set on an unfocused field, as by code, is not
 * copied back.
 */
package app.gateway;

import android.text.Editable;
import android.text.TextWatcher;

import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.GatewayLanSettingFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LanNameWatcher implements TextWatcher {

    public final GatewayLanSettingFragment fragment;

    public LanNameWatcher(GatewayLanSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
    }

    @Override
    public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {

        // An unset binding throws UninitializedPropertyAccessException, even when the field would
        // not have focus.
        if (this.fragment.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (this.fragment.binding
                .layout.etName.isFocused()) {
            this.fragment.getViewModel().getLanAddressing().setName(String.valueOf(editable));
        }
    }
}
