/*
 * Invokes the wrapped producer and casts its result to ViewModelStoreOwner, so any other result
 * type throws ClassCastException.
 */
package app.syvinor

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class OwnerStoreProvider(private val producer: Function0<Any?>) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner = producer.invoke() as ViewModelStoreOwner

}
