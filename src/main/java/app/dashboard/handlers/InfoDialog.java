/*
 * Shows a small cancelable info popup anchored at a screen point. A constructor picks the layout
 * and keeps the root dialog_info view and the tv text view. showAt then converts the anchor to
 * window coordinates, places the popup above it (position 1) or below it (position 2), and shows
 * the dialog. For position 2, a popup that would run past the screen bottom is mirrored and
 * hidden. A PopupLayoutListener then moves it above the anchor after layout and aligns the
 * background layers with the anchor's x.
 */
package app.dashboard.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melberel.pelvato.R;

import my.util.EzmUtils;

public class InfoDialog {

    public final Dialog dialog;
    /**
     * A value of 1 places the popup above the anchor and 2 places it below. Other values get no
     * vertical offset in showAt. The text-only constructor keeps the default of 1.
     */
    public int position = 1;
    public final TextView messageView;
    public final LinearLayout contentLayout;

    public InfoDialog(Context context, String text, int pos, boolean loadError) {
        this.position = pos;

        dialog = new Dialog(context, R.style.RegularDialog);
        // Only position 2 uses the vertical layout, with a top-border background when loadError is
        // set and the regular border otherwise.
        if (position == 2){
            dialog.setContentView(R.layout.dialog_info_vertical);
            contentLayout = dialog.findViewById(R.id.dialog_info);
            contentLayout.setBackground(ContextCompat.getDrawable(context,
                    loadError? R.drawable.border_info_top: R.drawable.border_info)
            );
        }  else {
            dialog.setContentView(R.layout.dialog_info_regular);
            contentLayout = dialog.findViewById(R.id.dialog_info);
        }
        
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        messageView = dialog.findViewById(R.id.tv);
        messageView.setText(text);
    }
    
    /**
     * pos holds the anchor as screen x and y. It is changed in place when the status bar height is
     * subtracted, and the same array is handed to PopupLayoutListener.
     */
    public void showAt(int[] pos) {

        try {
            Context ctx = dialog.getContext();
            Window window = dialog.getWindow();
            if (window != null) {
                window.getDecorView().measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                );

                WindowManager.LayoutParams params = window.getAttributes();
                // TOP|START makes params.x and params.y offsets from the window's top-left corner.
                params.gravity = Gravity.TOP | Gravity.START;
                try {
                    Rect rect = new Rect();
                    // If no Activity is found the call throws, the catch swallows the error, and
                    // the anchor stays in screen coordinates. Example: an anchor y of 800 with a
                    // 60 px status bar becomes 740.
                    Window win = findActivity(ctx).getWindow();
                    win.getDecorView().getWindowVisibleDisplayFrame(rect);
                    int statusBarHeight = rect.top;
                    pos[1] -= statusBarHeight;
                }catch (Exception ignored){}

                params.x = pos[0];
                params.y = pos[1];
                
                if (position == 1) {
                    // At density 2 this lifts the popup by 50 px, so an adjusted anchor y of 740
                    // gives params.y 690.
                    params.y -= EzmUtils.convertDPtoPixel(ctx, 25.0F);
                } else if (position == 2) {
                    params.y += EzmUtils.convertDPtoPixel(ctx, 4.0F);

                    Context dialogCtx = dialog.getContext();
                    DisplayMetrics metrics = dialogCtx.getResources().getDisplayMetrics();
                    // Flip the popup when it would run past the bottom of the screen
                    boolean bottomDis = (pos[1] + EzmUtils.convertDPtoPixel(dialogCtx, 120.0F) +
                            EzmUtils.convertDPtoPixel(dialogCtx, 16.0F) +
                            EzmUtils.convertDPtoPixel(dialogCtx, 5.0F)) > metrics.heightPixels;

                    // Example at density 2: an anchor y of 1400 plus 240, 32 and 10 px reaches
                    // 1682, beyond a 1600 px screen height, so the popup is flipped.
                    if (bottomDis) {
                        // Mirroring the container turns the popup upside down, and mirroring the
                        // text view again inside it keeps the text readable.
                        contentLayout.setScaleY(-1.0f);
                        messageView.setScaleY(-1.0f);

                        // The content stays hidden until PopupLayoutListener has moved it above
                        // the anchor, so the below-anchor position is never seen.
                        contentLayout.setVisibility(View.INVISIBLE);
                    }

                    contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                            new PopupLayoutListener(this, bottomDis, params, pos, ctx)
                    );
                }
                window.setAttributes(params);
            }
        } catch (Exception e) {
            // Placement errors are only logged, and the dialog is still shown with whatever
            // attributes were already set.
            e.printStackTrace();
        }


        dialog.show();
    }

    /**
     * For a popup with its own layout, which holds dialog_info and tv. It sits below the anchor
     * as position 2 does.
     */
    public InfoDialog(Context context, int layoutId) {
        this.position = 2;
        dialog = new Dialog(context, R.style.RegularDialog);
        dialog.setContentView(layoutId);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        contentLayout = dialog.findViewById(R.id.dialog_info);
        messageView = dialog.findViewById(R.id.tv);
    }

    /**
     * Text-only popup with the regular layout and the default position 1.
     */
    public InfoDialog(Context context, String text) {
        dialog = new Dialog(context, R.style.RegularDialog);
        dialog.setContentView(R.layout.dialog_info_regular);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        contentLayout = dialog.findViewById(R.id.dialog_info);
        messageView = dialog.findViewById(R.id.tv);
        messageView.setText(text);
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until an Activity is found. It returns
     * null for a null context or for a chain with no Activity.
     */
    public final Activity findActivity(Context context) {
        if (context == null) {
            return null;
        } else try {
            if (context instanceof Activity) {
                return (Activity) context;
            } else if (context instanceof ContextWrapper) {
                return findActivity(((ContextWrapper) context).getBaseContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
