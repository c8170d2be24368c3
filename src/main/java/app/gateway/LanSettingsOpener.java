package app.gateway;

import android.os.Bundle;

import app.ui.GatewayLanSettingAdapter;
import bitmap.transcode.ViewFinder;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.InterfaceLanFragment;
import com.melberel.pelvato.R;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.GatewayLan;


/**
 * Opens the per-LAN settings screen when a LAN is selected in the LAN adapter.
 *
 * The selected LAN is delivered as plain {@code Bundle} extras (lanId / vlan).
 */
public final class LanSettingsOpener implements GatewayLanSettingAdapter.LanClickListener {
    public final InterfaceLanFragment fragment;

    public LanSettingsOpener(InterfaceLanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLanClick(GatewayLan gatewayLan) {
        // The activity's intent extras are the base for the arguments, so any keys already in them
        // reach the settings screen along with lanId and vlan.
        Bundle args = fragment.requireActivity().getIntent().getExtras();
        if (args == null) {
            // Used only when the activity carries no extras.
            args = new Bundle();
        }
        args.putString("lanId", gatewayLan.getId());
        // vlan carries the view model's current vlans value as a string; lanId identifies the
        // selected LAN.
        args.putString("vlan", new Gson().toJson(fragment.getViewModel().getVlans().getValue()).toString());

        ViewFinder.findNavController(fragment).navigate(R.id.gatewayLanSettingFragment, args);
    }
}
