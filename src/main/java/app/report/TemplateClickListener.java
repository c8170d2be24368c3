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

/**
 * Click handler for template thumbnails: marks the tapped one and shows its cover in the preview.
 */
public final class TemplateClickListener implements View.OnClickListener {
    public final TaskDetailActivity activity;
    public final List list;
    public final Drawable drawable;
    public final ImageView previewView;
    public final NestedScrollView scrollView;
    public final TextView applyView;

    @Override
    public final void onClick(View view) {
        TaskDetailActivity taskDetailActivity = this.activity;
        List list = this.list;
        Drawable drawable = this.drawable;
        ImageView imageView = this.previewView;
        NestedScrollView nestedScrollView = this.scrollView;
        TextView textView = this.applyView;
        int unset = TaskDetailActivity.UNSET;
        // Clear the foreground from every thumbnail first so only the tapped view keeps the
        // highlight; every list element must be an ImageView or the cast fails.
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            ((ImageView) iterator.next()).setForeground(null);
        }
        view.setForeground(drawable);
        // The preview takes the tapped view's tag, so it records which template is selected.
        imageView.setTag(view.getTag());
        Object tag = view.getTag();
        // Unknown tags fall back to the classic cover
        int coverId = R.drawable.cover_classic;
        if (ij.k_2.a(tag, "classic")) {
            coverId = R.drawable.cover_classic;
        } else if (ij.k_2.a(tag, "digital")) {
            coverId = R.drawable.cover_digital;
        } else if (ij.k_2.a(tag, "fluent")) {
            coverId = R.drawable.cover_fluent;
        } else if (ij.k_2.a(tag, "geometric")) {
            coverId = R.drawable.cover_geometric;
        } else if (ij.k_2.a(tag, "globalization")) {
            coverId = R.drawable.cover_globalization;
        } else if (ij.k_2.a(tag, "metropolis")) {
            coverId = R.drawable.cover_metropolis;
        } else if (ij.k_2.a(tag, "modern")) {
            coverId = R.drawable.cover_modern;
        } else if (ij.k_2.a(tag, "natural")) {
            coverId = R.drawable.cover_natural;
        } else if (ij.k_2.a(tag, "professional_engineering")) {
            coverId = R.drawable.cover_professional;
        } else if (ij.k_2.a(tag, "simplicity")) {
            coverId = R.drawable.cover_simplicity;
        } else if (ij.k_2.a(tag, "streamline")) {
            coverId = R.drawable.cover_streamline;
        }
        Object lock = a3.a_2.a;
        imageView.setImageDrawable(a3.a_2.c_2.b(taskDetailActivity, coverId));
        // 8 is View.GONE and 0 is View.VISIBLE: the scroll view is hidden while the apply text and
        // preview are shown.
        nestedScrollView.setVisibility(8);
        textView.setVisibility(0);
        imageView.setVisibility(0);
    }

    /**
     * All six references are stored as given; the list elements are cast to ImageView on each
     * click.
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
