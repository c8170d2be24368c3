/*
 * Runs one of several small UI actions later, chosen by the kind code given with its target. Each
 * branch casts target to the type it expects, so kind and target must be passed as a matching
 * pair. The branches reload the application, refresh adapters and spinners, and swap loading
 * views. They also validate the create-account form and start account creation, read Wi-Fi scan
 * results to explain an access point's state, or reset and reload the organization selector. Any
 * kind without its own case falls to the organization selector branch.
 */
package app.account.tasks;

import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import app.ui.dispatch2.CallbackDispatcher;

import com.melberel.melberelCloud.EzmApplication;
import com.melberel.melberelCloud.Login.Activity_CreateAccount;
import com.melberel.melberelCloud.Login.CreateAccountFragment;
import com.melberel.melberelCloud.Login.CreateAccountListener;
import com.melberel.melberelCloud.Login.CreateAccountTask;
import com.melberel.melberelCloud.QuariVia.UserProfile.UserProfileActivity;
import com.melberel.pelvato.R;




import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;


import my.util.EzmAsyncTask;


import org.json.JSONArray;
import org.json.JSONObject;

import app.databinding.TopnItemBinding;

import app.ui.DashboardPanel;
import app.ui.LoginForm;
import app.ui.OrgSelectorAdapter;
import app.ui.ClientListAdapter;
import app.ui.SsidAdapter;
import app.ui.SsidListAdapter;

import app.dialog.ApDetectionDialog;
import app.dialog.OrgSelectorDialog;
import app.dialog.OrgStatListener;
import app.dialog.OrgStatsTask;
import app.dialog.SiteSettingDialog;



public final class DeferredActionRunner implements Runnable {
    /**
     * Picks the branch in run. Values 0, 5 to 9 and 11 to 15 have their own cases, and every other
     * value goes to the default branch.
     */
    public final int kind;
    /**
     * The object the action works on. Its runtime type must match the branch that kind selects, or
     * the cast in run throws ClassCastException.
     */
    public final Object target;

