/*
 * Function0 that passes the shared owner lazy and the label owner.viewModelStore to
 * DiagUtils.obtainViewModelStore and returns what that call gives.
 */
package app.ssid;

import app.diag.DiagUtils;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public ViewModelStoreSupplier(final Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        return DiagUtils.obtainViewModelStore(this.ownerLazy, "owner.viewModelStore");
    }
}
