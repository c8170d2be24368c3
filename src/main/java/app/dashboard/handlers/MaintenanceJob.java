package app.dashboard.handlers;

import android.content.Context;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;

import app.SdkContext;
import appevents.AppEventLogger;
import appevents.AppEventLoggerConfig;
import appevents.AppEventQueue;
import appevents.AppEventStore;
import appevents.FlushReason;
import billing.BillingHelper;
import billing.PurchaseSync;
import crashshield.CrashReporter;
import eventcollection.AppEventCollectionMap;
import eventqueue.EventQueue;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runnable whose work is chosen by {@link #kind}.
 */
public final class MaintenanceJob implements Runnable {

    /**
     * Shared instances. Kinds 0 and 1 behave the same, and any kind of 5 or more starts the
     * EventQueue.
     */
    public static final MaintenanceJob NO_OP_A = new MaintenanceJob(0);
    public static final MaintenanceJob NO_OP_B = new MaintenanceJob(1);
    public static final MaintenanceJob SCHEDULE_TIMER = new MaintenanceJob(2);
    public static final MaintenanceJob RESET_SESSION = new MaintenanceJob(3);
    public static final MaintenanceJob LOAD_PURCHASES = new MaintenanceJob(4);
    public static final MaintenanceJob START_BILLING_CHECK = new MaintenanceJob(5);

    public final int kind;

    public MaintenanceJob(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
            case 1: {
                // Only reads a static field of the activity class.
                int count = DashboardDeviceDetailActivity_switch.instanceCount;
                break;
            }

            case 2: {
                AppEventQueue appEventQueue = AppEventQueue.INSTANCE;
                // Each branch is skipped entirely while CrashReporter has the class disabled. Any
                // Throwable is reported against that class instead of propagating.
                if (!CrashReporter.isDisabled(AppEventQueue.class)) {
                    try {
                        // The scheduled flush reference is cleared even when the EXPLICIT_ONLY
                        // policy then skips the flush.
                        AppEventQueue.scheduledFlush = null;
                        if (AppEventLoggerConfig.shared.getFlushPolicy() != AppEventLogger.FlushPolicy.EXPLICIT_ONLY) {
                            AppEventQueue.flush(FlushReason.TIMER);
                        }
                    } catch (Throwable th) {
                        CrashReporter.reportError(th, AppEventQueue.class);
                    }
                }
                break;
            }

            case 3: {
                AppEventQueue appEventQueue = AppEventQueue.INSTANCE;
                if (!CrashReporter.isDisabled(AppEventQueue.class)) {
                    try {
                        AppEventStore appEventStore = AppEventStore.INSTANCE;
                        // Pending events are persisted before the map is replaced. If persisting
                        // throws, the old map is kept.
                        AppEventStore.persistEvents(AppEventQueue.pendingEvents);
                        AppEventQueue.pendingEvents = new AppEventCollectionMap(2);
                    } catch (Throwable th) {
                        CrashReporter.reportError(th, AppEventQueue.class);
                    }
                }
                break;
            }

            case 4: {
                SdkContext sdkContext = SdkContext.INSTANCE;
                Context applicationContext = SdkContext.getApplicationContext();
                BillingHelper billingHelper = BillingHelper.INSTANCE;
                ArrayList purchases = null;
                // Purchase history is used only when this query returns an empty list.
                ArrayList<String> queried = BillingHelper.queryPurchases(applicationContext, PurchaseSync.billingService);
                if (queried.isEmpty()) {
                    Object billingService = PurchaseSync.billingService;
                    if (!CrashReporter.isDisabled(BillingHelper.class)) {
                        try {
                            ArrayList arr = new ArrayList();
                            // With no billing service, or when the service class or
                            // getPurchaseHistory cannot be found, the result is an empty list.
                            if (billingService != null) {
                                Class<?> cls = billingHelper.loadServiceClass(applicationContext, "com.android.vending.billing.IInAppBillingService");
                                arr = (cls == null || billingHelper.findMethod(cls, "getPurchaseHistory") == null)
                                        ? arr
                                        : billingHelper.parseResult(billingHelper.fetchPurchaseHistory(applicationContext, billingService, "inapp"));
                            }
                            purchases = arr;
                        } catch (Throwable th) {
                            CrashReporter.reportError(th, BillingHelper.class);
                        }
                    }
                } else {
                    purchases = queried;
                }
                PurchaseSync purchaseSync = PurchaseSync.INSTANCE;
                // purchases is still null here when BillingHelper is disabled or the history
                // lookup throws, and it is passed on as null.
                PurchaseSync.applyPurchases(purchaseSync, applicationContext, purchases, false);
                break;
            }

            default: {
                EventQueue eventQueue = EventQueue.INSTANCE;
                if (!CrashReporter.isDisabled(EventQueue.class)) {
                    try {
                        AtomicBoolean started = EventQueue.started;
                        // Once started is set, later runs skip start().
                        if (!started.get()) {
                            started.set(true);
                            EventQueue.INSTANCE.start();
                        }
                    } catch (Throwable th) {
                        CrashReporter.reportError(th, EventQueue.class);
                    }
                }
                break;
            }
        }
    }
}
