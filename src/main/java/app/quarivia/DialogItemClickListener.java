/*
 * Handles a pick from a list dialog by writing the chosen entry into a text view. Mode 0 fills the
 * country field of an org profile activity. Any other mode fills the region field of a site
 * setting dialog and shows its save button.
 */
package app.quarivia;

import android.content.DialogInterface;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.QuariViaOrgProfileActivity;

import app.dialog.SiteSettingDialog;

public final class DialogItemClickListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int mode;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                QuariViaOrgProfileActivity profileActivity = (QuariViaOrgProfileActivity) this.owner;
                // The dialog's index i is used directly as the list index, so the items shown must
                // be in the same order as countryList.
                profileActivity.countryText.setText(profileActivity.countryList.get(i));
                return;
            default:
                SiteSettingDialog siteDialog = (SiteSettingDialog) this.owner;
                String country = siteDialog.countries.get(i);
                siteDialog.regionText.setText(country);
                // Choosing a region reveals the save button.
                siteDialog.saveButton.setVisibility(View.VISIBLE);
                return;
        }
    }

    /**
     * owner must be the type that mode expects, or the cast in onClick throws ClassCastException.
     */
    public DialogItemClickListener(Object owner, int i) {
        this.mode = i;
        this.owner = owner;
    }
}
