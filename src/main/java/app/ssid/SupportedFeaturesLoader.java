package app.ssid;

import android.app.Application;

import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.NetworkHierarchy;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import app.syvinor.CountryRadioSettingListType;
import my.data.CountryRadioSetting;
import my.data.OrgComponent;
import my.util.EzmTimezone;
import my.util.EzmUtils;

/**
 * Tells whether the country of a network allows the 6 GHz band: true when its entry in the
 * countryInfo.json asset lists 6 GHz channels for any width, indoor or outdoor. A network, country
 * or asset that cannot be found gives false.
 */
public final class SupportedFeaturesLoader {
    public final Application application;
    public final String hvId;
    public final String networkId;

    public SupportedFeaturesLoader(Application application, String hvId, String networkId) {
        this.application = application;
        this.hvId = hvId;
        this.networkId = networkId;
    }

    public boolean load() {
        try {
            OrgComponent org = EzmUtils.getOrgIDInfo();
            NetworkHierarchy network = org != null ? org.getNetwork(hvId, networkId) : null;
            if (network == null || network.getCountry() == null) {
                return false;
            }
            String abbreviation = EzmTimezone.getAbbreviationByCountry(application, network.getCountry());
            String json = EzmUtils.loadJSONFromAsset(application, "countryInfo.json");
            List<CountryRadioSetting> list = new Gson().fromJson(json, new CountryRadioSettingListType().getType());
            for (CountryRadioSetting setting : list) {
                if (abbreviation.equals(setting.getAbbreviation())) {
                    setting.init();
                    for (Set<Integer> channels : Arrays.asList(setting.getCH6GHT20Indoor(), setting.getCH6GHT20Outdoor(),
                            setting.getCH6GHT40Indoor(), setting.getCH6GHT40Outdoor(), setting.getCH6GHT80Indoor(),
                            setting.getCH6GHT80Outdoor(), setting.getCH6GHT160Indoor(), setting.getCH6GHT160Outdoor())) {
                        if (channels != null && !channels.isEmpty()) {
                            return true;
                        }
                    }
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isSupported() {
        return load();
    }
}
