package signin;

import static org.junit.Assert.assertTrue;

import com.melberel.melberelCloud.Login.Activity_Login;

import org.junit.Test;

import config.EzmEndpoints;
import standin.CloudServer;
import testing.AppTest;

/** Log in to an on-site mini cloud: the account suffix selects it, discovery finds its address. */
public class MiniCloudLoginTest extends AppTest {
    @Test
    public void minicloudSuffixDiscoversTheServerAndSignsInThere() {
        Activity_Login login = launchLogin();
        login.loginPresenter.binding.nameEdit.setText(EMAIL + ":minicloud");
        login.loginPresenter.binding.passwordEdit.setText(PASSWORD);
        tap(login.loginPresenter.binding.backButton);
        nextStarted(login);
        assertTrue(EzmEndpoints.miniCloudUrl, EzmEndpoints.miniCloudUrl.equals(standIns.cloud().url() + "/api/v1"));
        boolean signedInThere = false;
        for (CloudServer.Recorded request : standIns.cloud().requests()) {
            signedInThere |= request.path.startsWith("/api/v1/user/auth");
        }
        assertTrue(signedInThere);
    }
}
