/*
 * Binds the photo-edit layout activity_org_tab_detail_photo_edit to code. It exposes eight of its
 * views, including a RecyclerView for the photo list, as public final fields and holds a nullable
 * PhotoEditBinder for the layout's button handlers. The inflate and bind overloads differ only in
 * whether the caller supplies a component and a parent. Each one reaches inflateInternal or the
 * library's bind with this one layout id. A subclass supplies setBinder, which must store the
 * binder and request a rebind.
 */
package com.melberel.melberelCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.R;

import my.binder.PhotoEditBinder;

public abstract class PhotoEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnPhotoCamera;

  @NonNull
  public final RelativeLayout layoutBack;

  @NonNull
  public final RelativeLayout layoutLoading;

  @NonNull
  public final RelativeLayout layoutPhoto;

  @NonNull
  public final LinearLayout linearLayoutPhotoEdit;

  @NonNull
  public final View paddingTopview;

  @NonNull
  public final RecyclerView recyclerviewPhoto;

  @Bindable
  protected PhotoEditBinder mBinder;

  /**
   * Stores views already found in the inflated tree. The subclass decides which array slot feeds
   * each parameter, so the parameter order must match its casts.
   */
  protected PhotoEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, Button btnPhotoCamera, RelativeLayout layoutBack,
      RelativeLayout layoutLoading, RelativeLayout layoutPhoto, LinearLayout linearLayoutPhotoEdit,
      View paddingTopview, RecyclerView recyclerviewPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnPhotoCamera = btnPhotoCamera;
    this.layoutBack = layoutBack;
    this.layoutLoading = layoutLoading;
    this.layoutPhoto = layoutPhoto;
    this.linearLayoutPhotoEdit = linearLayoutPhotoEdit;
    this.paddingTopview = paddingTopview;
    this.recyclerviewPhoto = recyclerviewPhoto;
  }

  public abstract void setBinder(@Nullable PhotoEditBinder binder);

  @Nullable
  public PhotoEditBinder getBinder() {
    return mBinder;
  }

  /**
   * root provides layout parameters. The inflated view is added to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static PhotoEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhotoEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhotoEditBinding>inflateInternal(inflater, R.layout.activity_org_tab_detail_photo_edit, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, so the caller must attach the root view before it is shown.
   */
  @NonNull
  public static PhotoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhotoEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PhotoEditBinding>inflateInternal(inflater, R.layout.activity_org_tab_detail_photo_edit, null, false, component);
  }

  /**
   * Use this for a tree already inflated from activity_org_tab_detail_photo_edit. No new views are
   * created.
   */
  public static PhotoEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (PhotoEditBinding)bind(component, view, R.layout.activity_org_tab_detail_photo_edit);
  }
}
