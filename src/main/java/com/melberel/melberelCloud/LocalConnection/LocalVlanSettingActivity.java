/*
 * Edits a VLAN setting made of an enable switch and a VLAN ID. On creation, the fields are
 * pre-filled from intent extras when present, and the input's enabled state and style follow the
 * switch. validateForm is the central check: it resets the input style through refreshInputStyle,
 * disables Save, then, only when the switch is on, parses the ID and requires it to be in 1..4094.
 * On failure it marks the field through markFieldsInvalid; otherwise it re-enables Save.
 * updateRunnable wraps validateForm so it can be posted on handler.
 */
package com.melberel.melberelCloud.LocalConnection;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melberel.pelvato.R;

import java.util.ArrayList;

import app.base.FragmentHostActivity;
import compat.ThemeResources;
import app.dashboard.ActivityActionClickListener;
import app.dashboard.CheckedChangeListener;
import app.dashboard.DispatchClickListener;
import app.dashboard.FocusChangeDispatcher;
import app.dashboard.TouchFocusHandler;
import app.handlers.VlanInputWatcher;

import my.util.EzmAsyncTask;
import my.view.CustomEditText;
import app.diag.EditTextUtils;

public class LocalVlanSettingActivity extends FragmentHostActivity {

    public TextView saveButton;
    public LinearLayout contentLayout;
    public Switch enableSwitch;
    public CustomEditText vlanIdInput;
    public TextView vlanIdError;

    public Handler handler;
    public Runnable updateRunnable;
    private static final Handler mainHandler = new Handler();
    private final ArrayList<EzmAsyncTask> tasks = new ArrayList<>();
    public static final int NONE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_vlan_setting);

        getIntent().getStringExtra("PARAMS_TOKEN");
        getIntent().getStringExtra("PARAMS_URL");

        applyStatusBarPadding(findViewById(R.id.toolbar), true);

        saveButton = findViewById(R.id.tv_save);
        ConstraintLayout loadingLayout = findViewById(R.id.cl_loading);
        contentLayout = findViewById(R.id.ll_content);
        enableSwitch = findViewById(R.id.switch_enable);
        vlanIdInput = findViewById(R.id.et_vlanid);
        vlanIdError = findViewById(R.id.tv_vlanid_error);

        View.OnClickListener backListener = new ActivityActionClickListener(this, 1);
        findViewById(R.id.cl_back).setOnClickListener(backListener);
        saveButton.setOnClickListener(new DispatchClickListener(this, 2));
        enableSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
        vlanIdInput.addTextChangedListener(new VlanInputWatcher(this));
        vlanIdInput.setOnTouchListener(TouchFocusHandler.vlanHandler);
        vlanIdInput.setOnFocusChangeListener(new FocusChangeDispatcher(this, 1));

        handler = new Handler();
        // Runs validateForm when posted; all validation goes through that one method.
        updateRunnable = () -> validateForm();

        Intent startIntent = getIntent();

        // Pre-fills only when the enable extra is present. A missing ID defaults to -1, which is
        // written into the field as "-1" and fails the 1..4094 check if the switch is on.
        if (startIntent != null && startIntent.hasExtra("PARAMS_VLAN_ENABLE")) {
            boolean enable = startIntent.getBooleanExtra("PARAMS_VLAN_ENABLE", false);
            int vlanId = startIntent.getIntExtra("PARAMS_VLAN_ID", -1);

            enableSwitch.setChecked(enable);
            vlanIdInput.setText(vlanId + "");
        }

        // Matches the input to the switch at start: off disables it and dims it to 0.5 alpha.
        boolean switchEnabled = enableSwitch.isChecked();
        float buttonAlpha = switchEnabled ? 1f : 0.5f;

        vlanIdInput.setEnabled(switchEnabled);
        vlanIdInput.setAlpha(buttonAlpha);

        refreshInputStyle();
    }

    /**
     * On: bordered background, primary text color, start alignment. Off: no background, secondary
     * color, end alignment. Either way the error text is hidden, so an error shows only after
     * markFieldsInvalid runs again.
     */
    public final void refreshInputStyle() {
        boolean switchEnabled = enableSwitch.isChecked();
        Drawable inputBackground = null;
        if (switchEnabled) {
            Object lock = ThemeResources.lock;
            inputBackground = ThemeResources.DrawableLoader.getDrawable(this, R.drawable.border_edit_text);
        }
        int setTextColor = (switchEnabled) ? getColor(R.color.textColorPrimary) : getColor(R.color.textColorSecondary);
        int setTextAlignment = (switchEnabled) ? View.TEXT_ALIGNMENT_TEXT_START : View.TEXT_ALIGNMENT_TEXT_END;

        vlanIdInput.setBackground(inputBackground);
        vlanIdInput.setTextColor(setTextColor);
        vlanIdInput.setTextAlignment(setTextAlignment);

        vlanIdError.setVisibility(View.GONE);
    }

    /**
     * The two arrays are parallel: errorViews must be at least as long as invalidFields, or
     * indexing throws. Every field gets the same error drawable and the same message.
     */
    public final void markFieldsInvalid(EditText[] invalidFields, TextView[] errorViews, String message) {
        Object lock = ThemeResources.lock;
        Drawable inputErrorBg = ThemeResources.DrawableLoader.getDrawable(this, R.drawable.border_edit_text_error);
        for (int i = 0; i < invalidFields.length; i++) {
            invalidFields[i].setBackground(inputErrorBg);
            errorViews[i].setText(message);
            errorViews[i].setVisibility(View.VISIBLE);
        }
    }

    /**
     * The style is reset and Save disabled before checking, so a failed run leaves Save disabled
     * and shows only this run's error.
     */
    public final boolean validateForm() {
        refreshInputStyle();
        setSaveButtonEnabled(false);

        boolean isValidVlanId = false;

        if (enableSwitch.isChecked()) {
            String vlanIdText = EditTextUtils.getTrimmedText(vlanIdInput);
            int lengthMin = 1;
            int lengthMax = 4094;

            try {
                // For example, "4095" and "0" both show the VLAN ID range message. "100" is valid.
                // Empty or non-numeric text throws NumberFormatException and shows the generic
                // Error message.
                if (Integer.parseInt(vlanIdText) > lengthMax || Integer.parseInt(vlanIdText) < lengthMin) {
                    String errorMessage = getString(R.string.VlanIdInvalidDMessage);
                    markFieldsInvalid(new EditText[] { vlanIdInput }, new TextView[] { vlanIdError }, errorMessage);
                } else {
                    isValidVlanId = true;
                }
            } catch (Exception e) {
                String errorMessage = getString(R.string.Error);
                markFieldsInvalid(new EditText[] { vlanIdInput }, new TextView[] { vlanIdError}, errorMessage);
                e.printStackTrace();
            }

            if (!isValidVlanId) {
                return false;
            }
        }

        // Also reached directly when the switch is off, since a disabled VLAN needs no ID.
        setSaveButtonEnabled(true);
        return true;
    }

    /**
     * Save always stays visible; when disabled it is shown at half alpha.
     */
    public final void setSaveButtonEnabled(boolean enabled) {
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setEnabled(enabled);
        saveButton.setAlpha(enabled ? 1f : 0.5f);
    }

}
