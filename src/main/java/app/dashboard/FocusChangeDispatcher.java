/*
 * Grows bottom padding under a settings form (or, for PlanDialog, moves a guideline) while one of
 * its text fields is focused, and undoes or follows up on that once focus leaves those fields.
 * Each listener pairs a screen object with a kind code; onFocusChange casts the target by that
 * code and reads and writes that screen's public fields directly. Most follow-up work is posted to
 * a new Handler after a short delay and carried out by runnable classes such as
 * ScrollToFocusRunnable, which receive the target, the view and hasFocus.
 */
package app.dashboard;

import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;

import com.melberel.melberelCloud.LocalConnection.LocalIpv4SettingActivity;
import com.melberel.melberelCloud.LocalConnection.LocalVlanSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_RadioSetting;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CaptivePortalFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PlanDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.NetworkSwitchSettingActivity;

import app.dialog.SiteSettingDialog;
import app.dispatch.DispatchRunnable;
import app.dispatch2.SwitchDispatchRunnable;
import app.registration.SwitchRunnable;
import app.ui2.TaskRunnable;

import java.util.Objects;

import my.util.EzmUtils;
import my.view.CustomEditText;

/**
 * View.OnFocusChangeListener shared by several settings screens; {@code kind}
 * selects the screen that {@code target} belongs to.
 */
