/*
 * Click handler for one LAN port tile: it flips that port's selected state in the view model,
 * retints the tile, and rewrites the LAN addressing port list from the whole portChecked array.
 */
package app.gateway;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.GatewayLanSettingFragment;

import java.util.ArrayList;

import app.databinding.PortItemBinding;

public final class LanPortClickListener implements View.OnClickListener {

    public final GatewayLanSettingFragment fragment;
    /**
     * 0-based index into portChecked; the stored port numbers are index plus one.
     */
    public final int index;
    public final PortItemBinding binding;

    public LanPortClickListener(GatewayLanSettingFragment fragment, int index, PortItemBinding binding){
        this.fragment = fragment;
        this.index = index;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        GatewayLanSettingFragment fragment = this.fragment;
        int index = this.index;

        // Toggle the port and collect the 1-based numbers of all selected ports
        fragment.setPortIconTint(binding,fragment.getViewModel().portChecked[index] ^= true);

        final ArrayList<String> selectedPorts = new ArrayList<>();
        int idx = 0;
        // E.g. portChecked {true, false, true} yields ["1", "3"]; an all-false array stores an
        // empty list.
        for (boolean permission : fragment.getViewModel().portChecked) {
            idx++;
            if (!permission) continue;
            selectedPorts.add(String.valueOf(idx));
        }

        fragment.getViewModel().getLanAddressing().setPorts(selectedPorts);
    }
}
