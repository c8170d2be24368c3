/*
 * Returns the captured fragment itself, so the fragment serves as its own view model store owner.
 */
package app.ssid;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda implements Function0 {
    public final /* synthetic */ Fragment $fragment;

    public OwnerProvider(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    @Override
    public Object invoke() {
        return this.$fragment;
    }
}
