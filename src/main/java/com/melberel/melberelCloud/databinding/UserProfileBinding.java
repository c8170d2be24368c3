/*
 * Binds the user profile layout activity_user_profile to code. It exposes 52 of its views as
 * public final fields and holds a nullable UserProfileBinder. These views include header controls,
 * the name and company inputs, text labels, dividers, a ScrollView and several ConstraintLayout
 * and LinearLayout groups. The constructor only stores the views it receives. The static inflate
 * and bind overloads all reach inflateInternal or the library's bind with the same layout id, and
 * the non-deprecated ones add DataBindingUtil.getDefaultComponent(). A subclass must implement
 * setBinder so that assigning the binder also requests a rebind.
 */
package com.melberel.melberelCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melberel.melberelCloud.R;

import my.binder.UserProfileBinder;

public abstract class UserProfileBinding extends ViewDataBinding {
  /**
   * btnBack is typed ImageView while btnDelete is a Button. Both are View subclasses, so either
   * accepts setOnClickListener.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final ConstraintLayout clLanguage;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Declared only as View, as are the other divider fields and paddingTopview. Callers get no
   * subclass-specific methods from these fields without a cast.
   */
  @NonNull
  public final View dividerDeleteAccountBottom;

  @NonNull
  public final View dividerLanguageBottom;

  @NonNull
  public final View dividerLanguageTop;

  @NonNull
  public final View dividerTfa;

  /**
   * et1stName, etCompany and etLastName are the only EditText fields. tv1stName, tvCompany and
   * tvLastName are separate TextView fields, so reading entered text needs the EditText, not the
   * TextView.
   */
  @NonNull
  public final EditText et1stName;

  @NonNull
  public final EditText etCompany;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final ImageView imChangePwd;

  @NonNull
  public final ImageView imLogout;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final ImageView ivLanguageDetail;

  @NonNull
  public final ImageView ivTfa;

  /**
   * language is a TextView field separate from tvLanguage. Each refers to its own view, so
   * updating one leaves the other unchanged.
   */
  @NonNull
  public final TextView language;

  @NonNull
  public final RelativeLayout layoutBack;

  @NonNull
  public final LinearLayout layoutChangePwd;

  @NonNull
  public final RelativeLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutLogout;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutUserDetail;

  @NonNull
  public final RelativeLayout layoutUsericon;

  @NonNull
  public final LinearLayout llDeleteAccount;

  @NonNull
  public final LinearLayout llTfa;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final View paddingTopview;

  /**
   * sv is the only ScrollView field. A ScrollView can hold just one direct child, so content added
   * to it must go inside that child.
   */
  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final RelativeLayout titleChangePwd;

  @NonNull
  public final RelativeLayout titleLogout;

  @NonNull
  public final TextView tv1stName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChangePwd;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLastName;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvOrg;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvRegionTitle;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTfa;

  @NonNull
  public final TextView tvUsericon;

  @NonNull
  public final TextView tvUsername;

  @Bindable
  protected UserProfileBinder mBinder;

