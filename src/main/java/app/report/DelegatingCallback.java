/*
 * Adapts one object to several unrelated listener interfaces: every callback casts the shared
 * target field to the concrete type it serves. Which callbacks may fire therefore depends on what
 * was passed in: a ReportDetailActivity for pull-to-refresh, an OrgHierarchyView for org
 * selection, a TaskDetailActivity for the observed flag and a DashboardPanel for the script
 * result. Calling any other callback throws ClassCastException. No state is kept besides target.
 */
package app.report;

import android.database.Cursor;
import android.util.Log;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melberel.melberelCloud.QuariVia.OrgMonitorFragment;
import com.melberel.melberelCloud.report.ReportDetailActivity;
import com.melberel.melberelCloud.report.TaskDetailActivity;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import my.util.EzmUtils;
import my.util.WebviewFetcher;

import org.json.JSONArray;
import org.json.JSONObject;

import app.dashboard.handlers.ActionDispatcher;
import app.dialog.SiteSettingDialog;
import app.ui.DashboardPanel;
import app.ui.NetworkOverviewAdapter;
import app.ui.OrgHierarchyView;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.ArraysKt;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;

/**
 * A single instance serves only the callback whose cast matches its target.
 */
public final class DelegatingCallback implements SwipeRefreshLayout.OnRefreshListener, Observer, WebviewFetcher.JavascriptListener, NetworkOverviewAdapter.OrgCallback, SiteSettingDialog.Host {
    public final Object target;

    public DelegatingCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onRefresh() {
        // Turns the spinner on before building the load task, so the refresh indicator shows while
        // the report reloads.
        ReportDetailActivity reportDetailActivity = (ReportDetailActivity) target;
        reportDetailActivity.refreshLayout.setRefreshing(true);
        // The reload listener and the activity's handler go into the load task together, tying the
        // task's result back to this activity.
        ReportDetailReloadListener taskListener = new ReportDetailReloadListener(reportDetailActivity);
        new ReportDetailLoadTask(reportDetailActivity, reportDetailActivity.handler, taskListener);
    }

    @Override
    public void onOrgSelected(String orgId) {
        OrgHierarchyView.QuariViaListener listener = ((OrgHierarchyView) target).listener;
        // Selection is ignored when no listener is attached, and also when orgId is null.
        if (listener != null) {
            OrgMonitorFragment orgMonitorFragment = (OrgMonitorFragment) listener;
            if (orgId != null) {
                OrgHierarchyView presenter = orgMonitorFragment.presenter;
                // The presenter's current sort type and descending flag are forwarded, so the
                // opened overview keeps the sort order the user already chose.
                EzmUtils.HvOverviewSortType sortType = presenter.sortType;
                boolean sortOrder = presenter.sortDescending;
                orgMonitorFragment.getHostActivity().openHvOverview(orgId, sortType, sortOrder);
            }
        }
    }

    @Override
    public void onChanged(Object o) {
        TaskDetailActivity taskDetailActivity = (TaskDetailActivity) target;
        // Unboxing requires o to be a non-null Boolean; false values do nothing.
        Boolean bool = (Boolean) o;
        if (bool) {
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(taskDetailActivity);
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            // Shows the keyboard from a coroutine on the main dispatcher within the activity's
            // lifecycle scope, so the task is tied to that lifecycle.
            BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new ShowKeyboardTask(taskDetailActivity, null));
        }
    }

    /**
     * The result string is not read; any script result just ends the gateway traffic loading
     * state.
     */
    @Override
    public void onResult(String resultStr) {
        ((DashboardPanel) target).setGatewayTrafficLoading(false);
    }
}
