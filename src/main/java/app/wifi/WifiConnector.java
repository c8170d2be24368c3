/*
 * Connects to one WPA2 SSID and reports the outcome to a ConnectListener. connect picks a path by
 * API level: from API 29 it adds a network suggestion and calls requestNetwork with this object as
 * the callback, so onAvailable and onUnavailable produce the result; below 29 it saves a
 * WifiConfiguration and registers a WifiStateReceiver whose broadcasts produce it. Every result
 * goes through postResult, which posts a ConnectionTask 800 ms later on the shared handler, and
 * that task may call disconnect before the listener. The connecting and wasConnected flags are
 * shared by the callbacks, the receiver and markConnected.
 */
package app.wifi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Build;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import app.dashboard.ProgressVisibilityRunnable;

public class WifiConnector extends ConnectivityManager.NetworkCallback {
   public WifiConnector self;
   /**
    * Holds at most the one suggestion built by the latest connect from API 29; removeSavedNetwork
    * withdraws whatever it holds.
    */
   public final List<WifiNetworkSuggestion> suggestions;
   public Activity activity;
   public String ssid;
   public String password;
   public ConnectListener listener;
   /**
    * Set true only by markConnected; onUnavailable skips the failure report while it is true and
    * then clears it.
    */
   public boolean wasConnected = false;
   /**
    * From API 29 true while a requestNetwork call is pending; below 29 set by the receiver on
    * CONNECTING and required before a CONNECTED or DISCONNECTED broadcast counts.
    */
   public boolean connecting;
   public boolean requireSsidMatch;
   public WifiManager wifiManager = null;
   public ConnectivityManager connectivityManager = null;
   /**
    * Carries the delayed result tasks and the 20 s task; disconnect removes all that have not run
    * yet.
    */
   public final Handler handler = new Handler();
   public BroadcastReceiver receiver;
   /**
    * Below API 29 ConnectionTask passes a result to the listener only while this is true.
    */
   public boolean receiverRegistered = false;

   public WifiConnector(Activity a) {
      suggestions = new ArrayList<WifiNetworkSuggestion>();
      activity = a;
      // postResult does nothing while self is null.
      self = this;
      if (wifiManager != null) {
         return;
      } else {
         wifiManager = (WifiManager) a.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
      }
   }

   public boolean supportsSuggestions() {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
   }

