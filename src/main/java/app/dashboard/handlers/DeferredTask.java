package app.dashboard.handlers;

import android.content.Context;
import android.preference.PreferenceManager;

import com.github.druk.dnssd.DNSSDEmbedded;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

import appevents.AccessTokenAppKey;
import appevents.AppEventQueue;
import appevents.SessionWatcher;
import crashguard.CrashReporter;
import eventflush.SessionManager;
import eventmodels.EventTracker;
import sdk.SdkContext;
import sdkinternal.ConfigFetcher;
import sdkinternal.FeatureChecker;
import session.SessionInfo;
import session.SessionStore;
import session.SourceAppInfo;

/**
 * Runs one deferred job chosen by taskId. The shared instances below cover ids 0 to 9.
 */
public final class DeferredTask implements Runnable {
    public final int taskId;

    public static final DeferredTask TASK_NOOP_0 = new DeferredTask(0);
    public static final DeferredTask TASK_NOOP_1 = new DeferredTask(1);
    public static final DeferredTask TASK_NOOP_2 = new DeferredTask(2);
    public static final DeferredTask TASK_SDK_INIT = new DeferredTask(3);
    public static final DeferredTask TASK_COLLECT_APP_IDS = new DeferredTask(4);
    public static final DeferredTask TASK_FLUSH_EVENTS = new DeferredTask(5);
    public static final DeferredTask TASK_RESTORE_SESSION = new DeferredTask(6);
    public static final DeferredTask TASK_LOAD_MODELS = new DeferredTask(7);
    public static final DeferredTask TASK_NATIVE_EXIT = new DeferredTask(8);
    public static final DeferredTask TASK_UNUSED = new DeferredTask(9);

    public DeferredTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        // Ids 0, 1, 2 and 9 do nothing. Any id outside 0 to 9 also matches no case and does
        // nothing.
        switch (taskId) {
            case 0, 1, 2, 9 -> {
                // Nothing to do
            }

            case 3 -> SessionWatcher.start();
            case 4 -> collectAppIds();
            case 5 -> flushStoredEvents();
            case 6 -> restorePersistedSession();
            case 7 -> loadEventModels();
            case 8 -> DNSSDEmbedded.nativeExit();
        }
    }


    /**
     * Insert application IDs that have pending events to the store
     */
    private void collectAppIds() {
        // A set means each app id is enabled once, even when several keys share it.
        var appIds = new HashSet<String>();
        Set<AccessTokenAppKey> keys = null;
        if (!CrashReporter.isDisabled(AppEventQueue.class)) {
            try {
                keys = AppEventQueue.appEventCollection.keySet();
            } catch (Throwable th) {
                CrashReporter.log(th, AppEventQueue.class);
            }
        }
        for (var key : keys) {
            appIds.add(key.appId);
        }
        for (var appId : appIds) {
            ConfigFetcher.setEnabled(appId, true);
        }
    }

    /**
     * Flush stored events
     */
    private void flushStoredEvents() {
        // Skipped entirely while SessionManager is disabled. Any throwable from flush is logged,
        // not rethrown.
        if (!CrashReporter.isDisabled(SessionManager.class)) {
            try {
                SessionManager.INSTANCE.flush();
            } catch (Throwable th) {
                CrashReporter.log(th, SessionManager.class);
            }
        }
    }

    /**
     * Restore persisted session
     */
    private void restorePersistedSession() {
        // Restores only when no session is held, so an existing session is never replaced.
        if (SessionStore.currentSession == null) {
            var sp = PreferenceManager.getDefaultSharedPreferences(SdkContext.getContext());

            long start = sp.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0);
            long end = sp.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0);
            String sessionIDStr = sp.getString("com.facebook.appevents.SessionInfo.sessionId", null);
            SessionInfo result = null;

            // A session is rebuilt only when both times are nonzero and an id was stored.
            // Otherwise currentSession is set to null.
            if (start != 0 && end != 0 && sessionIDStr != null) {
                // The mask 4 leaves the session id to its default value
                result = new SessionInfo(start, end, null, 4);
                result.interruptionCount = sp.getInt("com.facebook.appevents.SessionInfo.interruptionCount", 0);

                SourceAppInfo sourceApp = null;
                {
                    var saSp = PreferenceManager.getDefaultSharedPreferences(SdkContext.getContext());
                    // Source app info is attached only if the package key exists; otherwise
                    // sourceAppInfo stays null.
                    if (saSp.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                        String packageName =
                            saSp.getString("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage", null);
                        boolean isAppLink =
                            saSp.getBoolean("com.facebook.appevents.SourceApplicationInfo.openedByApplink", false);
                        sourceApp = new SourceAppInfo(packageName, isAppLink, null);
                    }
                }
                result.sourceAppInfo = sourceApp;

                // lastUpdated is the time of restoring, not a stored value.
                result.lastUpdated = System.currentTimeMillis();
                // UUID.fromString throws IllegalArgumentException when the stored id is not in
                // UUID form.
                result.sessionId = UUID.fromString(sessionIDStr);
            }

            SessionStore.currentSession = result;
        }
    }

    /**
     * Load event parsing models from cache or by asking the server
     */
    private void loadEventModels() {
        if (!CrashReporter.isDisabled(EventTracker.class)) {
            try {
                var sp = SdkContext.getContext().getSharedPreferences(
                    "com.facebook.internal.MODEL_STORE",
                    Context.MODE_PRIVATE);
                var models = sp.getString("models", null);

                // A missing or empty stored string gives an empty object, which forces a fetch
                // below.
                var jsonModel = models != null && !models.isEmpty() ? new JSONObject(models)
                    : new JSONObject();
                long timestamp = sp.getLong("model_request_timestamp", 0);

                // The cache counts as fresh only with the ModelRequest feature on, a non-empty
                // model and a nonzero timestamp.
                boolean isFresh = false;
                if (FeatureChecker.isEnabled(FeatureChecker.Feature.ModelRequest)
                    && jsonModel.length() != 0) {
                    var tracker = EventTracker.INSTANCE;
                    if (!CrashReporter.isDisabled(tracker) && timestamp != 0) {
                        try {
                            // Cached models stay valid for three days
                            if (System.currentTimeMillis() - timestamp < 259200000L) {
                                isFresh = true;
                            }
                        } catch (Throwable th) {
                            CrashReporter.log(th, tracker);
                        }
                    }
                }

                // A null fetch result ends the load without applying anything, and the stored
                // models and timestamp are left as they were.
                if (!isFresh) {
                    jsonModel = EventTracker.INSTANCE.fetchModels();
                    if (jsonModel == null) {
                        return;
                    }
                    // The models and their fetch time are written together, so the next run can
                    // judge freshness.
                    sp.edit()
                        .putString("models", jsonModel.toString())
                        .putLong("model_request_timestamp", System.currentTimeMillis())
                        .apply();
                }

                // Models are applied before finishLoad is called.
                EventTracker.INSTANCE.applyModels(jsonModel);
                EventTracker.INSTANCE.finishLoad();
            } catch (Exception e) {
                // Failures while loading the models are ignored
            } catch (Throwable th) {
                // Exceptions are caught above, so only other throwables, such as Errors, reach the
                // crash reporter.
                CrashReporter.log(th, EventTracker.class);
            }
        }
    }
}
