/*
 * Lists LED behaviours as rows where at most one can be selected. The selected row is highlighted
 * with an "on" icon, a grey background and a medium font. Tapping a row moves the selection,
 * redraws the old and new rows, and passes the chosen LEDBehavior to OnClickListener.flash.
 * getSelectPosition lets the caller read the current choice.
 */
package my.binder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_LEDBehavior.LEDBehavior;
import com.melberel.pelvato.R;

import java.util.ArrayList;
import java.util.List;

public class LEDBehaviorAdapter extends RecyclerView.Adapter {

    private OnClickListener onClickListener;
    private List<LEDBehavior> mList;
    /**
     * -1 means no row is selected yet, which is also the value getSelectPosition returns before
     * the first tap.
     */
    private int selectPosition = -1;

    public LEDBehaviorAdapter(List<LEDBehavior> list, OnClickListener listener) {
        onClickListener = listener;
        if (list != null) {
            // Copies the list, so later changes to the caller's list do not reach the adapter; a
            // null list gives an empty adapter.
            mList = new ArrayList<>(list);
        } else {
            mList = new ArrayList<>();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LEDBehaviorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_led_behavior, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((LEDBehaviorViewHolder) holder).bindView(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class LEDBehaviorViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout clBehavior;
        private ImageView ivStatus;
        private TextView tvBehavior;
        private TextView tvFlashMode;
        private Context mContext;

        LEDBehaviorViewHolder(@NonNull View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            findViews(itemView);
            clBehavior.setOnClickListener(view -> {
                // Both the previous and the new position are redrawn, so the old row loses its
                // highlight and the tapped row gains it.
                int oldPosition = selectPosition;
                selectPosition = getAdapterPosition();
                notifyItemChanged(oldPosition);
                notifyItemChanged(selectPosition);
                // The listener receives the behaviour itself, not its index, and it is called
                // again even when the same row is tapped twice.
                onClickListener.flash(mList.get(selectPosition));
            });
        }

        private void findViews(View itemView) {
            clBehavior = itemView.findViewById(R.id.cl_behavior);
            ivStatus = itemView.findViewById(R.id.iv_connecting_cloud);
            tvBehavior = itemView.findViewById(R.id.tv_connecting_cloud);
            tvFlashMode = itemView.findViewById(R.id.tv_connecting_cloud_status);
        }

        void bindView(int position) {
            final LEDBehavior behavior = mList.get(position);
            // Every field that differs with selection is set in both branches, so a recycled view
            // never keeps a stale highlight.
            if (selectPosition == position) {
                ivStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_led_behavior_on));
                clBehavior.setBackgroundColor(ContextCompat.getColor(mContext, R.color.background_grey));
                tvBehavior.setTypeface(Typeface.create(mContext.getString(R.string.font_family_medium), Typeface.NORMAL));
            } else {
                ivStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_led_behavior_off));
                clBehavior.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                tvBehavior.setTypeface(Typeface.create(mContext.getString(R.string.font_family_regular), Typeface.NORMAL));
            }

            // Both the mode and the light texts come from the behaviour and are formatted with
            // this row's context.
            tvBehavior.setText(behavior.getDisplayModeText(mContext));
            tvFlashMode.setText(behavior.getDisplayLightText(mContext));
        }
    }

    public interface OnClickListener {
        void flash(LEDBehavior mode);
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
