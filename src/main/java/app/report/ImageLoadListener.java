package app.report;

import com.melberel.melberelCloud.report.TaskDetailActivity;

/**
 * Hides the loading bar however the image load ends, whether it succeeds or fails.
 */
public final class ImageLoadListener implements j7.f_2 {
    public final TaskDetailActivity activity;

    @Override
    public boolean a(t6.r_2 error, Object model, k7.g_2 target, boolean first) {
        // 4 is View.INVISIBLE, so the bar keeps its layout space.
        activity.mBinding.loadingBar.setVisibility(4);

        return false;
    }

    @Override
    public boolean b(Object resource, Object model, k7.g_2 target, r6.a_2 dataSource, boolean first) {
        activity.mBinding.loadingBar.setVisibility(4);

        return false;
    }

    public ImageLoadListener(TaskDetailActivity taskDetailActivity) {
        this.activity = taskDetailActivity;
    }
}
