/*
 * Lists clients by formatted MAC and name for one access-control kind, fixed at construction. The
 * kind decides the icon on every row: the block icon for BLOCK, the VIP icon otherwise.
 * setClientList replaces the rows with a copy and does not notify the adapter. Tapping a row
 * passes that client's MAC, as stored and not formatted, to the listener's select.
 */
package my.binder;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.AccessInfo;

import java.util.ArrayList;
import java.util.List;

import my.util.EzmUtils;

public class ClientAccessInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AccessInfo.ClientAccessInfo> mList = new ArrayList<>();
    /**
     * Fixed for the adapter's lifetime; any value other than BLOCK gets the VIP icon.
     */
    private ACCESS_CONTROL_TYPE mType;
    private OnClickListener mListener;

    public enum ACCESS_CONTROL_TYPE {
        BLOCK, VIP
    }

    class AccessInfoViewHolder extends RecyclerView.ViewHolder {
        Context context;
        Resources resources;
        private ImageView ivIcon;
        private TextView tvMac;
        private TextView tvName;

        AccessInfoViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            resources = context.getResources();

            ivIcon = itemView.findViewById(com.facebook.R.id.image);
            tvMac = itemView.findViewById(R.id.tv_mac);
            tvName = itemView.findViewById(R.id.tv_name);

            ConstraintLayout clClientAccessInfo = itemView.findViewById(R.id.cl_client_access_info);
            // The lookup uses getAdapterPosition at click time, so the reported MAC belongs to the
            // row as it stands now, not as it was when bound.
            clClientAccessInfo.setOnClickListener(
                    view -> mListener.select(mList.get(getAdapterPosition()).getMac()));
        }

        void bindView(int position) {
            // Set on every bind, because recycled views keep whatever drawable they had before.
            if (mType == ACCESS_CONTROL_TYPE.BLOCK) {
                ivIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_block));
            }
            else {
                ivIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_vip));
            }

            AccessInfo.ClientAccessInfo accessInfo = mList.get(position);
            // Only the displayed text goes through getMacString; the value sent to select is the
            // raw getMac result.
            tvMac.setText(EzmUtils.getMacString(accessInfo.getMac()));
            tvName.setText(accessInfo.getName());
        }
    }

    public ClientAccessInfoAdapter(ACCESS_CONTROL_TYPE type, OnClickListener onClickListener) {
        this.mType = type;
        this.mListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the layout
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_client_access_info, parent, false);

        return new AccessInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AccessInfoViewHolder accessControlViewHolder = (AccessInfoViewHolder) holder;
        accessControlViewHolder.bindView(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setClientList(List<AccessInfo.ClientAccessInfo> list) {
        mList.clear();
        // Copies the given list, so the caller can reuse or change it without affecting the rows;
        // call notifyDataSetChanged afterwards.
        mList.addAll(new ArrayList<>(list));
    }

    public interface OnClickListener {
        void select(String mac);
    }
}
