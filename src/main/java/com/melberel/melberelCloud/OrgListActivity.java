/*
 * Shows the user's organizations with an unread badge for each, using two async loads that both
 * post results through the static mainHandler. EzmUtils.getOrgList feeds OrgListResultListener,
 * and NotificationSummaryTask feeds NotificationSummaryListener. OrgListPresenter owns the
 * binding, adapter and swipe refresh, and refreshOrgList does not start a new load while either
 * task is still running. Picking an org stores its id, and optionally saves it as preferred, then
 * opens QuariViaActivity for a result that decides whether this screen closes or reloads.
 */
package com.melberel.melberelCloud;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.databinding.DataBindingUtil;

import androidx.core.content.ContextCompat;

import app.base.LocalizedActivity;
import app.databinding.OrgListBinding;
import app.listeners.NotificationSummaryListener;
import app.listeners.NotificationSummaryTask;
import app.listeners.OrgListResultListener;
import my.DataBase.RoomDBHelper;
import app.ui.OrgListPresenter;
import app.ui.dispatch2.CallbackDispatcher;

import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.OrgStatInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import my.util.EzmAsyncTask;
import my.util.EzmTimezone;
import my.util.EzmUtils;
import my.util.TimezoneUtil;

public class OrgListActivity extends LocalizedActivity implements OrgListPresenter.OrgListView {

    /**
     * Static and shared, so cancelTasks removes everything posted to it, whichever instance posted
     * it.
     */
    public static Handler mainHandler = new Handler();
    public boolean showPopup;
    public boolean preferOrg;
    /**
     * Locked on itself in updateOrgCounts; orgCounts holds one count per org at the same index.
     */
    public final ArrayList<OrgStatInfo> orgs = new ArrayList<>();
    public ArrayList<Integer> orgCounts = new ArrayList<>();
    public RoomDBHelper deviceCounter = null;

    public EzmAsyncTask orgListTask = null;
    public EzmAsyncTask orgStatTask = null;

    public OrgListPresenter presenter;

    /**
     * True until the first onResume, which follows onCreate's own refreshOrgList.
     */
    public boolean temp = true;

