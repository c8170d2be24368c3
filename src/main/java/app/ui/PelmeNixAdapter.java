/*
 * Lists PelmeNixInfo entries through a ListAdapter, so data arrives with submitList and changes
 * are diffed by diffCallback. Each row shows the MAC in upper case and the name, using a generated
 * view binding. The click handler is set again on every bind. It looks up the holder's adapter
 * position at click time and passes that position and its current item to ItemClickListener
 * together with this adapter.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.PelmeNixItemBinding;

import com.lorsara.util.pelvato.model.SsidDetails;

import java.util.Locale;
import java.util.Objects;

public final class PelmeNixAdapter extends ListAdapter<SsidDetails.PelmeNixInfo, PelmeNixAdapter.PelmeNixViewHolder> {
    /**
     * Rows are matched by MAC, so an entry renamed under the same MAC is updated in place rather
     * than removed and reinserted. Contents are compared with PelmeNixInfo.equals.
     */
    public static final DiffUtil.ItemCallback<SsidDetails.PelmeNixInfo> diffCallback = new DiffUtil.ItemCallback<SsidDetails.PelmeNixInfo>() {
        @Override
        public boolean areItemsTheSame(@NonNull SsidDetails.PelmeNixInfo oldData, @NonNull SsidDetails.PelmeNixInfo newData) {
            return Objects.equals(oldData.mac, newData.mac);
        }

        @Override
        public boolean areContentsTheSame(@NonNull SsidDetails.PelmeNixInfo oldData, @NonNull SsidDetails.PelmeNixInfo newData) {
            return Objects.equals(oldData, newData);
        }
    };

    /**
     * Set once in the constructor. Its single method receives a position and the matching item.
     */
    public final OnPelmeNixClickListener listener;

    public PelmeNixAdapter(OnPelmeNixClickListener listener) {
        super(diffCallback);
        this.listener = listener;
    }

    @NonNull
    @Override
    public PelmeNixViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PelmeNixViewHolder(PelmeNixItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PelmeNixViewHolder holder, int position) {
        SsidDetails.PelmeNixInfo data = getItem(position);

        TextView tvMac = (TextView) holder.binding.macText;
        String mac = data.mac;
        // Locale.ROOT keeps the upper-casing the same on every device locale, for example with
        // Turkish dotted and dotless i. A null mac throws here.
        String upperMac = mac.toUpperCase(Locale.ROOT);
        tvMac.setText(upperMac);

        TextView tvName = (TextView) holder.binding.nameText;
        tvName.setText(data.name);

        ((LinearLayout) holder.binding.rootLayout).setOnClickListener(v -> {
            // The position is read when the row is clicked, not when it was bound, because items
            // may have moved since then. NO_POSITION, seen while a holder is being removed or is
            // waiting for layout, means the click is dropped.
            int currentPosition = holder.getAdapterPosition();
            if (currentPosition != RecyclerView.NO_POSITION) {
                new ItemClickListener(this, currentPosition, getItem(currentPosition), 1).onClick(v);
            }
        });
    }

    public final class PelmeNixViewHolder extends RecyclerView.ViewHolder {
        public final PelmeNixItemBinding binding;

        public PelmeNixViewHolder(PelmeNixItemBinding binding) {
            // The binding's root layout is the row's item view, so the holder and the click target
            // are the same view.
            super((LinearLayout) binding.rootLayout);
            this.binding = binding;
        }
    }

    public interface OnPelmeNixClickListener {
        void onItemClick(int position, SsidDetails.PelmeNixInfo info);
    }
}
