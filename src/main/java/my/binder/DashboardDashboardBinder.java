/*
 * Drives a network dashboard screen made of four cards: a health radar with an issue list, device
 * counts, a daily throughput chart and a pager of top-N traffic rankings. init builds empty pagers
 * and requests top-N data. The host then pushes results in through setRadar, the five top-N
 * setters, setSsids or setSsidDetails, and setThroughput. These turn model objects into list rows,
 * or into JSON for local HTML chart pages loaded by WebviewFetcher. The top-N pager refreshes only
 * once all five ranking kinds are in the shared map, and a throughput result is drawn only if its
 * index matches the selected spinner entry.
 */
package my.binder;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Handler;
import android.text.SpannableString;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melberel.melberelCloud.QuariVia.Dashboard.InfoDialog;
import com.melberel.melberelCloud.databinding.DashboardDashboardBinding;
import com.melberel.pelvato.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lorsara.util.pelvato.model.NetworkSsidsTraffic;
import com.lorsara.util.pelvato.model.RadarStats;
import com.lorsara.util.pelvato.model.SsidDetails;
import com.lorsara.util.pelvato.model.SsidTypeList;
import com.lorsara.util.pelvato.model.TopnApStatsList;
import com.lorsara.util.pelvato.model.TopnAppStatsList;
import com.lorsara.util.pelvato.model.TopnClientStats;
import com.lorsara.util.pelvato.model.TopnDevOsStats;
import com.lorsara.util.pelvato.model.TopnSsidStatsList;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import my.BaseBinder;
import my.data.OrgComponent;
import my.util.EzmAppIcon;
import my.util.EzmUtils;
import my.util.WebviewFetcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the binding's view references plus state shared by the cards: the top-N map, the SSID
 * profile list, the selected throughput index and the top-N period. The device counters are
 * written by getRadarIssues and read by updateStats.
 */
public class DashboardDashboardBinder extends BaseBinder {
    private static final String TAG = "DashDashBinder";
    private static final boolean DEBUG = false;

    /**
     * Receives the row index tapped in a top-N list; TopnPagerAdapter uses it to refresh the
     * detail panel of that page.
     */
    interface OnTopNItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Supplied by the host, which performs navigation and data requests and later feeds the
     * results back through this binder's public setters.
     */
    public interface DashboardDashboardBinderCallback{
        void gotoApList();
        void gotoSwitchList();
        void gotoClientList();

        /**
         * Asks for every top-N ranking of the period; the answers are expected through setTopnAps,
         * setTopnApps, setTopnClients, setTopnSsids and setTopnDevOs.
         */
        boolean getTopnAllStats(String orgId, String hvId, String networkId, EzmUtils.PeriodType3 periodType);
        /**
         * Asks for one throughput series tagged with index: 0 for all SSIDs, i+1 for the i-th SSID
         * profile. The reply must reach setThroughput with the same index. The spinner listener
         * treats a false return as a refused request and restores the previous selection. isRedraw
         * is true for a user selection and false for prefetches.
         */
        boolean getThroughput(boolean isRedraw, String orgId, String hvId, String networkId, EzmUtils.PeriodType periodType, int index, List<Integer> ssidIds);

        OrgComponent getOrgInfo();
    }

    /**
     * Constant order is the page order of the top-N pager, because instantiateItem maps a page to
     * values()[index]. Ring and doughnut colours are keyed on that same index (0 and 4 green, 1
     * and 2 blue, 3 purple), so reordering changes titles and colours together.
     */
    public enum TopnDataType{
        TopnClient,
        TopnApp,
        TopnAp,
        TopnSsid,
        TopnDevos
    }

    /**
     * hideChartLayout acts only on Throughput; the other values pass through its switch with no
     * effect.
     */
    private enum ChartType{
        Radar,
        Throughput,
        TopAP
    }

    /**
     * Order fixes the radar vertices: the radar page walks values() in order, and radar.json's
     * labels are filled by position to match. The issue list swaps entries 4 and 5 so the switch
     * online row comes before the switch CPU row.
     */
    public enum RadarIssueType{
        ChannelAvailability,
        ApOnline,
        ApCpuAvailability,
        Client5gRatio,

        SwitchCpuAvailability,
        SwitchOnline
    }

    /**
     * One radar vertex and one row of the issue list. percent carries the score, which is
     * truncated to an int when charted. counts holds the numbers shown in the row, joined by " |
     * ". isOk picks the OK or warning icon and colour.
     */
    public class RadarIssue{
        public final String description;
        public final int[] counts;
        public final RadarIssueType type;
        public final boolean isOk;
        public final float percent;

        public RadarIssue(RadarIssueType type, String description, float percent, int[] counts, boolean isOk) {
            this.type = type;
            this.percent = percent;
            this.description = description;
            // The array is copied element by element, so later changes to the caller's array do
            // not reach the issue; a null array stays null and the row then shows no count.
            this.counts = counts == null ? null : new int[counts.length];
            for(int i=0; counts != null && i<counts.length; i++){
                this.counts[i] = counts[i];
            }
            this.isOk = isOk;
        }
    }

    /**
     * One row of a top-N ranking: a label, an optional icon and byte counters. hasData is false
     * only for the "No data" placeholder that the adapters insert for empty rankings. The nested
     * static helpers produce the coloured ring shown beside each row.
     */
    public static class TopnInfo {
        /**
         * Only the number of constants matters: getPieColorSize returns it (11), and every top-N
         * setter caps a ranking at that many rows, the last of which may be an aggregated "others"
         * row.
         */
        enum PIE_COLOR{
            COLOR_1, COLOR_2, COLOR_3, COLOR_4, COLOR_5,
            COLOR_6, COLOR_7, COLOR_8, COLOR_9, COLOR_10,
            COLOR_11,
        }

        static int getPieColorSize(){
            return PIE_COLOR.values().length;
        }

        /**
         * Maps a row position to one of eleven shades: levels 0 to 9 pick shades 1 to 10, and any
         * other level, such as 10 for the eleventh row, keeps shade 11. The colour is written
         * through the API of the drawable's concrete class; other classes and a null drawable are
         * returned unchanged.
         */
        static Drawable getPieGreen(Context context, int level){
            int color = R.color.pie_green_11;
            switch (level){
                case 0:
                    color = R.color.pie_green_1;
                    break;
                case 1:
                    color = R.color.pie_green_2;
                    break;
                case 2:
                    color = R.color.pie_green_3;
                    break;
                case 3:
                    color = R.color.pie_green_4;
                    break;
                case 4:
                    color = R.color.pie_green_5;
                    break;
                case 5:
                    color = R.color.pie_green_6;
                    break;
                case 6:
                    color = R.color.pie_green_7;
                    break;
                case 7:
                    color = R.color.pie_green_8;
                    break;
                case 8:
                    color = R.color.pie_green_9;
                    break;
                case 9:
                    color = R.color.pie_green_10;
                    break;
                default:
                    break;
            }

            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_top_n);
            if(drawable != null){
                if (drawable instanceof ShapeDrawable) {
                    ((ShapeDrawable)drawable).getPaint().setColor(ContextCompat.getColor(context, color));
                } else if (drawable instanceof GradientDrawable) {
                    ((GradientDrawable)drawable).setColor(ContextCompat.getColor(context, color));
                } else if (drawable instanceof ColorDrawable) {
                    ((ColorDrawable)drawable).setColor(ContextCompat.getColor(context, color));
                }
            }
            return drawable;
        }

        /**
         * Same level-to-shade mapping as getPieGreen but in blue, with the tinting delegated to
         * setDrawableColor.
         */
        static Drawable getPieBlue(Context context, int level){
            int color = R.color.pie_blue_11;
            switch (level){
                case 0:
                    color = R.color.pie_blue_1;
                    break;
                case 1:
                    color = R.color.pie_blue_2;
                    break;
                case 2:
                    color = R.color.pie_blue_3;
                    break;
                case 3:
                    color = R.color.pie_blue_4;
                    break;
                case 4:
                    color = R.color.pie_blue_5;
                    break;
                case 5:
                    color = R.color.pie_blue_6;
                    break;
                case 6:
                    color = R.color.pie_blue_7;
                    break;
                case 7:
                    color = R.color.pie_blue_8;
                    break;
                case 8:
                    color = R.color.pie_blue_9;
                    break;
                case 9:
                    color = R.color.pie_blue_10;
                    break;
                default:
                    break;
            }
            return setDrawableColor(context, ContextCompat.getDrawable(context, R.drawable.icon_top_n), color);
        }

        /**
         * Ring used for placeholder rows when a ranking has no data.
         */
        static Drawable getNoDataGrey(Context context){
            return setDrawableColor(context, ContextCompat.getDrawable(context, R.drawable.icon_top_n), R.color.background_grey9);
        }

        /**
         * Same mapping in purple, used when the page index falls into the default branch of
         * TopnListAdapter's colour switch.
         */
        static Drawable getPiePurple(Context context, int level){
            int color = R.color.pie_purple_11;
            switch (level){
                case 0:
                    color = R.color.pie_purple_1;
                    break;
                case 1:
                    color = R.color.pie_purple_2;
                    break;
                case 2:
                    color = R.color.pie_purple_3;
                    break;
                case 3:
                    color = R.color.pie_purple_4;
                    break;
                case 4:
                    color = R.color.pie_purple_5;
                    break;
                case 5:
                    color = R.color.pie_purple_6;
                    break;
                case 6:
                    color = R.color.pie_purple_7;
                    break;
                case 7:
                    color = R.color.pie_purple_8;
                    break;
                case 8:
                    color = R.color.pie_purple_9;
                    break;
                case 9:
                    color = R.color.pie_purple_10;
                    break;
                default:
                    break;
            }
            return setDrawableColor(context, ContextCompat.getDrawable(context, R.drawable.icon_top_n), color);
        }

        /**
         * Sets the fill colour through the API each drawable class exposes: the shape's paint, the
         * gradient, or the colour drawable. Any other class, or null, passes through untouched.
         */
        private static Drawable setDrawableColor(Context context, Drawable drawable, int color){
            if(drawable != null){
                if (drawable instanceof ShapeDrawable) {
                    ((ShapeDrawable)drawable).getPaint().setColor(ContextCompat.getColor(context, color));
                } else if (drawable instanceof GradientDrawable) {
                    ((GradientDrawable)drawable).setColor(ContextCompat.getColor(context, color));
                } else if (drawable instanceof ColorDrawable) {
                    ((ColorDrawable)drawable).setColor(ContextCompat.getColor(context, color));
                }
            }
            return drawable;
        }

        /**
         * Holds the row label and is never null, since both constructors turn a null label into an
         * empty string.
         */
        public final String descrption;
        public final Drawable icon;
        /**
         * Not final, so setData can overwrite them; every assignment turns a null input into 0.
         */
        public long uplinkBytes, downlinkBytes, usageBytes;
        public final boolean hasData;

