/*
 * Hosts the diagnostic pages of a navigation graph and shows a countdown bar on some of them.
 * onCreate reads the device extras, reuses or creates the shared Dolphin and SSE clients, binds
 * the layout, connects the toolbar to the nav controller and observes the countdown view model. A
 * destination listener is attached in onResume and detached in onPause; while attached, each move
 * to one of three diag pages starts the countdown unless the org is AP professional. Hosted
 * fragments read the clients, network id, MAC and admin flag through the MainHostActivity getters,
 * which rely on onCreate having set those fields first.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import app.base.FragmentHostActivity
import app.callbacks.MultiCallback
import app.click.ClickDispatcher
import app.databinding.DiskCacheFactory
import app.diag.DiagCountdownViewModel
import app.diag.DiagNavDestinationListener
import app.diag.FunctionCallbackAdapter
import app.dolphin.DolphinClient
import app.dolphin.SseNetworkClient
import app.ui.callback.EventRelay
import app.ui.dispatch2.CallbackDispatcher
import bitmap.transcode.ViewFinder

import com.melberel.pelvato.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

import app.host.MainHostActivity

import my.util.EzmConfigs
import my.util.EzmUtils

import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI

import sse.DolphinService

import java.util.HashSet

/**
 * Holds the Diag layout and starts the countdown timer on diag pages
 */
class DiagActivity : FragmentHostActivity(), MainHostActivity {

    /**
     * Built once in onCreate from the inflated root; storageProvider is used as the action bar and
     * settingsProvider takes the status bar padding and the toolbar elevation.
     */
    lateinit var binding: DiskCacheFactory

    /**
     * Obtained from ViewModelProvider, so the same instance and its countdown state outlive
     * configuration changes of this activity.
     */
    lateinit var viewModel: DiagCountdownViewModel
    private lateinit var appBarConfiguration: AppBarConfiguration

    private lateinit var hvId: String
    private lateinit var networkId: String
    private lateinit var mac: String
    /**
     * Read once in onCreate; while true, onDestinationChanged never starts the countdown.
     */
    private var isApProfessional = false

    /**
     * Computed for the hvId and networkId pair taken from the extras.
     */
    private var orgNetworkAdmin = false

    private lateinit var dolphinService: DolphinService   //Dolphin API interface
    private lateinit var sseApi: SseNetworkClient   //Dolphin API Obj for SSE


    /**
     * Kept in a field so the exact instance added in onResume can be removed in onPause.
     */
    private val destinationListener = DiagNavDestinationListener(this, 0)

    /**
     * For example, diagConnectivityFragment with isApProfessional false starts the countdown;
     * diagListFragment returns at once; any other id falls through with isDiagPage false and does
     * nothing.
     */
    override fun onDestinationChanged(destination: Int) {
        if (destination == R.id.diagListFragment) {
            return
        }

        val isDiagPage =
            (destination == R.id.diagActivityFragment || destination == R.id.diagConnectivityFragment
                    || destination == R.id.diagLiveClientsFragment)

        if (!isApProfessional && isDiagPage) {
            viewModel.startCountdown()
        }
    }

