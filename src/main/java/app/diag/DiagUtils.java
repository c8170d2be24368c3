package app.diag;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class DiagUtils {
    public static ViewModelStore obtainViewModelStore(final vi.e_2 lazyOwner, final String message) {
        // lazyOwner's value must implement ViewModelStoreOwner, or the cast throws
        // ClassCastException.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) lazyOwner.getValue()).getViewModelStore();
        ij.k_2.e(viewModelStore, message);
        return viewModelStore;
    }

    /**
     * Example: joinValues(16, "(", 3, ", ", 7) gives "(3, 7)". capacity only sizes the builder.
     */
    public static String joinValues(final int capacity, final String prefix, final int first, final String separator, final int second) {
        return new StringBuilder(capacity).append(prefix).append(first).append(separator).append(second).toString();
    }
}
