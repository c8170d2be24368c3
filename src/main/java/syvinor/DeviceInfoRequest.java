package syvinor;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.syvinor.SyviNorSettingViewModel;

/**
 * Supplies the application, site ids and admin flag that the SyviNorSettingViewModel constructor
 * needs.
 */
public final class DeviceInfoRequest extends ViewModelProvider.NewInstanceFactory {
    public final Application application;
    public final String orgId;
    public final String hvId;
    public final String networkId;
    public final boolean isAdmin;

    public DeviceInfoRequest(Application application, String orgId, String hvId, String networkId, boolean isAdmin) {
        this.application = application;
        this.orgId = orgId;
        this.hvId = hvId;
        this.networkId = networkId;
        this.isAdmin = isAdmin;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new SyviNorSettingViewModel(application, orgId, hvId, networkId, isAdmin);
    }
}
