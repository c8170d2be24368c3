package rules;

import android.text.Editable;
import android.text.TextWatcher;

import com.melberel.melberelCloud.QuariVia.Dashboard.block.ClientAccessControlActivity;

/**
 * An edited note makes the screen savable.
 */
public final class NoteTextWatcher implements TextWatcher {
    public final ClientAccessControlActivity activity;

    public NoteTextWatcher(ClientAccessControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.refreshSaveControl();
    }
}
