/*
 * Screen that shows whether two-factor authentication is on and starts turning it on or off. On
 * create it binds its views, wires click listeners, blocks touches behind a loading overlay and
 * hands a profile fetch to FetchProfileTask with ProfileResultListener. Setup either opens the
 * profile's QR code URL in Google Authenticator and then the register screen, or goes straight to
 * the register screen with a manual code. Activity results (10001 from the authenticator, 10002
 * from registration, 10003 for backup codes) update the shared profile and the registered flag.
 * Once registration succeeds, leaving the screen restarts the app instead of going back.
 */
package com.melberel.melberelCloud;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.TfaProfile;

import java.util.ArrayList;

import app.base.FragmentHostActivity;
import app.dialog.RegularDialog;
import app.listeners.AuthenticatorMarketClickListener;
import app.listeners.FetchProfileTask;
import app.listeners.OverviewBackClickListener;
import app.listeners.OverviewDialogClickListener;
import app.listeners.ProfileResultListener;
import app.listeners.ShowBackupCodesClickListener;

public class TFAOverviewActivity extends FragmentHostActivity {

    public static final int DEFAULT_FLAG = 0;
    public ConstraintLayout backLayout;
    public LinearLayout introLayout;
    public Button enableButton;
    public LinearLayout settingLayout;
    public TextView descriptionText;
    public LinearLayout activateLayout;
    public Button activateButton;
    public TextView manualText;
    public LinearLayout deactivateLayout;
    public Button deactivateButton;
    public TextView backupCodeText;
    public ConstraintLayout loadingLayout;
    /**
     * Handler bound to the main thread's looper, passed to the profile fetch task.
     */
    public Handler handler = new Handler();
    public TfaProfile profile;
    public RegularDialog confirmDialog;
    /**
     * Sent to the register screen only when setup is manual; empty until other code sets it.
     */
    public String manualCode = "";
    /**
     * Set only after a successful registration result; it makes onBackPressed restart the app.
     */
    public boolean registered = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_tfa_overview);
        applyStatusBarPadding(findViewById(R.id.toolbar), true);

        backLayout = findViewById(R.id.cl_back);
        introLayout = findViewById(R.id.ll_introduction);
        enableButton = findViewById(R.id.btn_enable);
        settingLayout = findViewById(R.id.ll_setting);
        descriptionText = findViewById(R.id.tv_tfa_description);
        activateLayout = findViewById(R.id.ll_activate);
        activateButton = findViewById(R.id.btn_activate);
        manualText = findViewById(R.id.tv_manually);
        deactivateLayout = findViewById(R.id.ll_deactivate);
        deactivateButton = findViewById(R.id.btn_deactivate);
        backupCodeText = findViewById(R.id.tv_backup_code);
        loadingLayout = findViewById(R.id.cl_loading);

        // The second constructor argument, 0 or 1, is passed to each listener; several listener
        // classes are used with both values, so the same class can serve two different views.
        int i = 0;
        backLayout.setOnClickListener(new OverviewBackClickListener(this, i));
        enableButton.setOnClickListener(new ShowBackupCodesClickListener(this, i));
        activateButton.setOnClickListener(new AuthenticatorMarketClickListener(this, i));
        manualText.setOnClickListener(new OverviewDialogClickListener(this, i));
        deactivateButton.setOnClickListener(new OverviewBackClickListener(this, 1));
        backupCodeText.setOnClickListener(new ShowBackupCodesClickListener(this, 1));

        // Touches stay blocked and the overlay stays visible until something calls
        // setLoading(false).
        setLoading(true);

        ProfileResultListener resultListener = new ProfileResultListener(this);
        // The task is created with the activity, handler and result listener, and no reference to
        // it is kept here.
        new FetchProfileTask(this, handler, resultListener);

        String title = getString(R.string.InstallGoogleAuthAlertTitle);
        String message = getString(R.string.InstallGoogleAuthAlertMessage);

        // Built once and shown by startAuthenticatorSetup when the authenticator app is missing;
        // its positive and negative buttons use the 1 variants of the market and dialog listeners.
        confirmDialog = new RegularDialog(this, title, message,
                getString(R.string.Open_App), new AuthenticatorMarketClickListener(this, 1),
                getString(R.string.Cancel), new OverviewDialogClickListener(this, 1));

    }

    /**
     * Installation is tested by asking the package manager for the authenticator's package info;
     * NameNotFoundException means it is not installed. The non-manual path reads
     * profile.qrcode_url, so profile must already be loaded.
     */
    public final void startAuthenticatorSetup(boolean manually) {
        boolean isInstalled = true;

        try {
            getPackageManager().getPackageInfo("com.google.android.apps.authenticator2", PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }

        if (isInstalled) {
            if (manually) {
                openRegister(true);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(profile.qrcode_url));
                intent.setPackage("com.google.android.apps.authenticator2");
                // Any result for 10001, including a cancel, leads on to openRegister(false) in
                // onActivityResult.
                this.startActivityForResult(intent, 10001);
            }
        } else {
            confirmDialog.dialog.show();
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches while the overlay is shown, so no
     * other button can fire during loading.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            loadingLayout.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            loadingLayout.setVisibility(View.INVISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is not checked, so returning from the authenticator by any means opens
        // the register screen in non-manual mode.
        if (requestCode == 10001) {
            openRegister(false);
        } else if (requestCode == 10002) {
            if (data != null) {
                // A missing extra counts as false, so a cancelled or unsuccessful registration
                // leaves the screen unchanged.
                if(data.getBooleanExtra("PARAMS_RESULT_IS_REGISTER", false)) {
                    registered = true;
                    this.profile.is_enable = true;
                    // With is_enable now true, refreshViews(false) shows the deactivate layout;
                    // onBackPressed then sees registered is true and restarts the app.
                    refreshViews(false);
                    onBackPressed();
                }
            }
        } else if (requestCode == 10003) {
            if (data != null) {
                if (data.getBooleanExtra("PARAMS_RESULT_IS_CHANGED", false)) {
                    // The profile's backup code list is replaced with a new ArrayList copy of the
                    // returned list.
                    profile.backup_codes = new ArrayList<>(data.getStringArrayListExtra("PARAMS_RESULT_NEW_BACKUP_CODE"));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // After a successful registration the overlay blocks input while the app restarts, so the
        // user never returns to the previous screen.
        if (registered) {
            setLoading(true);
            EzmApplication.restartApp(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Request code 10002 ties the result to the registration branch of onActivityResult; the
     * manual code extra is added only in manual mode.
     */
    public final void openRegister(boolean manually) {
        Intent intent = new Intent(this, TFARegisterActivity.class);
        intent.putExtra("PARAMS_IS_MANUALLY", manually);
        if (manually) {
            intent.putExtra("PARAMS_MANUALLY_CODE", manualCode);
        }
        this.startActivityForResult(intent, 10002);
    }

    /**
     * showIntro true hides the settings and shows the introduction. Otherwise a null profile
     * counts as disabled; for example is_enable true sets the activate message, hides
     * activateLayout with GONE and shows deactivateLayout.
     */
    public final void refreshViews(boolean showIntro) {
        if (showIntro) {
            settingLayout.setVisibility(View.INVISIBLE);
            introLayout.setVisibility(View.VISIBLE);
        } else {
            introLayout.setVisibility(View.INVISIBLE);

            LinearLayout activeLayout;
            if (profile != null && profile.is_enable) {
                descriptionText.setText(getString(R.string.TFAActivateMessage));
                activateLayout.setVisibility(View.GONE);
                activeLayout = deactivateLayout;
            } else {
                descriptionText.setText(getString(R.string.TFADeactivateMessage));
                deactivateLayout.setVisibility(View.GONE);
                activeLayout = activateLayout;
            }
            activeLayout.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
        }
    }
}
