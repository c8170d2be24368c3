/*
 * Lists a member's role on each network, grouping consecutive networks under a hierarchy-path
 * title. Two maps keyed by network id share the work. mUserPermissionMap, copied at construction,
 * enables only rows whose value is "admin". mMemberPermissionMap holds the member's roles being
 * edited and is returned live by getMemberPermissionMap. mNetworkHierarchyList stays null until
 * initMemberPermissionMap receives a non-null list, and getItemCount reads it. A row click reports
 * its position, network id and bound Role, and updateNetworkPermission and updateOrgPermission
 * write roles back into the map.
 */
package my.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity.Role;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkHierarchy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import my.data.OrgComponent;

public class MemberPermissionAdapter extends RecyclerView.Adapter<MemberPermissionAdapter.MemberPermissionViewHolder> {
    private OnClickListener onClickListener;
    private List<NetworkHierarchy> mNetworkHierarchyList;
    /**
     * Values are raw role strings such as "admin", converted to Role by convertRole when a row is
     * bound.
     */
    private HashMap<String,String> mUserPermissionMap = new HashMap<>();
    private HashMap<String,String> mMemberPermissionMap = new HashMap<>();
    private OrgComponent mOrgComponent;

    public MemberPermissionAdapter(OnClickListener onClickListener, OrgComponent orgComponent, Map<String,String> userPermissionMap) {
        this.onClickListener = onClickListener;
        this.mOrgComponent = orgComponent;
        // Copied, so later changes to the caller's map do not affect which rows are editable.
        mUserPermissionMap.putAll(new HashMap<>(userPermissionMap));
    }

    public void initMemberPermissionMap(List<NetworkHierarchy> networkHierarchyList, Map<String,String> memberPermissionMap){
        if (networkHierarchyList != null) {
            mNetworkHierarchyList = new ArrayList<>(networkHierarchyList);
        }
        // Entries are merged, not replaced, so ids from earlier calls remain.
        mMemberPermissionMap.putAll(memberPermissionMap);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MemberPermissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MemberPermissionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_member_permission, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MemberPermissionViewHolder holder, int position) {
        holder.bindView(position);
    }

    @Override
    public int getItemCount() {
        return mNetworkHierarchyList.size();
    }

    public void updateOrgPermission(Role permission){
        String convertedRole = getRoleRawValue(permission);
        // Gives every network already in the map the same raw role, for example VIEWER gives
        // "viewer" for every key. Ids missing from the map are not added. Putting to existing keys
        // is not a structural change, so iterating keySet while doing it is allowed.
        for(String nwId : mMemberPermissionMap.keySet()){
            mMemberPermissionMap.put(nwId,convertedRole);
        }
        notifyDataSetChanged();
    }

    public void updateNetworkPermission(int position, String nwId, String newNwPermission) {
        // Only the one row is rebound, through notifyItemChanged.
        mMemberPermissionMap.put(nwId,newNwPermission);
        notifyItemChanged(position);
    }

    public Map<String,String> getMemberPermissionMap(){
        // Returns the live map, not a copy, so later edits by either side are visible to both.
        return mMemberPermissionMap;
    }

    public interface OnClickListener {
        void changePermission(int position,String nwId,Role mRole);
    }

    class MemberPermissionViewHolder extends RecyclerView.ViewHolder {
        private Context mContext;
        private LinearLayout llTitle;
        private LinearLayout llPermission;
        private View viewTitle;
        private View viewContent;
        private View viewEnd;
        private TextView tvTitle;
        private TextView tvNetwork;
        private TextView tvRole;
        /**
         * The role this holder last bound, passed to the listener on click.
         */
        private Role mRole = Role.NONE;


        MemberPermissionViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            findViews(itemView);

            llPermission.setOnClickListener(v -> {
                // Position and network id are read at click time, so they match the row currently
                // shown by this reused holder.
                String nwId = mNetworkHierarchyList.get(getAdapterPosition()).getId();
                onClickListener.changePermission(getAdapterPosition(),nwId,mRole);
            });
        }

        private void findViews(View itemView) {
            llPermission = itemView.findViewById(R.id.ll_permission);
            viewTitle = itemView.findViewById(R.id.divider_title);
            viewContent = itemView.findViewById(R.id.divider_content);
            viewEnd = itemView.findViewById(R.id.divider_end);
            llTitle = itemView.findViewById(R.id.ll_title);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvNetwork = itemView.findViewById(R.id.tv_network);
            tvRole = itemView.findViewById(R.id.tv_permission);
        }

