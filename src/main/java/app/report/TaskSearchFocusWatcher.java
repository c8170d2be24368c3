/*
 * TextWatcher for TaskDetailActivity that, after an edit, calls the view model's showLoading only
 * when the remarks or host input holds focus, and rejects a null text argument in all three
 * callbacks through Kotlin's parameter check.
 */
package app.report;

import android.text.Editable;
import android.text.TextWatcher;

import com.melberel.melberelCloud.report.TaskDetailActivity;

import app.ui.TaskDetailViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class TaskSearchFocusWatcher implements TextWatcher {
    public final TaskDetailActivity activity;

    public TaskSearchFocusWatcher(TaskDetailActivity taskDetailActivity) {
        this.activity = taskDetailActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Throws when the Editable is null, before any binding is read.
        Intrinsics.checkNotNullParameter(editable, "s");
        if (this.activity.mBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // Focus is checked on remarksInput first, then hostInput; if neither is focused the method
        // returns without reading mViewModel, so an unset view model only throws when one of them
        // has focus.
        if (!this.activity.mBinding.remarksInput.isFocused()) {
            if (this.activity.mBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            if (!this.activity.mBinding.hostInput.isFocused()) {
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
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }
}
