/*
 * Lists speed-test servers through ListAdapter, which compares submitted lists by server URL for
 * identity and by equals for content. One check mark follows selectedPosition, which starts at 0,
 * so the first row is checked before any tap. Tapping a row moves the check, rebinds the old and
 * new rows, and passes that row's server to the listener.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.blongho.country_data.World;
import com.melberel.pelvato.R;

import views.ViewInflater;
import net.welrolor.SpeedTestServerItem;

/**
 * 用於在列表中顯示速度測試伺服器的 RecyclerView Adapter
 */
public class ServerListAdapter extends ListAdapter<SpeedTestServerItem, ServerListAdapter.ServerViewHolder> {

    // 標記當前選中的伺服器位置，預設選中第 0 個
    public int selectedPosition = 0;

    // DiffUtil 回調，用於高效更新 RecyclerView 數據
    public static final DiffUtil.ItemCallback<SpeedTestServerItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<SpeedTestServerItem>() {
        // The URL decides identity, so two entries with the same URL are treated as one item whose
        // content may have changed; oldItem.url must be non-null.
        @Override
        public boolean areItemsTheSame(SpeedTestServerItem oldItem, SpeedTestServerItem newItem) {
            // 根據伺服器 URL 判斷是否為同一個伺服器
            return oldItem.url.equals(newItem.url);
        }

        // Content equality follows SpeedTestServerItem.equals, so a row rebinds whenever that method
        // reports a difference.
        @Override
        public boolean areContentsTheSame(SpeedTestServerItem oldItem, SpeedTestServerItem newItem) {
            // 比較兩個 SpeedTestServerItem 物件內容是否相同
            return oldItem.equals(newItem);
        }
    };

    /**
     * Must be non-null, since every tap calls it, including a tap on the row that is already
     * checked.
     */
    public final OnItemClickListener itemListener;

    // 構造函數，接收點擊事件監聽器
    public ServerListAdapter(OnItemClickListener itemListener) {
        // DIFF_CALLBACK lets submitList work out item-level changes between lists instead of
        // redrawing every row.
        super(DIFF_CALLBACK);
        this.itemListener = itemListener;
    }

    /**
     * 創建 ViewHolder
     * 設置每個伺服器項目的佈局
     */
    @NonNull
    @Override
    public ServerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 使用佈局文件創建視圖
        final View view = ViewInflater.inflate(parent, R.layout.item_speed_test, parent, false);
        return new ServerViewHolder(view);
    }

    /**
     * 綁定數據到 ViewHolder
     * 設置伺服器信息、國旗、點擊事件等
     */
    @Override
    public void onBindViewHolder(@NonNull ServerViewHolder holder, int position) {

        // 判斷當前項目是否被選中
        boolean isSelected = selectedPosition == position;

        // 獲取當前位置的伺服器數據
        SpeedTestServerItem server = getItem(position);

        // 設置國家國旗
        holder.flagView.setImageResource(World.getFlagOf(server.country));
        // 設置伺服器提供商名稱
        holder.sponsorText.setText(server.sponsor);
        // 設置國家位置信息
        holder.locationText.setText(server.country);
        // 根據選中狀態顯示或隱藏選中圖標
        holder.checkIcon.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

        // 設置項目點擊事件
        holder.itemView.setOnClickListener(view -> {
            // The check moves to the tapped row, and the listener is told the server.
            int previous = selectedPosition;
            // The holder's adapter position is read at tap time instead of the position it was
            // bound with, so a row that has moved since binding records where it is now.
            selectedPosition = holder.getAdapterPosition();
            // Both rows are notified so the old one rebinds without the check and the new one with
            // it; tapping the checked row notifies that row twice.
            notifyItemChanged(previous);
            notifyItemChanged(selectedPosition);
            // The server passed on is the one captured when the row was bound. Because the check
            // follows an index rather than an item, a newly submitted list keeps the check at the
            // same position even if a different server ends up there.
            itemListener.onServerSelected(server);
        });
    }

    /**
     * 伺服器項目的視圖持有者
     * 緩存視圖引用以提高性能
     */
    public static class ServerViewHolder extends RecyclerView.ViewHolder {
        public final static int ITEM_VIEW_TYPE = 0;

        // 國旗圖標
        public final ImageView flagView;

        public final TextView sponsorText;
        // 位置文本
        public final TextView locationText;
        // 選中狀態圖標
        public final ImageView checkIcon;

        /**
         * 構造函數，初始化視圖元素
         */
        public ServerViewHolder(@NonNull View itemView) {
            // The item_speed_test layout must contain the four ids below; a missing one leaves its
            // field null, and binding then throws.
            super(itemView);

            // 尋找布局中的各個視圖元素
            this.flagView = itemView.findViewById(R.id.iv_country);
            this.sponsorText = itemView.findViewById(R.id.tv_sponsor);
            this.locationText = itemView.findViewById(R.id.tv_location);
            this.checkIcon = itemView.findViewById(R.id.iv_check);
        }
    }

    /**
     * 伺服器項目點擊監聽接口
     */
    public interface OnItemClickListener {
        void onServerSelected(SpeedTestServerItem server);
    }
}
