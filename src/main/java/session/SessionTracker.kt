package session

import android.hardware.SensorManager
import app.account.tasks.DeferredActionRunner
import monitoring.CrashReporter
import sdk.SdkContext
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

object SessionTracker {
    var sensorManager: SensorManager? = null
    var sensorListener: ApplyRuleListener? = null
    @JvmField
    var anonymousId: String? = null
    @Volatile
    var sending = false
    val helper = ApplyRuleTask()
    val firstRun = AtomicBoolean(true)
    val initialized = AtomicBoolean(false)


    @JvmStatic
    fun queueUpload(data: String?) {
        if (CrashReporter.isCrashing(SessionTracker::class.java)) return
        try {
            // Only a call made while sending is false schedules a runner. Data passed during an
            // upload is dropped until sending is cleared.
            if (!sending) {
                sending = true
                SdkContext.getExecutor().execute(DeferredActionRunner(data,1))
            }
        } catch (e: Throwable) {
            CrashReporter.handleThrowable(e, SessionTracker::class.java)
        }
    }
    @JvmStatic
    fun getAnonymousId(): String? {
        if (CrashReporter.isCrashing(SessionTracker::class.java)) return null
        try {
            // The ID is generated on the first call and kept only in memory for the life of the
            // process.
            if (null == anonymousId) anonymousId = UUID.randomUUID().toString()
            return anonymousId as String
        } catch (e: Throwable) {
            CrashReporter.handleThrowable(e, SessionTracker::class.java)
        }
        return null
    }


}
