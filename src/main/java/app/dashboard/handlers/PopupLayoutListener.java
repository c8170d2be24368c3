/*
 * Finishes placing an InfoDialog popup once its content has been laid out and its real height and
 * window position are known. InfoDialog.showAt registers it on the content's view tree observer,
 * passing the layout params and the adjusted anchor. It stays registered, so each layout pass
 * repeats the work.
 */
package app.dashboard.handlers;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import my.util.EzmUtils;
import android.view.View;

public final class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final InfoDialog infoDialog;
    public final boolean flipped;
    public final WindowManager.LayoutParams params;
    public final int[] anchor;
    public final Context context;

    public PopupLayoutListener(InfoDialog infoDialog, boolean flipped, WindowManager.LayoutParams params, int[] anchor, Context context) {
        this.infoDialog = infoDialog;
        this.flipped = flipped;
        this.params = params;
        this.anchor = anchor;
        this.context = context;
    }

    @Override
    public final void onGlobalLayout() {
        if (flipped) {
            // Move the popup above the anchor once its height is known, then show the content that
            // showAt kept hidden
            params.y = anchor[1] - infoDialog.contentLayout.getHeight() - EzmUtils.convertDPtoPixel(context, 24.0F);
            // Example for the params.y computed above, at density 2: an anchor y of 1400 and a
            // content height of 200 px give 1400 - 200 - 48 = 1152.
            infoDialog.dialog.getWindow().setAttributes(params);
            // The content is revealed 168 ms later, on a Handler of the current thread.
            new Handler().postDelayed(() -> infoDialog.contentLayout.setVisibility(View.VISIBLE), 168L);
        }
        int[] location = new int[2];
        if (infoDialog.dialog.getWindow() != null) {
            infoDialog.dialog.getWindow().getDecorView().getLocationOnScreen(location);
            // The start inset for background layers 1 and 3 lines them up with the anchor x. For
            // example, anchor x 500, window left 100 and density 2 give 500 - 100 - 30 = 370.
            int leftInset = anchor[0] - location[0] - EzmUtils.convertDPtoPixel(infoDialog.dialog.getContext(), 15.0F);
            // The background must be a LayerDrawable with at least four layers, or the cast or the
            // inset calls fail.
            LayerDrawable background = (LayerDrawable) infoDialog.contentLayout.getBackground();
            background.setLayerInsetStart(1, leftInset);
            background.setLayerInsetStart(3, leftInset);
        }
    }
}
