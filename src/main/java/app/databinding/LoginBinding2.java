/*
 * Abstract data-binding base for a login screen: it declares public final handles for the inputs,
 * buttons, option layouts, progress bar and text views, and a bindable LoginViewModel that
 * LoginBindingImpl stores through setViewModel and reads whenever one of its listeners fires. The
 * constructor takes every view of the layout in a fixed order, which LoginBindingImpl fills from
 * its mapped view array, forwards the binding component, root and field count to ViewDataBinding,
 * and keeps only a subset of those views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.LoginViewModel;

public abstract class LoginBinding2 extends ViewDataBinding {
  
  @NonNull
  public final Button addButton;
  
  @NonNull
  public final CheckBox rememberCheckBox;
  
  @NonNull
  public final EditText emailEdit;
  
  @NonNull
  public final EditText passwordEdit;
  
  @NonNull
  public final ConstraintLayout initLayout2;
  
  @NonNull
  public final RelativeLayout contentLayout;
  
  @NonNull
  public final FrameLayout frameLayout;
  
  @NonNull
  public final RelativeLayout mainLayout;
  
  @NonNull
  public final ProgressBar progressBar;
  
  @Bindable
  public LoginViewModel viewModel;
  
  @NonNull
  public final Button primaryButton;
  
  @NonNull
  public final Button secondaryButton;
  
  @NonNull
  public final RelativeLayout optionOneLayout;
  
  @NonNull
  public final RelativeLayout optionTwoLayout;
  
  @NonNull
  public final RelativeLayout thirdOptionLayout;
  
  @NonNull
  public final Button fourthButton;
  
  @NonNull
  public final TextView errorMessage;
  
  @NonNull
  public final TextView forgotText;
  
  @NonNull
  public final TextView signUpText;
  
  /**
   * Argument order matters: LoginBindingImpl passes views positionally from its mapBindings array,
   * so inserting or reordering a parameter would attach the wrong view to a field or fail a cast.
   */
  public LoginBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button addButton, Button main3rdPartyButton, RelativeLayout optionOneLayout,
      RelativeLayout optionTwoLayout, Button primaryButton, RelativeLayout thirdOptionLayout,
      Button secondaryButton, CheckBox rememberCheckbox, EditText emailEdit, EditText passwordEdit,
      Guideline glTop, Guideline glTop2, ImageView imageViewTitle, ConstraintLayout initLayout,
      ConstraintLayout initLayout2, ImageView ivLock, ImageView ivMail, ImageView ivWelcome,
      ImageView ivWelcomeLogo, ImageView ivWelcomeLogoAnimation, LinearLayout layout3rdParty,
      RelativeLayout layoutAll, FrameLayout layoutButtons, LinearLayout layoutButtons2,
      LinearLayout layoutCorner, LinearLayout layoutInfo, RelativeLayout mainLayout,
      ProgressBar pbLogining, TextView textviewErrorMessage, TextView tvOr, TextView tvPopup,
      TextView tvServer, TextView tvSignUp, TextView tvWelcome, TextView tvWelcomeAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.rememberCheckBox = rememberCheckbox;
    this.emailEdit = emailEdit;
    this.passwordEdit = passwordEdit;
    this.initLayout2 = initLayout2;
    // Several fields differ from their argument names: layoutAll is contentLayout, layoutButtons
    // is frameLayout and pbLogining is progressBar.
    this.contentLayout = layoutAll;
    this.frameLayout = layoutButtons;
    this.mainLayout = mainLayout;
    this.progressBar = pbLogining;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.optionOneLayout = optionOneLayout;
    this.optionTwoLayout = optionTwoLayout;
    this.thirdOptionLayout = thirdOptionLayout;
    // fourthButton holds main3rdPartyButton, errorMessage holds textviewErrorMessage, forgotText
    // holds tvPopup and signUpText holds tvSignUp.
    this.fourthButton = main3rdPartyButton;
    this.errorMessage = textviewErrorMessage;
    this.forgotText = tvPopup;
    this.signUpText = tvSignUp;
  }
  
  /**
   * Implemented by LoginBindingImpl, which stores the model, raises its dirty bit and requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);
}
