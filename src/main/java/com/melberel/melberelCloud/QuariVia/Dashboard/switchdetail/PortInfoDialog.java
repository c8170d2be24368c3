/*
 * Shows a small popup dialog placed beside a screen point given by the caller. The two-argument
 * constructor chooses the side: DIRECTION_LEFT gives the content a 40 dp left padding and a
 * left-border background and puts the dialog to the right of the point, while the default (-1)
 * puts it to the left. show measures the content to its natural size, computes the window offset
 * from the point and then displays the dialog.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.melberel.melberelCloud.R;

import my.util.EzmUtils;

public class PortInfoDialog {
    public static final int DIRECTION_LEFT = 0;
    private final Dialog mDialog;
    /**
     * -1 marks the default placement; only DIRECTION_LEFT changes the layout and the offset.
     */
    private int direction = -1;

    public PortInfoDialog(Context context) {
        mDialog = new Dialog(context, R.style.RegularDialog);
        mDialog.setContentView(R.layout.dialog_port_info);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
    }

    public PortInfoDialog(Context context, int direction) {
        this(context);
        this.direction = direction;
        if (direction == DIRECTION_LEFT) {
            final LinearLayout linearLayout = mDialog.findViewById(R.id.dialog_port_info);
            int paddingDP = 16;
            int width = EzmUtils.convertDPtoPixel(context, 40);
            int padding = EzmUtils.convertDPtoPixel(context, paddingDP);
            linearLayout.setPadding(width, padding, 0, padding);
            linearLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.border_port_left));
        }
    }

    /**
     * position[0] and position[1] are the anchor's x and y in pixels. Gravity is set to top-start
     * so the x and y offsets count from that corner.
     */
    public void show(int[] position) {
        try {
            Context context = mDialog.getContext();

            Window mWindow = mDialog.getWindow();
            if (mWindow != null) {
                View decorView = mWindow.getDecorView();
                // Measuring with UNSPECIFIED gives the content's natural size before it is shown,
                // which the offset math needs.
                int measureSpecWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int measureSpecHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                decorView.measure(measureSpecWidth, measureSpecHeight);

                WindowManager.LayoutParams wlp = mWindow.getAttributes();
                wlp.gravity = Gravity.START | Gravity.TOP;

                if (direction == DIRECTION_LEFT) {
                    wlp.x = position[0] + EzmUtils.convertDPtoPixel(context, 36);
                } else {
                    // For example, with anchor (500, 300), a measured size of 200 × 100 px and 2
                    // px per dp, x = 500 − 200 − 10 = 290, so the right edge sits 5 dp left of the
                    // point. The y line gives 300 − 50 − 28 = 222, placing the dialog's vertical
                    // center 14 dp above the point.
                    wlp.x = position[0] - decorView.getMeasuredWidth() - EzmUtils.convertDPtoPixel(context, 5);
                }
                wlp.y = position[1] - (int) (decorView.getMeasuredHeight() / 2.0f) - EzmUtils.convertDPtoPixel(context, 14);

                mDialog.getWindow().setAttributes(wlp);
            } else {
                throw new NullPointerException();
            }
        } catch (Exception e) {
            // A failure while positioning is only logged, and the dialog is still shown with its
            // default placement.
            e.printStackTrace();
        }

        mDialog.show();
    }
}
