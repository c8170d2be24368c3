/*
 * Shows a list of FdbClientInfo entries in a RecyclerView. Each row shows a 1-based index, the
 * mac, the port in upper case and the VLAN id. DiffUtil treats entries with the same mac as the
 * same item and compares whole objects for content changes. onCreateViewHolder inflates
 * item_fdb_client, resolves every child view and wraps them in a ServiceFactory binding, which the
 * holder keeps for onBindViewHolder to fill.
 */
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
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class FdbClientAdapter extends ListAdapter {
    /**
     * Item identity is keyed on mac through a null-safe equality check. Content equality uses
     * FdbClientInfo.equals, so unless that class overrides equals, only the same instance counts
     * as unchanged.
     */
    public static final DiffUtil.ItemCallback<FdbClientInfo> DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            FdbClientInfo oldData = (FdbClientInfo) oldItem;
            FdbClientInfo newData = (FdbClientInfo) newItem;
            // Throws if DiffUtil ever passes a null item.
            Intrinsics.checkNotNullParameter(oldData, "oldData");
            Intrinsics.checkNotNullParameter(newData, "newData");
            return Intrinsics.areEqual(oldData, newData);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            FdbClientInfo oldData = (FdbClientInfo) oldItem;
            FdbClientInfo newData = (FdbClientInfo) newItem;
            Intrinsics.checkNotNullParameter(oldData, "oldData");
            Intrinsics.checkNotNullParameter(newData, "newData");
            return Intrinsics.areEqual(oldData.mac, newData.mac);
        }
    };

    public FdbClientAdapter() {
        super(DIFF_CALLBACK);
    }

    public static final class FdbClientViewHolder extends RecyclerView.ViewHolder {
        public final ServiceFactory binding;

        public FdbClientViewHolder(ServiceFactory binding) {
            // The binding's root view, a ConstraintLayout, becomes the holder's itemView.
            super((ConstraintLayout) binding.contextProvider);
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FdbClientViewHolder holder = (FdbClientViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = getItem(position);
        // Throws a NullPointerException if the list holds a null at this position.
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        // The row number is position + 1, so the first row shows "1". The port is upper-cased with
        // Locale.ROOT so the result does not depend on the device language.
        FdbClientInfo info = (FdbClientInfo) item;
        ((TextView)holder.binding.clientProvider).setText(String.valueOf(position + 1));
        ((TextView)holder.binding.storeProvider).setText(info.mac);
        ((TextView)holder.binding.repositoryProvider).setText(info.port.toUpperCase(Locale.ROOT));
        ((TextView)holder.binding.analyticsProvider).setText(String.valueOf(info.vlanId));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fdb_client, parent, false);
        // i always holds the id of the view currently being looked up. When a lookup fails, i
        // still names the first missing view for the exception below.
        int i = R.id.cl_info;
        ConstraintLayout cl_info = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (cl_info != null) {
            i = R.id.cl_mac;
            ConstraintLayout cl_mac = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (cl_mac != null) {
                i = R.id.divider;
                View divider = ViewBindings.findChildViewById(view, i);
                if (divider != null) {
                    i = R.id.guideline_mac;
                    Guideline guideline_mac = (Guideline) ViewBindings.findChildViewById(view, i);
                    if (guideline_mac != null) {
                        i = R.id.tv_index;
                        TextView tv_index = (TextView) ViewBindings.findChildViewById(view, i);
                        if (tv_index != null) {
                            i = R.id.tv_mac;
                            TextView tv_mac = (TextView) ViewBindings.findChildViewById(view, i);
                            if (tv_mac != null) {
                                i = R.id.tv_port;
                                TextView tv_port = (TextView) ViewBindings.findChildViewById(view, i);
                                if (tv_port != null) {
                                    i = R.id.tv_vlan;
                                    TextView tv_vlan = (TextView) ViewBindings.findChildViewById(view, i);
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
        // Turns the missing id into its resource name for the message; a missing tv_port, for
        // example, is reported by its full id name.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
