package app.ssid;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the external splash URL of a SplashPageFragment. A change the user types while the field
 * has focus marks the SSID as edited, which shows the host's save action.
 */
public class UrlTextWatcher implements TextWatcher {
  public final SplashPageFragment fragment;

  public UrlTextWatcher(SplashPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  @Override
  public void afterTextChanged(Editable s) {
    // populateViews sets the text after clearing focus, so a reload does not count as an edit.
    if (fragment.listener != null && fragment.externalUrlInput.isFocused()) {
      fragment.listener.setUnsavedEdits(true);
    }
  }
}
