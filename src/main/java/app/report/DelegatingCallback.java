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

/**
 * Adapter for many listener interfaces; target is cast to a different type in each method, so only
 * the method matching the wrapped object may be called, or a ClassCastException follows.
 */
public final class DelegatingCallback implements SwipeRefreshLayout.OnRefreshListener, Observer, u9.h_2.a_2, nb.o_2.b_2, pf.b_2, ig.a_2.a_3, kd.c_2, WebviewFetcher.JavascriptListener, NetworkOverviewAdapter.OrgCallback, SiteSettingDialog.Host {
    public final Object target;

    public DelegatingCallback(Object target) {
        this.target = target;
    }

    @Override
    public void a(pf.a_2 listener) {
        // Registration happens under the registry's lock; when registry.c is a pf.c_2, the
        // listener is also kept in registry.d before being passed on.
        mf.a_2 registry = (mf.a_2) target;
        synchronized (registry) {
            if (registry.c instanceof pf.c_2) {
                registry.d.add(listener);
            }
            registry.c.a(listener);
        }
    }

    @Override
    public Object apply(Object result) {
        nb.o_2 cacheLoader = (nb.o_2) target;
        Cursor cursor = (Cursor) result;
        db.b_2 logger = nb.o_2.F;
        // Each row is read as an int id from column 0 and a string from column 1, and every row is
        // passed on with MESSAGE_TOO_OLD.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String value = cursor.getString(1);
            cacheLoader.a(id, kb.c_2.a_2.MESSAGE_TOO_OLD, value);
        }
        return null;
    }

    @Override
    public void b(File file) {
        List slaves = (List) target;
        v9.b_2 companion = v9.b_2.m;
        // File layout: 4-byte little-endian header length, JSON header of shapes, then float data
        HashMap<String, v9.a_2> weights = null;
        if (!fa.a_2.b(v9.e_2.class)) {
            try {
                InputStream in = new FileInputStream(file);
                // The whole file is read into memory before any parsing.
                int length = in.available();
                DataInputStream dataIn = new DataInputStream(in);
                byte[] bytes = new byte[length];
                dataIn.readFully(bytes);
                dataIn.close();
                // A file shorter than 4 bytes, or one whose stated header length runs past the
                // end, leaves weights null.
                if (length >= 4) {
                    ByteBuffer headerLengthBuffer = ByteBuffer.wrap(bytes, 0, 4);
                    headerLengthBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    int headerLength = headerLengthBuffer.getInt();
                    // Tensor data starts right after the header; e.g. a header length of 120 puts
                    // the first tensor at byte 124.
                    int offset = headerLength + 4;
                    if (length >= offset) {
                        JSONObject header = new JSONObject(new String(bytes, 4, headerLength, xl.a_2.b));
                        JSONArray names = header.names();
                        int count = names.length();
                        String[] keys = new String[count];
                        for (int i = 0; i < count; i++) {
                            keys[i] = names.getString(i);
                        }
                        wi.m_2.r0(keys);
                        HashMap<String, v9.a_2> result = new HashMap<>();
                        boolean complete = true;
                        for (int j = 0; j < count; j++) {
                            String name = keys[j];
                            if (name == null) {
                                continue;
                            }
                            JSONArray shapeArray = header.getJSONArray(name);
                            int dimensions = shapeArray.length();
                            int[] shape = new int[dimensions];
                            // The element count is the product of the dimensions; e.g. shape [3,
                            // 4] gives 12 floats, which is 48 bytes.
                            int size = 1;
                            for (int k = 0; k < dimensions; k++) {
                                shape[k] = shapeArray.getInt(k);
                                size *= shape[k];
                            }
                            int byteCount = size * 4;
                            int end = offset + byteCount;
                            // One tensor running past the end of the file discards the whole map,
                            // not just that entry.
                            if (end > length) {
                                complete = false;
                                break;
                            }
                            ByteBuffer dataBuffer = ByteBuffer.wrap(bytes, offset, byteCount);
                            dataBuffer.order(ByteOrder.LITTLE_ENDIAN);
                            v9.a_2 tensor = new v9.a_2(shape);
                            dataBuffer.asFloatBuffer().get(tensor.c, 0, size);
                            result.put(name, tensor);
                            // Tensors are stored back to back in header key order, so the offset
                            // advances by each tensor's byte size.
                            offset = end;
                        }
                        if (complete) {
                            weights = result;
                        }
                    }
                }
            } catch (Exception e) {
            } catch (Throwable t) {
                fa.a_2.a(t, v9.e_2.class);
            }
        }
        HashMap<String, v9.a_2> renamed = null;
        if (weights != null) {
            renamed = new HashMap<>();
            Map<String, String> aliases;
            if (!fa.a_2.b(v9.b_2.class)) {
                try {
                    aliases = v9.b_2.n;
                } catch (Throwable t) {
                    fa.a_2.a(t, v9.b_2.class);
                    aliases = null;
                }
            } else {
                aliases = null;
            }
            // Names found in the alias map are replaced; a name that maps to null aborts the
            // renaming, and no model is built.
            for (Map.Entry<String, v9.a_2> entry : weights.entrySet()) {
                String key = entry.getKey();
                if (aliases.containsKey(entry.getKey())) {
                    key = aliases.get(entry.getKey());
                    if (key == null) {
                        renamed = null;
                        break;
                    }
                }
                renamed.put(key, entry.getValue());
            }
        }

        v9.b_2 modelData = null;
        // A failure while building the model is swallowed and also skips rule registration.
        if (renamed != null) {
            try {
                modelData = new v9.b_2(renamed, null);
            } catch (Exception e) {
            }
        }
        if (modelData != null) {
            for (v9.c_2.b_2 rule : (List<v9.c_2.b_2>) slaves) {
                // Each rule is registered under the key a_d_rule; e.g. a="x" and d="y" give
                // "x_y_rule".
                String ruleKey = new StringBuilder().append(rule.a).append('_').append(rule.d).append("_rule").toString();
                v9.c_2.b_2.a_2.b(rule.c, ruleKey, new ActionDispatcher(rule, modelData, 9));
            }
        }
    }

    @Override
    public void c(ig.b_2 provider) {
        nf.b_2 nativeHolder = (nf.b_2) target;
        // Level 3 is Log.DEBUG, so this line is written only when debug logging is on for that
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        nativeHolder.b.set((nf.a_2) provider.get());
    }

    @Override
    public void onRefresh() {
        ReportDetailActivity reportDetailActivity = (ReportDetailActivity) target;
        // The spinner is switched on before the load task is created; the task object itself is
        // not kept.
        reportDetailActivity.refreshLayout.setRefreshing(true);
        ReportDetailReloadListener taskListener = new ReportDetailReloadListener(reportDetailActivity);
        new ReportDetailLoadTask(reportDetailActivity, reportDetailActivity.handler, taskListener);
    }

    @Override
    public void onOrgSelected(String orgId) {
        OrgHierarchyView.QuariViaListener listener = ((OrgHierarchyView) target).listener;
        if (listener != null) {
            OrgMonitorFragment orgMonitorFragment = (OrgMonitorFragment) listener;
            // A null orgId is ignored; otherwise the hierarchy opens with the presenter's current
            // sort type and direction.
            if (orgId != null) {
                OrgHierarchyView presenter = orgMonitorFragment.presenter;
                EzmUtils.HvOverviewSortType sortType = presenter.sortType;
                boolean sortOrder = presenter.sortDescending;
                orgMonitorFragment.getHostActivity().openHierarchy(orgId, sortType, sortOrder);
            }
        }
    }

    @Override
    public void onChanged(Object o) {
        TaskDetailActivity taskDetailActivity = (TaskDetailActivity) target;
        Boolean bool = (Boolean) o;
        int unset = TaskDetailActivity.UNSET;
        // Only a true value schedules ShowKeyboardTask on the activity's lifecycle scope; false
        // does nothing.
        if (bool) {
            LifecycleCoroutineScope scope = f0.d1_2.r(taskDetailActivity);
            yl.z_2 dispatcher = yl.m0_2.a;
            yl.f_2.i(scope, dm.p_2.a, null, new ShowKeyboardTask(taskDetailActivity, null), 2, null);
        }
    }

    @Override
    public void onResult(String resultStr) {
        ((DashboardPanel) target).setGatewayTrafficLoading(false);
    }

    @Override
    public Object then(kd.l_2 task) {
        kd.m_2 taskResource = (kd.m_2) target;
        ExecutorService executorService = qf.k0.a;
        // On success the task's result is forwarded; on failure its exception is forwarded and
        // must not be null.
        if (task.o()) {
            taskResource.b(task.k());
        } else {
            Exception exception = task.j();
            Objects.requireNonNull(exception);
            taskResource.a(exception);
        }
        return null;
    }
}
