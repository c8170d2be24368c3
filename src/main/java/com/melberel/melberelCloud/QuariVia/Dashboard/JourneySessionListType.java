package com.melberel.melberelCloud.QuariVia.Dashboard;

import com.google.gson.reflect.TypeToken;
import com.lorsara.util.pelvato.model.RegularClientSession;

import java.util.List;

/**
 * Fixes List<RegularClientSession> as the TypeToken type argument.
 */
class JourneySessionListType extends TypeToken<List<RegularClientSession>> {
    public JourneySessionListType(DashboardClientActivity activity) {
    }
}
