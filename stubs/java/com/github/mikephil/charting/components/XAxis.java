// Stand-in for com.github.PhilJay:MPAndroidChart's XAxis (served by no registry).
package com.github.mikephil.charting.components;

/**
 * The horizontal axis, drawn at the top or the bottom of the chart.
 */
public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
