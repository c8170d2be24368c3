/*
 * Declares an abstract data-binding base for a large screen layout, whose public final fields
 * expose its buttons, icons, rows, texts, a progress bar, a list, a switch and an included top bar
 * binding. A subclass passes every mapped view positionally. This constructor hands the binding
 * component, root and local field count to ViewDataBinding and copies a subset of the views into
 * fields. Many parameters, such as the extra icons, container layouts and most label views, are
 * accepted but never stored. The viewModel field is left null here, and setViewModel is left for
 * the subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.PortDetailView;

/**
 * Being abstract, it leaves setViewModel and the abstract methods of ViewDataBinding to a
 * subclass; it only gathers view references.
 */
public abstract class QuariViaBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatCheckBox rememberCheckBox;

  @NonNull
  public final EditText searchInput;

  /**
   * Only seven of the icon parameters are kept; iconEight to iconTwelve, emptyStateIcon,
   * emptyStateIcon1 and rowItemIcon are taken by the constructor and dropped.
   */
  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final ImageView iconSix;

  @NonNull
  public final ImageView iconSeven;

  /**
   * headerRow and footerRow are RelativeLayouts kept from their own parameters; footerRowLayout is
   * a separate parameter that is not stored.
   */
  @NonNull
  public final RelativeLayout headerRow;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RelativeLayout footerRow;

  /**
   * The sixteen item rows are LinearLayouts except itemRowFour, which is a RelativeLayout, so code
   * that casts the rows or sets layout params on their children must respect that type.
   */
  @NonNull
  public final LinearLayout itemRowOne;

  @NonNull
  public final LinearLayout itemRowTwo;

  @NonNull
  public final LinearLayout itemRowThree;

  @NonNull
  public final RelativeLayout itemRowFour;

  @NonNull
  public final LinearLayout itemRowFive;

  @NonNull
  public final LinearLayout itemRowSix;

  @NonNull
  public final LinearLayout itemRowSeven;

  @NonNull
  public final LinearLayout itemRowEight;

  @NonNull
  public final LinearLayout itemRowNine;

  @NonNull
  public final LinearLayout itemRowTen;

  @NonNull
  public final LinearLayout itemRowEleven;

  /**
   * topBarInclude is a nested binding object, not a view, so the top bar's own views are reached
   * through its fields.
   */
  @NonNull
  public final ImageListBinding topBarInclude;

  @NonNull
  public final LinearLayout itemRowTwelve;

  @NonNull
  public final LinearLayout itemRowThirteen;

  @NonNull
  public final LinearLayout itemRowFourteen;

  @NonNull
  public final LinearLayout itemRowFifteen;

  @NonNull
  public final LinearLayout itemRowSixteen;

  /**
   * divider is typed as a plain View, so only generic View calls such as visibility changes apply
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final SwitchCompat statusSwitch;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView modelText;

  @NonNull
  public final TextView macText;

  @NonNull
  public final TextView ipText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView uptimeText;

  @NonNull
  public final TextView serialText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final TextView ownerText;

  /**
   * The labelNText fields come from the parameters with the Text suffix. Similarly named
   * parameters such as labeltwo, labelThree, labelFive, labelSeven and labelEight are different
   * arguments and are not stored.
   */
  @NonNull
  public final TextView labelTwoText;

  @NonNull
  public final TextView labelThreeText;

  @NonNull
  public final TextView labelFourText;

  @NonNull
  public final TextView labelFiveText;

  @NonNull
  public final TextView labelSixText;

  @NonNull
  public final TextView labelSevenText;

  @NonNull
  public final TextView labelEightText;

  @NonNull
  public final TextView labelNineText;

  @NonNull
  public final TextView labelTenText;

  @NonNull
  public final TextView labelElevenText;

  @NonNull
  public final TextView labelTwelveText;

  @NonNull
  public final TextView labelThirteenText;

  /**
   * Not final and not set by the constructor, so it stays null until assigned; code reading it
   * must handle null.
   */
  public PortDetailView viewModel;

  /**
   * Arguments are bound by position, and several names differ only slightly (titleText1 versus
   * titleText, labelThree versus labelThreeText). Adding, removing or reordering a parameter
   * therefore silently shifts which view reaches each field wherever the types still match.
   */
  public QuariViaBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, Button confirmButton, Button cancelButton, TextView titleText1,
      AppCompatCheckBox rememberCheckBox, ConstraintLayout headerButtonGroup, EditText searchInput,
      ImageView emptyStateIcon, ImageView iconOne, ImageView iconEight, ImageView iconNine,
      ImageView iconTen, ImageView iconTwo, ImageView iconThree, TextView iconLabel,
      ImageView iconFour, ImageView emptyStateIcon1, ImageView iconFive, ImageView iconEleven,
      ImageView iconTwelve, ImageView iconSix, ImageView iconSeven, RelativeLayout headerRow,
      FrameLayout contentFrame, RelativeLayout footerRow, RelativeLayout portImageContainer,
      ConstraintLayout portDataContainer, LinearLayout itemRowOne, LinearLayout itemRowTwo,
      ConstraintLayout loadErrorLayout, LinearLayout itemRowThree, RelativeLayout itemRowFour,
      LinearLayout portStatusLayoutLayout, LinearLayout statusItemContainerLayout,
      ConstraintLayout itemLayout, LinearLayout itemRowFive, LinearLayout itemRowSix,
      LinearLayout itemRowSeven, RelativeLayout footerRowLayout, LinearLayout statusRowLayout,
      LinearLayout normalStateLayout, ImageView rowItemIcon, LinearLayout itemRowEight,
      LinearLayout itemRowNine, LinearLayout portDisplayLayout, LinearLayout portDetailLayout,
      LinearLayout itemRowTen, LinearLayout errorSingleLayout, LinearLayout itemRowEleven,
      ImageListBinding topBarInclude, LinearLayout itemRowTwelve, LinearLayout itemRowThirteen,
      LinearLayout itemRowFourteen, LinearLayout portRowLayout, LinearLayout itemRowFifteen,
      LinearLayout itemRowSixteen, View divider, ProgressBar progressBar,
      RecyclerView recyclerList, HorizontalScrollView itemRowContainerFive,
      SwitchCompat statusSwitch, TextView titleText, TextView subtitleText, TextView countText,
      TextView nameText, TextView emailText, TextView roleText, TextView dateText, TextView timeText,
      TextView statusText, TextView detailText, TextView labelChange, TextView noteText,
      TextView hintText, TextView errorText, TextView typeText, TextView modelText, TextView macText,
      TextView ipText, TextView labeltwo, TextView labelThree, TextView versionText,
      TextView uptimeText, TextView labelFive, TextView serialText, TextView labelSeven,
      TextView locationText, TextView countryText, TextView ownerText, TextView labelTwoText,
      TextView labelThreeText, TextView labelFourText, TextView labelFiveText, TextView labelMedia,
      TextView labelWifi, TextView labelGateWay, TextView labelSixText, TextView labelEight,
      TextView labelNine, TextView labelTen, TextView labelSevenText, TextView labelRelay,
      TextView labelProfile, TextView labelMask, TextView labelEightText, TextView labelNineText,
      TextView labelTenText, TextView labelElevenText, TextView labelWan, TextView labelLan,
      TextView labelForWard, TextView labelLogout, TextView labelAuto, TextView labelStatus,
      TextView labelTwelveText, TextView labelThirteenText, TextView labelOffline,
      TextView labelPortStatus, TextView labelStatusRow) {
    // ViewDataBinding is constructed first, and the third argument is the number of local
    // observable fields the binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    // titleText is filled from the later titleText parameter, not from titleText1, the fourth
    // argument, which is discarded.
    this.titleText = titleText;
    this.rememberCheckBox = rememberCheckBox;
    // searchInput is kept, while headerButtonGroup, passed between rememberCheckBox and
    // searchInput, is dropped.
    this.searchInput = searchInput;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.headerRow = headerRow;
    this.contentFrame = contentFrame;
    this.footerRow = footerRow;
    this.itemRowOne = itemRowOne;
    this.itemRowTwo = itemRowTwo;
    this.itemRowThree = itemRowThree;
    this.itemRowFour = itemRowFour;
    this.itemRowFive = itemRowFive;
    this.itemRowSix = itemRowSix;
    this.itemRowSeven = itemRowSeven;
    this.itemRowEight = itemRowEight;
    this.itemRowNine = itemRowNine;
    this.itemRowTen = itemRowTen;
    this.itemRowEleven = itemRowEleven;
    this.topBarInclude = topBarInclude;
    this.itemRowTwelve = itemRowTwelve;
    this.itemRowThirteen = itemRowThirteen;
    this.itemRowFourteen = itemRowFourteen;
    this.itemRowFifteen = itemRowFifteen;
    this.itemRowSixteen = itemRowSixteen;
    this.divider = divider;
    this.progressBar = progressBar;
    // recyclerList is kept, but itemRowContainerFive, the HorizontalScrollView passed after it, is
    // not.
    this.recyclerList = recyclerList;
    this.statusSwitch = statusSwitch;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.nameText = nameText;
    this.emailText = emailText;
    this.roleText = roleText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.detailText = detailText;
    // noteText takes its own parameter; labelChange, passed just before it, has no field.
    this.noteText = noteText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.typeText = typeText;
    this.modelText = modelText;
    this.macText = macText;
    this.ipText = ipText;
    this.versionText = versionText;
    this.uptimeText = uptimeText;
    this.serialText = serialText;
    this.locationText = locationText;
    this.countryText = countryText;
    this.ownerText = ownerText;
    // From here on each label field takes the parameter with the same name, skipping the
    // interleaved labels such as labelMedia, labelWifi, labelGateWay and labelRelay.
    this.labelTwoText = labelTwoText;
    this.labelThreeText = labelThreeText;
    this.labelFourText = labelFourText;
    this.labelFiveText = labelFiveText;
    this.labelSixText = labelSixText;
    this.labelSevenText = labelSevenText;
    this.labelEightText = labelEightText;
    this.labelNineText = labelNineText;
    this.labelTenText = labelTenText;
    this.labelElevenText = labelElevenText;
    this.labelTwelveText = labelTwelveText;
    this.labelThirteenText = labelThirteenText;
  }

  public abstract void setViewModel(@Nullable PortDetailView viewModel);
}
