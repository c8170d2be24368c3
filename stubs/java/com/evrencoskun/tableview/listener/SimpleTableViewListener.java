// Stand-in for com.evrencoskun:TableView's SimpleTableViewListener (served by no registry).
package com.evrencoskun.tableview.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An ITableViewListener that ignores every tap; a subclass overrides the ones it wants.
 */
public abstract class SimpleTableViewListener implements ITableViewListener {
    @Override
    public void onCellClicked(RecyclerView.ViewHolder cellView, int column, int row) {
    }

    @Override
    public void onCellLongPressed(RecyclerView.ViewHolder cellView, int column, int row) {
    }

    @Override
    public void onRowHeaderClicked(RecyclerView.ViewHolder rowHeaderView, int row) {
    }
}
