/*
 * Adapts a LAN-add dialog's submit callback so that submitting asks the given fragment's view
 * model to refresh.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway;

import app.dialog.LanAddDialog;

public final class LanFragmentRefreshListener implements LanAddDialog.Listener {

    public final InterfaceLanFragment fragment;

    public LanFragmentRefreshListener(InterfaceLanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubmit() {
        fragment.getViewModel().refresh();
    }
}
