package app.dashboard.handlers

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch

/**
 * One instance per mode, shared through the field below.
 */
class ActionRunnable(val mode: Int) : Runnable {
    companion object {
        @JvmField
        val CONFIG_CLEAR = ActionRunnable(0)
    }

    override fun run() {
        when(mode) {
            // Only reads a field, so the class is initialized without anything else running.
            0 -> {
                // Only reads a static field, which forces the class to be initialized.
                val defaultValue = DashboardDeviceDetailActivity_switch.defaultValue
            }
        }
    }
}
