/*
 * Builds the sign-up screen inside an Activity_CreateAccount host. The layout is inflated through
 * data binding and handed to a LoginForm presenter, and the binding then uses that presenter as
 * its model. The public presenter field is what the account-creation listener reaches to stop
 * loading and show errors.
 */
package com.melberel.melberelCloud.Login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.melberel.pelvato.R;

import java.util.Arrays;
import java.util.List;

import app.base.HostedFragment;

import app.databinding.SignupFormBinding;

import app.ui.LoginForm;

public class CreateAccountFragment extends HostedFragment<Activity_CreateAccount>
        implements LoginForm.LoginCallback {
    public LoginForm presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters and the fragment
        // manager attaches the view.
        SignupFormBinding form = (SignupFormBinding) DataBindingUtil.inflate(inflater, R.layout.activity_create_account2, container, false);
        List<String> regions = Arrays.asList(getResources().getStringArray(R.array.regions));
        // Region choices come from a string-array resource in resource order, and this fragment is
        // passed as the login callback.
        presenter = new LoginForm(getHostActivity(), form, regions, this);
        form.setModel(presenter);
        View layoutRoot = form.getRoot();
        return layoutRoot;
    }

    public enum ValidationError {
        PASSWORD_ILLEGAL,
        PASSWORD2_MISMATCH,
        FIRSTNAME_EMPTY,
        LASTNAME_EMPTY,
        REGION_EMPTY,
        UNKNOWN_ERROR
    }
}
