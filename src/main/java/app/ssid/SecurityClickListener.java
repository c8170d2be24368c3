/*
 * Click handler for the security-type dialog. Mode 0 is the save action: it hides the keyboard,
 * saves the chosen type through SecurityActivity and dismisses the dialog. Open and OWE are saved
 * with an empty password, and the three PSK types with a validated one. Any other mode shows an
 * info popup anchored under the mixed-mode icon.
 */
package app.ssid;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.SecurityActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.SecurityActivityListener;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.SecurityTypeDialog;
import com.melberel.pelvato.R;
import app.dashboard.handlers.InfoDialog;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SecurityClickListener implements View.OnClickListener {
    public final int mode;
    public final SecurityTypeDialog owner;

    public SecurityClickListener(SecurityTypeDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Stays 1 unless a password check fails; 0 leaves the dialog open without saving.
        int valid = 1;
        switch (this.mode) {
            case 0:
                Objects.requireNonNull(owner);
                // A failure to hide the keyboard is swallowed so the save still goes ahead.
                try {
                    Context context = owner.dialog.getContext();
                    Objects.requireNonNull(context);
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(owner.passwordEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                }
                String securityType = owner.currentSecurityType;
                // A null security type throws here. A type not listed below returns without saving
                // or dismissing.
                Objects.requireNonNull(securityType);
                switch (securityType) {
                    case "Open":
                    case "OWE":
                        // The dialog's listener is cast to SecurityActivityListener, so it must be
                        // one for the save to reach its activity.
                        SecurityActivity.saveSecurity(((SecurityActivityListener) owner.listener).activity, owner.currentSecurityType, "");
                        owner.dialog.dismiss();
                        return;
                    case "WPA2-PSK":
                    case "WPA3-PSK(SAE) - WPA3 only":
                    case "WPA3/WPA2-PSK mixed":
                        String password = owner.passwordEdit.getEditableText().toString();
                        // PSK passwords need 8 to 64 characters, so lengths 7 and 65 fail at once.
                        if (password.length() < 8 || password.length() > 64) {
                            valid = 0;
                        } else {
                            // Collect any non-ASCII characters in the password
                            Matcher matches = Pattern.compile("[^\\x00-\\x7F+$]").matcher(password);
                            StringBuilder toStringBuilder = new StringBuilder();
                            while (true) {
                                if (!matches.find()) {
                                    break;
                                }
                                toStringBuilder.append(matches.group());
                            }
                            // The pattern's character class excludes the whole ASCII range, so
                            // anything collected is non-ASCII. For example, a password with an
                            // accented letter is rejected, while any 8 to 63 ASCII characters
                            // pass.
                            if (!toStringBuilder.toString().equals("")) {
                                valid = 0;
                            } else if (password.length() == 64) {
                                // A 64-character key must consist of hexadecimal digits only
                                Matcher nonHexMatcher = Pattern.compile("[^a-fA-F0-9]").matcher(password);
                                StringBuilder nonHexBuilder = new StringBuilder();
                                while (nonHexMatcher.find()) {
                                    nonHexBuilder.append(nonHexMatcher.group());
                                }
                                // Example: 64 hex digits pass, but the same length with one letter
                                // g in it fails.
                                if (!nonHexBuilder.toString().equals("")) {
                                    valid = 0;
                                }
                            }
                        }
                        // On failure nothing is shown and the dialog stays open for correction.
                        if (valid != 0) {
                            SecurityActivity.saveSecurity(((SecurityActivityListener) owner.listener).activity, owner.currentSecurityType, password);
                            owner.dialog.dismiss();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            default:
                // The popup anchor is the bottom centre of the icon in window coordinates. An icon
                // at (100, 200) that is 40 wide and 30 high gives (120, 230).
                int[] location = new int[2];
                owner.mixedIcon.getLocationInWindow(location);
                float left = (float) location[0];
                iconCenter:
                location[0] = (int) ((((float) owner.mixedIcon.getMeasuredWidth()) / 2.0f) + left);
                int top = location[1];
                location[1] = owner.mixedIcon.getMeasuredHeight() + top;
                InfoDialog infoDialog = new InfoDialog(view.getContext(), view.getContext().getString(R.string.WPA2WPA3PersonalMixedSecurityInfo), 2, true);
                infoDialog.showAt(location);
                return;
        }
    }
}
