/*
 * Holds final references to the views of a form screen (images, a button, an edit field, a stack
 * of row layouts and a long set of text views) together with a DeviceInfoView model. The
 * constructor assigns each field from a named parameter rather than by position, so callers must
 * pass views in the exact parameter order, which differs from the field order. The model is
 * supplied through setViewModel, which a subclass implements, while the public viewModel field
 * stays writable.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.DeviceInfoView;

public abstract class FormBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final Button button;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final EditText editText;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final RelativeLayout middleLayout;

    @NonNull
    public final LinearLayout firstRowLayout;

    /**
     * secondRowLayout and thirdRowLayout are RelativeLayouts while the other numbered rows are
     * LinearLayouts, so code that casts them or sets their layout params must follow each field's
     * own type.
     */
    @NonNull
    public final RelativeLayout secondRowLayout;

    @NonNull
    public final RelativeLayout thirdRowLayout;

    @NonNull
    public final LinearLayout fourthRowLayout;

    @NonNull
    public final LinearLayout fifthRowLayout;

    @NonNull
    public final LinearLayout sixthRowLayout;

    @NonNull
    public final LinearLayout seventhRowLayout;

    @NonNull
    public final LinearLayout eighthRowLayout;

    @NonNull
    public final LinearLayout ninthRowLayout;

    @NonNull
    public final LinearLayout tenthRowLayout;

    /**
     * Typed as a plain View, so only View methods are reachable without a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView badgeText;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final TextView tertiaryText;

    @NonNull
    public final TextView quaternaryText;

    /**
     * errorText, warningText, infoText and successText are interleaved with other text arguments
     * in the constructor, so counting slots from this field list gives wrong positions.
     */
    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView warningText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView successText;

    /**
     * Public and not final, so it can be read or replaced directly; setViewModel is the abstract
     * route a subclass defines for changing it.
     */
    public DeviceInfoView viewModel;

    public FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull TextView SkipTv, @NonNull ImageView closeImg, @NonNull Button finishBtn,
        @NonNull TextView itemTitle, @NonNull ConstraintLayout layout, @NonNull EditText myAdapter,
        @NonNull ImageView nextPage, @NonNull ImageView previousPage, @NonNull ImageView startImage,
        @NonNull ImageView leftImage, @NonNull ImageView rightImage,
        @NonNull ImageView startPresenterButton, @NonNull LinearLayout headerLayout,
        @NonNull RelativeLayout contentLayout, @NonNull FrameLayout frameContainer,
        @NonNull RelativeLayout topLayout, @NonNull RelativeLayout middleLayout,
        @NonNull RelativeLayout bottomLayout, @NonNull LinearLayout firstRowLayout,
        @NonNull RelativeLayout secondRowLayout, @NonNull RelativeLayout spacerLayout,
        @NonNull RelativeLayout thirdRowLayout, @NonNull LinearLayout rowGroupLayout,
        @NonNull LinearLayout rowGroupLayout2, @NonNull LinearLayout fourthRowLayout,
        @NonNull RelativeLayout spacerLayout2, @NonNull LinearLayout fifthRowLayout,
        @NonNull LinearLayout sixthRowLayout, @NonNull LinearLayout seventhRowLayout,
        @NonNull LinearLayout eighthRowLayout, @NonNull LinearLayout ninthRowLayout,
        @NonNull LinearLayout tenthRowLayout, @NonNull View divider,
        @NonNull HorizontalScrollView indicatorScrollView, @NonNull TextView titleText,
        @NonNull TextView subtitleText, @NonNull TextView labelText, @NonNull TextView valueText,
        @NonNull TextView statusText, @NonNull TextView detailText, @NonNull TextView summaryText,
        @NonNull TextView hintText, @NonNull TextView captionText, @NonNull TextView footerText,
        @NonNull TextView badgeText, @NonNull TextView primaryText, @NonNull TextView secondaryText,
        @NonNull TextView tertiaryText, @NonNull TextView quaternaryText, @NonNull TextView noteText,
        @NonNull TextView noteText2, @NonNull TextView noteText3, @NonNull TextView errorText,
        @NonNull TextView warningText, @NonNull TextView itemText2, @NonNull TextView itemTitle3,
        @NonNull TextView infoText, @NonNull TextView successText, @NonNull TextView secondaryBodyText,
        @NonNull TextView thirdText) {
      // Hands the binding component, root view and local field count to ViewDataBinding; the view
      // fields are assigned only after it returns.
      super(_bindingComponent, _root, _localFieldCount);
      // Only the first assignments rename their source: closeImg becomes imageView, finishBtn
      // becomes button, layout becomes rootLayout and myAdapter becomes editText. From leftImage
      // on, each field takes the argument of the same name.
      this.imageView = closeImg;
      this.button = finishBtn;
      this.rootLayout = layout;
      this.editText = myAdapter;
      this.leftImage = leftImage;
      this.rightImage = rightImage;
      this.headerLayout = headerLayout;
      this.contentLayout = contentLayout;
      this.frameContainer = frameContainer;
      this.topLayout = topLayout;
      this.middleLayout = middleLayout;
      this.firstRowLayout = firstRowLayout;
      this.secondRowLayout = secondRowLayout;
      this.thirdRowLayout = thirdRowLayout;
      this.fourthRowLayout = fourthRowLayout;
      this.fifthRowLayout = fifthRowLayout;
      this.sixthRowLayout = sixthRowLayout;
      this.seventhRowLayout = seventhRowLayout;
      this.eighthRowLayout = eighthRowLayout;
      this.ninthRowLayout = ninthRowLayout;
      this.tenthRowLayout = tenthRowLayout;
      this.divider = divider;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.labelText = labelText;
      this.valueText = valueText;
      this.statusText = statusText;
      this.detailText = detailText;
      this.summaryText = summaryText;
      this.hintText = hintText;
      this.captionText = captionText;
      this.footerText = footerText;
      this.badgeText = badgeText;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
      this.tertiaryText = tertiaryText;
      this.quaternaryText = quaternaryText;
      this.errorText = errorText;
      this.warningText = warningText;
      this.infoText = infoText;
      this.successText = successText;
    }

    /**
     * Abstract, so each subclass decides how the DeviceInfoView, which may be null, is stored and
     * applied to the views.
     */
    public abstract void setViewModel(@Nullable DeviceInfoView viewModel);
}
