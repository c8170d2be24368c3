/*
 * Handles a pick in the month picker dialog for one item row: shows the chosen option text, stores
 * it as that item's integer queue, shows the adapter's container again and dismisses the picker.
 */
package app.dashboard.handlers;

import android.view.View;
import android.widget.TextView;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;

/**
 * Stores the selected queue of an item and closes the picker.
 */
public final class QueueSelectListener implements MonthPickerDialog.OnMonthSelectedListener {
    public final CosPickerDialog adapter;
    public final TextView valueView;
    public final String[] options;
    public final int position;

    public QueueSelectListener(CosPickerDialog adapter, TextView valueView, String[] options, int position) {
        this.adapter = adapter;
        this.valueView = valueView;
        this.options = options;
        this.position = position;
    }

    @Override
    public final void onRegionSelected(int which) {
        valueView.setText(options[which]);
        // Integer.parseInt throws NumberFormatException on a non-numeric option, after the text
        // view has already been updated, leaving the container hidden and the dialog open.
        adapter.items.get(position).queue = Integer.parseInt(options[which]);
        adapter.container.setVisibility(View.VISIBLE);
        adapter.monthPicker.dialog.dismiss();
    }
}
