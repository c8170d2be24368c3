/*
 * Function0 that supplies the creation extras for a lazily created view model. It resolves the
 * owner from the shared lazy. When that owner has a default factory it returns the owner's default
 * extras, and otherwise it returns the empty extras.
 */
package app.ssid;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelCreationExtrasSupplier extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public ViewModelCreationExtrasSupplier(final Function0 function0, final Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        // Reading ownerLazy here yields the same owner instance the store supplier uses, because
        // both hold the one Lazy.
        final ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerLazy.getValue();
        final boolean hasFactory = owner instanceof HasDefaultViewModelProviderFactory;
        CreationExtras creationExtras = null;
        final HasDefaultViewModelProviderFactory factoryOwner;
        if (hasFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        }
        else {
            factoryOwner = null;
        }
        if (factoryOwner != null) {
            // A factory owner whose default extras are null also falls back to the empty extras
            // below.
            creationExtras = factoryOwner.getDefaultViewModelCreationExtras();
        }
        // Owners without a default factory get empty extras
        return creationExtras == null ? CreationExtras.Empty.INSTANCE : creationExtras;
    }
}
