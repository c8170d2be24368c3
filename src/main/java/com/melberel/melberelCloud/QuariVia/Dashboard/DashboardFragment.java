/*
 * Builds the dashboard screen for an organization or a single network, then fills its charts from
 * string-keyed caches or from background requests whose results flow back to the panel.
 * onCreateView reads the 6 GHz channel table from the assets to set the panel's national-limit
 * flag, wires the pagers and starts the first top-N load. Each request is an EzmAsyncTask added to
 * pendingTasks, which also serves as the lock for three pending counters that gate reloads and the
 * loading indicators. SSID statistics feed the SSID id list used by the application request.
 * onStop cancels whatever is still pending when the host activity finishes.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard;

import android.app.Application;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.base.HostedFragment;
import app.databinding.DashboardFragmentBinding;
import app.dispatch2.SwitchRunnable;
import app.dashboard.handlers.ApStatsTask;
import app.dashboard.handlers.ClientStatsRequest;
import app.dashboard.handlers.ClientStatsTask;
import app.dashboard.handlers.DashboardActionRunnable;
import app.dashboard.handlers.DashboardLoadRunnable;
import app.dashboard.handlers.TopnStatsTaskListener;
import app.dashboard.handlers.GatewayTrafficListener;
import app.dashboard.handlers.NetworkTrafficTask;
import app.dashboard.handlers.PeriodDataListener;
import app.dashboard.handlers.SsidDetailsResultListener;
import app.dashboard.handlers.SsidDetailsTask;
import app.dashboard.handlers.SsidTrafficListener;
import app.dashboard.handlers.SsidTrafficTask;
import app.dashboard.handlers.TopnOsStatsTask;
import app.dashboard.handlers.TopnStatsRunnable;
import app.syvinor.CountryRadioSettingListType;
import app.ui.DashboardPanel;
import app.ui.ListenerBinder;

import com.melberel.pelvato.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lorsara.util.pelvato.model.NetworkGatewayTraffic;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.NetworkSsidsTraffic;
import com.lorsara.util.pelvato.model.RadarStats;
import com.lorsara.util.pelvato.model.TopnApStatsList;
import com.lorsara.util.pelvato.model.TopnAppStatsList;
import com.lorsara.util.pelvato.model.TopnClientStats;
import com.lorsara.util.pelvato.model.TopnDevOsStats;
import com.lorsara.util.pelvato.model.TopnSsidStatsList;

import pelvato.api.FalconApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import my.data.CountryRadioSetting;
import my.data.OrgComponent;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;
import kotlin.io.TextStreamsKt;

/**
 * Acts as the panel's callback and the host activity's listener; the load methods return false
 * when a request is refused, so the caller can tell a skipped reload from one that was served or
 * queued.
 */
public class DashboardFragment extends HostedFragment<DashboardActivity> implements DashboardPanel.DashboardCallback, DashboardActivity.DashboardListener {
    /**
     * Set to true once SSID statistics for the day period have filled the SSID spinner at org
     * level; while it is false, loadDashboardData also starts the SSID details request (network
     * level) or a day-period SSID request (org level, other period).
     */
    public boolean defaultLoaded = false;

    /**
     * Keyed as org:hierarchy:network:ssidIndex:periodTag, so splitting a key on ":" puts the
     * period tag at position 4.
     */
    public final HashMap<String, NetworkSsidsTraffic> ssidTrafficCache = new HashMap<>();
    /**
     * Keyed as org:hierarchy:network:periodTag, the same key loadGatewayTraffic builds before its
     * cache lookup.
     */
    public final HashMap<String, NetworkGatewayTraffic> gatewayTrafficCache = new HashMap<>();
    /**
     * The top-N caches in this group are keyed as org:hv:network:periodTag, or org:hv:periodTag
     * when there is no network, matching the key built in loadDashboardData, loadApStats and
     * loadSsidStats.
     */
    public final HashMap<String, TopnAppStatsList> appStatsCache = new HashMap<>();
    public final HashMap<String, TopnApStatsList> apStatsCache = new HashMap<>();
    public final HashMap<String, TopnClientStats> clientStatsCache = new HashMap<>();
    public final HashMap<String, List<TopnDevOsStats>> devOsStatsCache = new HashMap<>();
    public final HashMap<String, TopnSsidStatsList> ssidStatsCache = new HashMap<>();
    public final List<RadarStats.AnomalyDevice> anomalyDevices = new ArrayList<>();
    /**
     * Holds every task that has been created and not yet finished so onStop can cancel them; its
     * monitor also guards the three pending counters below.
     */
    public final List<EzmAsyncTask> pendingTasks = new ArrayList<>();

    /**
     * The no-argument Handler is bound to the looper of the thread that creates the fragment; it
     * is handed to every task, and all its callbacks are removed in onStop.
     */
    public final Handler handler = new Handler();

