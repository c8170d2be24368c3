/*
 * One class holds any of three view sets, told apart by variant, which is fixed by the constructor
 * that runs: 0, 1 or 2. Because the shared fields are typed Object, callers cast them by variant.
 * inflate builds item_smart_cast, finds each required child by id and yields variant 2, failing on
 * the first missing id. bind wraps an existing LinearLayout as variant 2 and also fills four extra
 * public fields. getRoot casts root to suit the variant.
 */
package app.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.melberel.pelvato.R;

import androidx.viewbinding.ViewBindings;

public final class PelmeNixItemBinding {
  // Tells which of the layouts this instance holds.
  public final int variant;
  /**
   * The view type behind each Object field changes with variant. For example, checkBox is an
   * AppCompatCheckBox in variant 2 but a ConstraintLayout in variants 0 and 1, so check variant
   * before casting.
   */
  public final Object root;
  public final Object imageView;
  public final Object checkBox;
  public final Object divider;
  public final Object guideline;
  public final Object macText;
  public final Object nameText;
  public final Object rootLayout;
  /** Views of dialog_interface_lan_add, set by bind: the LAN form, cancel, positive and title. */
  public NetworkSettingBinding fifthDrawable;
  public TextView sixthDrawable;
  public TextView seventhDrawable;
  public TextView titleView;

  /**
   * The view must be a LinearLayout or the cast throws ClassCastException. It fills both root and
   * rootLayout, and the other six shared fields stay null. Unlike inflate, no lookup here is
   * checked for a missing id; each result is stored as returned.
   */
  public static PelmeNixItemBinding bind(View view) {
    PelmeNixItemBinding binding = new PelmeNixItemBinding((LinearLayout) view, null, null, null, null, (LinearLayout) view, null, null);
    binding.fifthDrawable = NetworkSettingBinding.bind(ViewBindings.findChildViewById(view, R.id.layout));
    binding.sixthDrawable = ViewBindings.findChildViewById(view, R.id.tv_cancel);
    binding.seventhDrawable = ViewBindings.findChildViewById(view, R.id.tv_positive);
    binding.titleView = ViewBindings.findChildViewById(view, R.id.tv_title);
    return binding;
  }

  public static PelmeNixItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so root is always the inflated view itself
    // rather than the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_smart_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id always holds the id of the lookup in progress, so a break out of the labelled block
    // reaches the throw with the failing id. For example, if tv_mac is absent, the message ends
    // with tv_mac's full resource name.
    int id;
    missingId: {
      id = R.id.cb;
      AppCompatCheckBox cb = (AppCompatCheckBox) ViewBindings.findChildViewById(root, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.divider;
      LinearLayout divider = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(root, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(root, id);
      if (imageView2 == null) {
        break missingId;
      }

      // Needs no lookup because the layout's root itself serves as rootLayout; a root of another
      // type throws ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) root;

      id = R.id.tv_mac;
      TextView tvMac = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvName == null) {
        break missingId;
      }

      // rootLayout is passed twice, as both root and rootLayout.
      return new PelmeNixItemBinding(rootLayout, cb, divider, guideline, imageView2, rootLayout, tvMac, tvName);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Only variant 0 takes the ConstraintLayout cast; variants 1 and 2 fall through to the plain
   * View return.
   */
  public View getRoot() {
    switch (variant) {
      case 0:
        return (ConstraintLayout) root;
      default:
        // Variant 1 holds a ConstraintLayout here, variant 2 a LinearLayout.
        return (View) root;
    }
  }

  public PelmeNixItemBinding(LinearLayout root, AppCompatCheckBox checkBox, LinearLayout divider,
      Guideline guideline, ImageView imageView, LinearLayout rootLayout, TextView macText, TextView nameText) {
    variant = 2;
    this.root = root;
    this.checkBox = checkBox;
    this.divider = divider;
    this.guideline = guideline;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.macText = macText;
    this.nameText = nameText;
  }

  /**
   * The parameter order differs from the field order here: nameText is a plain View in fifth place
   * and checkBox a ConstraintLayout, so callers must follow this signature, not the variant 2 one.
   */
  public PelmeNixItemBinding(ConstraintLayout root, View rootLayout, View divider, View guideline, View nameText,
      ConstraintLayout checkBox, ImageView imageView, TextView macText) {
    variant = 1;
    this.root = root;
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.guideline = guideline;
    this.nameText = nameText;
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.macText = macText;
  }

  /**
   * In this variant, guideline holds an IncludedProgressBinding and imageView holds a TextView.
   */
  public PelmeNixItemBinding(ConstraintLayout root, ConstraintLayout checkBox, ConstraintLayout divider,
      IncludedProgressBinding guideline, TextView macText, TextView nameText, TextView imageView, View rootLayout) {
    variant = 0;
    this.root = root;
    this.checkBox = checkBox;
    this.divider = divider;
    this.guideline = guideline;
    this.macText = macText;
    this.nameText = nameText;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
  }
}
