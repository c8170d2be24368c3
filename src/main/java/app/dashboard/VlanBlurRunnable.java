/*
 * Deferred action on the VLAN screen: kind 0 validates the form, and any other kind resets the
 * content layout's padding to zero on all four sides.
 */
package app.dashboard;

import com.melberel.melberelCloud.LocalConnection.LocalVlanSettingActivity;

/**
 * Validates the VLAN form or clears the content padding
 */
public final class VlanBlurRunnable implements Runnable {
	public final int kind;
	public final LocalVlanSettingActivity activity;

	public VlanBlurRunnable(LocalVlanSettingActivity target, int kind) {
		this.kind = kind;
		activity = target;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0: activity.validateForm(); break;
			default: activity.contentLayout.setPadding(0, 0, 0, 0);
		}
	}
}
