// Stand-in for com.github.PhilJay:MPAndroidChart's AxisBase (served by no registry).
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

/**
 * What an axis draws (its line, labels and grid lines) and an optional fixed minimum.
 */
public abstract class AxisBase extends ComponentBase {
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private boolean drawGridLines = true;
    private DashPathEffect gridDashPathEffect;
    private Float axisMinimum;

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setGridDashedLine(DashPathEffect effect) {
        gridDashPathEffect = effect;
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    /**
     * The fixed minimum, or null when the data decide it.
     */
    public Float getAxisMinimum() {
        return axisMinimum;
    }
}
