/*
 * Builds a dialog that shows one port label with cancel, reset and setting actions, then shows it
 * right away. The cancel text gets a DispatchClickListener holding this wrapper. The reset and
 * setting views also receive the caller's PortOptionCallback. All three listeners use action code
 * 4.
 */
package app.handlers;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melberel.pelvato.R;

import app.listeners.ActionClickListener;
import app.listeners.GenericClickListener;

public class PortOptionDialog {
    public final Dialog dialog;

    public PortOptionDialog(Context context, PortOptionCallback callback, String displayText) {
        dialog = new Dialog(context, R.style.RegularDialog);
        dialog.setContentView(R.layout.dialog_switch_port_option);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        DispatchClickListener cancelAction = new DispatchClickListener(this, 4);
        View cancelButton = dialog.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(cancelAction);

        TextView portText = (TextView) dialog.findViewById(R.id.tv_port);
        portText.setText(displayText);

        View cancelPortLayout =  dialog.findViewById(R.id.tv_reset);
        cancelPortLayout.setOnClickListener(new GenericClickListener(this, callback, 4));

        View editPortLayout = dialog.findViewById(R.id.ll_setting);
        editPortLayout.setOnClickListener(new ActionClickListener(this, callback, 4));
        // Showing is the last step, so every view is wired before the dialog appears, and callers
        // get an already visible dialog through the dialog field.
        dialog.show();
    }

    public interface PortOptionCallback {
    }
}
