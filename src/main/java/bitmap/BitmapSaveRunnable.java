package bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.ui.dispatch2.ActionRunnable;

import com.melberel.melberelCloud.Login.Activity_Login;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.SplashPageDeleteTask;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.TemplateManager;
import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailPhotoCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Runs one of several small follow-up steps, chosen by {@code code}, on a target and an argument:
 * showing the keyboard for a field that got focus, reporting a failed sign-in, upload or delete,
 * and saving a cropped photo. Codes with no case do nothing.
 */
public final class BitmapSaveRunnable implements Runnable {
    public final int code;
    public final Object target;
    public final Object argument;

    public BitmapSaveRunnable(Object target, Object argument, int code) {
        this.code = code;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.code) {
            case 2:
            case 5:
            case 14:
                // A field of a settings screen or dialog got focus: its keyboard is shown.
                showKeyboard((View) this.argument);
                return;
            case 3: {
                // The social sign-in failed.
                Activity_Login activity = (Activity_Login) this.target;
                String message = this.argument instanceof Throwable
                        ? ((Throwable) this.argument).getMessage() : String.valueOf(this.argument);
                activity.loginPresenter.setLoading(false);
                activity.showLoginError(Activity_Login.LoginError.FACEBOOK_ERROR, message, 0);
                return;
            }
            case 6:
                // The logo upload was refused.
                ((TemplateManager) this.target).callback.onUploadResult(false, (File) this.argument);
                return;
            case 7:
                // The image delete was refused; the image id goes back with the failure.
                ((SplashPageDeleteTask) this.target).owner.callback.onTemplateResult(false, (String) this.argument);
                return;
            case 8:
                saveCroppedPhoto((QuariViaDetailPhotoCropActivity) this.target, (Bitmap) this.argument);
                return;
            default:
                return;
        }
    }

    static void showKeyboard(View view) {
        if (!view.isFocused()) {
            view.requestFocus();
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Runs off the main thread: writes the cropped photo as a JPEG named after the current time into
     * the cache, then hands its uri and timestamp to the activity's result on the main thread. When
     * the file cannot be written, the crop view is enabled again.
     */
    static void saveCroppedPhoto(final QuariViaDetailPhotoCropActivity activity, Bitmap bitmap) {
        final String timestamp = String.valueOf(System.currentTimeMillis());
        final File file = new File(activity.getCacheDir(), timestamp + ".jpg");
        Handler main = new Handler(Looper.getMainLooper());
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            main.post(() -> activity.cropLayout.setEnabled(true));
            return;
        }
        main.post(new ActionRunnable(activity, Uri.fromFile(file), timestamp, 2));
    }
}
