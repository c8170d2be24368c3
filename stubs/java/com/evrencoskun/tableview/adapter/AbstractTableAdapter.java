// Stand-in for com.evrencoskun:TableView's AbstractTableAdapter (served by no registry).
package com.evrencoskun.tableview.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a table's column headers (CH), row headers (RH) and cells (C, a list per row), and makes
 * and binds the views that show them.
 */
public abstract class AbstractTableAdapter<CH, RH, C> {
    private final List<CH> columnHeaderItems = new ArrayList<>();
    private final List<RH> rowHeaderItems = new ArrayList<>();
    private final List<List<C>> cellItems = new ArrayList<>();
    private TableView tableView;

    public abstract AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(AbstractViewHolder holder, C cellItemModel, int columnPosition, int rowPosition);

    public abstract AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindColumnHeaderViewHolder(AbstractViewHolder holder, CH columnHeaderItemModel, int columnPosition);

    public abstract AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindRowHeaderViewHolder(AbstractViewHolder holder, RH rowHeaderItemModel, int rowPosition);

    public abstract View onCreateCornerView(ViewGroup parent);

    public void setAllItems(List<CH> columnHeaderItems, List<RH> rowHeaderItems, List<List<C>> cellItems) {
        this.columnHeaderItems.clear();
        this.columnHeaderItems.addAll(columnHeaderItems);
        this.rowHeaderItems.clear();
        this.rowHeaderItems.addAll(rowHeaderItems);
        this.cellItems.clear();
        this.cellItems.addAll(cellItems);
        if (tableView != null) {
            tableView.refresh();
        }
    }

    public void setTableView(TableView tableView) {
        this.tableView = tableView;
    }

    public List<CH> getColumnHeaderItems() {
        return columnHeaderItems;
    }

    public List<RH> getRowHeaderItems() {
        return rowHeaderItems;
    }

    public List<List<C>> getCellItems() {
        return cellItems;
    }
}
