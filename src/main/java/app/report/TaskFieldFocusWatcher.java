/*
 * TextWatcher for TaskDetailActivity that, after an edit, calls the view model's showLoading only
 * when the IP or port input holds focus; edits in other fields do nothing. Until mBinding and
 * mViewModel are set, reading them throws UninitializedPropertyAccessException.
 */
package app.report;

import android.text.Editable;
import android.text.TextWatcher;

import com.melberel.melberelCloud.report.TaskDetailActivity;

import app.ui.TaskDetailViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class TaskFieldFocusWatcher implements TextWatcher {
    public final TaskDetailActivity activity;

    public TaskFieldFocusWatcher(TaskDetailActivity taskDetailActivity) {
        this.activity = taskDetailActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // throwUninitializedPropertyAccessException always throws, so control never reaches the
        // throw null after it; the same check guards each mBinding read.
        if (this.activity.mBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        if (!this.activity.mBinding.ipInput.isFocused()) {
            if (this.activity.mBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            if (!this.activity.mBinding.portInput.isFocused()) {
                return;
            }
        }
        TaskDetailViewModel taskDetailViewModel = this.activity.mViewModel;
        if (taskDetailViewModel != null) {
            taskDetailViewModel.showLoading();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
