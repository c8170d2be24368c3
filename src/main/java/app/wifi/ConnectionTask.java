package app.wifi;

import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;

import app.ui.DashboardPanel;
import app.ui.dispatch2.n_2;

/**
 * What this does depends on kind: 0 delivers a WifiConnector result, 1 works on the object in
 * target under a shared lock, and any other value toggles DashboardPanel views. The type of target
 * must match kind or the cast throws.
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
         case 1:
            {
               // Register or refresh the stored installation entry, persist it and notify listeners
               jg.b_2 installations = (jg.b_2) target;
               lg.d_2 entry;
               // The read takes the class-wide monitor and the file lock, and both are released
               // before the step below. When no lock is returned, the read goes ahead without it.
               synchronized (jg.b_2.m) {
                  ff.c_2 app = installations.a;
                  app.a();
                  n_2 lock = n_2.a(app.a, "generatefid.lock");
                  try {
                     entry = installations.c.b();
                  } finally {
                     if (lock != null) {
                        lock.e();
                     }
                  }
               }
               Exception e;
               lg.d_2 updated;
               try {
                  if (!entry.h() && ((lg.a_2) entry).c != lg.c_2.a_2.UNREGISTERED) {
                     // With flag false, an entry for which installations.d.d returns false ends
                     // the task without writing anything.
                     if (!flag && !installations.d.d(entry)) {
                        return;
                     }
                     updated = installations.c(entry);
                  } else {
                     updated = installations.j(entry);
                  }
               } catch (jg.d_2 ex) {
                  installations.k(ex);
                  return;
               }
               // The write takes the same monitor and file lock as the read.
               synchronized (jg.b_2.m) {
                  ff.c_2 app = installations.a;
                  app.a();
                  n_2 lock = n_2.a(app.a, "generatefid.lock");
                  try {
                     installations.c.a(updated);
                  } finally {
                     if (lock != null) {
                        lock.e();
                     }
                  }
               }
               synchronized (installations) {
                  // Listeners are called only when the id string differs between the read entry
                  // and the updated one.
                  if (installations.k.size() != 0 && !((lg.a_2) entry).b.equals(((lg.a_2) updated).b)) {
                     for (kg.a_2 fidListener : installations.k) {
                        fidListener.a(((lg.a_2) updated).b);
                     }
                  }
               }
               if (updated.j()) {
                  String fid = ((lg.a_2) updated).b;
                  synchronized (installations) {
                     installations.j = fid;
                  }
               }
               // A result that passes neither h() nor i() goes to l and ends the task. Both other
               // outcomes reach k as an exception.
               if (updated.h()) {
                  e = new jg.d_2(jg.d_2.a_2.BAD_CONFIG);
               } else {
                  if (!updated.i()) {
                     installations.l(updated);
                     return;
                  }
                  e = new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request.");
               }
               installations.k(e);
            }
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
                  // The button and the spinner never show together. With flag false, a null
                  // networkId shows the button and any other networkId shows the spinner. With
                  // flag true both are gone.
                  p.gatewayRightButton.setVisibility((!flag && p.networkId == null)?View.VISIBLE:View.GONE);
                  p.gatewaySpinner.setVisibility((flag || p.networkId != null)?View.GONE:View.VISIBLE);
               }
            }
           break;
      }
   }
}
