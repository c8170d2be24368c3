/*
 * Returns the host activity's default view-model factory when invoked, so activity-scoped view
 * models are built by the activity.
 */
package app.syvinor

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class ActivityFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory

}
