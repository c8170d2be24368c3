/*
 * Shows a bottom-style dialog listing VLAN ids, each with an enable checkbox, built from a private
 * copy of the caller's VLAN items. The close and save views, the key events and each checkbox are
 * wired to dispatcher objects that receive this dialog and an integer code. VlanSelectListener is
 * the callback type through which a chosen VLAN list is handed back, and the settings activity
 * implements it.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.SwitchSetting;

import app.ssid.ClickDispatcher;
import app.ssid.DispatchClickListener;

import java.util.ArrayList;
import java.util.List;

import app.dashboard.handlers.DialogKeyListener;
import ui.networkswitch.NetworkItemCheckListener;

public class VlanSelectDialog {
    public final Context context;
    public final Dialog dialog;
    public final TextView saveText;
    public final VlanSelectListener listener;
    public LinearLayout itemsLayout;
    /**
     * Keeps the caller's positions, null entries included, so the row index given to each checkbox
     * listener addresses this list; for example, [A, null, B] yields two rows using indexes 0 and
     * 2.
     */
    public final List<SwitchSetting.VlanItem> vlanItems = new ArrayList<>();

    public interface VlanSelectListener {
        void onVlansConfirmed(List<SwitchSetting.VlanItem> vlans);
    }

    public VlanSelectDialog(Context c, VlanSelectListener vlanSelectListener, boolean canEdit, List<SwitchSetting.VlanItem> vlanList) {
        this.context = c;
        this.listener = vlanSelectListener;

        // Each non-null item is copied into a new VlanItem, so toggling checkboxes never changes the
        // caller's list. A null list gives an empty dialog.
        if (vlanList != null) {
            for (SwitchSetting.VlanItem item : vlanList) {
                this.vlanItems.add(item == null ? null : new SwitchSetting.VlanItem(item.id, item.isEnable));
            }
        }

        // Cancelable by back press and by touching outside the content.
        dialog = new Dialog(c, R.style.BottomDialog);
        dialog.setContentView(R.layout.dialog_vlan);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setOnKeyListener(new DialogKeyListener(this, 2));

        TextView tvClose = dialog.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(new ClickDispatcher(this, 19));

        saveText = dialog.findViewById(R.id.tv_save);
        saveText.setOnClickListener(new DispatchClickListener(this, 18));

        // Setup window
        try {
            Window window = dialog.getWindow();
            // A missing window is thrown into the catch below, which only prints it; the dialog is
            // still built, just without the full-screen size, transparent background and
            // animation.
            if (window == null) {
                throw new NullPointerException();
            }
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.getAttributes().windowAnimations = R.style.Animation_bottom_top;
        } catch (Exception e) {
            e.printStackTrace();
        }

        itemsLayout = dialog.findViewById(R.id.ll_item);

        for (int i = 0; i < vlanItems.size(); i++) {
            SwitchSetting.VlanItem item = vlanItems.get(i);
            if (item != null) {
                LinearLayout vlanLayout = itemsLayout;
                Context context = this.context;
                int id = item.id;
                boolean isEnable = item.isEnable;

                // Inflate the child layout
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflated with attachToRoot false so itemsLayout supplies the layout params, and
                // the row is added explicitly afterwards.
                LinearLayout vlanLayout2 = (LinearLayout) inflater.inflate(R.layout.item_vlan_igmp_snooping, itemsLayout, false);

                // Find views in child layout and set data
                TextView idText = vlanLayout2.findViewById(R.id.tv_id);
                idText.setText(String.valueOf(id));

                AppCompatCheckBox enableCheckBox = vlanLayout2.findViewById(R.id.cb_enable);
                enableCheckBox.setChecked(isEnable);
                // Without edit rights every checkbox is shown but cannot be toggled.
                enableCheckBox.setEnabled(canEdit);
                // Passes the position in vlanItems, not the row count, so skipped null entries do
                // not shift later indexes.
                enableCheckBox.setOnCheckedChangeListener(new NetworkItemCheckListener(this, i));

                // Add the configured layout to the dynamic layout
                vlanLayout.addView(vlanLayout2);
            }
        }
    }

}
