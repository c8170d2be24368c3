/*
 * Re-checks the manual entry field on every edit by passing the full new text to the fragment,
 * which enables submit only when it matches MAC_PATTERN.
 */
package app.click;

import android.text.Editable;
import android.text.TextWatcher;

public class ManualEntryTextWatcher implements TextWatcher {
    public final ManualEntryFragment fragment;
    public ManualEntryTextWatcher(final ManualEntryFragment fragment) {
        this.fragment = fragment;
    }
    public void beforeTextChanged(final CharSequence s, int start, int count, int after) {
    }
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
        fragment.updateSubmitState(s.toString());
    }
    public void afterTextChanged(Editable editable) {
    }
}
