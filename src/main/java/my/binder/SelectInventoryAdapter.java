/*
 * Displays inventory devices as checkable rows and tracks which ones the user has picked. Rows are
 * bound from displayList, and toggling a row's checkbox adds or removes that device in
 * selectedList. Each toggle then reports the new selection count to the OnClickListener.
 * updateList replaces the source and display lists and drops the selection, while addItem appends
 * to both and keeps it; neither issues a change notification. getSelectedDevices hands out a copy
 * of the current selection.
 */
package my.binder;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.OrgInventoryInfoList.OrgInventoryInfo;

import java.util.ArrayList;
import java.util.List;

import my.util.EzmUtils;

public class SelectInventoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "INVENTORY_ADAPTER";
    private static final boolean DEBUG = false;

    //src
    private List<OrgInventoryInfo> inventoryList;
    //data for display
    private List<OrgInventoryInfo> displayList;
    /**
     * Devices currently checked, matched by equals through indexOf and remove; the guards in the
     * checkbox listener keep each device in it at most once.
     */
    private List<OrgInventoryInfo> selectedList;
    private OnClickListener mListener;

    public SelectInventoryAdapter(OnClickListener l) {
        //src
        inventoryList = new ArrayList<OrgInventoryInfo>();
        //for display
        displayList = new ArrayList<OrgInventoryInfo>();
        selectedList = new ArrayList<OrgInventoryInfo>();
        mListener = l;
    }

    class SelectInventoryViewHolder extends RecyclerView.ViewHolder {
        Context context;
        Resources resources;
        private CheckBox cb;
        private TextView tvName;
        private LinearLayout llNetwork;
        private TextView tvNetwork;
        private TextView tvNoNetwork;
        private TextView tvModel;
        private TextView tvMac;

        SelectInventoryViewHolder(View itemView) {
            super(itemView);

            context = itemView.getContext();
            resources = context.getResources();
            cb = itemView.findViewById(R.id.cb);
            tvName = itemView.findViewById(R.id.tv_name);
            llNetwork = itemView.findViewById(R.id.ll_network);
            tvNetwork = itemView.findViewById(R.id.tv_network);
            tvNoNetwork = itemView.findViewById(R.id.tv_no_network);
            tvModel = itemView.findViewById(R.id.tv_model);
            tvMac = itemView.findViewById(R.id.tv_mac);

            //checkbox
            cb.setOnCheckedChangeListener( (buttonView, isChecked) -> {
                // The listener is set once per holder and reads the position when the change
                // happens, so a recycled holder acts on whichever row it currently shows.
                final int position = getAdapterPosition();
                // Ignores changes on a holder that is no longer tied to an adapter position, for
                // example while its row is being removed.
                if (position == RecyclerView.NO_POSITION) return;
                final OrgInventoryInfo data = displayList.get(position);

                // The membership checks make repeated events harmless: checking a device that is
                // already selected, or unchecking one that is not, leaves the list as it is.
                if(isChecked && selectedList.indexOf(data) < 0){
                    //Need check
                    selectedList.add(data);
                }else if(!isChecked && selectedList.indexOf(data) >= 0){
                    //Need uncheck
                    selectedList.remove(data);
                }

                // Fires on every checkbox change, including changes caused by binding, so the same
                // count can be reported more than once.
                mListener.onSelectedCallback(selectedList.size());
            });

        }

        void bindView(int position) {
            //load item
            final OrgInventoryInfo data = displayList.get(position);

            // setChecked fires the listener only when the state differs, e.g. on a holder recycled
            // from a checked row; the listener then sees this row's position, and the membership
            // guards leave the selection unchanged.
            cb.setChecked(selectedList.indexOf(data) >= 0);
            setICON(data);
            tvName.setText(data.name);
            // A device counts as on-line when network_id is non-null and non-empty. On-line rows
            // show the network name and hide the no-network label, other rows do the reverse, and
            // INVISIBLE keeps each row's layout space unchanged.
            boolean isOnLine = data.network_id == null || data.network_id.isEmpty() ? false : true;
            if(isOnLine){
                tvNoNetwork.setVisibility(View.INVISIBLE);
                tvNetwork.setText(data.network_name);
                llNetwork.setVisibility(View.VISIBLE);
            }else{
                llNetwork.setVisibility(View.INVISIBLE);
                tvNoNetwork.setVisibility(View.VISIBLE);
            }
            tvModel.setText(data.model);
            tvMac.setText(EzmUtils.getMacString(data.mac));

        }

        private void setICON(OrgInventoryInfo data) {
            EzmUtils.InventoryType t = EzmUtils.getEnumItemByTag(EzmUtils.InventoryType.class, data.type);
            boolean on_line = data.network_id == null || data.network_id.isEmpty() ? false : true;

            // img_xxx stays as the icon for any type that is not AP, Switch or EzMaster, including
            // a tag that matches no enum item.
            int iconId = R.drawable.img_xxx;

            if(t == EzmUtils.InventoryType.AP) {
                iconId = on_line ? R.drawable.ic_ap_on : R.drawable.ic_ap_off;
            } else if(t == EzmUtils.InventoryType.Switch) {
                iconId = on_line ? R.drawable.ic_switch_on : R.drawable.ic_switch_off;
            } else if(t == EzmUtils.InventoryType.EzMaster) {
                iconId = on_line ? R.drawable.ic_skykey_on : R.drawable.ic_skykey_off;
            }
            // Places the icon at the right edge of the checkbox, sized to the drawable's own
            // intrinsic bounds.
            cb.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(context, iconId), null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_select_inventory, parent, false);
        return new SelectInventoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ((SelectInventoryViewHolder) viewHolder).bindView(position);
    }

    @Override
    public int getItemCount() {
        return displayList.size();
    }

    /**
     * update src list
     */
    public void updateList(List<OrgInventoryInfo> src) {
        // The selection is cleared along with the lists. No notify call is made here, so the rows
        // show the new data only once the adapter is notified.
        inventoryList.clear();
        displayList.clear();
        selectedList.clear();
        inventoryList.addAll(new ArrayList<>(src));
        displayList.addAll(new ArrayList<>(src));
    }

    /**
     * append items to the src and display lists
     */
    public void addItem(List<OrgInventoryInfo> src) {
        // Appends the new items to both lists and keeps the current selection; existing rows keep
        // their positions.
        inventoryList.addAll(new ArrayList<>(src));
        displayList.addAll(new ArrayList<>(src));
    }

    public List<OrgInventoryInfo> getSelectedDevices() {
        // Returns a new list, so the caller can add to or remove from it without touching the
        // adapter's selection.
        return new ArrayList<>(selectedList);
    }

    public interface OnClickListener {
        void onSelectedCallback(int size);
    }

    public void sort() {
    }

}
