/*
 * Shows the SSID profiles of one network as a pull-to-refresh list, loaded through the cloud
 * client with the org, hv and network ids taken from the host DashboardActivity. Each load clears
 * the list and the raw JSON array, shows the spinner and blocks touches. When it completes, it
 * fills the adapter and sets the host's SSID icon from the count. For org admins it also checks
 * whether the host should be steered into setup. Tapping a row opens the detail screen with that
 * row's raw JSON. Create, clone and wizard screens return through onActivityResult and trigger a
 * reload, and a delete is confirmed by dialog before the list is reloaded.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CloneSSIDActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.SSIDOptionDialog;
import com.melberel.melberelCloud.QuariVia.QuariViaSSIDDetail;
import com.melberel.melberelCloud.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lorsara.util.pelvato.model.SsidDetails;

import java.util.ArrayList;
import java.util.List;

import my.BaseFragment;
import my.binder.SSIDAdapter;
import my.dialog.RegularDialog;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmResultList;
import my.util.EzmUtils;
import my.view.ScrollableListView;

import org.json.JSONArray;
import org.json.JSONException;

public class DashboardActivity_ssid extends BaseFragment<DashboardActivity> implements SSIDAdapter.OnClickListener {

    private static final String TAG = "DASHBOARD_SSID";
    private static final boolean DEBUG = false;
    /**
     * Request codes let onActivityResult tell a returning detail screen apart from a returning
     * create or clone screen.
     */
    public static final int REQUEST_CODE_SSID_DETAIL = 10000;
    public static final int REQUEST_CODE_SSID_CREATE = 10001;
    /**
     * checkDefaultSSID compares profile names against this exact name.
     */
    public static final String DEFAULT_SSID_NAME = "MelbeRel WiFi";
    /**
     * Extra keys read from returned intents: the update flag, the SSID name and the status
     * message.
     */
    public static final String KEY_PARAM_IS_UPDATE = "KEY_PARAM_IS_UPDATE";
    public static final String KEY_PARAM_SSID = "KEY_PARAM_SSID";
    public static final String KEY_PARAM_MESSAGE = "KEY_PARAM_MESSAGE";
    public static final String TYPE_OPEN = "Open";
    public static final String TYPE_CLICK_THROUGH = "Click-Through";
    public static final String TYPE_VOUCHER_SERVICE = "Voucher Service";
    public static final String TYPE_SOCIAL_LOGIN = "Social Login";
    public static final String TYPE_CUSTOM_RADIUS = "Custom Radius";
    public static final String TYPE_MELBEREL = "MelbeRel Authentication";
    public static final String TYPE_WPA2 = "WPA2-PSK";
    public static final String TYPE_WPA2_E = "WPA2 Enterprise";
    public static final String TYPE_WPA3 = "WPA3-PSK(SAE) - WPA3 only";
    public static final String TYPE_WPA3_E = "WPA3 Enterprise";
    public static final String TYPE_FACEBOOK_WIFI = "Facebook Wi-Fi";
    public static final String TYPE_OWE = "OWE";
    public static final String TYPE_MIXED = "WPA3/WPA2-PSK mixed";
    /**
     * The detail screen must return this code together with a true update flag before the list
     * reloads.
     */
    public static final int RESULT_CODE_SSID = 100001;

    private SwipeRefreshLayout swipeRefreshLayout;
    private ScrollableListView recyclerView;

    private SSIDAdapter mAdapter;
    /**
     * Gates both touch forwarding and the default-SSID check; it stays false if the admin lookup
     * throws.
     */
    private boolean isOrgAdmin = false;
    private String orgId;
    private String hvId;
    private String networkId;
    /**
     * Raw JSON of the last fetch, indexed in parallel with mSSIDList so position i in both
     * describes the same profile. getResult replaces it from inside the task.
     */
    private JSONArray jsonArray = new JSONArray();

    /**
     * Cleared at the start of each fetch and refilled on success; this same list object is handed
     * to the adapter.
     */
    private List<SsidDetails> mSSIDList = new ArrayList<>();
    /**
     * Passed to every task and also used as the lock when onStop cancels the current task.
     */
    private final Handler mHandler = new Handler();
    /**
     * Only the most recently built task is tracked, whether it is a fetch or a delete.
     */
    private EzmAsyncTask mTask;
    /**
     * Kept in a field so the dialog's own button lambdas can close it.
     */
    private RegularDialog mDeleteDialog;
    /**
     * A value of -1 means no gesture is being forwarded to the list; ACTION_DOWN inside the list
     * sets real coordinates.
     */
    private float touchX = -1;
    private float touchY = -1;
    /**
     * Cached on each ACTION_DOWN and used by containListView for the bounds test.
     */
    private int recyclerViewWidth = 0;
    private int recyclerViewHeight = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_dashboard_ssid, container, false);
        swipeRefreshLayout = root.findViewById(R.id.swp);
        recyclerView = root.findViewById(R.id.rv);

        // Any unfinished task is cancelled before a fresh fetch starts, and the fetch is given no
        // SSID to open afterwards.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (mTask != null && !mTask.isFinished()) {
                mTask.cancel();
            }
            getSsSIDProfiles(null);
        });

        // The ids are copied once here, and every later request and launched screen uses these
        // copies.
        DashboardActivity root_ = getRootActivity();
        orgId = root_.getOrgId();
        hvId = root_.getHvId();
        networkId = root_.getNetworkId();

        // Must run after swipeRefreshLayout and recyclerView are assigned, because initValues
        // colours the one and attaches the adapter to the other.
        initValues();

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the host was opened from an SSID notification, that SSID name is passed on so its
        // detail screen opens once the list loads; otherwise nothing is opened.
        getSsSIDProfiles(getRootActivity().getNotificationDirect() && getRootActivity().getNotifyType() == EzmUtils.NotificationType.SSID ? getRootActivity().getSSIDName() : null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load from onActivityCreated has already set the spinner, so this check keeps
        // onResume from starting a second fetch at the same time.
        if (!swipeRefreshLayout.isRefreshing()) {
            getSsSIDProfiles(null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The task is cancelled only when the host activity is finishing; an ordinary stop leaves
        // it running.
        if (getRootActivity().isFinishing()) {

            synchronized (mHandler) {
                if (mTask != null) {
                    mTask.cancel();
                    mTask = null;
                }
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A returning detail screen causes a reload only with RESULT_CODE_SSID, a true update flag
        // and no load already in progress.
        if (requestCode == REQUEST_CODE_SSID_DETAIL) {
            if (resultCode == RESULT_CODE_SSID && data != null && data.getBooleanExtra(KEY_PARAM_IS_UPDATE, false)) {
                if (!swipeRefreshLayout.isRefreshing()) {
                    getSsSIDProfiles(null);
                }
            }
        } else if (requestCode == REQUEST_CODE_SSID_CREATE) {
            // A returning create or clone screen needs both the update flag and a message. It then
            // shows a status dialog and reloads the list.
            if (data != null && data.getBooleanExtra(KEY_PARAM_IS_UPDATE, false) && data.hasExtra(KEY_PARAM_MESSAGE)) {
                Dialog dialog = new Dialog(requireContext());
                dialog.setContentView(R.layout.dialog_facebook_wifi);
                Window window = dialog.getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                ((TextView) dialog.findViewById(R.id.tv_ssid)).setText(data.getStringExtra(KEY_PARAM_SSID));
                String msg = data.getStringExtra(KEY_PARAM_MESSAGE);
                // Success is decided by comparing the message with the success string resource,
                // and that choice selects the like or failed animation.
                if (msg.equals(requireContext().getString(R.string.facebook_wifi_setting_response_success))) {
                    ((LottieAnimationView) dialog.findViewById(R.id.lottie_view)).setAnimation("facebook_like.json");
                } else {
                    ((LottieAnimationView) dialog.findViewById(R.id.lottie_view)).setAnimation("facebook_failed.json");
                }
                ((TextView) dialog.findViewById(R.id.tv_status)).setText(msg);
                dialog.findViewById(R.id.btn).setOnClickListener(v -> dialog.dismiss());
                dialog.show();
                // The reload starts right away and does not wait for the dialog to be dismissed.
                getSsSIDProfiles(null);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onFragmentTouchEvent(MotionEvent ev) {
        // Only org admins get their gestures routed into the list's own touch handling.
        if (isOrgAdmin) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    touchX = -1;
                    touchY = -1;
                    int[] location = new int[2];
                    recyclerView.getLocationOnScreen(location);
                    recyclerView.setStartPosition(location[0], location[1]); // device touch y 給予原點
                    recyclerViewWidth = recyclerView.getWidth();
                    recyclerViewHeight = recyclerView.getHeight();
                    float x = ev.getX();
                    float y = ev.getY();

                    // Example: list at (0, 300), size 1080x1500. A touch at y=1000 is inside (300
                    // ≤ 1000 < 1800) and is captured; a touch at y=200 falls through to the base
                    // handler.
                    if (containListView(location, x, y)) {
                        touchX = x;
                        touchY = y;
                        return recyclerView.handleTouchEvent(ev);
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE:
                    // A move is forwarded only if the gesture's ACTION_DOWN was captured.
                    if (touchX >= 0 && touchY >= 0) {
                        return recyclerView.handleTouchEvent(ev);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The markers are reset before forwarding so the next gesture starts
                    // uncaptured.
                    if (touchX >= 0 && touchY >= 0) {
                        touchX = -1;
                        touchY = -1;
                        return recyclerView.handleTouchEvent(ev);
                    }
                    break;
            }
        }
        return super.onFragmentTouchEvent(ev);
    }

    private boolean containListView(int[] listLocation, float x, float y) {
        // The bounds are half-open: x equal to left plus width counts as outside.
        return x >= listLocation[0] && x < listLocation[0] + recyclerViewWidth && y >= listLocation[1] && y < listLocation[1] + recyclerViewHeight;
    }

    private void initAdapter() {
        mAdapter = new SSIDAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
    }

    private void initValues() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.progressbar_color));
        try {
            // Any exception from the admin lookup is treated as not being an admin.
            isOrgAdmin = EzmUtils.isUserOrgAdmin();
        } catch (Exception e) {
            e.printStackTrace();
            isOrgAdmin = false;
        }

        initAdapter();
    }

    /**
     * notifySSID names a profile whose detail screen should open after loading; null means a plain
     * reload.
     */
    private void getSsSIDProfiles(final String notifySSID) {
        showLoading(true);
        // Both collections are reset together so rows from an earlier load never mix with the new
        // ones.
        jsonArray = new JSONArray();
        mSSIDList.clear();

        EzmAsyncTask.PelvaToTaskResultListener<EzmResultList<SsidDetails>> listener = new EzmAsyncTask.PelvaToTaskResultListener<EzmResultList<SsidDetails>>() {
            @Override
            public void onSuccess(EzmResultList<SsidDetails> result) {
                // Appends a copy of the parsed list; the adapter is then given mSSIDList itself.
                mSSIDList.addAll(new ArrayList<>(result.list));
                mAdapter.updateList(mSSIDList);
                if (isOrgAdmin) {
                    checkDefaultSSID();
                }

                DashboardActivity root = (DashboardActivity) getRootActivity();
                if (root != null) {

                    // Seven or fewer profiles show the host's SSID icon and eight or more hide it;
                    // a failed load also hides it.
                    if (mSSIDList.size() <= 7) {
                        root.setSSIDIconVisibility(true);
                    } else {
                        root.setSSIDIconVisibility(false);
                    }

                    // The profile is found by name in mSSIDList, and the same index is then read
                    // from jsonArray. The finally block calls gotoSSIDDetail even when there is no
                    // match or a JSON error, and that call does nothing when ssid is still null.
                    if (notifySSID != null) {
                        String ssid = null;
                        try {
                            for (int i = 0; i < mSSIDList.size(); i++) {
                                if (notifySSID.equals(mSSIDList.get(i).ssid_name)) {
                                    ssid = jsonArray.get(i).toString();
                                    break;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            gotoSSIDDetail(notifySSID, ssid);
                        }
                    }
                }
                // The spinner is cleared even when the host activity is no longer attached.
                showLoading(false);
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                DashboardActivity root = (DashboardActivity) getRootActivity();
                if (root != null) {
                    root.setSSIDIconVisibility(false);
                }

                showLoading(false);
            }
        };

        mTask = new EzmAsyncTask<EzmResultList<SsidDetails>>(mHandler, listener) {
            @Override
            protected EzmResultList<SsidDetails> getResult() {
                // Fetches the profiles, keeps the raw array for the detail screen, then parses the
                // same element into SsidDetails objects.
                JsonElement result = EzmUtils.getEzmClient().orgsOrgIdHvsHvIdNetworksNetworkIdPolicyApsSsidProfilesGet(orgId, hvId, networkId);
                try {
                    // If the response does not parse as an array, jsonArray stays empty from the
                    // reset; row taps then hit a JSONException and open nothing.
                    jsonArray = new JSONArray(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return EzmGsonUtils.parseJsonListResult(SsidDetails[].class, result);
            }

            @Override
            protected void setFinish() {

            }
        };
    }

    /*
     * 如果沒有SSID or 只有預設SSID 且設定為disabled，則直接誘導進 組SSID 狀態
     */
    private void checkDefaultSSID() {
        // The host gets onDefaultSSIDResult(true) when there are no profiles, or when the only
        // profile has the default name and auth_type "disabled"; otherwise it is not called.
        if (mSSIDList.size() == 0) {
            getRootActivity().onDefaultSSIDResult(true);
        } else if (mSSIDList.size() == 1) {
            SsidDetails one = mSSIDList.get(0);
            if (one.ssid_name.equals(DEFAULT_SSID_NAME) && one.security.auth_type.equals("disabled")) {
                getRootActivity().onDefaultSSIDResult(true);
            }
        }
    }

    public void showSSIDOptionDialog() {
        // Ignored while a load is in progress.
        if (swipeRefreshLayout.isRefreshing()) {
            return;
        }

        // With no profiles, the create screen starts without a request code, so no result comes
        // back; the list reloads through onResume when the user returns.
        if (mSSIDList.size() <= 0) { // 沒有任何一筆 SSID 資料 -> 顯示 創建最新的
            Intent intent = new Intent(getContext(), CreateSSIDActivity.class);
            intent.putExtra("orgId", orgId);
            intent.putExtra("hvId", hvId);
            intent.putExtra("networkId", networkId);
            startActivity(intent);
        } else {
            new SSIDOptionDialog(requireContext(), true, new SSIDOptionDialog.OnCallback() {
                @Override
                public void createNewSSID() {
                    // Each menu choice logs its own analytics event before launching its screen.
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("MonitorSSIDNew", null);
                    Intent intent = new Intent(getContext(), CreateSSIDActivity.class);
                    intent.putExtra("orgId", orgId);
                    intent.putExtra("hvId", hvId);
                    intent.putExtra("networkId", networkId);
                    startActivityForResult(intent, REQUEST_CODE_SSID_CREATE);
                }

                @Override
                public void cloneSSID() {
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("MonitorSSIDClone", null);
                    Intent intent = new Intent(getContext(), CloneSSIDActivity.class);
                    intent.putExtra("orgId", orgId);
                    intent.putExtra("hvId", hvId);
                    intent.putExtra("networkId", networkId);
                    // Clone shares the create request code, so both get the same result handling.
                    startActivityForResult(intent, REQUEST_CODE_SSID_CREATE);
                }
            });
        }
    }

    /**
     * Opens the create screen in wizard mode and passes the ids. When exactly one profile exists,
     * it is sent as JSON so the wizard can start from it.
     */
    public void showSSIDWizard() {
        Intent intent = new Intent(getContext(), CreateSSIDActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("hvId", hvId);
        intent.putExtra("networkId", networkId);
        intent.putExtra("PARAMS_WIZARD", true);
        if (mSSIDList.size() == 1) {
            intent.putExtra("PARAMS_DEFAULT_SSID_DATA", new Gson().toJson(mSSIDList.get(0)));
        }
        startActivityForResult(intent, REQUEST_CODE_SSID_CREATE);
    }

    private void showDeleteDialog(final int position) {
        String title = getString(R.string.dashboard_ssid_delete_ssid);
        String content = getString(R.string.dashboard_ssid_delete_ssid_content);
        String cancelText = getString(R.string.cancel);
        String applyText = getString(R.string.apply);
        // Apply deletes the profile at the given position and then closes the dialog; cancel only
        // closes it.
        mDeleteDialog = new RegularDialog(getContext(), title, content, applyText, v -> {
            deleteSSID(position);
            mDeleteDialog.close();
        }, cancelText, v -> mDeleteDialog.close());
        mDeleteDialog.show();
    }

    /**
     * The index is read from mSSIDList inside getResult, when the task runs. Success starts a
     * reload, which keeps the spinner until that fetch finishes; failure clears the spinner.
     */
    private void deleteSSID(final int deleteSSIDIndex) {
        // DELETE /orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/aps/ssidProfiles/{id}
        showLoading(true);
        EzmAsyncTask.PelvaToTaskResultListener<String> listener = new EzmAsyncTask.PelvaToTaskResultListener<String>() {
            @Override
            public void onSuccess(String result) {
                getSsSIDProfiles(null);
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                showLoading(false);
            }
        };

        mTask = new EzmAsyncTask<String>(mHandler, listener) {
            @Override
            protected String getResult() {
                return EzmUtils.getEzmClient().orgsOrgIdHvsHvIdNetworksNetworkIdPolicyApsSsidProfilesDelete(orgId, hvId, networkId, mSSIDList.get(deleteSSIDIndex).id).toString();
            }

            @Override
            protected void setFinish() {
            }
        };
    }

    @Override
    public void onClick(int position) {
        // Taps are ignored while a load is in progress.
        if (swipeRefreshLayout.isRefreshing()) {
            return;
        }
        String ssidName = null;
        String ssid = null;
        try {
            // A position beyond the raw array throws JSONException. ssid then stays null, and the
            // finally block's call to gotoSSIDDetail does nothing.
            ssid = jsonArray.get(position).toString();
            ssidName = mSSIDList.get(position).ssid_name;
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            gotoSSIDDetail(ssidName, ssid);
        }

    }

    private void gotoSSIDDetail(String ssidName, String ssid) {
        // Both the name and the raw JSON are needed; if either is null, no screen opens.
        if (ssidName != null && ssid != null) {
            Intent intent = new Intent(getContext(), QuariViaSSIDDetail.class);
            intent.putExtra("orgId", orgId);
            intent.putExtra("hvId", hvId);
            intent.putExtra("networkId", networkId);
            intent.putExtra("ssid", ssidName);
            intent.putExtra("KEY_PARAM_SSID_DATA", ssid);
            startActivityForResult(intent, REQUEST_CODE_SSID_DETAIL);
        }
    }

    @Override
    public void onDelete(int deleteSSIDIndex) {
        // The adapter's delete action always asks for confirmation first.
        showDeleteDialog(deleteSSIDIndex);
    }

    /**
     * While loading, the spinner shows and FLAG_NOT_TOUCHABLE blocks every touch on the host
     * window; passing false clears both. The activity check skips the window flags when the
     * fragment is detached.
     */
    public void showLoading(boolean bShow) {
        if (bShow) {
            swipeRefreshLayout.setRefreshing(true);
            Activity activity = getActivity();
            if (activity != null) {
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Activity activity = getActivity();
            if (activity != null) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
    }
}
