/*
 * Builds and shows a popup describing one channel's utilization, anchored at a point on the
 * screen. The constructor first fills the text fields from ChannelUtilization. It then turns the
 * anchor into window coordinates by subtracting the activity's visible-frame top. It flips the
 * popup above the anchor when an estimated height would run past the screen bottom, and shifts it
 * left near the left edge. Finally it sets the window's x and y. getInfoHeight supplies that
 * estimate without measuring views, and getActivity walks the context wrappers to reach the
 * activity. A PopupLayoutListener is registered on the info layout with the final parameters.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.channel.ChannelUtilization;

import com.melberel.pelvato.R;

import my.util.EzmUtils;

public class ChannelInfoDialog {

    public final Dialog dialog;
    public final ConstraintLayout infoLayout, contentLayout;

    @SuppressLint("SetTextI18n")
    public ChannelInfoDialog(Context ctx, int[] location, ChannelUtilization data, String width, String frequency) {
        this.dialog = new Dialog(ctx, R.style.RegularDialog);
        this.dialog.setContentView(R.layout.dialog_channel_utilization_info);
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(true);

        this.infoLayout = this.dialog.findViewById(R.id.dialog_info);
        this.infoLayout.setBackground(ContextCompat.getDrawable(ctx, R.drawable.border_info_top));

        this.contentLayout = this.dialog.findViewById(R.id.cl_content);
        final ConstraintLayout regularLayout = this.dialog.findViewById(R.id.cl_regular);
        TextView disabledText = this.dialog.findViewById(R.id.tv_disabled);

        // A disabled channel hides the regular stats block, but every text field below is still
        // filled.
        if (data.enabled) {
            disabledText.setVisibility(View.GONE);
            regularLayout.setVisibility(View.VISIBLE);
        } else {
            regularLayout.setVisibility(View.GONE);
            disabledText.setVisibility(View.VISIBLE);
        }

        final TextView channelText = this.dialog.findViewById(R.id.tv_channel);
        channelText.setText(String.valueOf(data.channel));

        final TextView width_MHzText = this.dialog.findViewById(R.id.tv_channel_width);
        width_MHzText.setText(width);

        final TextView frequencyText = this.dialog.findViewById(R.id.tv_frequency);
        frequencyText.setText(frequency);

        final TextView wifiText = this.dialog.findViewById(R.id.tv_wifi);
        // The subtraction runs before the string concatenation because of left-to-right
        // evaluation. For example, total 70 and non-Wi-Fi 25 show "45%".
        wifiText.setText(data.totalUtilization - data.nonWifiUtilization + "%");
        final TextView nonWifiText = this.dialog.findViewById(R.id.tv_non_wifi);
        nonWifiText.setText(data.nonWifiUtilization + "%");
        final TextView totalText = this.dialog.findViewById(R.id.tv_total);
        totalText.setText(data.totalUtilization + "%");

        // Any failure while positioning is printed and swallowed, so the dialog still shows, just
        // without the computed position.
        try {
            Context context = this.dialog.getContext();
            final Window window = this.dialog.getWindow();
            // Throwing here jumps straight to the catch below when the dialog has no window.
            if (window == null)
                throw new NullPointerException();
            final WindowManager.LayoutParams layout = window.getAttributes();
            layout.gravity = Gravity.TOP|Gravity.START;

            int y = location[1];
            // status bar
            try {
                final Rect rect = new Rect();
                final Window activityWindow = getActivity(context).getWindow();
                final View view = activityWindow.getDecorView();
                view.getWindowVisibleDisplayFrame(rect);
                y -= rect.top;
            } catch (Exception ignored) {
            }
            location[1] = y;
            {
                int infoHeight = getInfoHeight();
                int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
                // Padding
                int paddingY = 32;
                y = location[1];
                // Flips when the popup plus 32dp of padding would pass the screen bottom. For
                // example, y 1800 plus height 600 plus 96px (32dp at 3x) is 2496, which exceeds
                // 2340.
                boolean reverse = y + infoHeight + EzmUtils.convertDPtoPixel(context, paddingY) > screenHeight;
                if (reverse) {
                    int yGap = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
                    int arrowGap = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
                    // Moves the top edge above the anchor by the estimated height plus a 30dp gap
                    // and a 4dp arrow gap. Both layouts are mirrored vertically, and the 10dp
                    // content padding moves to the bottom side.
                    location[1] -= infoHeight + yGap + arrowGap;
                    infoLayout.setScaleY(-1f);
                    contentLayout.setScaleY(-1f);
                    paddingY = 10;
                    contentLayout.setPadding(0, 0, 0, EzmUtils.convertDPtoPixel(context, paddingY));
                } else {
                    // Below the anchor the popup drops a further 2dp and pads its content 10dp at
                    // the top.
                    location[1] += EzmUtils.convertDPtoPixel(context, 2);
                    paddingY = 10;
                    contentLayout.setPadding(0,EzmUtils.convertDPtoPixel(context, paddingY),0,0);
                }
            }
            // Position
            {
                int totalDp = 40;
                // The margin works out to 15dp (40 minus 25).
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, totalDp - 25, context.getResources().getDisplayMetrics());
                int width1 = context.getResources().getDisplayMetrics().widthPixels;
                int extra = 0;
                // An anchor in the left 40% of the screen moves left by the margin plus 8dp, for
                // example 23dp or 69px at 3x. If x is not larger than that shift, x stays put and
                // extra is reset to 0.
                if (location[0] < width1 * 0.4f) {
                    // shift left if position in left part of screen
                    int scale = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
                    extra = margin + scale;
                    if (location[0] > extra)
                        location[0] -= extra;
                    else
                        extra = 0;
                } else if (location[0] > width1 * 0.8f){
                    // position in right part of screen
                    int scale = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
                }

                layout.x = location[0];
                layout.y = location[1];

                window.setAttributes(layout);
                // The listener receives the same params object, the margin, the shift actually
                // applied and the screen width in pixels.
                infoLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                        new PopupLayoutListener(this, layout, margin, extra, width1)
                );
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // show runs even when positioning failed above.
        this.dialog.show();
    }

    /**
     * Recursively unwraps ContextWrapper base contexts until an Activity is found. It returns null
     * for a null context or for a chain that contains no Activity.
     */
    public final Activity getActivity(final Context context) {
        try {
            if (context == null)
                return null;
            else if (context instanceof Activity)
                return (Activity) context;
            else if (context instanceof ContextWrapper)
                return getActivity(((ContextWrapper)context).getBaseContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Estimates the popup height without measuring it: 30dp + 120dp + the title glyph height at
     * 18sp + six lines at 16sp.
     */
    public final int getInfoHeight() {
        final int getMetricsInt = TypedValue.COMPLEX_UNIT_SP;
        final DisplayMetrics metrics = this.dialog.getContext().getResources().getDisplayMetrics();

        // title
        Rect bounds = new Rect();
        final Paint paint = new Paint();
        // Sizes in sp follow the user's font scale, so the estimate grows with larger system text.
        int fontSizePx = (int) TypedValue.applyDimension(getMetricsInt, 18, metrics);
        paint.setTextSize(fontSizePx);
        // The tight glyph bounds of "0" stand in for a line height; they exclude leading, so they
        // are shorter than a rendered text line.
        paint.getTextBounds("0", 0, 1, bounds);
        int titleHeight = bounds.height();

        int infoLines = 6;

        fontSizePx = (int) TypedValue.applyDimension(getMetricsInt, 16, metrics);
        paint.setTextSize(fontSizePx);
        paint.getTextBounds("0", 0, 1, bounds);
        // For example, if "0" is 35px tall at 16sp, the six lines add 210px.
        int infoHeight = bounds.height() * infoLines;
        int channelHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, metrics);
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, metrics) + channelHeight + infoHeight + titleHeight;
    }
}
