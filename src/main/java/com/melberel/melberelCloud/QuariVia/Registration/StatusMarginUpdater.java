/*
 * Moves the scanner status text up so that it clears the viewfinder's bottom gap, leaving room
 * equal to 1.2 times its measured height.
 */
package com.melberel.melberelCloud.QuariVia.Registration;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.melberel.pelvato.R;

public class StatusMarginUpdater implements Runnable {
    private final RegisterQrcodeActivity activity;
    private final int bottomGap;

    public StatusMarginUpdater(RegisterQrcodeActivity activity, int bottomGap) {
        this.activity = activity;
        this.bottomGap = bottomGap;
    }

    @Override
    public void run() {
        TextView statusView = activity.findViewById(R.id.zxing_status_view);
        FrameLayout.LayoutParams lp = ((FrameLayout.LayoutParams) statusView.getLayoutParams());
        int viewHeight = statusView.getMeasuredHeight();
        int bodyHeight = (int) (viewHeight * 1.2);
        // For example, a 50 px status height gives a body of 60; a gap of 100 yields a 40 px
        // margin, and a gap of 50 yields 0.
        lp.bottomMargin = bottomGap > bodyHeight ? bottomGap - bodyHeight : 0;
        statusView.setLayoutParams(lp);
        statusView.invalidate();
    }
}
