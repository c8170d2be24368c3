/*
 * Lists inventory devices as rows with a radio button, for choosing exactly one. Tapping a row or
 * its radio button stores that row's position in `selectNumber`, rebinds every row so that only
 * the matching row is checked, and reports the position through `OnItemClickListener`. The caller
 * resolves a position to a device with `getDevice`. The data can be replaced wholesale with
 * `refreshList` or extended with `loadMore`.
 */
package my.binder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.OrgInventoryInfoList;

import java.util.ArrayList;
import java.util.List;

import my.util.EzmUtils;

public class DeviceReplaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "DeviceReplaceAdapter";
    private static final boolean DEBUG = false;

    private OnItemClickListener mListener;
    private List<OrgInventoryInfoList.OrgInventoryInfo> mList;
    /**
     * Adapter position of the checked row; -1 means nothing is selected, and `getDevice(-1)` then
     * returns null.
     */
    private int selectNumber;


    public interface OnItemClickListener{
        void getSelectNumber(int number);
    }


    /**
     * A non-static inner class, so its click handlers can update the adapter's `selectNumber` and
     * call `notifyDataSetChanged()`.
     */
    class DeviceReplaceViewHolder extends RecyclerView.ViewHolder{
        Context context;
        Resources resources;
        RadioButton radioButton;
        TextView tvModel, tvMac;

        DeviceReplaceViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            resources = context.getResources();
            radioButton = itemView.findViewById(R.id.rb_replace);
            tvModel = itemView.findViewById(R.id.tv_model);
            tvMac = itemView.findViewById(R.id.tv_mac);

            // The radio button and the whole row run the same selection logic. A full refresh is
            // needed because the previously checked row must be unchecked as well. `mListener`
            // must be non-null.
            radioButton.setOnClickListener(view -> {
                selectNumber = getAdapterPosition();
                notifyDataSetChanged();
                mListener.getSelectNumber(selectNumber);
            });

            itemView.setOnClickListener(view -> {
                selectNumber = getAdapterPosition();
                notifyDataSetChanged();
                mListener.getSelectNumber(selectNumber);
            });
        }

        void bindView(int position){
            if(selectNumber == position){
                radioButton.setChecked(true);
            }else{
                radioButton.setChecked(false);
            }
            OrgInventoryInfoList.OrgInventoryInfo inventory = mList.get(position);
            // The leading spaces separate the name from the icon drawn at the button's start.
            radioButton.setText("  " + inventory.name);

            Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), EzmUtils.getDeviceModelIconID(inventory.model));
            if (drawable != null) {
                // `setCompoundDrawables` draws using the drawable's bounds, so they are set to
                // 48dp square first; a missing icon leaves the button without a start drawable.
                int size = EzmUtils.convertDPtoPixel(context, 48);
                drawable.setBounds(0, 0, size, size);
            }
            radioButton.setCompoundDrawables(drawable, null, null, null);
            tvModel.setText(inventory.model);
            tvMac.setText(inventory.mac.toUpperCase());
        }
    }


    /**
     * Copies `list`, so later changes to the caller's list do not affect the rows.
     */
    public DeviceReplaceAdapter(List<OrgInventoryInfoList.OrgInventoryInfo> list, OnItemClickListener listener) {
        mList = new ArrayList<>(list);
        mListener = listener;
        selectNumber = -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_replace_device, viewGroup, false);
        return new DeviceReplaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DeviceReplaceViewHolder holder = (DeviceReplaceViewHolder) viewHolder;
        holder.bindView(i);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public OrgInventoryInfoList.OrgInventoryInfo getDevice(int index) {
        if (index >= 0 && index < mList.size())
            return mList.get(index);
        else
            return null;
    }

    public void refreshList(List<OrgInventoryInfoList.OrgInventoryInfo> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void loadMore(List<OrgInventoryInfoList.OrgInventoryInfo> list) {
        mList.addAll(list);
        // Reports only the new tail as inserted. For example, with 20 rows and 10 added,
        // `mList.size()` is 30, so the range starts at 20 with a count of 10.
        notifyItemRangeInserted(mList.size() - list.size(), list.size());
    }

}
