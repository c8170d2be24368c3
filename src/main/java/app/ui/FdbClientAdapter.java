package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;

import java.util.Locale;

import app.databinding.ServiceFactory;
import net.welrolor.FdbClientInfo;

/**
 * ListAdapter diffs each submitted list against the previous one and rebinds only the rows that
 * changed.
 */
public final class FdbClientAdapter extends ListAdapter {
    public static final DiffUtil.ItemCallback<FdbClientInfo> DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            FdbClientInfo oldData = (FdbClientInfo) oldItem;
            FdbClientInfo newData = (FdbClientInfo) newItem;
            ij.k_2.f(oldData, "oldData");
            ij.k_2.f(newData, "newData");
            // Contents match only when the whole objects are equal, so a change in any compared
            // field rebinds the row.
            return ij.k_2.a(oldData, newData);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            FdbClientInfo oldData = (FdbClientInfo) oldItem;
            FdbClientInfo newData = (FdbClientInfo) newItem;
            ij.k_2.f(oldData, "oldData");
            ij.k_2.f(newData, "newData");
            // Rows are identified by mac, so entries sharing a mac count as the same item for
            // moves and animations.
            return ij.k_2.a(oldData.mac, newData.mac);
        }
    };

    public FdbClientAdapter() {
        super(DIFF_CALLBACK);
    }

    public static final class FdbClientViewHolder extends RecyclerView.ViewHolder {
        public final ServiceFactory binding;

        public FdbClientViewHolder(ServiceFactory binding) {
            super((ConstraintLayout) binding.root);
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FdbClientViewHolder holder = (FdbClientViewHolder) viewHolder;
        ij.k_2.f(holder, "holder");
        Object item = getItem(position);
        ij.k_2.e(item, "getItem(position)");
        FdbClientInfo info = (FdbClientInfo) item;
        ((TextView)holder.binding.clientProvider).setText(String.valueOf(position + 1));
        ((TextView)holder.binding.storeProvider).setText(info.mac);
        ((TextView)holder.binding.repositoryProvider).setText(info.port.toUpperCase(Locale.ROOT));
        ((TextView)holder.binding.analyticsProvider).setText(String.valueOf(info.vlanId));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ij.k_2.f(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fdb_client, parent, false);
        // i always holds the id being looked up, so a failure can name the first missing view.
        int i = R.id.cl_info;
        ConstraintLayout cl_info = (ConstraintLayout) f7.d_2.j(view, i);
        if (cl_info != null) {
            i = R.id.cl_mac;
            ConstraintLayout cl_mac = (ConstraintLayout) f7.d_2.j(view, i);
            if (cl_mac != null) {
                i = R.id.divider;
                View divider = f7.d_2.j(view, i);
                if (divider != null) {
                    i = R.id.guideline_mac;
                    Guideline guideline_mac = (Guideline) f7.d_2.j(view, i);
                    if (guideline_mac != null) {
                        i = R.id.tv_index;
                        TextView tv_index = (TextView) f7.d_2.j(view, i);
                        if (tv_index != null) {
                            i = R.id.tv_mac;
                            TextView tv_mac = (TextView) f7.d_2.j(view, i);
                            if (tv_mac != null) {
                                i = R.id.tv_port;
                                TextView tv_port = (TextView) f7.d_2.j(view, i);
                                if (tv_port != null) {
                                    i = R.id.tv_vlan;
                                    TextView tv_vlan = (TextView) f7.d_2.j(view, i);
                                    if (tv_vlan != null) {
                                        ServiceFactory binding = new ServiceFactory(
                                                (ConstraintLayout)view, cl_info, cl_mac, divider, guideline_mac,
                                                tv_index, tv_mac, tv_port, tv_vlan);
                                        return new FdbClientViewHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is absent from item_fdb_client.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
