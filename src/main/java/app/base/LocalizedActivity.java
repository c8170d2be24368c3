/*
 * Base activity that attaches a base context localized by LocaleContextWrapper before the
 * framework uses it.
 */
package app.base;

import android.content.Context;

public abstract class LocalizedActivity extends BaseActivity {

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(new LocaleContextWrapper(newBase).applyLocale());
    }
}
