package rules;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.block.AccessOptionDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.block.ClientAccessControlActivity;

import app.access.BlockListener;

/**
 * Rows of the client access control screen: action 0 goes back, action 1 picks the mode for the
 * whole network.
 */
public final class NavClickListener implements View.OnClickListener {
    public final ClientAccessControlActivity activity;
    public final int action;

    public NavClickListener(ClientAccessControlActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            activity.onBackPressed();
        } else if (!activity.accessAdapter.locked) {
            new AccessOptionDialog(activity, new BlockListener(activity, true, null), false);
        }
    }
}
