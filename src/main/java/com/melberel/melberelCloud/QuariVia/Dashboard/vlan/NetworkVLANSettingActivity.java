/*
 * Screen listing a network's VLANs for the org, hv and network ids received in the launching
 * intent. An admin flag from the intent, with a fallback computed from EzmUtils, decides the
 * startup path. Admins load VLANs at once. Other users first fetch the network memberships to
 * learn their role, retrying on failure, and then load VLANs. Delete is confirmed through a dialog
 * and save starts a background task. showLoading covers the screen and blocks touches while any
 * request is running.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.vlan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorsara.util.pelvato.model.NetworkVLAN;
import com.lorsara.util.pelvato.model.OrgMembershipInfo;

import app.syvinor.RadioCallbacks;
import pelvato.api.FalconApi;
import app.base.FragmentHostActivity;
import app.dashboard.handlers.DialogClickListener;
import app.dashboard.handlers.VlanEditDialog;
import app.dialog.RegularDialog;
import app.handlers.ClickDispatcher;
import app.handlers.DispatchClickListener;
import app.ui.NetworkVlanAdapter;

import tasks.ApplyRuleListener;
import app.vlan.DeleteVlanResultListener;
import tasks.VlanLoadCallback;
import tasks.VlanLoadTask;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmResultList;
import my.util.EzmUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Network VLAN setting
 */
public class NetworkVLANSettingActivity extends FragmentHostActivity implements VlanEditDialog.VlanEditListener {

    public static final int DEFAULT_VALUE = 0;

    public String orgId;
    public String hvId;
    public String networkId;
    /**
     * Starts false. It is set from the intent's admin extra, or from an "admin" role found in the
     * membership list.
     */
    public boolean isAdmin = false;

    public LinearLayout addButtonLayout;
    public RecyclerView vlanList;
    public ConstraintLayout loadingLayout;

    public NetworkVlanAdapter vlanAdapter;
    /**
     * The same list instance is handed to the adapter, and isVlanInUse reads from it.
     */
    public final List<NetworkVLAN> vlans = new ArrayList<>();
    public RegularDialog confirmDialog;

    /**
     * Number of membership fetch attempts. With 2, the first failure retries once and the second
     * failure gives up; a success resets the count to 2.
     */
    public int retryCount = 2;
    /**
     * Created when the activity is constructed and passed to the background tasks, which deliver
     * their results through it.
     */
    public final Handler handler = new Handler();

    /**
     * Shows the loading overlay and then starts the VLAN load task; the same two steps appear
     * inline in onCreate for admins.
     */
    public static void loadVlans(NetworkVLANSettingActivity activity) {
        VlanLoadCallback runnable = new VlanLoadCallback(activity);
        activity.showLoading(true);
        new VlanLoadTask(activity, activity.handler, runnable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_vlan_setting);

        applyStatusBarPadding(findViewById(R.id.toolbar), true);

        addButtonLayout = findViewById(R.id.ll_add);
        vlanList = findViewById(R.id.rv_vlan);
        loadingLayout = findViewById(R.id.cl_loading);

        findViewById(R.id.cl_back).setOnClickListener(new DispatchClickListener(this, 5));
        addButtonLayout.setOnClickListener(new ClickDispatcher(this, 3));

        Intent intent = getIntent();
        orgId = intent.getStringExtra("PARAMS_ORG_ID");
        hvId = intent.getStringExtra("PARAMS_HV_ID");
        networkId = intent.getStringExtra("PARAMS_NETWORK_ID");
        // The extra wins when present. The fallback is computed before the lookup either way,
        // because Java evaluates arguments first.
        boolean isAdminPara = intent.getBooleanExtra("PARAMS_IS_ADMIN", EzmUtils.isUserOrgAdmin(hvId, networkId));

        // The adapter's admin flag is fixed here from isAdminPara, so a later membership result
        // changes only isAdmin and the add button.
        vlanAdapter = new NetworkVlanAdapter(isAdminPara, new RadioCallbacks(this, 1), vlans);
        vlanList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        vlanList.setAdapter(vlanAdapter);

        // Admins load VLANs straight away. Everyone else fetches memberships first, and that fetch
        // calls loadVlans once it succeeds.
        if (isAdminPara) {
            addButtonLayout.setVisibility(View.VISIBLE);
            isAdmin = true;
            VlanLoadCallback runnable = new VlanLoadCallback(this);
            showLoading(true);
            new VlanLoadTask(this, handler, runnable);
        } else {
            fetchMembership();
        }

        FirebaseAnalytics.getInstance(this).logEvent("Monitor_Networkwide_VLANSettings", null);
    }

