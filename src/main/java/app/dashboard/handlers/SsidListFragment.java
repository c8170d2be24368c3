/*
 * Lists the SSID profiles of the host activity's organization, hierarchy view and network, and
 * lets admins act on them. refreshSsids clears the held data, turns on the loading state and
 * assigns ssidTask a task that fetches the profiles, keeps the raw JSON in ssidJsonArray and
 * parses the profiles. The task's callback fills ssidList and the adapter, may ask the host to
 * show the SSID wizard, and can open the detail screen of a named SSID. Detail and edit screens
 * report back through onActivityResult, which refreshes the list when they flag an update. Touches
 * are routed to the list view only for admins.
 */
package app.dashboard.handlers;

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
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaSSIDDetail;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.SsidDetails;

import java.util.ArrayList;
import java.util.List;

import app.base.HostedFragment;
import app.callbacks.MultiCallback;
import app.dashboard.ClickDispatcher;
import app.dialog.RegularDialog;
import app.ssid.SsidOptionDialog;
import app.ssid.SupportedFeaturesLoader;
import app.ui.SsidListAdapter;
import pelvato.api.FalconApi;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmResultList;
import my.util.EzmUtils;
import my.view.ScrollableListView;

import org.json.JSONArray;
import org.json.JSONException;
import com.google.gson.JsonElement;

