package app.analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Reports the actions taken on the diagnostics screens, one analytics event for each category.
 */
class DiagEvent(private val context: Context) {

    sealed class Category(val eventName: String) {
        /** A ping host was added on the switch CPU page. */
        object AddHost : Category("MonitorDevicedetail_Switch_AddPingHost")
    }

    fun report(category: Category) {
        FirebaseAnalytics.getInstance(context).logEvent(category.eventName, null)
    }
}
