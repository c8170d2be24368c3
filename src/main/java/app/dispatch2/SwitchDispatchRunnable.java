/*
 * Bundles one deferred screen update into a Runnable: the constructor captures a receiver object,
 * a payload and a type code, and run() casts both objects to the classes the chosen case needs
 * before calling into that receiver's fields and methods. Nothing runs until run() is called, and
 * the three final fields are the only state, so running an instance twice repeats its action. The
 * caller must pair each type with matching objects, since a wrong class throws ClassCastException
 * at run time rather than at construction.
 */
package app.dispatch2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.viewpager.widget.ViewPager;

import app.registration.SwitchRunnable;
import app.ssid.CreateSsidResultListener;
import app.ui.RadioPanel;

import com.melberel.melberelCloud.Login.Activity_TFA;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CaptivePortalFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.LocalSplashSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.NetworkSwitchSettingActivity;
import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailPhotoCropActivity;
import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailPhotoEditActivity;
import com.melberel.melberelCloud.report.ReportFragment;
import com.lorsara.util.pelvato.model.OrganizationReport;

import io.intercom.android.sdk.databinding.IntercomFragmentHelpCenterArticleBinding;
import io.intercom.android.sdk.helpcenter.webview.HelpCenterWebViewInterface;
import io.intercom.android.sdk.overlay.OverlayPresenter;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import my.dialog.NetworkSiteActivity;
import my.util.EzmAsyncTask;
import my.util.EzmUtils;
import kotlin.collections.CollectionsKt;

// Runs one of several deferred actions, chosen by type, on two object arguments.
public final class SwitchDispatchRunnable implements Runnable {
    /**
     * Selects the case in run(); values with no case, including 0, take the default branch.
     */
    public final int type;
    /**
     * Payload for the chosen case, such as a name, file, error or list; some cases accept null
     * here.
     */
    public final Object arg2;
    /**
     * Receiver whose fields and methods the chosen case updates; the constructor takes it first
     * even though it is declared after arg2.
     */
    public final Object arg1;
    
