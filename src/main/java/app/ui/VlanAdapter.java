/*
 * Shows VLANs in a RecyclerView, one row per VLAN with its id, name, and tagged and untagged text.
 * The constructor copies the given list in its given order, while updateVlans replaces the
 * contents, sorts them by ascending id and redraws every row. A management VLAN gets a star after
 * its id, and a note view is shown only on the last row.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.quarivia.ViewClickDispatcher;
import app.ssid.SsidUtils;
import views.ViewInflater;
import com.melberel.pelvato.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import my.data.VLAN;

public class VlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final VlanListener listener;
    public final List<VLAN> vlans;

    public VlanAdapter(VlanListener l, List<VLAN> vlans) {
        listener = l;
        // Copied, so later changes to the caller's list do not change the rows; the original order
        // is kept until updateVlans sorts.
        this.vlans = new ArrayList<>(vlans);
    }

    public void updateVlans(List<VLAN> newVlans) {
        // The list is cleared, refilled and sorted by VLAN id before notifying, so binds never
        // see a half-built list.
        vlans.clear();
        SsidUtils.addAllTo(newVlans, vlans);
        // Sorts ascending by id, so ids 30, 1, 20 become 1, 20, 30; Collections.sort is stable, so
        // equal ids keep their relative order.
        Collections.sort(vlans, (a, b) -> Integer.compare(a.getId(), b.getId()));
        // A full refresh also rebinds the row that used to be last, so its note is hidden again
        // when the list grows.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return vlans.size();
    }

    @Override
    public VlanViewHolder onCreateViewHolder(@NonNull ViewGroup p, int viewType) {
        View v = ViewInflater.inflate(p, R.layout.item_vlan, p, false);
        return new VlanViewHolder(v);
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) {
        VlanViewHolder holder = (VlanViewHolder) h;
        VLAN vlan = vlans.get(position);
        String idString = String.valueOf(vlan.getId());
        // For a management VLAN with id 10 the shown text becomes "10 *".
        if (vlan.isManagement()) {
            // Support * when VLAN is management
            idString += " *";
        }
        holder.idText.setText(idString);
        holder.nameText.setText(vlan.getName());
        holder.taggedText.setText(vlan.getTaggedText());
        holder.untaggedText.setText(vlan.getUnTaggedText());
        int lastIndex = vlans.size() - 1;
        // Only the final row shows the note, so with three VLANs only position 2 does; visibility
        // is set on every bind because holders are recycled.
        holder.noteText.setVisibility(position == lastIndex
                ? View.VISIBLE
                : View.GONE);
    }

    public interface VlanListener {

    }

    public class VlanViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView idText;
        public TextView nameText;
        public TextView taggedText;
        public TextView untaggedText;
        public TextView noteText;

        public VlanViewHolder(View itemView) {
            super(itemView);
            Context context = itemView.getContext();
            Resources res = context.getResources();
            container = itemView.findViewById(R.id.ll_vlan);

            idText = itemView.findViewById(R.id.tv_id);
            nameText = itemView.findViewById(R.id.tv_name);
            taggedText = itemView.findViewById(R.id.tv_tagged);
            untaggedText = itemView.findViewById(R.id.tv_untagged);
            noteText = itemView.findViewById(R.id.note);

            // The click listener is attached once per holder here rather than on each bind.
            container.setOnClickListener(new ViewClickDispatcher(this, 16));
        }
    }
}
