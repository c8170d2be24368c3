/*
 * Shows one card per org, with an icon that depends on whether TFA is enabled, a pro badge,
 * managed, inventory and network counts, and a notification badge. Badge counts come from a
 * separate list, matched to orgs by position. updateData replaces both lists without notifying
 * RecyclerView, so the caller must then call updateNotification or updateEditable to redraw. In
 * edit mode, the card whose ID equals EzmUtils.getOrgIDSelected() gets the selected ripple
 * background.
 */
package my.binder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.databinding.OrgListItemBinding;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.OrgStatInfo;

import java.util.ArrayList;
import java.util.List;

import my.SimpleListAdapter;
import my.util.EzmUtils;

/**
 * Interacts with RecyclerView to display data
 */

public class OrgListAdapter extends SimpleListAdapter<RecyclerView.ViewHolder> {

    private final Context mContext;

    /**
     * These contents are replaced only by updateData, and positions in the list are the adapter
     * positions.
     */
    private final List<OrgStatInfo> orgStats= new ArrayList<>();
    /**
     * Notification counts are matched to orgStats by index. This list may be shorter than
     * orgStats, and rows without an entry hide the badge.
     */
    private final List<Integer> notificationList = new ArrayList<>();

    private boolean isEditMode;

    public OrgListAdapter(Context context , boolean isEditMode) {
        this.mContext = context;
        this.isEditMode = isEditMode;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        OrgListItemBinding binding = DataBindingUtil.inflate(inflater,R.layout.item_orglist,parent,false);
        binding.setAdapter(this);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        super.onBindViewHolder(viewHolder, position);

        OrgStatInfo orgStat = orgStats.get(position);
        if(orgStat.isTFAEnable())
        {
            viewHolder.org_image.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_org_tfa_dark));
        }
        else
        {
            viewHolder.org_image.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_org_dark));
        }

        // The ripple background is set only in edit mode. Outside it, the background is left as
        // inflated.
        if(isEditMode){
            boolean isOrgSelected = orgStat.getId().equals(EzmUtils.getOrgIDSelected());
            viewHolder.layout_ripple.setBackground(mContext.getDrawable(isOrgSelected ? R.drawable.ripple_effect_selected : R.drawable.ripple_effect));
        }

        if(orgStat.isProfessional()){
            viewHolder.ivPro.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ivPro.setVisibility(View.INVISIBLE);
        }
        viewHolder.OrgName.setText(orgStat.getName());
        viewHolder.device_managerd.setText(orgStat.getManagedCount() + "");
        viewHolder.device_all.setText(orgStat.getInventoryCount() + "");
        viewHolder.network_all.setText(orgStat.getNetworkCount() + "");
        // A count of 0 or a missing entry hides the badge. Counts over 999 are capped, so 1500
        // shows as "999+" and 42 shows as "42".
        if(notificationList.size()>position){
            if(notificationList.get(position) == 0){
                viewHolder.tv_notification.setVisibility(View.GONE);
            }
            else {
                viewHolder.tv_notification.setVisibility(View.VISIBLE);
                String count = notificationList.get(position) > 999?"999+":notificationList.get(position)+"";
                viewHolder.tv_notification.setText(String.valueOf(count));
            }
        }else {
            viewHolder.tv_notification.setVisibility(View.GONE);
        }



    }

    @Override
    public int getItemCount() {
        return this.orgStats.size();
    }

    /**
     * Replaces the org list and the notification counts
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateData(List<OrgStatInfo> orgStats, List<Integer> notificationList) {
        // Both inputs are copied, so later changes by the caller do not alter the shown rows. A
        // null argument leaves the matching list empty.
        this.orgStats.clear();
        if(orgStats != null)
            this.orgStats.addAll(new ArrayList<>(orgStats));


        this.notificationList.clear();
        if(notificationList != null)
            this.notificationList.addAll(new ArrayList<>(notificationList));
    }
    /**
     * Rebinds every row. This is what makes data passed to updateData visible.
     */
    public void updateNotification() {

        notifyDataSetChanged();;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateEditable(boolean isEditMode) {
        this.isEditMode = isEditMode;
        notifyDataSetChanged();
    }

    /**
     * Returns null for a position outside the list instead of throwing.
     */
    public OrgStatInfo getOrg(int position) {
        OrgStatInfo orgStatInfo = null;

        if(position>=0 && position<orgStats.size())
            orgStatInfo = orgStats.get(position);
        return orgStatInfo;
    }
    /**
     * Returns the first org whose ID equals id, or null if none matches.
     */
    public OrgStatInfo getOrg(String id) {
        OrgStatInfo result = null;

        for(OrgStatInfo info : orgStats) {
            if(info.getId().equals(id)) {
                result = info;
                break;
            }
        }
        return result;
    }



    /**
     * Caches the card's child views from the generated binding, so they are not looked up again on
     * each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        CardView mCardView;
        ImageView org_image;
        ImageView ivPro;
        TextView OrgName;
        TextView device_managerd;
        TextView device_all;
        TextView network_all;
        ConstraintLayout layout_ripple;
        TextView tv_notification;

        ViewHolder(OrgListItemBinding binding){
            super(binding.getRoot());
            this.mCardView = binding.cvItem;
            this.org_image = binding.imageviewOrgicon;
            this.ivPro = binding.ivPro;
            this.OrgName = binding.textviewOrgname;
            this.device_managerd = binding.textviewInventoryManaged;
            this.device_all = binding.textviewInventoryAll;
            this.network_all = binding.textviewNetworkAll;
            this.layout_ripple = binding.layoutRipple;
            this.tv_notification = binding.tvNotification;
        }
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface OnItemClickListener {

        void onNotificationClick(String orgId);
    }
}
