/*
 * Applies port clicks to the cable test's selection: a checked port's index is added to the view
 * model's list, an unchecked one is removed, and the list is then posted again through
 * selectedPorts.
 */
package app.solvoto;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchCableTestFragment;

import app.ui.CablePortAdapter;

import my.util.PortDataHandler;

public final class CablePortToggleListener implements CablePortAdapter.PortClickListener {
    public final SwitchCableTestFragment fragment;

    public CablePortToggleListener(SwitchCableTestFragment switchCableTestFragment) {
        this.fragment = switchCableTestFragment;
    }

    @Override
    public void onPortClicked(boolean z, PortDataHandler.Port port) {
        CableTestViewModel cableTestViewModel = fragment.getViewModel();
        int index = port.getIndex();
        if (z) {
            cableTestViewModel.getSelectedPorts().add(Integer.valueOf(index));
        } else if (!z) {
            // Boxing the index makes this remove(Object), which deletes that value; a plain int
            // would call remove(int) and delete by position instead.
            cableTestViewModel.getSelectedPorts().remove(Integer.valueOf(index));
        }
        cableTestViewModel.selectedPorts.postValue(cableTestViewModel.getSelectedPorts());
    }
}
