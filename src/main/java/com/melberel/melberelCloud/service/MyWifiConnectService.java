/*
 * Joins the phone to a named Wi-Fi network with a WPA2 passphrase and reports the outcome through
 * WifiConnectListener. On API 29 and above it registers a network suggestion and requests a Wi-Fi
 * network from ConnectivityManager. In that case this object is the NetworkCallback, and its
 * onAvailable or onUnavailable feeds connectResult. Below API 29 it adds a WifiConfiguration,
 * watches NETWORK_STATE_CHANGED broadcasts and arms a 20-second timeout. connectResult posts the
 * result 800 ms later on mHandler, while release unregisters the receiver and callback and drops
 * pending posts.
 */
package com.melberel.melberelCloud.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class MyWifiConnectService extends ConnectivityManager.NetworkCallback {

    /**
     * Milliseconds passed to postDelayed: 20000 ms gives the pre-API 29 path 20 seconds before the
     * timeout check runs.
     */
    private static final int SSID_CONNECTION_WAIT_SECOND = 20000;
    private static final String TAG = "MyWifiConnectService";
    private MyWifiConnectService mThis;
    /**
     * Set by isNewApiConnecting so that the next onUnavailable does not report a failure.
     * onAvailable and onUnavailable both clear it.
     */
    private boolean workaroudUnavailable = false;

    private Activity act;
    private WifiManager wifi = null;
    private ConnectivityManager cm = null;
    public interface WifiConnectListener {
        void result(boolean succ);
    }
    /**
     * Created with no looper argument, so it uses the looper of the thread that builds this
     * object. The timeout and every result delivery run there.
     */
    private final Handler mHandler = new Handler();

    private static final boolean DEBUG = false;
    private WifiConnectListener listener;


    private String ssid_name;
    private String ssid_password;
    /**
     * On API 29 and above, this is true from requestNetwork until a callback arrives. Below that,
     * the receiver sets it when a CONNECTING broadcast arrives, and it gates how DISCONNECTED and
     * CONNECTED are handled.
     */
    private boolean isConnecting;

    //workaround for connect result
    private BroadcastReceiver wifiReceiver;
    /**
     * True while wifiReceiver is registered, which happens only on the pre-API 29 path.
     * connectResult reports on that path only while it is true, and release resets it first, so
     * the listener hears at most one result per registration.
     */
    private boolean hasRegister = false;
    /**
     * Holds at most the one suggestion built in connectToWiFi, so that removeConnectedSSID can
     * withdraw it later.
     */
    private final List<WifiNetworkSuggestion> suggestionsList = new ArrayList<>();
    private boolean hasPermission;

    public MyWifiConnectService(Activity context) {
        act = context;
        mThis = this;
        if(wifi != null)
            return;
        wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * The API 29 check that picks between the suggestion/requestNetwork path and the
     * WifiConfiguration/broadcast path everywhere in this class.
     */
    public boolean checkApiSupportVersion(){
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q){
            //Android 10
            return true;
        }

        return false;
    }

    public void connectToSSID(String name, String pw, boolean hasPermission, WifiConnectListener listener) {
        init(name, pw, hasPermission, listener);
    }

    /**
     * Ignores a null name. Below API 29 it removes the first saved network whose SSID equals the
     * quoted name and calls disconnect if removal is refused. On API 29 and above it withdraws the
     * stored suggestions.
     */
    public void removeConnectedSSID(String ssid_name){
        if (ssid_name == null){
            return;
        }
        if(!checkApiSupportVersion()){
            List<WifiConfiguration> list = wifi.getConfiguredNetworks();
            for( WifiConfiguration i : list ) {
                // Saved SSIDs carry surrounding quotes, so the name Home is compared as "Home"
                // including the quote characters.
                if(i.SSID.equals("\"" + ssid_name + "\"")) {
                    boolean isRemove = wifi.removeNetwork(i.networkId);
                    if(!isRemove) { wifi.disconnect(); }
                    break;
                }
            }
        }else {
            bindProcessToNetwork(null);
            if(wifi != null)
                wifi.removeNetworkSuggestions(suggestionsList);
        }
    }

    public void release(String reason){
        // Resets hasRegister before unregistering, so a second release skips the receiver. The
        // exception from unregistering is caught and printed.
        if(hasRegister) {
            hasRegister = false;
            try {
                act.unregisterReceiver(wifiReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (checkApiSupportVersion()){
            if(cm != null) {
                try {
                    // Throws IllegalArgumentException when this callback was never registered, for
                    // example before any request or after an earlier release. The exception is
                    // caught here.
                    cm.unregisterNetworkCallback(this);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
        // Removes every pending post, including the 20-second timeout and any result still waiting
        // out its 800 ms delay.
        mHandler.removeCallbacksAndMessages(null);
    }

    public boolean isNewApiConnecting(){
        // True only on API 29 and above while a request is pending. A true answer consumes the
        // pending state and arms workaroudUnavailable, so the following onUnavailable is swallowed
        // instead of reporting false.
        boolean isConnect = checkApiSupportVersion() && isConnecting;
        if(isConnect) {
            isConnecting = false;
            workaroudUnavailable = true;
        }

        return isConnect;
    }

    public boolean isConnecting(){
        // Below API 29, hasRegister stands in for the pending state, because that is how long the
        // receiver or timeout can still report.
        return checkApiSupportVersion() ? isConnecting: hasRegister;
    }

    /*
    Function desc: CreateNetworkSuggestion, connect cellphone
    before call this function, make sure wifi toggle is open
    */
    private void init(String name, String pw, boolean hasPermission, WifiConnectListener listener){

        // The listener and credentials are stored before any path starts, because the receiver,
        // the timeout and the callbacks all read these fields later.
        this.listener = listener;
        ssid_name = name;
        ssid_password = pw;
        isConnecting = false;
        this.hasPermission = hasPermission;
        boolean  isApiQbeyond = checkApiSupportVersion(); //check the API is larger than Q or not

        //for workaround
        if(!isApiQbeyond){ //API is under 29
            // A still-registered receiver from an earlier call is released first. This avoids a
            // double registration and cancels that call's timeout.
            if(hasRegister)
                release("init...old");
            // Set before the timeout is armed. Whichever of broadcast or timeout reaches
            // connectResult first releases the receiver, and the other is then dropped.
            hasRegister = true;
            //1. first check the wifi function is open or not
            setWiFiScan();
            // setWiFiScan must run first, because it creates the wifiReceiver registered here.
            act.registerReceiver(wifiReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));

            //timeout in case no broadcast from wifi arrives
            //if it timeout, BroadcastReceiver will release, so here we don't need release receiver
            mHandler.postDelayed(() -> connectResult(hasPermission && wifi.getConnectionInfo().getSSID().equals("\"" + ssid_name + "\"")), SSID_CONNECTION_WAIT_SECOND);
        }
        // Reached on both paths once the watchers on the older API are in place.
        connectToWiFi(isApiQbeyond);
    }

    /**
     * Turns Wi-Fi on if it is off, then builds a fresh receiver for the current attempt.
     */
    private void setWiFiScan(){
        if(!wifi.isWifiEnabled()) {
            wifi.setWifiEnabled(true);
        }
        wifiReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                    NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    Log.d(TAG, "--NetworkDetailedState--" + networkInfo.getDetailedState().toString());
                    Log.d(TAG, "--NetworkInfo--" + networkInfo.toString());
                    // A disconnect counts as failure only after a CONNECTING broadcast, so leaving
                    // the previous network does not end the attempt.
                    if (NetworkInfo.State.DISCONNECTED == networkInfo.getState()) {
                        if(!isConnecting) return;
                        Log.d(TAG, "wifi disconnected.");
                        connectResult(false);
                    } else if (NetworkInfo.State.CONNECTING == networkInfo.getState()) {
                        isConnecting = true;
                        Log.d(TAG, "wifi connecting");
                    } else if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                        if(!isConnecting) return;
                        isConnecting = false;
                        Log.d(TAG, "wifi connected.");

                        // Deletes every saved network except the target, so the device cannot fall
                        // back to another saved network.
                        List<WifiConfiguration> list = wifi.getConfiguredNetworks();
                        for( WifiConfiguration i : list ) {
                            if(!i.SSID.equals("\"" + ssid_name + "\"")) {
                                wifi.removeNetwork(i.networkId);
                            }
                        }
                        // Without permission the SSID check is skipped and the result is true.
                        // With permission, the current SSID must equal the quoted name.
                        boolean isCorrectConnected = !hasPermission || wifi.getConnectionInfo().getSSID().equals("\"" + ssid_name + "\"");
                        connectResult(isCorrectConnected);
                    }
                }
            }
        };
    }

    private void connectAPIForAndroidQ(String ssid_name, String ssid_password){
        // Sets isConnecting before requestNetwork, so isNewApiConnecting sees a pending request as
        // soon as this returns.
        isConnecting = true;
        WifiNetworkSpecifier specifier = new WifiNetworkSpecifier.Builder()
                .setSsid(ssid_name)
                .setWpa2Passphrase(ssid_password)
                .setIsHiddenSsid(true)
                .build();

        // The request must be Wi-Fi, not restricted and trusted, and must match the hidden WPA2
        // network in the specifier.
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
                .setNetworkSpecifier(specifier)
                .build();
        if(cm == null)
            cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Registers this object as the callback. release unregisters it, and connectResult keeps
        // it registered on success.
        cm.requestNetwork(request,this);

    }

    private void connectToWiFi(boolean isApiQbeyond){
        if(isApiQbeyond) {
            String ssid_name = this.ssid_name;
            String ssid_password = this.ssid_password;
            suggestionsList.clear();
            WifiNetworkSuggestion suggestion =
                    new WifiNetworkSuggestion.Builder()
                            .setSsid(ssid_name)
                            .setWpa2Passphrase(ssid_password)
                            .setIsAppInteractionRequired(true)
                            .setIsHiddenSsid(true)
                            .build();

            suggestionsList.add(suggestion);

            // Withdraws any matching suggestion before adding, so a repeated attempt replaces the
            // earlier one instead of duplicating it.
            wifi.removeNetworkSuggestions(suggestionsList);

            final int status = wifi.addNetworkSuggestions(suggestionsList);
            // On failure the list is cleared, so removeConnectedSSID has nothing to withdraw.
            // Either way a direct requestNetwork follows.
            if (status != WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS) {
                //fail, give it a try by requestNetwork
                suggestionsList.clear();
                connectAPIForAndroidQ(ssid_name, ssid_password);
            }
            else {
                connectAPIForAndroidQ(ssid_name, ssid_password);
            }

        } else {
            WifiConfiguration wifiConfiguration = new WifiConfiguration();
            // WifiConfiguration expects the SSID and passphrase in quotes. TKIP with CCMP and WPA
            // with RSN allow both WPA and WPA2 networks.
            wifiConfiguration.SSID = "\"" + this.ssid_name + "\"";
            wifiConfiguration.preSharedKey = "\"" + this.ssid_password + "\"";
            wifiConfiguration.hiddenSSID = true;
            wifiConfiguration.status = WifiConfiguration.Status.ENABLED;
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            if(!wifi.isWifiEnabled())
                wifi.setWifiEnabled(true);

            int status = wifi.addNetwork(wifiConfiguration);

            // addNetwork returns -1 on failure. The failure result releases the receiver and
            // cancels the timeout.
            if(status == -1) {
                connectResult(false);
                return;
            }

            // Passing true asks the system to disable other networks while it joins this one.
            wifi.enableNetwork(status, true);
            wifi.saveConfiguration();

        }
    }

    private void connectResult(boolean result){
        // Every result waits 800 ms on mHandler. On API 29 and above only failure calls release,
        // so a successful request keeps its callback registered. Below API 29 the result is
        // delivered only while the receiver is still registered.
        if(mThis==null) return;
        mHandler.postDelayed(() -> {
            if (checkApiSupportVersion()){
                if(!result)release("connectResult...new "+result);
                listener.result(result);
            }else if(hasRegister){
                release("connectResult...old "+result);
                listener.result(result);
            }
        },800);
    }


// ========================== ConnectivityManager.NetworkCallback ======================================

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        // Clears both flags, so a later onUnavailable reports normally, then reports success.
        isConnecting = false;
        workaroudUnavailable = false;
        bindProcessToNetwork(network);
        connectResult(true);
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
        // Reports failure unless isNewApiConnecting armed the flag. The flag is cleared afterwards
        // either way.
        if(!workaroudUnavailable) connectResult(false);
        workaroudUnavailable=false;
        isConnecting = false;
    }

    @Override
    public void onLosing(@NonNull Network network, int maxMsToLive) {
        // This callback and the ones after it only forward to the superclass, so losing or
        // dropping the network reaches no listener.
        super.onLosing(network, maxMsToLive);
    }

    @Override
    public void onLost(@NonNull Network network) {
        super.onLost(network);
    }

    @Override
    public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
    }

    @Override
    public void onLinkPropertiesChanged(@NonNull Network network, @NonNull LinkProperties linkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties);
    }

    @Override
    public void onBlockedStatusChanged(@NonNull Network network, boolean blocked) {
        super.onBlockedStatusChanged(network, blocked);
    }

    private void bindProcessToNetwork(Network network){
    }
}
