package app.dashboard.handlers

import android.app.ActivityManager
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch
import com.github.druk.dnssd.DNSSDEmbedded
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import config.ConfigStore
import config.SdkConfigHolder
import crash.CrashReporter
import events.EventQueue
import memory.MemoryMonitor
import org.json.JSONException
import org.json.JSONObject
import sdk.SdkContext
import session.SessionManager
import settings.ConfigFetcher
import settings.ConfigResult
import tracking.EventTracker

/**
 * One instance per mode, shared through the fields below; any mode other than 0 to 5 falls to the
 * last branch.
 */
class ActionRunnable(val mode: Int) : Runnable {
    companion object {
        @JvmField
        val CONFIG_CLEAR = ActionRunnable(0)
        @JvmField
        val CONFIG_SYNC = ActionRunnable(1)
        @JvmField
        val FLUSH_STATE = ActionRunnable(2)
        @JvmField
        val EXECUTE_TASK = ActionRunnable(3)
        @JvmField
        val MEMORY_CHECK = ActionRunnable(4)
        @JvmField
        val EXIT_NATIVE = ActionRunnable(5)
        @JvmField
        val NO_OP = ActionRunnable(6)
    }

    override fun run() {
        when(mode) {
            // Only reads a field, so the class is initialized without anything else running.
            0 -> {
                // Only reads a static field, which forces the class to be initialized.
                val defaultValue = DashboardDeviceDetailActivity_switch.defaultValue
            }
            1 -> {
                if (!CrashReporter.isDisabled(SdkConfigHolder::class.java)) {
                    try {
                        // A null result counts as unrestricted; only an explicit restricted flag
                        // skips the sync and leaves configLoaded unset.
                        if (ConfigResult.fromContext(SdkContext.getApplicationContext())?.restricted != true) {
                            if (!CrashReporter.isDisabled(SdkConfigHolder)) {
                                try {
                                    val results = ConfigFetcher.fetch(SdkContext.getAppId(), false)
                                    if (results != null) {
                                        val configJson = results.configJson
                                        if (configJson != null) {
                                            try {
                                                // Clearing first drops keys missing from the new
                                                // config, but a malformed string then leaves the
                                                // store empty, because the parse comes after the
                                                // clear.
                                                ConfigStore.entries().clear()
                                                ConfigStore.load(JSONObject(configJson))
                                            } catch (ignored: JSONException) {
                                            }
                                        }
                                    }
                                } catch (th: Throwable) {
                                    CrashReporter.report(th, SdkConfigHolder)
                                }
                            }
                            // Set even when the fetch was disabled, returned null or threw, so it
                            // marks that an attempt ended, not that config arrived.
                            SdkConfigHolder.configLoaded = true
                        }
                    } catch (th2: Throwable) {
                        CrashReporter.report(th2, SdkConfigHolder::class.java)
                    }
                }
            }
            2 -> {
                if (!CrashReporter.isDisabled(SessionManager::class.java)) {
                    try {
                        SessionManager.flush()
                    } catch (th: Throwable) {
                        CrashReporter.report(th, SessionManager::class.java)
                    }
                }
            }
            3 -> {
                if (!CrashReporter.isDisabled(EventTracker::class.java)) {
                    try {
                        // The lock covers only handing the task to the executor; the task itself
                        // runs later, outside this lock.
                        synchronized(EventQueue::class.java) {
                            if (!CrashReporter.isDisabled(EventQueue::class.java)) {
                                try {
                                    val updaterRef = SdkContext.getExecutor()
                                    updaterRef.execute(BackgroundRunnable.EVENT_QUEUE_TASK)
                                } catch (th: Throwable) {
                                    CrashReporter.report(th, EventQueue::class.java)
                                }
                            }
                        }
                    } catch (th2: Throwable) {
                        CrashReporter.report(th2, EventTracker::class.java)
                    }
                }
            }
            4 -> {
                if (!CrashReporter.isDisabled(MemoryMonitor::class.java)) {
                    try {
                        // "activity" is the ACTIVITY_SERVICE name.
                        val activityManager = SdkContext.getApplicationContext().getSystemService("activity") as ActivityManager
                        MemoryMonitor.check(activityManager)
                    } catch (ignored: Exception) {
                    } catch (th: Throwable) {
                        CrashReporter.report(th, MemoryMonitor::class.java)
                    }
                }
            }
            5 -> {
                // The only mode without a disabled check or a catch, so a failure here propagates
                // to the caller.
                DNSSDEmbedded.nativeExit()
            }
            else -> {
                // Only reads a static field, which forces the class to be initialized.
                val schedulerFlag = AlarmManagerSchedulerBroadcastReceiver.a
            }
        }
    }
}
