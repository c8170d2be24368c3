/*
 * A RecyclerView adapter that lists organisations from the orgs list, with an optional per-row
 * unread badge taken from badgeCounts at the same index. Callers fill both lists, and
 * onCreateViewHolder inflates item_orglist with the adapter as the binding's view model.
 * onBindViewHolder fills the icon, selection background, professional badge, counts and badge
 * text, and tags each row with its position, routing clicks to the adapter.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.OrgStatInfo;

import java.util.ArrayList;
import java.util.List;

import compat.ThemeResources;
import app.base.BaseRecyclerAdapter;
import app.databinding.ProfileCardBinding;
import my.util.EzmUtils;

public class OrgListAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Row data; getItemCount follows this list, not badgeCounts.
     */
    public final List<OrgStatInfo> orgs = new ArrayList();
    /**
     * Parallel to orgs by index; it may be shorter, in which case the extra rows show no badge.
     */
    public final List<Integer> badgeCounts = new ArrayList();
    /**
     * When false, the row background is never changed by this adapter.
     */
    public boolean showSelection;

    /**
     * Keeps the views of one organisation row so that binding does not repeat the lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public ImageView professionalBadge;
        public TextView nameText;
        public TextView managedText;
        public TextView inventoryText;
        public TextView networkText;
        public ConstraintLayout rootLayout;
        public TextView badgeText;

        public ViewHolder(ProfileCardBinding binding) {
            super(binding.getRoot());
            this.iconView = binding.ivImage;
            this.professionalBadge = binding.ivIcon;
            this.nameText = binding.tvValue;
            this.managedText = binding.tvSubtitle;
            this.inventoryText = binding.tvTitle;
            this.networkText = binding.tvLabel;
            this.rootLayout = binding.clContent;
            this.badgeText = binding.tvNote;
        }
    }

    public OrgListAdapter(Context context, boolean showSelection) {
        this.context = context;
        this.showSelection = showSelection;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a view holder is only reused for the same
        // position.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The position is stored as the tag so that the shared click listener can tell which row
        // was tapped.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(this);
        OrgStatInfo info = orgs.get(position);
        if (info.isTFAEnable()) {
            viewHolder.iconView.setImageDrawable(ThemeResources.DrawableResolver.resolve(context, R.drawable.ic_org_tfa_dark));
        } else {
            viewHolder.iconView.setImageDrawable(ThemeResources.DrawableResolver.resolve(context, R.drawable.ic_org_dark));
        }
        if (showSelection) {
            // The row matches the selected organisation when its id equals
            // EzmUtils.getOrgIDSelected(); getId must be non-null.
            boolean selected = info.getId().equals(EzmUtils.getOrgIDSelected());
            viewHolder.rootLayout.setBackground(context.getDrawable(selected ? R.drawable.ripple_effect_selected : R.drawable.ripple_effect));
        }
        if (info.isProfessional()) {
            viewHolder.professionalBadge.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row layout the same with or without the badge.
            viewHolder.professionalBadge.setVisibility(View.INVISIBLE);
        }
        viewHolder.nameText.setText(info.getName());
        // Prepending "" turns the numeric counts into strings for setText.
        viewHolder.managedText.setText("" + info.getManagedCount());
        viewHolder.inventoryText.setText("" + info.getInventoryCount());
        viewHolder.networkText.setText("" + info.getNetworkCount());
        // A count of 0 hides the badge, as does a missing entry.
        if (badgeCounts.size() > position && badgeCounts.get(position) != 0) {
            viewHolder.badgeText.setVisibility(View.VISIBLE);
            // Counts above 999 are capped in the text: 1000 shows "999+", while 999 shows "999".
            String badge = badgeCounts.get(position) > 999 ? "999+" : "" + badgeCounts.get(position);
            viewHolder.badgeText.setText(badge);
        } else {
            viewHolder.badgeText.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProfileCardBinding binding = (ProfileCardBinding) DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_orglist, parent, false);
        binding.setViewModel(this);
        return new ViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return orgs.size();
    }
}
