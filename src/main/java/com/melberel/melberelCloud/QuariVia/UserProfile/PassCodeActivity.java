/*
 * Lets the user generate a pass code, copy it to the clipboard, or close it. Generate opens a
 * PassCodeExpireDialog whose outcome is routed through a CallbackDispatcher. Close shows a
 * touch-blocking loading overlay and builds a PassCodeRequestTask that reports to a
 * PassCodeStatusListener. Back and cancel both leave through onBackPressed, and onStop cancels a
 * running task and clears the shared handler when the screen is finishing.
 */
package com.melberel.melberelCloud.QuariVia.UserProfile;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.account.tasks.PassCodeRequestTask;
import app.account.tasks.PassCodeStatusListener;
import app.base.FragmentHostActivity;
import app.dialog.PassCodeExpireDialog;
import app.ui.dispatch.CallbackDispatcher;

import com.melberel.pelvato.R;

import my.util.EzmAsyncTask;

public class PassCodeActivity extends FragmentHostActivity implements View.OnClickListener{

    //Handler
    public static Handler uiHandler = new Handler();

    //View
    public Button generateButton;
    public LinearLayout passCodeLayout;
    public TextView passCodeView, expireView;
    public ConstraintLayout cancelLayout, backLayout, loadingLayout, closeLayout;

    //Task
    public EzmAsyncTask task = null;

    //Data
    public String passCode = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_back:
            // Cancel and back share one path.
            case R.id.cl_cancel:
                onBackPressed();

                break;
            case R.id.btn_generate:

                //New Pass code dialog with result process in callback
                PassCodeExpireDialog dialog = new PassCodeExpireDialog(this, new CallbackDispatcher(this, 24));

                //Show
                dialog.dialog.show();

                break;
            case R.id.cl_close:

                // The overlay goes up before the task is built, so touches are blocked from the
                // first moment of the request.
                setLoading(true);

                //New status listener to create new task
                PassCodeStatusListener listener = new PassCodeStatusListener(this);
                // The task is not kept in the task field, so onStop does not cancel it.
                new PassCodeRequestTask(this, uiHandler, listener);

                break;
            case R.id.tv_copy:

                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The app name is used as the clip label; the clip text is the current passCode.
                ClipData clip = ClipData.newPlainText(getString(R.string.app_name), passCode);

                clipboard.setPrimaryClip(clip);

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Pan the window so the focused input stays visible
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(R.layout.activity_user_profile_passcode);
        applyStatusBarPadding(findViewById(R.id.layout_title), true);

        //View
        cancelLayout = findViewById(R.id.cl_cancel);
        backLayout = findViewById(R.id.cl_back);
        closeLayout = findViewById(R.id.cl_close);
        generateButton = findViewById(R.id.btn_generate);
        passCodeLayout = findViewById(R.id.layout_pass_code);
        passCodeView = findViewById(R.id.tv_pass_code);
        TextView copyView = findViewById(R.id.tv_copy);
        expireView = findViewById(R.id.tv_expire);
        loadingLayout = findViewById(R.id.cl_loading);

        cancelLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        generateButton.setOnClickListener(this);
        copyView.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleanup happens only when the screen is finishing, so a task keeps running when the
        // screen is merely stopped.
        if (isFinishing()) {
            if (task != null
                    && !task.isFinished()
                    && !task.isCanceled()) {
                task.cancel();
            }
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    public final void setLoading(boolean isLoading) {
        if (isLoading) {
            loadingLayout.setVisibility(View.VISIBLE);
            // FLAG_NOT_TOUCHABLE makes the whole window ignore touches, so the loading state also
            // blocks the back and close controls until setLoading(false) clears it.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            // INVISIBLE hides the overlay but keeps its space in the layout, unlike GONE.
            loadingLayout.setVisibility(View.INVISIBLE);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
