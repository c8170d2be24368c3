/*
 * Suspending wrapper that clears the trace-route fragment's table selection.
 */
package app.solvoto

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchTraceRouteFragment

suspend fun clearTooltip(fragment: SwitchTraceRouteFragment) = fragment.clearTableSelection()
