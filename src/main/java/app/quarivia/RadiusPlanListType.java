package app.quarivia;

import app.reflect.TypeTokenBase;
import com.lorsara.util.pelvato.model.SsidDetails;

import java.util.List;

/**
 * Fixes the generic type so that getType() yields a List of SsidDetails.MelberelRadiusPlan for
 * Gson.
 */
class RadiusPlanListType extends TypeTokenBase<List<SsidDetails.MelberelRadiusPlan>> {
    public RadiusPlanListType(RadiusPlansResultListener resultListener) { }
}
