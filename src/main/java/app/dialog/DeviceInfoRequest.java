package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the site sheet's name, user and password fields. An edit made while one of them has
 * focus shows the save button, so text set by code does not reveal it.
 */
public final class DeviceInfoRequest implements TextWatcher {
    public final SiteSettingDialog form;

    public DeviceInfoRequest(SiteSettingDialog form) {
        this.form = form;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (form.nameInput.isFocused() || form.userInput.isFocused() || form.passwordInput.isFocused()) {
            form.saveButton.setVisibility(View.VISIBLE);
        }
    }
}
