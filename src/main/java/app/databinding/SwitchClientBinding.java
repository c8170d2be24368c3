package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.melberel.pelvato.R;
import my.view.ScrollableListItemLayout;

/**
 * View binding of fragment_switch_client (the switch client list, by inflate) and of
 * item_dashboard_ssid (one SSID row, built by SsidAdapter); fields that a layout lacks are null.
 */
public final class SwitchClientBinding {
    @NonNull
    public final View root;

    public final ConstraintLayout clLoading;
    public final ImageView ivRun;
    public final LinearLayout llRun;
    public final ProgressBar pbRun;
    public final RecyclerView rvClient;
    public final ConstraintLayout deleteLayout;
    public final View divider;
    public final ConstraintLayout itemLayout;
    public final TextView nameText;
    public final TextView radio24Text;
    public final TextView radio5Text;
    public final TextView radio6Text;
    public final RadioButton radioButton;
    public final TextView securityText;
    public final TextView clientCountText;
    public final TextView lastUpdatedText;
    public final LinearLayout contentLayout;
    public final ConstraintLayout loadingView;

    public SwitchClientBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clLoading, @NonNull ImageView ivRun, @NonNull LinearLayout llRun, @NonNull ProgressBar pbRun, @NonNull RecyclerView rvClient, @NonNull TextView tvClientCount, @NonNull TextView tvLastUpdated) {
        this.root = rootView;
        this.clLoading = clLoading;
        this.ivRun = ivRun;
        this.llRun = llRun;
        this.pbRun = pbRun;
        this.rvClient = rvClient;
        this.clientCountText = tvClientCount;
        this.lastUpdatedText = tvLastUpdated;
        this.contentLayout = llRun;
        this.loadingView = clLoading;
        this.deleteLayout = null;
        this.divider = null;
        this.itemLayout = null;
        this.nameText = null;
        this.radio24Text = null;
        this.radio5Text = null;
        this.radio6Text = null;
        this.radioButton = null;
        this.securityText = null;
    }

    public SwitchClientBinding(@NonNull ScrollableListItemLayout rootView, @NonNull ConstraintLayout clDelete, @NonNull View clDivider, @NonNull ConstraintLayout clItem, @NonNull ImageView delete, @NonNull ImageView ivNext, @NonNull ImageView ivPelmeNix, @NonNull ConstraintLayout layoutRadio, @NonNull ConstraintLayout layoutRadio2, @NonNull RelativeLayout menu, @NonNull RadioButton rb, @NonNull TextView tvDelete, @NonNull TextView tvName, @NonNull TextView tvRadio24, @NonNull TextView tvRadio5, @NonNull TextView tvRadio6, @NonNull TextView tvSecurity) {
        this.root = rootView;
        this.deleteLayout = clDelete;
        this.divider = clDivider;
        this.itemLayout = clItem;
        this.nameText = tvName;
        this.radio24Text = tvRadio24;
        this.radio5Text = tvRadio5;
        this.radio6Text = tvRadio6;
        this.radioButton = rb;
        this.securityText = tvSecurity;
        this.clLoading = null;
        this.ivRun = null;
        this.llRun = null;
        this.pbRun = null;
        this.rvClient = null;
        this.clientCountText = null;
        this.lastUpdatedText = null;
        this.contentLayout = null;
        this.loadingView = null;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SwitchClientBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_switch_client, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each view by id; a missing one throws, naming the id. */
    @NonNull
    public static SwitchClientBinding bind(@NonNull View rootView) {
        ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, R.id.cl_loading);
        ImageView ivRun = ViewBindings.findChildViewById(rootView, R.id.iv_run);
        LinearLayout llRun = ViewBindings.findChildViewById(rootView, R.id.ll_run);
        ProgressBar pbRun = ViewBindings.findChildViewById(rootView, R.id.pb_run);
        RecyclerView rvClient = ViewBindings.findChildViewById(rootView, R.id.rv_client);
        TextView tvClientCount = ViewBindings.findChildViewById(rootView, R.id.tv_client_count);
        TextView tvLastUpdated = ViewBindings.findChildViewById(rootView, R.id.tv_last_updated);
        int[] ids = {R.id.cl_loading, R.id.iv_run, R.id.ll_run, R.id.pb_run, R.id.rv_client, R.id.tv_client_count, R.id.tv_last_updated};
        Object[] views = {clLoading, ivRun, llRun, pbRun, rvClient, tvClientCount, tvLastUpdated};
        for (int k = 0; k < ids.length; k++) {
            if (views[k] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[k]));
            }
        }
        return new SwitchClientBinding((ConstraintLayout) rootView, clLoading, ivRun, llRun, pbRun, rvClient, tvClientCount, tvLastUpdated);
    }
}
