package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsara.util.pelvato.model.SsidDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.databinding.PelmeNixItemBinding;
import kotlin.collections.ArraysKt;

/**
 * Adapter of PelmeNixInfo rows, each with a checkbox. The checked flags live in checkedStates by
 * position, not in the items, so they are reset whenever a new list is submitted.
 */
public final class PelmeNixCheckboxAdapter extends ListAdapter {
    public static final DiffUtil.ItemCallback<SsidDetails.PelmeNixInfo> DIFF_CALLBACK = new DiffUtil.ItemCallback<SsidDetails.PelmeNixInfo>() {
        @Override
        public boolean areItemsTheSame(SsidDetails.PelmeNixInfo oldData, SsidDetails.PelmeNixInfo newData) {
            // Rows are matched by MAC alone, so two entries with the same MAC count as the same
            // row.
            return Objects.equals(oldData.mac, newData.mac);
        }

        @Override
        public boolean areContentsTheSame(SsidDetails.PelmeNixInfo oldData, SsidDetails.PelmeNixInfo newData) {
            // Only id and name are compared, so a change to any other field does not rebind a row
            // matched by MAC.
            return (Objects.equals(oldData.id, newData.id)) && (Objects.equals(oldData.name, newData.name));
        }
    };

    public final SelectionListener listener;
    /**
     * One flag per position of the last submitted list. get(position) throws if this is shorter
     * than the list being bound.
     */
    public final List<Boolean> checkedStates;

    public PelmeNixCheckboxAdapter(SelectionListener listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
        this.checkedStates = new ArrayList<>();
    }

    public interface SelectionListener {
        void onSelectionChanged(boolean hasSelections);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        PelmeNixItemBinding binding = PelmeNixItemBinding.inflate(inflater, parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        Object obj = getItem(position);

        SsidDetails.PelmeNixInfo data = (SsidDetails.PelmeNixInfo) obj;
        PelmeNixItemBinding binding = holder.binding;
        TextView description = (TextView) binding.macText;
        String mac = data.mac;
        // Locale.ROOT keeps the uppercasing the same on every device locale.
        String upperCase = mac.toUpperCase(Locale.ROOT);
        description.setText(upperCase);
        TextView name = (TextView) binding.nameText;
        name.setText(data.name);
        AppCompatCheckBox checkBox = (AppCompatCheckBox) binding.checkBox;
        checkBox.setVisibility(View.VISIBLE);
        // The recycled holder's listener still names its old position, so it is cleared before
        // setChecked. This relies on submitList having sized checkedStates for this position.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checkedStates.get(position));
        ((View) binding.rootLayout).setOnClickListener(new ClickHandler(holder, 0));
        checkBox.setOnCheckedChangeListener(new SwitchListener(this, position));
    }

    public final List<SsidDetails.PelmeNixInfo> getCheckedItems() {
        List<SsidDetails.PelmeNixInfo> items = new ArrayList();

        // Positions in the current list and in checkedStates line up only because both are
        // replaced together in submitList.
        for (int i = 0; i < getCurrentList().size(); i++) {
            if (checkedStates.get(i)) {
                Object obj = getCurrentList().get(i);
                items.add((SsidDetails.PelmeNixInfo) obj);
            }
        }

        return items;
    }

    @Override
    public void submitList(List list) {
        // every item starts unchecked
        List resetStates = list != null ? ArraysKt.toList(new boolean[list.size()]) : null;

        // A null list leaves the old flags in place. The flags are replaced only when the new list
        // becomes the current one, before any of its rows is bound, so the flags and the current
        // list keep the same length while the list is still being diffed.
        super.submitList(list, () -> {
            if (resetStates != null) {
                checkedStates.clear();
                checkedStates.addAll(resetStates);
                // Rows the diff keeps are not rebound, so they are redrawn to show the cleared flags.
                notifyItemRangeChanged(0, resetStates.size());
            }
        });
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final PelmeNixItemBinding binding;
        public ItemViewHolder(@NonNull PelmeNixItemBinding binding) {
            super((View) binding.rootLayout);
            this.binding = binding;
        }
    }
}
