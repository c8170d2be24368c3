/*
 * Abstract base for a selectable item layout binding. It passes its setup to ViewDataBinding and
 * keeps two of the eleven views it is given as fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SelectableItemBinding extends ViewDataBinding {

public static final int DEFAULT_FLAG;
    static {
        // DEFAULT_FLAG is fixed at 0 in this static block.
        DEFAULT_FLAG = 0;
    }
    public final AppCompatCheckBox selectCheckBox;
    public final LinearLayout container;

    public SelectableItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , AppCompatCheckBox checkbox0
        , AppCompatCheckBox selectCheckBox
        , AppCompatCheckBox checkbox2
        , AppCompatCheckBox checkbox3
        , AppCompatCheckBox checkbox4
        , ConstraintLayout actulLayout3
        , View view0
        , LinearLayout headerDevice1
        , LinearLayout container
        , TextView tvTitleUnderGroup
        , TextView tvHealth
        ) {
        // The component, root and localFieldCount go straight to ViewDataBinding. Of the view
        // arguments, only the second checkbox (selectCheckBox) and container are stored, so
        // callers must pass views in this exact order.
        super(bindingComponent, root, localFieldCount);
        this.selectCheckBox = selectCheckBox;
        this.container = container;
    }
}
