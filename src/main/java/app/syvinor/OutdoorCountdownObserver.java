/*
 * Updates the owning fragment's outdoor auto-pairing countdown and its 6 GHz enabled state from
 * live values. Kind 0 handles a start timestamp in milliseconds, and any other kind handles a
 * Boolean.
 */
package app.syvinor;

import androidx.lifecycle.Observer;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class OutdoorCountdownObserver implements Observer {
    public final int kind;
    public final SyviNorFragment owner;

    public OutdoorCountdownObserver(SyviNorFragment syviNorFragment, int i) {
        this.kind = i;
        this.owner = syviNorFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                Long l = (Long) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (owner.getSettingsViewModel().siteType == SyviNorFragment.SiteType.OUTDOOR) {
                    long time = new Date().getTime();
                    Intrinsics.checkNotNullExpressionValue(l, "it");
                    // This is a 480-second window minus whole elapsed seconds. A timestamp 30,500
                    // ms old gives 30 s after integer division, so the duration is 450. The result
                    // is not clamped, so it goes below zero past 480 s.
                    owner.setAutoPairingDuration(480 - ((int) ((time - l.longValue()) / 1000)));
                    return;
                }
                return;
            default:
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // The radio is enabled only when the Boolean is true and the admin value equals
                // true. A null admin value counts as false.
                owner.setRadio6Enabled(bool.booleanValue() && Intrinsics.areEqual((Object) owner.getViewModel().isAdminLive.getValue(), (Object) true));
                return;
        }
    }
}
