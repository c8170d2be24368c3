/*
 * Holds typed references to the views of the activity_login layout and to the LoginBinder that the
 * layout binds to. It also provides static factories that either inflate that layout or attach to
 * a view already inflated from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call ViewDataBinding's
 * inflateInternal or bind with R.layout.activity_login. The concrete subclass decides how
 * setBinder records the binder and how view listeners are wired, while getBinder only reads back
 * the protected mBinder field that the subclass writes.
 */
package com.melberel.melberelCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melberel.melberelCloud.R;

import my.binder.LoginBinder;

/**
 * Abstract because the instance returned by inflate or bind is a concrete subclass that fills
 * these fields. Callers use the public final view fields directly instead of looking views up by
 * id.
 */
public abstract class LoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btn;

  @NonNull
  public final Button btnCreateAccount;

  @NonNull
  public final RelativeLayout btnMelberelPartner;

  @NonNull
  public final RelativeLayout btnFacebook;

  @NonNull
  public final Button btnForgotpw;

  @NonNull
  public final RelativeLayout btnGoogle;

  @NonNull
  public final CheckBox checkboxRememberme;

  @NonNull
  public final EditText edittextAccount;

  @NonNull
  public final EditText edittextPassword;

  @NonNull
  public final Guideline glTop;

  @NonNull
  public final Guideline glTop2;

  @NonNull
  public final ImageView imageViewTitle;

  @NonNull
  public final ConstraintLayout initLayout;

  @NonNull
  public final ConstraintLayout initLayout2;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivMail;

  @NonNull
  public final ImageView ivWelcome;

  @NonNull
  public final ImageView ivWelcomeLogo;

  @NonNull
  public final ImageView ivWelcomeLogoAnimation;

  @NonNull
  public final LinearLayout layout3rdParty;

  @NonNull
  public final RelativeLayout layoutAll;

  @NonNull
  public final FrameLayout layoutBlur;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutCorner;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ProgressBar pbLogining;

  @NonNull
  public final TextView textviewErrorMessage;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvServer;

  @NonNull
  public final TextView tvTermsofuse;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final TextView tvWelcomeAnimation;

  @Bindable
  protected LoginBinder mBinder;

  /**
   * The view arguments arrive in the same order as the fields and are stored unchanged.
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btn,
      Button btnCreateAccount, RelativeLayout btnMelberelPartner, RelativeLayout btnFacebook,
      Button btnForgotpw, RelativeLayout btnGoogle, CheckBox checkboxRememberme,
      EditText edittextAccount, EditText edittextPassword, Guideline glTop, Guideline glTop2,
      ImageView imageViewTitle, ConstraintLayout initLayout, ConstraintLayout initLayout2,
      ImageView ivLock, ImageView ivMail, ImageView ivWelcome, ImageView ivWelcomeLogo,
      ImageView ivWelcomeLogoAnimation, LinearLayout layout3rdParty, RelativeLayout layoutAll,
      FrameLayout layoutBlur, LinearLayout layoutButtons, LinearLayout layoutCorner,
      LinearLayout layoutInfo, RelativeLayout mainLayout, ProgressBar pbLogining,
      TextView textviewErrorMessage, TextView tvOr, TextView tvPrivacy, TextView tvServer,
      TextView tvTermsofuse, TextView tvWelcome, TextView tvWelcomeAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.btnCreateAccount = btnCreateAccount;
    this.btnMelberelPartner = btnMelberelPartner;
    this.btnFacebook = btnFacebook;
    this.btnForgotpw = btnForgotpw;
    this.btnGoogle = btnGoogle;
    this.checkboxRememberme = checkboxRememberme;
    this.edittextAccount = edittextAccount;
    this.edittextPassword = edittextPassword;
    this.glTop = glTop;
    this.glTop2 = glTop2;
    this.imageViewTitle = imageViewTitle;
    this.initLayout = initLayout;
    this.initLayout2 = initLayout2;
    this.ivLock = ivLock;
    this.ivMail = ivMail;
    this.ivWelcome = ivWelcome;
    this.ivWelcomeLogo = ivWelcomeLogo;
    this.ivWelcomeLogoAnimation = ivWelcomeLogoAnimation;
    this.layout3rdParty = layout3rdParty;
    this.layoutAll = layoutAll;
    this.layoutBlur = layoutBlur;
    this.layoutButtons = layoutButtons;
    this.layoutCorner = layoutCorner;
    this.layoutInfo = layoutInfo;
    this.mainLayout = mainLayout;
    this.pbLogining = pbLogining;
    this.textviewErrorMessage = textviewErrorMessage;
    this.tvOr = tvOr;
    this.tvPrivacy = tvPrivacy;
    this.tvServer = tvServer;
    this.tvTermsofuse = tvTermsofuse;
    this.tvWelcome = tvWelcome;
    this.tvWelcomeAnimation = tvWelcomeAnimation;
  }

  /**
   * Each concrete binding stores the new binder here and schedules its own rebind. Passing null is
   * allowed by the annotation.
   */
  public abstract void setBinder(@Nullable LoginBinder binder);

  @Nullable
  public LoginBinder getBinder() {
    return mBinder;
  }

  /**
   * Inflates activity_login under root's layout params. With attachToRoot true, the new hierarchy
   * is also added to root, as with LayoutInflater.inflate.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. Both non-deprecated inflate overloads reach this one or
   * its parentless sibling with the default component.
   */
  @NonNull
  @Deprecated
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the hierarchy is not attached anywhere and no parent layout params
   * are applied.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * Attaches to a view that was already inflated from activity_login. The layout id passed further
   * down lets the library pick the binding class for that layout.
   */
  @NonNull
  public static LoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginBinding)bind(component, view, R.layout.activity_login);
  }
}
