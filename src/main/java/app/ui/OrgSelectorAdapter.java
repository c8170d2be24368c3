/*
 * Lists organizations to pick from. Each row shows the name, a summary of device, managed and
 * network counts with the numbers in bold, a professional badge, and a background that marks the
 * current choice. orgs starts empty, so rows appear only once entries are added to it and the
 * adapter is notified. Row clicks go to a ClickDispatcher built with the holder and that row's
 * OrgStatInfo.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.handlers.ClickDispatcher;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.OrgStatInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import my.util.EzmUtils;

public class OrgSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ArrayList<OrgStatInfo> orgs;
    public final EzmUtils.HvOverviewSortType sortType;
    public final String selectedOrgId;
    /**
     * -1 matches no row, so no row gets the pressed color until this is set.
     */
    public int selectedPosition = -1;
    public WeakReference<OrgViewHolder> holderRef = null;
    public final boolean showPro;
    public final OrgSelectListener listener;

    public interface OrgSelectListener {}

    public OrgSelectorAdapter(Context context, EzmUtils.HvOverviewSortType sortType, String selectedOrgId, boolean showPro, OrgSelectListener listener) {
        this.context = context;
        this.orgs = new ArrayList<>();
        this.selectedOrgId = selectedOrgId;
        this.sortType = sortType;
        this.showPro = showPro;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                                           R.layout.item_org_selector,
                                           parent,
                                           false);
        return new OrgViewHolder(view);
    }

    /**
     * The cast always holds, because onCreateViewHolder builds only OrgViewHolder instances.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((OrgViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return orgs.size();
    }

    public class OrgViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final OrgSelectorAdapter adapter = OrgSelectorAdapter.this;
        public TextView nameText;
        public TextView infoText;
        public ImageView iconView;
        public ImageView proBadge;

        public OrgViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            infoText = itemView.findViewById(R.id.tv_info);
            iconView = itemView.findViewById(R.id.iv_icon);
            proBadge = itemView.findViewById(R.id.iv_pro);
        }

        /**
         * Reads the row straight from the outer orgs list, so position must be below orgs.size().
         */
        public void bind(int position) {

            Resources res = context.getResources();
            OrgStatInfo org = orgs.get(position);

            nameText.setText(org.getName());

            // 构建带样式的统计信息
            StringBuilder builder = new StringBuilder();
            // Builds "<inventory> Devices | <managed> Managed | <networks> Networks" with
            // localized labels. For example, counts 12, 3 and 5 with English labels give "12
            // Devices | 3 Managed | 5 Networks".
            builder.append(org.getInventoryCount());
            builder.append(" ");
            builder.append(res.getString(R.string.Devices));
            builder.append(" | ");
            builder.append(org.getManagedCount());
            builder.append(" ");
            builder.append(res.getString(R.string.Managed));
            builder.append(" | ");
            builder.append(org.getNetworkCount());
            builder.append(" ");
            builder.append(res.getString(R.string.Networks));

            SpannableString ss = new SpannableString(builder);
            String inventoryStr = String.valueOf(org.getInventoryCount());
            // Each number's bold span is located by searching the text. The inventory count is its
            // first occurrence, the managed count is searched from offset 6, and the network count
            // is its last occurrence. In the example, "12" is bolded at 0–2, "3" at 13–14 and "5"
            // at 25–26.
            int inventStart = builder.indexOf(inventoryStr);
            ss.setSpan(new StyleSpan(Typeface.BOLD), inventStart, inventStart + inventoryStr.length(), 0);

            String managedStr = String.valueOf(org.getManagedCount());
            int managedStart = builder.indexOf(managedStr, 6);
            ss.setSpan(new StyleSpan(Typeface.BOLD), managedStart, managedStart + managedStr.length(), 0);

            String networkStr = String.valueOf(org.getNetworkCount());
            int networkStart = builder.lastIndexOf(networkStr);
            ss.setSpan(new StyleSpan(Typeface.BOLD), networkStart, networkStart + networkStr.length(), 0);

            infoText.setText(ss);

            // 显示/隐藏专业版标记
            proBadge.setVisibility(org.isProfessional() ? View.VISIBLE : View.INVISIBLE);

            // 设置图标
            iconView.setImageResource(R.drawable.ic_org_dark);

            // 设置点击事件
            ClickDispatcher clickListener = new ClickDispatcher(this,org,6);
            // A new dispatcher is attached on every bind, so a reused holder reports the org it
            // now shows.
            itemView.setOnClickListener(clickListener);

            // 更新选中状态
            if(org.getId().equals(selectedOrgId)){
                // The org matching selectedOrgId gets the selected color before the
                // pressed-position check. Other rows get the pressed color only at
                // selectedPosition and are transparent otherwise. Every branch sets a color
                // because holders are reused, and skipping one would leave a recycled row with the
                // old row's background.
                itemView.setBackgroundColor(context.getColor(R.color.background_layout_selected));
            } else{
                itemView.setBackgroundColor(selectedPosition == position
                        ? context.getColor(R.color.background_layout_pressed)
                        : context.getColor(R.color.transparent));
            }
        }
    }
}
