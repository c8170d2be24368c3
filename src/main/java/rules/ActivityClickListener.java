package rules;

import android.view.View;

import com.lorsara.util.pelvato.model.AccessControl;
import com.lorsara.util.pelvato.model.DeleteAccessControl;
import com.melberel.melberelCloud.QuariVia.Dashboard.block.AccessControlManager;
import com.melberel.melberelCloud.QuariVia.Dashboard.block.ClientAccessControlActivity;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.diag.EditTextUtils;

/**
 * Clicks of the client access control screen. Action 0 hides the keyboard (a tap outside the
 * notes), action 1 saves: a network-wide mode is sent as one network rule; otherwise the old
 * entries of the client are deleted first and the per-SSID block and VIP lists are sent.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final ClientAccessControlActivity activity;
    public final int action;

    public ActivityClickListener(ClientAccessControlActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        activity.hideKeyboard();
        if (action != 1)
            return;
        AccessControlManager manager = activity.accessPresenter;
        if (activity.isAddMode)
            manager.ssidFilter = EditTextUtils.getTrimmedText(activity.macEdit);
        String mac = manager.ssidFilter;
        String blockNote = EditTextUtils.getTrimmedText(activity.blockNoteEdit);
        String vipNote = EditTextUtils.getTrimmedText(activity.vipNoteEdit);
        activity.setLoading(true);
        if (activity.networkSwitch.isChecked()) {
            boolean block = activity.accessMode == ClientAccessControlActivity.AccessMode.BLOCK;
            manager.updateAccessControl(true, new AccessControl(block ? blockNote : vipNote, "network", block ? "block" : "vip"));
            return;
        }
        long delay = 0L;
        if (!activity.isAddMode) {
            String scope = activity.blockAccessInfo.isNetworkScope(mac) || activity.vipAccessInfo.isNetworkScope(mac) ? "network" : "ssid";
            List<DeleteAccessControl.DeleteClientAccessInfo> clients = Collections.singletonList(new DeleteAccessControl.DeleteClientAccessInfo(scope, mac));
            manager.deleteAccessControl(new DeleteAccessControl("block", clients));
            manager.deleteAccessControl(new DeleteAccessControl("vip", clients));
            delay = 2000L;
        }
        Map<String, ClientAccessControlActivity.AccessMode> modes = activity.accessAdapter.getAccessMap();
        manager.blockControl = manager.buildAccessControl(blockNote, "block", modes);
        manager.vipControl = manager.buildAccessControl(vipNote, "vip", modes);
        activity.uiHandler.postDelayed(() -> {
            if (!manager.blockControl.getSsidList().isEmpty()) {
                // The VIP list follows the block list once that succeeds.
                manager.syncNeeded = manager.vipControl.getSsidList().isEmpty();
                manager.updateAccessControl(false, manager.blockControl);
            } else if (!manager.vipControl.getSsidList().isEmpty()) {
                manager.updateAccessControl(true, manager.vipControl);
            } else {
                activity.onUpdateFinished(true);
            }
        }, delay);
    }
}
