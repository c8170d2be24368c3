/*
 * Two static helpers: one resolves a lazily created ViewModelStoreOwner to its store, and one
 * joins two integers with a prefix and separator.
 */
package app.diag;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class DiagUtils {
    /**
     * Reading the Lazy value creates the owner on first use, and the cast fails if the value is
     * not a ViewModelStoreOwner. A null store throws, reporting the message argument.
     */
    public static ViewModelStore obtainViewModelStore(final Lazy lazyOwner, final String message) {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) lazyOwner.getValue()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, message);
        return viewModelStore;
    }

    /**
     * For example, capacity 8, prefix "ch ", first 1, separator "-" and second 11 give "ch 1-11".
     * The capacity only presizes the buffer.
     */
    public static String joinValues(final int capacity, final String prefix, final int first, final String separator, final int second) {
        return new StringBuilder(capacity).append(prefix).append(first).append(separator).append(second).toString();
    }
}
