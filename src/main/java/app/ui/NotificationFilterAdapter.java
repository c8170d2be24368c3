/*
 * Shows NetworkProfile names as a selectable list, with a check icon on each row whose flag is
 * set. Selection lives in selectedFlags and is read by index alongside items. Both lists must
 * therefore be filled together, with flags at least as long as items, or binding and
 * getSelectedItems throw IndexOutOfBoundsException. selectAll overwrites every flag and redraws
 * all rows.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseRecyclerAdapter;
import app.dashboard.handlers.DialogClickListener;
import app.profile.NetworkProfile;
import com.melberel.pelvato.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationFilterAdapter extends BaseRecyclerAdapter {
    public final List<NetworkProfile> items;
    public final Context context;
    public List<Boolean> selectedFlags; // 记录每个选项的选中状态

    public NotificationFilterAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>(); //Create datasource item
        this.selectedFlags = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_notification_filter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationFilterAdapter.ViewHolder viewHolder = (NotificationFilterAdapter.ViewHolder) holder;
        // The tag records the row's position; the listener set here is replaced further down in
        // the same bind.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(this);

        NetworkProfile item = items.get(position);

        boolean isSelected;
        // 设置复选框图标visibility
        if (selectedFlags.get(position) == null) isSelected = false;
        else
            isSelected = selectedFlags.get(position);
        viewHolder.checkIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);

        //設置内容
        viewHolder.contentText.setText(item.name);

        // The row's final click handler is a DialogClickListener carrying this adapter, the bound
        // position and 3.
        viewHolder.itemView.setOnClickListener(new DialogClickListener(this, position, 3));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<NetworkProfile> getSelectedItems() {
        List<NetworkProfile> selectedItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // Unlike binding, this unboxes the flag directly, so a null entry throws
            // NullPointerException here.
            if (selectedFlags.get(i)) {
                selectedItems.add(items.get(i));
            }
        }
        return selectedItems;
    }

    public final void selectAll(boolean select) {
        // Loops over the flags rather than the items, so it changes existing entries only and adds
        // none.
        for (int i = 0; i < selectedFlags.size(); i++) {
            selectedFlags.set(i, select); // 所有选项 都设置为同一状态
        }
        notifyDataSetChanged(); // 更新RecyclerView
    }

    // ViewHolder 用于实现每个条目的视图和数据
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkIcon;
        public TextView contentText;

        public ViewHolder(View itemView) {
            super(itemView);
            RelativeLayout mainLayout = itemView.findViewById(R.id.layout_all);
            checkIcon = itemView.findViewById(R.id.iv_select);
            contentText = itemView.findViewById(R.id.tv_content);
        }
    }

}
