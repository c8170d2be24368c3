/*
 * Runs the mesh setup screens for one device, holding the IDs read from the intent extras and at
 * most one background task in the task field. startLoading and startMeshSearch each create a task
 * only while that field is null, using the shared static mainHandler. cancelPendingTasks cancels
 * the task and clears everything queued on that handler. Back handling depends on which fragment
 * is last in the fragment manager, and finishWithConfig returns the selected device as JSON with
 * RESULT_OK.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.base.FragmentHostActivity;
import app.dashboard.ClickDispatcher;
import app.dashboard.DispatchClickListener;
import app.dashboard.devicedetail.ActionRunnable;
import app.dashboard.devicedetail.MeshApInfoListener;
import app.dashboard.devicedetail.MeshCategoryListener;
import app.dashboard.devicedetail.MeshCategoryUpdateTask;
import app.dashboard.devicedetail.MeshDeviceDetailTask;
import mesh.DeviceStatusFragment;
import mesh.MeshConfigRequest;
import mesh.MeshFragment;

import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.NetworkDeviceAp;
import com.lorsara.util.pelvato.model.NetworkWideRadioInfo;

import java.util.List;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class DashboardDeviceDetailActivity_Mesh extends FragmentHostActivity {

    public String orgId;
    public String hvId;
    public String networkId;
    public String deviceId;

    public String category;
    /**
     * Static, so one handler is shared by every instance of this activity, and
     * removeCallbacksAndMessages(null) clears messages posted through any of them.
     */
    public static final Handler mainHandler = new Handler();
    public EzmAsyncTask task = null;
    public Long selectedId = null;
    /**
     * Device chosen during setup; while it is null, finishWithConfig closes without result data.
     */
    public NetworkDeviceAp selectedDevice = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseAnalytics.getInstance(this).logEvent("MeshToNetwork", null);

        setContentView(R.layout.activity_dashboard_device_detail_mesh);

        Button btnNext = findViewById(R.id.btn_next);
        Button btnCancel = findViewById(R.id.btn_cancel);
        RelativeLayout layoutLoading = findViewById(R.id.layout_loading);

        btnNext.setOnClickListener(new DispatchClickListener(this, 16));

        btnCancel.setOnClickListener(new ClickDispatcher(this, 10));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orgId = EzmUtils.getOrgIDSelected();
            hvId = bundle.getString("hvId", "");
            networkId = bundle.getString("networkId", "");
            deviceId = bundle.getString("deviceId", "");
            category = bundle.getString("category", "");
        }

    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getTopFragment();
        // With MeshConfigRequest on top, with any other unmatched fragment, or with no fragment at
        // all, back falls through to the default handling.
        if (!(fragment instanceof MeshConfigRequest)) {
            // From the status step, back clears the selection, stops background work and closes
            // without setting a result.
            if (fragment instanceof DeviceStatusFragment) {
                selectedDevice = null;
                cancelPendingTasks();
                finish();
                return;
            }
            // Back is ignored on this step
            if (fragment instanceof MeshFragment) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isFinishing()) {
            cancelPendingTasks();
        }
    }

    public static void startMeshSearch(DashboardDeviceDetailActivity_Mesh activity, EzmUtils.CategoryType categoryType, boolean showPleaseWait) {
        // Does nothing while the activity already holds a task.
        if (activity.task != null) return;
        MeshCategoryUpdateTask newTask = new MeshCategoryUpdateTask(activity, mainHandler,
                new MeshCategoryListener(activity, categoryType, showPleaseWait), categoryType);
        synchronized (mainHandler) {
            activity.task = newTask;
        }
    }

    public void startLoading() {
        String oId = orgId;
        String hId = hvId;
        String nId = networkId;
        String dId = deviceId;
        // Same guard as in startMeshSearch.
        if (task != null) return;
        MeshDeviceDetailTask newTask = new MeshDeviceDetailTask(this, mainHandler,
                new MeshApInfoListener(this), dId, oId, hId, nId);
        synchronized (mainHandler) {
            task = newTask;
        }
    }

    public void finishWithConfig() {
        if (selectedDevice == null) {
            finish();
            return;
        }
        Intent intent = new Intent();
        // Gson serializes the selected device into the config extra for the calling screen.
        intent.putExtra("config", new Gson().toJson(selectedDevice));
        setResult(RESULT_OK, intent);
        finish();
    }

    public void cancelPendingTasks() {
        if (task != null && !task.isCanceled()) {
            task.cancel();
        }
        // Runs even when the task was already canceled, so queued callbacks are still dropped.
        mainHandler.removeCallbacksAndMessages(null);
    }

    public final Fragment getTopFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // The last entry of the fragment manager's list is treated as the top. An empty list gives
        // null, which matches no instanceof check in onBackPressed.
        if (fragments.isEmpty()) return null;
        return fragments.get(fragments.size() - 1);
    }

    public static void resetSelection(DashboardDeviceDetailActivity_Mesh activity, boolean retry) {
        activity.selectedDevice = null;
        // Canceling first matters: cancelPendingTasks clears mainHandler, so a runnable posted
        // before it would be removed.
        activity.cancelPendingTasks();
        mainHandler.post(new ActionRunnable(activity, retry, 0));
    }

    // Enables mesh on the radio already marked for it, otherwise on an enabled radio, preferring 5 GHz
    public final List<NetworkWideRadioInfo> pickMeshRadio(EzmUtils.CategoryType categoryType, List<NetworkWideRadioInfo> radios) {
        // A null or empty list gives null.
        if (radios == null || radios.isEmpty()) return null;
        NetworkWideRadioInfo selected = null;
        for (NetworkWideRadioInfo radio : radios) {
            // A disabled radio is never chosen, and a TRUE mesh flag on it is cleared. This
            // happens even when the method later returns null.
            if (!radio.isEnable) {
                if (Boolean.TRUE.equals(radio.is_mesh_enable())) {
                    radio.set_mesh_enable(false);
                }
                continue;
            }
            // An enabled radio already marked for mesh is chosen at once and the loop stops, so
            // radios after it are not examined.
            if (radio.is_mesh_enable() != null && radio.is_mesh_enable()) {
                selected = radio;
                break;
            }
            // Otherwise the first enabled radio is kept until an enabled RADIO_5G radio replaces
            // it. For radios [5G, 2.4G] the 2.4G one is skipped; for [2.4G, 5G] the 5G one
            // replaces it. With several enabled 5G radios, the last one wins.
            if (selected != null && !EzmUtils.RadioType.RADIO_5G.getTag().equals(radio.type)) continue;
            selected = radio;
        }
        // The chosen radio is flagged only when categoryType is non-null, and the same list,
        // changed in place, is returned. A null result means there was no enabled radio or no
        // category.
        if (selected != null && categoryType != null) {
            selected.set_mesh_enable(true);
            return radios;
        }
        return null;
    }
}
