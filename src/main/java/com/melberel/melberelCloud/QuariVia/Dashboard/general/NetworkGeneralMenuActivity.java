/*
 * Shows the network-wide settings menu and works out whether the current user is an admin of this
 * network. The org, HV and network ids come from the intent, and the product-tier flags come from
 * EzmUtils.getOrgIDInfo. An org admin counts as network admin at once. Otherwise the network's
 * membership list is fetched, and the current user's entry for this network decides the flag. The
 * fetch raises a touch-blocking overlay, and retryCount gives it two attempts.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.general;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.OrgMembershipInfo;

import app.ssid.ClickDispatcher;
import app.ssid.DispatchClickListener;

import my.util.EzmAsyncTask;
import my.util.EzmAsyncTask.PelvaToTaskResultListener;
import my.util.EzmAsyncTask.EzmTaskError;
import my.util.EzmGsonUtils;
import my.util.EzmResultList;
import my.util.EzmUtils;

import app.base.FragmentHostActivity;

public class NetworkGeneralMenuActivity
        extends FragmentHostActivity
{
    public static final int DEFAULT_VALUE = 0;

    public String orgId, hvId, networkId;
    public ConstraintLayout loadingLayout;
    /**
     * isNetworkAdmin stays false if the fetch fails or no matching entry is found.
     */
    public boolean isNetworkAdmin = false, isApProfessional = false
            , isSwitchProfessional = false, isGatewayProfessional = false;
    public final Handler handler = new Handler();
    // Attempts left for the current request before giving up
    public int retryCount = 2;

    public PelvaToTaskResultListener<EzmResultList<OrgMembershipInfo>> membershipListener
        = new PelvaToTaskResultListener<EzmResultList<OrgMembershipInfo>>() {

        @Override
        public void onFailure(EzmTaskError error) {
            // 2 becomes 1 and retries; 1 becomes 0 and hides the overlay, leaving isNetworkAdmin
            // as it was.
            if (--retryCount > 0){
                fetchOrgMembership();
            }else {
                showLoading(false);
            }
        }

        @Override
        public void onSuccess(EzmResultList<OrgMembershipInfo> result) {
            retryCount = 2;
            String userId = EzmUtils.getUserId();
            // Take the current user's role in this network
            for (OrgMembershipInfo info : result.list){
                if (!info.id.equals(userId)){
                    continue;
                }
                if (info.singleNetworkInfo == null){
                    continue;
                }
                if (info.singleNetworkInfo.id == null){
                    continue;
                }
                if (info.singleNetworkInfo.id.equals(networkId)){
                    isNetworkAdmin = info.singleNetworkInfo.role.equals("admin");
                    break;
                }
            }
            showLoading(false);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_general_menu);
        applyStatusBarPadding(findViewById(R.id.toolbar), true);

        loadingLayout = findViewById(R.id.cl_loading);
        findViewById(R.id.cl_back).setOnClickListener(new ClickDispatcher(this, 15));

        // One listener instance handles all three menu rows.
        DispatchClickListener listener = new DispatchClickListener(this, 13);

        findViewById(R.id.ll_firmware).setOnClickListener(listener);
        findViewById(R.id.ll_alert_settings).setOnClickListener(listener);
        findViewById(R.id.ll_general_settings).setOnClickListener(listener);

        Intent intent = getIntent();
        orgId = intent.getStringExtra("PARAMS_ORG_ID");
        hvId = intent.getStringExtra("PARAMS_HV_ID");
        networkId = intent.getStringExtra("PARAMS_NETWORK_ID");
        isApProfessional = EzmUtils.getOrgIDInfo().isApProfessional();
        isSwitchProfessional = EzmUtils.getOrgIDInfo().isSwitchProfessional();
        isGatewayProfessional = EzmUtils.getOrgIDInfo().isGatewayProfessional();

        boolean isOrgAdmin = false;
        // If the org-admin check throws, it counts as not admin and falls back to the membership
        // fetch.
        try {
            isOrgAdmin = EzmUtils.isUserOrgAdmin(hvId, networkId);
        }catch (Exception ignore){}
        // An org admin needs no network request, so no overlay is shown.
        if (isOrgAdmin){
            isNetworkAdmin = true;
        }else {
            fetchOrgMembership();
        }
    }

    public void showLoading(boolean visible){
        if (visible){
            loadingLayout.setVisibility(View.VISIBLE);
            // Blocks touches on the whole window while the membership list loads.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    , WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }else {
            loadingLayout.setVisibility(View.INVISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * The lock only covers starting the task; membershipListener handles the result.
     */
    public final void fetchOrgMembership(){
        synchronized (this){
            showLoading(true);
            new EzmAsyncTask<EzmResultList<OrgMembershipInfo>>(handler, membershipListener) {
                @Override
                public EzmResultList<OrgMembershipInfo> getResult() throws Exception {
                    return EzmGsonUtils.parseJsonListResult(OrgMembershipInfo[].class,
                            EzmUtils.getEzmClient().listNetworkMemberships(orgId, hvId, networkId));
                }

                @Override
                public void setFinish() {}
            };
        }
    }
}
