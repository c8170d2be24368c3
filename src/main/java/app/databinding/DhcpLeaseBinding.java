package app.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * View binding of the gateway DHCP lease screen; the code reads only its loading overlay.
 */
public final class DhcpLeaseBinding {
    @NonNull
    public final View root;
    @NonNull
    public final ViewGroup loadingLayout;

    public DhcpLeaseBinding(@NonNull View root, @NonNull ViewGroup loadingLayout) {
        this.root = root;
        this.loadingLayout = loadingLayout;
    }
}
