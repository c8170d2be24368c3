package app.ssid;

import android.text.Editable;
import android.text.TextWatcher;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;

/**
 * Watches the splash title, message and button inputs of CreateSSIDActivity. Each edit re-posts
 * the activity's pendingRunnable, so the preview is rebuilt once, 1000 ms after the last change.
 */
public class FocusDelayRunnable implements TextWatcher {
  public final CreateSSIDActivity activity;

  public FocusDelayRunnable(CreateSSIDActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  @Override
  public void afterTextChanged(Editable s) {
    activity.handler.removeCallbacks(activity.pendingRunnable);
    activity.handler.postDelayed(activity.pendingRunnable, 1000L);
  }
}
