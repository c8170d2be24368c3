package org;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import testing.AppTest;

public class OrgProbeTest extends AppTest {
    static void dump(View v, String indent, StringBuilder sb) {
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        sb.append(indent).append(v.getClass().getSimpleName()).append(" #").append(id)
          .append(v.getVisibility() == View.VISIBLE ? "" : v.getVisibility() == View.GONE ? " GONE" : " INVIS")
          .append(" ").append(v.getWidth()).append("x").append(v.getHeight());
        if (v instanceof TextView) sb.append(" '").append(((TextView) v).getText()).append("'");
        sb.append("\n");
        if (v instanceof ViewGroup && v.getVisibility() != View.GONE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + " ", sb);
        }
    }

    @Test
    public void probe() {
        Activity next = signIn(EMAIL, PASSWORD);
        idle(3000);
        StringBuilder sb = new StringBuilder();
        dump(next.getWindow().getDecorView(), "", sb);
        System.out.println("DUMP\n" + sb);
    }
}
