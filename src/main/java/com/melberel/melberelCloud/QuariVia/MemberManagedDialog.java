/*
 * Drives a bottom-sheet dialog for inviting a new organization member or editing an existing
 * member's org role and per-network roles. The constructor inflates the layout and wires the
 * listeners. The host also calls setUserPermission and initValues, which build the member's
 * network-role map, the resend and delete state, and the MemberPermissionAdapter that lists the
 * networks. Role choices go through RegularBottomDialog pickers, and each change re-checks whether
 * Invite or Save is enabled. Button taps pass the email, the org role and the adapter's
 * network-role map to the Callback, which carries out the invite, update, resend or delete.
 */
package com.melberel.melberelCloud.QuariVia;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.RegularBottomDialog;
import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity.Role;
import com.melberel.melberelCloud.R;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.OrgMembership;
import com.lorsara.util.pelvato.model.OrgMembershipInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import my.binder.MemberPermissionAdapter;
import my.data.OrgComponent;

/**
 * Acts as the adapter's click listener, so taps on a network's role come back to changePermission.
 */
public class MemberManagedDialog implements MemberPermissionAdapter.OnClickListener {

    /**
     * True when the viewing user holds the org ADMIN role. Only setUserPermission sets it, and
     * initValues reads it for the delete row and the resend check.
     */
    private boolean mIsUserOrgAdmin = false;
    /**
     * Viewing user's role per network id. initValues replaces it with a copy, which is then used
     * by the resend check and passed to the adapter.
     */
    private Map<String, String> mUserNetworkPermissionMap = new HashMap<>();
    private Context mContext;
    private Dialog mDialog;
    private Callback mCallback;
    private OrgComponent mOrgComponent;
    private OrgMembershipInfo mMembershipInfo;
    private TextView tvCancel, tvSave, tvInvite, tvName, tvUserStatus;
    private EditText etEmail;
    private ConstraintLayout clName, clUserStatus, clEmpty, clLoading;
    private LinearLayout llResend, llOrgPermission, llDelete;
    private TextView tvResend, tvOrgPermission;
    /**
     * Org role chosen for the member. It starts as NONE, is set from the member's data in
     * initValues and changes with the org-role picker.
     */
    private Role mMemberOrgRole = Role.NONE;
    private MemberPermissionAdapter mAdapter;
    private RecyclerView rv;

    /**
     * Set in edit mode once the org role is picked. It makes Save call updateOrgMemberRole instead
     * of updateRoleByOrg.
     */
    private boolean isChangedOrgPermission = false;

