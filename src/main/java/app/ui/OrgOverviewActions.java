/*
 * Forwards network-list callbacks from an org overview row to the OrgSummaryFragment held as
 * host.callback. Choosing a network opens NetworkSiteActivity in edit mode with the org id, the
 * root HV id and the network. Choosing an HV logs an analytics event and opens a dashboard. Both
 * methods reach the fragment through host, not through the callback stored here.
 */
package app.ui;

import android.content.Intent;

import com.melberel.melberelCloud.QuariVia.OrgSummaryFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorsara.util.pelvato.model.NetworkHierarchy;

import my.dialog.NetworkSiteActivity;

public class OrgOverviewActions implements NetworkOverviewAdapter.NetworkListener {
    public final OrgOverviewHolder host;
    public final OrgOverviewHolder.ItemListener callback;

    public OrgOverviewActions(OrgOverviewHolder host, OrgOverviewHolder.ItemListener callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onNetworkSelected(NetworkHierarchy network) {
        // host.callback must be an OrgSummaryFragment, or this cast throws ClassCastException.
        OrgSummaryFragment fragment = (OrgSummaryFragment) host.callback;
        Intent intent = new Intent(fragment.requireContext(), NetworkSiteActivity.class);
        intent.putExtra("PARAMS_ORG_ID", fragment.orgComponent.getOrgId());
        intent.putExtra("PARAMS_HV_ID", fragment.orgComponent.getRootHV().getId());
        intent.putExtra("PARAMS_IS_EDIT_MODE", true);
        intent.putExtra("PARAMS_NETWORK_INFO", network);
        // Started from the activity, so the result for request code 107 arrives in the activity's
        // onActivityResult, not the fragment's.
        fragment.requireActivity().startActivityForResult(intent, 107);
    }

    @Override
    public void onHvSelected(String organizationId, String networkId, String hvId) {
        // Same cast as above, with the same ClassCastException if host.callback is another type.
        OrgSummaryFragment fragment = (OrgSummaryFragment) host.callback;
        // With no network id the HV dashboard opens for hvId; otherwise the network dashboard
        // opens and hvId is not used. Both paths log the same event name.
        if(networkId==null) {
            FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("OrgOverviewToMonitor", null);
            fragment.getHostActivity().openDashboardForHv(organizationId, null, hvId, null);
        } else {
            FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("OrgOverviewToMonitor", null);
            fragment.getHostActivity().openNetworkDashboard(organizationId, networkId);
        }
    }
}
