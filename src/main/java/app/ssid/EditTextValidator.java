/*
 * Reports whether a CustomEditText holds no characters; text made only of whitespace counts as not
 * empty.
 */
package app.ssid;

import my.view.CustomEditText;

public final class EditTextValidator {

    public static boolean isTextEmpty(CustomEditText text) {
        return text.getEditableText().toString().isEmpty();
    }
}
