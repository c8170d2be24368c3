/*
 * Handles a tap on a dialog list row: the activity's country list entry at the tapped index goes
 * into its region text, and the save view is shown.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

import my.dialog.NetworkSiteActivity;

public final class NetworkSiteNameClickListener implements DialogInterface.OnClickListener {
   public final NetworkSiteActivity activity;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      NetworkSiteActivity activity = this.activity;
      // The list is read from the activity when the tap happens, so it must still match the rows
      // the dialog shows.
      String result = activity.countryList.get(which);
      activity.regionText.setText(result);
      activity.saveView.setVisibility(View.VISIBLE);
   }

   public NetworkSiteNameClickListener(NetworkSiteActivity activity) {
      this.activity = activity;
   }
}
