/*
 * A closed choice between list and grid display modes.
 */
package app.report.state

sealed class ViewMode {
    object ListMode : ViewMode()
    object Grid : ViewMode()
}
