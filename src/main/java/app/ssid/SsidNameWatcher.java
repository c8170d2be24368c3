/*
 * Shows the activity's create button only while the SSID name field holds non-blank text, and
 * checks again after every edit. The before-change and during-change callbacks do nothing.
 */
package app.ssid;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;

import app.click.EditTextUtils;

public class SsidNameWatcher implements android.text.TextWatcher {
  public final CreateSSIDActivity activity;

  public SsidNameWatcher(CreateSSIDActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  @Override
  public void afterTextChanged(android.text.Editable s) {
    // INVISIBLE rather than GONE keeps the button's space in the layout, so nothing around it
    // shifts as it toggles.
    activity.createButton.setVisibility(EditTextUtils.isBlank(activity.ssidNameInput) ? View.INVISIBLE : View.VISIBLE);
  }
}
