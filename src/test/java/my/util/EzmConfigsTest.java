package my.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The login target that a user-name suffix selects (mini cloud, staging, dev ...). */
public class EzmConfigsTest {

    @Test
    public void suffixSelectsTargetAndIsCutOff() {
        assertEquals(EzmConfigs.LoginTarget.miniCloud, EzmConfigs.LoginTarget.getLoginTarget("admin@site.example:MiniCloud"));
        assertEquals(EzmConfigs.LoginTarget.DevTest, EzmConfigs.LoginTarget.getLoginTarget("a@b.example:devtest"));
        assertEquals(EzmConfigs.LoginTarget.Product, EzmConfigs.LoginTarget.getLoginTarget("a@b.example"));
        assertNull(EzmConfigs.LoginTarget.getLoginTarget(null));
        assertEquals("admin@site.example", EzmConfigs.LoginTarget.removeSuffix("admin@site.example:MiniCloud", EzmConfigs.LoginTarget.miniCloud));
        assertEquals("a@b.example:dev", EzmConfigs.LoginTarget.removeSuffix("a@b.example:dev", EzmConfigs.LoginTarget.Product));
    }
}
