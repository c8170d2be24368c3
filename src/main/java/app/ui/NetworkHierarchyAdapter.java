/*
 * RecyclerView adapter that lists network hierarchies, one row each with a name and a switch. The
 * first row of each group also shows a path header. Rows that share a hierarchy id with the row
 * before them form a group, so rows with the same id must be next to each other for each header to
 * appear only once. The path comes from orgComponent and is joined with "  >  ". A leading "root"
 * segment is replaced by the organization name. Switch states come from selected, which uses the
 * same indexes as hierarchies. Row clicks go to this adapter, and switch clicks go to a
 * ClickHandler with code 4.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkHierarchy;

import java.util.ArrayList;
import java.util.List;

import my.data.OrgComponent;
import app.base.BaseRecyclerAdapter;
import app.dashboard.handlers.ClickHandler;
import app.databinding.SwitchSettingsBinding;

public class NetworkHierarchyAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    public List<String> names;
    public OrgComponent orgComponent;
    public NetworkItemListener listener;
    public List<NetworkHierarchy> hierarchies;
    /**
     * Entry i is the switch state for row i. The list starts empty, and rows are not bound until
     * it has entries.
     */
    public List<Boolean> selected;

    public class NetworkViewHolder extends RecyclerView.ViewHolder {
        public View divider;
        public TextView pathText;
        public TextView nameText;
        public View headerView;
        public Switch enableSwitch;
        public View spacer;
        public LinearLayout groupHeader;

        public NetworkViewHolder(SwitchSettingsBinding binding) {
            super(binding.getRoot());
            pathText = binding.textSubtitle;
            nameText = binding.textTitle;
            enableSwitch = binding.switchEnabled;
            divider = binding.dividerMiddle;
            headerView = binding.dividerTop;
            spacer = binding.dividerBottom;
            groupHeader = binding.layoutRow2;
        }
    }

    public interface NetworkItemListener {
    }

    public NetworkHierarchyAdapter(Context context, NetworkItemListener networkItemListener, OrgComponent orgComponent, List<NetworkHierarchy> list) {
        this.orgComponent = orgComponent;
        // Copies the caller's list, so later changes to that list do not change the rows.
        this.hierarchies = new ArrayList(list);
        this.selected = new ArrayList();
        this.names = new ArrayList();
        this.listener = networkItemListener;
    }

    @Override
    public int getItemCount() {
        return this.hierarchies.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The inflater is created once, from the first parent's context, and reused for every
        // later row.
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }
        SwitchSettingsBinding binding = (SwitchSettingsBinding) DataBindingUtil.inflate(this.inflater, R.layout.item_notification_network, parent, false);
        binding.setViewModel(this);
        return new NetworkViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        boolean showHeader;
        // The empty check keeps selected.get(position) below from running on an empty list.
        if (position >= this.hierarchies.size() || this.selected.size() <= 0) {
            return;
        }
        NetworkViewHolder holder = (NetworkViewHolder) viewHolder;
        // The row's position is stored as its tag, and clicks on the row go to this adapter.
        holder.itemView.setTag(Integer.valueOf(position));
        holder.itemView.setOnClickListener(this);
        NetworkHierarchy hierarchy = this.hierarchies.get(position);
        // A header is shown for the first item of each hierarchy group
        if (position == 0 || !this.hierarchies.get(position - 1).getHvId().equals(hierarchy.getHvId())) {
            // For example, with ids A, A, B, rows 0 and 2 show the header and row 1 does not.
            showHeader = true;
        } else {
            showHeader = false;
        }
        TextView textView = holder.pathText;
        String[] path = this.orgComponent.getHvPath(hierarchy.getHvId());
        // Only the first segment is checked. A path root, Site, Floor shows the organization name,
        // then Site, then Floor.
        if (path != null && path.length >= 1 && "root".equals(path[0])) {
            path[0] = this.orgComponent.getOrgName();
        }
        StringBuilder pathBuilder = new StringBuilder();
        // Segments are joined with the separator, giving text such as "Org  >  Site  >  Floor".
        for (String str : path) {
            if (pathBuilder.length() > 0) {
                pathBuilder.append("  >  ");
            }
            pathBuilder.append(str);
        }
        textView.setText(pathBuilder.toString());
        holder.groupHeader.setVisibility(showHeader ? View.VISIBLE : View.GONE);
        // The spacer appears above every header except the first row's. Rows without a header show
        // the top divider instead.
        holder.spacer.setVisibility((!showHeader || position == 0) ? View.GONE : View.VISIBLE);
        holder.headerView.setVisibility(showHeader ? View.GONE : View.VISIBLE);
        // Only the last row shows the middle divider; size + -1 is the last index.
        holder.divider.setVisibility(position == this.hierarchies.size() + -1 ? View.VISIBLE : View.GONE);
        holder.nameText.setText(hierarchy.getName());
        holder.enableSwitch.setChecked(this.selected.get(position).booleanValue());
        // A new ClickHandler holding the current position and holder is set on every bind, so the
        // switch reports the row it is bound to now.
        holder.enableSwitch.setOnClickListener(new ClickHandler(this, position, holder, 4));
    }
}
