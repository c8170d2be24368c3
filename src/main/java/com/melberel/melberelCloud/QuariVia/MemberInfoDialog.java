/*
 * Builds a full-screen bottom-sheet dialog for one organisation member: name, email, invite
 * status, an org role badge and a list of network permissions. The constructor inflates the
 * layout, finds the views and attaches the click and text listeners; in self mode the email is
 * editable, the invite button shows and the status row is hidden. bindMember must run before
 * updateInviteButton or updateSaveButton, because it creates mAdapter, whose permissionsById map
 * both of them read. Those two methods combine that map with currentRole and bAdmin to enable a
 * button and show the basic note. bindMember also reads bAdminSelected, which applyRole sets, so
 * calling applyRole first changes the resend and delete rows.
 */
package com.melberel.melberelCloud.QuariVia;

import android.app.Dialog;
import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.OrgMembershipInfo;

import app.ssid.DispatchClickListener;
import app.quarivia.CancelClickHandler;
import app.quarivia.EmailTextWatcher;
import app.quarivia.MemberActionClickListener;
import app.quarivia.OkClickHandler;
import app.ui.MemberPermissionAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import my.data.OrgComponent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Bottom dialog for viewing / editing an org member's role and network permissions.
 */
public class MemberInfoDialog implements MemberPermissionAdapter.MemberPermissionListener {

    public interface MemberInfoHost {
    }

    public Context context;
    public Dialog dialog;
    public MemberInfoHost host;

    public ConstraintLayout nameLayout;
    public TextView nameText, statusText, resendText, basicNoteText, permissionText;
    public TextView saveButton, inviteButton;
    public EditText emailEdit;
    public ConstraintLayout statusLayout, loadingLayout;
    public LinearLayout resendLayout, permissionLayout, deleteLayout;
    public RecyclerView recyclerView;

    public OrgMembershipInfo mMembership;
    /**
     * bAdminSelected is true only after applyRole(ADMIN). bindMember reads it to decide whether
     * resend can be enabled and whether the delete row is shown.
     */
    public boolean bSelf, bSuperAdmin, bAdmin, bAdminSelected = false;
    public OrgComponent mOrgComponent;
    public MemberPermissionAdapter mAdapter;

    /**
     * Network id to role string, replaced by a copy in bindMember. The resend check needs a
     * network's entry here to equal "admin", ignoring case, for every network the member holds a
     * role on.
     */
    public Map<String, String> mNetworkRoles = new HashMap<>();
    /**
     * Set by bindMember, to NONE in self mode, otherwise from the member's org role. The button
     * checks and the basic note depend on it.
     */
    public QuariViaMemberActivity.UserRole currentRole = QuariViaMemberActivity.UserRole.NONE;
    public boolean mRoleChanged = false;

    public MemberInfoDialog(Context ctx, MemberInfoHost host, boolean self, boolean superAdmin) {
        context = ctx;
        this.host = host;
        bSelf = self;
        bSuperAdmin = superAdmin;
        dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(R.layout.dialog_member_info_setting);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        ConstraintLayout cl_empty = dialog.findViewById(R.id.cl_empty);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);

        // Tapping the empty area outside the sheet and tapping cancel get handlers of different
        // classes, each with code 0.
        cl_empty.setOnClickListener(new OkClickHandler(this, 0));
        tv_cancel.setOnClickListener(new CancelClickHandler(this, 0));

        try {
            Window window = dialog.getWindow();
            // A missing window is turned into an exception so that the catch skips all window
            // styling. The dialog then keeps its default size, background and animation.
            if (window == null) {
                throw new NullPointerException();
            }
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.getAttributes().windowAnimations = R.style.Animation_bottom_top;
        } catch (Exception e) {
            e.printStackTrace();
        }

        saveButton = dialog.findViewById(R.id.tv_save);
        inviteButton = dialog.findViewById(R.id.tv_invite);

        nameLayout = dialog.findViewById(R.id.cl_name);
        nameText = dialog.findViewById(R.id.tv_name);
        emailEdit = dialog.findViewById(R.id.et_mail);
        statusLayout = dialog.findViewById(R.id.cl_user_status);
        statusText = dialog.findViewById(R.id.tv_user_status);
        resendLayout = dialog.findViewById(R.id.ll_resend);
        resendText = dialog.findViewById(R.id.tv_resend);
        permissionLayout = dialog.findViewById(R.id.ll_org_permission);
        basicNoteText = dialog.findViewById(R.id.tv_basic_note);
        permissionText = dialog.findViewById(R.id.tv_org_permission);
        recyclerView = dialog.findViewById(R.id.rv);
        deleteLayout = dialog.findViewById(R.id.ll_delete);
        loadingLayout = dialog.findViewById(R.id.cl_loading);

