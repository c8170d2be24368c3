/*
 * Binds the note-edit layout activity_org_tab_detail_photo_note_edit to code. It exposes eight of
 * its views as public final fields and holds a nullable BelvaVanEditBinder that the layout's click
 * and focus handlers report to. Every static factory ends in one of two library calls:
 * inflateInternal, which creates a new view tree, or bind, which wraps an existing one. Both calls
 * use the same layout id. The non-deprecated overloads only add
 * DataBindingUtil.getDefaultComponent() and delegate. A subclass must implement setBinder so that
 * assigning the binder also records the change and requests a rebind.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melberel.melberelCloud.R;

import my.binder.BelvaVanEditBinder;

public abstract class BelvaVanEditBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final EditText edittextNote;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutNote;

  @NonNull
  public final RelativeLayout layoutNoteAll;

  @NonNull
  public final RelativeLayout layoutNoteLoading;

  @NonNull
  public final TextView tvSave;

  @Bindable
  protected BelvaVanEditBinder mBinder;

  /**
   * The subclass passes views it has already located in the inflated tree. This constructor only
   * stores them, so every field keeps the same view for the binding's lifetime.
   */
  protected BelvaVanEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, EditText edittextNote, ImageView ivPhoto, RelativeLayout layoutHeader,
      LinearLayout layoutNote, RelativeLayout layoutNoteAll, RelativeLayout layoutNoteLoading,
      TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.edittextNote = edittextNote;
    this.ivPhoto = ivPhoto;
    this.layoutHeader = layoutHeader;
    this.layoutNote = layoutNote;
    this.layoutNoteAll = layoutNoteAll;
    this.layoutNoteLoading = layoutNoteLoading;
    this.tvSave = tvSave;
  }

  /**
   * Implementations must store the binder, mark it dirty and request a rebind, not just assign the
   * field.
   */
  public abstract void setBinder(@Nullable BelvaVanEditBinder binder);

  @Nullable
  public BelvaVanEditBinder getBinder() {
    return mBinder;
  }

  /**
   * attachToRoot works as in LayoutInflater. root supplies the layout parameters, and when
   * attachToRoot is true root also receives the inflated view.
   */
  @NonNull
  public static BelvaVanEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BelvaVanEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BelvaVanEditBinding>inflateInternal(inflater, R.layout.activity_org_tab_detail_photo_note_edit, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the root view to a
   * container itself.
   */
  @NonNull
  public static BelvaVanEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BelvaVanEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BelvaVanEditBinding>inflateInternal(inflater, R.layout.activity_org_tab_detail_photo_note_edit, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_org_tab_detail_photo_note_edit instead of
   * creating a new one.
   */
  public static BelvaVanEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BelvaVanEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (BelvaVanEditBinding)bind(component, view, R.layout.activity_org_tab_detail_photo_note_edit);
  }
}
