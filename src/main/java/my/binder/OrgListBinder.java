/*
 * Wires the views of an organization-list layout to an OrgListAdapter shown in a vertical
 * RecyclerView, and switches between a refresh spinner, the list and a no-organization message.
 * The constructor takes the view references from the binding and installs the adapter, so
 * refreshList, setPopupMode and getOrg all work on that one adapter. showLoading(true) hides both
 * the list and the message, so refreshList or showMessage has to follow to make one of them
 * visible again. Back and exit clicks are forwarded to the callback only when one was given.
 */
package my.binder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melberel.melberelCloud.databinding.OrgListBinding;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.OrgStatInfo;

import java.util.List;

import my.BaseBinder;
import my.SimpleListAdapter;

public class OrgListBinder extends BaseBinder {
    private TextView message;
    private LinearLayout layout_noorg;
    private SwipeRefreshLayout swipper;
    private RecyclerView recyclerView;
    private RelativeLayout layout_title;
    private TextView tv_cancel;
    private Context context;
    private OrgListBinderCallback callback = null;

    private boolean popupMode = false;

    private OrgListAdapter adapter = null;

    public OrgListBinder(Context context, OrgListBinding binding, OrgListBinderCallback callback) {
        super();
        this.message = binding.textviewMessage;
        this.layout_noorg = binding.layoutNoorg;
        this.swipper = binding.swiperefreshlayout;
        this.recyclerView = binding.recyclerview;
        this.tv_cancel = binding.tvCancel;
        this.layout_title = binding.layoutTitle;

        this.context = context;
        this.callback = callback;

        // The adapter starts non-editable; setPopupMode later switches that flag through
        // updateEditable.
        adapter = new OrgListAdapter(context, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The constructor sets no refresh listener, so pull-to-refresh does nothing until this is
     * called; the spinner takes the progress bar color from resources.
     */
    public void initSwipper(SwipeRefreshLayout.OnRefreshListener listener) {
        this.swipper.setColorSchemeColors(ContextCompat.getColor(context, R.color.progressbar_color));
        this.swipper.setOnRefreshListener(listener);
    }

    public void showMessage(String message) {
        this.message.setText(message);
        layout_noorg.setVisibility(View.VISIBLE);
    }

    /**
     * Turning loading off only stops the spinner; the list stays INVISIBLE and the message GONE
     * until refreshList or showMessage shows one of them.
     */
    public void showLoading(boolean loading) {
        if (loading) {
            this.swipper.setRefreshing(true);
            recyclerView.setVisibility(View.INVISIBLE);
            layout_noorg.setVisibility(View.GONE);
        } else {
            this.swipper.setRefreshing(false);
        }
    }

    public void refreshList(List<OrgStatInfo> list, List<Integer> notifications, SimpleListAdapter.OnItemClickListener listener) {
        // An empty list shows the message but keeps the adapter's old data and does not touch the
        // RecyclerView, so after showLoading(true) the list stays hidden.
        if (list.isEmpty()) {
            showMessage(context.getResources().getString(R.string.orglist_noorg_message));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            // The click listener is set again on every refresh, and notifyDataSetChanged redraws
            // every row after the data is replaced.
            adapter.updateData(list, notifications);
            adapter.setOnItemClickListener(listener);
            adapter.notifyDataSetChanged();
        }
    }

    public void updateAdapter() {
        adapter.updateNotification();
    }

    /**
     * Both lookups, by position here and by organization id below, are delegated to the adapter,
     * returning null when no adapter is set.
     */
    public OrgStatInfo getOrg(int index) {
        if (adapter == null) {
            return null;
        }

        return adapter.getOrg(index);
    }

    public OrgStatInfo getOrg(String orgId) {
        if (adapter == null) {
            return null;
        }

        return adapter.getOrg(orgId);
    }

    public void onBackClick() {
        if (callback != null) {
            callback.onBackClick();
        }
    }

    public void onExitClick() {
        if (callback != null) {
            callback.onExitClick();
        }
    }

    /**
     * The cancel text shows and adapter rows become editable only in popup mode.
     */
    public void setPopupMode(boolean isPopupMode) {
        tv_cancel.setVisibility(isPopupMode ? View.VISIBLE : View.GONE);
        popupMode = isPopupMode;
        adapter.updateEditable(isPopupMode);
    }

    public interface OrgListBinderCallback {
        void onBackClick();

        void onExitClick();

        void tryNotificationPage(String msg);
    }
}
