/*
 * Function0 that calls the wrapped supplier and casts the result to ViewModelStoreOwner, so a
 * result that is not an owner throws ClassCastException.
 */
package app.ssid;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerSupplier extends Lambda implements Function0 {
    public final Function0 supplier;

    public ViewModelOwnerSupplier(final Function0 function0) {
        super(0);
        this.supplier = function0;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.supplier.invoke();
    }
}
