package pelmenix

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.melberel.pelvato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorsara.util.pelvato.model.SsidDetails
import app.databinding.EditFormBinding
import bitmap.transcode.ViewFinder

/**
 * Bottom sheet for renaming or removing a PelmeNix entry. `pelmeNixInfo` must be assigned before the
 * view is created.
 */
class PelmeNixEditDialog(
    context: Context?,
    val firstText: String,
    val secondText: String,
    val thirdText: String,
    val fourthText: String,
    val listener: ActionListener
) : BottomSheetDialogFragment() {

    // The framework recreates a shown sheet with this constructor; having none of the ids, the
    // listener or pelmeNixInfo, it closes in onCreate, and the screen's device row opens it again.
    constructor() : this(null, "", "", "", "", object : ActionListener { override fun onDone() {} })

    companion object {
        const val INITIAL_STATE = 0
    }

    val dialogTag = "SCEditDialog"
    lateinit var binding: EditFormBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_smart_cast_edit, container, false)
        // Look up every child view in order; the first missing one ends the block and is reported below
        var missingId = R.id.btn_delete
        bind@ do {
            val btnDelete: Button = ViewFinder.findChildViewById(view, missingId) ?: break@bind
            missingId = R.id.cl_loading
            val clLoading: ConstraintLayout = ViewFinder.findChildViewById(view, missingId) ?: break@bind
            missingId = R.id.constraintLayout
            val constraintLayout: ConstraintLayout = ViewFinder.findChildViewById(view, missingId) ?: break@bind
            missingId = R.id.constraintLayout2
            val constraintLayout2: ConstraintLayout = ViewFinder.findChildViewById(view, missingId) ?: break@bind
            missingId = R.id.et_name
            val etName: EditText = ViewFinder.findChildViewById(view, missingId) ?: break@bind
            missingId = R.id.mac_address
            val macAddress: TextView = ViewFinder.findChildViewById(view, missingId) ?: break@bind
            missingId = R.id.name
            val name: TextView = ViewFinder.findChildViewById(view, missingId) ?: break@bind
            missingId = R.id.tv_cancel
            val tvCancel: TextView = ViewFinder.findChildViewById(view, missingId) ?: break@bind
            missingId = R.id.tv_mac
            val tvMac: TextView = ViewFinder.findChildViewById(view, missingId) ?: break@bind
            missingId = R.id.tv_positive
            val tvPositive: TextView = ViewFinder.findChildViewById(view, missingId) ?: break@bind
            missingId = R.id.view2
            val view2: View = ViewFinder.findChildViewById(view, missingId) ?: break@bind

            binding = EditFormBinding(
                view as ConstraintLayout, btnDelete, clLoading, constraintLayout, constraintLayout2,
                etName, macAddress, name, tvCancel, tvMac, tvPositive, view2
            )
            tvCancel.setOnClickListener {
                dismiss()
            }

            // The delete button removes the device and the positive button saves the new name;
            // each job notifies the listener and closes the sheet when it succeeds.
            binding.submitButton.setOnClickListener(app.handlers.ClickHandler(this, 28))

            binding.messageText.setOnClickListener(app.quarivia.ViewClickDispatcher(this, 25))

            // The watcher is added before setText below, so it also runs for the initial name and
            // sets the starting button state.
            binding.etName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    binding.messageText.let {
                        // An empty name disables the button and dims it to half opacity. Any
                        // non-empty text, even only spaces, enables it.
                        val isInputValid = !binding.etName.text.isNullOrEmpty()
                        it.isEnabled = isInputValid
                        it.alpha = if (isInputValid) 1f else 0.5f
                    }
                }

            })

            // On gaining focus the cursor moves to the end of the existing name instead of
            // wherever the touch landed.
            binding.etName.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) binding.etName.setSelection(binding.etName.text.length)
            }

            // Reading `pelmeNixInfo` before it is assigned throws
            // UninitializedPropertyAccessException here.
            binding.etName.setText(pelmeNixInfo.name)
            binding.titleText.setText(pelmeNixInfo.mac)
            return binding.root
        } while (false)
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * GONE rather than INVISIBLE, so the hidden layout takes no space.
     */
    fun setProgressVisible(visible: Boolean) {
        binding.contentLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Ends a save or delete job: the progress is hidden, and a success reloads the list through
     * the listener and closes the sheet.
     */
    fun onJobDone(success: Boolean) {
        setProgressVisible(false)
        if (success) {
            listener.onDone()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetRoundDialog)
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()
        val bottomSheet = dialog!!.findViewById<View>(R.id.design_bottom_sheet) as ViewGroup
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
    }

    /**
     * Set by the caller before the dialog is shown. It fills the name field and the MAC text.
     */
    lateinit var pelmeNixInfo: SsidDetails.PelmeNixInfo

    interface ActionListener {
        fun onDone()
    }
}
