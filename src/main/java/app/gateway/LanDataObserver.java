/*
 * Observer whose kind picks what it expects: kind 0 takes a NetworkWideGatewayLan and fills the
 * LAN settings views from it, any other kind takes a message string and shows it in the
 * invalid-value dialog when it is not empty. For LAN data it sets which default-only controls are
 * shown, the VLAN label, the CIDR, name and IP fields, both switches and the port tiles, and it
 * also records the ports in the view model's portChecked array. Every view access goes through the
 * fragment's binding, which must be set or the call throws.
 */
package app.gateway;

import android.view.View;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Observer;

import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.GatewayLanSettingFragment;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkWideGatewayLan;

import app.databinding.PortItemBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the fragment whose binding and view model every callback reads.
 */
public final class LanDataObserver implements Observer {

    /**
     * 0 selects the LAN-data branch and any other value selects the message branch, fixed per
     * observer at construction.
     */
    public final int kind;
    public final GatewayLanSettingFragment fragment;

    public LanDataObserver(GatewayLanSettingFragment _fragment, int flag) {
        this.kind = flag;
        this.fragment = _fragment;
    }

    /**
     * The raw Observer type means obj is cast per branch; a value of the wrong type for the kind
     * throws ClassCastException.
     */
    @Override
    public final void onChanged(Object obj) {

        switch (this.kind) {
            case 0:
                NetworkWideGatewayLan data = (NetworkWideGatewayLan) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null LAN value throws here before any view is changed.
                Intrinsics.checkNotNullExpressionValue(data, "it");

                String labelName;

                // The delete button, the enable label and
                // swEnable use the same isDefault() test (swEnable with the branches reversed), so
                // they are shown or hidden together.
                if (fragment.binding != null) {
                    // A null isDefault() counts as not default, so the delete button stays
                    // visible; only an explicit true hides it.
                    fragment.binding.layout.btnDelete.setVisibility(Intrinsics.areEqual(data.isDefault(), true) ? View.GONE : View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }


                if (fragment.binding != null) {
                    // Same rule as the delete button: null or false shows the enable label.
                    fragment.binding.layout.enable.setVisibility(Intrinsics.areEqual(data.isDefault(), true) ? View.GONE : View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }


                if (fragment.binding != null) {
                    fragment.binding.layout.swEnable.setVisibility(!Intrinsics.areEqual(data.isDefault(), true) ? View.VISIBLE : View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // The VLAN label shows the VLAN name only when VLAN is enabled with an id
                if (data.getAddressing() != null && data.getAddressing().getVlanConfig() != null
                        && Intrinsics.areEqual(data.getAddressing().getVlanConfig().getEnable(), true)) {
                    String vlanId = data.getAddressing().getVlanConfig().getId();

                    // An enabled VLAN with a null or empty id still falls back to the Disabled
                    // label.
                    if (vlanId != null && vlanId.length() != 0) {
                        labelName = fragment.getViewModel().getVlanName(vlanId, fragment.getPortMap());
                    } else {
                        labelName = fragment.getString(R.string.Disabled);
                    }
                } else {
                    labelName = fragment.getString(R.string.Disabled);
                }

                // Throws if getVlanName or getString returned null.
                Intrinsics.checkNotNullExpressionValue(labelName, "if (data.addressing?.vla\u2026lanConfig?.id!!, vlanMap)");
                if (fragment.binding != null) {
                    fragment.binding.layout.tvVlan.setText(fragment.toEditable(labelName));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }


                if (fragment.binding != null) {
                    // A missing addressing block passes null to toEditable for the CIDR, name and
                    // IP fields alike.
                    fragment.binding.layout.etCidr.setText(fragment.toEditable(data.getAddressing() != null ? data.getAddressing().getMaskLength() : null));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }


                if (fragment.binding != null) {
                    fragment.binding.layout.etName.setText(fragment.toEditable(data.getAddressing() != null ? data.getAddressing().getName() : null));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }


                if (fragment.binding != null) {
                    fragment.binding.layout.etIp.setText(fragment.toEditable(data.getAddressing() != null ? data.getAddressing().getIpAddressing() : null));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }


                if (fragment.binding != null) {
                    SwitchCompat switchCompat = fragment.binding.layout.swEnable;
                    // Null addressing or a null enable flag leaves the switch off.
                    switchCompat.setChecked(data.getAddressing() != null ? Intrinsics.areEqual(data.getAddressing().getEnable(), true) : false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                if (fragment.binding != null) {
                    SwitchCompat switchCompat2 = fragment.binding.layout.swVpn;
                    // swVpn uses the same VLAN-enabled test as the label, but ignores whether an
                    // id is present.
                    switchCompat2.setChecked(data.getAddressing() != null && data.getAddressing().getVlanConfig() != null
                            && Intrinsics.areEqual(data.getAddressing().getVlanConfig().getEnable(), true));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                if (data.getAddressing() != null) {
                    // Entries are only set to true here; an entry for a port absent from this list
                    // keeps whatever value portChecked already held, and LanPortClickListener
                    // later rebuilds the ports list from that array.
                    Iterable<String> ports = data.getAddressing().getPorts();
                    if (ports != null) {
                        // Duplicates in the list are harmless, since each one sets the same entry
                        // to true again.
                        for (String s : ports) {
                            // Port strings map to 0-based indices, e.g. "2" sets portChecked[1]
                            // and tints viewPort2; any string other than "1", "2" or "3" is
                            // ignored.
                            switch (s) {
                                case "1":
                                    fragment.getViewModel().portChecked[0] = true;
                                    if (fragment.binding != null) {
                                        PortItemBinding port_item_binding1 = fragment.binding.layout.viewPort1;
                                        Intrinsics.checkNotNullExpressionValue(port_item_binding1, "binding.layout.viewPort1");
                                        fragment.setPortIconTint(port_item_binding1, true);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;

                                    }
                                    break;

                                case "2":
                                    fragment.getViewModel().portChecked[1] = true;
                                    if (fragment.binding != null) {
                                        PortItemBinding port_item_binding2 = fragment.binding.layout.viewPort2;
                                        Intrinsics.checkNotNullExpressionValue(port_item_binding2, "binding.layout.viewPort2");
                                        fragment.setPortIconTint(port_item_binding2, true);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;

                                    }

                                    break;
                                case "3":
                                    fragment.getViewModel().portChecked[2] = true;
                                    if (fragment.binding != null) {
                                        PortItemBinding port_item_binding3 = fragment.binding.layout.viewPort3;
                                        Intrinsics.checkNotNullExpressionValue(port_item_binding3, "binding.layout.viewPort3");
                                        fragment.setPortIconTint(port_item_binding3, true);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;

                                    }

                                    break;
                            }
                        }
                    }
                }
                // Without this return the LAN branch would fall through into the message branch.
                return;

            // Message branch: obj is read as a String, so any kind other than 0 must deliver
            // strings.
            default:

                String it = (String) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                int messageEmpty = 0;

                // Null and empty both set the flag, so neither opens a dialog; e.g. "" leaves
                // messageEmpty at 1 and the method just returns.
                if (it == null || it.length() == 0) {
                    messageEmpty = 1;

                }

                if (messageEmpty == 0) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    fragment.showInvalidValueDialog(it);
                }
                return;
        }
    }
}
