package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.TaskDetailViewModel;
import com.melberel.melberelCloud.report.TaskDetailActivity;
import com.melberel.pelvato.R;
import my.view.CustomEditText;

/**
 * Binding for the report task detail screen (activity_task_detail). The root is slot 0 and every
 * other view is found by its id; the screen wires its own listeners, so a pass binds nothing.
 */
public class TaskDetailBindingImpl extends TaskDetailBinding {

    /** 0x1 activity, 0x2 view model, 0x4 full rebind. */
    public long dirtyFlags = -1;

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.barrier, 1);
        viewIdMap.put(R.id.content_layout, 2);
        viewIdMap.put(R.id.card_wrapper, 3);
        viewIdMap.put(R.id.name_input, 4);
        viewIdMap.put(R.id.description_input, 5);
        viewIdMap.put(R.id.comment_input, 6);
        viewIdMap.put(R.id.host_input, 7);
        viewIdMap.put(R.id.ip_input, 8);
        viewIdMap.put(R.id.port_input, 9);
        viewIdMap.put(R.id.help_icon, 10);
        viewIdMap.put(R.id.start_icon, 11);
        viewIdMap.put(R.id.end_icon, 12);
        viewIdMap.put(R.id.delete_icon, 13);
        viewIdMap.put(R.id.edit_icon, 14);
        viewIdMap.put(R.id.copy_icon, 15);
        viewIdMap.put(R.id.share_icon, 16);
        viewIdMap.put(R.id.refresh_icon, 17);
        viewIdMap.put(R.id.close_icon, 18);
        viewIdMap.put(R.id.info_layout, 19);
        viewIdMap.put(R.id.time_layout, 20);
        viewIdMap.put(R.id.status_layout, 21);
        viewIdMap.put(R.id.details_layout, 22);
        viewIdMap.put(R.id.action_section, 23);
        viewIdMap.put(R.id.bottom_actions, 24);
        viewIdMap.put(R.id.top_bar, 25);
        viewIdMap.put(R.id.loading_bar, 26);
        viewIdMap.put(R.id.scroll_view, 27);
        viewIdMap.put(R.id.toggle_switch, 28);
        viewIdMap.put(R.id.tracking_header, 29);
        viewIdMap.put(R.id.top_bar2, 30);
        viewIdMap.put(R.id.title_text, 31);
        viewIdMap.put(R.id.subtitle_text, 32);
        viewIdMap.put(R.id.date_time_text, 33);
        viewIdMap.put(R.id.location_text, 34);
        viewIdMap.put(R.id.duration_text, 35);
        viewIdMap.put(R.id.info_text, 36);
        viewIdMap.put(R.id.host_label_text, 37);
        viewIdMap.put(R.id.ip_label_text, 38);
        viewIdMap.put(R.id.port_label_text, 39);
        viewIdMap.put(R.id.footnote_text, 40);
        viewIdMap.put(R.id.error_text, 41);
    }

    public TaskDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, null, viewIdMap));
    }

    private TaskDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (Barrier) bindings[1], (ConstraintLayout) bindings[0],
            (ConstraintLayout) bindings[2], (CardView) bindings[3], (EditText) bindings[4],
            (CustomEditText) bindings[5], (CustomEditText) bindings[6], (EditText) bindings[7],
            (CustomEditText) bindings[8], (EditText) bindings[9], (ImageView) bindings[10],
            (ImageView) bindings[11], (ImageView) bindings[12], (ImageView) bindings[13],
            (ImageView) bindings[14], (ImageView) bindings[15], (ImageView) bindings[16],
            (ImageView) bindings[17], (ImageView) bindings[18], (LinearLayout) bindings[19],
            (LinearLayout) bindings[20], (LinearLayout) bindings[21],
            (LinearLayout) bindings[22], (LinearLayout) bindings[23],
            (LinearLayout) bindings[24], (LinearLayout) bindings[25], (ProgressBar) bindings[26],
            (ScrollView) bindings[27], (SwitchCompat) bindings[28],
            (ConstraintLayout) bindings[29], (ConstraintLayout) bindings[30],
            (TextView) bindings[31], (TextView) bindings[32], (TextView) bindings[33],
            (TextView) bindings[34], (TextView) bindings[35], (TextView) bindings[36],
            (TextView) bindings[37], (TextView) bindings[38], (TextView) bindings[39],
            (TextView) bindings[40], (TextView) bindings[41]);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 1) {
            setActivity((TaskDetailActivity) variable);
        } else if (variableId == 3) {
            setViewModel((TaskDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setActivity(TaskDetailActivity activity) {
        this.activity = activity;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setViewModel(TaskDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
}
