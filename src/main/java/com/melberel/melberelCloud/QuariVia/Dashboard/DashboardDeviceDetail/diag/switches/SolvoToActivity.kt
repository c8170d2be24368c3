/*
 * Hosts a navigation graph of switch diagnostic screens and gives its fragments the device and
 * network context through HostInfoProvider getters. onCreate reads the intent extras and parses
 * the JSON device into a PortDataHandler. It then picks a sign-in token, reuses or creates the
 * shared Dolphin and SSE clients, and sets up the toolbar against the nav controller and the
 * countdown view model. The destination listener is attached only between onResume and onPause,
 * and onDestroy stops the SSE client.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.navigateUp
import app.base.FragmentHostActivity
import app.callbacks.MultiCallback
import com.melberel.pelvato.R
import com.google.gson.Gson
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch
import app.dashboard.ActivityActionClickListener
import app.databinding.AppBarBinding
import app.diag.DiagCountdownViewModel
import app.ui.dispatch2.CallbackDispatcher
import app.dolphin.DolphinClient
import app.dolphin.SseNetworkClient
import app.ui.callback.EventRelay
import app.host.MainHostActivity
import my.util.EzmConfigs
import my.util.EzmUtils
import my.util.PortDataHandler
import sse.DolphinService
import app.solvoto.HostInfoProvider
import app.solvoto.SolvoToNavListener

/**
 * The lateinit fields are filled in onCreate, so the interface getters must not be called before
 * it runs.
 */
class SolvoToActivity : FragmentHostActivity(), MainHostActivity, HostInfoProvider {
    lateinit var binding: AppBarBinding

    lateinit var viewModel: DiagCountdownViewModel

    private lateinit var appBarConfiguration: AppBarConfiguration
    @JvmField
    var switchProfessional = false

    private var orgNetworkAdmin = false
    private lateinit var hvId: String
    private lateinit var networkId: String
    private lateinit var mac: String
    private lateinit var portsDataHandler: PortDataHandler
    private lateinit var dolphinService: DolphinService
    private lateinit var sseApi: SseNetworkClient

    /**
     * Created with the activity and passed to the nav controller only while resumed, so
     * destination callbacks arrive only in that window.
     */
    private val navListener = SolvoToNavListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        switchProfessional = EzmUtils.getOrgIDInfo().isSwitchProfessional

        // A missing extra becomes an empty string, so a key absent from the intent never throws
        // here.
        intent?.let {
            hvId = it.extras?.getString("hvId") ?: ""
            networkId = it.extras?.getString("networkId") ?: ""
            it.extras?.getString("deviceId")
            mac = it.extras?.getString("mac") ?: ""

            val data = it.extras?.getString("data")
            val gson = Gson()
            // Gson returns null when the data extra is absent, and that result is what
            // PortDataHandler receives.
            val deviceSwitch = gson.fromJson(data, NetworkDeviceSwitch::class.java)
            portsDataHandler = PortDataHandler(deviceSwitch)

            val siginType = EzmUtils.getSigninType()
            // The three named sign-in types each read their own stored token, and any other type
            // falls back to getAuthToken.
            val token: String = when (siginType) {
                EzmUtils.SigninType.Facebook -> EzmUtils.getFacebookSinginToken(this@SolvoToActivity)
                EzmUtils.SigninType.Google -> EzmUtils.getGoogleSinginToken(this@SolvoToActivity)
                EzmUtils.SigninType.Melberel -> EzmUtils.getMelberelSinginToken(this@SolvoToActivity)
                else -> {
                    EzmUtils.getAuthToken(this@SolvoToActivity)
                }
            }

            val baseUrl: String = EzmConfigs.getDolphinHost()
            // Shared clients are created once and reused afterwards
            DolphinClient.baseUrl = baseUrl
            // The base URL is assigned on every launch, but the token is used only when no
            // instance exists yet, so an existing client keeps the token it was built with.
            val dolphinClient = DolphinClient.instance
                ?: DolphinClient(baseUrl, token).also { client -> DolphinClient.instance = client }
            dolphinService = dolphinClient.service

            val baseUrl2: String = EzmConfigs.getDolphinHost()
            // Follows the same reuse rule as the Dolphin client, with the same host read again
            // from the configuration.
            sseApi = SseNetworkClient.instance
                ?: SseNetworkClient(baseUrl2, token).also { client -> SseNetworkClient.instance = client }
        }

