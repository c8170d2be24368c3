/*
 * Shows a full-height bottom sheet where the user picks some tracked clients and confirms. The
 * list passed to the constructor goes into a ClientTrackerAdapter. The adapter's selection
 * listener turns the positive button on or off and changes its alpha. The positive view and the
 * cancel view get click handlers that receive this fragment, and the positive handler also
 * receives the adapter. onCreate sets the rounded style and closes a restored sheet, onCreateView
 * binds the layout and wires the list, and onStart expands the sheet container.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ListItemBinding
import app.ui.ClientTrackerAdapter
import app.ui.ItemClickHandler
import app.dashboard.handlers.ActionClickListener
import com.melberel.pelvato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorsara.util.pelvato.model.NetworkAlertSettingGet

class ClientTrackDialog(
    @JvmField val callback: Callback?,
    private val trackedClients: List<NetworkAlertSettingGet.TrackedClient>
) : BottomSheetDialogFragment() {

    // The framework recreates a shown sheet with this constructor; having no callback or clients,
    // it closes in onCreate, and the screen's Add opens it again.
    constructor() : this(null, emptyList())

    private val tag = "ClientTrackDialog"

    private lateinit var binding: ListItemBinding

    /**
     * When the fragment is being restored, dismiss() closes it at once, so it does not stay up
     * with no clients.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetRoundDialog)
        if (savedInstanceState != null) dismiss()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_alert_client_track, container, false)
        // binding must be assigned before initView, which reads its list, button and cancel views
        // through it.
        binding = ListItemBinding.bind(view)

        initView(view)

        return view
    }

    override fun onStart() {
        super.onStart()
        // A shown sheet has a non-null dialog by onStart. The container is stretched to full
        // height and opened expanded, and skipCollapsed makes a downward drag hide the sheet
        // instead of stopping at a peek height.
        val bottomSheet = dialog!!.findViewById<View>(R.id.design_bottom_sheet) as ViewGroup
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
    }

    private fun initView(view: View) {
        val adapter = ClientTrackerAdapter(true)
        val rv = binding.listView
        rv.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // The adapter shows exactly the list given to the constructor, in that order.
        adapter.submitList(trackedClients)
        // The positive button is only usable while at least one client is selected
        adapter.listener = object : ClientTrackerAdapter.ClientSelectionListener {
            // Until the adapter first calls this, the button keeps the enabled state and alpha
            // that the layout gives it.
            override fun onSelectionChanged(hasSelection: Boolean) {
                binding.emailView.alpha = if (hasSelection) 1.0f else 0.5f
                binding.emailView.isEnabled = hasSelection
            }
        }

        // The positive button adds the checked clients to the alert settings; cancel closes the sheet.
        binding.emailView.setOnClickListener(ActionClickListener(this, adapter, 16))

        binding.nameView.setOnClickListener(ItemClickHandler(this, 3))
    }

    /**
     * Type of the nullable callback field, which is null when the framework recreates the sheet
     * through the no-argument constructor.
     */
    interface Callback

    companion object {
        const val defaultValue = 0
    }

}
