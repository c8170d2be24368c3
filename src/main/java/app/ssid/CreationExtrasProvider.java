/*
 * Supplies the CreationExtras for a view model. On each call it reads the lazily held owner and
 * returns that owner's default creation extras when the owner implements
 * HasDefaultViewModelProviderFactory. It returns CreationExtras.Empty when the owner does not
 * implement it or its extras are null. The owner itself is not produced until the Lazy is first
 * read.
 */
package app.ssid;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final /* synthetic */ Lazy $owner$delegate;

    public CreationExtrasProvider(Function0 function0, Lazy lazy) {
        super(0);
        this.$owner$delegate = lazy;
    }

    @Override
    public Object invoke() {
        ViewModelStoreOwner access$viewModels$lambda0 = (ViewModelStoreOwner) this.$owner$delegate.getValue();
        HasDefaultViewModelProviderFactory defaultViewModelProviderFactory = access$viewModels$lambda0 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) access$viewModels$lambda0 : null;
        CreationExtras defaultViewModelCreationExtras = defaultViewModelProviderFactory != null ? defaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : null;
        return defaultViewModelCreationExtras == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras;
    }
}
