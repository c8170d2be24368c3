package app.wifi;

import android.view.View;
import android.view.ViewGroup;

import app.ui.DashboardPanel;

/**
 * What this does depends on kind: 0 delivers a WifiConnector result, and any other value toggles
 * DashboardPanel views. The type of target must match kind or the cast throws.
 */
public final class ConnectionTask implements java.lang.Runnable {
   public final int kind;
   public final Object target;
   public final boolean flag;
   public ConnectionTask(Object target, boolean flag, int kind) {
      this.kind = kind;
      this.target = target;
      this.flag = flag;
   }

   @Override
   public final void run() {
      switch (kind) {
         case 0 :
            // On API 29+ a success keeps the network callback and a failure tears it down. Below
            // 29 a result is delivered only while the receiver is registered, so a result arriving
            // after disconnect is dropped.
            if (((WifiConnector)target).supportsSuggestions()) {
               if (!flag) {
                  ((WifiConnector)target).disconnect();
               }
            } else if (((WifiConnector)target).receiverRegistered) {
               ((WifiConnector)target).disconnect();
            } else {
               return;
            }
            ((WifiConnector)target).listener.onConnectResult(flag);
            break;
         default:
            {
               DashboardPanel p = (DashboardPanel)target;
               // flag true hides the chart, shrinks the total layout to 130 dp and shows the
               // indicator. flag false brings back 250 dp. While the refresh view is visible only
               // the chart changes.
               p.gatewayChart.setVisibility(flag?View.INVISIBLE:View.VISIBLE);
               if (p.gatewayRefreshView.getVisibility() != View.VISIBLE) {
                  ViewGroup.LayoutParams lp = p.gatewayTotalLayout.getLayoutParams();
                  lp.height = (int)p.dpToPx(flag?130:250, p.appContext);
                  p.gatewayTotalLayout.setLayoutParams(lp);
                  p.gatewayIndicatorLayout.setVisibility(flag?View.VISIBLE:View.GONE);
                  // The button is the spinner's arrow, so the two show together. With flag false,
                  // a null networkId (the whole org) shows both and a network shows neither. With
                  // flag true both are gone.
                  p.gatewayRightButton.setVisibility((!flag && p.networkId == null)?View.VISIBLE:View.GONE);
                  p.gatewaySpinner.setVisibility((flag || p.networkId != null)?View.GONE:View.VISIBLE);
               }
            }
           break;
      }
   }
}
