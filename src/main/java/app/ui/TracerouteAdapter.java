/*
 * Feeds a traceroute result table. It creates and binds the column header, row header, data cell
 * and corner views. Sizes come from the shared widths and heights lists: cells take their column's
 * width and their row's height, column headers take the width, and row headers take the height, so
 * the grids line up. A missing size falls back to WRAP_CONTENT. The first two columns are
 * start-aligned and later ones end-aligned.
 */
package app.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.databinding.ItemTracerouteRowHeaderBinding;
import app.databinding.ItemTracerouteBinding;
import com.melberel.pelvato.R;
import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import kotlin.collections.CollectionsKt;
import app.databinding.ItemTracerouteColumnHeaderBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Traceroute 结果表格的 Adapter
 */
public final class TracerouteAdapter extends AbstractTableAdapter {

    /**
     * Indexed by column and by row respectively, and either list may be shorter than the table.
     * Values go straight into LayoutParams, so they are pixel sizes or LayoutParams constants.
     */
    public List<Integer> widths  = new ArrayList<>();
    public List<Integer> heights = new ArrayList<>();

    /**
     * 自定义 ViewHolder 用于列头 (Column Header)
     */
    public static final class ColumnHeaderViewHolder extends AbstractViewHolder {

        /**
         * Each holder keeps its generated binding, so bind methods reach the text view without
         * looking it up.
         */
        public final ItemTracerouteColumnHeaderBinding binding;

        public ColumnHeaderViewHolder(ItemTracerouteColumnHeaderBinding b) {
            super(b.root);
            binding = b;
        }
    }

    /**
     * 自定义 ViewHolder 用于行头 (Row Header)
     */
    public static final class RowHeaderViewHolder extends AbstractViewHolder {

        public final ItemTracerouteRowHeaderBinding binding;

        public RowHeaderViewHolder(ItemTracerouteRowHeaderBinding b) {
            super(b.root);
            binding = b;
        }

    }

    /**
     * 自定义 ViewHolder 用于普通数据单元格 (Data Cell)
     */
    public static final class DataViewHolder extends AbstractViewHolder {

        public final ItemTracerouteBinding binding;

        public DataViewHolder(ItemTracerouteBinding b) {
            super(b.root);
            binding = b;
        }
    }