    public DashboardPanel dashboardView;
    /**
     * pendingApTasks counts top-N requests, pendingGatewayTasks counts SSID traffic and SSID
     * details requests, and pendingTrafficTasks counts gateway traffic requests; each is
     * incremented under the pendingTasks lock when a task is queued.
     */
    public int pendingApTasks = 0, pendingGatewayTasks = 0, pendingTrafficTasks = 0;

    /**
     * Spinner position selected after the SSID names are set; position 0 is the All SSIDs entry.
     */
    public static final int DEFAULT_INDEX = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is created without attaching to the container; the root view is returned to
        // the fragment system at the end.
        final DashboardFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_dashboard_dashboard, container, false);

        final String orgId = getHostActivity().orgId;
        final String hvId = getHostActivity().hvId;
        final String networkId = getHostActivity().networkId;
        final boolean gatewayEnabled = getHostActivity().isGatewaySupported();

        // True when the applicable country has at least one 6 GHz channel list in any width (20,
        // 40, 80, 160) indoor or outdoor; the panel receives it as a constructor argument.
        boolean nationalLimited;
        try {
            final Application application = getHostActivity().getApplication();

            final String orgCountry;
            final OrgComponent o = EzmUtils.getOrgIDInfo();
            // At org level the org's own country is used; at network level the network's country
            // from the org hierarchy, or null when the org or the network is not found.
            if (networkId == null) {
                orgCountry = o != null ? o.getOrgCountry() : null;
            } else if (o != null) {
                NetworkHierarchy hierarchy = o.getNetwork(hvId, networkId);
                orgCountry = hierarchy != null ? hierarchy.getCountry() : null;
            } else
                orgCountry = null;

            // A null country is replaced so the lookup loop below can still run and simply fall
            // through to no match.
            final String country = orgCountry != null ? orgCountry : "";

            final AssetManager assetManager = application.getAssets();
            InputStream inputStream = assetManager.open("countryInfo.json");
            String jsonValue;
            // try-with-resources closes the reader, and with it the asset stream, even if reading
            // fails.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
                jsonValue = TextStreamsKt.readText(reader);
            }

            final Gson gson = new Gson();
            // The table is parsed as a list of CountryRadioSetting through the element type
            // supplied by CountryRadioSettingListType.
            final List<CountryRadioSetting> list = gson.fromJson(jsonValue, new CountryRadioSettingListType().getType());
            CountryRadioSetting setting = null;
            for (CountryRadioSetting e : list) {
                // Org countries are compared against the entry's full name, network countries
                // against its abbreviation, because the two sources store the country differently.
                String s = networkId == null ? e.getName() : e.getAbbreviation();
                if (Objects.equals(s, country)) {
                    // Only the first match is used, and its init() result is what the channel
                    // lists are read from.
                    setting = e.init();
                    break;
                }
            }
            nationalLimited = setting != null && (isNotEmpty(setting.getCH6GHT20Indoor()) || isNotEmpty(setting.getCH6GHT20Outdoor()) ||
                    isNotEmpty(setting.getCH6GHT40Indoor()) || isNotEmpty(setting.getCH6GHT40Outdoor()) ||
                    isNotEmpty(setting.getCH6GHT80Indoor()) || isNotEmpty(setting.getCH6GHT80Outdoor()) ||
                    isNotEmpty(setting.getCH6GHT160Indoor()) || isNotEmpty(setting.getCH6GHT160Outdoor()));

            // This is reached at org level only, when the org's own country gives no 6 GHz
            // channels. Each network's country is checked by abbreviation, and the first one with any 6
            // GHz list sets nationalLimited. Countries found without channels are recorded as
            // FALSE in map, and a network whose country maps to FALSE is skipped.
            if (!nationalLimited && networkId == null) {
                final LinkedHashMap<String, Boolean> map = new LinkedHashMap<>();
                // The org's own country has already been found without 6 GHz channels, so it is
                // seeded as FALSE and networks in that country are skipped without another table
                // scan.
                if (setting != null)
                    map.put(setting.getAbbreviation(), false);
                // Networks are visited in list order, and the loop stops at the first network
                // whose country has any 6 GHz list.
                for (NetworkHierarchy hierarchy : EzmUtils.getOrgIDInfo().getNetworkList()) {
                    if (Objects.equals(map.get(hierarchy.getCountry()), Boolean.FALSE))
                        continue;

                    CountryRadioSetting setting2 = null;
                    for (CountryRadioSetting e : list) {
                        if (Objects.equals(e.getAbbreviation(), hierarchy.getCountry())) {
                            setting2 = e;
                            break;
                        }
                    }

                    // A network country with no entry in the table is skipped and not recorded, so
                    // another network in the same country repeats the table scan.
                    if (setting2 == null)
                        continue;

                    setting2 = setting2.init();

                    if (setting2 != null) {
                        // The nested checks below test the eight lists in order 20, 40, 80, 160
                        // MHz, indoor before outdoor; the first non-empty list sets nationalLimit2
                        // to true, and it is false only when all eight are empty.
                        Collection<?> channels = setting2.getCH6GHT20Indoor();
                        boolean hasChannels = !channels.isEmpty();
                        boolean nationalLimit2;
                        if (!hasChannels) {
                            channels = setting2.getCH6GHT20Outdoor();
                            hasChannels = !channels.isEmpty();
                            if (!hasChannels) {
                                channels = setting2.getCH6GHT40Indoor();
                                hasChannels = !channels.isEmpty();
                                if (!hasChannels) {
                                    channels = setting2.getCH6GHT40Outdoor();
                                    hasChannels = !channels.isEmpty();
                                    if (!hasChannels) {
                                        channels = setting2.getCH6GHT80Indoor();
                                        hasChannels = !channels.isEmpty();
                                        if (!hasChannels) {
                                            channels = setting2.getCH6GHT80Outdoor();
                                            hasChannels = !channels.isEmpty();
                                            if (!hasChannels) {
                                                channels = setting2.getCH6GHT160Indoor();
                                                hasChannels = !channels.isEmpty();
                                                if (!hasChannels) {
                                                    channels = setting2.getCH6GHT160Outdoor();
                                                    hasChannels = !channels.isEmpty();
                                                    nationalLimit2 = hasChannels;
                                                } else
                                                    nationalLimit2 = true;
                                            } else
                                                nationalLimit2 = true;
                                        } else
                                            nationalLimit2 = true;
                                    } else
                                        nationalLimit2 = true;
                                } else
                                    nationalLimit2 = true;
                            } else
                                nationalLimit2 = true;
                        } else
                            nationalLimit2 = true;
                        if (nationalLimit2) {
                            nationalLimited = true;
                            break;
                        }
                        // Reached only when all eight lists are empty, so later networks in the
                        // same country are skipped by the map check at the top of the loop.
                        map.put(setting2.getAbbreviation(), false);
                    }
                }
            }
        } catch (IOException e) {
            // The IOException from opening or reading the asset leaves onCreateView unchanged and
            // undeclared, through the helper below.
            throw sneakyThrow(e);
        }

        // The national-limit flag and gateway support are fixed at construction; the panel is also
        // set as the binding's listener so layout events reach it.
        dashboardView = new DashboardPanel(requireContext(), orgId, hvId, networkId, gatewayEnabled, nationalLimited, binding, this);
        binding.setListener(dashboardView);

        // The dashboard starts on the day period; pendingPeriod and period begin equal, and
        // pendingPeriod is what onFailure in loadSsidStats compares against.
        dashboardView.pendingPeriod = EzmUtils.DashboardPeriodType.PERIOD_DAY;
        dashboardView.period = dashboardView.pendingPeriod;
        dashboardView.highlightPeriod(dashboardView.pendingPeriod, dashboardView.periodFilter);

        // The radar pager gets an adapter with no data yet; the offscreen limit of page count
        // minus one keeps every page alive, so with 3 pages the limit is 2.
        dashboardView.apPager.setAdapter(dashboardView.new RadarPagerAdapter(dashboardView.appContext, null));
        dashboardView.apPager.setOffscreenPageLimit(dashboardView.apPager.getAdapter().getCount() - 1);
        dashboardView.apPager.setCurrentItem(0);

        // The top-N pager shares the panel's topnResults list and opens on page 1 rather than page
        // 0.
        final DashboardPanel.TopnPagerAdapter adapter = dashboardView.new TopnPagerAdapter(dashboardView.appContext, dashboardView.topnResults, new ListenerBinder(dashboardView));
        dashboardView.topnPager.setAdapter(adapter);

        dashboardView.topnPager.setCurrentItem(1);
        dashboardView.showApMessage("Waiting...");
        dashboardView.showGatewayMessage("Waiting...");

        ((DashboardFragment) dashboardView.dashboardController).loadDashboardData(dashboardView.orgId, dashboardView.hvId, dashboardView.networkId, dashboardView.pendingPeriod);

        // After the top-N load for the day period has been requested through the panel's
        // controller, DashboardLoadRunnable is posted to the UI thread with the same ids and
        // gateway flag.
        getHostActivity().runOnUiThread(new DashboardLoadRunnable(this, orgId, hvId, networkId, gatewayEnabled));
        return binding.getRoot();
    }

    /**
     * Null and empty both count as having no channels, so a missing list in the org-level check
     * cannot throw.
     */
    private static boolean isNotEmpty(Collection<?> channels) {
        return channels != null && !channels.isEmpty();
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception is thrown unchanged; the method never
        // returns normally, which lets callers write throw sneakyThrow(e) to satisfy the compiler.
        throw (T) thrown;
    }

    /**
     * The panel's title, loading and query callbacks do nothing in this fragment, and getQuery
     * never supplies query text.
     */
    @Override
    public void setTitle(String title) {
    }

    @Override
    public String getQuery() {
        return "";
    }

    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void setQuery(String query) {
    }

    /**
     * Load gateway traffic Api
     *
     * @param skipIfPending don't load while gateway traffic requests are pending
     * @param orgId         Organization id
     * @param hierarchyId   Hierarchy id
     * @param networkId     Network id
     * @param period        Period type
     * @param index         Index passed back with the result
     */
    public boolean loadGatewayTraffic(final boolean skipIfPending, String orgId, String hierarchyId, final String networkId, final EzmUtils.DashboardPeriodType period, final int index) {
        // With skipIfPending false the request goes ahead even while other gateway traffic
        // requests are running.
        if (!skipIfPending || pendingTrafficTasks <= 0) {
            final List<NetworkGatewayTraffic> results = new ArrayList<>();
            // With no network the key contains the text "null" in the network slot, but that case
            // returns false below without a request.
            final String key = orgId + ":" + hierarchyId + ":" + networkId + ":" + period.getTag();
            NetworkGatewayTraffic traffic = gatewayTrafficCache.get(key);
            if (traffic != null) {
                results.add(traffic);
            }

            if (!results.isEmpty()) {
                // A cache hit is delivered as a one-element list through SwitchRunnable on the UI
                // thread, with the caller's index and mode 1, and no request is made.
                getHostActivity().runOnUiThread(new SwitchRunnable(this, index, results, 1));
            } else if (networkId != null) {
                // The network's own hierarchy id from the org list is preferred over the one
                // passed in; the listener still receives the passed-in hierarchyId, which it needs
                // to rebuild the cache key.
                final String hvId = resolveHvId(networkId, hierarchyId);
                EzmAsyncTask apTrafficTask = new NetworkTrafficTask(this, handler, new GatewayTrafficListener(this, orgId, hierarchyId, networkId, period, index), orgId, hvId, networkId, period);
                synchronized (pendingTasks) {
                    pendingTrafficTasks++;
                    pendingTasks.add(apTrafficTask);
                }
                dashboardView.setGatewayTrafficLoading(true);
            } else
                return false;
            // True means the result was either served from the cache or a request was queued;
            // false means it was refused while pending or there is no network.
            return true;
        }
        return false;
    }

    /**
     * Load Ssid's traffic
     *
     * @param skipIfPending don't load while ssid traffic requests are pending
     * @param orgId         Organization id
     * @param networkId     Network id
     * @param ssidPeriod    Ssid period
     * @param ssidIndex     Ssid index
     * @param ssidList      Ssid list
     */
    public boolean loadSsidsTraffic(final boolean skipIfPending, String orgId, String hierarchyId, final String networkId, final EzmUtils.DashboardPeriodType ssidPeriod,
                                    final int ssidIndex, final List<Integer> ssidList) {
        // This gate uses pendingGatewayTasks, the counter that SSID traffic and SSID details
        // requests increment.
        if (!skipIfPending || pendingGatewayTasks <= 0) {
            // Without an SSID list there is nothing to request, so the AP loading indicator is
            // cleared and the call reports no load.
            if (ssidList == null) {
                dashboardView.setApLoading(false);
                return false;
            }

            final List<NetworkSsidsTraffic> results = new ArrayList<>();
            // Index 0 is the All SSIDs choice: every cached entry whose period tag matches is
            // collected, whatever its org, hierarchy or network part, e.g. keys "o:h:n:1:TAG" and
            // "o:h:n:2:TAG" both match a request for TAG.
            if (ssidIndex == 0) {
                for (HashMap.Entry<String, NetworkSsidsTraffic> entry : ssidTrafficCache.entrySet()) {
                    String keyPeriod = entry.getKey().split(":")[4];
                    if (ssidPeriod.getTag().equals(keyPeriod) && entry.getValue() != null) {
                        results.add(entry.getValue());
                    }
                }
            } else {
                // Other indexes read exactly one key built from all five parts.
                final String key = orgId + ":" + hierarchyId + ":" + networkId + ":" + ssidIndex + ":" + ssidPeriod.getTag();
                NetworkSsidsTraffic traffic = ssidTrafficCache.get(key);
                if (traffic != null) {
                    results.add(traffic);
                }
            }

            if (!results.isEmpty()) {
                // Cached results are posted through DashboardActionRunnable with mode 0; a single
                // cached SSID at index 0 is enough to skip the request.
                getHostActivity().runOnUiThread(new DashboardActionRunnable(this, ssidIndex, results, 0));
            } else if (hierarchyId != null && networkId != null) {
                final String hvId = resolveHvId(networkId, hierarchyId);
                EzmAsyncTask apTrafficTask = new SsidTrafficTask(this, handler, new SsidTrafficListener(this, orgId, hierarchyId, networkId, ssidIndex, ssidPeriod), orgId, hvId, networkId, ssidList, ssidPeriod);
                synchronized (pendingTasks) {
                    pendingGatewayTasks++;
                    pendingTasks.add(apTrafficTask);
                }
                dashboardView.setApLoading(true);
            } else
                return false;
            return true;
        }
        return false;
    }

    /**
     * Load dashboard data
     *
     * @param orgId     Organization id
     * @param hvId      Hierarchy's id
     * @param networkId Network id
     * @param period    Period type
     * @return return is it can load dashboard data
     */
    public boolean loadDashboardData(String orgId, String hvId, String networkId, EzmUtils.DashboardPeriodType period) {
        // The whole top-N reload is refused while any top-N request is still counted, so a second
        // call during a load returns false and starts nothing.
        if (pendingApTasks <= 0) {
            TopnApStatsList topnApStats = null;
            TopnClientStats topnClientStats = null;
            List<TopnDevOsStats> topnDevosStats = null;
            TopnSsidStatsList topnSsidStats = null;
            TopnAppStatsList topnAppStats = null;

            // With org "o", hierarchy "h" and network "n" the key is "o:h:n:TAG"; without a
            // network it is "o:h:TAG", so org and network results never share an entry.
            String key = orgId + ":" + hvId + ":" + (networkId == null ? "" : networkId + ":") + period.getTag();

            TopnApStatsList topnApStatsCache = apStatsCache.get(key);
            if (topnApStatsCache == null) {
                // Each of the three direct top-N requests below is queued only on a cache miss,
                // and each miss raises pendingApTasks by one under the lock.
                EzmAsyncTask apStats = new ApStatsTask(this, handler, new TopnStatsTaskListener(this, orgId, hvId, networkId, period), period, networkId, orgId, hvId);
                synchronized (pendingTasks) {
                    pendingTasks.add(apStats);
                    pendingApTasks++;
                }
                dashboardView.setTopnLoading(true);
            } else {
                topnApStats = topnApStatsCache;
            }

            TopnClientStats topnClientStatsCache = clientStatsCache.get(key);
            if (topnClientStatsCache == null) {
                EzmAsyncTask clientStats = new ClientStatsTask(this, handler, new ClientStatsRequest(this, orgId, hvId, networkId, period), period, networkId, orgId, hvId);
                synchronized (pendingTasks) {
                    pendingTasks.add(clientStats);
                    pendingApTasks++;
                }
                dashboardView.setTopnLoading(true);
            } else {
                topnClientStats = topnClientStatsCache;
            }

            List<TopnDevOsStats> topnDevOsStasCache = devOsStatsCache.get(key);
            if (topnDevOsStasCache == null) {
                final EzmAsyncTask devosStats = new TopnOsStatsTask(this, handler, new PeriodDataListener(this, orgId, hvId, networkId, period), period, networkId, orgId, hvId);
                synchronized (pendingTasks) {
                    pendingTasks.add(devosStats);
                    pendingApTasks++;
                }
                dashboardView.setTopnLoading(true);
            } else {
                topnDevosStats = topnDevOsStasCache;
            }

            final TopnSsidStatsList topnSsidStatsCache = ssidStatsCache.get(key);
            if (topnSsidStatsCache == null) {
                // SSID statistics use the default metric here; loadSsidStats falls back to usage
                // when the metric is null.
                final String metric = null;
                loadSsidStats(orgId, hvId, networkId, period, metric);
            } else {
                topnSsidStats = topnSsidStatsCache;
            }

            TopnAppStatsList topnAppStatsCache = appStatsCache.get(key);
            // Application statistics depend on the SSID ids: at org level they are requested with
            // no SSID filter, at network level only when SSID statistics are already cached;
            // otherwise the request is made later from loadSsidStats.onSuccess once the SSID list
            // arrives.
            if (topnAppStatsCache == null) {
                List<Integer> ssidList = null;
                if (networkId == null) {
                    loadApStats(orgId, hvId, null, period, null);
                } else if (topnSsidStatsCache != null) {
                    ssidList = new ArrayList<>();
                    // SSID ids are merged across all entries without duplicates, keeping
                    // first-seen order; entries with ids [1,2] and [2,3] give [1,2,3].
                    for (TopnSsidStatsList.TopnSsidStats topnSsidStats1 : topnSsidStatsCache.ssidList) {
                        for (Integer id : topnSsidStats1.ssid_ids) {
                            if (!ssidList.contains(id))
                                ssidList.add(id);
                        }
                    }
                    loadApStats(orgId, hvId, networkId, period, ssidList);
                }
            } else {
                topnAppStats = topnAppStatsCache;
            }

            // Cached values are passed straight to the UI; anything still being requested is
            // passed as null and arrives later through its listener.
            getHostActivity().runOnUiThread(new TopnStatsRunnable(this, topnApStats, topnClientStats, topnDevosStats, orgId, hvId, networkId, topnSsidStats, topnAppStats));
            if (!defaultLoaded) {
                // The SSID details request is counted in pendingGatewayTasks, not pendingApTasks,
                // so it does not block the next top-N reload.
                if (networkId != null) {
                    SsidDetailsTask task = new SsidDetailsTask(this, handler, new SsidDetailsResultListener(this, orgId, hvId, networkId), orgId, hvId, networkId);
                    synchronized (pendingTasks) {
                        pendingTasks.add(task);
                        pendingGatewayTasks++;
                    }
                    dashboardView.setApLoading(true);
                } else if (period != EzmUtils.DashboardPeriodType.PERIOD_DAY) {
                    loadSsidStats(orgId, hvId, null, EzmUtils.DashboardPeriodType.PERIOD_DAY, null);
                }
            }
            // True means the reload ran, even if every value came from the caches and no request
            // was queued.
            return true;
        }
        return false;
    }

    /**
     * Decrements the pending top-N task counter and returns its previous value.
     */
    public static int decrementPendingApTasks(final DashboardFragment dashboard) {
        // The post-decrement returns the value before the decrement, so a caller that reads 1
        // knows this was the last counted task.
        return dashboard.pendingApTasks--;
    }

    public void loadApStats(final String orgId, final String hvId, final String networkId, final EzmUtils.DashboardPeriodType period, final List<Integer> ssidList) {
        // Fetches the top applications; success stores the list in appStatsCache under the same
        // key format loadDashboardData reads, so the next reload for that scope and period is
        // served from the cache.
        final EzmAsyncTask task = new EzmAsyncTask(handler, new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                final TopnAppStatsList topnAppStats = (TopnAppStatsList) result;
                final String key = orgId + ":" + hvId + ":" + (networkId == null ? "" : networkId + ":") + period.getTag();
                appStatsCache.put(key, topnAppStats);
                dashboardView.onTopnAppStats(topnAppStats);
                synchronized (pendingTasks) {
                    // The top-N indicator is cleared only when no top-N request is counted at this
                    // point; otherwise a later callback clears it.
                    if (pendingApTasks == 0) {
                        dashboardView.setTopnLoading(false);
                    }
                }
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                // A failure hands null to the panel and leaves the cache untouched, so the next
                // reload for this key requests again.
                dashboardView.onTopnAppStats(null);
                synchronized (pendingTasks) {
                    if (pendingApTasks == 0) {
                        dashboardView.setTopnLoading(false);
                    }
                }
            }
        }) {
            @Override
            public void setFinish() {
                synchronized (pendingTasks) {
                    pendingApTasks--;
                    pendingTasks.remove(getThis());
                }
            }

            @Override
            public Object getResult() throws Exception {
                final FalconApi EzmClient = EzmUtils.getEzmClient();
                // A null period falls back to the day tag, and at most 11 entries are requested.
                String p = period != null ? period.getTag() : EzmUtils.PeriodType.PERIOD_DAY.getTag();
                int limit = 11;
                JsonElement result;
                // Org scope uses the org endpoint, network scope the network endpoint; both take
                // the optional SSID id list.
                if (networkId == null)
                    result = EzmClient.getTopApplications(orgId, hvId, ssidList, p, limit);
                else
                    result = EzmClient.getNetworkTopApplications(orgId, hvId, networkId, ssidList, p, limit);
                return EzmGsonUtils.parseJsonResult(TopnAppStatsList.class, result);
            }
        };
        synchronized (pendingTasks) {
            pendingTasks.add(task);
            pendingApTasks++;
        }
        dashboardView.setTopnLoading(true);
    }

    public void loadSsidStats(final String orgId, final String hvId, final String networkId, final EzmUtils.DashboardPeriodType period, final String metric) {
        // Fetches the top SSIDs; success caches them and, at network level, starts the application
        // request that needs their ids.
        final EzmAsyncTask task = new EzmAsyncTask(handler, new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                final TopnSsidStatsList topnSsidStats = (TopnSsidStatsList) result;
                final String key = orgId + ":" + hvId + ":" + (networkId == null ? "" : networkId + ":") + period.getTag();
                ssidStatsCache.put(key, topnSsidStats);
                dashboardView.onTopnSsidStats(topnSsidStats);

                // Network scope: SSID ids are collected without duplicates and handed to
                // loadApStats, which counts as a new top-N request before this callback clears the
                // indicator.
                if (networkId != null) {
                    final List<Integer> ssidList = new ArrayList<>();
                    for (TopnSsidStatsList.TopnSsidStats topnSsidStats1 : topnSsidStats.ssidList) {
                        for (Integer id : topnSsidStats1.ssid_ids) {
                            if (!ssidList.contains(id))
                                ssidList.add(id);
                        }
                    }
                    loadApStats(orgId, hvId, networkId, period, ssidList);
                } else if (!defaultLoaded && (period == null || period == EzmUtils.DashboardPeriodType.PERIOD_DAY)) {
                    defaultLoaded = true;
                    final DashboardPanel panel = dashboardView;
                    final String apHvId = hvId;
                    final List<TopnSsidStatsList.TopnSsidStats> ssidList = topnSsidStats.ssidList;
                    panel.apList.clear();

                    if (ssidList != null && !ssidList.isEmpty()) {
                        panel.apSpinner.setEnabled(true);
                        int count = ssidList.size();
                        // The names array has one extra slot for the All SSIDs entry at index 0;
                        // with 3 SSIDs it holds 4 names, and SSID i goes to position i + 1.
                        int len = count == 0 ? 0 : count + 1;
                        String[] names = new String[len];
                        if (count != 0)
                            names[0] = panel.appContext.getString(R.string.All_SSIDS);

                        for (int i = 0; i < count; i++) {
                            final TopnSsidStatsList.TopnSsidStats ssid = ssidList.get(i);
                            panel.apList.add(panel.new ApEntry(apHvId, ssid));
                            // With a network selected and a network name present only the SSID
                            // name is shown; otherwise the label is "network - ssid".
                            if (panel.networkId != null && ssid.network_name != null) {
                                names[i + 1] = ssid.ssid_name;
                            } else {
                                names[i + 1] = ssid.network_name + " - " + ssid.ssid_name;
                            }
                        }

                        panel.setSpinnerItems(panel.apSpinner, names, DashboardFragment.DEFAULT_INDEX);
                        panel.refreshAllAps();
                    } else {
                        panel.notifyTrafficLoaded(DashboardPanel.DashboardSection.ThroughputAp, true);
                        // A null SSID list shows "Error." and an empty one shows "Empty."; either
                        // way the AP throughput section is marked loaded and the AP stats are
                        // reloaded with no SSID.
                        panel.showApMessage((ssidList != null ? false : true) ? "Error." : "Empty.");
                        panel.reloadApStats(panel.orgId, panel.hvId, null, null);
                    }
                }

                synchronized (pendingTasks) {
                    if (pendingApTasks == 0) {
                        dashboardView.setTopnLoading(false);
                    }
                }
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                // The SSID panel is cleared only if the failed period is still the one the user
                // has pending, so a late failure for another period does not blank the current
                // view.
                if (dashboardView.pendingPeriod == period)
                    dashboardView.onTopnSsidStats(null);
                // At network level the application request depends on this result and will not be
                // made, so application statistics are cleared as well.
                if (networkId != null) {
                    dashboardView.onTopnAppStats(null);
                }

                synchronized (pendingTasks) {
                    if (pendingApTasks == 0) {
                        dashboardView.setTopnLoading(false);
                    }
                }
            }
        }) {
            @Override
            public void setFinish() {
                synchronized (pendingTasks) {
                    pendingApTasks--;
                    pendingTasks.remove(getThis());
                }
            }

            @Override
            public Object getResult() throws Exception {
                final FalconApi EzmClient = EzmUtils.getEzmClient();
                String p = period != null ? period.getTag() : EzmUtils.PeriodType.PERIOD_DAY.getTag();
                int limit = 11;
                String m = metric != null ? metric : "usage";

                JsonElement result;
                if (networkId == null)
                    result = EzmClient.getTopSsids(orgId, hvId, p, m, limit);
                else
                    result = EzmClient.getNetworkTopSsids(orgId, hvId, networkId, p, m, limit);
                return EzmGsonUtils.parseJsonResult(TopnSsidStatsList.class, result);
            }
        };
        synchronized (pendingTasks) {
            pendingTasks.add(task);
            pendingApTasks++;
        }
        dashboardView.setTopnLoading(true);
    }

    /**
     * Scans every network in the org list without stopping, so if several entries share the id,
     * the last one's hierarchy id wins; without a match, or with no network, the caller's
     * hierarchy id is returned.
     */
    public final String resolveHvId(final String networkId, String deviceHvId) {
        String hierarchyId = null;
        if (networkId != null) {
            for (NetworkHierarchy networkList : EzmUtils.getOrgIDInfo().getNetworkList()) {
                if (networkId.equals(networkList.getId()))
                    hierarchyId = networkList.getHvId();
            }
        }
        return hierarchyId != null ? hierarchyId : deviceHvId;
    }

    public static void updateSsidTraffic(final DashboardFragment dashboard, int ssidIndex, final EzmUtils.DashboardPeriodType period, final NetworkSsidsTraffic networkSsids) {
        List<NetworkSsidsTraffic> traffic = new ArrayList<>();
        // With All SSIDs selected in the panel, every cached entry for the period is shown and the
        // index is forced to 0, whatever index the caller passed.
        if (dashboard.dashboardView.apSelectedIndex == 0) {
            for (HashMap.Entry<String, NetworkSsidsTraffic> entry : dashboard.ssidTrafficCache.entrySet()) {
                String[] split = entry.getKey().split(":");
                String tag = period.getTag();
                String pl = split[4];
                if (tag.equals(pl) && entry.getValue() != null) {
                    traffic.add(entry.getValue());
                }
            }
            ssidIndex = 0;
        } else if (ssidIndex == -1) {
            return;
        } else if (networkSsids != null) {
            traffic.add(networkSsids);
        }

        // Traffic counts as present if any detail has clients, any SSID has clients, or any
        // statistic has upstream or downstream traffic above zero; the breaks stop all four loops
        // at the first hit.
        boolean trafficEnabled = false;
        for (NetworkSsidsTraffic networkTraffic : traffic) {
            if (networkTraffic.details == null) {
                continue;
            }

            for (NetworkSsidsTraffic.SsidsDetail detail : networkTraffic.details) {
                if (detail.clients > 0) {
                    trafficEnabled = true;
                    break;
                }
                for (NetworkSsidsTraffic.SsidTraffic ssidTraffic : detail.ssids) {
                    if (ssidTraffic.clients > 0) {
                        trafficEnabled = true;
                        break;
                    }
                    for (NetworkSsidsTraffic.SsidStatistics traf : ssidTraffic.traffic) {
                        if (traf.rdown > 0 || traf.rup > 0) {
                            trafficEnabled = true;
                            break;
                        }
                    }
                    if (trafficEnabled) break;
                }
                if (trafficEnabled) break;
            }

            if (trafficEnabled) break;
        }

        // The panel flag only ever changes from false to true here, so one update with traffic
        // keeps it set even if later updates have none.
        if (!dashboard.dashboardView.apTrafficEnabled)
            dashboard.dashboardView.apTrafficEnabled = trafficEnabled;
        dashboard.dashboardView.onApTraffic(trafficEnabled, ssidIndex, traffic);
    }

    public static void updateGatewayTraffic(final DashboardFragment dashboard, final int index, final EzmUtils.DashboardPeriodType period, final NetworkGatewayTraffic gatewayTraffic) {
        boolean gatewayTrafficEnabled = false;
        List<NetworkGatewayTraffic> traffic = new ArrayList<>();
        // Index -1 leaves the panel untouched; otherwise a null result is passed on as an empty
        // list.
        if (index != -1) {
            if (gatewayTraffic != null) {
                traffic.add(gatewayTraffic);
            }

            for (NetworkGatewayTraffic networkTraffic : traffic) {
                // A result counts as having traffic when either its latency list or its throughput
                // list is non-empty.
                if (!networkTraffic.getLatencyList().isEmpty() || !networkTraffic.getThroughputList().isEmpty()) {
                    gatewayTrafficEnabled = true;
                }
                if (gatewayTrafficEnabled)
                    break;
            }

            // As with SSID traffic, the gateway flag is only ever raised here, never cleared.
            if (!dashboard.dashboardView.gatewayTrafficEnabled)
                dashboard.dashboardView.gatewayTrafficEnabled = gatewayTrafficEnabled;
            dashboard.dashboardView.onGatewayTraffic(gatewayTrafficEnabled, index, traffic);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Tasks are kept across a plain stop and cancelled only when the host activity is
        // finishing.
        if (getHostActivity().isFinishing()) {
            synchronized (pendingTasks) {
                for (EzmAsyncTask task : pendingTasks) {
                    // Finished or already cancelled tasks are skipped, so each live task is
                    // cancelled once.
                    if (!task.isFinished() && !task.isCanceled()) {
                        task.cancel();
                    }
                }

                // All three counters are reset so that none keeps blocking a reload after the
                // cancelled tasks are dropped.
                pendingTrafficTasks = pendingApTasks = pendingGatewayTasks = 0;
            }

            // A null token removes every pending callback and message on this handler, so no
            // posted task result reaches the panel afterwards.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
