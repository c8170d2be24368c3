/*
 * Runs after each layout of a ChannelInfoDialog and shifts two layers of its info background so
 * that they line up with an anchor position.
 */
package app.dialog;

import android.graphics.drawable.LayerDrawable;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

public final class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ChannelInfoDialog popup;
    public final WindowManager.LayoutParams anchorParams;
    public final int margin;
    public final int arrowOffset;
    public final int screenWidth;
    public PopupLayoutListener(ChannelInfoDialog popup, WindowManager.LayoutParams anchorParams,
                               int margin, int arrowOffset, int screenWidth) {
        this.popup = popup;
        this.anchorParams = anchorParams;
        this.margin = margin;
        this.arrowOffset = arrowOffset;
        this.screenWidth = screenWidth;
    }



    @Override
    public final void onGlobalLayout() {
        int[] location = new int[2];
        if (this.popup.dialog.getWindow() != null) {
            this.popup.dialog.getWindow().getDecorView().getLocationOnScreen(location);
            int infoWidth = this.popup.infoLayout.getMeasuredWidth();
            int inset = 0;
            // Example: anchor x 300, window left 20, margin 16 and arrow offset 10 give left 274;
            // if 20 + 274 + 16 exceeds screenWidth the inset becomes infoWidth minus 32, otherwise
            // 274, and a negative left keeps 0.
            int left = this.anchorParams.x - location[0] - this.margin + this.arrowOffset;
            if (left >= 0) {
                if (location[0] + left + this.margin > this.screenWidth) {
                    inset = infoWidth - (this.margin * 2);
                } else {
                    inset = left;
                }
            }
            LayerDrawable tinted = (LayerDrawable)this.popup.infoLayout.getBackground();
            // Layers 1 and 3 are moved by the same inset.
            tinted.setLayerInsetStart(1, inset);
            tinted.setLayerInsetStart(3, inset);
        }
    }
}
