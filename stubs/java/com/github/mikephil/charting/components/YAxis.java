// Stand-in for com.github.PhilJay:MPAndroidChart's YAxis (served by no registry).
package com.github.mikephil.charting.components;

/**
 * A vertical axis, on the left or the right side of the chart.
 */
public class YAxis extends AxisBase {
}
