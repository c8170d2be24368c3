/*
 * Handles clicks for a SyviNorFragment, with the behaviour fixed by the mode given at
 * construction. Mode 0 opens an options popup that lists every DcsMode and shows the current mode
 * text. Any other mode launches MeshAutoPairingTask on the view model's scope, using a category
 * derived from the site type.
 */
package app.syvinor

import android.view.View
import androidx.lifecycle.viewModelScope
import app.ui.dispatch2.BackupListChoiceListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.util.EzmUtils
import kotlinx.coroutines.CoroutineScope

class RadioClickListener(private val fragment: SyviNorFragment,
                         private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                fragment.clearFieldFocus()
                val modes = EzmUtils.DcsMode.values()
                // The listener receives the same modes array that the labels were built from, so
                // labels and modes stay in the same order.
                fragment.showOptionsPopup(fragment.binding.tvDcsMode.text.toString(),
                    modes.map { it.getDisplayTag(fragment.requireContext()) }.toTypedArray(),
                    BackupListChoiceListener(fragment, modes, 3))
            }
            else -> {
                val viewModel = fragment.viewModel
                // This when covers both site types exhaustively, so adding a SiteType value needs
                // a new branch here.
                val type = when (fragment.settingsViewModel.siteType) {
                    SyviNorFragment.SiteType.INDOOR -> EzmUtils.CategoryType.Indoor
                    SyviNorFragment.SiteType.OUTDOOR -> EzmUtils.CategoryType.Outdoor
                }
                // The task runs on Dispatchers.Default inside viewModelScope, so it is cancelled
                // when the view model is cleared.
                viewModel.viewModelScope.launch(Dispatchers.Default, block = MeshAutoPairingTask(viewModel, type, null) as Any as suspend CoroutineScope.() -> Unit)
            }
        }
    }

}
