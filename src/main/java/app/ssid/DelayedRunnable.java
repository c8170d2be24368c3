package app.ssid;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;

/**
 * CreateSSIDActivity 中延遲執行的 Runnable，依 index 切換：
 * <ul>
 *   <li>index 0：presenter.refresh()</li>
 *   <li>其他：捲動至 anchorView</li>
 * </ul>
 */
public final class DelayedRunnable implements Runnable {
    public final CreateSSIDActivity activity;
    public final int index;

    public DelayedRunnable(CreateSSIDActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0: {
                activity.imagePicker.show();
                break;
            }
            default: {
                int[] visibleViewOnScreen = new int[2];
                // Index 1 holds the on-screen y coordinate.
                activity.trafficLayout.getLocationOnScreen(visibleViewOnScreen);

                // scroll to the anchor view's screen position minus 350px
                activity.scrollView.smoothScrollBy(/* x= */0, visibleViewOnScreen[1] - 350);
                break;
            }
        }
    }
}
