/*
 * Shows organization inventory devices as a checkable list. Rows come from inventory, and a row is
 * checked when selectedInventory holds an equal entry. Each row shows a type icon that depends on
 * whether the device has a network, plus the name, the network or a no-network label, the model
 * and the formatted MAC. When gatewayDisabled is set, gateways that are not selected are drawn at
 * half opacity and their row view is disabled. Clicks on the checkbox and on the row go to
 * separate handlers built from the holder, which can reach this adapter through its adapter field.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ClickHandler;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.OrgInventoryInfoList;

import java.util.ArrayList;
import java.util.List;

import my.util.EzmUtils;
import androidx.core.content.ContextCompat;

public class InventorySelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<OrgInventoryInfoList.OrgInventoryInfo> allInventory = new ArrayList<>();
    public List<OrgInventoryInfoList.OrgInventoryInfo> inventory = new ArrayList<>();
    /**
     * Selection is tested with indexOf, so membership depends on the entries' equals and not on
     * row positions.
     */
    public List<OrgInventoryInfoList.OrgInventoryInfo> selectedInventory = new ArrayList<>();

    public InventorySelectListener listener = null;

    /**
     * When true, gateways that are not selected are disabled on bind. A change takes effect only
     * when rows are rebound.
     */
    public boolean gatewayDisabled = false;

    public InventorySelectAdapter(InventorySelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_inventory, viewGroup, false);
        return new InventoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        InventoryViewHolder inventoryViewHolder = (InventoryViewHolder) holder;
        // Reads through the holder's adapter field, which the inner-class holder sets to this
        // adapter.
        final OrgInventoryInfoList.OrgInventoryInfo inventoryInfo = inventoryViewHolder.adapter.inventory.get(i);

        // indexOf returns -1 when there is no match, so any index of 0 or more means the entry is
        // selected.
        int index = inventoryViewHolder.adapter.selectedInventory.indexOf(inventoryInfo);
        boolean isAdded = false;
        if (index >= 0) {
            isAdded = true;
        }
        inventoryViewHolder.checkBox.setChecked(isAdded);


        // image icon
        boolean isOnline = (inventoryInfo.network_id != null && !inventoryInfo.network_id.isEmpty());
        // A device counts as online when its network id is neither null nor empty. Any type not
        // matched below keeps the img_xxx fallback icon.
        EzmUtils.InventoryType inventoryType = EzmUtils.getEnumItemByTag(EzmUtils.InventoryType.class, inventoryInfo.type);
        int resId = R.drawable.img_xxx;
        if (inventoryType == EzmUtils.InventoryType.AP) {
            resId = isOnline ? R.drawable.ic_ap_on : R.drawable.ic_ap_off;
        } else if (inventoryType == EzmUtils.InventoryType.Switch) {
            resId = isOnline ? R.drawable.ic_switch_on : R.drawable.ic_switch_off;
        } else if (inventoryType == EzmUtils.InventoryType.EzMaster) {
            resId = isOnline ? R.drawable.ic_skykey_on : R.drawable.ic_skykey_off;
        } else if (inventoryType == EzmUtils.InventoryType.Gateway) {
            resId = isOnline ? R.drawable.ic_gateway_on : R.drawable.ic_gateway_on;
        }
        inventoryViewHolder.modelIcon.setImageDrawable(ContextCompat.getDrawable(inventoryViewHolder.context, resId));

        // name
        inventoryViewHolder.nameText.setText(inventoryInfo.name);

        // network
        if (isOnline) {
            // INVISIBLE rather than GONE keeps both network views' space, so the row layout does
            // not shift between the two states.
            inventoryViewHolder.noNetworkText.setVisibility(View.INVISIBLE);
            inventoryViewHolder.networkText.setText(inventoryInfo.network_name);
            inventoryViewHolder.networkLayout.setVisibility(View.VISIBLE);
        } else {
            inventoryViewHolder.networkLayout.setVisibility(View.INVISIBLE);
            inventoryViewHolder.noNetworkText.setVisibility(View.VISIBLE);
        }

        boolean gatewayDisableSelect = false;
        if (inventoryViewHolder.adapter.gatewayDisabled) {
            // The type is compared against the literal "gateway", not through inventoryType. For
            // example, with gatewayDisabled set, an unselected gateway gets alpha 0.5 and is
            // disabled, a selected gateway stays at 1.0 and enabled, and an unselected AP is
            // unaffected.
            if (!isAdded && "gateway".equals(inventoryInfo.type)) {
                gatewayDisableSelect = true;
            }
        }
        // Set on every bind, so a recycled row drops any earlier dimmed state.
        inventoryViewHolder.itemView.setEnabled(!gatewayDisableSelect);
        inventoryViewHolder.itemView.setAlpha(gatewayDisableSelect ? 0.5f : 1.0f);

        // model
        inventoryViewHolder.modelText.setText(inventoryInfo.model);

        // mac
        inventoryViewHolder.macText.setText(EzmUtils.getMacString(inventoryInfo.mac));
    }

    @Override
    public int getItemCount() {
        return inventory.size();
    }

    public class InventoryViewHolder extends RecyclerView.ViewHolder {

        /**
         * Points to the enclosing adapter, so code holding only the holder can reach the adapter's
         * lists.
         */
        InventorySelectAdapter adapter;

        public ImageView modelIcon;
        public CheckBox checkBox;
        public TextView nameText;
        public LinearLayout networkLayout;
        public TextView networkText;
        public TextView noNetworkText;
        public TextView modelText;
        public TextView macText;

        public Context context;

        public InventoryViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            adapter = InventorySelectAdapter.this;
            Resources resources = context.getResources();
            modelIcon = itemView.findViewById(R.id.iv_model);
            checkBox = itemView.findViewById(R.id.cb);
            nameText = itemView.findViewById(R.id.tv_name);
            networkLayout = itemView.findViewById(R.id.ll_network);
            networkText = itemView.findViewById(R.id.tv_network);
            noNetworkText = itemView.findViewById(R.id.tv_no_network);
            modelText = itemView.findViewById(R.id.tv_model);
            macText = itemView.findViewById(R.id.tv_mac);

            // The checkbox has its own listener, so a tap on it is handled there rather than by
            // the row's listener.
            checkBox.setOnClickListener(new ItemClickHandler(InventoryViewHolder.this, 0));

            itemView.setOnClickListener(new ClickHandler(InventoryViewHolder.this, 20));
        }
    }

    /**
     * Declares no methods, so the adapter calls nothing on listener itself.
     */
    public interface InventorySelectListener {
    }
}
