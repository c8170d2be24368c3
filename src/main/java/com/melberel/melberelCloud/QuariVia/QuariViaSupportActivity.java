/*
 * Hosts the organization support screen. It logs an analytics event, inflates the support layout
 * through data binding, and builds an OrgSupportCardHolder that also takes this activity as its
 * callback. It then binds that holder as the layout's state and writes a fixed version string into
 * its label.
 */
package com.melberel.melberelCloud.QuariVia;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.base.FragmentHostActivity;
import app.ui.OrgSupportCardHolder;
import app.databinding.SettingsRowBinding;

import com.melberel.melberelCloud.EzmApplication;
import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import my.util.EzmUtils;

public class QuariViaSupportActivity extends FragmentHostActivity implements OrgSupportCardHolder.QuariViaCallback {

    public OrgSupportCardHolder cardHolder;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAnalytics.getInstance(this).logEvent("Support", null);

        SettingsRowBinding viewBinding = DataBindingUtil.setContentView(
                this, R.layout.activity_org_tab_support
        );
        // The boolean argument is the negation of isEligibleUser for the current user's profile,
        // so it is true when that user is not eligible.
        OrgSupportCardHolder state = new OrgSupportCardHolder(
                this,
                !EzmApplication.IntercomHelper.isEligibleUser(EzmUtils.getOrgIDInfo().getMUserProfile()),
                viewBinding,
                this
        );
        cardHolder = state;
        viewBinding.setState(state);

        cardHolder.label.setText("v1.51.13.23001120");

    }
}
