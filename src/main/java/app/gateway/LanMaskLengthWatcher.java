/*
 * Keeps the view model's LAN mask length in step with the CIDR field, as raw unparsed text, on
 * every change made while that field is focused; changes on an unfocused field, such as setText
 * from code, are not copied.
 */
package app.gateway;

import android.text.Editable;
import android.text.TextWatcher;

import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.GatewayLanSettingFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LanMaskLengthWatcher implements TextWatcher {

    public final GatewayLanSettingFragment fragment;

    public LanMaskLengthWatcher(GatewayLanSettingFragment fragment) {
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

        // A change delivered while the binding is unset throws
        // UninitializedPropertyAccessException instead of being skipped.
        if (this.fragment.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (this.fragment.binding
                .layout.etCidr.isFocused()) {
            this.fragment.getViewModel().getLanAddressing().setMaskLength(String.valueOf(editable));
        }
    }
}
