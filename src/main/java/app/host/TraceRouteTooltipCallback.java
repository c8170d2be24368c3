package app.host;

/**
 * Receives the traceroute chart's tooltip events: a tapped hop (counting from 1) and a cleared
 * tooltip.
 */
public interface TraceRouteTooltipCallback {
    void onTooltipEvent(int hop);

    void onClearTooltipEvent();
}
