package app.ui.dispatch;

import android.widget.TextView;

/**
 * Shows a value with a one-character suffix on a TextView, for example "42" + '%'.
 */
public final class SuffixTextUtils {
    private SuffixTextUtils() {
    }

    public static void setTextWithSuffix(StringBuilder builder, String value, char suffix, TextView textView) {
        builder.append(value);
        builder.append(suffix);
        textView.setText(builder.toString());
    }
}
