/*
 * Handles clicks on the SSID creation form; the action number given at construction picks what a
 * click does on the shared CreateSSIDActivity: choosing a splash template style, showing the
 * hidden-SSID hint, validating and saving the form, toggling password visibility, or collapsing
 * the client limits into one total. The save path checks four things in a fixed order: the SSID
 * name, the password, the traffic shaping limits, and the captive portal fields. It stops at the
 * first failure, which shows a dialog (or the inline password warning) and stores any dialog as
 * the activity's currentDialog. Only when every stage passes are the form values copied into the
 * activity's ssidDetails, loading switched on and a save or create task constructed with its
 * result listener.
 */
package app.ssid;

import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.SsidDetails;

import app.dashboard.handlers.InfoDialog;
import app.dialog.RegularDialog;
import app.ui.callback.EventRelay;
import compat.ThemeResources;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One instance is made per clickable control, and all instances read and write the same activity's
 * views and fields. The activity's views must already be bound when a click arrives.
 */
public final class CreateSsidFormClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 is the template style, 1 the hide info, 2 the save, and 3
     * the password visibility. Any other value switches to the client total.
     */
    public final /* synthetic */ int action;
    public final /* synthetic */ CreateSSIDActivity activity;

    public /* synthetic */ CreateSsidFormClickListener(CreateSSIDActivity createSSIDActivity, int action) {
        this.action = action;
        this.activity = createSSIDActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        CreateSSIDActivity createSSIDActivity = this.activity;
        switch (action) {

            case 0:
                // With no template styles loaded the click does nothing, so the picker never opens
                // with an empty list.
                if (createSSIDActivity.templateStyles.size() > 0) {
                    // The styles are passed as an array, together with an EventRelay built from
                    // the activity and 23. The picker opens on the text currently shown in
                    // templateText.
                    new MonthPickerDialog(view.getContext(), new EventRelay(createSSIDActivity, 23), createSSIDActivity.templateStyles.toArray(new String[0])).show(createSSIDActivity.templateText.getText().toString());
                    return;
                }
                return;

            case 1:
                createSSIDActivity.hideKeyboard();
                // Anchors the info popup at the horizontal centre of hideIcon and just below its
                // bottom edge, in window coordinates. An icon at x 100, y 300 that measures 40 by
                // 24 gives the point (120, 324).
                int[] iArr = new int[2];
                createSSIDActivity.hideIcon.getLocationInWindow(iArr);
                iArr[0] = (int) (((float) iArr[0]) + (((float) createSSIDActivity.hideIcon.getMeasuredWidth()) / 2.0f));
                iArr[1] = iArr[1] + createSSIDActivity.hideIcon.getMeasuredHeight();
                new InfoDialog(view.getContext(), createSSIDActivity.getString(R.string.HideSSIDInfo), 2, true).showAt(iArr);
                return;

            case 2:
                createSSIDActivity.hideKeyboard();
                // The name is trimmed before checking, and it is trimmed again when saved, so
                // leading or trailing spaces never reach ssidDetails.
                String trim = createSSIDActivity.ssidNameInput.getEditableText().toString().trim();
                boolean isSsidLengthValid;
                // A name passes when it is non-empty and at most 32 bytes in the platform default
                // charset, which is UTF-8 on Android. So 32 ASCII letters pass, but 11 characters
                // of three bytes each (33 bytes) fail.
                if (trim.length() <= 0 || trim.getBytes().length > 32) {
                    String nameMessage = String.format(createSSIDActivity.getString(R.string.InvalidValueMessage), new Object[]{createSSIDActivity.getString(R.string.dashboard_ssid_name_invalid)});
                    String nameTitle = createSSIDActivity.getString(R.string.InvalidValueTitle);
                    String nameOk = createSSIDActivity.getString(R.string.OK);
                    CreateSsidClickListener nameListener = new CreateSsidClickListener(createSSIDActivity, 5);
                    RegularDialog nameDialog = new RegularDialog(createSSIDActivity, nameTitle, nameMessage, nameOk);
                    nameDialog.positiveButton.setOnClickListener(nameListener);
                    // Each failure dialog in this method replaces currentDialog before it is
                    // shown.
                    createSSIDActivity.currentDialog = nameDialog;
                    nameDialog.dialog.show();
                    isSsidLengthValid = false;
                } else {
                    isSsidLengthValid = true;
                }
                // Every later stage is nested inside this block, so a bad name stops the save
                // before the password is even read.
                if (isSsidLengthValid) {
                    // The inline password warning is hidden first, so a warning left from an
                    // earlier attempt disappears once the password is corrected.
                    createSSIDActivity.invalidPasswordText.setVisibility(View.GONE);
                    String trim2 = createSSIDActivity.passwordInput.getEditableText().toString().trim();
                    boolean isPasswordValid;
                    // An empty password is accepted, and the network is then saved with security
                    // disabled.
                    if (!trim2.isEmpty()) {
                        // A password shorter than 8 characters shows only the inline warning, not
                        // a dialog.
                        if (trim2.length() < 8) {
                            createSSIDActivity.invalidPasswordText.setVisibility(View.VISIBLE);
                            isPasswordValid = false;
                        } else {
                            boolean validFormat;
                            // Passwords from 8 to 64 characters go on to the format checks; 65 or
                            // more fail.
                            if (trim2.length() <= 64) {
                                // The character class matches any character outside 0x00 to 0x7F;
                                // the + and $ inside it are literal ASCII and add nothing.
                                // Collecting the matches therefore leaves an empty string only for
                                // an all-ASCII password.
                                Matcher matcher = Pattern.compile("[^\\x00-\\x7F+$]").matcher(trim2);
                                StringBuilder sb2 = new StringBuilder();
                                while (matcher.find()) {
                                    sb2.append(matcher.group());
                                }
                                if (sb2.toString().equals("")) {
                                    // A password of exactly 64 characters must also be all
                                    // hexadecimal digits, the form of a raw WPA key. So 64
                                    // characters containing a 'g' fail, while the same text cut to
                                    // 63 characters passes.
                                    if (trim2.length() == 64) {
                                        Matcher matcher2 = Pattern.compile("[^a-fA-F0-9]").matcher(trim2);
                                        StringBuilder sb3 = new StringBuilder();
                                        while (matcher2.find()) {
                                            sb3.append(matcher2.group());
                                        }
                                        if (sb3.toString().equals("")) {
                                            validFormat = true;
                                        } else {
                                            validFormat = false;
                                        }
                                    } else {
                                        validFormat = true;
                                    }
                                } else {
                                    validFormat = false;
                                }
                            } else {
                                validFormat = false;
                            }
                            if (!validFormat) {
                                String passwordTitle = createSSIDActivity.getString(R.string.InvalidPasswordTitle);
                                String passwordMessage = createSSIDActivity.getString(R.string.InvalidPasswordMessage);
                                String passwordOk = createSSIDActivity.getString(R.string.OK);
                                CreateSsidToggleClick passwordListener = new CreateSsidToggleClick(createSSIDActivity, 4);
                                RegularDialog passwordDialog = new RegularDialog(createSSIDActivity, passwordTitle, passwordMessage, passwordOk);
                                passwordDialog.positiveButton.setOnClickListener(passwordListener);
                                createSSIDActivity.currentDialog = passwordDialog;
                                passwordDialog.dialog.show();
                                isPasswordValid = false;
                            } else {
                                isPasswordValid = true;
                            }
                        }
                    } else {
                        isPasswordValid = true;
                    }
                    if (isPasswordValid) {
                        boolean isTrafficShapingValid;
                        // The outer test rejects only one case: traffic shaping on with both
                        // client and SSID limits off. The inner test compares limits only when all
                        // three switches are on, so traffic shaping off, or on with just one side
                        // enabled, passes without any comparison.
                        if (!createSSIDActivity.trafficSwitch.isChecked() || createSSIDActivity.clientSwitch.isChecked() || createSSIDActivity.ssidSwitch.isChecked()) {
                            if (createSSIDActivity.trafficSwitch.isChecked() && createSSIDActivity.clientSwitch.isChecked() && createSSIDActivity.ssidSwitch.isChecked()) {
                                int clientTotalLimit;
                                // An empty input counts as 0. Any other text is parsed with
                                // Integer.parseInt, which expects a plain decimal integer.
                                if (createSSIDActivity.clientCommonInput.getEditableText().toString().isEmpty()) {
                                    clientTotalLimit = 0;
                                } else {
                                    clientTotalLimit = Integer.parseInt(createSSIDActivity.clientCommonInput.getEditableText().toString());
                                }
                                int clientDownloadLimit;
                                if (createSSIDActivity.clientDownloadInput.getEditableText().toString().isEmpty()) {
                                    clientDownloadLimit = 0;
                                } else {
                                    clientDownloadLimit = Integer.parseInt(createSSIDActivity.clientDownloadInput.getEditableText().toString());
                                }
                                int clientUploadLimit;
                                if (createSSIDActivity.clientUploadInput.getEditableText().toString().isEmpty()) {
                                    clientUploadLimit = 0;
                                } else {
                                    clientUploadLimit = Integer.parseInt(createSSIDActivity.clientUploadInput.getEditableText().toString());
                                }
                                int ssidTotalLimit;
                                if (createSSIDActivity.ssidCommonInput.getEditableText().toString().isEmpty()) {
                                    ssidTotalLimit = 0;
                                } else {
                                    ssidTotalLimit = Integer.parseInt(createSSIDActivity.ssidCommonInput.getEditableText().toString());
                                }
                                int ssidDownloadLimit;
                                if (createSSIDActivity.ssidDownloadInput.getEditableText().toString().isEmpty()) {
                                    ssidDownloadLimit = 0;
                                } else {
                                    ssidDownloadLimit = Integer.parseInt(createSSIDActivity.ssidDownloadInput.getEditableText().toString());
                                }
                                int ssidUploadLimit;
                                if (createSSIDActivity.ssidUploadInput.getEditableText().toString().isEmpty()) {
                                    ssidUploadLimit = 0;
                                } else {
                                    ssidUploadLimit = Integer.parseInt(createSSIDActivity.ssidUploadInput.getEditableText().toString());
                                }
                                // Client limits may not exceed the SSID limits (0 means no limit for the SSID side)
                                if ((createSSIDActivity.clientCommonLayout.getVisibility() != View.VISIBLE || clientTotalLimit != 0)
                                        && (createSSIDActivity.clientAdvancedLayout.getVisibility() != View.VISIBLE || clientDownloadLimit != 0 || clientUploadLimit != 0)
                                        && (createSSIDActivity.ssidCommonLayout.getVisibility() != View.VISIBLE || ssidTotalLimit != 0)
                                        && (createSSIDActivity.ssidAdvancedLayout.getVisibility() != View.VISIBLE || ssidDownloadLimit != 0 || ssidUploadLimit != 0)
                                        && (createSSIDActivity.clientCommonLayout.getVisibility() == View.VISIBLE
                                        ? (createSSIDActivity.ssidCommonLayout.getVisibility() == View.VISIBLE && clientTotalLimit > ssidTotalLimit)
                                        || (createSSIDActivity.ssidAdvancedLayout.getVisibility() == View.VISIBLE && ((clientTotalLimit > ssidDownloadLimit && ssidDownloadLimit != 0) || (clientTotalLimit > ssidUploadLimit && ssidUploadLimit != 0)))
                                        : (createSSIDActivity.ssidCommonLayout.getVisibility() == View.VISIBLE && (clientDownloadLimit > ssidTotalLimit || clientUploadLimit > ssidTotalLimit))
                                        || (createSSIDActivity.ssidAdvancedLayout.getVisibility() == View.VISIBLE && ((clientDownloadLimit > ssidDownloadLimit && ssidDownloadLimit != 0) || (clientUploadLimit > ssidUploadLimit && ssidUploadLimit != 0))))) {
                                    // This runs only when every
                                    // visible limit field is non-zero and a client value is above
                                    // a matching SSID value. For example, client total 50 against
                                    // SSID total 40 fails, while an empty client total skips the
                                    // comparison.
                                    createSSIDActivity.showTrafficShapingError();
                                    isTrafficShapingValid = false;
                                } else {
                                    isTrafficShapingValid = true;
                                }
                            } else {
                                isTrafficShapingValid = true;
                            }
                        } else {
                            String trafficTitle = createSSIDActivity.getString(R.string.Error);
                            String trafficMessage = createSSIDActivity.getString(R.string.TrafficShapingLimitMessage);
                            String trafficOk = createSSIDActivity.getString(R.string.OK);
                            CreateSsidClick trafficListener = new CreateSsidClick(createSSIDActivity, 2);
                            RegularDialog trafficDialog = new RegularDialog(createSSIDActivity, trafficTitle, trafficMessage, trafficOk);
                            trafficDialog.positiveButton.setOnClickListener(trafficListener);
                            createSSIDActivity.currentDialog = trafficDialog;
                            trafficDialog.dialog.show();
                            isTrafficShapingValid = false;
                        }
                        if (isTrafficShapingValid) {
                            // The switch states and limits are copied into traffic_shaping even
                            // when traffic shaping is off, so the saved limits match whatever the
                            // fields hold.
                            createSSIDActivity.ssidDetails.traffic_shaping.isEnable = createSSIDActivity.trafficSwitch.isChecked();
                            createSSIDActivity.ssidDetails.traffic_shaping.isClientEnable = createSSIDActivity.clientSwitch.isChecked();
                            createSSIDActivity.ssidDetails.traffic_shaping.isSSIDEnable = createSSIDActivity.ssidSwitch.isChecked();
                            // In total mode the client limit is written to both directions. A
                            // client total of 50 gives download 50 and upload 50, and an empty
                            // total gives 0 for both.
                            int visibility = createSSIDActivity.clientCommonLayout.getVisibility();
                            // ssidUploadText starts as "0" and, in SSID total mode, takes the
                            // total text. The shared assignment after the if-else therefore writes
                            // either the total or the separate upload value to ssidUploadLimit.
                            String ssidUploadText = "0";
                            if (visibility == View.VISIBLE) {
                                String trafficDownload = createSSIDActivity.clientCommonInput.getEditableText().toString();
                                if (trafficDownload.isEmpty()) {
                                    trafficDownload = "0";
                                }
                                createSSIDActivity.ssidDetails.traffic_shaping.clientDownloadLimit = Integer.parseInt(trafficDownload);
                                createSSIDActivity.ssidDetails.traffic_shaping.clientUploadLimit = Integer.parseInt(trafficDownload);
                            } else {
                                String trafficDownload = createSSIDActivity.clientDownloadInput.getEditableText().toString();
                                String trafficUploadLimit = createSSIDActivity.clientUploadInput.getEditableText().toString();
                                String clientDownloadText = trafficDownload.isEmpty() ? "0" : trafficDownload;
                                String clientUploadText = trafficUploadLimit.isEmpty() ? "0" : trafficUploadLimit;
                                createSSIDActivity.ssidDetails.traffic_shaping.clientDownloadLimit = Integer.parseInt(clientDownloadText);
                                createSSIDActivity.ssidDetails.traffic_shaping.clientUploadLimit = Integer.parseInt(clientUploadText);
                            }
                            // SSID total mode mirrors the client case: a total of 40 sets
                            // ssidDownloadLimit to 40, and through ssidUploadText sets
                            // ssidUploadLimit to 40 as well.
                            if (createSSIDActivity.ssidCommonLayout.getVisibility() == View.VISIBLE) {
                                String ssidTotalText = createSSIDActivity.ssidCommonInput.getEditableText().toString();
                                if (!ssidTotalText.isEmpty()) {
                                    ssidUploadText = ssidTotalText;
                                }
                                createSSIDActivity.ssidDetails.traffic_shaping.ssidDownloadLimit = Integer.parseInt(ssidUploadText);
                            } else {
                                String ssidDownloadText = createSSIDActivity.ssidDownloadInput.getEditableText().toString();
                                String a10 = createSSIDActivity.ssidUploadInput.getEditableText().toString();
                                if (ssidDownloadText.isEmpty()) {
                                    ssidDownloadText = "0";
                                }
                                if (!a10.isEmpty()) {
                                    ssidUploadText = a10;
                                }
                                createSSIDActivity.ssidDetails.traffic_shaping.ssidDownloadLimit = Integer.parseInt(ssidDownloadText);
                            }
                            createSSIDActivity.ssidDetails.traffic_shaping.ssidUploadLimit = Integer.parseInt(ssidUploadText);

                            boolean isSplashPageValid;
                            // The splash page checks run only when the captive portal switch is
                            // on.
                            if (createSSIDActivity.captiveSwitch.isChecked()) {
                                // sb4 gathers the labels of the empty fields in the order Title,
                                // Message, button. hasEmptyField decides both whether a ", "
                                // separator goes before the next label and whether the error
                                // dialog is shown. With title and button empty, it holds the Title
                                // and button labels joined by a comma.
                                StringBuilder sb4 = new StringBuilder();
                                boolean hasEmptyField;
                                if (createSSIDActivity.titleInput.getEditableText().toString().trim().isEmpty()) {
                                    sb4.append(createSSIDActivity.getString(R.string.Title));
                                    hasEmptyField = true;
                                } else {
                                    hasEmptyField = false;
                                }
                                if (createSSIDActivity.messageInput.getEditableText().toString().trim().isEmpty()) {
                                    if (hasEmptyField) {
                                        sb4.append(", ");
                                    }
                                    sb4.append(createSSIDActivity.getString(R.string.Message));
                                    hasEmptyField = true;
                                }
                                if (createSSIDActivity.buttonInput.getEditableText().toString().trim().isEmpty()) {
                                    if (hasEmptyField) {
                                        sb4.append(", ");
                                    }
                                    sb4.append(createSSIDActivity.getString(R.string.button));
                                    hasEmptyField = true;
                                }
                                if (hasEmptyField) {
                                    String emptyTitle = createSSIDActivity.getString(R.string.InvalidValueTitle);
                                    String emptyMessage = String.format(createSSIDActivity.getString(R.string.dialog_value_invalid_empty), new Object[]{sb4.toString()});
                                    String emptyOk = createSSIDActivity.getString(R.string.OK);
                                    CreateSsidClickListener emptyListener = new CreateSsidClickListener(createSSIDActivity, 6);
                                    RegularDialog emptyDialog = new RegularDialog(createSSIDActivity, emptyTitle, emptyMessage, emptyOk);
                                    emptyDialog.positiveButton.setOnClickListener(emptyListener);
                                    createSSIDActivity.currentDialog = emptyDialog;
                                    emptyDialog.setCancelableFlag(false);
                                    createSSIDActivity.currentDialog.dialog.show();
                                    isSplashPageValid = false;
                                } else if (createSSIDActivity.templateHtml.getBytes(StandardCharsets.UTF_8).length - createSSIDActivity.templateManager.getLogoSrcSize(createSSIDActivity.templateHtml) <= 128000) {
                                    isSplashPageValid = true;
                                } else {
                                    String limitTitle = createSSIDActivity.getString(R.string.Error);
                                    String limitMessage = createSSIDActivity.getString(R.string.SplashPageLimitMessage);
                                    String limitOk = createSSIDActivity.getString(R.string.OK);
                                    RegularDialog bVar = new RegularDialog(createSSIDActivity, limitTitle, limitMessage, limitOk);
                                    createSSIDActivity.currentDialog = bVar;
                                    bVar.setCancelableFlag(false);
                                    createSSIDActivity.currentDialog.dialog.show();
                                    isSplashPageValid = false;
                                }
                            } else {
                                isSplashPageValid = true;
                            }
                            if (isSplashPageValid) {
                                SsidDetails ssidDetails = createSSIDActivity.ssidDetails;
                                // The name is read and trimmed again rather than reusing the
                                // checked value; it yields the same text that was validated.
                                ssidDetails.ssid_name = createSSIDActivity.ssidNameInput.getEditableText().toString().trim();
                                ssidDetails.is_hidden = createSSIDActivity.hideSwitch.isChecked();
                                ssidDetails.is_l2_isolation = createSSIDActivity.guestSwitch.isChecked();
                                ssidDetails.captive_portal.is_enable = createSSIDActivity.captiveSwitch.isChecked();
                                // The Facebook switch overrides the captive portal settings. It
                                // enables the portal even when captiveSwitch is off, in which case
                                // the splash checks above were skipped, and it sets auth_type to
                                // "facebook_wifi".
                                if (createSSIDActivity.facebookSwitch.isChecked()) {
                                    SsidDetails.CaptivePortal captivePortal = ssidDetails.captive_portal;
                                    captivePortal.is_enable = true;
                                    captivePortal.auth_type = "facebook_wifi";
                                }
                                String trim3 = createSSIDActivity.passwordInput.getEditableText().toString().trim();
                                // An empty password makes an open network: auth is disabled, the
                                // passphrase is set to null and fast roaming is turned off.
                                // Otherwise WPA2-PSK is used with the trimmed password, and fast
                                // roaming is left as it was.
                                if (trim3.isEmpty()) {
                                    SsidDetails.Security security = ssidDetails.security;
                                    security.auth_type = "disabled";
                                    security.wpa.passphrase = null;
                                    ssidDetails.is_fast_roaming = false;
                                } else {
                                    SsidDetails.Security security2 = ssidDetails.security;
                                    security2.auth_type = "WPA2-PSK";
                                    security2.wpa.passphrase = trim3;
                                }
                                // Band steering is always saved as disabled. When ssidDetails has
                                // none yet, a new disabled one is created with the "prefer_5g"
                                // value.
                                SsidDetails.BandSteering bandSteering = ssidDetails.band_steering;
                                if (bandSteering == null) {
                                    ssidDetails.band_steering = new SsidDetails.BandSteering(false, "prefer_5g");
                                } else {
                                    bandSteering.is_enable = false;
                                }
                                // When pendingFetch is set, a CreateSsidTask with a
                                // FacebookSsidResultListener is constructed instead of the save
                                // task. ssidDetails is not passed to it directly, and the task
                                // object is not kept in any field here.
                                if (createSSIDActivity.pendingFetch) {
                                    createSSIDActivity.setLoading(true);
                                    FacebookSsidResultListener facebookListener = new FacebookSsidResultListener(createSSIDActivity);
                                    new CreateSsidTask(createSSIDActivity, new Handler(), facebookListener);
                                    return;
                                }
                                // Loading is switched on before the task is constructed.
                                // CreateSsidResultListener gets the same ssidDetails instance that
                                // is passed to SsidSaveTask.
                                createSSIDActivity.setLoading(true);
                                CreateSsidResultListener resultListener = new CreateSsidResultListener(createSSIDActivity, ssidDetails);
                                new SsidSaveTask(createSSIDActivity, new Handler(), resultListener, ssidDetails);
                                return;
                            }
                        }
                    }
                }
                // Reached only when some stage failed; the dialog or inline warning shown above is
                // the only outcome of the click.
                return;
            case 3:
                // loaded is flipped on each click and serves as the password-visible flag. True
                // shows plain text with the eye_slash icon; false masks the text again and shows
                // ic_visible.
                createSSIDActivity.loaded ^= true;
                if (createSSIDActivity.loaded) {
                    createSSIDActivity.passwordVisibleIcon.setImageDrawable(ThemeResources.Drawables.resolve(createSSIDActivity, R.drawable.eye_slash));
                    createSSIDActivity.passwordInput.setTransformationMethod(null);
                } else {
                    createSSIDActivity.passwordVisibleIcon.setImageDrawable(ThemeResources.Drawables.resolve(createSSIDActivity, R.drawable.ic_visible));
                    createSSIDActivity.passwordInput.setTransformationMethod(new PasswordTransformationMethod());
                }
                // Moving the selection to the end keeps the cursor after the last character once
                // the transformation has changed.
                createSSIDActivity.passwordInput.setSelection(createSSIDActivity.passwordInput.getEditableText().toString().length());
                return;
            // Any action value other than 0 to 3 comes here.
            default:
                createSSIDActivity.hideKeyboard();
                // Switches client limits from separate download/upload fields to a single total,
                // filled from maxTrafficLimit of the two current values.
                createSSIDActivity.clientAdvancedLayout.setVisibility(View.GONE);
                createSSIDActivity.clientCommonLayout.setVisibility(View.VISIBLE);
                createSSIDActivity.clientCommonInput.setText(String.valueOf(createSSIDActivity.maxTrafficLimit(createSSIDActivity.clientDownloadInput.getEditableText().toString(), createSSIDActivity.clientUploadInput.getEditableText().toString())));
                return;
        }
    }
}
