/*
 * Reports whether the edit text holds nothing but whitespace.
 */
package app.click;

import my.view.CustomEditText;

public final class EditTextUtils {

    public static boolean isBlank(final CustomEditText editText) {
        return editText.getEditableText().toString().trim().isEmpty();
    }
}
