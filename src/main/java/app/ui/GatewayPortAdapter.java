/*
 * Shows a gateway's Ethernet ports as a RecyclerView list that DiffUtil diffs. Before the list
 * reaches the base class, submitList fills an empty list with two WAN placeholders. It then sorts
 * the list by id in descending order with PortIdComparator and swaps the first two entries when
 * WAN2 leads. onBindViewHolder relies on that order: it styles the rows in positions 0 and 1 as
 * WAN ports and tints each port icon by its reported link speed.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.GatewayDeviceList;
import compat.ThemeResources;
import app.databinding.PelmeNixItemBinding;
import bitmap.transcode.ViewFinder;
import kotlin.text.StringsKt;
import androidx.core.widget.ImageViewCompat;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class GatewayPortAdapter extends ListAdapter<GatewayDeviceList.EthertportInfo, GatewayPortAdapter.PortViewHolder> {
    /**
     * Rows count as the same port when their ids match, and Objects.equals makes two null ids
     * match too. A row is rebound only when id, link_speed or link_status changes, so edits to any
     * other field of an entry are not redrawn.
     */
    public static final DiffUtil.ItemCallback<GatewayDeviceList.EthertportInfo> diffCallback = new DiffUtil.ItemCallback<GatewayDeviceList.EthertportInfo>() {
        @Override
        public boolean areItemsTheSame(@NonNull GatewayDeviceList.EthertportInfo oldData, @NonNull GatewayDeviceList.EthertportInfo newData) {
            return Objects.equals(oldData.id, newData.id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull GatewayDeviceList.EthertportInfo oldData, @NonNull GatewayDeviceList.EthertportInfo newData) {
            return Objects.equals(oldData.id, newData.id)
                    && Objects.equals(oldData.link_speed, newData.link_speed)
                    && Objects.equals(oldData.link_status, newData.link_status);
        }
    };

    public GatewayPortAdapter() {
        super(diffCallback);
    }

    @Override
    public void submitList(@Nullable List<GatewayDeviceList.EthertportInfo> list) {
        if (list.isEmpty()) {
            // An empty list becomes two placeholder ports: WAN1 keeps the default link_status and
            // WAN2 gets -999. Neither has a link_speed, so both rows are bound with no icon tint.
            GatewayDeviceList.EthertportInfo wanPort1 = new GatewayDeviceList.EthertportInfo();
            wanPort1.id = "WAN1";
            list.add(wanPort1);
            GatewayDeviceList.EthertportInfo wanPort2 = new GatewayDeviceList.EthertportInfo();
            wanPort2.id = "WAN2";
            wanPort2.link_status = -999;
            list.add(wanPort2);
        }
        // 依 ID 由大到小排序
        if (list.size() > 1) {
            // Ids compare as strings, so the descending order puts WAN before LAN and "LAN2"
            // before "LAN10". For example, [LAN1, WAN1, WAN2] sorts to [WAN2, WAN1, LAN1], and the
            // swap below then gives [WAN1, WAN2, LAN1].
            CollectionsKt.sortWith(list, new PortIdComparator<>());
            // 是否是 WAN2 開頭
            boolean wan2StartAt0 = list.size() > 1 && list.get(0).id.equals("WAN2");
            if (wan2StartAt0) {
                // Only positions 0 and 1 are swapped, which moves WAN2 into second place so that a
                // WAN1 sorted right after it ends up first.
                Collections.swap(list, 0, 1);
            }
        }
        super.submitList(list);
    }

    @NonNull
    @Override
    public PortViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without being attached, because RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gateway_port, parent, false);
        // 逐一取得子 View，缺少時回報第一個缺少的 ID
        int missingId = R.id.divider_bottom;
        View dividerBottom = ViewFinder.findChildView(view, R.id.divider_bottom);
        if (dividerBottom != null) {
            missingId = R.id.divider_left;
            View dividerLeft = ViewFinder.findChildView(view, R.id.divider_left);
            if (dividerLeft != null) {
                missingId = R.id.divider_right;
                View dividerRight = ViewFinder.findChildView(view, R.id.divider_right);
                if (dividerRight != null) {
                    missingId = R.id.divider_top;
                    View dividerTop = ViewFinder.findChildView(view, R.id.divider_top);
                    if (dividerTop != null) {
                        missingId = R.id.item_port;
                        ConstraintLayout itemPort = (ConstraintLayout) ViewFinder.findChildView(view, R.id.item_port);
                        if (itemPort != null) {
                            missingId = R.id.iv_port;
                            ImageView portIcon = (ImageView) ViewFinder.findChildView(view, R.id.iv_port);
                            if (portIcon != null) {
                                missingId = R.id.tv_index_top;
                                TextView indexText = (TextView) ViewFinder.findChildView(view, R.id.tv_index_top);
                                if (indexText != null) {
                                    PelmeNixItemBinding binding = new PelmeNixItemBinding((ConstraintLayout) view, dividerBottom,
                                            dividerLeft, dividerRight, dividerTop, itemPort, portIcon, indexText);
                                    return new PortViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup failed. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull PortViewHolder holder, int position) {
        GatewayDeviceList.EthertportInfo data = getItem(position);
        GatewayDeviceList.EthertportInfo item = data;
        Context context = holder.binding.getRoot().getContext();
        ((TextView) holder.binding.macText).setText(StringsKt.replace(item.id, "LAN", "P", false));
        // WAN styling depends on position, not on the id, and relies on submitList having put the
        // WAN ports first. Any entry in positions 0 or 1 is styled as WAN.
        boolean isPortWanType = position < 2;
        // An id ending in "1" gets the WAN1 background and text colour, and any other id gets the
        // WAN2 ones. Every other row gets back the default background and colours captured when
        // the holder was created. A recycled row needs that reset after it has shown a WAN port.
        if (isPortWanType) {
            // is WAN Port
            boolean isWan1 = StringsKt.endsWith(item.id, "1", false);
            ((TextView) holder.binding.macText).setBackground(ThemeResources.DrawableResolver.getDrawable(context, isWan1 ? R.drawable.background_wan1 : R.drawable.background_wan2));
            ((TextView) holder.binding.macText).setTextColor(ThemeResources.ColorResolver.getColor(context, isWan1 ? R.color.textColorWan1 : R.color.textColorWan2));
        } else {
            ((TextView) holder.binding.macText).setBackground(holder.defaultMacBackground);
            ((TextView) holder.binding.macText).setTextColor(holder.defaultMacTextColors);
        }
        // A switch on a null String would throw, so a missing speed clears the tint first and
        // returns.
        if (item.link_speed == null) {
            ((ImageView) holder.binding.imageView).setImageTintList(null);
            return;
        }
        // Speeds match exact strings. 10 and 100 Mbps share one colour, and 2.5, 5 and 10 Gbps
        // share another. Any other text clears the tint, so a recycled row keeps no earlier
        // colour.
        switch (item.link_speed) {
            case "10Mbps": case "100Mbps": {
                holder.tintIcon(context, R.color.portSpeed100M);
                break;
            } case "1Gbps": {
                holder.tintIcon(context, R.color.portSpeed1G);
                break;
            } case "2.5Gbps": case "5Gbps": case "10Gbps": {
                holder.tintIcon(context, R.color.portSpeed25G);
                break;
            } default: {
                ((ImageView) holder.binding.imageView).setImageTintList(null);
                break;
            }
        }
    }

    /**
     * Holds the inflated binding plus the macText background and text colours as they were before
     * any bind, so onBindViewHolder can restore them on non-WAN rows.
     */
    public static final class PortViewHolder extends RecyclerView.ViewHolder {
        public final PelmeNixItemBinding binding;
        private final Drawable defaultMacBackground;
        private final ColorStateList defaultMacTextColors;

        public PortViewHolder(@NonNull PelmeNixItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
            // These values are read in the constructor, before any bind has changed them.
            defaultMacBackground = ((TextView) itemView.macText).getBackground();
            defaultMacTextColors = ((TextView) itemView.macText).getTextColors();
        }

        // Port Icon 的顏色
        public final void tintIcon(@NonNull Context context, @ColorRes int color) {
            // Resolves the colour resource for the current theme and applies it as a single-colour
            // tint through ImageViewCompat.
            ImageViewCompat.setImageTintList((ImageView) binding.imageView, ColorStateList.valueOf(ThemeResources.ColorResolver.getColor(context, color)));
        }

    }
}
