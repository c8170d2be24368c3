/*
 * Dialog item-click callback that writes the picked country into a text view, using the clicked
 * index n to pick from the activity's countries list, the same list the country dialog's items are
 * built from.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.TextView;

import com.melberel.melberelCloud.OrgListActivity;

public final class CountrySelectListener implements DialogInterface.OnClickListener {
    public final OrgListActivity activity;
    public final TextView view;

    public CountrySelectListener(OrgListActivity orgListActivity, TextView textView) {
        this.activity = orgListActivity;
        this.view = textView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        this.view.setText(this.activity.countries.get(n));
    }
}
