/*
 * Returns the host activity's view-model store when invoked, so view models kept there outlive the
 * fragment.
 */
package app.syvinor

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ActivityStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore

}
