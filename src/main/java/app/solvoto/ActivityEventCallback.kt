package app.solvoto

import net.welrolor.ResourceUsage
import sse.listeners.StatusListener

/**
 * Hands the CPU and memory samples of the switch's activity stream to its view model.
 */
class ActivityEventCallback(private val viewModel: SwitchActCpuViewModel) : StatusListener {
    override fun onStatusReceived(status: ResourceUsage) {
        viewModel.addUsage(status)
    }

    override fun onFailureCode(code: Int, message: String?) {}

    override fun onConnect() {}

    override fun onDisconnect() {}
}
