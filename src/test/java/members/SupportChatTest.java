package members;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.melberel.melberelCloud.EzmApplication;
import com.melberel.melberelCloud.QuariVia.QuariViaSupportActivity;

import io.intercom.android.sdk.Injector;
import io.intercom.android.sdk.Intercom;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import testing.AppTest;

/** Support chat: the messenger SDK knows the signed-in user, and the chat row opens its screen. */
public class SupportChatTest extends AppTest {

    /**
     * The messenger SDK keeps itself, bound to the first app that started it, for the whole JVM;
     * let this class's app start it again, as a new process of the app does.
     */
    @BeforeClass
    public static void freshMessenger() {
        ReflectionHelpers.setStaticField(Intercom.class, "instance", null);
        ReflectionHelpers.setStaticField(Injector.class, "instance", null);
        EzmApplication.IntercomHelper.initialized = false;
    }

    @Test
    public void theChatRowOpensTheMessengerForTheSignedInUser() {
        QuariViaSupportActivity support = SupportTest.openSupport();
        // Signing in registered the user with the messenger by the profile's id.
        assertEquals("u-demo", Injector.get().getUserIdentity().getUserId());
        tap(SupportTest.binding(support).mLayout0);
        // With a user registered the messenger opens on its home (without one, on its conversation list).
        Intent messenger = nextStarted(support);
        assertEquals("io.intercom.android.sdk.m5.IntercomRootActivity", messenger.getComponent().getClassName());
        assertEquals("HomeScreen", messenger.getBundleExtra("BUNDLE").get("BUNDLE_SCENARIO").getClass().getSimpleName());
    }
}
