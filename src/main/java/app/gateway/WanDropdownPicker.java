/*
 * Handles picked options for three WAN pickers, chosen by kind. Kind 1 sets the WAN2 primary WAN
 * interface, kind 0 sets the DDNS provider, and any other kind sets the WAN2 policy. Each branch
 * shows options[i], writes the tag of the chosen enum into the model if the target block exists,
 * and dismisses mOptionDialog. Only the provider branch also calls back into the fragment, through
 * updateDdnsProvider; the other two change just the label and the model.
 */
package app.gateway;

import android.content.Context;
import android.widget.TextView;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.InterfaceWanFragment;
import com.lorsara.util.pelvato.model.Ddns;
import com.lorsara.util.pelvato.model.NetworkWideGatewayWan;
import com.lorsara.util.pelvato.model.Wan;

import app.databinding.WanSettingsBinding;
import kotlin.jvm.internal.Intrinsics;
import my.util.EzmUtils;

/** Applies the picker selection through the open dialogue. */
public final class WanDropdownPicker implements MonthPickerDialog.OnMonthSelectedListener {
    /**
     * Branch selector: 1 means primary WAN interface, 0 means DDNS provider, and anything else
     * means policy.
     */
    public final int kind;
    public final InterfaceWanFragment fragment;
    /**
     * Display labels indexed by the picked position. The interface and policy branches map the
     * position by enum ordinal, so their labels must follow the enum order.
     */
    public final String[] options;

    public WanDropdownPicker(InterfaceWanFragment interfaceWanFragment, String[] strArr, final int i) {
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

                TextView textView = (TextView) wanSettingsBinding.layoutWan2Detail.tvPrimaryWanInterface;
                textView.setText(strArr[i]);
                // Ordinal mapping: i=0 gives the first WanType constant, whose tag is stored as
                // the primary WAN id.
                EzmUtils.WanType wanType = EzmUtils.WanType.values()[i];
                NetworkWideGatewayWan networkWideGatewayWan = this$0.getViewModel().getGatewayWan();
                Wan wan2 = networkWideGatewayWan.getWan2();
                if (wan2 != null) {
                    wan2.setPrimaryWanId(wanType.getTag());
                }

                MonthPickerDialog monthPickerDialog = this$0.mOptionDialog;
                if (monthPickerDialog != null) {
                    monthPickerDialog.dialog.dismiss();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mOptionDialog");
                    throw null;
                }
            // Written before case 0, but reached only for kinds other than 0 and 1.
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

                wanSettingsBinding2.layoutWan2Detail.tvPolicy.setText(strArr2[i]);
                // The policy also comes from the ordinal, so the labels must follow the order of
                // GatewayPolicy.values().
                EzmUtils.GatewayPolicy gatewayPolicy = EzmUtils.GatewayPolicy.values()[i];
                NetworkWideGatewayWan networkWideGatewayWan2 = this$02.getViewModel().getGatewayWan();
                Wan wan3 = networkWideGatewayWan2.getWan2();
                if (wan3 != null) {
                    wan3.setPolicy(gatewayPolicy.getTag());
                }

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

                wanSettingsBinding3.tvDdnsProvider.setText(strArr3[i]);
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so this branch needs an attached fragment.
                Context requireContext = this$03.requireContext();
                // Unlike the other branches, the provider is looked up from the label text
                // strArr3[i] rather than by ordinal. Here the labels are matched against display
                // strings resolved through the context.
                EzmUtils.DdnsProvider ddnsProvider = EzmUtils.getEnumItemByDisplayTag(requireContext, EzmUtils.DdnsProvider.class, strArr3[i]);
                Ddns ddns = this$03.getViewModel().getGatewayWan().getDdns();
                if (ddns != null) {
                    ddns.setProvider(ddnsProvider.getTag());
                }

                // Runs whether or not the model has a DDNS block, so the provider-dependent views
                // follow the pick.
                this$03.updateDdnsProvider(ddnsProvider);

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
