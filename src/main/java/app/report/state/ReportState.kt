/*
 * A closed set of three states: pending, done or failed.
 */
package app.report.state

sealed class ReportState {
    object Pending : ReportState()
    object Done : ReportState()
    object Failed : ReportState()
}
