/*
 * Handles focus changes on text fields for several screens. Given the target screen, whether the
 * field gained focus and the field itself, it scrolls the screen's scroll view to the bottom where
 * needed and then shows the soft keyboard. kind picks the screen: 0 is the web proxy form, 1 the
 * network setting detail, 2 the captive portal fragment, and any other value the network site
 * screen. When kind 1 or 2 scrolls and the field has focus, the keyboard request goes to another
 * runnable posted 50 ms later instead of being made here.
 */
package app.dashboard;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.melberel.melberelCloud.LocalConnection.LocalWebProxySettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_NetworkSetting;

import java.util.Objects;

import my.dialog.NetworkSiteActivity;

import app.dispatch2.SwitchDispatchRunnable;
import app.ui2.TaskRunnable;

/**
 * Scrolls the focused field into view and shows the keyboard; {@code kind} selects the screen.
 */
public final class FocusScrollRunnable implements Runnable {
    /**
     * Selects the branch in run() and must match the runtime type of target.
     */
    public final int kind;

    public final Object target;
    /**
     * Whether the field gained focus; when false, no keyboard is requested, though kinds 1, 2 and
     * the default may still scroll.
     */
    public final boolean hasFocus;
    /**
     * The field whose focus changed; every branch that shows the keyboard casts it to EditText.
     */
    public final View view;

    public FocusScrollRunnable(Object target, boolean hasFocus, View view, int kind) {
        this.kind = kind;
        this.target = target;
        this.hasFocus = hasFocus;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LocalWebProxySettingActivity localWebProxySettingActivity = (LocalWebProxySettingActivity) this.target;
                boolean proxyFocus = this.hasFocus;
                Handler handler = LocalWebProxySettingActivity.mainHandler;
                Objects.requireNonNull(localWebProxySettingActivity);
                // When hasFocus is true, view must be an EditText or the cast throws.
                // Failures to show the keyboard are printed and
                // swallowed.
                if (proxyFocus) {
                    EditText editText = (EditText) view;
                    try {
                        ((InputMethodManager) localWebProxySettingActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                DashboardDeviceDetailActivity_NetworkSetting dashboardDeviceDetailActivity_NetworkSetting = (DashboardDeviceDetailActivity_NetworkSetting) this.target;
                boolean settingFocus = this.hasFocus;
                // Scrolling happens only when the view can still scroll down and one of the
                // gateway, DNS 1 or DNS 2 inputs holds focus; the target y is the content layout's
                // height, which brings the bottom into view.
                if (dashboardDeviceDetailActivity_NetworkSetting.scrollView.canScrollVertically(1) && (dashboardDeviceDetailActivity_NetworkSetting.gatewayInput.isFocused() || dashboardDeviceDetailActivity_NetworkSetting.dns1Input.isFocused() || dashboardDeviceDetailActivity_NetworkSetting.dns2Input.isFocused())) {
                    dashboardDeviceDetailActivity_NetworkSetting.scrollView.smoothScrollTo(0, dashboardDeviceDetailActivity_NetworkSetting.contentLayout.getHeight());
                    if (settingFocus) {
                        // With focus, the keyboard request goes to TaskRunnable kind 7, posted 50
                        // ms after the smooth scroll starts; without focus, only the scroll
                        // happens.
                        new Handler().postDelayed(new TaskRunnable(dashboardDeviceDetailActivity_NetworkSetting, view, 7), 50L);
                        return;
                    }
                    return;
                } else if (settingFocus) {
                    // No scroll was needed, so the keyboard is requested at once, with failures
                    // printed and swallowed as in kind 0.
                    EditText settingText = (EditText) view;
                    try {
                        ((InputMethodManager) dashboardDeviceDetailActivity_NetworkSetting.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(settingText, InputMethodManager.SHOW_IMPLICIT);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CaptivePortalFragment captivePortalFragment = (com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CaptivePortalFragment) this.target;
                boolean portalFocus = this.hasFocus;
                // Unlike kind 1, any focused field triggers the scroll, as long as the view can
                // scroll down.
                if (captivePortalFragment.scrollView.canScrollVertically(1)) {
                    captivePortalFragment.scrollView.smoothScrollTo(0, captivePortalFragment.contentLayout.getHeight());
                    if (portalFocus) {
                        // The keyboard step is handed to SwitchDispatchRunnable kind 4, posted 50
                        // ms later, mirroring kind 1.
                        new Handler().postDelayed(new SwitchDispatchRunnable(captivePortalFragment, view, 4), 50L);
                        return;
                    }
                    return;
                } else if (portalFocus) {
                    captivePortalFragment.showKeyboard((EditText) view);
                    return;
                } else {
                    return;
                }
            default:
                NetworkSiteActivity networkSiteActivity = (NetworkSiteActivity) this.target;
                boolean siteFocus = this.hasFocus;
                // This branch always scrolls to the bottom without checking canScrollVertically,
                // and when the field has focus, focusAndShowKeyboard follows at once with no
                // delay.
                networkSiteActivity.scrollView.smoothScrollTo(0, networkSiteActivity.contentLayout.getHeight());
                if (siteFocus) {
                    networkSiteActivity.focusAndShowKeyboard((EditText) view);
                    return;
                }
                return;
        }
    }
}
