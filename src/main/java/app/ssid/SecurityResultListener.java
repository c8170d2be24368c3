/*
 * Handles the result of a security update on SecurityActivity by comparing the submitted
 * SsidDetails with the activity's own copy. A failure stops loading and puts the stored passphrase
 * back in the text field. A success copies a changed passphrase and the new auth type into the
 * activity's details and maps the auth type to a display label. It then shows a QR code when the
 * passphrase changed and refreshes the view.
 */
package app.ssid;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.SecurityActivity;
import com.lorsara.util.pelvato.model.SsidDetails;

import my.util.EzmAsyncTask;

import org.json.JSONObject;

public class SecurityResultListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final SecurityActivity activity;
    /**
     * This is the payload that was sent; its values are applied to the activity only in onSuccess.
     */
    public final SsidDetails details;

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        activity.showLoading(false);
        // Without a security block there is nothing to restore, so the field keeps whatever was
        // typed.
        if (details.security == null) {
            return;
        }

        if (details.security.wpa != null && details.security.wpa.passphrase != null) {
            // The field is reset from the activity's ssidDetails rather than from the sent
            // details, so it shows the value held before the request.
            activity.passphraseText.setText(activity.ssidDetails.security.wpa.passphrase);
        }
    }

    @Override
    public void onSuccess(Object result) {
        JSONObject response = (JSONObject) result;
        activity.showLoading(false);

        if (details.security == null) {
            return;
        }

        // update passphrase
        String qrPassphrase = null;
        if (details.security.wpa != null) {
            String passphrase = details.security.wpa.passphrase;
            // Only a passphrase that differs from the stored one leads to a QR code; an unchanged
            // value leaves qrPassphrase null.
            if (passphrase != null && !passphrase.equals(activity.ssidDetails.security.wpa.passphrase)) {
                qrPassphrase = passphrase;
            }
        }

        // update auth type
        String authType = details.security.auth_type;
        // With no auth type the view is not refreshed, but a changed passphrase still gets its QR
        // code.
        if (authType == null) {
            if (qrPassphrase != null) {
                openQrCode(qrPassphrase);
            }
            return;
        }

        activity.ssidDetails.security.auth_type = authType;
        // An auth type not listed here is still stored in auth_type but leaves securityType
        // unchanged.
        switch (authType) {
            case "disabled":
                activity.securityType = "Open";
                break;
            case "WPA2-PSK":
                activity.securityType = "WPA2-PSK";
                break;
            case "WPA2/WPA3-Personal":
                activity.securityType = "WPA3/WPA2-PSK mixed";
                break;
            case "WPA3-Personal":
                activity.securityType = "WPA3-PSK(SAE) - WPA3 only";
                break;
            case "OWE":
                activity.securityType = "OWE";
                break;
        }

        if (qrPassphrase != null) {
            openQrCode(qrPassphrase);
        }
        // updateView runs only on the path where an auth type was returned.
        activity.updateView();
    }

    void openQrCode(String passphrase) {
        // The new passphrase is stored first, so later reads of ssidDetails match the QR code.
        activity.ssidDetails.security.wpa.passphrase = passphrase;
        // Reads securityType as it stands at this point; onSuccess calls this after the auth type
        // is mapped, so the QR string uses the new label.
        String wifiResult = activity.buildWifiString(activity.securityType, activity.ssidDetails.ssid_name, passphrase, activity.ssidDetails.is_hidden);
        activity.showQrCode(wifiResult);
    }

    public SecurityResultListener(SecurityActivity activity, SsidDetails details) {
        this.activity = activity;
        this.details = details;
    }
}
