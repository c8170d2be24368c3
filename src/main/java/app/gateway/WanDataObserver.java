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
     * Selects the onChanged branch: 0 binds a NetworkWideGatewayWan, and any other value treats
     * the payload as a message String.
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
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Null or empty messages are ignored, so clearing the message does not open an
                // empty dialog.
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
                // The op mode tag is resolved to its enum before any WAN fields are bound.
                EzmUtils.OpMode opMode = EzmUtils.getEnumItemByTag(EzmUtils.OpMode.class, networkWideGatewayWan.getOpMode());
                Intrinsics.checkNotNullExpressionValue(opMode, "opMode");
                fragment.updateOpMode(opMode);
                Wan wan1 = networkWideGatewayWan.getWan1();
                Intrinsics.checkNotNull(wan1);
                // bindWan takes true for WAN1 and false for WAN2, the same flag the pickers pass
                // to updateDnsType and setConnectionVisibility.
                fragment.bindData(true, wan1);
                Wan wan2 = networkWideGatewayWan.getWan2();
                if (wan2 != null) {
                    fragment.bindData(false, wan2);
                }
                Cellular cellular = networkWideGatewayWan.getCellular();
                // Cellular counts as enabled only when getEnable() is exactly TRUE; a missing
                // cellular block or a null flag both read as false.
                boolean cellularEnabled = false;
                if (cellular != null) {
                    Boolean bool = cellular.getEnable();
                    Boolean bool2 = Boolean.TRUE;
                    cellularEnabled = Intrinsics.areEqual(bool, bool2);
                }

                // binding is read again before every view access. Each throw is reached only if
                // the call before it returns for a null binding.
                WanSettingsBinding wanSettingsBinding = fragment.binding;
                if (wanSettingsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                wanSettingsBinding.swCellular.setChecked(cellularEnabled);
                WanSettingsBinding wanSettingsBinding2 = fragment.binding;
                if (wanSettingsBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // The llPolicy section is shown only while cellular is enabled; otherwise it is
                // removed from the layout, not just hidden.
                wanSettingsBinding2.llPolicy.setVisibility(cellularEnabled ? View.VISIBLE : View.GONE);
                WanSettingsBinding wanSettingsBinding3 = fragment.binding;
                if (wanSettingsBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                EditText editText = wanSettingsBinding3.etSimPin;
                Cellular cellular2 = networkWideGatewayWan.getCellular();
                // A missing cellular block still calls setText, passing null to toEditable.
                editText.setText(fragment.toEditable(cellular2 != null ? cellular2.getPinCode() : null));
                WanSettingsBinding wanSettingsBinding4 = fragment.binding;
                if (wanSettingsBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                TextView textView = wanSettingsBinding4.tvDialDemand;
                Cellular cellular3 = networkWideGatewayWan.getCellular();
                // Shows Enable only for an explicit TRUE; a null block or null flag shows
                // Disabled. The cellular picker writes this flag as true for index 0.
                textView.setText(fragment.getString((cellular3 != null ? Intrinsics.areEqual(cellular3.isOnDemand(), Boolean.TRUE) : false) ? R.string.Enable : R.string.Disabled));
                WanSettingsBinding wanSettingsBinding5 = fragment.binding;
                if (wanSettingsBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                EditText editText2 = wanSettingsBinding5.etIdleTimeout;
                Cellular cellular4 = networkWideGatewayWan.getCellular();
                // A missing block or null timeout leaves the field empty; a timeout of 300
                // shows "300".
                editText2.setText(fragment.toEditable(cellular4 != null && cellular4.getIdleTimeout() != null ? String.valueOf(cellular4.getIdleTimeout()) : null));
                Ddns ddns = networkWideGatewayWan.getDdns();
                // Same rule as cellular: DDNS counts as enabled only for an explicit TRUE.
                boolean enableDdns = false;
                if (ddns != null) {
                    enableDdns = Intrinsics.areEqual(ddns.getEnable(), Boolean.TRUE);
                }

                // The DDNS switch and the section shown with it both follow enableDdns.
                WanSettingsBinding wanSettingsBinding6 = fragment.binding;
                if (wanSettingsBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                wanSettingsBinding6.swDdns.setChecked(enableDdns);
                WanSettingsBinding wanSettingsBinding7 = fragment.binding;
                if (wanSettingsBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                ((LinearLayout) wanSettingsBinding7.ivPrimaryWanInterface).setVisibility(enableDdns ? View.VISIBLE : View.GONE);
                Ddns ddns2 = networkWideGatewayWan.getDdns();
                String str = null;
                // A missing DDNS block passes a null tag to the lookup, and updateDdnsProvider
                // receives whatever that lookup returns.
                fragment.updateDdnsProvider(EzmUtils.getEnumItemByTag(EzmUtils.DdnsProvider.class, ddns2 != null ? ddns2.getProvider() : null));
                WanSettingsBinding wanSettingsBinding8 = fragment.binding;
                if (wanSettingsBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                EditText editText3 = wanSettingsBinding8.etDdnsUsername;
                Ddns ddns3 = networkWideGatewayWan.getDdns();
                editText3.setText(fragment.toEditable(ddns3 != null ? ddns3.getUsername() : null));
                WanSettingsBinding wanSettingsBinding9 = fragment.binding;
                if (wanSettingsBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                EditText editText4 = wanSettingsBinding9.etDdnsPassword;
                Ddns ddns4 = networkWideGatewayWan.getDdns();
                editText4.setText(fragment.toEditable(ddns4 != null ? ddns4.getPassword() : null));
                WanSettingsBinding wanSettingsBinding10 = fragment.binding;
                if (wanSettingsBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                EditText editText5 = wanSettingsBinding10.etHostname;
                Ddns ddns5 = networkWideGatewayWan.getDdns();
                editText5.setText(fragment.toEditable(ddns5 != null ? ddns5.getHostname() : null));
                WanSettingsBinding wanSettingsBinding11 = fragment.binding;
                if (wanSettingsBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                EditText editText6 = wanSettingsBinding11.etResource;
                Ddns ddns6 = networkWideGatewayWan.getDdns();
                editText6.setText(fragment.toEditable(ddns6 != null ? ddns6.getCustom_id() : null));
                WanSettingsBinding wanSettingsBinding12 = fragment.binding;
                if (wanSettingsBinding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                EditText editText7 = wanSettingsBinding12.etZone;
                Ddns ddns7 = networkWideGatewayWan.getDdns();
                editText7.setText(fragment.toEditable(ddns7 != null ? ddns7.getCustom_id() : null));
                WanSettingsBinding wanSettingsBinding13 = fragment.binding;
                if (wanSettingsBinding13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                EditText editText8 = wanSettingsBinding13.etUpdateUrl;
                Ddns ddns8 = networkWideGatewayWan.getDdns();
                editText8.setText(fragment.toEditable(ddns8 != null ? ddns8.getCustom_url() : null));
                WanSettingsBinding wanSettingsBinding14 = fragment.binding;
                if (wanSettingsBinding14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                EditText editText9 = wanSettingsBinding14.etAdditionOption;
                Ddns ddns9 = networkWideGatewayWan.getDdns();
                // str stays null when there is no DDNS block, so this field gets the same null
                // input as the other DDNS fields.
                if (ddns9 != null) {
                    str = ddns9.getCustom_option();
                }

                editText9.setText(fragment.toEditable(str));
                return;
        }
    }
}
