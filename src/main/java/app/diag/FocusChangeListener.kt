/*
 * A focus listener whose int kind selects how the target fragment reacts to focus changes. Kind 0
 * shows the soft keyboard for the focused view and hides it on blur. Any other kind adjusts
 * TrafficShapingFragment's bottom padding so focused edits stay reachable. The target must be the
 * fragment type that matches kind, otherwise the cast throws.
 */
package app.diag

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagLiveClientsFragment
import app.ssid.TrafficShapingFragment
import my.util.EzmUtils

internal class FocusChangeListener(

    target: Fragment,
    private val kind: Int
) : View.OnFocusChangeListener {
    /**
     * Kept untyped and cast in each branch of onFocusChange.
     */
    private val target: Any? = target

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (kind) {
            LIVE -> {
                with(target as DiagLiveClientsFragment) {
                    // soft keyboard
                    val inputMethodManager =
                        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (hasFocus) {
                        // The view must be non-null here; a null view throws.
                        inputMethodManager.showSoftInput(view!!.findFocus(), 0)
                    } else {
                        inputMethodManager.hideSoftInputFromWindow(view!!.windowToken, 0)
                    }
                }
            }
            else -> {
                with(target as TrafficShapingFragment) {
                    if (hasFocusedEdit()) {
                        // Padding of 160 dp is only added while it is still zero and the table is
                        // hidden, so repeated focus events do not stack it.
                        if (commonLayout.paddingBottom == 0 && commonTableLayout.visibility == View.GONE) {
                            commonLayout.setPadding(
                                0, 0, 0,
                                EzmUtils.convertDPtoPixel(requireContext(), 160f)
                            )
                        }
                    } else {
                        // Runs on the current thread's looper after 325 ms, then clears the
                        // padding and scrolls the view back to the top.
                        Handler().postDelayed({
                            commonLayout.setPadding(0, 0, 0, 0)
                            scrollView.fullScroll(View.FOCUS_UP)
                        }, 325)
                    }
                }
            }
        }
    }

    companion object {
        private const val LIVE = 0
    }
}
