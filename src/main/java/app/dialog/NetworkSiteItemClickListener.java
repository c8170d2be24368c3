/*
 * Handles a tap on a dialog list row: the String at the tapped index of the given list goes into
 * the activity's timezone text, and the activity's save view is shown.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

import java.util.List;

import my.dialog.NetworkSiteActivity;

public final class NetworkSiteItemClickListener implements DialogInterface.OnClickListener {
    public final NetworkSiteActivity activity;
    public final List items;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NetworkSiteActivity activity = this.activity;
        // which is the tapped row index, so items must hold the same rows in the same order as the
        // dialog; a non-String element makes the cast throw.
        String result = (String) items.get(which);
        activity.timezoneText.setText(result);
        activity.saveView.setVisibility(View.VISIBLE);
    }

    public NetworkSiteItemClickListener(NetworkSiteActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }
}
