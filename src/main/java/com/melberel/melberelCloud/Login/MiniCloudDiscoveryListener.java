/*
 * Waits for Bonjour discovery of a local mini-cloud before signing in. The first device found
 * stops the watcher, its address is written into EzmEndpoints.miniCloudUrl, and then
 * loginWithAccount is called with the stored credentials, partner fields and target. A watcher
 * failure instead shows a Wi-Fi error and ends the loading state.
 */
package com.melberel.melberelCloud.Login;

import com.melberel.pelvato.R;

import my.data.BonjourDeviceInfo;
import my.util.BonjourWatcher;
import my.util.EzmConfigs;

import config.EzmEndpoints;

public class MiniCloudDiscoveryListener implements BonjourWatcher.BonjourEventListener {
    public final Activity_Login login;
    public final String partnerName;
    public final String partnerId;
    public final EzmConfigs.LoginTarget target;

    public final String email;
    public final String password;
    public final boolean rememberMe;

    public MiniCloudDiscoveryListener(Activity_Login l, String username, String pwd, boolean remember,
                               String pname, String pid, EzmConfigs.LoginTarget t) {
        login = l;
        partnerName = pname;
        partnerId = pid;
        target = t;

        email = username;
        password = pwd;
        rememberMe = remember;
    }

    @Override
    public void onWatcherFound(String serviceType, BonjourDeviceInfo deviceInfo) {
        // The isStop check keeps a discovery reported after stopping from starting a second login.
        if (deviceInfo != null && (! login.bonjourWatcher.isStop())) {
            login.bonjourWatcher.stopBonjour();
            // A device reporting port 80 is reached on 8080. Any other port is kept, so 5000 stays
            // 5000.
            int port = (deviceInfo.port == 80)? 8080 : deviceInfo.port;
            String ipAndPort = deviceInfo.ipAddress + ":" + port;
            // The URL is set before loginWithAccount, so code that reads miniCloudUrl during that
            // login sees this device's address.
            EzmEndpoints.miniCloudUrl = "http://MINICLOUD_URL/api/v1".replace("MINICLOUD_URL", ipAndPort);
            login.loginWithAccount(email, password, rememberMe, partnerName, partnerId, target);
        }
    }

    @Override
    public void onWatcherLost(String serviceType) {

    }

    @Override
    public void onWatcherFailed(BonjourWatcher.BonjourWatchError error, int errorCode, String message) {
        login.bonjourWatcher.stopBonjour();
        login.showLoginError(Activity_Login.LoginError.BONJOUR_ERROR, login.getString(R.string.ConnectWiFiFailedMessage), 0);
        login.loginPresenter.setLoading(false);
    }
}
