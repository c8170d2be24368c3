/*
 * Declares the typed holder for the create-account layout. It has a public final field for each
 * named view and a protected bindable binder reference, which subclasses update through the
 * abstract setBinder. Static factories either inflate the layout or wrap a view that is already
 * inflated. Every factory ends in inflateInternal or bind with R.layout.activity_create_account2,
 * so all of them tie the result to that one layout.
 */
package com.melberel.melberelCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melberel.melberelCloud.R;

public abstract class CreateAccount2Binding extends ViewDataBinding {
  @NonNull
  public final Button btnAccountSignin;

  @NonNull
  public final Button btnSignup;

  @NonNull
  public final EditText edittextFirstName;

  @NonNull
  public final EditText edittextLastName;

  @NonNull
  public final EditText edittextPassword;

  @NonNull
  public final EditText edittextPassword2;

  @NonNull
  public final ImageButton ibEye1;

  @NonNull
  public final ImageButton ibEye2;

  @NonNull
  public final ImageButton ibInfo;

  @NonNull
  public final ImageView imageViewTitle;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final RelativeLayout layoutAll;

  @NonNull
  public final FrameLayout layoutBlur;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutList;

  @NonNull
  public final RelativeLayout layoutNote;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ProgressBar pbLogging;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final View vStub;

  @Bindable
  protected my.binder.CreateAccount2Binder mBinder;

  /**
   * The subclass passes views in this fixed parameter order, picking each one by slot index.
   * Reordering these parameters needs the same reorder in every caller. _localFieldCount is the
   * number of observable fields the subclass tracks.
   */
  protected CreateAccount2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAccountSignin, Button btnSignup, EditText edittextFirstName,
      EditText edittextLastName, EditText edittextPassword, EditText edittextPassword2,
      ImageButton ibEye1, ImageButton ibEye2, ImageButton ibInfo, ImageView imageViewTitle,
      ImageView ivMenu, RelativeLayout layoutAll, FrameLayout layoutBlur, LinearLayout layoutButtons,
      LinearLayout layoutInfo, LinearLayout layoutList, RelativeLayout layoutNote,
      LinearLayout mainLayout, ProgressBar pbLogging, TextView tvError, TextView tvNote,
      TextView tvRegion, View vStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccountSignin = btnAccountSignin;
    this.btnSignup = btnSignup;
    this.edittextFirstName = edittextFirstName;
    this.edittextLastName = edittextLastName;
    this.edittextPassword = edittextPassword;
    this.edittextPassword2 = edittextPassword2;
    this.ibEye1 = ibEye1;
    this.ibEye2 = ibEye2;
    this.ibInfo = ibInfo;
    this.imageViewTitle = imageViewTitle;
    this.ivMenu = ivMenu;
    this.layoutAll = layoutAll;
    this.layoutBlur = layoutBlur;
    this.layoutButtons = layoutButtons;
    this.layoutInfo = layoutInfo;
    this.layoutList = layoutList;
    this.layoutNote = layoutNote;
    this.mainLayout = mainLayout;
    this.pbLogging = pbLogging;
    this.tvError = tvError;
    this.tvNote = tvNote;
    this.tvRegion = tvRegion;
    this.vStub = vStub;
  }

  /**
   * The subclass implements this to store the binder, mark it dirty and request a rebind.
   */
  public abstract void setBinder(@Nullable my.binder.CreateAccount2Binder Binder);

  @Nullable
  public my.binder.CreateAccount2Binder getBinder() {
    return mBinder;
  }

  /**
   * With attachToRoot true, the inflated tree is added under root; with false, root only supplies
   * layout parameters. Uses the default binding component.
   */
  @NonNull
  public static CreateAccount2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateAccount2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared end point of both parent-aware overloads; the layout id is fixed here.
    return ViewDataBinding.<CreateAccount2Binding>inflateInternal(inflater, R.layout.activity_create_account2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root view to a container itself.
   */
  @NonNull
  public static CreateAccount2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateAccount2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parent-aware path, but with a null root and attachToRoot false.
    return ViewDataBinding.<CreateAccount2Binding>inflateInternal(inflater, R.layout.activity_create_account2, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_create_account2 instead of inflating a new one.
   */
  public static CreateAccount2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateAccount2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout.
    return (CreateAccount2Binding)bind(component, view, R.layout.activity_create_account2);
  }
}
