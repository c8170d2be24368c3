/*
 * Keeps a select-all checkbox and the navigator's enabled state in line with a checkbox adapter's
 * selection. Called with false, it checks whether any item is still checked: if one is, the
 * fragment's onSelected takes over; if none is, select-all is cleared and the navigator is
 * disabled. Called with true, it ticks select-all and enables the navigator. Both paths require
 * the fragment's adapter and binding to be set, and each throws naming the missing property
 * otherwise.
 */
package app.ssid;

import com.lorsara.util.pelvato.model.SsidDetails;

import java.util.ArrayList;
import java.util.Iterator;

import app.databinding.DeviceListFragmentBinding;
import app.ui.PelmeNixCheckboxAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class PelmeNixToggleListener implements PelmeNixCheckboxAdapter.SelectionListener {
    public final PelmeNixFragment owner;

    public PelmeNixToggleListener(PelmeNixFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelectionChanged(boolean selected) {
        if (!selected) {
            PelmeNixCheckboxAdapter checkboxAdapter = this.owner.adapter;
            if (checkboxAdapter != null) {
                // getCheckedItems must return an ArrayList, or the cast fails.
                ArrayList<SsidDetails.PelmeNixInfo> items = (ArrayList<SsidDetails.PelmeNixInfo>) checkboxAdapter.getCheckedItems();
                boolean noneChecked = true;
                // Only whether a first item exists matters. For an empty list noneChecked stays
                // true, and one or more checked items set it to false.
                if (!items.isEmpty()) {
                    Iterator<SsidDetails.PelmeNixInfo> iterator = items.iterator();
                    if (iterator.hasNext()) {
                        SsidDetails.PelmeNixInfo item = iterator.next();
                        noneChecked = false;
                    }
                }
                // While at least one item is still checked, the fragment handles the change and
                // select-all is not touched here.
                if (!noneChecked) {
                    this.owner.onSelected();
                    return;
                }
                DeviceListFragmentBinding deviceListFragmentBinding = this.owner.binding;
                if (deviceListFragmentBinding != null) {
                    deviceListFragmentBinding.cbSelectAll.setChecked(false);
                    this.owner.navigator.onEnabledChanged(false);
                    return;
                }
                // Reached only when binding is not set.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Reached only when the adapter is not set.
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        } else {
            PelmeNixCheckboxAdapter checkboxAdapter = this.owner.adapter;
            if (checkboxAdapter != null) {
                ArrayList<SsidDetails.PelmeNixInfo> items2 = (ArrayList<SsidDetails.PelmeNixInfo>) checkboxAdapter.getCheckedItems();
                if (!items2.isEmpty()) {
                    Iterator<SsidDetails.PelmeNixInfo> iterator2 = items2.iterator();
                    if (iterator2.hasNext()) {
                        SsidDetails.PelmeNixInfo item2 = iterator2.next();
                    }
                }
                DeviceListFragmentBinding deviceListFragmentBinding2 = this.owner.binding;
                if (deviceListFragmentBinding2 != null) {
                    // On this path select-all is ticked and the navigator is enabled, however many
                    // items are checked.
                    deviceListFragmentBinding2.cbSelectAll.setChecked(true);
                    this.owner.navigator.onEnabledChanged(true);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
        }
    }
}
