package app.report.state;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.ui.SettingsViewModel;

/**
 * Builds the gateway detail screen's SettingsViewModel from the ids and the handler its tasks
 * deliver on; modelClass is ignored.
 */
public final class StateViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final Application application;
    public final boolean notAdmin;
    public final Handler handler;
    public final String orgId;
    public final String hvId;
    public final String networkId;
    public final String deviceId;

    public StateViewModelFactory(Application application, boolean notAdmin, Handler handler, String orgId, String hvId, String networkId, String deviceId) {
        this.application = application;
        this.notAdmin = notAdmin;
        this.handler = handler;
        this.orgId = orgId;
        this.hvId = hvId;
        this.networkId = networkId;
        this.deviceId = deviceId;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new SettingsViewModel(application, notAdmin, handler, orgId, hvId, networkId, deviceId);
    }
}
