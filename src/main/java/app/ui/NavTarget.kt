/*
 * Fixed set of navigation destinations, each a singleton object carrying its own constant
 * lowercase label.
 */
package app.ui

sealed class NavTarget(val label: String) {
    object EmptyTarget : NavTarget("empty")
    object DashboardTarget : NavTarget("dashboard")
    object ApTarget : NavTarget("ap")
    object SwitchTarget : NavTarget("switch")
    object TopologyTarget : NavTarget("topology")
    object FloorTarget : NavTarget("floor")
    object SsidTarget : NavTarget("ssid")
}
