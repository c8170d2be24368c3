/*
 * Abstract base for a detail screen binding that keeps typed references to the screen's views and
 * an OrgOverviewHolder view model. A concrete subclass finds the views and passes them to the
 * constructor, which hands the binding component, root and local field count to ViewDataBinding.
 * It then copies a subset of the views into public final fields. The view model field is not
 * final, and setViewModel is left to the subclass, which decides how a new model is bound. Callers
 * reach views through these fields rather than looking them up by id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.OrgOverviewHolder;

public abstract class DetailBinding extends ViewDataBinding {

    /**
     * Mutable and public; a subclass's setViewModel is expected to assign it before requesting a
     * rebind, and code reading it must allow for null until then.
     */
    public OrgOverviewHolder viewModel;
    public final ConstraintLayout layoutRoot;
    public final ConstraintLayout layoutContent;
    public final CardView cardOne;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final ImageView imageFive;
    public final LinearLayout layoutTwo;
    public final LinearLayout layoutThree;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;
    public final TextView textSix;
    public final TextView textSeven;
    public final TextView textEight;
    public final TextView textNine;
    public final TextView textTen;
    public final View dividerOne;
    public final View dividerTwo;

    /**
     * Arguments bind by position, and many share a type, so swapping two TextView or ImageView
     * arguments still compiles but puts the wrong view in a field; the order here must match the
     * order the subclass passes.
     */
    public DetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textEleven, Barrier barrier, ConstraintLayout layoutRoot, ConstraintLayout layoutContent, CardView cardOne, CardView cardTwo, TextView textTwelve, TextView textThirteen, ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageSix, ImageView imageSeven, ImageView imageFour, ImageView imageEight, ImageView imageNine, ImageView imageTen, ImageView imageEleven, ImageView imageFive, LinearLayout layoutOne, LinearLayout layoutTwo, LinearLayout layoutThree, ProgressBar progressBar, RecyclerView recyclerView, TextView textFourteen, TextView textOne, TextView textTwo, TextView textThree, TextView textFour, TextView textFive, TextView textSix, TextView textSeven, TextView textEight, TextView textNine, TextView textTen, View dividerOne, View dividerTwo) {
        // _localFieldCount tells ViewDataBinding how many observable fields this binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.layoutContent = layoutContent;
        this.cardOne = cardOne;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
    }

    /**
     * HistoryBinding shows the pattern a concrete version follows: store the model, set a dirty
     * bit under the lock, then request a rebind.
     */
    public abstract void setViewModel(OrgOverviewHolder viewModel);
}
