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
                CreateSSIDActivity self = activity;
                // Every change runs one of these branches, whether or not the user pressed the
                // switch.
                if (isChecked) {
                    self.imageLayout.setVisibility(View.VISIBLE);

                    //always call generate on "turned-on"
                    self.changeImageText.callOnClick();
                } else {
                    // Turning the switch off puts the template's own logo (selectedValue) back into
                    // templateHtml. It applies the result before hiding the image layout.
                    self.logoImage.setImageDrawable(null);
                    String oldPassword = self.selectedValue;

                    String newPassword = self.templateManager.setLogoBase64(self.templateHtml, oldPassword);
                    self.templateHtml = newPassword;
                    self.loadTemplateHtml(newPassword);

                    self.imageLayout.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                CreateSSIDActivity self = activity;
                self.updateTrafficControls();
                break;
            }
        }
    }
}
