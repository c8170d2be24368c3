package app.view;

import android.os.Looper;
import android.view.View;

import app.task.DeferredResult;
import app.task.LicenseUpdateTask;

import coil.request.ViewTargetRequestDelegate;

/**
 * Manages the current image request for a given view.
 *
 * @see PasswordErrorListener
 * @see ViewTargetRequestDelegate
 */
public final class ViewTargetRequestManager implements View.OnAttachStateChangeListener {

    public final View view;
    public PasswordErrorListener target;
    public LicenseUpdateTask job;
    public ViewTargetRequestDelegate requestDelegate;
    public boolean attached;

    public ViewTargetRequestManager(View view) {
        this.view = view;
    }

    /**
     * Returns the target for a new request. The current target is reused only when called on the
     * main thread just after a reattach. The flag is consumed, so the next call builds a fresh
     * target. Otherwise the pending job is cancelled first.
     */
    public final synchronized PasswordErrorListener obtainTarget(DeferredResult<? extends ImageResult> deferred) {
        PasswordErrorListener target_ = target;
        if (target_ != null && Looper.myLooper() == Looper.getMainLooper() && attached) {
            // Reattached on the main thread: reuse the current target with the new result.
            attached = false;
            target_.job = deferred;
            return target_;
        }

        LicenseUpdateTask job_ = job;
        if (job_ != null) {
            job_.cancel(null);
        }
        this.job = null;
        target_ = new PasswordErrorListener(view, deferred);
        return target = target_;
    }

    /**
     * Disposes whatever delegate is held and replaces it with the given one, which a later attach restarts.
     */
    public final void dispose(ViewTargetRequestDelegate requestDelegate) {
        ViewTargetRequestDelegate previous = this.requestDelegate;
        if (previous != null) previous.dispose();
        this.requestDelegate = requestDelegate;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        ViewTargetRequestDelegate requestDelegate = this.requestDelegate;
        // With no delegate there is nothing to restart, and attached stays false.
        if (requestDelegate == null) return;
        attached = true;
        requestDelegate.imageLoader.enqueue(requestDelegate.initialRequest);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        ViewTargetRequestDelegate requestDelegate = this.requestDelegate;
        // The delegate is disposed but kept, so a reattach can enqueue its initial request again.
        if (requestDelegate != null) requestDelegate.dispose();
    }
}
