/*
 * Input filter that drops an insertion of exactly one newline; returning null keeps every other
 * input, including pasted text with embedded newlines.
 */
package app.ssid;

import android.text.InputFilter;
import android.text.Spanned;

public final class NewlineFilter implements InputFilter {

    public static final NewlineFilter INSTANCE = new NewlineFilter();

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return source.toString().contentEquals("\n") ? "" : null;
    }

}
