/*
 * Shows VLAN records in a RecyclerView, one item_vlan row per entry, and reports row taps through
 * OnCallback. The adapter keeps its own copy of the list. The constructor copies it in the
 * caller's order. updateList replaces the contents, sorts them by ascending id and redraws every
 * row. Each view holder reads that shared list both when binding and when handling a click, so
 * positions and clicks refer to the current contents.
 */
package my.binder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import my.data.VLAN;

public class VLANAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "VLANAdapter";
    private static final boolean DEBUG = false;

    private final OnCallback mCallback;
    /**
     * Private copy, so later changes to the caller's list have no effect here until updateList is
     * called.
     */
    private final List<VLAN> mList;

    public VLANAdapter(OnCallback callback, List<VLAN> list) {
        mCallback = callback;
        mList = new ArrayList<>(list);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_vlan, parent, false);
        return new VLANViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
        // The cast holds because onCreateViewHolder creates only VLANViewHolder.
        VLANViewHolder holder = (VLANViewHolder) vh;
        holder.bindView(position);
    }

    @Override
    public int getItemCount() {
        int count = mList.size();
        return count;
    }

    class VLANViewHolder extends RecyclerView.ViewHolder {
        Context context;
        Resources resources;

        LinearLayout llVlan;
        TextView tvId;
        TextView tvName;
        TextView tvTagged;
        TextView tvUntagged;
        TextView note;

        VLANViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            resources = context.getResources();
            llVlan = itemView.findViewById(R.id.ll_vlan);
            tvId = itemView.findViewById(R.id.tv_id);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTagged = itemView.findViewById(R.id.tv_tagged);
            tvUntagged = itemView.findViewById(R.id.tv_untagged);
            note = itemView.findViewById(R.id.note);

            llVlan.setOnClickListener(view -> {
                // The position is read at click time rather than bind time, so it follows inserts
                // and removals. NO_POSITION appears while a row is being removed or the data is
                // being reset, and the click is then dropped.
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    mCallback.onClicked(mList.get(pos));
                }
            });
        }

        @SuppressLint("SetTextI18n")
        void bindView(int position) {
            VLAN vlan = mList.get(position);
            String id = String.valueOf(vlan.getId());

            // Management VLANs get a trailing marker, e.g. id 10 is shown as "10 *".
            if (vlan.isManagement()) {
                id += " *";
            }

            tvId.setText(id);
            tvName.setText(vlan.getName());
            tvTagged.setText(vlan.getTaggedText());
            tvUntagged.setText(vlan.getUnTaggedText());

            // Only the last row shows the note; with three VLANs, position 2 is VISIBLE and
            // positions 0 and 1 are GONE. The else branch is needed because recycled holders keep
            // their previous visibility.
            if (position == mList.size() - 1) {
                note.setVisibility(View.VISIBLE);
            } else {
                note.setVisibility(View.GONE);
            }
        }
    }

    public void updateList(List<VLAN> list) {
        mList.clear();
        mList.addAll(new ArrayList<>(list));
        // Orders by ascending id, e.g. ids 30, 1, 20 become 1, 20, 30.
        Collections.sort(mList, (o1, o2) -> o1.getId() - o2.getId());
        notifyDataSetChanged();
    }

    public interface OnCallback {
        void onClicked(VLAN vlan);
    }
}