    public DeferredActionRunner(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final UserProfileActivity userProfileActivity = (UserProfileActivity)target;
                final EzmApplication application = (EzmApplication)userProfileActivity.getApplication();
                // Hands the profile activity to the static reload helper of the application class.
                EzmApplication.reload(userProfileActivity);
                break;
            }
            case 5: {
                ((SsidAdapter)target).notifyDataSetChanged();
                break;
            }
            case 6: {
                // Reads the values captured on the LoginForm. Email and password are trimmed at
                // once, so neither may be null when this branch runs.
                final LoginForm loginForm = (LoginForm)target;
                final CreateAccountFragment createAccountFragment = (CreateAccountFragment)loginForm.callback;
                final String selectedItem = loginForm.selectedItem;
                final String firstName = loginForm.firstName;
                final String lastName = loginForm.lastName;
                final String email = loginForm.email;
                final String password = loginForm.password;
                final String trim = email.trim();
                final String trim2 = password.trim();
                // a valid password has at least 8 characters, a lowercase letter and a digit
                boolean passwordValid = false;
                // The length, lowercase-letter and digit checks run on the value read from
                // loginForm.firstName. Other characters are allowed but count toward neither flag.
                // Example: "abcdefg1" passes, "ABCDEFG1" fails for lack of a lowercase letter, and
                // "abc1" fails on length.
                if (firstName != null && firstName.length() >= 8) {
                    boolean hasDigit = false;
                    boolean hasLetter = false;
                    for (int i = 0; i < firstName.length(); ++i) {
                        final char char1 = firstName.charAt(i);
                        if (char1 <= 'z' && char1 >= 'a') {
                            hasLetter = true;
                        }
                        if (char1 <= '9' && char1 >= '0') {
                            hasDigit = true;
                        }
                    }
                    passwordValid = hasDigit && hasLetter;
                }
                CreateAccountFragment.ValidationError validationError;
                // The checks run in this order and the first failure picks the error. A form with
                // both a bad password and an empty region reports only the password problem.
                // validationError is null only when every check passes.
                if (!passwordValid) {
                    validationError = CreateAccountFragment.ValidationError.PASSWORD_ILLEGAL;
                }
                else if (!firstName.equals(lastName)) {
                    validationError = CreateAccountFragment.ValidationError.PASSWORD2_MISMATCH;
                }
                else if (trim == null || trim.trim().isEmpty()) {
                    validationError = CreateAccountFragment.ValidationError.FIRSTNAME_EMPTY;
                }
                else if (trim2 == null || trim2.trim().isEmpty()) {
                    validationError = CreateAccountFragment.ValidationError.LASTNAME_EMPTY;
                }
                else if (selectedItem == null || selectedItem.trim().isEmpty()) {
                    validationError = CreateAccountFragment.ValidationError.REGION_EMPTY;
                }
                else {
                    validationError = null;
                }
                // Each validation error maps to its own string resource, and the default branch
                // covers any enum value not listed. Loading is turned off before the message is
                // shown.
                if (validationError != null) {
                    int errorStringResId;
                    switch (validationError) {
                        case PASSWORD_ILLEGAL: {
                            errorStringResId = R.string.PasswordInvalidMessage;
                            break;
                        }
                        case PASSWORD2_MISMATCH: {
                            errorStringResId = R.string.create_account_inconsistent_password;
                            break;
                        }
                        case FIRSTNAME_EMPTY: {
                            errorStringResId = R.string.create_account_invalid_first_name;
                            break;
                        }
                        case LASTNAME_EMPTY: {
                            errorStringResId = R.string.create_account_invalid_last_name;
                            break;
                        }
                        case REGION_EMPTY: {
                            errorStringResId = R.string.create_account_invalid_region;
                            break;
                        }
                        default: {
                            errorStringResId = R.string.unknown_error;
                            break;
                        }
                    }
                    createAccountFragment.presenter.setLoading(false);
                    createAccountFragment.presenter.showError(createAccountFragment.requireContext().getString(errorStringResId));
                }
                else {
                    // Loading is switched on before the task is created. A missing token becomes
                    // an empty string, so the task and its listener never receive null.
                    createAccountFragment.presenter.setLoading(true);
                    String token = createAccountFragment.getHostActivity().token;
                    if (token == null) {
                        token = "";
                    }
                    final Activity_CreateAccount account = createAccountFragment.getHostActivity();
                    // A dispatcher in mode 2 wraps the fragment and is passed to
                    // CreateAccountListener.
                    final CallbackDispatcher callback = new CallbackDispatcher(createAccountFragment, 2);
                    final EzmAsyncTask task = account.asyncTask;
                    // Only one creation task may exist at a time. If one exists and is neither
                    // finished nor cancelled, a toast is shown and nothing new starts. Otherwise
                    // the old reference is replaced.
                    if (task != null && !task.isFinished() && !account.asyncTask.isCanceled()) {
                        Toast.makeText(account, "create task is in progress, please cancel it first.", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // Argument order after the token: the untrimmed firstName value, then the
                        // trimmed password, the trimmed email and the selected item.
                        account.asyncTask = new CreateAccountTask(account, Activity_CreateAccount.mainHandler,
                                new CreateAccountListener(account, token, firstName, callback), token, firstName, trim2, trim, selectedItem);
                    }
                }
                break;
            }
            case 7: {
                final DashboardPanel dashboardPanel = (DashboardPanel)target;
                // A disabled spinner is left alone, so this delayed click only opens a spinner
                // that can be used.
                if (dashboardPanel.apSpinner.isEnabled()) {
                    dashboardPanel.apSpinner.performClick();
                    break;
                }
                break;
            }
            case 8: {
                final DashboardPanel this$0 = (DashboardPanel)target;
                // Puts the spinner back on the position stored in apSelectedIndex.
                this$0.apSpinner.setSelection(this$0.apSelectedIndex);
                break;
            }
            case 9: {
                final TopnItemBinding loadingBinding = (TopnItemBinding)target;
                // The progress view is hidden, content
                // and empty views shown.
                loadingBinding.progressView.setVisibility(View.INVISIBLE);
                loadingBinding.contentView.setVisibility(View.VISIBLE);
                loadingBinding.emptyView.setVisibility(View.VISIBLE);
                break;
            }
            case 11: {
                final SsidListAdapter.SsidViewHolder ssidViewHolder = (SsidListAdapter.SsidViewHolder)target;
                final SsidListAdapter this$2 = ssidViewHolder.adapter;
                final boolean b2 = true;
                // Sets the divider flag on the adapter that owns this view holder. This branch
                // only ever sets it to true.
                this$2.showDivider = b2;
                break;
            }
            case 12: {
                ((ClientListAdapter)target).notifyDataSetChanged();
                break;
            }
            case 13: {
                final ApDetectionDialog apDetectionDialog = (ApDetectionDialog)target;
                // Scans the latest Wi-Fi results and stops at the first network whose lowercased
                // SSID contains apName, so apName must be lowercase to match. Null SSIDs are
                // skipped.
                final Iterator<ScanResult> iterator = apDetectionDialog.wifiManager.getScanResults().iterator();
                String sSID;
                // found starts true. It becomes false only when the results run out without a
                // match, and sSID is then left empty.
                boolean found = true;
                while (true) {
                    if (!iterator.hasNext()) {
                        sSID = "";
                        found = false;
                        break;
                    }
                    final ScanResult scanResult = iterator.next();
                    final String s5 = scanResult.SSID;
                    if (s5 != null && s5.toLowerCase().contains(apDetectionDialog.apName)) {
                        sSID = scanResult.SSID;
                        break;
                    }
                }
                // Any pending retry is removed before the outcome is decided, so this branch
                // leaves at most one retry queued.
                apDetectionDialog.handler.removeCallbacks(apDetectionDialog.retryTask);
                if (found) {
                    String s7;
                    // The SSID is tested against status markers in order and the first hit wins.
                    // Order matters: an SSID containing "No_Cloud_Configured" also contains
                    // "Cloud_Configured", but the earlier No_Cloud_Configure check catches it. An
                    // SSID with no marker and exactly 10 characters gets the never-connected text;
                    // any other SSID shows an empty message.
                    if (sSID.contains("Initializing")) {
                        s7 = "AP is in booting up sequence";
                    }
                    else if (sSID.contains("No_Eth")) {
                        s7 = "AP does not have Ethernet connection";
                    }
                    else if (sSID.contains("No_IP")) {
                        s7 = "AP does not get IP address from DHCP server";
                    }
                    else if (sSID.contains("IP_Conflict")) {
                        s7 = "AP\u2019s IP address conflict with other device\u2019s IP in same network";
                    }
                    else if (sSID.contains("Gateway_ERR")) {
                        s7 = "AP is unable to connect to its default gateway";
                    }
                    else if (sSID.contains("Proxy_ERR")) {
                        s7 = "AP could not access Internet through HTTP/HTTPS proxy";
                    }
                    else if (sSID.contains("DNS_ERR")) {
                        s7 = "AP could not resolve the domain name from DNS server";
                    }
                    else if (sSID.contains("Cloud_ERR")) {
                        s7 = "Every thing works fine, but it\u2019s not able to connect to cloud server";
                    }
                    else if (sSID.contains("No_Cloud_Configure")) {
                        s7 = "AP\u2019s S/N has not been added to any network";
                    }
                    else if (sSID.contains("Cloud_Configured")) {
                        s7 = "Every thing works fine";
                    }
                    else if (sSID.length() == 10) {
                        s7 = "An AP has never connected to the MelbeRel cloud or has been factory reset";
                    }
                    else {
                        s7 = "";
                    }
                    apDetectionDialog.showMessage(s7);
                }
                else if (apDetectionDialog.attempts-- > 0) {
                    apDetectionDialog.handler.postDelayed(apDetectionDialog.retryTask, 2000L);
                }
                else {
                    apDetectionDialog.showMessage("Problem is not found");
                }
                break;
            }
            case 14: {
                ((CompoundButton)target).setChecked(true);
                break;
            }
            case 15: {
                ((SiteSettingDialog)target).showKeyboard(((SiteSettingDialog)target).nameInput);
                break;
            }
            default: {
                // Reached for every kind without its own case, so target must be an
                // OrgSelectorDialog. Apply is disabled and progress shown first. The adapter's
                // selected position is then reset to -1, its holder reference and org list are
                // cleared, and a new OrgStatsTask is created with a listener bound to the same
                // dialog.
                final OrgSelectorDialog orgSelectorDialog = (OrgSelectorDialog)target;
                orgSelectorDialog.setApplyEnabled(false);
                orgSelectorDialog.showProgress(true);
                final OrgSelectorAdapter adapter = orgSelectorDialog.adapter;
                adapter.selectedPosition = -1;
                adapter.holderRef = null;
                adapter.orgs.clear();
                new OrgStatsTask(orgSelectorDialog, orgSelectorDialog.handler, new OrgStatListener(orgSelectorDialog));
                break;
            }
        }
    }
}
