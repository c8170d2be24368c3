package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * The view binding of item_fdb_client, which FdbClientAdapter fills by hand: the root, the info
 * and mac groups, the divider, the mac guideline and the index, mac, port and VLAN texts.
 */
public final class ServiceFactory {
    public final Object contextProvider;
    public final Object configProvider;
    public final Object cacheProvider;
    public final Object dataProvider;
    public final Object sessionProvider;
    public final Object clientProvider;
    public final Object storeProvider;
    public final Object repositoryProvider;
    public final Object analyticsProvider;

    public ServiceFactory(ConstraintLayout contextProvider, ConstraintLayout configProvider, ConstraintLayout cacheProvider, View dataProvider, Guideline sessionProvider, View clientProvider, View storeProvider, View repositoryProvider, View analyticsProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.cacheProvider = cacheProvider;
        this.dataProvider = dataProvider;
        this.sessionProvider = sessionProvider;
        this.clientProvider = clientProvider;
        this.storeProvider = storeProvider;
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }
}
