/*
 * Reacts to a finished org assignment by hiding the owner's progress indicator, setting the
 * owner's applyFailed flag, marking the device detail activity as changed and finishing it with a
 * result, and then dismissing the owner's dialog. onFailed does nothing.
 */
package app.dialog;

import com.melberel.melberelCloud.QuariVia.QuariViaDeviceDetailActivity;

import java.util.Objects;

import app.quarivia.DeviceDetailListener;
import kotlin.jvm.internal.Intrinsics;

public final class OrgAssignSelectionHandler implements OrgSelectorDialog.AssignSession.AssignCallback {
    public final OrgSelectorDialog owner;

    public OrgAssignSelectionHandler(OrgSelectorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onAssigned(String targetOrgId) {
        Intrinsics.checkNotNullParameter(targetOrgId, "targetOrgId");
        owner.showProgress(false);
        owner.applyFailed = true;
        Object obj = owner.dismissListener;
        // The owner's dismissListener must be a DeviceDetailListener, or this cast throws
        // ClassCastException before anything else is updated.
        QuariViaDeviceDetailActivity activity = ((DeviceDetailListener) obj).activity;
        activity.hasChanges = true;
        activity.finishWithResult();
        Objects.requireNonNull(owner.dismissListener);
        owner.dialog.dismiss();
    }

    @Override
    public void onFailed() {
    }
}
