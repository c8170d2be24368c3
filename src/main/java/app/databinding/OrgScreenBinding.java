/*
 * Abstract data-binding base holding references to the views of a large form-like layout, all
 * handed in by a single constructor. The constructor takes every view of the layout in a fixed
 * positional order, passes the binding component, root and local field count to ViewDataBinding,
 * and copies a subset into public final fields named after the layout ids. A second group of
 * fields with descriptive names is then assigned from the same arguments, so each of those names
 * points to the same View object as a numbered field or a parameter. viewModel holds a RadioPanel
 * reference that this class never reads, and subclasses supply setModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.RadioPanel;

public abstract class OrgScreenBinding extends ViewDataBinding {
	/**
	 * Mutable and null until something assigns it; this class has no code that sets or reads it.
	 */
	public RadioPanel viewModel;
	/**
	 * Fields in this numbered group exist only for parameters the constructor copies, so a view
	 * passed in but not copied has no field under its own name.
	 */
	public final ImageView arrow2;
	public final Button btn;
	public final Button btnCancel;
	public final AppCompatCheckBox checkBox;
	/**
	 * Declared as a check box, like checkBox above, whatever its name suggests.
	 */
	public final AppCompatCheckBox checkboxLayout;
	public final EditText etOrgName;
	public final ImageView ivTriangle;
	public final ImageView imageView10;
	public final ImageView imageView11;
	public final ImageView imageView14;
	public final RelativeLayout relativeLayout1;
	public final FrameLayout frameLayout;
	public final RelativeLayout relativeLayout2;
	public final LinearLayout linearLayout2;
	public final LinearLayout linearLayout3;
	public final LinearLayout linearLayout4;
	public final RelativeLayout relativeLayout4;
	public final LinearLayout linearLayout6;
	public final RelativeLayout relativeLayout5;
	public final LinearLayout linearLayout10;
	public final LinearLayout linearLayout11;
	public final LinearLayout linearLayout12;
	public final LinearLayout linearLayout13;
	public final LinearLayout linearLayout14;
	public final LinearLayout linearLayout15;
	public final LinearLayout linearLayout16;
	public final LinearLayout linearLayout18;
	/**
	 * Typed as a plain View rather than a widget class; the divider field refers to the same
	 * object.
	 */
	public final View underline;
	public final LinearLayout linearLayout21;
	public final SwitchCompat switchCompat;
	public final TextView textView3;
	public final TextView textView5;
	public final TextView textView6;
	public final TextView textView7;
	public final TextView textView8;
	public final TextView textView9;
	public final TextView textView10;
	public final TextView textView11;
	public final TextView textView12;
	public final TextView textView13;
	public final TextView textView14;
	public final TextView textView15;
	public final TextView textView16;
	public final TextView textView20;
	public final TextView textView21;
	public final TextView textView22;
	public final TextView textView23;
	public final TextView textView24;
	public final TextView textView25;
	public final TextView textView26;
	public final TextView textView30;
	public final TextView textView34;
	public final TextView textView36;
	public final TextView textView39;
	public final TextView textView44;
	public final TextView textView47;
	public final TextView textView48;
	public final TextView textView49;
	public final TextView textView52;
	/**
	 * The access-point detail screen (ApDeviceDetailBindingImpl and RadioPanel) reaches the same
	 * views under these names; each is set from the constructor argument named beside it below.
	 */
	public final View divider;
	/**
	 * backButton is the arrow2 argument, saveButton is btn and cancelButton is btnCancel, so a
	 * change made through either name affects the same view.
	 */
	public final ImageView backButton;
	public final Button saveButton;
	public final Button cancelButton;
	public final AppCompatCheckBox enableCheckBox;
	public final AppCompatCheckBox defaultCheckBox;
	public final ImageView deleteIcon;
	public final ImageView expandIcon;
	public final EditText nameInput;
	public final FrameLayout contentFrame;
	/**
	 * regionRow and timezoneRow are relativeLayout1 and relativeLayout2; actionRow and summaryRow
	 * are relativeLayout4 and relativeLayout5.
	 */
	public final RelativeLayout regionRow;
	public final RelativeLayout timezoneRow;
	public final RelativeLayout actionRow;
	public final RelativeLayout summaryRow;
	public final LinearLayout headerLayout;
	public final LinearLayout bodyLayout;
	public final LinearLayout footerLayout;
	/**
	 * Set from the linearLayout5 argument, which has no numbered field of its own, so this name is
	 * the only field that reaches that view.
	 */
	public final LinearLayout bottomLayout;
	public final LinearLayout actionsLayout;
	public final LinearLayout detailsLayout;
	public final LinearLayout extraLayout;
	public final LinearLayout optionsLayout;
	public final LinearLayout infoLayout;
	public final LinearLayout statusLayout;
	public final LinearLayout locationRow;
	/**
	 * locationRow and band24Row are both set from linearLayout15, making them two names for one
	 * LinearLayout: hiding it through one hides it for the other as well.
	 */
	public final LinearLayout band24Row;
	public final LinearLayout contentLayout;
	public final LinearLayout containerLayout;
	public final SwitchCompat enableSwitch;
	public final TextView primaryLabel;
	public final TextView descriptionText;
	public final TextView rateText;
	/**
	 * Set from textView17, which has no numbered field, so this is the only field for that view.
	 */
	public final TextView prefixText;
	public final TextView unitText;
	public final TextView timeText;
	public final TextView countText;
	public final TextView totalText;
	public final TextView amountText;
	public final TextView noteText;

	/**
	 * The parameters are positional, so the caller must pass views in exactly this order; swapping
	 * two arguments of the same type still compiles but binds the wrong views.
	 */
	public  OrgScreenBinding(Object bindingComponent, View root, int localFieldCount, Barrier barrier, ImageView arrow2, Button btn, Button btnCancel, AppCompatCheckBox checkBox, AppCompatCheckBox checkboxLayout, View clCity, View clLocation, View clRegion, View clTimezone, EditText etOrgName, ImageView imageView, ImageView ivEdit, ImageView ivFlag, ImageView ivLocation, ImageView ivLocationPin, ImageView ivLogo, ImageView ivTimezone, ImageView ivTrash, ImageView ivTriangle, ImageView imageView10, ImageView imageView11, ImageView imageView12, ImageView imageView13, ImageView imageView14, LinearLayout linearLayout1, RelativeLayout relativeLayout1, FrameLayout frameLayout, RelativeLayout relativeLayout2, LinearLayout linearLayout2, LinearLayout linearLayout3, RelativeLayout relativeLayout3, ConstraintLayout constraintLayout1, LinearLayout linearLayout4, LinearLayout linearLayout5, ConstraintLayout constraintLayout2, RelativeLayout relativeLayout4, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9, RelativeLayout relativeLayout5, LinearLayout linearLayout10, LinearLayout linearLayout11, LinearLayout linearLayout12, LinearLayout linearLayout13, LinearLayout linearLayout14, LinearLayout linearLayout15, LinearLayout linearLayout16, RelativeLayout relativeLayout6, LinearLayout linearLayout17, ImageView imageView15, LinearLayout linearLayout18, LinearLayout linearLayout19, LinearLayout linearLayout20, TextView textView1, View underline, TextView textView2, LinearLayout linearLayout21, HorizontalScrollView scrollView, SwitchCompat switchCompat, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18, TextView textView19, TextView textView20, TextView textView21, TextView textView22, TextView textView23, TextView textView24, TextView textView25, TextView textView26, TextView textView27, TextView textView28, TextView textView29, TextView textView30, TextView textView31, TextView textView32, TextView textView33, TextView textView34, TextView textView35, TextView textView36, TextView textView37, TextView textView38, TextView textView39, TextView textView40, TextView textView41, TextView textView42, TextView textView43, TextView textView44, TextView textView45, TextView textView46, TextView textView47, TextView textView48, TextView textView49, TextView textView50, TextView textView51, TextView textView52, TextView textView53) {
		// localFieldCount is passed unchanged to ViewDataBinding.
		super(bindingComponent, root, localFieldCount);
		this.arrow2 = arrow2;
		this.btn = btn;
		this.btnCancel = btnCancel;
		this.checkBox = checkBox;
		this.checkboxLayout = checkboxLayout;
		this.etOrgName = etOrgName;
		this.ivTriangle = ivTriangle;
		this.imageView10 = imageView10;
		this.imageView11 = imageView11;
		this.imageView14 = imageView14;
		this.relativeLayout1 = relativeLayout1;
		this.frameLayout = frameLayout;
		this.relativeLayout2 = relativeLayout2;
		this.linearLayout2 = linearLayout2;
		this.linearLayout3 = linearLayout3;
		this.linearLayout4 = linearLayout4;
		this.relativeLayout4 = relativeLayout4;
		this.linearLayout6 = linearLayout6;
		this.relativeLayout5 = relativeLayout5;
		this.linearLayout10 = linearLayout10;
		this.linearLayout11 = linearLayout11;
		this.linearLayout12 = linearLayout12;
		this.linearLayout13 = linearLayout13;
		this.linearLayout14 = linearLayout14;
		this.linearLayout15 = linearLayout15;
		this.linearLayout16 = linearLayout16;
		this.linearLayout18 = linearLayout18;
		this.underline = underline;
		this.linearLayout21 = linearLayout21;
		this.switchCompat = switchCompat;
		this.textView3 = textView3;
		this.textView5 = textView5;
		this.textView6 = textView6;
		this.textView7 = textView7;
		this.textView8 = textView8;
		this.textView9 = textView9;
		this.textView10 = textView10;
		this.textView11 = textView11;
		this.textView12 = textView12;
		this.textView13 = textView13;
		this.textView14 = textView14;
		this.textView15 = textView15;
		this.textView16 = textView16;
		this.textView20 = textView20;
		this.textView21 = textView21;
		this.textView22 = textView22;
		this.textView23 = textView23;
		this.textView24 = textView24;
		this.textView25 = textView25;
		this.textView26 = textView26;
		this.textView30 = textView30;
		this.textView34 = textView34;
		this.textView36 = textView36;
		this.textView39 = textView39;
		this.textView44 = textView44;
		this.textView47 = textView47;
		this.textView48 = textView48;
		this.textView49 = textView49;
		this.textView52 = textView52;
		// The alias assignments read the parameters rather than the fields, so their order
		// relative to the numbered assignments and to each other does not matter.
		this.divider = underline;
		this.backButton = arrow2;
		this.saveButton = btn;
		this.cancelButton = btnCancel;
		this.enableCheckBox = checkBox;
		this.defaultCheckBox = checkboxLayout;
		// deleteIcon and expandIcon are imageView11 and imageView14; imageView10 and ivTriangle
		// get no descriptive alias.
		this.deleteIcon = imageView11;
		this.expandIcon = imageView14;
		this.nameInput = etOrgName;
		this.contentFrame = frameLayout;
		this.regionRow = relativeLayout1;
		this.timezoneRow = relativeLayout2;
		this.actionRow = relativeLayout4;
		this.summaryRow = relativeLayout5;
		this.headerLayout = linearLayout2;
		this.bodyLayout = linearLayout3;
		this.footerLayout = linearLayout4;
		this.bottomLayout = linearLayout5;
		this.actionsLayout = linearLayout6;
		this.detailsLayout = linearLayout10;
		this.extraLayout = linearLayout11;
		this.optionsLayout = linearLayout12;
		this.infoLayout = linearLayout13;
		this.statusLayout = linearLayout14;
		this.locationRow = linearLayout15;
		this.band24Row = linearLayout15;
		this.contentLayout = linearLayout16;
		this.containerLayout = linearLayout21;
		this.enableSwitch = switchCompat;
		// The text aliases take textView7, 16, 17, 21, 23, 39, 44, 47, 49 and 52 in that order,
		// from primaryLabel down to noteText.
		this.primaryLabel = textView7;
		this.descriptionText = textView16;
		this.rateText = textView17;
		this.prefixText = textView21;
		this.unitText = textView23;
		this.timeText = textView39;
		this.countText = textView44;
		this.totalText = textView47;
		this.amountText = textView49;
		this.noteText = textView52;
	}

	/**
	 * Abstract: each subclass decides how a RadioPanel is applied, and nothing in this class calls
	 * it.
	 */
	public abstract void setModel(RadioPanel model);

}
