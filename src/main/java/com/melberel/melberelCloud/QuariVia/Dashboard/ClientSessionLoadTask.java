/*
 * Subclasses Gson's TypeToken so the full generic type List<RegularClientSession> survives erasure
 * and can be read at runtime.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard;

import com.lorsara.util.pelvato.model.RegularClientSession;

import java.util.List;
import com.google.gson.reflect.TypeToken;

class ClientSessionLoadTask extends TypeToken<List<RegularClientSession>> {
    public ClientSessionLoadTask(DashboardClientActivity dashboardClientActivity) {
    }
}
