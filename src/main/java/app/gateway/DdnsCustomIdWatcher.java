/*
 * Copies edits in the etZone field into the view model's Ddns custom_id after each change, but
 * only while etZone has focus.
 */
package app.gateway;

import android.text.Editable;
import android.text.TextWatcher;

import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.InterfaceWanFragment;
import com.lorsara.util.pelvato.model.Ddns;

import app.databinding.WanSettingsBinding;
import kotlin.jvm.internal.Intrinsics;

/** Persists the typed customId into the Ddns model. */
public final class DdnsCustomIdWatcher implements TextWatcher {
    /**
     * Writes DDNS custom id edits from etZone into the view model's Ddns.
     */
    public final InterfaceWanFragment fragment;

    public DdnsCustomIdWatcher(InterfaceWanFragment interfaceWanFragment) {
        this.fragment = interfaceWanFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        WanSettingsBinding wanSettingsBinding = this.fragment.binding;
        if (wanSettingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The focus check stops text set from code, such as WanDataObserver filling etZone, from
        // being written back into the model. Only what the user types is stored.
        if (wanSettingsBinding.etZone.isFocused()) {
            Ddns ddns = this.fragment.getViewModel().getGatewayWan().getDdns();
            if (ddns != null) {
                // String.valueOf turns a null Editable into the text "null".
                ddns.setCustom_id(String.valueOf(editable));
            }
        }
    }

    /**
     * Left empty because only the final text in afterTextChanged matters.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
