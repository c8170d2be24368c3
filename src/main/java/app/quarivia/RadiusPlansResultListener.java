/*
 * Applies a freshly fetched RADIUS plan list to the SSID detail screen. The task result is JSON
 * text. It is parsed and applied only if the captive portal fragment is still the current one;
 * otherwise it is dropped. Loading ends after an applied result, after a dropped result and on
 * failure.
 */
package app.quarivia;

import com.melberel.melberelCloud.QuariVia.QuariViaSSIDDetail;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CaptivePortalFragment;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.SsidDetails;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import my.util.EzmAsyncTask;

public class RadiusPlansResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final QuariViaSSIDDetail detail;

    @Override public void onSuccess(Object data) {
        String json = (String) data;
        if (detail.getCurrentFragment() instanceof CaptivePortalFragment) {
            // The TypeToken subclass carries the full List of MelberelRadiusPlan type, so Gson
            // builds typed plan objects.
            Type type = new RadiusPlanListType(this).getType();
            CaptivePortalFragment fragment = (CaptivePortalFragment) detail.getCurrentFragment();
            List<SsidDetails.MelberelRadiusPlan> plans = new Gson().fromJson(json, type);

            List<SsidDetails.MelberelRadiusPlan> srp = fragment.ssidDetails.melberel_radius_plans;
            // Refills the existing list in place, so the list object held by ssidDetails keeps its
            // identity while taking the new plans.
            srp.clear();
            srp.addAll(new ArrayList<>(plans));

            fragment.planAdapter.setPlans(plans);
        }
        detail.setLoading(false);
    }

    @Override public void onFailure(EzmAsyncTask.EzmTaskError errorType) {
        detail.setLoading(false);
    }

    public RadiusPlansResultListener(QuariViaSSIDDetail detail) {
        this.detail = detail;
    }
}
