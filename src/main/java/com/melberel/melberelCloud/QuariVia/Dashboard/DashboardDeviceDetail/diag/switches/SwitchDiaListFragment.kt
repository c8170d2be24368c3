/*
 * Shows a switch diagnostics list: it inflates the layout, looks up every child view into one
 * SwitchDiaListBinding, and then connects the DiagViewModel's streams to observers. The view model
 * is built lazily by a factory that takes the org ID and three identifiers from the host
 * activity's intent. onCreateView must finish, assigning binding and returning the root, before
 * onViewCreated registers the six observers. These observers live with the view lifecycle, so they
 * are dropped whenever the view is destroyed.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.ui.callback.EventRelay
import com.melberel.pelvato.R
import app.databinding.SwitchDiaListBinding
import app.diag.DiagViewModel
import app.ui.dispatch2.CallbackDispatcher
import my.util.EzmUtils
import app.solvoto.SwitchDiaListObserver
import app.solvoto.SwitchDiaListTextObserver
import app.viewmodel.OrgViewModelFactory

class SwitchDiaListFragment : Fragment()  {

    /**
     * Assigned only when every view lookup in onCreateView succeeds, so reading it earlier throws
     * UninitializedPropertyAccessException. It is reassigned on each inflation and never cleared,
     * so it always points at the latest view.
     */
    lateinit var binding : SwitchDiaListBinding

    /**
     * The factory lambda runs once, on the first read of viewModel in onViewCreated. It needs the
     * fragment to be attached, because requireActivity() throws otherwise.
     */
    val viewModel: DiagViewModel by viewModels {
        val orgID = EzmUtils.getOrgIDInfo().orgId
        // getStringExtra gives null for an absent extra, so a missing hvId, networkId or deviceId
        // reaches the factory as an empty string instead of failing here.
        val hvId = requireActivity().intent.getStringExtra("hvId") ?: ""
        val networkId = requireActivity().intent.getStringExtra("networkId") ?: ""
        val deviceId = requireActivity().intent.getStringExtra("deviceId") ?: ""
        OrgViewModelFactory(orgID, hvId, networkId, deviceId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_switch_dia_list, container, false)
        // Binds every child view of the layout; a missing one ends in an exception naming its ID.
        var id = R.id.activity
        // Because run is inline, the return at 118 leaves onCreateView itself. Execution only
        // falls through to the lines after the block when some lookup returned null.
        run {
            val activity = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
            id = R.id.activity_detail
            val activityDetail = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
            id = R.id.cl_activity
            val clActivity = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
            id = R.id.cl_arp_table
            val clArpTable = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
            id = R.id.cl_cable_test
            val clCableTest = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
            id = R.id.cl_live_clients
            val clLiveClients = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
            id = R.id.cl_loading
            val clLoading = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
            id = R.id.cl_traceroute
            val clTraceroute = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
            id = R.id.group_parent_switch
            val groupParentSwitch = ViewBindings.findChildViewById<Group>(rootView, id) ?: return@run
            id = R.id.group_switch
            val groupSwitch = ViewBindings.findChildViewById<Group>(rootView, id) ?: return@run
            id = R.id.guideline_end
            val guidelineEnd = ViewBindings.findChildViewById<Guideline>(rootView, id) ?: return@run
            id = R.id.guideline_start
            val guidelineStart = ViewBindings.findChildViewById<Guideline>(rootView, id) ?: return@run
            id = R.id.im_arp_table
            val imArpTable = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
            id = R.id.im_cable_test
            val imCableTest = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
            id = R.id.internet
            val internet = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
            id = R.id.iv_internet
            val ivInternet = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
            id = R.id.iv_live_clients_detail
            val ivLiveClientsDetail = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
            id = R.id.iv_parent_switch
            val ivParentSwitch = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
            id = R.id.iv_switch
            val ivSwitch = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
            id = R.id.live_clients
            val liveClients = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
            id = R.id.live_clients_pro
            val liveClientsPro = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
            id = R.id.traceroute
            val traceroute = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
            id = R.id.traceroute_detail
            val tracerouteDetail = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
            id = R.id.tv_arp_table
            val tvArpTable = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
            id = R.id.tv_cable_test
            val tvCableTest = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
            id = R.id.tv_parent_switch
            val tvParentSwitch = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
            id = R.id.tv_parent_switch_ip
            val tvParentSwitchIp = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
            id = R.id.tv_switch
            val tvSwitch = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
            id = R.id.tv_switch_ip
            val tvSwitchIp = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
            id = R.id.view_line_parent_switch
            val viewLineParentSwitch = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
            id = R.id.view_line_switch
            val viewLineSwitch = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
            // Throws ClassCastException if the inflated layout's root is not a ConstraintLayout.
            val root = rootView as ConstraintLayout
            // Arguments are positional and must stay in the constructor's parameter order. A view
            // of a matching type placed in the wrong slot would compile but bind to the wrong
            // field.
            binding = SwitchDiaListBinding(
                root,
                activity, activityDetail, clActivity, clArpTable, clCableTest,
                clLiveClients, clLoading, clTraceroute, groupParentSwitch,
                groupSwitch, guidelineEnd, guidelineStart, imArpTable,
                imCableTest, internet, ivInternet, ivLiveClientsDetail, ivParentSwitch,
                ivSwitch, liveClients, liveClientsPro, traceroute, tracerouteDetail,
                tvArpTable, tvCableTest, tvParentSwitch, tvParentSwitchIp, tvSwitch,
                tvSwitchIp, viewLineParentSwitch, viewLineSwitch
            )
            return root
        }
        // getResourceName returns the full package:type/entry name, so the message identifies the
        // exact missing view.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)  {
        super.onViewCreated(view, savedInstanceState)
        // This is the first read of viewModel, which triggers the intent-based factory. Observing
        // with viewLifecycleOwner instead of the fragment prevents duplicate observers when the
        // view is recreated while the fragment instance survives.
        viewModel.loading.observe(viewLifecycleOwner, SwitchDiaListObserver(this, 0))
        // connected and message share the SwitchDiaListTextObserver class, and loading and status
        // share SwitchDiaListObserver. The instances differ only by their second argument, so each
        // stream has its own observer object.
        viewModel.connected.observe(viewLifecycleOwner, SwitchDiaListTextObserver(this, 0))
        viewModel.title.observe(viewLifecycleOwner, EventRelay(this, 17))
        viewModel.subtitle.observe(viewLifecycleOwner, CallbackDispatcher(this, 13))
        viewModel.status.observe(viewLifecycleOwner, SwitchDiaListObserver(this, 1))
        // A stream that already holds a value is delivered to its observer once the view lifecycle
        // reaches STARTED, not during this call.
        viewModel.message.observe(viewLifecycleOwner, SwitchDiaListTextObserver(this, 1))
    }

    companion object{
        /**
         * Compile-time constant that is inlined where it is used and can be read without an
         * instance as SwitchDiaListFragment.DEFAULT_VALUE.
         */
        const val DEFAULT_VALUE = 0
    }
}
