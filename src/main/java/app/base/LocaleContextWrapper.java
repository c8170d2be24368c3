/*
 * Builds a context that uses the language chosen through EzmUtils. applyLocale makes that locale
 * the JVM default (and the LocaleList default on API 24+), updates the base resources in place,
 * caps font scale, and wraps a configuration context made from the result.
 */
package app.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

import my.util.EzmUtils;

public class LocaleContextWrapper extends ContextWrapper {

    public final Context baseContext;

    public LocaleContextWrapper(Context base) {
        super(base);
        baseContext = base;
    }

    public LocaleContextWrapper applyLocale() {
        final Resources res = baseContext.getResources();
        final Configuration config = res.getConfiguration();
        final Locale locale = EzmUtils.getLanguage(baseContext).getLocale();
        Locale.setDefault(locale);
        config.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final LocaleList localeList = new LocaleList (locale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);

        }
        res.updateConfiguration(config, res.getDisplayMetrics());

        // The cap applies only after updateConfiguration, so it reaches the returned context
        // through createConfigurationContext: a scale of 1.3 becomes 1.15, and 1.0 is kept.
        if (config.fontScale > 1.15F)
            config.fontScale = 1.15F;

        return new LocaleContextWrapper(baseContext.createConfigurationContext(config));
    }
}
