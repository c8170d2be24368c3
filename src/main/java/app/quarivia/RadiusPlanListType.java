package app.quarivia;

import com.google.gson.reflect.TypeToken;
import com.lorsara.util.pelvato.model.SsidDetails;

import java.util.List;

/**
 * Fixes the generic type so that getType() yields a List of SsidDetails.MelberelRadiusPlan for
 * Gson.
 */
class RadiusPlanListType extends TypeToken<List<SsidDetails.MelberelRadiusPlan>> {
    public RadiusPlanListType(RadiusPlansResultListener resultListener) { }
}
