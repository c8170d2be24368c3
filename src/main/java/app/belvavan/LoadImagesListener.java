/*
 * Applies a list of device images to QuariViaDetailPhotoEditActivity. With no uri, it rebuilds
 * photoInfos from the whole list with null uris and starts one Glide bitmap load per image. Each
 * ImageLoadTarget later replaces the entry at the same index through SaveImageRunnable. With a
 * uri, it appends at most one new entry tagged with that uri. A 200 status then marks the photos
 * edited and updates the button state.
 */
package app.belvavan;

import android.net.Uri;
import android.util.Log;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailPhotoEditActivity;
import com.lorsara.util.pelvato.model.Image;

import java.util.Objects;

import my.data.Device_Photo_Info;
import my.util.EzmAsyncTask;
import my.util.EzmResultList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class LoadImagesListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final QuariViaDetailPhotoEditActivity activity;
    /**
     * Null means a full reload; a non-null uri marks an incremental update whose new entry gets
     * this uri.
     */
    public final Uri uri;

    public LoadImagesListener(QuariViaDetailPhotoEditActivity context, Uri uri)
    {
        activity = context;
        this.uri = uri;
    }

    @Override
    public void onSuccess(Object result) {
        EzmResultList list = (EzmResultList)result;
        activity.photoController.showProgress(false);

        int code = list.status;
        // A null list, or an empty one for an incremental update, leaves photoInfos as it is, but a
        // status of 200 still runs the block at the end. An empty full reload clears photoInfos.
        if (list.list != null && list.list.size() != 0)
        {
            int photoCount = list.list.size();

            if (uri == null)
            {
                activity.photoInfos.clear();
                for (Object res : list.list)
                {
                    Image image = (Image)res;
                    activity.photoInfos.add(new Device_Photo_Info(image.id, image.description, null));
                }

                activity.photoController.setPhotos(activity.photoInfos);

                // index matches each image's position in photoInfos because both loops walk
                // list.list in the same order. SaveImageRunnable relies on it to replace the right
                // entry.
                int index = 0;
                for (Object res : list.list)
                {
                    Image image = (Image)res;

                    Objects.requireNonNull(activity,
                        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                    RequestBuilder request = Glide.with(activity).asBitmap().load(image.url);
                    request.into(new ImageLoadTarget(this, image, index));
                    index++;
                }
            }
            else
            {
                if (activity.photoInfos != null && !activity.photoInfos.isEmpty())
                {
                    // incremental update: add the first image that is not in the list yet
                    Device_Photo_Info last = activity.photoInfos.get(activity.photoInfos.size() - 1);

                    // For each image, photoInfos is scanned from the start. A matching id ends the
                    // scan, and the next image is tried. Reaching the last entry without a match
                    // appends the image and exits both loops. Example: with photoInfos ids a,b and
                    // list ids a,c, image a matches a. For c, neither a nor b matches and b is
                    // last, so c is added.
                    images:
                    for (Object res : list.list)
                    {
                        Image image = (Image)res;
                        if (image.id.isEmpty())
                        {
                            continue;
                        }

                        for (Device_Photo_Info photo : activity.photoInfos)
                        {
                            if (image.id.equals(photo.id)) {
                                break;
                            }
                            if (photo.id.equals(last.id)) {
                                activity.photoInfos.add(new Device_Photo_Info(image.id, image.description, uri));
                                Log.d("QuariViaDetailPhotoEdit", "load device image (" + image.id + ") .");
                                break images;
                            }
                        }

                        // This log runs once after each image that was already present, not once
                        // at the end.
                        Log.d("QuariViaDetailPhotoEdit", "load device images Done .");
                    }
                }
                else
                {
                    // With no current entries, the first image of the list is taken as the new
                    // one, without comparing ids.
                    activity.photoInfos.add(new Device_Photo_Info(
                        ((Image)list.list.get(0)).id,
                        ((Image)list.list.get(0)).description, uri));
                }

                // Only the list is refreshed here; no Glide load starts for the appended entry.
                activity.photoController.setPhotos(activity.photoInfos);
            }
        }
        else if (uri == null && list.list != null)
        {
            activity.photoInfos.clear();
            activity.photoController.setPhotos(activity.photoInfos);
        }

        if (code == 200)
        {
            activity.photoEdited = true;
            // The count passed here reflects any changes made above.
            activity.photoController.updateButtonState(activity.photoInfos.size());
        }
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        // On failure progress is hidden, and photoInfos is left as it was.
        activity.photoController.showProgress(false);

        if (error.exception instanceof com.amazonaws.mobileconnectors.apigateway.ApiClientException)
        {
            ApiClientException e = (com.amazonaws.mobileconnectors.apigateway.ApiClientException)error.exception;
            int code = e.getStatusCode();
        }
        else if (error.exception != null)
            error.exception.getMessage();
    }
}
