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

    public ServiceBundle(final app.core.Processor processor) {
        this.source = processor;
        this.store = processor.defaultOptions();
        this.target = new app.core.Tracker(0, 0);
    }

    public ServiceBundle(final ConstraintLayout source, final ConstraintLayout target, final PelmeNixRow store) {
        this.source = source;
        this.target = target;
        this.store = store;
    }

    public ServiceBundle(final app.provider.Provider source, final app.settings.Settings target) {
        this.source = source;
        this.target = target;
        // A ConcurrentHashMap lets store take entries from several threads.
        this.store = new ConcurrentHashMap();
    }

    public static ServiceBundle createDefault() {
        return new ServiceBundle(new app.core.DefaultProcessor());
    }
}
