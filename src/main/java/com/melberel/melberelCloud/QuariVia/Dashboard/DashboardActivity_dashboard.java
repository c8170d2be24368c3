/*
 * Builds the dashboard view and fills it with radar, ranking, SSID and SSID-traffic data. The data
 * comes from the cloud client through background tasks, and the results go to
 * DashboardDashboardBinder. Each query method creates an EzmAsyncTask: getResult makes the request
 * and parses it, the listener updates the binder, and setFinish unregisters the task. queryTasks
 * tracks every task, and its monitor also guards two in-flight counters (ranking and throughput)
 * that drive the loading spinners and refuse overlapping requests. Ranking and traffic results are
 * cached under composite string keys, so later requests can redraw without another fetch.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.melberel.melberelCloud.R;
import com.melberel.melberelCloud.databinding.DashboardDashboardBinding;
import com.google.gson.JsonElement;
import com.lorsara.util.pelvato.EzmClouddevClient;
import com.lorsara.util.pelvato.model.NetworkSsidsTraffic;
import com.lorsara.util.pelvato.model.RadarStats;
import com.lorsara.util.pelvato.model.SsidDetails;
import com.lorsara.util.pelvato.model.TopnApStatsList;
import com.lorsara.util.pelvato.model.TopnAppStatsList;
import com.lorsara.util.pelvato.model.TopnClientStats;
import com.lorsara.util.pelvato.model.TopnDevOsStats;
import com.lorsara.util.pelvato.model.TopnSsidStatsList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import my.BaseFragment;
import my.binder.DashboardDashboardBinder;
import my.data.OrgComponent;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmResultList;
import my.util.EzmUtils;

/**
 * Serves as the binder's callback: the binder calls getTopnAllStats and getThroughput to ask for
 * data, and the goto methods to navigate through the root activity.
 */
public class DashboardActivity_dashboard extends BaseFragment<DashboardActivity> implements DashboardDashboardBinder.DashboardDashboardBinderCallback, DashboardActivity.SearchEventListener {
    private static final String TAG = "Dashboard_Dashboard";
    private static final boolean DEBUG = false;

    /**
     * Row limit sent with every top-N request except the network-scoped SSID request, which uses
     * TOPN_LIMIT_FOR_SSID, so the two can be changed independently.
     */
    private static final int TOPN_LIMIT = 11;
    private static final int TOPN_LIMIT_FOR_SSID = 11;

    /**
     * Set true by a successful getSsidProfiles or by the first org-wide SSID ranking for a null or
     * day period. Nothing in this class sets it back to false, so getTopnAllStats stops issuing
     * the extra SSID-list queries once it is set.
     */
    private boolean hasSsidList = false;///< 是否取得 SSID 清單
    /**
     * Keyed orgId:hvId:networkId:start, e.g. "o1:h1:n1:2" for index 2. Entries are only added,
     * never removed here, so index 0 later shows every page collected so far.
     */
    private HashMap<String,NetworkSsidsTraffic> trafficMap = new HashMap<>();///< 吞吐量
    /**
     * This and the following ranking caches share the key orgId:hvId:[networkId:]periodTag:
     * "o1:h1:" plus the tag when no network is selected, or "o1:h1:n1:" plus the tag for network
     * n1. A hit in getTopnAllStats skips that table's request.
     */
    private HashMap<String,TopnAppStatsList> topnAppListMap = new HashMap<>();///< APP 排行榜
    private HashMap<String,TopnApStatsList> topnApListMap = new HashMap<>();///< AP 排行榜
    private HashMap<String,TopnClientStats> topnClientsMap = new HashMap<>();///< Clients 排行榜
    private HashMap<String,List<TopnDevOsStats>> topnDevosListMap = new HashMap<>();///< 裝置排行榜
    private HashMap<String,TopnSsidStatsList> topnSsidListMap = new HashMap<>();///< SSID 排行榜

    /**
     * Lists every issued task until its setFinish removes it. Besides letting onStop cancel them,
     * its monitor guards queryTopnCount and queryThroughputCount, so every read or change of a
     * counter happens inside synchronized (queryTasks).
     */
    private final List<EzmAsyncTask<?>> queryTasks = new ArrayList<>();///< 已發出的 AsyncTask
    /**
     * Created with no arguments, so it is bound to the Looper of the thread that constructs the
     * fragment. Every task receives it, and onStop clears everything queued on it.
     */
    private final Handler handler = new Handler();///< UI Thread Handler

    /**
     * Raised when a ranking task is registered and lowered in that task's setFinish. While it is
     * above zero, getTopnAllStats refuses a new round and ranking listeners leave the ranking
     * spinner on.
     */
    private int queryTopnCount = 0; /// <正在執行排行榜類型的查詢作業
    /**
     * Same counting for getSsidProfiles and getSsidsTraffic tasks. A clicked getThroughput is
     * refused while it is above zero; a refresh is not.
     */
    private int queryThroughputCount = 0; /// <正在執行吞吐量類型的查詢作業

