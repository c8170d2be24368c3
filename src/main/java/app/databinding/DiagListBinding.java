package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;
import com.melberel.pelvato.R;

/**
 * View binding of fragment_diag_list, the AP diagnostics menu.
 */
public final class DiagListBinding {
    @NonNull
    public final ConstraintLayout root;

    public final ConstraintLayout adminItem;
    public final ConstraintLayout checkItem;
    public final ImageView restrictedIndicator;
    public final ConstraintLayout restrictedItem;
    public final TextView statusText;
    public final ConstraintLayout testItem;
    public final ConstraintLayout toolItem;
    public final View unavailableView;
    public final Guideline bottomGuideline;
    public final ConstraintLayout panel;
    public final TextView title;
    public final Guideline topGuideline;
    public final LinearLayout resultLayout;
    public final TextView resultText;

    public DiagListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout adminItem, @NonNull ConstraintLayout checkItem, @NonNull ImageView restrictedIndicator, @NonNull ConstraintLayout restrictedItem, @NonNull TextView statusText, @NonNull ConstraintLayout testItem, @NonNull ConstraintLayout toolItem, @NonNull View unavailableView, @NonNull Guideline bottomGuideline, @NonNull ConstraintLayout panel, @NonNull TextView title, @NonNull Guideline topGuideline, @NonNull LinearLayout resultLayout, @NonNull TextView resultText) {
        this.root = rootView;
        this.adminItem = adminItem;
        this.checkItem = checkItem;
        this.restrictedIndicator = restrictedIndicator;
        this.restrictedItem = restrictedItem;
        this.statusText = statusText;
        this.testItem = testItem;
        this.toolItem = toolItem;
        this.unavailableView = unavailableView;
        this.bottomGuideline = bottomGuideline;
        this.panel = panel;
        this.title = title;
        this.topGuideline = topGuideline;
        this.resultLayout = resultLayout;
        this.resultText = resultText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DiagListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_diag_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each view by id; a missing one throws, naming the id. */
    @NonNull
    public static DiagListBinding bind(@NonNull View rootView) {
        ConstraintLayout adminItem = ViewBindings.findChildViewById(rootView, R.id.admin_item);
        ConstraintLayout checkItem = ViewBindings.findChildViewById(rootView, R.id.check_item);
        ImageView restrictedIndicator = ViewBindings.findChildViewById(rootView, R.id.restricted_indicator);
        ConstraintLayout restrictedItem = ViewBindings.findChildViewById(rootView, R.id.restricted_item);
        TextView statusText = ViewBindings.findChildViewById(rootView, R.id.status_text);
        ConstraintLayout testItem = ViewBindings.findChildViewById(rootView, R.id.test_item);
        ConstraintLayout toolItem = ViewBindings.findChildViewById(rootView, R.id.tool_item);
        View unavailableView = ViewBindings.findChildViewById(rootView, R.id.unavailable_view);
        Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, R.id.bottom_guideline);
        ConstraintLayout panel = ViewBindings.findChildViewById(rootView, R.id.panel);
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        Guideline topGuideline = ViewBindings.findChildViewById(rootView, R.id.top_guideline);
        LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, R.id.result_layout);
        TextView resultText = ViewBindings.findChildViewById(rootView, R.id.result_text);
        int[] ids = {R.id.admin_item, R.id.check_item, R.id.restricted_indicator, R.id.restricted_item, R.id.status_text, R.id.test_item, R.id.tool_item, R.id.unavailable_view, R.id.bottom_guideline, R.id.panel, R.id.title, R.id.top_guideline, R.id.result_layout, R.id.result_text};
        Object[] views = {adminItem, checkItem, restrictedIndicator, restrictedItem, statusText, testItem, toolItem, unavailableView, bottomGuideline, panel, title, topGuideline, resultLayout, resultText};
        for (int k = 0; k < ids.length; k++) {
            if (views[k] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[k]));
            }
        }
        return new DiagListBinding((ConstraintLayout) rootView, adminItem, checkItem, restrictedIndicator, restrictedItem, statusText, testItem, toolItem, unavailableView, bottomGuideline, panel, title, topGuideline, resultLayout, resultText);
    }
}
