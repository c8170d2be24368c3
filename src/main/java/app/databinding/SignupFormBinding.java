/*
 * Abstract data-binding base for a sign-up form. Its constructor receives 23 layout views in a
 * fixed order and keeps 15 of them as public final fields, dropping the layout containers, the
 * title image and the stub view. Subclasses such as LoginFormBindingImpl build the argument list
 * and implement setModel, and the listeners they attach read mModel when they fire.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.LoginForm;

public abstract class SignupFormBinding extends ViewDataBinding {
  public final Button cancelButton;

  public final EditText confirmInput;

  public final ImageButton clearButton;

  public final EditText emailInput;

  public final TextView errorText;

  public final FrameLayout progressContainer;

  public final ProgressBar progressBar;

  public final EditText passwordInput;

  public final ImageButton toggleConfirmButton;

  public final EditText usernameInput;

  public final TextView noteText;

  public final ImageView logoImage;

  public final Button submitButton;

  public final ImageButton togglePasswordButton;

  public final TextView titleText;

  /**
   * This field is not final: the subclass's setModel sets it, and the subclass's click and text
   * callbacks read it and do nothing while it is null.
   */
  public LoginForm mModel;

  /**
   * The argument order must match the subclass's casts of its bindings array. Several parameters
   * share a type, so a swap would not be caught.
   */
  public SignupFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button submitButton, EditText usernameInput, EditText emailInput,
      EditText passwordInput, EditText confirmInput, ImageButton togglePasswordButton,
      ImageButton toggleConfirmButton, ImageButton clearButton, ImageView titleImage,
      ImageView logoImage, RelativeLayout allLayout, FrameLayout progressContainer,
      LinearLayout buttonsLayout, LinearLayout infoLayout, LinearLayout listLayout,
      RelativeLayout noteLayout, LinearLayout mainLayout, ProgressBar progressBar,
      TextView errorText, TextView noteText, TextView titleText, View stubView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmInput = confirmInput;
    this.clearButton = clearButton;
    this.emailInput = emailInput;
    this.errorText = errorText;
    this.progressContainer = progressContainer;
    this.progressBar = progressBar;
    this.passwordInput = passwordInput;
    this.toggleConfirmButton = toggleConfirmButton;
    this.usernameInput = usernameInput;
    this.noteText = noteText;
    this.logoImage = logoImage;
    this.submitButton = submitButton;
    this.togglePasswordButton = togglePasswordButton;
    this.titleText = titleText;
  }

  /**
   * Implementations store the model and mark the bindings dirty.
   */
  public abstract void setModel(LoginForm model);
}
