/*
 * Builds one of three full-screen, non-cancelable dialogs from the same empty-state layout. Each
 * constructor makes a different section visible and wires that section's buttons to click
 * dispatchers with fixed codes. The listener argument, when there is one, goes to those
 * dispatchers, and its type alone picks the variant. show() and dismiss() wrap the dialog and keep
 * the shown flag in step with it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.melberel.pelvato.R;

import app.quarivia.ViewClickDispatcher;
import app.dashboard.handlers.ClickDispatcher;
import app.ui.ClickHandler;
import app.listeners.GenericClickListener;

public class EmptyStateDialog {



    /**
     * Reflects only show() and dismiss() calls made on this object; closing the Dialog another way
     * leaves it unchanged.
     */
    public boolean shown = false;

    /**
     * No-listener variant: the OK button's dispatcher gets this instance and code 17.
     */
    public EmptyStateDialog(Context context) {
        dialog = new Dialog(context, R.style.RegularDialogActivity);
        dialog.setContentView(R.layout.dialog_dashboard_empty_state);

        // Back key and outside taps are both off, so closing relies on a button handler or a
        // dismiss() call.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout layout = dialog.findViewById(R.id.ll_assign_network_inventory);

        Button btnOK = dialog.findViewById(R.id.btn_ok);
        btnOK.setOnClickListener(new ViewClickDispatcher(this, 17));
        layout.setVisibility(View.VISIBLE);
        // A null window is turned into an exception so the size and background steps are skipped
        // together; the exception is printed and construction still completes.
        try {
            Window window = null;
            window = dialog.getWindow();
            if (window == null)
                throw new NullPointerException();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public EmptyStateDialog(Context context, AssignListener assignListener) {

        dialog = new Dialog(context, R.style.RegularDialogActivity);
        dialog.setContentView(R.layout.dialog_dashboard_empty_state);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);


        Button btnBack = dialog.findViewById(R.id.btn_back_assign);
        // Back gets this instance plus the listener, with code 8; the Assign button below gets
        // only the listener, with code 1.
        btnBack.setOnClickListener(new ClickDispatcher(this, assignListener, 8));
        LinearLayout layout = dialog.findViewById(R.id.ll_assign_network);

        Button btnAssign = dialog.findViewById(R.id.btn_assign);
        btnAssign.setOnClickListener(new ClickHandler(assignListener, 1));
        layout.setVisibility(View.VISIBLE);
        try {
            Window window = null;
            window = dialog.getWindow();
            if (window == null)
                throw new NullPointerException();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public EmptyStateDialog(Context context, RegisterListener registerListener) {
        dialog = new Dialog(context, R.style.RegularDialogActivity);
        dialog.setContentView(R.layout.dialog_dashboard_empty_state);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        LinearLayout layout = dialog.findViewById(R.id.ll_empty_device);
        layout.setVisibility(View.VISIBLE);

        Button btnBack = dialog.findViewById(R.id.btn_back_register);
        // Back uses code 11 with this instance and the listener; the register button uses code 23
        // with the listener only, through a different ClickHandler class.
        btnBack.setOnClickListener(new GenericClickListener(this, registerListener, 11));

        Button btnRegister = dialog.findViewById(R.id.btn_register_device);
        btnRegister.setOnClickListener(new app.handlers.ClickHandler(registerListener, 23));

        try {
            Window window = null;
            window = dialog.getWindow();
            if (window == null)
                throw new NullPointerException();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        shown = false;
        dialog.dismiss();
    }


    /**
     * Each constructor assigns this before any other step.
     */
    public Dialog dialog;

    public void show() {
        shown = true;
        dialog.show();
    }

    /**
     * Declares no methods; it serves to select the Assign constructor and is passed on to that
     * variant's dispatchers.
     */
    public interface AssignListener {


    }

    public interface RegisterListener {
    }

}
