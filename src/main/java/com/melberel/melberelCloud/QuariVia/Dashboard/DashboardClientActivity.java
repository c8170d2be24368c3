/*
 * Shows the detail page of one network client, received as JSON, and its connection journey for a
 * chosen day. onCreate resolves the org or network timezone and UTC offset, which every date from
 * formatDaysAgo and every journey request depends on. It then binds the client to ClientDetailView
 * and asks for today's journey when the org is AP professional. refreshClient and
 * loadClientJourney build EzmAsyncTasks whose listeners update the view, and both store their task
 * in journeyTask under the handler lock so onStop can cancel it. Back navigation first leaves edit
 * mode and then may show a save-or-discard dialog, and a reply from access control refreshes the
 * client and marks the result for the caller.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.base.FragmentHostActivity;
import app.databinding.SearchBinding;
import app.dashboard.ClickDispatcher;
import app.dashboard.DispatchClickListener;
import app.dashboard.handlers.ClientListUpdater;
import app.dialog.RegularDialog;
import app.ui.ClientDetailView;

import com.melberel.melberelCloud.QuariVia.Dashboard.block.ClientAccessControlActivity;
import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.ClientStatistics;
import com.lorsara.util.pelvato.model.ClientStatisticsList;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.OrgStatInfo;
import com.lorsara.util.pelvato.model.RegularClientSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import my.data.OrgComponent;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;
import my.util.TimezoneUtil;

public class DashboardClientActivity extends FragmentHostActivity implements ClientDetailView.ClientDetailListener {
    public String orgId, hvId, networkId;

    /**
     * Holds the latest task from either loadClientJourney or refreshClient. Writes are
     * synchronized on handler, and onStop cancels the task when the activity finishes.
     */
    public my.util.EzmAsyncTask journeyTask = null;
    public final Handler handler = new Handler();

    public ClientDetailView clientDetailView;
    public ClientStatistics client;
    /**
     * isApProfessional starts from the org setting and is overwritten by every journey request,
     * becoming false when the server answers with code 402.
     */
    public boolean isApProfessional = false, pendingRefresh = false;

    public List<RegularClientSession> sessions = new ArrayList<>();

    /**
     * Offset sent with each journey request; onCreate replaces this default with the offset
     * TimezoneUtil finds for the resolved timezone ID.
     */
    public String utcOffset = "+00:00";
    public TimeZone timezone;

    /**
     * Both formats are static and shared; formatDaysAgo sets its timezone on every call, so the
     * last timezone used stays on the format.
     */
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat dashDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 1. Get Network ID, HV ID, from Intent
        final Bundle b = getIntent().getExtras();
        // Without extras there is no client to show, so the screen fails at once.
        if (b == null) throw new RuntimeException();
        // Missing IDs become empty strings, which is why the network checks test isEmpty as well
        // as null.
        orgId = b.getString("orgId", "");
        hvId = b.getString("hvId", "");
        networkId = b.getString("networkId", "");

        // 2. Get Client info from Intent
        final Gson gson = new Gson();
        client = gson.fromJson(b.getString("KEY_PARAMS_CLIENT_INFO"), ClientStatistics.class);

        // 3. timezone information for Journey
        String timezoneId;
        // Org level uses the org timezone. Network level uses the network's timezone and falls
        // back to the org's when the network is not cached.
        if (networkId == null || networkId.isEmpty()) {
            final OrgComponent orgComponent = EzmUtils.getOrgIDInfo();
            final OrgStatInfo organizationInfo = orgComponent.getOrgInfo();
            timezoneId = organizationInfo.getTimezone();
        } else {
            final OrgComponent orgComponent = EzmUtils.getOrgIDInfo();
            final NetworkHierarchy network = orgComponent.getNetwork(hvId, networkId);
            if (network != null) timezoneId = network.getTimezone();
            else timezoneId = orgComponent.getOrgInfo().getTimezone();
        }
        // TimeZone.getTimeZone returns GMT for an ID it does not recognise.
        timezone = TimeZone.getTimeZone(timezoneId);
        utcOffset = new TimezoneUtil().findTimezone(timezoneId).getOffset();

        // create array list of the last seven days
        final ArrayList<String> days = new ArrayList<>();
        // Entry 0 is today and entry 6 is six days ago, both in the client's timezone, which is
        // why timezone must be set above before this loop.
        for (int i = 0; i < 7; i++) days.add(formatDaysAgo(slashDateFormat, i));

        //
        // view set up
        //
        final SearchBinding binding = (SearchBinding) DataBindingUtil.setContentView(this, R.layout.activity_dashboard_client_detail);
        clientDetailView = new ClientDetailView(this, binding, this, days, timezone);
        binding.setViewModel(clientDetailView);

        clientDetailView.bindStatistics(client);

        final String mac = client.macAddress;
        final OrgComponent orgComponent = EzmUtils.getOrgIDInfo();
        isApProfessional = orgComponent.isApProfessional();
        // The first journey request covers day 0 in yyyy-MM-dd form, and only for a client with a
        // MAC on a professional org.
        if (mac != null && isApProfessional)
            loadClientJourney(0, formatDaysAgo(dashDateFormat, 0));

        // Firebase
        FirebaseAnalytics.getInstance(this).logEvent("ClientDetail", null);
    }

    @Override
    public void onBackPressed() {
        // one more step when edit mode
        if (clientDetailView.editing) {
            // Back while editing only leaves edit mode and restores the name field from
            // deviceName; the activity stays open.
            clientDetailView.hideSaveUnlessFavoriteChanged();
            clientDetailView.exitEditMode();
            clientDetailView.nameEdit.setText(clientDetailView.deviceName);
        } else
            confirmExit();
    }

    public void confirmExit() {
        // The dialog appears only while titleLabel is visible. Save dispatches code 14 and Discard
        // code 9; otherwise the screen closes directly.
        if (clientDetailView.titleLabel.getVisibility() == View.VISIBLE) {
            final String title = getString(R.string.UnsavedTitle);
            final String message = getString(R.string.UnsavedMessage);
            final String saveButtonText = getString(R.string.Save);
            final DispatchClickListener saveListener = new DispatchClickListener(this, 14);
            final String discardButtonText = getString(R.string.Discard);
            final ClickDispatcher discardListener = new ClickDispatcher(this, 9);
            unsavedDialog = new RegularDialog(this, title, message, saveButtonText, saveListener, discardButtonText, discardListener);
            unsavedDialog.dialog.show();
        } else
            finish();
    }

    public RegularDialog unsavedDialog;

    public RegularDialog loadingDialog;

    public final void refreshClient() {
        clientDetailView.setLoading(true);
        final my.util.EzmAsyncTask.PelvaToTaskResultListener resultListener = new my.util.EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object tag) {
                // The first entry whose MAC equals the current client's replaces client and is
                // rebound; with no match the old data stays on screen.
                final ClientStatisticsList list = (ClientStatisticsList) tag;
                for (ClientStatistics c : list.clients) {
                    if (c.macAddress.equals(client.macAddress)) {
                        client = c;
                        clientDetailView.bindStatistics(client);
                        break;
                    }
                }
                clientDetailView.setLoading(false);
            }

            @Override
            public void onFailure(my.util.EzmAsyncTask.EzmTaskError error) {
                // Loading is cleared on failure as well, so the spinner stops on both paths.
                clientDetailView.setLoading(false);
            }
        };
        final my.util.EzmAsyncTask task = new my.util.EzmAsyncTask(handler, resultListener) {
            @Override
            public Object getResult() throws Exception {
                JsonElement result;
                if (networkId == null || networkId.isEmpty()) {
                    // Asks for the first 5 clients over the last month, sorted by MAC with "+" and
                    // filtered by this client's MAC; the same empty-or-null rule as onCreate picks
                    // the hv or network endpoint.
                    result = EzmUtils.getEzmClient().getHvClientStatistics(
                            orgId,
                            hvId,
                            EzmUtils.ClientListPeriodType.Last_1_month.getTag(),
                            0, 5,
                            EzmUtils.ClientSortType.mac.getTag(),
                            "+",
                            client.macAddress
                    );
                } else {
                    result = EzmUtils.getEzmClient().getNetworkClientStatistics(
                            orgId,
                            hvId,
                            networkId,
                            EzmUtils.ClientListPeriodType.Last_1_month.getTag(),
                            0, 5,
                            EzmUtils.ClientSortType.mac.getTag(),
                            "+",
                            client.macAddress
                    );
                }
                return my.util.EzmGsonUtils.parseJsonResult(ClientStatisticsList.class, result);
            }

            @Override
            public void setFinish() {
            }
        };

        // Storing the task lets onStop cancel it; it takes the place of any journey task held in
        // the same field.
        synchronized (handler) {
            journeyTask = task;
        }
    }

    // load the journey sessions of one day
    public final void loadClientJourney(final int fromDayAgo, final String date) {
        final String mac = client.macAddress;
        final my.util.EzmAsyncTask.PelvaToTaskResultListener resultListener = new my.util.EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object tag) {
                // getResult returns an empty string, so the data lives in sessions, which
                // getResult has already refilled.
                final String msg = (String) tag;
                synchronized (handler) {
                    journeyTask = null;
                }
                clientDetailView.setLoading(false);

                // Posted to the main looper with the requested day offset, after journeyTask is
                // cleared and loading is turned off.
                new Handler(Looper.getMainLooper()).post(new ClientListUpdater(DashboardClientActivity.this, fromDayAgo, 0));
            }

            @Override
            public void onFailure(my.util.EzmAsyncTask.EzmTaskError error) {
                Log.w("DashClientDetail", "getClientJourney fail: " + error.detailed_message);
                synchronized (handler) {
                    journeyTask = null;
                }

                // 402: no professional license
                if (error.status == 402) {
                    isApProfessional = false;
                    clientDetailView.journeyPanel.setVisibility(View.GONE);
                    clientDetailView.lockedPanel.setVisibility(View.VISIBLE);
                }

                clientDetailView.setLoading(false);
            }
        };
        Log.d("DashClientDetail", "getClientJourney");
        clientDetailView.setLoading(true);
        final my.util.EzmAsyncTask task = new my.util.EzmAsyncTask(handler, resultListener) {
            @Override
            public Object getResult() throws Exception {
                // The request covers the whole day from 00:00:00 to 23:59:59 of the given
                // yyyy-MM-dd date and is sent together with utcOffset.
                final String startTime = date + " 00:00:00";
                final String endTime = date + " 23:59:59";
                final JsonElement result;
                if (networkId == null || networkId.isEmpty())
                    result = EzmUtils.getEzmClient().getHvClientJourney(
                            orgId,
                            hvId,
                            mac, startTime, endTime, utcOffset, null);
                else
                    result = EzmUtils.getEzmClient().getNetworkClientJourney(
                            orgId, hvId, networkId,
                            mac, startTime, endTime, utcOffset, null);

                boolean isProfessional = false;
                try {
                    final JsonObject out = result.getAsJsonObject();
                    // An object result counts as professional unless it carries code 402; a result
                    // that is not a JSON object throws and counts as not professional.
                    if (!out.has("code") || out.get("code").getAsInt() != 402)
                        isProfessional = true;
                } catch (Exception e) {
                    // unreadable result counts as no professional license
                }
                isApProfessional = isProfessional;
                if (isApProfessional) {
                    // sessions is cleared and refilled only on the professional path, so a 402
                    // answer leaves the previous sessions in place.
                    final JsonArray jsonSessions = result.getAsJsonObject().get("sessions").getAsJsonArray();
                    sessions.clear();
                    // 2.2 convert data
                    final Gson gson = new Gson();
                    final java.lang.reflect.Type type = new JourneySessionListType(DashboardClientActivity.this).getType();
                    final List<RegularClientSession> javaSessions = gson.fromJson(jsonSessions, type);
                    sessions.addAll(javaSessions);
                }
                return "";
            }

            @Override
            public void setFinish() {
            }
        };

        synchronized (handler) {
            journeyTask = task;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a finishing activity cancels the task and drops queued callbacks; cancel is skipped
        // when the task has already finished or been canceled.
        if (isFinishing()) {
            if (journeyTask != null) {
                if (!journeyTask.isFinished() && !journeyTask.isCanceled())
                    journeyTask.cancel();
                journeyTask = null;
            }
            handler.removeCallbacksAndMessages(null);
        }
    }

    public final String formatDaysAgo(SimpleDateFormat format, int daysAgo) {
        // Example: daysAgo 1 moves the calendar back one date in the client's timezone, so near
        // midnight the label can differ from the device's local date.
        final Calendar c = Calendar.getInstance(timezone);
        c.add(Calendar.DATE, -1 * daysAgo);
        // Sets the timezone on the shared format passed in, so later users of that format keep
        // this timezone.
        format.setTimeZone(timezone);
        return format.format(c.getTime());
    }

    public void openAccessControl() {
        // Firebase
        FirebaseAnalytics.getInstance(this).logEvent("AccessControlFromClientDetail", null);

        final Intent intent = new Intent(this, ClientAccessControlActivity.class);
        intent.putExtra("PARAMS_ORG_ID", orgId);
        // The client's own hv, network and network name are sent rather than this activity's IDs,
        // which are empty strings at org level.
        intent.putExtra("PARAMS_HV_ID", client.hvId);
        intent.putExtra("PARAMS_NETWORK_ID", client.networkId);
        intent.putExtra("PARAMS_NETWORK_NAME", client.networkName);
        intent.putExtra("PARAMS_CLIENT_MAC", client.macAddress);
        intent.putExtra("PARAMS_SSID_ID", client.ssidProfileId);
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000) {
            if (data != null) {
                final boolean updated = data.getBooleanExtra(
                        "RESULT_PARAM_IS_UPDATE", false);
                // Only an explicit update flag triggers any change; a reply without it leaves the
                // client untouched.
                if (updated) {
                    final String newAccessControl = data.getStringExtra(
                            "KEY_RESULT_PARAM_ACCESS_CONTROL");
                    if (newAccessControl != null) {
                        // The new status is shown at once, and refreshClient then reloads the full
                        // statistics from the server.
                        client.clientStatus = newAccessControl;
                        clientDetailView.bindBlockState(client);
                    }

                    refreshClient();

                    final Intent backIntent = getIntent();
                    backIntent.putExtra("RESULT_PARAMS_IS_REFRESH", true);
                    // Code 100001 and the RESULT_PARAMS_IS_REFRESH flag reach the caller once this
                    // screen closes; the data is the original intent, so its extras go back as
                    // well.
                    setResult(100001, backIntent);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
