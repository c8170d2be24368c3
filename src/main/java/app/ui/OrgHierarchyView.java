/*
 * Drives an organisation overview screen that has a swipe-to-refresh list backed by a
 * NetworkOverviewAdapter and a separate panel of rows inflated one per HV or network.
 * updateHierarchy rebuilds the adapter from an OrgComponent's root, bindOrg sets the header and
 * gateway support, and onSortSelected passes the chosen sort to the adapter. addHvRow and
 * addNetworkRow both go through addOrUpdateRow, which finds a row by its tag of ids and either
 * updates it in place or inflates a new one at the top. The constructor does not set adapter, so
 * it must be assigned before any method that uses it.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import my.BaseBinder;
import app.databinding.HistoryBaseBinding;
import app.dialog.OverviewSortDialog;
import app.syvinor.RadioCallbacks;
import compat.ThemeResources;

import com.melberel.melberelCloud.QuariVia.OrgMonitorFragment;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.OrgHierarchy;

import my.data.OrgComponent;
import my.util.EzmUtils;

public class OrgHierarchyView extends BaseBinder implements OverviewSortDialog.SortListener {

    public final Context context;
    public final LinearLayout networkPanel;
    public final LinearLayout networkList;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final TextView orgNameText;
    public final ImageView sortArrow;
    public final TextView sortText;
    public final ImageView orgIcon;
    public NetworkOverviewAdapter adapter;
    /**
     * Sorting starts by name in ascending order until the dialog reports a choice.
     */
    public EzmUtils.HvOverviewSortType sortType = EzmUtils.HvOverviewSortType.name;
    public boolean sortDescending = false;
    /**
     * Set by bindOrg. When a row has no gateways, INVISIBLE keeps the gateway column's space if
     * gateways are supported, and GONE removes it otherwise.
     */
    public boolean supportsGateway = false;
    public String orgName = null;
    /**
     * Row clicks cast this to OrgMonitorFragment, so it must be that fragment for navigation to
     * work.
     */
    public QuariViaListener listener = null;

    public OrgHierarchyView(Context context, HistoryBaseBinding binding, QuariViaListener listener) {
        this.context = context;
        this.networkPanel = binding.layoutHistory;
        this.networkList = binding.layoutRecords;
        this.swipeRefresh = binding.swipeRefresh;
        this.recyclerView = binding.recyclerView;
        this.orgNameText = binding.textSortType;
        this.sortArrow = binding.iconSort;
        this.sortText = binding.textOrgs;
        this.orgIcon = binding.iconOrg;

        // The row panel stays hidden until addOrUpdateRow adds or updates its first row.
        networkPanel.setVisibility(View.GONE);
        swipeRefresh.setColorSchemeColors(ThemeResources.ColorApi.getColor(context, R.color.progressbar_color));
        swipeRefresh.setOnRefreshListener(new RadioCallbacks(this,14));
        this.listener = listener;
    }

    @Override
    public void onDialogVisibilityChanged(boolean b) {

    }

    @Override
    public void onSortSelected(EzmUtils.HvOverviewSortType type, boolean descending) {
        sortType = type;
        sortDescending = descending;
        // A 180 degree turn flips the arrow for descending order.
        sortArrow.setRotation(descending ? 180f : 0f);
        sortText.setText(sortType.getDisplayTag(context));
        adapter.setSortOrder(sortType, sortDescending);

    }

    public void updateHierarchy(OrgComponent component) {
        adapter.clearItems();
        // A null component or a root that is not yet initialised leaves the adapter empty.
        if (component != null && component.isRootHVInit()) {
            OrgHierarchy orgHierarchy = component.getRootHV();
            // Child entries are looked up by id in the component, and then the root's own networks
            // are added under the root's id.
            for (String orgInfo : orgHierarchy.getHvIdList()) {
                OrgHierarchy hv = component.getHV(orgInfo);
                adapter.upsertOrg(hv);
            }

            for (NetworkHierarchy hierarchy : orgHierarchy.getNetworkList()) {
                adapter.upsertNetwork(orgHierarchy.getId(), hierarchy);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void bindOrg(OrgComponent orgComponent) {
        orgName = orgComponent.getOrgName();
        orgNameText.setText(orgName);
        supportsGateway = orgComponent.isSupportGateway();
        adapter.setGatewayVisible(supportsGateway);
        orgIcon.setImageDrawable(
                ThemeResources.DrawableApi.getDrawable(context, orgComponent.isTFAEnable() ? R.drawable.ic_org_tfa_dark : R.drawable.ic_org_dark));

    }

    /**
     * Rows are keyed by the pair hvId and networkId in a String[] tag that also carries the title
     * for clicks; a count of -1 hides that column.
     */
    public final void addOrUpdateRow(
            String hvId,
            String networkId,
            String title,
            int networkCount,
            Integer gatewayCount,
            int apCount,
            int switchCount,
            boolean enabled) {

        // Show the panel
        networkPanel.setVisibility(View.VISIBLE);

        // Search for an existing row
        int replaceIndex = -1;
        View existingRow = null;

        int childCount = networkList.getChildCount();
        for (int i = 0; i < childCount; i++) {
            Object tag = networkList.getChildAt(i).getTag();
            if (tag instanceof String[]) {
                String[] parts = (String[]) tag;
                // A null hvId never matches, so each such call inserts a new row. networkId
                // matches null against null for HV rows, so the tag {"h1", null, "A"} matches hvId
                // "h1" with networkId null.
                if (hvId != null
                        && hvId.equals(parts[0])
                        && (networkId == null
                            ? parts[1] == null
                            : networkId.equals(parts[1]))) {

                    replaceIndex = i;
                    existingRow = networkList.getChildAt(i);
                    break;
                }
            }
        }

        View row;
        // If not found --> create a new row
        if (existingRow == null) {
            row = LayoutInflater.from(context)
                    .inflate(R.layout.item_quarivia_monitor_record, networkList, false);
            LinearLayout.LayoutParams monitorParams =
                    (LinearLayout.LayoutParams) row.getLayoutParams();
            // setMargins takes pixels, so these margins do not scale with screen density.
            monitorParams.setMargins(16,25,24,35);

            ImageView icon = row.findViewById(R.id.iv_icon);

            // networkId == null means HV
            if (networkId == null) {
                icon.setImageResource(R.drawable.ic_list_hv_dark_s);
            } else {
                icon.setImageResource(R.drawable.ic_network);
            }
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(
                    android.R.attr.selectableItemBackground, outValue, true);
            // Uses the theme's selectableItemBackground as the row foreground to give touch
            // feedback.
            row.setForeground(context.getDrawable(outValue.resourceId));

            // Set the tag (used for click listener)
            row.setTag(new String[]{hvId, networkId, title});

            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks do nothing while the panel is disabled. The ids are read from the tag
                    // at click time, so a row updated with a new title navigates with that title.
                    if (networkPanel.isEnabled()) {
                        Object tag = v.getTag();
                        if (tag != null && listener != null) {
                            String[] parts = (String[]) tag;
                            String hvId = parts[0];
                            String nId = parts[1];
                            String nick = parts[2];
                            ((OrgMonitorFragment)listener).navigateToMonitor(hvId, nId, nick);
                        }
                    }
                }
            });


        } else {
            row = existingRow;
            // Replacing the tag keeps the title stored for clicks in step with the new one.
            row.setTag(new String[]{hvId, networkId, title});
        }

        TextView nameView         = row.findViewById(R.id.tv_network_name);
        ImageView gatewayIcon = row.findViewById(R.id.im_gateway);

        LinearLayout networksLayout        = row.findViewById(R.id.ll_networks);
        TextView networksCountTextView     = row.findViewById(R.id.tv_networks_count);
        LinearLayout gatewayLayout         = row.findViewById(R.id.ll_gateways);
        TextView gatewayCountTextView      = row.findViewById(R.id.tv_gateways_count);
        LinearLayout apLayout              = row.findViewById(R.id.ll_aps);
        TextView apCountView               = row.findViewById(R.id.tv_aps_count);
        LinearLayout swLayout              = row.findViewById(R.id.ll_switches);
        TextView swCountView               = row.findViewById(R.id.tv_switches_count);

        // Bind name
        nameView.setText(title);

        // The network count appears only on HV rows whose count is not -1; an HV row with 3
        // networks and 2 gateways shows both counts, with the per-row gateway icon hidden.
        if (networkId == null && networkCount != -1) {
            // HV-level: show networks
            networksLayout.setVisibility(View.VISIBLE);
            networksCountTextView.setText(String.valueOf(networkCount));
            gatewayIcon.setVisibility(View.GONE);
            // show/hide gateway section
            if (gatewayCount != null && gatewayCount > 0) {
                gatewayLayout.setVisibility(View.VISIBLE);
                gatewayCountTextView.setText(String.valueOf(gatewayCount));
            } else {
                gatewayLayout.setVisibility(supportsGateway ? View.INVISIBLE : View.GONE);
            }
        } else {
            // Network row or no network count: hide networks, show gateway icon only if > 0
            networksLayout.setVisibility(View.INVISIBLE);
            gatewayLayout.setVisibility(supportsGateway ? View.INVISIBLE : View.GONE);
            gatewayIcon.setVisibility((gatewayCount != null && gatewayCount > 0) ? View.VISIBLE : View.GONE);
        }

        // AP count
        if (apCount == -1) {
            apLayout.setVisibility(View.INVISIBLE);
        } else {
            apLayout.setVisibility(View.VISIBLE);
            apCountView.setText(String.valueOf(apCount));
        }

        // Switch count
        if (switchCount == -1) {
            swLayout.setVisibility(View.INVISIBLE);
        } else {
            swLayout.setVisibility(View.VISIBLE);
            swCountView.setText(String.valueOf(switchCount));
        }

        row.setEnabled(enabled);
        // Disabled rows are drawn at half opacity, and setEnabled also stops their clicks.
        row.setAlpha(enabled ? 1f : 0.5f);

        // Insert only if it's a new row
        if (replaceIndex == -1) {
            // New rows go to index 0, so the newest row is on top, while updated rows keep their
            // place.
            networkList.addView(row, 0);
        }

    }

    public void addHvRow(
            boolean enabled,
            String hvName,
            String hvId,
            int networkCount,
            Integer gatewayCount,
            int apCount,
            int switchCount) {

        addOrUpdateRow(
                hvId,         // hvId
                null,         // networkId == null ->  HV
                hvName,
                networkCount,
                gatewayCount,
                apCount,
                switchCount,
                enabled
        );

    }

    public void addNetworkRow(
            boolean enabled,
            String networkName,
            String hvId,
            String networkId,
            Integer gatewayCount,
            int apCount,
            int switchCount) {

        // Hide networks in network row
        int hiddenNetworkCount = 0;

        addOrUpdateRow(
                hvId,        // hvId
                networkId,   // networkId != null ->Network
                networkName,
                hiddenNetworkCount,
                gatewayCount,
                apCount,
                switchCount,
                enabled
        );

    }

    /**
     * isInitial leaves the window touchable during the first load; otherwise loading blocks
     * touches and finishing clears the flag. Any exception, such as the context not being an
     * Activity, is printed and swallowed after the spinner state has already been set.
     */
    public void setLoading(boolean loading,boolean isInitial){
        try {
            swipeRefresh.setRefreshing(loading);
            if(loading && !isInitial) ((Activity)context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            else ((Activity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Declares no methods; row clicks still need the implementer to be OrgMonitorFragment.
     */
    public interface QuariViaListener {
    }
}