    public SwitchDispatchRunnable(final Object arg1, final Object arg2, final int type) {
        this.type = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
    
    @Override
    public final void run() {
        // Types without their own case fall to the default, which expects a
        // NetworkSiteActivity and a possibly null EditText.
        switch (this.type) {
            default: {
                final NetworkSiteActivity networkSiteActivity = (NetworkSiteActivity)this.arg1;
                final EditText editText = (EditText)this.arg2;
                // The keyboard step is skipped for a null field, but the input dialog is dismissed
                // in either case.
                if (editText != null) {
                    networkSiteActivity.focusAndShowKeyboard(editText);
                }
                networkSiteActivity.inputDialog.dialog.dismiss();
                return;
            }

            case 1: {
                final Activity_TFA activity_TFA = (Activity_TFA)this.arg1;
                final ViewPager viewPager = (ViewPager)this.arg2;

                // The page moves to index 1 only while backupError is set; otherwise the pager
                // stays on its current page.
                if (activity_TFA.backupError) {
                    viewPager.setCurrentItem(1);
                }
                return;
            }
            case 2: {
                final DashboardDeviceDetailActivity dashboardDeviceDetailActivity = (DashboardDeviceDetailActivity)this.arg1;
                final String name = (String)this.arg2;

                // The name is stored even when null, but the panel subtitle changes only for a
                // non-null name, so a null keeps the previous subtitle in the input field.
                dashboardDeviceDetailActivity.deviceInfo.name = name;

                final RadioPanel panel = dashboardDeviceDetailActivity.panel;
                if (name != null) {
                    panel.subtitle = name;
                }

                panel.nameInput.setText(EzmUtils.convertNullString(panel.subtitle, false));
                return;
            }
            case 3: {
                final DashboardDeviceDetailActivity_switch dashboardDeviceDetailActivity_switch = (DashboardDeviceDetailActivity_switch)this.arg1;
                final String name2 = (String)this.arg2;

                // Marks the activity to finish with a result before showing the new name and
                // leaving edit mode.
                dashboardDeviceDetailActivity_switch.isFinishWithResult = true;
                dashboardDeviceDetailActivity_switch.deviceName = name2;
                dashboardDeviceDetailActivity_switch.detailView.nameText.setText(EzmUtils.convertNullString(name2, false));
                dashboardDeviceDetailActivity_switch.detailView.setEditMode(false);
                return;
            }
            case 4: {
                final CaptivePortalFragment captivePortalFragment = (CaptivePortalFragment)this.arg1;
                final View view = (View)this.arg2;

                // The view must be an EditText, or the cast throws ClassCastException.
                captivePortalFragment.showKeyboard((EditText) view);
                return;
            }
            case 5: {
                final CreateSsidResultListener createSsidResultListener = (CreateSsidResultListener)this.arg1;
                final EzmAsyncTask.EzmTaskError ezmTaskError = (EzmAsyncTask.EzmTaskError)this.arg2;

                // Shows the error's detailed message in a note dialog on the listener's activity.
                CreateSSIDActivity.showNoteDialog(createSsidResultListener.activity, ezmTaskError.detailed_message);
                return;
            }
            case 6: {
                final LocalSplashSettingActivity localSplashSettingActivity = (LocalSplashSettingActivity)this.arg1;
                final File file = (File)this.arg2;

                // Uploads only a file that is present on disk; a null or missing file just clears
                // the image loading state.
                if (file != null && file.exists()) {
                    localSplashSettingActivity.presenter.uploadLogoFile(file);
                }
                else {
                    localSplashSettingActivity.imagePresenter.setLoading(false);
                }
                return;
            }
            case 7: {
                final NetworkSwitchSettingActivity networkSwitchSettingActivity = (NetworkSwitchSettingActivity)this.arg1;
                final View view2 = (View)this.arg2;

                // Scrolls to the content layout's current height, toward its bottom, before
                // focusing the field.
                networkSwitchSettingActivity.scrollView.smoothScrollTo(0, networkSwitchSettingActivity.contentLayout.getHeight());

                final EditText obj = (EditText) view2;
                // Any exception from focusing or from a missing input method service is swallowed;
                // the EditText cast above sits outside the try and can still throw.
                try {
                    obj.requestFocus();
                    // Placing the selection at the text length puts the cursor after the last
                    // character.
                    obj.setSelection(obj.getEditableText().length());

                    final InputMethodManager inputMethodManager = (InputMethodManager)networkSwitchSettingActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    Objects.requireNonNull(inputMethodManager);
                    inputMethodManager.showSoftInput(obj, InputMethodManager.SHOW_IMPLICIT);
                }
                catch (Exception ex) {}
                return;
            }
            case 8: {
                final QuariViaDetailPhotoEditActivity quariViaDetailPhotoEditActivity = (QuariViaDetailPhotoEditActivity)this.arg1;
                final String uri = (String)this.arg2;
                final Intent intent = new Intent();
                intent.setClass(quariViaDetailPhotoEditActivity, QuariViaDetailPhotoCropActivity.class);
                if (uri != null) {
                    intent.putExtra("uri", uri);
                }
                // Request code 100 identifies this launch when the crop screen's result comes back
                // to the edit activity; the uri extra is added only when non-null.
                quariViaDetailPhotoEditActivity.startActivityForResult(intent, 100);
                return;
            }
            case 9: {
                final ReportFragment reportFragment = (ReportFragment)this.arg1;
                final OrganizationReport organizationReport = (OrganizationReport)this.arg2;
                reportFragment.onReportsLoaded(organizationReport);
                return;
            }
            case 10: {
                final ReportFragment reportFragment2 = (ReportFragment)this.arg1;
                final List list = (List)this.arg2;

                // The commit callback is app.registration.SwitchRunnable, whose single-type import
                // takes precedence over this package's class of the same name, built with the
                // fragment and type 2.
                reportFragment2.reportAdapter.submitList(list, new SwitchRunnable(reportFragment2, 2));
                return;
            }
        }
    }
}
