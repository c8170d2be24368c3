/*
 * Applies a timezone picked from a list dialog to either the org profile screen or the site
 * setting dialog. The clicked index reads the display string from items, so items must hold the
 * same entries in the same order as the dialog shows.
 */
package app.quarivia;

import android.content.DialogInterface;
import android.view.View;

import app.dialog.SiteSettingDialog;

import com.melberel.melberelCloud.QuariVia.QuariViaOrgProfileActivity;

import java.util.List;
import java.util.Objects;

/**
 * One listener serves two dialogs. Mode 0 expects an QuariViaOrgProfileActivity as target, any other
 * mode a SiteSettingDialog, so target and items must match the mode.
 */
public final class SelectionDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;
    /**
     * Raw List whose entries are cast to String on click; an index outside its range throws.
     */
    public final List items;

    public SelectionDialogClickListener(Object obj, List list, int i) {
        this.mode = i;
        this.target = obj;
        this.items = list;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                QuariViaOrgProfileActivity quariViaOrgProfileActivity = (QuariViaOrgProfileActivity) this.target;
                Objects.requireNonNull(quariViaOrgProfileActivity);
                String str = (String) items.get(i);
                quariViaOrgProfileActivity.timezoneText.setText(str);
                // convertDisplay maps the display string back to a timezone, and only its id is
                // stored, while the label keeps the display text.
                quariViaOrgProfileActivity.timezone = quariViaOrgProfileActivity.timezoneUtil.convertDisplay(str).getId();
                return;
            default:
                SiteSettingDialog siteSettingDialog = (SiteSettingDialog) this.target;
                Objects.requireNonNull(siteSettingDialog);
                // Only the label changes here, and no timezone id is stored on the dialog.
                siteSettingDialog.timezoneText.setText((String) items.get(i));
                // Picking a timezone reveals the save button.
                siteSettingDialog.saveButton.setVisibility(View.VISIBLE);
                return;
        }
    }
}
