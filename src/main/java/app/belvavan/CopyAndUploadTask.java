/*
 * Uploads the image behind a Uri to a given URL in the background. When the Uri's path does not
 * name an existing file that is not a directory, as with content Uris, the data is first copied
 * through the activity's ContentResolver into a temp file. The file then goes through
 * EzmUtils.resizeImage and is sent by a new SimpleUploader kept on the activity. The upload's
 * return value becomes the task result.
 */
package app.belvavan;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Handler;

import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailBelvaVanEditActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;
import my.util.SimpleUploader;

public class CopyAndUploadTask extends EzmAsyncTask {

    public final QuariViaDetailBelvaVanEditActivity activity;
    public final Uri uri;
    public final String uploadUrl;

    public CopyAndUploadTask(QuariViaDetailBelvaVanEditActivity activity, Handler handler, PelvaToTaskResultListener listener, Uri uri, String uploadUrl) {
        super(handler, listener);
        this.activity = activity;
        this.uri = uri;
        this.uploadUrl = uploadUrl;
    }

    @Override
    public Object getResult() throws Exception {
        File file = new File(uri.getPath());
        // The uri is not a plain file: copy its content into a temp file first
        if (file.isDirectory() || !file.exists()) {
            ContentResolver cr = activity.getContentResolver();
            double rawSize = 0;
            InputStream fis = null;
            FileOutputStream fos = null;
            try {
                fis = cr.openInputStream(uri);
                rawSize = Double.parseDouble(String.valueOf(fis.available()));
                file = File.createTempFile("tempFile", ".tmp");
                // The copy is removed only when the JVM exits normally, not once the upload ends.
                file.deleteOnExit();

                fos = new FileOutputStream(file);
                byte[] buffer = new byte[8024];
                int len = 0;
                // read returns -1 at end of stream; each pass writes only the len bytes just read,
                // since the last chunk rarely fills the 8024-byte buffer.
                while (-1 != (len = fis.read(buffer))) {
                    fos.write(buffer, 0, len);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                throw e;
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            } finally {
                // The output stream is closed before the input, and errors from either close are
                // swallowed so they cannot replace the copy's own outcome.
                try {
                    if (null != fos)
                        fos.close();
                } catch (Exception e) {
                }
                try {
                    if (null != fis)
                        fis.close();
                } catch (Exception e) {
                }
            }
        }

        // Whatever file resizeImage returns is the one uploaded.
        file = EzmUtils.resizeImage(file);

        activity.uploader = new SimpleUploader();
        // 1000 * 60 * 3 = 180000, passed as both timeout arguments of upload.
        final int timeOut = 1000 * 60 * 3;
        return activity.uploader.upload(uploadUrl, file, timeOut, timeOut);

    }

    @Override
    public void setFinish() {
        activity.uploadTask = null;
    }
}
