/*
 * Shows an organization's members in a swipe-to-refresh list and lets the current user change a
 * member's per-network roles. onCreate reads the org data, works out the user's org role, groups
 * networks by hierarchy path and calls loadMembers. For users with no org role it starts one query
 * per network; the shared resultListener collects those results into members until a pending
 * counter reaches zero, then mergeMemberNetworks folds them into one entry per email and
 * updateAdminState derives the user's role in each network. Role edits go through saveMemberRoles
 * and updateMemberRoles, which send requests in background tasks and reload the list on success,
 * while setLoading blocks touches on the window.
 */
package com.melberel.melberelCloud.QuariVia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.OrgMembership;
import com.lorsara.util.pelvato.model.OrgMembershipInfo;
import com.lorsara.util.pelvato.model.OrgUser;

import app.syvinor.RadioCallbacks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import app.handlers.ClickDispatcher;
import app.handlers.DispatchClickListener;

import my.data.OrgComponent;
import my.util.EzmAsyncTask;
import my.util.EzmConfigs;
import my.util.EzmResultList;
import my.util.EzmUtils;

import app.ui.TeamMemberAdapter;

import app.dialog.RegularDialog;

import app.quarivia.FocusDelayRunnable;
import app.quarivia.OrgMemberListResultListener;
import app.quarivia.OrgMembershipListTask;
import app.quarivia.OrgMembershipQueryTask;

import app.base.FragmentHostActivity;

import compat.ThemeResources;
import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * memberDialog must be assigned before saveMemberRoles or updateMemberRoles runs, since both
 * dismiss its dialog first.
 */
