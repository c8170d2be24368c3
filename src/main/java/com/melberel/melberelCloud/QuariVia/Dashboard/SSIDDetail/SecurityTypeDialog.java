/*
 * Builds a bottom sheet for choosing a Wi-Fi security type from seven radio buttons, with 6 GHz
 * hints shown only when supported and a password row built in code. The constructor finds the
 * views and wires click and check handlers. It then checks the radio button matching the type
 * passed in, turning an initial OWE type into Open. The password row stays detached until
 * addPasswordRow inserts it into the radio list, and setChangeEnabled keeps the change button's
 * enabled state and text color in step. securityType keeps the starting type, while
 * currentSecurityType holds the current choice.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.melberel.pelvato.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.dashboard.ClickDispatcher;
import app.dashboard.devicedetail.SwitchCheckListener;
import app.listeners.GenericClickListener;
import app.ssid.DirtyTextWatcher;
import app.ssid.EnterpriseInfoClickListener;
import app.ssid.SecurityClickListener;

public class SecurityTypeDialog {
    public final BottomSheetDialog dialog;
    public TextView changeButton;
    public LinearLayout radioContainer;
    public LinearLayout passwordRow;
    public EditText passwordEdit;
    public ImageView visibilityToggle;
    public final String securityType;
    /**
     * Starts equal to securityType; the constructor changes it to "Open" for an initial OWE type.
     */
    public String currentSecurityType;
    /**
     * Never null, because a null password becomes an empty string.
     */
    public final String initialPassword;
    public final SecurityTypeListener listener;

    public RadioButton openRadio;
    public RadioButton oweRadio;
    public RadioButton wpa2Radio;
    public RadioButton wpa3Radio;
    public RadioButton mixedRadio;
    public RadioButton wpa2EnterpriseRadio;
    public RadioButton wpa3EnterpriseRadio;
    /**
     * Holds the seven buttons in the order open, OWE, WPA2, WPA3, mixed, WPA2 Enterprise, WPA3
     * Enterprise.
     */
    public RadioButton[] radioButtons;

    public ImageView wpa2Icon;
    public ImageView wpa3Icon;
    public ImageView mixedIcon;

    public LinearLayout openRadio6gLayout;
    public LinearLayout wpa2Radio6gLayout;
    public ConstraintLayout mixedRadioLayout;

    public LinearLayout openRegularLayout;
    public LinearLayout wpa2RegularLayout;
    public LinearLayout wpa3RadioLayout;
    public final boolean is6gSupported;

    public interface SecurityTypeListener {
    }

    public SecurityTypeDialog(@NonNull Context context, String type, String password, boolean _is6gSupported, SecurityTypeListener listener) {
        this.securityType = type;
        this.currentSecurityType = type;
        this.initialPassword = password != null ? password : "";
        this.listener = listener;
        this.is6gSupported = _is6gSupported;

        this.dialog = new BottomSheetDialog(context, R.style.BottomSheetRoundDialog);
        this.dialog.setContentView(R.layout.dialog_security);

        TextView tvCancel = this.dialog.findViewById(R.id.tv_cancel);
        // Only this lookup is null-checked; every other lookup below is used without a check, so a
        // view missing from the layout throws NullPointerException.
        if (tvCancel != null) tvCancel.setOnClickListener(v -> dismiss());

        this.changeButton = this.dialog.findViewById(R.id.tv_change);
        this.radioContainer = this.dialog.findViewById(R.id.ll_radio);

        this.openRadio = this.dialog.findViewById(R.id.rb_open);
        this.openRegularLayout = this.dialog.findViewById(R.id.ll_open_radio_regular);
        this.openRadio6gLayout = this.dialog.findViewById(R.id.ll_open_radio_6g);
        this.oweRadio = this.dialog.findViewById(R.id.rb_owe);
        this.wpa2Radio = this.dialog.findViewById(R.id.rb_wpa2);
        this.wpa2RegularLayout = this.dialog.findViewById(R.id.ll_wpa2_radio_regular);
        this.wpa2Radio6gLayout =  this.dialog.findViewById(R.id.ll_wpa2_radio_6g);
        this.wpa3Radio = this.dialog.findViewById(R.id.rb_wpa3);
        this.wpa3RadioLayout = this.dialog.findViewById(R.id.ll_wpa3_radio);
        this.mixedRadio = this.dialog.findViewById(R.id.rb_mixed);
        this.mixedRadioLayout = this.dialog.findViewById(R.id.cl_mixed_radio);

        this.wpa2EnterpriseRadio = this.dialog.findViewById(R.id.rb_wpa2_enterprise);
        this.wpa3EnterpriseRadio = this.dialog.findViewById(R.id.rb_wpa3_enterprise);
        this.radioButtons = new RadioButton[] {
            this.openRadio,
            this.oweRadio,
            this.wpa2Radio,
            this.wpa3Radio,
            this.mixedRadio,
            this.wpa2EnterpriseRadio,
            this.wpa3EnterpriseRadio
        };

        this.wpa2Icon = this.dialog.findViewById(R.id.iv_wpa2);
        this.wpa3Icon = this.dialog.findViewById(R.id.iv_wpa3);
        this.mixedIcon = this.dialog.findViewById(R.id.iv_mixed);

        // 6 GHz hints are only shown when the device supports 6 GHz
        int isShown = is6gSupported ? View.VISIBLE : View.GONE;

        this.dialog.findViewById(R.id.tv_wpa3_personal_6g).setVisibility(isShown);

        this.dialog.findViewById(R.id.mixed_radio_6).setVisibility(isShown);
        this.dialog.findViewById(R.id.tv_wpa3_psk_mixed_6g).setVisibility(isShown);

        //passwordRow
        Context ctx = this.dialog.getContext();

        // The password row is built in code: a horizontal bordered box holding the field and the
        // toggle, placed under a label in a vertical row.
        LinearLayout container = new LinearLayout(ctx);
        container.setLayoutParams(new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));

        container.setPadding((int) dpToPx(14, ctx),0,(int) dpToPx(14, ctx),0);
        container.setGravity(Gravity.CENTER);
        container.setBackground(ContextCompat.getDrawable(ctx, R.drawable.border_edit_text));
        container.setOrientation(LinearLayout.HORIZONTAL);

        // Width 0 with weight 1 lets the field take all the width left after the fixed 28 dp
        // toggle.
        LinearLayout.LayoutParams etParams = new LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        etParams.weight = 1f;

        this.passwordEdit = new EditText(ctx);
        passwordEdit.setLayoutParams(etParams);
        passwordEdit.setBackground(null);
        passwordEdit.setHint(ctx.getString(R.string.SSIDPasswordRule));
        passwordEdit.setTextSize(16);
        // The password input type and the transformation method together keep the typed text
        // masked.
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordEdit.setTransformationMethod(new PasswordTransformationMethod());
        passwordEdit.setTextColor(ContextCompat.getColor(ctx, R.color.textColorPrimary));
        passwordEdit.setText(this.initialPassword);
        passwordEdit.addTextChangedListener(new DirtyTextWatcher(this));
        // Turning off long click keeps a long press from opening the text selection menu on the
        // field.
        passwordEdit.setLongClickable(false);

        this.visibilityToggle = new ImageView(ctx);
        int centerImageSize = (int) dpToPx(28, ctx);
        LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(
            centerImageSize, centerImageSize);

        int centerImagePadding = (int) dpToPx(4, ctx);
        visibilityToggle.setPadding(
            centerImagePadding, centerImagePadding,
            centerImagePadding, centerImagePadding);
        visibilityToggle.setLayoutParams(ivParams);
        visibilityToggle.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_visible));
        // The tag holds a Boolean that starts as false while the text starts masked.
        visibilityToggle.setTag(false);
        visibilityToggle.setOnClickListener(new GenericClickListener(this, ctx, 2));

        container.addView(passwordEdit);
        container.addView(visibilityToggle);

        LinearLayout wholeRow = new LinearLayout(ctx);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.setMargins((int) dpToPx(32, ctx), (int) dpToPx(12, ctx), 0, (int) dpToPx(16, ctx));
        wholeRow.setLayoutParams(rowParams);
        wholeRow.setOrientation(LinearLayout.VERTICAL);

        TextView label = new TextView(ctx);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(0, 0, 0, (int) dpToPx(4, ctx));
        label.setLayoutParams(labelParams);
        label.setText(ctx.getString(R.string.Password));
        label.setTextSize(15);
        label.setTextColor(ContextCompat.getColor(ctx, R.color.textColorSecondary));

        wholeRow.addView(label);
        wholeRow.addView(container);
        // Kept detached here; addPasswordRow is what puts it on screen.
        passwordRow = wholeRow;

        // Disabled and enabled states both map to the same color, so the enterprise buttons keep
        // one tint whether enabled or not. The first spec that matches a state wins, so the
        // negated state_enabled entry covers the disabled case.
        ColorStateList colorStateList = new ColorStateList(
            new int[][] { new int[] { -android.R.attr.state_enabled }, new int[] { android.R.attr.state_enabled } }, new int[] {
            ContextCompat.getColor(this.dialog.getContext(), R.color.textColor_security_enterprise),
            ContextCompat.getColor(this.dialog.getContext(), R.color.textColor_security_enterprise)
        });

        this.wpa2EnterpriseRadio.setButtonTintList(colorStateList);
        this.wpa2EnterpriseRadio.invalidate();
        this.wpa3EnterpriseRadio.setButtonTintList(colorStateList);
        this.wpa3EnterpriseRadio.invalidate();

        this.changeButton.setOnClickListener(new SecurityClickListener(this, 0));

        // Registered before the initial selection so that it also reacts to it
        SwitchCheckListener radioListener = new SwitchCheckListener(this, 2);
        // The two enterprise buttons get no check listener, so checking them at startup calls no
        // handler.
        this.openRadio.setOnCheckedChangeListener(radioListener);
        this.oweRadio.setOnCheckedChangeListener(radioListener);
        this.wpa2Radio.setOnCheckedChangeListener(radioListener);
        this.wpa3Radio.setOnCheckedChangeListener(radioListener);
        this.mixedRadio.setOnCheckedChangeListener(radioListener);
        this.wpa2Icon.setOnClickListener(new ClickDispatcher(this, 27));
        this.wpa3Icon.setOnClickListener(new EnterpriseInfoClickListener(this, 1));
        this.mixedIcon.setOnClickListener(new SecurityClickListener(this, 1));

        // Labels must match exactly: a type matching no case checks nothing, and a null type
        // throws NullPointerException from the string switch.
        switch (this.securityType) {
            case "Open":
                this.openRadio.setChecked(true);

                break;

            case "OWE":
                this.oweRadio.setChecked(true);

                break;

            case "WPA2-PSK":
                this.wpa2Radio.setChecked(true);

                break;

            case "WPA3-PSK(SAE) - WPA3 only":
                this.wpa3Radio.setChecked(true);

                break;
            case "WPA3/WPA2-PSK mixed":
                this.mixedRadio.setChecked(true);

                break;
            case "WPA2 Enterprise":
                this.wpa2EnterpriseRadio.setChecked(true);

                break;

            case "WPA3 Enterprise":
                this.wpa3EnterpriseRadio.setChecked(true);

                break;
        }

        // An initial OWE type is shown as Open: currentSecurityType becomes "Open" and openRadio
        // is checked after oweRadio, so the check listener sees both changes, while securityType
        // stays "OWE".
        if (securityType.equals("OWE")) {
            this.currentSecurityType = "Open";
            this.openRadio.setChecked(true);
        }
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline. For example, 14 dp on a 480 dpi screen gives
     * 14 × 3 = 42 px, and on a 420 dpi screen gives 36.75, which the int casts at the call sites
     * truncate to 36.
     */
    public static float dpToPx(float dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    private void dismiss() {
        this.dialog.dismiss();
    }

    /**
     * Button state and text color change together, so a disabled button also looks disabled.
     */
    public final void setChangeEnabled(boolean enabled) {
        this.changeButton.setEnabled(enabled);

        if(enabled)
            this.changeButton.setTextColor(ContextCompat.getColor(this.dialog.getContext(), R.color.textColorAction));
        else
            this.changeButton.setTextColor(ContextCompat.getColor(this.dialog.getContext(), R.color.textColorAction_disable));
    }

    /**
     * The row can have only one parent, so a second call without removing it first makes addView
     * throw IllegalStateException. position is an index among radioContainer's current children.
     */
    public final void addPasswordRow(int position) {
        this.radioContainer.addView(this.passwordRow, position);
    }
}
