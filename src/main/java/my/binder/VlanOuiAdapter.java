/*
 * Lists OUI entries from the switch settings, one item_oui row per entry showing its address and
 * description, with no click handling. The adapter keeps its own list. Both the constructor and
 * updateList accept null and treat it as empty. They copy the entries in the given order without
 * sorting, and updateList then redraws all rows.
 */
package my.binder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.SwitchSetting;

import java.util.ArrayList;
import java.util.List;

public class VlanOuiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<SwitchSetting.Ouis> mList;

    public VlanOuiAdapter(@Nullable List<SwitchSetting.Ouis> list) {
        // Created before the null check so getItemCount works even when no list was given.
        mList = new ArrayList<>();
        if (list != null) mList.addAll(new ArrayList<>(list));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_oui, parent, false);
        return new VLANViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
        // The cast holds because onCreateViewHolder creates only this holder type.
        VLANViewHolder holder = (VLANViewHolder) vh;
        holder.bindView(position);
    }

    @Override
    public int getItemCount() {
        int count = mList.size();
        return count;
    }

    class VLANViewHolder extends RecyclerView.ViewHolder {
        Context context;
        Resources resources;

        TextView tvAddress;
        TextView tvDescription;

        VLANViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            resources = context.getResources();
            tvAddress = itemView.findViewById(R.id.tv_oui);
            tvDescription = itemView.findViewById(R.id.tv_description);
        }

        @SuppressLint("SetTextI18n")
        void bindView(int position) {
            SwitchSetting.Ouis ouis = mList.get(position);

            // The fields are read directly, and TextView shows a null address or description as
            // empty text.
            tvAddress.setText(ouis.address);
            tvDescription.setText(ouis.description);
        }
    }

    public void updateList(List<SwitchSetting.Ouis> list) {
        mList.clear();
        // Clearing first means a null list leaves the adapter empty instead of keeping the old
        // rows.
        if (list != null) mList.addAll(new ArrayList<>(list));
        notifyDataSetChanged();
    }
}
