// Stand-in for com.evrencoskun:TableView's TableView (served by no registry): a corner view, a row
// of column headers, a column of row headers and the cells, all scrolled together.
package com.evrencoskun.tableview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.handler.SelectionHandler;
import com.evrencoskun.tableview.layoutmanager.CellLayoutManager;
import com.evrencoskun.tableview.listener.ITableViewListener;

/**
 * Every row and column is laid out at once inside the scroll views, so rows and their headers
 * stay in line and scroll together. A selected row is tinted in its header and cells.
 */
public class TableView extends FrameLayout {
    private static final int COLUMN_HEADERS = -1;
    private static final int ROW_HEADERS = -2;
    private static final int ROWS = -3;
    private static final int SELECTED_TINT = 0x332196F3;
    private static final int SHADOW_TINT = 0x22000000;

    private final NestedScrollView scrollView;
    private final FrameLayout corner;
    private final RecyclerView columnHeaders;
    private final RecyclerView rowHeaders;
    private final RecyclerView cells;
    private final SelectionHandler selectionHandler = new SelectionHandler(this);
    private AbstractTableAdapter adapter;
    private ITableViewListener listener;

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        corner = new FrameLayout(context);
        columnHeaders = list(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), COLUMN_HEADERS);
        rowHeaders = list(new RowHeaderLayoutManager(context), ROW_HEADERS);
        cells = list(new CellLayoutManager(context, this), ROWS);
        LinearLayout left = new LinearLayout(context);
        left.setOrientation(LinearLayout.VERTICAL);
        left.addView(corner);
        left.addView(rowHeaders);
        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.VERTICAL);
        right.addView(columnHeaders);
        right.addView(cells);
        HorizontalScrollView horizontal = new HorizontalScrollView(context) {
            @Override
            protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
                // no width hint, so that the lists inside lay out every column
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), getChildMeasureSpec(heightSpec, 0, LayoutParams.WRAP_CONTENT));
            }
        };
        horizontal.addView(right);
        LinearLayout both = new LinearLayout(context);
        both.addView(left);
        both.addView(horizontal);
        scrollView = new NestedScrollView(context);
        scrollView.addView(both);
        addView(scrollView);
    }

    private RecyclerView list(RecyclerView.LayoutManager layoutManager, int part) {
        RecyclerView view = new RecyclerView(getContext());
        view.setLayoutManager(layoutManager);
        view.setNestedScrollingEnabled(false);
        view.setAdapter(new Part(part));
        return view;
    }

    public void setAdapter(AbstractTableAdapter adapter) {
        this.adapter = adapter;
        adapter.setTableView(this);
        corner.removeAllViews();
        corner.addView(adapter.onCreateCornerView(corner));
        refresh();
    }

    public void setTableViewListener(ITableViewListener listener) {
        this.listener = listener;
    }

    public SelectionHandler getSelectionHandler() {
        return selectionHandler;
    }

    public RecyclerView getColumnHeaderRecyclerView() {
        return columnHeaders;
    }

    public RecyclerView getRowHeaderRecyclerView() {
        return rowHeaders;
    }

    public LinearLayoutManager getRowHeaderLayoutManager() {
        return (LinearLayoutManager) rowHeaders.getLayoutManager();
    }

    public void setSelectedRow(int row) {
        selectionHandler.setSelectedRowPosition(row);
        selectionHandler.setSelectedColumnPosition(SelectionHandler.UNSELECTED_POSITION);
        showSelection(row);
    }

    public void scrollToRowPosition(int row) {
        RecyclerView.ViewHolder holder = rowHeaders.findViewHolderForAdapterPosition(row);
        if (holder != null) {
            scrollView.smoothScrollTo(0, place(holder.itemView).top);
        }
    }

    /**
     * Where a view of the table lies in the scroll view's content.
     */
    private Rect place(View view) {
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        scrollView.offsetDescendantRectToMyCoords(view, rect);
        return rect;
    }

    /**
     * The row headers' layout manager, which counts a row visible when it shows in the scroll view.
     */
    private final class RowHeaderLayoutManager extends LinearLayoutManager {
        RowHeaderLayoutManager(Context context) {
            super(context);
        }

        @Override
        public int findFirstVisibleItemPosition() {
            return visibleRow(true);
        }

        @Override
        public int findLastVisibleItemPosition() {
            return visibleRow(false);
        }

        private int visibleRow(boolean first) {
            Rect shown = new Rect();
            scrollView.getDrawingRect(shown);
            int found = RecyclerView.NO_POSITION;
            for (int i = 0; i < getChildCount(); i++) {
                Rect row = place(getChildAt(i));
                if (row.bottom > shown.top && row.top < shown.bottom) {
                    found = getPosition(getChildAt(i));
                    if (first) {
                        break;
                    }
                }
            }
            return found;
        }
    }

    /**
     * Called by the adapter when its items change.
     */
    public void refresh() {
        for (RecyclerView view : new RecyclerView[]{columnHeaders, rowHeaders, cells}) {
            view.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Tints the given row (none for -1) and, with the shadow on, the column headers.
     */
    public void showSelection(int row) {
        for (int i = 0; i < rowHeaders.getChildCount(); i++) {
            tint(rowHeaders.getChildAt(i), i == row ? SELECTED_TINT : 0);
        }
        for (int i = 0; i < cells.getChildCount(); i++) {
            ViewGroup rowView = (ViewGroup) cells.getChildAt(i);
            for (int j = 0; j < rowView.getChildCount(); j++) {
                tint(rowView.getChildAt(j), i == row ? SELECTED_TINT : 0);
            }
        }
        boolean shade = row >= 0 && selectionHandler.isShadowEnabled();
        for (int i = 0; i < columnHeaders.getChildCount(); i++) {
            tint(columnHeaders.getChildAt(i), shade ? SHADOW_TINT : 0);
        }
    }

    private static void tint(View view, int color) {
        view.setForeground(color == 0 ? null : new ColorDrawable(color));
    }

    /**
     * The items of one part of the table: the column headers, the row headers, the rows, or
     * (for part >= 0) the cells of that row.
     */
    private final class Part extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int part;

        Part(int part) {
            this.part = part;
        }

        @Override
        public int getItemCount() {
            if (adapter == null) {
                return 0;
            }
            switch (part) {
                case COLUMN_HEADERS:
                    return adapter.getColumnHeaderItems().size();
                case ROW_HEADERS:
                case ROWS:
                    return adapter.getCellItems().size();
                default:
                    return ((java.util.List<?>) adapter.getCellItems().get(part)).size();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (part) {
                case COLUMN_HEADERS:
                    return adapter.onCreateColumnHeaderViewHolder(parent, viewType);
                case ROW_HEADERS:
                    return adapter.onCreateRowHeaderViewHolder(parent, viewType);
                case ROWS:
                    RecyclerView row = new RecyclerView(parent.getContext());
                    row.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
                    row.setNestedScrollingEnabled(false);
                    return new RecyclerView.ViewHolder(row) {
                    };
                default:
                    return adapter.onCreateCellViewHolder(parent, viewType);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int selected = selectionHandler.getSelectedRowPosition();
            switch (part) {
                case COLUMN_HEADERS:
                    adapter.onBindColumnHeaderViewHolder((AbstractViewHolder) holder, adapter.getColumnHeaderItems().get(position), position);
                    tint(holder.itemView, selected >= 0 && selectionHandler.isShadowEnabled() ? SHADOW_TINT : 0);
                    break;
                case ROW_HEADERS:
                    Object item = position < adapter.getRowHeaderItems().size() ? adapter.getRowHeaderItems().get(position) : null;
                    adapter.onBindRowHeaderViewHolder((AbstractViewHolder) holder, item, position);
                    holder.itemView.setOnClickListener(v -> {
                        if (listener != null) listener.onRowHeaderClicked(holder, position);
                    });
                    tint(holder.itemView, position == selected ? SELECTED_TINT : 0);
                    break;
                case ROWS:
                    ((RecyclerView) holder.itemView).setAdapter(new Part(position));
                    break;
                default:
                    adapter.onBindCellViewHolder((AbstractViewHolder) holder, ((java.util.List<?>) adapter.getCellItems().get(part)).get(position), position, part);
                    holder.itemView.setOnClickListener(v -> {
                        if (listener != null) listener.onCellClicked(holder, position, part);
                    });
                    holder.itemView.setOnLongClickListener(v -> {
                        if (listener != null) listener.onCellLongPressed(holder, position, part);
                        return listener != null;
                    });
                    tint(holder.itemView, part == selected ? SELECTED_TINT : 0);
                    break;
            }
        }
    }
}
