/*
 * Finishes a login that waits on local network discovery. The first device reported to
 * onWatcherFound stops the watcher, points the shared mini-cloud endpoint at that device, and
 * repeats the login with the credentials captured at construction. A failed watch stops discovery,
 * reports a Wi-Fi connection error through the owning view model and clears its loading state.
 */
package app.ui;

import com.melberel.pelvato.R;

import my.data.BonjourDeviceInfo;
import my.util.BonjourWatcher;
import my.util.EzmConfigs;

import config.EzmEndpoints;

public class BonjourLoginListener implements BonjourWatcher.BonjourEventListener {
    public final LoginViewModel owner;
    public final String userName;
    public final String password;
    public final boolean rememberLogin;
    public final String domain;
    public final String region;
    public final EzmConfigs.LoginTarget loginTarget;

    @Override
    public void onWatcherLost(String id) {

    }

    @Override
    public void onWatcherFound(String id, BonjourDeviceInfo deviceInfo) {
        BonjourWatcher bonjourWatcher = owner.bonjourWatcher;
        // A null device or an already stopped watcher ends the call, so found events that arrive
        // after the first one has started the login are ignored.
        if (null == deviceInfo || bonjourWatcher.isStop()) {
            return;
        }

        // Stopping before the login makes the isStop check above drop any later found events.
        bonjourWatcher.stopBonjour();
        // the web server on port 80 answers the API on 8080
        int port = (deviceInfo.port == 80) ? 8080 : deviceInfo.port;
        // Sets a static endpoint that the following login call reads, so it must be written first;
        // a device on port 5000 gives its address plus ":5000".
        EzmEndpoints.miniCloudUrl = "http://MINICLOUD_URL/api/v1"
                .replace("MINICLOUD_URL", deviceInfo.ipAddress + ":" + port);
        owner.loginAccount(userName, password, rememberLogin, domain, region, loginTarget);
    }

    @Override
    public void onWatcherFailed(BonjourWatcher.BonjourWatchError error, int errorCode, String message) {
        BonjourWatcher bonjourWatcher = owner.bonjourWatcher;
        bonjourWatcher.stopBonjour();
        owner.reportError(LoginViewModel.ErrorType.BONJOUR_ERROR,
                owner.context.getString(R.string.ConnectWiFiFailedMessage), 0);
        owner.setLoading(false);
    }

    public BonjourLoginListener(LoginViewModel owner, String userName, String password, boolean rememberLogin, String domain, String region, EzmConfigs.LoginTarget loginTarget) {
        this.owner = owner;
        this.userName = userName;
        this.password = password;
        this.rememberLogin = rememberLogin;
        this.domain = domain;
        this.region = region;
        this.loginTarget = loginTarget;
    }
}
