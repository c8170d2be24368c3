/*
 * Inflates the switch diagnostics screen, looks up its four required child views by id and wraps
 * them with the root in a CredentialsFactory binding. It then configures a TabLayout with a
 * port-info tab and a CPU tab over a ViewPager2. The pager's adapter gets the child fragment
 * manager, this fragment's lifecycle and the portDataHandler of the hosting activity, so that
 * activity must implement HostInfoProvider or the cast throws ClassCastException. User swiping on
 * the pager is turned off. Both the tab-selected listener and the page-change callback receive
 * this fragment.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.base.HostedFragment
import app.databinding.CredentialsFactory
import app.solvoto.HostInfoProvider
import app.solvoto.SwitchActPageListener
import app.solvoto.SwitchActTabListener
import app.solvoto.SwitchPagerAdapter
import bitmap.transcode.ViewFinder
import com.melberel.pelvato.R
import com.google.android.material.tabs.TabLayout

/**
 * Hosted by SolvoToActivity; shows two tabs (port info, CPU) over a ViewPager2 whose pages come
 * from the host's portData.
 */
class SwitchActFragment : HostedFragment<SolvoToActivity>() {

    lateinit var binding: CredentialsFactory

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_switch_act, container, false)

        // bind the views; the id of the first missing one is reported
        var id = R.id.cl_loading
        val clLoading = ViewFinder.findChildView(view, R.id.cl_loading) as ConstraintLayout?
        if (clLoading != null) {
            id = R.id.divider_tab
            val dividerTab = ViewFinder.findChildView<View>(view, R.id.divider_tab)
            if (dividerTab != null) {
                id = R.id.tab
                val tab = ViewFinder.findChildView(view, R.id.tab) as TabLayout?
                if (tab != null) {
                    id = R.id.view_pager
                    val viewPager = ViewFinder.findChildView(view, R.id.view_pager) as ViewPager2?
                    if (viewPager != null) {
                        // The layout's root must be a ConstraintLayout, otherwise this cast throws
                        // ClassCastException.
                        binding = CredentialsFactory(view as ConstraintLayout, clLoading, dividerTab, tab, viewPager)

                        //tab layout and view pager
                        tab.addOnTabSelectedListener(SwitchActTabListener(this))
                        (binding.preferencesProvider as TabLayout).setSelectedTabIndicatorColor(requireContext().getColor(R.color.colorPrimary))
                        (binding.preferencesProvider as TabLayout).setTabRippleColorResource(R.color.transparent)
                        (binding.preferencesProvider as TabLayout).apply {
                            // The listener is registered before any tab exists, and TabLayout
                            // selects the first tab added to an empty layout, so the listener can
                            // already be called here.
                            addTab(newTab().setText(requireContext().getString(R.string.PortInfoTitle)))
                        }
                        (binding.preferencesProvider as TabLayout).apply {
                            // Tab order fixes the indices: PortInfoTitle is index 0 and CPU is
                            // index 1.
                            addTab(newTab().setText(requireContext().getString(R.string.CPU)))
                        }
                        (binding.settingsProvider as ViewPager2).adapter = SwitchPagerAdapter(
                            childFragmentManager,
                            lifecycle,
                            (requireActivity() as HostInfoProvider).portDataHandler
                        )
                        (binding.settingsProvider as ViewPager2).isUserInputEnabled = false
                        (binding.settingsProvider as ViewPager2).registerOnPageChangeCallback(SwitchActPageListener(this))

                        return binding.credentialProvider as ConstraintLayout
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the failing id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    companion object {
        /**
         * Index 0 matches the PortInfoTitle tab, the first one added.
         */
        const val DEFAULT_TAB = 0
    }
}
