/*
 * Shows a device detail screen whose values all come from the launching intent's extras; this file
 * makes no request of its own. onCreate looks up the views, attaches click listeners, then fills
 * the views from the extras, and finishes at once when there are none. The editing flag is set by
 * setEditMode and read by onBackPressed, so Back first leaves edit mode before it closes the
 * screen. setLoading shows an overlay, blocks touches and records a result with
 * KEY_PARAM_IS_UPDATE when loading begins.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.LocalizedActivity;

import app.quarivia.ViewClickDispatcher;

import app.dashboard.ActivityActionClickListener;
import app.dashboard.ClickDispatcher;

import app.dashboard.handlers.TargetActionClickListener;

import com.melberel.pelvato.R;

import my.util.EzmUtils;

public class DashboardDeviceDetailEnskyActivity extends LocalizedActivity {

    public static final int defaultIndex = 0;
    public String orgId;
    public String deviceId;
    /**
     * The name as received; leaving edit mode puts it back in the field, dropping unsaved typing.
     */
    public String deviceName;

    public LinearLayout backLayout;
    public LinearLayout cancelLayout;
    public Button saveButton;
    public TextView editLink;
    public ImageView deviceIcon;
    public EditText nameEdit;
    public TextView networkNameView;
    public ImageView statusDot;
    public TextView onlineStatusView;
    public TextView uptimeView;
    public TextView onlineApCount;
    public TextView offlineApCount;
    public TextView onlineSwitchCount;
    public TextView offlineSwitchCount;
    public TextView modelView;
    public TextView firmwareView;
    public TextView serialView;
    public TextView macView;
    public TextView wanView;
    public TextView lanView;
    public ConstraintLayout loadingLayout;

    /**
     * Read by onBackPressed to decide whether Back cancels editing or closes the screen.
     */
    public boolean editing = false;
    public final Handler uiHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_dashboard_device_detail_ensky);
        applyStatusBarPadding(findViewById(R.id.padding_topview), false);

        backLayout = (LinearLayout) findViewById(R.id.layout_back);
        cancelLayout = (LinearLayout) findViewById(R.id.layout_cancel);
        saveButton = (Button) findViewById(R.id.btn_save);
        editLink = (TextView) findViewById(R.id.tv_edit);
        deviceIcon = (ImageView) findViewById(R.id.imageview_device);
        nameEdit = (EditText) findViewById(R.id.et_devicename);
        networkNameView = (TextView) findViewById(R.id.textview_networkname);
        statusDot = (ImageView) findViewById(R.id.imageview_dot);
        onlineStatusView = (TextView) findViewById(R.id.textview_online);
        uptimeView = (TextView) findViewById(R.id.textview_date);
        onlineApCount = (TextView) findViewById(R.id.tv_online);
        offlineApCount = (TextView) findViewById(R.id.tv_offline);
        onlineSwitchCount = (TextView) findViewById(R.id.tv_online_switches);
        offlineSwitchCount = (TextView) findViewById(R.id.tv_offline_switches);
        modelView = (TextView) findViewById(R.id.textview_devicemodel);
        firmwareView = (TextView) findViewById(R.id.textview_fw);
        serialView = (TextView) findViewById(R.id.textview_devicesn);
        macView = (TextView) findViewById(R.id.textview_devicemac);
        wanView = (TextView) findViewById(R.id.textview_wan);
        lanView = (TextView) findViewById(R.id.textview_lan);
        loadingLayout = (ConstraintLayout)findViewById(R.id.cl_loading);

        // Listeners are attached before the extras check, and the index arguments select the
        // action in each dispatcher class.
        backLayout.setOnClickListener(new TargetActionClickListener(this, 0));
        cancelLayout.setOnClickListener(new ClickDispatcher(this, 20));
        // This ClickDispatcher comes from a different package than the one imported above.
        editLink.setOnClickListener(new app.click.ClickDispatcher(this, 23));
        saveButton.setOnClickListener(new ActivityActionClickListener(this, 26));

        Bundle extras = getIntent().getExtras();
        // Without extras the activity finishes right away and the views stay unfilled.
        if (extras == null) {
            finish();
            return;
        }

        orgId = extras.getString("orgId", "");
        deviceId = extras.getString("deviceId", "");
        // A missing model becomes an empty string before the icon lookup.
        deviceIcon.setImageDrawable(getDrawable(EzmUtils.getDeviceModelIconID(
                extras.getString("model", ""))));
        deviceName = extras.getString("name", "");
        nameEdit.setText(deviceName);
        networkNameView.setText(extras.getString("network_name", ""));
        // Uptime is read as seconds in a long, with 0 when the extra is absent.
        String uptimeValue = EzmUtils.getPeriodFromSeconds(
                extras.getLong("uptime", 0), true);
        // An empty period leaves the line blank instead of a bare "Uptime: " label.
        uptimeView.setText(uptimeValue.isEmpty() ? "" :
                getString(R.string.Uptime) + ": " + uptimeValue);
        if (EzmUtils.isDeviceOnline(
                extras.getString("status", ""))) {
            onlineStatusView.setText(getString(R.string.Online));
            statusDot.setImageResource(R.drawable.dot_green);
        } else {
            onlineStatusView.setText(getString(R.string.Offline));
            statusDot.setImageResource(R.drawable.dot_offline);
        }

        onlineApCount.setText(String.valueOf(
                extras.getInt("online_ap_count", 0)));
        offlineApCount.setText(String.valueOf(
                extras.getInt("offline_ap_count", 0)));
        onlineSwitchCount.setText(String.valueOf(
                extras.getInt("online_switch_count", 0)));
        offlineSwitchCount.setText(String.valueOf(
                extras.getInt("offline_switch_count", 0)));
        modelView.setText(EzmUtils.convertNullString(extras.getString("model", ""), false));
        // A missing firmware version still shows the "v" prefix alone.
        firmwareView.setText("v" + extras.getString("firmware_version", ""));
        serialView.setText(extras.getString("serial_number", ""));
        // The empty default means there is always a string to upper-case, even when the extra is
        // missing.
        macView.setText(extras.getString("mac", "").toUpperCase());
        wanView.setText(extras.getString("wan", ""));
        lanView.setText(extras.getString("ip", ""));
    }

    /**
     * Starting to load also records a result carrying KEY_PARAM_IS_UPDATE, so the caller sees that
     * an update began even if loading stops later.
     */
    public void setLoading(boolean loading){
        if(loading){
            loadingLayout.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            setResult(100001,
                    getIntent().putExtra("KEY_PARAM_IS_UPDATE", true));
        }else{
            // INVISIBLE keeps the overlay's space in the layout, and touches are accepted again.
            loadingLayout.setVisibility(View.INVISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back while editing only leaves edit mode; otherwise the default Back handling runs.
        if (this.editing)
            setEditMode(false);
        else
            super.onBackPressed();
    }

    /**
     * Back and edit controls swap with cancel and save, and the flag is stored for onBackPressed.
     */
    public final void setEditMode(boolean enable) {
        this.editing = enable;
        nameEdit.setEnabled(enable);
        if (enable) {
            backLayout.setVisibility(View.INVISIBLE);
            editLink.setVisibility(View.INVISIBLE);
            cancelLayout.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
        } else {
            cancelLayout.setVisibility(View.INVISIBLE);
            saveButton.setVisibility(View.INVISIBLE);
            backLayout.setVisibility(View.VISIBLE);
            editLink.setVisibility(View.VISIBLE);
            // Restores the received name, discarding any edit that was not saved.
            nameEdit.setText(deviceName);
        }
    }
}
