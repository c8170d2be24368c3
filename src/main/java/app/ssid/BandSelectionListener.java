/*
 * Applies a multi-choice band selection from an option sheet to the owner fragment's pending SSID
 * details. If no band list exists yet it builds one: 2_4G at 0, 5G at 1, and 6G at 2 only when
 * support6g is true. It then turns every band off and turns on those whose index was picked, and
 * hands the list to updateBands. Band steering is switched off when its switch was on and the
 * selection lacks index 0 or index 1. Unsaved edits are then flagged.
 */
package app.ssid;

import app.dialog.OptionSheet;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.WirelessSsidFragment;
import com.lorsara.util.pelvato.model.SsidDetails;
import com.lorsara.util.pelvato.model.SsidTypeList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BandSelectionListener implements OptionSheet.MultiChoiceListener {
    public final WirelessSsidFragment owner;

    public BandSelectionListener(final WirelessSsidFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onMultiSelected(final List list) {
        final WirelessSsidFragment owner = this.owner;
        // The default entries are added in index order, so a selected index is also the entry's
        // list position.
        if (owner.pendingDetails.ssid_types == null) {
            owner.pendingDetails.ssid_types = new ArrayList<SsidTypeList.SsidType>();
            owner.pendingDetails.ssid_types.add(new SsidTypeList.SsidType(0, "2_4G", false));
            owner.pendingDetails.ssid_types.add(new SsidTypeList.SsidType(1, "5G", false));
            final Boolean support6g = owner.support6g;
            if (support6g != null && support6g) {
                owner.pendingDetails.ssid_types.add(new SsidTypeList.SsidType(2, "6G", false));
            }
        }
        // Every flag is cleared first because the selection is the full new set; a band left
        // unselected must end up disabled.
        final Iterator<SsidTypeList.SsidType> iterator = owner.pendingDetails.ssid_types.iterator();
        while (iterator.hasNext()) {
            iterator.next().is_enable = false;
        }
        final Iterator iterator2 = list.iterator();
        while (iterator2.hasNext()) {
            // Each element is unboxed as an Integer, so an element of another type throws
            // ClassCastException.
            final int intValue = (int)iterator2.next();
            // An index past the end is skipped, e.g. index 2 when the list has no 6G entry.
            if (intValue < owner.pendingDetails.ssid_types.size()) {
                owner.pendingDetails.ssid_types.get(intValue).is_enable = true;
            }
        }
        owner.updateBands(owner.pendingDetails.ssid_types);
        // Band steering needs both the 2.4 GHz and the 5 GHz band
        boolean b;
        if (list.contains(0) && list.contains(1)) {
            b = true;
        }
        else {
            b = false;
        }
        // When the switch is already off, band steering is left alone whatever the selection.
        if (owner.bandSwitch.isChecked() && !b) {
            owner.bandSwitch.setChecked(false);
            final SsidDetails pendingDetails = owner.pendingDetails;
            // With no band steering object yet, a disabled one with prefer_5g is created, so
            // updateBandSteering is never handed null.
            if (pendingDetails.band_steering == null) {
                pendingDetails.band_steering = new SsidDetails.BandSteering(false, "prefer_5g");
            }
            else {
                pendingDetails.band_steering.is_enable = false;
            }
            owner.updateBandSteering(owner.pendingDetails.band_steering);
        }
        // This is set even when the new selection equals the old one.
        owner.listener.setUnsavedEdits(true);
    }
}
