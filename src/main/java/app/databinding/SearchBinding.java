/*
 * Abstract base for a search screen binding that keeps typed references to its views and a
 * ClientDetailView view model. A concrete subclass maps the layout and passes the views to the
 * constructor, which forwards the binding component, root and local field count to
 * ViewDataBinding. The constructor stores a subset of the views as public final fields: the search
 * EditText, several layouts, images and texts, and a RecyclerView. Fields are assigned by
 * parameter name, so the field list can be in any order, but the parameter order is the contract
 * with the subclass. The view model is not final, and binding it is left to the subclass through
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ClientDetailView;

public abstract class SearchBinding extends ViewDataBinding {

    /**
     * Set by the subclass's setViewModel; until then it is null, so any code that reads it must
     * check.
     */
    public ClientDetailView viewModel;
    public final ConstraintLayout layoutRoot;
    public final ConstraintLayout layoutContent;
    public final ConstraintLayout layoutSearch;
    public final EditText editSearch;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final ImageView imageFive;
    public final RelativeLayout relativeLayout;
    public final LinearLayout layoutOne;
    public final LinearLayout layoutTwo;
    public final LinearLayout layoutThree;
    public final LinearLayout layoutFour;
    public final LinearLayout layoutFive;
    public final LinearLayout layoutSix;
    public final RecyclerView recyclerView;
    public final ConstraintLayout constraintLayout;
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
    public final TextView textEleven;
    public final TextView textTwelve;
    public final TextView textThirteen;
    public final TextView textFourteen;
    public final TextView textFifteen;
    public final TextView textSixteen;

    /**
     * The subclass must pass views in exactly this order; because runs of ConstraintLayout,
     * ImageView and TextView parameters sit next to each other, a shifted argument still compiles
     * but binds the wrong view.
     */
    public SearchBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageSix, ConstraintLayout layoutRoot, ConstraintLayout layoutContent, ConstraintLayout layoutItemOne, ConstraintLayout layoutItemTwo, ConstraintLayout layoutItemThree, ConstraintLayout layoutItemFour, ConstraintLayout layoutItemFive, ConstraintLayout layoutItemSix, ConstraintLayout layoutItemSeven, ConstraintLayout layoutItemEight, ConstraintLayout layoutItemNine, ConstraintLayout layoutSearch, View divider, EditText editSearch, ImageView imageSeven, ImageView imageOne, ImageView imageEight, ImageView imageTwo, ImageView imageThree, ImageView imageFour, ImageView imageFive, ImageView imageNine, TextView textSeventeen, RelativeLayout relativeLayout, LinearLayout layoutOne, LinearLayout layoutTwo, LinearLayout layoutThree, LinearLayout layoutFour, LinearLayout layoutFive, LinearLayout layoutSix, RecyclerView recyclerView, TextView textEighteen, TextView textNineteen, ConstraintLayout constraintLayout, TextView textOne, TextView textTwenty, TextView textTwo, TextView textThree, TextView textFour, TextView textFive, TextView textSix, TextView textSeven, TextView textEight, TextView textNine, TextView textTen, TextView textEleven, TextView textTwelve, TextView textTwentyOne, TextView textThirteen, TextView textTwentyTwo, TextView textFourteen, TextView textFifteen, TextView textSixteen, TextView textTwentyThree, TextView textTwentyFour, ImageView imageTen) {
        // _localFieldCount sizes ViewDataBinding's tracking of observable fields for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.layoutContent = layoutContent;
        this.layoutSearch = layoutSearch;
        this.editSearch = editSearch;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.relativeLayout = relativeLayout;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.layoutFive = layoutFive;
        this.layoutSix = layoutSix;
        this.recyclerView = recyclerView;
        this.constraintLayout = constraintLayout;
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
        this.textEleven = textEleven;
        this.textTwelve = textTwelve;
        this.textThirteen = textThirteen;
        this.textFourteen = textFourteen;
        this.textFifteen = textFifteen;
        this.textSixteen = textSixteen;
    }

    /**
     * The concrete binding decides which views the model drives and when a rebind is requested.
     */
    public abstract void setViewModel(ClientDetailView viewModel);
}
