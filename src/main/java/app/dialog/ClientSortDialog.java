/*
 * Shows a full-screen dialog where the user picks one client sort column and its direction, and
 * reports that choice to a listener only when OK is pressed. The constructor stores the starting
 * sort. show() inflates the layout, wires every row's text, icon and arrow to onClick, copies the
 * starting sort into the working fields and calls refreshIcons. Each tap goes through onClick into
 * selectSort or the arrow branch, which edit sortType and descending; refreshIcons then redraws
 * the rows from those two fields. Every close path tells the listener the dialog is hidden.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melberel.pelvato.R;

import my.util.EzmUtils;

public class ClientSortDialog implements DialogInterface.OnCancelListener, View.OnClickListener {

    public final Context context;
    public final Listener listener;

    /**
     * Starting sort, fixed after construction. show() copies it into sortType and descending, so
     * each showing starts from it again and edits from an earlier cancelled showing are dropped.
     */
    public final EzmUtils.ClientSortType initialSort;
    public final boolean initialDescending;

    /**
     * Working selection: taps edit it, and both refreshIcons and the OK handler read it.
     */
    public EzmUtils.ClientSortType sortType;
    public boolean descending;

    /**
     * Created anew by each show(). onClick and onCancel dismiss it, so they must not run before
     * show().
     */
    public Dialog dialog;

    // sort
    public ImageView iconName;
    /**
     * In each row the icon is faded to alpha 0 rather than hidden, and the arrow is made
     * INVISIBLE, so rows keep their layout size whichever column is active.
     */
    public ImageView arrowName;
    public ImageView iconMac;
    public ImageView arrowMac;
    public ImageView iconLastSeen;
    public ImageView arrowLastSeen;
    public ImageView iconLastAp;
    public ImageView arrowLastAp;
    public ImageView iconApName;
    public ImageView arrowApName;
    public ImageView iconNetworkName;
    public ImageView arrowNetworkName;
    public ImageView iconOs;
    public ImageView arrowOs;
    public ImageView iconRssi;
    public ImageView arrowRssi;
    public ImageView iconBand;
    public ImageView arrowBand;
    public ImageView iconRate;
    public ImageView arrowRate;

    /**
     * onSortChanged fires only from the OK button. onVisibilityChanged3 gets true just before the
     * dialog appears, and false on OK, Cancel, a background tap or a cancel.
     */
    public interface Listener {
        void onSortChanged(EzmUtils.ClientSortType sortType, boolean descending);
        void onVisibilityChanged3(boolean show);
    }

    public ClientSortDialog(final Context context, final Listener listener, EzmUtils.ClientSortType sort, boolean descending)
    {
        this.context = context;
        this.listener = listener;
        // A null sort falls back to mac, so the working sort is never null once show() has run.
        this.initialSort = sort!=null ? sort : EzmUtils.ClientSortType.mac;
        this.initialDescending = descending;
    }

    /**
     * Builds a fresh Dialog on each call and returns this for chaining. All views must be looked
     * up before refreshIcons runs, because it touches every icon and arrow field.
     */
    public ClientSortDialog show()
    {
        dialog = new Dialog(context);

        dialog.setContentView(R.layout.dialog_client_sort);

        // Fills the window so the root layout covers the screen. Together with the transparent
        // background set below, a tap on the root outside the controller panel closes the dialog
        // through onClick.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Back presses and outside touches go to onCancel, which reports the dialog hidden.
        dialog.setOnCancelListener(this);

        {
            Button btn = (Button) dialog.findViewById(R.id.btn_cancel);
            btn.setOnClickListener(this);
        }
        {
            Button btn = (Button) dialog.findViewById(R.id.btn_ok);
            btn.setOnClickListener(this);
        }

        View.OnClickListener btnListener = this;

        {
            RelativeLayout root = (RelativeLayout) dialog.findViewById(R.id.root_layout);
            root.setOnClickListener(this);
        }
        {
            RelativeLayout controller = (RelativeLayout) dialog.findViewById(R.id.layout_controller);
            // Passing null still marks the panel clickable in Android, so taps on its empty areas
            // are consumed there instead of reaching root_layout and closing the dialog.
            controller.setOnClickListener(null);
        }

        // sort

        arrowName = (ImageView) dialog.findViewById(R.id.down_name);
        arrowMac = dialog.findViewById(R.id.down_mac);
        arrowLastSeen = dialog.findViewById(R.id.down_last_seen);
        arrowLastAp = dialog.findViewById(R.id.down_last_ap);
        arrowApName = dialog.findViewById(R.id.down_ap_name);
        arrowNetworkName = dialog.findViewById(R.id.down_network_name);
        arrowOs = dialog.findViewById(R.id.down_os);
        arrowRssi = dialog.findViewById(R.id.down_rssi);
        arrowBand = dialog.findViewById(R.id.down_band);
        arrowRate = dialog.findViewById(R.id.down_rate);

        iconName = dialog.findViewById(R.id.iv_name);
        iconMac = dialog.findViewById(R.id.iv_mac);
        iconLastSeen = dialog.findViewById(R.id.iv_last_seen);
        iconLastAp = dialog.findViewById(R.id.iv_last_ap);
        iconApName = dialog.findViewById(R.id.iv_ap_name);
        iconNetworkName = dialog.findViewById(R.id.iv_network_name);
        iconOs = dialog.findViewById(R.id.iv_os);
        iconRssi = dialog.findViewById(R.id.iv_rssi);
        iconBand = dialog.findViewById(R.id.iv_band);
        iconRate = dialog.findViewById(R.id.iv_rate);

        // A row's text, icon and arrow all route to onClick, which tells them apart by view id.
        arrowName.setOnClickListener(btnListener);
        arrowMac.setOnClickListener(btnListener);
        arrowLastSeen.setOnClickListener(btnListener);
        arrowLastAp.setOnClickListener(btnListener);
        arrowApName.setOnClickListener(btnListener);
        arrowNetworkName.setOnClickListener(btnListener);
        arrowOs.setOnClickListener(btnListener);
        arrowRssi.setOnClickListener(btnListener);
        arrowBand.setOnClickListener(btnListener);
        arrowRate.setOnClickListener(btnListener);

        TextView tvName = dialog.findViewById(R.id.tv_name);
        TextView tvMac = dialog.findViewById(R.id.tv_mac);
        TextView tvLastSeen = dialog.findViewById(R.id.tv_last_seen);
        TextView tvLastAp = dialog.findViewById(R.id.tv_last_ap);
        TextView tvApName = dialog.findViewById(R.id.tv_ap_name);
        TextView tvNetworkName = dialog.findViewById(R.id.tv_network_name);
        TextView tvOs = dialog.findViewById(R.id.tv_os);
        TextView tvRssi = dialog.findViewById(R.id.tv_rssi);
        TextView tvBand = dialog.findViewById(R.id.tv_band);
        TextView tvRate = dialog.findViewById(R.id.tv_rate);

        tvName.setOnClickListener(btnListener);
        tvMac.setOnClickListener(btnListener);
        tvLastSeen.setOnClickListener(btnListener);
        tvLastAp.setOnClickListener(btnListener);
        tvApName.setOnClickListener(btnListener);
        tvNetworkName.setOnClickListener(btnListener);
        tvOs.setOnClickListener(btnListener);
        tvRssi.setOnClickListener(btnListener);
        tvBand.setOnClickListener(btnListener);
        tvRate.setOnClickListener(btnListener);

        iconName.setOnClickListener(btnListener);
        iconMac.setOnClickListener(btnListener);
        iconLastSeen.setOnClickListener(btnListener);
        iconLastAp.setOnClickListener(btnListener);
        iconApName.setOnClickListener(btnListener);
        iconNetworkName.setOnClickListener(btnListener);
        iconOs.setOnClickListener(btnListener);
        iconRssi.setOnClickListener(btnListener);
        iconBand.setOnClickListener(btnListener);
        iconRate.setOnClickListener(btnListener);

        // sort
        descending = initialDescending;
        // Resets the working selection from the starting values on each show and then draws it.
        // This must come after the findViewById calls above.
        sortType = initialSort;
        refreshIcons();

        // final
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Sets the enter and exit animation style on the window attributes before the dialog is
        // shown, so it applies when the dialog appears.
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        // Reported before dialog.show(), so the listener hears of it before the window is visible.
        if (listener != null) listener.onVisibilityChanged3(true);

        dialog.show();

        return this;
    }

    /**
     * Dispatches by view id. Background and Cancel close without reporting a sort. OK reports
     * hidden first and then the working sort. Row taps only change the working sort and redraw.
     */
    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        switch (id) {

            case R.id.root_layout:
            case R.id.btn_cancel:
                if (listener != null) listener.onVisibilityChanged3(false);
                dialog.dismiss();
                return;

            case R.id.btn_ok:
                if (listener != null) {
                    listener.onVisibilityChanged3(false);
                    // The sort is reported even when it equals the starting one; the listener gets
                    // no hint of whether anything changed.
                    listener.onSortChanged(sortType, descending);
                }
                dialog.dismiss();
                break;

            // sort

            case R.id.iv_name:
            case R.id.tv_name:
                // Row taps go through selectSort: tapping the active column flips the direction,
                // and tapping another column keeps the current direction. Example: with mac
                // ascending, tapping mac gives mac descending, and tapping rssi next gives rssi
                // descending.
                if (selectSort(EzmUtils.ClientSortType.device_name))
                    refreshIcons();
                break;

            case R.id.iv_mac:
            case R.id.tv_mac:
                if (selectSort(EzmUtils.ClientSortType.mac))
                    refreshIcons();
                break;

            case R.id.iv_last_seen:
            case R.id.tv_last_seen:
                if (selectSort(EzmUtils.ClientSortType.last_seen))
                    refreshIcons();
                break;

            case R.id.iv_last_ap:
            case R.id.tv_last_ap:
                if (selectSort(EzmUtils.ClientSortType.last_ap))
                    refreshIcons();
                break;

            case R.id.iv_ap_name:
            case R.id.tv_ap_name:
                if (selectSort(EzmUtils.ClientSortType.ap_name))
                    refreshIcons();
                break;

            case R.id.iv_network_name:
            case R.id.tv_network_name:
                if (selectSort(EzmUtils.ClientSortType.network_name))
                    refreshIcons();
                break;

            case R.id.iv_os:
            case R.id.tv_os:
                if (selectSort(EzmUtils.ClientSortType.os))
                    refreshIcons();
                break;

            case R.id.iv_rssi:
            case R.id.tv_rssi:
                if (selectSort(EzmUtils.ClientSortType.rssi))
                    refreshIcons();
                break;

            case R.id.iv_rate:
            case R.id.tv_rate:
                if (selectSort(EzmUtils.ClientSortType.rate))
                    refreshIcons();
                break;

            case R.id.down_name:
            case R.id.down_mac:
            case R.id.down_last_seen:
            case R.id.down_last_ap:
            case R.id.down_ap_name:
            case R.id.down_network_name:
            case R.id.down_os:
            case R.id.down_rssi:
            case R.id.down_band:
            case R.id.down_rate:
                {
                    // the band arrow maps to no sort type
                    EzmUtils.ClientSortType newSort = null;
                    // Same toggle rule as selectSort, mapped from arrow ids. Inactive arrows are
                    // INVISIBLE and Android does not deliver touches to invisible views, so in
                    // practice this branch flips the direction of the active column.
                    switch (id) {
                        case R.id.down_name: newSort = EzmUtils.ClientSortType.device_name; break;
                        case R.id.down_mac: newSort = EzmUtils.ClientSortType.mac; break;
                        case R.id.down_last_seen: newSort = EzmUtils.ClientSortType.last_seen; break;
                        case R.id.down_last_ap: newSort = EzmUtils.ClientSortType.last_ap; break;
                        case R.id.down_ap_name: newSort = EzmUtils.ClientSortType.ap_name; break;
                        case R.id.down_network_name: newSort = EzmUtils.ClientSortType.network_name; break;
                        case R.id.down_os: newSort = EzmUtils.ClientSortType.os; break;
                        case R.id.down_rssi: newSort = EzmUtils.ClientSortType.rssi; break;
                        case R.id.down_rate: newSort = EzmUtils.ClientSortType.rate; break;
                    }

                    boolean changed = false;
                    // newSort stays null for an id not mapped above; then nothing changes and
                    // nothing is redrawn.
                    if (newSort != null) {
                        changed = true;
                        if (newSort==sortType) {
                            descending = !descending;
                            changed = true;
                        } else {
                            sortType = newSort;
                        }
                    }

                    if (changed) refreshIcons();
                }
                break;

        }
    }

    /**
     * Applies a tap to the working sort and returns true when it changed, which tells the caller
     * to redraw. Null is ignored and returns false. Choosing a new column leaves descending as it
     * was.
     */
    public final boolean selectSort(EzmUtils.ClientSortType sort)
    {
        if (sort == null) return false;
        if (sort == sortType)
            descending = !descending;
        else
            sortType = sort;
        return true;
    }

    /**
     * Clears every row first, then lights only the row for sortType, so at most one icon and one
     * arrow show. A sortType with no branch below leaves every row cleared. The arrow turns 180
     * degrees for descending and 0 for ascending; for example, rssi descending shows the rssi icon
     * at full alpha with its arrow flipped.
     */
    public final void refreshIcons()
    {
        // sort

        iconName.setAlpha(0f);
        arrowName.setVisibility(View.INVISIBLE);

        iconMac.setAlpha(0f);
        arrowMac.setVisibility(View.INVISIBLE);

        iconLastSeen.setAlpha(0f);
        arrowLastSeen.setVisibility(View.INVISIBLE);

        iconLastAp.setAlpha(0f);
        arrowLastAp.setVisibility(View.INVISIBLE);

        iconApName.setAlpha(0f);
        arrowApName.setVisibility(View.INVISIBLE);

        iconNetworkName.setAlpha(0f);
        arrowNetworkName.setVisibility(View.INVISIBLE);

        iconOs.setAlpha(0f);
        arrowOs.setVisibility(View.INVISIBLE);

        iconRssi.setAlpha(0f);
        arrowRssi.setVisibility(View.INVISIBLE);

        iconBand.setAlpha(0f);
        arrowBand.setVisibility(View.INVISIBLE);

        iconRate.setAlpha(0f);
        arrowRate.setVisibility(View.INVISIBLE);

        ImageView icon = null;
        ImageView arrow = null;
        if (sortType == EzmUtils.ClientSortType.device_name) {
            icon = iconName;
            arrow = arrowName;
        } else if (sortType == EzmUtils.ClientSortType.mac) {
            icon = iconMac;
            arrow = arrowMac;
        } else if (sortType == EzmUtils.ClientSortType.last_seen) {
            icon = iconLastSeen;
            arrow = arrowLastSeen;
        } else if (sortType == EzmUtils.ClientSortType.last_ap) {
            icon = iconLastAp;
            arrow = arrowLastAp;
        } else if (sortType == EzmUtils.ClientSortType.ap_name) {
            icon = iconApName;
            arrow = arrowApName;
        } else if (sortType == EzmUtils.ClientSortType.network_name) {
            icon = iconNetworkName;
            arrow = arrowNetworkName;
        } else if (sortType == EzmUtils.ClientSortType.os) {
            icon = iconOs;
            arrow = arrowOs;
        } else if (sortType == EzmUtils.ClientSortType.rssi) {
            icon = iconRssi;
            arrow = arrowRssi;
        } else if (sortType == EzmUtils.ClientSortType.rate) {
            icon = iconRate;
            arrow = arrowRate;
        }

        if (icon != null && arrow != null) {
            icon.setAlpha(1f);
            arrow.setVisibility(View.VISIBLE);
            arrow.setRotation(descending ? 180f : 0f);
        }
    }

    /**
     * Handles a back press or an outside touch. It reports the dialog hidden but not the working
     * sort, so edits made in this showing are discarded.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface)
    {
        if (listener != null) listener.onVisibilityChanged3(false);
        dialog.dismiss();
    }

}
