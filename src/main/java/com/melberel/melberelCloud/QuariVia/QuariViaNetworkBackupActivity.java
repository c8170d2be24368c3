/*
 * Shows an organization's network backups in a refreshable list and lets network admins create new
 * ones. On start it reads the org id from the launching intent, shows the add control only to
 * admins, loads the list, and builds a list of the org's networks sorted by path. loadBackups
 * fetches up to 1000 backups sorted by sortField and sortAscending, replaces backupDataList and
 * hands a copy to the adapter. createBackup posts a new backup and then calls loadBackups. Both
 * requests share retryCount and the touch-blocking loading state from setLoading, and
 * updateBackupLimitWarning reads backupDataList to decide whether a dialog may create another
 * backup.
 */
package com.melberel.melberelCloud.QuariVia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melberel.pelvato.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorsara.util.pelvato.model.NetworkBackup;
import com.lorsara.util.pelvato.model.NetworkHierarchy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pelvato.api.FalconApi;

import app.base.FragmentHostActivity;

import app.dialog.NetworkBackupFilterDialog;
import app.dialog.RegularDialog;

import app.handlers.ClickDispatcher;
import app.handlers.ClickHandler;
import app.handlers.DispatchClickListener;

import app.quarivia.ViewClickDispatcher;

import my.data.OrgComponent;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;


import app.ui.BackupAdapter;

public class QuariViaNetworkBackupActivity extends FragmentHostActivity implements BackupAdapter.BackupClickListener, NetworkBackupFilterDialog.FilterListener
{
    public LinearLayout backLayout;
    public LinearLayout addLayout;
    public ImageView infoIcon;
    public LinearLayout filterLayout;
    public TextView countText;
    public TextView filterText;
    public ImageView filterIcon;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView backupList;
    public ConstraintLayout toolbar;

    public NetworkBackupFilterDialog filterPopup;
    public BackupAdapter adapter;

    public String orgId;
    /**
     * Shared retry budget for createBackup and loadBackups; each failure decrements it and each
     * success sets it back to 3.
     */
    public int retryCount = 3;
    /**
     * Holds the last successfully loaded backups, so the limit check in updateBackupLimitWarning
     * counts exactly what the list shows.
     */
    public final List<NetworkBackup.BackupData> backupDataList = new ArrayList<>();
    /**
     * Each network paired with its hierarchy path text, ordered by that text once onCreate has
     * filled it.
     */
    public final List<Pair<NetworkHierarchy, String>> networkPairs = new ArrayList<>();
    /**
     * Same networks as networkPairs and in the same order, without the path text.
     */
    public final List<NetworkHierarchy> networkHierarchies = new ArrayList<>();
    /**
     * Sort key and direction used both for the label in updateSortLabel and for the request built
     * in loadBackups.
     */
    public SortField sortField = SortField.NAME;
    public boolean sortAscending = true;

    public final Handler handler = new Handler();

    public enum SortField
    {
        NAME, NETWORK, TIME, CREATOR;

