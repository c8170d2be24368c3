// Stand-in for com.evrencoskun:TableView's ITableViewListener (served by no registry).
package com.evrencoskun.tableview.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Taps on a TableView: a cell clicked or long-pressed, a row header clicked.
 */
public interface ITableViewListener {
    void onCellClicked(RecyclerView.ViewHolder cellView, int column, int row);

    void onCellLongPressed(RecyclerView.ViewHolder cellView, int column, int row);

    void onRowHeaderClicked(RecyclerView.ViewHolder rowHeaderView, int row);
}
