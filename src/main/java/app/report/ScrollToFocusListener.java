/*
 * Layout-change listener for the task detail screen. When the view's bottom padding equals 300dp
 * in pixels, it shows the keyboard for whichever input has focus, description or IP, and scrolls
 * that field up.
 */
package app.report;

import android.view.View;
import android.widget.ScrollView;

import com.melberel.melberelCloud.report.TaskDetailActivity;

import my.util.EzmUtils;

public final class ScrollToFocusListener implements View.OnLayoutChangeListener {
    public final TaskDetailActivity activity;

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Scroll the focused input into view once the keyboard padding is applied
        if (view.getPaddingBottom() == EzmUtils.convertDPtoPixel(activity, 300.0f)) {
            // getLocationInWindow fills x at index 0 and y at index 1.
            int[] location = new int[2];
            ScrollView scrollView;
            int y;
            // The description input is checked first; if neither input has focus, nothing happens.
            if (activity.mBinding.descriptionInput.hasFocus()) {
                activity.mBinding.descriptionInput.getLocationInWindow(location);
                activity.showKeyboard(activity.mBinding.descriptionInput);
                scrollView = activity.mBinding.scrollView;
                y = location[1];
            } else {
                if (!activity.mBinding.ipInput.hasFocus()) {
                    return;
                }
                activity.mBinding.ipInput.getLocationInWindow(location);
                activity.showKeyboard(activity.mBinding.ipInput);
                scrollView = activity.mBinding.scrollView;
                y = location[1];
            }
            // Scrolling by the field's window y minus 200dp leaves the field 200dp below the
            // window top; e.g. y=900px with 200dp=600px scrolls 300px.
            scrollView.smoothScrollBy(0, y - EzmUtils.convertDPtoPixel(activity, 200.0f));
        }
    }

    public ScrollToFocusListener(TaskDetailActivity taskDetailActivity) {
        this.activity = taskDetailActivity;
    }
}
