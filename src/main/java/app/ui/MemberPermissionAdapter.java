/*
 * Lists NetworkHierarchy entries with a path header over each group of entries that share an hvId.
 * Each row also shows the member's permission and whether it can be changed. bind compares each
 * entry with the one before it, so entries with the same hvId must be adjacent in hierarchies. A
 * row's permission control is enabled only when rolesById maps its id to admin. The text shown
 * comes from permissionsById, decoded to a UserRole and then turned into a localized string by
 * getRole.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ClickDispatcher;
import compat.ThemeResources;
import views.ViewInflater;

import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity.UserRole;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkHierarchy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import my.data.OrgComponent;

public class MemberPermissionAdapter extends RecyclerView.Adapter {
    public interface MemberPermissionListener {
    }

    /**
     * The constructor does not set this, so it must be assigned before the RecyclerView asks for a
     * count, or getItemCount throws NullPointerException.
     */
    public List<NetworkHierarchy> hierarchies;
    public MemberPermissionListener listener;
    public OrgComponent orgComponent;

    /**
     * Keyed by hierarchy id. A case-insensitive "admin" value makes that row's permission control
     * enabled.
     */
    public HashMap<String, String> rolesById = new HashMap<>();
    /**
     * Keyed by hierarchy id, and nothing in this class fills it. When an id is missing, bind falls
     * back to NONE and shows empty text.
     */
    public HashMap<String, String> permissionsById = new HashMap<>();

    public MemberPermissionAdapter(MemberPermissionListener listener, OrgComponent orgComponent, Map<String, String> map) {
        this.listener = listener;
        this.orgComponent = orgComponent;
        // The entries are copied, so later changes to the caller's map do not reach rolesById. A
        // null map throws.
        rolesById.putAll(new HashMap<>(map));
    }

    @Override
    public int getItemCount() {
        return hierarchies.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_team_member_permission, parent, false);
        return new MemberPermissionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MemberPermissionViewHolder) holder).bind(position);
    }

    public class MemberPermissionViewHolder extends RecyclerView.ViewHolder {
        public final MemberPermissionAdapter adapter = MemberPermissionAdapter.this;

        public Context context;
        public LinearLayout permissionLayout;
        public View dividerTitle;
        public View dividerContent;
        public View dividerEnd;
        public LinearLayout titleLayout;
        public TextView titleText;
        public TextView networkText;
        public TextView permissionText;

        /**
         * Holds the role decoded in the most recent bind, so it matches the row currently shown.
         */
        public UserRole permission = UserRole.NONE;

        public MemberPermissionViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();

            permissionLayout = itemView.findViewById(R.id.ll_permission);
            dividerTitle = itemView.findViewById(R.id.divider_title);
            dividerContent = itemView.findViewById(R.id.divider_content);
            dividerEnd = itemView.findViewById(R.id.divider_end);
            titleLayout = itemView.findViewById(R.id.ll_title);
            titleText = itemView.findViewById(R.id.tv_title);
            networkText = itemView.findViewById(R.id.tv_network);
            permissionText = itemView.findViewById(R.id.tv_permission);

            // bind disables this layout for non-admin rows, and a disabled view does not deliver
            // clicks to its listener.
            permissionLayout.setOnClickListener(new ClickDispatcher(this, 24));
        }

        public void bind(int position) {
            NetworkHierarchy info = hierarchies.get(position);

            // A header appears on the first row of each run of equal hvIds. For hvIds [A, A, B],
            // rows 0 and 2 get the title and title divider, while row 1 gets the content divider
            // instead.
            if (position == 0 || !hierarchies.get(position - 1).getHvId().equals(info.getHvId())) {
                String title = info.getHvId();
                String[] hvPath = orgComponent.getHvPath(title);
                // A leading "root" is replaced by the organisation name, so ["root", "Site1"]
                // becomes "OrgName  >  Site1".
                if (hvPath != null && hvPath.length >= 1 && "root".equals(hvPath[0])) {
                    hvPath[0] = orgComponent.getOrgName();
                }

                StringBuilder titleString = new StringBuilder();
                for (String s : hvPath) {
                    // The separator goes only between elements, never before the first one.
                    if (titleString.length() > 0) {
                        titleString.append("  >  ");
                    }
                    titleString.append(s);
                }
                titleText.setText(titleString.toString());

                titleLayout.setVisibility(View.VISIBLE);
                dividerTitle.setVisibility(View.VISIBLE);
                dividerContent.setVisibility(View.GONE);
            } else {
                titleLayout.setVisibility(View.GONE);
                dividerTitle.setVisibility(View.GONE);
                dividerContent.setVisibility(View.VISIBLE);
            }

            // Only the last row shows the end divider.
            if (position == hierarchies.size() - 1) {
                dividerEnd.setVisibility(View.VISIBLE);
            } else {
                dividerEnd.setVisibility(View.GONE);
            }

            String roleInfo = rolesById.get(info.getId());
            // A missing role, or any role other than admin, disables the control and switches the
            // text to the dimmed color.
            if (roleInfo != null && roleInfo.toLowerCase().equals("admin")) {
                permissionLayout.setEnabled(true);
                permissionText.setTextColor(ThemeResources.ColorResolver.getColor(context, R.color.textColorPrimary));
            } else {
                permissionLayout.setEnabled(false);
                permissionText.setTextColor(ThemeResources.ColorResolver.getColor(context, R.color.text_description_black8));
            }

            networkText.setText(info.getName());

            String permissionInfo = permissionsById.get(info.getId());

            UserRole userRole;
            try {
                // Matching ignores case, so "Viewer" becomes VIEWER and an unknown name becomes
                // NONE. A missing entry leaves permissionInfo null, and the NullPointerException
                // from toLowerCase is caught below, so the row also gets NONE.
                switch (permissionInfo.toLowerCase()) {
                    case "admin":
                        userRole = UserRole.ADMIN;
                        break;
                    case "viewer":
                        userRole = UserRole.VIEWER;
                        break;
                    case "frontdesk":
                        userRole = UserRole.FRONT_DESK;
                        break;
                    default:
                        userRole = UserRole.NONE;
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                userRole = UserRole.NONE;
            }

            permission = userRole;
            permissionText.setText(MemberPermissionAdapter.this.getRole(permission, context));
        }
    }

    /**
     * NONE gives an empty string. A null role makes the switch throw, which is caught, so it also
     * returns an empty string.
     */
    private String getRole(UserRole role, Context context) {
        try {
            switch(role) {
                case ADMIN -> {
                    return context.getString(R.string.Admin);
                }
                case VIEWER -> {
                    return context.getString(R.string.Viewer);
                }
                case FRONT_DESK -> {
                    return context.getString(R.string.FrontDesk);
                }
                default -> {
                    return "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
