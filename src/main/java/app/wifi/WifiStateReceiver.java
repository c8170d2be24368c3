/*
 * Turns Wi-Fi network-state broadcasts into a result for its WifiConnector below API 29.
 * CONNECTING only sets connector.connecting; a later CONNECTED or DISCONNECTED counts only while
 * that flag is set and is then passed to postResult, and other states are ignored.
 */
package app.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

public class WifiStateReceiver extends BroadcastReceiver {
   public final WifiConnector connector;
   public WifiStateReceiver(WifiConnector c) {
      connector = c;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      if(WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
         NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
         Log.d("MyWifiConnectService", "--NetworkDetailedState--"+networkInfo.getDetailedState().toString());
         Log.d("MyWifiConnectService", "--NetworkInfo--"+networkInfo.toString());
         boolean suc = false;
         // A disconnect seen while connecting is reported as failure; one seen before any
         // CONNECTING broadcast is ignored.
         if (NetworkInfo.State.DISCONNECTED == networkInfo.getState()){
            if (!connector.connecting) {
               return;
            }
            Log.d("MyWifiConnectService", "wifi disconnected.");
         } else if (NetworkInfo.State.CONNECTING == networkInfo.getState()) {
            connector.connecting = true;
            Log.d("MyWifiConnectService", "wifi connecting");
            return;
         } else if(NetworkInfo.State.CONNECTED == networkInfo.getState()){
            if (!connector.connecting) {
               return;
            }
            // Clearing the flag makes repeated CONNECTED broadcasts report once until CONNECTING
            // arrives again.
            connector.connecting = false;
            Log.d("MyWifiConnectService", "wifi connected.");
            WifiConfiguration tempConfig;
            List<WifiConfiguration> existingConfigs = connector.wifiManager.getConfiguredNetworks();
            // Removes every saved network except the target: with ssid Lab, a saved "Home" is
            // removed and "Lab" is kept.
            for (Iterator iterator = existingConfigs.iterator(); iterator.hasNext();) {
               tempConfig = (WifiConfiguration) iterator.next();
               if (tempConfig.SSID.equals("\"" + connector.ssid+ "\"")) {
                  continue;
               }
               connector.wifiManager.removeNetwork(tempConfig.networkId);
            }
            // Success needs either no SSID check or a current SSID that matches; otherwise
            // CONNECTED is reported as failure.
            if (!connector.requireSsidMatch || connector.isConnectedToSsid()) {
               suc = true;
            }
         } else {
            return;
         }
         connector.postResult(suc);
      }
   }
}
