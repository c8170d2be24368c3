package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates an item layout with the LayoutInflater of the given parent's context.
 */
public final class ViewInflater {
    private ViewInflater() {
    }

    public static View inflate(View parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }
}
