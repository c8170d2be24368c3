package app.quarivia;

import android.text.Editable;
import android.text.TextWatcher;

import com.melberel.melberelCloud.QuariVia.MemberInfoDialog;

/**
 * Re-checks the member dialog's invite button after each edit of the e-mail address.
 */
public final class EmailTextWatcher implements TextWatcher {
    public final MemberInfoDialog dialog;

    public EmailTextWatcher(MemberInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The adapter exists only once bindMember has run.
        if (dialog.mAdapter != null) {
            dialog.updateInviteButton();
        }
    }
}
