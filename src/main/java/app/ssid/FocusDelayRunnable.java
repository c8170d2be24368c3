package app.ssid;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;

import ssid.FormTextWatcher;

/**
 * Watches the splash title, message and button inputs of CreateSSIDActivity. Each edit re-posts
 * the activity's pendingRunnable, so the preview is rebuilt once, 1000 ms after the last change.
 */
public class FocusDelayRunnable extends FormTextWatcher {
  public FocusDelayRunnable(CreateSSIDActivity activity) {
    super(() -> activity.handler, () -> activity.pendingRunnable);
  }
}
