// Stand-in for com.blongho:worldCountryData's World (served by no registry): the country list comes
// from the platform's ISO tables (java.util.Locale), and every flag is one placeholder drawable.
package com.blongho.country_data;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Looks countries up by English name, alpha-2 or alpha-3 code, ignoring case. A known country
 * gets the app's drawable "flag", anything else the drawable "globe".
 */
public final class World {
    private static final Map<String, String> COUNTRIES = new HashMap<>();
    private static int flag;
    private static int globe;

    private World() {
    }

    public static void init(Context context) {
        String pkg = context.getPackageName();
        flag = context.getResources().getIdentifier("flag", "drawable", pkg);
        globe = context.getResources().getIdentifier("globe", "drawable", pkg);
        for (String alpha2 : Locale.getISOCountries()) {
            Locale locale = new Locale("", alpha2);
            COUNTRIES.put(alpha2.toLowerCase(Locale.ROOT), alpha2);
            COUNTRIES.put(locale.getISO3Country().toLowerCase(Locale.ROOT), alpha2);
            COUNTRIES.put(locale.getDisplayCountry(Locale.ENGLISH).toLowerCase(Locale.ROOT), alpha2);
        }
    }

    public static int getFlagOf(String country) {
        boolean known = country != null && COUNTRIES.containsKey(country.trim().toLowerCase(Locale.ROOT));
        return known ? flag : globe;
    }
}
