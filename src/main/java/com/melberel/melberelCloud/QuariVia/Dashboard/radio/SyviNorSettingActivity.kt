/*
 * Hosts a radio settings screen with Indoor and Outdoor tabs over a view pager, with one
 * SyviNorFragment per tab. The view model is built from intent extras. onCreate wires the views,
 * builds the tabs and pages, attaches listeners and observes four LiveData streams. The shared
 * state is settingChangedLive together with the two tab-position fields. When settings have
 * changed, both Back and a tab switch open a Save/Discard dialog instead of going ahead, and a tab
 * switch first snaps the tab strip back to the tab being left. Back does nothing while loadingLive
 * is true.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.radio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.base.FragmentHostActivity
import app.callbacks.MultiCallback
import app.databinding.ActivityRadioSettingBinding
import app.dialog.RegularDialog
import app.ui.dispatch.CallbackDispatcher
import app.ui.dispatch2.CallbackDispatcher as CallbackDispatcher2
import app.dashboard.handlers.TargetActionClickListener
import syvinor.DeviceInfoRequest
import app.syvinor.RadioDialogClickListener
import app.syvinor.SyviNorFragment
import app.syvinor.SyviNorSettingViewModel
import app.syvinor.RadioCallbacks
import app.syvinor.RadioSwitchClickListener
import app.ssid.ClickListener
import bitmap.transcode.ViewFinder
import com.melberel.pelvato.R
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import my.NonSwipeViewPager
import my.util.EzmUtils
import my.view.ViewPagerFragmentAdapter

class SyviNorSettingActivity : FragmentHostActivity() {
    companion object {
        /**
         * Starting value for both tab-position fields; position 0 is the first tab added in
         * onCreate, Indoor.
         */
        const val DEFAULT_TAB = 0
    }

    /**
     * Assigned in onCreate; index order must match tab order (0 Indoor, 1 Outdoor) because tab
     * positions are used directly as page indices.
     */
    lateinit var fragmentList: List<Fragment>
    @JvmField var selectedTabPosition: Int = DEFAULT_TAB
    /**
     * Written in onTabUnselected, which TabLayout dispatches before onTabSelected, so it holds the
     * tab being left when onTabSelected runs.
     */
    @JvmField var previousTabPosition: Int = DEFAULT_TAB
    @JvmField var isReloading: Boolean = false
    @JvmField var isSaving: Boolean = false
    /**
     * Holds the most recent dialog from either Back or a tab switch; each new dialog replaces the
     * reference.
     */
    @JvmField var unsavedChangesDialog: RegularDialog? = null

    lateinit var binding: ActivityRadioSettingBinding

    /**
     * The factory lambda runs on first access of viewModel, when the intent is available; a
     * missing string extra becomes an empty string.
     */
    val viewModel: SyviNorSettingViewModel by viewModels(
        factoryProducer = {
            val hvId = intent.getStringExtra("PARAMS_HV_ID").orEmpty()
            val networkId = intent.getStringExtra("PARAMS_NETWORK_ID").orEmpty()
            val orgId = intent.getStringExtra("PARAMS_ORG_ID").orEmpty()
            val isAdmin: Boolean =
                intent.getBooleanExtra("PARAMS_IS_ADMIN", EzmUtils.isUserOrgAdmin(hvId, networkId))

            DeviceInfoRequest(application, orgId, hvId, networkId, isAdmin)
        })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window pans instead of resizing when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        val view: View = LayoutInflater.from(this)
            .inflate(R.layout.activity_network_radio_setting, null, false)
        val clBack: ConstraintLayout = ViewFinder.findChildViewById(view, R.id.cl_back)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.cl_back)))
        val clLoading: ConstraintLayout = ViewFinder.findChildViewById(view, R.id.cl_loading)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.cl_loading)))
        val dividerTab: View = ViewFinder.findChildViewById(view, R.id.divider_tab)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.divider_tab)))
        val dividerToolbar: View = ViewFinder.findChildViewById(view, R.id.divider_toolbar)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.divider_toolbar)))
        val ivBack: ImageView = ViewFinder.findChildViewById(view, R.id.iv_back)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.iv_back)))
        val llApply: LinearLayout = ViewFinder.findChildViewById(view, R.id.ll_apply)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ll_apply)))
        val tab: TabLayout = ViewFinder.findChildViewById(view, R.id.tab)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tab)))
        val toolbar: ConstraintLayout = ViewFinder.findChildViewById(view, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.toolbar)))
        val tvTitle: TextView = ViewFinder.findChildViewById(view, R.id.tv_title)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_title)))
        val viewPager: NonSwipeViewPager = ViewFinder.findChildViewById(view, R.id.view_pager)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.view_pager)))

        // Positional constructor; the root cast throws ClassCastException if the layout root is
        // not a ConstraintLayout.
        ActivityRadioSettingBinding(
            view as ConstraintLayout,
            clBack,
            clLoading,
            dividerTab,
            dividerToolbar,
            ivBack,
            llApply,
            tab,
            toolbar,
            tvTitle,
            viewPager
        ).apply {
            // Assigned before anything that reads binding, such as tabSelectedListener and
            // currentFragment, can fire.
            binding = this

            setContentView(root)
            applyStatusBarPadding(toolbar, true)

            // Tabs are added before tabSelectedListener is attached, so the automatic selection of
            // the first added tab does not reach that listener before the pager has an adapter.
            tab.run {
                val indoorTab = newTab()
                indoorTab.setText(getString(R.string.Indoor))
                addTab(indoorTab)

                val outdoorTab = newTab()
                outdoorTab.setText(getString(R.string.Outdoor))
                addTab(outdoorTab)
            }

            viewPager.run {
                // List order mirrors the tab order above; only the serialized SiteType differs
                // between the two pages.
                fragmentList = listOf(
                    SyviNorFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("fragmentType", SyviNorFragment.SiteType.INDOOR)
                        }
                    },
                    SyviNorFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("fragmentType", SyviNorFragment.SiteType.OUTDOOR)
                        }
                    }
                )

                val adapter = ViewPagerFragmentAdapter(supportFragmentManager, fragmentList)
                // Setting the limit to the page count (2) keeps both pages created and retained,
                // so showing one never destroys the other.
                offscreenPageLimit = adapter.count
                setAdapter(adapter)
            }

            // Layout click listeners
            clBack.setOnClickListener(ClickListener(this@SyviNorSettingActivity, 25))
            llApply.setOnClickListener(TargetActionClickListener(this@SyviNorSettingActivity, 26))

            // Tab listeners
            tab.addOnTabSelectedListener(tabSelectedListener)
            // Keeps the tab indicator in step when the pager's page changes.
            viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab))
        }

        // Observers are tied to this activity's lifecycle, so they stop delivering once it is
        // destroyed.
        viewModel.loadingLive.observe(this, RadioCallbacks(this, 0))

        viewModel.settingChangedLive.observe(this, CallbackDispatcher2(this, 23))

        viewModel.apLiveData.observe(this, CallbackDispatcher(this, 22))

        viewModel.errorMessageLive.observe(this, MultiCallback(this, 26))

        val screens = "Monitor_Networkwide_RadioSettings"
        // Logged on every onCreate, including recreation, with no parameters.
        FirebaseAnalytics.getInstance(this).logEvent(screens, null)
    }

    override fun onBackPressed() {
        // Only an exact true blocks Back; null or false falls through.
        if (viewModel.loadingLive.value == true) {
            return
        }

        // A null value counts as no changes and finishes the activity; the Back path passes 0 to
        // both dialog listeners, where the tab path passes 1.
        if (viewModel.settingChangedLive.value == true) {
            unsavedChangesDialog = RegularDialog(
                    this,
                    getString(R.string.UnsavedTitle),
                    getString(R.string.UnsavedMessage),
                    getString(R.string.Save),
                    RadioSwitchClickListener(this, 0),
                    getString(R.string.Discard),
                    RadioDialogClickListener(this, 0)
            ).also { it.dialog.show() }
        }
        else {
            finish()
        }
    }

    /**
     * Created during construction but only invoked after onCreate has attached it, so its use of
     * binding and currentFragment is safe.
     */
    @JvmField val tabSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) { }

        override fun onTabSelected(tab: TabLayout.Tab) {
            (currentFragment as SyviNorFragment).clearFieldFocus()
            selectedTabPosition = tab.position

            // Example: with unsaved edits on Indoor, tapping Outdoor leaves selectedTabPosition at
            // 1 and previousTabPosition at 0, reselects tab 0 and shows the dialog, and the pager
            // stays on page 0; without edits, or if the value is null, the pager moves to the
            // tapped page.
            viewModel.settingChangedLive.value?.takeIf { it }?.let {
                binding.run {
                    // Go back to the previous tab while the unsaved-changes dialog is shown
                    this.tab.clearOnTabSelectedListeners()
                    val previousTab = this.tab.getTabAt(previousTabPosition)
                    previousTab?.select()

                    unsavedChangesDialog = RegularDialog(
                            this@SyviNorSettingActivity,
                            getString(R.string.UnsavedTitle),
                            getString(R.string.UnsavedMessage),
                            getString(R.string.Save),
                            RadioSwitchClickListener(this@SyviNorSettingActivity, 1),
                            getString(R.string.Discard),
                            RadioDialogClickListener(this@SyviNorSettingActivity, 1)
                    ).also { it.dialog.show() }
                }
            } ?: binding.viewPager.setCurrentItem(selectedTabPosition)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // Records the tab being left so onTabSelected can revert to it.
            previousTabPosition = tab.position
        }
    }

    /**
     * Maps the tab strip's selected position straight to an adapter item, so it relies on tab
     * order and page order agreeing.
     */
    val currentFragment: Fragment
        get() {
            val position: Int = binding.tab.selectedTabPosition
            val adapter = binding.viewPager.adapter
            return (adapter as ViewPagerFragmentAdapter).getItem(position)
        }
}
