/*
 * Shows one device's registration state, built from the launching intent's extras, and runs the
 * registration steps on a background thread. errorCode drives the screen: refreshView and
 * setResultIcon turn it into title, icon, message and visible buttons, and onClick uses it to pick
 * the next step. Background tasks check stopped and post their callbacks through handler. Those
 * callbacks update errorCode and the device fields, call refreshView and clear registerThread.
 * onStart and onStop flip stopped, and onStop also interrupts a running thread.
 */
package com.melberel.melberelCloud.QuariVia.Registration;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melberel.pelvato.R;

import java.util.TimeZone;

import app.base.FragmentHostActivity;
import app.registration.RegistrationValidateTask;

import my.util.EzmUtils;

public class RegistrationActivity extends FragmentHostActivity implements View.OnClickListener {

    public ImageView registerIcon;
    public TextView registerTitle;
    public TextView detailTypeView;
    public TextView detailModelView;
    public TextView detailMacView;
    public TextView detailSnView;
    public TextView detailDateView;
    public TextView errorText;
    public Button okButton;
    public Button retryButton;
    public Button cancelButton;
    public ProgressBar waitingBar;

    /**
     * Read by refreshView, where 101, 102 and 103 have their own branches, and by onClick, where 0
     * and 103 do; any other value shows the generic error with Retry.
     */
    public int errorCode;
    public String type;
    public String model;
    public String mac;
    public String serial;
    /**
     * Checked by the background tasks and their callbacks so no work or UI update happens after
     * onStop.
     */
    public boolean stopped = false;
    /**
     * A no-argument Handler binds to the looper of the thread that creates it, the main thread for
     * an activity, so posted callbacks run there.
     */
    public Handler handler = new Handler();
    /**
     * Non-null while a registration or validation thread may be running; callbacks and onStop
     * reset it.
     */
    public Thread registerThread = null;
    /**
     * Screenshot bytes from the intent, used once as a blurred background and then dropped.
     */
    public byte[] screenshot;
    /**
     * Zero means no registration date, which hides the date row.
     */
    public long createdTime = 0;
    public RelativeLayout mainLayout;
    public RelativeLayout dateLayout;
    public LinearLayout detailListLayout;
    public LinearLayout errorDetailLayout;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancel) {
            RegisterMainViewActivity.closeActivity();
            finish();
        } else if (id == R.id.btn_retry || id == R.id.btn_ok) {
            // With error 0, a RegistrationValidateTask for the serial starts on a new thread after
            // the spinner is shown; 103 posts the device; every other code restarts
            // RegisterMainViewActivity and closes this screen.
            if (errorCode == 0) {
                String serialNumber = serial;
                registerThread = new Thread(new RegistrationValidateTask(this, serialNumber));
                setLoading(true);
                registerThread.start();
            } else if (errorCode == 103) {
                startRegistration(serial);
            } else {
                RegisterMainViewActivity.restartActivity();
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bitmap is decoded and blurred on the first resume only; clearing screenshot stops
        // later resumes from repeating the work.
        if (screenshot != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(screenshot, 0, screenshot.length);
            bitmap = EzmUtils.blur(this, bitmap, 8.0f);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            mainLayout.setBackground(drawable);
            screenshot = null;
        }

        // Error 0 gets a fixed "Unknown error" message with Retry here, unlike refreshView, whose
        // default branch would show "Error code: 0".
        if (errorCode == 0) {
            setResultIcon(0);
            setLoading(false);
            showError("Unknown error, please retry.");
            setDetailsVisible(hasDeviceInfo());
            retryButton.setVisibility(View.VISIBLE);
            retryButton.setText(getString(R.string.retry));
            okButton.setVisibility(View.GONE);
        } else {
            refreshView();
        }
    }

    public final void showError(String msg) {
        // A null message hides the whole error block instead of showing empty text.
        if (msg == null) {
            errorDetailLayout.setVisibility(View.GONE);
        } else {
            errorDetailLayout.setVisibility(View.VISIBLE);
            errorText.setText(msg);
        }
    }

    public final void setLoading(boolean loading) {
        waitingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Loading hides OK and Retry, but turning it off leaves them hidden; callers such as
        // refreshView set their visibility afterwards.
        if (loading) {
            okButton.setVisibility(View.GONE);
            retryButton.setVisibility(View.GONE);
        }

        cancelButton.setVisibility(loading ? View.GONE : View.VISIBLE);

        mainLayout.setAlpha(loading ? 0.5f : 1f);
        mainLayout.setEnabled(!loading);
    }

    public final void refreshView() {
        // The icon and title are set first, then every branch sets the message, the details block
        // and which of OK and Retry is shown.
        setResultIcon(errorCode);
        setLoading(false);

        // Example: errorCode 102 shows the failed message and a Retry button; 7 falls to default
        // and shows "Error code: 7".
        switch (errorCode) {
            case 101:
                showError(getString(R.string.RegisterUnexistingMessage));
                setDetailsVisible(hasDeviceInfo());
                okButton.setVisibility(View.GONE);
                retryButton.setText(getString(R.string.TryAgainRegisteBtnTitle));
                retryButton.setVisibility(View.VISIBLE);
                break;
            case 102:
                showError(getString(R.string.RegisterFailedMessage));
                setDetailsVisible(hasDeviceInfo());
                okButton.setVisibility(View.GONE);
                retryButton.setText(getString(R.string.RetryRegisteBtnTitle));
                retryButton.setVisibility(View.VISIBLE);
                break;
            case 103:
                // device details without an error, confirmed with the OK button
                showError(null);
                setDetailsVisible(hasDeviceInfo());
                retryButton.setVisibility(View.GONE);
                okButton.setVisibility(View.VISIBLE);
                break;
            default:
                showError("Error code: " + errorCode);
                setDetailsVisible(hasDeviceInfo());
                okButton.setVisibility(View.GONE);
                retryButton.setText(getString(R.string.RetryRegisteBtnTitle));
                retryButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    public final void setResultIcon(int errorCode) {
        ImageView iconView = registerIcon;
        // Codes other than 101 and 103 get the failed title and image; where default sits among
        // the labels does not change matching.
        int imgId = R.drawable.img_registerfailed;
        switch (errorCode) {
            case 101:
                registerTitle.setText(getString(R.string.RegisterUnexistingTitle));
                imgId = R.drawable.img_registerinvalid;
                break;
            default:
                registerTitle.setText(getString(R.string.RegisterFailedTitle));
                imgId = R.drawable.img_registerfailed;
                break;
            case 103:
                registerTitle.setText(getString(R.string.RegisterInfoTitle));
                // type holds the localised name set in onCreate or the raw value copied from the
                // server profile; any value matching none of the three, empty included, gets the
                // AP image.
                if (type.equals(getString(R.string.Switch))) {
                    iconView.setBackgroundResource(R.drawable.img_reg_switch);
                    // These returns skip the setBackground call at the end, because the icon is
                    // already set by resource.
                    return;
                } else if (type.equals(getString(R.string.Device_Gateway))) {
                    iconView.setBackgroundResource(R.drawable.img_reg_gateway);
                    return;
                } else if (type.equals(getString(R.string.EnSky))) {
                    iconView.setBackgroundResource(R.drawable.img_reg_skykey);
                    return;
                }
                imgId = R.drawable.img_reg_ap;
                break;
        }
        iconView.setBackground(getDrawable(imgId));
    }

    @Override
    public void onBackPressed() {
        // Back behaves exactly like the cancel button.
        cancelButton.performClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_registration);
        applyStatusBarPadding(findViewById(R.id.layout_header), true);
        Log.d("RegistrationAct", "onCreate");

        mainLayout = findViewById(R.id.main_layout);
        registerIcon = findViewById(R.id.register_icon);
        registerTitle = findViewById(R.id.register_title);
        detailListLayout = findViewById(R.id.detail_list);
        detailTypeView = findViewById(R.id.detail_type);
        detailModelView = findViewById(R.id.detail_model);
        detailMacView = findViewById(R.id.detail_mac);
        detailSnView = findViewById(R.id.detail_sn);
        detailDateView = findViewById(R.id.detail_date);
        errorText = findViewById(R.id.error_text);
        dateLayout = findViewById(R.id.layout_date);
        errorDetailLayout = findViewById(R.id.error_detail);
        okButton = findViewById(R.id.btn_ok);
        retryButton = findViewById(R.id.btn_retry);
        cancelButton = findViewById(R.id.cancel);
        waitingBar = findViewById(R.id.waiting);

        okButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        Intent intent = getIntent();

        errorCode = intent.getIntExtra("error", 0);
        serial = intent.getStringExtra("serial");
        intent.getBooleanExtra("qrcodescan", false);
        createdTime = intent.getLongExtra("date", 0);
        // Missing mac, type and model extras become empty strings, so later isEmpty, equals and
        // toUpperCase calls on them need no null check.
        mac = (null == intent.getStringExtra("mac")) ? "" : intent.getStringExtra("mac");
        type = (null == intent.getStringExtra("type")) ? "" : intent.getStringExtra("type");
        // Known raw types are replaced by localised names; any other value becomes "", which makes
        // hasDeviceInfo false and hides the details block.
        if (type.equalsIgnoreCase("ap")) {
            type = getResources().getString(R.string.AP);
        } else if (type.equalsIgnoreCase("switch")) {
            type = getResources().getString(R.string.Switch);
        } else if (type.equalsIgnoreCase("ezmaster")) {
            type = getResources().getString(R.string.EnSky);
        } else if (type.equalsIgnoreCase("gateway")) {
            type = getResources().getString(R.string.Device_Gateway);
        } else {
            type = "";
        }
        model = (null == intent.getStringExtra("model")) ? "" : intent.getStringExtra("model");
        if (null == serial) {
            serial = "";
        }
        screenshot = intent.getByteArrayExtra("screenshot");

        // no serial number given
        if (serial.isEmpty() && errorCode == 0) {
            // Only applied when the caller passed no error, so a given code is kept.
            errorCode = 101;
        }

        detailTypeView.setText(type);
        detailModelView.setText(model);
        detailMacView.setText(mac.toUpperCase());
        detailSnView.setText(serial.isEmpty() ? "--" : serial);
    }


    @Override
    public void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    public void onStop() {
        // stopped is set before anything else so tasks checking it stop touching the UI.
        stopped = true;
        super.onStop();
        // A live thread is interrupted and the reference dropped, so a later startRegistration is
        // not blocked by it.
        if (registerThread != null && registerThread.isAlive() && !registerThread.isInterrupted()) {
            try {
                registerThread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
            registerThread = null;
        }
    }

    public final boolean hasDeviceInfo() {
        // Both type and model must be known for the details block to show.
        return !type.isEmpty() && !model.isEmpty();
    }

    public final void startRegistration(String serialNumber) {

        // Only one PostDeviceTask thread at a time; a second request while one is alive is just
        // logged and dropped.
        if (registerThread != null && registerThread.isAlive()) {
            Log.d("RegistrationAct", "please wait for registration done.");
            return;
        }

        registerThread = new Thread(new PostDeviceTask(this, serialNumber));
        registerThread.start();
    }

    public final void setDetailsVisible(boolean visible) {

        if (!visible) {
            detailListLayout.setVisibility(View.GONE);
        } else {
            detailListLayout.setVisibility(View.VISIBLE);
            // The date row shows only for a non-zero createdTime, formatted in the device's
            // default time zone.
            if (createdTime == 0) {
                dateLayout.setVisibility(View.GONE);
            } else {
                dateLayout.setVisibility(View.VISIBLE);
                detailDateView.setText(EzmUtils.getRegistrationDateString(createdTime, TimeZone.getDefault()));
            }
            // Empty fields are shown as "--".
            detailTypeView.setText(type.isEmpty() ? "--" : type);
            detailModelView.setText(model.isEmpty() ? "--" : model);
        }
    }
}
