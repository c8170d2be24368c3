// Stand-in for com.github.Jay-Goo:RangeSeekBar's OnRangeChangedListener (served by no registry).
package com.jaygoo.widget;

/**
 * Told when a {@link RangeSeekBar}'s values change, and when a drag on a thumb starts and stops.
 */
public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
