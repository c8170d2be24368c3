package app.dashboard.handlers;

import android.content.Context;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;

import java.util.ArrayList;

import app.sdk.core.SdkContext;
import app.sdk.crash.CrashReporter;
import app.sdk.events.EventTracker;
import app.sdk.integrity.MathUtils;
import app.sdk.internal.EventProcessor;
import app.sdk.internal.FeatureConfig;
import app.sdk.subscription.SubscriptionKeys;
import app.sdk.subscription.SubscriptionStore;

/**
 * Shared Runnable instances selected by code:
 *
 *   code 0, 1 — only read a static of the switch detail activity
 *   code 2    — syncs stored and queried subscription keys
 *   code 3    — enables the integrity check and reads its sample setting
 *   other     — notifies the event listeners and clears the running flag
 */
public final class MultiTask implements Runnable {

    /**
     * These are shared instances, one per code. Code 4 has no case of its own and runs the default
     * branch.
     */
    public static final MultiTask stopSwitchTask = new MultiTask(0);
    public static final MultiTask startSwitchTask = new MultiTask(1);
    public static final MultiTask sdkSubscribeTask = new MultiTask(2);
    public static final MultiTask sdkIntegrityTask = new MultiTask(3);
    public static final MultiTask sdkFlushTask = new MultiTask(4);

    public final int code;

    public MultiTask(int code) { this.code = code; }

    @Override
    public void run() { switch (this.code) {

        // Codes 0 and 1 have no effect other than reading the static.
        case 0: {
            int defaultValue = DashboardDeviceDetailActivity_switch.defaultValue;
            return;
        }
        case 1: {
            int defaultValue = DashboardDeviceDetailActivity_switch.defaultValue;
            return;
        }

        case 2: {
            SdkContext sdkContext = SdkContext.instance;
            android.content.Context ctx = SdkContext.getContext();
            SubscriptionStore store = SubscriptionStore.instance;
            // The stored keys are synced with the flag false before the query runs.
            ArrayList<String> stored = SubscriptionStore.loadKeys(ctx, SubscriptionKeys.key);
            SubscriptionKeys.sync(SubscriptionKeys.instance, ctx, stored, false);
            Object k = SubscriptionKeys.key;
            boolean disabled = CrashReporter.isDisabled(SubscriptionStore.class);
            // The list stays null when this class is disabled or the query throws. The second
            // sync, with the flag true, runs either way.
            ArrayList<String> fresh = null;
            if (!disabled) {
                try {
                    fresh = store.parse(store.query(ctx, k, "subs"));
                } catch (Throwable e) {
                    CrashReporter.report(e, SubscriptionStore.class);
                }
            }
            SubscriptionKeys.sync(SubscriptionKeys.instance, ctx, fresh, true);
            return;
        }

        case 3: {
            EventTracker eventTracker = EventTracker.instance;
            // This is gated twice. A throw while reading the flag is reported under MathUtils and
            // leaves enabled set to true.
            if (!CrashReporter.isDisabled(EventTracker.class)) {
                try {
                    if (!CrashReporter.isDisabled(MathUtils.class)) {
                        try {
                            // The enabled flag is set before the sample setting is read.
                            MathUtils.enabled = true;
                            FeatureConfig featureConfig = FeatureConfig.instance;
                            SdkContext ctx = SdkContext.instance;
                            MathUtils.flag =
                                FeatureConfig.read("FBSDKFeatureIntegritySample", SdkContext.getSdkFlag(), false);
                        } catch (Throwable e) {
                            CrashReporter.report(e, MathUtils.class);
                        }
                    }
                } catch (Throwable e) {
                    CrashReporter.report(e, EventTracker.class);
                }
            }
            return;
        }
        default: {
            EventProcessor eventProcessor = EventProcessor.instance;
            if (!CrashReporter.isDisabled(EventProcessor.class)) {
                try {
                    try {
                        // Each listener is called with true. Iteration stops at the first listener
                        // that throws, and that error is reported.
                        var handlers = EventProcessor.listeners;
                        java.util.Iterator<EventProcessor.Listener> it = handlers.iterator();
                        while (it.hasNext()) {
                            EventProcessor.Listener ch = it.next();
                            ch.handle(true);
                        }
                    } finally {
                        // The finally block clears the running flag even when a listener throws.
                        EventProcessor.running.set(false);
                    }
                } catch (Throwable e) {
                    CrashReporter.report(e, EventProcessor.class);
                }
            }
            return;
        }
    }
    }
}
