package app.ssid;

import android.view.View;
import android.widget.CompoundButton;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;

/**
 * CreateSSIDActivity 中兩個 switch 的 OnCheckedChangeListener，依 kind 切換：
 * <ul>
 *   <li>kind 0：passphrase 開關</li>
 *   <li>其他：refreshSecurity()</li>
 * </ul>
 */
public final class CreateSsidSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final CreateSSIDActivity activity;
    public final int kind;

    public CreateSsidSwitchListener(CreateSSIDActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 0: {
                // Every change runs one of these branches, whether or not the user pressed the
                // switch.
                if (isChecked) {
                    activity.imageLayout.setVisibility(View.VISIBLE);

                    //always call generate on "turned-on"
                    activity.changeImageText.callOnClick();
                } else {
                    // Turning the switch off puts the template's own logo (selectedValue) back into
                    // templateHtml. It applies the result before hiding the image layout.
                    activity.logoImage.setImageDrawable(null);
                    String oldPassword = activity.selectedValue;

                    String newPassword = activity.templateManager.setLogoBase64(activity.templateHtml, oldPassword);
                    activity.templateHtml = newPassword;
                    activity.loadTemplateHtml(newPassword);

                    activity.imageLayout.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                activity.updateTrafficControls();
                break;
            }
        }
    }
}
