package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.melberel.pelvato.R;

/**
 * View binding of included_progress (the day, week and month period tabs, bound by bind) and of
 * fragment_interface_lan (the gateway LAN interface list). The slot fields progressLayout,
 * secondView, thirdView and fourthView hold the views of whichever layout was bound, in that
 * order; the named fields are null for the other layout.
 */
public final class IncludedProgressBinding {
    @NonNull
    public final View root;

    public final View progressLayout;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final TextView dayText;
    public final TextView weekText;
    public final TextView monthText;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    public IncludedProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView dayText, @NonNull TextView weekText, @NonNull TextView monthText) {
        this.root = rootView;
        this.progressLayout = null;
        this.secondView = dayText;
        this.thirdView = weekText;
        this.fourthView = monthText;
        this.dayText = dayText;
        this.weekText = weekText;
        this.monthText = monthText;
        this.recyclerView = null;
        this.swipeRefresh = null;
    }

    public IncludedProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout loadingLayout, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.root = rootView;
        this.progressLayout = loadingLayout;
        this.secondView = null;
        this.thirdView = recyclerView;
        this.fourthView = swipeRefresh;
        this.dayText = null;
        this.weekText = null;
        this.monthText = null;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    /** Binds included_progress; a missing tab throws, naming its id. */
    @NonNull
    public static IncludedProgressBinding bind(@NonNull View rootView) {
        int[] ids = {R.id.tv_day, R.id.tv_week, R.id.tv_month};
        TextView[] tabs = new TextView[ids.length];
        for (int k = 0; k < ids.length; k++) {
            tabs[k] = ViewBindings.findChildViewById(rootView, ids[k]);
            if (tabs[k] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[k]));
            }
        }
        return new IncludedProgressBinding((LinearLayout) rootView, tabs[0], tabs[1], tabs[2]);
    }
}
