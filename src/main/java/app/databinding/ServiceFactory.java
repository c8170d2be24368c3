package app.databinding;

import inject.Provider;
import inject.ProviderUtils;
import service.Analytics;
import service.CacheStore;
import service.ConfigStore;
import service.ContextSource;
import service.HeaderState;
import service.NetworkMonitor;
import service.ReportViewModel;

/**
 * Each get() call builds a new ReportViewModel, so callers receive a distinct instance every time.
 */
public final class ServiceFactory implements Provider {
    /**
     * Fields are typed Object, so a provider of the wrong type fails with ClassCastException only
     * when get() runs.
     */
    public final Object contextProvider;
    public final Object configProvider;
    public final Object cacheProvider;
    public final Object dataProvider;
    public final Object sessionProvider;
    public final Object clientProvider;
    public final Object storeProvider;
    public final Object repositoryProvider;
    public final Object analyticsProvider;

    public ServiceFactory(Object contextProvider, Object configProvider, Object cacheProvider, Object dataProvider, Object sessionProvider, Object clientProvider, Object storeProvider, Object repositoryProvider, Object analyticsProvider) {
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

    @Override
    public Object get() {
        // contextProvider is cast to both Provider and ContextSource, so it must implement both.
        // Three providers go through ProviderUtils.cached and are not resolved with get() here.
        // Argument order must match the ReportViewModel constructor.
        return new ReportViewModel(
                ((ContextSource) (Provider) contextProvider).getContext(),
                (ConfigStore) ((Provider) configProvider).get(),
                (CacheStore) ((Provider) cacheProvider).get(),
                ProviderUtils.cached((Provider) dataProvider),
                (HeaderState) ((Provider) sessionProvider).get(),
                (NetworkMonitor) ((Provider) clientProvider).get(),
                ProviderUtils.cached((Provider) storeProvider),
                ProviderUtils.cached((Provider) repositoryProvider),
                (Analytics) ((Provider) analyticsProvider).get());
    }
}
