// Stand-in for com.github.Jay-Goo:RangeSeekBar's SeekBar (served by no registry): one thumb of a RangeSeekBar.
package com.jaygoo.widget;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * A thumb's value, between the bar's minimum and maximum, and its drawable.
 */
public class SeekBar {
    private final RangeSeekBar bar;
    float progress;
    Drawable thumb;

    SeekBar(RangeSeekBar bar) {
        this.bar = bar;
    }

    public float getProgress() {
        return progress;
    }

    public void setThumbDrawableId(int thumbDrawableId) {
        thumb = ContextCompat.getDrawable(bar.getContext(), thumbDrawableId);
        bar.invalidate();
    }
}