    /**
     * 创建普通数据单元格的 ViewHolder
     */
    @Override
    public AbstractViewHolder onCreateCellViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.item_traceroute, parent, false);

        // Each create method checks that its layout holds the required TextView. If not, it throws
        // NullPointerException naming the resource, so a broken layout fails at creation rather
        // than at bind.
        TextView tv_data = ViewBindings.findChildViewById(view, R.id.tv_data);

        if (tv_data == null) {
            String missingId;
            missingId = view.getResources().getResourceName(R.id.tv_data);
            throw new NullPointerException("Missing required view with ID: "+missingId);
        }
        // The cast requires the layout's root to be a LinearLayout.
        ItemTracerouteBinding binding = new ItemTracerouteBinding((LinearLayout) view, tv_data,4);
        return new DataViewHolder(binding);
    }

    /**
     * 创建列头 (Column Header) 的 ViewHolder
     */
    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.item_traceroute_column_header, parent, false);

        TextView tv_column = ViewBindings.findChildViewById(view, R.id.tv_column);

        if (tv_column == null) {
            String missingId;
            missingId = view.getResources().getResourceName(R.id.tv_column);
            throw new NullPointerException("Missing required view with ID: "+missingId);
        }

        ItemTracerouteColumnHeaderBinding binding = new ItemTracerouteColumnHeaderBinding((LinearLayout)view, tv_column, 1);

        return new ColumnHeaderViewHolder(binding);
    }

    /**
     * 创建行头 (Row Header) 的 ViewHolder
     */
    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.item_traceroute_row_header, parent, false);

        TextView tv_row = ViewBindings.findChildViewById(view, R.id.tv_row);

        if (tv_row == null) {
            String missingId;
            missingId = view.getResources().getResourceName(R.id.tv_row);
            throw new NullPointerException("Missing required view with ID: "+missingId);
        }
        ItemTracerouteRowHeaderBinding binding = new ItemTracerouteRowHeaderBinding((LinearLayout) view, tv_row);
        return new RowHeaderViewHolder(binding);
    }

    @Override
    public void onBindCellViewHolder(@NonNull AbstractViewHolder holder, Object data, int colIndex, int rowIndex) {
        DataViewHolder h = (DataViewHolder) holder;
        // For example, with widths [120, 80], colIndex 2 gets null from getOrNull and wraps its
        // content, while colIndex 1 gets 80.
        int with = CollectionsKt.getOrNull(widths, colIndex) != null?CollectionsKt.getOrNull(widths, colIndex) : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = CollectionsKt.getOrNull(heights, rowIndex) != null?CollectionsKt.getOrNull(heights, rowIndex):ViewGroup.LayoutParams.WRAP_CONTENT;
        // String.valueOf shows a null cell as "null".
        h.binding.tvData.setText(String.valueOf(data));
        // Columns 0 and 1 align to the start and later columns to the end. The column header
        // applies the same rule, so titles sit over their values.
        int gravity = colIndex==0 || colIndex==1?(Gravity.START | Gravity.CENTER_VERTICAL):(Gravity.END | Gravity.CENTER_VERTICAL);
        h.binding.tvData.setGravity(gravity);
        ViewGroup.LayoutParams params = h.binding.root.getLayoutParams();
        // Sizes apply only when the root already has LayoutParams. requestLayout makes a reused
        // holder re-measure at the new size.
        if (params!=null) {
            params.width = with;
        }
        params = h.binding.root.getLayoutParams();
        if (params!=null) {
            params.height = height;
        }
        h.binding.root.requestLayout();
    }

    @Override
    public void onBindRowHeaderViewHolder(@NonNull AbstractViewHolder holder, Object data, int rowIndex) {
        RowHeaderViewHolder h = (RowHeaderViewHolder) holder;

        // Row data must be an Integer or null: null shows 0, and any other type fails the cast.
        int row = data == null?0:(int)data;
        // Row headers take only a height, matching the cells in the same row.
        int height = CollectionsKt.getOrNull(heights, rowIndex)!=null?CollectionsKt.getOrNull(heights, rowIndex):ViewGroup.LayoutParams.WRAP_CONTENT;
        h.binding.tvRow.setText(String.valueOf(row));
        ViewGroup.LayoutParams params = h.binding.root.getLayoutParams();
        if (params!=null) {
            params.height = height;
        }
        h.binding.root.requestLayout();
    }

    @Override
    public void onBindColumnHeaderViewHolder(@NonNull AbstractViewHolder holder, Object data, int colIndex) {
        ColumnHeaderViewHolder h = (ColumnHeaderViewHolder) holder;
        // The title must be a String or null; null shows as empty text.
        String title = (data==null)?"":(String) data;
        int w = CollectionsKt.getOrNull(widths, colIndex) != null? CollectionsKt.getOrNull(widths, colIndex) : ViewGroup.LayoutParams.WRAP_CONTENT;
        h.binding.tvColumn.setText(title);
        int gravity = colIndex != 0 && colIndex != 1?(Gravity.END | Gravity.CENTER_VERTICAL):(Gravity.START | Gravity.CENTER_VERTICAL);
        h.binding.tvColumn.setGravity(gravity);
        // Column headers take only a width, matching the cells beneath them.
        ViewGroup.LayoutParams params = h.binding.root.getLayoutParams();
        if(params!=null) {
            params.width = w;
        }
        h.binding.root.requestLayout();
    }

    @NonNull
    @Override
    public View onCreateCornerView(@NonNull ViewGroup parent) {
        // The corner view is a plain inflated layout with no binding or data.
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.item_traceroute_corner, parent, false);

        return view;
    }
}
