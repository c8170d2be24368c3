/*
 * Builds a full-screen message dialog with a title, a message, a positive button and an optional
 * negative button. The constructors chain, each adding to an earlier one. The base constructor
 * sets the texts and makes the positive button close the dialog. Later constructors replace that
 * click handler or make the negative button visible. A new dialog cannot be dismissed by back
 * press or outside touch until setCancelable(true) is called.
 */
package my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melberel.pelvato.R;

public class RegularDialog {

    private Dialog mDialog;
    private TextView tvTitle, tvMessage, tvPositive, tvNegative;

    public RegularDialog(Context context, String title, String message, String positive) {
        mDialog = new Dialog(context, R.style.RegularDialogActivity);
        mDialog.setContentView(R.layout.dialog_regular);
        this.tvTitle = mDialog.findViewById(R.id.tv_title);
        this.tvMessage = mDialog.findViewById(R.id.tv_message);
        this.tvPositive = mDialog.findViewById(R.id.tv_positive);
        this.tvNegative = mDialog.findViewById(R.id.tv_negative);

        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);

        tvTitle.setText(title);
        tvMessage.setText(message);
        tvPositive.setText(positive);

        // This is the default action. Any constructor taking positiveOnClick replaces it, so that
        // handler must call close() itself if the dialog should go away.
        tvPositive.setOnClickListener(view -> close());

        try {
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            } else
                throw new NullPointerException();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RegularDialog(Context context, String title, String message, String positive, View.OnClickListener positiveOnClick) {
        this(context, title, message, positive);
        this.tvPositive.setOnClickListener(positiveOnClick);
    }

    public RegularDialog(Context context, String title, String message, String positive, View.OnClickListener positiveOnClick, String negative) {
        this(context, title, message, positive, positiveOnClick);
        this.tvNegative.setVisibility(View.VISIBLE);
        this.tvNegative.setText(negative);
        // With this constructor, the negative button only closes the dialog.
        this.tvNegative.setOnClickListener(__ -> close());
    }

    public RegularDialog(Context context, String title, String message, String positive, View.OnClickListener positiveOnClick, String negative, View.OnClickListener negativeOnClick) {
        // Chains to the positive-listener constructor rather than the one above, so the negative
        // button gets only the caller's handler.
        this(context, title, message, positive, positiveOnClick);
        this.tvNegative.setVisibility(View.VISIBLE);
        this.tvNegative.setText(negative);
        this.tvNegative.setOnClickListener(negativeOnClick);
    }

    /**
     * Returns this so the call can be chained before show().
     */
    public RegularDialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * Takes a color resource id, not a color value, and resolves it against the dialog's context.
     */
    public void setPositiveTextColor(int color){
        this.tvPositive.setTextColor(ContextCompat.getColor(mDialog.getContext(), color));
    }

    public void show() {
        mDialog.show();
    }

    public void close() {
        mDialog.dismiss();
    }
}