public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    public final int kind;
    /**
     * Held as Object and cast on each event, so one listener class serves unrelated screen types;
     * the cast itself accepts null.
     */
    public final Object target;

    /**
     * kind must match the class of target; a mismatch throws ClassCastException on the first focus
     * change, and any kind outside 0–5 is handled as a SiteSettingDialog.
     */
    public FocusChangeDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each branch returns on its own, so exactly one branch runs per focus change.
     */
    @Override
    public final void onFocusChange(View v, final boolean hasFocus) {
        switch (kind) {
            case 0: { // LocalIpv4SettingActivity
                final LocalIpv4SettingActivity activity = (LocalIpv4SettingActivity) target;
                // Reads the five fields' live focus instead of hasFocus, so losing focus on one
                // field while another of the five is focused does not collapse the padding.
                if(!activity.ipAddressEdit.isFocused() && !activity.subnetMaskEdit.isFocused() &&
                        !activity.gatewayEdit.isFocused() &&
                        !activity.primaryDnsEdit.isFocused() && !activity.secondaryDnsEdit.isFocused()) {

                    // Even with zero delay the reset is posted, so it runs after this callback
                    // returns rather than inside the focus change.
                    new Handler().postDelayed(() -> activity.contentLayout.setPadding(0, 0, 0, 0), 0);
                    return;
                }
                // Puts the cursor after the last character of the field whose focus changed.
                if(v instanceof CustomEditText) {
                    ((CustomEditText) v).setSelection(((CustomEditText) v).length());
                }
                // Padding is set only when none is present, so moving between fields keeps the
                // current value instead of applying it again.
                if(activity.contentLayout.getPaddingBottom() == 0) {
                    activity.contentLayout.setPadding(0, 0, 0, EzmUtils.convertDPtoPixel(activity, 320f));
                }
                // Runs 50 ms after the padding change above; the final argument is a kind code
                // read by ScrollToFocusRunnable.
                new Handler().postDelayed(new ScrollToFocusRunnable(activity, hasFocus, v, 0), 50);
                return;
            }
            case 1: { // LocalVlanSettingActivity
                final LocalVlanSettingActivity activity = (LocalVlanSettingActivity) target;
                // Only vlanIdInput is checked; whenever it is not focused, VlanBlurRunnable is
                // posted with no delay, whichever view lost focus.
                if(activity.vlanIdInput.isFocused()) {
                    activity.vlanIdInput.setSelection(activity.vlanIdInput.length());
                    if(activity.contentLayout.getPaddingBottom() == 0) {
                        activity.contentLayout.setPadding(0, 0, 0, EzmUtils.convertDPtoPixel(activity, 320f));
                    }
                    new Handler().postDelayed(new ShowKeyboardRunnable(activity, hasFocus, v), 50);
                } else {
                    new Handler().postDelayed(new VlanBlurRunnable(activity, 1), 0);
                }
                return;
            }
            case 2: { // DashboardDeviceDetailActivity_RadioSetting
                final DashboardDeviceDetailActivity_RadioSetting activity = (DashboardDeviceDetailActivity_RadioSetting) target;
                // hasFocus() is true also when focus sits in a descendant of the field, unlike
                // isFocused() used in the other branches.
                if(!activity.clientLimit24Edit.hasFocus() && !activity.clientLimit5Edit.hasFocus() && !activity.clientLimit6Edit.hasFocus()) {
                    // The same 325 ms delay is used on the not-focused paths of cases 3, 5 and the
                    // default branch, while case 0 resets with no delay.
                    new Handler().postDelayed(() -> activity.contentLayout.setPadding(0, 0, 0, 0), 325);
                } else {
                    // The 140 padding is applied on every call that reaches here, without checking
                    // the current padding.
                    activity.contentLayout.setPadding(0, 0, 0, EzmUtils.convertDPtoPixel(activity, 140f));
                    new Handler().postDelayed(new DispatchRunnable(activity, 13), 100);
                }
                return;
            }
            case 3: { // CaptivePortalFragment
                final CaptivePortalFragment frag = (CaptivePortalFragment) target;
                if(!frag.sessionTimeoutEdit.isFocused() && !frag.idleTimeoutEdit.isFocused() &&
                        !frag.wallGardenEdit.isFocused()) {

                    new Handler().postDelayed(() -> frag.advancedLayout.setPadding(0, 0, 0, 0), 325);
                    return;
                }
                if(frag.advancedLayout.getPaddingBottom() == 0) {
                    DisplayMetrics displayMetrics = frag.getContext().getResources().getDisplayMetrics();
                    int densityDpi = displayMetrics.densityDpi;
                    // Converts 180 dp to pixels by hand: densityDpi over DENSITY_DEFAULT (160)
                    // gives the scale, so 480 dpi gives ratio 3.0 and 540 px; the int cast
                    // truncates, so 213 dpi gives 239.625, stored as 239.
                    float ratio = densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT;
                    int height = (int)(180 * ratio);
                    frag.advancedLayout.setPadding(0, 0, 0, height);
                }
                new Handler().postDelayed(new CaptiveFocusRunnable(frag, hasFocus, v, 2), 50);
                return;
            }
            case 4: { // PlanDialog
                final PlanDialog dialog = (PlanDialog) target;
                if(!dialog.timeInput.isFocused() && !dialog.userInput.isFocused()) {
                    // With neither input focused, DispatchRunnable with code 22 runs after 175 ms;
                    // this branch never resets the guideline itself.
                    new Handler().postDelayed(new DispatchRunnable(dialog, 22), 175);
                    return;
                }
                // Moves the top guideline to 35% of the parent whenever an input is focused,
                // including focus-loss events while the other input holds focus.
                dialog.topGuideline.setGuidelinePercent(0.35f);
                // TaskRunnable is posted only for the view gaining focus, so a move between the
                // two inputs posts it once.
                if(hasFocus) {
                    new Handler().postDelayed(new TaskRunnable(dialog, v, 11), 125);
                }
                return;
            }
            case 5: { // NetworkSwitchSettingActivity
                final NetworkSwitchSettingActivity activity = (NetworkSwitchSettingActivity) target;
                // A null target passes the cast above, so this makes it fail here with
                // NullPointerException before any field is read.
                Objects.requireNonNull(activity);
                // Relies only on hasFocus, not on which fields of the screen are focused.
                if(hasFocus) {
                    if(activity.contentLayout.getPaddingBottom() == 0) {
                        activity.contentLayout.setPadding(0, 0, 0, EzmUtils.convertDPtoPixel(activity, 240f));
                    }
                    new Handler().postDelayed(new SwitchDispatchRunnable(activity, v, 7), 50);
                } else {
                    new Handler().postDelayed(() -> activity.contentLayout.setPadding(0, 0, 0, 0), 325);
                }
                return;
            }
            default: { // 7: SiteSettingDialog
                final SiteSettingDialog dialog = (SiteSettingDialog) target;
                if(!dialog.userInput.isFocused() && !dialog.passwordInput.isFocused()) {
                    new Handler().postDelayed(new SwitchRunnable(dialog, 16), 325);
                    return;
                }
                // Padding becomes 240 only while it still equals the 40 value, so any other
                // padding, including an earlier 240, is left alone.
                if(dialog.localCredentialLayout.getPaddingBottom() == EzmUtils.convertDPtoPixel(dialog.context, 40f)) {
                    dialog.localCredentialLayout.setPadding(0, 0, 0, EzmUtils.convertDPtoPixel(dialog.context, 240f));
                }
                // Same runnable as case 0, here with this dialog as target and code 2.
                new Handler().postDelayed(new ScrollToFocusRunnable(dialog, hasFocus, v, 2), 50);
                return;
            }
        }
    }
}
