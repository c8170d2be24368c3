/*
 * Builds a cancelable, full-screen settings dialog from a layout and gives each setting row a
 * click listener. Each listener receives this dialog and an integer selector. Two of the listener
 * classes each serve two rows, and the 0 or 1 tells those rows apart. The listener passed in is
 * kept on the dialog, and the gateway row and its divider are shown or hidden from the constructor
 * flag.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melberel.pelvato.R;

import app.ui.ItemClickHandler;

public class NetworkWideSettingDialog {

    public final Dialog dialog;
    public final TextView radioView;
    public final TextView vlanView;
    public final TextView switchView;
    public final ConstraintLayout accessLayout;
    public final TextView generalView;
    public final TextView gatewayView;

    /**
     * Handler from the caller, kept as a field that the row listeners get to through the dialog
     * they are given.
     */
    public final Listener listener;

    public NetworkWideSettingDialog(Context context, boolean hideGateway, Listener handler) {
        dialog = new Dialog(context, R.style.RegularDialogActivity);
        dialog.setContentView(R.layout.dialog_network_wide_setting);
        radioView = dialog.findViewById(R.id.tv_radio);
        vlanView = dialog.findViewById(R.id.tv_vlan);
        switchView = dialog.findViewById(R.id.tv_switch);
        accessLayout = dialog.findViewById(R.id.cl_access);
        generalView = dialog.findViewById(R.id.tv_general);
        gatewayView = dialog.findViewById(R.id.tv_gateway);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        gatewayView.setVisibility(hideGateway ? View.VISIBLE : View.GONE);
        dialog.findViewById(R.id.divider_gateway).setVisibility(hideGateway ? View.VISIBLE : View.GONE);
        // The cancel text and the access layout share one listener class and differ only by
        // selector, 0 for cancel and 1 for access.
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new CancelAccessClickListener(this, 0));

        listener = handler;

        // Radio and general share one listener class (0 and 1), and VLAN and gateway share another
        // (0 and 1).
        radioView.setOnClickListener(new RadioGeneralClickListener(this, 0));
        vlanView.setOnClickListener(new VlanGatewayClickListener(this, 0));
        switchView.setOnClickListener(new ItemClickHandler(this, 7));
        accessLayout.setOnClickListener(new CancelAccessClickListener(this, 1));
        generalView.setOnClickListener(new RadioGeneralClickListener(this, 1));
        gatewayView.setOnClickListener(new VlanGatewayClickListener(this, 1));
        // getWindow can return null. The explicit throw sends that case into the catch, so the
        // dialog keeps its default window size and background instead of failing in the
        // constructor.
        try {
            Window window = dialog.getWindow();
            if (window == null)
                throw new NullPointerException();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Empty interface; an instance of it is only stored in listener.
     */
    public interface Listener {
    }

}