        /**
         * Maps a sort field to the key sent to listBackups; for example, TIME becomes
         * "snapshot_time".
         */
        public static String covertFilter(SortField sortField)
        {
            switch (sortField)
            {
                case NAME:
                    return "name";
                case NETWORK:
                    return "network_name";
                case TIME:
                    return "snapshot_time";
                case CREATOR:
                    return "creator";
            }

            return null;
        }
    }

    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_backup_restore);

        backLayout = findViewById(R.id.ll_back);
        addLayout = findViewById(R.id.ll_add);
        infoIcon = findViewById(R.id.iv_info);
        filterLayout = findViewById(R.id.ll_filter);
        countText = findViewById(R.id.tv_count);
        filterIcon = findViewById(R.id.iv_filter);
        filterText = findViewById(R.id.tv_filter);
        refreshLayout = findViewById(R.id.srl);
        backupList = findViewById(R.id.rv_backup);
        toolbar = findViewById(R.id.toolbar);

        backLayout.setOnClickListener(new ViewClickDispatcher(this, 1));
        addLayout.setOnClickListener(new DispatchClickListener(this, 7));
        infoIcon.setOnClickListener(new ClickDispatcher(this, 6));
        filterLayout.setOnClickListener(new ClickHandler(this, 3));
        // Pull-to-refresh runs the same load as the first screen.
        refreshLayout.setOnRefreshListener(this::loadBackups);

        orgId = getIntent().getStringExtra("PARAMS_ORG_ID");
        // The org info is needed both for the admin check and for the network list built below.
        OrgComponent orgComponent = EzmUtils.getOrgIDInfo(orgId);

        // The admin result decides two things: whether the add control is shown and what the
        // adapter is constructed with.
        boolean isAdmin = orgComponent.isOrgNetworkAdmin(null, null);
        if (isAdmin)
        {
            addLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            addLayout.setVisibility(View.GONE);
        }

        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));

        adapter = new BackupAdapter(isAdmin, this);
        adapter.setHasStableIds(true);
        backupList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        backupList.setAdapter(adapter);

        updateSortLabel();

        filterPopup = new NetworkBackupFilterDialog(this, this);

        // The load starts before the network list is built, because the two don't depend on each
        // other.
        loadBackups();

        ArrayList<NetworkHierarchy> sortedData = new ArrayList<>(orgComponent.getNetworkList());

        // Pair each network with its hierarchy view path, e.g. "A > B > C"
        for (NetworkHierarchy data : sortedData)
        {
            String[] viewPath = orgComponent.getHvPath(data.getHvId());

            StringBuilder path = new StringBuilder();

            for (String aViewPath : viewPath)
            {
                if (path.length() > 0)
                {
                    path.append(" > ");
                }
                path.append(aViewPath);
            }

            networkPairs.add(new Pair<>(data, path.toString()));
        }
        // Plain string comparison, so a path "A > B" comes before "A > C", and case decides the
        // order between otherwise equal letters.
        Collections.sort(networkPairs, (a, b) -> a.second.compareTo(b.second));
        // Copies the networks out after sorting, so networkHierarchies keeps the path order.
        for (Pair<NetworkHierarchy, String> networkPair : networkPairs)
        {
            networkHierarchies.add(networkPair.first);
        }

        applyStatusBarPadding(toolbar, true);
    }

    public final void updateSortLabel()
    {
        switch (sortField)
        {
            case NAME:
                filterText.setText(getString(R.string.Name));
                break;
            case NETWORK:
                filterText.setText(getString(R.string.Network));
                break;
            case TIME:
                filterText.setText(getString(R.string.Time));
                break;
            case CREATOR:
                filterText.setText(getString(R.string.Creator));
                break;
        }

        // The icon points one way for ascending and is rotated a half-turn for descending.
        if (sortAscending)
        {
            filterIcon.setRotation(0f);
        }
        else
        {
            filterIcon.setRotation(180.0f);
        }
    }

    /**
     * Every request sets this to true before it starts, and the touch block stays on until a later
     * call passes false.
     */
    public final void setLoading(boolean show)
    {
        refreshLayout.setRefreshing(show);

        // Block touch input while a request is running
        if (show)
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        else
        {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only request code 10000 with RESULT_OK and a data intent is handled here; in that case
        // super is not called, even when the refresh flag is false.
        if (requestCode == 10000 && resultCode == RESULT_OK && data != null)
        {
            if (data.getBooleanExtra("PARAMS_IS_REFRESH", false))
            {
                loadBackups();
            }
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed()
    {
        // Drops anything still queued on the handler that the async tasks were given, before the
        // activity leaves.
        handler.removeCallbacksAndMessages(null);
        super.onBackPressed();
    }

    /**
     * The name and networkId arguments must be non-null, because name.length() and
     * data.networkId.equals are called on them.
     */
    public final void updateBackupLimitWarning(BottomSheetDialog dialog, String name, String networkId)
    {
        int sameNumberProtectedBackup = 0;
        int sameNumberBackup = 0;
        // Counts the loaded backups for this network, together with how many of those are
        // protected.
        for (NetworkBackup.BackupData data : backupDataList)
        {
            if (data.networkId.equals(networkId))
            {
                sameNumberBackup += 1;
                if (data.isProtected)
                {
                    sameNumberProtectedBackup += 1;
                }
            }
        }

        boolean hasName = name.length() > 0;
        TextView applyButton = dialog.findViewById(R.id.tv_apply);
        LinearLayout warningLayout = dialog.findViewById(R.id.ll_warning);
        TextView warningText = dialog.findViewById(R.id.tv_warning);

        // Protected backups take precedence: with two protected backups the protect warning shows
        // and creation is blocked, whatever the total is.
        if (sameNumberProtectedBackup >= 2)
        {
            warningText.setText(getString(R.string.BackupLimitationProtectWarning));
            warningLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            // Example: with two backups for the network and one of them protected, the general
            // warning shows but Apply stays usable; with one backup, the warning is hidden yet
            // keeps its space because it uses INVISIBLE.
            if (sameNumberBackup < 2)
            {
                warningLayout.setVisibility(View.INVISIBLE);
            }
            else
            {
                warningText.setText(getString(R.string.BackupLimitationWarning));
                warningLayout.setVisibility(View.VISIBLE);
            }
        }

        // Apply is disabled and dimmed for an empty name, or when the protected limit has been
        // reached.
        if (!hasName || sameNumberProtectedBackup >= 2)
        {
            applyButton.setEnabled(false);
            applyButton.setAlpha(0.5f);
        }
        else
        {
            applyButton.setEnabled(true);
            applyButton.setAlpha(1.0f);
        }

    }

    /**
     * Every new backup is sent unprotected with an empty description. The retry budget in
     * retryCount is shared with loadBackups: a success resets it to 3, and a failure retries only
     * while the decremented count stays above zero. So, from the start of 3 or after a success,
     * a failing call is attempted three times in all.
     */
    public final synchronized void createBackup(String hierarchyViewId, String networkId, String name)
    {
        EzmAsyncTask.PelvaToTaskResultListener listener = new EzmAsyncTask.PelvaToTaskResultListener()
        {
            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError taskError)
            {
                retryCount -= 1;
                if (retryCount > 0)
                {
                    createBackup(hierarchyViewId, networkId, name);
                }
                else
                {
                    // After the last retry fails, the error detail is shown in a dialog and the
                    // loading state ends.
                    String message = taskError.detailed_message;
                    new RegularDialog(QuariViaNetworkBackupActivity.this, getString(R.string.Note), message, getString(R.string.OK)).dialog.show();
                    setLoading(false);
                }
            }

            @Override
            public void onSuccess(Object result)
            {
                // The response arrives as JSON text carrying its own "code", so a request that
                // went through can still report a rejected backup.
                retryCount = 3;
                String str = (String) result;

                JsonObject jObj = JsonParser.parseString(str).getAsJsonObject();
                int code = jObj.get("code").getAsInt();

                if (code != 200)
                {
                    // A missing "message" field gives an empty dialog body rather than an
                    // exception.
                    String message = jObj.has("message") ? jObj.get("message").getAsString() : "";
                    new RegularDialog(QuariViaNetworkBackupActivity.this, getString(R.string.Note), message, getString(R.string.OK)).dialog.show();
                }

                // The list reloads whether or not the backup was accepted. The loading state is
                // not cleared here; the reload clears it when it finishes.
                loadBackups();
            }
        };

        setLoading(true);

        new EzmAsyncTask(handler, listener)
        {
            @Override
            public Object getResult() throws Exception
            {
                JsonObject jObj = new JsonObject();
                jObj.addProperty("name", name);
                jObj.addProperty("hierarchy_view_id", hierarchyViewId);
                jObj.addProperty("network_id", networkId);
                jObj.addProperty("is_protected", false);
                jObj.addProperty("description", "");
                // Only the result's string form is returned, and onSuccess parses it.
                Object result = EzmUtils.getEzmClient().createBackup(orgId, jObj);
                return result.toString();
            }

            @Override
            public void setFinish()
            {
            }
        };
    }

    public final synchronized void loadBackups()
    {
        EzmAsyncTask.PelvaToTaskResultListener listener = new EzmAsyncTask.PelvaToTaskResultListener()
        {
            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError taskError)
            {
                // After the budget is used up, the count stays at zero or below, so a later
                // failing call gets no retries until a success resets it to 3.
                retryCount -= 1;
                if (retryCount > 0)
                {
                    loadBackups();
                }
                else
                {
                    // An exhausted load only ends the loading state; unlike createBackup, it shows
                    // no dialog.
                    setLoading(false);
                }
            }

            @Override
            public void onSuccess(Object result)
            {
                retryCount = 3;
                NetworkBackup data = (NetworkBackup) result;
                // A null result leaves the current list and count unchanged, but loading still
                // ends.
                if (data != null)
                {
                    backupDataList.clear();
                    if (data.backupDataList != null)
                    {
                        // The shown list is replaced, not merged, so backups removed on the server
                        // disappear on the next load.
                        backupDataList.addAll(new ArrayList<>(data.backupDataList));
                    }
                    countText.setText(backupDataList.size() + " " + getString(R.string.Backups));
                    // The adapter gets a separate copy, so clearing backupDataList on the next
                    // load doesn't change the list the adapter already holds.
                    adapter.submitList(new ArrayList<>(backupDataList));
                }
                setLoading(false);
            }
        };

        setLoading(true);

        new EzmAsyncTask(handler, listener)
        {
            @Override
            public Object getResult() throws Exception
            {
                FalconApi pelvaTo = EzmUtils.getEzmClient();
                String sortBy = SortField.covertFilter(sortField);
                // The direction prefix is "+" for ascending and "-" for descending; for example,
                // newest first is sent as "snapshot_time" with "-".
                String dir = "";
                if (sortAscending)
                {
                    dir = "+";
                }
                else
                {
                    dir = "-";
                }
                // Asks for at most 1000 backups in one request, so that is the largest count this
                // screen can show.
                return EzmGsonUtils.parseJsonResult(NetworkBackup.class, pelvaTo.listBackups(orgId, 1000, sortBy, dir));
            }

            @Override
            public void setFinish()
            {
            }
        };
    }


}
