/*
 * Builds and immediately shows a cancelable option dialog with new, clone and cancel entries. The
 * listener is kept on the object, and each entry's click handler receives this object and its own
 * action code.
 */
package app.ssid;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.click.ClickDispatcher;
import app.dashboard.handlers.TargetActionClickListener;
import com.melberel.pelvato.R;

public class SsidOptionDialog {

    public Dialog dialog;
    public OptionSelectListener listener;

    public SsidOptionDialog(Context context, boolean hasClone, OptionSelectListener listener) {
        this.listener = listener;
        dialog = new Dialog(context, R.style.RegularDialog);
        dialog.setContentView(R.layout.dialog_ssid_option);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // The clone row is shown only when hasClone is true and is removed from the layout
        // otherwise.
        if (hasClone) {
            dialog.findViewById(R.id.ll_clone).setVisibility(View.VISIBLE);
        } else {
            dialog.findViewById(R.id.ll_clone).setVisibility(View.GONE);
        }

        TextView newView = dialog.findViewById(R.id.tv_new);
        TextView cloneView = dialog.findViewById(R.id.tv_clone);

        TextView cancelView = dialog.findViewById(R.id.tv_cancel);
        // Cancel, new and clone use different dispatcher classes, with codes 27, 4 and 7.
        cancelView.setOnClickListener(new ClickDispatcher(this, 27));
        newView.setOnClickListener(new ClickListener(this, 4));
        cloneView.setOnClickListener(new TargetActionClickListener(this, 7));

        dialog.show();
    }

    /**
     * Declares no methods, so it carries no callbacks of its own.
     */
    public interface OptionSelectListener {
    }

}
