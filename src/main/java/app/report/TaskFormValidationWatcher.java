/*
 * TextWatcher for TaskDetailActivity that, after an edit, passes to the view model's setErrorShown
 * whether both the name and description inputs hold text after trimming. Both fields are read
 * afresh on each edit, so the changed Editable itself is not used.
 */
package app.report;

import android.text.Editable;
import android.text.TextWatcher;

import com.melberel.melberelCloud.report.TaskDetailActivity;

import app.ui.TaskDetailViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TaskFormValidationWatcher implements TextWatcher {
    public final TaskDetailActivity activity;

    public TaskFormValidationWatcher(TaskDetailActivity taskDetailActivity) {
        this.activity = taskDetailActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        boolean z;
        if (this.activity.mBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // StringsKt.trim strips leading and trailing whitespace, so a name of three spaces counts
        // as empty and setErrorShown(false) follows.
        if (StringsKt.trim(this.activity.mBinding.nameInput.getEditableText().toString()).toString().length() > 0) {
            if (this.activity.mBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            if (StringsKt.trim(this.activity.mBinding.descriptionInput.getEditableText().toString()).toString().length() > 0) {
                // Reached only when both trimmed fields are non-empty; for example name "Weekly"
                // and description " x " give true.
                z = true;
                TaskDetailViewModel taskDetailViewModel = this.activity.mViewModel;
                if (taskDetailViewModel != null) {
                    taskDetailViewModel.setErrorShown(z);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                    throw null;
                }
            }
        }
        // Any empty trimmed field lands here with false; an unset mViewModel still throws after
        // the binding checks pass.
        z = false;
        TaskDetailViewModel taskDetailViewModel2 = this.activity.mViewModel;
        if (taskDetailViewModel2 != null) {
            taskDetailViewModel2.setErrorShown(z);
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
