/*
 * Asks for confirmation before removing a client from tracking when a list item's action fires.
 * Only a user who is both admin and professional sees the dialog. Delete passes the position to
 * DashboardPositionClickListener with id 1. Cancel uses SsidIntervalClickListener with id 1, which
 * dismisses fragment.dialog.
 */
package app.ap.general;

import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkAlertSettingFragment;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkAlertSettingGet;

import app.dashboard.handlers.DashboardPositionClickListener;
import app.dialog.RegularDialog;
import app.ui.ClientTrackerAdapter;

public final class ClientNameWatcher implements ClientTrackerAdapter.ClientListener {
    public final NetworkAlertSettingFragment fragment;

    public ClientNameWatcher(NetworkAlertSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemAction(int position, NetworkAlertSettingGet.TrackedClient trackedClient) {
        if (!fragment.isAdmin || !fragment.isProfessional) return;
        // Stored on the fragment so that the cancel listener can later reach and dismiss it.
        fragment.dialog = new RegularDialog(fragment.requireContext()
                , fragment.getString(R.string.Delete)
                , fragment.getString(R.string.RemoveClientTrack)
                , fragment.getString(R.string.Delete)
                , new DashboardPositionClickListener(fragment, position, 1)
                , fragment.getString(R.string.Cancel)
                , new SsidIntervalClickListener(fragment, 1));
        fragment.dialog.setPositiveTextColor(R.color.redPrimary);
        fragment.dialog.dialog.show();
    }
}
