/*
 * Hosts a navigation graph of gateway LAN/WAN setting pages and coordinates them through one
 * shared TypeViewModel whose `type` value carries LanSettingResult events. Pages report results
 * through showResult, which stores them in the view model. The observer in onCreate turns each
 * value into an action: leave the screen, tell the current page to cancel, or reveal a bottom
 * button. Back presses, the toolbar arrow and both bottom buttons all feed into this flow. The ids
 * read from the launching intent are handed to pages through the LanSettingView getters.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.general

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.base.FragmentHostActivity
import app.databinding.CredentialsFactory
import app.diag.DiagNavDestinationListener
import app.dialog.RegularDialog
import app.gateway.LanSettingListener
import app.gateway.LanSettingResult
import app.gateway.LanSettingView
import app.ui.TypeViewModel
import com.melberel.pelvato.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.firebase.analytics.FirebaseAnalytics
import my.util.EzmUtils
import androidx.navigation.Navigation.findNavController
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI.setupActionBarWithNavController
import androidx.viewbinding.ViewBindings.findChildViewById
import androidx.navigation.ui.NavigationUI.navigateUp

class NetworkGatewaySettingActivity : FragmentHostActivity(), LanSettingView {

    lateinit var binding: CredentialsFactory
    private lateinit var appBarConfiguration: AppBarConfiguration
    lateinit var viewModel: TypeViewModel

    private var isOrgNetworkAdmin = false
    private lateinit var orgId: String
    private lateinit var hvId: String
    private lateinit var networkId: String
    @JvmField
    var pendingRequest: RegularDialog? = null

    /**
     * Registered only between onResume and onPause, so destination changes are not delivered while
     * the activity is paused.
     */
    private val navListener: NavController.OnDestinationChangedListener = DiagNavDestinationListener(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EzmUtils.getOrgIDInfo().isSwitchProfessional

        // Missing extras fall back to "", and the ids must be assigned before isOrgNetworkAdmin
        // reads hvId and networkId below.
        intent?.let {
            orgId = it.extras?.getString("PARAMS_ORG_ID") ?: ""
            hvId = it.extras?.getString("PARAMS_HV_ID") ?: ""
            networkId = it.extras?.getString("PARAMS_NETWORK_ID") ?: ""
            it.extras?.getString("deviceId")
        }
        isOrgNetworkAdmin = EzmUtils.getOrgIDInfo().isOrgNetworkAdmin(hvId, networkId)

        // Inflated with no parent; the layout's root must be a LinearLayout, or the cast on
        // rootLayout throws ClassCastException.
        val root = layoutInflater.inflate(R.layout.activity_network_gateway_setting, null, false)
        // Look up the layout's views; a missing one fails the same way a generated view binding does
        val appBarLayout = findChildViewById(root, R.id.app_bar_layout) as AppBarLayout?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.app_bar_layout))
        val addLayout = findChildViewById(root, R.id.ll_add) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ll_add))
        val applyLayout = findChildViewById(root, R.id.ll_apply) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ll_apply))
        val toolbar = findChildViewById(root, R.id.toolbar) as MaterialToolbar?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.toolbar))
        val rootLayout = root as LinearLayout
        binding = CredentialsFactory(rootLayout, appBarLayout, addLayout, applyLayout, toolbar)
        setContentView(rootLayout)

        viewModel = ViewModelProvider(this)[TypeViewModel::class.java]

        setSupportActionBar(binding.settingsProvider as MaterialToolbar)
        applyStatusBarPadding(binding.preferencesProvider as AppBarLayout, true)

        val navController = findNavController(this, R.id.nav_host_fragment)
        // The graph's start destination is the only top-level one, and the fallback always returns
        // false, so navigateUp from the start page falls through to super.onSupportNavigateUp.
        val configuration = AppBarConfiguration(navController.graph) { false }
        appBarConfiguration = configuration
        setupActionBarWithNavController(this, navController, configuration)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        (binding.settingsProvider as MaterialToolbar).setNavigationOnClickListener {
            onSupportNavigateUp()
        }

        (binding.keyProvider as LinearLayout).setOnClickListener {
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                ?.childFragmentManager?.primaryNavigationFragment as? LanSettingListener)?.onCancel()
        }

        (binding.tokenProvider as LinearLayout).setOnClickListener {
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                ?.childFragmentManager?.primaryNavigationFragment as? LanSettingListener)?.onCancel()
        }

        // None and BackAndUpdate fall into the empty else branch, so this activity takes no action
        // on them.
        viewModel.type.observe(
            this
        ) {
            when(it) {
                LanSettingResult.Success -> {
                    exitScreen(true)
                }
                LanSettingResult.Cancel -> {
                    refreshNavHostFragment()
                }
                // A page with changes to apply shows the Apply button (keyProvider).
                LanSettingResult.ShowAdd, LanSettingResult.OnDataChanged -> {
                    setAddButtonVisible(true)
                }
                else -> {
                }
            }
        }
        FirebaseAnalytics.getInstance(this@NetworkGatewaySettingActivity).logEvent("Monitor_Networkwide_GatewaySettings",null)
    }

    /**
     * With unsaved changes, Back does not leave: setting Cancel makes the observer call
     * refreshNavHostFragment, which sends onCancel to the current page. Any other state exits
     * without the update flag.
     */
    override fun onBackPressed() {
        when (viewModel.type.value) {
            LanSettingResult.OnDataChanged -> {
                viewModel.setType(LanSettingResult.Cancel)
            }
            else -> {
                exitScreen(false)
            }
        }
    }

    fun refreshNavHostFragment() {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.primaryNavigationFragment as? LanSettingListener)?.onCancel()
    }

    /**
     * These getters pass the intent values to pages as they stand: getHint returns the org id and
     * getSubtitle returns the network id.
     */
    override fun getHvId(): String = hvId

    override fun getHint(): String = orgId

    override fun getSubtitle(): String = networkId

    override fun onPause() {
        findNavController(this, R.id.nav_host_fragment)
            .removeOnDestinationChangedListener(navListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        findNavController(this, R.id.nav_host_fragment)
            .addOnDestinationChangedListener(navListener)
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(this, R.id.nav_host_fragment)
        // Returns false only when neither the nav controller nor the superclass handled up, for
        // example on the start page; exitScreen relies on this to decide whether to finish.
        return navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp()
    }

    /**
     * Results from destinations other than these three fragments are dropped. For example, a
     * Cancel from interfaceWanFragment is stored and reaches the observer, while the same value
     * from any other page changes nothing.
     */
    override fun showResult(id: Int, type: LanSettingResult) {
        when (id) {
            R.id.interfaceLanFragment,
            R.id.interfaceWanFragment,
            R.id.gatewayLanSettingFragment -> {
                viewModel.setType(type)
            }
        }
    }

    /**
     * Resetting to None first moves the observer off its previous value; None matches no branch,
     * so nothing happens. If up navigation is not possible, the activity finishes. BackAndUpdate
     * is set last and, like None, is ignored by this activity's own observer.
     */
    fun exitScreen(backAndUpdate: Boolean) {
        viewModel.setType(LanSettingResult.None)
        if (!onSupportNavigateUp()) {
            finish()
        }
        if (backAndUpdate) {
            viewModel.setType(LanSettingResult.BackAndUpdate)
        }
    }

    fun setAddButtonVisible(visible: Boolean) {
        if (visible) {
            (binding.keyProvider as LinearLayout).visibility = View.VISIBLE
        } else {
            (binding.keyProvider as LinearLayout).visibility = View.GONE
        }
    }

    override fun isOrgNetworkAdmin(): Boolean = isOrgNetworkAdmin

    /** The branch numbers that MultiCallback's result case switches on (0: none). */
    object SwitchMaps {
        @JvmField
        val `$SwitchMap$app$gateway$LanSettingResult` = IntArray(LanSettingResult.values().size).apply {
            this[LanSettingResult.Success.ordinal] = 1
            this[LanSettingResult.ShowAdd.ordinal] = 2
            this[LanSettingResult.Cancel.ordinal] = 3
            this[LanSettingResult.OnDataChanged.ordinal] = 4
            this[LanSettingResult.BackAndUpdate.ordinal] = 5
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
