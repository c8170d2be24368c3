/*
 * Keeps six views of a settings row as public fields, plus an OrgSupportCardHolder slot, on top of
 * ViewDataBinding. The concrete subclass supplies the views through the constructor and receives
 * the holder through setState, whose effect this class leaves open.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.OrgSupportCardHolder;

public abstract class SettingsRowBinding extends ViewDataBinding {

    public final ImageView iconView;

    public final RelativeLayout rootLayout;

    public final LinearLayout firstRow;

    public final LinearLayout secondRow;

    public final View divider;

    public final TextView label;

    public OrgSupportCardHolder state;

    /**
     * Of 24 view arguments, only iconView, rootLayout, llRow1, llRow2, divider and label are kept.
     * The divider field comes from the divider argument rather than topDivider, and label comes
     * from the last TextView rather than textView. Same-typed positions therefore must not be
     * swapped.
     */
    public SettingsRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconView, RelativeLayout rootLayout, View topDivider, ImageView ivMore,
        ImageView ivWarning, ImageView ivWoExternalInterface, ImageView ivWoSpeedSettings,
        ImageView ivWoTagNetwork, ImageView ivWoVlan, LinearLayout llMore, LinearLayout llRow1,
        RelativeLayout rlWarning, LinearLayout llRow2, LinearLayout llWoExternalInterface,
        LinearLayout llWoSpeedSettings, LinearLayout llWoVlan, LinearLayout llWotTagNetwork,
        RelativeLayout rlEndNetworkIcon, LinearLayout llEndNetwork, View divider, TextView textView,
        TextView tvWoExternalInterface, TextView tvWoSpeedSettings, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.firstRow = llRow1;
        this.secondRow = llRow2;
        this.divider = divider;
        this.label = label;
    }

    public abstract void setState(OrgSupportCardHolder state);

}
