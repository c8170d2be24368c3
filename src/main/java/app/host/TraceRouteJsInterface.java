package app.host;

import android.webkit.JavascriptInterface;

/**
 * The object that the traceroute page reaches as "Android": the page calls onTooltipEvent(hop)
 * when a hop is tapped.
 */
public final class TraceRouteJsInterface {
    public final TraceRouteTooltipCallback callback;

    public TraceRouteJsInterface(TraceRouteTooltipCallback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void onTooltipEvent(int hop) {
        callback.onTooltipEvent(hop);
    }

    @JavascriptInterface
    public void onClearTooltipEvent() {
        callback.onClearTooltipEvent();
    }
}
