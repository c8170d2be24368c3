/*
 * Lazily supplies the host activity's default view-model creation extras, which are read only when
 * invoked.
 */
package app.syvinor

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class ActivityCreationExtrasProvider(producer: Function0<Any?>?,
                                     private val fragment: Fragment
) : Function0<CreationExtras> {

    /**
     * requireActivity throws if the fragment is not attached, so invoke this only after
     * attachment.
     */
    override fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras

}
