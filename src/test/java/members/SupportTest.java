package members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaSupportActivity;
import com.melberel.melberelCloud.QuariVia.UserProfile.EulaActivity;
import com.melberel.melberelCloud.QuariVia.UserProfile.PassCodeActivity;
import com.melberel.pelvato.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.ActivityBinding;
import app.databinding.SupportBinding;
import testing.AppTest;

/** Support: the support screen from the drawer, its links, the EULA and the pass code. */
public class SupportTest extends AppTest {

    static QuariViaSupportActivity openSupport() {
        QuariViaActivity home = (QuariViaActivity) signIn(EMAIL, PASSWORD);
        waitUntil("the org home loaded", () -> home.orgComponent.getMUserProfile() != null && home.orgComponent.isRootHVInit());
        ActivityBinding drawer = openDrawer(home);
        tap(drawer.supportView);
        return (QuariViaSupportActivity) follow(home);
    }

    static SupportBinding binding(QuariViaSupportActivity support) {
        return DataBindingUtil.getBinding(((android.view.ViewGroup) support.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void offersChatAndOpensTermsPrivacyAndTheEula() {
        QuariViaSupportActivity support = openSupport();
        SupportBinding rows = binding(support);
        // The in-app chat row shows for a user the messenger accepts.
        assertEquals(View.VISIBLE, rows.firstRow.getVisibility());
        tap(rows.mLayout3);
        Intent terms = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertTrue(terms.getData().toString().endsWith("/terms-of-use"));
        tap(rows.mLayout4);
        assertTrue(shadowOf(support).getNextStartedActivity().getData().toString().endsWith("/privacy-policy"));

        tap(rows.mLayout5);
        EulaActivity eula = (EulaActivity) follow(support);
        assertEquals("file:///android_asset/raw/eula.html", shadowOf((WebView) eula.findViewById(R.id.wv_main)).getLastLoadedUrl());
    }

    @Test
    public void generatesCopiesAndClosesAPassCode() {
        QuariViaSupportActivity support = openSupport();
        tap(binding(support).mLayout1);
        PassCodeActivity passCode = (PassCodeActivity) follow(support);
        tap(passCode.generateButton);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_3_day));
        waitUntil("the pass code", () -> passCode.passCodeLayout.getVisibility() == View.VISIBLE);
        JsonObject ticket = standIns.cloud().state().getAsJsonObject("data").getAsJsonObject("/users/u-demo/profile/support/ticket");
        String code = ticket.get("ticket").getAsString();
        assertEquals(passCode.getString(R.string.PassCodeMessage, code), passCode.passCodeView.getText().toString());
        assertEquals(72 * 3_600_000L, ticket.get("expiration_date").getAsLong() - ticket.get("created_time").getAsLong());

        tap(passCode.findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) passCode.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(passCode.closeLayout);
        waitUntil("closed", () -> passCode.generateButton.getVisibility() == View.VISIBLE);
        assertEquals(null, standIns.cloud().state().getAsJsonObject("data").get("/users/u-demo/profile/support/ticket"));
    }
}
