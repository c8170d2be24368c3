/*
 * Starts the view model's channel-stats stream for its network and device, with Radio24g for both
 * bands and an ActivityEventCallback.
 */
package app.solvoto

import app.dolphin.SseNetworkClient

suspend fun subscribeActivityEvent(viewModel: SwitchActCpuViewModel) = with(viewModel){
    viewModel.sseClient.streamChannelStats(
        networkId,
        deviceId,
        SseNetworkClient.RadioBand.Radio24g,
        SseNetworkClient.RadioBand.Radio24g,
        ActivityEventCallback(viewModel)
    )
}