        /**
         * Used for real rows, so hasData is true. The boxed byte arguments let a missing model
         * value become 0 instead of failing on unboxing.
         */
        public TopnInfo(String descrption, Long uplinkBytes, Long downlinkBytes, Long usageBytes, Drawable icon){
            this.descrption = descrption == null ? "" : descrption;
            this.icon = icon;
            this.uplinkBytes = uplinkBytes == null ? 0 : uplinkBytes;
            this.downlinkBytes = downlinkBytes == null ? 0 : downlinkBytes;
            this.usageBytes = usageBytes == null ? 0 :usageBytes;
            this.hasData = true;
        }

        /**
         * Lets callers build the "No data" placeholder by passing hasData false.
         */
        public TopnInfo(String descrption, Long uplinkBytes, Long downlinkBytes, Long usageBytes, Drawable icon, boolean hasData) {
            this.descrption = descrption == null ? "" : descrption;
            this.icon = icon;
            this.uplinkBytes = uplinkBytes == null ? 0 : uplinkBytes;
            this.downlinkBytes = downlinkBytes == null ? 0 : downlinkBytes;
            this.usageBytes = usageBytes == null ? 0 :usageBytes;
            this.hasData = hasData;
        }

        public void setData(Long uplinkBytes, Long downlinkBytes, Long usageBytes){
            this.uplinkBytes = uplinkBytes == null ? 0 : uplinkBytes;
            this.downlinkBytes = downlinkBytes == null ? 0 : downlinkBytes;
            this.usageBytes = usageBytes == null ? 0 :usageBytes;
        }
    }

    /**
     * Local asset pages rendered in WebViews; each receives the JSON string produced by a
     * WebviewFetcher's parseData.
     */
    private static final String DASHBOARD_DOUGHNUT = "file:///android_asset/dashboard_topapp.html";
    private static final String DASHBOARD_RADAR = "file:///android_asset/dashboard_radar.html";
    private static final String DASHBOARD_TRAFFIC = "file:///android_asset/dashboard_traffic.html";

    /**
     * Read from remote config in the constructor. When false, an application ranking of eleven or
     * more apps shows ten apps and no "others" row, and top-N footer totals use the larger of
     * their own sums and the client ranking's sums.
     */
    private boolean isTopnAppDisplay = true;
    /**
     * Set by the host through setThroughputHasData; when false, setThroughput collapses the
     * throughput card and draws nothing.
     */
    private boolean hasThroughputData = true;

    private final Context context;
    private final DashboardDashboardBinderCallback callback;


    /**
     * Scope of this dashboard. networkId null means an organisation-wide view, which changes SSID
     * labels and the timezone used for chart times.
     */
    private final String orgId, hvId, networkId;
    private ViewPager pager_radars;
    private LinearLayout dots_radar;
    private TextView tv_ap_note;
    private TextView tv_ap_count;
    private TextView tv_switch_note;
    private TextView tv_switch_count;
    private TextView tv_client_count;
    private Spinner spn_throughput;
    private ImageView ivThroughputDetail;
    private WebView wv_throughput;
    private LinearLayout layout_throughput_nodata;
    private ImageView iv_throughput_spinner;
    private ViewPager pager_topns;
    private LinearLayout dots_topn;
    private RelativeLayout layout_radars, layout_throughput, layout_topn, layout_stats;
    private ProgressBar progressRadars, progressThroughput, progressTopn, progressStats;
    private View mask_radars, mask_stats, mask_throughput, mask_topn;

    /**
     * Filled by getRadarIssues while it builds the radar issues and shown by updateStats, so
     * setRadar must call them in that order.
     */
    private int ap_total, ap_offline, switch_total, switch_offline, client_total;
    private static final int THRESHOLD = 50;
    /**
     * Last selected top-N page, kept so the scroll-state listener can tell when the pager has
     * settled on a wrap-around edge page.
     */
    private int currentTopNPosition = 0;

    /**
     * Only caches view references and identifiers; nothing is drawn until init is called.
     */
    public DashboardDashboardBinder(Context context, String orgId, String hvId, String networkId, DashboardDashboardBinding binding, DashboardDashboardBinderCallback callback) {
        // The remote config flag is read once here, so a later change in its value applies only to
        // a new binder.
        this.isTopnAppDisplay = FirebaseRemoteConfig.getInstance().getBoolean("TopApp_display");

        this.pager_radars = binding.pgRadars;
        this.dots_radar = binding.dotsRadar;
        this.tv_ap_note = binding.tvApNote;
        this.tv_ap_count = binding.tvApCount;
        this.tv_switch_note = binding.tvSwitchNote;
        this.tv_switch_count = binding.tvSwitchCount;
        this.tv_client_count = binding.tvClientCount;
        this.spn_throughput = binding.spnThroughput;
        // Both this field and iv_throughput_spinner are taken from the same view in the binding.
        this.ivThroughputDetail = binding.ivThroughputSpinner;
        this.wv_throughput = binding.wvThroughput;
        this.layout_throughput_nodata = binding.tvThroughputNodata;
        this.iv_throughput_spinner = binding.ivThroughputSpinner;
        this.pager_topns = binding.pgTopns;
        this.dots_topn = binding.dotsTopn;
        this.layout_radars = binding.layoutRadars;
        this.layout_throughput = binding.layoutThroughput;
        this.layout_topn = binding.layoutTopn;
        this.layout_stats = binding.layoutStats;
        this.progressRadars = binding.progressRadars;
        this.progressThroughput = binding.progressThroughput;
        this.progressTopn = binding.progressTopn;
        this.progressStats = binding.progressStats;
        this.mask_radars = binding.maskRadars;
        this.mask_stats = binding.maskStats;
        this.mask_throughput = binding.maskThroughput;
        this.mask_topn = binding.maskTopn;

        this.context = context;
        this.callback = callback;
        this.orgId = orgId;
        this.hvId = hvId;
        this.networkId = networkId;
    }

    /**
     * periodType is stored first because top-N pages read it to position their period spinner. The
     * radar and top-N pagers start empty, and the throughput spinner shows a disabled placeholder
     * until SSID data arrives. Ends by asking the host for all top-N rankings.
     */
    public void init(EzmUtils.PeriodType3 periodType){
        this.periodType = periodType;
        initRadarPager();
        initTopnPager();
        initThroughputSpinner("Waiting...");
        callback.getTopnAllStats(orgId, hvId, networkId, periodType);
    }

    /**
     * Must be set before the matching setThroughput call, which checks this flag before anything
     * else.
     */
    public void setThroughputHasData(boolean hasData){
        this.hasThroughputData = hasData;
    }

    /**
     * hide true shrinks the throughput card to 130 dp and shows the no-data view in place of the
     * spinner and its icon; false restores 250 dp. Example: at 480 dpi the factor is 3, so 130 dp
     * becomes 390 px and 250 dp becomes 750 px.
     */
    private void hideChartLayout(ChartType chartType, boolean hide){
        switch (chartType){
            case Throughput:
                // The resize is posted to the view queue. A collapse is skipped while the loading
                // mask is visible.
                mask_throughput.post(()->{
                    // Expanding always runs. Collapsing runs only if the loading mask is not
                    // visible at the moment the posted task executes.
                    if(!hide || mask_throughput.getVisibility() != View.VISIBLE) {
                        ViewGroup.LayoutParams layoutParams = layout_throughput.getLayoutParams();
                        layoutParams.height = (int)convertDpToPixel(hide ? 130 : 250, context);
                        layout_throughput.setLayoutParams(layoutParams);
                        layout_throughput_nodata.setVisibility(hide ? View.VISIBLE : View.GONE);
                        spn_throughput.setVisibility(hide ? View.GONE : View.VISIBLE);
                        iv_throughput_spinner.setVisibility(hide ? View.GONE : View.VISIBLE);
                    }
                });
                break;
        }
    }

    public EzmUtils.PeriodType3 getPeriodType() {
        return periodType;
    }

    public void onApClick(){
        callback.gotoApList();
    }

    public void onSwitchClick(){
        callback.gotoSwitchList();
    }

    public void onClientClick(){
        callback.gotoClientList();
    }

    private void setSpinner(Spinner spinner, String[] displayArray, int selectPosition) {
        // Only the closed view is overridden, so the selected label sits at the end edge while
        // drop-down rows keep the platform layout.
        ArrayAdapter<String> arrayAdapter =  new ArrayAdapter<String>(context, R.layout.item_dashboard_spinner, displayArray) {
            public View getView(int i, View view, ViewGroup viewGroup) {
                View v = super.getView(i, view, viewGroup);
                ((TextView) v).setGravity(Gravity.END);
                return v;
            }
        };
        arrayAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(arrayAdapter);
        spinner.setSelection(selectPosition);
    }

    /**
     * Resets the spinner to one disabled entry carrying msg, such as "Waiting..." at start or
     * "Error."/"Empty." when no SSIDs arrive. setSsids and setSsidDetails enable it again when
     * they fill real entries.
     */
    private void initThroughputSpinner(String msg) {
        spn_throughput.setEnabled(false);
        setSpinner(spn_throughput, new String[]{msg}, 0);
        // Tapping the arrow icon opens the spinner 50 ms later, and only while the spinner is
        // enabled, so placeholder states never open a list.
        ivThroughputDetail.setOnClickListener(v -> {
            final Handler handler = new Handler();
            handler.postDelayed(()->{
                if(spn_throughput.isEnabled()) {
                    spn_throughput.performClick();
                }
            }, 50);
        });
    }

    /**
     * Redraws the radar page indicator with the newly selected page highlighted.
     */
    public final ViewPager.OnPageChangeListener onRadarPageChange = new ViewPager.OnPageChangeListener(){
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
            drawDots(dots_radar, pager_radars.getChildCount(), pager_radars.getCurrentItem());
        }

        @Override
        public void onPageScrollStateChanged(int state) {}
    };

    /**
     * With testCycle on, the top-N pager has an extra page before the first kind and after the
     * last, so swiping wraps around. This listener tracks the selected page and redraws the dots.
     */
    public final ViewPager.OnPageChangeListener onTopnPageChange = new ViewPager.OnPageChangeListener(){
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
            currentTopNPosition = position;
            drawDots(dots_topn, pager_topns.getChildCount(), pager_topns.getCurrentItem());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Acts only once a swipe has fully settled, so the jump does not interrupt a running
            // scroll.
            if(!testCycle || state != ViewPager.SCROLL_STATE_IDLE)
                return;

            // Settling on the final wrap page jumps without animation to page 1, which shows the
            // same kind; settling on page 0 jumps toward the far end. Example with five kinds: the
            // adapter count is 7, so landing on page 6 moves to page 1.
            if(currentTopNPosition == pager_topns.getAdapter().getCount()-1){
                pager_topns.setCurrentItem(1, false);
            }else if(currentTopNPosition == 0){
                pager_topns.setCurrentItem(pager_topns.getChildCount() - 2, false);
            }
        }
    };

    /**
     * Starts with an adapter that has no issues, so the pager shows one page with its summary
     * hidden until setRadar replaces the adapter.
     */
    private void initRadarPager(){
        RadarPagerAdapter adapter = new RadarPagerAdapter(context, null);
        pager_radars.setAdapter(adapter);
        // The limit is the page count minus one so that every radar page stays alive once created.
        pager_radars.setOffscreenPageLimit(pager_radars.getAdapter().getCount()-1);
        pager_radars.setCurrentItem(0);
    }

    /**
     * Starts from the shared map, which is empty at first. With testCycle the pager opens on page
     * 1, the first real kind, instead of the leading wrap page.
     */
    private void initTopnPager(){
        TopnPagerAdapter adapter = new TopnPagerAdapter(context, mTopNDataMap);
        pager_topns.setAdapter(adapter);
        pager_topns.setCurrentItem(testCycle ? 1 : 0);
    }

    //error -> true, empty -> false
    private void setEmptySpinner(boolean isError) {
        // After showing the placeholder, still asks for the all-SSIDs series through
        // showAllThroughput, with no network and no SSID filter.
        initThroughputSpinner(isError ? "Error." : "Empty.");
        showAllThroughput(orgId, hvId, null, null);
    }

    /**
     * The radar card and the device-count card share one loading state because setRadar fills
     * both.
     */
    public void showRadarsLoading(boolean show) {
        progressRadars.setVisibility(show ? View.VISIBLE : View.GONE);
        progressStats.setVisibility(show ? View.VISIBLE : View.GONE);
        mask_radars.setVisibility(show ? View.VISIBLE : View.GONE);
        mask_stats.setVisibility(show ? View.VISIBLE : View.GONE);

    }

    /**
     * While this mask is visible, hideChartLayout skips collapsing the card.
     */
    public void showThroughputLoading(boolean show) {
        progressThroughput.setVisibility(show ? View.VISIBLE : View.GONE);
        mask_throughput.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Requests the all-SSIDs day series (index 0) only while index 0 is the selected entry;
     * otherwise setThroughput would drop the reply, so the call does nothing.
     */
    public void showAllThroughput(String orgId, String hvId, String netId, List<Integer> ssidIds) {
        if(this.throughput_index == 0) {
            callback.getThroughput(false, orgId, hvId, netId, EzmUtils.PeriodType.PERIOD_DAY, 0, ssidIds);
        }
    }

    public int getThroughputIndex(){
        return this.throughput_index;
    }

    public void showTopnLoading(boolean show) {
        progressTopn.setVisibility(show ? View.VISIBLE : View.GONE);
        mask_topn.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the issues first, because that step also fills the AP, switch and client counters
     * that updateStats then shows. A new adapter replaces the old one so both radar pages are
     * rebuilt. The dots follow the adapter's count: 1 page with no issues, 2 otherwise.
     */
    public void setRadar(String orgId, String hvId, String networkId, RadarStats byNetwork) {
        List<RadarIssue> items = this.getRadarIssues(byNetwork);

        updateStats();
        RadarPagerAdapter adapter = new RadarPagerAdapter(context, items);
        pager_radars.setAdapter(adapter);
        pager_radars.setOffscreenPageLimit(pager_radars.getAdapter().getCount()-1);
        pager_radars.setCurrentItem(0);
        drawDots(dots_radar, pager_radars.getAdapter().getCount(), pager_radars.getCurrentItem());
    }

    /**
     * Holds one entry per ranking kind as results arrive; each setter redraws only when all five
     * kinds are present. The period spinner clears it, so a new period waits for a complete set
     * again. Arrays here may be empty; TopnPagerAdapter.updateData swaps those for a placeholder
     * row.
     */
    private final Map<TopnDataType, TopnInfo[]> mTopNDataMap = new HashMap<>();
    /**
     * Does nothing until the pager has an adapter. Pushing the map into the adapter rebuilds every
     * page.
     */
    private void showTopnStats(){
        TopnPagerAdapter adapter = (TopnPagerAdapter) pager_topns.getAdapter();
        if(adapter != null) {
            adapter.updateData(mTopNDataMap);
            // Six keeps all seven pages alive when wrap pages exist; four does the same for the
            // five plain pages.
            pager_topns.setOffscreenPageLimit(this.testCycle ? 6 : 4);

            int maxLength = 0;
            for(TopnInfo[] topnList : mTopNDataMap.values()){
                if(topnList.length > maxLength){
                    maxLength = topnList.length;
                }
            }

            // Sizes the card for the longest ranking. Example: a full ranking of 11 rows gives 250
            // + 11 × 54 = 844 dp. Each page built afterwards resets this same height from its own
            // row count.
            layout_topn.getLayoutParams().height = (int)convertDpToPixel(250+maxLength*54, context); //height = topn(250) + item(54) * maxLength
            drawDots(dots_topn, adapter.getCount(), pager_topns.getCurrentItem());
        }
    }

    /**
     * Keeps at most 11 AP rows. With 15 APs, rows 0 to 9 are the first ten APs and row 10 is
     * "others", holding the list totals minus the ten rows' sums. With 4 APs, all four appear as
     * they are and there is no "others" row. An empty or null list stores an empty array, so the
     * kind still counts as reported.
     */
    public void setTopnAps(TopnApStatsList result) {
        if(result.aps == null || result.aps.size() <= 0){
            mTopNDataMap.put(TopnDataType.TopnAp, new TopnInfo[0]);
        }else{
            final int maxTopnNumber = TopnInfo.getPieColorSize();
            final int size = result.aps.size() < maxTopnNumber ? result.aps.size() : maxTopnNumber;
            final TopnInfo[] data = new TopnInfo[size];

            long uplinkBytesTotal = 0, downlinkBytesTotal = 0, consumptionBytesTotal = 0;
            int index = 0;
            // Stops one short of size, leaving the last slot for either the remainder row or the
            // final entry.
            while(index < result.aps.size() && index < size-1){
                TopnApStatsList.TopnApStats info = result.aps.get(index);
                data[index] = new TopnInfo(info.name, info.upload, info.download, info.usage, null);
                uplinkBytesTotal += info.upload;
                downlinkBytesTotal += info.download;
                consumptionBytesTotal += info.usage;
                index++;
            }

            // size reaches the cap only when the list had at least that many entries, which is
            // when unshown entries may exist, so the last row is derived from the totals.
            if(size == maxTopnNumber) {
                data[size - 1] = new TopnInfo(context.getString(R.string.others), result.totalUpload - uplinkBytesTotal, result.totalDownload - downlinkBytesTotal, result.totalUsage - consumptionBytesTotal, null);
            }else{
                TopnApStatsList.TopnApStats info = result.aps.get(size -1);
                data[size -1] = new TopnInfo(info.name, info.upload, info.download, info.usage, null);
            }

            mTopNDataMap.put(TopnDataType.TopnAp, data);
        }

        if(mTopNDataMap.size() == TopnDataType.values().length) {
            showTopnStats();
        }
    }

    /**
     * Works like setTopnAps but also looks up an icon per app and accepts a null result. Example
     * with 20 apps: with the remote flag true, row 10 is "others" with the remaining bytes. With
     * the flag false, size drops to 10, and rows 0 to 9 are the first ten apps with no "others"
     * row.
     */
    public void setTopnApps(TopnAppStatsList result) {
        List<TopnAppStatsList.TopnAppStats> apps = result == null ? new ArrayList<>() : result.applications;

        if(apps == null || apps.size() <= 0){
            mTopNDataMap.put(TopnDataType.TopnApp, new TopnInfo[0]);
        }else{
            final int maxTopnNumber = TopnInfo.getPieColorSize();
            int size = apps.size() < maxTopnNumber ? apps.size() : maxTopnNumber;
            // Shrinking below the cap sends the check further down into the plain-row branch, so
            // the last row is the tenth app rather than a remainder.
            if(!isTopnAppDisplay && size == maxTopnNumber){
                size = size-1;
            }

            final TopnInfo[] data = new TopnInfo[size];
            long uplinkBytesTotal = 0, downlinkBytesTotal = 0, consumptionBytesTotal = 0;
            int index = 0;
            while(index < apps.size() && index < size-1){
                TopnAppStatsList.TopnAppStats info = apps.get(index);
                Drawable icon = EzmAppIcon.getIconDrawable(context, info.app_id);
                data[index] = new TopnInfo(info.app_name, info.upload, info.download, info.usage, icon);
                uplinkBytesTotal += info.upload;
                downlinkBytesTotal += info.download;
                consumptionBytesTotal += info.usage;
                index++;
            }

            if(size == maxTopnNumber) {
                data[size - 1] = new TopnInfo(context.getString(R.string.others), result.totalUpload - uplinkBytesTotal, result.totalDownload - downlinkBytesTotal, result.totalUsage - consumptionBytesTotal, EzmUtils.getDevOsIcon(context, context.getString(R.string.others)));
            }else {
                TopnAppStatsList.TopnAppStats info = apps.get(size -1);
                Drawable icon = EzmAppIcon.getIconDrawable(context, info.app_id);
                data[size -1] = new TopnInfo(info.app_name, info.upload, info.download, info.usage, icon);
            }

            mTopNDataMap.put(TopnDataType.TopnApp, data);
        }

        if(mTopNDataMap.size() == TopnDataType.values().length) {
            showTopnStats();
        }
    }

    /**
     * Same ranking rules as setTopnAps, labelled by device name; the remainder row uses the
     * result's total_upload, total_download and total_usage.
     */
    public void setTopnClients(TopnClientStats result) {
        List<TopnClientStats.SimpleClientStats> clients = result == null ? null : result.clients;

        if(clients == null || clients.size() <= 0){
            mTopNDataMap.put(TopnDataType.TopnClient, new TopnInfo[0]);
        }else {
            final int maxTopnNumber = TopnInfo.getPieColorSize();
            final int size = clients.size() < maxTopnNumber ? clients.size() : maxTopnNumber;
            final TopnInfo[] data = new TopnInfo[size];

            long uplinkBytesTotal = 0, downlinkBytesTotal = 0, consumptionBytesTotal = 0;
            int index = 0;
            // Needs no list-size check because size never exceeds the list length.
            while(index < size-1){
                TopnClientStats.SimpleClientStats info = clients.get(index);
                data[index] = new TopnInfo(info.device_name, info.upload, info.download, info.usage, null);
                uplinkBytesTotal += info.upload;
                downlinkBytesTotal += info.download;
                consumptionBytesTotal += info.usage;
                index++;
            }

            if(size == maxTopnNumber) {
                data[size - 1] = new TopnInfo(context.getString(R.string.others), result.total_upload - uplinkBytesTotal, result.total_download - downlinkBytesTotal, result.total_usage - consumptionBytesTotal, null);
            }else {
                TopnClientStats.SimpleClientStats info = clients.get(size - 1);
                data[size -1] = new TopnInfo(info.device_name, info.upload, info.download, info.usage, null);
            }

            mTopNDataMap.put(TopnDataType.TopnClient, data);
        }

        if(mTopNDataMap.size() == TopnDataType.values().length) {
            showTopnStats();
        }
    }

    /**
     * SSID profiles in spinner order: entry i is spinner position i+1, because position 0 is the
     * all-SSIDs item. The spinner listener and getAllThrougput both rely on this offset.
     */
    private final List<SsidProfile> ssidList = new ArrayList<>();
    /**
     * Fills the throughput spinner from SSID traffic stats, then prefetches every SSID's series. A
     * null list shows "Error." and an empty one "Empty.", both after collapsing the card.
     */
    public void setSsids(String orgId, String hvId, List<TopnSsidStatsList.TopnSsidStats> ssids) {
        ssidList.clear();
        if(ssids != null && !ssids.isEmpty()) {
            this.spn_throughput.setEnabled(true);
            int size = ssids.size();
            // One slot more than the SSIDs, for the leading all-SSIDs entry.
            String[] items = new String[size == 0 ? 0 : size + 1];

            if (size != 0) {
                items[0] = context.getString(R.string.dashboard_throughput_all_ssids);
            }
            int i = 0;
            while (i < size) {
                TopnSsidStatsList.TopnSsidStats info = ssids.get(i);
                ssidList.add(new SsidProfile(hvId, info));
                // Pre-increment writes SSID i into slot i+1, leaving slot 0 for the all-SSIDs
                // label. The label is the bare SSID name when networkId and the SSID's network
                // name are both set, and "network - SSID" otherwise.
                items[++i] = (this.networkId != null && info.network_name != null) ? info.ssid_name : info.network_name + " - " + info.ssid_name;
            }
            setSpinner(spn_throughput, items, 0);
            getAllThrougput();
        }else{
            hideChartLayout(ChartType.Throughput, true);
            setEmptySpinner(ssids == null); //if error return true, empty return false
        }
    }

    /**
     * Parameters of one SSID's throughput query: hvId, the network and the numeric SSID ids passed
     * to getThroughput.
     */
    public class SsidProfile{
        public final String hvId;
        public final String network_id, ssid_name;
        public final List<Integer> ssid_ids;
        /**
         * Built from the SSID details of a single network. ssid_ids stays null when the details or
         * their type list are missing; otherwise it holds each type's id in order.
         */
        public SsidProfile(String hvId, String network_id, SsidDetails detail){
            this.hvId = hvId;
            this.network_id = network_id;
            this.ssid_name = detail == null ? null : detail.ssid_name;
            this.ssid_ids = (detail == null || detail.ssid_types == null) ? null : new ArrayList<>();
            // Iterating an empty list when ssid_ids is null keeps the loop away from the missing
            // type list.
            for(SsidTypeList.SsidType type : (ssid_ids != null ? detail.ssid_types : new ArrayList<SsidTypeList.SsidType>())){
                this.ssid_ids.add(type.id);
            }
        }

        /**
         * Copies the stats entry's id list into a new list for the profile.
         */
        public SsidProfile(String hvId, TopnSsidStatsList.TopnSsidStats info){
            this.hvId = hvId;
            this.network_id = info.network_id;
            this.ssid_name = info.ssid_name;
            this.ssid_ids = new ArrayList<>(info.ssid_ids);
        }
    }

    /**
     * Same flow as setSsids for the SSIDs of one network: labels are bare SSID names, and every
     * profile carries the networkId passed in.
     */
    public void setSsidDetails(String orgId, String hvId, String networkId, List<SsidDetails> ssids) {
        ssidList.clear();
        if(ssids != null && !ssids.isEmpty()) {
            this.spn_throughput.setEnabled(true);
            int size = ssids.size();
            String[] items = new String[size == 0 ? 0 : size + 1];

            if (size != 0) {
                items[0] = context.getString(R.string.dashboard_throughput_all_ssids);
            }
            int i = 0;
            while(i < size){
                SsidDetails info = ssids.get(i);
                ssidList.add(new SsidProfile(hvId, networkId, info));
                items[++i] = info.ssid_name;
            }
            setSpinner(spn_throughput, items, 0);
            getAllThrougput();
        } else {
            hideChartLayout(ChartType.Throughput, true);
            setEmptySpinner(ssids == null);
        }
    }

    /**
     * Requests the day series for every profile, tagged i+1 to match its spinner position; a
     * profile's own hvId wins over the binder's when set. setThroughput later drops each reply
     * whose index is not the selected one.
     */
    private void getAllThrougput(){
        int i = 0;
        while (i < ssidList.size()){
            SsidProfile ssidProfile = ssidList.get(i);
            callback.getThroughput(false, this.orgId, ssidProfile.hvId != null ? ssidProfile.hvId : this.hvId,
                    ssidProfile.network_id, EzmUtils.PeriodType.PERIOD_DAY, i+1, ssidProfile.ssid_ids);
            i++;
        }
    }

    /**
     * Same ranking rules as setTopnAps. Labels are "network - SSID" in an organisation-wide view
     * and the bare SSID name when networkId is set; a null result counts as an empty list.
     */
    public void setTopnSsids(TopnSsidStatsList result) {
        List<TopnSsidStatsList.TopnSsidStats> ssids = result == null ? new ArrayList<>() : result.ssidList;
        if(ssids == null || ssids.size() <= 0){
            mTopNDataMap.put(TopnDataType.TopnSsid, new TopnInfo[0]);
        }else{
            final int maxTopnNumber = TopnInfo.getPieColorSize();
            final int size = ssids.size() < maxTopnNumber ? ssids.size() : maxTopnNumber;
            final TopnInfo[] data = new TopnInfo[size];

            long uplinkBytesTotal = 0, downlinkBytesTotal = 0, consumptionBytesTotal = 0;
            int index = 0;
            while(index < size-1){
                TopnSsidStatsList.TopnSsidStats info = ssids.get(index);
                String name = (this.networkId == null) ? info.network_name + " - " + info.ssid_name : info.ssid_name;
                data[index] = new TopnInfo(name, info.upload, info.download, info.usage, null);
                uplinkBytesTotal += info.upload;
                downlinkBytesTotal += info.download;
                consumptionBytesTotal += info.usage;
                index++;
            }

            if(size == maxTopnNumber) {
                data[size - 1] = new TopnInfo(context.getString(R.string.others), result.totalUpload - uplinkBytesTotal, result.totalDownload - downlinkBytesTotal, result.totalUsage - consumptionBytesTotal, null);
            }else {
                TopnSsidStatsList.TopnSsidStats info = ssids.get(size - 1);
                String name = (this.networkId == null) ? info.network_name + " - " + info.ssid_name : info.ssid_name;
                data[size -1] = new TopnInfo(name, info.upload, info.download, info.usage, null);
            }

            mTopNDataMap.put(TopnDataType.TopnSsid, data);
        }

        if(mTopNDataMap.size() == TopnDataType.values().length) {
            showTopnStats();
        }
    }

    /**
     * Takes at most 11 operating systems in the order given, with no "others" row, and attaches an
     * icon looked up by name. A null or empty list stores an empty array.
     */
    public void setTopnDevOs(String orgId, String hvId, String networkId, List<TopnDevOsStats> devOsStatses) {
        if(devOsStatses == null || devOsStatses.size() <= 0){
            mTopNDataMap.put(TopnDataType.TopnDevos, new TopnInfo[0]);
        }else {
            final int maxTopnNumber = TopnInfo.getPieColorSize();
            final int size = devOsStatses.size() < maxTopnNumber ? devOsStatses.size() : maxTopnNumber;
            final TopnInfo[] data = new TopnInfo[size];

            int index = 0;
            while(index < size){
                TopnDevOsStats info = devOsStatses.get(index);
                Drawable icon = EzmUtils.getDevOsIcon(context, info.name);
                data[index] = new TopnInfo(info.name, info.upload, info.download, info.usage, icon);
                index++;
            }
            mTopNDataMap.put(TopnDataType.TopnDevos, data);
        }

        if(mTopNDataMap.size() == TopnDataType.values().length) {
            showTopnStats();
        }
    }

    /**
     * Spinner position whose series is currently shown. The spinner listener changes it before
     * sending a request, so the matching reply passes the index check in setThroughput.
     */
    private int throughput_index = 0;
    /**
     * The card layout follows hasThroughputData, which the host sets beforehand. After the layout
     * update, replies for any position other than the selected one are dropped.
     */
    public void setThroughput(boolean hasData, int index, List<NetworkSsidsTraffic> details) {
        if(!hasThroughputData){
            hideChartLayout(ChartType.Throughput, true);
            return;
        }else
            hideChartLayout(ChartType.Throughput, false);

        if(index != this.throughput_index){
            return;
        }

        // The loading mask stays up until the chart page reports back through the JavaScript
        // listener.
        showThroughputLoading(true);
        new WebviewFetcher<List<NetworkSsidsTraffic>>(wv_throughput, DASHBOARD_TRAFFIC){
            @Override
            protected String parseData(List<NetworkSsidsTraffic> data) {
                // A null or empty list yields null instead of chart JSON.
                if(data == null || data.isEmpty()){
                    return null;
                }

                JSONObject jsonObject = setDashboardTraffic(data);
                return jsonObject == null ? null : jsonObject.toString();
            }
        }.loadData(details,  new WebviewFetcher.JavascriptListener() {
            @Override
            public void onResult(String json) {
                showThroughputLoading(false);
            }
        });
    }

    /**
     * Builds one day's chart JSON. For each time bucket it sums, across all entries, the upload
     * and download rates of every SSID traffic record, plus the client counts. Example bucket with
     * two entries: rup 100 and 50 give upload 150, rdown 200 and 0 give download 200, and total is
     * 350. Any JSONException yields null.
     */
    private JSONObject setDashboardTraffic(List<NetworkSsidsTraffic> datas) {
        if(datas == null || datas.isEmpty()){
            return null;
        }

        JSONObject pass = new JSONObject();
        JSONArray totals = new JSONArray(), uploads = new JSONArray(), downloads = new JSONArray(), clients = new JSONArray(), labels = new JSONArray();
        try {
            // Times use the organisation's timezone in an organisation-wide view, or the network's
            // timezone when a network is set and found. Otherwise they use the device timezone.
            String timezone = null;
            OrgComponent orgComponent = EzmUtils.getOrgIDInfo(this.orgId);
            if(orgComponent != null) {
                if (this.networkId == null) {
                    timezone = orgComponent.getOrgTimezone();
                } else if(orgComponent.getNetwork(hvId, this.networkId) != null){
                    timezone = orgComponent.getNetwork(hvId, this.networkId).getTimezone();
                }
            }
            TimeZone tz = (timezone == null || timezone.isEmpty()) ? TimeZone.getDefault() : TimeZone.getTimeZone(timezone);

            // The bucket count comes from the first entry with any details; entries with fewer
            // buckets stop contributing after their last one.
            int dataCount = 0;
            for(NetworkSsidsTraffic deviceTraffic : datas){
                if(deviceTraffic.details != null && !deviceTraffic.details.isEmpty()){
                    dataCount = deviceTraffic.details.size();
                    break;
                }
            }
            for(int i = 0; i < dataCount; i ++){
                long total = 0, upload = 0, download = 0;
                int device_client = 0, ssid_client = 0;
                // A bucket's label comes from the first entry that has that bucket, so there is
                // exactly one label per bucket.
                boolean isInitLabel = true;
                for(NetworkSsidsTraffic deviceTraffic : datas){
                    if(deviceTraffic != null && deviceTraffic.details != null
                            && i <= deviceTraffic.details.size() - 1) {
                        NetworkSsidsTraffic.SsidsDetail traffic = deviceTraffic.details.get(i);
                        if(isInitLabel) {
                            labels.put(EzmUtils.getTrafficTime(traffic.time, tz));
                            isInitLabel = false;
                        }
                        device_client += traffic.clients;
                        for (int j = 0; j < traffic.ssids.size(); j++) {
                            NetworkSsidsTraffic.SsidTraffic ssidTraffic = traffic.ssids.get(j);
                            ssid_client += ssidTraffic.clients;
                            for (int k = 0; k < ssidTraffic.traffic.size(); k++) {
                                NetworkSsidsTraffic.SsidStatistics trafficStat = ssidTraffic.traffic.get(k);
                                upload += trafficStat.rup;
                                download += trafficStat.rdown;
                            }
                        }
                    }
                }
                total += upload + download;
                // Device-level client counts are used when their sum is non-zero; otherwise the
                // per-SSID client sum stands in. Example: device counts 0 and 0 with SSID counts 3
                // and 4 give 7.
                clients.put(device_client != 0 ? device_client : ssid_client);
                totals.put(total);
                uploads.put(upload);
                downloads.put(download);
            }

            // relation.json supplies each series' style under the keys total, clients, upload and
            // download; only labels and data are set here. A missing key throws JSONException,
            // which ends in null.
            String loadJson = EzmUtils.loadJSONFromAsset(context, "relation.json");
            JSONObject relation = new JSONObject(loadJson);
            relation.getJSONObject("total").put("label", context.getString(R.string.total));
            relation.getJSONObject("clients").put("label", context.getString(R.string.client));
            relation.getJSONObject("upload").put("label", context.getString(R.string.upload));
            relation.getJSONObject("download").put("label", context.getString(R.string.download));

            EzmUtils.PeriodType periodType = EzmUtils.PeriodType.PERIOD_DAY;
            pass.put("labels", labels);
            // The page always receives the day period's ordinal, matching the PERIOD_DAY used by
            // every throughput request in this class.
            pass.put("period", periodType.ordinal());
            relation.put("config", pass);

            String[] tags = new String[]{"total", "upload", "download", "clients"};
            for(String tag : tags){
                JSONObject chartData = relation.getJSONObject(tag);
                switch (tag) {
                    case "total":
                        chartData.put("data", totals);
                        break;
                    case "upload":
                        chartData.put("data", uploads);
                        break;
                    case "download":
                        chartData.put("data", downloads);
                        break;
                    case "clients":
                        chartData.put("data", clients);
                        break;
                }
                relation.put(tag, chartData);
            }
            return relation;
        }catch (JSONException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shows the counters filled by getRadarIssues, with each offline number in bold followed by
     * the localized word for offline.
     */
    private void updateStats() {
        tv_ap_count.setText(ap_total + "");
        tv_ap_note.setText(convertBoldText(String.valueOf(ap_offline)).append(" ").append(context.getResources().getString(R.string.offline)));
        tv_switch_count.setText(switch_total + "");
        tv_switch_note.setText(convertBoldText(String.valueOf(switch_offline)).append(" ").append(context.getResources().getString(R.string.offline)));
        tv_client_count.setText(client_total + "");
    }

    /**
     * Produces exactly one issue per RadarIssueType, in enum order, and resets and refills the
     * device counters as a side effect. For anomaly-based kinds, the count is 0 when no anomaly is
     * flagged, else the anomaly device list's size, or 0 if that list is null; isOk means no
     * anomaly. Example: 12 clients on 2.4 GHz and 30 on 5 GHz give client_total 42 and a row
     * reading "12 | 30".
     */
    private List<RadarIssue> getRadarIssues(RadarStats data) {
        client_total = 0;
        ap_total = 0;
        ap_offline = 0;
        switch_total = 0;
        switch_offline = 0;
        List<RadarIssue> issues = new ArrayList<>();

        for(RadarIssueType item : RadarIssueType.values()){
            RadarIssue issue;
            switch (item){
                case ChannelAvailability:
                    issue = new RadarIssue(item, getRadarIssueDescription(context, item), data.apChannelUtil.score.intValue(), data.apChannelUtil.isAnomaly.intValue() == 0 ? new int[]{0} : (data.apChannelUtil.anomalyDeviceList == null ? new int[]{0} : new int[]{data.apChannelUtil.anomalyDeviceList.size()}), data.apChannelUtil.isAnomaly.intValue() == 0);
                    break;
                case ApOnline:
                    ap_total = data.apTotalCount;
                    ap_offline = data.apOffCount;
                    // AP online is judged by the offline count rather than an anomaly flag: a
                    // single offline AP makes the row a warning.
                    issue = new RadarIssue(item, getRadarIssueDescription(context, item), data.apOnline.score.intValue(), new int[]{ap_offline}, ap_offline == 0);
                    break;
                case ApCpuAvailability:
                    issue = new RadarIssue(item, getRadarIssueDescription(context, item), data.apCpuMemory.score.intValue(), data.apCpuMemory.isAnomaly.intValue() == 0 ? new int[]{0} : (data.apCpuMemory.anomalyDeviceList == null ? new int[]{0} : new int[]{data.apCpuMemory.anomalyDeviceList.size()}), data.apCpuMemory.isAnomaly.intValue() == 0);
                    break;
                case Client5gRatio:
                    int client24G = data.apTotalClientCount24G;
                    int client5G = data.apTotalClientCount5G;
                    client_total = client24G + client5G;
                    issue = new RadarIssue(item, getRadarIssueDescription(context, item), data.apClient5GRate.score.intValue(), new int[]{client24G, client5G}, data.apClient5GRate.isAnomaly.intValue() == 0);
                    break;
                case SwitchCpuAvailability:
                    issue = new RadarIssue(item, getRadarIssueDescription(context, item), data.switchCpuMemory.score.intValue(), data.switchCpuMemory.isAnomaly.intValue() == 0 ? new int[]{0} : (data.switchCpuMemory.anomalyDeviceList == null ? new int[]{0} : new int[]{data.switchCpuMemory.anomalyDeviceList.size()}), data.switchCpuMemory.isAnomaly.intValue() == 0);
                    break;
                case SwitchOnline:
                    switch_total = data.switchTotalCount;
                    switch_offline = data.switchOffCount;
                    issue = new RadarIssue(item, getRadarIssueDescription(context, item), data.switchOnline.score.intValue(), new int[]{switch_offline}, switch_offline == 0);
                    break;
                default:
                    // Not reached with the six constants above.
                    issue = null;
                    break;
            }

            issues.add(issue);
        }

        return issues;
    }
    /**
     * When true, the top-N pager adds a wrap page at each end. Adapter counts, the page-to-kind
     * mapping, dot drawing, the start page and the offscreen limit all depend on it, so it must
     * stay fixed once the pager is set up.
     */
    private boolean testCycle = true;
    /**
     * Rebuilds the page indicator from scratch: count dots, with the one at the current index in
     * the highlight colour and the rest in dark grey. For the top-N row with testCycle, the two
     * wrap pages are removed from the count and the page is mapped to its kind. Example: 7 pages
     * on page 0 give 5 dots with the last lit; page 3 lights index 2.
     */
    private void drawDots(LinearLayout linearLayout, int count, int currentPosition) {
        int index = currentPosition;
        if(testCycle && linearLayout.getId() ==  dots_topn.getId()){
            count -= 2;
            if(currentPosition == 0){
                index = TopnDataType.values().length - 1;
            }else{
                index = (currentPosition-1) % TopnDataType.values().length;
            }
        }

        linearLayout.removeAllViews();

        // Dot sizes in dp: 24 wide, 24/3 = 8 high and 24/6 = 4 margin, scaled by display density;
        // at density 2 that is 48 × 16 px with 8 px margins.
        int size = 24;

        float scale = context.getResources().getDisplayMetrics().density;
        int width = (int) (size * scale);
        int height = (int) ((size/3) * scale);
        int margin = (int) ((size/6) * scale);

        int i = 0;
        while(i < count){
            ImageView dot = new ImageView(context);
            dot.setImageResource(R.drawable.dash_dark_grey);

            if(i == index){
                dot.setColorFilter(ContextCompat.getColor(context, R.color.background_navy_light));
            }else{
                dot.setColorFilter(ContextCompat.getColor(context, R.color.background_dark_grey));
            }

            // The dot is added before its layout params are read, because only after addView does
            // it carry LinearLayout params that can be cast and edited.
            linearLayout.addView(dot);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)dot.getLayoutParams();
            params.width = width;
            params.height = height;
            params.setMargins(margin, margin, margin, margin);
            params.gravity = Gravity.CENTER;
            dot.setLayoutParams(params);
            i++;
        }
    }

    /**
     * Returns the text of each radar row. ViewHolder1 compares a row's text with these same string
     * resources to choose its explanation, so both mappings must change together.
     */
    public String getRadarIssueDescription(Context context, RadarIssueType type) {
        switch (type) {
            case SwitchOnline:
                return context.getResources().getString(R.string.dashboard_radar_offline_switch_counts);
            case ApOnline:
                return context.getResources().getString(R.string.dashboard_radar_offline_ap_counts);
            case SwitchCpuAvailability:
                return context.getResources().getString(R.string.dashboard_radar_high_cpu_switch_counts);
            case ApCpuAvailability:
                return context.getResources().getString(R.string.dashboard_radar_high_cpu_ap_counts);
            case ChannelAvailability:
                return context.getResources().getString(R.string.dashboard_radar_high_channel_util);
            case Client5gRatio:
                return context.getResources().getString(R.string.dashboard_radar_radio_client_ratio);
            default:
                return "";
        }
    }

    /**
     * Position 0 requests the all-SSIDs series for the binder's own network with an empty id list;
     * position p above 0 uses profile p-1. Example: with three SSIDs, position 2 queries the
     * second profile.
     */
    public final AdapterView.OnItemSelectedListener onThroughputSpinnerSelected = new AdapterView.OnItemSelectedListener(){
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            // Lets through position 0 and any position that has a matching profile; others are
            // ignored.
            if(ssidList.size() > pos-1) {
                String tempHvId = null;
                String networkId = DashboardDashboardBinder.this.networkId;
                List<Integer> ssidIds = new ArrayList<>();
                if (pos != 0) {
                    SsidProfile profile = ssidList.get(pos - 1);
                    tempHvId = profile.hvId;
                    networkId = profile.network_id;
                    ssidIds = profile.ssid_ids;
                }

                // A profile without its own hvId falls back to the binder's.
                final String temp_hvId = tempHvId == null ? hvId : tempHvId;
                int old_index = throughput_index;
                // Set before the request so that a reply for this position passes the index check;
                // restored below if the host refuses the request.
                throughput_index = pos;
                boolean success = callback.getThroughput(true, orgId, temp_hvId, networkId, EzmUtils.PeriodType.PERIOD_DAY, pos, ssidIds);

                if (!success) {
                    throughput_index = old_index;
                    // Posted so the spinner is moved back after the current selection callback has
                    // returned.
                    spn_throughput.post(() -> spn_throughput.setSelection(throughput_index));
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
    };

    /**
     * Attached to each top-N page's period spinner after a delay. A position past the last period
     * is ignored. Otherwise the map is cleared, so the pager waits for all five kinds for the new
     * period, and the host is asked for them.
     */
    private final AdapterView.OnItemSelectedListener onTopnSpinnerSelected = new AdapterView.OnItemSelectedListener(){
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            EzmUtils.PeriodType3[] periodList = EzmUtils.PeriodType3.values();
            if (pos >= periodList.length) {
                return;
            }

            mTopNDataMap.clear();
            periodType = periodList[pos];
            callback.getTopnAllStats(orgId, hvId, networkId, periodList[pos]);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
    };
    /**
     * Period of the top-N data shown. init sets it, and TopnPagerAdapter.setSpinner switches on
     * it, which would throw NullPointerException if a page were built before init.
     */
    private EzmUtils.PeriodType3 periodType = null;

    /**
     * Uses densityDpi / 160, the platform's dp baseline; at 320 dpi the factor is 2.
     */
    private float getDensity(Context context){
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.densityDpi / 160f ;
    }

    private float convertDpToPixel(float dp, Context context){
        return dp * getDensity(context);
    }

    /**
     * Gives usage's share of total with one decimal. Exact 0 and 100 print without decimals, a
     * zero total counts as 0%, and a nonzero share that rounds to 0.0 is shown as 0.1%. Example: 1
     * of 5000 bytes is 0.02, which formats as "0.0%" and is reported as "0.1%"; 1 of 3 gives
     * "33.3%".
     */
    private String displayPercent(long usage, long total) {
        double d = total == 0 ? 0.0 : usage*100/(double)total;
        if(d == 0.0){
            return "0%";
        }else if (d == 100.0){
            return "100%";
        }else {
            String display = String.format(Locale.getDefault(), "%.01f", d) + "%";
            return display.equals("0.0%") ? "0.1%" : display;
        }
    }

    /**
     * Divides by 1024 until the value drops below 1024 and picks the unit from the number of
     * divisions, printing up to two decimals with grouping. Example: 1536 becomes 1.5 after one
     * division, so "1.5KB"; 5 stays "5B"; null prints " - B".
     */
    private String displayBytes(Long value) {
        if(value == null){
            return  " - B";
        }else{
            final double base = 1024;
            double d = value;
            int index = 0;
            while(d >= base){
                d = d/base;
                index++;
            }

            DecimalFormat df = new DecimalFormat("#,###.##");
            String unitStr = "";
            switch(index){
                case 1:
                    unitStr = "KB";
                    break;
                case 2:
                    unitStr = "MB";
                    break;
                case 3:
                    unitStr = "GB";
                    break;
                case 4:
                    unitStr = "TB";
                    break;
                default:
                    unitStr = "B";
                    break;
            }
            return df.format(d) + unitStr;
        }
    }

    /**
     * Returns a builder whose whole text is bold, so callers can append plain text after it.
     */
    private SpannableStringBuilder convertBoldText(String data) {
        SpannableStringBuilder boldName = new SpannableStringBuilder();
        SpannableString span1 = new SpannableString(data);
        span1.setSpan(new StyleSpan(Typeface.BOLD), 0, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        boldName.append(span1);
        return boldName;
    }

    /**
     * Maps a rank position to a weight: positions 0 to 2 weigh 10, positions 3 to 9 weigh 9, 8, 7,
     * 5, 3, 2 and 1, and anything else 0.
     */
    private int getWeight(int index) {
        switch (index){
            case 0:
            case 1:
            case 2:
                return 10;
            case 3:
                return 9;
            case 4:
                return 8;
            case 5:
                return 7;
            case 6:
                return 5;
            case 7:
                return 3;
            case 8:
                return 2;
            case 9:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Two-page radar card: page 0 shows the overall status and the radar chart, page 1 the issue
     * list, and tapping either page switches to the other. With no issues it has a single page
     * whose summary is hidden.
     */
    private class RadarPagerAdapter extends PagerAdapter {

        private final Context context;
        private final List<RadarIssue> issues;
        private WebviewFetcher radarsFetcher;
        public RadarPagerAdapter(Context context, List<RadarIssue> issues) {
            this.context = context;
            // Copies the list so later changes to the caller's list do not change the pages.
            this.issues = new ArrayList<>();
            if(issues != null)
                this.issues.addAll(issues);
            this.radarsFetcher = null;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = null;
            // Only positions 0 and 1 exist, and position 1 is requested only when issues exist,
            // since getCount is 1 otherwise; a null layout is never added.
            switch (position) {
                case 0:
                    layout = inflater.inflate(R.layout.item_dashboard_radar, collection, false);
                    RelativeLayout layout_total = layout.findViewById(R.id.layout_total);
                    if(!issues.isEmpty()) {
                        layout_total.setVisibility(View.VISIBLE);
                        ImageView iv_status = layout.findViewById(R.id.iv_status);
                        TextView tv_status = layout.findViewById(R.id.tv_status);

                        WebView wb_data = layout.findViewById(R.id.wv_data);
                        radarsFetcher = new WebviewFetcher<List<RadarIssue>>(wb_data, DASHBOARD_RADAR){
                            @Override
                            protected String parseData(List<RadarIssue> data) {
                                JSONArray charts = new JSONArray();
                                JSONArray colors = new JSONArray();
                                JSONArray sizes = new JSONArray();

                                int i = 0;
                                while(i < RadarIssueType.values().length){
                                    RadarIssueType type = RadarIssueType.values()[i];
                                    RadarIssue find = null;
                                    for(RadarIssue item : data){
                                        if(item.type == type){
                                            find = item;
                                            break;
                                        }
                                    }

                                    if(find == null){
                                        colors.put("#666");
                                        sizes.put(0);
                                        charts.put(0);
                                    }else{
                                        colors.put(find.isOk ? "#666" : "rgba(243, 156, 18, 1.0)");
                                        sizes.put(find.isOk ? 0 : 5);
                                        charts.put((int)find.percent);
                                    }
                                    i++;
                                }

                                // radar.json's labels array is indexed in RadarIssueType order:
                                // entries 0 and 3 are single strings, the others two-part arrays
                                // filled part by part. Any failure here returns null.
                                try {
                                    String loadJson = EzmUtils.loadJSONFromAsset(context, "radar.json");
                                    JSONObject relation = new JSONObject(loadJson);
                                    JSONArray labels = relation.getJSONArray("labels");
                                    labels.put(0, context.getString(R.string.dashboard_device_channel) + " " + context.getString(R.string.utilization));
                                    labels.getJSONArray(1).put(0, context.getString(R.string.online));
                                    labels.getJSONArray(1).put(1, context.getString(R.string.title_ap));
                                    labels.getJSONArray(2).put(0, context.getString(R.string.title_ap));
                                    labels.getJSONArray(2).put(1, "CPU");
                                    labels.put(3, context.getString(R.string.dashboard_radar_radio_client_ratio));
                                    labels.getJSONArray(4).put(0, context.getString(R.string.capital_switch));
                                    labels.getJSONArray(4).put(1, "CPU");
                                    labels.getJSONArray(5).put(0, context.getString(R.string.online));
                                    labels.getJSONArray(5).put(1, context.getString(R.string.capital_switch));

                                    JSONArray datasets = relation.getJSONArray("datasets");
                                    JSONObject dataAttr = datasets.getJSONObject(0);
                                    dataAttr.put("pointBackgroundColor", colors);
                                    dataAttr.put("pointRadius", sizes);
                                    dataAttr.put("data", charts);
                                    datasets.put(0, dataAttr);
                                    relation.put("datasets", datasets);
                                    return relation.toString();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                                return null;
                            }
                        };
                        // No listener is passed, so nothing is notified when the radar chart
                        // finishes loading.
                        radarsFetcher.loadData(issues, null);

                        // The summary shows OK only when no issue is flagged; a single warning
                        // switches the status icon, text and colour to the warning style.
                        boolean allOk = true;
                        for(RadarIssue item : issues){
                            if(!item.isOk){
                                allOk = false;
                                break;
                            }
                        }

                        iv_status.setImageResource(allOk ? R.drawable.ic_monitor_ok : R.drawable.ic_monitor_issue);
                        tv_status.setText(allOk ? context.getResources().getString(R.string.dashboard_status_ok) : context.getResources().getString(R.string.dashboard_status_warning));
                        tv_status.setTextColor(allOk ? context.getResources().getColor(R.color.dashboard_status_ok) : context.getColor(R.color.dashboard_status_warning));
                        layout.setOnClickListener(v -> pager_radars.setCurrentItem(1));
                    }else{
                        layout_total.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 1:
                    if(!issues.isEmpty()) {
                        layout = inflater.inflate(R.layout.item_dashboard_radar_issues, collection, false);
                        RecyclerView recyclerView = layout.findViewById(R.id.list);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        recyclerView.setAdapter(new IssueListAdapter(context, issues));

                        layout.setOnClickListener(v -> pager_radars.setCurrentItem(0));
                    }
                    break;
            }
            if(layout != null)
                collection.addView(layout);
            return layout;
        }

        @Override
        public int getCount() {
            // One page while no issues are loaded, two afterwards.
            return issues.isEmpty() ? 1 : 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == ((View) o);
        }
    }

    /**
     * Lists every radar issue kind as one row each, since the item count is always the number of
     * kinds. Rows past the data, or holding null, keep their place but are made invisible.
     */
    private class IssueListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final RadarIssue issues[];
        private final Context mContext;
        private final int maxIssueNumber;

        IssueListAdapter(Context context, List<RadarIssue> data) {
            mContext = context;
            maxIssueNumber = RadarIssueType.values().length;
            List<RadarIssue> tmp = new ArrayList<>();
            try {
                tmp.addAll(data);
                // Moves the switch online row above the switch CPU row; with fewer than six issues
                // the swap throws, is caught, and leaves the order unchanged.
                Collections.swap(tmp, 4, 5);
            }catch (Exception e){
                e.printStackTrace();
            }

            if(tmp.isEmpty()) {
                this.issues = new RadarIssue[0];
            }else {
                this.issues = new RadarIssue[tmp.size()];
                for (int i = 0; i < tmp.size(); i++) {
                    this.issues[i] = tmp.get(i);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(R.layout.item_dashboard_radar_issue_list, parent, false);
            return new ViewHolder1(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder1 _holder = (ViewHolder1) holder;
            if(this.issues.length <= position || this.issues[position] == null){
                _holder.layout_all.setVisibility(View.INVISIBLE);
            }else{
                RadarIssue info = this.issues[position];

                String counts = "";
                int i = 0;
                // Joins the non-negative counts with " | " and skips negative ones. Example:
                // counts {12, 30} read "12 | 30"; {0} reads "0".
                while(info.counts != null && i < info.counts .length){
                    if(info.counts[i] >= 0) {
                        counts += (counts.isEmpty() ? "" : " | ") + info.counts[i];
                    }
                    i++;
                }

                _holder.iv_note.setImageResource(info.isOk ? R.drawable.ic_monitor_ok : R.drawable.ic_monitor_issue);
                _holder.tv_issue.setText(info.description);

                _holder.tv_count.setText(counts);
                // The count colour follows isOk, and the info icon below is shown only on rows
                // with a problem.
                _holder.tv_count.setTextColor(mContext.getResources().getColor(info.isOk ? R.color.dashboard_status_issue : R.color.dashboard_status_warning));

                _holder.ivDescription.setVisibility(info.isOk ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return maxIssueNumber;
        }

        private class ViewHolder1 extends RecyclerView.ViewHolder {
            LinearLayout layout_all = itemView.findViewById(R.id.layout_all);
            ImageView iv_note = itemView.findViewById(R.id.iv_note);
            TextView tv_issue = itemView.findViewById(R.id.tv_issue);
            TextView tv_count = itemView.findViewById(R.id.tv_count);

            ImageView ivDescription;
            ViewHolder1(View view) {
                super(view);
                ivDescription = itemView.findViewById(R.id.iv_description);
                // Finds the explanation by matching the row's displayed text against the
                // description strings from getRadarIssueDescription; unmatched text leaves the
                // content empty. The icon's window position is passed so the dialog can appear
                // next to it.
                ivDescription.setOnClickListener(v -> {
                    Context context = view.getContext();
                    String name = tv_issue.getText().toString();
                    String content = "";
                    if(name.equals(context.getString(R.string.dashboard_radar_high_channel_util))){
                        content = context.getString(R.string.dashboard_radar_high_channel_util_description);
                    }else if(name.equals(context.getString(R.string.dashboard_radar_offline_ap_counts))){
                        content = context.getString(R.string.dashboard_radar_offline_ap_counts_description);
                    }else if(name.equals(context.getString(R.string.dashboard_radar_high_cpu_ap_counts))){
                        content = context.getString(R.string.dashboard_radar_high_cpu_ap_counts_description);
                    }else if(name.equals(context.getString(R.string.dashboard_radar_radio_client_ratio))){
                        content = context.getString(R.string.dashboard_radar_radio_client_ratio_description);
                    }else if(name.equals(context.getString(R.string.dashboard_radar_offline_switch_counts))){
                        content = context.getString(R.string.dashboard_radar_offline_switch_counts_description);
                    }else if(name.equals(context.getString(R.string.dashboard_radar_high_cpu_switch_counts))){
                        content = context.getString(R.string.dashboard_radar_high_cpu_switch_counts_description);
                    }

                    int[] positions = new int[2];
                    ivDescription.getLocationInWindow(positions);
                    showDialog(context, content, positions);
                });
            }

            private void showDialog(Context context, String content, int[] positions) {
                InfoDialog myDialog = new InfoDialog(context, content, 2, true);
                myDialog.show(positions);
            }
        }
    }

    /**
     * Top-N card with one page per ranking kind, plus two wrap pages when testCycle is on. Each
     * page holds a period spinner, a ranked list, a detail panel for the selected row and a
     * doughnut chart. The adapter keeps its own copy of the data and remembers the tapped row per
     * kind in topnIndexMap, which the chart uses as its highlighted index.
     */
    private class TopnPagerAdapter extends PagerAdapter {
        private final Context context;
        private final Map<TopnDataType, TopnInfo[]> topnDataMap;
        private final Map<TopnDataType, Integer> topnIndexMap;
        private final int topnListSize;
        private ArrayAdapter spinnerAdapter;

        TopnPagerAdapter(Context context, Map<TopnDataType, TopnInfo[]> data) {
            this.topnListSize = TopnInfo.getPieColorSize();
            this.topnDataMap = new HashMap<>();
            this.topnIndexMap = new HashMap<>();
            this.context = context;

            if(data != null && data.size() > 0){
                // Copies the map so later changes to the binder's map reach the pages only through
                // updateData.
                this.topnDataMap.putAll(new HashMap<>(data));
            }
            initSpinnerAdapter();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup viewGroup, int position, @NonNull Object view) {
            viewGroup.removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, which is
            // how new data reaches pages already on screen.
            return POSITION_NONE;//return POSITION_NONE to update all view
        }

        @Override
        public int getCount() {
            // The two extra pages are the wrap copies of the last and first kinds.
            return testCycle ? topnDataMap.size() + 2 : topnDataMap.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup viewGroup, int position) {
            if(testCycle)
                position = (position == 0) ? TopnDataType.values().length -1 : (position-1) % TopnDataType.values().length;

            LayoutInflater inflater = LayoutInflater.from(context);
            final View layout = inflater.inflate(R.layout.item_dashboard_topn, viewGroup, false);

            LinearLayout layout_total = layout.findViewById(R.id.layout_total);
            // Before any data is pushed, the page is inflated with its content hidden.
            if(topnDataMap.isEmpty()){
                layout_total.setVisibility(View.INVISIBLE);
                viewGroup.addView(layout);
                return layout;
            }

            final TopnDataType type;
            try {
                // A mapped index beyond the kinds returns the page without adding it to the
                // container.
                type = TopnDataType.values()[position];
            }catch (ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
                return layout;
            }
            layout_total.setVisibility(View.VISIBLE);

            TextView tv_status = layout.findViewById(R.id.tv_status);
            TopnInfo[] tempDatas = topnDataMap.get(type);
            boolean removeLastApp = false;
            String status = null;
            switch (type){
                case TopnAp:
                    status = context.getResources().getString(R.string.dashboard_top_ap);
                    break;
                case TopnClient:
                    status = context.getResources().getString(R.string.clients);
                    break;
                case TopnSsid:
                    status = context.getResources().getString(R.string.ssid_abbreviation);
                    break;
                case TopnApp:
                    status = context.getResources().getString(R.string.application);
                    // Drops the eleventh app row when remote config hides apps and the ranking is
                    // full.
                    if(!isTopnAppDisplay && tempDatas.length == TopnInfo.getPieColorSize()){
                        removeLastApp = true;
                    }
                    break;
                case TopnDevos:
                    status = context.getResources().getString(R.string.dashboard_top_devos);
                    break;
            }

            tv_status.setText(status);

            Spinner spn = layout.findViewById(R.id.spn);
            // Calls this adapter's own period spinner helper, which detaches the period listener
            // and reattaches it later.
            setSpinner(spn);
            layout.findViewById(R.id.iv_spinner).setOnClickListener(v->{
                final Handler handler = new Handler();
                handler.postDelayed(()-> layout.findViewById(R.id.spn).performClick(), 50);
            });

            final TopnInfo[] datas;
            // removeLastApp copies all but the last row; a missing or empty array becomes the
            // single placeholder row.
            if(removeLastApp){
                datas = new TopnInfo[tempDatas.length-1];
                for(int i=0; i<tempDatas.length-1; i++){
                    datas[i] = tempDatas[i];
                }
            }else if(tempDatas == null || tempDatas.length <= 0){
                datas = new TopnInfo[]{new TopnInfo("No data", null, null, null, null, false)};
            }else{
                datas = tempDatas;
            }

            final TopnListAdapter adapter = new TopnListAdapter(context, position, datas);
            RecyclerView recyclerView = layout.findViewById(R.id.list);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);

            TextView tv_nodata = layout.findViewById(R.id.tv_nodata);
            WebView wv_data = layout.findViewById(R.id.wv_data);
            LinearLayout ll_total = layout.findViewById(R.id.ll_total);
            RelativeLayout rl_detail = layout.findViewById(R.id.rl_detail);

            // True only for the placeholder row, whose hasData is false; real rows always set it
            // true.
            final boolean noData = !datas[0].hasData;

            if(!noData) {
                // Sizes the list at 54 dp per row, plus 50 dp for nine rows or fewer, and gives
                // the whole card the same height. Example: 11 rows give 594 dp; 5 rows give 270 +
                // 50 = 320 dp.
                recyclerView.getLayoutParams().height = (layout_topn.getLayoutParams().height =
                        (int)convertDpToPixel(datas.length*54, context) + (datas.length > 9 ? 0 : 50));

                // Tapping the already selected row does nothing. Otherwise the detail panel shows
                // the row's label, its byte counts and its share of usage across the rows shown,
                // including any "others" row.
                adapter.setItemClickListener(selectPosition -> {
                    Integer index = topnIndexMap.get(type);
                    if(index != null && index == selectPosition){
                        return;
                    }
                    topnIndexMap.put(type, selectPosition);

                    TopnInfo info = datas[selectPosition];
                    long totalValue = 0;
                    for(TopnInfo item : datas){
                        try {
                            totalValue += item.usageBytes;
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    String down = displayBytes(info.downlinkBytes);
                    String up = displayBytes(info.uplinkBytes);
                    String sum = displayBytes((info.downlinkBytes + info.uplinkBytes));

                    ((TextView) layout.findViewById(R.id.tv_percentage)).setText(displayPercent(info.usageBytes, totalValue));
                    ((TextView) layout.findViewById(R.id.tv_total)).setText(sum);
                    ((TextView) layout.findViewById(R.id.tv_down)).setText(down);
                    ((TextView) layout.findViewById(R.id.tv_up)).setText(up);
                    layout.findViewById(R.id.rl_detail).setVisibility(View.VISIBLE);

                    updateTopNTitleName(layout, selectPosition, datas);
                });

                //count uplink, downlink bytes amount
                long uplink = 0l;
                // Footer totals are sums over the rows shown, including any "others" row.
                long downlink = 0l;
                for(TopnInfo tmp : datas){
                    uplink += tmp.uplinkBytes;
                    downlink += tmp.downlinkBytes;
                }

                // When apps are hidden, each footer total is raised to the client ranking's sum if
                // that is larger. This expects a client entry in the map, which holds once all
                // five kinds have passed through updateData.
                if(!isTopnAppDisplay){
                    //use the client totals when they are larger
                    TopnInfo[] client = topnDataMap.get(TopnDataType.TopnClient);
                    long client_uplink = 0l;
                    long client_downlink = 0l;
                    for(TopnInfo tmp : client){
                        client_uplink += tmp.uplinkBytes;
                        client_downlink += tmp.downlinkBytes;
                    }
                    uplink = Math.max(client_uplink, uplink);
                    downlink = Math.max(client_downlink, downlink);
                }

                ((TextView) layout.findViewById(R.id.tv_down_total)).setText(displayBytes(downlink));
                ((TextView) layout.findViewById(R.id.tv_up_total)).setText(displayBytes(uplink));
                layout.findViewById(R.id.ll_total).setVisibility(View.VISIBLE);

                // Until a row is tapped, the detail panel describes the first row.
                TopnInfo info = datas[0];
                long totalValue = 0;
                for (TopnInfo item : datas) {
                    if (item != null) {
                        totalValue += item.usageBytes;
                    }
                }
                String down = displayBytes(info.downlinkBytes);
                String up = displayBytes(info.uplinkBytes);
                String sum = displayBytes((info.downlinkBytes + info.uplinkBytes));
                ((TextView) layout.findViewById(R.id.tv_percentage)).setText(displayPercent(info.usageBytes, totalValue));
                ((TextView) layout.findViewById(R.id.tv_total)).setText(sum);
                ((TextView) layout.findViewById(R.id.tv_down)).setText(down);
                ((TextView) layout.findViewById(R.id.tv_up)).setText(up);

                updateTopNTitleName(layout, 0, datas);
            }else{
                // The placeholder page keeps one row's height plus 50 dp, hides the detail panel
                // and prints " - B" totals.
                recyclerView.getLayoutParams().height = (layout_topn.getLayoutParams().height =
                        (int)convertDpToPixel(datas.length*54, context)+50);
                rl_detail.setVisibility(View.INVISIBLE);
                ((TextView) layout.findViewById(R.id.tv_down_total)).setText(displayBytes(null));
                ((TextView) layout.findViewById(R.id.tv_up_total)).setText(displayBytes(null));
            }

            final int finalPosition = position;
            // The fetcher gets the same rows as the list, so the doughnut slices match the list
            // entries.
            new WebviewFetcher<TopnInfo[]>(wv_data, DASHBOARD_DOUGHNUT){
                @Override
                protected String parseData(TopnInfo[] data){
                    JSONArray valueList = new JSONArray();
                    JSONArray labelList = new JSONArray();
                    // Values are padded to the colour count, so the chart always receives 11
                    // values; labels are added only for real rows.
                    long[] defaultValueList = new long[topnListSize];
                    boolean hasData = false;
                    if(data != null) {
                        for (int i = 0; i < topnListSize; i++) {
                            TopnInfo info = i < data.length ? data[i] : null;
                            if (info == null) {
                                defaultValueList[i] = 0;
                                valueList.put(0);
                            } else {
                                if (info.usageBytes > 0) {
                                    hasData = true;
                                }
                                defaultValueList[i] = 1;
                                valueList.put(info.usageBytes);
                                labelList.put(info.descrption);
                            }
                        }
                    }

                    // With no positive usage, each real row becomes value 1 and each padding slot
                    // 0, so the doughnut draws equal slices instead of an empty ring. Example:
                    // three rows with zero usage give [1, 1, 1, 0, …, 0].
                    if(!hasData){
                        try {
                            valueList = new JSONArray(defaultValueList);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // The visibility changes are posted to the page's view queue rather than made
                    // inside parseData.
                    layout_total.post(()->{
                        tv_nodata.setVisibility(View.INVISIBLE);
                        ll_total.setVisibility(View.VISIBLE);
                        wv_data.setVisibility(View.VISIBLE);
                    });

                    try {
                        Integer selectIndex = topnIndexMap.get(type);
                        if(selectIndex == null){
                            selectIndex = 0;
                        }

                        String loadJson;
                        if(noData || !hasData){
                            loadJson = EzmUtils.loadJSONFromAsset(context, "topapp_grey.json");
                        }else {
                            // The colour template follows the kind index with the same split as
                            // TopnListAdapter's rings: kinds 0 and 4 green, 1 and 2 blue, 3
                            // purple. Empty or zero-usage data uses the grey template.
                            loadJson = (finalPosition == 0 || finalPosition == 4) ? EzmUtils.loadJSONFromAsset(context, "topapp_green.json") : (finalPosition == 1 || finalPosition == 2) ? EzmUtils.loadJSONFromAsset(context, "topapp_blue.json") : EzmUtils.loadJSONFromAsset(context, "topapp_purple.json");
                        }

                        JSONObject relation = new JSONObject(loadJson);
                        // The chart highlights the row last tapped on this kind, or row 0 if none
                        // has been.
                        relation.put("index", selectIndex);
                        JSONArray datasets = relation.getJSONArray("datasets");
                        JSONObject dataAttr = datasets.getJSONObject(0);
                        dataAttr.put("data", valueList);
                        datasets.put(0, dataAttr);
                        relation.put("datasets", datasets);
                        relation.put("labels", labelList);

                        return relation.toString();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    return null;
                }
            }.loadData(datas,  null);

            viewGroup.addView(layout);
            return layout;
        }

        /**
         * Built once per adapter, with one label per PeriodType3 value in enum order, so a spinner
         * position indexes PeriodType3.values() directly as onTopnSpinnerSelected does.
         */
        private void initSpinnerAdapter(){
            EzmUtils.PeriodType3[] periodTypes = EzmUtils.PeriodType3.values();
            String[] types = new String[EzmUtils.PeriodType3.values().length];
            for(int i=0; i<types.length; i++){
                types[i] = periodTypes[i].getDisplayTag(context);
            }
            spinnerAdapter = new ArrayAdapter<String>(context, R.layout.item_dashboard_spinner, types) {
                public View getView(int i, View view, ViewGroup viewGroup) {
                    View v = super.getView(i, view, viewGroup);
                    ((TextView) v).setGravity(Gravity.END);
                    return v;
                }
            };
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }

        /**
         * Positions the spinner on the current period (week at 1, month at 2, anything else at 0)
         * without triggering a reload: the listener is removed during setSelection and attached
         * again one second later.
         */
        private void setSpinner(Spinner spinner){
            spinner.setAdapter(this.spinnerAdapter);
            int type = 0;
            switch (periodType){
                default:
                    type = 0;
                    break;
                case PERIOD_WEEK:
                    type = 1;
                    break;
                case PERIOD_MONTH:
                    type = 2;
                    break;
            }

            spinner.setOnItemSelectedListener(null);
            spinner.setSelection(type);

            final Handler handler = new Handler();
            handler.postDelayed(()->
                spinner.setOnItemSelectedListener(onTopnSpinnerSelected)
            , 1000);
        }

        /**
         * Replaces the pages' data with a copy of newData, turning null or empty rankings into the
         * single "No data" row, then rebuilds all pages.
         */
        void updateData(Map<TopnDataType, TopnInfo[]> newData){
            topnDataMap.clear();
            if(newData != null && newData.size() > 0){
                Map<TopnDataType, TopnInfo[]> copy = new HashMap<>(newData);
                for(Map.Entry<TopnDataType, TopnInfo[]> entry : copy.entrySet()){
                    TopnInfo[] list = entry.getValue() == null || entry.getValue().length == 0 ?
                            new TopnInfo[]{new TopnInfo("No data", null, null, null, null, false)}
                            : entry.getValue();
                    topnDataMap.put(entry.getKey(), list);
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Shows the selected row's label above the detail panel; a null row hides the title and
         * its divider instead.
         */
        private void updateTopNTitleName(View layout, int selectPosition, TopnInfo[] datas) {
            LinearLayout layout_topn_title = layout.findViewById(R.id.layout_topn_title);
            View divider = layout.findViewById(R.id.topn_divider);
            if(datas.length < selectPosition - 1 || datas[selectPosition] == null){
                divider.setVisibility(View.INVISIBLE);
                layout_topn_title.setVisibility(View.GONE);
            }else{
                TextView tv_name = layout.findViewById(R.id.tv_name);
                tv_name.setText(datas[selectPosition].descrption);

                layout_topn_title.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rows of one top-N ranking: a coloured ring, an optional icon, the label, the share of the
     * ranking's usage, and up and down bytes. selectPosition starts at -1 and marks the tapped row
     * with a grey background.
     */
    private class TopnListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final TopnInfo[] infoList;
        private final Context context;
        private final int maxTopnNumber;
        private final long totalBytes;
        private int viewPagerOrder, selectPosition;
        private OnTopNItemClickListener listener;

        TopnListAdapter(Context context, int viewPagerOrder, TopnInfo[] data) {
            this.listener = null;
            this.maxTopnNumber = TopnInfo.getPieColorSize();
            this.selectPosition = -1;
            this.context = context;
            this.viewPagerOrder = viewPagerOrder;

            if(data == null || data.length <= 0){
                data = new TopnInfo[]{new TopnInfo("No data", null, null, null, null, false)};
            }
            this.infoList = data;

            // Shares are computed against this sum, so they add up to about 100% across the rows
            // shown.
            long totalBytes = 0L;
            for (TopnInfo topnInfo : data) {
                if (topnInfo != null) {
                    totalBytes += topnInfo.usageBytes;
                }
            }
            this.totalBytes = totalBytes;
        }

        void setItemClickListener(OnTopNItemClickListener listener){
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            View view = inflater.inflate(R.layout.item_dashboard_topn_list, parent, false);

            return new ViewHolder2(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder2 _holder = (ViewHolder2) holder;
            // Placeholder rows and missing entries get a grey ring, no icon, no percentage and the
            // no-data text.
            if(infoList.length <= position || infoList[position] == null || !infoList[position].hasData){
                _holder.layout_all.setVisibility(View.VISIBLE);
                _holder.layout_all.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                _holder.iv_ring.setImageDrawable(TopnInfo.getNoDataGrey(context));
                _holder.iv_icon.setVisibility(View.GONE);
                _holder.tv_name.setText(this.context.getString(R.string.dashboard_top_no_data));
                _holder.tv_name.setTextColor(this.context.getColor(R.color.secure_empty));

                _holder.tv_percent.setVisibility(View.GONE);
                _holder.layout_detail.setVisibility(View.INVISIBLE);
            }else{
                if(position == this.selectPosition){
                    _holder.layout_all.setBackgroundColor(ContextCompat.getColor(context, R.color.list_selected_grey));
                }else{
                    _holder.layout_all.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                }
                _holder.layout_all.setVisibility(View.VISIBLE);
                // The page's listener runs before the row is marked selected; notifyDataSetChanged
                // then rebinds every row to move the highlight.
                _holder.layout_all.setOnClickListener(v -> {
                    if(listener != null){
                        listener.onItemClick(position);
                    }
                    selectPosition = position;
                    notifyDataSetChanged();
                });

                TopnInfo info = infoList[position];
                // viewPagerOrder is the kind index from TopnPagerAdapter, so the ring colour split
                // matches the doughnut template. The row position sets the shade, with the
                // eleventh row taking the last one.
                switch (viewPagerOrder){
                    case 0:
                    case 4:
                        _holder.iv_ring.setImageDrawable(TopnInfo.getPieGreen(context, position));
                        break;
                    case 1:
                    case 2:
                        _holder.iv_ring.setImageDrawable(TopnInfo.getPieBlue(context, position));
                        break;
                    default:
                        _holder.iv_ring.setImageDrawable(TopnInfo.getPiePurple(context, position));
                        break;
                }

                if(info.icon == null){
                    _holder.iv_icon.setVisibility(View.GONE);
                }else{
                    _holder.iv_icon.setVisibility(View.VISIBLE);
                    _holder.iv_icon.setImageDrawable(info.icon);
                }
                _holder.tv_name.setText(info.descrption);

                //set totalBytes
                String totalDown = displayBytes(info.downlinkBytes);
                String totalUp = displayBytes(info.uplinkBytes);

                //set current percent
                String percent = displayPercent(info.usageBytes, this.totalBytes);
                _holder.tv_percent.setText(percent);

                //set detail
                _holder.tv_total_down.setText(totalDown);
                _holder.tv_total_up.setText(totalUp);
            }
        }

        @Override
        public int getItemCount() {
            return infoList == null ? 0 :this.infoList.length;
        }

        private class ViewHolder2 extends RecyclerView.ViewHolder {
            LinearLayout layout_all = itemView.findViewById(R.id.layout_all);
            LinearLayout layout_detail = itemView.findViewById(R.id.layout_detail);
            ImageView iv_ring = itemView.findViewById(R.id.iv_ring);
            ImageView iv_icon = itemView.findViewById(R.id.iv_icon);
            TextView tv_name = itemView.findViewById(R.id.tv_name);
            TextView tv_percent = itemView.findViewById(R.id.tv_percent);
            TextView tv_total_up = itemView.findViewById(R.id.tv_total_up);
            TextView tv_total_down = itemView.findViewById(R.id.tv_total_down);

            ViewHolder2(View view) {
                super(view);
            }
        }
    }
}
