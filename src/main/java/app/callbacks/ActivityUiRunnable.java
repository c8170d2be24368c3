/*
 * Runs on an activity's UI thread to refresh the count displays of whichever screen is in front.
 * Nothing happens once that activity is finishing or destroyed. Action 1 always refreshes the
 * inventory badge of a QuariViaActivity. Every other action, including 0, picks the refresh by the
 * activity's type. NotificationListListener posts it with action 0 after new notification counts
 * are stored.
 */
package app.callbacks;

import android.app.Activity;

import com.melberel.melberelCloud.Notification.NotificationListActivity;
import com.melberel.melberelCloud.OrgListActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;

public final class ActivityUiRunnable implements Runnable {
    /**
     * Must be non-null, since every branch calls isFinishing on it before anything else.
     */
    public final Activity activity;
    /**
     * 1 selects the unchecked QuariViaActivity path, and any other value takes the type-dispatch
     * path.
     */
    public final int action;

    public ActivityUiRunnable(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                Activity activity = this.activity;
                // The runnable can be queued before the screen closes and run after it. This guard
                // stops it from touching views of a dead activity.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    if (activity instanceof OrgListActivity) {
                        ((OrgListActivity) activity).updateOrgCounts();
                    } else if (activity instanceof QuariViaActivity) {
                        ((QuariViaActivity) activity).pagerController.refreshInventoryBadge();
                    } else if (activity instanceof NotificationListActivity) {
                        // The notification list is left as it is
                    }
                }
                break;
            }

            // This case casts without checking the type, so it must only be built with an
            // QuariViaActivity or it throws ClassCastException.
            case 1: {
                Activity activity = this.activity;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    ((QuariViaActivity) activity).pagerController.refreshInventoryBadge();
                }
                break;
            }

            // Repeats case 0, so an unknown action such as 5 behaves exactly like 0.
            default: {
                Activity activity = this.activity;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    if (activity instanceof OrgListActivity) {
                        ((OrgListActivity) activity).updateOrgCounts();
                    } else if (activity instanceof QuariViaActivity) {
                        ((QuariViaActivity) activity).pagerController.refreshInventoryBadge();
                    } else if (activity instanceof NotificationListActivity) {
                        // The notification list is left as it is
                    }
                }
            }
        }
    }
}
