/*
 * Shows organization members in a RecyclerView from a private copy of a list, one item_team_member
 * row each, and passes a tapped row's OrgMembershipInfo to OnClickListener. updateList refills
 * that copy in place and redraws every row. Rows with status "invited" show the email and a
 * pending marker. Other rows show initials, the name and an admin or viewer badge. findMembership
 * looks up an entry by id in the same list.
 */
package my.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.OrgMembershipInfo;

import java.util.ArrayList;
import java.util.List;

public class MemberAdapter extends RecyclerView.Adapter {
    /**
     * Adapter-owned copy. Changes to the caller's list show only after updateList.
     */
    private List<OrgMembershipInfo> mList;
    private OnClickListener onClickListener;

    public MemberAdapter(List<OrgMembershipInfo> list, OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        if (list != null) {
            mList = new ArrayList<>(list);
        } else {
            mList = new ArrayList<>();
        }
    }

    public interface OnClickListener {
        void select(OrgMembershipInfo info);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent for layout params but not attached (false), because RecyclerView
        // attaches rows itself.
        return new MemberViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_member, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MemberViewHolder) holder).bindView(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void updateList(List<OrgMembershipInfo> newList) {
        // After the constructor mList is never null, so clear is the usual path. Keeping the same
        // list object means click handlers and findMembership read the new contents.
        if (mList == null) {
            mList = new ArrayList<>();

        } else {
            mList.clear();
        }

        if (newList != null) {
            mList.addAll(new ArrayList<>(newList));
        }
        // Redraws every row, with no per-item change animations.
        notifyDataSetChanged();
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {
        private Context mContext;
        private ConstraintLayout clMember;
        private LinearLayout llIcon;
        private TextView tvIcon;
        private TextView tvName;
        private TextView tvNote;
        private TextView tvRole;
        private TextView tvPending;

        MemberViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            findViews(itemView);

            // The position is read at click time, not bind time, so one listener per holder stays
            // correct as the holder is rebound to other rows.
            clMember.setOnClickListener(v -> onClickListener.select(mList.get(getAdapterPosition())));
        }

        private void findViews(View itemView) {
            clMember = itemView.findViewById(R.id.cl_member);
            llIcon = itemView.findViewById(R.id.ll_icon);
            tvIcon = itemView.findViewById(R.id.tv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvNote = itemView.findViewById(R.id.tv_note);
            tvRole = itemView.findViewById(R.id.tv_role);
            tvPending = itemView.findViewById(R.id.pending);
        }

        void bindView(int position) {
            OrgMembershipInfo info = mList.get(position);
            // Holders are reused, so each branch sets the visibility of every changeable view.
            // Otherwise a previous row's state would leak into this one.
            if (info.status.equals("invited")) {
                llIcon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_account_light));
                tvIcon.setVisibility(View.INVISIBLE);
                tvName.setVisibility(View.GONE);
                tvNote.setText(info.email);
                tvNote.setVisibility(View.VISIBLE);
                tvPending.setVisibility(View.VISIBLE);
                tvRole.setVisibility(View.GONE);

            } else {
                llIcon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_account));
                tvIcon.setText(getAvatarText(info.name));
                tvIcon.setVisibility(View.VISIBLE);
                tvName.setText(info.name);
                tvName.setVisibility(View.VISIBLE);
                tvNote.setVisibility(View.GONE);
                // Non-invited rows keep the pending marker's space (INVISIBLE), while invited rows
                // drop the name entirely (GONE).
                tvPending.setVisibility(View.INVISIBLE);
                // A badge appears only for "admin" or "viewer". A null or any other role hides it.
                if (info.memberOrgInfo.role == null){
                    tvRole.setVisibility(View.GONE);

                }else if (info.memberOrgInfo.role.equals("admin")) {
                    tvRole.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_admin));
                    tvRole.setText(mContext.getString(R.string.admin));
                    tvRole.setVisibility(View.VISIBLE);

                } else if (info.memberOrgInfo.role.equals("viewer")) {
                    tvRole.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_viewer));
                    tvRole.setText(mContext.getString(R.string.viewer));
                    tvRole.setVisibility(View.VISIBLE);
                } else {
                    tvRole.setVisibility(View.GONE);
                }
            }
        }

        /**
         * First non-space character of the trimmed name plus the first character after its last
         * space, upper-cased: "ada lovelace" gives "AL" and "ada" gives "A". An empty name gives "",
         * and a null one ends in the catch and returns "".
         */
        private String getAvatarText(String name) {
            try {
                String trimName = name.trim();
                StringBuilder stringBuilder = new StringBuilder();
                char[] cFirstName = trimName.toCharArray();
                for (char c : cFirstName) {
                    if (c != ' ') {
                        stringBuilder.append(c);
                        break;

                    }
                }
                // Without a space, substring(length) is empty and no second letter is added. With
                // one, the substring starts at the last space: "ada lovelace" gives " lovelace",
                // whose first non-space character is 'l'.
                char[] cLastName = trimName.substring(trimName.lastIndexOf(" ") < 0 ? trimName.length() : trimName.lastIndexOf(" ")).toCharArray();
                for (char c : cLastName) {
                    if (c != ' ') {
                        stringBuilder.append(c);
                        break;

                    }
                }

                return stringBuilder.toString().toUpperCase();

            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    public OrgMembershipInfo findMembership(String userId) {
        // Linear scan that returns the first entry whose id equals userId, or null. A null userId
        // throws.
        for (OrgMembershipInfo info : mList) {
            if (userId.equals(info.id)) {
                return info;
            }
        }
        return null;
    }
}
