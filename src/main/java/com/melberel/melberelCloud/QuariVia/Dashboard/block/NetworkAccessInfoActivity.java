/*
 * Hosts the access-control screen for one network: a tab bar over two AccessInfoListFragment
 * pages, block at index 0 and VIP at index 1, filled by an AccessControlManager. onCreate reads
 * the ids from the intent, decides whether the add button shows, builds the tabs and pages and
 * starts loading the block list. onAccessInfoLoaded then chains into the VIP load, and it clears
 * the loading overlay when VIP arrives or when any load fails. Opening a client starts
 * ClientAccessControlActivity with request code 1000, and a result flagged as an update reloads
 * both lists. Admin status comes from an org-admin check, falling back to the network's membership
 * list.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.block;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import pelmenix.FragmentTabAdapter;

import app.base.FragmentHostActivity;

import com.melberel.pelvato.R;
import com.google.android.material.tabs.TabLayout;
import com.lorsara.util.pelvato.model.AccessInfo;
import com.lorsara.util.pelvato.model.OrgMembershipInfo;
import com.lorsara.util.pelvato.model.SsidDetails;

import app.ssid.ClickDispatcher;
import app.ssid.DispatchClickListener;

import java.util.ArrayList;
import java.util.List;

import my.NonSwipeViewPager;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmResultList;
import my.util.EzmUtils;

public class NetworkAccessInfoActivity extends FragmentHostActivity implements AccessControlListCallback, AccessControlManager.AccessControlCallback {

    public static final int DEFAULT_INDEX = 0;
    public String orgId;
    public String hvId;
    public String networkId;

    public ConstraintLayout backLayout;
    public TextView titleView;
    public LinearLayout addButtonLayout;

    public TabLayout tabLayout;
    public ViewPager viewPager;

    public TextView blockTitleView;
    public NonSwipeViewPager blockViewPager;
    public ConstraintLayout loadingLayout;

    /**
     * Starts false and is set by the org-admin check or by the membership lookup; it only affects
     * the add button.
     */
    public boolean isAdmin = false;
    /**
     * Order matters: onAccessInfoLoaded casts index 0 as the block list and index 1 as the VIP
     * list.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public Handler handler = new Handler();
    /**
     * Retry budget for the membership request only, separate from the manager's own count.
     */
    public int retries = 2;

    public String networkName;

    public AccessControlManager accessControl;
    /**
     * Set once a VIP list has been shown. While it is true, a successful block load does not chain
     * into a VIP load, so a block refresh reloads only that list.
     */
    public boolean vipChanged = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // ADJUST_PAN pans the window rather than resizing it when the keyboard opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        );

        // ---- Layout ----
        setContentView(R.layout.activity_network_access_info);
        applyStatusBarPadding(findViewById(R.id.toolbar), true);

        backLayout = (ConstraintLayout) findViewById(R.id.cl_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        addButtonLayout = (LinearLayout) findViewById(R.id.ll_add);

        tabLayout = (TabLayout) findViewById(R.id.tab);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        blockTitleView = (TextView) findViewById(R.id.tv_block_title);
        blockViewPager = (NonSwipeViewPager) findViewById(R.id.view_pager_block);

        loadingLayout = (ConstraintLayout) findViewById(R.id.cl_loading);

        // ---- Events ----
        backLayout.setOnClickListener(new ClickDispatcher(this, 4));

        addButtonLayout.setOnClickListener(new DispatchClickListener(this, 5));

        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // ---- Title setup ----
        titleView.setText(getString(R.string.Access_Control));

        tabLayout.setVisibility(View.VISIBLE);

        // The separate block pager is hidden, and the tabbed viewPager shows both lists.
        blockTitleView.setVisibility(View.GONE);
        blockViewPager.setVisibility(View.GONE);

        viewPager.setVisibility(View.VISIBLE);

        // ---- Intent data ----
        Intent intent = getIntent();
        orgId = intent.getStringExtra("PARAMS_ORG_ID");
        hvId = intent.getStringExtra("PARAMS_HV_ID");
        networkId = intent.getStringExtra("PARAMS_NETWORK_ID");
        networkName = intent.getStringExtra("PARAMS_NETWORK_NAME");

        boolean isOrgAdmin = false;
        // Any exception from the check counts as not admin, which sends the screen to the
        // membership lookup instead.
        try {
            isOrgAdmin = EzmUtils.isUserOrgAdmin(hvId, networkId);
        } catch (Exception ignored) {
        }

        if (isOrgAdmin) {
            isAdmin = true;
            addButtonLayout.setVisibility(View.VISIBLE);
        } else {
            loadMembership();
        }

        TabLayout.Tab blockTab = tabLayout.newTab();
        blockTab.setText(getString(R.string.Blocked_List));
        blockTab.setIcon(R.drawable.ic_action_block);
        // addTab selects the tab only when the bar is still empty, so the block tab starts
        // selected.
        tabLayout.addTab(blockTab, tabLayout.getTabCount() == 0);

        TabLayout.Tab vipTab = tabLayout.newTab();
        vipTab.setText(getString(R.string.VIP_List));
        vipTab.setIcon(R.drawable.ic_action_vip);
        tabLayout.addTab(vipTab, tabLayout.getTabCount() == 0);

        // ---- Fragments setup ----
        Fragment blockFragment = new AccessInfoListFragment();
        Bundle blockArgs = new Bundle();
        blockArgs.putSerializable("fragmentType", AccessInfoListFragment.AccessListType.BLOCK);
        blockFragment.setArguments(blockArgs);
        fragments.add(blockFragment);

        Fragment vipFragment = new AccessInfoListFragment();
        Bundle vipArgs = new Bundle();
        vipArgs.putSerializable("fragmentType", AccessInfoListFragment.AccessListType.VIP);
        vipFragment.setArguments(vipArgs);
        fragments.add(vipFragment);

        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);

        // An offscreen limit equal to the page count keeps both fragments alive, so the VIP
        // fragment's views exist when its data arrives while the block tab is shown.
        blockViewPager.setOffscreenPageLimit(adapter.getCount());
        blockViewPager.setAdapter(adapter);

        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);

        // ---- Manager ----
        accessControl = new AccessControlManager(orgId, hvId, networkId, null, this);

        // ---- Start loading ----
        setLoading(true);
        accessControl.loadAccessInfo(AccessControlManager.AccessTarget.BLOCK, 0);
    }

    @Override
    public void onDestroy() {
        if (accessControl != null) {
            // Clears whatever is still queued on the manager's handler and this activity's handler
            // once the screen is destroyed.
            accessControl.handler.removeCallbacksAndMessages(null);
        }

        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void openClientDetail(String clientMac) {
        Intent intent = new Intent(this, ClientAccessControlActivity.class);
        intent.putExtra("PARAMS_ORG_ID", orgId);
        intent.putExtra("PARAMS_HV_ID", hvId);
        intent.putExtra("PARAMS_NETWORK_ID", networkId);
        intent.putExtra("PARAMS_NETWORK_NAME", networkName);
        intent.putExtra("PARAMS_CLIENT_MAC", clientMac);
        // Request code 1000 is matched in onActivityResult to decide whether to reload.
        startActivityForResult(intent, 1000);
    }

    /**
     * The overlay also blocks touches: FLAG_NOT_TOUCHABLE stops the window from taking touch input
     * until the flag is cleared.
     */
    public void setLoading(boolean enable) {
        if (enable) {
            loadingLayout.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            loadingLayout.setVisibility(View.INVISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * This screen only calls loadAccessInfo, which reports through onAccessInfoLoaded, so this
     * method and onUpdateFinished are left empty.
     */
    @Override
    public void onSsidListLoaded(boolean success, List<SsidDetails> ssidList) {
    }

    @Override
    public void refreshList(AccessInfoListFragment.AccessListType accessType) {
        if (accessType == AccessInfoListFragment.AccessListType.BLOCK) {
            accessControl.loadAccessInfo(AccessControlManager.AccessTarget.BLOCK, 0);
        } else {
            accessControl.loadAccessInfo(AccessControlManager.AccessTarget.VIP, 0);
        }
    }

    /**
     * Moves the pager when a tab is tapped, while the page-change listener added in onCreate keeps
     * the tab in step when the pager moves.
     */
    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab p) {
            viewPager.setCurrentItem(p.getPosition(), true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab p) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab p) {
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both lists reload only when the detail screen reports an update; clearing vipChanged
        // lets the block load chain into the VIP load again.
        if (requestCode == 1000) {
            if (data != null && data.getBooleanExtra("RESULT_PARAM_IS_UPDATE", false)) {
                setLoading(true);
                vipChanged = false;
                accessControl.loadAccessInfo(AccessControlManager.AccessTarget.BLOCK, 0);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onUpdateFinished(boolean success) {
    }

    @Override
    public void onAccessInfoLoaded(boolean success, AccessControlManager.AccessTarget target, AccessInfo info) {
        if (!success) {
            // 載入失敗，停止轉圈圈
            setLoading(false);
            return;
        }

        if (target == AccessControlManager.AccessTarget.BLOCK) {
            ((AccessInfoListFragment) fragments.get(0)).showAccessInfo(info);
            if (!vipChanged) accessControl.loadAccessInfo(AccessControlManager.AccessTarget.VIP, 0);
        } else {
            vipChanged = true;
            ((AccessInfoListFragment) fragments.get(1)).showAccessInfo(info);
            setLoading(false);
        }
    }

    /**
     * Shows the overlay and requests the network's memberships, and membershipListener decides
     * isAdmin from the reply.
     */
    public final synchronized void loadMembership() {
        setLoading(true);

        new EzmAsyncTask(handler, membershipListener) {
            @Override
            public Object getResult() throws Exception {
                return EzmGsonUtils.parseJsonListResult(OrgMembershipInfo[].class,
                        EzmUtils.getEzmClient().listNetworkMemberships(orgId, hvId, networkId));
            }

            @Override
            public void setFinish() {

            }
        };
    }

    public EzmAsyncTask.PelvaToTaskResultListener<EzmResultList<OrgMembershipInfo>> membershipListener
            = new EzmAsyncTask.PelvaToTaskResultListener<EzmResultList<OrgMembershipInfo>>() {
        @Override
        public void onFailure(EzmAsyncTask.EzmTaskError error) {
            // Pre-decrement: from 2, the first failure leaves 1 and retries, and the second leaves
            // 0 and does not.
            if (--retries > 0) {
                // loadMembership turns the overlay on, so its earlier state is saved and put back
                // when it was hidden.
                boolean wasLoading = loadingLayout.getVisibility() == View.VISIBLE;
                loadMembership();
                if (!wasLoading) setLoading(false);
            }
        }

        @Override
        public void onSuccess(EzmResultList<OrgMembershipInfo> result) {
            retries = 2;

            List<OrgMembershipInfo> list = result.list;
            String curUserId = EzmUtils.getUserId();
            // Looks for the current user's entry bound to this network; the first match sets
            // isAdmin from whether the role equals "admin", and with no match isAdmin keeps its
            // previous value.
            for (OrgMembershipInfo info : list) {
                if (!info.id.equals(curUserId)) {
                    continue;
                }

                if (info.singleNetworkInfo == null) {
                    continue;
                }

                if (info.singleNetworkInfo.id != null) {
                    if (info.singleNetworkInfo.id.equals(networkId)) {
                        isAdmin = info.singleNetworkInfo.role.equals("admin");
                        break;
                    }
                }
            }

            // INVISIBLE hides the button but keeps its layout space.
            addButtonLayout.setVisibility(isAdmin ? View.VISIBLE : View.INVISIBLE);
        }
    };
}
