package photos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melberel.melberelCloud.QuariVia.QuariViaDeviceDetailActivity;
import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailBelvaVanEditActivity;
import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailPhotoCropActivity;
import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailPhotoEditActivity;
import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailPhotoGalleryActivity;
import com.melberel.pelvato.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import com.lorsara.util.pelvato.model.ImageData;
import my.util.EzmUtils;
import my.util.SimpleUploader;

/** Adds (from the gallery or the camera), captions and deletes device photos, and views them full screen. */
public class DevicePhotosTest extends DeviceDetailTest {
    private static final String IMAGES = "/orgs/org-1/hvs/hv-1/networks/net-1/devices/ap-1/images";

    /** A real 960x640 JPEG. */
    private static byte[] picture() throws Exception {
        BufferedImage image = new BufferedImage(960, 640, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(80, 80, 320, 240);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        return jpeg.toByteArray();
    }

    /** A picture as the gallery hands it back: a content Uri that the host serves a real JPEG under. */
    private static Uri pickedPicture() throws Exception {
        byte[] jpeg = picture();
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A1");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(jpeg));
        return uri;
    }

    @Test
    public void addFromGalleryCropCaptionThenDelete() throws Exception {
        QuariViaDeviceDetailActivity detail = openDetail("ap-1");
        waitUntil("the photos loaded", () -> !detail.presenter.hasPendingImages());
        tap(detail.presenter.binding.quaternaryText);
        QuariViaDetailPhotoEditActivity edit = (QuariViaDetailPhotoEditActivity)
                start(shadowOf(detail).peekNextStartedActivityForResult().intent);

        // Add: the source dialog, the gallery (host), then the crop screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(edit.photoController.addPhotoButton);
        AlertDialog source = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(source).clickOnItem(1);
        Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(pickedPicture()));
        idle(100);
        cropCaptionUpload(edit, IMAGES, "Mounted above the door");
        RecyclerView list = edit.photoController.recyclerView;
        idle(100);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Mounted above the door", ((TextView) list.getChildAt(0).findViewById(R.id.tvNote)).getText().toString());

        // Delete, confirmed in the dialog.
        tap(list.getChildAt(0).findViewById(R.id.tv_delete));
        tap(edit.dialog.positiveButton);
        waitUntil("the photo deleted", () -> edit.photoInfos.isEmpty());
        assertEquals("DELETE", standIns.cloud().requests().get(standIns.cloud().requests().size() - 1).method);
        assertEquals(0, standIns.cloud().state().getAsJsonObject("data").getAsJsonArray(IMAGES).size());
    }

    /** Saves the crop screen that `edit` started, captions the picture and checks what the cloud stored. */
    private static void cropCaptionUpload(QuariViaDetailPhotoEditActivity edit, String images, String note) {
        Intent toCrop = shadowOf(edit).peekNextStartedActivityForResult().intent;
        QuariViaDetailPhotoCropActivity crop = (QuariViaDetailPhotoCropActivity) start(toCrop);
        tap(crop.findViewById(R.id.btn_save));
        waitUntil("the picture saved", crop::isFinishing);
        returnResult(edit, crop);

        // Caption and upload.
        QuariViaDetailBelvaVanEditActivity caption = (QuariViaDetailBelvaVanEditActivity)
                start(shadowOf(edit).peekNextStartedActivityForResult().intent);
        caption.notePresenter.noteInput.setText(note);
        tap(caption.notePresenter.counterText); // the binding's save control (label)
        waitUntil("the photo uploaded", caption::isFinishing);
        returnResult(edit, caption);

        JsonArray stored = standIns.cloud().state().getAsJsonObject("data").getAsJsonArray(images);
        assertEquals(standIns.cloud().requests().toString(), 1, stored.size());
        JsonObject image = stored.get(0).getAsJsonObject();
        assertEquals(note, image.get("description").getAsString());
        String url = image.get("url").getAsString();
        byte[] uploaded = standIns.cloud().file(url.substring(url.lastIndexOf('/') + 1));
        assertNotNull("the picture reached its upload url", uploaded);
        assertTrue((uploaded[0] & 0xff) == 0xff && (uploaded[1] & 0xff) == 0xd8);
    }

    @Test
    public void aPhotoOpensFullScreen() throws Exception {
        JsonObject target = EzmUtils.getEzmClient().uploadDeviceImage("net-1", "org-1", "hv-1", "ap-2",
                new ImageData("front.jpg", "Front")).getAsJsonObject();
        File picture = File.createTempFile("front", ".jpg");
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(pickedPicture())) {
            Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        new SimpleUploader().upload(target.get("upload_url").getAsString(), picture, 10_000, 10_000);

        QuariViaDeviceDetailActivity detail = openDetail("ap-2");
        waitUntil("the photo shown", () -> detail.presenter.binding.fifthRowLayout.getChildCount() == 1
                && detail.presenter.binding.fifthRowLayout.getChildAt(0).findViewById(R.id.iv_photo).getTag(R.id.iv_photo) != null);
        tap(detail.presenter.binding.fifthRowLayout.getChildAt(0).findViewById(R.id.iv_photo));
        QuariViaDetailPhotoGalleryActivity gallery = (QuariViaDetailPhotoGalleryActivity)
                start(shadowOf(detail).getNextStartedActivity());
        assertEquals(1, gallery.viewPager.getAdapter().getCount());
        assertEquals(960, gallery.bitmap_list.get(0).getWidth());
    }

    @Test
    public void aCameraPictureIsCroppedCaptionedAndUploaded() throws Exception {
        QuariViaDeviceDetailActivity detail = openDetail("ap-3");
        waitUntil("the photos loaded", () -> !detail.presenter.hasPendingImages());
        tap(detail.presenter.binding.quaternaryText);
        QuariViaDetailPhotoEditActivity edit = (QuariViaDetailPhotoEditActivity)
                start(shadowOf(detail).peekNextStartedActivityForResult().intent);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(edit.photoController.addPhotoButton);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera app writes its picture where the app's file provider points it (the cache
        // directory), and the crop screen gets that picture, then the caption and the upload.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        Files.write(new File(edit.getCacheDir(), output.getLastPathSegment()).toPath(), picture());
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        idle(100);
        Intent toCrop = shadowOf(edit).peekNextStartedActivityForResult().intent;
        assertEquals(QuariViaDetailPhotoCropActivity.class.getName(), toCrop.getComponent().getClassName());
        assertEquals(output.toString(), toCrop.getStringExtra("uri"));
        cropCaptionUpload(edit, "/orgs/org-1/hvs/hv-1/networks/net-2/devices/ap-3/images", "Taken on site");
        assertEquals(1, edit.photoInfos.size());
    }
}
