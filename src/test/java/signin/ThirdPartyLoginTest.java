package signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.melberel.melberelCloud.Login.Activity_Login;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;

import testing.AppTest;

/**
 * Log in with Google, Facebook and the partner sign-on. The SDKs' own screens can't reach their
 * servers here: the provider's stand-in issues the token and the test hands it to the app's own
 * callback as the SDK would.
 */
public class ThirdPartyLoginTest extends AppTest {
    static final String QUARIVIA = "com.melberel.melberelCloud.QuariVia.QuariViaActivity";

    @Test
    public void googleAccountSignsIn() {
        Activity_Login login = launchLogin();
        tap(login.loginPresenter.binding.dnsLayout);
        Intent signIn = nextStarted(login);
        String token = standIns.cloud().issueProviderToken("google", EMAIL, "Google-pass-1");
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-1", token, EMAIL, null, null, null, null,
                Long.MAX_VALUE, "g-1", new HashSet<>());
        Intent data = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, data);
        assertEquals(QUARIVIA, nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void facebookAccountWithoutUserOffersSignUp() {
        // The SDK's own background work (app settings, event logging) would go to its servers.
        FacebookSdk.setExecutor(work -> { });
        Activity_Login login = launchLogin();
        tap(login.loginPresenter.binding.portLayout);
        Intent signIn = nextStarted(login);
        LoginClient.Request request = signIn.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        String token = standIns.cloud().issueProviderToken("facebook", "new@pelvato.example", "Facebook-pass-1");
        AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(), "fb-1", request.getPermissions(),
                null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        Bundle result = new Bundle();
        result.putParcelable(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, accessToken));
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtras(result));
        Intent signUp = nextStarted(login);
        assertEquals("com.melberel.melberelCloud.Login.Activity_CreateAccount_OAuth", signUp.getComponent().getClassName());
        assertEquals("Facebook", signUp.getStringExtra("type"));
        assertEquals(token, signUp.getStringExtra("token"));
        assertEquals("new@pelvato.example", signUp.getStringExtra("account"));
    }

    @Test
    public void partnerSignOnRedirectSignsIn() throws Exception {
        Activity_Login login = launchLogin();
        tap(login.loginPresenter.binding.vlanLayout);
        Activity_Login.PartnerLoginDialog dialog = (Activity_Login.PartnerLoginDialog) ShadowDialog.getLatestDialog();
        WebView web = dialog.webView;
        String page = shadowOf(web).getLastLoadedUrl();
        // The sign-on page's form, posted as its web view would post it.
        HttpURLConnection post = (HttpURLConnection) new URL(page.substring(0, page.indexOf('?'))).openConnection();
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        String query = page.substring(page.indexOf('?') + 1);
        String redirect = java.net.URLDecoder.decode(query.replaceAll(".*redirect_uri=([^&]*).*", "$1"), "UTF-8");
        String state = query.replaceAll(".*&state=([^&]*).*", "$1");
        post.getOutputStream().write(("email=" + EMAIL + "&password=Partner-pass-1&state=" + state + "&redirect_uri="
                + java.net.URLEncoder.encode(redirect, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        assertEquals(302, post.getResponseCode());
        String location = post.getHeaderField("Location");
        assertTrue(location, location.contains("access_token=melberel-"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, location);
        assertEquals(QUARIVIA, nextStarted(login).getComponent().getClassName());
    }
}
