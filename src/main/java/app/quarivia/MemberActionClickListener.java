/*
 * Handles the two buttons of a member info dialog. Action 0 saves the member's role: when the
 * viewing user is an admin and the dialog's selected role is not NONE, it constructs a
 * MemberAssignTask; otherwise it constructs a MemberEditTask for a network of the member. Both
 * report to a MemberUpdateListener bound to the member activity. Any other action opens a picker
 * over the none, viewer and admin roles, and a CallbackDispatcher handles the choice.
 */
package app.quarivia;

import android.view.View;

import app.dashboard.CallbackDispatcher;
import com.melberel.melberelCloud.QuariVia.MemberInfoDialog;
import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.OrgMembershipInfo;

import my.util.EzmConfigs;

public final class MemberActionClickListener implements View.OnClickListener {

    public final int action;
    public final MemberInfoDialog quariVia;

    public MemberActionClickListener(MemberInfoDialog quariVia, int action) {
        this.action = action;
        this.quariVia = quariVia;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                MemberInfoDialog.MemberInfoHost callback = quariVia.host;
                QuariViaMemberActivity.UserRole role = quariVia.currentRole;
                OrgMembershipInfo memberInfo = quariVia.mMembership;
                // The dialog's host must be a QuariViaMemberActivity, or this cast throws
                // ClassCastException.
                QuariViaMemberActivity activity = (QuariViaMemberActivity) callback;
                String cloudUrl = EzmConfigs.getCloudUrl();
                // Both conditions are needed: a NONE selection by an admin, or any selection by a
                // non-admin, takes the per-network edit path below.
                if (activity.userRole == QuariViaMemberActivity.UserRole.ADMIN
                        && role != QuariViaMemberActivity.UserRole.NONE) {
                    String memberId = memberInfo.id;
                    MemberInfoDialog memberDialog = activity.memberDialog;
                    // The member dialog may be absent; when present it is switched to loading
                    // before the request is built.
                    if (memberDialog != null)
                        memberDialog.setLoading(true);
                    MemberUpdateListener resultListener = new MemberUpdateListener(activity);
                    new MemberAssignTask(activity, activity.handler, resultListener, memberId, cloudUrl);
                } else {
                    try {
                        // Only the first network in which the member holds a role is used.
                        for (OrgMembershipInfo.MemberNetworkInfo info : memberInfo.networkInfoListByOrg) {
                            String networkRole = info.role;
                            // The comparison ignores case, so None and NONE are skipped like null;
                            // with networks whose roles are none and then viewer, the second one
                            // is used.
                            if (networkRole == null || networkRole.toLowerCase().equals("none"))
                                continue;

                            String hierarchyViewId = info.hierarchy_view_id;
                            String networkId = info.id;
                            String memberId = memberInfo.id;
                            MemberInfoDialog memberDialog = activity.memberDialog;
                            if (memberDialog != null)
                                memberDialog.setLoading(true);
                            MemberUpdateListener resultListener = new MemberUpdateListener(activity);
                            new MemberEditTask(activity, activity.handler, resultListener,
                                    hierarchyViewId, networkId, memberId, cloudUrl);
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }

            default: {
                QuariViaMemberActivity.UserRole role = quariVia.currentRole;
                // values and labels are parallel arrays: index 0 stores none and shows --, index 1
                // is viewer and index 2 is admin.
                String[] values = {"none", "viewer", "admin"};
                String[] labels = {"--", quariVia.context.getString(R.string.Viewer),
                        quariVia.context.getString(R.string.Admin)};
                new MonthPickerDialog(quariVia.context, new CallbackDispatcher(quariVia, values, role, 6), labels)
                        .show(role == QuariViaMemberActivity.UserRole.NONE ? labels[0] : quariVia.roleLabel(role));
                break;
            }
        }
    }
}