        // This check runs after the intent block because it needs hvId and networkId.
        orgNetworkAdmin = EzmUtils.getOrgIDInfo().isOrgNetworkAdmin(hvId, networkId)

        binding = AppBarBinding.inflate(layoutInflater)
        val root = binding.getRoot()
        setContentView(root)

        // The view model is scoped to this activity, so it survives configuration changes and
        // fragments can share it.
        viewModel = ViewModelProvider(this)[DiagCountdownViewModel::class.java]

        setSupportActionBar(binding.toolbar)

        applyStatusBarPadding(binding.appBarLayout, true)

        // This lookup must come after setContentView, because the nav host fragment lives in the
        // inflated layout.
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)

        // Only the start destination is treated as a top level destination.
        appBarConfiguration = AppBarConfiguration(
            setOf(
                navController.graph.findStartDestination().id
            ), null,  // OpenableDrawerLayout
            { false })

        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Toolbar navigation clicks go to this listener instead of the default up handling wired
        // by NavigationUI.
        binding.toolbar.setNavigationOnClickListener(
            ActivityActionClickListener(
                this, 22
            )
        )

        // All three LiveData streams are observed with the activity as lifecycle owner, so the
        // observers stop once it is destroyed.
        viewModel.countingLive.observe(this, MultiCallback(this, 12))
        viewModel.countdownLive.observe(this, EventRelay(this, 18))
        viewModel.doneLive.observe(this, CallbackDispatcher(this, 14))
    }

    /**
     * A visible toolbar gets an 8dp elevation converted to pixels, and a hidden one drops to zero
     * so no shadow is left.
     */
    override fun setToolbarVisible(visible: Boolean) {
        if (visible) {
            binding.toolbar.visibility = View.VISIBLE
            binding.appBarLayout.elevation = EzmUtils.convertDPtoPixel(this, 8f).toFloat()
        } else {
            binding.toolbar.visibility = View.GONE
            binding.appBarLayout.elevation = 0f
        }
    }

    override fun getHost(): String {
        return portsDataHandler.fiberGroupId
    }

    fun isProfessional(): Boolean {
        return switchProfessional
    }

    override fun getSseApi(): SseNetworkClient {
        return sseApi
    }

    override fun getAlias(): String {
        return portsDataHandler.trunkGroupId
    }

    override fun isOrgNetworkAdmin(): Boolean {
        return orgNetworkAdmin
    }

    override fun getMac(): String {
        return mac
    }

    override fun getNetworkId(): String? {
        return networkId
    }

    /**
     * The nav controller handles up first, and the fallback in appBarConfiguration returns false,
     * so the super call runs when nothing is left to pop.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController =
            Navigation.findNavController(this, R.id.nav_host_fragment)
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    override fun getPortDataHandler(): PortDataHandler {
        return this.portsDataHandler
    }

    override fun getPort(): Int {
        return this.portsDataHandler.totalPortQuantity
    }

    override fun getDolphinService(): DolphinService? {
        return dolphinService
    }

    companion object {
        const val ZERO: Int = 0
    }

    /**
     * Only the action fragment reacts, and it starts the countdown only when the organisation is
     * not switch-professional.
     */
    override fun onDestinationChanged(destinationId: Int) {
        if (destinationId == R.id.switchDiaListFragment) {
        } else if (destinationId == R.id.switchDiaActFragment) {
            if (switchProfessional) return

            viewModel.startCountdown()
        } else {
        }
    }

    /**
     * The SSE client is stopped before the activity is torn down.
     */
    override fun onDestroy() {
        sseApi.stopAll()
        super.onDestroy()
    }

    override fun onPause() {
        Navigation.findNavController(this, R.id.nav_host_fragment)
            .removeOnDestinationChangedListener(navListener)
        super.onPause()
    }

    /**
     * Registering here and removing in onPause keeps the listener from firing while the activity
     * is in the background.
     */
    override fun onResume() {
        super.onResume()
        Navigation.findNavController(this, R.id.nav_host_fragment)
            .addOnDestinationChangedListener(navListener)
    }
}
