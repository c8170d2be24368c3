/*
 * Handles cancel, country-list and save clicks on the site-setting form. Save hides the keyboard,
 * then checks fields in a fixed order and stops at the first failure, showing a note through
 * form.showConfirm. In compact mode only a network id is required; otherwise user name and
 * password are checked, and the pair admin/admin is refused. A passing form is saved at once when
 * the region matches the organisation's country. Otherwise a confirmation appears, and its OK
 * button is a BackupFormActionListener that saves.
 */
package app.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.melberel.pelvato.R;

import app.quarivia.DialogItemClickListener;

public final class BackupFormSaveListener implements View.OnClickListener {

    /**
     * Any code other than 0 or 1 is treated as save.
     */
    static final int ACTION_CANCEL = 0;
    static final int ACTION_COUNTRY_LIST = 1;
    static final int ACTION_SAVE = 2;

    public final SiteSettingDialog form;
    public final int action;

    public BackupFormSaveListener(SiteSettingDialog form, int action) {
        this.action = action;
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case ACTION_CANCEL:
                this.form.dismiss();
                break;
            case ACTION_COUNTRY_LIST:
                this.form.hideKeyboard();
                // Items come from form.countries in list order, and DialogItemClickListener
                // handles the chosen entry.
                AlertDialog.Builder builder = new AlertDialog.Builder(form.context, R.style.AlertDialog);
                builder.setTitle(R.string.Country)
                        .setItems(this.form.countries.toArray(new String[0]),
                                new DialogItemClickListener(this.form, 1)
                        );
                builder.show();
                break;
            case ACTION_SAVE:
            default:
                form.hideKeyboard();
                // Stays false unless every check on the active path passes, and only then does the
                // region step below run.
                boolean valid = false;
                String message;
                String title;
                EditText input;
                // A name made only of whitespace counts as empty because of trim.
                if (form.nameInput.getEditableText().toString().trim().isEmpty()) {
                    message = String.format(form.context.getString(R.string.InvalidValueMessage),
                            form.context.getString(R.string.Network_Site_Name));
                    title = form.context.getString(R.string.Note);
                    input = form.nameInput;
                    form.showConfirm(title, message, input);
                } else {
                    // Compact mode skips the credential fields and requires a network id instead;
                    // a null id shows the note with null passed in place of an input.
                    if (form.compactMode) {
                        if (form.networkId == null) {
                            message = String.format(form.context.getString(R.string.InvalidValueMessage),
                                    form.context.getString(R.string.Backup));
                            title = form.context.getString(R.string.Note);
                            form.showConfirm(title, message, null);
                        } else {
                            valid = true;
                        }
                    } else {
                        String userName = form.userInput.getEditableText().toString().trim();
                        String password = form.passwordInput.getEditableText().toString().trim();
                        // Lengths are measured after trimming: a user name must be 1 to 12
                        // characters and a password 4 to 12. For example, a 13-character user name
                        // fails here, and the password "abc" fails the next check.
                        if (userName.isEmpty() || userName.length() > 12) {
                            message = String.format(form.context.getString(R.string.InvalidValueMessage),
                                    form.context.getString(R.string.User_Name));
                            title = form.context.getString(R.string.Note);
                            input = form.userInput;
                            form.showConfirm(title, message, input);
                        } else if (password.length() < 4 || password.length() > 12) {
                            message = String.format(form.context.getString(R.string.InvalidValueMessage),
                                    form.context.getString(R.string.Password));
                            title = form.context.getString(R.string.Note);
                            input = form.passwordInput;
                            form.showConfirm(title, message, input);
                        } else if (userName.equals("admin") && password.equals("admin")) {
                            input = form.nameInput;
                            message = form.context.getString(R.string.DefaultLocalCredentialWarning);
                            title = form.context.getString(R.string.Note);
                            form.showConfirm(title, message, input);
                        } else {
                            valid = true;
                        }
                    }
                }

                if (valid) {

                    // Exact string equality between the displayed region and the organisation's
                    // country; any difference, including letter case, routes through the
                    // confirmation dialog.
                    if (form.regionText.getText().toString().equals(form.orgInfo.getCountry())) {
                        form.save();
                    } else {
                        // Stored in form.alertDialog so the OK listener can dismiss it after
                        // saving; the Cancel label gets no listener here.
                        form.alertDialog = new RegularDialog(form.context,
                                form.context.getString(R.string.Note),
                                form.context.getString(R.string.NetworkRegionAlertMessage),
                                form.context.getString(R.string.OK),
                                new BackupFormActionListener(form, BackupFormActionListener.ACTION_OK),
                                form.context.getString(R.string.Cancel));
                        form.alertDialog.dialog.show();
                    }
                }
                break;
        }
    }
}
