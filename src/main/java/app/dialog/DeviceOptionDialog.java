/*
 * Lets the user pick one of three device options (ssid_name, last_ap, last_seen) and reports the
 * choice to a DeviceOptionDialogListener. A click on a row's label or icon updates selectedOption
 * and repaints the icons so only the chosen one is visible. OK reports that the dialog is hidden,
 * passes on the selection and then closes. Cancel, a tap on the root layout or a system cancel
 * only report that the dialog is hidden. The dialog and the three icon views are used directly by
 * these handlers, so they must be assigned before any click or cancel arrives.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.melberel.pelvato.R;

import my.util.EzmUtils.DeviceOption;

public class DeviceOptionDialog implements DialogInterface.OnCancelListener, View.OnClickListener {
    public final Context context;
    public final DeviceOptionDialogListener listener;
    public final DeviceOption initialOption;
    public Dialog dialog;
    public DeviceOption selectedOption;
    public ImageView ssidIcon;
    public ImageView lastApIcon;
    public ImageView lastSeenIcon;

    public interface DeviceOptionDialogListener {
        void onVisibilityChanged2(boolean shown);

        void onOptionConfirmed(DeviceOption deviceOption);
    }

    public DeviceOptionDialog(Context context, DeviceOptionDialogListener listener, DeviceOption initialOption) {
        this.context = context;
        this.listener = listener;
        // A null initial option falls back to ssid_name, so initialOption itself is never null.
        this.initialOption = initialOption == null ? DeviceOption.ssid_name : initialOption;
    }

    /**
     * Returns false and leaves the current selection untouched when given null; onClick repaints
     * only when this returns true.
     */
    public final boolean selectOption(DeviceOption option) {
        if (option == null) {
            return false;
        }
        this.selectedOption = option;
        return true;
    }

    /**
     * Hides all three check icons first, then shows only the one matching selectedOption, so an
     * earlier choice never stays visible; a null selection leaves all three hidden.
     */
    public final void updateSelection() {
        this.ssidIcon.setAlpha(0.0f);
        this.lastApIcon.setAlpha(0.0f);
        this.lastSeenIcon.setAlpha(0.0f);
        if (this.selectedOption == DeviceOption.ssid_name) {
            this.ssidIcon.setAlpha(1.0f);
        } else if (this.selectedOption == DeviceOption.last_ap) {
            this.lastApIcon.setAlpha(1.0f);
        } else if (this.selectedOption == DeviceOption.last_seen) {
            this.lastSeenIcon.setAlpha(1.0f);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.listener != null) {
            this.listener.onVisibilityChanged2(false);
        }
        this.dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // found stays true for the cancel, root layout and OK cases, so the dialog is dismissed
        // after the switch even when there is no listener. Selection clicks return early and keep
        // the dialog open, and unknown views set found to false so nothing is dismissed.
        boolean found = true;
        switch (v.getId()) {
            case R.id.root_layout:
            case R.id.btn_cancel:
                if (this.listener != null) {
                    this.listener.onVisibilityChanged2(false);
                    break;
                }
                break;
            case R.id.btn_ok:
                if (this.listener != null) {
                    this.listener.onVisibilityChanged2(false);
                    this.listener.onOptionConfirmed(this.selectedOption);
                    break;
                }
                break;
            case R.id.tv_ssid:
            case R.id.iv_ssid:
                if (selectOption(DeviceOption.ssid_name)) {
                    updateSelection();
                    return;
                }
                return;
            case R.id.tv_last_ap:
            case R.id.iv_last_ap:
                if (selectOption(DeviceOption.last_ap)) {
                    updateSelection();
                    return;
                }
                return;
            case R.id.tv_last_seen:
            case R.id.iv_last_seen:
                if (selectOption(DeviceOption.last_seen)) {
                    updateSelection();
                    return;
                }
                return;
            default:
                found = false;
                break;
        }
        if (found) {
            this.dialog.dismiss();
        }
    }
}
