/*
 * Feeds a RecyclerView with rows that are either networks or hierarchy views, each built from a
 * NetworkItem in the items list. Every row uses one layout. Binding sets the name, a summary line
 * of three counts with bold numbers, the icon and the next arrow, and then the row's background.
 * The background is decided first by the selected network id, then by the selected position, and
 * last by dimming when hideDisabled is on and the item is flagged enabled. Holders are recycled,
 * so each bind resets the enabled state, the alpha and both click listeners.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkHierarchy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dashboard.handlers.ClickDispatcher;
import app.handlers.DispatchClickListener;
import views.ViewInflater;
import my.util.EzmUtils;

/**
 * 網路選擇器適配器，用於顯示網路層級結構和階層視圖
 */
public class NetworkSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 上下文
    public final Context context;
    // 網路項目列表
    public final List<NetworkItem> items;
    // 儲存層級結構映射
    public final Map<String, List<NetworkHierarchy>> networkMap;
    // 為true時，帶有 enabled 標記的項目顯示為停用
    public final boolean hideDisabled;
    // 排序類型
    public final EzmUtils.HvOverviewSortType sortType;
    // 是否可選擇，true可選，false不可選
    public final boolean selectable;
    // 網路操作監聽器
    public final OnNetworkActionListener actionListener;
    // 網路選擇監聽器
    public final OnNetworkSelectListener selectListener;

    // 當前選中項目的位置，-1代表無選中項目
    public int selectedPosition = -1;
    // 當前選中網路的ID，null代表無選中網路
    public String selectedNetworkId = null;
    // 當前選中的ViewHolder（弱引用）
    public WeakReference<NetworkViewHolder> selectedHolder = null;

    /**
     * 網路選擇監聽器介面
     */
    public interface OnNetworkSelectListener {
    }

    /**
     * 網路操作監聽器介面
     */
    public interface OnNetworkActionListener {
    }

    /**
     * 網路項目資料類，封裝網路或階層視圖資訊
     */
    public static class NetworkItem {
        // 是否為網路，true代表網路，false代表階層視圖
        public final boolean isNetwork;
        // 網路ID
        public final String networkId;
        // 名稱
        public final String name;
        // 第一個數量
        public final int switchCount;
        // 第二個數量
        public final int apCount;
        // 第三個數量
        public final int clientCount;
        // 與 hideDisabled 同時成立時項目顯示為停用
        public final boolean enabled;
        // 建立時間
        public final long createdTime;
        // 更新時間
        public final long updatedTime;

        /**
         * 建構子，初始化網路項目資料
         */
        public NetworkItem(boolean isNetwork, String networkId, String name, int switchCount, int apCount, int clientCount, boolean enabled, Long createdTime, Long updatedTime) {
            // Only the name and the two times are null-checked; the counts and flags are
            // primitives and are stored as given.
            this.isNetwork = isNetwork;
            this.networkId = networkId;

            // 安全處理名稱，若為null則設為空字串
            this.name = name != null ? name : "";

            this.switchCount = switchCount;
            this.apCount = apCount;
            this.clientCount = clientCount;
            this.enabled = enabled;

            // 安全處理時間，若為null則設為0
            this.createdTime = createdTime != null ? createdTime : 0;
            this.updatedTime = updatedTime != null ? updatedTime : 0;
        }
    }

    /**
     * ViewHolder類，處理網路項目的UI顯示
     */
    public class NetworkViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the adapter instance that created this holder.
         */
        public final NetworkSelectorAdapter adapter = NetworkSelectorAdapter.this;
        // 類型常數
        public static final int ITEM_VIEW_TYPE = 0;

        // 網路名稱文字
        public TextView nameText;
        // 網路資訊文字
        public TextView infoText;
        // 網路圖標
        public ImageView iconView;
        // 下一個圖標
        public ImageView nextView;

        /**
         * 建構子，初始化ViewHolder
         */
        public NetworkViewHolder(@NonNull View itemView) {
            // The item_network_selector layout must contain all four ids below; findViewById
            // returns null for a missing one, and binding would then throw when it touches that
            // view.
            super(itemView);

            // 初始化所有視圖元件
            this.nameText = itemView.findViewById(R.id.tv_name);
            this.infoText = itemView.findViewById(R.id.tv_info);
            this.iconView = itemView.findViewById(R.id.iv_icon);
            this.nextView = itemView.findViewById(R.id.iv_next);
        }
    }

    /**
     * 建構子
     */
    public NetworkSelectorAdapter(Context context, boolean hideDisabled, EzmUtils.HvOverviewSortType sortType, boolean selectable, OnNetworkActionListener actionListener, OnNetworkSelectListener selectListener) {
        this.context = context;
        this.hideDisabled = hideDisabled;
        this.sortType = sortType;
        this.selectable = selectable;
        this.actionListener = actionListener;
        this.selectListener = selectListener;

        // 初始化集合
        this.items = new ArrayList<>();
        this.networkMap = new HashMap<>();
    }

    @Override
    public int getItemViewType(int position) {
        // 根據項目類型返回不同的ViewType
        if (this.items.size() > position) {
            // Example: a network item at position 2 yields 1001, and a hierarchy view at the same
            // position yields 1000.
            return this.items.get(position).isNetwork ? NetworkViewHolder.ITEM_VIEW_TYPE + 1001 : NetworkViewHolder.ITEM_VIEW_TYPE + 1000;
        } else {
            // Positions past the end fall back to RecyclerView's default type, 0.
            return super.getItemViewType(position);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 從布局檔案創建視圖
        View view = ViewInflater.inflate(parent, R.layout.item_network_selector, parent, false);
        // viewType is ignored, so both row kinds share one holder type and layout; the differences
        // between them are applied in onBindViewHolder.
        return new NetworkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns NetworkViewHolder.
        NetworkViewHolder holder = (NetworkViewHolder) viewHolder;
        Resources resources = this.context.getResources();
        // 獲取當前項目
        NetworkItem data = this.items.get(position);
        // 取得是否為網路
        final boolean isNetwork = data.isNetwork;
        int labelResId;
        // 設置名稱文字
        holder.nameText.setText(data.name);

        // 構建資訊文字
        StringBuilder infoBuilder = new StringBuilder();
        // 增加第一個數量
        infoBuilder.append(data.switchCount).append(" ");

        // Network rows read "switchCount Networks | apCount APs | clientCount Switches". Hierarchy
        // rows read "switchCount APs | apCount Switches | clientCount Clients". Each label comes
        // from string resources.
        if (isNetwork) {
            // 如果是網路，添加網路標籤
            infoBuilder.append(resources.getString(R.string.Networks)).append(" | ");
            // 增加第二個數量及接入點標籤
            infoBuilder.append(data.apCount).append(" ").append(resources.getString(R.string.APs)).append(" | ");
            // 增加第三個數量
            infoBuilder.append(data.clientCount).append(" ");
            // 設置交換機標籤資源ID
            labelResId = R.string.Switches;
        } else {
            // 如果是HV，添加接入點標籤
            infoBuilder.append(resources.getString(R.string.APs)).append(" | ");
            // 增加第二個數量及交換機標籤
            infoBuilder.append(data.apCount).append(" ").append(resources.getString(R.string.Switches)).append(" | ");
            // 增加第三個數量
            infoBuilder.append(data.clientCount).append(" ");
            // 設置用戶端標籤資源ID
            labelResId = R.string.Clients;
        }

        // 添加最後的標籤後綴
        infoBuilder.append(resources.getString(labelResId));

        // 創建可調整樣式的字串
        SpannableString spannable = new SpannableString(infoBuilder);

        // 設置第一個數量為粗體
        String value = String.valueOf(data.switchCount);
        // The line starts with switchCount, so indexOf finds it at 0; for a switchCount of 3 the
        // bold span covers [0, 1).
        int index = infoBuilder.indexOf(value);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), index, value.length() + index, 0);

        // 設置第二個數量為粗體
        value = String.valueOf(data.apCount);
        // The search starts at offset 6, past the leading count and into the first label, and
        // bolds the first match of apCount's digits from there onward.
        index = infoBuilder.indexOf(value, 6);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), index, value.length() + index, 0);

        // 設置第三個數量為粗體
        value = String.valueOf(data.clientCount);
        // lastIndexOf takes the final match. clientCount's digits are followed only by a space and
        // the last label, so they are that match whenever the label holds no digits.
        index = infoBuilder.lastIndexOf(value);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), index, value.length() + index, 0);

        // 顯示粗字型資訊字串
        holder.infoText.setText(spannable);

        // 如果是網路，隱藏"下一個"圖標，否則顯示此圖標
        holder.nextView.setVisibility(isNetwork ? View.INVISIBLE : View.VISIBLE);
        // 根據項目類型設置圖標
        holder.iconView.setImageResource(isNetwork ? R.drawable.ic_network : R.drawable.ic_list_hv_dark);

        // 點擊監聽器
        holder.itemView.setOnClickListener(new ClickDispatcher(holder, data, 5));
        // The next arrow is hidden with INVISIBLE on networks, so the icon keeps its space.
        holder.nextView.setOnClickListener(new DispatchClickListener(holder, 28));
        // Enabled state and alpha are reset on every bind because holders are recycled; only the
        // hideDisabled branch changes them, so without this reset a row dimmed for an earlier item
        // would stay dimmed.
        holder.itemView.setEnabled(true);
        holder.itemView.setAlpha(1f);

        // 若網路，並且是選中的網路，設置背景顏色
        if (data.isNetwork && data.networkId.equals(this.selectedNetworkId)) {
            holder.itemView.setBackgroundColor(this.context.getColor(R.color.background_layout_selected));
        } else if (this.selectedPosition == position) {
            // 設置被選中項目的背景顏色
            holder.itemView.setBackgroundColor(this.context.getColor(R.color.background_layout_pressed));
        } else {
            // 若 hideDisabled 且項目帶有 enabled 標記，則顯示為停用
            if (this.hideDisabled && data.enabled) {
                // This branch runs only when the row matches neither selection, so a selected row
                // is never dimmed.
                holder.itemView.setEnabled(false);
                holder.itemView.setAlpha(0.5f);
                holder.itemView.setBackgroundColor(this.context.getColor(R.color.transparent));
            } else {
                // 沒有背景顏色
                holder.itemView.setBackgroundColor(this.context.getColor(R.color.transparent));
            }
        }
    }

    @Override
    public int getItemCount() {
        // 返回項目列表大小
        return this.items.size();
    }
}
