/*
 * Handles picked options for the WAN connection pickers, chosen by kind. Kind 1 sets the WAN2 DNS
 * type, kind 0 sets the WAN1 connection type, and any other kind sets the WAN2 connection type.
 * Each branch shows options[i] and turns i into an enum by ordinal. If the matching Wan block
 * exists, it writes the enum's tag into it. It then calls a fragment update whose flag is true for
 * WAN1 and false for WAN2, and dismisses mOptionDialog.
 */
package app.gateway;

import android.widget.TextView;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.InterfaceWanFragment;
import com.lorsara.util.pelvato.model.NetworkWideGatewayWan;
import com.lorsara.util.pelvato.model.Wan;

import app.databinding.WanSettingsBinding;
import kotlin.jvm.internal.Intrinsics;
import my.util.EzmUtils;

/** Applies the picker selection through the open dialogue. */
public final class ConnectionTypePicker implements MonthPickerDialog.OnMonthSelectedListener {
    /**
     * Branch selector: 1 means WAN2 DNS type, 0 means WAN1 connection type, and anything else
     * means WAN2 connection type.
     */
    public final int kind;
    public final InterfaceWanFragment fragment;
    /**
     * Display labels indexed by the picked position. Their order must match the enum that the
     * branch reads by ordinal.
     */
    public final String[] options;

    public ConnectionTypePicker(InterfaceWanFragment interfaceWanFragment, String[] strArr, final int i) {
        this.kind = i;
        this.fragment = interfaceWanFragment;
        this.options = strArr;
    }

    @Override
    public final void onRegionSelected(int i) {
        switch (this.kind) {
            case 1:
                InterfaceWanFragment this$0 = this.fragment;
                String[] strArr = this.options;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(strArr, "$display");

                WanSettingsBinding wanSettingsBinding = this$0.binding;
                if (wanSettingsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                wanSettingsBinding.layoutWan2Detail.tvDnsServer.setText(strArr[i]);
                // The label goes to the WAN2 block (layoutWan2Detail). The enum comes from
                // GatewayDnsType.values()[i], so options must follow that order.
                EzmUtils.GatewayDnsType gatewayDnsType = EzmUtils.GatewayDnsType.values()[i];
                NetworkWideGatewayWan networkWideGatewayWan = this$0.getViewModel().getGatewayWan();
                Wan wan2 = networkWideGatewayWan.getWan2();
                if (wan2 != null) {
                    // When getWan2 returns null, the model is left unchanged, but updateDnsType
                    // below still runs.
                    wan2.setDnsType(gatewayDnsType.getTag());
                }

                // false selects the WAN2 side. OpModeDnsPicker passes true for the matching WAN1
                // picker.
                this$0.updateDnsType(false, gatewayDnsType);

                MonthPickerDialog monthPickerDialog = this$0.mOptionDialog;
                if (monthPickerDialog != null) {
                    monthPickerDialog.dialog.dismiss();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mOptionDialog");
                    throw null;
                }
            // Written before case 0, but reached only for kinds other than 0 and 1, since Java
            // matches case labels regardless of their order.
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

                // Writes tvWanType in the WAN2 block (layoutWan2Detail). Case 0 writes the same view in
                // the WAN1 block (layoutWan1Detail).
                TextView textView = (TextView) wanSettingsBinding2.layoutWan2Detail.tvWanType;
                textView.setText(strArr2[i]);
                // Ordinal mapping: i=2 gives the third GatewayConnectionType constant, and its tag
                // is what gets stored.
                EzmUtils.GatewayConnectionType gatewayConnectionType = EzmUtils.GatewayConnectionType.values()[i];
                NetworkWideGatewayWan networkWideGatewayWan2 = this$02.getViewModel().getGatewayWan();
                Wan wan3 = networkWideGatewayWan2.getWan2();
                if (wan3 != null) {
                    wan3.setConnectionType(gatewayConnectionType.getTag());
                }

                // false pairs with the WAN2 block here, and case 0 passes true for WAN1. The
                // fragment uses this flag to decide which block's fields to show.
                this$02.setConnectionVisibility(false, gatewayConnectionType);

                MonthPickerDialog monthPickerDialog2 = this$02.mOptionDialog;
                if (monthPickerDialog2 != null) {
                    monthPickerDialog2.dialog.dismiss();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mOptionDialog");
                    throw null;
                }
            // Kind 0 lands here even though this label is written last.
            case 0:
                InterfaceWanFragment this$03 = this.fragment;
                String[] strArr3 = this.options;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter(strArr3, "$display");

                WanSettingsBinding wanSettingsBinding3 = this$03.binding;
                if (wanSettingsBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                TextView textView2 = (TextView) wanSettingsBinding3.layoutWan1Detail.tvWanType;
                textView2.setText(strArr3[i]);
                EzmUtils.GatewayConnectionType gatewayConnectionType2 = EzmUtils.GatewayConnectionType.values()[i];
                NetworkWideGatewayWan networkWideGatewayWan3 = this$03.getViewModel().getGatewayWan();
                // This branch writes to WAN1, unlike the other two branches, which write to WAN2.
                Wan wan4 = networkWideGatewayWan3.getWan1();
                if (wan4 != null) {
                    wan4.setConnectionType(gatewayConnectionType2.getTag());
                }

                this$03.setConnectionVisibility(true, gatewayConnectionType2);

                // Same closing step as the other branches. It throws if mOptionDialog was never
                // set.
                MonthPickerDialog monthPickerDialog3 = this$03.mOptionDialog;
                if (monthPickerDialog3 != null) {
                    monthPickerDialog3.dialog.dismiss();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mOptionDialog");
                    throw null;
                }
        }
    }
}
