/*
 * Handles the confirm button for turning WAN2 on or off. It writes the stored flag into WAN2 and
 * reposts the whole gateway WAN object to the view model's LiveData so its observers get the
 * change. It then updates the fragment and dismisses mConfirmDialog, which must already be set.
 */
package app.gateway;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.InterfaceWanFragment;
import com.lorsara.util.pelvato.model.NetworkWideGatewayWan;
import com.lorsara.util.pelvato.model.Wan;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import app.dialog.RegularDialog;

/** Applies the confirmed WAN2 enable state to the fragment and closes the confirm dialog. */
public final class WanEnableClickListener implements View.OnClickListener {
    public final InterfaceWanFragment fragment;
    /**
     * The state to apply, fixed when the listener is built. Every click applies this same value.
     */
    public final boolean enabled;

    public WanEnableClickListener(InterfaceWanFragment fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public final void onClick(View view) {
        boolean enable = this.enabled;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        InterfaceWanViewModel viewModel = fragment.getViewModel();
        NetworkWideGatewayWan wan = fragment.getViewModel().getGatewayWan();
        Wan wan2 = wan.getWan2();
        if (wan2 != null) {
            wan2.setEnable(enable);
        }
        Objects.requireNonNull(viewModel);
        // postValue re-emits the same object, and LiveData delivers it to observers on the main
        // thread later, not during this call.
        viewModel.gatewayWan.postValue(wan);
        // The fragment's own enable handling runs right away, before the posted value reaches
        // observers.
        fragment.setWanEnabled(enable);
        RegularDialog regularDialog = fragment.mConfirmDialog;
        if (regularDialog != null) {
            // If mConfirmDialog was never set, the throw comes after the model and fragment have
            // already changed.
            regularDialog.dialog.dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mConfirmDialog");
            throw null;
        }
    }
}
