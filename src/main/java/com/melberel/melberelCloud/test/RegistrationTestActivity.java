/*
 * Shows a blurred background made from an optional screenshot and loads the user's organisation
 * list on a background thread. onResume starts that load only while ezmClient is still null, so
 * one load runs per activity instance. onPause interrupts the thread, and the public stopped flag
 * records whether the activity is between onStart and onStop.
 */
package com.melberel.melberelCloud.test;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.LocalizedActivity;
import app.test.RegistrationOrgListTask;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.Org;
import com.lorsara.util.pelvato.model.OrgDeviceProfile;

import pelvato.api.FalconApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import my.util.EzmUtils;

public class RegistrationTestActivity extends LocalizedActivity {

    public TextView resultView;
    public LinearLayout background;

    public Thread loadThread = null;
    public Handler handler = new Handler();
    public boolean stopped = false;

    public FalconApi ezmClient = null;

    public Map<String, OrgDeviceProfile> deviceProfiles = new HashMap<String, OrgDeviceProfile>();
    public List<Org> orgList = new ArrayList<Org>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.test_jsonresult);

        resultView = (TextView)findViewById(R.id.result);
        background = (LinearLayout)findViewById(R.id.background);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (loadThread != null && loadThread.isAlive() && !loadThread.isInterrupted()) {
            try {
                loadThread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // ezmClient doubles as a loaded-once marker because it is set below, before the thread
        // starts. A resume after a pause therefore starts no second load, even if onPause
        // interrupted the first one.
        if (ezmClient != null) return;

        // The caller may pass a screenshot as a byte array under "snapshot"; when it is absent,
        // the layout keeps its own background.
        byte[] bytes = getIntent().getByteArrayExtra("snapshot");
        if (bytes != null) {
            Bitmap b = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            Bitmap bbg = EzmUtils.fastblur(b, 0.6f, 8);
            BitmapDrawable draBg = new BitmapDrawable(getResources(), bbg);
            background.setBackground(draBg);
        }

        ezmClient = EzmUtils.getEzmClient();
        String id = EzmUtils.getUserId();
        loadThread = new Thread(new RegistrationOrgListTask(RegistrationTestActivity.this, id));
        loadThread.start();
    }

    @Override
    public void onStart() {
        super.onStart();

        stopped = false;
    }

    @Override
    public void onStop() {
        // The flag is set before super.onStop, so it already reads true while the superclass
        // handles the stop.
        stopped = true;

        super.onStop();
    }
}
