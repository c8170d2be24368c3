/*
 * Continuation that holds the state of a suspended upload call in TaskDetailViewModel. label and
 * result are kept across the suspension, and DebugMetadata names the source class, file and method
 * for coroutine debugging.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "my.binder.TaskDetailViewModel", f = "TaskDetailViewModel.kt", l = {384}, m = "uploadImage")
public final class UploadImageContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final TaskDetailViewModel viewModel;

    public UploadImageContinuation(TaskDetailViewModel viewModel, Continuation<? super UploadImageContinuation> completion) {
        super((Continuation<Object>) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the top bit of label before re-entering uploadLogoFile with this continuation
        // marks the call as a resumption, not a fresh start.
        this.label |= Integer.MIN_VALUE;
        return TaskDetailViewModel.Companion.uploadLogoFile(this.viewModel, null, null, this);
    }
}