    /**
     * Assigned in onCreateView before any query is issued; every listener and loading toggle in
     * this class goes through it.
     */
    private DashboardDashboardBinder binder; ///< Dashboard UI 使用的 Binder

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned root view
        // itself.
        DashboardDashboardBinding dashboardDashboardBinding = DataBindingUtil.inflate(inflater, R.layout.activity_dashboard_dashboard, container, false);
        // 決定目前顯示的部門、HV 以及 Network
        String orgId = getRootActivity().getOrgId();
        String hvId = getRootActivity().getHvId();
        String networkId = getRootActivity().getNetworkId();
        // 設定 UI Binder，並啟用排行榜資料表
        dashboardDashboardBinding.setBinder(binder = new DashboardDashboardBinder(getContext(), orgId, hvId, networkId, dashboardDashboardBinding, this));
        // Starts the binder on the day period. getTopnSsidStats later compares
        // binder.getPeriodType() with a query's period to decide whether to show its result.
        binder.init(EzmUtils.PeriodType3.PERIOD_DAY);
        // 查詢 Dashboard 上方的雷達
        getRootActivity().runOnUiThread(() -> getRadarStats(orgId, hvId, networkId));
        return dashboardDashboardBinding.getRoot();
    }

    /**
     * UI 生命週期已經離開。
     */
    @Override
    public void onStop() {
        super.onStop();
        // 如果離開的時候，Activity 結束的，那麼放棄所有未完成的查詢作業
        if(getRootActivity().isFinishing()) {
            // Cancellation only happens when the activity is finishing. A plain stop leaves tasks
            // running, and their results still land in the caches.
            synchronized (queryTasks) {
                for (EzmAsyncTask<?> t : queryTasks) {
                    // Tasks already finished or canceled are skipped, so each task is canceled at
                    // most once.
                    if( !t.isFinished() && !t.isCanceled()) t.cancel();
                }
                // Counters are zeroed under the same lock as the cancellation, so a later
                // getTopnAllStats or clicked getThroughput starts from zero rather than from a
                // count raised by the canceled tasks.
                queryTopnCount = 0;
                queryThroughputCount = 0;
            }
            // A null token removes every pending callback and message on this handler, so nothing
            // already queued for it runs after the activity finishes.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 查詢目前網路設備雷達化資訊。
     *
     * @param orgId 部門 Id
     * @param hvId HV Id
     * @param networkId Network Id
     */
    void getRadarStats(String orgId, String hvId, String networkId) {
        // The radar result is neither cached nor counted. Only queryTasks tracks this task, and
        // both outcomes turn off the radar's own loading flag.
        EzmAsyncTask<RadarStats> task = new EzmAsyncTask<RadarStats>(handler, new EzmAsyncTask.PelvaToTaskResultListener<RadarStats>() {
            @Override
            public void onSuccess(RadarStats result) {
                binder.setRadar(orgId, hvId, networkId, result);
                binder.showRadarsLoading(false);
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                binder.showRadarsLoading(false);
            }
        }) {
            @Override
            protected RadarStats getResult() {
                EzmClouddevClient ezmClient = EzmUtils.getEzmClient();
                JsonElement result;
                // A null networkId selects the org/HV-wide endpoint, otherwise the network-scoped
                // one. Every query method here picks its endpoint with the same null test.
                if (networkId == null) result = ezmClient.orgsOrgIdHvsHvIdRadarsGet(orgId, hvId);
                else result = ezmClient.orgsOrgIdHvsHvIdNetworksNetworkIdRadarsGet(orgId, hvId, networkId);
                return EzmGsonUtils.parseJsonResult(RadarStats.class, result);
            }

            @Override
            protected void setFinish() {
                synchronized (queryTasks) {
                    // getThis() refers to the task object from inside its own anonymous subclass.
                    // The removal uses the same lock as the registration below.
                    queryTasks.remove(getThis());
                }
            }
        };
        // 標記這個作業已經被發出
        synchronized (queryTasks) {
            // Registration happens after the task object is fully built, inside the lock, so
            // onStop's loop never iterates a list that is being changed.
            queryTasks.add(task);
        }
        // 雷達顯示已經發出查詢作業
        binder.showRadarsLoading(true);
    }

    /**
     * 查詢目前網路的 AP 排行榜。
     *
     * @param orgId 部門 Id
     * @param hvId HV Id
     * @param networkId Network Id
     * @param periodType 查詢時間區段
     */
    void getTopnApStats(String orgId, String hvId, String networkId, EzmUtils.PeriodType3 periodType) {
        EzmAsyncTask<TopnApStatsList> task = new EzmAsyncTask<TopnApStatsList>(handler, new EzmAsyncTask.PelvaToTaskResultListener<TopnApStatsList>() {
            @Override
            public void onSuccess(TopnApStatsList result) {
                // 儲存查詢結果
                String key =orgId+":"+hvId+":"+(networkId==null? "" : (networkId+":"))+periodType.getTag();
                // The key is built exactly as in getTopnAllStats, so a later call with the same
                // org, HV, network and period finds this result; the two formats must stay
                // identical.
                topnApListMap.put(key, result);
                // 結果顯示
                binder.setTopnAps(result);
                // Only a listener that reads zero ranking tasks hides the spinner. With AP, Client
                // and SSID queries all loading, for instance, the spinner stays on until the count
                // has dropped to zero.
                synchronized (queryTasks) {
                    // 如果目前沒有更多排行榜查詢作業，移除 loading 狀態
                    if(queryTopnCount==0) binder.showTopnLoading(false);
                }
            }

            // On failure the AP table gets an empty list object rather than null, and nothing is
            // cached, so the next getTopnAllStats for this key retries the request.
            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                // 清除 AP 排行榜
                binder.setTopnAps(new TopnApStatsList());
                synchronized (queryTasks) {
                    // 如果目前沒有更多排行榜查詢作業，移除 loading 狀態
                    if(queryTopnCount==0) binder.showTopnLoading(false);
                }
            }
        }) {
            @Override
            protected TopnApStatsList getResult() {
                EzmClouddevClient ezmClient = EzmUtils.getEzmClient();
                // A null periodType falls back to the tag of EzmUtils.PeriodType.PERIOD_DAY, the
                // day value of the other period enum.
                String period = (periodType==null)? EzmUtils.PeriodType.PERIOD_DAY.getTag() : periodType.getTag();
                JsonElement result;
                if (networkId==null) {
                    result = ezmClient.orgsOrgIdHvsHvIdStatisticsTopnApsGet(orgId, hvId, period, TOPN_LIMIT);
                }
                else result = ezmClient.orgsOrgIdHvsHvIdNetworksNetworkIdStatisticsTopnApsGet(orgId, hvId, networkId, period, TOPN_LIMIT);
                return EzmGsonUtils.parseJsonResult(TopnApStatsList.class, result);
            }

            @Override
            protected void setFinish() {
                synchronized (queryTasks) {
                    // The decrement and the removal share one locked block, so the counter and the
                    // list stay in step.
                    queryTopnCount--;
                    queryTasks.remove(getThis());
                }
            }
        };
        // 標記這個作業已經被發出
        synchronized (queryTasks) {
            queryTasks.add(task);
            // The counter rises in the same block that lists the task, so getTopnAllStats refuses
            // a new round from this point on.
            queryTopnCount++;
        }
        // 此資料表已經發出查詢作業
        binder.showTopnLoading(true);
    }

    /**
     * 查詢目前網路的 App 排行榜。
     *
     * @param orgId 部門 Id
     * @param hvId HV Id
     * @param networkId Network Id
     * @param periodType 查詢時間區段
     * @param ids 可空值。只查詢指定的 Service Sets。
     */
    void getTopnAppStats(String orgId, String hvId, String networkId, EzmUtils.PeriodType3 periodType, List<Integer> ids) {
        // ids limits the ranking to those SSID ids. Org-wide calls pass null; network-scoped calls
        // pass the ids collected from the SSID ranking.
        EzmAsyncTask<TopnAppStatsList> task = new EzmAsyncTask<TopnAppStatsList>(handler, new EzmAsyncTask.PelvaToTaskResultListener<TopnAppStatsList>() {
            @Override
            public void onSuccess(TopnAppStatsList result) {
                // 儲存查詢結果
                String key =orgId+":"+hvId+":"+(networkId==null? "" : (networkId+":"))+periodType.getTag();
                topnAppListMap.put(key, result);
                // 結果顯示
                binder.setTopnApps(result);
                synchronized (queryTasks) {
                    // 如果目前沒有更多排行榜查詢作業，移除 loading 狀態
                    if(queryTopnCount==0) binder.showTopnLoading(false);
                }
            }

            // Failure clears the App table with null and caches nothing, so the table is requested
            // again on the next round.
            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                // 清除 App 排行榜
                binder.setTopnApps(null);
                synchronized (queryTasks) {
                    // 如果目前沒有更多排行榜查詢作業，移除 loading 狀態
                    if(queryTopnCount==0) binder.showTopnLoading(false);
                }
            }
        }) {
            @Override
            protected TopnAppStatsList getResult() {
                EzmClouddevClient ezmClient = EzmUtils.getEzmClient();
                String period = (periodType==null)? EzmUtils.PeriodType.PERIOD_DAY.getTag() : periodType.getTag();
                JsonElement result;
                // ids goes to both endpoints unchanged, null included.
                if (networkId == null) result = ezmClient.orgsOrgIdHvsHvIdStatisticsTopnApplicationsGet(orgId, hvId, ids, period, TOPN_LIMIT);
                else result = ezmClient.orgsOrgIdHvsHvIdNetworksNetworkIdStatisticsTopnApplicationsGet( orgId, hvId, networkId, ids, period, TOPN_LIMIT);
                return EzmGsonUtils.parseJsonResult(TopnAppStatsList.class, result);
            }

            @Override
            protected void setFinish() {
                synchronized (queryTasks) {
                    queryTopnCount--;
                    queryTasks.remove(getThis());
                }
            }
        };
        // 標記這個作業已經被發出
        synchronized (queryTasks) {
            queryTasks.add(task);
            queryTopnCount++;
        }
        // 此資料表已經發出查詢作業
        binder.showTopnLoading(true);
    }

    /**
     * 查詢目前網路的 Client 排行榜。
     *
     * @param orgId 部門 Id
     * @param hvId HV Id
     * @param networkId Network Id
     * @param periodType 查詢時間區段
     */
    void getTopnClientStats(String orgId, String hvId, String networkId, EzmUtils.PeriodType3 periodType) {
        EzmAsyncTask<TopnClientStats> task = new EzmAsyncTask<TopnClientStats>(handler, new EzmAsyncTask.PelvaToTaskResultListener<TopnClientStats>() {
            @Override
            public void onSuccess(TopnClientStats result) {
                // 儲存查詢結果
                String key =orgId+":"+hvId+":"+(networkId==null? "" : (networkId+":"))+periodType.getTag();
                // Cached under the shared ranking key, so revisiting this period draws clients
                // without a request.
                topnClientsMap.put(key, result);
                // 結果顯示
                binder.setTopnClients(result);
                synchronized (queryTasks) {
                    // 如果目前沒有更多排行榜查詢作業，移除 loading 狀態
                    if(queryTopnCount==0) binder.showTopnLoading(false);
                }
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                // 清除 Client 排行榜
                binder.setTopnClients(null);
                synchronized (queryTasks) {
                    // 如果目前沒有更多排行榜查詢作業，移除 loading 狀態
                    if(queryTopnCount==0) binder.showTopnLoading(false);
                }
            }
        }) {
            @Override
            protected TopnClientStats getResult() {
                EzmClouddevClient ezmClient = EzmUtils.getEzmClient();
                String period = (periodType==null)? EzmUtils.PeriodType.PERIOD_DAY.getTag() : periodType.getTag();
                JsonElement result;
                if (networkId==null) result = ezmClient.orgsOrgIdHvsHvIdStatisticsTopnClientsGet(orgId, hvId, period, TOPN_LIMIT);
                else result = ezmClient.orgsOrgIdHvsHvIdNetworksNetworkIdStatisticsTopnClientsGet( orgId, hvId, networkId, period, TOPN_LIMIT);
                return EzmGsonUtils.parseJsonResult(TopnClientStats.class,result);
            }

            @Override
            protected void setFinish() {
                synchronized (queryTasks) {
                    queryTopnCount--;
                    queryTasks.remove(getThis());
                }
            }
        };
        // 標記這個作業已經被發出
        synchronized (queryTasks) {
            queryTasks.add(task);
            queryTopnCount++;
        }
        // 此資料表已經發出查詢作業
        binder.showTopnLoading(true);
    }

    /**
     * 查詢目前網路的 Client 作業系統排行榜。
     *
     * @param orgId 部門 Id
     * @param hvId HV Id
     * @param networkId Network Id
     * @param periodType 查詢時間區段
     */
    void getTopnDevOsStats(String orgId, String hvId, String networkId, EzmUtils.PeriodType3 periodType) {
        // This endpoint returns a JSON array, so getResult parses it into an EzmResultList via
        // parseJsonListResult.
        EzmAsyncTask<EzmResultList<TopnDevOsStats>> task = new EzmAsyncTask<EzmResultList<TopnDevOsStats>>(handler, new EzmAsyncTask.PelvaToTaskResultListener<EzmResultList<TopnDevOsStats>>() {
            @Override
            public void onSuccess(EzmResultList<TopnDevOsStats> result) {
                // 儲存查詢結果
                String key =orgId+":"+hvId+":"+(networkId==null? "" : (networkId+":"))+periodType.getTag();
                // The list field is cached rather than the wrapper. Unlike the other tables, the
                // OS chart also receives the org, HV and network ids.
                topnDevosListMap.put(key, result.list);
                // 結果顯示
                binder.setTopnDevOs(orgId,hvId,networkId, result.list);
                synchronized (queryTasks) {
                    // 如果目前沒有更多排行榜查詢作業，移除 loading 狀態
                    if(queryTopnCount==0) binder.showTopnLoading(false);
                }
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                // 清除裝置排行榜
                binder.setTopnDevOs(orgId,hvId,networkId, null);
                synchronized (queryTasks) {
                    // 如果目前沒有更多排行榜查詢作業，移除 loading 狀態
                    if(queryTopnCount==0) binder.showTopnLoading(false);
                }
            }
        }) {
            @Override
            protected EzmResultList<TopnDevOsStats> getResult() {
                EzmClouddevClient ezmClient = EzmUtils.getEzmClient();
                String period = (periodType==null)? EzmUtils.PeriodType.PERIOD_DAY.getTag() : periodType.getTag();
                JsonElement result;
                if (networkId==null) result = ezmClient.orgsOrgIdHvsHvIdStatisticsTopnDevOsGet(orgId, hvId, period, TOPN_LIMIT);
                else result = ezmClient.orgsOrgIdHvsHvIdNetworksNetworkIdStatisticsTopnDevOsGet( orgId, hvId, networkId, period, TOPN_LIMIT);
                return EzmGsonUtils.parseJsonListResult(TopnDevOsStats[].class,result);
            }

            @Override
            protected void setFinish() {
                synchronized (queryTasks) {
                    queryTopnCount--;
                    queryTasks.remove(getThis());
                }
            }
        };
        // 標記這個作業已經被發出
        synchronized (queryTasks) {
            queryTasks.add(task);
            queryTopnCount++;
        }
        // 此資料表已經發出查詢作業
        binder.showTopnLoading(true);
    }

    /**
     * 查詢目前網路的 SSID 排行榜。
     *
     * @param orgId 部門 Id
     * @param hvId HV Id
     * @param networkId Network Id
     * @param periodType 查詢時間區段。 若 networkId==null， 只有在 periodType 不指定或為當日時，才會設定 SSID 清單。
     * @param order 指定排序參數，null 時使用 usage
     */
    void getTopnSsidStats(String orgId, String hvId, String networkId, EzmUtils.PeriodType3 periodType, String order) {
        // Besides filling the SSID table, this result feeds two others: for a selected network its
        // SSID ids drive the App ranking, and org-wide it can supply the SSID list held by the
        // binder.
        EzmAsyncTask<TopnSsidStatsList> task = new EzmAsyncTask<TopnSsidStatsList>(handler, new EzmAsyncTask.PelvaToTaskResultListener<TopnSsidStatsList>() {
            @Override
            public void onSuccess(TopnSsidStatsList result) {
                // 儲存查詢結果
                String key =orgId+":"+hvId+":"+(networkId==null? "" : (networkId+":"))+periodType.getTag();
                // The result is always cached but shown only when its period equals the binder's
                // current one. getTopnAllStats may issue an extra day query while another period
                // is on screen, and that result must not replace the visible table.
                topnSsidListMap.put(key, result);
                // 結果顯示
                if(binder.getPeriodType() == periodType) binder.setTopnSsids(result);
                // 更新Topn App列表
                if(networkId != null) {
                    // 產生要查詢的 ssid id 列表
                    List<Integer> ids = new ArrayList<>();
                    // For a selected network the App query is chained here, because
                    // getTopnAllStats skips it while the SSID ranking is uncached. Distinct ids
                    // are collected in order of first appearance, e.g. rows with ids [1, 2] and
                    // [2, 3] give [1, 2, 3].
                    for(TopnSsidStatsList.TopnSsidStats ssid : result.ssidList) {
                        for(Integer id : ssid.ssid_ids) {
                            if(!ids.contains(id)) ids.add(id);
                        }
                    }
                    getTopnAppStats(orgId, hvId, networkId, periodType, ids);
                } else {
                    // 產生要查詢的 ssid 配置檔資料
                    if(!hasSsidList) {
                        // Only a null or day period sets the SSID list, and the flag ensures it is
                        // set once. This is why getTopnAllStats issues a separate day query when
                        // another period is requested org-wide.
                        if((periodType == null) || (periodType == EzmUtils.PeriodType3.PERIOD_DAY)) {
                            hasSsidList = true;
                            binder.setSsids(orgId, hvId, result.ssidList);
                        }
                    }
                }
                synchronized (queryTasks) {
                    // 如果目前沒有更多排行榜查詢作業，移除 loading 狀態
                    if(queryTopnCount==0) binder.showTopnLoading(false);
                }
            }

            // Mirrors the success path: the SSID table is cleared only for the displayed period,
            // and for a selected network the App table is cleared too, since its chained query
            // will not be issued.
            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                // 清除 SSID 排行榜
                if(binder.getPeriodType() == periodType) binder.setTopnSsids(null);
                if(networkId != null) {
                    // 清除 App 排行榜
                    binder.setTopnApps(null);
                }
                synchronized (queryTasks) {
                    // 如果目前沒有更多排行榜查詢作業，移除 loading 狀態
                    if(queryTopnCount==0) binder.showTopnLoading(false);
                }
            }
        }) {
            @Override
            protected TopnSsidStatsList getResult() {
                EzmClouddevClient ezmClient = EzmUtils.getEzmClient();
                String period = (periodType==null)? EzmUtils.PeriodType.PERIOD_DAY.getTag() : periodType.getTag();
                // A null order sorts by "usage".
                String sortBy = (order==null)? "usage" : order;
                JsonElement result;
                // The org-wide request uses TOPN_LIMIT and the network-scoped one uses
                // TOPN_LIMIT_FOR_SSID.
                if( networkId == null) result = ezmClient.orgsOrgIdHvsHvIdStatisticsTopnSsidsGet(orgId, hvId, period, sortBy, TOPN_LIMIT);
                else result = ezmClient.orgsOrgIdHvsHvIdNetworksNetworkIdStatisticsTopnSsidsGet( orgId, hvId, networkId, period, sortBy, TOPN_LIMIT_FOR_SSID);
                return EzmGsonUtils.parseJsonResult(TopnSsidStatsList.class, result);
            }

            @Override
            protected void setFinish() {
                synchronized (queryTasks) {
                    queryTopnCount--;
                    queryTasks.remove(getThis());
                }
            }
        };
        // 標記這個作業已經被發出
        synchronized (queryTasks) {
            queryTasks.add(task);
            queryTopnCount++;
        }
        // 此資料表已經發出查詢作業
        binder.showTopnLoading(true);
    }

    /**
     * 取得網路目前的 SSID 配置檔。只有有指定 networkId，才會發出此查詢。
     *
     * @param orgId 部門 Id
     * @param hvId HV Id
     * @param networkId Network Id
     */
    void getSsidProfiles(String orgId, String hvId, String networkId) {
        // Counted as a throughput query rather than a ranking one, so the throughput spinner
        // covers loading the profiles as well as traffic pages.
        EzmAsyncTask<EzmResultList<SsidDetails>> task = new EzmAsyncTask<EzmResultList<SsidDetails>>(handler, new EzmAsyncTask.PelvaToTaskResultListener<EzmResultList<SsidDetails>>() {
            @Override
            public void onSuccess(EzmResultList<SsidDetails> result) {
                // Marks the SSID list as loaded so getTopnAllStats does not request profiles
                // again.
                hasSsidList = true;
                // 顯示 SSID 設定
                binder.setSsidDetails(orgId,hvId,networkId, result.list);
                // When no throughput task is counted, showAllThroughput is called with a null
                // network and an empty id list.
                synchronized (queryTasks) {
                    // 如果目前沒有更多吞吐量查詢作業，移除 loading 狀態
                    if(queryThroughputCount==0) {
                        // 顯示所有吞吐量
                        binder.showAllThroughput(orgId,hvId,null, new ArrayList<>());
                        binder.showThroughputLoading(false);
                    }
                }
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                // The failure path makes the same showAllThroughput call as success, so the
                // throughput area is drawn even without profiles.
                synchronized (queryTasks) {
                    // 如果目前沒有更多吞吐量查詢作業，移除 loading 狀態
                    if(queryThroughputCount==0) {
                        // 顯示所有吞吐量
                        binder.showAllThroughput(orgId,hvId,null, new ArrayList<>());
                        binder.showThroughputLoading(false);
                    }
                }
            }
        }) {
            @Override
            protected EzmResultList<SsidDetails> getResult() {
                JsonElement result = EzmUtils.getEzmClient().orgsOrgIdHvsHvIdNetworksNetworkIdPolicyApsSsidProfilesGet(orgId, hvId, networkId);
                return EzmGsonUtils.parseJsonListResult(SsidDetails[].class, result);
            }

            @Override
            protected void setFinish() {
                synchronized (queryTasks) {
                    queryTasks.remove(getThis());
                    queryThroughputCount--;
                }
            }
        };
        // 標記這個作業已經被發出
        synchronized (queryTasks) {
            // Counted in the same lock as registration, so a clicked getThroughput is refused from
            // here until the profiles settle.
            queryThroughputCount++;
            queryTasks.add(task);
        }
        // 此資料表已經發出查詢作業
        binder.showThroughputLoading(true);
    }

    /**
     * 取得網路內的所有 SSID 實體的吞吐量。
     *
     * @param orgId 部門 Id
     * @param hvId HV Id
     * @param networkId Network Id
     * @param range   查詢資料期間
     * @param start   吞吐量索引
     * @param ssidIds 要查詢的 SSID ID 紀錄
     */
    void getSsidsTraffic(String orgId, String hvId, String networkId, EzmUtils.PeriodType range, int start, List<Integer> ssidIds) {
        // start is the throughput index; it becomes part of the cache key and is handed to
        // setThroughput, which decides whether to draw this page or all cached pages.
        EzmAsyncTask<NetworkSsidsTraffic> task = new EzmAsyncTask<NetworkSsidsTraffic>(handler, new EzmAsyncTask.PelvaToTaskResultListener<NetworkSsidsTraffic>() {
            @Override
            public void onSuccess(NetworkSsidsTraffic result) {
                // 儲存查詢結果
                String key =orgId+":"+hvId+":"+networkId+":"+start;
                // Unlike the ranking keys, networkId is always concatenated, so a null network
                // becomes the text "null" in the key; getThroughputData uses the same format. The
                // result is cached before the counter check, so index 0 and later getThroughput
                // calls can use it even if it is not drawn now.
                trafficMap.put(key, result);
                // Only a listener that reads zero throughput tasks redraws. Earlier results remain
                // in trafficMap, and an index-0 view collects them from there.
                synchronized (queryTasks) {
                    // 如果目前沒有更多吞吐量查詢作業，移除 loading 狀態
                    if(queryThroughputCount==0) {
                        // 顯示查詢結果。
                        setThroughput(start, result);
                        binder.showThroughputLoading(false);
                    }
                }
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                // Passing -1 tells setThroughput the query failed. It then leaves the display
                // unchanged unless index 0 is shown, in which case it redraws the cached pages.
                synchronized (queryTasks) {
                    // 如果目前沒有更多吞吐量查詢作業，移除 loading 狀態
                    if(queryThroughputCount==0) {
                        // 顯示空值結果。
                        setThroughput(-1, null);
                        binder.showThroughputLoading(false);
                    }
                }
            }
        }) {
            @Override
            protected NetworkSsidsTraffic getResult() {
                EzmClouddevClient ezmClient = EzmUtils.getEzmClient();
                JsonElement result;
                // A null range falls back to the day tag; ssidIds limits the statistics to those
                // SSID entries.
                result = ezmClient.orgsOrgIdHvsHvIdNetworksNetworkIdStatisticsSsidsGet(orgId, hvId, networkId, (range==null)? EzmUtils.PeriodType.PERIOD_DAY.getTag() : range.getTag(), ssidIds);
                return EzmGsonUtils.parseJsonResult(NetworkSsidsTraffic.class, result);
            }

            @Override
            protected void setFinish() {
                synchronized (queryTasks) {
                    queryTasks.remove(getThis());
                    queryThroughputCount--;
                }
            }
        };
        // 標記這個作業已經被發出
        synchronized (queryTasks) {
            queryThroughputCount++;
            queryTasks.add(task);
        }
        // 此資料表已經發出查詢作業
        binder.showThroughputLoading(true);
    }

    /**
     * 設置目前顯示的 Throughput 資訊
     *
     * @param start 吞吐量索引，-1 代表查詢失敗
     * @param result 要顯示的 NetworkSsidsTraffic 資料。可為null
     */
    private void setThroughput(int start, NetworkSsidsTraffic result) {
        // What to draw depends on the binder's current index. Index 0 gathers every non-null
        // cached page and forces start to 0. A failure (start -1) on any other index returns
        // without touching the display. Otherwise only the given result, if any, is drawn.
        List<NetworkSsidsTraffic> traffics = new ArrayList<>();
        int throughputIndex = binder.getThroughputIndex();
        if (throughputIndex == 0) {
            // Because onSuccess caches before calling here, the new result is already part of this
            // collection.
            for (NetworkSsidsTraffic t : trafficMap.values()) if (t != null) traffics.add(t);
            start = 0;
        } else if (start == -1) return;
        else if (result != null) traffics.add(result);

        // 只要任一 SSID 有連線數或流量，就視為有資料
        boolean hasData = false;
        // The scan stops at the first sign of activity: a detail with clients, an SSID with
        // clients, or a sample whose rdown or rup is above zero. For example, all client counts
        // zero but one sample with rup 5 gives true. Each nested loop breaks on its own, so the
        // flag is rechecked after every inner loop.
        for (NetworkSsidsTraffic t : traffics) {
            // Entries without details count as no data.
            if (t.details == null) continue;
            for (NetworkSsidsTraffic.SsidsDetail d : t.details) {
                if (d.clients > 0) {
                    hasData = true;
                    break;
                }
                for (NetworkSsidsTraffic.SsidTraffic s : d.ssids) {
                    if (s.clients > 0) {
                        hasData = true;
                        break;
                    }
                    for (NetworkSsidsTraffic.SsidStatistics stat : s.traffic) {
                        if (stat.rdown > 0 || stat.rup > 0) {
                            hasData = true;
                            break;
                        }
                    }
                    if (hasData) break;
                }
                if (hasData) break;
            }
            if (hasData) break;
        }
        // When nothing qualifies, for instance an empty list on a nonzero index with a null
        // result, both calls receive false.
        binder.setThroughputHasData(hasData);
        binder.setThroughput(hasData, start, traffics);
    }

    // DashboardDashboardBinderCallback Impl.
    /**
     * 立即查詢所有排行榜類型。
     *
     * @param orgId      部門 Id
     * @param hvId       HV Id
     * @param networkId  Network Id
     * @param periodType 查詢時間區段。
     * @return true=已處理查詢或顯示快取資料，false=有其他查詢作業正在執行中。
     */
    @Override
    public boolean getTopnAllStats(String orgId, String hvId, String networkId, EzmUtils.PeriodType3 periodType) {
        // 如果已經有正在進行的查詢作業，就不接受新的查詢作業
        if(queryTopnCount > 0) return false;
        // 準備查詢資料的 KEY。
        String key =orgId+":"+hvId+":"+(networkId==null? "" : (networkId+":"))+periodType.getTag();
        // 讀取所有的資料
        TopnApStatsList aps = topnApListMap.get(key);
        // 查詢 Topn AP 排行榜
        if (aps == null) getTopnApStats(orgId, hvId, networkId, periodType);
        // Each table follows the same pattern: a cache miss issues that table's query, and a hit
        // is kept in a local for the redraw below. Because the method returns false while
        // queryTopnCount > 0, a new round is refused whole, not merged into the running one.
        TopnClientStats clients = topnClientsMap.get(key);
        // 查詢 Topn Client 排行榜
        if (clients == null) getTopnClientStats(orgId, hvId, networkId, periodType);
        List<TopnDevOsStats> devos = topnDevosListMap.get(key);
        // 查詢 Topn Client 作業系統
        if (devos == null) getTopnDevOsStats(orgId, hvId, networkId, periodType);
        // 查詢 Topn SSID 排行榜
        TopnSsidStatsList ssids = topnSsidListMap.get(key);
        // The SSID ranking is requested before the App check, because for a selected network its
        // success handler chains the App query.
        if (ssids == null) getTopnSsidStats(orgId, hvId, networkId, periodType, null);
        // 查詢 Topn App 排行榜
        TopnAppStatsList apps = topnAppListMap.get(key);
        // Org-wide, apps are queried with no id filter. For a selected network, apps are queried
        // here only when the SSID ranking is cached; otherwise the SSID query above issues the App
        // query when it succeeds.
        if (apps == null) {
            if (networkId == null) getTopnAppStats(orgId, hvId, null, periodType, null);
            else if (ssids != null) { ///< 如果有指定 networkId，則需要 SSID ID 資料
                // 產生 App 查詢對應的 SSID ID 資料
                List<Integer> ids = new ArrayList<>();
                // Same distinct-id collection as in getTopnSsidStats's success handler.
                for (TopnSsidStatsList.TopnSsidStats stats : ssids.ssidList) {
                    for (Integer id : stats.ssid_ids) if (!ids.contains(id)) ids.add(id);
                }
                getTopnAppStats(orgId, hvId, networkId, periodType, ids);
            }
        }
        // 顯示快取資料
        getRootActivity().runOnUiThread(() -> {
            // Cache hits are captured as effectively final locals and drawn on the UI thread;
            // tables being fetched are filled later by their own listeners.
            if (aps != null) binder.setTopnAps(aps);
            if (clients != null) binder.setTopnClients(clients);
            if (devos != null) binder.setTopnDevOs(orgId, hvId, networkId, devos);
            if (ssids != null) binder.setTopnSsids(ssids);
            if (apps != null) binder.setTopnApps(apps);
        });
        // 如果還沒取得裝置設定資料，就取得它
        if(!hasSsidList) {
            // 如果有選定網路，就查詢網路 ssid 設定
            if (networkId != null) getSsidProfiles(orgId, hvId, networkId);
            else if((periodType != null) && (periodType != EzmUtils.PeriodType3.PERIOD_DAY)) {
                // 藉由每日查詢來取得 SSID 配置
                getTopnSsidStats(orgId, hvId, null, EzmUtils.PeriodType3.PERIOD_DAY, null);
            }
        }
        // Just before this, a missing SSID list is requested. A selected network fetches SSID
        // profiles. An org-wide round for a non-day period issues an extra day SSID ranking, since
        // only null or day results set the list; an org-wide day round is already covered above.
        // True is returned even when every table came from the cache.
        return true;
    }

    /**
     * 查詢吞吐量。
     *
     * @param byClick true=點擊欄位所進行的查詢，false=僅僅要求刷新
     * @param orgId      部門 Id
     * @param hvId       HV Id
     * @param networkId  Network ID: for 吞吐量選項選擇
     * @param periodType 查詢資料期間
     * @param index      吞吐量索引
     * @param ssidIds    查詢的 SSID ID 清單
     * @return true=已處理查詢或顯示快取資料，false=未處理。
     */
    @Override
    public boolean getThroughput(boolean byClick, String orgId, String hvId, String networkId, EzmUtils.PeriodType periodType, int index, List<Integer> ssidIds) {
        // 如果是點擊動作，而且已經有正在進行的查詢作業，就不接受新的查詢作業
        if(byClick && (queryThroughputCount > 0)) return false;
        // 檢查是否有空值
        if(ssidIds == null) {
            // Without SSID ids nothing is requested: the spinner is switched off and false
            // returned. A refresh (byClick false) is never refused by the in-flight check above;
            // only a click can be.
            binder.showThroughputLoading(false);
            return false;
        }
        // 取得吞吐量資料
        List<NetworkSsidsTraffic> traffics = getThroughputData(orgId, hvId, networkId, index);
        // For index 0, any cached page counts as a hit: with only index 2 cached, index 0 draws
        // that page alone without a request. Cached data goes to the binder with hasData true,
        // skipping the scan and the setThroughputHasData call that setThroughput makes.
        if( !traffics.isEmpty()) {
            // 快取資料有效，直接設給 UI
            getRootActivity().runOnUiThread(() -> binder.setThroughput(true, index, traffics));
        } else {
            // 無法取得快取資料，開始進行網路查詢
            getSsidsTraffic(orgId, hvId, networkId, periodType, index, ssidIds);
        }
        // True means the request was handled, either from the cache or by issuing getSsidsTraffic.
        return true;
    }

    /**
     * 取得指定 Throughput 的已知資料。
     * @param orgId 部門 ID
     * @param hvId HV ID
     * @param networkId Network ID
     * @param index 當前頁索引
     * @return 顯示吞吐量資料清單。
     */
    private List<NetworkSsidsTraffic> getThroughputData(String orgId, String hvId, String networkId, int index) {
        List<NetworkSsidsTraffic> traffics = new ArrayList<>();
        // Index 0 returns every non-null cached page in HashMap iteration order, which is
        // unspecified; any other index returns zero or one entry.
        if(index==0) {
            // index==0 表示要顯示所有的吞吐量，從已有的資料中複製
            for (NetworkSsidsTraffic t : trafficMap.values()) if (t != null) traffics.add(t);
        }
        else {
            // Must match the key format written by getSsidsTraffic's success handler.
            String key = orgId+":"+hvId+":"+networkId+":"+index;
            NetworkSsidsTraffic traffic = trafficMap.get(key);
            if( traffic != null) traffics.add(traffic);
        }
        return traffics;
    }

    /**
     * Overview 按鈕事件：跳到 AP 清單頁面
     */
    @Override
    public void gotoApList() {
        // Navigation is delegated to the root activity; this fragment keeps no state for it.
        getRootActivity().showApList();
    }

    /**
     * Overview 按鈕事件：跳到 Switch 清單頁面
     */
    @Override
    public void gotoSwitchList() {
        getRootActivity().showSwitchList();
    }

    /**
     * Overview 按鈕事件：跳到 Client 清單頁面
     */
    @Override
    public void gotoClientList() {
        getRootActivity().showClientList();
    }

    /**
     * 回傳目前 Activity 的部門資訊
     * @return 目前部門資訊
     */
    @Override
    public OrgComponent getOrgInfo() {
        // Lets the binder read the root activity's org info on demand.
        return getRootActivity().getOrgInfo();
    }

    @Override
    public boolean onFragmentTouchEvent(MotionEvent event) {
        // Returns false, so touch events are not consumed by this fragment.
        return false;
    }
}
