/*
 * Shows ARP table entries in a RecyclerView through ListAdapter, which compares each submitted
 * list with the previous one using DIFF_CALLBACK and updates only the rows that differ.
 * onCreateViewHolder inflates the row layout and wraps its views in a NetworkSessionFactory
 * binding held by ArpViewHolder. onBindViewHolder fills the row's four text views from the entry
 * at that position. The row number comes from the position plus one, not from the entry, so
 * onCurrentListChanged rebinds every row after each list swap.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.NetworkSessionFactory;
import com.melberel.pelvato.R;
import net.welrolor.ArpEntry;

import java.util.List;
import java.util.Objects;
import androidx.viewbinding.ViewBindings;

public final class ArpTableAdapter extends ListAdapter<ArpEntry, RecyclerView.ViewHolder> {
    public static final DiffUtil.ItemCallback<ArpEntry> DIFF_CALLBACK = new DiffUtil.ItemCallback<ArpEntry>() {
        @Override
        public boolean areItemsTheSame(ArpEntry oldData, ArpEntry newData) {
            // Rows are matched by MAC alone. Two entries with the same MAC but a different IP or
            // VLAN count as one item whose contents changed, and two null MACs also match.
            return Objects.equals(oldData.mac, newData.mac);
        }

        @Override
        public boolean areContentsTheSame(ArpEntry oldData, ArpEntry newData) {
            // Decides whether a matched row needs rebinding. It relies on ArpEntry.equals, so a
            // content change means whatever that method compares.
            return Objects.equals(oldData, newData);
        }
    };

    public static final class ArpViewHolder extends RecyclerView.ViewHolder {
        public final NetworkSessionFactory binding;

        public ArpViewHolder(NetworkSessionFactory binding) {
            // The binding's root becomes itemView, and the cast requires the row layout's root to
            // be a ConstraintLayout, as onCreateViewHolder also assumes.
            super((ConstraintLayout) binding.sessionProvider);
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArpViewHolder arpViewHolder = (ArpViewHolder) holder;
        ArpEntry item = getItem(position);
        ArpEntry arpEntry = item;
        TextView indexText = (TextView) arpViewHolder.binding.tokenProvider;
        // Numbering is 1-based, so position 0 shows "1". The int is turned into a string first
        // because setText given an int would read it as a string resource id.
        indexText.setText(String.valueOf(position + 1));
        TextView macText = (TextView) arpViewHolder.binding.errorHandlerProvider;
        macText.setText(arpEntry.mac);
        TextView ipText = (TextView) arpViewHolder.binding.preferencesProvider;
        ipText.setText(arpEntry.ip);
        TextView vlanText = (TextView) arpViewHolder.binding.settingsProvider;
        // vlanId goes through String.valueOf for the same reason: passed to setText as a number,
        // it would be looked up as a resource id.
        vlanText.setText(String.valueOf(arpEntry.vlanId));
    }

    @Override
    public void onCurrentListChanged(List<ArpEntry> previousList, List<ArpEntry> currentList) {
        // A row moved by an insertion or removal above it is not rebound by the diff, so its
        // number would stay that of its old position. Every row is rebound to renumber it.
        notifyItemRangeChanged(0, currentList.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        View inflate = from.inflate(R.layout.item_arp_table, parent, false);
        // i always holds the ID about to be looked up, so when a lookup fails the exception names
        // the first missing view. Each nested check updates i before its own lookup.
        int i = R.id.cl_info;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.cl_info);
        if (constraintLayout != null) {
            i = R.id.divider;
            View findOptionalView = ViewBindings.findChildViewById(inflate, R.id.divider);
            if (findOptionalView != null) {
                i = R.id.tv_index;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_index);
                if (textView != null) {
                    i = R.id.tv_ip;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_ip);
                    if (textView2 != null) {
                        i = R.id.tv_mac;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_mac);
                        if (textView3 != null) {
                            i = R.id.tv_vlan;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_vlan);
                            if (textView4 != null) {
                                // Reached only when all six views were found. The root cast
                                // assumes item_arp_table's root is a ConstraintLayout.
                                NetworkSessionFactory networkSessionFactory = new NetworkSessionFactory((ConstraintLayout) inflate, constraintLayout, findOptionalView, textView, textView2, textView3, textView4);
                                return new ArpViewHolder(networkSessionFactory);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is absent. getResourceName turns the failing ID into
        // a readable resource name for the message.
        String string = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    public ArpTableAdapter() {
        // ListAdapter takes the diff callback here. The list starts empty until submitList is
        // called.
        super(DIFF_CALLBACK);
    }
}
