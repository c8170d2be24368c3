package app.handlers;

import android.os.Handler;
import android.view.View;

import app.ui.PortDetailAdapter;

import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PortDetailActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PortEditDialog;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import my.util.EzmUtils;
import my.util.PortDataHandler;

public final class PortDetailClickHandler implements android.view.View.OnClickListener {
    public final int type;
    public final PortDetailActivity activity;

    public PortDetailClickHandler(PortDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Type 0 closes the screen. Any other type opens the edit dialog for the selected ports.
        switch(this.type) {
            case(0): {
                this.activity.finish();
            }break;

            default: {
                // The posted action runs at least 100 ms later, after this click returns and the
                // dialog below has been shown: it leaves selection mode, as tapping cancel does.
                Objects.requireNonNull(activity);
                (new Handler()).postDelayed(() -> activity.cancelTextView.callOnClick(), 100L);
                boolean professional = EzmUtils.getOrgIDInfo().isSwitchProfessional();
                Object ipPattern = PortEditDialog.IP_PATTERN;
                boolean qosEnabled = activity.isQosEnabled();
                Map<Integer, String> vlanMap = activity.vlanMap;
                PortDetailAdapter portAdapter = activity.portAdapter;
                Objects.requireNonNull(portAdapter);
                // collect the ports currently selected in the list
                ArrayList<PortDataHandler.Port> selectedPorts = new ArrayList<>();
                // Ports are collected in selectedPositions order. Each index must be valid in ports,
                // or get throws.
                for (Integer index : portAdapter.selectedPositions) {
                    selectedPorts.add(portAdapter.ports.get(index.intValue()));
                }
                // activity is passed twice, once as the context and once as the second argument.
                PortEditDialog editDialog = new PortEditDialog(activity, activity, qosEnabled, professional, vlanMap, selectedPorts);
                editDialog.dialog.show();
            }
        }

    }
}