        // The two MemberActionClickListener instances and the two handler pairs are told apart
        // only by their integer codes.
        resendLayout.setOnClickListener(new MemberActionClickListener(this, 0));
        deleteLayout.setOnClickListener(new DispatchClickListener(this, 28));
        emailEdit.addTextChangedListener(new EmailTextWatcher(this));
        inviteButton.setOnClickListener(new OkClickHandler(this, 1));
        saveButton.setOnClickListener(new CancelClickHandler(this, 1));
        permissionLayout.setOnClickListener(new MemberActionClickListener(this, 1));

        // INVISIBLE rather than GONE keeps the invite button's space in the layout.
        inviteButton.setVisibility(self ? View.VISIBLE : View.INVISIBLE);
        emailEdit.setEnabled(self);
        statusLayout.setVisibility(self ? View.GONE : View.VISIBLE);
    }

    public final void updateInviteButton() {
        if (inviteButton.getVisibility() != View.VISIBLE) {
            return;
        }
        String emailStr = emailEdit.getEditableText().toString();
        boolean isEmailFormatValid = Patterns.EMAIL_ADDRESS.matcher(emailStr).matches();

        Map<String, String> permissionsMap = mAdapter.permissionsById;
        boolean isValidPermission = permissionsMap == null;
        if (permissionsMap != null && isEmailFormatValid && permissionsMap.size() > 0) {
            for (String role : permissionsMap.values()) {
                if (role != null && !role.toLowerCase().equals("none")) {
                    isValidPermission = true;
                    break;
                }
            }
        }

        boolean isNotSelfAdminInviting = true;
        // When the viewer is an admin and the member's current role is ADMIN, the button stays
        // disabled and the basic note is shown instead.
        if (bAdmin) {
            if (currentRole == QuariViaMemberActivity.UserRole.ADMIN) {
                isNotSelfAdminInviting = false;
            }
        }

        if (isNotSelfAdminInviting) {
            basicNoteText.setVisibility(View.GONE);
        } else {
            basicNoteText.setVisibility(View.VISIBLE);
        }

        boolean shouldEnable = isEmailFormatValid && isValidPermission && isNotSelfAdminInviting;
        inviteButton.setEnabled(shouldEnable);
        inviteButton.setTextColor(ContextCompat.getColor(context, shouldEnable ? R.color.colorPrimary : R.color.disable_color));
    }

    /**
     * Always makes save visible. Permissions are checked only when currentRole is NONE, and then
     * at least one value must be non-null and not "none" ({n1:"none"} disables, {n1:"admin"}
     * enables). Any other role passes this check. Like updateInviteButton, it is blocked when
     * bAdmin is set and currentRole is ADMIN.
     */
    public final void updateSaveButton() {
        saveButton.setVisibility(View.VISIBLE);
        boolean hasValidPermission = true;
        Map<String, String> permissionsMap = mAdapter.permissionsById;
        if (currentRole == QuariViaMemberActivity.UserRole.NONE && permissionsMap != null && permissionsMap.size() > 0) {
            hasValidPermission = false;
            for (String role : permissionsMap.values()) {
                if (role == null) {
                    continue;
                }
                if (!role.toLowerCase().equals("none")) {
                    hasValidPermission = true;
                    break;
                }
            }
        }

        boolean isNotSelfAdminChanging = true;
        if (bAdmin) {
            if (currentRole == QuariViaMemberActivity.UserRole.ADMIN) {
                isNotSelfAdminChanging = false;
            }
        }

        if (isNotSelfAdminChanging) {
            basicNoteText.setVisibility(View.GONE);
        } else {
            basicNoteText.setVisibility(View.VISIBLE);
        }

        boolean shouldEnable = hasValidPermission && isNotSelfAdminChanging;
        saveButton.setEnabled(shouldEnable);
        saveButton.setTextColor(ContextCompat.getColor(context, shouldEnable ? R.color.colorPrimary : R.color.disable_color));
    }

    /**
     * Needs non-null hierarchyMap, networkRoles, membership and membership.memberOrgInfo. It
     * builds a fresh adapter on each call, so earlier edits in the list are replaced.
     */
    public void bindMember(OrgComponent component, boolean isAdmin, Map<String, List<NetworkHierarchy>> hierarchyMap,
                           Map<String, String> networkRoles, OrgMembershipInfo membership) {
        mOrgComponent = component;
        bAdmin = isAdmin;
        mNetworkRoles = new HashMap<>(networkRoles);
        mMembership = membership;

        nameText.setText(membership.name);
        // Viewing your own membership outside self mode disables the role row and dims its text to
        // 40% alpha.
        if (!bSelf && mMembership.id.equals(mOrgComponent.getMUserProfile().getId())) {
            permissionLayout.setEnabled(false);
            permissionText.setAlpha(0.4f);
        }

        ArrayList<NetworkHierarchy> hierarchies = new ArrayList<>();
        // All hierarchy lists are merged into one list, in the iteration order of the map.
        for (List<NetworkHierarchy> networkHierarchyArrayList : hierarchyMap.values()) {
            hierarchies.addAll(new ArrayList<>(networkHierarchyArrayList));
        }

        if (!bSelf) {
            emailEdit.setText(mMembership.email);
            String status = mMembership.status;
            // A null status is treated the same as "invited": the row shows Pending and resend is
            // offered instead of the name row.
            if (status == null || status.toLowerCase().equals("invited")) {
                nameLayout.setVisibility(View.GONE);
                statusText.setText(context.getString(R.string.Pending));
                resendLayout.setVisibility(View.VISIBLE);
            } else {
                nameLayout.setVisibility(View.VISIBLE);
                statusText.setText(context.getString(R.string.Active));
                resendLayout.setVisibility(View.GONE);
            }
        }

        String roleStr = mMembership.memberOrgInfo.role;
        QuariViaMemberActivity.UserRole orgRole = bSelf ? QuariViaMemberActivity.UserRole.NONE : parseRole(roleStr);
        currentRole = orgRole;
        updateRoleBadge(orgRole);

        Map<String, String> permissions = new HashMap<>();
        String memberOrgRole = mMembership.memberOrgInfo.role;
        // Unlike the other role checks, this comparison is case-sensitive, so "None" counts as a
        // real org role.
        boolean hasMemberOrgRole = memberOrgRole != null && !memberOrgRole.equals("none");

        HashMap<String, String> memberNetworkRoles = new HashMap<>();
        List<OrgMembershipInfo.MemberNetworkInfo> networkInfoList = mMembership.networkInfoListByOrg;
        if (networkInfoList != null) {
            for (OrgMembershipInfo.MemberNetworkInfo networkInfo : networkInfoList) {
                memberNetworkRoles.put(networkInfo.id, networkInfo.role);
            }
        }

        permissions.clear();
        // Each network's role is the member's explicit role for that network, otherwise the org
        // role, otherwise "none". For example, org role "viewer" with explicit {n1:"admin"} over
        // networks n1 and n2 gives {n1:"admin", n2:"viewer"}. A null explicit role leaves that
        // network out of the map.
        for (NetworkHierarchy hierarchy : hierarchies) {
            String networkId = hierarchy.getId();
            String role = "none";
            try {
                if (memberNetworkRoles.containsKey(networkId)) {
                    role = memberNetworkRoles.get(networkId);
                } else if (hasMemberOrgRole) {
                    role = memberOrgRole;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (role != null) {
                permissions.put(networkId, role);
            }
        }

        boolean showResend = true;
        // Resend is allowed only when the member is not ADMIN, or ADMIN has been selected through
        // applyRole. Each network where the member has a role other than "none" must also be
        // "admin" in mNetworkRoles. For example {n1:"viewer"} with mNetworkRoles {n1:"Admin"}
        // passes, while a missing n1 fails.
        if (currentRole == QuariViaMemberActivity.UserRole.ADMIN && !bAdminSelected) {
            showResend = false;
        } else {
            for (Map.Entry<String, String> permissionEntry : permissions.entrySet()) {
                if (permissionEntry.getValue() == null || permissionEntry.getValue().toLowerCase().equals("none")) {
                    continue;
                }
                if (!mNetworkRoles.containsKey(permissionEntry.getKey())) {
                    showResend = false;
                    break;
                } else {
                    String networkRole = mNetworkRoles.get(permissionEntry.getKey());
                    if (networkRole != null && networkRole.toLowerCase().equals("admin")) {
                        continue;
                    } else {
                        showResend = false;
                        break;
                    }
                }
            }
        }
        resendLayout.setEnabled(showResend);
        resendText.setTextColor(ContextCompat.getColor(context, resendLayout.isEnabled() ? R.color.colorPrimary : R.color.disable_color));

        // Delete shows only outside self mode, for a viewer who is not a super admin, and only
        // once ADMIN has been selected.
        deleteLayout.setVisibility((bSelf || bSuperAdmin || !bAdminSelected) ? View.GONE : View.VISIBLE);

        mAdapter = new MemberPermissionAdapter(this, mOrgComponent, mNetworkRoles);
        mAdapter.hierarchies = new ArrayList<>(hierarchies);
        // The computed permissions are merged into the adapter's own permissionsById, which the
        // button checks later read.
        mAdapter.permissionsById.putAll(permissions);
        mAdapter.notifyDataSetChanged();

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);

        // Brings the invite button's state in line with the new email and permissions straight
        // away. The save button is left unchanged here.
        if (inviteButton.getVisibility() == View.VISIBLE) {
            updateInviteButton();
        }
    }

    /**
     * FRONT_DESK uses the viewer background with the front-desk label.
     */
    public final void updateRoleBadge(QuariViaMemberActivity.UserRole role) {
        // role must be non-null, or the switch throws. NONE uses INVISIBLE so the badge keeps its
        // space.
        switch (role) {
            case ADMIN:
                permissionText.setBackground(ContextCompat.getDrawable(context, R.drawable.background_role));
                permissionText.setText(context.getString(R.string.Admin));
                permissionText.setVisibility(View.VISIBLE);
                break;
            case VIEWER:
                permissionText.setBackground(ContextCompat.getDrawable(context, R.drawable.background_viewer));
                permissionText.setText(context.getString(R.string.Viewer));
                permissionText.setVisibility(View.VISIBLE);
                break;
            case FRONT_DESK:
                permissionText.setBackground(ContextCompat.getDrawable(context, R.drawable.background_viewer));
                permissionText.setText(context.getString(R.string.FrontDesk));
                permissionText.setVisibility(View.VISIBLE);
                break;
            case NONE:
                permissionText.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Matches case-insensitively, so "FrontDesk" gives FRONT_DESK. An unknown string gives NONE,
     * and so does null, whose toLowerCase throws inside the try.
     */
    public final QuariViaMemberActivity.UserRole parseRole(String role) {
        try {
            switch (role.toLowerCase()) {
                case "admin":
                    return QuariViaMemberActivity.UserRole.ADMIN;
                case "viewer":
                    return QuariViaMemberActivity.UserRole.VIEWER;
                case "frontdesk":
                    return QuariViaMemberActivity.UserRole.FRONT_DESK;
                case "none":
                    return QuariViaMemberActivity.UserRole.NONE;
                default:
                    return QuariViaMemberActivity.UserRole.NONE;
            }
        } catch (Exception e) {
            return QuariViaMemberActivity.UserRole.NONE;
        }
    }

    /**
     * Gives a localised label. NONE gets an empty string, and a null role throws in the switch and
     * also ends as an empty string.
     */
    public final String roleLabel(QuariViaMemberActivity.UserRole role) {
        try {
            switch (role) {
                case ADMIN: return context.getString(R.string.Admin);
                case VIEWER: return context.getString(R.string.Viewer);
                case FRONT_DESK: return context.getString(R.string.FrontDesk);
                default: return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Gives the lowercase key that parseRole accepts, so roleKey(parseRole(s)) returns s in
     * lowercase for each known role. NONE and null give "none".
     */
    public final String roleKey(QuariViaMemberActivity.UserRole role) {
        try {
            switch (role) {
                case ADMIN: return "admin";
                case VIEWER: return "viewer";
                case FRONT_DESK: return "frontdesk";
                default: return "none";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "none";
        }
    }

    /**
     * Does not change currentRole or the badge. The role row is enabled only for ADMIN, and not
     * for a super admin viewing another member. For example bSuperAdmin true and bSelf false keeps
     * it disabled and at 0.4 alpha even for ADMIN.
     */
    public void applyRole(QuariViaMemberActivity.UserRole role) {
        bAdminSelected = role == QuariViaMemberActivity.UserRole.ADMIN;
        permissionLayout.setEnabled(bAdminSelected && !(bSuperAdmin && !bSelf));
        permissionText.setAlpha(permissionLayout.isEnabled() ? 1f : 0.4f);
    }

    /**
     * Hiding uses INVISIBLE, so the loading layer keeps its layout space.
     */
    public void setLoading(boolean show) {
        loadingLayout.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}
