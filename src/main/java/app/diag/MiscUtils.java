package app.diag;

import android.app.Application;

import com.google.gson.JsonObject;

import my.util.EzmUtils;

public final class MiscUtils {
    /**
     * Passes the rect's fields to the canvas in the order a, b, c, d.
     */
    public static void drawRect(final c1.p_2 canvas, final b1.d_2 rect, final c1.c0_2 paint) {
        ij.k_2.f(rect, "rect");
        ij.k_2.f(paint, "paint");
        canvas.o(rect.a, rect.b, rect.c, rect.d, paint);
    }

    /**
     * Examples: defaults 3 sends op 1, while defaults 1 keeps the caller's op. The marker argument
     * is not read.
     */
    public static void drawWithDefaults(final c1.p_2 canvas, final c1.d0_2 path, final int op, final int defaults, final Object marker) {
        // bit 2 of the defaults mask replaces the given op with 1
        canvas.a(path, (defaults & 2) != 0 ? 1 : op);
    }

    /**
     * Stores resource n, converted, under key s and returns resource n2, converted. An unknown
     * resource id makes getString throw.
     */
    public static String putLocalizedString(final Application application, final int n, final JsonObject jsonObject, final String s, final int n2) {
        jsonObject.addProperty(s, EzmUtils.convertArgbToRgba(application.getString(n)));
        return EzmUtils.convertArgbToRgba(application.getString(n2));
    }

    /**
     * Returns the whole contents of the builder, not just the appended part. sb itself is changed.
     */
    public static String appendWithSeparator(final StringBuilder sb, final Object o, final char value) {
        sb.append(o);
        sb.append(value);
        return sb.toString();
    }
}
