/*
 * Supplies the view model store by passing the lazily held owner and the label
 * "owner.viewModelStore" to DiagUtils.obtainViewModelStore and returning its result. The owner is
 * produced only when that Lazy is first read.
 */
package app.ssid;

import app.diag.DiagUtils;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final /* synthetic */ Lazy $owner$delegate;

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.$owner$delegate = lazy;
    }

    @Override
    public Object invoke() {
        return DiagUtils.obtainViewModelStore(this.$owner$delegate, "owner.viewModelStore");
    }
}
