/*
 * Drawing and string helpers. They pass a Compose Rect to a Canvas, store converted colour
 * resources in JSON, and append to a StringBuilder.
 */
package app.diag;

import android.app.Application;

import com.google.gson.JsonObject;

import my.util.EzmUtils;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.Paint;

public final class MiscUtils {
    /**
     * Passes the rect's edges to the canvas in the order left, top, right, bottom.
     */
    public static void drawRect(final Canvas canvas, final Rect rect, final Paint paint) {
        Intrinsics.checkNotNullParameter(rect, "rect");
        Intrinsics.checkNotNullParameter(paint, "paint");
        // This throws before drawing if rect or paint is null.
        canvas.drawRect(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom(), paint);
    }

    /**
     * Resource n, converted, is stored under key s. Resource n2, converted the same way, is
     * returned. The two resources are independent of each other.
     */
    public static String putLocalizedString(final Application application, final int n, final JsonObject jsonObject, final String s, final int n2) {
        jsonObject.addProperty(s, EzmUtils.convertArgbToRgba(application.getString(n)));
        return EzmUtils.convertArgbToRgba(application.getString(n2));
    }

    /**
     * The builder is changed in place and its full contents are returned. A builder holding "a",
     * with o = 5 and ',', gives "a5,", and a null o appends "null".
     */
    public static String appendWithSeparator(final StringBuilder sb, final Object o, final char value) {
        sb.append(o);
        sb.append(value);
        return sb.toString();
    }
}
