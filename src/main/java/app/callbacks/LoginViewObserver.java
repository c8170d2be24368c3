/*
 * Dispatches login view model data to the login screen, with the mode chosen by kind. Kind 0
 * copies a Boolean into the remember-me checkbox. Any other kind handles a LoginEvent by its
 * action number: sign-in by account or provider, external pages, QR scan, account creation,
 * password reset, OAuth sign-up, a JSON-built notice, routing to an organization, two-factor, or
 * repeating the last sign-in. Actions that need the LoginRequest payload return early when it is
 * null.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.Observer;

import app.dashboard.DispatchClickListener;
import app.dialog.ForgotPasswordDialog;
import app.dialog.RegularDialog;
import app.ui.LoginViewModel;

import com.melberel.melberelCloud.LocalConnection.LocalQrCodeScanActivity;
import com.melberel.melberelCloud.Login.Activity_CreateAccount;
import com.melberel.melberelCloud.Login.Activity_CreateAccount_OAuth;
import com.melberel.melberelCloud.Login.Activity_Login_View;
import com.melberel.melberelCloud.Login.Activity_TFA;
import com.melberel.melberelCloud.OrgListActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.OrgStatInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

import my.data.OrgComponent;
import my.util.EzmConfigs;
import my.util.EzmUtils;

import org.json.JSONObject;

public final class LoginViewObserver implements Observer {
    /**
     * Chooses which branch of onChanged runs, and never changes after construction.
     */
    public final int kind;
    public final Activity_Login_View activity;
    public LoginViewObserver(Activity_Login_View activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                Activity_Login_View loginActivity = this.activity;
                Boolean isChecked = (Boolean) obj;
                // Unboxing a null Boolean throws, so this observer needs a non-null value.
                loginActivity.binding.rememberMeCheckBox.setChecked(isChecked.booleanValue());
                return;
            default:
                Activity_Login_View loginView = this.activity;
                LoginViewModel.LoginEvent event = (LoginViewModel.LoginEvent) obj;
                Objects.requireNonNull(loginView);
                // This cast is done before the action is checked. Actions that read data test it
                // for null first.
                LoginViewModel.LoginRequest data = (LoginViewModel.LoginRequest) event.payload;
                switch (event.action) {
                    case 0:
                        // The keypad is hidden before the gate, so it closes even when
                        // tryAutoSignin refuses the sign-in.
                        EzmUtils.hideKeypad(loginView);
                        // Actions 0 to 3 are all gated by tryAutoSignin with their own SigninType.
                        // A false result ends the action with nothing else done.
                        if (loginView.viewModel.tryAutoSignin(EzmUtils.SigninType.Account)) {
                            String account = loginView.binding.accountEditText.getText().toString();
                            String password = loginView.binding.passwordEditText.getText().toString();
                            boolean rememberMe = loginView.binding.rememberMeCheckBox.isChecked();
                            LoginViewModel loginViewModel = loginView.viewModel;
                            Objects.requireNonNull(loginViewModel);
                            // The login target is read from the full input before its suffix is
                            // removed. Validation and loginMiniCloud then see only the bare
                            // account.
                            EzmConfigs.LoginTarget loginTarget = EzmConfigs.LoginTarget.getLoginTarget(account);
                            account = EzmConfigs.LoginTarget.removeSuffix(account, loginTarget);
                            int errorMessageId = -1;
                            // The checks run in order: first a non-empty valid email, then a
                            // password of at least 8 characters. The first failure picks the
                            // message. For example, a valid email with a 7-character password
                            // gives login_invalid_password.
                            boolean enable = account != null && !account.isEmpty() && EzmUtils.isValidEmail(account);
                            if (!enable) {
                                errorMessageId = R.string.login_invalid_username;
                            } else {
                                enable = password != null && password.length() >= 8;
                                if (!enable) {
                                    errorMessageId = R.string.login_invalid_password;
                                }
                            }
                            // Any chosen message forces enable off, so loginMiniCloud runs only
                            // when both checks pass.
                            if (errorMessageId != -1) {
                                enable = false;
                            }
                            if (!enable) {
                                loginViewModel.setErrorMessage(loginViewModel.context.getString(errorMessageId));
                            }
                            if (enable) {
                                loginViewModel.loginMiniCloud(account, password, rememberMe, null, null, loginTarget);
                                return;
                            }
                            return;
                        }
                        return;
                    case 1:
                        if (loginView.viewModel.tryAutoSignin(EzmUtils.SigninType.Melberel)) {
                            loginView.showNoticeDialog();
                            return;
                        }
                        return;
                    case 2:
                        if (loginView.viewModel.tryAutoSignin(EzmUtils.SigninType.Facebook)) {
                            loginView.loginWithFacebook();
                            return;
                        }
                        return;
                    case 3:
                        if (loginView.viewModel.tryAutoSignin(EzmUtils.SigninType.Google)) {
                            loginView.loginWithGoogle();
                            return;
                        }
                        return;
                    case 4:
                        // This is an implicit VIEW intent, so the system picks the app that opens
                        // the terms page. Action 9 does the same for the privacy page.
                        loginView.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.cloudvendor.example/terms-of-use")));
                        return;
                    case 5:
                        loginView.startActivity(new Intent(loginView, LocalQrCodeScanActivity.class));
                        return;
                    case 6:
                        // The shown error is cleared before leaving for account creation. The
                        // result comes back under request code 9002.
                        loginView.viewModel.clearError();
                        Intent intent = new Intent();
                        intent.setClass(loginView, Activity_CreateAccount.class);
                        loginView.startActivityForResult(intent, 9002);
                        return;
                    case 7:
                        // A new ErrorMessageObserver acts as the dialog's email listener, so a
                        // submitted address starts a reset on this screen's view model.
                        ErrorMessageObserver listener = new ErrorMessageObserver(loginView);
                        ForgotPasswordDialog forgotPasswordDialog = new ForgotPasswordDialog(loginView, listener);
                        forgotPasswordDialog.dialog.show();
                        return;
                    case 8:
                        if (data == null) {
                            return;
                        }
                        String[] strArr = data.accounts;
                        // OAuth sign-up opens only for exactly one account, with its result under
                        // request code 9003. A null array, or zero or several accounts, does
                        // nothing.
                        if (strArr != null && strArr.length == 1) {
                            EzmUtils.SigninType signinType = data.signinType;
                            String token = data.token;
                            String email = strArr[0];
                            Intent intent2 = new Intent(loginView, Activity_CreateAccount_OAuth.class);
                            // The sign-in type is sent as its enum name string.
                            intent2.putExtra("type", signinType.name());
                            intent2.putExtra("token", token);
                            intent2.putExtra("account", email);
                            loginView.startActivityForResult(intent2, 9003);
                            return;
                        }
                        return;
                    case 9:
                        loginView.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.cloudvendor.example/privacy-policy")));
                        return;
                    case 10:
                        if (data == null) {
                            return;
                        }
                        // The message must be JSON with a message string and an end time in
                        // milliseconds. A parse failure or a missing field is printed by the catch
                        // below, and no dialog is shown.
                        String errNoteMsg = data.message;
                        try {
                            JSONObject responseJson = new JSONObject(errNoteMsg);
                            String msg = responseJson.getString("message");
                            Long endDate = Long.valueOf(responseJson.getLong("end"));
                            int patternIndex = msg.indexOf("{{end}}");
                            // If the text has no placeholder, no dialog is shown at all.
                            if (patternIndex < 0) {
                                return;
                            }
                            // Replace the {{end}} placeholder with the formatted end time
                            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                            // Only the first {{end}} is replaced. For example, 'Back at {{end}}'
                            // becomes 'Back at ' followed by the end time as year/month/day
                            // hour:minute in the device's default time zone.
                            StringBuilder sb = new StringBuilder();
                            String substring = msg.substring(0, patternIndex);
                            String endString = format.format(new Date(endDate.longValue()));
                            sb.append((Object) substring);
                            sb.append((Object) endString);
                            String substring2 = msg.substring(patternIndex + "{{end}}".length());
                            sb.append((Object) substring2);
                            errNoteMsg = sb.toString();
                            String note = loginView.getString(R.string.Note);
                            String returnTxt = loginView.getString(R.string.OK);
                            // The OK button goes to DispatchClickListener kind 7. The dialog is
                            // stored on the activity as upgradeDialog.
                            DispatchClickListener dispatchClickListener = new DispatchClickListener(loginView, 7);
                            RegularDialog regularDialog = new RegularDialog(loginView, note, errNoteMsg, returnTxt);
                            regularDialog.positiveButton.setOnClickListener(dispatchClickListener);
                            loginView.upgradeDialog = regularDialog;
                            regularDialog.dialog.show();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    case 11:
                        LoginViewModel loginViewModel2 = loginView.viewModel;
                        boolean isFromNotification = loginView.fromNotification;
                        String intentOrgId = loginView.getIntent().getStringExtra("orgid");
                        // Index 0 of the preferred pair is used as an org id and index 1 as a user
                        // id. This follows from the comparison with getUserId below and from
                        // setPreferredOrg's argument order.
                        String[] preferredOrg = EzmUtils.getPreferredOrg(loginViewModel2.context);
                        String orgID = EzmUtils.getUserId();
                        // Outside a notification, use the saved preferred org if it belongs to this user
                        if (!isFromNotification) {
                            intentOrgId = preferredOrg[0];
                        }
                        // For example, a saved pair (org A, user B) while user C is signed in
                        // leaves the id empty. A notification's id is kept regardless.
                        if (isFromNotification || orgID.equals(preferredOrg[1])) {
                            ;
                        } else {
                            intentOrgId = "";
                        }
                        String userID = EzmUtils.getUserId();
                        OrgStatInfo orgStatInfo = null;
                        // With an id, the org is looked up in orgList and stays null if it is not
                        // there. Without an id, a single-entry list is chosen automatically.
                        // Several orgs with no id leave orgStatInfo null.
                        if (!intentOrgId.isEmpty()) {
                            if (isFromNotification && loginViewModel2.loggedIn) {
                                // The preferred org is saved only when loggedIn is true, here and
                                // in the single-org branch.
                                EzmUtils.setPreferredOrg(loginViewModel2.context, userID, intentOrgId);
                            }
                            // Linear search that stops at the first org whose id matches.
                            Iterator<OrgStatInfo> it2 = loginViewModel2.orgList.iterator();
                            while (true) {
                                if (it2.hasNext()) {
                                    OrgStatInfo next = it2.next();
                                    if (next.getId().equals(intentOrgId)) {
                                        orgStatInfo = next;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        } else if (loginViewModel2.orgList.size() == 1) {
                            orgStatInfo = loginViewModel2.orgList.get(0);
                            String id = orgStatInfo.getId();
                            intentOrgId = id;
                            if (loginViewModel2.loggedIn) {
                                EzmUtils.setPreferredOrg(loginViewModel2.context, userID, id);
                            }
                        }
                        // The selection is recorded even when the id is empty or was not found in
                        // the list.
                        EzmUtils.setOrgIDSelected(intentOrgId);
                        // The profile is attached only when both the profile and the selected
                        // org's info exist.
                        if (loginViewModel2.userProfile != null) {
                            OrgComponent orgIDInfo = EzmUtils.getOrgIDInfo();
                            if (orgIDInfo != null) {
                                orgIDInfo.setMUserProfile(loginViewModel2.userProfile);
                            }
                        }
                        Intent intent3 = new Intent();
                        Bundle bundle = new Bundle();
                        if (orgStatInfo != null) {
                            // Goes straight to QuariViaActivity only for a found org that either
                            // has two-factor off or whose session already has hasTfa set. Every
                            // other case falls through to the org list.
                            if (!orgStatInfo.isTFAEnable() || loginView.viewModel.hasTfa) {
                                intent3.setClass(loginView.getApplication(), QuariViaActivity.class);
                                bundle.putBoolean("isSingleOrg", loginView.viewModel.sessionFlag);
                                bundle.putBoolean("setPrefer", loginView.viewModel.loggedIn);
                                // The launching intent's orgId, body and date extras are copied
                                // over, with date set to 0 when absent.
                                if (loginView.fromNotification) {
                                    Intent oldIntent = loginView.getIntent();
                                    bundle.putBoolean("isNotification", loginView.fromNotification);
                                    bundle.putString("orgId", oldIntent.getStringExtra("orgId"));
                                    bundle.putLong("date", oldIntent.getLongExtra("date", 0));
                                    bundle.putString("body", oldIntent.getStringExtra("body"));
                                }
                                intent3.putExtras(bundle);
                                loginView.startActivity(intent3);
                                return;
                            }
                        }
                        // Reached when no org was found or two-factor is still needed. The list
                        // opens without a popup, and its result comes back under request code
                        // 9005.
                        intent3.setClass(loginView.getApplication(), OrgListActivity.class);
                        bundle.putBoolean("popup", false);
                        bundle.putBoolean("setPrefer", loginView.viewModel.loggedIn);
                        bundle.putBoolean("isSingleOrg", loginView.viewModel.sessionFlag);
                        intent3.putExtras(bundle);
                        loginView.startActivityForResult(intent3, 9005);
                        return;
                    case 12:
                        if (data == null) {
                            return;
                        }
                        EzmUtils.SigninType signinType2 = data.signinType;
                        String accessToken = data.token;
                        String[] userAccount = data.accounts;
                        Boolean bool = data.rememberMe;
                        boolean googleError = data.googleError;
                        boolean backupError = data.backupError;
                        // Every payload field goes to the two-factor screen, whose result comes
                        // back under request code 9006.
                        Intent intent4 = new Intent(loginView, Activity_TFA.class);
                        intent4.putExtra("signinType", signinType2.name());
                        intent4.putExtra("accessToken", accessToken);
                        intent4.putExtra("userAccount", userAccount);
                        intent4.putExtra("rememberMe", bool);
                        intent4.putExtra("googleError", googleError);
                        intent4.putExtra("backupError", backupError);
                        loginView.startActivityForResult(intent4, 9006);
                        return;
                    case 13:
                        // A null signinType is also skipped, because a switch on a null enum
                        // throws.
                        if (data == null || data.signinType == null) {
                            return;
                        }
                        // Sign in again with the same method after the session expired
                        switch (data.signinType) {
                            case Account: {
                                LoginViewModel loginViewModel3 = loginView.viewModel;
                                Objects.requireNonNull(loginViewModel3);
                                // Re-signs in with the stored last account and password, always
                                // with remember-me on. The target is split off as in action 0, and
                                // nothing happens if either value is empty.
                                Pair account2 = new Pair(loginViewModel3.lastAccount, loginViewModel3.lastPassword);
                                if (!((String) account2.first).isEmpty()
                                        && !((String) account2.second).isEmpty()) {
                                    EzmConfigs.LoginTarget loginTarget2 = EzmConfigs.LoginTarget.getLoginTarget((String) account2.first);
                                    String acc = EzmConfigs.LoginTarget.removeSuffix((String) account2.first, loginTarget2);
                                    loginView.viewModel.loginMiniCloud(acc, (String) account2.second, true, null, null, loginTarget2);
                                }
                                return;
                            }
                            // The provider cases restart the same flows as actions 1 to 3, but
                            // skip the tryAutoSignin gate.
                            case Google:
                                loginView.loginWithGoogle();
                                return;
                            case Melberel:
                                loginView.showNoticeDialog();
                                return;
                            case Facebook:
                                loginView.loginWithFacebook();
                                return;
                            default:
                                return;
                        }
                }
                return;
        }
    }
}
