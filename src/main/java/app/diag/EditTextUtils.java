/*
 * Two small helpers: one gets the trimmed text of an EditText, and one writes a JSON property and
 * returns a converted colour resource.
 */
package app.diag;

import android.app.Application;
import android.widget.EditText;

import com.google.gson.JsonObject;

import my.util.EzmUtils;

public final class EditTextUtils {
    public static String getTrimmedText(final EditText editText) {
        return editText.getEditableText().toString().trim();
    }

    /**
     * The write and the result are unrelated. s2 is stored under key s, and the return value is
     * resource n passed through convertArgbToRgba.
     */
    public static String putAndLocalize(final JsonObject jsonObject, final String s, final String s2, final Application application, final int n) {
        jsonObject.addProperty(s, s2);
        return EzmUtils.convertArgbToRgba(application.getString(n));
    }
}
