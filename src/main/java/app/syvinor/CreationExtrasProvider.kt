/*
 * Supplies creation extras from a lazily resolved owner, giving the owner's default extras or
 * empty ones when it has no default factory.
 */
package app.syvinor

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class CreationExtrasProvider(producer: Function0<Any?>?,
                             private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // The lazy is resolved here, so the owner is not created until extras are needed.
        val owner = owner.value
        // owners without a default factory get empty extras
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }

}
