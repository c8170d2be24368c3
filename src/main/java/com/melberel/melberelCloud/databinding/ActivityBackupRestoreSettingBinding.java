/*
 * Declares the typed view handles for the backup-restore settings layout and the static entry
 * points that inflate or bind that layout. Each public field is final and set once by the
 * protected constructor, which a concrete subclass calls after mapping the layout's views. Callers
 * reach instances only through inflate or bind, which pass
 * R.layout.activity_backup_restore_setting to the data-binding library and cast the result to this
 * type. The overloads without a component argument fill in DataBindingUtil's default component and
 * delegate to the deprecated forms.
 */
package com.melberel.melberelCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melberel.melberelCloud.R;

public abstract class ActivityBackupRestoreSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView advanced;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivActionProtect;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivProtect;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llProtect;

  @NonNull
  public final LinearLayout llReBackup;

  @NonNull
  public final LinearLayout llRestore;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvActionProtect;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCreator;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvNetwork;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * After the three base arguments, parameters follow the alphabetical order of the field names.
   * Many share a type, such as the nine TextViews and the six LinearLayouts, so passing two of
   * them in the wrong order still compiles but wires the wrong view to the field.
   */
  protected ActivityBackupRestoreSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView advanced, Button btnDelete, EditText etName,
      ImageView ivActionProtect, ImageView ivBack, ImageView ivProtect, LinearLayout llBack,
      LinearLayout llDelete, LinearLayout llLoading, LinearLayout llProtect, LinearLayout llReBackup,
      LinearLayout llRestore, ConstraintLayout toolbar, TextView tvActionProtect, TextView tvCancel,
      TextView tvCreator, TextView tvEdit, TextView tvNetwork, TextView tvSave, TextView tvTime,
      TextView tvTitle) {
    // _localFieldCount sizes the base class's table of observed fields; the concrete subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.advanced = advanced;
    this.btnDelete = btnDelete;
    this.etName = etName;
    this.ivActionProtect = ivActionProtect;
    this.ivBack = ivBack;
    this.ivProtect = ivProtect;
    this.llBack = llBack;
    this.llDelete = llDelete;
    this.llLoading = llLoading;
    this.llProtect = llProtect;
    this.llReBackup = llReBackup;
    this.llRestore = llRestore;
    this.toolbar = toolbar;
    this.tvActionProtect = tvActionProtect;
    this.tvCancel = tvCancel;
    this.tvCreator = tvCreator;
    this.tvEdit = tvEdit;
    this.tvNetwork = tvNetwork;
    this.tvSave = tvSave;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot true, the new view is added to root. With false, root only supplies layout
   * parameters. A null root supplies none.
   */
  @NonNull
  public static ActivityBackupRestoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBackupRestoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library created for its
    // root, typed as this class; the component is handed on for use by binding adapters.
    return ViewDataBinding.<ActivityBackupRestoreSettingBinding>inflateInternal(inflater, R.layout.activity_backup_restore_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBackupRestoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false, so the returned root is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBackupRestoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBackupRestoreSettingBinding>inflateInternal(inflater, R.layout.activity_backup_restore_setting, null, false, component);
  }

  /**
   * The view must be the root of this layout as inflated. The library reads its tag and throws if
   * the tag is missing or belongs to another layout.
   */
  public static ActivityBackupRestoreSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBackupRestoreSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // If a binding is already stored on the view, the library returns that one rather than
    // building a second.
    return (ActivityBackupRestoreSettingBinding)bind(component, view, R.layout.activity_backup_restore_setting);
  }
}
