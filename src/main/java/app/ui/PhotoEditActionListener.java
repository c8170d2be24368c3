/*
 * Handles taps on photo list rows. The edit view starts note editing on the photo edit activity,
 * and the delete view opens a confirmation dialog. The position and photo id passed in identify
 * the photo in the activity's photoInfos. Taps on any other view id do nothing.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailPhotoEditActivity;
import com.melberel.pelvato.R;

import app.dialog.RegularDialog;
import app.handlers.ClickDispatcher;
import app.belvavan.AddPhotoClickListener;

public class PhotoEditActionListener implements PhotoAdapter.PhotoListener {
    public final PhotoEditController controller;

    public void onPhotoAction(View view, int pos, String photoId) {
        int id = view.getId();
        if (id == R.id.tvEdit) {
            // The edit view's tag must hold the row's title TextView. Its current text is passed
            // on as the old title.
            TextView tv_title = (TextView) view.getTag();
            String oldTitle = tv_title.getText().toString();
            // The controller's callback must be an QuariViaDetailPhotoEditActivity, or this cast
            // throws ClassCastException.
            QuariViaDetailPhotoEditActivity activity = (QuariViaDetailPhotoEditActivity) controller.callback;
            // The photo's uri is read from photoInfos at pos, so pos must be a valid index in that
            // list.
            activity.startNoteEdit(false, activity.photoInfos.get(pos).uri, photoId, pos, oldTitle);
        } else if (id == R.id.tv_delete) {
            QuariViaDetailPhotoEditActivity activity = (QuariViaDetailPhotoEditActivity) controller.callback;
            // Nothing is removed here. Deletion only goes ahead from AddPhotoClickListener when the
            // dialog's Delete button is pressed.
            String title = activity.getString(R.string.Delete);
            String message = activity.getString(R.string.DeleteImageAlertMessage);
            // Ask for confirmation before the photo is deleted
            activity.dialog = new RegularDialog(activity, title, message, activity.getString(R.string.Delete),
                    new AddPhotoClickListener(activity, pos, photoId), activity.getString(R.string.Cancel),
                    new ClickDispatcher(activity, 12));
            // The Delete button is drawn red. Cancel goes to a ClickDispatcher with code 12.
            activity.dialog.setPositiveTextColor(R.color.redPrimary);
            activity.dialog.dialog.show();
        }
    }

    public PhotoEditActionListener(PhotoEditController controller) {
        this.controller = controller;
    }
}
