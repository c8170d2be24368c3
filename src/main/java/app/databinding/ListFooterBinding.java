/*
 * Abstract data-binding base for a list footer that keeps only its root LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ListFooterBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The divider, icons and texts are accepted but not stored, so only rootLayout is reachable
     * here.
     */
    public ListFooterBinding(Object o, View view, int i, View divider, ImageView finishIcon, ImageView copyIcon, LinearLayout rootLayout, ImageView refreshIcon, TextView poweredByText, TextView periodText, TextView tokenText, TextView footnoteText) {
        super(o, view, i);
        this.rootLayout = rootLayout;
    }

}
