/*
 * Shows a full-screen menu of network-wide settings and reports which entry was tapped. Each of
 * the five entries calls OnClickListener with a fixed index and then dismisses the dialog. Cancel
 * only dismisses it.
 */
package my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melberel.pelvato.R;

public class NetworkSettingDialog {
    private final Dialog mDialog;

    //UI
    private final TextView tvRadioSetting, tvVlanSetting, tvSwitchSetting, tvNetworkGeneral;
    private final ConstraintLayout clAccessControl;

    //listener
    private final NetworkSettingDialog.OnClickListener onClickListener;

    public interface OnClickListener {
        void onClickListener(int position);
    }

    public NetworkSettingDialog(@NonNull Context context, NetworkSettingDialog.OnClickListener listener) {
        mDialog = new Dialog(context, R.style.RegularDialogActivity);
        mDialog.setContentView(R.layout.dialog_network_wide_setting);
        tvRadioSetting = mDialog.findViewById(R.id.tv_radio);
        tvVlanSetting = mDialog.findViewById(R.id.tv_vlan);
        tvSwitchSetting = mDialog.findViewById(R.id.tv_switch);
        clAccessControl = mDialog.findViewById(R.id.cl_access);
        tvNetworkGeneral = mDialog.findViewById(R.id.tv_general);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        TextView tvCancel = mDialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(view -> close());

        // Set before setListeners(), because every click handler registered there calls this
        // listener.
        onClickListener = listener;

        setListeners();

        try {
            Window window = mDialog.getWindow();
            if (window != null) {
                // Any failure in the window setup is logged and the dialog keeps its default
                // window size.
                window.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            } else {
                throw new NullPointerException();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListeners() {
        // The indexes are 0 radio, 1 VLAN, 2 switch, 3 access control and 4 general. The listener
        // runs before the dialog closes.
        tvRadioSetting.setOnClickListener(view -> {
            onClickListener.onClickListener(0);
            close();
        });
        tvVlanSetting.setOnClickListener(view -> {
            onClickListener.onClickListener(1);
            close();
        });
        tvSwitchSetting.setOnClickListener(view -> {
            onClickListener.onClickListener(2);
            close();
        });
        clAccessControl.setOnClickListener(view -> {
            onClickListener.onClickListener(3);
            close();
        });
        tvNetworkGeneral.setOnClickListener(view -> {
            onClickListener.onClickListener(4);
            close();
        });
    }

    public void show() {
        mDialog.show();
    }

    /**
     * Dismissing the dialog leaves the listener in place, so calling show() again reopens the same
     * menu.
     */
    public void close() {
        mDialog.dismiss();
    }
}
