/*
 * Focus listener shared by several screens, with type choosing how target is cast and handled.
 * Types 0 and 1 add 320 dp of bottom padding while one of the screen's inputs has focus, then post
 * a CaptiveFocusRunnable 50 ms later; when none of those inputs has focus they reset the padding.
 * Type 2 toggles a VLAN dialog's delete button. Type 3 pads the SSID screen or posts a delayed
 * action. Type 4 hides the keyboard when no field in an EditText array has focus, and any other
 * type does nothing.
 */
package app.dashboard;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.melberel.melberelCloud.LocalConnection.LocalWebProxySettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_NetworkSetting;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;

import app.dashboard.handlers.VlanEditDialog;
import app.dispatch.DispatchRunnable;
import app.ssid.CreateSsidDelayedAction;
import my.util.EzmUtils;
import my.view.CustomEditText;

public final class FocusChangeHandler implements android.view.View.OnFocusChangeListener
{
    // selects which kind of target this listener handles
    public final int type;
    /**
     * Must match type: an activity for 0, 1 and 3, a VlanEditDialog for 2 and an EditText array
     * for 4. A mismatched pair throws ClassCastException in onFocusChange.
     */
    public final Object target;

    public FocusChangeHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // Loop index used only by type 4.
        int i = 0;
        switch (this.type) {
            case 0:
                final LocalWebProxySettingActivity activity = (LocalWebProxySettingActivity) this.target;
                if (activity.portInput.isFocused() || activity.addressInput.isFocused()) {
                    if (view instanceof CustomEditText) {
                        CustomEditText customEditText = (CustomEditText) view;
                        // Moves the cursor to the end of the text.
                        customEditText.setSelection(customEditText.length());
                    }
                    // Padding is added only while the bottom padding is 0, so moving focus between
                    // the two inputs does not re-apply it.
                    if (activity.contentLayout.getPaddingBottom() == 0) {
                        activity.contentLayout.setPadding(0, 0, 0, EzmUtils.convertDPtoPixel(activity, 320.0f));
                    }
                    // Posted after the padding change, with mode 0 for this case and the new focus
                    // state z.
                    new Handler().postDelayed(new CaptiveFocusRunnable(activity, z, view, 0), 50L);
                    return;
                }
                // Reached when neither input has focus; a 0 ms post still runs after the current
                // focus event, and takes the keyboard padding away again.
                new Handler().postDelayed(() -> activity.contentLayout.setPadding(0, 0, 0, 0), 0L);
                return;
            case 1:
                final DashboardDeviceDetailActivity_NetworkSetting activity4 = (DashboardDeviceDetailActivity_NetworkSetting) this.target;
                // Here the test is inverted: when none of the five inputs has focus, the padding
                // is reset and the method returns early.
                if (!activity4.ipv4Input.isFocused() && !activity4.subnetInput.isFocused() && !activity4.gatewayInput.isFocused() && !activity4.dns1Input.isFocused() && !activity4.dns2Input.isFocused()) {
                    new Handler().postDelayed(() -> activity4.contentLayout.setPadding(0, 0, 0, 0), 0L);
                    return;
                }
                if (activity4.contentLayout.getPaddingBottom() == 0) {
                    activity4.contentLayout.setPadding(0, 0, 0, EzmUtils.convertDPtoPixel(activity4, 320.0f));
                }
                // Same 50 ms post as type 0, but with mode 1.
                new Handler().postDelayed(new CaptiveFocusRunnable(activity4, z, view, 1), 50L);
                return;
            case 2:
                VlanEditDialog vlanEditDialog = (VlanEditDialog) this.target;
                if (z) {
                    // The delete button is hidden while the field has focus.
                    vlanEditDialog.deleteButton.setVisibility(View.GONE);
                    return;
                } else {
                    // On focus loss, a DispatchRunnable built from the dialog with code 18 runs on
                    // the main looper 250 ms later.
                    new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(vlanEditDialog, 18), 250L);
                    return;
                }
            case 3:
                CreateSSIDActivity createSSIDActivity = (CreateSSIDActivity) this.target;
                if (createSSIDActivity.clientCommonInput.isFocused() || createSSIDActivity.clientDownloadInput.isFocused() || createSSIDActivity.clientUploadInput.isFocused() || createSSIDActivity.ssidCommonInput.isFocused() || createSSIDActivity.ssidDownloadInput.isFocused() || createSSIDActivity.ssidUploadInput.isFocused()) {
                    // The 16 dp top and 125 dp bottom padding applies only while padding is 0 and
                    // the common-practice table is GONE; otherwise nothing changes.
                    if (createSSIDActivity.contentLayout.getPaddingBottom() == 0 && createSSIDActivity.commonTableLayout.getVisibility() == View.GONE) {
                        createSSIDActivity.contentLayout.setPadding(0, EzmUtils.convertDPtoPixel(createSSIDActivity, 16.0f), 0, EzmUtils.convertDPtoPixel(createSSIDActivity, 125.0f));
                        return;
                    }
                    return;
                }
                // Reached only when none of the six inputs has focus; a CreateSsidDelayedAction
                // with code 3 runs 325 ms later.
                new Handler().postDelayed(new CreateSsidDelayedAction(createSSIDActivity, 3), 325L);
                return;
            case 4:
                EditText[] editTexts = (EditText[]) this.target;
                int length = editTexts.length;
                // Returns as soon as any field has focus. With three fields and the second one
                // focused, for example, the keyboard stays up. An empty array skips the loop, so
                // the keyboard is hidden.
                while (i < length) {
                    if (!editTexts[i].hasFocus()) {
                        i++;
                    } else {
                        return;
                    }
                }
                EzmUtils.hideKeyboard(view.getContext(), view);
                return;
        }
    }
}