        void bindView(int position) {
            NetworkHierarchy networkHierarchy =  mNetworkHierarchyList.get(position);
            setViewVisibility(position,networkHierarchy);
            setChangedEnable(networkHierarchy);
            tvNetwork.setText(networkHierarchy.getName());
            // A network missing from the map gives convertRole(null). That throws inside its try
            // and yields NONE, so the row shows an empty role text.
            mRole = convertRole(mMemberPermissionMap.get(networkHierarchy.getId()));
            tvRole.setText(getDisplayRoleValue(mContext,mRole));
        }

        private void setViewVisibility(int position,NetworkHierarchy networkHierarchy){
            // A title shows on the first row and wherever hvId differs from the previous row, so
            // groups rely on equal hvIds being adjacent. For hvIds A, A, B, rows 0 and 2 get
            // titles and row 1 gets the content divider.
            if (position == 0 || !mNetworkHierarchyList.get(position - 1).getHvId().equals(networkHierarchy.getHvId())) {
                tvTitle.setText(conventHierarchyName(networkHierarchy.getHvId()));
                llTitle.setVisibility(View.VISIBLE);
                viewTitle.setVisibility(View.VISIBLE);
                viewContent.setVisibility(View.GONE);
            } else {
                llTitle.setVisibility(View.GONE);
                viewTitle.setVisibility(View.GONE);
                viewContent.setVisibility(View.VISIBLE);

            }
            // Only the last row shows the end divider.
            if (position == mNetworkHierarchyList.size() - 1){
                viewEnd.setVisibility(View.VISIBLE);
            }else{
                viewEnd.setVisibility(View.GONE);
            }
        }

        private void setChangedEnable(NetworkHierarchy networkHierarchy){
            String currentRole = mUserPermissionMap.get(networkHierarchy.getId());
            // The comparison ignores case, so "Admin" enables the row. A null or any other value
            // disables it and greys the role text.
            if(currentRole == null || !currentRole.toLowerCase().equals("admin")){
                llPermission.setEnabled(false);
                tvRole.setTextColor(ContextCompat.getColor(mContext,R.color.text_description_black8));
            }else{
                llPermission.setEnabled(true);
                tvRole.setTextColor(ContextCompat.getColor(mContext,R.color.textColorPrimary));
            }
        }

        private String conventHierarchyName(String hvId) {
            // For a path like ["root", "East", "Lab"], "root" is replaced by the org name and the
            // parts are joined with "  >  ", giving "<org>  >  East  >  Lab".
            String[] ids = mOrgComponent.getHvPath(hvId);
            if(ids != null && ids.length >= 1 && "root".equals(ids[0])){
                ids[0] = mOrgComponent.getOrgName();
            }
            StringBuilder sb = new StringBuilder();
            for(String id : ids){
                if(sb.length()>0){
                    sb.append("  >  ");
                }
                sb.append(id);
            }
            return sb.toString();
        }


    }

    private String getDisplayRoleValue(Context context, Role role){
        try{

            // NONE gives "". A null role throws on the switch, is caught and also gives "".
            switch(role){
                case ADMIN:
                    return context.getString(R.string.admin);
                case VIEWER:
                    return context.getString(R.string.viewer);
                case FRONT_DESK:
                    return context.getString(R.string.frontdesk);
                default:
                    return "";

            }
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    private String getRoleRawValue(Role role){
        try {
            // Reverses convertRole for the three named roles. NONE, or a null caught by the catch,
            // gives "none".
            switch (role) {
                case ADMIN:
                    return "admin";
                case VIEWER:
                    return "viewer";
                case FRONT_DESK:
                    return "frontdesk";
                default:
                    return "none";
            }
        }catch (Exception e){
            e.printStackTrace();
            return "none";
        }
    }

    private Role convertRole(String role){
        try{
            // Matches regardless of case, so "FrontDesk" gives FRONT_DESK. Unknown strings, and
            // null through the caught exception, give NONE.
            switch(role.toLowerCase()){
                case "admin":
                    return Role.ADMIN;
                case "viewer":
                    return Role.VIEWER;
                case "frontdesk":
                    return Role.FRONT_DESK;
                case "none":
                    return Role.NONE;
                default:
                    return Role.NONE;
            }
        }catch (Exception e){
            e.printStackTrace();
            return Role.NONE;
        }
    }
}
