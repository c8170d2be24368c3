package chart;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.JsonObject;

import my.util.EzmUtils;

/**
 * Colours for the chart pages: a colour resource written into a series as the page's rgba() text.
 */
public final class ChartColors {
    private ChartColors() {
    }

    /** Reads the colour resource as text (#AARRGGBB) and stores it under key as rgba(). */
    @SuppressLint("ResourceType")
    public static void putColor(Context context, int colorRes, JsonObject series, String key) {
        series.addProperty(key, EzmUtils.convertArgbToRgba(context.getString(colorRes)));
    }
}
