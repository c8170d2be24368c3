package app.ssid;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the same fragment on every call; PelmeNixFragment uses it as the source of its
 * view-model store owner.
 */
public final class FragmentOwnerSupplier extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentOwnerSupplier(final Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
