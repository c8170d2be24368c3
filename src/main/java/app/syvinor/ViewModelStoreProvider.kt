/*
 * Obtains the lazily resolved owner's view-model store through DiagUtils.obtainViewModelStore,
 * passing the owner together with a label string.
 */
package app.syvinor

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.diag.DiagUtils
import kotlin.jvm.functions.Function0

class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = DiagUtils.obtainViewModelStore(owner, "owner.viewModelStore")

}
