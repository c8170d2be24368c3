/*
 * Handles a picked option in one of two pickers, chosen by kind. Kind 0 sets cellular
 * dial-on-demand, and every other kind sets the DDNS type. Both branches follow the same path. The
 * label options[i] goes into a text view, the gateway WAN model held by the fragment's view model
 * is updated, and then the fragment's mOptionDialog is dismissed. The fragment's binding and
 * mOptionDialog must both be set before a selection arrives, or the branch throws
 * UninitializedPropertyAccessException.
 */
package app.gateway;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.InterfaceWanFragment;
import com.lorsara.util.pelvato.model.Cellular;
import com.lorsara.util.pelvato.model.Ddns;

import app.databinding.WanSettingsBinding;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import my.util.EzmUtils;

/** Applies the cellular on-demand or DDNS type selection through the open dialogue. */
public final class CellularDdnsTypePicker implements MonthPickerDialog.OnMonthSelectedListener {
    /**
     * Branch selector: 0 means dial-on-demand, and any other value means DDNS type.
     */
    public final int kind;
    public final InterfaceWanFragment fragment;
    /**
     * Display labels indexed by the picked position, so i must be a valid index here. For the DDNS
     * branch, i must also be a valid index into DdnsType.values().
     */
    public final String[] options;

    public CellularDdnsTypePicker(InterfaceWanFragment interfaceWanFragment, String[] strArr, final int i) {
        this.kind = i;
        this.fragment = interfaceWanFragment;
        this.options = strArr;
    }

    @Override
    public final void onRegionSelected(int i) {
        switch (this.kind) {
            case 0:
                InterfaceWanFragment this$0 = this.fragment;
                String[] strArr = this.options;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(strArr, "$display");

                WanSettingsBinding wanSettingsBinding = this$0.binding;
                if (wanSettingsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                wanSettingsBinding.tvDialDemand.setText(strArr[i]);
                boolean onDemand = false;
                // Only position 0 means on-demand. For example, i=0 gives true and i=1 gives
                // false, so the options must list the enabled choice first.
                if (i == 0) {
                    onDemand = true;
                }

                // The model may have no cellular block; in that case only the label changes.
                Cellular cellular = this$0.getViewModel().getGatewayWan().getCellular();
                if (cellular != null) {
                    cellular.setOnDemand(onDemand);
                }

                // The dismiss comes last. If mOptionDialog was never assigned, the throw happens
                // after the label and the model have already changed.
                MonthPickerDialog monthPickerDialog = this$0.mOptionDialog;
                if (monthPickerDialog != null) {
                    monthPickerDialog.dialog.dismiss();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mOptionDialog");
                    throw null;
                }
            default:
                InterfaceWanFragment this$02 = this.fragment;
                String[] strArr2 = this.options;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(strArr2, "$display");

                WanSettingsBinding wanSettingsBinding2 = this$02.binding;
                if (wanSettingsBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                wanSettingsBinding2.tvDdnsType.setText(strArr2[i]);
                // The position maps to a DdnsType by ordinal, so i=1 picks the second constant and
                // the order of options must match the enum order.
                EzmUtils.DdnsType ddnsType = EzmUtils.DdnsType.values()[i];
                Ddns ddns = this$02.getViewModel().getGatewayWan().getDdns();
                if (ddns != null) {
                    EzmUtils.DdnsProvider ddnsProvider = null;
                    // Each type maps to one provider: Dynamic to dyndns_dynamic, Static to
                    // dyndns_static, Custom to dyndns_custom. A constant added to DdnsType without
                    // a case here throws NoWhenBranchMatchedException.
                    switch (ddnsType) {
                        case Dynamic: ddnsProvider = EzmUtils.DdnsProvider.dyndns_dynamic; break;
                        case Static: ddnsProvider = EzmUtils.DdnsProvider.dyndns_static; break;
                        case Custom: ddnsProvider = EzmUtils.DdnsProvider.dyndns_custom; break;
                        default: throw new NoWhenBranchMatchedException();
                    }

                    // The model stores the provider's tag string, not the enum itself.
                    ddns.setProvider(ddnsProvider.getTag());
                }

                // This runs even when the model has no DDNS block, so the screen follows the
                // selection either way.
                this$02.updateDdnsType(ddnsType);

                MonthPickerDialog monthPickerDialog2 = this$02.mOptionDialog;
                if (monthPickerDialog2 != null) {
                    monthPickerDialog2.dialog.dismiss();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mOptionDialog");
                    throw null;
                }
        }
    }
}