    /**
     * Paired with onResume so the listener is registered only while the activity is in the
     * foreground.
     */
    override fun onPause() {
        Navigation.findNavController(this, R.id.nav_host_fragment).removeOnDestinationChangedListener(destinationListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        Navigation.findNavController(this, R.id.nav_host_fragment).addOnDestinationChangedListener(destinationListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isApProfessional = EzmUtils.getOrgIDInfo().isApProfessional

        // Get bundle info
        intent?.let {

            // A missing extra or missing extras bundle gives an empty string rather than null.
            hvId = it.extras?.getString("hvId") ?: ""
            networkId = it.extras?.getString("networkId") ?: ""
            it.extras?.getString("deviceId")
            mac = it.extras?.getString("mac") ?: ""

            // Dolphin
            val singinToken = when (EzmUtils.getSigninType()) {
                EzmUtils.SigninType.Facebook -> EzmUtils.getFacebookSinginToken(this)
                EzmUtils.SigninType.Google -> EzmUtils.getGoogleSinginToken(this)
                EzmUtils.SigninType.Melberel -> EzmUtils.getMelberelSinginToken(this)
                else -> EzmUtils.getAuthToken(this)
            }
            val dolphinHost = EzmConfigs.getDolphinHost()
            // The base URL is overwritten on every create, even when an instance already exists.
            DolphinClient.baseUrl = dolphinHost
            var dolphinClient = DolphinClient.instance
            // An existing shared instance is reused as is, so this token and host only take effect
            // when no instance exists yet.
            if (dolphinClient == null) {
                dolphinClient = DolphinClient(dolphinHost, singinToken)
                DolphinClient.instance = dolphinClient
            }
            dolphinService = dolphinClient.service
            val sseHost = EzmConfigs.getDolphinHost()
            var sseClient = SseNetworkClient.instance
            if (sseClient == null) {
                sseClient = SseNetworkClient(sseHost, singinToken)
                SseNetworkClient.instance = sseClient
            }
            sseApi = sseClient
        }

        // OrgNetwork Admin
        orgNetworkAdmin = EzmUtils.getOrgIDInfo().isOrgNetworkAdmin(hvId, networkId)

        // Inflated without a parent because the root is passed to setContentView below.
        val view = layoutInflater.inflate(R.layout.activity_diag, null, false)
        // Bind the layout's child views; the first missing one is reported
        var missingId = R.id.app_bar_layout
        binding = run {
            val appBarLayout = ViewFinder.findChildViewById(view, R.id.app_bar_layout) as AppBarLayout?
            if (appBarLayout != null) {
                missingId = R.id.cl_countdown
                val clCountdown = ViewFinder.findChildViewById(view, R.id.cl_countdown) as ConstraintLayout?
                if (clCountdown != null) {
                    missingId = R.id.iv_countdown
                    val ivCountdown = ViewFinder.findChildViewById(view, R.id.iv_countdown) as ImageView?
                    if (ivCountdown != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewFinder.findChildViewById(view, R.id.toolbar) as MaterialToolbar?
                        if (toolbar != null) {
                            missingId = R.id.tv_countdown
                            val tvCountdown = ViewFinder.findChildViewById(view, R.id.tv_countdown) as TextView?
                            if (tvCountdown != null) {
                                missingId = R.id.tv_countdown_note
                                val tvCountdownNote = ViewFinder.findChildViewById(view, R.id.tv_countdown_note) as TextView?
                                if (tvCountdownNote != null) {
                                    return@run DiskCacheFactory(
                                        view as LinearLayout, appBarLayout, clCountdown, ivCountdown,
                                        toolbar, tvCountdown, tvCountdownNote
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // If iv_countdown is absent, missingId was last set to R.id.iv_countdown just before
            // its lookup, so the message names that resource.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Must run before findNavController, because the nav host fragment lives inside this
        // layout.
        setContentView(view)

        // Created before the observers below, which read its LiveData.
        viewModel = ViewModelProvider(this).get(DiagCountdownViewModel::class.java)

        setSupportActionBar(binding.storageProvider)
        applyStatusBarPadding(binding.settingsProvider, true)

        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        val topLevelDestinationIds = HashSet<Int>()
        // Only the graph's start destination counts as top level, so every other page shows an Up
        // arrow in the action bar.
        topLevelDestinationIds.add(navController.graph.findStartDestination().id)
        // Returning false tells the navigation UI that no fallback handled the Up action.
        val fallbackOnNavigateUp: () -> Boolean = { false }
        appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinationIds)
            .setFallbackOnNavigateUpListener(FunctionCallbackAdapter(fallbackOnNavigateUp, 0)).build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)

        // always has back button
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The toolbar's navigation icon is routed through ClickDispatcher with this activity and
        // the value 13.
        binding.storageProvider.setNavigationOnClickListener(ClickDispatcher(this, 13))

        // Show countdown, Observable
        // The countdown bar is shown only while counting.
        viewModel.countingLive.observe(this, MultiCallback(this, 3))
        viewModel.countdownLive.observe(this, EventRelay(this, 8))
        viewModel.doneLive.observe(this, CallbackDispatcher(this, 6))

    }

    /**
     * The 8 dp elevation is converted to pixels for the current screen density; hiding the toolbar
     * also flattens the app bar to zero elevation.
     */
    override fun setToolbarVisible(visible: Boolean) {
        if (visible) {
            binding.storageProvider.visibility = View.VISIBLE
            binding.settingsProvider.elevation = EzmUtils.convertDPtoPixel(this, 8f).toFloat()
        } else {
            binding.storageProvider.visibility = View.GONE
            binding.settingsProvider.elevation = 0f
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    fun isApProfessional(): Boolean {
        return isApProfessional
    }

    /**
     * These getters return lateinit fields, so calling them before onCreate has assigned those
     * fields throws UninitializedPropertyAccessException.
     */
    override fun getSseApi(): SseNetworkClient {
        return sseApi
    }

    override fun isOrgNetworkAdmin(): Boolean {
        return orgNetworkAdmin
    }

    override fun getDolphinService(): DolphinService {
        return dolphinService
    }

    override fun getMac(): String {
        return mac
    }

    override fun getNetworkId(): String {
        return networkId
    }


    /**
     * Returns true when ViewFinder.navigateUp handles the Up action with the nav controller;
     * otherwise it defers to the superclass.
     */
    override fun onSupportNavigateUp() =
        ViewFinder.navigateUp(Navigation.findNavController(this, R.id.nav_host_fragment), appBarConfiguration) || super.onSupportNavigateUp()

}
