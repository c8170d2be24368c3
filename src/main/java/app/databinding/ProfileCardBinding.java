/*
 * Holds final references to the views of a card layout, which a subclass constructor passes in,
 * and the OrgListAdapter variable that subclasses apply through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.OrgListAdapter;

public abstract class ProfileCardBinding extends ViewDataBinding {
  public final androidx.cardview.widget.CardView cvCard;
  public final android.widget.ImageView ivImage;
  public final android.widget.ImageView ivIcon;
  public final androidx.constraintlayout.widget.ConstraintLayout clContent;
  public final android.widget.TextView tvTitle;
  public final android.widget.TextView tvSubtitle;
  public final android.widget.TextView tvLabel;
  public final android.widget.TextView tvValue;
  public final android.widget.TextView tvNote;
  /**
   * Bound variable for the card; it starts null and stays public and mutable, unlike the view
   * fields.
   */
  public OrgListAdapter mViewModel;
  public ProfileCardBinding(Object _bindingComponent, View _root, int _localFieldCount
    , androidx.cardview.widget.CardView cvCard
    , android.widget.ImageView ivDot
    , android.widget.ImageView ivSize
    , androidx.constraintlayout.widget.ConstraintLayout clContent
    , android.widget.TextView tvTitle
    , android.widget.TextView tvSubtitle
    , android.widget.TextView tvLabel
    , android.widget.TextView tvValue
    , android.widget.TextView tvNote
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvCard = cvCard;
    // The ivDot parameter is stored as ivImage and ivSize as ivIcon, so callers must pass views by
    // parameter position, not by matching field names.
    this.ivImage = ivDot;
    this.ivIcon = ivSize;
    this.clContent = clContent;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
    this.tvNote = tvNote;
  }
  public abstract void setViewModel(OrgListAdapter viewModel);
}
