/*
 * Maps the photo source dialog's choice to a permission check and pick in
 * QuariViaDetailPhotoEditActivity.
 */
package app.belvavan;

import android.content.DialogInterface;

import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailPhotoEditActivity;

public class PhotoSourceDialogListener implements DialogInterface.OnClickListener {
    public final QuariViaDetailPhotoEditActivity activity;

    public PhotoSourceDialogListener(QuariViaDetailPhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Item 0 passes request code 123 and item 1 passes 1. Any other choice only dismisses the
        // dialog.
        if (which == 0) {
            QuariViaDetailPhotoEditActivity.checkPermissionsAndPick(activity, 123);
        } else if (which == 1) {
            QuariViaDetailPhotoEditActivity.checkPermissionsAndPick(activity, 1);
        } else {
            dialog.dismiss();
        }
    }
}
