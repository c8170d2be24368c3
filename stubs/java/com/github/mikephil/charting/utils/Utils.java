// Stand-in for com.github.PhilJay:MPAndroidChart's Utils (served by no registry).
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

/**
 * Unit conversion for chart sizes.
 */
public final class Utils {
    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
