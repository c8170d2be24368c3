package com.melberel.melberelCloud.QuariVia.Dashboard;

import com.lorsara.util.pelvato.model.RegularClientSession;

import java.util.List;

class ClientSessionLoadTask extends vg.a_2<List<RegularClientSession>> {
    /**
     * The activity argument is ignored and nothing is stored.
     */
    public ClientSessionLoadTask(DashboardClientActivity dashboardClientActivity) {
    }
}
