/*
 * Shows the license agreement bundled with the app as a local HTML page in a WebView, under a
 * title bar whose back control is wired through a ViewClickDispatcher.
 */
package com.melberel.melberelCloud.QuariVia.UserProfile;

import android.os.Bundle;
import android.webkit.WebView;

import app.base.FragmentHostActivity;
import app.quarivia.ViewClickDispatcher;

import com.melberel.pelvato.R;

public class EulaActivity extends FragmentHostActivity {

    public static final int REQUEST_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_eula);

        //View
        findViewById(R.id.layout_back).setOnClickListener(new ViewClickDispatcher(this, 4));
        applyStatusBarPadding(findViewById(R.id.top), false);

        //content
        WebView web = findViewById(R.id.wv_main);

        web.loadUrl("file:///android_asset/raw/eula.html");
    }
}
