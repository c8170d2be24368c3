/*
 * Declares the abstract binding for a settings row with an enable switch. It holds the dividers,
 * two row layouts, the switch and two text views, and leaves the view-model setter to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.NetworkHierarchyAdapter;

public abstract class SwitchSettingsBinding extends ViewDataBinding {

    /**
     * The divider fields don't follow the argument names: dividerBottom holds divider,
     * dividerMiddle holds dividerActionTop, and dividerTop holds the argument named dividerBottom.
     */
    public final View dividerBottom;
    public final View dividerMiddle;
    public final LinearLayout layoutRow1;
    public final LinearLayout layoutRow2;
    public final Switch switchEnabled;
    public final TextView textSubtitle;
    public final View dividerTop;
    public final TextView textTitle;

    /**
     * Subclasses must pass views in this exact order, since each argument is stored by position.
     */
    public SwitchSettingsBinding(Object bindingComponent, View view, int localFieldCount
                              , View divider
                              , View dividerActionTop
                              , View dividerBottom
                              , LinearLayout layoutRow1
                              , LinearLayout layoutRow2
                              , Switch switchEnabled
                              , TextView textSubtitle
                              , TextView textTitle
   ) {
        super(bindingComponent, view, localFieldCount);
        this.dividerBottom = divider;
        this.dividerMiddle = dividerActionTop;
        this.dividerTop = dividerBottom;
        this.layoutRow1 = layoutRow1;
        this.layoutRow2 = layoutRow2;
        this.switchEnabled = switchEnabled;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
    }

    /**
     * Takes a NetworkHierarchyAdapter as the view model; this class declares no field to hold it.
     */
    public abstract void setViewModel(NetworkHierarchyAdapter ViewModel);
}
