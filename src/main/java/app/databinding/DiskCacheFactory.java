package app.databinding;

import android.content.Context;

import app.inject.CachedProvider;
import app.inject.Provider;
import app.inject.ProviderUtils;
import app.storage.Analytics;
import app.storage.ConfigStore;
import app.storage.ContextProvider;
import app.storage.FileStorage;
import app.storage.ReportViewModel;
import app.storage.StorageStore;

import java.io.File;

/**
 * Returns a new FileStorage on every get(), with each dependency resolved again. The fields are
 * typed Object and cast in get(), so a wrong provider type fails there with ClassCastException
 * rather than in the constructor.
 */
public final class DiskCacheFactory implements Provider {
    public final Object fileNameProvider;
    public final Object settingsProvider;
    public final Object configProvider;
    public final Object contextProvider;
    public final Object storageProvider;
    public final Object scopeProvider;
    public final Object cacheProvider;


    public DiskCacheFactory(Object fileNameProvider, Object settingsProvider, Object configProvider, Object contextProvider, Object storageProvider, Object scopeProvider, Object cacheProvider) {
        this.fileNameProvider = fileNameProvider;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
        this.scopeProvider = scopeProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public Object get() {
        String str = (String) ((Provider) fileNameProvider).get();
        Object settings = ((Provider) settingsProvider).get();
        Object config = ((Provider) configProvider).get();
        // Must also be a ContextProvider. Its getContext() is used, not get().
        Context context = ((ContextProvider) (Provider) contextProvider).getContext();
        Object storage = ((Provider) storageProvider).get();
        // Not resolved here. FileStorage receives it wrapped by ProviderUtils.cached.
        CachedProvider cachedProvider = ProviderUtils.cached((Provider) scopeProvider);
        Object analyticsValue = ((Provider) cacheProvider).get();

        // Reading the static field initializes FileStorage first.
        Object sharedState = FileStorage.sharedState;
        ReportViewModel ReportViewModel = (ReportViewModel) settings;
        ConfigStore FileStorage_ConfigStore = (ConfigStore) config;
        StorageStore Store = (StorageStore) storage;
        Analytics analytics = (Analytics) analyticsValue;
        File file;
        // With str "reports", the root is the external files directory's "reports" child. With
        // null, the root is that directory itself.
        if (str != null) {
            File externalFilesDir = context.getExternalFilesDir(null);
            file = new File(externalFilesDir, str);
            return new FileStorage(file, ReportViewModel, FileStorage_ConfigStore, context, Store, cachedProvider, analytics);
        }
        file = context.getExternalFilesDir(null);

        return new FileStorage(file, ReportViewModel, FileStorage_ConfigStore, context,  Store, cachedProvider, analytics);
    }
}
