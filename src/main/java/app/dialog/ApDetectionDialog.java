/*
 * Builds a full-screen, non-cancelable dialog with a title, message, progress bar and two text
 * buttons, and holds an access point name, a WifiManager, a Handler and a retry runnable for the
 * code that drives it. The constructor binds the views and hands each button to a shared click
 * handler chosen by code. showMessage later replaces the progress view with a final message and
 * leaves only the positive button.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melberel.pelvato.R;

import app.ui.ItemClickHandler;
import app.handlers.ClickHandler;
import app.account.tasks.DeferredActionRunner;

public class ApDetectionDialog {
    public Handler handler;
    public Dialog dialog;
    public TextView title, message, negative, positive;
    public ProgressBar progress;
    public String apName;
    public int attempts;
    public Runnable retryTask;
    public WifiManager wifiManager;


    public ApDetectionDialog(Context context, String title, String ssidForLog) {
        apName = ssidForLog;
        dialog = new Dialog(context, R.style.RegularDialogActivity);
        dialog.setContentView(R.layout.dialog_ap_detection);
        this.title = dialog.findViewById(R.id.tv_title);
        this.message = dialog.findViewById(R.id.tv_message);
        progress = dialog.findViewById(R.id.pb);
        this.positive = dialog.findViewById(R.id.tv_positive);
        this.negative = dialog.findViewById(R.id.tv_negative);
        // Back presses and outside taps can't close it, so only the two buttons end it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        this.title.setText(title);
        positive.setOnClickListener(new ItemClickHandler(this, 2));
        negative.setOnClickListener(new ClickHandler(this, 22));
        // A missing window is thrown and caught here, so the dialog keeps its default size and
        // background and only a stack trace is logged.
        try {
            Window window = dialog.getWindow();
            if (window == null) {
                throw new NullPointerException();
            }
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        wifiManager = (WifiManager) dialog.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The no-argument Handler binds to the calling thread's Looper, so the constructor has to
        // run on a thread that has one.
        handler = new Handler();
        retryTask = new DeferredActionRunner(this, 13);
    }

    public final void showMessage(String msg) {
        progress.setVisibility(View.GONE);
        // INVISIBLE instead of GONE keeps the negative button's space in the layout.
        negative.setVisibility(View.INVISIBLE);
        message.setText(msg);
        positive.setVisibility(View.VISIBLE);
    }
}
