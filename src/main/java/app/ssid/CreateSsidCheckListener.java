/*
 * Routes the checked-change events of several CreateSSIDActivity switches through one class, with
 * kind picking the behavior. Kind 0 refreshes the logo controls and may post follow-up actions.
 * Kind 1 debounces pendingRunnable. Kind 2 shows or hides trafficLayout and scrolls toward it. Any
 * other kind refreshes the traffic controls. Each new Handler posts to the looper of the thread
 * that creates it.
 */
package app.ssid;

import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;

/**
 * CreateSSIDActivity 中四個 switch 的 OnCheckedChangeListener，依 kind 切換：
 * <ul>
 *   <li>kind 0：更新允許狀態，按下時延遲執行後續動作</li>
 *   <li>kind 1：延遲 1 秒重新執行 pendingRunnable</li>
 *   <li>kind 2：切換 optionsLayout 顯示並自動捲動</li>
 *   <li>其他：refreshSecurity()</li>
 * </ul>
 */
public final class CreateSsidCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CreateSSIDActivity activity;
    public final int kind;

    public CreateSsidCheckListener(CreateSSIDActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 0: {
                activity.updateLogoControls();

                // isPressed() is true only while the user is touching the switch, so programmatic
                // setChecked calls refresh the controls but never schedule the delayed actions.
                if (button.isPressed()) {
                    new Handler().postDelayed(new CreateSsidDelayedAction(activity, 0), 100L);

                    if (isChecked)
                        new Handler().postDelayed(new CreateSsidAction(activity, 2), 250L);
                }
                break;
            }
            case 1: {
                // Removing the pending post first means rapid toggles run pendingRunnable once,
                // one second after the last change.
                activity.handler.removeCallbacks(activity.pendingRunnable);
                activity.handler.postDelayed(activity.pendingRunnable, 1000L);
                break;
            }
            case 2: {
                if (isChecked) {
                    activity.trafficLayout.setVisibility(View.VISIBLE);
                    Handler handler = new Handler();

                    //auto scroll to the anchor view after a short delay
                    handler.postDelayed(new DelayedRunnable(activity, 1), 200L);

                } else activity.trafficLayout.setVisibility(View.GONE);
                break;
            }
            default: {
                activity.updateTrafficControls();
                break;
            }
        }
    }
}
