/*
 * Copies text typed into the resource field into the custom id of the WAN view model's DDNS
 * settings, but only while that field has focus, so text set on an unfocused field, as by code, is
 * not copied.
 */
package app.gateway;

import android.text.Editable;
import android.text.TextWatcher;

import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.InterfaceWanFragment;
import com.lorsara.util.pelvato.model.Ddns;
import kotlin.jvm.internal.Intrinsics;

public final class CustomIdWatcher implements TextWatcher {

    /**
     * Owning fragment; its binding must be set before any text change arrives, since a null
     * binding throws UninitializedPropertyAccessException.
     */
    public final InterfaceWanFragment fragment;

    public CustomIdWatcher(InterfaceWanFragment interfaceWanFragment) {
        this.fragment = interfaceWanFragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (this.fragment.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (this.fragment.binding
                .etResource.isFocused()) {
            // A WAN config with no DDNS section drops the edit.
            Ddns ddnsChecked11 = this.fragment.getViewModel().getGatewayWan().getDdns();
            if (ddnsChecked11 != null) {
                ddnsChecked11.setCustom_id(String.valueOf(s));
            }
        }
    }
}
