/*
 * Signs in to the cloud backend either with a Google account or with a username and password, and
 * scans a QR code whose captured image becomes a blurred background. A Google sign-in starts with
 * the sign-in intent from onClick and returns through onActivityResult with request code 9001. Its
 * ID token goes to loginWithGoogleAccount, which builds a task that logs in and hands the returned
 * user to createClient. createClient stores the user id and credentials and returns the API client
 * that is then shared through EzmUtils. loginTask holds the current login task, and onStop cancels
 * it and clears the static handler.
 */
package com.melberel.melberelCloud.test;

import config.EzmEndpoints;
import android.accounts.Account;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;


import app.base.LocalizedActivity;
import app.test.SigninCompleteListener;
import app.test.SigninCompleteReceiver;
import app.test.SigninLoginListener;
import app.test.SigninTask;


import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.melberel.melberelCloud.QuariVia.Registration.RegisterQrcodeActivity;
import com.melberel.pelvato.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.Scope;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.lorsara.util.pelvato.model.User2;

import pelvato.api.FalconApi;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class SigninTestActivity extends LocalizedActivity implements View.OnClickListener {

    // The Google sign-in client
    public GoogleSignInClient signInClient;

    // Text for displaying status messages to the user
    public TextView statusView;
    public EditText usernameField;
    public EditText passwordField;

    public String username;
    public String password;

    public EzmAsyncTask loginTask = null;
    public static final Handler handler = new Handler();

    /**
     * Returns null when the user has no id or the credential expiration is not positive. Otherwise
     * it saves the credentials under the pool id from resources and builds a client for the cloud
     * API endpoint. The user id is stored even when no client is built: a user with an id and
     * expiration 0 still gets setUserId, but the result is null.
     */
    public static FalconApi createClient(SigninTestActivity activity, User2 user) {
        FalconApi client = null;

        String userId = user.id;
        if (userId != null) {
            EzmUtils.setUserId(userId);

            User2.Credentials credentials = user.credentials;
            String sessionToken = credentials.session_token;
            String secretKey = credentials.secret_key;
            String accessKey = credentials.access_key;
            String authToken = user.authToken;
            long expiration = credentials.expiration;

            if (expiration > 0) {
                EzmUtils.CredentialManager.saveCredentials(activity, activity.getString(R.string.aws_pool_id), accessKey, secretKey, sessionToken, authToken, expiration);

                client = new ApiClientFactory().endpoint(EzmEndpoints.cloudApiUrl()).build(FalconApi.class);
            }
        }

        return client;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Parse the result of the barcode scanner (request code 0xC0DE)
        IntentResult r = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        // A non-null parse result means the request came from the barcode scan, so the Google
        // sign-in handling below is skipped for it.
        if (r != null) {
            if (r.getContents() != null) {
                Bitmap bm = null;

                // The snapshot bytes come from the result intent; a scan with no image leaves the
                // background unchanged.
                byte[] bytes = data.getByteArrayExtra("snapshot");
                if (bytes != null)
                    bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                if (bm != null) {
                    LinearLayout layout = (LinearLayout)findViewById(R.id.main_layout);
                    Bitmap bbg = EzmUtils.fastblur(bm, 0.8f, 6);
                    BitmapDrawable draBg = new BitmapDrawable(getResources(), bbg);
                    layout.setBackground(draBg);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);

            // Result returned from the Google sign-in intent
            if (requestCode == 9001) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    // Google Sign In was successful, log in to the cloud backend
                    GoogleSignInAccount account = task.getResult(ApiException.class);

                    loginWithGoogleAccount(account);
                } catch (ApiException e) {
                    Log.w("SigninTestAct", "signInResult:failed code=" + e.getStatusCode());

                    // Passing null resets the views to the signed-out state instead of logging in.
                    loginWithGoogleAccount(null);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.test_signin);

        // Views
        statusView = this.findViewById(R.id.status);
        usernameField = this.findViewById(R.id.et_username);
        passwordField = this.findViewById(R.id.et_password);

        // Button listeners
        SignInButton googleSignIn = findViewById(R.id.google_signin);
        googleSignIn.setSize(SignInButton.SIZE_STANDARD);

        this.findViewById(R.id.google_signin).setOnClickListener(this);
        this.findViewById(R.id.google_signout).setOnClickListener(this);
        this.findViewById(R.id.disconnect_button).setOnClickListener(this);
        this.findViewById(R.id.signin_button).setOnClickListener(this);
        this.findViewById(R.id.qrcode_scan).setOnClickListener(this);

        // Start from the default sign-in options and request an ID token for the web client.
        String webClientId = getString(R.string.web_client_id);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(webClientId).requestEmail().build();

        // Build the sign-in client with the options specified by gso.
        signInClient = GoogleSignIn.getClient(this, gso);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * With an account, builds loginTask, whose getResult calls the backend's Google login with the
     * account's ID token and parses the reply as User2. onSuccess then turns that user into the
     * shared client through createClient. With null, only the views change: the sign-in form is
     * shown and the sign-out and disconnect controls are hidden.
     */
    public final void loginWithGoogleAccount(GoogleSignInAccount account) {
        if (account != null) {
            Log.d("SigninTestAct", "IdToken: " + account.getIdToken());

            final String idToken = account.getIdToken();
            loginTask = new EzmAsyncTask(handler, new EzmAsyncTask.PelvaToTaskResultListener() {
                @Override
                public void onSuccess(Object o) {
                    User2 user = (User2)o;
                    FalconApi client = SigninTestActivity.createClient(SigninTestActivity.this, user);
                    // A null client means createClient found no id or no positive expiration, so
                    // the shared client is left as it was.
                    if (client != null)
                        EzmUtils.setEzmClient(client);
                    else
                        Log.e("SigninTestAct", "AWS credential is null!");
                }

                @Override
                public void onFailure(EzmAsyncTask.EzmTaskError error) {
                    Log.e("SigninTestAct", "Login failed: " + error.code + " (" + error.status + ")");
                }
            }) {
                @Override
                public void setFinish() {

                }

                @Override
                public Object getResult() throws Exception {
                    // The login call uses a new client for the cloud endpoint rather than the
                    // shared one from EzmUtils, which createClient only sets after this call
                    // succeeds.
                    FalconApi c = new ApiClientFactory().endpoint(EzmEndpoints.cloudApiUrl()).build(FalconApi.class);
                    return EzmGsonUtils.parseJsonResult(User2.class, c.loginWithGoogle(idToken, null));
                }
            };
        } else {
            statusView.setText(R.string.sign_out);
            findViewById(R.id.signin_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.sign_out_and_disconnect).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.google_signin:
                getString(R.string.web_client_id);
                getString(R.string.aws_pool_id);

                // Request code 9001 must match the check in onActivityResult, which routes this
                // result to loginWithGoogleAccount.
                startActivityForResult(signInClient.getSignInIntent(), 9001);
                break;
            case R.id.google_signout:
                // Completion of sign-out and of revoking access is handled by listener classes
                // given this activity. Registering with the activity ties each callback to the
                // activity's lifecycle.
                signInClient.signOut().addOnCompleteListener(this,
                        new SigninCompleteListener(this));
                break;
            case R.id.disconnect_button:
                signInClient.revokeAccess().addOnCompleteListener(this,
                        new SigninCompleteReceiver(this));
                break;
            case R.id.signin_button:
                username = usernameField.getText().toString();
                password = passwordField.getText().toString();
                // The password login starts only when both fields are non-empty; otherwise the
                // click does nothing and loginTask keeps its previous value.
                if (!username.isEmpty() && !password.isEmpty()) {
                    final String uname = username;
                    final String passwd = password;
                    loginTask = new SigninTask(this, handler, new SigninLoginListener(this), uname, passwd);
                    Log.i("SigninTestAct", "start login...");
                }
                break;
            case R.id.qrcode_scan:
                Log.d("SigninTestAct", "launch QR code scan 2");

                // Only QR codes are accepted, the camera with id 0 is used with orientation
                // locked, and setBarcodeImageEnabled requests the scanned image.
                // RegisterQrcodeActivity replaces the library's default capture screen, and
                // onActivityResult reads its "snapshot" extra.
                IntentIntegrator scanIntegrator = new IntentIntegrator(this);
                scanIntegrator.setDesiredBarcodeFormats(Arrays.asList(new String[]{"QR_CODE"}));
                scanIntegrator.setBarcodeImageEnabled(true);
                scanIntegrator.setPrompt("Scan QRCode");
                scanIntegrator.setCameraId(0);
                scanIntegrator.setOrientationLocked(true);
                scanIntegrator.setBeepEnabled(true);

                scanIntegrator.setCaptureActivity(RegisterQrcodeActivity.class);
                // onActivityResult parses a scan only for request code 49374, the integrator's default.
                scanIntegrator.initiateScan();
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // A login task that is not already canceled is canceled when the activity stops. Passing
        // null to removeCallbacksAndMessages drops every pending callback and message on the
        // static handler, including ones posted for another instance of this activity.
        if (loginTask != null && !loginTask.isCanceled())
            loginTask.cancel();

        handler.removeCallbacksAndMessages(null);
    }
}
