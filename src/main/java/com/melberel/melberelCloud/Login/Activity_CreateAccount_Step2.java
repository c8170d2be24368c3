/*
 * Second step of account creation: the user picks a region, enters a password twice and gives
 * first and last names, all through a data-bound CreateAccount2Binder that calls back into this
 * fragment. tryAccountRegister trims the names and checks the fields in a fixed order. The first
 * failure becomes an error message shown through the binder. If every check passes, a loading
 * state is shown and the host activity registers the account using the email stored in step 1; the
 * host's error callback hides the loading state and shows the error.
 */
package com.melberel.melberelCloud.Login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.melberel.melberelCloud.BuildConfig;
import com.melberel.melberelCloud.R;
import com.melberel.melberelCloud.databinding.CreateAccount2Binding;

import java.util.Arrays;
import java.util.List;

import my.BaseFragment;
import my.binder.CreateAccount2Binder;

/**
 * Acts as the binder's callback target; the binder forwards the register and sign-in actions here.
 */
public class Activity_CreateAccount_Step2 extends BaseFragment<Activity_CreateAccount> implements CreateAccount2Binder.CreateAccount2Callback{
    private static final String TAG = "ActCreateAccount2";
    private static final boolean DEBUG = BuildConfig.DEBUG;
    private CreateAccount2Binder binder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The region choices come from a string-array resource and are handed to the binder.
        List<String> regions = getRegionList();
        CreateAccount2Binding binding = DataBindingUtil.inflate(inflater, R.layout.activity_create_account2, container, false);
        binder = new CreateAccount2Binder(getRootActivity(), binding, regions, this);
        binding.setBinder(binder);
        return binding.getRoot();
    }


    @Override
    public void tryAccountRegister(String region, String password1, String password2, String firstName, String lastName) {
        // Names are trimmed before they are validated and sent; the passwords are left exactly as
        // typed.
        firstName = firstName.trim();
        lastName = lastName.trim();
        // A null result means every check passed.
        Account2InvalidCode invalidCode = validAccount(region, password1, password2, firstName, lastName);
        if (invalidCode != null) {
            showInvalidAccount(invalidCode);
            return;
        }
        binder.showLoading(true);
        String email = getRootActivity().getEmail();
        // The lambda runs only when the host reports a failure: it clears the loading state and
        // shows that error.
        getRootActivity().tryAccountRegister(region, email, password1, firstName, lastName, (error) -> {
            binder.showLoading(false);
            binder.showError(error);
        });
    }

    @Override
    public void trySigninAccount() {
        getRootActivity().trySigninAccount();
    }

    /**
     * The order of checks decides which single message appears. For example, a 6-character
     * password that also fails to match the confirmation reports PASSWORD_ILLEGAL only.
     */
    private Account2InvalidCode validAccount(String region, String password1, String password2, String firstName, String lastName) {
        if (!validPassword(password1)) {
            return Account2InvalidCode.PASSWORD_ILLEGAL;
        }
        if (!password1.equals(password2)) {
            return Account2InvalidCode.PASSWORD2_MISMATCH;
        }
        if (!validName(firstName)) {
            return Account2InvalidCode.FIRSTNAME_EMPTY;
        }
        if (!validName(lastName)) {
            return Account2InvalidCode.LASTNAME_EMPTY;
        }
        if (!validRegion(region)) {
            return Account2InvalidCode.REGION_EMPTY;
        }

        return null;
    }

    /**
     * Requires at least 8 characters, including at least one ASCII lowercase letter and one digit.
     * "abcdefg1" passes; "ABCDEFG1" fails because uppercase letters are not counted.
     */
    private static boolean validPassword(String password) {
        if (password != null && password.length() >= 8) {
            boolean hasNumber = false, hasAlphabet = false;
            for (int pos = 0; pos < password.length(); ++pos) {
                char c = password.charAt(pos);
                if (c <= 'z' && c >= 'a') {
                    hasAlphabet = true;
                }
                if (c <= '9' && c >= '0') {
                    hasNumber = true;
                }
            }
            return hasNumber && hasAlphabet;
        }
        return false;
    }

    /**
     * Null and whitespace-only names are rejected.
     */
    private boolean validName(String name) {
        if (name == null)
            return false;
        name = name.trim();
        return !name.isEmpty();
    }

    private boolean validRegion(String region) {
        if (region == null)
            return false;
        region = region.trim();
        return !region.isEmpty();
    }

    private void showInvalidAccount(Account2InvalidCode invalidCode) {
        // unknown_error stays as the message for any code without a case below, such as
        // UNKNOWN_ERROR, which validAccount never returns.
        int resId = R.string.unknown_error;
        switch (invalidCode) {
            case PASSWORD_ILLEGAL:
                resId = R.string.create_account_invalid_password;
                break;
            case PASSWORD2_MISMATCH:
                resId = R.string.create_account_inconsistent_password;
                break;
            case FIRSTNAME_EMPTY:
                resId = R.string.create_account_invalid_first_name;
                break;
            case LASTNAME_EMPTY:
                resId = R.string.create_account_invalid_last_name;
                break;
            case REGION_EMPTY:
                resId = R.string.create_account_invalid_region;
                break;
        }
        // Loading is turned off before the error is shown, so the screen never keeps a spinner
        // next to a message.
        binder.showLoading(false);
        binder.showError(requireContext().getString(resId));
    }

    private List<String> getRegionList() {
        // Arrays.asList returns a fixed-size list backed by the resource array.
        String regionsArray[] = getResources().getStringArray(R.array.regions);
        return Arrays.asList(regionsArray);
    }

    enum Account2InvalidCode {
        PASSWORD_ILLEGAL,
        PASSWORD2_MISMATCH,
        FIRSTNAME_EMPTY,
        LASTNAME_EMPTY,
        REGION_EMPTY,
        UNKNOWN_ERROR
    }
}
