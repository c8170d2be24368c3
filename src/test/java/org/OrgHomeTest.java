package org;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.melberel.melberelCloud.QuariVia.QuariViaActivity;

import org.junit.Test;

import testing.AppTest;

public class OrgHomeTest extends AppTest {
    @Test
    public void signInOpensOrgHome() {
        Activity next = signIn(EMAIL, PASSWORD);
        assertTrue(next.getClass().getName(), next instanceof QuariViaActivity);
        idle(3000);
    }
}
