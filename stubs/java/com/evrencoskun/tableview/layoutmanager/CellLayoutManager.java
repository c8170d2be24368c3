// Stand-in for com.evrencoskun:TableView's CellLayoutManager (served by no registry).
package com.evrencoskun.tableview.layoutmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.TableView;

/**
 * Lays out the table's rows, one under another, and after each layout makes every column as
 * wide as its widest cell or header, and every row header as tall as its row.
 */
public class CellLayoutManager extends LinearLayoutManager {
    private final TableView tableView;

    public CellLayoutManager(Context context, TableView tableView) {
        super(context, VERTICAL, false);
        this.tableView = tableView;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        tableView.post(() -> fitWidthSize(false));
    }

    /**
     * scrollingLeft tells which way the table scrolls; every column is fitted either way.
     */
    public void fitWidthSize(boolean scrollingLeft) {
        RecyclerView columnHeaders = tableView.getColumnHeaderRecyclerView();
        RecyclerView rowHeaders = tableView.getRowHeaderRecyclerView();
        for (int column = 0; column < columnHeaders.getChildCount(); column++) {
            int width = columnHeaders.getChildAt(column).getMeasuredWidth();
            for (int row = 0; row < getChildCount(); row++) {
                ViewGroup cells = (ViewGroup) getChildAt(row);
                if (column < cells.getChildCount()) {
                    width = Math.max(width, cells.getChildAt(column).getMeasuredWidth());
                }
            }
            fit(columnHeaders.getChildAt(column), width, true);
            for (int row = 0; row < getChildCount(); row++) {
                ViewGroup cells = (ViewGroup) getChildAt(row);
                if (column < cells.getChildCount()) {
                    fit(cells.getChildAt(column), width, true);
                }
            }
        }
        for (int row = 0; row < Math.min(getChildCount(), rowHeaders.getChildCount()); row++) {
            int height = Math.max(getChildAt(row).getMeasuredHeight(), rowHeaders.getChildAt(row).getMeasuredHeight());
            fit(rowHeaders.getChildAt(row), height, false);
            fit(getChildAt(row), height, false);
        }
    }

    private static void fit(View view, int size, boolean width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if ((width ? view.getMeasuredWidth() : view.getMeasuredHeight()) != size) {
            if (width) {
                params.width = size;
            } else {
                params.height = size;
            }
            view.setLayoutParams(params);
        }
    }
}