public class QuariViaMemberActivity extends FragmentHostActivity
        implements TeamMemberAdapter.TeamMemberListener, MemberInfoDialog.MemberInfoHost {
    public static final int DEFAULT_COUNT = 0;

    public ConstraintLayout backLayout, toolbarLayout;
    public TextView inviteText, tfaText;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public TeamMemberAdapter memberAdapter;
    public MemberInfoDialog memberDialog;
    public OrgTfaDialog memberDialogCallback;
    public RegularDialog progressHelper;
    public OrgComponent orgComponent;
    public String orgId = "";
    public ConstraintLayout tfaLayout;
    public boolean tfaEnabled = false;
    public ImageView detailImage;
    public View dividerView;

    /**
     * onCreate only ever sets ADMIN or VIEWER; any other or missing org role leaves NONE, which
     * makes loadMembers query each network separately.
     */
    public enum UserRole { ADMIN, VIEWER, NONE, FRONT_DESK };
    public UserRole userRole = UserRole.NONE;

    public final List<NetworkHierarchy> networks = new ArrayList<>();
    /**
     * A TreeMap, so path keys iterate in lexicographic order; each value is that path's networks,
     * sorted by name in onCreate.
     */
    public final SortedMap<String, List<NetworkHierarchy>> networksByPath = new TreeMap<>();
    public final List<OrgMembershipInfo> members = new ArrayList<>();
    /**
     * Network id to the current user's role in that network, rebuilt by each updateAdminState
     * call.
     */
    public final Map<String, String> memberRoles = new HashMap<>();
    public OrgMembershipInfo ownMembership;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * background tasks can deliver results on that thread.
     */
    public final Handler handler = new Handler();

    /**
     * Number of per-network queries still outstanding; loadMembers sets it to the network count
     * and each callback lowers it by one.
     */
    public int pendingTasks = 0;

    // common callback from getting member list of networks and org
    public EzmAsyncTask.PelvaToTaskResultListener<EzmResultList<OrgMembershipInfo>> resultListener
            = new EzmAsyncTask.PelvaToTaskResultListener<EzmResultList<OrgMembershipInfo>>() {
        // Appends one network's members; entries for the same person stay separate until the
        // merge.
        @Override
        public void onSuccess(EzmResultList<OrgMembershipInfo> result) {
            // The counter is changed and checked under the members lock, so the merge runs exactly
            // once, when the last reply arrives.
            synchronized (members) {
                members.addAll(new ArrayList<>(result.list));
                pendingTasks--;
                if (pendingTasks == 0) {
                    mergeMemberNetworks(QuariViaMemberActivity.this);
                }
            }
        }

        // A failed network still counts down, otherwise one error would leave the list loading
        // forever; its members are simply absent.
        @Override
        public void onFailure(EzmAsyncTask.EzmTaskError error) {
            synchronized (members) {
                pendingTasks--;
                if (pendingTasks == 0) {
                    mergeMemberNetworks(QuariViaMemberActivity.this);
                }
            }
        }
    };

    // merge the memberships from org and networks
    public static void mergeMemberNetworks(QuariViaMemberActivity activity) {
        // Groups by email: the first entry seen for an address becomes the kept one, with a list
        // holding its singleNetworkInfo, and later entries only add their network info to that
        // list. For example A/net1, B/net1, A/net2 gives A with [net1, net2] and B with [net1].
        List<OrgMembershipInfo> copiedList = new ArrayList<>(activity.members);
        Map<String, OrgMembershipInfo> memberDict = new HashMap<>();
        for (OrgMembershipInfo member: copiedList) {
            // Entries without a network id are dropped from the result entirely.
            if (member.singleNetworkInfo != null && member.singleNetworkInfo.id != null) {
                if (memberDict.containsKey(member.email)) {
                    OrgMembershipInfo existMember = memberDict.get(member.email);
                    List<OrgMembershipInfo.MemberNetworkInfo> networkInfoList = existMember.networkInfoListByOrg == null ? new ArrayList<>() : existMember.networkInfoListByOrg;
                    networkInfoList.add(member.singleNetworkInfo);
                } else {
                    List<OrgMembershipInfo.MemberNetworkInfo> newNetworkInfoList = new ArrayList<>();
                    newNetworkInfoList.add(member.singleNetworkInfo);
                    member.networkInfoListByOrg = newNetworkInfoList;
                    memberDict.put(member.email, member);
                }
            }
        }
        // The merged values come from a HashMap, so the displayed order is not the order the
        // replies arrived in.
        activity.members.clear();
        activity.members.addAll(memberDict.values());
        activity.memberAdapter.setMembers(activity.members);
        // Must follow setMembers, because updateAdminState looks the current user up through the
        // adapter.
        activity.updateAdminState();

        // Ends the loading state begun in loadMembers, making the window touchable again.
        activity.setLoading(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_org_tab_member);

        backLayout = findViewById(R.id.cl_back);
        inviteText = findViewById(R.id.tv_invite);
        tfaLayout = findViewById(R.id.cl_tfa);
        tfaText = findViewById(R.id.tv_Org_tfa);
        detailImage = findViewById(R.id.iv_detail);
        dividerView = findViewById(R.id.divider_swp);
        swipeRefresh = findViewById(R.id.swp);
        recyclerView = findViewById(R.id.rv);
        toolbarLayout = findViewById(R.id.toolbar);

        // Back on click
        backLayout.setOnClickListener(new ClickDispatcher(this, 5));
        //Swipe Refresh
        swipeRefresh.setOnRefreshListener(new RadioCallbacks(this, 2));
        // Invite button
        inviteText.setOnClickListener(new FocusDelayRunnable(this, 0));
        tfaLayout.setOnClickListener(new DispatchClickListener(this, 6));
        //Swipe Refresh set Progress Bar Color
        swipeRefresh.setColorSchemeColors(ThemeResources.Colors.getColor(this, R.color.progressbar_color));

        Intent intent = getIntent();

        orgComponent = EzmUtils.getOrgIDInfo();
        // orgId is sent with every membership request made from this screen.
        orgId = intent.getStringExtra("PARAM_ORG_ID");
        networks.addAll(new ArrayList<NetworkHierarchy>(orgComponent.getNetworkList()));

        // Any exception in here, such as a missing profile, leaves the role at NONE; the TFA row
        // and divider keep their layout visibility because they are only shown at the end of the
        // block.
        try {
            String userId = orgComponent.getMUserProfile().getId();
            for(OrgUser user : orgComponent.getOrgInfo().getUserList()) {
                // Matching ignores case; the loop stops at the first user with this id and a
                // non-null role, even when that role is neither admin nor viewer.
                if (user.getId().equals(userId) && user.getRole() != null) {
                    if (user.getRole().toLowerCase().equals("admin")) {
                        userRole = UserRole.ADMIN;
                    } else if (user.getRole().toLowerCase().equals("viewer")) {
                        userRole = UserRole.VIEWER;
                    }
                    break;
                }
            }
            // Only admins can open the TFA setting; others see it greyed out and without the
            // detail arrow.
            tfaLayout.setEnabled(userRole == UserRole.ADMIN);
            tfaText.setTextColor(ThemeResources.Colors.getColor(this, userRole == UserRole.ADMIN
                    ? R.color.textColorPrimary : R.color.textColorSecondary));
            detailImage.setVisibility(userRole == UserRole.ADMIN ? View.VISIBLE : View.GONE);
            tfaEnabled = orgComponent.getOrgInfo().isTFAEnable();
            tfaText.setText(getString(tfaEnabled ? R.string.On: R.string.Off));

            tfaLayout.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter receives the same members list that the callbacks and mergeMemberNetworks
        // fill.
        memberAdapter = new TeamMemberAdapter(members, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(memberAdapter);

        // Groups the networks by a concatenated path of HierarchyView names
        this.networksByPath.clear();
        // Each network is keyed by its hierarchy path joined with ">", so a path of ["Root",
        // "East"] gives the key "Root>East".
        for (NetworkHierarchy h : this.networks) {
            String hvId = h.getHvId();
            String[] pathComponents = this.orgComponent.getHvPath(hvId);
            StringBuilder key = new StringBuilder();
            for (String component : pathComponents) {
                if (key.length() > 0) {
                    key.append(">");
                }
                key.append(component);
            }

            String keyStr = key.toString();
            if (this.networksByPath.containsKey(keyStr)) {
                List<NetworkHierarchy> n = this.networksByPath.get(keyStr);
                n.add(h);
            } else {
                List<NetworkHierarchy> n = new ArrayList<>();
                n.add(h);
                this.networksByPath.put(keyStr, n);
            }
        }
        // sort the networks within each path group

        for (List<NetworkHierarchy> nh : this.networksByPath.values()) {
            Collections.sort(nh, (a, b) -> a.getName().compareTo(b.getName()));
        }

        // Runs after userRole is set, since that role selects how members are loaded.
        loadMembers();

        applyStatusBarPadding(toolbarLayout, true);

        //This will capture Firebase Analytics.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        analytics.logEvent("TeamMember", null);
    }

    // either load members of org or networks
    public final void loadMembers() {
        // Cleared first so a refresh does not duplicate members from the previous load.
        members.clear();
        // A user with an org role is served by one org-wide list task; only users without one
        // query each network.
        if (userRole != UserRole.NONE) {
            setLoading(true);
            OrgMemberListResultListener resultListener = new OrgMemberListResultListener(this);

            new OrgMembershipListTask(this, handler, resultListener);
        } else {
            // With no networks the counter stays at zero, no task starts and loading is never
            // switched on.
            pendingTasks = networks.size();

            for (NetworkHierarchy n : networks) {
                String hvId = n.getHvId();
                String netId = n.getId();

                // setLoading(true) is repeated for every network; repeating it has no further
                // effect.
                synchronized (this) {
                    setLoading(true);
                    OrgMembershipQueryTask task = new OrgMembershipQueryTask(this, handler, resultListener, hvId, netId);
                }
            }
        }
    }

    /**
     * While loading, FLAG_NOT_TOUCHABLE makes the window ignore touches, so every path that starts
     * loading needs a matching setLoading(false) or the screen stays blocked.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            swipeRefresh.setRefreshing(true);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            swipeRefresh.setRefreshing(false);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    // Logic of updating admin status
    public final void updateAdminState() {
        // looks through each of the users networks, and determines whether the user is an admin
        // in any of the networks

        OrgMembershipInfo ownMembership = memberAdapter.findMemberById(this.orgComponent.getMUserProfile().getId());
        // Without the user's own entry, invites are hidden and memberRoles keeps its previous
        // contents.
        if (ownMembership == null) {
            inviteText.setVisibility(View.INVISIBLE);
            return;
        }
        String originRole = ownMembership.memberOrgInfo.role;

        // isAdmin starts from hasOrgRole, so any org role other than "none", viewer included,
        // makes the invite button visible.
        boolean hasOrgRole = originRole != null && !originRole.equals("none");
        boolean isAdmin = hasOrgRole;

        // Roles the user holds directly in individual networks, taken from the list
        // mergeMemberNetworks built.
        Map<String, String> networkIdToRoleMap = new HashMap<>();
        List<OrgMembershipInfo.MemberNetworkInfo> networkInfoListByOrg = ownMembership.networkInfoListByOrg;
        if (networkInfoListByOrg != null) {
            for (OrgMembershipInfo.MemberNetworkInfo networkInfo : networkInfoListByOrg) {
                networkIdToRoleMap.put(networkInfo.id, networkInfo.role);
            }
        }
        this.memberRoles.clear();
        for (NetworkHierarchy n : this.networks) {
            String netId = n.getId();
            String role;

            // A direct network role wins; otherwise the org role applies, otherwise "none". For
            // example, with no org role and only net1 = viewer, networks net1 and net2 map to
            // {net1: viewer, net2: none}.
            try {
                if (networkIdToRoleMap.containsKey(netId)) {
                    role = networkIdToRoleMap.get(netId);
                } else {
                    if (hasOrgRole) {
                        role = originRole;
                    } else {
                        role = "none";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                role = "none";
            }

            // role here might be 'viewer', 'admin'
            if (role != null && role.toLowerCase().equals("admin")) {
                isAdmin = true;
            }
            this.memberRoles.put(netId, role);

        }
        if (isAdmin) {
            // Writes the field, not the local of the same name, with the user's org id and name
            // and the role set to "none".
            this.ownMembership = new OrgMembershipInfo(new OrgMembershipInfo.MemberOrgInfo(ownMembership.memberOrgInfo.id, ownMembership.memberOrgInfo.name, "none"));
        }
        inviteText.setVisibility(!isAdmin ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * When setUserActive is true the member is first added to the org and roles are sent only if
     * that succeeds; otherwise roles are sent directly.
     */
    public void saveMemberRoles(final boolean setUserActive, final OrgMembership membership, final Map<String, String> memberRoles) {
        memberDialog.dialog.dismiss();

        if (setUserActive) {
            setLoading(true);

            EzmAsyncTask.PelvaToTaskResultListener<String> callback
                    = new EzmAsyncTask.PelvaToTaskResultListener<String>() {
                @Override
                public void onSuccess(String result) {
                    // updateMemberRoles dismisses the dialog again and keeps loading on until its
                    // own request ends.
                    updateMemberRoles(membership.email, memberRoles);
                }

                @Override
                public void onFailure(EzmAsyncTask.EzmTaskError error) {
                    setLoading(false);
                }
            };

            new EzmAsyncTask<String>(handler, callback) {
                @Override
                public String getResult() throws Exception {
                    List<OrgMembership> orgMemberships = new ArrayList<>();
                    orgMemberships.add(membership);

                    // Sends a one-element list with just this membership.
                    String response = EzmUtils.getEzmClient().addOrgMemberships(orgId, EzmConfigs.getCloudUrl(), orgMemberships).toString();

                    return response;
                }

                @Override
                public void setFinish() {
                }
            };
        } else {
            updateMemberRoles(membership.email, memberRoles);
        }
    }

    /**
     * Sends one request assigning the member a role in every network of the activity, then reloads
     * the whole list.
     */
    public void updateMemberRoles(final String email, final Map<String, String> memberRoles) {
        memberDialog.dialog.dismiss();
        setLoading(true);

        EzmAsyncTask.PelvaToTaskResultListener<String> callback
                = new EzmAsyncTask.PelvaToTaskResultListener<String>() {
            @Override
            public void onSuccess(String result) {
                // loadMembers clears members and refetches, so the list shows the saved roles.
                loadMembers();
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                setLoading(false);
            }
        };

        new EzmAsyncTask<String>(handler, callback) {
            @Override
            public String getResult() throws Exception {
                JsonObject params = new JsonObject();
                JsonArray usersArray = new JsonArray();
                // The server body has the form {"emails": [email], "networks": [{"id",
                // "hierarchy_view_id", "role"}, ...]}.
                usersArray.add(email);
                params.add("emails", usersArray);

                JsonArray networksArray = new JsonArray();
                for (NetworkHierarchy n : networks) {
                    JsonObject network = new JsonObject();
                    network.addProperty("id", n.getId());
                    network.addProperty("hierarchy_view_id", n.getHvId());
                    String role = memberRoles.get(n.getId());
                    // A missing or "none" role is sent as JSON null, so {net1: admin, net2: none}
                    // yields role "admin" for net1 and null for net2.
                    if (role != null && !role.equals("none")) {
                        network.addProperty("role", role);
                    } else {
                        network.add("role", JsonNull.INSTANCE);
                    }
                    networksArray.add(network);
                }

                params.add("networks", networksArray);
                String response = EzmUtils.getEzmClient().updateOrgNetworkMemberships(orgId, EzmConfigs.getCloudUrl(), params).toString();

                return response;
            }

            @Override
            public void setFinish() {
            }
        };
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Counts only org-level roles, comparing with case, so "Admin" is not counted, unlike the
     * case-free checks in updateAdminState; null entries and entries without org info are skipped.
     */
    public final int countAdmins() {
        int count = 0;
        for (OrgMembershipInfo m: members) {
            if (m != null && m.memberOrgInfo != null && "admin".equals(m.memberOrgInfo.role)) {
                count++;
            }
        }
        return count;
    }
}
