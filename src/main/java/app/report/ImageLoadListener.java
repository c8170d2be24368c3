/*
 * Glide request listener that hides the task detail screen's loading bar once an image request
 * ends, whether it failed or succeeded.
 */
package app.report;

import android.view.View;
import com.melberel.melberelCloud.report.TaskDetailActivity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener {
    public final TaskDetailActivity activity;

    @Override
    public boolean onLoadFailed(GlideException error, Object model, Target target, boolean first) {
        // The bar keeps its layout space.
        activity.mBinding.loadingBar.setVisibility(View.INVISIBLE);

        // Returning false lets Glide handle the failure itself, such as showing an error
        // placeholder.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean first) {
        activity.mBinding.loadingBar.setVisibility(View.INVISIBLE);

        // Returning false lets Glide set the loaded resource on its target as usual.
        return false;
    }

    public ImageLoadListener(TaskDetailActivity taskDetailActivity) {
        this.activity = taskDetailActivity;
    }
}
