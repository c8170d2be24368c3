/*
 * Checked-change listener for one row: it stores the new state at its position in the owner's
 * checkedStates list, then passes the value to owner.listener.
 */
package app.ui;

import android.widget.CompoundButton;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final PelmeNixCheckboxAdapter owner;
    public final int position;

    public SwitchListener(PelmeNixCheckboxAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        int index = position;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // set requires index to be inside the list, which submitList sized.
        owner.checkedStates.set(index, Boolean.valueOf(checked));
        owner.listener.onSelectionChanged(checked);
    }

}
