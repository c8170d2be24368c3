/*
 * Shows organisation members, either as pending invitations or as members with an initials avatar
 * and a role badge. The adapter keeps its own copy of the list. The constructor and setMembers
 * fill that copy from the caller's list, and setMembers then refreshes every row. findMemberById
 * searches the same copy. bind picks the row layout from the member's status, and it resets every
 * view it touches so recycled holders show no leftovers.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.DispatchClickListener;
import compat.ThemeResources;
import app.ssid.SsidUtils;
import views.ViewInflater;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.OrgMembershipInfo;

import java.util.ArrayList;
import java.util.List;

public class TeamMemberAdapter extends RecyclerView.Adapter {

    public interface TeamMemberListener {
    }

    public List<OrgMembershipInfo> members;
    public TeamMemberListener listener;

    /**
     * Copying means later changes to the caller's list do not change the rows. A null list gives
     * an empty adapter.
     */
    public TeamMemberAdapter(List<OrgMembershipInfo> members, TeamMemberListener listener) {
        this.listener = listener;
        if (members != null) {
            this.members = new ArrayList<>(members);
        } else {
            this.members = new ArrayList<>();
        }
    }

    /**
     * Linear scan that returns the first member with an equal id, or null when none matches. A
     * null id throws because equals is called on it.
     */
    public OrgMembershipInfo findMemberById(String id) {
        for (OrgMembershipInfo membershipInfo : members) {
            if (id.equals(membershipInfo.id)) {
                return membershipInfo;
            }
        }
        return null;
    }

    /**
     * The existing list is emptied and refilled rather than replaced, and null input leaves it
     * empty. notifyDataSetChanged then rebinds every row, with no per-item diff.
     */
    public void setMembers(List<OrgMembershipInfo> members) {
        if (this.members == null) {
            this.members = new ArrayList<>();
        } else {
            this.members.clear();
        }
        if (members != null) {
            SsidUtils.addAllTo(members, this.members);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TeamMemberViewHolder(ViewInflater.inflate(parent, R.layout.item_team_member, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TeamMemberViewHolder) holder).bind(position);
    }

    public class TeamMemberViewHolder extends RecyclerView.ViewHolder {

        public final TeamMemberAdapter adapter = TeamMemberAdapter.this;
        public Context context;
        public LinearLayout iconLayout;
        public TextView iconText;
        public TextView nameText;
        public TextView noteText;
        public TextView roleText;
        public TextView pendingText;
        public ConstraintLayout cardLayout;

        public TeamMemberViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            cardLayout = itemView.findViewById(R.id.cl_member);
            iconLayout = itemView.findViewById(R.id.ll_icon);
            iconText = itemView.findViewById(R.id.tv_icon);
            nameText = itemView.findViewById(R.id.tv_name);
            noteText = itemView.findViewById(R.id.tv_note);
            roleText = itemView.findViewById(R.id.tv_role);
            pendingText = itemView.findViewById(R.id.pending);
            // The whole card takes the click, and DispatchClickListener is given this holder.
            cardLayout.setOnClickListener(new DispatchClickListener(this, 26));
        }

        public void bind(int position) {
            OrgMembershipInfo member = members.get(position);
            // status must be non-null. Only the exact string "invited" selects the invitation
            // layout.
            if (member.status.equals("invited")) {
                iconLayout.setBackground(ThemeResources.DrawableResolver.getDrawable(context, R.drawable.background_avatar_name_light));
                // INVISIBLE keeps the avatar's space, while GONE on the name removes it so the
                // email takes its place.
                iconText.setVisibility(View.INVISIBLE);
                nameText.setVisibility(View.GONE);
                noteText.setText(member.email);
                noteText.setVisibility(View.VISIBLE);
                pendingText.setVisibility(View.VISIBLE);
            } else {
                iconLayout.setBackground(ThemeResources.DrawableResolver.getDrawable(context, R.drawable.background_avatar_name));
                // Initials: first letter of the first word and of the last word
                String initials;
                try {
                    String trimmedName = member.name.trim();
                    StringBuilder builder = new StringBuilder();
                    for (char c : trimmedName.toCharArray()) {
                        if (c != ' ') {
                            builder.append(c);
                            break;
                        }
                    }
                    // The second pass starts at the last space. For "  ann lee " the trimmed name
                    // is "ann lee", the first pass takes 'a' and substring(3) is " lee", which
                    // gives 'l', so the initials are "AL". A one-word name like "ann" has no
                    // space, so the substring is empty and the result is just "A".
                    for (char c : trimmedName.substring(trimmedName.lastIndexOf(" ") < 0 ? trimmedName.length() : trimmedName.lastIndexOf(" ")).toCharArray()) {
                        if (c != ' ') {
                            builder.append(c);
                            break;
                        }
                    }
                    initials = builder.toString().toUpperCase();
                } catch (Exception e) {
                    // A null name makes trim throw, so the avatar is left with empty initials.
                    e.printStackTrace();
                    initials = "";
                }
                iconText.setText(initials);
                iconText.setVisibility(View.VISIBLE);
                nameText.setText(member.name);
                nameText.setVisibility(View.VISIBLE);
                noteText.setVisibility(View.GONE);
                // INVISIBLE keeps the pending label's space, so accepted and invited rows keep the
                // same layout size.
                pendingText.setVisibility(View.INVISIBLE);

                // Any non-null role returns early, so the GONE at the end is skipped; roles other
                // than admin and viewer hide the badge here. A null role falls through and hides
                // the badge.
                if (member.memberOrgInfo.role != null) {
                    // The comparison is exact and case-sensitive, so "Admin" falls to the else
                    // branch and hides the badge.
                    if (member.memberOrgInfo.role.equals("admin")) {
                        roleText.setBackground(ThemeResources.DrawableResolver.getDrawable(context, R.drawable.background_role));
                        roleText.setText(context.getString(R.string.Admin));
                        roleText.setVisibility(View.VISIBLE);
                    } else if (member.memberOrgInfo.role.equals("viewer")) {
                        roleText.setBackground(ThemeResources.DrawableResolver.getDrawable(context, R.drawable.background_viewer));
                        roleText.setText(context.getString(R.string.Viewer));
                        roleText.setVisibility(View.VISIBLE);
                    } else {
                        roleText.setVisibility(View.GONE);
                    }
                    return;
                }
            }
            // Invited members always reach this line, so a recycled holder never shows a role
            // badge on an invitation.
            roleText.setVisibility(View.GONE);
        }
    }
}
