/*
 * Drives an organization list screen. It takes its views from the generated binding, shows a
 * vertical list through an OrgListAdapter, finds loaded organizations by id, and toggles selection
 * mode and the loading state.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import my.BaseBinder;
import app.databinding.OrgListBinding;
import com.melberel.melberelCloud.OrgListActivity;
import com.lorsara.util.pelvato.model.OrgStatInfo;

public class OrgListPresenter extends BaseBinder {

    public Context context;
    public OrgListAdapter adapter;
    public RecyclerView recycler;
    public SwipeRefreshLayout swipeRefresh;
    public ImageView placeholderIcon;
    public OrgListView view;

    /**
     * The view must be an OrgListActivity, because it is cast to pad the title bar for the status
     * bar; any other OrgListView throws ClassCastException.
     */
    public OrgListPresenter(Context context,OrgListBinding binding,OrgListView view) {
        this.swipeRefresh = binding.swipeRefresh;
        this.recycler = binding.orgRecyclerView;
        this.placeholderIcon = binding.backButton;
        this.context = context;
        this.view = view;

        LinearLayout titleLayout = binding.titleLayout;
        ((OrgListActivity)this.view).applyStatusBarPadding(titleLayout, true);

        adapter = new OrgListAdapter(context,false);

        // 配置 RecyclerView
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext(), RecyclerView.VERTICAL, false));
        recycler.setAdapter(adapter);
    }

    @Nullable
    public OrgStatInfo findOrgById(String orgId) {
        if (adapter == null) return null;

        // Scans the adapter's rows in order and returns the first whose id matches, or null when
        // none does, including for a null orgId. Each row's id must be non-null.
        for (OrgStatInfo org : adapter.orgs) {
            if (org.getId().equals(orgId)) {
                return org;
            }
        }
        return null;
    }

    public void setPlaceholderVisible(boolean show){
        // Showing the back button also turns on the adapter's selection display.
        // notifyDataSetChanged rebinds every row so rows already on screen pick up the flag.
        placeholderIcon.setVisibility(show?View.VISIBLE:View.GONE);
        adapter.showSelection = show;
        adapter.notifyDataSetChanged();
    }
    public void setLoading(boolean isLoading) {
        if(isLoading){
            swipeRefresh.setRefreshing(true);
            // INVISIBLE keeps the list's layout space while the spinner runs. The false branch
            // only stops the spinner and leaves the list's visibility as it is.
            recycler.setVisibility(View.INVISIBLE);
        }else{
            swipeRefresh.setRefreshing(false);
        }
    }

    public interface OrgListView {}
}
