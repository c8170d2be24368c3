package start;

import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.melberel.melberelCloud.EzmApplication;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Robolectric is the app's host here, but unlike Android it does not install the content providers
 * that the manifest declares before it creates the application (the library manifests that would
 * bring their providers are not merged either). This subclass does that one host step, in the
 * manifest's init order, then runs EzmApplication as it is. robolectric.properties names it.
 */
public class HostApplication extends EzmApplication {
    @Override
    public void onCreate() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS);
            ProviderInfo[] providers = info.providers == null ? new ProviderInfo[0] : info.providers;
            Arrays.sort(providers, Comparator.comparingInt((ProviderInfo p) -> p.initOrder).reversed());
            for (ProviderInfo provider : providers) {
                ContentProvider instance = (ContentProvider) Class.forName(provider.name).getDeclaredConstructor().newInstance();
                instance.attachInfo(this, provider);
            }
        } catch (Exception e) {
            throw new IllegalStateException("installing the manifest's content providers", e);
        }
        super.onCreate();
    }
}
