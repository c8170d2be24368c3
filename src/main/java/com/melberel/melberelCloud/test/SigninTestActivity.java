package com.melberel.melberelCloud.test;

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

import androidx.compose.ui.platform.t_2;

import app.base.LocalizedActivity;
import app.test.SigninCompleteListener;
import app.test.SigninCompleteReceiver;
import app.test.SigninLoginListener;
import app.test.SigninTask;

import cc.o_2;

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

import kd.l_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

/**
 * Test sign-in screen. It offers Google sign-in, username/password login and a QR scan. Results
 * come back through onActivityResult or listener classes.
 */
public class SigninTestActivity extends LocalizedActivity implements View.OnClickListener {

    // The Google sign-in client
    public vb.a_2 signInClient;

    // Text for displaying status messages to the user
    public TextView statusView;
    public EditText usernameField;
    public EditText passwordField;

    public String username;
    public String password;

    public EzmAsyncTask loginTask = null;
    /**
     * Static, so every instance shares it. The removeCallbacksAndMessages(null) in onStop clears
     * messages posted by any instance.
     */
    public static final Handler handler = new Handler();

    /**
     * Returns null when the user has no id or the expiration is not positive. The user id is
     * stored even when no client is built. credentials must be non-null whenever id is set.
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

                client = new ApiClientFactory().build(FalconApi.class);
            }
        }

        return client;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Parse the result of the barcode scanner (request code 0xC0DE)
        u1.c_2 r;
        if (requestCode == 49374) {
            if (resultCode == RESULT_OK) {
                String contents = data.getStringExtra("SCAN_RESULT");
                String formatName = data.getStringExtra("SCAN_RESULT_FORMAT");
                byte[] rawBytes = data.getByteArrayExtra("SCAN_RESULT_BYTES");
                int intOrientation = data.getIntExtra("SCAN_RESULT_ORIENTATION", Integer.MIN_VALUE);
                // Integer.MIN_VALUE marks a missing orientation extra, which is mapped to null.
                Integer orientation = intOrientation == Integer.MIN_VALUE ? null : Integer.valueOf(intOrientation);
                String errorCorrectionLevel = data.getStringExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL");
                String barcodeImagePath = data.getStringExtra("SCAN_RESULT_IMAGE_PATH");
                r = new u1.c_2(contents, formatName, rawBytes, orientation, errorCorrectionLevel, barcodeImagePath);
            } else {
                // A cancelled scan still yields a non-null empty result, so it never reaches
                // super.onActivityResult or the sign-in branch below.
                r = new u1.c_2();
            }
        } else {
            r = null;
        }

        if (r != null) {
            if ((String) r.b != null) {
                Bitmap bm = null;

                byte[] bytes = data.getByteArrayExtra("snapshot");
                if (bytes != null)
                    bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                // A missing or undecodable snapshot leaves the layout background unchanged.
                if (bm != null) {
                    LinearLayout layout = (LinearLayout)findViewById(R.id.main_layout);
                    Bitmap bbg = EzmUtils.fastblur(bm, 0.8f, 6);
                    BitmapDrawable draBg = new BitmapDrawable(getResources(), bbg);
                    layout.setBackground(draBg);
                }
            }
        } else {
            // Any request code other than the scanner's goes to the superclass first, and only
            // 9001 is handled afterwards.
            super.onActivityResult(requestCode, resultCode, data);

            // Result returned from the Google sign-in intent
            if (requestCode == 9001) {
                l_2 task = t_2.E(data);
                try {
                    // Google Sign In was successful, log in to the cloud backend
                    GoogleSignInAccount account = (GoogleSignInAccount) task.l(ac.b_2.class);

                    loginWithGoogleAccount(account);
                } catch (ac.b_2 e) {
                    Log.w("SigninTestAct", "signInResult:failed code=" + e.A.B);

                    // A failed sign-in is treated like a null account, which resets the UI to the
                    // signed-out state.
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
        GoogleSignInOptions defaults = GoogleSignInOptions.L;
        Objects.requireNonNull(defaults, "null reference");
        // The scopes are copied so the shared default options are not modified.
        HashSet<Scope> scopes = new HashSet<>(defaults.B);
        boolean serverAuthCodeRequested = defaults.E;
        boolean forceCodeForRefreshToken = defaults.F;
        String serverClientId = defaults.G;
        Account account = defaults.C;
        String hostedDomain = defaults.H;
        Map extensions = GoogleSignInOptions.J(defaults.I);
        String logSessionId = defaults.J;

        String webClientId = getString(R.string.web_client_id);
        o_2.f(webClientId);
        // The defaults may carry a server client id only if it equals the web client id. Otherwise
        // this check fails with the given message.
        o_2.b(serverClientId == null || serverClientId.equals(webClientId), "two different server client ids provided");

        scopes.add(GoogleSignInOptions.N);
        if (scopes.contains(GoogleSignInOptions.Q)) {
            Scope scope = GoogleSignInOptions.P;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.O);
        }

        // webClientId replaces the default server client id, and every other default is carried
        // over unchanged.
        GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                serverAuthCodeRequested, forceCodeForRefreshToken, webClientId, hostedDomain, extensions, logSessionId);

        // Build the sign-in client with the options specified by gso.
        signInClient = new vb.a_2(this, gso);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public final void loginWithGoogleAccount(GoogleSignInAccount account) {
        if (account != null) {
            Log.d("SigninTestAct", "IdToken: " + account.C);

            final String idToken = account.C;
            // Kept in loginTask so onStop can cancel it while it is still pending.
            loginTask = new EzmAsyncTask(handler, new EzmAsyncTask.PelvaToTaskResultListener() {
                @Override
                public void onSuccess(Object o) {
                    User2 user = (User2)o;
                    // A null client leaves any client already set in EzmUtils in place.
                    FalconApi client = SigninTestActivity.createClient(SigninTestActivity.this, user);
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
                    FalconApi c = new ApiClientFactory().build(FalconApi.class);
                    // A separate client is built for the login call, because the shared EzmUtils
                    // client is only set after onSuccess.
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

                startActivityForResult(signInClient.c(), 9001);
                break;
            case R.id.google_signout:
                signInClient.e().b(this,
                        new SigninCompleteListener(this));
                break;
            case R.id.disconnect_button:
                signInClient.d().b(this,
                        new SigninCompleteReceiver(this));
                break;
            case R.id.signin_button:
                username = usernameField.getText().toString();
                password = passwordField.getText().toString();
                // If either field is empty, the click does nothing and no task is created.
                if (!username.isEmpty() && !password.isEmpty()) {
                    final String uname = username;
                    final String passwd = password;
                    loginTask = new SigninTask(this, handler, new SigninLoginListener(this), uname, passwd);
                    Log.i("SigninTestAct", "start login...");
                }
                break;
            case R.id.qrcode_scan:
                Log.d("SigninTestAct", "launch QR code scan 2");

                mh.a_2 scanIntegrator = new mh.a_2(this);
                // Restricts the scan to QR codes. The list is joined below into SCAN_FORMATS, e.g.
                // ["QR_CODE","EAN_13"] gives "QR_CODE,EAN_13".
                scanIntegrator.c = Arrays.asList(new String[]{"QR_CODE"});
                scanIntegrator.b.put("BARCODE_IMAGE_ENABLED", Boolean.TRUE);
                scanIntegrator.b.put("PROMPT_MESSAGE", "Scan QRCode");
                scanIntegrator.b.put("SCAN_CAMERA_ID", Integer.valueOf(0));
                scanIntegrator.b.put("SCAN_ORIENTATION_LOCKED", Boolean.TRUE);
                scanIntegrator.b.put("BEEP_ENABLED", Boolean.TRUE);

                // Set just before the null check, so the CaptureActivity fallback never applies on
                // this path.
                scanIntegrator.d = RegisterQrcodeActivity.class;

                // Build the scan intent
                if (scanIntegrator.d == null) {
                    scanIntegrator.d = CaptureActivity.class;
                }
                Intent intent = new Intent(scanIntegrator.a, scanIntegrator.d);
                intent.setAction("com.google.zxing.client.android.SCAN");
                if (scanIntegrator.c != null) {
                    StringBuilder formats = new StringBuilder();
                    for (String format : scanIntegrator.c) {
                        if (formats.length() > 0) {
                            formats.append(',');
                        }
                        formats.append(format);
                    }
                    intent.putExtra("SCAN_FORMATS", formats.toString());
                }
                // CLEAR_TOP closes any activities above an existing scanner instance instead of
                // stacking a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                for (Map.Entry<String, Object> entry : scanIntegrator.b.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    // Extras keep their value type, so SCAN_CAMERA_ID arrives as an int and the
                    // flags arrive as booleans. Any other type is sent as its toString().
                    if (value instanceof Integer) {
                        intent.putExtra(key, (Integer) value);
                    } else if (value instanceof Long) {
                        intent.putExtra(key, (Long) value);
                    } else if (value instanceof Boolean) {
                        intent.putExtra(key, (Boolean) value);
                    } else if (value instanceof Double) {
                        intent.putExtra(key, (Double) value);
                    } else if (value instanceof Float) {
                        intent.putExtra(key, (Float) value);
                    } else if (value instanceof Bundle) {
                        intent.putExtra(key, (Bundle) value);
                    } else {
                        intent.putExtra(key, value.toString());
                    }
                }

                // onActivityResult parses a scan only for request code 49374. A different code
                // here would route the result to the superclass instead.
                scanIntegrator.a.startActivityForResult(intent, scanIntegrator.e);
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cancelling first stops a pending login from reporting after the screen is stopped. The
        // handler is then cleared of all queued work.
        if (loginTask != null && !loginTask.isCanceled())
            loginTask.cancel();

        handler.removeCallbacksAndMessages(null);
    }
}
