/*
 * Inflates the gateway settings list and binds its thirteen child views by hand into a
 * GatewayLayoutBinding, then makes the client VPN, site-to-site VPN and interface rows and
 * detailView clickable. onCreateView looks the views up one by one in a fixed order. The first
 * view that is not found stops the chain, and its resource name goes into the thrown exception.
 * The binding lives only between onCreateView and onDestroyView, and onViewCreated relies on
 * onCreateView having set it.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.melberel.pelvato.R
import app.ssid.ClickDispatcher
import app.ssid.ClickListener
import app.ssid.DispatchClickListener
import app.dashboard.handlers.TargetActionClickListener
import app.databinding.GatewayLayoutBinding

class GatewaySettingListFragment : Fragment() {

    /**
     * Holds the binding only while the view exists; it is cleared in onDestroyView so the fragment
     * keeps no reference to destroyed views.
     */
    private var _binding: GatewayLayoutBinding? = null
    /**
     * Non-null accessor: reading it before onCreateView succeeds, or after onDestroyView, throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.fragment_gateway_setting_list, container, false)
        // Id of the first child view that could not be found
        var missingId = R.id.cl_client_vpn
        val clClientVpn = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_client_vpn)
        // Each nested check sets missingId to the next view before finding it. For example, if
        // cl_interface is absent, missingId stays R.id.cl_interface and every later lookup is
        // skipped.
        if (clClientVpn != null) {
            missingId = R.id.cl_firewall
            val clFirewall = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_firewall)
            if (clFirewall != null) {
                missingId = R.id.cl_interface
                val clInterface = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_interface)
                if (clInterface != null) {
                    missingId = R.id.cl_site_to_site_vpn
                    val clSiteToSiteVpn = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_site_to_site_vpn)
                    if (clSiteToSiteVpn != null) {
                        missingId = R.id.client_vpn
                        val clientVpn = ViewBindings.findChildViewById<TextView>(root, R.id.client_vpn)
                        if (clientVpn != null) {
                            missingId = R.id.client_vpn_detail
                            val clientVpnDetail = ViewBindings.findChildViewById<ImageView>(root, R.id.client_vpn_detail)
                            if (clientVpnDetail != null) {
                                missingId = R.id.firewall
                                val firewall = ViewBindings.findChildViewById<TextView>(root, R.id.firewall)
                                if (firewall != null) {
                                    missingId = R.id.firewall_detail
                                    val firewallDetail = ViewBindings.findChildViewById<ImageView>(root, R.id.firewall_detail)
                                    if (firewallDetail != null) {
                                        missingId = R.id.interface_detail
                                        val interfaceDetail = ViewBindings.findChildViewById<ImageView>(root, R.id.interface_detail)
                                        if (interfaceDetail != null) {
                                            missingId = R.id.ll_all
                                            val llAll = ViewBindings.findChildViewById<LinearLayout>(root, R.id.ll_all)
                                            if (llAll != null) {
                                                missingId = R.id.site_to_site_vpn
                                                val siteToSiteVpn = ViewBindings.findChildViewById<TextView>(root, R.id.site_to_site_vpn)
                                                if (siteToSiteVpn != null) {
                                                    missingId = R.id.site_to_site_vpn_detail
                                                    val siteToSiteVpnDetail = ViewBindings.findChildViewById<ImageView>(root,
                                                        R.id.site_to_site_vpn_detail)
                                                    if (siteToSiteVpnDetail != null) {
                                                        missingId = R.id.tv_interface
                                                        val tvInterface = ViewBindings.findChildViewById<TextView>(root, R.id.tv_interface)
                                                        if (tvInterface != null) {
                                                            // The layout's top-level view must be a
                                                            // ConstraintLayout, otherwise this cast throws
                                                            // ClassCastException.
                                                            val rootLayout = root as ConstraintLayout
                                                            // The arguments are positional, so their order must
                                                            // match the GatewayLayoutBinding constructor
                                                            // exactly.
                                                            _binding = GatewayLayoutBinding(rootLayout, clClientVpn,
                                                                clFirewall, clInterface, clSiteToSiteVpn, clientVpn,
                                                                clientVpnDetail, firewall, firewallDetail, interfaceDetail,
                                                                llAll, siteToSiteVpn, siteToSiteVpnDetail, tvInterface)
                                                            // Returning here is the only way to skip the
                                                            // exception thrown at the end of the method.
                                                            return rootLayout
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; getResourceName turns the stored id into its
        // readable package:type/name form for the message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each listener receives this fragment and an integer code that its own class interprets.
        // Clicks are routed through those shared classes rather than through lambdas written here.
        binding.clClientVpn.setOnClickListener(DispatchClickListener(this, 16))
        binding.clSiteToSiteVpn.setOnClickListener(ClickListener(this, 22))
        binding.detailView.setOnClickListener(TargetActionClickListener(this, 25))
        binding.clInterface.setOnClickListener(ClickDispatcher(this, 17))
    }

    /**
     * super runs first, then _binding is dropped, so the views of the destroyed layout are not
     * kept while the fragment instance lives on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
