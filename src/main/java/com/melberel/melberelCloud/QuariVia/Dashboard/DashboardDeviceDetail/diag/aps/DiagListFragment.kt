/*
 * Shows diagnostics for the device named by the hosting activity's intent extras. It inflates its
 * layout and then connects the view model's six LiveData values to observer objects. Each observer
 * is built with this fragment and an index. The view model must exist before the observers are
 * attached, and the binding must be inflated before the view is used.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.callbacks.MultiCallback
import app.databinding.DiagListBinding
import app.diag.DiagFragmentObserver
import app.diag.DiagListObserver
import app.diag.DiagViewModel
import app.ui.dispatch.CallbackDispatcher
import app.viewmodel.OrgViewModelFactory
import my.util.EzmUtils

class DiagListFragment : Fragment() {

    /**
     * The view model is created lazily on first access, which happens in onViewCreated, so
     * requireActivity() is attached by then. Missing extras become empty strings rather than null.
     */
    val viewModel by viewModels<DiagViewModel> {
        OrgViewModelFactory(
            EzmUtils.getOrgIDInfo().orgId,
            requireActivity().intent.getStringExtra("hvId").orEmpty(),
            requireActivity().intent.getStringExtra("networkId").orEmpty(),
            requireActivity().intent.getStringExtra("deviceId").orEmpty()
        )
    }

    /**
     * This is assigned in onCreateView, and reading it before then throws.
     */
    lateinit var binding: DiagListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DiagListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each observer dispatches on the index passed with the fragment
        viewModel.loading.observe(viewLifecycleOwner, DiagListObserver(this, 0))
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not get duplicate callbacks.
        viewModel.connected.observe(viewLifecycleOwner, DiagFragmentObserver(this, 0))
        viewModel.title.observe(viewLifecycleOwner, MultiCallback(this, 6))
        viewModel.subtitle.observe(viewLifecycleOwner, CallbackDispatcher(this, 7))
        viewModel.status.observe(viewLifecycleOwner, DiagListObserver(this, 1))
        viewModel.message.observe(viewLifecycleOwner, DiagFragmentObserver(this, 1))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
