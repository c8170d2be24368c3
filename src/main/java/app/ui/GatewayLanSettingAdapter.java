/*
 * Backs a RecyclerView list of gateway LAN entries, diffing submitted lists by id and then by full
 * equality. onCreateViewHolder inflates the item layout and resolves every child view up front. It
 * then either builds the binding or fails with the id of the first view it cannot find.
 * onBindViewHolder fills each row from one GatewayLan: name, addressing, VLAN id and a compact
 * port list. It then dims disabled entries and routes row clicks to an ActionClickListener built
 * from this adapter and the item.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ChannelUtilizationBinding;
import app.listeners.ActionClickListener;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.GatewayLan;

import java.util.List;
import java.util.Objects;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewbinding.ViewBindings;
import kotlin.text.StringsKt;

public final class GatewayLanSettingAdapter extends ListAdapter<GatewayLan, GatewayLanSettingAdapter.ViewHolder> {
    /**
     * Rows count as the same item when their ids match, so an edited entry is treated as a change
     * rather than a remove and insert; two null ids also match. Whether a matched row needs
     * rebinding then depends on GatewayLan.equals.
     */
    public static final DiffUtil.ItemCallback<GatewayLan> diffCallback = new DiffUtil.ItemCallback<GatewayLan>() {
        @Override
        public boolean areItemsTheSame(GatewayLan oldData, GatewayLan newData) {
            return Objects.equals(oldData.getId(), newData.getId());
        }

        @Override
        public boolean areContentsTheSame(GatewayLan oldData, GatewayLan newData) {
            return oldData.equals(newData);
        }
    };
    public final LanClickListener listener;


    public interface LanClickListener {
        void onLanClick(GatewayLan lan);
    }



    public GatewayLanSettingAdapter(LanClickListener listener) {
        super(diffCallback);
        this.listener = listener;
    }

    @Override
    public GatewayLanSettingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_interface_lan, parent, false);
        // i always holds the id of the view being looked up, so when a lookup returns null the
        // exception at the end names exactly that view; a layout lacking tv_port, for example,
        // fails with the resource name of R.id.tv_port.
        int i = R.id.cl_info;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.cl_info);
        if (constraintLayout != null) {
            i = R.id.cl_lan;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.cl_lan);
            if (constraintLayout2 != null) {
                // The inflated root is itself the ConstraintLayout and is passed to the binding
                // twice, once as its root and once as a separate field.
                ConstraintLayout constraintLayout_main = (ConstraintLayout) inflate;
                i = R.id.divider;
                View cardDivider = ViewBindings.findChildViewById(inflate, R.id.divider);
                if (cardDivider != null) {
                    i = R.id.iv_init;
                    ImageView initIcon = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_init);
                    if (initIcon != null) {
                        i = R.id.iv_next;
                        ImageView nextIcon = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_next);
                        if (nextIcon != null) {
                            i = R.id.iv_status;
                            ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_status);
                            if (statusIcon != null) {
                                i = R.id.port;
                                TextView portIcon = (TextView) ViewBindings.findChildViewById(inflate, R.id.port);
                                if (portIcon != null) {
                                    i = R.id.tv_ip;
                                    TextView ip = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_ip);
                                    if (ip != null) {
                                        i = R.id.tv_name;
                                        TextView networkName = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_name);
                                        if (networkName != null) {
                                            i = R.id.tv_port;
                                            TextView port = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_port);
                                            if (port != null) {
                                                i = R.id.tv_vlan;
                                                TextView vlan = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_vlan);
                                                if (vlan != null) {
                                                    i = R.id.tv_vlanId;
                                                    TextView vlanId = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_vlanId);
                                                    if (vlanId != null) {
                                                        // Reached only when every lookup succeeded; several
                                                        // arguments share a type, so the order must match
                                                        // the binding constructor because a swap would still
                                                        // compile.
                                                        ChannelUtilizationBinding binding = new ChannelUtilizationBinding(
                                                                constraintLayout_main,
                                                                constraintLayout,
                                                                constraintLayout2,
                                                                constraintLayout_main,
                                                                cardDivider,
                                                                initIcon,
                                                                nextIcon,
                                                                statusIcon,
                                                                portIcon,
                                                                ip,
                                                                networkName,
                                                                port,
                                                                vlan,
                                                                vlanId
                                                        );
                                                        return new ViewHolder(binding);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup falls through the nested ifs to here, and the NullPointerException
        // carries the resource name of the last id stored in i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GatewayLan lan = getItem(position);
        GatewayLan gatewayLan = lan;
        Context context = holder.itemView.getContext();

        // The Boolean flag is compared with Boolean.TRUE so that null counts as false instead of
        // throwing on unboxing; getEnable below is handled the same way.
        holder.binding.defaultIcon.setVisibility(Objects.equals(gatewayLan.isDefault(), Boolean.TRUE) ? View.VISIBLE : View.GONE);

        holder.binding.nameText.setText(gatewayLan.getName());
        holder.binding.ipText.setText(gatewayLan.getIpAddressing());
        ((TextView) holder.binding.vlanIdText).setText(gatewayLan.getVlanConfig() != null ? gatewayLan.getVlanConfig().getId() : null);
        ((TextView) holder.binding.portText).setText(formatPorts(gatewayLan.getPorts()));

        // Disabled entries are drawn at half opacity on the default background, and enabled ones
        // fully opaque on the layout background; both branches set a value, so a recycled row
        // never keeps a stale look.
        holder.binding.getRoot().setAlpha(Objects.equals(gatewayLan.getEnable(), Boolean.TRUE) ? 1.0f : 0.5f);

        holder.binding.getRoot().setBackground(AppCompatResources.getDrawable(context, Objects.equals(gatewayLan.getEnable(), Boolean.TRUE) ? R.color.background_layout : R.color.background_default));

        // A new listener is made on each bind so the click carries this row's current item, built
        // with the adapter, the item and the code 9.
        holder.binding.getRoot().setOnClickListener(new ActionClickListener(this, gatewayLan, 9));
    }

    // Joins port numbers, collapsing consecutive runs into ranges such as "1-3, 5"
    private String formatPorts(List<String> list) {
        // An empty list shows " -" and a single entry is returned unparsed, so only lists of two
        // or more must hold integers, otherwise parseInt throws NumberFormatException.
        if (list.isEmpty()) {
            return " -";
        }
        if (list.size() == 1) {
            String ch = list.get(0);
            return ch.toString();
        }
        StringBuilder stringBuilder = new StringBuilder();
        // num is the previous port, with 0 meaning none seen yet. A gap is found only when the
        // next value exceeds num by more than one, so input is read as ascending and repeated
        // values fold into the current run.
        int num = 0;
        for (String port : list) {
            int parsedInt = Integer.parseInt(port);
            if (num != 0) {
                // On a gap the run is closed: the text after the last ", " is the run's first
                // value, and if it differs from num the run covers several ports and gets "-num".
                // For 1,2,3,5, at 5 the segment is "1", not "3", giving "1-3" and then "1-3, 5".
                if (parsedInt - num > 1) {
                    String chars = stringBuilder.toString();
                    if (StringsKt.contains(chars, ", ", false)) {
                        chars = chars.substring(chars.lastIndexOf(", ") + 2);
                    }
                    if (!Objects.equals(chars, String.valueOf(num))) {
                        stringBuilder.append("-").append(num);
                    }
                    stringBuilder.append(", ").append(parsedInt);
                }
            } else {
                stringBuilder.append(parsedInt);
            }
            num = parsedInt;
        }
        // The last run is closed the same way after the loop; in that trace the final segment "5"
        // equals num, so nothing is added and the result stays "1-3, 5".
        String chars2 = stringBuilder.toString();
        if (StringsKt.contains(chars2, ", ", false)) {
            chars2 = chars2.substring(chars2.lastIndexOf(", ") + 2);
        }
        if (!Objects.equals(chars2, String.valueOf(num))) {
            stringBuilder.append("-").append(num);
        }
        String string = stringBuilder.toString();
        return string;
    }


    /**
     * Keeps the binding built in onCreateViewHolder so binding a row needs no further view
     * lookups.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_VIEW_TYPE = 0;
        public final ChannelUtilizationBinding binding;

        public ViewHolder(ChannelUtilizationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
