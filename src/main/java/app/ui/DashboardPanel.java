/*
 * Drives a network dashboard screen. It takes its views from a generated binding, fills them with
 * statistics that a host fragment fetches, and draws charts by passing JSON to local HTML pages in
 * WebViews. Loads start through dashboardController cast to DashboardFragment, and the replies
 * come in through the on... methods. Each top-N reply stores its rows in topnResults; once all
 * five TopnType keys are present, updateTopnPages pushes them into the looping top-N pager. The
 * shared period field is set by the period buttons and read by every later load and chart, and the
 * selected spinner indices decide which traffic replies are drawn.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardFragment;
import com.melberel.pelvato.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorsara.util.pelvato.model.GatewayDeviceList;
import com.lorsara.util.pelvato.model.GatewayThroughput;
import com.lorsara.util.pelvato.model.NetworkGatewayTraffic;
import com.lorsara.util.pelvato.model.NetworkSsidsTraffic;
import com.lorsara.util.pelvato.model.RadarStats;
import com.lorsara.util.pelvato.model.SsidDetails;
import com.lorsara.util.pelvato.model.SsidTypeList;
import com.lorsara.util.pelvato.model.TopnApStatsList;
import com.lorsara.util.pelvato.model.TopnAppStatsList;
import com.lorsara.util.pelvato.model.TopnClientStats;
import com.lorsara.util.pelvato.model.TopnDevOsStats;
import com.lorsara.util.pelvato.model.TopnSsidStatsList;
import com.lorsara.util.pelvato.model.TrafficInterfaces;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import my.data.OrgComponent;
import my.util.ApplicationIconUtility;
import my.util.EzmUtils;
import my.util.WebviewFetcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.account.tasks.DeferredActionRunner;
import my.BaseBinder;
import app.charts.ApTrafficCallback;
import app.common.ButtonFocusRunnable;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.dashboard.handlers.ActionDispatcher;
import app.dashboard.handlers.DialogDismissClickListener;
import app.databinding.DashboardFragmentBinding;
import app.databinding.TopnItemBinding;
import app.databinding.IncludedProgressBinding;
import app.handlers.ClickDispatcher;
import app.handlers.ClickHandler;
import app.handlers.DispatchClickListener;
import app.quarivia.ViewClickDispatcher;
import app.registration.SwitchRunnable;
import app.report.DelegatingCallback;
import app.report.ReportItemClickListener;
import app.report.TaskRunner;
import app.topn.TopnItemClickListener;
import app.wifi.ConnectionTask;

public class DashboardPanel extends BaseBinder {

    public int apTotalCount;
    public int apOnlineCount;
    public int switchTotalCount;
    public int switchOnlineCount;
    public int gatewayTotalCount;
    public int gatewayOnlineCount;
    public int clientTotalCount;

    /**
     * Targets behind the AP spinner. Spinner position 0 stands for all networks, so position p > 0
     * maps to apList.get(p - 1), and refreshAllAps loads entry i under index i + 1 for the same
     * reason.
     */
    public final List<ApEntry> apList = new ArrayList<>();
    /**
     * Gateways kept by the network filter in setGatewayDevices, in the same order as the gateway
     * spinner labels, so spinner position p reads gatewayDevices.get(p).
     */
    public final List<GatewayDeviceList.GatewayDevice> gatewayDevices = new ArrayList<>();
    /**
     * Host of the panel. Every load request and every read of pending task counts casts it to
     * DashboardFragment, so any other DashboardCallback implementation fails there with
     * ClassCastException.
     */
    public final DashboardCallback dashboardController;
    /**
     * One row array per TopnType, written by the onTopn... callbacks. An empty array stands for a
     * failed or empty reply. The pages are refreshed only once the map holds a key for all five
     * types.
     */
    public final Map<TopnType, TopnRow[]> topnResults = new HashMap<>();

    /**
     * Day, week and month buttons of the panel header; the constructor wires them to the period
     * click listener.
     */
    public IncludedProgressBinding periodFilter;

    public TextView maxText;
    public TextView minText;
    public TextView cpuUsageText;
    public TextView clientCountText;
    public TextView signalText;
    public TextView throughputText;
    public TextView latencyText;
    public TextView channelText;
    public TextView uptimeText;

    public TextView totalClientsText;
    public TextView apCountText;
    public TextView issueCountText;
    public TextView topnTitleText;

    public WebView apChart;
    public WebView gatewayChart;

    public Spinner apSpinner;
    public Spinner gatewaySpinner;

    public View sectionView;

    /**
     * The constructor overwrites this default with the Firebase Remote Config key TopApp_display.
     * When false, a full app list loses its Others row, and the app page totals are raised to at
     * least the client totals.
     */
    public boolean topAppDisplay = true;

    /**
     * Gate for onApTraffic: while false, every AP reply is handled as a failure. Nothing in this
     * class sets it, so it must be switched on before AP replies can be drawn;
     * gatewayTrafficEnabled does the same for gateway replies.
     */
    public boolean apTrafficEnabled = false;
    public boolean gatewayTrafficEnabled = false;

    /**
     * Spinner index of the AP chart whose reply is awaited, with 0 meaning all networks.
     * onApTraffic drops replies that carry any other index.
     */
    public int apSelectedIndex = 0;
    /**
     * Spinner index of the gateway chart whose reply is awaited; onGatewayTraffic drops replies
     * that carry any other index.
     */
    public int gatewaySelectedIndex = 0;

    public RelativeLayout gatewayTotalLayout;
    public RelativeLayout apTotalLayout;
    public RelativeLayout topnLayout;
    public RelativeLayout networkLayout;
    public LinearLayout apDetailLayout;
    public LinearLayout apIndicatorLayout;
    public LinearLayout gatewayIndicatorLayout;
    public LinearLayout topnIndicatorLayout;
    public ImageView apLeftButton;
    public ImageView apRightButton;
    public ImageView gatewayLeftButton;
    public ImageView gatewayRightButton;

    public View apRefreshView;
    public View gatewayRefreshView;

    /**
     * Last position selected in topnPager, recorded by gatewayPagerListener and read when a scroll
     * settles, to move off the padding pages.
     */
    public int gatewayPage = 0;
    public ViewPager apPager;
    public ViewPager topnPager;

    public ProgressBar apTrafficProgress;
    public ProgressBar gatewayTrafficProgress;
    public ProgressBar topnProgress;
    public ProgressBar topnProgressA;
    public ProgressBar topnProgressB;
    public ProgressBar radarProgress;

    /**
     * Starts null. Every top-N page built by TopnPagerAdapter passes it to highlightPeriod, whose
     * switch throws NullPointerException on null, so it must be set before those pages are built.
     */
    public EzmUtils.DashboardPeriodType pendingPeriod = null;
    /**
     * Period used by every load and chart in this panel; the header period buttons change it, and
     * the charts receive it as its ordinal.
     */
    public EzmUtils.DashboardPeriodType period = EzmUtils.DashboardPeriodType.PERIOD_DAY;

    public ConstraintLayout apRadarLayout;
    public ConstraintLayout gatewayRadarLayout;
    public View apDividerA;
    public View gatewayDividerA;
    public View gatewayDividerB;

    /**
     * A null networkId means the panel covers the whole organisation: gateways are not filtered,
     * SSID labels are prefixed with the network name, and chart times use the organisation's time
     * zone.
     */
    public final String orgId;
    public final String hvId;
    public final String networkId;
    public final Context appContext;
    /**
     * Turns on the gateway card. Combined with a networkId, it also turns on the single-network
     * layout and enables showGatewayRadar.
     */
    public final boolean isGateway;
    /**
     * Selects the 6G wording for the client-ratio label, both on the radar axis and in
     * getStatusMessage.
     */
    public final boolean is6G;

    /**
     * Takes every view reference from the binding, hooks the three period buttons to one listener,
     * and shows the gateway card only for gateway panels. The listener object is created before
     * the fields are assigned, but it runs only on a click, by which time they are all set.
     */
    public DashboardPanel(Context context, String orgId, String hvId, String networkId, boolean isGateway, boolean is6G, DashboardFragmentBinding binding, DashboardCallback dashboardController) {
        View.OnClickListener onPeriodClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores clicks while the host still has gateway or traffic tasks pending, so a
                // period change cannot overlap a running load.
                final DashboardFragment mc = (DashboardFragment) DashboardPanel.this.dashboardController;
                boolean disabled = (mc.pendingGatewayTasks > 0 || mc.pendingTrafficTasks > 0);
                if (disabled) {
                    return;
                }
                // Both charts are made visible again before the reloads below are posted.
                DashboardPanel.this.gatewayChart.setVisibility(View.VISIBLE);
                DashboardPanel.this.apChart.setVisibility(View.VISIBLE);

                // Maps the clicked view id to a period. A click on tv_week, for example, yields
                // PERIOD_WEEK, and any other id returns with the period and highlight unchanged.
                EzmUtils.DashboardPeriodType pendingPeriod;
                int id = v.getId();
                if (id == R.id.tv_day) {
                    pendingPeriod = EzmUtils.DashboardPeriodType.PERIOD_DAY;
                } else if (id == R.id.tv_week) {
                    pendingPeriod = EzmUtils.DashboardPeriodType.PERIOD_WEEK;
                } else if (id == R.id.tv_month) {
                    pendingPeriod = EzmUtils.DashboardPeriodType.PERIOD_MONTH;
                } else {
                    return;
                }

                // The highlight goes on this header's buttons; each top-N page has its own bar,
                // styled separately in TopnPagerAdapter.
                highlightPeriod(pendingPeriod, DashboardPanel.this.periodFilter);

                /* Post period */
                DashboardPanel.this.period = pendingPeriod;

                if (DashboardPanel.this.apList.size() > DashboardPanel.this.apSelectedIndex - 1) {
                    // Posting puts the AP and gateway reloads on the view's message queue, so they
                    // run after this handler returns and read the period it just stored.
                    DashboardPanel.this.apChart.post(new TaskRunner(DashboardPanel.this, 4));
                }
                if (DashboardPanel.this.gatewayDevices.size() > DashboardPanel.this.gatewaySelectedIndex) {
                    DashboardPanel.this.gatewayChart.post(new ButtonFocusRunnable(DashboardPanel.this, 2));
                }
            }
        };

        this.is6G = is6G;
        // FirebaseRemoteConfig.getBoolean returns false for a key that has no value, so a missing
        // key hides the top apps.
        this.topAppDisplay = FirebaseRemoteConfig.getInstance().getBoolean("TopApp_display");

        // DashboardFragmentBinding's field names don't tell the views of activity_dashboard_dashboard. The
        // ids: gateway, AP, switch and client tiles tv_gateway_count/note (memoryUsage, modelId),
        // tv_ap_count/note (dhcp, warning), tv_switch_count/note (networksCount, powerSource),
        // tv_client_count (action); WAN figures tv_wan1_usage/unit (storage, info), tv_wan2_usage/
        // unit (title, temperature), wan2 (footer), view_wan2 (viewPowerSource); tv_vpn_peers
        // (email); progress_radars, progress_stats, progress_topn, progress_gateway_stats
        // (memoryUsageBar, tempBar, storageBar, cpuLoadBar); layout_topn (reboot).
        this.apPager = binding.viewpagerContent;
        this.apIndicatorLayout = binding.layoutInfo;
        this.cpuUsageText = binding.modelId;
        this.clientCountText = binding.memoryUsage;
        this.throughputText = binding.warning;
        this.latencyText = binding.dhcp;
        this.uptimeText = binding.powerSource;
        this.channelText = binding.networksCount;
        this.signalText = binding.action;

        this.gatewaySpinner = binding.includedBottom.spinner;
        // Both arrow fields point to the same image view, so a click listener set through one
        // replaces any listener set through the other.
        this.gatewayLeftButton = this.gatewayRightButton = binding.includedBottom.image;
        this.gatewayChart = binding.includedBottom.webView;
        this.gatewayIndicatorLayout = binding.includedBottom.layout;

        this.apSpinner = binding.includedTop.spinner;
        // The AP card's left and right arrows are likewise one view.
        this.apLeftButton = this.apRightButton = binding.includedTop.image;
        this.apChart = binding.includedTop.webView;
        this.apDetailLayout = binding.includedTop.layout;

        this.topnPager = binding.viewpager;
        this.topnIndicatorLayout = binding.layoutButtons;
        this.gatewayTotalLayout = binding.includedBottom.container;
        this.apTotalLayout = binding.includedTop.container;
        this.topnLayout = binding.reboot;
        this.networkLayout = binding.layoutDetail;
        this.topnProgressA = binding.memoryUsageBar;
        this.gatewayTrafficProgress = binding.includedBottom.progressBar;
        this.apTrafficProgress = binding.includedTop.progressBar;
        this.topnProgress = binding.storageBar;
        this.topnProgressB = binding.tempBar;
        this.gatewayRefreshView = binding.includedBottom.overlay;
        this.apRefreshView = binding.includedTop.overlay;

        // All three filter buttons share onPeriodClick, which tells them apart by view id.
        this.periodFilter = binding.includedBar;
        this.periodFilter.dayText.setOnClickListener(onPeriodClick);
        this.periodFilter.monthText.setOnClickListener(onPeriodClick);
        this.periodFilter.weekText.setOnClickListener(onPeriodClick);

        this.topnTitleText = binding.footer;

        this.totalClientsText = binding.storage;
        this.apCountText = binding.title;

        this.maxText = binding.info;
        this.minText = binding.temperature;

        this.sectionView = binding.viewPowerSource;

        this.issueCountText = binding.email;
        this.radarProgress = binding.cpuLoadBar;
        this.gatewayDividerA = binding.dividerFlashRam;
        this.gatewayDividerB = binding.dividerIsolationDhcp;
        this.apDividerA = binding.viewModelId;
        this.gatewayRadarLayout = binding.layoutEnd;
        this.apRadarLayout = binding.layoutBottom;

        this.appContext = context;
        this.dashboardController = dashboardController;
        this.orgId = orgId;
        this.hvId = hvId;
        this.networkId = networkId;
        this.isGateway = isGateway;

        // In gateway panels, the middle layout and its divider show when there is no network id,
        // and the network layout shows when there is one. In both cases the bottom chart card
        // becomes the gateway card with its own title.
        if (isGateway) {
            if (networkId == null) {
                binding.layoutMiddle.setVisibility(View.VISIBLE);
                binding.viewIsolationDhcp.setVisibility(View.VISIBLE);
            } else {
                this.networkLayout.setVisibility(View.VISIBLE);
            }
            binding.includedBottom.getRoot().setVisibility(View.VISIBLE);
            binding.includedBottom.title.setText(appContext.getString(R.string.Device_Gateway));
            gatewayChart.setBackgroundColor(ContextCompat.getColor(appContext, R.color.background_layout));
        }

        // The top card is always the AP card, whether or not the panel is a gateway panel.
        binding.includedTop.title.setText(appContext.getString(R.string.Access_Points));
        apChart.setBackgroundColor(ContextCompat.getColor(appContext, R.color.background_layout));
    }

    /**
     * Converts dp to pixels with densityDpi / 160 (DENSITY_DEFAULT): at 480 dpi, 54 dp gives 54 ×
     * 3 = 162 px. The result is not rounded, so callers cast it to int.
     */
    public final float dpToPx(float dp, Context context) {
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Redraws the AP indicator dots on every page change. The count passed is
     * apPager.getChildCount(), the number of page views currently attached, not the adapter count.
     */
    public final ViewPager.OnPageChangeListener apPagerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int n) {}

        @Override
        public void onPageScrolled(int p1, float p2, int p3) {}

        @Override
        public void onPageSelected(int position) {
            drawIndicators(apIndicatorLayout, apPager.getChildCount(), apPager.getCurrentItem());
        }
    };

    /**
     * Drives the looping top-N pager. Its adapter puts one padding page before and one after the
     * real pages, and when a scroll comes to rest on a padding page the pager jumps, without
     * animation, to the real page that shows the same type.
     */
    public final ViewPager.OnPageChangeListener gatewayPagerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Jump from the padding pages back into the loop
                if (gatewayPage == topnPager.getAdapter().getCount() - 1) {
                    DashboardPanel.this.topnPager.setCurrentItem(1, false);
                } else if (gatewayPage == 0) {
                    topnPager.setCurrentItem(topnPager.getChildCount() - 2, false);
                }
            }
        }

        @Override
        public void onPageScrolled(int p1, float p2, int p3) {}

        @Override
        public void onPageSelected(int position) {
            // Stored before the redraw, so onPageScrollStateChanged knows where the scroll ended.
            gatewayPage = position;
            drawIndicators(topnIndicatorLayout, topnPager.getChildCount(), topnPager.getCurrentItem());
        }
    };

    /**
     * Rebuilds the indicator dots, one tinted ImageView per page, 24×8 dp with 4 dp margins. For
     * the top-N row it drops the two padding pages from the count and maps pager positions to type
     * indices: position 0 gives 4, 1 gives 0, and 6 gives (6 - 1) % 5 = 0, so a padding page
     * lights the dot of the page it mirrors.
     */
    public final void drawIndicators(LinearLayout indicatorLayout, int count, int position) {
        int loopCount = count;
        if (indicatorLayout.getId() == topnIndicatorLayout.getId()) {
            int left = TopnType.values().length;
            loopCount = count - 2;
            // Re-mapping position for loop pager
            if (position == 0) {
                position = left - 1;
            } else {
                position = position - 1;
                position = position % left;
            }
        }
        // Old dots are removed first, so each call leaves exactly loopCount dots.
        indicatorLayout.removeAllViews();

        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        // Sizes here use density, while dpToPx uses densityDpi / 160; the two give the same size
        // up to rounding.
        float scale = dm.density;
        int h = (int) (8 * scale);
        int m = (int) (4 * scale);
        for (int i = 0; i < loopCount; i++) {
            int w = (int) (24 * scale);
            ImageView item = new ImageView(appContext);
            item.setImageResource(R.drawable.dash_dark_grey);
            if (i == position) {
                item.setColorFilter(ContextCompat.getColor(appContext, R.color.background_indicator));
            } else {
                item.setColorFilter(ContextCompat.getColor(appContext, R.color.background_indicator_unselected));
            }
            indicatorLayout.addView(item);

            // addView has already given the child LinearLayout.LayoutParams, which is why the
            // params are read and changed only after adding it.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) item.getLayoutParams();
            lp.width = w;
            lp.height = h;
            lp.topMargin = m;
            lp.bottomMargin = m;
            lp.rightMargin = m;
            lp.leftMargin = m;
            lp.gravity = Gravity.CENTER;
            item.setLayoutParams(lp);
        }
    }

    /* *
     * UI: Setters
     * */
    public void setGatewayDevices(List<GatewayDeviceList.GatewayDevice> devices) {
        // Rebuilds gatewayDevices from a reply and starts the first gateway traffic load. The old
        // list is cleared first in every case. A null list shows "Error." and an empty one
        // "Empty."; both disable the spinner, set the issue count to "--", and load whole-network
        // gateway traffic at index 0 with the panel's own hv and network ids.
        this.gatewayDevices.clear();
        if (devices == null || devices.isEmpty()) {
            /* [1]: Setup gateway spinner */
            notifyTrafficLoaded(DashboardSection.ThroughputGw, true);
            showGatewayMessage((devices == null) ? "Error." : "Empty.");

            /* [2]: Load traffic of the whole network */
            final DashboardFragment callback = (DashboardFragment) this.dashboardController;
            final String orgId = this.orgId;
            final String networkId = this.networkId;
            final EzmUtils.DashboardPeriodType period = this.period;
            final int selected = 0;
            callback.loadGatewayTraffic(false, orgId, hvId, networkId, period, selected);

            // Stats:
            this.issueCountText.setText("--");
            return;
        }
        // Re-enabled here because showGatewayMessage may have disabled it earlier.
        this.gatewaySpinner.setEnabled(true);

        /* [1]: Permit gateways of current network */
        String _networkId = this.networkId, _hvId = this.hvId;
        int count = 0;
        int gateways = devices.size();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < gateways; i++) {
            GatewayDeviceList.GatewayDevice entry = devices.get(i);
            /* Filter -> unrelated network GW */
            if (this.networkId != null && !this.networkId.equals(entry.network_id)) {
                continue;
            }

            /* Fetch first gw hv id+network id */
            if (this.gatewayDevices.isEmpty()) {
                _hvId = entry.hierarchy_view_id;
                _networkId = entry.network_id;
            }

            // Stats:
            if (entry.information != null && entry.information.ispecSites != null) {
                for (GatewayDeviceList.IspecSite site : entry.information.ispecSites) {
                    if (site.status.intValue() == 1) {
                        count++;
                    }
                }
            }

            this.gatewayDevices.add(entry);
            // Labels read network name, " - ", gateway name; they are added in the same order as
            // gatewayDevices so that spinner positions and list indices agree.
            String label = entry.network_name + " - " + entry.name;
            labels.add(label);
        }

        /* [2]: Stats: */
        this.issueCountText.setText("" + count);

        /* [3]: Setup gateway spinner */
        String[] adapterItems = new String[labels.size()];
        labels.toArray(adapterItems);
        // Position 0 is selected, matching the index 0 passed to the load below.
        setSpinnerItems(this.gatewaySpinner, adapterItems, 0);

        /* [4]: Load default gateway device data of selected network */
        final DashboardFragment callback = (DashboardFragment) this.dashboardController;
        final String orgId = this.orgId;
        final EzmUtils.DashboardPeriodType period = this.period;
        // Passes false where the gateway spinner listener passes true for the same first argument.
        callback.loadGatewayTraffic(false, orgId, _hvId, _networkId, period, 0);
    }

    /**
     * These four setters toggle progress bars between VISIBLE and GONE, so hidden bars take no
     * space. setChartLoading switches both top-N chart bars together.
     */
    public void setGatewayTrafficLoading(boolean isLoading) {
        this.gatewayTrafficProgress.setVisibility((isLoading) ? View.VISIBLE : View.GONE);
    }

    public void setChartLoading(boolean isLoading) {
        this.topnProgressA.setVisibility((isLoading) ? View.VISIBLE : View.GONE);
        this.topnProgressB.setVisibility((isLoading) ? View.VISIBLE : View.GONE);
    }

    public void setApLoading(boolean isLoading) {
        this.apTrafficProgress.setVisibility((isLoading) ? View.VISIBLE : View.GONE);
    }

    public void setTopnLoading(boolean isLoading) {
        this.topnProgress.setVisibility((isLoading) ? View.VISIBLE : View.GONE);
    }

    public final SpannableStringBuilder boldText(String value) {
        // Wraps the whole string in one bold StyleSpan; SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // appended later from turning bold.
        return new SpannableStringBuilder().append(value, new StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Requests SSID traffic for every AP entry, passing i + 1 so the indices match spinner
     * positions, where 0 stands for all networks. A refused request does not stop the loop. The
     * result is false if any request was refused, and true when all were accepted or the list is
     * empty.
     */
    public final boolean refreshAllAps() {
        boolean success = true;
        for (int i = 0; i < this.apList.size(); i++) {
            ApEntry entry = this.apList.get(i);
            final String entryHvId = (entry.hvId == null) ? this.hvId : entry.hvId;

            final DashboardFragment callback = (DashboardFragment) this.dashboardController;
            final String orgId = this.orgId;
            final EzmUtils.DashboardPeriodType period = this.period;
            final String networkId = entry.networkId;
            final List<Integer> ssidIds = entry.ssidIds;
            // An entry with no hv id is loaded under the panel's hv id.
            if (!callback.loadSsidsTraffic(false, orgId, entryHvId, networkId, period, i + 1, ssidIds)) {
                success = false;
            }
        }
        return success;
    }

    /**
     * Radar axes in chart order. GatewayOnline is skipped on the radar and in the issue list,
     * which always has values().length - 1 = 6 rows.
     */
    public enum StatusType {
        ChannelAvailability, ApOnline, ApCpuAvailability,
        Client5gRatio, SwitchCpuAvailability, SwitchOnline, GatewayOnline
    }


    /**
     * Only ThroughputAp and ThroughputGw have an effect in notifyTrafficLoaded; the other values
     * fall through to the default case.
     */
    public enum DashboardSection {
        Radar, ThroughputGw, ThroughputAp, TopAP
    }

    /**
     * The order fixes both the page order of the top-N pager and the ordinal passed as list mode:
     * 0 clients, 1 apps, 2 APs, 3 SSIDs, 4 device OS. That mode picks the ring and pie colour
     * family.
     */
    public enum TopnType {
        TopnClient, TopnApp, TopnAp, TopnSsid, TopnDevos
    }

    /**
     * One ranked entry of a top-N list, with byte counters and an optional icon; hasData false
     * marks the placeholder "No data" row.
     */
    public static class TopnRow {
        /* Pie colors, the last one stands for the total of the others */
        public enum PieColor {
            /**
             * Its 11 values cap every top-N list at 11 rows and size each pie palette. For
             * clients, SSIDs, apps and APs, a list that reaches 11 rows ends in an Others row.
             */
            COLOR_1,
            COLOR_2,
            COLOR_3,
            COLOR_4,
            COLOR_5,
            COLOR_6,
            COLOR_7,
            COLOR_8,
            COLOR_9,
            COLOR_10,
            COLOR_11
        }

        public final String name;
        public final Drawable icon;
        public long upload, download, usage;
        public final boolean hasData;

        /**
         * Null counters become 0 and a null name becomes "", so sums and labels never see null.
         */
        public TopnRow(String name, Long upload, Long download, Long usage, Drawable Icon) {
            this.name = (name == null) ? "" : name;
            this.icon = Icon;
            this.upload = (upload == null) ? 0 : upload;
            this.download = (download == null) ? 0 : download;
            this.usage = (usage == null) ? 0 : usage;
            hasData = true;
        }

        /**
         * Sets the fill colour in place for shape, gradient and colour drawables; any other type,
         * and null, is returned unchanged.
         */
        public static Drawable tintDrawable(Context context, Drawable drawable, int colorResId) {
            if (drawable != null) {
                if (drawable instanceof ShapeDrawable) {
                    ((ShapeDrawable) drawable).getPaint().setColor(ContextCompat.getColor(context, colorResId));
                } else if (drawable instanceof GradientDrawable) {
                    ((GradientDrawable) drawable).setColor(ContextCompat.getColor(context, colorResId));
                } else if (drawable instanceof ColorDrawable) {
                    ((ColorDrawable) drawable).setColor(ContextCompat.getColor(context, colorResId));
                }
            }
            return drawable;
        }

        /**
         * Placeholder constructor: it keeps only name and hasData, zeroes every counter and leaves
         * the icon null, whatever else is passed.
         */
        public TopnRow(String name, Long upload, Long download, Long usage, Drawable icon, boolean hasData) {
            this.name = name;
            this.icon = null;
            this.upload = 0;
            this.download = 0;
            this.usage = 0;
            this.hasData = hasData;
        }
    }

    /**
     * One radar status. values is copied element by element and must not be null, since its length
     * is read. ok false draws a warning point on the radar and turns the issue row into a
     * clickable warning.
     */
    public class RadarItem {
        public final StatusType type;
        public final float value;
        public final String label;
        public final int[] values;
        public final boolean ok;

        public RadarItem(StatusType type, String label, float value, int[] values, boolean isHealth) {
            this.type = type;
            this.value = value;
            this.label = label;
            this.values = new int[values.length];
            for (int i = 0; i < values.length; i++) {
                this.values[i] = values[i];
            }
            this.ok = isHealth;
        }
    }

    /**
     * Lists the rows of one top-N page. mode is the TopnType ordinal of the page and picks the
     * colour family; totalBytes, the sum of row usage, is the base of every row's percentage.
     */
    public class TopnListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * -1 means no row is highlighted; onBindViewHolder gives the row at this index the
         * selected background.
         */
        public int selectedPosition = -1;
        public ItemClickListener clickListener = null;
        public final Context context;
        public int mode;
        public final TopnRow[] items;
        public final long totalBytes;

        public class TopnItemHolder extends RecyclerView.ViewHolder {
            public LinearLayout allLayout;
            public LinearLayout detailLayout;
            public ImageView ringImage;
            public ImageView iconImage;

            public TextView nameText;
            public TextView percentText;
            public TextView upText;
            public TextView downText;

            public TopnItemHolder(View itemView) {
                super(itemView);
                this.allLayout = itemView.findViewById(R.id.layout_all);
                this.detailLayout = itemView.findViewById(R.id.layout_detail);
                this.ringImage = itemView.findViewById(R.id.iv_ring);
                this.iconImage = itemView.findViewById(R.id.iv_icon);

                this.nameText = itemView.findViewById(R.id.tv_name);
                this.percentText = itemView.findViewById(R.id.tv_percent);
                this.upText = itemView.findViewById(R.id.tv_total_up);
                this.downText = itemView.findViewById(R.id.tv_total_down);
            }
        }

        public TopnListAdapter(Context context, int mode, TopnRow[] items) {
            final int COLOR_COUNT = TopnRow.PieColor.values().length;
            this.context = context;
            this.mode = mode;
            // An empty array is replaced by one placeholder row, so the list always shows at least
            // a "No data" row.
            this.items = (items.length <= 0) ? (new TopnRow[]{new TopnRow("No data", null, null, null, null, false),})
                    : items;

            long total = 0;
            // Null rows are skipped. With usages 600, 300 and 100 the total is 1000, and the first
            // row shows 60%.
            for (TopnRow item : this.items) {
                if (item != null) {
                    total += item.usage;
                }
            }
            this.totalBytes = total;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Rows with data get selection colour, click listener, ring and counters. Anything
            // else, including the placeholder, gets the grey ring and the No_data text instead.
            if (this.items.length > position && this.items[position] != null && this.items[position].hasData) {
                int bgColorResId;
                if (position == this.selectedPosition) {
                    bgColorResId = R.color.background_layout_selected;
                } else {
                    bgColorResId = R.color.background_layout;
                }
                ((TopnItemHolder) holder).allLayout.setBackgroundColor(ContextCompat.getColor(context, bgColorResId));
                ((TopnItemHolder) holder).allLayout.setVisibility(View.VISIBLE);
                ((TopnItemHolder) holder).allLayout.setOnClickListener(new ReportItemClickListener(this, position, 1));

                TopnRow item = this.items[position];
                int ringResId;
                Drawable ringDrawable;
                /* Ring color by page: green for clients and OS, blue for apps and APs, purple for SSIDs */
                switch (this.mode) {
                    // Within a family, positions 0 to 9 take shades 1 to 10 and every later
                    // position takes shade 11. The pie palette uses the same order, so each ring
                    // matches its slice.
                    case 1:
                    case 2:
                        switch (position) {
                            case 0:
                                ringResId = R.color.pie_blue_1;
                                break;
                            case 1:
                                ringResId = R.color.pie_blue_2;
                                break;
                            case 2:
                                ringResId = R.color.pie_blue_3;
                                break;
                            case 3:
                                ringResId = R.color.pie_blue_4;
                                break;
                            case 4:
                                ringResId = R.color.pie_blue_5;
                                break;
                            case 5:
                                ringResId = R.color.pie_blue_6;
                                break;
                            case 6:
                                ringResId = R.color.pie_blue_7;
                                break;
                            case 7:
                                ringResId = R.color.pie_blue_8;
                                break;
                            case 8:
                                ringResId = R.color.pie_blue_9;
                                break;
                            case 9:
                                ringResId = R.color.pie_blue_10;
                                break;
                            default:
                                ringResId = R.color.pie_blue_11;
                                break;
                        }
                        ringDrawable = ContextCompat.getDrawable(context, R.drawable.icon_top_n);
                        ringDrawable = TopnRow.tintDrawable(context, ringDrawable, ringResId);
                        break;
                    case 0:
                    case 4:
                        switch (position) {
                            case 0:
                                ringResId = R.color.pie_green_1;
                                break;
                            case 1:
                                ringResId = R.color.pie_green_2;
                                break;
                            case 2:
                                ringResId = R.color.pie_green_3;
                                break;
                            case 3:
                                ringResId = R.color.pie_green_4;
                                break;
                            case 4:
                                ringResId = R.color.pie_green_5;
                                break;
                            case 5:
                                ringResId = R.color.pie_green_6;
                                break;
                            case 6:
                                ringResId = R.color.pie_green_7;
                                break;
                            case 7:
                                ringResId = R.color.pie_green_8;
                                break;
                            case 8:
                                ringResId = R.color.pie_green_9;
                                break;
                            case 9:
                                ringResId = R.color.pie_green_10;
                                break;
                            default:
                                ringResId = R.color.pie_green_11;
                                break;
                        }
                        ringDrawable = ContextCompat.getDrawable(context, R.drawable.icon_top_n);
                        ringDrawable = TopnRow.tintDrawable(context, ringDrawable, ringResId);
                        break;
                    default:
                        switch (position) {
                            case 0:
                                ringResId = R.color.pie_purple_1;
                                break;
                            case 1:
                                ringResId = R.color.pie_purple_2;
                                break;
                            case 2:
                                ringResId = R.color.pie_purple_3;
                                break;
                            case 3:
                                ringResId = R.color.pie_purple_4;
                                break;
                            case 4:
                                ringResId = R.color.pie_purple_5;
                                break;
                            case 5:
                                ringResId = R.color.pie_purple_6;
                                break;
                            case 6:
                                ringResId = R.color.pie_purple_7;
                                break;
                            case 7:
                                ringResId = R.color.pie_purple_8;
                                break;
                            case 8:
                                ringResId = R.color.pie_purple_9;
                                break;
                            case 9:
                                ringResId = R.color.pie_purple_10;
                                break;
                            default:
                                ringResId = R.color.pie_purple_11;
                                break;
                        }
                        ringDrawable = ContextCompat.getDrawable(context, R.drawable.icon_top_n);
                        ringDrawable = TopnRow.tintDrawable(context, ringDrawable, ringResId);
                        break;
                }
                ((TopnItemHolder) holder).ringImage.setImageDrawable(ringDrawable);

                if (item.icon != null) {
                    /* App icons */
                    ((TopnItemHolder) holder).iconImage.setVisibility(View.VISIBLE);
                    ((TopnItemHolder) holder).iconImage.setImageDrawable(item.icon);
                } else {
                    /* Label with ONLY color of ring */
                    ((TopnItemHolder) holder).iconImage.setVisibility(View.GONE);
                }
                ((TopnItemHolder) holder).nameText.setText(item.name);
                ((TopnItemHolder) holder).nameText.setTextColor(this.context.getColor(R.color.textColorPrimary));

                // The percentage is of this adapter's totalBytes; upload and download are shown in
                // 1024-based units by formatBytes.
                String percentText = DashboardPanel.formatPercent(DashboardPanel.this, item.usage, totalBytes);
                String downText = DashboardPanel.formatBytes(DashboardPanel.this, item.download);
                String upText = DashboardPanel.formatBytes(DashboardPanel.this, item.upload);
                ((TopnItemHolder) holder).percentText.setText(percentText);
                ((TopnItemHolder) holder).downText.setText(downText);
                ((TopnItemHolder) holder).upText.setText(upText);
            } else {
                ((TopnItemHolder) holder).allLayout.setVisibility(View.VISIBLE);
                ((TopnItemHolder) holder).allLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.background_layout));
                // The grey pie_empty ring and the No_data string replace the row content; the
                // percentage is hidden and the detail counters are made invisible.
                Drawable ringDrawable = ContextCompat.getDrawable(context, R.drawable.icon_top_n);
                ringDrawable = TopnRow.tintDrawable(context, ringDrawable, R.color.pie_empty);
                ((TopnItemHolder) holder).ringImage.setImageDrawable(ringDrawable);
                ((TopnItemHolder) holder).iconImage.setVisibility(View.GONE);
                ((TopnItemHolder) holder).nameText.setText(this.context.getString(R.string.No_data));
                ((TopnItemHolder) holder).nameText.setTextColor(this.context.getColor(R.color.textColorSecondary));

                ((TopnItemHolder) holder).percentText.setVisibility(View.GONE);
                ((TopnItemHolder) holder).detailLayout.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // A null array counts as an empty list.
            return items == null ? 0 : items.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentLayout, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            // Inflated without attaching, since RecyclerView adds the view itself.
            View view = inflater.inflate(R.layout.item_dashboard_topn_list, parentLayout, false);
            return new TopnItemHolder(view);
        }
    }

    /**
     * Issue list of the radar pager. getItemCount is always 6, the StatusType count minus
     * GatewayOnline, whatever the number of items, and any position without an item is hidden.
     */
    public class RadarIssueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final DashboardPanel panel = DashboardPanel.this;
        public final Context context;

        /* Gateway-Online is not listed */
        public final int issueCount;
        public final RadarItem[] issueItems;

        public RadarIssueAdapter(Context context, List<RadarItem> items) {
            this.context = context;
            this.issueCount = StatusType.values().length - 1;
            /* Swap the 5th and 6th items */
            List<RadarItem> issueItems = new ArrayList<>();
            try {
                issueItems.addAll(items);
                // The items are copied first and then 4 and 5 are swapped. With fewer than six
                // items, Collections.swap throws IndexOutOfBoundsException; the catch leaves the
                // copied list unswapped.
                Collections.swap(issueItems, 4, 5);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (issueItems.isEmpty()) {
                this.issueItems = new RadarItem[0];
            } else {
                this.issueItems = new RadarItem[issueItems.size()];
                for (int i = 0; i < issueItems.size(); i++) {
                    this.issueItems[i] = issueItems.get(i);
                }
            }
        }

        @Override
        public int getItemCount() {
            return this.issueCount;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A missing or null item at a position hides the row with INVISIBLE, which keeps its
            // height in the list.
            if (this.issueItems.length > position && this.issueItems[position] != null) {
                RadarItem item = this.issueItems[position];
                StringBuilder valueText = new StringBuilder();
                // Negative values are left out and the others are joined with " | ": values {3,
                // -1, 7} show "3 | 7".
                for (int i = 0; item.values != null && i < item.values.length; i++) {
                    if (item.values[i] >= 0) {
                        valueText.append((valueText.length() == 0) ? "" : " | ").append(item.values[i]);
                    }
                }
                ((RadarIssueHolder) holder).noteImage.setImageResource((item.ok) ? R.drawable.ic_monitor_ok : R.drawable.ic_monitor_issue);
                ((RadarIssueHolder) holder).issueText.setText(item.label);
                ((RadarIssueHolder) holder).countText.setText(valueText.toString());

                // ok rows get the number colour, no description icon and a disabled row. Issue
                // rows get the warning colour, the description icon and stay clickable.
                int countTextColor = item.ok ? R.color.textColorNumber : R.color.dashboard_status_warning;
                ((RadarIssueHolder) holder).countText.setTextColor(this.context.getResources().getColor(countTextColor));

                ((RadarIssueHolder) holder).descriptionImage.setVisibility(item.ok ? View.GONE : View.VISIBLE);
                ((RadarIssueHolder) holder).itemView.setEnabled(!item.ok);
            } else {
                ((RadarIssueHolder) holder).allLayout.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            View view = inflater.inflate(R.layout.item_dashboard_radar_issue_list, parent, false);
            return new RadarIssueHolder(view);
        }

        public class RadarIssueHolder extends RecyclerView.ViewHolder {
            public final RadarIssueAdapter adapter = RadarIssueAdapter.this;
            public static final int DEFAULT_VALUE = 0;

            public LinearLayout allLayout;

            public ImageView noteImage;
            public TextView issueText;
            public TextView countText;
            public ImageView descriptionImage;

            public RadarIssueHolder(View itemView) {
                super(itemView);
                this.allLayout = itemView.findViewById(R.id.layout_all);
                this.noteImage = itemView.findViewById(R.id.iv_note);
                this.issueText = itemView.findViewById(R.id.tv_issue);
                this.countText = itemView.findViewById(R.id.tv_count);

                descriptionImage = itemView.findViewById(R.id.iv_description);
                // Listeners are set once when the holder is created, not on each bind, and receive
                // the holder itself.
                descriptionImage.setOnClickListener(new app.dashboard.handlers.ClickDispatcher(this, itemView, 2));
                this.itemView.setOnClickListener(new DispatchClickListener(this, 23));
            }
        }
    }

    /**
     * Radar pager with at most two pages: page 0 draws the radar chart and the overall status,
     * page 1 lists the issues. Without issues getCount is 1, and page 0 hides its total layout.
     */
    public class RadarPagerAdapter extends PagerAdapter {
        public final Context context;
        public final DashboardPanel panel = DashboardPanel.this;
        public final List<RadarItem> issues;

        public RadarPagerAdapter(Context context, List<RadarItem> issues) {
            this.context = context;
            // Copies the list, so later changes to the caller's list do not reach the pages; null
            // becomes an empty list.
            this.issues = new ArrayList<>();
            if (issues != null) {
                this.issues.addAll(issues);
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == (View) object;
        }

        @Override
        public int getCount() {
            final boolean hasIssues = !(this.issues == null || this.issues.isEmpty());
            return (hasIssues) ? 2 : 1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = null;
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            switch (position) {
                case 0:
                    itemView = inflater.inflate(R.layout.item_dashboard_radar, container, false);

                    /* Data -> radar view */
                    final RelativeLayout totalLayout = itemView.findViewById(R.id.layout_total);
                    final boolean hasIssues = !(this.issues == null || this.issues.isEmpty());
                    if (hasIssues) {
                        totalLayout.setVisibility(View.VISIBLE);
                        ImageView statusImage = itemView.findViewById(R.id.iv_status);
                        TextView statusText = itemView.findViewById(R.id.tv_status);
                        WebView webView = itemView.findViewById(R.id.wv_data);

                        webView.setBackgroundColor(ContextCompat.getColor(context, R.color.background_layout));
                        // WebviewFetcher opens the radar page and feeds it the string that
                        // parseData builds from the list passed to loadData.
                        new WebviewFetcher(webView, "file:///android_asset/dashboard_radar.html") {
                            @SuppressLint("ResourceType")
                            @Override
                            public String parseData(Object data) {
                                List<RadarItem> issues = (List<RadarItem>) data;

                                JSONArray datasetValues = new JSONArray();
                                JSONArray datasetPtColors = new JSONArray();
                                JSONArray datasetPtRadius = new JSONArray();
                                JSONArray datasetGrids = new JSONArray();
                                String gridColorAlpha = EzmUtils.convertArgbToRgba(RadarPagerAdapter.this.context.getString(R.color.stroke_chart));
                                String issueColorAlpha = EzmUtils.convertArgbToRgba(RadarPagerAdapter.this.context.getString(R.color.dashboard_status_warning));
                                String normalColorAlpha = EzmUtils.convertArgbToRgba(RadarPagerAdapter.this.context.getString(R.color.textColorPrimary));
                                // One value per radar axis in StatusType order, skipping
                                // GatewayOnline, so six values line up with the six labels set
                                // below. An axis with no item is drawn at 0 with no point; a
                                // failing item is drawn at its value with a point of radius 5 in
                                // the warning colour.
                                for (int i = 0; i < StatusType.values().length; i++) {
                                    datasetGrids.put(gridColorAlpha);

                                    StatusType type = StatusType.values()[i];
                                    if (type == StatusType.GatewayOnline) {
                                        continue;
                                    }

                                    int pointRadius;
                                    RadarItem item = null;
                                    // When the list holds several items of one type, the first one
                                    // wins.
                                    for (RadarItem entry : issues) {
                                        if (entry.type == type) {
                                            item = entry;
                                            break;
                                        }
                                    }

                                    String pointColor;
                                    int value;
                                    if (item == null) {
                                        pointColor = normalColorAlpha;
                                        pointRadius = 0;
                                        value = 0;
                                    } else {
                                        pointColor = (item.ok) ? normalColorAlpha : issueColorAlpha;
                                        pointRadius = (item.ok) ? 0 : 5;
                                        value = (int) item.value;
                                    }
                                    datasetValues.put(value);
                                    datasetPtColors.put(pointColor);
                                    datasetPtRadius.put(pointRadius);
                                }

                                String result;
                                try {
                                    // radar.json is the chart template. Each asset colour string
                                    // is converted by EzmUtils.convertArgbToRgba before use.
                                    String jsonString = EzmUtils.loadJSONFromAsset(RadarPagerAdapter.this.context, "radar.json");
                                    JSONObject json = new JSONObject(jsonString);

                                    // Labels 1, 2, 4 and 5 are two-line labels held as arrays,
                                    // while 0 and 3 are single strings. If the template holds no
                                    // array at one of those indices, getJSONArray throws and the
                                    // catch below returns null.
                                    JSONArray labels = json.getJSONArray("labels");
                                    labels.put(0, RadarPagerAdapter.this.context.getString(R.string.Channel) + " " + RadarPagerAdapter.this.context.getString(R.string.Utilization));
                                    labels.getJSONArray(1).put(0, RadarPagerAdapter.this.context.getString(R.string.Online));
                                    labels.getJSONArray(1).put(1, RadarPagerAdapter.this.context.getString(R.string.AP));
                                    labels.getJSONArray(2).put(0, RadarPagerAdapter.this.context.getString(R.string.AP));
                                    labels.getJSONArray(2).put(1, "CPU");
                                    labels.put(3, RadarPagerAdapter.this.context.getString((DashboardPanel.this.is6G) ? R.string.ClientRatioTitle6G : R.string.ClientRatioTitle));
                                    labels.getJSONArray(4).put(0, RadarPagerAdapter.this.context.getString(R.string.Switch));
                                    labels.getJSONArray(4).put(1, "CPU");
                                    labels.getJSONArray(5).put(0, RadarPagerAdapter.this.context.getString(R.string.Online));
                                    labels.getJSONArray(5).put(1, RadarPagerAdapter.this.context.getString(R.string.Switch));

                                    JSONArray datasets = json.getJSONArray("datasets");
                                    JSONObject dataset = datasets.getJSONObject(0);
                                    dataset.put("gridColor", datasetGrids);
                                    dataset.put("backgroundColor", EzmUtils.convertArgbToRgba(RadarPagerAdapter.this.context.getString(R.color.background_radar)));
                                    dataset.put("borderColor", EzmUtils.convertArgbToRgba(RadarPagerAdapter.this.context.getString(R.color.border_radar)));
                                    dataset.put("pointBorderColor", EzmUtils.convertArgbToRgba(RadarPagerAdapter.this.context.getString(R.color.border_radar_point)));
                                    dataset.put("pointBackgroundColor", datasetPtColors);
                                    dataset.put("pointRadius", datasetPtRadius);
                                    dataset.put("data", datasetValues);
                                    datasets.put(0, dataset);

                                    json.put("datasets", datasets);
                                    result = json.toString();
                                } catch (Exception e) {
                                    // On any failure parseData returns null instead of chart JSON.
                                    e.printStackTrace();
                                    result = null;
                                }

                                return result;
                            }
                        }.loadData(issues, null);

                        /* Flag good/fail for every item -> radar */
                        boolean isAllHealth = true;
                        // The overall status is OK only when no item other than GatewayOnline
                        // fails, so a gateway item never turns the header to a warning.
                        for (RadarItem issue : this.issues) {
                            if (issue.type != StatusType.GatewayOnline && !issue.ok) {
                                isAllHealth = false;
                                break;
                            }
                        }

                        statusImage.setImageResource((isAllHealth) ? R.drawable.ic_monitor_ok : R.drawable.ic_monitor_issue);
                        statusText.setText(this.context.getResources().getString((isAllHealth) ? R.string.DashboardOKTitle : R.string.DashboardWarningTitle));
                        statusText.setTextColor((isAllHealth) ? this.context.getResources().getColor(R.color.dashboard_status_ok) : this.context.getColor(R.color.dashboard_status_warning));

                        // ClickHandler receives this adapter; the issue page is wired the same way
                        // with ViewClickDispatcher.
                        itemView.setOnClickListener(new ClickHandler(this, 14));
                    } else {
                        totalLayout.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 1:
                    // Without issues nothing is built and null is returned with no view added;
                    // getCount is then 1, so this position is not normally requested.
                    if (this.issues.isEmpty()) {
                        break;
                    }

                    itemView = inflater.inflate(R.layout.item_dashboard_radar_issues, container, false);
                    RecyclerView issueItems = itemView.findViewById(R.id.list);
                    issueItems.setLayoutManager(new LinearLayoutManager(this.context));
                    issueItems.setAdapter(new RadarIssueAdapter(this.context, issues));
                    itemView.setOnClickListener(new ViewClickDispatcher(this, 10));
                    break;
            }

            if (itemView != null) {
                container.addView(itemView);
            }
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Copies topnResults into the top-N pager adapter, replacing empty arrays with a "No data"
     * row, and rebuilds the pages; does nothing when the pager has no adapter yet.
     * notifyDataSetChanged recreates every page because getItemPosition returns POSITION_NONE. The
     * top-N layout is then sized for the longest list: 11 rows give 54 × 11 + 250 = 844 dp.
     */
    public final void updateTopnPages() {
        final TopnPagerAdapter adapter = (TopnPagerAdapter) DashboardPanel.this.topnPager.getAdapter();
        if (adapter != null) {
            Map<TopnType, TopnRow[]> results = DashboardPanel.this.topnResults;
            adapter.resultsByType.clear();
            if (results != null && results.size() > 0) {
                Map<TopnType, TopnRow[]> data = new HashMap<>(results);
                for (Map.Entry<TopnType, TopnRow[]> entry : data.entrySet()) {
                    // Empty or null arrays become one placeholder row, so no page is built from an
                    // empty array.
                    TopnRow[] topnRows = (entry.getValue() == null || entry.getValue().length == 0) ? new TopnRow[]{new TopnRow("No data", null, null, null, null, false),} : entry.getValue();
                    adapter.resultsByType.put(entry.getKey(), topnRows);
                }
            }
            adapter.notifyDataSetChanged();
            // Limit 6, five types plus one, keeps all seven pages attached, which the
            // getChildCount() - 2 jump in gatewayPagerListener needs.
            DashboardPanel.this.topnPager.setOffscreenPageLimit(TopnType.values().length + 1/*Padding*/);

            int maxLines = 0;
            // Row counts come from topnResults, where failed types count 0, not from the padded
            // copy; if every type failed the height is 250 dp.
            for (TopnRow[] topnRows : DashboardPanel.this.topnResults.values()) {
                if (topnRows.length > maxLines) {
                    maxLines = topnRows.length;
                }
            }
            int _rowHeight = 54/*each item -> 54dp*/;
            int _topLayoutHeight = 250/*Header*/;
            int _layoutHeight = (_rowHeight * maxLines) + _topLayoutHeight;
            ViewGroup.LayoutParams lp = DashboardPanel.this.topnLayout.getLayoutParams();
            lp.height = (int) DashboardPanel.this.dpToPx(_layoutHeight, DashboardPanel.this.appContext);

            // adapter.getCount() includes the two padding pages, which drawIndicators removes
            // again: 7 pages give 5 dots.
            DashboardPanel.this.drawIndicators(DashboardPanel.this.topnIndicatorLayout, adapter.getCount(), DashboardPanel.this.topnPager.getCurrentItem());
        }
    }

    /**
     * Builds the top-N pages: each shows one TopnType as a pie chart, a ranked list and totals.
     * Two padding pages wrap the real ones so the pager can loop; position p shows type (p - 1) %
     * 5, and position 0 shows the last type.
     */
    public class TopnPagerAdapter extends PagerAdapter {
        public final DashboardPanel outer = DashboardPanel.this;
        public final DashboardPanel panel = DashboardPanel.this;
        /**
         * Period bar of the page built most recently; each instantiateItem overwrites it.
         */
        public IncludedProgressBinding periodFilter;
        public final int colorCount = TopnRow.PieColor.values().length;
        public final Map<TopnType, TopnRow[]> resultsByType = new HashMap<>();
        /**
         * Read per type when building the pie JSON and sent as "index"; a type with no entry sends
         * 0. Nothing in this class writes to it.
         */
        public final Map<TopnType, Integer> pageIndexes = new HashMap<>();

        @SuppressLint("NonConstantResourceId")
        public final View.OnClickListener clickListener = new ClickDispatcher(this, 21);
        public final Context context;
        public TopnCallback listener;

        public TopnPagerAdapter(Context context, Map<TopnType, TopnRow[]> results, TopnCallback listener) {
            this.context = context;
            this.listener = listener;

            if (results != null && results.size() > 0) {
                // The map is copied, so later changes to the caller's map do not reach this
                // adapter; updateTopnPages refills resultsByType itself.
                this.resultsByType.putAll(new HashMap<>(results));
            }
        }

        @Override
        public int getCount() {
            // Real pages plus two padding pages: 7 with all five types. With an empty map it is 2,
            // and both pages come back invisible.
            return this.resultsByType.size() + 2/*Padding*/;
        }

        /**
         * Finds a child by id and throws NullPointerException naming the resource when the layout
         * lacks it, so a missing view fails while the page is built rather than on first use.
         */
        private <T extends View> T findRequiredView(View root, int id) {
            T view = ViewBindings.findChildViewById(root, id);
            if (view == null) {
                String resourceName = root.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            return view;
        }

        @SuppressLint("StringFormatInvalid")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // With five types, positions 0 to 6 map to indices 4, 0, 1, 2, 3, 4, 0, so padding
            // pages 0 and 6 repeat types 4 and 0.
            int left = TopnType.values().length;
            int index = (position == 0) ? (left - 1) : ((position - 1) % left);

            View view = LayoutInflater.from(this.context).inflate(R.layout.item_dashboard_topn, container, false);
            ImageView ivDownloadTotal = findRequiredView(view, R.id.iv_download_total);
            ImageView ivUploadTotal = findRequiredView(view, R.id.iv_upload_total);
            IncludedProgressBinding includedBar = IncludedProgressBinding.bind(findRequiredView(view, R.id.layout_date_topn));
            LinearLayout titleLayout = findRequiredView(view, R.id.layout_topn_title);
            LinearLayout rootLayout = (LinearLayout) view;
            ImageView totalDetailImage = findRequiredView(view, R.id.layout_total_detail);
            RecyclerView listView = findRequiredView(view, R.id.list);
            LinearLayout totalLayout = findRequiredView(view, R.id.ll_total);
            RelativeLayout detailLayout = findRequiredView(view, R.id.rl_detail);
            View topnDivider = findRequiredView(view, R.id.topn_divider);
            TextView totalText = findRequiredView(view, R.id.total);
            TextView downText = findRequiredView(view, R.id.tv_down);
            TextView downTotalText = findRequiredView(view, R.id.tv_down_total);
            TextView nameText = findRequiredView(view, R.id.tv_name);
            TextView noDataText = findRequiredView(view, R.id.tv_nodata);
            TextView percentageText = findRequiredView(view, R.id.tv_percentage);
            TextView statusText = findRequiredView(view, R.id.tv_status);
            TextView top10Text = findRequiredView(view, R.id.tv_top10);
            TextView totalValueText = findRequiredView(view, R.id.tv_total);
            TextView upText = findRequiredView(view, R.id.tv_up);
            TextView upTotalText = findRequiredView(view, R.id.tv_up_total);
            WebView webView = findRequiredView(view, R.id.wv_data);
            // The binding is built by hand from the views found above, in the order of the
            // generated constructor.
            TopnItemBinding holder = new TopnItemBinding(rootLayout, ivDownloadTotal, ivUploadTotal,
                    includedBar, titleLayout, rootLayout, totalDetailImage, listView,
                    totalLayout, detailLayout, topnDivider, totalText, downText,
                    downTotalText, nameText, noDataText, percentageText, statusText,
                    top10Text, totalValueText, upText, upTotalText, webView);

            if (this.resultsByType.isEmpty()) {
                /* No-data ending padding */
                rootLayout.setVisibility(View.INVISIBLE);
                container.addView(rootLayout);
                return rootLayout;
            }

            String statusTitle = null;
            TopnType type;
            try {
                type = TopnType.values()[index];
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                return holder.root;
            }
            rootLayout.setVisibility(View.VISIBLE);
            // When the type has no rows, the check after skipLast replaces null or empty with one
            // "No data" row.
            TopnRow[] typeResults = this.resultsByType.get(type);

            /* Hide the `Others` row of the app list when top apps are not displayed */
            boolean skipLast = false;
            switch (type) {
                case TopnAp:
                    statusTitle = this.context.getResources().getString(R.string.Access_Points);
                    break;
                case TopnApp:
                    statusTitle = this.context.getResources().getString(R.string.Application);
                    // skipLast applies only when top apps are hidden and the app list has exactly
                    // 11 rows; the last row is then dropped before display.
                    if (!DashboardPanel.this.topAppDisplay && typeResults.length == TopnRow.PieColor.values().length) {
                        skipLast = true;
                    }
                    break;
                case TopnClient:
                    statusTitle = this.context.getResources().getString(R.string.Clients);
                    break;
                case TopnDevos:
                    statusTitle = this.context.getResources().getString(R.string.Device_OSs);
                    break;
                case TopnSsid:
                    statusTitle = this.context.getResources().getString(R.string.SSID);
                    break;
            }
            // The title is the localised name of the type: AP, app, client, device OS or SSID.
            statusText.setText(statusTitle);

            this.periodFilter = includedBar;
            highlightPeriod(DashboardPanel.this.pendingPeriod, includedBar);
            this.periodFilter.dayText.setOnClickListener(this.clickListener);
            this.periodFilter.monthText.setOnClickListener(this.clickListener);
            this.periodFilter.weekText.setOnClickListener(this.clickListener);

            if (skipLast) {
                // Copies every row but the last, so 11 rows become 10.
                TopnRow[] duplicates = new TopnRow[typeResults.length - 1];
                for (int i = 0; i < typeResults.length - 1; i++) {
                    duplicates[i] = typeResults[i];
                }
                typeResults = duplicates;
            } else if (typeResults == null || typeResults.length <= 0) {
                typeResults = new TopnRow[]{new TopnRow("No data", null, null, null, null, false),};
            }

            /* Each page -> list of `type` */
            TopnListAdapter adapter = new TopnListAdapter(this.context, index, typeResults);
            holder.listView.setLayoutManager(new LinearLayoutManager(this.context));
            holder.listView.setAdapter(adapter);

            /* Each page -> matching pie */
            holder.webView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.background_layout));

            boolean isEmpty = false;
            // The first row decides the layout. A placeholder row hides the detail, and the totals
            // show " - B" from formatBytes(null).
            if (!typeResults[0].hasData) {
                isEmpty = true;
                /* No summary */
                ViewGroup.LayoutParams lpOne = holder.listView.getLayoutParams();
                // List height is 54 dp per row converted to pixels, plus 50 added as raw pixels
                // for the header; the top-N layout gets the same height. One placeholder row at
                // density 3 gives 162 + 50 = 212 px. This replaces the height set by
                // updateTopnPages, so the last page built decides it.
                lpOne.height = (int) DashboardPanel.this.dpToPx(54 * typeResults.length, this.context) + (50/*Header*/);
                ViewGroup.LayoutParams lpTwo = topnLayout.getLayoutParams();
                lpTwo.height = lpOne.height;

                /* Hide detail */
                holder.detailLayout.setVisibility(View.INVISIBLE);
                holder.downTotalText.setText(formatBytes(DashboardPanel.this, null));
                holder.upTotalText.setText(formatBytes(DashboardPanel.this, null));
            } else {
                ViewGroup.LayoutParams lpOne = holder.listView.getLayoutParams();
                // Lists of more than 9 rows get no header allowance: at density 3, 10 rows give
                // 1620 px while 9 rows give 1458 + 50 = 1508 px.
                lpOne.height = (int) DashboardPanel.this.dpToPx(54 * typeResults.length, this.context) + ((typeResults.length > 9) ? 0 : 50/*Header*/);
                ViewGroup.LayoutParams lpTwo = topnLayout.getLayoutParams();
                lpTwo.height = lpOne.height;

                // The item click listener gets this adapter, the type, the shown rows and the page
                // binding.
                adapter.clickListener = new TopnItemClickListener(this, type, typeResults, holder);

                long download = 0, upload = 0;
                // Totals add every shown row, including an Others row, so they match the reply
                // totals for a full list.
                for (TopnRow result : typeResults) {
                    download += result.download;
                    upload += result.upload;
                }

                /* Total traffic */
                if (!DashboardPanel.this.topAppDisplay) {
                    /* [1]: At least download/upload of top-app equal clients total */
                    long _download = 0, _upload = 0;
                    // With top apps hidden, each total is raised to the client page's sum when
                    // that is larger: apps at 800 MB and clients at 1 GB download show 1 GB.
                    TopnRow[] topClients = this.resultsByType.get(TopnType.TopnClient);
                    for (TopnRow client : topClients) {
                        _download += client.download;
                        _upload += client.upload;
                    }
                    download = Math.max(_download, download);
                    upload = Math.max(_upload, upload);
                }

                /* [2] Update: */
                holder.downTotalText.setText(formatBytes(DashboardPanel.this, download));
                // Totals are formatted in 1024-based units, for example 1536 bytes as 1.5KB.
                holder.upTotalText.setText(formatBytes(DashboardPanel.this, upload));

                holder.totalDetailView.setVisibility(View.VISIBLE);
                /* Details of the top row */
                TopnRow item = typeResults[0];

                // The percentage base is the usage of every shown row, the same base
                // TopnListAdapter uses, so the top row shows the same share in the header and in
                // the list.
                long usageTotal = 0;
                for (TopnRow entry : typeResults) {
                    if (entry != null) {usageTotal += entry.usage;}
                }

                download = item.download;
                upload = item.upload;
                // The top row's total is download plus upload, while its percentage comes from its
                // usage field.
                long total = download + upload;
                String downTextValue = formatBytes(DashboardPanel.this, download);
                String upTextValue = formatBytes(DashboardPanel.this, upload);
                String totalTextValue = formatBytes(DashboardPanel.this, total);
                String percentText = formatPercent(DashboardPanel.this, item.usage, usageTotal);

                holder.percentageText.setText(percentText);
                holder.totalValueText.setText(totalTextValue);
                holder.downText.setText(downTextValue);
                holder.upText.setText(upTextValue);

                /* Postion -> top */
                this.bindRowItem(holder, 0, typeResults);
            }

            /* Load the pie chart page */
            final TopnItemBinding finalHolder = holder;
            final boolean finalIsEmpty = isEmpty;
            final int finalIndex = index;
            final TopnType finalType = type;
            final TopnRow[] finalResults = typeResults;
            new WebviewFetcher(holder.webView, "file:///android_asset/dashboard_topapp.html") {
                @Override
                @SuppressLint("ResourceType")
                public String parseData(Object data) {
                    // Pie data has one value per palette slot, 11 in all. Each slot takes the
                    // usage of the row at that index, or 0 past the end of the list; labels hold
                    // only the real rows.
                    TopnRow[] results = (TopnRow[]) data;

                    JSONArray values = new JSONArray();
                    JSONArray labels = new JSONArray();

                    boolean hasData = false;
                    long[] defaultValues = new long[11];
                    if (results != null) {
                        for (int i = 0; i < colorCount; i++) {
                            TopnRow item = (i < results.length) ? results[i] : null;
                            if (item == null) {
                                defaultValues[i] = 0;
                                values.put(0);
                                continue;
                            }

                            if (item.usage > 0) {
                                hasData = true;
                            }
                            defaultValues[i] = 1;
                            values.put(item.usage);
                            labels.put(item.name);
                        }
                    }

                    // When no row has positive usage, values become 1 for each real row and 0 for
                    // the rest, so the pie still draws equal slices: three empty rows give [1, 1,
                    // 1, 0, ...].
                    if (!hasData) {
                        try {
                            values = new JSONArray(defaultValues);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    /* Flow:= retrieve data first,
                     * then repaint view
                     * */
                    finalHolder.ivUploadTotal.post(new DeferredActionRunner(finalHolder, 9));


                    /* [3]: Load content from json */
                    String result = null;
                    try {
                        Integer pageIndex = pageIndexes.get(finalType);
                        if (pageIndex == null) {
                            pageIndex = 0;
                        }

                        // topapp.json is the pie template; its first dataset receives the colours
                        // and data.
                        String jsonString = EzmUtils.loadJSONFromAsset(DashboardPanel.TopnPagerAdapter.this.context, "topapp.json");
                        JSONObject json = new JSONObject(jsonString);
                        JSONArray datasets = json.getJSONArray("datasets");
                        JSONObject dataset = datasets.getJSONObject(0);
                        JSONArray backgroundColors = new JSONArray();
                        String alphaColor;
                        // Empty pages get ten pie_empty colours plus pie_empty as the 11th.
                        // Otherwise the palette follows the page index, as the list rings do: 1
                        // and 2 blue, 0 and 4 green, 3 purple.
                        if (finalIsEmpty || !hasData) {
                            alphaColor = EzmUtils.convertArgbToRgba(DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_empty));
                            backgroundColors.put(alphaColor);
                            backgroundColors.put(alphaColor);
                            backgroundColors.put(alphaColor);
                            backgroundColors.put(alphaColor);
                            backgroundColors.put(alphaColor);
                            backgroundColors.put(alphaColor);
                            backgroundColors.put(alphaColor);
                            backgroundColors.put(alphaColor);
                            backgroundColors.put(alphaColor);
                            backgroundColors.put(alphaColor);
                            // Last:
                            alphaColor = DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_empty);
                        } else {
                            switch (finalIndex) {
                                case 1:
                                case 2:
                                    backgroundColors.put(EzmUtils.convertArgbToRgba(DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_blue_1)));
                                    backgroundColors.put(EzmUtils.convertArgbToRgba(DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_blue_2)));
                                    backgroundColors.put(EzmUtils.convertArgbToRgba(DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_blue_3)));
                                    backgroundColors.put(EzmUtils.convertArgbToRgba(DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_blue_4)));
                                    backgroundColors.put(EzmUtils.convertArgbToRgba(DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_blue_5)));
                                    backgroundColors.put(EzmUtils.convertArgbToRgba(DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_blue_6)));
                                    backgroundColors.put(EzmUtils.convertArgbToRgba(DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_blue_7)));
                                    backgroundColors.put(EzmUtils.convertArgbToRgba(DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_blue_8)));
                                    backgroundColors.put(EzmUtils.convertArgbToRgba(DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_blue_9)));
                                    backgroundColors.put(EzmUtils.convertArgbToRgba(DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_blue_10)));
                                    // Last:
                                    alphaColor = DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_blue_11);
                                    break;
                                case 0:
                                case 4:
                                    backgroundColors.put(EzmUtils.convertArgbToRgba(DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_green_1)));
                                    backgroundColors.put(EzmUtils.convertArgbToRgba(DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_green_2)));
                                    backgroundColors.put(EzmUtils.convertArgbToRgba(DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_green_3)));
                                    backgroundColors.put(EzmUtils.convertArgbToRgba(DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_green_4)));
                                    backgroundColors.put(EzmUtils.convertArgbToRgba(DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_green_5)));
                                    backgroundColors.put(EzmUtils.convertArgbToRgba(DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_green_6)));
                                    backgroundColors.put(EzmUtils.convertArgbToRgba(DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_green_7)));
                                    backgroundColors.put(EzmUtils.convertArgbToRgba(DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_green_8)));
                                    backgroundColors.put(EzmUtils.convertArgbToRgba(DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_green_9)));
                                    backgroundColors.put(EzmUtils.convertArgbToRgba(DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_green_10)));
                                    // Last:
                                    alphaColor = DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_green_11);
                                    break;
                                default:
                                    backgroundColors.put(EzmUtils.convertArgbToRgba(DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_purple_1)));
                                    backgroundColors.put(EzmUtils.convertArgbToRgba(DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_purple_2)));
                                    backgroundColors.put(EzmUtils.convertArgbToRgba(DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_purple_3)));
                                    backgroundColors.put(EzmUtils.convertArgbToRgba(DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_purple_4)));
                                    backgroundColors.put(EzmUtils.convertArgbToRgba(DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_purple_5)));
                                    backgroundColors.put(EzmUtils.convertArgbToRgba(DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_purple_6)));
                                    backgroundColors.put(EzmUtils.convertArgbToRgba(DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_purple_7)));
                                    backgroundColors.put(EzmUtils.convertArgbToRgba(DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_purple_8)));
                                    backgroundColors.put(EzmUtils.convertArgbToRgba(DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_purple_9)));
                                    backgroundColors.put(EzmUtils.convertArgbToRgba(DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_purple_10)));
                                    // Last:
                                    alphaColor = DashboardPanel.TopnPagerAdapter.this.context.getString(R.color.pie_purple_11);
                                    break;
                            }
                        }
                        // The 11th colour is converted here for every branch, giving 11 colours
                        // for 11 values.
                        backgroundColors.put(EzmUtils.convertArgbToRgba(alphaColor));

                        json.put("index", pageIndex);

                        dataset.put("backgroundColor", backgroundColors);
                        dataset.put("hoverBackgroundColor", backgroundColors);
                        dataset.put("data", values);
                        json.put("labels", labels);
                        // A JSONException or failed asset load leaves result null; the exception
                        // is only printed.
                        result = json.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return result;
                }
            }.loadData(finalResults, null);

            // The page view is its own key, which matches isViewFromObject and destroyItem.
            container.addView(holder.root);
            return holder.root;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so new
            // results also reach pages already on screen.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public final void bindRowItem(TopnItemBinding holder, int position, TopnRow[] results) {
            // Puts the name of the row at position into the page header and shows the divider and
            // download icon; a null row hides both instead.
            if (results.length < position - 1 || results[position] == null) {
                holder.topnDivider.setVisibility(View.INVISIBLE);
                holder.ivDownloadTotal.setVisibility(View.GONE);
                return;
            }

            TopnRow item = results[position];
            holder.nameText.setText(item.name);
            holder.ivDownloadTotal.setVisibility(View.VISIBLE);
            holder.topnDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Declares no methods. The panel casts its implementation to DashboardFragment for every call
     * it makes.
     */
    public interface DashboardCallback {}

    public interface TopnCallback {}

    /**
     * Load target of one AP spinner entry: hv id, network id and SSID ids for loadSsidsTraffic. A
     * null hvId falls back to the panel's hv id when loading.
     */
    public class ApEntry {
        public final String hvId;
        public final String networkId;
        public final List<Integer> ssidIds;

        public ApEntry(String hvId, TopnSsidStatsList.TopnSsidStats topnStats) {
            this.hvId = hvId;
            this.networkId = topnStats.network_id;
            // The id list is copied, so later changes to the stats object do not alter the entry.
            this.ssidIds = new ArrayList<>(topnStats.ssid_ids);
        }

        public ApEntry(String hvId, String networkId, SsidDetails ssidDetail) {
            this.hvId = hvId;
            this.networkId = networkId;
            // ssidIds is null when there are no SSID details or types, and an empty list when
            // ssid_types is empty; the null is passed on to the load unchanged.
            this.ssidIds = (ssidDetail == null || ssidDetail.ssid_types == null) ? null : new ArrayList<>();
            if (this.ssidIds != null) {
                for (SsidTypeList.SsidType ssidType : ssidDetail.ssid_types) {
                    this.ssidIds.add(ssidType.id);
                }
            }
        }
    }

    /**
     * Turns the gateway spinner into a disabled one-item message and attaches the gateway
     * selection listener and arrow click handler. Left and right arrows are one view, so this
     * handler serves both.
     */
    public final void showGatewayMessage(String message) {
        this.gatewaySpinner.setEnabled(false);
        this.gatewaySpinner.setOnItemSelectedListener(this.gatewaySpinnerListener);
        setSpinnerItems(this.gatewaySpinner, new String[]{message}, 0);
        this.gatewayLeftButton.setOnClickListener(new ViewClickDispatcher(this, 9));
    }

    /**
     * Same as showGatewayMessage for the AP spinner, with the AP selection listener and its own
     * arrow handler.
     */
    public final void showApMessage(String message) {
        this.apSpinner.setEnabled(false);
        this.apSpinner.setOnItemSelectedListener(this.apSpinnerListener);
        setSpinnerItems(this.apSpinner, new String[]{message}, 0);
        this.apLeftButton.setOnClickListener(new ClickHandler(this, 13));
    }

    /**
     * Posts the update for the AP or gateway refresh view onto that view's queue. The traffic
     * callbacks pass false for a usable reply and true otherwise.
     */
    public final void notifyTrafficLoaded(DashboardSection section, boolean isLoaded) {
        switch (section) {
            case ThroughputAp:
                this.apRefreshView.post(new PanelLayoutUpdater(this, isLoaded));
                break;
            case ThroughputGw:
                this.gatewayRefreshView.post(new ConnectionTask(this, isLoaded, 2));
                break;
            default:
                break;
        }
    }

    /**
     * Maps a status to its issue text; GatewayOnline and any value not listed give an empty
     * string.
     */
    public String getStatusMessage(Context context, StatusType status) {
        switch (status) {
            case GatewayOnline:
            default:
                return "";
            case SwitchOnline:
                return context.getResources().getString(R.string.Offline_Switch);
            case ApOnline:
                return context.getResources().getString(R.string.Offline_AP);
            case SwitchCpuAvailability:
                return context.getResources().getString(R.string.High_CPU_Switch);
            case ApCpuAvailability:
                return context.getResources().getString(R.string.High_CPU_AP);
            case ChannelAvailability:
                return context.getResources().getString(R.string.High_Channel_Utilization);
            case Client5gRatio:
                return context.getResources().getString((this.is6G) ? R.string.ClientRatioTitle6G : R.string.ClientRatioTitle);
        }
    }

    /**
     * Styles exactly one of the three buttons as selected and the other two as unselected. A null
     * period throws NullPointerException at the switch.
     */
    public final void highlightPeriod(EzmUtils.DashboardPeriodType newPeriod, IncludedProgressBinding periodFilter) {
        switch (newPeriod) {
            case PERIOD_DAY:
                styleFilterButton(periodFilter.dayText, true);
                styleFilterButton(periodFilter.monthText, false);
                styleFilterButton(periodFilter.weekText, false);
                return;
            case PERIOD_WEEK:
                styleFilterButton(periodFilter.dayText, false);
                styleFilterButton(periodFilter.monthText, false);
                styleFilterButton(periodFilter.weekText, true);
                return;
            case PERIOD_MONTH:
                styleFilterButton(periodFilter.dayText, false);
                styleFilterButton(periodFilter.monthText, true);
                styleFilterButton(periodFilter.weekText, false);
                return;
            default:
                break;
        }
    }

    /**
     * Swaps the rounded background and the text colour. The button must be a TextView: a failed
     * cast is printed and leaves the button with the new background but the old text colour.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void styleFilterButton(View button, boolean highlighted) {
        try {
            int resaveDrawableId = highlighted ? R.drawable.corner_filter_selected : R.drawable.corner_filter_unselected;
            Drawable unwrappedDrawable = this.appContext.getDrawable(resaveDrawableId);
            button.setBackground(unwrappedDrawable);

            int _color = highlighted ? R.color.textWhite : R.color.textColorDate;
            int color = this.appContext.getColor(_color);
            ((TextView) button).setTextColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Switches between the gateway section and the radar of a single network */
    public final void showGatewayRadar(boolean visible) {
        // Only gateway panels bound to one network react; elsewhere this does nothing. true shows
        // the gateway radar and its dividers and removes the AP radar (GONE); false does the
        // reverse, keeping the gateway parts INVISIBLE so their space stays. The radar progress
        // bar is hidden either way.
        if (this.isGateway && this.networkId != null) {
            this.radarProgress.setVisibility(View.GONE);
            this.gatewayRadarLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            this.gatewayDividerA.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            this.gatewayDividerB.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            this.apDividerA.setVisibility(!visible ? View.VISIBLE : View.GONE);
            this.apRadarLayout.setVisibility(!visible ? View.VISIBLE : View.GONE);
        }
    }

    public interface ItemClickListener {}

    /**
     * Formats one decimal in the default locale. 0 and exactly 100 print without decimals, and a
     * non-zero share that rounds to "0.0%" prints as "0.1%": 1 of 3000 is 0.033, shown as "0.1%";
     * 1 of 3 shows "33.3%". A zero total gives "0%".
     */
    public static String formatPercent(DashboardPanel panel, long usage, long total) {
        double percent = total == 0 ? 0 : ((usage * 100) / (double) total);
        String valueText;
        if (percent == 0.0) {
            valueText = "0%";
        } else if (percent == 100.0) {
            valueText = "100%";
        } else {
            valueText = String.format(Locale.getDefault(), "%.01f", percent) + "%";
            if (valueText.equals("0.0%")) {
                valueText = "0.1%";
            }
        }

        return valueText;
    }

    /**
     * Opens a bottom sheet listing the host fragment's anomalyDevices, with a button that
     * dismisses it. The dialog layout must contain tv_positive and rv, because findViewById
     * results are used unchecked.
     */
    public static void showChannelUtilDialog(DashboardPanel mc) {
        DashboardFragment fragment = (DashboardFragment) mc.dashboardController;
        Context appContext = fragment.requireContext();
        BottomSheetDialog sheetDialog = new BottomSheetDialog(appContext, R.style.BottomSheetRoundDialog);
        sheetDialog.setContentView(R.layout.dialog_ap_channel_util_list);

        View cancel = sheetDialog.findViewById(R.id.tv_positive);
        cancel.setOnClickListener(new DialogDismissClickListener(sheetDialog, 0));

        RecyclerView items = sheetDialog.findViewById(R.id.rv);
        ListAdapter<RadarStats.AnomalyDevice, AnomalyDeviceAdapter.AnomalyDeviceViewHolder> adapter = new AnomalyDeviceAdapter(new ActionDispatcher(fragment, sheetDialog, 0));
        items.setLayoutManager(new LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.VERTICAL, false));
        items.setAdapter(adapter);
        adapter.submitList(fragment.anomalyDevices);

        sheetDialog.show();
    }

    /**
     * Divides by 1024 until the value is below 1024 and appends B to TB, with up to two decimals,
     * grouping in the default locale and no space: 1536 gives "1.5KB", 5,000,000 gives "4.77MB".
     * Null gives " - B".
     */
    public static String formatBytes(DashboardPanel panel, Long bytes) {
        if (bytes == null) {
            return " - B";
        }

        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int unitPoint = 0;
        double value = bytes.longValue();
        while (value >= 1024.0) {
            value /= 1024.0;
            unitPoint++;
        }

        String unitName;
        switch (unitPoint) {
            default:
            case 0:
                unitName = units[0];
                break;
            case 1:
                unitName = units[1];
                break;
            case 2:
                unitName = units[2];
                break;
            case 3:
                unitName = units[3];
                break;
            case 4:
                unitName = units[4];
                break;
        }

        return new DecimalFormat("#,###.##").format(value) + unitName;
    }


    /**
     * Ranks the client reply into at most 11 rows. With 11 or more clients the first 10 are kept
     * and the 11th row becomes Others; otherwise every client gets its own row. A null or empty
     * reply stores an empty array, and the pages refresh only once all five types are stored.
     */
    public void onTopnClientStats(TopnClientStats clientStatsList) {
        List<TopnClientStats.SimpleClientStats> clientStats = (clientStatsList == null) ? null : clientStatsList.clients;
        boolean success = (clientStats != null && clientStats.size() > 0);
        if (success) {
            long totalUpload = 0, totalDownload = 0, totalBytes = 0;
            int colorCount = TopnRow.PieColor.values().length;
            int onlyCount = (clientStats.size() < colorCount) ? clientStats.size() : colorCount;

            TopnRow[] ranks = new TopnRow[onlyCount];
            // Fills all slots but the last and sums their counters; the last slot is filled below,
            // either as Others or as the final client.
            for (int i = 0; i < ranks.length - 1; i++) {
                TopnClientStats.SimpleClientStats client = clientStats.get(i);
                ranks[i] = new TopnRow(client.device_name, client.upload, client.download, client.usage, null);
                totalDownload += client.download;
                totalUpload += client.upload;
                totalBytes += client.usage;
            }
            if (ranks.length == colorCount) {
                /* Postion - others */
                String name = DashboardPanel.this.appContext.getString(R.string.Others);
                // Others holds the reply totals minus the ten listed clients: total_usage 5000
                // with a listed sum of 4200 gives 800.
                long download = clientStatsList.total_download - totalDownload;
                long upload = clientStatsList.total_upload - totalUpload;
                long usage = clientStatsList.total_usage - totalBytes;
                ranks[ranks.length - 1] = new TopnRow(name, upload, download, usage, null);
            } else {
                TopnClientStats.SimpleClientStats client = clientStats.get(ranks.length - 1);
                ranks[ranks.length - 1] = new TopnRow(client.device_name, client.upload, client.download, client.usage, null);
            }
            DashboardPanel.this.topnResults.put(TopnType.TopnClient, ranks);
        } else {
            DashboardPanel.this.topnResults.put(TopnType.TopnClient, new TopnRow[0]);
        }

        // topnResults is not cleared in this class, so once all five types are present every later
        // callback refreshes the pages again.
        boolean finished = (DashboardPanel.this.topnResults.size() == TopnType.values().length);
        if (finished) {
            DashboardPanel.this.updateTopnPages();
        }
    }

    /**
     * Same ranking as onTopnClientStats for SSIDs; a null reply becomes an empty list and stores
     * an empty array.
     */
    public void onTopnSsidStats(TopnSsidStatsList ssidStatsList) {
        List<TopnSsidStatsList.TopnSsidStats> ssidStats = (ssidStatsList == null) ? new ArrayList<>() : ssidStatsList.ssidList;
        boolean success = (ssidStats != null && ssidStats.size() > 0);
        if (success) {
            long totalUpload = 0, totalDownload = 0, totalBytes = 0;
            int colorCount = TopnRow.PieColor.values().length;
            int onlyCount = (ssidStats.size() < colorCount) ? ssidStats.size() : colorCount;

            TopnRow[] ranks = new TopnRow[onlyCount];
            for (int i = 0; i < ranks.length - 1; i++) {
                TopnSsidStatsList.TopnSsidStats ssid = ssidStats.get(i);
                // Without a network id the label is "network - SSID", so entries from different
                // networks can be told apart; with one, it is just the SSID name.
                String netName = DashboardPanel.this.networkId == null ? ssid.network_name + " - " + ssid.ssid_name : ssid.ssid_name;
                ranks[i] = new TopnRow(netName, ssid.upload, ssid.download, ssid.usage, null);
                totalDownload += ssid.download;
                totalUpload += ssid.upload;
                totalBytes += ssid.usage;
            }

            if (ranks.length == colorCount) {
                /* Postion - others */
                String name = DashboardPanel.this.appContext.getString(R.string.Others);
                long download = ssidStatsList.totalDownload - totalDownload;
                long upload = ssidStatsList.totalUpload - totalUpload;
                long usage = ssidStatsList.totalUsage - totalBytes;
                ranks[ranks.length - 1] = new TopnRow(name, upload, download, usage, null);
            } else {
                TopnSsidStatsList.TopnSsidStats ssid = ssidStats.get(ranks.length - 1);
                String netName = DashboardPanel.this.networkId == null ? ssid.network_name + " - " + ssid.ssid_name : ssid.ssid_name;
                ranks[ranks.length - 1] = new TopnRow(netName, ssid.upload, ssid.download, ssid.usage, null);
            }
            DashboardPanel.this.topnResults.put(TopnType.TopnSsid, ranks);
        } else {
            DashboardPanel.this.topnResults.put(TopnType.TopnSsid, new TopnRow[0]);
        }

        boolean finished = (DashboardPanel.this.topnResults.size() == TopnType.values().length);
        if (finished) {
            DashboardPanel.this.updateTopnPages();
        }
    }

    /**
     * Same ranking as clients, with an icon looked up by app name. With top apps hidden, a full
     * list is cut to 10 rows, so no Others row is built and the 10th row is the 10th app.
     */
    public void onTopnAppStats(TopnAppStatsList topnApps) {
        List<TopnAppStatsList.TopnAppStats> apps = (topnApps == null) ? new ArrayList<>() : topnApps.applications;
        boolean success = (apps != null && apps.size() > 0);
        if (success) {
            long totalUpload = 0, totalDownload = 0, totalBytes = 0;
            int colorCount = TopnRow.PieColor.values().length;
            int onlyCount = (apps.size() < colorCount) ? apps.size() : colorCount;

            if (!DashboardPanel.this.topAppDisplay && onlyCount == TopnRow.PieColor.values().length) {
                onlyCount -= 1;
            }

            TopnRow[] ranks = new TopnRow[onlyCount];
            int index;
            for (index = 0; index < apps.size() && index < ranks.length - 1; index++) {
                TopnAppStatsList.TopnAppStats app = apps.get(index);
                Drawable icon = ApplicationIconUtility.INSTANCE.getApplicationIcon(DashboardPanel.this.appContext, app.app_name);
                ranks[index] = new TopnRow(app.app_name, app.upload, app.download, app.usage, icon);
                totalDownload += app.download;
                totalUpload += app.upload;
                totalBytes += app.usage;
            }

            if (ranks.length == colorCount) {
                /* Postion - others */
                Drawable othersIcon = ApplicationIconUtility.INSTANCE.getApplicationIcon(DashboardPanel.this.appContext, "others");
                String name = DashboardPanel.this.appContext.getString(R.string.Others);
                long download = topnApps.totalDownload - totalDownload;
                long upload = topnApps.totalUpload - totalUpload;
                long usage = topnApps.totalUsage - totalBytes;
                ranks[ranks.length - 1] = new TopnRow(name, upload, download, usage, othersIcon);
            } else {
                TopnAppStatsList.TopnAppStats app = apps.get(ranks.length - 1);
                Drawable icon = ApplicationIconUtility.INSTANCE.getApplicationIcon(DashboardPanel.this.appContext, app.app_name);
                ranks[ranks.length - 1] = new TopnRow(app.app_name, app.upload, app.download, app.usage, icon);
            }
            DashboardPanel.this.topnResults.put(TopnType.TopnApp, ranks);
        } else {
            DashboardPanel.this.topnResults.put(TopnType.TopnApp, new TopnRow[0]);
        }

        boolean finished = (DashboardPanel.this.topnResults.size() == TopnType.values().length);
        if (finished) {
            DashboardPanel.this.updateTopnPages();
        }
    }

    /**
     * Same ranking as clients, read from the aps list. The reply itself must not be null, because
     * its aps field is read directly.
     */
    public void onTopnApStats(TopnApStatsList topnApStatsList) {
        List<TopnApStatsList.TopnApStats> apStats = topnApStatsList.aps;
        boolean success = (apStats != null && apStats.size() > 0);
        if (success) {
            long totalUpload = 0, totalDownload = 0, totalBytes = 0;
            int colorCount = TopnRow.PieColor.values().length;
            int onlyCount = (apStats.size() < colorCount) ? apStats.size() : colorCount;

            TopnRow[] ranks = new TopnRow[onlyCount];
            for (int i = 0; i < ranks.length - 1; i++) {
                TopnApStatsList.TopnApStats apStat = apStats.get(i);
                ranks[i] = new TopnRow(apStat.name, apStat.upload, apStat.download, apStat.usage, null);
                totalUpload += apStat.upload;
                totalDownload += apStat.download;
                totalBytes += apStat.usage;
            }

            if (ranks.length == colorCount) {
                /* Postion - others */
                String name = DashboardPanel.this.appContext.getString(R.string.Others);
                long download = topnApStatsList.totalDownload - totalDownload;
                long upload = topnApStatsList.totalUpload - totalUpload;
                long usage = topnApStatsList.totalUsage - totalBytes;
                ranks[ranks.length - 1] = new TopnRow(name, upload, download, usage, null);
            } else {
                TopnApStatsList.TopnApStats apStat = apStats.get(ranks.length - 1);
                ranks[ranks.length - 1] = new TopnRow(apStat.name, apStat.upload, apStat.download, apStat.usage, null);
            }
            DashboardPanel.this.topnResults.put(TopnType.TopnAp, ranks);
        } else {
            DashboardPanel.this.topnResults.put(TopnType.TopnAp, new TopnRow[0]);
        }

        boolean finished = (DashboardPanel.this.topnResults.size() == TopnType.values().length);
        if (finished) {
            DashboardPanel.this.updateTopnPages();
        }
    }

    /**
     * Keeps the first 11 OS entries as rows, with no Others row, unlike the other lists. The icon
     * is looked up by the mapped OS name, while the row shows the name from the reply.
     */
    public void onTopnDevOsStats(List<TopnDevOsStats> topnDevOsStats) {
        boolean success = (topnDevOsStats != null && topnDevOsStats.size() > 0);
        if (success) {
            int colorCount = TopnRow.PieColor.values().length;
            int onlyCount = (topnDevOsStats.size() < colorCount) ? topnDevOsStats.size() : colorCount;

            TopnRow[] ranks = new TopnRow[onlyCount];
            for (int i = 0; i < ranks.length; i++) {
                TopnDevOsStats devOsStat = topnDevOsStats.get(i);

                /* OS -> name mapping */
                String osName = ApplicationIconUtility.INSTANCE.mappingOs(devOsStat.name);
                Drawable icon = ApplicationIconUtility.INSTANCE.getApplicationIcon(DashboardPanel.this.appContext, osName);
                ranks[i] = new TopnRow(devOsStat.name, devOsStat.upload, devOsStat.download, devOsStat.usage, icon);
            }
            DashboardPanel.this.topnResults.put(TopnType.TopnDevos, ranks);
        } else {
            DashboardPanel.this.topnResults.put(TopnType.TopnDevos, new TopnRow[0]);
        }

        boolean finished = (DashboardPanel.this.topnResults.size() == TopnType.values().length);
        if (finished) {
            DashboardPanel.this.updateTopnPages();
        }
    }

    /**
     * Draws an AP traffic reply when it succeeded and AP traffic is enabled; otherwise it signals
     * the refresh view with true. A reply for an index other than apSelectedIndex is dropped after
     * the signal, so a slow reply for an earlier spinner choice cannot overwrite the chart. For
     * the current index the progress bar is shown and the chart is loaded with JSON from
     * parseCharts.
     */
    public void onApTraffic(boolean isSucceeded, final int index, List<NetworkSsidsTraffic> result) {
        boolean valid = isSucceeded && DashboardPanel.this.apTrafficEnabled;
        if (valid) {
            notifyTrafficLoaded(DashboardSection.ThroughputAp, false);

            boolean invalid = (index != DashboardPanel.this.apSelectedIndex);
            if (invalid) {
                return;
            }
            setApLoading(true);

            /* Load the AP traffic chart page */
            new WebviewFetcher(DashboardPanel.this.apChart, "file:///android_asset/dashboard_traffic.html") {
                @Override
                public String parseData(Object data) {
                    List<NetworkSsidsTraffic> trafficList = (List<NetworkSsidsTraffic>) data;

                    JSONObject json = null;
                    // An empty or failed parse gives the page null instead of JSON.
                    boolean valid = (trafficList != null && !trafficList.isEmpty());
                    if (valid) {
                        json = DashboardPanel.this.parseCharts(trafficList);
                    }
                    return (json == null) ? null : json.toString();
                }
            }.loadData(result, new ApTrafficCallback(this, 13));
        } else {
            notifyTrafficLoaded(DashboardSection.ThroughputAp, true);
        }
    }

    /**
     * Gateway version of onApTraffic: gated by gatewayTrafficEnabled and gatewaySelectedIndex,
     * charted through parseChartsGateway.
     */
    public void onGatewayTraffic(boolean isSucceeded, final int index, List<NetworkGatewayTraffic> trafficList) {
        boolean valid = isSucceeded && DashboardPanel.this.gatewayTrafficEnabled;
        if (valid) {
            notifyTrafficLoaded(DashboardSection.ThroughputGw, false);

            boolean invalid = (index != DashboardPanel.this.gatewaySelectedIndex);
            if (invalid) {
                return;
            }
            setGatewayTrafficLoading(true);

            /* Load the gateway traffic chart page */
            new WebviewFetcher(DashboardPanel.this.gatewayChart, "file:///android_asset/dashboard_traffic_gw.html") {
                @Override
                public String parseData(Object data) {
                    List<NetworkGatewayTraffic> trafficList = (List<NetworkGatewayTraffic>) data;

                    JSONObject json = null;
                    boolean valid = (trafficList != null && !trafficList.isEmpty());
                    if (valid) {
                        // Only the throughput lists decide how many time slots the gateway chart
                        // has here.
                        EzmUtils.TrafficMode mode = EzmUtils.TrafficMode.throughput;
                        json = DashboardPanel.this.parseChartsGateway(trafficList, mode);
                    }
                    return (json == null) ? null : json.toString();
                }
            }.loadData(trafficList, new DelegatingCallback(this));
        } else {
            notifyTrafficLoaded(DashboardSection.ThroughputGw, true);
        }
    }

    /**
     * Reloads the all-networks AP chart, and only while position 0 is selected. It passes a null
     * network id and index 0, taking the org and hv ids from the arguments rather than from the
     * panel fields.
     */
    public void reloadApStats(String orgId, String hvId, String networkId, List<Integer> ssidIds) {
        /* Load default ap device of selected network */
        if (apSelectedIndex == 0) {
            final DashboardFragment callback = (DashboardFragment) this.dashboardController;
            final EzmUtils.DashboardPeriodType period = this.period;
            callback.loadSsidsTraffic(/*reloading*/ false, orgId, hvId, /*_networkId*/ null, period, /*0 considered as `Network-ALL` */ 0, ssidIds);
        }
    }

    /* For:
     * - Ap-Traffic
     * */
    public final AdapterView.OnItemSelectedListener apSpinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long l) {
            // Position 0 loads all networks with the panel's network id and an empty SSID list;
            // position p loads apList.get(p - 1). The index is stored before the load so the reply
            // will match it. If the host refuses the load, the old index is restored and a restore
            // task is posted to the spinner.
            boolean valid = DashboardPanel.this.apList.size() > position - 1;
            if (!valid) {
                return;
            }

            /* [1]: Position 0 stands for all networks */
            String _hvId = null;
            String _networkId = DashboardPanel.this.networkId;
            List<Integer> ssidIds = new ArrayList<>();
            if (position != 0) {
                ApEntry ap = DashboardPanel.this.apList.get(position - 1);
                _hvId = ap.hvId;
                _networkId = ap.networkId;
                ssidIds = ap.ssidIds;
            }

            // Position 0, and any entry without an hv id, loads under the panel's hv id.
            final String selectedHvId = (_hvId == null) ? DashboardPanel.this.hvId : _hvId;
            /* Post `select` -> fetch data from server */
            final int cached = apSelectedIndex;
            DashboardPanel.this.apSelectedIndex = position;
            boolean valid2 = ((DashboardFragment) DashboardPanel.this.dashboardController).loadSsidsTraffic(true, DashboardPanel.this.orgId, selectedHvId, _networkId, DashboardPanel.this.period, position, ssidIds);
            if (!valid2) {
                DashboardPanel.this.apSelectedIndex = cached;
                /* Stay previous item */
                DashboardPanel.this.apSpinner.post(new DeferredActionRunner(DashboardPanel.this, 8));
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {}
    };

    /* For:
     * - Gateway-Traffic
     * */
    public final AdapterView.OnItemSelectedListener gatewaySpinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long l) {
            // Position p loads gatewayDevices.get(p) with that gateway's hv and network ids. With
            // no devices, as after showGatewayMessage, position 0 loads with the panel's own ids.
            boolean valid = DashboardPanel.this.gatewayDevices.size() > position - 1;
            if (!valid) {
                return;
            }

            String _hvId = null;
            String _networkId = DashboardPanel.this.networkId;
            // Spinner positions index gatewayDevices directly. With no devices, the panel's
            // network id and hv id are used.
            if (!DashboardPanel.this.gatewayDevices.isEmpty()) {
                GatewayDeviceList.GatewayDevice gatewayAp = DashboardPanel.this.gatewayDevices.get(position);
                _hvId = gatewayAp.hierarchy_view_id;
                _networkId = gatewayAp.network_id;
            }

            final String selectedHvId = (_hvId == null) ? DashboardPanel.this.hvId : _hvId;
            /* Post `select` -> fetch data from server */
            final int cached = gatewaySelectedIndex;
            // Stored before the load, then restored with a posted task if the host refuses,
            // exactly as in the AP listener.
            DashboardPanel.this.gatewaySelectedIndex = position;
            boolean valid2 = ((DashboardFragment) DashboardPanel.this.dashboardController).loadGatewayTraffic(true, DashboardPanel.this.orgId, selectedHvId, _networkId, DashboardPanel.this.period, position);
            if (!valid2) {
                DashboardPanel.this.gatewaySelectedIndex = cached;
                /* Stay previous item */
                DashboardPanel.this.gatewaySpinner.post(new SwitchRunnable(DashboardPanel.this, 13));
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
    };

    /**
     * Merges the per-network SSID traffic into one series per time slot and fills the
     * relation.json chart template. The slot count comes from the first network that has details.
     * For slot i, every network with at least i + 1 details adds its clients and the upload and
     * download of all its SSID entries. Returns null for an empty list or when the template cannot
     * be filled.
     */
    private JSONObject parseCharts(List<NetworkSsidsTraffic> trafficList) {
        JSONObject json = null;
        if (!trafficList.isEmpty()) {
            JSONObject data = new JSONObject();
            JSONArray totalValues = new JSONArray();
            JSONArray uploadValues = new JSONArray();
            JSONArray downloadValues = new JSONArray();
            JSONArray clientValues = new JSONArray();
            JSONArray dateLabels = new JSONArray();
            try {
                int calculation = 0;
                OrgComponent orgComponent = EzmUtils.getOrgIDInfo(this.orgId);
                // Chart times use the organisation's time zone when the panel covers all networks
                // and the network's zone otherwise; the device zone is used when neither is known
                // or the zone is empty.
                String zoneId = null;
                if (orgComponent != null) {
                    if (this.networkId == null) {
                        zoneId = orgComponent.getOrgTimezone();
                    } else if (orgComponent.getNetwork(this.hvId, this.networkId) != null) {
                        zoneId = orgComponent.getNetwork(this.hvId, this.networkId).getTimezone();
                    }
                }

                TimeZone timeZone = (zoneId != null && !zoneId.isEmpty()) ? TimeZone.getTimeZone(zoneId) : TimeZone.getDefault();
                Iterator<NetworkSsidsTraffic> iterator = trafficList.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    NetworkSsidsTraffic supervisor = iterator.next();
                    if (supervisor.details != null && !supervisor.details.isEmpty()) {
                        calculation = supervisor.details.size();
                        break;
                    }
                }

                for (int i = 0; i < calculation; i++) {
                    int clients = 0;
                    int ssidClients = 0;
                    long uploads = 0, downloads = 0;
                    boolean required = true;
                    Iterator<NetworkSsidsTraffic> trafficIterator = trafficList.iterator();
                    while (trafficIterator.hasNext()) {
                        NetworkSsidsTraffic networkSsidsTraffic = trafficIterator.next();
                        if (networkSsidsTraffic == null || networkSsidsTraffic.details == null || i > networkSsidsTraffic.details.size() - 1) {
                            continue;
                        }
                        NetworkSsidsTraffic.SsidsDetail detail = networkSsidsTraffic.details.get(i);
                        if (required) {
                            // The label of slot i is the time of the first network that has that
                            // slot.
                            dateLabels.put(EzmUtils.getTrafficTime(detail.time, timeZone));
                            required = false;
                        }

                        clients += detail.clients;
                        for (int j = 0; j < detail.ssids.size(); j++) {
                            NetworkSsidsTraffic.SsidTraffic ssid = detail.ssids.get(j);
                            ssidClients += ssid.clients;
                            for (int k = 0; k < ssid.traffic.size(); k++) {
                                NetworkSsidsTraffic.SsidStatistics ssids = ssid.traffic.get(k);
                                uploads += ssids.rup;
                                downloads += ssids.rdown;
                            }
                        }
                    }

                    long totals = uploads + downloads + 0L;
                    // The SSID client sum is used only when the detail client totals add up to 0:
                    // details with 0 clients but SSIDs with 4 and 3 give 7.
                    clientValues.put((clients == 0) ? ssidClients : clients);
                    totalValues.put(totals);
                    uploadValues.put(uploads);
                    downloadValues.put(downloads);
                }

                /* Fill others:
                 * - colors
                 * - label
                 * */
                String relationJson = EzmUtils.loadJSONFromAsset(this.appContext, "relation.json");
                // Colours and labels are written into the template's existing objects; a missing
                // object throws JSONException, and the method returns null.
                json = new JSONObject(relationJson);
                json.getJSONObject("colors").put("text_color", EzmUtils.convertArgbToRgba(this.appContext.getString(R.color.textColorSecondary)));
                json.getJSONObject("colors").put("grid_color", EzmUtils.convertArgbToRgba(this.appContext.getString(R.color.stroke_chart)));
                json.getJSONObject("colors").put("tooltip_background_color", EzmUtils.convertArgbToRgba(this.appContext.getString(R.color.background_tooltip)));
                json.getJSONObject("colors").put("tooltip_text_color", EzmUtils.convertArgbToRgba(this.appContext.getString(R.color.textColorTooltip)));

                json.getJSONObject("total").put("backgroundColor", EzmUtils.convertArgbToRgba(this.appContext.getString(R.color.background_throughput_total)));
                json.getJSONObject("total").put("borderColor", EzmUtils.convertArgbToRgba(this.appContext.getString(R.color.stroke_throughput_total)));
                json.getJSONObject("clients").put("backgroundColor", EzmUtils.convertArgbToRgba(this.appContext.getString(R.color.background_throughput_client)));
                json.getJSONObject("clients").put("borderColor", EzmUtils.convertArgbToRgba(this.appContext.getString(R.color.stroke_throughput_client)));

                json.getJSONObject("total").put("label", this.appContext.getString(R.string.Total));
                json.getJSONObject("clients").put("label", this.appContext.getString(R.string.Client));
                json.getJSONObject("upload").put("label", this.appContext.getString(R.string.Upload));
                json.getJSONObject("download").put("label", this.appContext.getString(R.string.Download));
                json.getJSONObject("titles").put("label_clients", this.appContext.getString(R.string.Clients));
                json.getJSONObject("titles").put("label_traffic", this.appContext.getString(R.string.traffic));

                /* Append: */
                data.put("labels", dateLabels);
                // The period is sent as its enum ordinal, so reordering DashboardPeriodType changes what
                // the chart page receives.
                data.put("period", this.period.ordinal());
                json.put("config", data);

                /* Append: */
                String[] tabs = new String[]{"total", "upload", "download", "clients"};
                // Each tab's template object gets its series under "data"; the tab name is first
                // mapped to a number, then the number to the array.
                for (String tab : tabs) {
                    JSONObject linq = json.getJSONObject(tab);

                    int point = -1;
                    switch (tab) {
                        case "total":
                            point = 0;
                            break;
                        case "upload":
                            point = 1;
                            break;
                        case "download":
                            point = 2;
                            break;
                        case "clients":
                            point = 3;
                            break;
                    }
                    switch (point) {
                        case 0:
                            linq.put("data", totalValues);
                            break;
                        case 1:
                            linq.put("data", uploadValues);
                            break;
                        case 2:
                            linq.put("data", downloadValues);
                            break;
                        case 3:
                            linq.put("data", clientValues);
                            break;
                    }
                    json.put(tab, linq);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }
        }
        return json;
    }

    /**
     * Adds up the wan1 and wan2 traffic of all gateways per time slot, giving two series for
     * relation_gw.json. Each gateway whose chosen list is non-empty overwrites count, so the slot
     * count comes from the last such gateway in the list; in throughput mode it is that gateway's
     * throughput list size. Gateways with fewer slots are skipped for the slots they lack.
     */
    private JSONObject parseChartsGateway(List<NetworkGatewayTraffic> trafficList, EzmUtils.TrafficMode trafficMode) {
        JSONObject json = null;
        if (!trafficList.isEmpty()) {
            int count = 0;
            Iterator<NetworkGatewayTraffic> iterator = trafficList.iterator();
            while (iterator.hasNext()) {
                NetworkGatewayTraffic gatewayTraffic = iterator.next();
                switch (trafficMode) {
                    case all:
                        if (!gatewayTraffic.getThroughputList().isEmpty() && !gatewayTraffic.getLatencyList().isEmpty()) {
                            int latency = gatewayTraffic.getLatencyList().size();
                            int throughput = gatewayTraffic.getThroughputList().size();
                            count = Math.max(throughput, latency);
                        }
                        break;
                    case throughput:
                        if (!gatewayTraffic.getThroughputList().isEmpty()) {
                            count = gatewayTraffic.getThroughputList().size();
                        }
                        break;
                    case latency:
                        if (!gatewayTraffic.getLatencyList().isEmpty()) {
                            count = gatewayTraffic.getLatencyList().size();
                        }
                        break;
                }
            }

            JSONObject data = new JSONObject();
            JSONArray dateLabels = new JSONArray();
            JSONArray wan1Values = new JSONArray();
            JSONArray wan2Values = new JSONArray();
            try {
                int calculation = count;
                OrgComponent orgComponent = EzmUtils.getOrgIDInfo(this.orgId);
                String zoneId = null;
                if (orgComponent != null) {
                    if (this.networkId == null) {
                        zoneId = orgComponent.getOrgTimezone();
                    } else if (orgComponent.getNetwork(this.hvId, this.networkId) != null) {
                        zoneId = orgComponent.getNetwork(this.hvId, this.networkId).getTimezone();
                    }
                }

                TimeZone timeZone = (zoneId != null && !zoneId.isEmpty()) ? TimeZone.getTimeZone(zoneId) : TimeZone.getDefault();
                boolean label;
                for (int i = 0; i < calculation; i++) {
                    long upload1 = 0, download1 = 0;
                    long upload2 = 0, download2 = 0;
                    label = true;
                    Iterator<NetworkGatewayTraffic> trafficIterator = trafficList.iterator();
                    while (trafficIterator.hasNext()) {
                        NetworkGatewayTraffic networkSsidsTraffic = trafficIterator.next();
                        // A null gateway entry counts as having no slots.
                        List<GatewayThroughput> throughputs = (networkSsidsTraffic == null) ? new ArrayList<>() : networkSsidsTraffic.getThroughputList();
                        // Avoid some gateway has different size
                        if (i > throughputs.size() - 1) {
                            continue;
                        }
                        GatewayThroughput throughput = throughputs.get(i);
                        if (label) {
                            // The label of slot i comes from the first gateway that has that slot.
                            dateLabels.put(EzmUtils.getTrafficTime(throughput.getTime(), timeZone));
                            label = false;
                        }

                        List<TrafficInterfaces> interfaces = throughput.getInterfaces();
                        if (interfaces == null) {
                            // A slot with no interface list still has its label and only adds
                            // nothing.
                            continue;
                        }
                        for (TrafficInterfaces networkInterfaces : interfaces) {
                            // Interface ids match "wan1" and "wan2" ignoring case, and other
                            // interfaces are not counted. A slot value is upload plus download:
                            // wan1 with 300 up and 700 down across two gateways gives 1000.
                            if ("wan1".equalsIgnoreCase(networkInterfaces.getId())) {
                                upload1 += networkInterfaces.getUpload();
                                download1 += networkInterfaces.getDownload();
                            } else if ("wan2".equalsIgnoreCase(networkInterfaces.getId())) {
                                upload2 += networkInterfaces.getUpload();
                                download2 += networkInterfaces.getDownload();
                            }
                        }
                    }

                    wan1Values.put(upload1 + download1 + 0L);
                    wan2Values.put(upload2 + download2 + 0L);
                }

                String relationJson = EzmUtils.loadJSONFromAsset(this.appContext, "relation_gw.json");
                json = new JSONObject(relationJson);
                json.getJSONObject("colors").put("text_color", EzmUtils.convertArgbToRgba(this.appContext.getString(R.color.textColorSecondary)));
                json.getJSONObject("colors").put("grid_color", EzmUtils.convertArgbToRgba(this.appContext.getString(R.color.stroke_chart)));
                json.getJSONObject("colors").put("tooltip_background_color", EzmUtils.convertArgbToRgba(this.appContext.getString(R.color.background_tooltip)));
                json.getJSONObject("colors").put("tooltip_text_color", EzmUtils.convertArgbToRgba(this.appContext.getString(R.color.textColorTooltip)));
                json.getJSONObject("wan1").put("backgroundColor", EzmUtils.convertArgbToRgba(this.appContext.getString(R.color.stroke_js_wan1_alpha)));
                json.getJSONObject("wan1").put("borderColor", EzmUtils.convertArgbToRgba(this.appContext.getString(R.color.stroke_wan1)));
                json.getJSONObject("wan2").put("backgroundColor", EzmUtils.convertArgbToRgba(this.appContext.getString(R.color.stroke_js_wan2_alpha)));
                json.getJSONObject("wan2").put("borderColor", EzmUtils.convertArgbToRgba(this.appContext.getString(R.color.stroke_wan2)));

                /* Append: */
                data.put("labels", dateLabels);
                data.put("period", this.period.ordinal());
                json.put("config", data);

                String[] tabs = new String[]{"wan1", "wan2"};
                for (String tab : tabs) {
                    JSONObject linq = json.getJSONObject(tab);

                    int point = -1;
                    switch (tab) {
                        case "wan1":
                            point = 0;
                            break;
                        case "wan2":
                            point = 1;
                            break;
                    }
                    switch (point) {
                        case 0:
                            linq.put("data", wan1Values);
                            break;
                        case 1:
                            linq.put("data", wan2Values);
                            break;
                    }
                    json.put(tab, linq);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }
        }
        return json;
    }

    /**
     * Replaces the spinner adapter with the given strings, shown right-aligned in the closed
     * spinner with the platform dropdown layout, and then selects currentPosition.
     */
    public final void setSpinnerItems(Spinner spinner, String[] items, int currentPosition) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.appContext, R.layout.item_dashboard_spinner, items) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                view = super.getView(position, view, parent);
                ((TextView) view).setGravity(Gravity.END);
                return view;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(currentPosition);
    }

}
