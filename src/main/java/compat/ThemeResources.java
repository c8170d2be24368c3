package compat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/**
 * Theme-aware colour, drawable, permission and launch lookups on a context, through ContextCompat.
 * The nested classes are the names under which the callers reach each lookup.
 */
public class ThemeResources {
    public static final Object lock = new Object();
    public static final Object theme = lock;
    public static final ColorResolver resources = new ColorResolver();

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static class ColorResolver {
        public static int resolve(Context context, int colorId) {
            return ContextCompat.getColor(context, colorId);
        }

        public static int getColor(Context context, int colorId) {
            return ContextCompat.getColor(context, colorId);
        }
    }

    public static final class ColorApi extends ColorResolver {
    }

    public static final class Colors extends ColorResolver {
    }

    public static final class ResourceResolver extends ColorResolver {
    }

    public static class DrawableResolver {
        public static Drawable resolve(Context context, int drawableId) {
            return ContextCompat.getDrawable(context, drawableId);
        }

        public static Drawable getDrawable(Context context, int drawableId) {
            return ContextCompat.getDrawable(context, drawableId);
        }

        public static Drawable load(Context context, int drawableId) {
            return ContextCompat.getDrawable(context, drawableId);
        }
    }

    public static final class DrawableApi extends DrawableResolver {
    }

    public static final class DrawableLoader extends DrawableResolver {
    }

    public static final class Drawables extends DrawableResolver {
    }

    public static final class Loader extends DrawableResolver {
    }

    public static class Launcher {
        public static void launch(Activity activity, Intent intent, Bundle options) {
            ContextCompat.startActivity(activity, intent, options);
        }
    }

    public static final class TabLauncher extends Launcher {
    }
}