    @Override
    public void onBackPressed() {
        // Back reopens the selected org when it is in the loaded list; otherwise, including before
        // any list has loaded, it closes this screen.
        if (presenter.findOrgById(EzmUtils.getOrgIDSelected()) == null) {
            finish();
        } else {
            openOrg(presenter.findOrgById(EzmUtils.getOrgIDSelected()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        OrgListBinding binding = (OrgListBinding) DataBindingUtil.setContentView(this, R.layout.activity_orglist);

        // device count
        deviceCounter = new RoomDBHelper(this);

        Bundle bundle = getIntent().getExtras();
        // Both flags default to false when the intent has no extras or lacks the key.
        showPopup = bundle != null && bundle.getBoolean("popup", false);
        preferOrg = bundle != null && bundle.getBoolean("setPrefer", false);

        // init org list view
        presenter = new OrgListPresenter(this, binding, this);
        binding.setViewModel(presenter);

        presenter.setPlaceholderVisible(showPopup);

        presenter.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(presenter.context, R.color.progressbar_color));
        presenter.swipeRefresh.setOnRefreshListener(new CallbackDispatcher(this, 4));

        // Field initializers run before onCreate, so countries already exists here even though it
        // is declared below. An entry with no item_country value throws in requireNonNull, and
        // that exception is caught, so the entry is skipped.
        ArrayList<Map<String, String>> items = new ArrayList<>(EzmTimezone.getCOUNTRY(getBaseContext()));
        for (int i=0;i<items.size();i++){
            try {
                countries.add(Objects.requireNonNull(items.get(i).get("item_country")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        refreshOrgList();


    }

    //取得timeZone用的
    public final List<String> countries = new ArrayList<>();
    public final TimezoneUtil timezoneUtil = new TimezoneUtil();

    /**
     * A new load starts only when each task is null, canceled or finished. cancelTasks then drops
     * the old task references and clears pending handler posts from the previous load. Otherwise
     * both tasks keep running and only the loading indicator is turned off.
     */
    public final void refreshOrgList() {
        if ((orgListTask == null || orgListTask.isCanceled() || orgListTask.isFinished())
                && (orgStatTask == null || orgStatTask.isCanceled() || orgStatTask.isFinished())) {
            cancelTasks();

            // show loading layout
            presenter.setLoading(true);

            orgListTask = EzmUtils.getOrgList(mainHandler, new OrgListResultListener(this));
            orgStatTask = new NotificationSummaryTask(this, mainHandler, new NotificationSummaryListener(this));
        } else {
            presenter.setLoading(false);
        }
    }

    /**
     * Counts unread notifications per org id from the local Room database, with both other filters
     * null. The adapter's badgeCounts is replaced only when orgs is not empty, so an empty list
     * leaves the old badges in place.
     */
    public void updateOrgCounts() {
        synchronized (orgs) {
            orgCounts.clear();
            for (int i = 0; i < orgs.size(); i++) {
                int c = deviceCounter.queryUnReadNotificationData(orgs.get(i).getId(), null, null);
                orgCounts.add(c);
            }
            if (presenter == null)
                return;

            if (orgs.size() > 0) {
                // the adapter holds its own copy of the counts, taken when the org list arrived
                presenter.adapter.badgeCounts.clear();
                presenter.adapter.badgeCounts.addAll(orgCounts);
                presenter.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A null result intent returns before super and before any refresh. The screen closes when
     * isLogout or isDelete is true, or when PARAM_IS_SYSTEM_SETTINGS_CHANGED is true in the
     * extras. Otherwise the popup and setPrefer flags are read again and the list reloads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // close on logout, account deletion or changed system settings
        if(intent == null) {
            return;
        }
        else
        {
            if(intent.getBooleanExtra("isLogout", false) == false &&
                    intent.getBooleanExtra("isDelete",false)== false )
            {
                if(intent.getExtras()!= null)
                {
                    if(intent.getExtras().getBoolean("PARAM_IS_SYSTEM_SETTINGS_CHANGED"))
                    {
                        this.finish();
                        return;
                    }
                }
            }
            else
            {
                this.finish();
                return;
            }
        }

        super.onActivityResult(requestCode, resultCode, intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            showPopup = bundle.getBoolean("popup", false);
            preferOrg = bundle.getBoolean("setPrefer", false);
        }
        presenter.setPlaceholderVisible(showPopup);
        refreshOrgList();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        presenter.setPlaceholderVisible(false);

        refreshOrgList();
    }

    @Override
    public void onResume() {
        super.onResume();

        // skip the first resume after creation
        if (temp) {
            temp = false;
        } else {
            updateOrgCounts();
        }
    }

    @Override
    public void onStop() {
        // Tasks are canceled only when the activity is finishing, so leaving it in the background
        // lets the loads complete.
        if(isFinishing()) {
            cancelTasks();
        }

        super.onStop();
    }

    /**
     * A null org is ignored. isSingleOrg is true only when exactly one org is loaded; the result
     * returns to onActivityResult under request code 10000.
     */
    public final void openOrg(OrgStatInfo selectedOrg) {
        if (selectedOrg == null)
            return;

        String orgId = selectedOrg.getId();
        EzmUtils.setOrgIDSelected(orgId);
        if (preferOrg) {
            EzmUtils.setPreferredOrg(OrgListActivity.this, EzmUtils.getUserId(), orgId);
        }
        Intent intent = new Intent(OrgListActivity.this, QuariViaActivity.class);
        intent.putExtra("hasOrgListView", true);
        intent.putExtra("setPrefer", preferOrg);
        intent.putExtra("isSingleOrg", orgs.size() == 1);

        startActivityForResult(intent, 10000);
    }

    /**
     * Cancels only tasks still running and nulls both references, so the guard in refreshOrgList
     * lets the next load start.
     */
    public final void cancelTasks() {
        if (orgListTask != null) {
            if (!orgListTask.isFinished() && !orgListTask.isCanceled()) {
                orgListTask.cancel();
            }
            orgListTask = null;
        }

        if (orgStatTask != null) {
            if (!orgStatTask.isFinished() && !orgStatTask.isCanceled()) {
                orgStatTask.cancel();
            }
            orgStatTask = null;
        }

        // clear all handlers & runnables
        mainHandler.removeCallbacksAndMessages(null);
    }
}
