/*
 * Parses field text as an int, throwing NumberFormatException on empty or non-numeric text such as
 * "12a", and appends one list's elements to another.
 */
package app.ssid;

import java.util.ArrayList;
import java.util.List;

import my.view.CustomEditText;

public final class SsidUtils {

    public static int parseIntText(CustomEditText text) {
        return Integer.parseInt(text.getEditableText().toString());
    }

    public static void addAllTo(List source, List dest) {
        dest.addAll(new ArrayList(source));
    }
}
