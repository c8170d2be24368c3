/*
 * Receives the result of an asynchronous gateway lookup and publishes to the settings view model
 * either the first gateway of the returned list or null.
 */
package app.ui;

import com.lorsara.util.pelvato.model.GatewayDeviceList;

import my.util.EzmAsyncTask;

public class GatewayLoadListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final SettingsViewModel viewModel;

    @Override
    public void onSuccess(Object obj) {
        // The result must be a GatewayDeviceList, or the cast throws; a null or empty gateways
        // list leaves gatewayDevice null.
        GatewayDeviceList gatewayDeviceList = (GatewayDeviceList) obj;
        GatewayDeviceList.GatewayDevice gatewayDevice = null;
        if (gatewayDeviceList.gateways != null) {
            if (gatewayDeviceList.gateways.size() > 0) {
                gatewayDevice = gatewayDeviceList.gateways.get(0);
            }
        }
        viewModel.gatewayLiveData.setValue(gatewayDevice);
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError ezmTaskError) {
        // Failure publishes the same null as an empty list, so observers cannot tell the two
        // apart.
        viewModel.gatewayLiveData.setValue(null);
    }

    public GatewayLoadListener(SettingsViewModel settingsViewModel) {
        this.viewModel = settingsViewModel;
    }
}
