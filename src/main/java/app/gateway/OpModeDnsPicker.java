/*
 * Handles picked options for two pickers, chosen by kind. Kind 0 sets the gateway operation mode,
 * and any other kind sets the WAN1 DNS type. Each branch shows options[i], turns i into an enum by
 * ordinal, writes the enum's tag into the model, calls the matching fragment update, and dismisses
 * mOptionDialog.
 */
package app.gateway;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.InterfaceWanFragment;
import com.lorsara.util.pelvato.model.NetworkWideGatewayWan;
import com.lorsara.util.pelvato.model.Wan;

import app.databinding.WanSettingsBinding;
import kotlin.jvm.internal.Intrinsics;
import my.util.EzmUtils;

/** Applies the picker selection through the open dialogue. */
public final class OpModeDnsPicker implements MonthPickerDialog.OnMonthSelectedListener {
    /**
     * Branch selector: 0 means operation mode, and anything else means WAN1 DNS type.
     */
    public final int kind;
    public final InterfaceWanFragment fragment;
    public final String[] options;

    public OpModeDnsPicker(InterfaceWanFragment interfaceWanFragment, String[] strArr, final int i) {
        this.kind = i;
        this.fragment = interfaceWanFragment;
        this.options = strArr;
    }

    @Override
    public final void onRegionSelected(int i) {
        switch (this.kind) {
            // Written first, but only non-zero kinds reach it.
            default:
                InterfaceWanFragment this$0 = this.fragment;
                String[] strArr = this.options;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(strArr, "$display");

                WanSettingsBinding wanSettingsBinding = this$0.binding;
                if (wanSettingsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // This is the WAN1 block's DNS label. The same pick for WAN2 is handled in
                // ConnectionTypePicker.
                wanSettingsBinding.layoutWan1Detail.tvDnsServer.setText(strArr[i]);
                // Ordinal mapping, so the labels must follow the order of GatewayDnsType.values().
                EzmUtils.GatewayDnsType gatewayDnsType = EzmUtils.GatewayDnsType.values()[i];
                NetworkWideGatewayWan networkWideGatewayWan = this$0.getViewModel().getGatewayWan();
                Wan wan1 = networkWideGatewayWan.getWan1();
                if (wan1 != null) {
                    wan1.setDnsType(gatewayDnsType.getTag());
                }
                // true selects the WAN1 side, matching the wan1 written above.
                this$0.updateDnsType(true, gatewayDnsType);

                MonthPickerDialog monthPickerDialog = this$0.mOptionDialog;
                if (monthPickerDialog != null) {
                    monthPickerDialog.dialog.dismiss();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mOptionDialog");
                    throw null;
                }
            case 0:
                InterfaceWanFragment this$02 = this.fragment;
                String[] strArr2 = this.options;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(strArr2, "$display");

                WanSettingsBinding wanSettingsBinding2 = this$02.binding;
                if (wanSettingsBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                wanSettingsBinding2.tvOpmode.setText(strArr2[i]);
                // The operation mode also comes from the ordinal, so i=0 is the first OpMode
                // constant.
                EzmUtils.OpMode opMode = EzmUtils.OpMode.values()[i];
                // The operation mode sits on the gateway WAN object itself, so it is written
                // without the null check that the nested Wan blocks need.
                this$02.getViewModel().getGatewayWan().setOpMode(opMode.getTag());
                // Refreshes the views that depend on the operation mode, after the model has been
                // updated.
                this$02.updateOpMode(opMode);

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
