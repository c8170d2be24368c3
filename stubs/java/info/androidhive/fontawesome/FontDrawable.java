// Stand-in for info.androidhive:fontawesome's FontDrawable (served by no registry): draws the text
// of a string resource, in the app's font resource fa_solid_900, fa_brands_400 or fa_regular_400
// when it has one, else in the default bold or plain typeface.
package info.androidhive.fontawesome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

/**
 * One glyph, centred in the bounds; its intrinsic size is the text size in dp.
 */
public class FontDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final String text;
    private float size;

    public FontDrawable(Context context, int iconResId, boolean isSolid, boolean isBrand) {
        density = context.getResources().getDisplayMetrics().density;
        text = context.getString(iconResId);
        String font = isBrand ? "fa_brands_400" : isSolid ? "fa_solid_900" : "fa_regular_400";
        int fontId = context.getResources().getIdentifier(font, "font", context.getPackageName());
        Typeface typeface = fontId == 0 ? null : ResourcesCompat.getFont(context, fontId);
        paint.setTypeface(typeface != null ? typeface : isSolid ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    /**
     * The size in dp.
     */
    public void setTextSize(float size) {
        this.size = size;
        paint.setTextSize(size * density);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) (size * density);
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) (size * density);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
