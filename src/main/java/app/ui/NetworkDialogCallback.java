/*
 * Forwards selections from a network overview list to the fragment that listens on the owning
 * hierarchy view. Picking a hypervisor becomes a monitor navigation, and picking a network opens
 * the network site screen in edit mode for that network.
 */
package app.ui;

import android.content.Intent;

import com.melberel.melberelCloud.QuariVia.OrgMonitorFragment;
import com.lorsara.util.pelvato.model.NetworkHierarchy;

import java.util.Objects;

import my.dialog.NetworkSiteActivity;

public class NetworkDialogCallback implements NetworkOverviewAdapter.NetworkListener {
    public final OrgHierarchyView owner;

    public NetworkDialogCallback(OrgHierarchyView owner) {
        this.owner = owner;
    }

    @Override
    public void onHvSelected(String orgId, String hvId, String networkId) {
        // A null org id drops the selection, and so does a missing listener.
        if (orgId != null) {
            OrgHierarchyView.QuariViaListener orgListener = this.owner.listener;
            if (orgListener != null) {
                ((OrgMonitorFragment) orgListener).navigateToMonitor(orgId, hvId, networkId);
            }
        }
    }

    @Override
    public void onNetworkSelected(NetworkHierarchy network) {
        OrgHierarchyView.QuariViaListener tabListener = this.owner.listener;
        OrgMonitorFragment oMFrag = (OrgMonitorFragment) tabListener;
        // Unlike onHvSelected, a missing listener is not skipped here: requireNonNull throws
        // NullPointerException.
        Objects.requireNonNull(oMFrag);
        
        Intent intent = new Intent(oMFrag.requireContext(), NetworkSiteActivity.class);
        intent.putExtra("PARAMS_ORG_ID", oMFrag.orgComponent.getRootHV().getOrgId());
        intent.putExtra("PARAMS_HV_ID", oMFrag.orgComponent.getRootHV().getId());
        intent.putExtra("PARAMS_IS_EDIT_MODE", true);
        intent.putExtra("PARAMS_NETWORK_INFO", network);
        
        // The activity is started from the host activity, so the result with request code 107
        // arrives in the activity's onActivityResult and not in the fragment's.
        oMFrag.requireActivity().startActivityForResult(intent, 107);
    }
}
