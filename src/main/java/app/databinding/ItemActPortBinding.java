package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;
import com.melberel.pelvato.R;

/**
 * View binding of item_act_port (a port bar, bound by bind) and of item_cable_test (a cable
 * test row, built by CableTestAdapter); fields that a layout lacks are null.
 */
public final class ItemActPortBinding {
    @NonNull
    public final ConstraintLayout root;

    public final ConstraintLayout clParent;
    public final Guideline guidelineBottom;
    public final Guideline guidelineTop;
    public final View itemPort;
    public final ProgressBar pbBottom;
    public final ProgressBar pbTop;
    public final TextView tvIndex;
    public final TextView tvPairA;
    public final TextView tvPairB;
    public final TextView tvPairC;
    public final TextView tvPairD;

    public ItemActPortBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clParent, @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineTop, @NonNull View itemPort, @NonNull ProgressBar pbBottom, @NonNull ProgressBar pbTop, @NonNull TextView tvIndex) {
        this.root = rootView;
        this.clParent = clParent;
        this.guidelineBottom = guidelineBottom;
        this.guidelineTop = guidelineTop;
        this.itemPort = itemPort;
        this.pbBottom = pbBottom;
        this.pbTop = pbTop;
        this.tvIndex = tvIndex;
        this.tvPairA = null;
        this.tvPairB = null;
        this.tvPairC = null;
        this.tvPairD = null;
    }

    public ItemActPortBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clInfo, @NonNull View divider, @NonNull TextView tvIndex, @NonNull TextView tvPairA, @NonNull TextView tvPairB, @NonNull TextView tvPairC, @NonNull TextView tvPairD) {
        this.root = rootView;
        this.tvIndex = tvIndex;
        this.tvPairA = tvPairA;
        this.tvPairB = tvPairB;
        this.tvPairC = tvPairC;
        this.tvPairD = tvPairD;
        this.clParent = null;
        this.guidelineBottom = null;
        this.guidelineTop = null;
        this.itemPort = null;
        this.pbBottom = null;
        this.pbTop = null;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /** Finds each view by id; a missing one throws, naming the id. */
    @NonNull
    public static ItemActPortBinding bind(@NonNull View rootView) {
        ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, R.id.cl_parent);
        Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, R.id.guideline_bottom);
        Guideline guidelineTop = ViewBindings.findChildViewById(rootView, R.id.guideline_top);
        View itemPort = ViewBindings.findChildViewById(rootView, R.id.item_port);
        ProgressBar pbBottom = ViewBindings.findChildViewById(rootView, R.id.pb_bottom);
        ProgressBar pbTop = ViewBindings.findChildViewById(rootView, R.id.pb_top);
        TextView tvIndex = ViewBindings.findChildViewById(rootView, R.id.tv_index);
        int[] ids = {R.id.cl_parent, R.id.guideline_bottom, R.id.guideline_top, R.id.item_port, R.id.pb_bottom, R.id.pb_top, R.id.tv_index};
        Object[] views = {clParent, guidelineBottom, guidelineTop, itemPort, pbBottom, pbTop, tvIndex};
        for (int k = 0; k < ids.length; k++) {
            if (views[k] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[k]));
            }
        }
        return new ItemActPortBinding((ConstraintLayout) rootView, clParent, guidelineBottom, guidelineTop, itemPort, pbBottom, pbTop, tvIndex);
    }
}
