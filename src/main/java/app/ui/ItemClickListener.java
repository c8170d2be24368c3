/*
 * One click listener class serves three kinds of rows, chosen by mode, and casts its untyped
 * holder and item to match. Mode 0 handles an org row of the network overview: if that adapter has
 * a callback, it records the tapped position as selected and reports the org's id, and with no
 * callback it does nothing. Mode 1 hands the position and info to the adapter's item listener. Any
 * other mode toggles a port's checked flag in the dialog's view model and tints the port icon blue
 * when checked, or clears the tint when unchecked.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.SsidDetails;

import app.dialog.LanAddDialog;
import app.databinding.PortItemBinding;
import compat.ThemeResources;
import my.data.NetworkOverview;

public final class ItemClickListener implements View.OnClickListener {

    // Selects which kind of holder and item this listener handles
    public final int mode;
    /**
     * holder and item must be of the types the mode expects, or onClick throws ClassCastException.
     */
    public final Object holder;
    public final int position;
    public final Object item;

    public ItemClickListener(Object holder, int position, Object item, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int itemPosition;
        switch (mode) {
            case 0:
                NetworkOverviewAdapter.OrgViewHolder orgViewHolder = (NetworkOverviewAdapter.OrgViewHolder) holder;
                itemPosition = position;
                NetworkOverview networkOverview = (NetworkOverview) item;
                NetworkOverviewAdapter networkOverviewAdapter = orgViewHolder.getAdapter();
                NetworkOverviewAdapter.OrgCallback orgCallback = networkOverviewAdapter.callback;
                if (orgCallback != null) {
                    networkOverviewAdapter.selectedPosition = itemPosition;
                    orgCallback.onOrgSelected(networkOverview.getHVId());
                }
                return;
            case 1:
                PelmeNixAdapter pelmeNixAdapter = (PelmeNixAdapter) holder;
                itemPosition = position;
                SsidDetails.PelmeNixInfo pelmeNixInfo = (SsidDetails.PelmeNixInfo) item;
                pelmeNixAdapter.listener.onItemClick(itemPosition, pelmeNixInfo);
                return;
            default:
                LanAddDialog lanAddDialog = (LanAddDialog) holder;
                itemPosition = position;
                PortItemBinding _binding = (PortItemBinding) item;
                // The XOR-assign flips the stored flag and yields its new value; e.g. false
                // becomes true and the icon is tinted.
                if (lanAddDialog.getViewModel().checked[itemPosition] ^= true) {
                    ((ImageView) _binding.ivPort).setImageTintList(ColorStateList.valueOf(ThemeResources.ColorResolver.getColor(lanAddDialog.requireContext(), R.color.bluePrimary)));
                } else {
                    ((ImageView) _binding.ivPort).setImageTintList(null);
                }
        }
    }
}
