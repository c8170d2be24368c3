/*
 * Abstract data-binding base for a layout with an app bar: it holds the app bar, root constraint
 * layout, toolbar and title text that subclasses such as CountdownBinding pass up from their
 * mapped views, and offers a static inflate that builds the concrete binding through
 * DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.melberel.pelvato.R;

public abstract class AppBarBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView titleText;

    /**
     * Only four of the views passed in become fields; the icon indicator and subtitle text are
     * accepted but not stored, so callers cannot reach them through this binding.
     */
    public AppBarBinding(Object o, View view, int i, AppBarLayout appBarLayout, ConstraintLayout rootLayout, ImageView iconIndicator, MaterialToolbar toolbar, TextView titleText, TextView subtitleText) {
        super(o, view, i);
        this.appBarLayout = appBarLayout;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    /** Inflates activity_switch_diag, whose binding the mapper builds. */
    @NonNull
    public static AppBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the inflated root gets no parent layout
        // params and the caller must add it to a view tree itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_switch_diag, null, false);
    }
}
