/*
 * Edits one switch's jumbo frame override against the network-wide jumbo setting, including a
 * typed MTU size. Setup mirrors the other switch setting screens: the intent supplies network and
 * device JSON, and the device's jumbo config is used or else built from the network values.
 * updateViews redraws from deviceJumbo with network fallbacks and chooses between a read-only MTU
 * label and an editable field. MtuTextWatcher marks the screen modified and re-validates on each
 * keystroke, which controls the save button. On save, a valid typed MTU is written into
 * deviceJumbo just before it is serialized into JSON_RESULT.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;
import com.lorsara.util.pelvato.model.NetworkSwitchSetting;
import com.lorsara.util.pelvato.model.SwitchSetting;

import compat.ThemeResources;
import app.base.FragmentHostActivity;

public class JumboFramesSettingActivity extends FragmentHostActivity {
    public boolean editable = false;
    /**
     * Set by markModified; unlike the IGMP and LLDP screens, save button visibility is driven by
     * validateMtuInput, not by this flag.
     */
    public boolean modified = false;
    public SwitchSetting.Jumbo networkJumbo;
    /**
     * Per-device copy mutated by the listeners and by finishWithResult; networkJumbo is only read.
     */
    public NetworkDeviceSwitch.DeviceJumboFrame deviceJumbo;

    public AppCompatCheckBox overrideCheckBox;
    public SwitchCompat jumboSwitch;
    public TextView mtuSizeText;
    public TextView saveButton;
    public EditText mtuEditText;
    public LinearLayout mtuLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jumbo_frames_setting);

        View toolbar = findViewById(R.id.toolbar);
        applyStatusBarPadding(toolbar, true);

        overrideCheckBox = findViewById(R.id.cb_override);
        jumboSwitch = findViewById(R.id.sw_jumbo);
        mtuSizeText = findViewById(R.id.tv_mtu_size);
        saveButton = findViewById(R.id.tv_save);
        mtuEditText = findViewById(R.id.et_mtu);
        mtuLayout = findViewById(R.id.layout_mtu);

        findViewById(R.id.cl_back)
                .setOnClickListener(clickListener -> {
                    finishWithResult(false);
                });
        overrideCheckBox.setOnCheckedChangeListener((compoundButton, checked) -> {
            deviceJumbo.is_override = checked;
            jumboSwitch.setEnabled(editable && checked);
            // This runs even when the change only mirrors the stored value, e.g. when updateViews
            // checks the box for a stored override.
            markModified();
            updateViews();

        });
        jumboSwitch.setOnCheckedChangeListener((compoundButton, checked) -> {
            deviceJumbo.isEnable = checked;
            updateViews();
        });
        saveButton.setOnClickListener(clickListener -> finishWithResult(true));
        mtuEditText.addTextChangedListener(new MtuTextWatcher());

        //get intent params
        Intent data = getIntent();
        // Defaults to false, leaving the screen read-only.
        editable = data.getBooleanExtra("EDITABLE", false);

        SwitchSetting setting = new Gson().fromJson(data.getStringExtra("PARAMS_NETWORK_SETTING"), NetworkSwitchSetting.class);
        NetworkDeviceSwitch deviceSwitch = new Gson().fromJson(data.getStringExtra("PARAMS_DEVICE_DETAIL"), NetworkDeviceSwitch.class);

        networkJumbo = setting.jumbo;
        // With no device config or no jumbo_frames entry, a new DeviceJumboFrame is built from
        // false and the network jumbo setting.
        deviceJumbo = (deviceSwitch.config != null && deviceSwitch.config.jumbo_frames != null) ?
                deviceSwitch.config.jumbo_frames : new NetworkDeviceSwitch.DeviceJumboFrame(false, networkJumbo);


        overrideCheckBox.setEnabled(editable);
        jumboSwitch.setEnabled(editable && overrideCheckBox.isChecked());

        // The first render fills the empty MTU field, which fires MtuTextWatcher and so marks the
        // screen modified and runs validation.
        updateViews();

        FirebaseAnalytics.getInstance(this).logEvent("Switch_JumboFrames", null);
    }

    public final void updateViews() {
        // A null is_override counts as not overriding.
        final Boolean is_override = deviceJumbo.is_override == null ? false : deviceJumbo.is_override;
        overrideCheckBox.setChecked(is_override);

        Integer mtuSize;
        if (overrideCheckBox.isChecked()) {
            jumboSwitch.setChecked(deviceJumbo.isEnable == null ?
                    networkJumbo.isEnable : deviceJumbo.isEnable);
            // Example: override on with a null device mtuSize shows the network mtuSize.
            mtuSize = deviceJumbo.mtuSize == null ?
                    networkJumbo.mtuSize : deviceJumbo.mtuSize;
        } else {
            jumboSwitch.setChecked(networkJumbo.isEnable);
            mtuSize = networkJumbo.mtuSize;
        }

        mtuSizeText.setText(String.valueOf(mtuSize));
        String typedMtu = mtuEditText.getText().toString();
        // Text the user has typed is kept across redraws; only an empty field is filled with the
        // effective size.
        mtuEditText.setText(typedMtu.isEmpty() ? String.valueOf(mtuSize) : typedMtu);
        // True only when editable, overriding and jumbo frames are on; it enables the MTU field
        // and sets full opacity.
        boolean childComponentEnable = editable && overrideCheckBox.isChecked() && jumboSwitch.isChecked();

        // With the override on, the editable field replaces the label even when jumbo is off; the
        // field is then disabled and dimmed.
        if (overrideCheckBox.isChecked()) {
            mtuSizeText.setVisibility(View.GONE);
            mtuLayout.setVisibility(View.VISIBLE);
        } else {
            mtuLayout.setVisibility(View.GONE);
            mtuSizeText.setVisibility(View.VISIBLE);
        }
        mtuEditText.setEnabled(childComponentEnable);
        mtuEditText.setAlpha(childComponentEnable ? 1f : 0.5f);
        mtuSizeText.setAlpha(childComponentEnable ? 1f : 0.5f);
    }

    @Override
    public void onBackPressed() {
        finishWithResult(false);
    }

    public final void finishWithResult(boolean doApply) {
        try {
            // Clearing focus and hiding the keyboard are best effort, so a failure here does not
            // stop the screen from closing.
            mtuEditText.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mtuEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ignore) { }

        // The launching intent is reused as the result, carrying JSON_RESULT back with the input
        // extras.
        final Intent data = getIntent();
        if (doApply && editable && modified) {
            Gson gson = new Gson();
            // Without the override, a fresh DeviceJumboFrame built from false is sent.
            String json = overrideCheckBox.isChecked() ?
                    gson.toJson(deviceJumbo) :
                    gson.toJson(new NetworkDeviceSwitch.DeviceJumboFrame(false));

            // Only a valid typed MTU is applied; with an invalid one, the earlier JSON with the
            // previous mtuSize stands.
            if (overrideCheckBox.isChecked() && jumboSwitch.isChecked() && isMtuValid()) {
                deviceJumbo.mtuSize = Integer.parseInt(mtuEditText.getEditableText().toString());
                json = gson.toJson(deviceJumbo);
            }

            data.putExtra("JSON_RESULT", json);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED, data);
        }
        finish();
    }

    public final boolean isMtuValid() {
        try {
            int mtu = Integer.parseInt(mtuEditText.getEditableText().toString());
            // Accepted range is 1522 to 10240 inclusive: 1500 fails, 9000 passes, and empty or
            // non-numeric text fails through the parse exception.
            if (mtu > 10240 || mtu < 1522)
                return false;
        } catch (Exception ignore) {
            return false;
        }
        return true;
    }

    public final boolean validateMtuInput() {
        boolean isValid = isMtuValid();
        boolean mtuInUse = overrideCheckBox.isChecked() && jumboSwitch.isChecked();
        // An invalid MTU blocks saving only when it would be used; INVISIBLE keeps the button's
        // layout space.
        if (isValid || !mtuInUse) {
            saveButton.setVisibility(View.VISIBLE);
            mtuEditText.setBackground(ThemeResources.DrawableLoader.getDrawable(this, R.drawable.border_edit_text));
        } else {
            saveButton.setVisibility(View.INVISIBLE);
            mtuEditText.setBackground(ThemeResources.DrawableLoader.getDrawable(this, R.drawable.border_edit_text_error));
        }
        return isValid;
    }

    public final void markModified() {
        if (!modified)
            modified = true;
    }

    // inner classes
    private  class MtuTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            markModified();
            validateMtuInput();
        }

        @Override
        public void afterTextChanged(Editable editable)
        {}
    }
}
