/*
 * Holds the views of a card list item as final fields and declares the setter through which a
 * subclass receives the card's CardViewModel. The constructor stores the views it is given and
 * passes the observable-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.ui.CardViewModel;

public abstract class CardItemBinding extends ViewDataBinding {

    public CardViewModel cardModel;

    public final View divider;
    public final ImageView ivIcon1;
    public final ImageView ivIcon2;

    public final LinearLayout layoutA;
    public final RelativeLayout layoutB;
    public final LinearLayout layoutC;
    public final RelativeLayout layoutD;
    public final RelativeLayout layoutE;
    public final RelativeLayout layoutF;

    public final View dividerBottom;
    public final View dividerTop;

    public final TextView tvName;
    public final TextView tvDesc;
    public final TextView tvStatus;
    public final TextView tvCount;
    public final TextView tvValue;
    public final TextView tvTime;
    public final View divider2;

    public CardItemBinding(Object bindingComponent, View root, int localFieldCount
            , CardView cardView, View divider, ImageView ivIcon1, ImageView ivCategory, ImageView ivIcon2
            , LinearLayout layout, LinearLayout layoutA, RelativeLayout layoutB, LinearLayout layoutC
            , RelativeLayout layoutD, RelativeLayout layout1, RelativeLayout layoutE, RelativeLayout layoutF
            , View divider2, View divider3, TextView tvName, TextView tvDesc, TextView tvTime, TextView tvStatus
            , TextView tvCount, TextView tvValue, View dividerTop) {
        // localFieldCount tells ViewDataBinding how many observable fields a subclass will track.
        super(bindingComponent, root, localFieldCount);

        this.divider = divider;
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;

        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.layoutC = layoutC;
        this.layoutD = layoutD;
        this.layoutE = layoutE;
        this.layoutF = layoutF;

        // Field and parameter names differ here: dividerTop takes the divider2 argument,
        // dividerBottom takes divider3, and the divider2 field takes the dividerTop argument, so
        // callers pass views by position, not by name.
        this.dividerTop = divider2;
        this.dividerBottom = divider3;
        this.tvName = tvName;
        this.tvDesc = tvDesc;
        this.tvTime = tvTime;
        this.tvStatus = tvStatus;
        this.tvCount = tvCount;
        this.tvValue = tvValue;
        this.divider2 = dividerTop;
    }

    /**
     * Implemented by the concrete binding, which decides how the model is stored and when views
     * are rebound.
     */
    public abstract void setCardModel(CardViewModel model);
}
