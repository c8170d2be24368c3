/*
 * Keeps one mixed, sorted list of organization rows and network rows for a recycler view. Callers
 * feed it through upsertOrg and upsertNetwork. Each either updates a matching row in place and
 * redraws only that row, or adds a new row and re-sorts the whole list. Org counts come from the
 * shared org info lookup, while network counts come from the hierarchy passed in. Each row kind
 * has its own view type, layout and holder. Tapping an org row's next icon goes through
 * ItemClickListener, which marks that row selected and calls the org callback stored here.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.OrgHierarchy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.handlers.ClickDispatcher;
import app.handlers.ClickHandler;
import app.handlers.DispatchClickListener;
import views.ViewInflater;
import my.data.NetworkData;
import my.data.NetworkOverview;
import my.data.OrgComponent;
import my.util.EzmUtils;

public class NetworkOverviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds both org rows and network rows (NetworkData) in one list; getItemViewType tells them
     * apart by type.
     */
    public final List<NetworkOverview> items;
    public EzmUtils.HvOverviewSortType sortType;
    public boolean sortReversed;
    /**
     * Null until setGatewayVisible first runs; while null, org rows hide their gateway count.
     */
    public Boolean gatewayVisible;
    public OrgCallback callback;
    public NetworkListener listener;
    /**
     * Position drawn with the selected background; as an int it starts at 0, so the first row is
     * highlighted until a row's next icon is tapped.
     */
    public int selectedPosition;
    /**
     * Emptied together with the items in clearItems.
     */
    public final Map<String, List<NetworkHierarchy>> networkCache = new HashMap<>();

    public NetworkOverviewAdapter(EzmUtils.HvOverviewSortType sortType, boolean reversed, NetworkListener listener, OrgCallback callback) {
        items = new ArrayList<>();
        this.sortType = sortType;
        this.sortReversed = reversed;
        this.gatewayVisible = null;
        this.listener = listener;
        this.callback = callback;
    }

    public void upsertOrg(OrgHierarchy orgHierarchy) {
        // Without shared org info every count is null: AP, switch and network counts then show as
        // 0, while the gateway count stays null.
        OrgComponent organization = EzmUtils.getOrgIDInfo();
        Integer networkQuantity = organization == null ? null : organization.getNetworkCount(orgHierarchy.getId());
        Integer apQuantity = organization == null ? null : organization.getAPCount(orgHierarchy.getId());
        Integer switchQuantity = organization == null ? null : organization.getSwitchCount(orgHierarchy.getId());
        Integer gatewayQuantity = organization == null ? null : organization.getGatewayCount(orgHierarchy.getId());

        // Linear search by id; new rows are added only when none matches, so one row exists per
        // org id.
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            NetworkOverview item = items.get(i);
            if (item.getHVId().equals(orgHierarchy.getId())) {
                index = i;
                break;
            }
        }
        // A new row changes the order, so the list is re-sorted and fully redrawn.
        if (index == -1) {
            NetworkOverview networkOverview = new NetworkOverview(
                    orgHierarchy.getName(),
                    orgHierarchy.getId(),
                    apQuantity == null ? 0 : apQuantity,
                    switchQuantity == null ? 0 : switchQuantity,
                    networkQuantity == null ? 0 : networkQuantity,
                    gatewayQuantity,
                    orgHierarchy.getCreatedTime(),
                    orgHierarchy.getModifiedTime()
            );
            items.add(networkOverview);
            sortItems();
        } else {
            // Only counts are refreshed; the name and timestamps keep their first values, so the
            // row keeps its place and only it is redrawn.
            NetworkOverview existingItem = items.get(index);
            existingItem.setAPQuantity(apQuantity == null ? 0 : apQuantity);
            existingItem.setSwitchQuantity(switchQuantity == null ? 0 : switchQuantity);
            existingItem.setNetworkQuantity(networkQuantity == null ? 0 : networkQuantity);
            existingItem.setGatewayQuantity(gatewayQuantity);
            notifyItemChanged(index);
        }
    }

    /**
     * Matches on both the org id and the network id, and only among network rows, so the same
     * network id under two orgs gives two rows; hvId must not be null.
     */
    public void upsertNetwork(String hvId, NetworkHierarchy networkHierarchy) {
        if (networkHierarchy == null) return;
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            NetworkOverview networkOverview = items.get(i);
            if (networkOverview.getType() == NetworkOverview.NetworkType.NETWORK_TYPE_NETWORK) {
                NetworkData networkData = (NetworkData) networkOverview;
                if (hvId.equals(networkData.getHVId()) && networkHierarchy.getId().equals(networkData.getNetworkId())) {
                    index = i;
                    break;
                }
            }
        }

        // The counts start at zero and take the hierarchy's values; the gateway count keeps
        // whatever getGatewayCount returns, null included.
        int retrievedApQuantity = 0;
        int retrievedSwitchQuantity = 0;
        int retrievedClientQuantity = 0;
        Integer retrievedGatewayQuantity = networkHierarchy.getGatewayCount();

        retrievedApQuantity += networkHierarchy.getApCounts();
        retrievedSwitchQuantity += networkHierarchy.getSwitchCount();
        retrievedClientQuantity += networkHierarchy.getClientCount();

        try {
            if (index == -1) {
                NetworkData networkData = new NetworkData(hvId, networkHierarchy, retrievedApQuantity, retrievedSwitchQuantity, retrievedClientQuantity, retrievedGatewayQuantity);
                items.add(networkData);
                sortItems();
            } else {
                NetworkData networkData = (NetworkData) items.get(index);
                networkData.setNetworkHierarchy(networkHierarchy);
                networkData.setAPQuantity(retrievedApQuantity);
                networkData.setSwitchQuantity(retrievedSwitchQuantity);
                networkData.setGatewayQuantity(retrievedGatewayQuantity);
                networkData.setClientQuantity(retrievedClientQuantity);
                notifyItemChanged(index);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void clearItems() {
        items.clear();
        networkCache.clear();
        notifyDataSetChanged();
    }

    /**
     * Only the first call takes effect; later calls are ignored even with a different value.
     */
    public void setGatewayVisible(boolean visible) {
        if (gatewayVisible == null) {
            gatewayVisible = visible;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Return a different view type based on the kind of item at the position
        if (items.size() > position) {
            if (items.get(position) instanceof NetworkData) {
                return 1001; // For NetworkData items
            } else {
                return 1000; // For other NetworkOverview items
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * Sorts by the chosen key, reverses if asked, then applies the items' natural order.
     * Collections.sort is stable, so items equal under the natural order keep the key order from
     * the first pass; e.g. names b, a, c reversed give c, b, a, which is kept if the natural order
     * ties them.
     */
    public final void sortItems() {
        switch (sortType) {
            case name:
                // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
                Collections.sort(items, (a, b) -> a.getName().compareTo(b.getName()));
                break;
            case created_time:
                Collections.sort(items, (a, b) -> Long.compare(a.getCreatedTime(), b.getCreatedTime()));
                break;
            case modified_time:
                Collections.sort(items, (a, b) -> Long.compare(a.getModifiedTime(), b.getModifiedTime()));
                break;
        }
        if (sortReversed) Collections.reverse(items);
        Collections.sort(items);
        notifyDataSetChanged();
    }

    /**
     * Changing either setting re-sorts and redraws the whole list at once.
     */
    public void setSortOrder(EzmUtils.HvOverviewSortType sortType, boolean reversed) {
        this.sortType = sortType;
        this.sortReversed = reversed;
        sortItems();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1000) {
            View view = ViewInflater.inflate(parent, R.layout.item_hvs_quarivia, parent, false);
            return new OrgViewHolder(view);
        } else {
            View view = ViewInflater.inflate(parent, R.layout.item_networks_quarivia, parent, false);
            return new NetworkViewHolder(view);
        }
    }

    /**
     * The adapter argument is only null-checked; the whole text gets one bold span, e.g. "12" is
     * drawn as a bold 12.
     */
    public static SpannableStringBuilder boldText(NetworkOverviewAdapter adapter, String text) {
        Objects.requireNonNull(adapter);
        // Create an instance of SpannableStringBuilder and append the bold text
        return new SpannableStringBuilder()
                .append(text, new StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrgViewHolder) {
            OrgViewHolder orgViewHolder = (OrgViewHolder) holder;
            NetworkOverview networkOverview = items.get(position);
            orgViewHolder.hvNameText.setText(networkOverview.getName());
            orgViewHolder.networksCountText.setText(boldText(this, String.valueOf(networkOverview.getNetworkQuantity())));
            orgViewHolder.apsCountText.setText(boldText(this, String.valueOf(networkOverview.getAPQuantity())));
            orgViewHolder.switchesCountText.setText(boldText(this, String.valueOf(networkOverview.getSwitchQuantity())));
            orgViewHolder.gatewaysCountText.setText(boldText(this, String.valueOf(networkOverview.getGatewayQuantity())));

            // A null visibility setting counts as hidden.
            orgViewHolder.gatewayLayout.setVisibility(gatewayVisible != null && gatewayVisible ? View.VISIBLE : View.GONE);
            // The listener captures this bind's position and item; each rebind replaces it, so the
            // values stay in step with the row.
            orgViewHolder.nextIcon.setOnClickListener(new ItemClickListener(orgViewHolder, position, networkOverview, 0));
            // Every bind resets the background, so a recycled holder does not keep another
            // position's highlight.
            orgViewHolder.itemView.setBackground(orgViewHolder.context.getDrawable(selectedPosition == position ?
                    R.color.background_layout_selected : R.color.white));

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) orgViewHolder.divider.getLayoutParams();
            // The last row's divider spans the full width; other rows are inset 15 dp, reset on
            // each bind because holders are reused.
            params.setMargins(position == getItemCount() - 1 ? 0 : EzmUtils.convertDPtoPixel(orgViewHolder.context, 15.0F), 0, 0, 0);
            orgViewHolder.divider.setLayoutParams(params);
        } else {
            NetworkViewHolder networkViewHolder = (NetworkViewHolder) holder;
            NetworkData networkData = (NetworkData) items.get(position);

            networkViewHolder.nameText.setText(networkData.getName());
            networkViewHolder.apsCountText.setText(boldText(this, String.valueOf(networkData.getAPQuantity())));
            networkViewHolder.switchesCountText.setText(boldText(this, String.valueOf(networkData.getSwitchQuantity())));
            networkViewHolder.clientsCountText.setText(boldText(this, String.valueOf(networkData.getClientQuantity())));
            // INVISIBLE rather than GONE keeps the icon's space in the row when the network has no
            // gateway.
            networkViewHolder.gatewayIcon.setVisibility(networkData.getGatewayQuantity() == 0 ? View.INVISIBLE : View.VISIBLE);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) networkViewHolder.divider.getLayoutParams();
            params.setMargins(position == getItemCount() - 1 ? 0 : EzmUtils.convertDPtoPixel(networkViewHolder.context, 15.0F), 0, 0, 0);
            networkViewHolder.divider.setLayoutParams(params);
        }
    }

    /**
     * Holds an org row's views; as an inner class it keeps the enclosing adapter, which
     * ItemClickListener reaches through getAdapter to update the selection and call the callback.
     */
    public class OrgViewHolder extends RecyclerView.ViewHolder {
        public final NetworkOverviewAdapter adapter = NetworkOverviewAdapter.this;

        public Context context;
        public TextView hvNameText;
        public TextView networksCountText;
        public TextView apsCountText;
        public TextView switchesCountText;
        public TextView gatewaysCountText;
        public LinearLayout gatewayLayout;
        public ImageView nextIcon;
        public View divider;
        public OrgViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            context.getResources();

            hvNameText = itemView.findViewById(R.id.textview_hv_name);
            apsCountText = itemView.findViewById(R.id.textview_aps_count);
            switchesCountText = itemView.findViewById(R.id.textview_switches_count);
            networksCountText = itemView.findViewById(R.id.textview_networks_count);
            gatewaysCountText = itemView.findViewById(R.id.textview_gateways_count);
            nextIcon = itemView.findViewById(R.id.iv_next);
            divider = itemView.findViewById(R.id.divider);
            gatewayLayout = itemView.findViewById(R.id.layout_gateway);

            itemView.setOnClickListener(new ClickHandler(this, 16));
        }

        public NetworkOverviewAdapter getAdapter() {
            return NetworkOverviewAdapter.this;
        }
    }

    /**
     * Holds a network row's views; the whole row and its more icon each get their own click
     * listener.
     */
    public class NetworkViewHolder extends RecyclerView.ViewHolder {
        public final NetworkOverviewAdapter adapter = NetworkOverviewAdapter.this;

        public Context context;
        public TextView nameText;
        public TextView apsCountText;
        public TextView switchesCountText;
        public TextView clientsCountText;
        public ImageView gatewayIcon;
        public ImageView moreIcon;
        public View divider;

        public NetworkViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            context.getResources();

            nameText = itemView.findViewById(R.id.textview_network_name);
            apsCountText = itemView.findViewById(R.id.textview_aps_count);
            switchesCountText = itemView.findViewById(R.id.textview_switches_count);
            clientsCountText = itemView.findViewById(R.id.textview_clients_count);
            gatewayIcon = itemView.findViewById(R.id.im_gateway);
            moreIcon = itemView.findViewById(R.id.iv_more);
            divider = itemView.findViewById(R.id.divider);

            itemView.setOnClickListener(new DispatchClickListener(this, 27));
            moreIcon.setOnClickListener(new ClickDispatcher(this, 25));
        }
    }

    public interface NetworkListener {
        void onHvSelected(String orgId, String hvId, String hvName);

        void onNetworkSelected(NetworkHierarchy networkHierarchy);
    }

    /**
     * Receives the id of the org row whose next icon was tapped.
     */
    public interface OrgCallback {
        void onOrgSelected(String orgId);
    }
}
