/*
 * Calls the wrapped producer and returns its result as a ViewModelStoreOwner. A non-null result of
 * any other type makes the cast throw ClassCastException.
 */
package app.ssid;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreOwnerProvider extends Lambda implements Function0 {
    public final /* synthetic */ Function0 $ownerProducer;

    public StoreOwnerProvider(Function0 function0) {
        super(0);
        this.$ownerProducer = function0;
    }

    @Override
    public Object invoke() {
        return (ViewModelStoreOwner) this.$ownerProducer.invoke();
    }
}