    //TRUE:to invite mode(add member), FALSE:to edit mode(member info setting)
    private boolean mIsInviteMode;
    /**
     * Whether the member is the org creator. In edit mode it hides Delete and locks the org-role
     * row.
     */
    private boolean mIsCreator;
    MemberManagedDialog(Context context, Callback callback,boolean isInviteMode,boolean IsCreator) {
        mContext = context;
        mCallback = callback;
        mIsInviteMode = isInviteMode;
        mIsCreator = IsCreator;
        mDialog = new Dialog(context, R.style.BottomDialog);
        mDialog.setContentView(R.layout.dialog_member_info_setting);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        clEmpty = mDialog.findViewById(R.id.cl_empty);
        tvCancel = mDialog.findViewById(R.id.tv_cancel);
        clEmpty.setOnClickListener(v -> close());
        tvCancel.setOnClickListener(v -> close());
        // If the dialog has no window, the thrown exception is caught and printed, so the dialog
        // keeps its default size, background and animation.
        try {
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.getAttributes().windowAnimations = R.style.Animation_bottom_top;
            } else {
                throw new NullPointerException();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Views must be looked up before listeners attach to them and before the mode sets their
        // visibility.
        initViews();
        setListeners();
        setDialogMode(isInviteMode);

    }

    private void initViews() {
        tvSave = mDialog.findViewById(R.id.tv_save);
        tvInvite = mDialog.findViewById(R.id.tv_invite);
        clName = mDialog.findViewById(R.id.cl_name);
        tvName = mDialog.findViewById(R.id.tv_name);
        etEmail = mDialog.findViewById(R.id.et_mail);
        clUserStatus = mDialog.findViewById(R.id.cl_user_status);
        tvUserStatus = mDialog.findViewById(R.id.tv_user_status);
        llResend = mDialog.findViewById(R.id.ll_resend);
        tvResend = mDialog.findViewById(R.id.tv_resend);
        llOrgPermission = mDialog.findViewById(R.id.ll_org_permission);
        tvOrgPermission = mDialog.findViewById(R.id.tv_org_permission);
        rv = mDialog.findViewById(R.id.rv);
        llDelete = mDialog.findViewById(R.id.ll_delete);
        clLoading = mDialog.findViewById(R.id.cl_loading);
    }

    private void setListeners() {
        // These handlers read mMembershipInfo and mAdapter, which exist only after initValues, so
        // that call must come before the user can tap.
        llResend.setOnClickListener(v -> mCallback.resendInvitation(mMemberOrgRole, mMembershipInfo));
        llDelete.setOnClickListener(v -> mCallback.delete(mMembershipInfo.id));
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            	// Only invite mode re-checks, since the email field is disabled in edit mode.
            	if(tvInvite.getVisibility()==View.VISIBLE)
	            {
		            checkInviteEnable();   
				}
            }
        });
        tvInvite.setOnClickListener(v -> {
            // Any org role other than NONE counts as having an org role. The role is sent as its
            // raw string, e.g. VIEWER becomes "viewer".
            boolean hasPermission = mMemberOrgRole != Role.NONE;
            String roleValue = getRoleRawValue(mMemberOrgRole);
            OrgMembership member = new OrgMembership(etEmail.getEditableText().toString(),
                    roleValue);
            mCallback.inviteMember(hasPermission,member,mAdapter.getMemberPermissionMap());
        });

        tvSave.setOnClickListener(v -> {
            // A changed org role is saved by member id together with the new role; otherwise only
            // the network roles are saved, keyed by the member's email.
            if(isChangedOrgPermission){
                boolean hasPermission = mMemberOrgRole != Role.NONE;
                String roleValue = getRoleRawValue(mMemberOrgRole);
                OrgMembership member = new OrgMembership(etEmail.getEditableText().toString(),
                        roleValue);
                mCallback.updateOrgMemberRole(hasPermission,mMembershipInfo.id,member,mAdapter.getMemberPermissionMap());
            }else{
                mCallback.updateRoleByOrg(mMembershipInfo.email,mAdapter.getMemberPermissionMap());
            }

        });
        llOrgPermission.setOnClickListener(v -> {
            String dValue = getDisplayRoleValue(mMemberOrgRole);
            Role prevRole = mMemberOrgRole;
            // The picker index maps straight into roleRawValue, so index 1 picks "viewer"; both
            // arrays must stay in the same order.
            String[] roleRawValue = {"none", "viewer", "admin"};
            String[] roleDisplayValue = {"--", mContext.getString(R.string.viewer), mContext.getString(R.string.admin)};

            new RegularBottomDialog(mContext, index -> {
                mMemberOrgRole = convertRole(roleRawValue[index]);
                setRoleICON(mMemberOrgRole);
                mAdapter.updateOrgPermission(convertRole(roleRawValue[index]));
                if(mIsInviteMode)
                    checkInviteEnable();
                else {
                    // This holds for any pick except keeping ADMIN as ADMIN, e.g. picking VIEWER
                    // again over VIEWER still marks the org permission as changed.
                    if(prevRole != mMemberOrgRole || prevRole != Role.ADMIN){
                        isChangedOrgPermission = true;
                        checkSaveEnable();
                    }
                }

            }, roleDisplayValue).show(dValue);
        });
    }

    private void setDialogMode(boolean isInviteMode) {
        // INVISIBLE keeps the Invite button's space in edit mode. Save stays hidden until
        // checkSaveEnable first runs.
        tvInvite.setVisibility(isInviteMode ? View.VISIBLE : View.INVISIBLE);
        etEmail.setEnabled(isInviteMode);
        clUserStatus.setVisibility(isInviteMode ? View.GONE : View.VISIBLE);
    }

    /**
     * The org-role row is enabled only for an org admin, and for a creator member only while
     * inviting; e.g. an admin editing the creator sees the row disabled at 0.4 alpha.
     */
    void setUserPermission(Role modelRole) {
        mIsUserOrgAdmin = modelRole == Role.ADMIN;
        //is creator, only allow to set org permission when invite mode.
        llOrgPermission.setEnabled(mIsUserOrgAdmin && (!mIsCreator || mIsInviteMode));
        if (llOrgPermission.isEnabled()) {
            tvOrgPermission.setAlpha(1f);
        } else {
            tvOrgPermission.setAlpha(0.4f);
        }
    }

    public void initValues(OrgComponent orgComponent,
                           Map<String, List<NetworkHierarchy>> userNetworkHierarchy,
                           Map<String, String> userNetworkRole,
                           OrgMembershipInfo member) {
        mOrgComponent = orgComponent;
        // Copies the user's network roles, so later changes to the caller's map do not reach this
        // dialog.
        mUserNetworkPermissionMap = new HashMap<>(userNetworkRole);
        mMembershipInfo = member;
        tvName.setText(member.name);

        // In edit mode the org-role row is disabled when the member is the logged-in user.
        if(!mIsInviteMode)
        {
            checkUserIsMember();
        }
        // Network lists from every hierarchy entry are flattened into one list, in the map's
        // iteration order.
        List<NetworkHierarchy> networks = new ArrayList<>();
        for (List<NetworkHierarchy> h : userNetworkHierarchy.values()) {
            networks.addAll(new ArrayList<>(h));
        }
        if(!mIsInviteMode){
            setMemberInfo();
        }
        // The org role must be set before the resend check, which compares it with the user's
        // admin status.
        initMemberOrgRole();
        Map<String, String> memberNetworkRole = new HashMap<>();
        setMemberPermissionMap(networks, memberNetworkRole);
        checkResendPermission(memberNetworkRole);
        // Delete shows only when editing, when the member is not the creator and when the viewer
        // is an org admin.
        llDelete.setVisibility(!mIsInviteMode && !mIsCreator && mIsUserOrgAdmin ? View.VISIBLE : View.GONE);
        setHierarchy(networks, memberNetworkRole);
        // Runs the first enable check, so Invite stays disabled until there is a valid email and
        // at least one network role other than none.
        if(tvInvite.getVisibility() == View.VISIBLE){
            checkInviteEnable();
        }
    }

    private void checkUserIsMember(){
        // Compares the member's id with the logged-in profile's id.
        if(mMembershipInfo.id.equals(mOrgComponent.getMUserProfile().getId()) ){
            //checked user is login user
            llOrgPermission.setEnabled(false);
            tvOrgPermission.setAlpha(0.4f);

        }
    }
    private void setMemberInfo() {
        etEmail.setText(mMembershipInfo.email);
        // A null status or "invited" in any case counts as pending and shows Resend; any other
        // status shows the name and Active.
        if (mMembershipInfo.status != null && !mMembershipInfo.status.toLowerCase().equals("invited")) {
            clName.setVisibility(View.VISIBLE);
            tvUserStatus.setText(mContext.getString(R.string.active));
            llResend.setVisibility(View.GONE);
        } else {
            clName.setVisibility(View.GONE);
            tvUserStatus.setText(mContext.getString(R.string.member_status_pending));
            llResend.setVisibility(View.VISIBLE);
        }
    }

    private void initMemberOrgRole() {
        // memberOrgInfo is read before the mode check, so it must be non-null in both modes.
        String role = mMembershipInfo.memberOrgInfo.role;
        if(mIsInviteMode)
            mMemberOrgRole = Role.NONE;
        else
            mMemberOrgRole = convertRole(role);
        setRoleICON(mMemberOrgRole);

    }

    private void setMemberPermissionMap(List<NetworkHierarchy> networks, Map<String, String> memberNetworkRole) {
        String memberOrgRole = mMembershipInfo.memberOrgInfo.role;
        // The member's org role, unless it is null or "none", becomes the default for networks
        // that have no explicit entry.
        boolean orgAsDefault = memberOrgRole != null && !memberOrgRole.equals("none");

        Map<String, String> networkPermission = new HashMap<>();
        if (mMembershipInfo.networkInfoListByOrg != null) {
            for (OrgMembershipInfo.MemberNetworkInfo networkInfo : mMembershipInfo.networkInfoListByOrg) {
                networkPermission.put(networkInfo.id, networkInfo.role);
            }
        }
        // The passed map is filled in place; initValues then shares it with the resend check and
        // the adapter.
        memberNetworkRole.clear();
        for (NetworkHierarchy h : networks) {
            String networkId = h.getId();
            String networkRole = "none";
            try {
                // An explicit entry wins over the org default. Example: org role viewer, network A
                // listed as admin and network B unlisted gives A admin and B viewer.
                if (networkPermission.containsKey(networkId)) {
                    networkRole = networkPermission.get(networkId);
                } else {
                    if (orgAsDefault) {
                        networkRole = memberOrgRole;
                    } else {
                        networkRole = "none";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                networkRole = "none";
            }
            // An explicit null role leaves that network out of the map.
            if (networkRole != null) {
                memberNetworkRole.put(networkId, networkRole);
            }
        }
    }

    private void checkResendPermission(Map<String, String> permissionMap) {
        boolean enable;
        // Resend is refused when the member is org admin and the user is not. Otherwise every
        // network where the member has a role must be one the user administers.
        if (mMemberOrgRole == Role.ADMIN && !mIsUserOrgAdmin) {
            enable = false;
        } else {
            enable = true;//預設起始值
            for (Map.Entry<String, String> entry : permissionMap.entrySet()) {
                if (entry.getValue() == null || entry.getValue().toLowerCase().equals("none")) {
                    continue;
                }
                // A network missing from the user's map also disables resend, as does a non-admin
                // role; e.g. the member is viewer on a network where the user is only viewer gives
                // disabled.
                if (mUserNetworkPermissionMap.containsKey(entry.getKey())) {
                    String userRole = mUserNetworkPermissionMap.get(entry.getKey());
                    if (userRole == null || !userRole.toLowerCase().equals("admin")) {
                        enable = false;
                        break;
                    }
                } else {
                    enable = false;
                    break;
                }
            }
        }
        // The text colour follows the enabled state: primary when enabled, grey when disabled.
        llResend.setEnabled(enable);
        if (llResend.isEnabled()) {
            tvResend.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            tvResend.setTextColor(ContextCompat.getColor(mContext, R.color.text_description_black8));
        }
    }

    private void setHierarchy(List<NetworkHierarchy> networks, Map<String, String> memberNetworkRole) {
        // A new adapter is built on each initValues call and replaces any earlier one.
        mAdapter = new MemberPermissionAdapter(this, mOrgComponent, mUserNetworkPermissionMap);
        mAdapter.initMemberPermissionMap(networks, memberNetworkRole);
        rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(mAdapter);
    }

    private void checkInviteEnable() {
        if (tvInvite.getVisibility()!=View.VISIBLE)
            return;
        // The email is checked against Android's standard address pattern.
        boolean emailCorrect = Patterns.EMAIL_ADDRESS.matcher(etEmail.getEditableText().toString()).matches();
        Map<String, String> memberPermissionMap = mAdapter.getMemberPermissionMap();
        // allNone starts true for a non-null map and turns false at the first role that is neither
        // null nor none. A null map starts it false, so then the email alone decides. An empty map
        // keeps it true, which leaves Invite disabled.
        boolean allNone = memberPermissionMap != null;
        if (memberPermissionMap != null && emailCorrect && memberPermissionMap.size() > 0) {
            for (String s : memberPermissionMap.values()) {
                if (s == null || s.toLowerCase().equals("none")) {
                    continue;
                }
                allNone = false;
                break;
            }
        }
        boolean enabled = emailCorrect && !allNone;
        tvInvite.setEnabled(enabled);
        if (enabled) {
            tvInvite.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            tvInvite.setTextColor(ContextCompat.getColor(mContext, R.color.text_description_black8));
        }
    }


    private void checkSaveEnable() {
        // Save first becomes visible here. With an org role other than NONE it is enabled;
        // otherwise it needs at least one network role other than none, and a null or empty map
        // leaves it enabled.
        tvSave.setVisibility(View.VISIBLE);
        boolean enabled = true;
        Map<String, String> memberPermissionMap = mAdapter.getMemberPermissionMap();
        if (mMemberOrgRole != Role.NONE) {
            enabled = true;
        } else if (memberPermissionMap != null && memberPermissionMap.size() > 0) {
            enabled = false;
            for (String s : memberPermissionMap.values()) {
                if (s == null || s.toLowerCase().equals("none")) {
                    continue;
                }
                enabled = true;
                break;
            }
        }
        tvSave.setEnabled(enabled);
        if (enabled) {
            tvSave.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            tvSave.setTextColor(ContextCompat.getColor(mContext, R.color.text_description_black8));
        }
    }

    /**
     * Matching ignores case. Unknown strings give NONE, and a null string throws inside the try
     * and also gives NONE.
     */
    private Role convertRole(String role) {
        try {
            switch (role.toLowerCase()) {
                case "admin":
                    return Role.ADMIN;
                case "viewer":
                    return Role.VIEWER;
                case "frontdesk":
                    return Role.FRONT_DESK;
                case "none":
                default:
                    return Role.NONE;
            }
        } catch (Exception e) {
            return Role.NONE;
        }
    }

    /**
     * Label passed to the pickers; NONE or a null role give an empty string.
     */
    private String getDisplayRoleValue(Role roleValue) {
        try {
            switch (roleValue) {
                case ADMIN:
                    return mContext.getString(R.string.admin);
                case VIEWER:
                    return mContext.getString(R.string.viewer);
                case FRONT_DESK:
                    return mContext.getString(R.string.frontdesk);
                case NONE:
                default:
                    return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Inverse of convertRole; NONE or a null role give "none".
     */
    private String getRoleRawValue(Role roleValue) {
        try {
            switch (roleValue) {
                case ADMIN:
                    return "admin";
                case VIEWER:
                    return "viewer";
                case FRONT_DESK:
                    return "frontdesk";
                case NONE:
                default:
                    return "none";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "none";
        }
    }

    /**
     * FRONT_DESK uses the viewer background with the front-desk label.
     */
    private void setRoleICON(Role role) {
        switch (role) {
            case ADMIN:
                tvOrgPermission.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_admin));
                tvOrgPermission.setText(mContext.getString(R.string.admin));
                tvOrgPermission.setVisibility(View.VISIBLE);
                break;
            case VIEWER:
                tvOrgPermission.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_viewer));
                tvOrgPermission.setText(mContext.getString(R.string.viewer));
                tvOrgPermission.setVisibility(View.VISIBLE);
                break;
            case FRONT_DESK:
                tvOrgPermission.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_viewer));
                tvOrgPermission.setText(mContext.getString(R.string.frontdesk));
                tvOrgPermission.setVisibility(View.VISIBLE);
                break;
            case NONE:
                tvOrgPermission.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void changePermission(int networkPosition, String networkId, Role networkRole) {
        String[] roleRawValue, roleDisplayValue;
        // Network choices depend on the member's org role: ADMIN allows only admin, VIEWER allows
        // viewer or admin, and NONE allows all four. FRONT_DESK gets empty choice lists.
        switch (mMemberOrgRole) {
            case ADMIN:
                roleDisplayValue = new String[]{mContext.getString(R.string.admin)};
                roleRawValue = new String[]{"admin"};
                break;
            case VIEWER:
                roleDisplayValue = new String[]{mContext.getString(R.string.viewer), mContext.getString(R.string.admin)};
                roleRawValue = new String[]{"viewer", "admin"};
                break;
            case NONE:
                roleDisplayValue = new String[]{"--", mContext.getString(R.string.viewer), mContext.getString(R.string.admin), mContext.getString(R.string.frontdesk)};
                roleRawValue = new String[]{"none", "viewer", "admin", "frontdesk"};
                break;
            default:
                roleDisplayValue = new String[0];
                roleRawValue = new String[0];
                break;
        }
        String dValue = getDisplayRoleValue(networkRole);

        new RegularBottomDialog(mContext, index -> {
            // The index selects from the arrays built above. In edit mode Save is re-checked only
            // when the pick differs from the network's previous role.
            mAdapter.updateNetworkPermission(networkPosition, networkId, roleRawValue[index]);
            if(mIsInviteMode)
                checkInviteEnable();
            else {
                if(networkRole != convertRole(roleRawValue[index]))
                checkSaveEnable();
            }

        }, roleDisplayValue).show(dValue);
    }

    public void show() {
        mDialog.show();
    }

    public void close() {
        mDialog.dismiss();
    }

    public void showLoading(boolean isShow) {
        if (isShow) {
            clLoading.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the loading overlay without collapsing the layout.
            clLoading.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Host-side actions; the dialog only gathers input and passes it on. The permission maps go
     * from network id to raw role string.
     */
    interface Callback {
        void resendInvitation(Role prevNetworkRole, OrgMembershipInfo membershipInfo);

        void inviteMember(boolean hasOrgRole, OrgMembership member, Map<String, String> permissionMap);

        void updateOrgMemberRole(boolean hasOrgRole, String membershipInfoId,OrgMembership member, Map<String, String> permissionMap);


        void updateRoleByOrg(String membershipInfoEmail, Map<String, String> permissionMap);

        void delete(String memberId);
    }
}
