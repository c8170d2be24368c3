/*
 * Copies the hostname field into the WAN view model's DDNS hostname on every change made while
 * that field is focused, so text set on an unfocused field, for example by code, is never copied
 * back.
 */
package app.gateway;

import android.text.Editable;
import android.text.TextWatcher;

import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.InterfaceWanFragment;
import com.lorsara.util.pelvato.model.Ddns;
import kotlin.jvm.internal.Intrinsics;

public final class HostnameWatcher implements TextWatcher {
    /**
     * Fragment that owns the views; a null binding throws UninitializedPropertyAccessException.
     */
    public final InterfaceWanFragment fragment;

    public HostnameWatcher(InterfaceWanFragment interfaceWanFragment) {
        this.fragment = interfaceWanFragment;
    }

    @Override
    public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
    }

    @Override
    public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (this.fragment.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (this.fragment.binding
                .etHostname.isFocused()) {
            // A null DDNS section leaves the model untouched and the edit is lost.
            Ddns ddnsChecked11 = this.fragment.getViewModel().getGatewayWan().getDdns();
            if (ddnsChecked11 != null) {
                ddnsChecked11.setHostname(String.valueOf(editable));
            }
        }
    }
}
