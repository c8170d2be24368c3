/*
 * Observes LiveData, with the payload type chosen by kind. Kind 0 receives a NetworkWideGatewayWan
 * and fills the whole WAN settings form: operation mode, then WAN1, WAN2, cellular, and DDNS
 * fields, in that order. Any other kind receives a String and shows it through
 * showInvalidValueDialog when it is not empty. Each write rereads the fragment's binding, so an
 * update that arrives while the binding is unset throws UninitializedPropertyAccessException.
 */
package app.gateway;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.InterfaceWanFragment;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.Cellular;
import com.lorsara.util.pelvato.model.Ddns;
import com.lorsara.util.pelvato.model.NetworkWideGatewayWan;
import com.lorsara.util.pelvato.model.Wan;

import app.databinding.WanSettingsBinding;
import kotlin.jvm.internal.Intrinsics;
import my.util.EzmUtils;

/** Observes LiveData and applies the latest payload to the UI. */
public final class WanDataObserver implements Observer {
    /**
     * Branch selector: 0 means the whole WAN model, and any other value means an error-message
     * string.
     */
    public final int kind;
    public final InterfaceWanFragment fragment;

    public WanDataObserver(InterfaceWanFragment interfaceWanFragment, final int i) {
        this.kind = i;
        this.fragment = interfaceWanFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            default:
                // For non-zero kinds the payload must be a String; any other type makes this cast
                // throw ClassCastException.
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null or empty message means there is no error, so no dialog is shown.
                if (it == null || it.length() == 0) {
                    return;
                }

                Intrinsics.checkNotNullExpressionValue(it, "it");
                fragment.showInvalidValueDialog(it);
                return;
            case 0:
                NetworkWideGatewayWan networkWideGatewayWan = (NetworkWideGatewayWan) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(networkWideGatewayWan, "it");
                // Resolves the stored op-mode tag to its enum. If getEnumItemByTag returns null,
                // the check below throws NullPointerException before any view is touched.
                EzmUtils.OpMode opMode = EzmUtils.getEnumItemByTag(EzmUtils.OpMode.class, networkWideGatewayWan.getOpMode());
                Intrinsics.checkNotNullExpressionValue(opMode, "opMode");
                fragment.updateOpMode(opMode);
                Wan wan1 = networkWideGatewayWan.getWan1();
                // WAN1 is required and throws if it is missing, while WAN2 below is optional.
                Intrinsics.checkNotNull(wan1);
                // true fills the WAN1 block and false fills the WAN2 block, the same flag
                // convention the pickers use.
                fragment.bindData(true, wan1);
                Wan wan2 = networkWideGatewayWan.getWan2();
                if (wan2 != null) {
                    fragment.bindData(false, wan2);
                }
                Cellular cellular = networkWideGatewayWan.getCellular();
                boolean cellularEnabled = false;
                // The switch is on only when getEnable is exactly Boolean.TRUE; null counts as
                // off.
                if (cellular != null) {
                    Boolean bool = cellular.getEnable();
                    Boolean bool2 = Boolean.TRUE;
                    cellularEnabled = Intrinsics.areEqual(bool, bool2);
                }

                WanSettingsBinding wanSettingsBinding = fragment.binding;
                if (wanSettingsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                wanSettingsBinding.swCellular.setChecked(cellularEnabled);
                WanSettingsBinding policyBinding = fragment.binding;
                if (policyBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // The policy section appears only when cellular is enabled, and follows the switch
                // state set just above.
                policyBinding.llPolicy.setVisibility(cellularEnabled ? View.VISIBLE : View.GONE);
                WanSettingsBinding simPinBinding = fragment.binding;
                if (simPinBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                EditText editText = simPinBinding.etSimPin;
                Cellular cellular2 = networkWideGatewayWan.getCellular();
                // toEditable receives null when there is no cellular block.
                editText.setText(fragment.toEditable(cellular2 != null ? cellular2.getPinCode() : null));
                WanSettingsBinding dialDemandBinding = fragment.binding;
                if (dialDemandBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                TextView textView = dialDemandBinding.tvDialDemand;
                Cellular cellular3 = networkWideGatewayWan.getCellular();
                // Shows Enable only for an on-demand value of TRUE. A null or false value, or a
                // missing block, shows Disabled. CellularDdnsTypePicker stores true for position
                // 0.
                textView.setText(fragment.getString((cellular3 != null ? Intrinsics.areEqual(cellular3.isOnDemand(), Boolean.TRUE) : false) ? R.string.Enable : R.string.Disabled));
                WanSettingsBinding idleTimeoutBinding = fragment.binding;
                if (idleTimeoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                EditText idleTimeoutField = idleTimeoutBinding.etIdleTimeout;
                Cellular cellular4 = networkWideGatewayWan.getCellular();
                // A missing block or null timeout leaves the field empty; a timeout of 300
                // shows "300".
                idleTimeoutField.setText(fragment.toEditable(cellular4 != null && cellular4.getIdleTimeout() != null ? String.valueOf(cellular4.getIdleTimeout()) : null));
                Ddns ddns = networkWideGatewayWan.getDdns();
                boolean enableDdns = false;
                if (ddns != null) {
                    // Same TRUE-only rule as for cellular: a null enable flag leaves DDNS off.
                    enableDdns = Intrinsics.areEqual(ddns.getEnable(), Boolean.TRUE);
                }

                WanSettingsBinding ddnsSwitchBinding = fragment.binding;
                if (ddnsSwitchBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                ddnsSwitchBinding.swDdns.setChecked(enableDdns);
                WanSettingsBinding ddnsSectionBinding = fragment.binding;
                if (ddnsSectionBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                ((LinearLayout) ddnsSectionBinding.ivPrimaryWanInterface).setVisibility(enableDdns ? View.VISIBLE : View.GONE);
                Ddns ddns2 = networkWideGatewayWan.getDdns();
                String str = null;
                // A missing DDNS block passes a null tag to getEnumItemByTag, and whatever it
                // returns goes to updateDdnsProvider unchecked.
                fragment.updateDdnsProvider(EzmUtils.getEnumItemByTag(EzmUtils.DdnsProvider.class, ddns2 != null ? ddns2.getProvider() : null));
                WanSettingsBinding ddnsUsernameBinding = fragment.binding;
                if (ddnsUsernameBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                EditText ddnsUsernameField = ddnsUsernameBinding.etDdnsUsername;
                Ddns ddns3 = networkWideGatewayWan.getDdns();
                ddnsUsernameField.setText(fragment.toEditable(ddns3 != null ? ddns3.getUsername() : null));
                WanSettingsBinding ddnsPasswordBinding = fragment.binding;
                if (ddnsPasswordBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                EditText ddnsPasswordField = ddnsPasswordBinding.etDdnsPassword;
                Ddns ddns4 = networkWideGatewayWan.getDdns();
                ddnsPasswordField.setText(fragment.toEditable(ddns4 != null ? ddns4.getPassword() : null));
                WanSettingsBinding hostnameBinding = fragment.binding;
                if (hostnameBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                EditText hostnameField = hostnameBinding.etHostname;
                Ddns ddns5 = networkWideGatewayWan.getDdns();
                hostnameField.setText(fragment.toEditable(ddns5 != null ? ddns5.getHostname() : null));
                WanSettingsBinding resourceBinding = fragment.binding;
                if (resourceBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                EditText resourceField = resourceBinding.etResource;
                Ddns ddns6 = networkWideGatewayWan.getDdns();
                // etResource and etZone below both show custom_id. Because DdnsCustomIdWatcher
                // writes only while etZone is focused, these setText calls do not write back into
                // the model.
                resourceField.setText(fragment.toEditable(ddns6 != null ? ddns6.getCustom_id() : null));
                WanSettingsBinding zoneBinding = fragment.binding;
                if (zoneBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                EditText zoneField = zoneBinding.etZone;
                Ddns ddns7 = networkWideGatewayWan.getDdns();
                // Second view of the same custom_id value.
                zoneField.setText(fragment.toEditable(ddns7 != null ? ddns7.getCustom_id() : null));
                WanSettingsBinding updateUrlBinding = fragment.binding;
                if (updateUrlBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                EditText updateUrlField = updateUrlBinding.etUpdateUrl;
                Ddns ddns8 = networkWideGatewayWan.getDdns();
                updateUrlField.setText(fragment.toEditable(ddns8 != null ? ddns8.getCustom_url() : null));
                WanSettingsBinding additionOptionBinding = fragment.binding;
                if (additionOptionBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                EditText additionOptionField = additionOptionBinding.etAdditionOption;
                Ddns ddns9 = networkWideGatewayWan.getDdns();
                // str stays null when there is no DDNS block, so the field is left empty.
                if (ddns9 != null) {
                    str = ddns9.getCustom_option();
                }

                additionOptionField.setText(fragment.toEditable(str));
                return;
        }
    }
}
