/*
 * Serves two click roles on the security activity, selected by an action code. Code 0 saves a PNG
 * snapshot of the activity's code image to the public DCIM folder, first requesting storage
 * permission if it is missing. Any other code shows an info dialog about mixed WPA2/WPA3 security,
 * anchored below the 6G radio button.
 */
package app.ssid;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.SecurityActivity;
import com.melberel.pelvato.R;

import app.dashboard.handlers.InfoDialog;

import app.ui.callback.PermissionRequester;

import compat.ThemeResources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ScreenshotOrHintClickListener implements View.OnClickListener {

  public final int action;
  public final SecurityActivity activity;

  public ScreenshotOrHintClickListener(SecurityActivity activity, int changeBrand) {
    this.action = changeBrand;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    switch (action) {
      case 0:
        // Without the permission it only requests it, with request code 0, and saves nothing on
        // this click.
        if (ThemeResources.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
          PermissionRequester.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        } else {
          Date now = new Date();
          SimpleDateFormat sdf = new SimpleDateFormat("yy_MM_dd_HH_mm_ss", Locale.getDefault());
          String strNow = sdf.format(now);
          // The name joins the SSID name and a timestamp down to the second, so two saves within
          // the same second get the same name and the second one overwrites the first file.
          String screenShotFilename = activity.ssidDetails.ssid_name + "_" + strNow;

          View codeImage = activity.codeImage;
          // The bitmap takes the view's current size, so the view must already be laid out; a
          // width or height of zero makes createBitmap throw.
          Bitmap bitmap = Bitmap.createBitmap(codeImage.getWidth(), codeImage.getHeight(), Bitmap.Config.ARGB_8888);
          Canvas canvas = new Canvas(bitmap);
          codeImage.draw(canvas);

          try {
            File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

            File image = new File(dcim, screenShotFilename + ".png");
            FileOutputStream fos;

            // An IOException from opening, compressing or closing skips the media-scan broadcast
            // and is only printed.
            fos = new FileOutputStream(image.getAbsolutePath());

            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();

            // Let the media scanner pick up the saved image
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(image);
            intent.setData(contentUri);
            activity.sendBroadcast(intent);

            // This sits inside the try block, so the toast shows only when the write succeeded.
            Toast.makeText(activity, activity.getString(R.string.Saved), Toast.LENGTH_SHORT).show();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
        break;
      default:
        int[] location = new int[2];
        activity.radio6g.getLocationInWindow(location);
        // The anchor is the bottom centre of the radio button: x becomes its window x plus half
        // its measured width, and y moves down by its height. For example, left 100, width 40, top
        // 300 and height 48 give (120, 348).
        location[0] = (int) (activity.radio6g.getMeasuredWidth() / 2f + location[0]);
        location[1] += activity.radio6g.getMeasuredHeight();
        String message = activity.getString(R.string.WPA2WPA3PersonalMixedSecurity6GInfo);
        InfoDialog infoDialog = new InfoDialog(activity, message, 2, true);
        infoDialog.showAt(location);
        break;
    }
  }
}
