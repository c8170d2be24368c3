/*
 * Shows the PoE schedule of each port of one switch and lets the user select ports for editing.
 * onCreate reads the network and device ids, the editable flag and a JSON list of link
 * aggregations from the launching intent. It turns that list into a set of trunk member ports and
 * a port-to-trunk map, then sizes seven equal columns from the screen width. It builds the adapter
 * with an empty list and starts a PoeSchedulingLoadTask, with the loading overlay shown and
 * touches blocked. updateSelection keeps the selection bar and the select-all box in step with the
 * selected count, and a refresh result from another screen clears the selection and reloads.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentHostActivity;
import app.dashboard.devicedetail.SwitchCheckListener;
import app.handlers.PoePortInfoDialog;
import app.handlers.PoeScheduleAdapter;
import app.handlers.PoeSchedulingLoadListener;
import app.handlers.PoeSchedulingLoadTask;
import app.handlers.ScheduleHost;
import app.ssid.ClickDispatcher;

import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.LinkAggregations;
import com.lorsara.util.pelvato.model.SwitchPoEScheduling;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import my.util.EzmUtils;
import androidx.recyclerview.widget.LinearLayoutManager;

public class PoESchedulingActivity extends FragmentHostActivity implements ScheduleHost {

    public static final int REQUEST_CODE = 0;
    public ConstraintLayout backLayout, loadingLayout;
    public AppCompatCheckBox selectAllCheckBox;
    public RecyclerView recyclerView;
    public LinearLayout selectLayout;
    public TextView selectTextView, editTextView;

    public PoeScheduleAdapter portAdapter;

    public String orgId, hvId, networkId, deviceId;
    /**
     * Every port id that belongs to any link aggregation in the intent's trunk list; it stays
     * empty when that list is missing or empty.
     */
    public final Set<Integer> memberPorts = new HashSet<>();
    /**
     * Maps each trunk member port id to its aggregation id; if a port is listed under two
     * aggregations, the one read last wins.
     */
    public final Map<Integer, Integer> portToTrunkId = new HashMap<>();
    /**
     * Subtracted from the adapter's item count in updateSelection; nothing in this class assigns
     * it after its start value of 0, and the local offset in onCreate is a separate variable.
     */
    public int offset = 0;

    /**
     * Shared by every load task so onDestroy can drop all their pending callbacks at once.
     */
    public final Handler handler = new Handler();

    /**
     * The selection is reset on every result, before the result is checked; only RESULT_OK with
     * RESULT_PARAMS_REFRESH set to true reloads the list, and every other result goes to the
     * superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        selectAllCheckBox.setChecked(false);
        portAdapter.clearSelection();

        if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("RESULT_PARAMS_REFRESH", false)) {
            // A fresh listener and task are built for each reload, on the same handler that
            // onCreate's first load uses.
            PoeSchedulingLoadListener listener = new PoeSchedulingLoadListener(this);
            showLoading(true);

            new PoeSchedulingLoadTask(this, handler, listener);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_poe_schedule);
        applyStatusBarPadding(findViewById(R.id.toolbar), true);

        backLayout = findViewById(R.id.cl_back);
        selectAllCheckBox = findViewById(R.id.cb_all);
        recyclerView = findViewById(R.id.rv);
        selectLayout = findViewById(R.id.ll_select);
        selectTextView = findViewById(R.id.tv_select);
        editTextView = findViewById(R.id.tv_edit);
        loadingLayout = findViewById(R.id.cl_loading);

        backLayout.setOnClickListener(v -> finish());

        // SwitchCheckListener and ClickDispatcher receive this activity and a fixed code; the code
        // is passed through as given.
        selectAllCheckBox.setOnCheckedChangeListener(new SwitchCheckListener(this, 11));

        editTextView.setOnClickListener(new ClickDispatcher(this, 23));

        Intent intent = getIntent();
        orgId = intent.getStringExtra("PARAM_ORG_ID");
        hvId = intent.getStringExtra("PARAM_HV_ID");
        networkId = intent.getStringExtra("PARAM_NETWORK_ID");
        deviceId = intent.getStringExtra("PARAM_DEVICE_ID");
        // EDITABLE defaults to false, so without it the select-all box is disabled and the adapter
        // gets false.
        boolean editable = intent.getBooleanExtra("EDITABLE", false);
        selectAllCheckBox.setEnabled(editable);

        Gson gson = new Gson();
        // Gson returns null when the extra is missing, which the null and size check below
        // handles.
        List<LinkAggregations> list = gson.fromJson(intent.getStringExtra("PARAMS_TRUNK_LIST"), new LinkAggregationsTypeToken(this).getType());
        if (list != null && list.size() > 0) {
            for (LinkAggregations item: list) {
                for (int id: item.members) {
                    portToTrunkId.put(id, item.id);
                }
                memberPorts.addAll(item.members);
            }
        }

        // Width in dp kept out of the seven columns: 60 by default, or 80 when any trunk member
        // ports exist, because the select-all box is then widened to 80 dp.
        int offset = 60;

        if (memberPorts.size() > 0) {
            offset = 80;

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) selectAllCheckBox.getLayoutParams();

            params.width = EzmUtils.convertDPtoPixel(this, 80);
            selectAllCheckBox.setLayoutParams(params);
        }

        // Example: a 400 dp wide screen with no trunks gives 400 - 60 - 10 = 330 dp, which is
        // converted to pixels and split into 7; integer division drops up to 6 leftover pixels.
        int screenWidth = getResources().getConfiguration().screenWidthDp;
        screenWidth = EzmUtils.convertDPtoPixel(this, screenWidth - offset - 10);
        int columnWidth = screenWidth / 7;

        portAdapter = new PoeScheduleAdapter(editable, columnWidth, memberPorts, portToTrunkId, new ArrayList<>(), this);
        // Stable ids must be set before the adapter is attached to the RecyclerView, because the
        // flag cannot be changed while observers are registered.
        portAdapter.setHasStableIds(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(portAdapter);

        PoeSchedulingLoadListener listener = new PoeSchedulingLoadListener(this);
        // The overlay is shown before the task is created, so touches are blocked before any load
        // result can come back.
        showLoading(true);
        new PoeSchedulingLoadTask(this, handler, listener);

        FirebaseAnalytics.getInstance(this).logEvent("Switch_PoEScheduling", null);
    }

    /**
     * Fills a PoePortInfoDialog with the port label, the localized weekday, the on or off state,
     * the time range and the reset time, then shows it; strings come from the dialog's context.
     */
    public void showSchedulingDetail(String port, SwitchPoEScheduling.SchedulingDetail detail) {
        PoePortInfoDialog dialog = new PoePortInfoDialog(this);

        dialog.portText.setText(dialog.dialog.getContext().getString(R.string.Port) + " " + port);

        String s;
        // The weekday is matched case-sensitively against lowercase English names; any other value
        // leaves the weekday blank, and a null weekday throws NullPointerException from the string
        // switch.
        switch (detail.weekday) {
            case "monday":
                s = dialog.dialog.getContext().getString(R.string.Monday);
                break;
            case "tuesday":
                s = dialog.dialog.getContext().getString(R.string.Tuesday);
                break;
            case "wednesday":
                s = dialog.dialog.getContext().getString(R.string.Wednesday);
                break;
            case "thursday":
                s = dialog.dialog.getContext().getString(R.string.Thursday);
                break;
            case "friday":
                s = dialog.dialog.getContext().getString(R.string.Friday);
                break;
            case "saturday":
                s = dialog.dialog.getContext().getString(R.string.Saturday);
                break;
            case "sunday":
                s = dialog.dialog.getContext().getString(R.string.Sunday);
                break;
            default:
                s = "";
        }
        dialog.weekdayText.setText(s);

        // Only the exact string "on" shows PoE on; any other action, including "ON", shows off,
        // and a null action throws.
        if (detail.action.equals("on")) {
            s = dialog.dialog.getContext().getString(R.string.PoE_ON);
        } else {
            s = dialog.dialog.getContext().getString(R.string.PoE_OFF);
        }
        dialog.statusText.setText(s);


        // Shown as the two times joined by " ~ ", e.g. "08:00 ~ 17:00".
        dialog.statusTimeText.setText(detail.startTime + " ~ " + detail.endTime);

        // The reset time is shown only when reset is enabled; otherwise the Off string is shown.
        if (detail.isResetEnabled) {
            dialog.resetText.setText(detail.resetTime);
        } else {
            dialog.resetText.setText(dialog.dialog.getContext().getString(R.string.Off));
        }

        dialog.dialog.show();
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches while loading; hiding uses
     * INVISIBLE, so the overlay keeps its layout space.
     */
    public final void showLoading(boolean b) {
        if (b) {
            loadingLayout.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            loadingLayout.setVisibility(View.INVISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void onDestroy() {
        // Drops queued load callbacks so they do not touch views after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Size 0 hides the selection bar and removes the list's bottom padding; otherwise the 70 dp
     * bottom padding keeps the last rows from sitting under the bar. Select-all is checked only
     * when size equals the item count minus offset, e.g. 24 items with offset 0 are checked only
     * at 24 selected.
     */
    @SuppressLint("StringFormatMatches")
    public void updateSelection(int size) {
        if (size == 0) {
            recyclerView.setPadding(0, 0, 0, 0);
            selectLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setPadding(0, 0, 0, EzmUtils.convertDPtoPixel(this, 70));
            selectTextView.setText(String.format(getString(R.string.PortSelectHeaderTitle), size));
            selectLayout.setVisibility(View.VISIBLE);
        }

        selectAllCheckBox.setChecked(size == portAdapter.getItemCount() - offset);
    }

}
