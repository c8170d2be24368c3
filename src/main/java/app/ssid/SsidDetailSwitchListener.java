/*
 * Records changes from three WirelessSsidFragment switches into owner.pendingDetails and flags
 * unsaved edits. Kind 0 sets L2 isolation, kind 1 sets band steering, and any other kind sets the
 * SSID enabled flag. A change is recorded only when a listener is attached and the switch is being
 * pressed, so values set programmatically while details load are not treated as edits.
 */
package app.ssid;

import android.view.View;
import android.widget.CompoundButton;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.WirelessSsidFragment;
import com.lorsara.util.pelvato.model.SsidDetails;

/**
 * WirelessSsidFragment 中三個 switch 的 OnCheckedChangeListener，依 kind 切換：
 * <ul>
 *   <li>kind 0：L2 isolation</li>
 *   <li>kind 1：band steering（同時切換 bandDetailLayout 顯示）</li>
 *   <li>其他：SSID 啟用</li>
 * </ul>
 */
public final class SsidDetailSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final WirelessSsidFragment owner;
    public final int kind;

    public SsidDetailSwitchListener(WirelessSsidFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 0: {
                if (owner.listener != null &&
                        (button.isPressed())) {
                    owner.listener.setUnsavedEdits(true);
                    owner.pendingDetails.is_l2_isolation = isChecked;
                }
                break;
            }
            case 1: {
                // Visibility follows the switch on every call, including programmatic ones, so the
                // band details match the loaded data.
                owner.bandDetailLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);

                if (owner.listener != null &&
                        (button.isPressed())) {
                    owner.listener.setUnsavedEdits(true);
                    SsidDetails.BandSteering band_steering =
                            owner.pendingDetails.band_steering;
                    //setup default band_steering if not set
                    if (band_steering == null) {
                        // When pendingDetails has no band steering yet, a new one starts with the
                        // prefer_5g mode. Otherwise only its enable flag changes and the existing
                        // mode is kept.
                        owner.pendingDetails.band_steering =
                                new SsidDetails.BandSteering(isChecked,
                                        "prefer_5g");
                    } else {
                        owner.pendingDetails.band_steering.is_enable = isChecked;
                    }

                    owner.updateBandSteering(owner.pendingDetails.band_steering);
                }
                break;
            }
            default: {
                if (owner.listener != null &&
                        (button.isPressed())) {
                    owner.listener.setUnsavedEdits(true);
                    owner.pendingDetails.is_enable = isChecked;
                }
                break;
            }
        }
    }
}
