package gateway.detail

/**
 * The gateway detail page a GatewayViewModelFactory builds its view model for.
 */
sealed class GatewayDetailTab {
    object Lan : GatewayDetailTab()
    object DhcpLease : GatewayDetailTab()
    object NetworkPerformance : GatewayDetailTab()
}