  /**
   * A subclass must pass views in exactly this parameter order. Many neighbouring parameters share
   * a type, such as the run of TextViews from tv1stName to tvUsername, so a swapped argument still
   * compiles and silently stores the wrong view.
   */
  protected UserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, Button btnDelete, ConstraintLayout clLanguage, ConstraintLayout clLoading,
      ConstraintLayout clUser, ConstraintLayout container, View dividerDeleteAccountBottom,
      View dividerLanguageBottom, View dividerLanguageTop, View dividerTfa, EditText et1stName,
      EditText etCompany, EditText etLastName, ImageView imChangePwd, ImageView imLogout,
      ImageView ivLanguage, ImageView ivLanguageDetail, ImageView ivTfa, TextView language,
      RelativeLayout layoutBack, LinearLayout layoutChangePwd, RelativeLayout layoutInfo,
      LinearLayout layoutLogout, RelativeLayout layoutTitle, LinearLayout layoutUserDetail,
      RelativeLayout layoutUsericon, LinearLayout llDeleteAccount, LinearLayout llTfa,
      LinearLayout llUser, View paddingTopview, ScrollView sv, TextView textviewTitle,
      RelativeLayout titleChangePwd, RelativeLayout titleLogout, TextView tv1stName,
      TextView tvCancel, TextView tvChangePwd, TextView tvCompany, TextView tvEdit, TextView tvEmail,
      TextView tvEmailTitle, TextView tvLanguage, TextView tvLastName, TextView tvLogout,
      TextView tvMail, TextView tvOrg, TextView tvRegion, TextView tvRegionTitle, TextView tvSave,
      TextView tvTfa, TextView tvUsericon, TextView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.clLanguage = clLanguage;
    this.clLoading = clLoading;
    this.clUser = clUser;
    this.container = container;
    this.dividerDeleteAccountBottom = dividerDeleteAccountBottom;
    this.dividerLanguageBottom = dividerLanguageBottom;
    this.dividerLanguageTop = dividerLanguageTop;
    this.dividerTfa = dividerTfa;
    this.et1stName = et1stName;
    this.etCompany = etCompany;
    this.etLastName = etLastName;
    this.imChangePwd = imChangePwd;
    this.imLogout = imLogout;
    this.ivLanguage = ivLanguage;
    this.ivLanguageDetail = ivLanguageDetail;
    this.ivTfa = ivTfa;
    this.language = language;
    this.layoutBack = layoutBack;
    this.layoutChangePwd = layoutChangePwd;
    this.layoutInfo = layoutInfo;
    this.layoutLogout = layoutLogout;
    this.layoutTitle = layoutTitle;
    this.layoutUserDetail = layoutUserDetail;
    this.layoutUsericon = layoutUsericon;
    this.llDeleteAccount = llDeleteAccount;
    this.llTfa = llTfa;
    this.llUser = llUser;
    this.paddingTopview = paddingTopview;
    this.sv = sv;
    this.textviewTitle = textviewTitle;
    this.titleChangePwd = titleChangePwd;
    this.titleLogout = titleLogout;
    this.tv1stName = tv1stName;
    this.tvCancel = tvCancel;
    this.tvChangePwd = tvChangePwd;
    this.tvCompany = tvCompany;
    this.tvEdit = tvEdit;
    this.tvEmail = tvEmail;
    this.tvEmailTitle = tvEmailTitle;
    this.tvLanguage = tvLanguage;
    this.tvLastName = tvLastName;
    this.tvLogout = tvLogout;
    this.tvMail = tvMail;
    this.tvOrg = tvOrg;
    this.tvRegion = tvRegion;
    this.tvRegionTitle = tvRegionTitle;
    this.tvSave = tvSave;
    this.tvTfa = tvTfa;
    this.tvUsericon = tvUsericon;
    this.tvUsername = tvUsername;
  }

  /**
   * Implementations are expected to record the new binder as dirty and request a rebind, not only
   * assign mBinder.
   */
  public abstract void setBinder(@Nullable UserProfileBinder binder);

  /**
   * Returns null until a binder has been set, so callers must check before using it.
   */
  @Nullable
  public UserProfileBinder getBinder() {
    return mBinder;
  }

  /**
   * The arguments follow LayoutInflater: root provides layout parameters, and attachToRoot decides
   * whether the view is added to root.
   */
  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated because it takes an explicit component. The overload above passes the default one.
   */
  @NonNull
  @Deprecated
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserProfileBinding>inflateInternal(inflater, R.layout.activity_user_profile, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so layout parameters from a container are not applied and the
   * caller must add the root view itself.
   */
  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserProfileBinding>inflateInternal(inflater, R.layout.activity_user_profile, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_user_profile rather than inflating a new one.
   */
  public static UserProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserProfileBinding)bind(component, view, R.layout.activity_user_profile);
  }
}
