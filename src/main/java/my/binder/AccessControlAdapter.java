/*
 * Shows a list of SSIDs, each row with its name and an access label (normal, blocked or VIP)
 * looked up by SSID id in a map. The owner fills the rows with setSSIDList and the states with
 * setAccessInfo or changeSSIDAccessInfo, and reads them back as a copy with getSSIDAccessMap. None
 * of these setters notify the adapter, so the caller must refresh it afterwards. Tapping a row's
 * access area asks the listener to open an option dialog for that SSID id. Read-only mode is
 * checked when a holder is built, so setReadOnly must be called before rows are created.
 */
package my.binder;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.QuariVia.Dashboard.block.ClientAccessControlActivity;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.SsidDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccessControlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SsidDetails> mSSIDList = new ArrayList<>();
    /**
     * Keyed by SSID id; an id with no entry is shown as Normal.
     */
    private Map<String, ClientAccessControlActivity.ACCESS_STATE> mSSIDAccessMap = new HashMap<>();
    private OnChangedListener mListener;
    /**
     * English defaults, overwritten with localized strings each time onCreateViewHolder runs, so
     * every bound row uses the localized text.
     */
    private String ACCESS_DISPLAY_NORMAL = "Normal";
    private String ACCESS_DISPLAY_BLOCK = "Blocked";
    private String ACCESS_DISPLAY_VIP = "VIPed";
    /**
     * Read only in the holder constructor, so changing it later does not affect rows whose holders
     * already exist.
     */
    private boolean isReadOnly = false;

    class AccessControlViewHolder extends RecyclerView.ViewHolder {
        Context context;
        Resources resources;
        private TextView tvSSIDName, tvAccessInfo;
        private ImageView ivAccessInfo;
        private SwitchCompat swBlock;
        private View divider;

        AccessControlViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            resources = context.getResources();

            tvSSIDName = itemView.findViewById(R.id.tv_ssid);
            tvAccessInfo = itemView.findViewById(R.id.tv_access_info);
            ivAccessInfo = itemView.findViewById(R.id.iv_access_info);
            divider = itemView.findViewById(R.id.divider);
            swBlock = itemView.findViewById(R.id.sw_ssid);
            // In read-only mode no click listener is attached, so those rows can never open the
            // access dialog.
            if (isReadOnly) {
                swBlock.setEnabled(false);
            }
            else {
                ConstraintLayout clAccessControl = itemView.findViewById(R.id.cl_ssid_access_info);
                clAccessControl.setOnClickListener(
                        view -> {
                            // getAdapterPosition gives the row's current position, so the id
                            // matches the clicked row even after the list shifts; false is always
                            // passed as the first dialog argument.
                            String ssidId = mSSIDList.get(getAdapterPosition()).id;
                            mListener.showAccessOptionDialog(false, ssidId);
                        });
            }

            LinearLayout llAccessControl = itemView.findViewById(R.id.ll_access_control);

            // INVISIBLE keeps the switch's space in the layout while hiding it; the access label
            // group is what the user sees and taps.
            swBlock.setVisibility(View.INVISIBLE);  // do not show switch button
            llAccessControl.setVisibility(View.VISIBLE);
        }

        private void onSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
            // isPressed is true only during a user touch, so state changes made in code do not
            // write to the map or call the listener.
            if (!compoundButton.isPressed()) {
                return;
            }

            String ssidId = mSSIDList.get(getAdapterPosition()).id;

            // A checked switch maps to BLOCK and an unchecked one to NONE, so VIP can never be set
            // this way.
            if (isChecked) {
                mSSIDAccessMap.put(ssidId, ClientAccessControlActivity.ACCESS_STATE.BLOCK);
            }
            else {
                mSSIDAccessMap.put(ssidId, ClientAccessControlActivity.ACCESS_STATE.NONE);
            }
            mListener.onSSIDChangedCallback();
        }

        void bindView(int position) {
            SsidDetails ssidDetails = mSSIDList.get(position);
            tvSSIDName.setText(ssidDetails.ssid_name);

            if (mSSIDAccessMap.containsKey(ssidDetails.id)) {
                setSwitchState(mSSIDAccessMap.get(ssidDetails.id));
            }
            else {
                ivAccessInfo.setVisibility(View.GONE);
                tvAccessInfo.setText(ACCESS_DISPLAY_NORMAL);
            }

            // The divider separates rows, so only the last row hides it: with 3 rows, positions 0
            // and 1 show it and position 2 does not.
            if (position < mSSIDList.size() - 1)
                divider.setVisibility(View.VISIBLE);
            else
                divider.setVisibility(View.INVISIBLE);
        }

        /**
         * BLOCK and VIP each get their icon and label; any other state, including NONE or a null
         * map value, hides the icon and shows Normal.
         */
        private void setSwitchState(ClientAccessControlActivity.ACCESS_STATE ssidAccessInfo) {
            if (ssidAccessInfo == ClientAccessControlActivity.ACCESS_STATE.BLOCK) {
                ivAccessInfo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_block));
                ivAccessInfo.setVisibility(View.VISIBLE);
                tvAccessInfo.setText(ACCESS_DISPLAY_BLOCK);
            }
            else if (ssidAccessInfo == ClientAccessControlActivity.ACCESS_STATE.VIP) {
                ivAccessInfo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_vip));
                ivAccessInfo.setVisibility(View.VISIBLE);
                tvAccessInfo.setText(ACCESS_DISPLAY_VIP);
            }
            else {
                ivAccessInfo.setVisibility(View.GONE);
                tvAccessInfo.setText(ACCESS_DISPLAY_NORMAL);
            }
        }
    }

    public AccessControlAdapter(OnChangedListener onClickListener) {
        this.mListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the layout
        Context context = parent.getContext();
        ACCESS_DISPLAY_NORMAL = context.getString(R.string.normal);
        ACCESS_DISPLAY_BLOCK = context.getString(R.string.dashboard_access_control_block);
        ACCESS_DISPLAY_VIP = context.getString(R.string.dashboard_access_control_vip);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_access_control, parent, false);

        return new AccessControlViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AccessControlViewHolder accessControlViewHolder = (AccessControlViewHolder) holder;
        accessControlViewHolder.bindView(position);
    }

    @Override
    public int getItemCount() {
        return mSSIDList.size();
    }

    public void setReadOnly(boolean isReadOnly) {
        this.isReadOnly = isReadOnly;
    }

    public void setSSIDList(List<SsidDetails> ssidList) {
        mSSIDList.clear();
        // Copies into the adapter's own list, so later changes to the caller's list do not alter
        // the rows.
        mSSIDList.addAll(new ArrayList<>(ssidList));
    }

    public void setAccessInfo(Map<String, ClientAccessControlActivity.ACCESS_STATE> ssidAccessMap) {
        mSSIDAccessMap.clear();
        // Replaces all states with a copy of the given map; ids left out fall back to Normal.
        mSSIDAccessMap.putAll(new HashMap<>(ssidAccessMap));
    }

    public void changeSSIDAccessInfo(String ssidId, ClientAccessControlActivity.ACCESS_STATE ssidAccessState) {
        // Replaces any earlier state for this id; the row shows it only after the adapter is
        // refreshed.
        mSSIDAccessMap.remove(ssidId);
        mSSIDAccessMap.put(ssidId, ssidAccessState);
    }

    public Map<String, ClientAccessControlActivity.ACCESS_STATE> getSSIDAccessMap() {
        // Returns a copy, so edits by the caller do not change what the adapter displays.
        return new HashMap<>(mSSIDAccessMap);
    }

    public interface OnChangedListener {
        void onSSIDChangedCallback();
        void showAccessOptionDialog(boolean isBlock, String ssidId);
    }
}
