/*
 * Base RecyclerView adapter that sends every item click to one optional listener, together with
 * the item's position. onBindViewHolder stores the position as the item view's tag and registers
 * the adapter as its click handler, so overriding subclasses must call super; onClick reads the
 * tag back.
 */
package app.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract Base adapter that allow view-holders to access OnClick Listener
 */
public abstract class BaseRecyclerAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T>
        implements View.OnClickListener {

    public OnItemClickListener itemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        // The tag holds the position at bind time as a boxed Integer, which onClick unboxes.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick (v, (int) v.getTag());
        }
    }
}
