package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Fields are typed Object because each constructor stores different types in them. Readers must
 * cast according to the constructor that was used.
 */
public class ServiceBundle {
    public Object source;
    public Object store;
    public Object target;
    /** Set by the gateway LAN setting constructor only. */
    public ConstraintLayout loadingLayout;
    public NetworkSettingBinding layout;

    public ServiceBundle(final app.core.Processor processor) {
        this.source = processor;
        this.store = processor.defaultOptions();
        this.target = new app.core.Tracker(0, 0);
    }

    public ServiceBundle(final ConstraintLayout source, final ConstraintLayout target, final NetworkSettingBinding store) {
        this.source = source;
        this.target = target;
        this.store = store;
        this.loadingLayout = target;
        this.layout = store;
    }

    public ServiceBundle(final app.provider.Provider source, final app.settings.Settings target) {
        this.source = source;
        this.target = target;
        // A ConcurrentHashMap lets store take entries from several threads.
        this.store = new ConcurrentHashMap();
    }

    /** The gateway LAN setting views (fragment_gateway_lan_setting). */
    public ConstraintLayout getRoot() { return (ConstraintLayout) this.source; }

    public static ServiceBundle createDefault() {
        return new ServiceBundle(new app.core.DefaultProcessor());
    }
}
