package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.melberel.pelvato.R;

/**
 * View binding of the gateway DHCP lease screen (activity_gateway_detail_dhcp_lease): a title bar
 * that a search bar replaces, the lease list and a loading overlay.
 */
public final class DhcpLeaseBinding {
    @NonNull
    public final View root;
    @NonNull
    public final ViewGroup loadingLayout;
    @NonNull
    public final View toolbar;
    @NonNull
    public final TextView backView;
    @NonNull
    public final TextView searchButton;
    @NonNull
    public final TextView refreshButton;
    @NonNull
    public final View searchBar;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final TextView cancelView;
    @NonNull
    public final TextView countText;
    @NonNull
    public final RecyclerView recyclerView;

    public DhcpLeaseBinding(@NonNull View root, @NonNull ViewGroup loadingLayout, @NonNull View toolbar,
                            @NonNull TextView backView, @NonNull TextView searchButton, @NonNull TextView refreshButton,
                            @NonNull View searchBar, @NonNull SearchView searchView, @NonNull TextView cancelView,
                            @NonNull TextView countText, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.loadingLayout = loadingLayout;
        this.toolbar = toolbar;
        this.backView = backView;
        this.searchButton = searchButton;
        this.refreshButton = refreshButton;
        this.searchBar = searchBar;
        this.searchView = searchView;
        this.cancelView = cancelView;
        this.countText = countText;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static DhcpLeaseBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_gateway_detail_dhcp_lease, null, false));
    }

    @NonNull
    public static DhcpLeaseBinding bind(@NonNull View rootView) {
        int[] ids = {R.id.cl_loading, R.id.toolbar, R.id.tv_back, R.id.tv_search, R.id.tv_refresh,
                R.id.ll_search, R.id.search_view, R.id.tv_cancel, R.id.tv_count, R.id.rv_list};
        View[] views = new View[ids.length];
        for (int k = 0; k < ids.length; k++) {
            views[k] = ViewBindings.findChildViewById(rootView, ids[k]);
            if (views[k] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[k]));
            }
        }
        return new DhcpLeaseBinding(rootView, (ViewGroup) views[0], views[1], (TextView) views[2], (TextView) views[3],
                (TextView) views[4], views[5], (SearchView) views[6], (TextView) views[7], (TextView) views[8],
                (RecyclerView) views[9]);
    }
}
