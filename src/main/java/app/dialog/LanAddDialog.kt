/*
 * Collects a new LAN entry's name, IP, CIDR, VLAN and port selection in a full-height bottom
 * sheet. It submits through a fragment-scoped GatewayViewModel built from the org, hv and network
 * ids. initView wires the text watchers and click handlers, then resets every field and the view
 * model's VLAN and port choices, so each new view starts from the same defaults. The confirm view
 * acts only after viewModel.isScopeSettingPass() returns true. The add result is observed from
 * onViewCreated, and onAddLanResult either reports success to the Listener and closes the sheet,
 * or shows the view model's error message.
 */
package app.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.databinding.NetworkSettingBinding
import app.databinding.PortItemBinding
import app.databinding.PelmeNixItemBinding
import app.gateway.GatewayViewModel
import app.report.state.ReportState
import app.ui.ClickHandler
import app.ui.ItemClickHandler
import app.viewmodel.DeviceViewModelFactory
import com.melberel.pelvato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.navigation.BottomNavListener

class LanAddDialog(
    private val orgId: String,
    private val hvId: String,
    private val networkId: String,
    val portResolve: Map<Int, String>,
    private val listener: LanAddDialog.Listener?
) : BottomSheetDialogFragment() {

    private val tag = "GWAddLanDialog"

    /**
     * Assigned in onCreateView before initView runs, because initView reads every field through
     * it.
     */
    lateinit var binding: PelmeNixItemBinding


    /**
     * The view model is created lazily on first access. The factory calls requireActivity(), so
     * the first access must come after the fragment is attached.
     */
    val viewModel by viewModels<GatewayViewModel> {
        DeviceViewModelFactory(
            ReportState.Failed,
            requireActivity().application,
            orgId, hvId, networkId, ""
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_interface_lan_add, container, false)
        binding = PelmeNixItemBinding.bind(view)

        initView(view)

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetRoundDialog)
    }

    override fun onStart() {
        super.onStart()
        val bottomSheet = dialog!!.findViewById<View>(R.id.design_bottom_sheet) as ViewGroup
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
    }

    var isFirstRun = true
    private fun initView(view: View) {
        binding.fifthDrawable.apply {
            // One watcher instance is shared by the name, IP and CIDR fields, so an edit in any of
            // them reaches the same handler.
            val onChange = ScopeInputWatcher(this@LanAddDialog)

            etName.addTextChangedListener(onChange)

            (binding.fifthDrawable as NetworkSettingBinding).apply {
                etIp.addTextChangedListener(onChange)
                etCidr.addTextChangedListener(onChange)
                clVlan.setOnClickListener(ClickHandler(this@LanAddDialog, 2))
            }

            binding.seventhDrawable.setOnClickListener {
                // If the scope check fails, the tap does nothing here and the sheet stays open.
                if (viewModel.isScopeSettingPass()) {
                    ItemClickHandler(this@LanAddDialog, 5).onClick(it)
                }
            }
            // Closes the sheet without calling the listener, so nothing is submitted.
            binding.sixthDrawable.setOnClickListener { dismiss() }

            binding.titleView.requestFocus()
        }

        (binding.fifthDrawable as NetworkSettingBinding).etName.text?.clear()
        (binding.fifthDrawable as NetworkSettingBinding).etIp.text?.clear()
        (binding.fifthDrawable as NetworkSettingBinding).etCidr.text?.clear()
        (binding.fifthDrawable as NetworkSettingBinding).swEnable.isChecked = true
        (binding.fifthDrawable as NetworkSettingBinding).swVpn.isChecked = false

        // Without a name for VLAN 1 the field stays empty and no VLAN is preselected
        val hasVlan = try { !portResolve[1].isNullOrEmpty() } catch (e: Exception) { true }
        (binding.fifthDrawable as NetworkSettingBinding).tvVlan.text = if (hasVlan) viewModel.getVlanName("1", portResolve) else ""
        // hasVlan is also true when the map lookup throws, so VLAN 1 is then preselected anyway.
        // With portResolve = {1: "A"}, tvVlan gets getVlanName("1", portResolve) and
        // selectedVlanId becomes "1". With an empty map, both are cleared.
        viewModel.selectedVlanId = if (hasVlan) "1" else null

        // Every port flag is cleared before the three port views are bound to indexes 0, 1 and 2,
        // so no port is selected left over from an earlier view.
        viewModel.selectedPorts.fill(false)
        (binding.fifthDrawable as NetworkSettingBinding).viewPort1.bindPortItem(0)
        (binding.fifthDrawable as NetworkSettingBinding).viewPort2.bindPortItem(1)
        (binding.fifthDrawable as NetworkSettingBinding).viewPort3.bindPortItem(2)

    }

    @SuppressLint("SetTextI18n")
    private fun PortItemBinding.bindPortItem(id: Int) {
        tvIndexBottom.visibility = View.GONE
        // Labels are one-based while id is the zero-based index into selectedPorts: id 0 shows
        // "P1".
        tvIndexTop.text = "P${id + 1}"
        (rootView as ConstraintLayout).apply {
            setOnClickListener {
                // Each tap flips only this port's flag, then reports just that index. Tapping P2
                // twice sets selectedPorts[1] to true and then back to false, passing listOf(1)
                // both times.
                viewModel.selectedPorts[id] = !viewModel.selectedPorts[id]
                viewModel.onPortSelect(listOf(id), portResolve)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation is tied to viewLifecycleOwner, so it stops when the view is destroyed even
        // if the fragment lives on.
        viewModel.addLanResult.observe(viewLifecycleOwner, BottomNavListener(this))
    }

    /** The add has ended: on success the LAN list is refreshed and the sheet closes. */
    fun onAddLanResult() {
        val error = viewModel.errorMessage
        // An empty error message counts as success. Otherwise the sheet stays open with the
        // entered values, and the message is shown in a dialog with an OK button.
        if (error.isEmpty()) {
            listener?.onSubmit()
            dismiss()
        } else {
            RegularDialog(requireContext(), getString(R.string.InvalidValueTitle), error, getString(R.string.OK)).dialog.show()
        }
    }

    /**
     * onSubmit is called only after a successful add, just before the sheet is dismissed.
     */
    interface Listener {
        fun onSubmit()
    }
    companion object {
        const val initialValue = 0
    }
}
