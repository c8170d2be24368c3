/*
 * Handles a tap on one template thumbnail on the task detail screen. It clears the highlight
 * foreground from every thumbnail in the list, then highlights the tapped one. The tapped view's
 * tag is copied to the preview image and picks the cover drawable the preview shows. Last, the
 * scroll view is hidden while the apply label and preview are shown, so the preview replaces the
 * thumbnail list.
 */
package app.report;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.melberel.melberelCloud.report.TaskDetailActivity;
import com.melberel.pelvato.R;

import java.util.Iterator;
import java.util.List;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateClickListener implements View.OnClickListener {
    public final TaskDetailActivity activity;
    public final List list;
    public final Drawable drawable;
    public final ImageView previewView;
    public final NestedScrollView scrollView;
    public final TextView applyView;

    @Override
    public final void onClick(View view) {
        List list = this.list;
        Drawable drawable = this.drawable;
        // Every thumbnail loses its foreground first, so only the tapped one stays marked; the
        // list must hold ImageViews or the cast fails.
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            ((ImageView) iterator.next()).setForeground(null);
        }
        // The shared highlight drawable becomes the tapped view's foreground.
        view.setForeground(drawable);
        // The preview keeps the template tag, so the chosen template can be read back from it.
        previewView.setTag(view.getTag());
        Object tag = view.getTag();
        // Unknown tags fall back to the classic cover
        int coverId = R.drawable.cover_classic;
        // Intrinsics.areEqual is null-safe equality, so a null tag also falls through to the
        // classic cover.
        if (Intrinsics.areEqual(tag, "classic")) {
            coverId = R.drawable.cover_classic;
        } else if (Intrinsics.areEqual(tag, "digital")) {
            coverId = R.drawable.cover_digital;
        } else if (Intrinsics.areEqual(tag, "fluent")) {
            coverId = R.drawable.cover_fluent;
        } else if (Intrinsics.areEqual(tag, "geometric")) {
            coverId = R.drawable.cover_geometric;
        } else if (Intrinsics.areEqual(tag, "globalization")) {
            coverId = R.drawable.cover_globalization;
        } else if (Intrinsics.areEqual(tag, "metropolis")) {
            coverId = R.drawable.cover_metropolis;
        } else if (Intrinsics.areEqual(tag, "modern")) {
            coverId = R.drawable.cover_modern;
        } else if (Intrinsics.areEqual(tag, "natural")) {
            coverId = R.drawable.cover_natural;
        } else if (Intrinsics.areEqual(tag, "professional_engineering")) {
            coverId = R.drawable.cover_professional;
        } else if (Intrinsics.areEqual(tag, "simplicity")) {
            coverId = R.drawable.cover_simplicity;
        } else if (Intrinsics.areEqual(tag, "streamline")) {
            coverId = R.drawable.cover_streamline;
        }
        // ContextCompat.getDrawable resolves the cover against the activity's context and theme.
        previewView.setImageDrawable(ContextCompat.getDrawable(activity, coverId));
        // The scroll view is hidden while the apply text and
        // preview are shown.
        scrollView.setVisibility(View.GONE);
        applyView.setVisibility(View.VISIBLE);
        previewView.setVisibility(View.VISIBLE);
    }

    /**
     * list holds the thumbnail ImageViews, drawable is the highlight foreground, imageView is the
     * preview and textView is the apply label shown after a pick.
     */
    public TemplateClickListener(TaskDetailActivity taskDetailActivity,
                                 List list,
                                 Drawable drawable,
                                 ImageView imageView,
                                 NestedScrollView nestedScrollView,
                                 TextView textView) {
        this.activity = taskDetailActivity;
        this.list = list;
        this.drawable = drawable;
        this.previewView = imageView;
        this.scrollView = nestedScrollView;
        this.applyView = textView;
    }
}
