package my;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter whose rows report taps to one OnItemClickListener with their adapter
 * position. Subclasses call super.onBindViewHolder to get the row click; a subclass that sets its
 * own click listener can forward to onClick(view).
 */
public abstract class SimpleListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.itemView.setOnClickListener(this);
    }

    /** Rows that are no longer attached to the list have no position and are ignored. */
    @Override
    public void onClick(View view) {
        ViewParent parent = view.getParent();
        if (onItemClickListener == null || !(parent instanceof RecyclerView)) {
            return;
        }
        int position = ((RecyclerView) parent).getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION) {
            onItemClickListener.onItemClick(view, position);
        }
    }
}