public class SsidListFragment extends HostedFragment<DashboardActivity>
        implements SsidListAdapter.SsidListener, SsidOptionDialog.OptionSelectListener {

    public static final int DEFAULT_CODE = 0;

    public final Handler handler = new Handler();
    public boolean isAdmin = false;
    public String orgId, hvId, networkId;
    public SwipeRefreshLayout swipeRefresh;
    public SsidListAdapter ssidAdapter;
    public ScrollableListView ssidListView;
    public EzmAsyncTask ssidTask;
    public RegularDialog emptyStateView;
    /**
     * Raw JSON of the last fetch, replaced on each refresh and written from the task's getResult.
     * The ssidName lookup reads it at the index of the matching parsed entry.
     */
    public JSONArray ssidJsonArray = new JSONArray();
    public List<SsidDetails> ssidList = new ArrayList<>();
    /**
     * A value of -1 means no gesture is being tracked. ACTION_DOWN sets these to the touch point
     * when it falls inside the list.
     */
    public float touchX = -1, touchY = -1;
    public int listWidth = 0, listHeight = 0;

    public void onAddSsidClicked() {
        // Clicks during a refresh are ignored, since ssidList is emptied at the start of each
        // refresh.
        if (!swipeRefresh.isRefreshing()) {
            // With no SSIDs the create screen opens directly with the three ids. Otherwise an
            // SsidOptionDialog reports the choice back to this fragment.
            if (ssidList.size() <= 0) {
                Intent intent = new Intent(getContext(), CreateSSIDActivity.class);
                intent.putExtra("orgId", orgId);
                intent.putExtra("hvId", hvId);
                intent.putExtra("networkId", networkId);
                startActivity(intent);
            } else {
                new SsidOptionDialog(requireContext(), true, this);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String ssidName = null;
        // The SSID name is passed on only when the host was opened from an SSID notification, so
        // that SSID's detail screen opens after the list loads.
        if (getHostActivity().isNotificationDirect() && getHostActivity().notificationType == EzmUtils.NotificationType.SSID)
            ssidName = getHostActivity().ssid;
        refreshSsids(ssidName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case 10000:
                // Reloads only when the detail screen returned result code 100001 with
                // KEY_PARAM_IS_UPDATE set and no refresh is running.
                if (resultCode == 100001 && data != null){
                    if (data.getBooleanExtra("KEY_PARAM_IS_UPDATE",false)) {
                        if (!swipeRefresh.isRefreshing())
                            refreshSsids(null);
                    }
                }
                break;
            // Unlike 10000, this reloads whenever the update flag is set, without checking the
            // result code; a running refresh is not started again.
            case 10001:
                if (data != null && data.getBooleanExtra("KEY_PARAM_IS_UPDATE", false)) {
                    if (!swipeRefresh.isRefreshing())
                        refreshSsids(null);
                    // With a message extra, a dialog shows the SSID name and the message. It plays
                    // the liked animation when the message equals the FBWiFiPairedAlertMessage
                    // string and the failed animation for any other text.
                    if (data.hasExtra("KEY_PARAM_MESSAGE")) {
                        Dialog ldDashboardDialogImg = new Dialog(requireContext());
                        ldDashboardDialogImg.setContentView(R.layout.dialog_facebook_wifi);
                        Window window = ldDashboardDialogImg.getWindow();
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                        TextView tvSSID = ldDashboardDialogImg.findViewById(R.id.tv_ssid);
                        tvSSID.setText(data.getStringExtra("KEY_PARAM_SSID"));

                        String msg = data.getStringExtra("KEY_PARAM_MESSAGE");

                        if (msg.equals(requireContext().getString(R.string.FBWiFiPairedAlertMessage))){
                            ldDashboardDialogImg.<LottieAnimationView>findViewById(R.id.lottie_view).setAnimation("facebook_like.json");
                        }else {
                            ldDashboardDialogImg.<LottieAnimationView>findViewById(R.id.lottie_view).setAnimation("facebook_failed.json");
                        }

                        TextView tvDescription = ldDashboardDialogImg.findViewById(R.id.tv_status);
                        tvDescription.setText(msg);

                        // The button is wired to a ClickDispatcher bound to this dialog.
                        ldDashboardDialogImg.findViewById(R.id.btn).setOnClickListener(new ClickDispatcher(ldDashboardDialogImg, 8));
                        ldDashboardDialogImg.show();
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_dashboard_ssid, container, false);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swp);
        ssidListView = view.findViewById(R.id.rv);
        swipeRefresh.setOnRefreshListener(new MultiCallback(this,1));

        DashboardActivity activity = getHostActivity();
        // The ids are read from the host activity each time the view is created; refreshes and
        // launched screens reuse them.
        orgId = activity.orgId;
        hvId = activity.hvId;
        networkId = activity.networkId;

        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.progressbar_color));
        try {
            // Any exception during the role check leaves the user treated as non-admin, which
            // turns off touch routing and the wizard prompt.
            isAdmin = EzmUtils.isUserOrgAdmin(hvId, networkId);
        } catch (Exception e) {
            e.printStackTrace();
            isAdmin = false;
        }

        // The feature check runs here, and its result stays fixed in the adapter for the life of
        // this view.
        boolean aptiveSupported = new SupportedFeaturesLoader(
                requireActivity().getApplication(), hvId, networkId
        ).load();
        ssidAdapter = new SsidListAdapter(this, aptiveSupported);
        ssidListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        ssidListView.setAdapter(ssidAdapter);
        return view;
    }

    /**
     * Returns true only when the event was handed to the list view. ACTION_DOWN starts tracking,
     * MOVE and UP are forwarded only while tracking, and UP ends it. Other actions and non-admin
     * users get false.
     */
    @Override
    public boolean onTouchIntercept(MotionEvent ev) {
        if (isAdmin) {
            float x, y;
            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                    if (touchX >= 0 && touchY >= 0) {
                        touchX = touchY = -1;
                        return ssidListView.handleTouchEvent(ev);
                    } else {
                        return false;
                    }
                case MotionEvent.ACTION_MOVE:
                    if (touchX >= 0 && touchY >= 0) {
                        return ssidListView.handleTouchEvent(ev);
                    } else {
                        return false;
                    }
                case MotionEvent.ACTION_DOWN:
                    touchX = touchY = -1;
                    int[] pos = new int[2];
                    ssidListView.getLocationOnScreen(pos);
                    // The list's screen position and size are read again on each down event and
                    // stored on the list view, so the bounds follow layout changes.
                    ssidListView.offsetX = pos[0];
                    ssidListView.offsetY = pos[1];
                    listWidth = ssidListView.getWidth();
                    listHeight = ssidListView.getHeight();
                    x = ev.getX();
                    y = ev.getY();
                    // Only track touches that start inside the list
                    if (x >= pos[0] && x < pos[0] + listWidth &&
                            y >= pos[1] && y < pos[1] + listHeight) {
                        // Example: a list at screen y 300 with height 1500 accepts a down at y
                        // 1000 but not one at y 200, and the rest of that gesture is then ignored.
                        touchX = x;
                        touchY = y;
                        return ssidListView.handleTouchEvent(ev);
                    } else {
                        return false;
                    }
            }
        }
        return false;
    }

    /**
     * When ssidName is not null, it names an SSID whose detail screen opens once the list has
     * loaded.
     */
    public final void refreshSsids(String ssidName) {
        // Loading blocks touches on the whole window until the callback calls setLoading(false) on
        // success or failure.
        setLoading(true);
        ssidJsonArray = new JSONArray();
        // Both holders are emptied before the fetch, so the new result is not appended to old
        // entries.
        ssidList.clear();
        EzmAsyncTask.PelvaToTaskResultListener callback = new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                DashboardActivity activity = getHostActivity();
                if (activity != null) {
                    activity.setRefreshing(false);
                }
                setLoading(false);
            }

            @Override
            public void onSuccess(Object o) {
                EzmResultList result = (EzmResultList) o;
                // The parsed entries are copied into ssidList and then into the adapter's own
                // list, which is cleared first, so the adapter shows exactly this fetch.
                ssidList.addAll(new ArrayList<>(result.list));
                ssidAdapter.ssidDetailsList.clear();
                ssidAdapter.ssidDetailsList.addAll(new ArrayList<>(ssidList));
                ssidAdapter.notifyDataSetChanged();
                // For admins, the host may show the SSID wizard when there are no SSIDs, or just
                // one whose name equals the built-in default literal and whose security auth_type
                // is disabled.
                if (isAdmin && getHostActivity() != null) {
                    if (ssidList.size() == 0) {
                        getHostActivity().maybeShowSsidWizard(true);
                    } else if (ssidList.size() == 1) {
                        SsidDetails ssid = ssidList.get(0);
                        if (ssid.ssid_name.equals("MelbeRel WiFi") &&
                                ssid.security.auth_type.equals("disabled")) {
                            getHostActivity().maybeShowSsidWizard(true);
                        }
                    }
                }
                DashboardActivity activity = getHostActivity();
                if (activity != null) {
                    // The host's refreshing flag is set true for up to seven SSIDs and false for
                    // eight or more. For example, 7 gives true and 8 gives false.
                    if (ssidList.size() <= 7)
                        activity.setRefreshing(true);
                    else activity.setRefreshing(false);
                    if (ssidName != null) {
                        String ssidData =null;
                        try {
                            // Finds the first SSID with exactly that name and takes the raw JSON
                            // at the same index. The finally block calls openSsidDetail even after
                            // a JSON error, and openSsidDetail does nothing when no data was
                            // found.
                            for (int i = 0; i < ssidList.size(); i++) {
                                if (ssidName.equals(ssidList.get(i).ssid_name)) {
                                    ssidData = ssidJsonArray.get(i).toString();
                                    break;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            openSsidDetail(ssidName, ssidData);
                        }
                    }
                }
                setLoading(false);
            }
        };
        // If the raw JSON copy fails to parse, the error is only logged and ssidJsonArray stays as
        // the empty array set by refreshSsids. The parsed list is still returned.
        ssidTask = new EzmAsyncTask(handler, callback) {
            @Override
            public Object getResult() throws Exception {
                FalconApi apiClient = EzmUtils.getEzmClient();
                JsonElement jsonElement = apiClient.listSsidProfiles(orgId, hvId, networkId);
                try {
                    ssidJsonArray = new JSONArray(jsonElement.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return EzmGsonUtils.parseJsonListResult(SsidDetails[].class, jsonElement);
            }

            @Override
            public void setFinish() {/*no-op*/}
        };
    }

    public final void openSsidDetail(String ssidName, String ssidData) {
        // Both the name and the JSON data are required. The detail screen's result comes back
        // under request code 10000.
        if (ssidName != null && ssidData != null) {
            Intent intent = new Intent(getContext(), QuariViaSSIDDetail.class);
            intent.putExtra("orgId", orgId);
            intent.putExtra("hvId", hvId);
            intent.putExtra("networkId", networkId);
            intent.putExtra("ssid", ssidName);
            intent.putExtra("KEY_PARAM_SSID_DATA",ssidData);
            startActivityForResult(intent, 10000);
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE blocks every touch on the host window while loading. A true call must be
     * matched by a false call, or the window stays untouchable.
     */
    public void setLoading(boolean show) {
        if (show) {
            swipeRefresh.setRefreshing(true);
            Activity activity = getActivity();
            if (activity != null) {
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        } else {
            swipeRefresh.setRefreshing(false);
            Activity activity = getActivity();
            if (activity != null) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The task is cancelled and cleared only when the host is finishing, under the handler
        // lock. An ordinary stop leaves it in place.
        if (getHostActivity().isFinishing()) {
            synchronized (handler) {
                if (ssidTask != null) {
                    ssidTask.cancel();
                    ssidTask = null;
                }
            }
        }
    }
}
