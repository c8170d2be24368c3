// Stand-in for com.github.PhilJay:MPAndroidChart's Legend (served by no registry).
package com.github.mikephil.charting.components;

/**
 * When enabled, the chart lists each data set's label beside its colour.
 */
public class Legend extends ComponentBase {
}
