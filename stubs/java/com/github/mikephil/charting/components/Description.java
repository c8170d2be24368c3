// Stand-in for com.github.PhilJay:MPAndroidChart's Description (served by no registry).
package com.github.mikephil.charting.components;

/**
 * When enabled, the chart shows this text in its lower right corner.
 */
public class Description extends ComponentBase {
    private final String text = "Description Label";

    public String getText() {
        return text;
    }
}
