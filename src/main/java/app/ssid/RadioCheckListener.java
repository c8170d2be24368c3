/*
 * Radio-group handler with two uses, picked by mode. Mode 0 reports unsaved edits on a
 * CaptivePortalFragment, and any other mode shows or hides a schedule ConstraintLayout passed as
 * the owner. The owner must match the mode's type, or the cast fails.
 */
package app.ssid;

import android.view.View;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CaptivePortalFragment;

import bitmap.transcode.ViewFinder;
import kotlin.jvm.internal.Intrinsics;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    public final Object owner;

    public RadioCheckListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (this.mode) {
            case 0:
                CaptivePortalFragment captivePortalFragment = (CaptivePortalFragment) this.owner;
                SsidDetailView ssidDetailView = captivePortalFragment.listener;
                // The unsaved flag copies the captive switch state, so a change made while the
                // switch is off sets it to false. Without a listener nothing happens.
                if (ssidDetailView != null) {
                    ssidDetailView.setUnsavedEdits(captivePortalFragment.captiveSwitch.isChecked());
                    return;
                }
                return;
            default:
                ConstraintLayout constraintLayout = (ConstraintLayout) this.owner;
                // These checks throw if the layout or the group is null, before the group's first
                // child is read.
                Intrinsics.checkNotNullParameter(constraintLayout, "$clSchedule");
                Intrinsics.checkNotNullExpressionValue(group, "group");
                // Hide the schedule section when the first option is selected
                if (checkedId == ViewFinder.childAt(group, 0).getId()) {
                    // The hidden section keeps its space in the layout.
                    constraintLayout.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    constraintLayout.setVisibility(View.VISIBLE);
                    return;
                }
        }
    }
}
