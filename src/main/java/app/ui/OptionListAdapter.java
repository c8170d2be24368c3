/*
 * ListAdapter of strings that shows each option's name and a check icon on selected rows.
 * Selection is stored as row positions in selectedPositions, not as item values, so it refers to
 * positions in the current list. DiffUtil compares both identity and contents with equals, so a
 * changed string is treated as one item removed and another inserted, not as an update. Row clicks
 * go to a ViewClickDispatcher with code 12.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;

import java.util.ArrayList;
import java.util.List;

import views.ViewInflater;
import app.quarivia.ViewClickDispatcher;

public class OptionListAdapter extends ListAdapter<String, OptionListAdapter.OptionViewHolder> {
    public static final DiffUtil.ItemCallback<String> DIFF_CALLBACK = new DiffUtil.ItemCallback<String>() {
        @Override
        public boolean areItemsTheSame(String oldItem, String newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(String oldItem, String newItem) {
            return oldItem.equals(newItem);
        }
    };
    public final boolean allowEmpty;
    public final boolean multiSelect;
    public final List<Integer> selectedPositions = new ArrayList();

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        public final ImageView checkIcon;
        public final TextView nameText;

        public OptionViewHolder(View itemView) {
            super(itemView);
            this.checkIcon = (ImageView) itemView.findViewById(R.id.iv_check);
            this.nameText = (TextView) itemView.findViewById(R.id.tv_name);
            itemView.getRootView().setOnClickListener(new ViewClickDispatcher(this, 12));
        }
    }

    public OptionListAdapter(boolean multiSelect, boolean allowEmpty) {
        super(DIFF_CALLBACK);
        this.multiSelect = multiSelect;
        this.allowEmpty = allowEmpty;
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(ViewInflater.inflate(parent, R.layout.item_option, parent, false));
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        // Selection is looked up by position. For example, selectedPositions [0, 2] puts checks on
        // rows 0 and 2.
        boolean selected = this.selectedPositions.contains(position);
        String item = getItem(position);
        holder.nameText.setText(item);
        // INVISIBLE, not GONE, keeps the icon's space in the layout for rows that are not checked.
        holder.checkIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }
}
