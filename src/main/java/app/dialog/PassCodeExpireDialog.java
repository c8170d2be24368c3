/*
 * Offers six expiry choices (1, 3 and 12 hours, and 1, 3 and 7 days), each row with its own click
 * object built from this dialog and a variant number. ExpireListener declares no methods. Instead,
 * the click objects read the public listener field when tapped and cast it, as
 * ExpireChoiceListener does when it reports 3 or 168 through CallbackDispatcher and then
 * dismisses. Back and outside touches close the dialog with no choice reported. The constructor
 * does not show it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.melberel.pelvato.R;

import app.quarivia.ViewClickDispatcher;
import app.ui.ClickHandler;

public class PassCodeExpireDialog {
    public TextView day1Text;
    public TextView day3Text;
    public TextView day7Text;
    public Dialog dialog;
    public TextView hour1Text;
    public TextView hour3Text;
    public TextView hour12Text;
    public ExpireListener listener;

    public interface ExpireListener {
    }

    public PassCodeExpireDialog(Context context, ExpireListener expireListener) {
        Dialog dialog = new Dialog(context, R.style.RegularDialogActivity);
        this.dialog = dialog;
        dialog.setContentView(R.layout.dialog_pass_code_expire);
        this.hour1Text = (TextView) this.dialog.findViewById(R.id.tv_1_hour);
        this.hour3Text = (TextView) this.dialog.findViewById(R.id.tv_3_hour);
        this.hour12Text = (TextView) this.dialog.findViewById(R.id.tv_12_hour);
        this.day1Text = (TextView) this.dialog.findViewById(R.id.tv_1_day);
        this.day3Text = (TextView) this.dialog.findViewById(R.id.tv_3_day);
        this.day7Text = (TextView) this.dialog.findViewById(R.id.tv_7_day);
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(true);
        // The click objects look up the listener through this field at tap time, so replacing it
        // later changes who receives the choice.
        this.listener = expireListener;
        this.hour1Text.setOnClickListener(new DialogActionListener(this, 0));
        this.hour3Text.setOnClickListener(new ExpireChoiceListener(this, 0));
        this.hour12Text.setOnClickListener(new ViewClickDispatcher(this, 20));
        this.day1Text.setOnClickListener(new ClickHandler(this, 4));
        this.day3Text.setOnClickListener(new DialogActionListener(this, 1));
        this.day7Text.setOnClickListener(new ExpireChoiceListener(this, 1));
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
}
