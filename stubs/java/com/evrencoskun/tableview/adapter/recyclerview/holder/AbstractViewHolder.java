// Stand-in for com.evrencoskun:TableView's AbstractViewHolder (served by no registry).
package com.evrencoskun.tableview.adapter.recyclerview.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder of every cell, row header and column header of a TableView.
 */
public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {
    public AbstractViewHolder(View itemView) {
        super(itemView);
    }
}
