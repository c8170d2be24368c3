package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The view binding of fragment_gateway_lan_setting: the root, the loading layout and the included
 * network setting views.
 */
public class ServiceBundle {
    public Object source;
    public Object store;
    public Object target;
    public ConstraintLayout loadingLayout;
    public NetworkSettingBinding layout;

    public ServiceBundle(final ConstraintLayout source, final ConstraintLayout target, final NetworkSettingBinding store) {
        this.source = source;
        this.target = target;
        this.store = store;
        this.loadingLayout = target;
        this.layout = store;
    }

    /** The gateway LAN setting views (fragment_gateway_lan_setting). */
    public ConstraintLayout getRoot() { return (ConstraintLayout) this.source; }
}
