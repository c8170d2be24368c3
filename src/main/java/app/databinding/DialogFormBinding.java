/*
 * Holds direct references to the views of a login-style dialog form, plus a LoginFormController
 * view model, on top of ViewDataBinding. A concrete subclass passes every view into the one
 * constructor. That constructor forwards the binding component, root and local field count to
 * ViewDataBinding and copies a subset of the views into public final fields. The model arrives
 * through the abstract setModel, and what it does to the views is decided by that subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.ui.LoginFormController;

public abstract class DialogFormBinding extends ViewDataBinding {

    /**
     * Each view field is final and set once in the constructor. Callers read the fields directly,
     * and nothing here checks them for null, so a null argument only shows up when a caller uses
     * that field.
     */
    public final Button backButton;

    public final Button applyButton;

    public final RelativeLayout dnsLayout;

    public final RelativeLayout vlanLayout;

    public final Button resetButton;

    public final RelativeLayout portLayout;

    public final Button testButton;

    public final CheckBox enableCheckBox;

    public final EditText nameEdit;

    public final EditText passwordEdit;

    public final ConstraintLayout contentLayout;

    public final ImageButton helpButton;

    public final RelativeLayout footerLayout;

    public final FrameLayout frame;

    public final RelativeLayout headerLayout;

    public final ProgressBar progressBar;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView messageText;

    /**
     * Public and not final. Nothing in this class assigns it, so it holds null until code outside
     * the constructor sets it.
     */
    public LoginFormController viewModel;

    /**
     * Arguments are matched by position, and many share a type: seven TextView, six ImageView,
     * five RelativeLayout and four Button parameters. Swapping two of the same type still compiles
     * but wires the wrong view to a field. Only 19 of the 36 views become fields; the others, such
     * as the two guidelines and the logo images, are taken in and not kept.
     */
    public DialogFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button backButton, Button applyButton, RelativeLayout dnsLayout,
        RelativeLayout vlanLayout, Button resetButton, RelativeLayout portLayout, Button testButton,
        CheckBox enableCheckBox, EditText nameEdit, EditText passwordEdit, Guideline guideline,
        Guideline guideline2, ImageView ivPassword, ConstraintLayout mainMenuLayout,
        ConstraintLayout contentLayout, ImageButton helpButton, ImageView ivLogo1,
        ImageView ivLogo2, ImageView ivLogo3, ImageView ivLogo4, ImageView ivLogo5,
        LinearLayout logoLayout, RelativeLayout footerLayout, FrameLayout frame,
        LinearLayout llLoginMethod, LinearLayout llPassword, LinearLayout llUsername,
        RelativeLayout headerLayout, ProgressBar progressBar, TextView titleText, TextView tvAppName,
        TextView subtitleText, TextView tvLoginMethodName, TextView messageText,
        TextView tvPasswordName, TextView tvUsernameName) {
        // The binding component, root and local field count go straight to ViewDataBinding. This
        // class keeps no state beyond the view fields and viewModel.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.applyButton = applyButton;
        this.dnsLayout = dnsLayout;
        this.vlanLayout = vlanLayout;
        this.resetButton = resetButton;
        this.portLayout = portLayout;
        this.testButton = testButton;
        this.enableCheckBox = enableCheckBox;
        this.nameEdit = nameEdit;
        this.passwordEdit = passwordEdit;
        this.contentLayout = contentLayout;
        this.helpButton = helpButton;
        this.footerLayout = footerLayout;
        this.frame = frame;
        this.headerLayout = headerLayout;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
    }

    /**
     * Left to the concrete subclass. This class defines no behaviour for it, including for a null
     * model.
     */
    public abstract void setModel(LoginFormController model);

}
