/*
 * Bottom sheet for choosing how a report list is sorted: by name or by time, ascending or
 * descending. show stores the mode and direction, then redraws the row indicators. Row and button
 * taps go to handler classes that receive this dialog and a selector number. They can read and
 * change sort and ascending, and FilterListener.onFilterApplied is the callback that carries a
 * chosen mode and direction.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melberel.melberelCloud.report.ReportFragment;
import com.melberel.pelvato.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.quarivia.ViewClickDispatcher;
import app.ui.ClickHandler;
import app.ui.ItemClickHandler;

public class ReportFilterDialog {

    public final FilterListener listener;
    public final BottomSheetDialog dialog;

    /**
     * For each row, an arrow image whose rotation shows the direction and a check image that marks
     * the selected row.
     */
    public final ImageView sortByName, selectByName, sortByTime, selectByTime;

    /**
     * Defaults used until show supplies the caller's current settings.
     */
    public ReportFragment.SortMode sort = ReportFragment.SortMode.NAME;
    public boolean ascending = true;

    public ReportFilterDialog(Context context, FilterListener listener) {
        this.listener = listener;
        dialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        dialog.setContentView(R.layout.dialog_report_filter);

        TextView tvOk = dialog.findViewById(R.id.tv_ok);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        LinearLayout llName = dialog.findViewById(R.id.ll_name);
        sortByName = dialog.findViewById(R.id.iv_sort_name);
        selectByName = dialog.findViewById(R.id.iv_select_name);
        LinearLayout llTime = dialog.findViewById(R.id.ll_time);
        sortByTime = dialog.findViewById(R.id.iv_sort_time);
        selectByTime = dialog.findViewById(R.id.iv_select_time);
        llName.setOnClickListener(new ItemClickHandler(this, 8));

        llTime.setOnClickListener(new app.handlers.ClickHandler(this, 26));
        tvCancel.setOnClickListener(new ViewClickDispatcher(this, 22));
        tvOk.setOnClickListener(new ClickHandler(this, 6));
    }

    /**
     * Call this rather than dialog.show directly, so the indicators match the given mode before
     * the sheet appears.
     */
    public void show(ReportFragment.SortMode sort, boolean ascending) {
        this.sort = sort;
        this.ascending = ascending;
        updateSort();
        dialog.show();
    }


    public final void updateSort() {
        // All four indicators are hidden first so that only the selected row's pair is visible
        // afterwards; a mode that is neither NAME nor TIME leaves all four hidden.
        sortByName.setVisibility(View.INVISIBLE);
        selectByName.setVisibility(View.INVISIBLE);
        sortByTime.setVisibility(View.INVISIBLE);
        selectByTime.setVisibility(View.INVISIBLE);

        if (sort == ReportFragment.SortMode.NAME) {
            sortByName.setVisibility(View.VISIBLE);
            if (ascending) {
                // Ascending turns the arrow 180 degrees and descending leaves it at 0. For
                // example, show(TIME, false) shows the time arrow unrotated plus the time check,
                // and hides both name images.
                sortByName.setRotation(180);
            } else {
                sortByName.setRotation(0);
            }
            selectByName.setVisibility(View.VISIBLE);
        }

        if (sort == ReportFragment.SortMode.TIME) {
            sortByTime.setVisibility(View.VISIBLE);
            if (ascending) {
                sortByTime.setRotation(180);
            } else {
                sortByTime.setRotation(0);
            }
            selectByTime.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Receives the chosen sort mode and whether it is ascending.
     */
    public interface FilterListener {
        void onFilterApplied(ReportFragment.SortMode sort, boolean ascending);
    }
}
