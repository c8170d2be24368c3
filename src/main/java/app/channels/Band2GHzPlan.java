package app.channels;

import gd.c0_2;

import java.util.ArrayList;
import java.util.List;

import my.data.CountryRadioSetting;

import wi.q_2;
import wi.u_2;

public final class Band2GHzPlan extends BandPlan {
    public final List<String> channels;
    public final List<String> widths;
    public final List<Float> rates;

    public Band2GHzPlan(CountryRadioSetting setting) {
        widths = c0_2.D("20", "40");
        rates  = c0_2.D(1.0f, 2.0f, 5.5f, 6.0f, 9.0f, 11.0f, 12.0f, 18.0f, 24.0f);
        // Channel strings keep the iteration order of the list built from setting.getCH2GHT20().
        List<Integer> listFromSet = u_2.m1(setting.getCH2GHT20());
        ArrayList<String> channelStrings = new ArrayList<>(q_2.w0(listFromSet, 10));
        for (Integer i : listFromSet) {
            channelStrings.add(String.valueOf(i));
        }
        channels = channelStrings;
    }

    @Override
    public List<String> getWidths() {
        return widths;
    }

    @Override
    public List<Float> getRates() {
        return rates;
    }

    /**
     * The same HT20 list comes back for every width, including widths not in the widths list.
     */
    @Override
    public List<String> channelsForWidth(String width) {
        return channels;
    }
}
