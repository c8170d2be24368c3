/*
 * Holds view references for two layout shapes in one type, with variant recording which shape
 * filled it. The first constructor takes an EditText, Guideline, TableView and WebView and lets
 * the caller choose variant. The second takes a RecyclerView and six TextViews, always sets
 * variant to 2, and stores the RecyclerView and three of the TextViews in the same four slots the
 * first constructor uses for its extra views. Those four fields are typed Object for that reason,
 * so a reader must cast by variant. getRootLayout returns layoutOne whatever the variant.
 */
package app.databinding;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.TableView;

public final class ViewRefs {

    /**
     * Holds an EditText from the first constructor or a RecyclerView from the second; cast
     * according to variant.
     */
    public final Object editText;

    /**
     * Holds a Guideline from the first constructor or textFour from the second.
     */
    public final Object guideline;

    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final LinearLayout layoutFour;
    public final ConstraintLayout layoutOne;
    public final LinearLayout layoutThree;
    public final ConstraintLayout layoutTwo;

    public final TextView textOne;
    public final ProgressBar progressBar;
    /**
     * Holds a TableView from the first constructor or textFive from the second.
     */
    public final Object tableView;
    public final TextView textThree;
    public final TextView textTwo;
    /**
     * Holds a WebView from the first constructor or textSix from the second.
     */
    public final Object webView;

    // which layout the views came from; the second constructor always sets 2
    public final int variant;

    /**
     * Each branch, including default for 2 or any other value, returns layoutOne, so the result
     * does not depend on variant.
     */
    public ConstraintLayout getRootLayout() {
        switch( variant) {
            case 0 : {
                ConstraintLayout layoutTwo = this.layoutOne;
                return layoutTwo;
            }
            case 1 : {
                ConstraintLayout layoutTwo = this.layoutOne;
                return layoutTwo;
            }
            default : {
                return layoutOne;
            }
        }
    }

    /**
     * Fields get the first layout's types whatever _variant the caller passes, so if 2 is passed
     * here, variant alone no longer tells which constructor ran.
     */
    public ViewRefs( ConstraintLayout layoutOne, ConstraintLayout layout, ConstraintLayout layoutTwo, EditText editText, Guideline guideline, TextView textOne, ImageView imageOne, ImageView imageTwo, LinearLayout layoutThree, LinearLayout layoutFour, ProgressBar progressBar, TableView tableView, TextView textTwo, TextView textThree, WebView webView, int _variant) {
        this.variant = _variant;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.editText = editText;
        this.guideline = guideline;
        this.textOne = textOne;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.progressBar = progressBar;
        this.tableView = tableView;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.webView = webView;
    }

    public ViewRefs( ConstraintLayout layoutOne, ConstraintLayout layout, ConstraintLayout layoutTwo,
            ImageView imageOne, ImageView imageTwo, LinearLayout layoutThree, LinearLayout layoutFour,
            ProgressBar progressBar, RecyclerView recyclerView, TextView textOne, TextView textTwo,
            TextView textThree, TextView textFour, TextView textFive, TextView textSix) {
        this.variant = 2;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.progressBar = progressBar;
        // The four Object slots are reused for this layout's extra views: the RecyclerView goes
        // into editText.
        this.editText = recyclerView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        // textFour, textFive and textSix fill guideline, tableView and webView, in that order.
        this.guideline = textFour;
        this.tableView = textFive;
        this.webView = textSix;
    }
}
