// Stand-in for com.evrencoskun:TableView's SelectionHandler (served by no registry).
package com.evrencoskun.tableview.handler;

import com.evrencoskun.tableview.TableView;

/**
 * The selected row and column (-1 for none). A selected row is tinted; with the shadow on, the
 * column headers are shaded while a row is selected.
 */
public class SelectionHandler {
    public static final int UNSELECTED_POSITION = -1;

    private final TableView tableView;
    private int selectedRowPosition = UNSELECTED_POSITION;
    private int selectedColumnPosition = UNSELECTED_POSITION;
    private boolean shadowEnabled = true;

    public SelectionHandler(TableView tableView) {
        this.tableView = tableView;
    }

    public int getSelectedRowPosition() {
        return selectedRowPosition;
    }

    public void setSelectedRowPosition(int selectedRowPosition) {
        this.selectedRowPosition = selectedRowPosition;
    }

    public int getSelectedColumnPosition() {
        return selectedColumnPosition;
    }

    public void setSelectedColumnPosition(int selectedColumnPosition) {
        this.selectedColumnPosition = selectedColumnPosition;
    }

    public boolean isShadowEnabled() {
        return shadowEnabled;
    }

    public void setShadowEnabled(boolean shadowEnabled) {
        this.shadowEnabled = shadowEnabled;
    }

    /**
     * Removes the tint from the table; the positions are left for the caller to reset.
     */
    public void clearSelection() {
        tableView.showSelection(UNSELECTED_POSITION);
    }
}
