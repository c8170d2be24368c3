/*
 * Holds final references to the views of a profile or settings layout, together with the
 * SettingsViewModel variable that subclasses apply through setViewModel. A subclass constructor
 * passes every view by position, and the constructor copies them into the public fields. Several
 * fields are second names for a view that another field already holds, so anything done through
 * one name shows through the other. None of the view fields change after construction; only
 * mViewModel can be reassigned.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.SettingsViewModel;

public abstract class ProfileLayoutBinding extends ViewDataBinding {
  public final android.widget.ImageView ivIcon;
  public final android.widget.Button btnAction;
  public final androidx.constraintlayout.widget.ConstraintLayout clFirst;
  public final androidx.constraintlayout.widget.ConstraintLayout clSecond;
  public final android.widget.EditText etInput;
  public final android.widget.ImageView ivArrow;
  public final android.widget.ImageView ivCheck;
  public final android.widget.ImageView ivTrailing;
  public final android.widget.ImageView ivStatus;
  public final android.widget.ImageView ivBadge;
  /**
   * Refers to the same ImageView as ivBadge2.
   */
  public final android.widget.ImageView ivPreview;
  public final android.widget.FrameLayout flContainer;
  public final android.widget.RelativeLayout rlHeader;
  public final android.widget.LinearLayout llTop;
  public final android.widget.LinearLayout llMiddle;
  public final android.widget.LinearLayout llBottom;
  public final android.widget.LinearLayout llLeft;
  public final android.widget.LinearLayout llRight;
  public final android.widget.LinearLayout llFooter;
  public final android.view.View vDivider;
  public final android.widget.RelativeLayout rlFirst;
  public final android.widget.RelativeLayout rlSecond;
  public final android.widget.RelativeLayout rlThird;
  public final androidx.recyclerview.widget.RecyclerView rvList;
  /**
   * Refers to the same switch as ledSwitch, so listeners or state set through either name act on
   * one view.
   */
  public final androidx.appcompat.widget.SwitchCompat statusSwitch;
  public final android.widget.TextView tvTitle;
  public final android.widget.TextView tvSubtitle;
  public final android.widget.TextView tvLabel;
  public final android.widget.TextView tvValue;
  public final android.widget.TextView tvHint;
  public final android.widget.TextView tvCaption;
  public final android.widget.TextView tvDetail;
  public final android.widget.TextView tvNote;
  public final android.widget.TextView tvAction;
  public final android.widget.TextView tvExtra;
  public final android.widget.TextView tvStatusText;
  public final android.widget.TextView tvName;
  public final android.widget.TextView tvEmail;
  public final android.widget.TextView tvPhone;
  public final android.widget.TextView tvRegion;
  public final android.widget.TextView tvOrg;
  public final android.widget.TextView tvDate;
  public final android.widget.TextView tvTime;
  public final android.widget.TextView tvCount;
  public final android.widget.TextView tvTag;
  public final android.widget.TextView tvBadge;
  /**
   * Refers to the view passed as tvMessage, not the view passed as tvLink.
   */
  public final android.widget.TextView tvLink;
  public final android.widget.TextView tvAlert;
  /**
   * Refers to the same TextView as tvLink.
   */
  public final android.widget.TextView tvMessage;
  public final android.widget.ImageView ivLogo;
  /**
   * Refers to the same ImageView as ivLogo2.
   */
  public final android.widget.ImageView ivImage;
  /**
   * The gateway screen's names for views also held above: the WAN2 primary label, dot and arrow,
   * and the LED switch.
   */
  public final android.widget.TextView tvDate2;
  public final android.widget.ImageView ivLogo2;
  public final android.widget.ImageView ivBadge2;
  public final androidx.appcompat.widget.SwitchCompat ledSwitch;
  /**
   * Bound variable for this layout; it starts null and, unlike the view fields, can be reassigned
   * at any time.
   */
  public SettingsViewModel mViewModel;
  /**
   * Subclasses supply every view by position, so the argument order must follow this parameter
   * list exactly; two arguments of the same view type in swapped positions compile but land in the
   * wrong fields without any error.
   */
  public ProfileLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageView ivIcon
    , android.widget.Button btnAction
    , androidx.constraintlayout.widget.ConstraintLayout clFirst
    , androidx.constraintlayout.widget.ConstraintLayout clSecond
    , android.view.View divider
    , android.widget.EditText etInput
    , android.widget.ImageView ivArrow
    , android.widget.ImageView img
    , android.widget.ImageView ivCheck
    , android.widget.ImageView ivTrailing
    , android.widget.ImageView imgData
    , android.widget.ImageView ivIconProfile
    , android.widget.ImageView ivIconNav
    , android.widget.ImageView ivIconStatus
    , android.widget.ImageView ivIcon1
    , android.widget.ImageView ivArrow1
    , android.widget.ImageView ivIcon2
    , android.widget.ImageView ivIcon3
    , android.widget.ImageView ivArrow2
    , android.widget.ImageView ivStatus
    , android.widget.ImageView ivIcon4
    , android.widget.ImageView ivIcon5
    , android.widget.ImageView ivArrow3
    , android.widget.ImageView ivBadge
    , android.widget.ImageView ivPreview
    , android.widget.FrameLayout flContainer
    , android.widget.RelativeLayout rlPlaceholder
    , androidx.constraintlayout.widget.ConstraintLayout clHeader
    , androidx.constraintlayout.widget.ConstraintLayout clToast
    , android.widget.RelativeLayout rlHeader
    , android.widget.LinearLayout llContactType
    , android.widget.LinearLayout llContent
    , android.widget.RelativeLayout rlNotes
    , android.widget.LinearLayout llType
    , android.widget.ImageView ivAction
    , android.widget.LinearLayout llTop
    , android.widget.LinearLayout llMiddle
    , android.widget.LinearLayout llResult
    , android.widget.LinearLayout llBottom
    , android.widget.LinearLayout llLeft
    , android.widget.LinearLayout llRight
    , android.widget.LinearLayout llFooter
    , android.widget.LinearLayout llList
    , android.widget.LinearLayout llContainer
    , android.widget.TextView tvClose
    , android.view.View vDivider
    , android.widget.RelativeLayout rlFirst
    , android.widget.RelativeLayout rlSecond
    , android.widget.RelativeLayout rlThird
    , androidx.recyclerview.widget.RecyclerView rvList
    , androidx.appcompat.widget.SwitchCompat statusSwitch
    , android.widget.TextView tvTitle
    , android.widget.TextView tvSubtitle
    , android.widget.TextView tvLabel
    , android.widget.TextView tvValue
    , android.widget.TextView tvHint
    , android.widget.TextView tvCaption
    , android.widget.TextView tvDetail
    , android.widget.TextView tvNote
    , android.widget.TextView tvAction
    , android.widget.TextView tvBanner
    , android.widget.TextView tvText
    , android.widget.TextView tvInfo
    , android.widget.TextView tvSuccess
    , android.widget.TextView tvNotice
    , android.widget.TextView tvExtra
    , android.widget.TextView tvStatusText
    , android.widget.TextView tvCaption1
    , android.widget.TextView tvName
    , android.widget.TextView tvHint1
    , android.widget.TextView tvEmail
    , android.widget.TextView tvWarning
    , android.widget.TextView tvId
    , android.widget.TextView tvSubtitle1
    , android.widget.TextView tvDetail1
    , android.widget.TextView tvHeader
    , android.widget.TextView tvFooter
    , android.widget.TextView tvPhone
    , android.widget.TextView tvLabel2
    , android.widget.TextView tvDescription
    , android.widget.TextView tvRegion
    , android.widget.TextView tvOrg
    , android.widget.TextView tvDate
    , android.widget.TextView tvTime
    , android.widget.TextView tvCount
    , android.widget.TextView tvSummary
    , android.widget.TextView tvTag
    , android.widget.TextView tvBadge
    , android.widget.TextView tvLink
    , android.widget.TextView tvAlert
    , android.widget.TextView tvMessage
    , android.widget.ImageView ivLogo
    , android.view.View dividerMessage
    , android.widget.ImageView ivImage
  ) {
    // The superclass receives the binding component, root and observable field count before any
    // view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Most fields below take the parameter of the same name; the exceptions are the alias
    // assignments at the end of the constructor.
    this.ivIcon = ivIcon;
    this.btnAction = btnAction;
    this.clFirst = clFirst;
    this.clSecond = clSecond;
    this.etInput = etInput;
    this.ivArrow = ivArrow;
    this.ivCheck = ivCheck;
    this.ivTrailing = ivTrailing;
    this.ivStatus = ivStatus;
    this.ivBadge = ivBadge;
    this.ivPreview = ivPreview;
    this.flContainer = flContainer;
    this.rlHeader = rlHeader;
    this.llTop = llTop;
    this.llMiddle = llMiddle;
    this.llBottom = llBottom;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.llFooter = llFooter;
    // vDivider takes the vDivider parameter, not the divider parameter that appears earlier in the
    // list.
    this.vDivider = vDivider;
    this.rlFirst = rlFirst;
    this.rlSecond = rlSecond;
    this.rlThird = rlThird;
    this.rvList = rvList;
    this.statusSwitch = statusSwitch;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
    this.tvHint = tvHint;
    this.tvCaption = tvCaption;
    this.tvDetail = tvDetail;
    this.tvNote = tvNote;
    this.tvAction = tvAction;
    this.tvExtra = tvExtra;
    this.tvStatusText = tvStatusText;
    this.tvName = tvName;
    this.tvEmail = tvEmail;
    this.tvPhone = tvPhone;
    this.tvRegion = tvRegion;
    this.tvOrg = tvOrg;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvCount = tvCount;
    this.tvTag = tvTag;
    this.tvBadge = tvBadge;
    // WAN2's description goes where WAN1's does, in the temp text; its primary text is tvDate2.
    this.tvLink = tvMessage;
    // The view passed in as tvLink is stored only here; any code that needs that view must read
    // tvDate2, because the tvLink field points at the message view.
    this.tvDate2 = tvLink;
    this.tvAlert = tvAlert;
    // Same TextView that tvLink was given above.
    this.tvMessage = tvMessage;
    this.ivLogo = ivLogo;
    // ivImage and ivLogo2 both end up holding this parameter.
    this.ivImage = ivImage;
    // Shares the ImageView passed as ivImage.
    this.ivLogo2 = ivImage;
    // Shares the ImageView already stored in ivPreview.
    this.ivBadge2 = ivPreview;
    // Shares the switch already stored in statusSwitch, so toggling ledSwitch toggles
    // statusSwitch.
    this.ledSwitch = statusSwitch;
  }
  /**
   * Subclasses decide how the view model is stored and applied to these views.
   */
  public abstract void setViewModel(SettingsViewModel viewModel);
}
