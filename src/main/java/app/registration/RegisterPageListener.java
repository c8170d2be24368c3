/*
 * Reacts to page changes in the registration pager. Selecting page 0 sets the shared qrcodeActive
 * flag and reopens the camera of the QR scanning activity if the activity manager knows it.
 * Selecting page 1 asks the main activity to pause QR scanning. Other positions and the scroll
 * callbacks do nothing.
 */
package app.registration;

import androidx.viewpager.widget.ViewPager;

import com.melberel.melberelCloud.QuariVia.Registration.RegisterMainViewActivity;
import com.melberel.melberelCloud.QuariVia.Registration.RegisterQrcodeActivity;

public class RegisterPageListener implements ViewPager.OnPageChangeListener {

    public final RegisterMainViewActivity activity;

    public RegisterPageListener(RegisterMainViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                RegisterMainViewActivity.qrcodeActive = true;
                // Looked up by name; when no such activity is registered, only the static flag
                // changes and no camera opens.
                RegisterQrcodeActivity qrcodeActivity =
                        (RegisterQrcodeActivity) activity.activityManager.getActivity("RegisterQrcodeActivity");

                if (qrcodeActivity != null) {
                    qrcodeActivity.openCamera();
                }
                break;
            case 1:
                activity.pauseQrcode();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