   public void connect(String ssidToConnect, String password, boolean requireSsidMatch, ConnectListener listener) {
      // An earlier attempt below API 29 still has its receiver registered: end it first.
      if (receiverRegistered) {
         disconnect();
      }
      this.listener = listener;
      this.ssid = ssidToConnect;
      this.password = password;
      // Cleared so a flag left from an earlier attempt cannot make the first broadcast or
      // markConnected count.
      this.connecting = false;
      this.requireSsidMatch = requireSsidMatch;
      // Already on the requested SSID: success is reported without sending a request. Below API 29
      // the receiver is registered first so that the result task delivers it.
      if (isConnectedToSsid()) {
         if (!supportsSuggestions()) {
            receiverRegistered = true;
            receiver = new WifiStateReceiver(this);
            activity.registerReceiver(receiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
         }
         postResult(true);
         return;
      }
      boolean isPreAndroidQ = !supportsSuggestions();

      if (isPreAndroidQ) {
         receiverRegistered = true;
         receiver = new WifiStateReceiver(this);
         activity.registerReceiver(receiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
         if (!isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
         }
         // Posts a ProgressVisibilityRunnable with this connector and requireSsidMatch for 20 s
         // later; a result task that runs first calls disconnect, which removes it.
         handler.postDelayed(new ProgressVisibilityRunnable(this, requireSsidMatch, 2), 20000);
      }

      if (!isPreAndroidQ) {
         String ssid = this.ssid, passphrase = this.password;
         suggestions.clear();
         // Create network suggestion
         WifiNetworkSuggestion suggestion = new WifiNetworkSuggestion.Builder().setSsid(ssid)
               .setWpa2Passphrase(passphrase)
               .setIsAppInteractionRequired(true).setIsHiddenSsid(true)
               .build();
         suggestions.add(suggestion);
         // Any equal suggestion left from an earlier call is withdrawn before the add.
         wifiManager.removeNetworkSuggestions(suggestions);
         // A refused add empties the list, so removeSavedNetwork has nothing to withdraw; the
         // specifier request is sent in either case.
         if (wifiManager.addNetworkSuggestions(suggestions) != WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS) {
            suggestions.clear();
         }
         connectWithSpecifier(ssid, passphrase);
      } else {
         WifiConfiguration conf = new WifiConfiguration();
         // Both values take the text inside double quotes, the same quoted form that
         // isConnectedToSsid and the receiver compare against.
         conf.SSID = "\"" + this.ssid + "\"";
         conf.preSharedKey = "\"" + this.password + "\"";
         conf.hiddenSSID = true;
         conf.status = WifiConfiguration.Status.ENABLED;
         conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
         conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
         conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
         conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
         conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
         conf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
         conf.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
         if (!isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
         }
         int wifi_id = wifiManager.addNetwork(conf);

         // addNetwork returns -1 when the configuration is refused; the receiver registered above
         // is still registered, so ConnectionTask delivers this false.
         if (wifi_id == -1){
            /*
             * failed to configure network
             */
            postResult(false);
         }else {
            // No result is posted on this branch; it is left to WifiStateReceiver once broadcasts
            // arrive.
            wifiManager.enableNetwork(wifi_id, true);
            wifiManager.saveConfiguration();
         }
      }
   }

   public interface ConnectListener {
      void onConnectResult(boolean suc);
   }

   /**
    * Sets connecting before the request so markConnected can see that one is pending; since this
    * connector is the callback, onAvailable or onUnavailable reports the outcome.
    */
   public final void connectWithSpecifier(String ssid, String password) {
      connecting = true;
      WifiNetworkSpecifier wifiNetworkSpecifier = new WifiNetworkSpecifier.Builder().setSsid(ssid)
            .setWpa2Passphrase(password)
            .setIsHiddenSsid(true).build();

      NetworkRequest  networkRequest = new NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
            .setNetworkSpecifier(wifiNetworkSpecifier).build();
      // Fetched on the first request only, so disconnect unregisters the callback only after some
      // request was made.
      if (connectivityManager == null) {
         connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
      }
      connectivityManager.requestNetwork(networkRequest, this);
   }

   public final void postResult(final boolean connected) {
      if (self == null) {
         return;
      }
      handler.postDelayed(new ConnectionTask(this, connected, 0), 800);
   }

   /**
    * For ssid Office the current SSID must read "Office" with the quotes to count as a match.
    */
   public final boolean isConnectedToSsid() {
      WifiInfo info = wifiManager.getConnectionInfo();
      if (info.getSSID().equals("\"" + ssid + "\"")) {
         return true;
      }
      return false;
   }

   /**
    * From API 29 it turns a pending request into wasConnected and returns true once; later calls
    * return false until connectWithSpecifier runs again, and below 29 it always returns false.
    */
   public boolean markConnected() {
      if (supportsSuggestions()) {
         if (connecting) {
            connecting = false;
            wasConnected = true;
            return true;
         }
      }
      return false;
   }

   public boolean isWifiEnabled() {
      return wifiManager.isWifiEnabled();
   }

   /**
    * Each step is guarded, so repeat calls do no harm: the receiver is unregistered only while the
    * flag says it is registered, and the IllegalArgumentException from a callback that is not
    * registered is caught and printed.
    */
   public void disconnect() {
      if (receiverRegistered) {
         receiverRegistered = false;
         try {
            activity.unregisterReceiver(receiver);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      if (supportsSuggestions()) {
         if (connectivityManager != null) {
            try {
               connectivityManager.unregisterNetworkCallback(this);
            } catch (IllegalArgumentException e) {
               e.printStackTrace();
            }
         }
      }
      handler.removeCallbacksAndMessages(null);
   }


   /**
    * Below API 29 it removes the first saved configuration whose quoted SSID matches and turns
    * Wi-Fi off that network if removal fails; from 29 it withdraws the stored suggestions, which
    * may be an empty list.
    */
   public void removeSavedNetwork(String ssid) {
      if (ssid == null) {
         return;
      }
      if (!supportsSuggestions()) {
         List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
         for( WifiConfiguration i : list ) {
            if(i.SSID.equals("\"" + ssid+ "\"")) {
               if(!wifiManager.removeNetwork(i.networkId)){
                  wifiManager.disconnect();
               }
               break;
            }
         }
      } else {
         if (wifiManager != null) {
            wifiManager.removeNetworkSuggestions(suggestions);
         }
      }
   }

   @Override
   public void onAvailable(Network network) {
      super.onAvailable(network);
      // Both flags are cleared, and since the result is true ConnectionTask keeps the network
      // request registered.
      connecting = false;
      wasConnected = false;
      postResult(true);
   }

   @Override
   public void onBlockedStatusChanged(Network network, boolean blocked) {
      super.onBlockedStatusChanged(network, blocked);
   }

   @Override
   public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
      super.onCapabilitiesChanged(network, networkCapabilities);
   }

   @Override
   public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
      super.onLinkPropertiesChanged(network, linkProperties);
   }

   @Override
   public void onLosing(Network network, int maxMsToLive) {
      super.onLosing(network, maxMsToLive);
   }

   @Override
   public void onLost(Network network) {
      super.onLost(network);
   }

   @Override
   public void onUnavailable() {
      super.onUnavailable();
      // A failure after markConnected set wasConnected is not reported; both flags reset for the
      // next request either way.
      if (!wasConnected) {
         postResult(false);
      }
      wasConnected = false;
      connecting = false;
   }
}
