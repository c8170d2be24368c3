/*
 * Shows queue mapping items as plain RecyclerView rows, each with an item's id and its queue value
 * as text. The adapter keeps its own copy of the items, and updateList replaces that copy and
 * redraws every row.
 */
package my.binder;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.SwitchSetting;

import java.util.ArrayList;
import java.util.List;

public class QueueMappingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "QueueAdapter";
    private final static boolean DEBUG = false;

    private List<SwitchSetting.QueueMappingItem> mList;

    public QueueMappingAdapter(List<SwitchSetting.QueueMappingItem> list) {
        // Copied so that later changes to the caller's list do not change the rows until
        // updateList is called.
        mList = new ArrayList<>(list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_queue_mapping, parent, false);
        return new QueueMappingViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((QueueMappingViewHolder) holder).bindView(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void updateList(List<SwitchSetting.QueueMappingItem> list) {
        mList.clear();
        // The contents are replaced rather than the list reference, and notifyDataSetChanged
        // rebinds every row because no per-item changes are computed.
        mList.addAll(new ArrayList<>(list));
        notifyDataSetChanged();
    }

    class QueueMappingViewHolder extends RecyclerView.ViewHolder {
        Context context;
        Resources resources;

        TextView tvId;
        TextView tv_queue;

        QueueMappingViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            resources = context.getResources();

            tvId = itemView.findViewById(R.id.tv_id);
            tv_queue = itemView.findViewById(R.id.tv_queue);
        }

        void bindView(int position) {
            SwitchSetting.QueueMappingItem queueItem = mList.get(position);
            // Both numbers go through String.valueOf, because setText with an int would look the
            // value up as a string resource id.
            tvId.setText(String.valueOf(queueItem.id));
            tv_queue.setText(String.valueOf(queueItem.queue));
        }
    }
}
