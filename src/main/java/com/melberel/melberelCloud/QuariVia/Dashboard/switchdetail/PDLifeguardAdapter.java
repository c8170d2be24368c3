/*
 * Table adapter for a TableView with String column headers, Integer row headers and Object cells.
 * Each create method inflates one layout and wraps it in the matching holder, and each bind method
 * casts back to that holder type. Cells only reset their container width to WRAP_CONTENT. Column
 * headers show their text and also wrap their width. Row headers show the number as text. The
 * corner is a plain inflated layout with no binding.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.R;
import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

/**
 * @類描述 PDLifeguardAdapter
 */
public class PDLifeguardAdapter extends AbstractTableAdapter<String, Integer, Object> {
    public PDLifeguardAdapter() {
    }

    /*
    TableView的內容佈局
     */
    @NonNull
    @Override
    public AbstractViewHolder onCreateCellViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 找到佈局中的元件
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pd_lifeguard, parent, false);
        // DataViewHolder is an inner, non-static class, so each holder keeps a reference to this
        // adapter.
        return new DataViewHolder(layout);
    }

    @Override
    public void onBindCellViewHolder(@NonNull AbstractViewHolder holder, @Nullable Object value, int columnPosition, int rowPosition) {
        // The cast holds because onCreateCellViewHolder is the only source of cell holders and
        // always returns DataViewHolder.
        DataViewHolder cellViewHolder = (DataViewHolder) holder;
        cellViewHolder.bindView(rowPosition, columnPosition, value);
    }

    /*
    TableView的橫列標題佈局
     */
    @NonNull
    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 找到佈局中的元件
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pd_lifeguard_column_header, parent, false);
        return new ColumnHeaderViewHolder(layout);
    }

    @Override
    public void onBindColumnHeaderViewHolder(@NonNull AbstractViewHolder holder, @Nullable String value, int comlumnPosition) {
        // The cast holds because onCreateColumnHeaderViewHolder always returns
        // ColumnHeaderViewHolder.
        ColumnHeaderViewHolder columnHeaderViewHolder = (ColumnHeaderViewHolder) holder;
        columnHeaderViewHolder.bindView(value);
    }

    /*
    TableView直列標題佈局
     */
    @NonNull
    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 找到佈局中的元件
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pd_lifeguard_row_header, parent, false);
        return new RowHeaderViewHolder(layout);
    }

    @Override
    public void onBindRowHeaderViewHolder(@NonNull AbstractViewHolder holder, @Nullable Integer value, int rowPosition) {
        // The cast holds because onCreateRowHeaderViewHolder always returns a RowHeaderViewHolder,
        // whatever the local name suggests.
        RowHeaderViewHolder columnHeaderViewHolder = (RowHeaderViewHolder) holder;
        columnHeaderViewHolder.bindView(value);
    }

    @Override
    public View onCreateCornerView(@NonNull ViewGroup parent) {
        // 找到佈局中的元件
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pd_lifeguard_corner, parent, false);
    }

    /*
    --------------holders start----------------
     */
    class DataViewHolder extends AbstractViewHolder {

        private final RelativeLayout rlMain;
        private final ConstraintLayout clPort;
        private final ImageView ivPort;
        private final ImageView ivBlock;
        private final ImageView ivUplink;
        private final ImageView ivPoE;
        private final ImageView ivCombination;

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);

            // 找到佈局中的元件
            rlMain = itemView.findViewById(R.id.rl_pd_lifeguard);
            clPort = itemView.findViewById(R.id.cl_port);
            ivPort = itemView.findViewById(R.id.iv_port);
            ivBlock = itemView.findViewById(R.id.iv_blocked);
            ivUplink = itemView.findViewById(R.id.iv_up_link);
            ivPoE = itemView.findViewById(R.id.iv_PoE);
            ivCombination = itemView.findViewById(R.id.iv_combination);
        }

        /**
         * The position arguments and value are passed in from onBindCellViewHolder, but the body
         * only resizes the cell container.
         */
        public void bindView(int rowPosition, int columnPosition, @Nullable Object value) {
            // 動態改變Column大小
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rlMain.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            rlMain.setLayoutParams(layoutParams);
            rlMain.requestLayout();
        }
    }

    class ColumnHeaderViewHolder extends AbstractViewHolder {
        private final LinearLayout llMain;
        private final TextView tvColumn;

        public ColumnHeaderViewHolder(@NonNull View itemView) {
            super(itemView);

            // 找到佈局中的元件
            llMain = itemView.findViewById(R.id.ll_column_header);
            tvColumn = itemView.findViewById(R.id.tv_column);
        }

        /**
         * Text is set before the width is reset, so the following layout pass measures the header
         * against the new label.
         */
        public void bindView(String value) {
            // 填入資料
            tvColumn.setText(value);

            // 動態改變Column大小
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) llMain.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            llMain.setLayoutParams(layoutParams);
            llMain.requestLayout();
        }
    }

    class RowHeaderViewHolder extends AbstractViewHolder {
        private final LinearLayout llMain;
        private final TextView tvRow;

        public RowHeaderViewHolder(View itemView) {
            super(itemView);

            // 找到佈局中的元件
            llMain = itemView.findViewById(R.id.ll_row_header);
            tvRow = itemView.findViewById(R.id.tv_row);
        }

        /**
         * String.valueOf on an Integer prints "null" for a null header value, not an empty string.
         * Unlike the other holders, this one leaves the width as the layout defines it.
         */
        public void bindView(Integer value) {
            tvRow.setText(String.valueOf(value));
        }
    }
    /*
    --------------holders end----------------
    */
}
