/*
 * Lets the user pick one field to display for the device list entry at a given index, and marks
 * the chosen row by fading its icon in. Taps update selectedOption through selectOption, and
 * refreshIcons then redraws. OK hands index and selectedOption to the listener, cast to
 * DeviceFragment. Background, Cancel and cancel only dismiss. The model row stays selected only
 * when index is 0.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.melberel.pelvato.R;
import com.melberel.melberelCloud.QuariVia.Dashboard.DeviceFragment;

import my.util.EzmUtils;

public class DeviceListOptionDialog implements DialogInterface.OnCancelListener, View.OnClickListener {

    public final Context context;
    public final Listener listener;

    /**
     * Starting choice after the constructor's fallbacks. selectedOption holds the current choice,
     * which OK reports.
     */
    public final EzmUtils.DeviceOption initialOption;
    public EzmUtils.DeviceOption selectedOption;
    /**
     * index identifies the entry passed back on OK and also gates the model option. flag gates
     * connected_clients in the constructor.
     */
    public final int index;
    public final boolean flag;

    public Dialog dialog;

    // options
    public ImageView iconModel;
    public ImageView iconUptime;
    public ImageView iconLastSeen;
    public ImageView iconLanIp;
    public ImageView iconWanIp;
    public ImageView iconConnectedClients;
    public ImageView iconNetwork;
    public ImageView iconFirmware;

    /**
     * Declares no methods; the OK handler expects the instance to be a DeviceFragment.
     */
    public interface Listener {
    }

    public DeviceListOptionDialog(final Context context, final Listener listener, boolean flag, int index, EzmUtils.DeviceOption option)
    {
        this.context = context;
        this.listener = listener;
        this.index = index;
        this.flag = flag;
        // Null becomes uptime, and connected_clients becomes uptime when flag is false; any other
        // option is kept. Example: flag=false with connected_clients gives uptime, while flag=true
        // with connected_clients keeps connected_clients.
        this.initialOption = option!=null ? ((option==EzmUtils.DeviceOption.connected_clients && !flag) ? EzmUtils.DeviceOption.uptime : option) : EzmUtils.DeviceOption.uptime;
    }

    /**
     * Unlike the sort dialog, tapping the current row again just keeps it selected; nothing
     * toggles.
     */
    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        switch (id) {

            case R.id.root_layout:
            case R.id.btn_cancel:
                // Closes without calling the listener, so the entry's display option stays as it
                // was.
                dialog.dismiss();
                return;

            case R.id.btn_ok:
                // The chosen option goes to the fragment together with index, so the fragment
                // knows which entry to update.
                if (listener != null) {
                    ((DeviceFragment)listener).setDisplayOption(index, selectedOption);
                }
                dialog.dismiss();
                break;

            case R.id.iv_uptime:
            case R.id.tv_uptime:
                if (selectOption(EzmUtils.DeviceOption.uptime))
                    refreshIcons();
                break;

            case R.id.iv_model:
            case R.id.tv_model:
                if (selectOption(EzmUtils.DeviceOption.model))
                    refreshIcons();
                break;

            case R.id.iv_last_seen:
            case R.id.tv_last_seen:
                if (selectOption(EzmUtils.DeviceOption.last_seen))
                    refreshIcons();
                break;

            case R.id.iv_lan_ip:
            case R.id.tv_lan_ip:
                if (selectOption(EzmUtils.DeviceOption.lan_ip))
                    refreshIcons();
                break;

            case R.id.iv_wan_ip:
            case R.id.tv_wan_ip:
                if (selectOption(EzmUtils.DeviceOption.wan_ip))
                    refreshIcons();
                break;

            case R.id.iv_conn_clients:
            case R.id.tv_conn_clients:
                if (selectOption(EzmUtils.DeviceOption.connected_clients))
                    refreshIcons();
                break;

            case R.id.iv_fwversion:
            case R.id.tv_fwversion:
                if (selectOption(EzmUtils.DeviceOption.firmware_version))
                    refreshIcons();
                break;

            case R.id.iv_network:
            case R.id.tv_network:
                if (selectOption(EzmUtils.DeviceOption.network))
                    refreshIcons();
                break;

        }
    }

    /**
     * Stores the option and returns true for any non-null value, so each non-null tap causes a
     * redraw. Null is ignored.
     */
    public final boolean selectOption(EzmUtils.DeviceOption option)
    {
        if (option == null) return false;
        selectedOption = option;
        return true;
    }

    /**
     * Fades out all eight icons, then fades in the one for selectedOption; when selectedOption is
     * null, none is lit. It may rewrite selectedOption in the model case, so callers that read it
     * after a redraw get the corrected value.
     */
    public final void refreshIcons()
    {
        iconUptime.setAlpha(0f);
        iconModel.setAlpha(0f);
        iconLastSeen.setAlpha(0f);
        iconLanIp.setAlpha(0f);
        iconWanIp.setAlpha(0f);
        iconConnectedClients.setAlpha(0f);
        iconFirmware.setAlpha(0f);
        iconNetwork.setAlpha(0f);

        ImageView icon = null;
        if (selectedOption == EzmUtils.DeviceOption.uptime) {
            icon = iconUptime;
        } else if (selectedOption == EzmUtils.DeviceOption.model) {
            // model lights its own icon only for index 0. For any other index, which has no model
            // row, uptime is lit and becomes the selection.
            if (index==0)
                icon = iconModel;
            else {
                selectedOption = EzmUtils.DeviceOption.uptime;
                icon = iconUptime;
            }
        } else if (selectedOption == EzmUtils.DeviceOption.last_seen) {
            icon = iconLastSeen;
        } else if (selectedOption == EzmUtils.DeviceOption.lan_ip) {
            icon = iconLanIp;
        } else if (selectedOption == EzmUtils.DeviceOption.wan_ip) {
            icon = iconWanIp;
        } else if (selectedOption == EzmUtils.DeviceOption.connected_clients) {
            icon = iconConnectedClients;
        } else if (selectedOption == EzmUtils.DeviceOption.firmware_version) {
            icon = iconFirmware;
        } else if (selectedOption == EzmUtils.DeviceOption.network) {
            icon = iconNetwork;
        }

        if (icon != null)
            icon.setAlpha(1f);
    }

    /**
     * Handles a back press or an outside touch and dismisses without telling the listener.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface)
    {
        dialog.dismiss();
    }

}
