/*
 * Builds a dialog with a title, a message, a positive button and an optional negative button. The
 * four-argument constructor does all the setup and gives the positive button a default
 * ViewClickDispatcher handler. The longer constructors call it first, then replace that handler
 * and, when a negative label is given, show the negative button. The dialog starts non-cancelable,
 * so it closes only through its buttons unless setCancelableFlag(true) is called. The constructors
 * do not show the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.melberel.pelvato.R;

import app.quarivia.ViewClickDispatcher;
import compat.ThemeResources;
import app.ui.ClickHandler;

public class RegularDialog {
    public Dialog dialog;
    public TextView messageText;
    public TextView negativeButton;
    public TextView positiveButton;
    public TextView titleText;

    public RegularDialog(Context context, String title, String message, String positiveText, View.OnClickListener onClickListener, String negativeText) {
        // Running the base constructor first matters: a View keeps only one click listener, so the
        // caller's listener set next replaces the default positive handler.
        this(context, title, message, positiveText);
        this.positiveButton.setOnClickListener(onClickListener);
        this.negativeButton.setVisibility(View.VISIBLE);
        this.negativeButton.setText(negativeText);
        // In this constructor the negative button gets a ClickHandler built from this dialog,
        // whereas the seven-argument constructor takes the caller's listener instead.
        this.negativeButton.setOnClickListener(new ClickHandler(this, 5));
    }

    /**
     * The argument goes through ThemeResources.ColorResolver.resolve with the dialog's context,
     * the same call DeleteAccountDialog makes with R.color ids.
     */
    public void setPositiveTextColor(int i) {
        TextView textView = this.positiveButton;
        Context context = this.dialog.getContext();
        Object obj = ThemeResources.theme;
        textView.setTextColor(ThemeResources.ColorResolver.resolve(context, i));
    }

    public RegularDialog(Context context, String title, String message, String positiveText, View.OnClickListener onClickListener, String negativeText, View.OnClickListener onClickListener2) {
        this(context, title, message, positiveText);
        this.positiveButton.setOnClickListener(onClickListener);
        this.negativeButton.setVisibility(View.VISIBLE);
        this.negativeButton.setText(negativeText);
        this.negativeButton.setOnClickListener(onClickListener2);
    }

    public RegularDialog(Context context, String title, String message, String positiveText, View.OnClickListener onClickListener) {
        this(context, title, message, positiveText);
        this.positiveButton.setOnClickListener(onClickListener);
    }

    public RegularDialog(Context context, String title, String message, String positiveText) {
        Dialog dialog = new Dialog(context, R.style.RegularDialogActivity);
        this.dialog = dialog;
        dialog.setContentView(R.layout.dialog_regular);
        this.titleText = (TextView) this.dialog.findViewById(R.id.tv_title);
        this.messageText = (TextView) this.dialog.findViewById(R.id.tv_message);
        this.positiveButton = (TextView) this.dialog.findViewById(R.id.tv_positive);
        this.negativeButton = (TextView) this.dialog.findViewById(R.id.tv_negative);
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
        this.titleText.setText(title);
        this.messageText.setText(message);
        this.positiveButton.setText(positiveText);
        this.positiveButton.setOnClickListener(new ViewClickDispatcher(this, 21));
        try {
            Window window = this.dialog.getWindow();
            if (window == null) {
                throw new NullPointerException();
            }
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets back-press and outside-touch cancellation together so the two never disagree, and
     * returns this so calls can be chained.
     */
    public RegularDialog setCancelableFlag(boolean z) {
        this.dialog.setCancelable(z);
        this.dialog.setCanceledOnTouchOutside(z);
        return this;
    }
}
