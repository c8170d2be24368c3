/*
 * Posted work for a wireless SSID fragment: kind 0 smoothly scrolls the fragment's scroll view
 * down by 750 pixels, and any other kind focuses the dynamic VLAN input.
 */
package app.ssid;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.WirelessSsidFragment;

public final class ScrollRunnable implements Runnable {
    public final int kind;
    public final WirelessSsidFragment owner;

    public ScrollRunnable(WirelessSsidFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // smoothScrollBy is relative, so each run moves a further 750 pixels from wherever
                // the view is.
                this.owner.scrollView.smoothScrollBy(0, 750);
                return;
            default:
                owner.focusInput(owner.dynamicVlanInput);
                return;
        }
    }
}
