/*
 * Shows a full-height bottom sheet with two tabs, automatic and manual, over a ViewPager2 whose
 * pages come from PelmeNixPagerAdapter built with the four strings. The adapter reports back
 * through ResultCallback and ButtonStateListener: success notifies the listener and closes the
 * sheet, failure only hides the loading overlay, and the button listener enables or dims the
 * positive button. The tab bar and the pager follow each other in both directions. onCreate sets
 * the style, and onStart expands the sheet.
 */
package pelmenix

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.melberel.pelvato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import app.databinding.StateProvider
import app.ssiddetail.OnPelmeNixFragmentEvent
import app.ssid.PelmeNixPagerAdapter
import bitmap.transcode.ViewFinder

class PelmeNixAddDialog(
    context: Context?,
    private val firstText: String,
    private val secondText: String,
    private val thirdText: String,
    private val fourthText: String,
    private val listener: ActionListener
) : BottomSheetDialogFragment() {

    // The framework recreates a shown sheet with this constructor; having none of the ids or the
    // listener, it closes in onCreate, and the screen's Add opens it again.
    constructor() : this(null, "", "", "", "", object : ActionListener { override fun onDone() {} })

    companion object {
        // Index of the automatic tab, the first one added; it makes the positive button read OK
        // rather than Add.
        private const val INITIAL_TAB = 0
    }

    val dialogTag = "SCAddDialog"
    lateinit var binding: StateProvider

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.smart_cast_add_dialog, container, false)
        // Look up every child view in order; the first missing one ends the block and is reported below
        var missingId = R.id.cl_loading
        // do-while(false) under a label gives one block that any break@bind leaves early for the
        // throw. missingId always holds the id of the lookup just tried, so the error names the
        // right view; if R.id.tab is absent, the break happens while missingId is R.id.tab.
        bind@ do {
            val clLoading: ConstraintLayout = ViewFinder.findChildViewById(view, missingId) ?: break@bind
            missingId = R.id.cl_title
            val clTitle: ConstraintLayout = ViewFinder.findChildViewById(view, missingId) ?: break@bind
            missingId = R.id.divider_tab
            val dividerTab: View = ViewFinder.findChildViewById(view, missingId) ?: break@bind
            missingId = R.id.tab
            val tab: TabLayout = ViewFinder.findChildViewById(view, missingId) ?: break@bind
            missingId = R.id.tv_cancel
            val tvCancel: TextView = ViewFinder.findChildViewById(view, missingId) ?: break@bind
            missingId = R.id.tv_positive
            val tvPositive: TextView = ViewFinder.findChildViewById(view, missingId) ?: break@bind
            missingId = R.id.view
            val lineView: View = ViewFinder.findChildViewById(view, missingId) ?: break@bind
            missingId = R.id.view_pager
            val viewPager: ViewPager2 = ViewFinder.findChildViewById(view, missingId) ?: break@bind

            // The inflated root is cast to ConstraintLayout, so a layout with another root type
            // throws ClassCastException here.
            binding = StateProvider(
                view as ConstraintLayout, clLoading, clTitle, dividerTab, tab, tvCancel, tvPositive, lineView, viewPager
            )
            tab.setSelectedTabIndicatorColor(requireContext().getColor(R.color.colorPrimary))
            binding.tab.setTabRippleColorResource(R.color.transparent)
            // Tabs are added in page order: index 0 is automatic and index 1 is manual. The
            // selection listener is registered later, so the first tab's automatic selection when
            // added never reaches onTabSelected.
            binding.tab.addTab(binding.tab.newTab().setText(requireContext().getString(R.string.PelmeNixAuto)))
            binding.tab.addTab(binding.tab.newTab().setText(requireContext().getString(R.string.Manual)))
            // onFailure hides only the overlay, so the sheet stays open for another try. onSuccess
            // calls the listener before dismissing.
            val adapter = PelmeNixPagerAdapter(childFragmentManager, lifecycle, firstText, secondText, thirdText, fourthText, object : ResultCallback {
                override fun onFailure() {
                    binding.clLoading.visibility = View.GONE
                }

                override fun onSuccess() {
                    listener.onDone()
                    binding.clLoading.visibility = View.GONE
                    dismiss()
                }
            }, object : ButtonStateListener {
                override fun onEnabledChanged(enabled: Boolean) {
                    // Enabled shows the button at full opacity (1.0). Disabled dims it to 0.5 and
                    // blocks clicks.
                    binding.tvPositive.alpha = if (enabled) 1.0f else 0.5f
                    binding.tvPositive.isEnabled = enabled
                }
            })
            binding.viewPager.adapter = adapter
            // With saving off, the pager keeps no current page or adapter state of its own across
            // recreation.
            binding.viewPager.isSaveEnabled = false
            // A swipe selects the matching tab, and that tab's listener then sets currentItem to
            // the page already shown. The two callbacks keep tab and page indices equal.
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding.tab.selectTab(binding.tab.getTabAt(position), true)
                }
            })
            binding.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {

                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    binding.viewPager.currentItem = tab.position
                    val selectedIndex = tab.position
                    // If the fragment is detached, context is null and the text is set to null.
                    binding.tvPositive.text = context?.getString(
                        if (selectedIndex == INITIAL_TAB) R.string.OK
                        else R.string.Add
                    )
                    // Child fragments are indexed by tab position, which assumes they are the
                    // pager's pages in page order. A page not yet created is skipped, and any page
                    // that is not an OnPelmeNixFragmentEvent throws ClassCastException.
                    val fragmentList = childFragmentManager.fragments
                    if (fragmentList.size > selectedIndex) {
                        (fragmentList[selectedIndex] as OnPelmeNixFragmentEvent).onSelected()
                    }
                }

            })
            binding.tvPositive.setOnClickListener(app.quarivia.ViewClickDispatcher(this, 24))
            binding.tvCancel.setOnClickListener { dismiss() }
            return binding.root
        } while (false)
        // getResourceName gives the full "package:id/name" form of the missing id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetRoundDialog)
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()
        // dialog is non-null once a shown dialog reaches onStart. design_bottom_sheet is the
        // material sheet container.
        val bottomSheet = dialog!!.findViewById<View>(R.id.design_bottom_sheet) as ViewGroup
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Full height plus expanded state with skipCollapsed means a downward drag hides the sheet
        // instead of stopping half open.
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
    }

    interface ActionListener {
        fun onDone()
    }

    /**
     * Given to the pager adapter for its pages to report whether the add ended in success or
     * failure.
     */
    interface ResultCallback {
        fun onSuccess()
        fun onFailure()
    }

    interface ButtonStateListener {
        fun onEnabledChanged(enabled: Boolean)
    }
}