    @Override
    public void deleteVlan(int vlanId) {
        String title = getString(R.string.RemoveVLANButtonTitle);
        String msg = getString(R.string.RemoveVLANAlertMessage);
        String posButton = getString(R.string.Delete);
        String negButton = getString(R.string.Cancel);
        // The VLAN id travels inside the positive-button listener, and the dialog is kept in
        // confirmDialog.
        confirmDialog = new RegularDialog(this, title, msg,
                posButton, new DialogClickListener(this, vlanId, 2), negButton);
        confirmDialog.dialog.show();
    }

    @Override
    public void saveVlan(int vlanId, String vlanName) {
        // A fresh Handler and the result listener are passed to the apply task, and the loading
        // overlay is shown right after the task is created.
        new ApplyRuleListener(this, new Handler(), new DeleteVlanResultListener(this), vlanId, vlanName);
        showLoading(true);
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore touches while loading, so every show(true) must
     * later be matched by show(false) or the screen stays blocked.
     */
    public void showLoading(boolean show) {
        if (show) {
            loadingLayout.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            loadingLayout.setVisibility(View.INVISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public boolean isVlanInUse(int vlanId) {
        for (NetworkVLAN vlan : vlans) {
            if (vlan.id == vlanId) {
                return true;
            }
        }
        return false;
    }

    public final void fetchMembership() {
        // The task gets the shared handler and membershipListener. Its getResult calls the
        // membership API and parses the JSON array into an EzmResultList.
        synchronized (this) {
            showLoading(true);
            new EzmAsyncTask(handler, membershipListener) {
                @Override
                public Object getResult() throws Exception {
                    FalconApi ezmClient = EzmUtils.getEzmClient();
                    return EzmGsonUtils.parseJsonListResult(OrgMembershipInfo[].class,
                            ezmClient.listNetworkMemberships(orgId, hvId, networkId));
                }

                @Override
                public void setFinish() {}
            };
        }
    }

    public EzmAsyncTask.PelvaToTaskResultListener<EzmResultList<OrgMembershipInfo>> membershipListener
            = new EzmAsyncTask.PelvaToTaskResultListener<EzmResultList<OrgMembershipInfo>>() {

        @Override
        public void onSuccess(EzmResultList<OrgMembershipInfo> result) {
            // A success restores the full retry budget for any later membership fetch.
            retryCount = 2;
            String currentUserId = EzmUtils.getUserId();
            // Looks for the entry that belongs to the current user and has a single-network record
            // for this networkId. Entries with no network record or no network id are skipped, and
            // the loop stops at the first match.
            for (OrgMembershipInfo memberInfo : result.list) {
                if (!memberInfo.id.equals(currentUserId))
                    continue;
                if (memberInfo.singleNetworkInfo == null)
                    continue;
                if (memberInfo.singleNetworkInfo.id == null)
                    continue;
                if (memberInfo.singleNetworkInfo.id.equals(networkId)) {
                    // Only the exact role "admin" grants admin rights. If no matching entry is
                    // found, isAdmin keeps its previous value and the add button stays hidden.
                    isAdmin = memberInfo.singleNetworkInfo.role.equals("admin");
                    if (isAdmin) {
                        addButtonLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }
            // VLANs are loaded after every successful membership fetch, whatever role was found.
            loadVlans(NetworkVLANSettingActivity.this);
        }

        @Override
        public void onFailure(EzmAsyncTask.EzmTaskError error) {
            // Example with retryCount 2: the first failure drops it to 1 and refetches, and the
            // second drops it to 0 and hides the loading overlay, leaving the list empty.
            --retryCount;
            if (retryCount > 0)
                fetchMembership();
            else
                showLoading(false);
        }
    };

}
