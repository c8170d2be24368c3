/*
 * Shows the devices in scope on swipeable pages, one page per device kind. APs and switches always
 * get a page; gateways and EnSky devices get one only when the hierarchy view or network in scope
 * reports some. onCreateView decides which pages exist, builds a DevicePagerAdapter whose pages
 * each hold a DeviceListAdapter, and posts a first load of every page. Each loadX method fetches
 * 30 devices at a time with that page's sort and search settings, and appendDevices adds each
 * batch to both the fragment's list and the page adapter's own copy. Per-page state lives in
 * arrays indexed by page position, and the four task fields, guarded by the static mainHandler,
 * allow one request per kind at a time.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.melberel.pelvato.R;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.ApNetworkList;
import com.lorsara.util.pelvato.model.EzmasterDeviceList;
import com.lorsara.util.pelvato.model.GatewayDeviceList;
import com.lorsara.util.pelvato.model.NetworkDeviceAp;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.NetworkSwitchSetting;
import com.lorsara.util.pelvato.model.OrgHierarchy;
import com.lorsara.util.pelvato.model.SwitchProfileList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;


import my.data.OrgComponent;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;
import my.view.ScrollableListItemLayout;
import my.view.ScrollableListView;
import my.view.SliderViewPager;

import app.base.HostedFragment;
import app.dialog.DeviceListOptionDialog;
import app.dialog.RegularDialog;
import app.dialog.SortDialog;
import app.dashboard.handlers.DashboardActionHandler;
import app.dashboard.handlers.DashboardClickListener;
import app.dashboard.handlers.DashboardPositionClickListener;
import app.dashboard.handlers.DialogClickListener;
import app.dashboard.DispatchClickListener;
import app.dashboard.handlers.InventoryScanClickListener;
import app.dashboard.handlers.PageChangeListener;
import app.dashboard.handlers.WaitToastRunnable;
import app.ui.DashboardNavigator;

/**
 * Hosted by DashboardActivity: its orgId, hvId, networkId, notification type and inventory type
 * choose the scope and the first page. As the activity's DashboardListener, the fragment also
 * receives the search text and loading state for the current page.
 */
public class DeviceFragment extends HostedFragment<DashboardActivity> implements View.OnClickListener, DashboardActivity.DashboardListener, DeviceListOptionDialog.Listener {
    /**
     * Tab labels and the indicator views under them; selectTab colours exactly one label as
     * selected and shows exactly one indicator, for the kind on the chosen page.
     */
    public TextView apsTab;
    public TextView switchesTab;
    public TextView gatewaysTab;
    public TextView ezmastersTab;
    public View apsIndicator;
    public View switchesIndicator;
    public View gatewaysIndicator;
    public View ezmastersIndicator;
    public SliderViewPager pager;

    /**
     * Scope of every request, copied from the host activity in onCreateView; a null networkId
     * makes the requests list the whole hierarchy view hvId, otherwise only that network.
     */
    public String orgId;
    public String hvId;
    public String networkId;

    public RegularDialog dialogHelper;

    /**
     * Per-page sort key, indexed by page position; a null entry makes the requests sort by "mac"
     * instead.
     */
    public final EzmUtils.DeviceSortType[] sortTypes = new EzmUtils.DeviceSortType[]{EzmUtils.DeviceSortType.name,
                                                                                      EzmUtils.DeviceSortType.name,
                                                                                      EzmUtils.DeviceSortType.name,
                                                                                      EzmUtils.DeviceSortType.name};
    /**
     * Per-page sort direction, sent to the server as "-" when true and "+" when false.
     */
    public final boolean[] sortDescending = new boolean[]{false, false, false, false};
    /**
     * Per-page choice of what a row's info line shows. onBindViewHolder reads it through
     * tabIndexOf, and setDisplayOption and onCreateView save and restore it by position under the
     * key DEVICE_FRAGMENT.
     */
    public final EzmUtils.DeviceOption[] displayOptions = new EzmUtils.DeviceOption[]{EzmUtils.DeviceOption.uptime,
                                                                                       EzmUtils.DeviceOption.uptime,
                                                                                       EzmUtils.DeviceOption.uptime,
                                                                                       EzmUtils.DeviceOption.uptime};
    /**
     * Per-page search text; an empty string sends no search pattern. setQuery and setTitle write
     * the current page's entry, and selectTab pushes it back into the navigator's search view.
     */
    public final String[] searchTexts = new String[]{"", "", "", ""};

    /**
     * Rows loaded so far for each kind, in server order; an offset-0 load clears them and
     * appendDevices extends them. Each page adapter keeps its own copy, so clearTab and
     * appendDevices always change both together.
     */
    public final List<NetworkDeviceAp> apDevices = new ArrayList<>();
    /**
     * Networks that arrive with each AP batch; appended and cleared together with the AP list.
     */
    public final List<ApNetworkList.NetworkInfo> apNetworks = new ArrayList<>();
    public final List<NetworkDeviceSwitch> switchDevices = new ArrayList<>();
    public final List<EzmasterDeviceList.EzmasterDevice> ezmasterDevices = new ArrayList<>();
    public final List<GatewayDeviceList.GatewayDevice> gatewayDevices = new ArrayList<>();
    /**
     * Server total reported with the first batch of each page, indexed by page position and 0
     * until that batch arrives; the scroll listener stops paging once a page holds this many rows.
     */
    public final int[] totalCounts = new int[SortDialog.SortScope.values().length];
    /**
     * Decide whether the gateway and EnSky pages exist; set once in onCreateView from the
     * hierarchy counts, and every mapping between page position and kind depends on them.
     */
    public boolean hasEzmasters = false;
    public boolean hasGateways = false;
    /**
     * Page position of the selected tab, not a scope ordinal.
     */
    public int currentTab = 0;

    /**
     * Request in flight for each kind, or null when idle, read and written inside
     * synchronized(mainHandler). A non-null entry makes the matching loadX post a wait toast
     * instead of starting a second request, and it also stops the scroll listener from paging that
     * kind.
     */
    public EzmAsyncTask apTask = null;
    public EzmAsyncTask switchTask = null;
    public EzmAsyncTask ezmasterTask = null;
    public EzmAsyncTask gatewayTask = null;
    /**
     * Network settings that came with the most recent successful switch batch.
     */
    public List<NetworkSwitchSetting> switchNetworkSettings = new ArrayList<>();

    /**
     * True only while the gateway page is selected; selectTab passes it to the navigator's
     * updateTabIcons.
     */
    public boolean gatewayTabActive = false;
    /**
     * When set, the next successful gateway load tries to open the device id passed to
     * loadGateways, then clears the flag.
     */
    public boolean pendingGatewayOpen = false;

    /**
     * Static, so every instance shares one handler, bound to the looper of the thread that loads
     * the class. It is the lock for the task fields, the handler given to each EzmAsyncTask, and
     * the queue for wait toasts and the deferred first load.
     */
    public static final Handler mainHandler = new Handler();

    /**
     * Declares no methods; the pager adapter only tests it for null and casts it to
     * DashboardCallbackAdapter to reach the owning fragment.
     */
    public interface DeviceLoadListener {}

    /**
     * Builds one page per list: a count header, sort controls, an empty-state label,
     * pull-to-refresh and a paged RecyclerView. Every per-page array is sized to the number of
     * pages and filled in instantiateItem, so an entry stays null until that page's view exists.
     */
    public class DevicePagerAdapter extends PagerAdapter implements SortDialog.SortSelectionListener
    {
        public final List[] itemLists;
        public final DeviceListAdapter[] itemAdapters;
        public final ScrollableListView[] listViews;
        public final TextView[] countViews;
        public final TextView[] sortViews;
        public final ImageView[] sortIcons;
        public final TextView[] emptyViews;
        public final SwipeRefreshLayout[] refreshLayouts;
        public final int[] listWidths;
        public final int[] listHeights;
        public final float[] touchStartX;
        public final float[] touchStartY;

        public final DeviceFragment.DeviceLoadListener loadListener;

        public final Context context;

        /**
         * matrix holds, per page position, the fragment's list for that kind; only the references
         * are copied here, and each DeviceListAdapter later copies the contents.
         */
        public DevicePagerAdapter(Context context, @NonNull List[] matrix, DeviceFragment.DeviceLoadListener listener)
        {
            this.context = context;
            loadListener = listener;

            int totalSize = matrix.length;

            itemLists = new List[totalSize];
            for (int i = 0; i < matrix.length; i++)
                itemLists[i] = matrix[i];
            itemAdapters = new DeviceListAdapter[totalSize];
            listViews = new ScrollableListView[totalSize];

            countViews = new TextView[totalSize];
            sortViews = new TextView[totalSize];
            sortIcons = new ImageView[totalSize];
            emptyViews = new TextView[totalSize];
            refreshLayouts = new SwipeRefreshLayout[totalSize];

            listWidths = new int[totalSize];
            listHeights = new int[totalSize];
            touchStartX = new float[totalSize];
            touchStartY = new float[totalSize];

            Arrays.fill(listWidths, 0);
            Arrays.fill(listHeights, 0);
            // -1 marks that no gesture is being tracked on that page; onTouchIntercept stores real
            // coordinates only for a press that lands inside the list.
            Arrays.fill(touchStartX, -1.0f);
            Arrays.fill(touchStartY, -1.0f);
        }

        /**
         * Writes the header as the count followed by the kind's label, for example 75 and the AP
         * label. Does nothing while the page's view has not been created yet.
         */
        public void setDeviceCount(int position, int size)
        {
            if (countViews[position] == null)
                return;

            String s = "";
            SortDialog.SortScope pageType = tabTypeFor(DeviceFragment.this, position);
            switch (pageType) {
                case aps:
                    s = size + " " + context.getString(R.string.APs);
                    break;
                case switches:
                    s = size + " " + context.getString(R.string.Switches);
                    break;
                case gateways:
                    s = size + " " + context.getString(R.string.Device_Gateway);
                    break;
                case ensky:
                    s = size + " " + context.getString(R.string.EnSky);
                    break;
            }

            countViews[position].setText(s);
        }

        /**
         * Inflates the page for position and creates its DeviceListAdapter over a copy of that
         * page's list. It records each view in the per-page arrays used later by appendDevices,
         * clearTab, setTabLoading and onTouchIntercept. The inflated view itself is returned as
         * the page key, which isViewFromObject compares against.
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position)
        {
            SortDialog.SortScope pageType = tabTypeFor(DeviceFragment.this, position);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            assert inflater != null;

            @SuppressLint("InflateParams")
            View view = inflater.inflate(R.layout.item_dashboard_device, container, false);

            listViews[position] = view.findViewById(R.id.list);
            List items = itemLists[position];
            DeviceListAdapter adapter = new DeviceListAdapter(context, pageType, items);
            itemAdapters[position] = adapter;

            countViews[position] = view.findViewById(R.id.tv_device_count);
            // Shows the rows already held; selectTab and appendDevices later replace this with the
            // server total.
            setDeviceCount(position, items == null ? 0 : items.size());

            sortViews[position] = view.findViewById(R.id.tv_sort);
            sortViews[position].setOnClickListener(new DashboardPositionClickListener(this, position, 0));

            sortIcons[position] = view.findViewById(R.id.iv_sort);
            sortIcons[position].setOnClickListener(new DialogClickListener(this, position, 0));

            emptyViews[position] = view.findViewById(R.id.tv_no_data);
            refreshLayouts[position] = view.findViewById(R.id.swiperefreshlayout);
            refreshLayouts[position].setColorSchemeColors(ContextCompat.getColor(context, R.color.progressbar_color));
            // Pull-to-refresh on this page goes to DashboardActionHandler for the page's kind.
            refreshLayouts[position].setOnRefreshListener(new DashboardActionHandler(this, pageType, 1));

            listViews[position].setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            listViews[position].addItemDecoration(new ScrollableListView.ItemSpacingDecoration(0));
            listViews[position].setAdapter(adapter);

            // Requests the next batch when the user nears the end: the last visible row must be
            // within three of the loaded count, and fewer rows than the server total must be
            // loaded. For example, with 30 of 75 rows loaded and row 27 visible, 27 + 3 >= 30, so
            // the kind's loader runs with offset 30 and adds rows 30 to 59 without clearing the
            // page.
            listViews[position].addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    int itemCount = adapter.getItemCount();

                    // No listener means no paging at all.
                    if (loadListener == null)
                        return;
                    int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                    // Load next page only while no request of this tab is running
                    DeviceFragment owner = ((DashboardCallbackAdapter) loadListener).owner;
                    SortDialog.SortScope scope = DeviceFragment.tabTypeFor(owner, position);
                    // A request already running for this kind blocks paging, so the same offset is
                    // never asked for twice.
                    boolean idle = scope == SortDialog.SortScope.aps ? owner.apTask == null
                            : scope == SortDialog.SortScope.switches ? owner.switchTask == null
                            : scope == SortDialog.SortScope.gateways ? owner.gatewayTask == null
                            : scope == SortDialog.SortScope.ensky && owner.ezmasterTask == null;
                    if (idle)
                    {
                        // The total is 0 until the page's first batch arrives, so itemCount < 0
                        // fails and paging waits for that batch.
                        boolean loadNext = (itemCount < getOuter().totalCounts[position] && lastVisibleItem + 3 >= itemCount);
                        if (loadNext && (itemCount <= 0 || itemCount < owner.totalCounts[position]))
                        {
                            // itemCount becomes the offset, so each batch starts where the loaded
                            // rows end.
                            switch (DeviceFragment.tabTypeFor(owner, position)) {
                                case aps:
                                    owner.loadAps(itemCount, null);
                                    break;
                                case switches:
                                    owner.loadSwitches(itemCount, null);
                                    break;
                                case ensky:
                                    owner.loadEzmasters(itemCount, null);
                                    break;
                                case gateways:
                                    owner.loadGateways(itemCount, null);
                                    break;
                            }
                        }
                    }
                }
            });

            container.addView(view);
            return view;
        }

        /**
         * Only detaches the view; the per-page arrays keep their references. onCreateView sets the
         * offscreen limit to the page count, so the pager keeps every page attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View) object);
        }

        @Override
        public int getCount()
        {
            // One adapter slot per page, so this equals the number of lists passed to the
            // constructor.
            return itemAdapters.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == (View) object;
        }

        /**
         * Builds the sort dialog for a page by hand: a full-screen Dialog with a transparent
         * background whose buttons, arrows, icons and labels all report to the SortDialog. Rows
         * that do not apply to the page's kind are hidden. The SortDialog is created with the
         * page's current sort key and direction.
         */
        public void showSortDialog(int position)
        {
            SortDialog.SortScope scope = tabTypeFor(DeviceFragment.this, position);
            Context dialogContext = getContext();
            SortDialog sortDialog = new SortDialog(dialogContext, scope, this, sortTypes[position], sortDescending[position]);
            sortDialog.dialog = new Dialog(dialogContext);
            Dialog dialog = sortDialog.dialog;
            dialog.setContentView(R.layout.dialog_device_sort);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            // Back press, tapping outside and the cancel button all end at the SortDialog as its
            // listener.
            dialog.setOnCancelListener(sortDialog);
            ((Button) dialog.findViewById(R.id.btn_cancel)).setOnClickListener(sortDialog);
            ((Button) dialog.findViewById(R.id.btn_ok)).setOnClickListener(sortDialog);
            ((RelativeLayout) dialog.findViewById(R.id.root_layout)).setOnClickListener(sortDialog);
            ((RelativeLayout) dialog.findViewById(R.id.layout_controller)).setOnClickListener(null);

            // Arrow and icon views are stored on the SortDialog so that updateArrows can reflect
            // the chosen key and direction.
            sortDialog.nameArrow = (ImageView) dialog.findViewById(R.id.down_name);
            sortDialog.macArrow = (ImageView) dialog.findViewById(R.id.down_mac);
            sortDialog.lastSeenArrow = (ImageView) dialog.findViewById(R.id.down_last_seen);
            sortDialog.modelArrow = (ImageView) dialog.findViewById(R.id.down_model);
            sortDialog.statusArrow = (ImageView) dialog.findViewById(R.id.down_status);
            sortDialog.networkArrow = (ImageView) dialog.findViewById(R.id.down_network_name);
            sortDialog.wanIpArrow = (ImageView) dialog.findViewById(R.id.down_wanip);
            sortDialog.lanIpArrow = (ImageView) dialog.findViewById(R.id.down_lanip);
            sortDialog.firmwareArrow = (ImageView) dialog.findViewById(R.id.down_fwversion);
            sortDialog.uptimeArrow = (ImageView) dialog.findViewById(R.id.down_uptime);
            sortDialog.apOnlineArrow = (ImageView) dialog.findViewById(R.id.down_ap_online_count);
            sortDialog.apOfflineArrow = (ImageView) dialog.findViewById(R.id.down_ap_offline_count);
            sortDialog.switchOnlineArrow = (ImageView) dialog.findViewById(R.id.down_switch_online_count);
            sortDialog.switchOfflineArrow = (ImageView) dialog.findViewById(R.id.down_switch_offline_count);
            sortDialog.nameLabel = (ImageView) dialog.findViewById(R.id.iv_name);
            sortDialog.macLabel = (ImageView) dialog.findViewById(R.id.iv_mac);
            sortDialog.lastSeenLabel = (ImageView) dialog.findViewById(R.id.iv_last_seen);
            sortDialog.modelLabel = (ImageView) dialog.findViewById(R.id.iv_model);
            sortDialog.statusLabel = (ImageView) dialog.findViewById(R.id.iv_status);
            sortDialog.networkLabel = (ImageView) dialog.findViewById(R.id.iv_network_name);
            sortDialog.wanIpLabel = (ImageView) dialog.findViewById(R.id.iv_wanip);
            sortDialog.lanIpLabel = (ImageView) dialog.findViewById(R.id.iv_lanip);
            sortDialog.firmwareLabel = (ImageView) dialog.findViewById(R.id.iv_fwversion);
            sortDialog.uptimeLabel = (ImageView) dialog.findViewById(R.id.iv_uptime);
            sortDialog.apOnlineLabel = (ImageView) dialog.findViewById(R.id.iv_ap_online_count);
            sortDialog.apOfflineLabel = (ImageView) dialog.findViewById(R.id.iv_ap_offline_count);
            sortDialog.switchOnlineLabel = (ImageView) dialog.findViewById(R.id.iv_switch_online_count);
            sortDialog.switchOfflineLabel = (ImageView) dialog.findViewById(R.id.iv_switch_offline_count);

            sortDialog.nameArrow.setOnClickListener(sortDialog);
            sortDialog.macArrow.setOnClickListener(sortDialog);
            sortDialog.lastSeenArrow.setOnClickListener(sortDialog);
            sortDialog.modelArrow.setOnClickListener(sortDialog);
            sortDialog.statusArrow.setOnClickListener(sortDialog);
            sortDialog.networkArrow.setOnClickListener(sortDialog);
            sortDialog.wanIpArrow.setOnClickListener(sortDialog);
            sortDialog.lanIpArrow.setOnClickListener(sortDialog);
            sortDialog.firmwareArrow.setOnClickListener(sortDialog);
            sortDialog.uptimeArrow.setOnClickListener(sortDialog);
            sortDialog.apOnlineArrow.setOnClickListener(sortDialog);
            sortDialog.apOfflineArrow.setOnClickListener(sortDialog);
            sortDialog.switchOnlineArrow.setOnClickListener(sortDialog);
            sortDialog.switchOfflineArrow.setOnClickListener(sortDialog);

            // Text labels, icons and arrows of a row all report to the same listener, so a tap
            // anywhere on a row picks that key.
            TextView nameLabel = (TextView) dialog.findViewById(R.id.tv_name);
            TextView macLabel = (TextView) dialog.findViewById(R.id.tv_mac);
            TextView lastSeenLabel = (TextView) dialog.findViewById(R.id.tv_last_seen);
            TextView modelLabel = (TextView) dialog.findViewById(R.id.tv_model);
            TextView statusLabel = (TextView) dialog.findViewById(R.id.tv_status);
            TextView networkNameLabel = (TextView) dialog.findViewById(R.id.tv_network_name);
            TextView wanIpLabel = (TextView) dialog.findViewById(R.id.tv_wanip);
            TextView lanIpLabel = (TextView) dialog.findViewById(R.id.tv_lanip);
            TextView fwVersionLabel = (TextView) dialog.findViewById(R.id.tv_fwversion);
            TextView uptimeLabel = (TextView) dialog.findViewById(R.id.tv_uptime);
            TextView apOnlineCountLabel = (TextView) dialog.findViewById(R.id.tv_ap_online_count);
            TextView apOfflineCountLabel = (TextView) dialog.findViewById(R.id.tv_ap_offline_count);
            TextView switchOnlineCountLabel = (TextView) dialog.findViewById(R.id.tv_switch_online_count);
            TextView switchOfflineCountLabel = (TextView) dialog.findViewById(R.id.tv_switch_offline_count);
            nameLabel.setOnClickListener(sortDialog);
            macLabel.setOnClickListener(sortDialog);
            lastSeenLabel.setOnClickListener(sortDialog);
            modelLabel.setOnClickListener(sortDialog);
            statusLabel.setOnClickListener(sortDialog);
            networkNameLabel.setOnClickListener(sortDialog);
            wanIpLabel.setOnClickListener(sortDialog);
            lanIpLabel.setOnClickListener(sortDialog);
            fwVersionLabel.setOnClickListener(sortDialog);
            uptimeLabel.setOnClickListener(sortDialog);
            apOnlineCountLabel.setOnClickListener(sortDialog);
            apOfflineCountLabel.setOnClickListener(sortDialog);
            switchOnlineCountLabel.setOnClickListener(sortDialog);
            switchOfflineCountLabel.setOnClickListener(sortDialog);

            sortDialog.nameLabel.setOnClickListener(sortDialog);
            sortDialog.macLabel.setOnClickListener(sortDialog);
            sortDialog.lastSeenLabel.setOnClickListener(sortDialog);
            sortDialog.modelLabel.setOnClickListener(sortDialog);
            sortDialog.statusLabel.setOnClickListener(sortDialog);
            sortDialog.networkLabel.setOnClickListener(sortDialog);
            sortDialog.wanIpLabel.setOnClickListener(sortDialog);
            sortDialog.lanIpLabel.setOnClickListener(sortDialog);
            sortDialog.firmwareLabel.setOnClickListener(sortDialog);
            sortDialog.uptimeLabel.setOnClickListener(sortDialog);
            sortDialog.apOnlineLabel.setOnClickListener(sortDialog);
            sortDialog.apOfflineLabel.setOnClickListener(sortDialog);
            sortDialog.switchOnlineLabel.setOnClickListener(sortDialog);
            sortDialog.switchOfflineLabel.setOnClickListener(sortDialog);

            // Only AP pages offer the network name key; every other kind hides that row, its
            // divider and the uptime divider.
            if (scope != SortDialog.SortScope.aps) {
                RelativeLayout networkNameLayout = (RelativeLayout) dialog.findViewById(R.id.layout_network_name);
                View networkNameDivider = dialog.findViewById(R.id.divider_network_name);
                View uptimeDivider = dialog.findViewById(R.id.divider_uptime);
                networkNameLayout.setVisibility(View.GONE);
                networkNameDivider.setVisibility(View.GONE);
                uptimeDivider.setVisibility(View.GONE);
            }
            // EnSky pages hide WAN IP, last seen and uptime but keep the online and offline AP and
            // switch count rows. Every other kind hides those four count rows.
            if (scope == SortDialog.SortScope.ensky) {
                RelativeLayout wanIpLayout = (RelativeLayout) dialog.findViewById(R.id.layout_wanip);
                RelativeLayout lastSeenLayout = (RelativeLayout) dialog.findViewById(R.id.layout_last_seen);
                View wanIpDivider = dialog.findViewById(R.id.divider_wan_ip);
                View lastSeenDivider = dialog.findViewById(R.id.divider_last_seen);
                RelativeLayout uptimeLayout = (RelativeLayout) dialog.findViewById(R.id.layout_uptime);
                wanIpLayout.setVisibility(View.GONE);
                lastSeenLayout.setVisibility(View.GONE);
                wanIpDivider.setVisibility(View.GONE);
                lastSeenDivider.setVisibility(View.GONE);
                uptimeLayout.setVisibility(View.GONE);
            } else {
                RelativeLayout apOnlineLayout = (RelativeLayout) dialog.findViewById(R.id.layout_ap_online_count);
                RelativeLayout apOfflineLayout = (RelativeLayout) dialog.findViewById(R.id.layout_ap_offline_count);
                RelativeLayout switchOnlineLayout = (RelativeLayout) dialog.findViewById(R.id.layout_switch_online_count);
                RelativeLayout switchOfflineLayout = (RelativeLayout) dialog.findViewById(R.id.layout_switch_offline_count);
                apOnlineLayout.setVisibility(View.GONE);
                apOfflineLayout.setVisibility(View.GONE);
                switchOnlineLayout.setVisibility(View.GONE);
                switchOfflineLayout.setVisibility(View.GONE);
            }
            // Resets the working selection to the dialog's defaults before the arrows are drawn.
            sortDialog.sortDescending = sortDialog.defaultDescending;
            sortDialog.sortType = sortDialog.defaultSortType;
            sortDialog.updateArrows();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            // onSortApplied only requires a host activity, so this throws a NullPointerException
            // before the dialog shows if the fragment is detached.
            onSortApplied(scope, true);
            dialog.show();
        }

        @Override
        public void onSortApplied(SortDialog.SortScope scope, boolean descending) {
            Objects.requireNonNull(getHostActivity());
        }

        /**
         * Gives the scroll listener access to the fragment's totals.
         */
        public final DeviceFragment getOuter() {
            return DeviceFragment.this;
        }
    }

    /**
     * Binds one kind of device to rows; type fixes the cast used for every item, so a page's list
     * must hold only that kind. items is the adapter's own list: filled in the constructor,
     * extended by appendDevices and emptied by clearTab.
     */
    public class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        public final Context context;
        public final SortDialog.SortScope type;
        public final List<Object> items = new ArrayList<>();

        public DeviceListAdapter(Context context, @NonNull SortDialog.SortScope type, List<Object> items)
        {
            this.context = context;
            this.type = type;

            // A null list gives an empty adapter. Otherwise the contents are copied, so the
            // fragment's list and this one only change together through appendDevices and
            // clearTab.
            if (items != null)
                this.items.addAll(new ArrayList<>(items));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(context).inflate(R.layout.item_dashboard_device_list, parent, false);

            return new DeviceViewHolder(view);
        }

        /**
         * Fills a row by kind: device icon and online dot, name, MAC, and an info line chosen by
         * the page's display option. Kind-specific parts follow: channel tags for APs, the model
         * line for switches and EnSky devices, and network and WAN details for gateways. It then
         * wires the three menu panels with the row's ids and sizes the menu to the panels left
         * visible.
         */
        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position)
        {
            DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
            DeviceListAdapter listAdapter = deviceViewHolder.getOuter();
            String name;
            EzmUtils.InventoryType type = null;

            String modelText = "";

            String macString = null;

            String id = null;
            String networkId = null;
            String hvId = null;

            if (listAdapter.type == SortDialog.SortScope.aps)
            {
                NetworkDeviceAp device = (NetworkDeviceAp) listAdapter.items.get(position);
                // The expiry-coloured icon is used only when the device has an expiry date and the
                // org info reports isApProfessional; otherwise the plain AP icon is shown.
                if (device.expired_date != null && EzmUtils.getOrgIDInfo().isApProfessional())
                    deviceViewHolder.setExpiryIcon(deviceViewHolder.getOuter().type, device.expired_date);
                else
                    deviceViewHolder.deviceIcon.setImageDrawable(ContextCompat.getDrawable(deviceViewHolder.getOuter().context, R.drawable.ic_ap_on));

                if (EzmUtils.isDeviceOnline(device.information.status))
                    deviceViewHolder.dotIcon.setImageResource(R.drawable.dot_green);
                else
                    deviceViewHolder.dotIcon.setImageResource(R.drawable.dot_offline);
                name = device.name;

                deviceViewHolder.nameText.setText(name);

                macString = device.mac;
                id = device.id;
                networkId = device.network_id;
                hvId = device.hierarchy_view_id;
                type = EzmUtils.InventoryType.AP;

                // A band with no channel value hides its tag, and a missing channel object hides
                // all three.
                NetworkDeviceAp.WifiChannelConfig channel = device.information.channel;
                Integer radio24g = null;
                Integer radio5g = null;
                Integer radio6g = null;
                if (channel != null) {
                    radio24g = channel.radio24g;
                    radio5g = channel.radio5g;
                    radio6g = channel.radio6g;
                }

                if (radio24g != null)
                    deviceViewHolder.band24Text.setText(radio24g.toString());

                deviceViewHolder.band24Text.setVisibility(radio24g == null ? View.GONE : View.VISIBLE);

                if (radio5g != null)
                    deviceViewHolder.band5Text.setText(radio5g.toString());

                deviceViewHolder.band5Text.setVisibility(radio5g == null ? View.GONE : View.VISIBLE);

                if (radio6g != null)
                    deviceViewHolder.band6Text.setText(radio6g.toString());

                deviceViewHolder.band6Text.setVisibility(radio6g == null ? View.GONE : View.VISIBLE);

                DeviceFragment fragment = listAdapter.getFragment();
                // The option is looked up by page position through tabIndexOf. Each case leaves
                // modelText empty when its field is missing.
                switch (fragment.displayOptions[fragment.tabIndexOf(SortDialog.SortScope.aps)]) {
                    case model:
                        if (device.model == null)
                            break;
                        modelText = device.model;
                        break;
                    case uptime:
                        // Uptime is formatted from seconds; a missing value shows as a zero-length
                        // period.
                        long timestamp = 0;
                        if (device.information != null && device.information.uptime != null) {
                            timestamp = device.information.uptime;
                        }
                        modelText = EzmUtils.getPeriodFromSeconds(timestamp, true);
                        break;
                    case firmware_version:
                        if (device.information != null && device.information.firmware_version != null)
                            modelText = EzmUtils.getVersionString(device.information.firmware_version);
                        break;
                    case wan_ip:
                        if (device.information != null && device.information.wan_ip != null)
                            modelText = device.information.wan_ip;
                        break;
                    case lan_ip:
                        if (device.information != null && device.information.lan != null  && device.information.lan.ip != null)
                            modelText = device.information.lan.ip;
                        break;
                    case connected_clients:
                        if (device.information != null && device.information.client_count != null)
                            modelText = device.information.client_count + " " + fragment.getString(R.string.Clients);
                        break;
                    case network:
                        if (device.network_name == null)
                            break;
                        modelText = device.network_name;
                        break;
                    case last_seen:
                        // last_seen is compared with the current epoch milliseconds, and the
                        // difference is divided by 1000. For example, a value 90000 ms in the past
                        // gives 90 s. A missing value, or a time in the future, becomes 0.
                        long lastSeen = 0;
                        if (device.information != null && device.information.last_seen != null)
                            lastSeen = (Calendar.getInstance().getTimeInMillis() - device.information.last_seen) / 1000;
                        modelText = EzmUtils.getLastTimeFromSeconds(listAdapter.context, lastSeen <= 0 ? 0 : lastSeen, false, true);
                        break;
                }

                deviceViewHolder.infoText.setText(modelText);
                // AP rows show the band tags and hide the separate model line.
                deviceViewHolder.tagsLayout.setVisibility(View.VISIBLE);
                deviceViewHolder.modelText.setVisibility(View.GONE);
            } else {
                if (listAdapter.type == SortDialog.SortScope.switches)
                {
                    NetworkDeviceSwitch nds = (NetworkDeviceSwitch) listAdapter.items.get(position);
                    // Same expiry rule as for APs, gated on isSwitchProfessional and using the
                    // switch icons.
                    if (nds.expired_date != null && EzmUtils.getOrgIDInfo().isSwitchProfessional())
                        deviceViewHolder.setExpiryIcon(deviceViewHolder.getOuter().type, nds.expired_date);
                    else
                        deviceViewHolder.deviceIcon.setImageDrawable(ContextCompat.getDrawable(deviceViewHolder.getOuter().context, R.drawable.ic_switch_on));

                    if (EzmUtils.isDeviceOnline(nds.information.status))
                        deviceViewHolder.dotIcon.setImageResource(R.drawable.dot_green);
                    else
                        deviceViewHolder.dotIcon.setImageResource(R.drawable.dot_offline);
                    name = nds.name;

                    deviceViewHolder.nameText.setText(name);

                    macString = nds.mac;
                    id = nds.id;
                    networkId = nds.network_id;
                    type = EzmUtils.InventoryType.Switch;
                    hvId = nds.hierarchy_view_id;

                    DeviceFragment fragment = listAdapter.getFragment();
                    switch (fragment.displayOptions[fragment.tabIndexOf(SortDialog.SortScope.switches)]) {
                        // Switch uptime, firmware and LAN IP come from the nested system summary,
                        // with each step of the chain checked; uptime falls back to 0. Options
                        // with no case here, such as model or connected_clients, leave the info
                        // line empty.
                        case uptime:
                            long uptime = 0;
                            if (nds.information != null && nds.information.system != null && nds.information.system.summary_info != null)
                                uptime = nds.information.system.summary_info.uptime_seconds;
                            modelText = EzmUtils.getPeriodFromSeconds(uptime, true);
                            break;
                        case firmware_version:
                            if (nds.information != null && nds.information.system != null && nds.information.system.summary_info != null && nds.information.system.summary_info.firmware_version != null)
                                modelText = EzmUtils.getVersionString(nds.information.system.summary_info.firmware_version);
                            break;
                        case wan_ip:
                            if (nds.information != null && nds.information.wan_ip != null)
                                modelText = nds.information.wan_ip;
                            break;
                        case lan_ip:
                            if (nds.information != null && nds.information.system != null && nds.information.system.summary_info != null && nds.information.system.summary_info.ip != null)
                                modelText = nds.information.system.summary_info.ip;
                            break;
                        case network:
                            if (nds.network_name == null)
                                break;
                            modelText = nds.network_name;
                            break;
                        case last_seen:
                            long lastSeen = 0;
                            if (nds.information != null && nds.information.last_seen != null)
                                lastSeen = (Calendar.getInstance().getTimeInMillis() - nds.information.last_seen) / 1000;
                            modelText = EzmUtils.getLastTimeFromSeconds(listAdapter.context, lastSeen <= 0 ? 0 : lastSeen, false, true);
                            break;
                    }

                    // Switch rows always show the model line and never the band tags.
                    deviceViewHolder.infoText.setText(modelText);
                    deviceViewHolder.tagsLayout.setVisibility(View.GONE);
                    deviceViewHolder.modelText.setText(nds.model);
                    deviceViewHolder.modelText.setVisibility(View.VISIBLE);
                } else if (listAdapter.type == SortDialog.SortScope.gateways)
                {
                    GatewayDeviceList.GatewayDevice gateway = (GatewayDeviceList.GatewayDevice) listAdapter.items.get(position);

                    // Gateways have no expiry handling. Missing information counts as offline.
                    deviceViewHolder.deviceIcon.setImageResource(R.drawable.ic_gateway_on);
                    if (EzmUtils.isDeviceOnline(gateway.information == null ? null : gateway.information.status))
                        deviceViewHolder.dotIcon.setImageResource(R.drawable.dot_green);
                    else
                        deviceViewHolder.dotIcon.setImageResource(R.drawable.dot_offline);
                    name = gateway.name;

                    deviceViewHolder.nameText.setText(name);

                    macString = gateway.mac;
                    id = gateway.id;
                    networkId = gateway.network_id;
                    hvId = gateway.hierarchy_view_id;
                    type = EzmUtils.InventoryType.Gateway;

                    deviceViewHolder.tagsLayout.setVisibility(View.GONE);

                    deviceViewHolder.modelText.setVisibility(View.INVISIBLE);

                    deviceViewHolder.networkNameText.setText(gateway.network_name);

                    GatewayDeviceList.GatewayWanInterface wan1 = null;
                    GatewayDeviceList.GatewayWanInterface wan2 = null;

                    // The info line shows how many entries in ispecSites have status 1; for
                    // example, statuses 1, 0, 1 show 2.
                    int onlineCount = 0;

                    if (gateway.information != null)
                    {
                        if (gateway.information.ispecSites!=null){
                            for (GatewayDeviceList.IspecSite ispecSite : gateway.information.ispecSites) {
                                if (ispecSite.status == 1) onlineCount++;
                            }
                        }

                        // Only interfaces with id WAN1 or WAN2 are kept; other ids are ignored,
                        // and a later duplicate replaces an earlier one.
                        if(gateway.information.wanInfo != null && gateway.information.wanInfo.interfaces != null){
                            for (GatewayDeviceList.GatewayWanInterface wan : gateway.information.wanInfo.interfaces) {
                                if ("WAN1".equals(wan.id)) {
                                    wan1 = wan;
                                } else if ("WAN2".equals(wan.id)) {
                                    wan2 = wan;
                                }
                            }
                        }
                    }

                    deviceViewHolder.setWanInfo(true, wan1);
                    deviceViewHolder.setWanInfo(false, wan2);

                    deviceViewHolder.infoText.setText(onlineCount + "");

                    // The network name appears only when the fragment lists a whole hierarchy
                    // view, that is, when its networkId is null.
                    deviceViewHolder.networkLayout.setVisibility(deviceViewHolder.getOuter().getFragment().networkId == null ? View.VISIBLE : View.GONE);
                    // With neither WAN present the WAN area becomes INVISIBLE, so the row keeps
                    // its height.
                    deviceViewHolder.wanLayout.setVisibility(wan1 != null || wan2 != null ? View.VISIBLE : View.INVISIBLE);
                    deviceViewHolder.vpnIcon.setVisibility(View.VISIBLE);
                } else if (listAdapter.type == SortDialog.SortScope.ensky)
                {
                    EzmasterDeviceList.EzmasterDevice ezmaster = (EzmasterDeviceList.EzmasterDevice) listAdapter.items.get(position);

                    // EnSky rows have no expiry or channel handling. Options with no case below,
                    // such as model or last_seen, leave the info line empty.
                    deviceViewHolder.deviceIcon.setImageResource(R.drawable.ic_skykey_on);
                    if (EzmUtils.isDeviceOnline(ezmaster.information.status))
                        deviceViewHolder.dotIcon.setImageResource(R.drawable.dot_green);
                    else
                        deviceViewHolder.dotIcon.setImageResource(R.drawable.dot_offline);
                    name = ezmaster.name;

                    deviceViewHolder.nameText.setText(name);

                    macString = ezmaster.mac;
                    id = ezmaster.id;
                    networkId = ezmaster.network_id;
                    hvId = ezmaster.hierarchy_view_id;
                    type = EzmUtils.InventoryType.EzMaster;

                    DeviceFragment fragment = listAdapter.getFragment();
                    switch (fragment.displayOptions[fragment.tabIndexOf(SortDialog.SortScope.ensky)]) {
                        case uptime:
                            long uptime = 0;
                            if (ezmaster.information != null && ezmaster.information.uptime != null)
                                uptime = ezmaster.information.uptime;
                            modelText = EzmUtils.getPeriodFromSeconds(uptime, true);
                            break;
                        case firmware_version:
                            if (ezmaster.information != null && ezmaster.information.firmware_version != null)
                                modelText = EzmUtils.getVersionString(ezmaster.information.firmware_version);
                            break;
                        case wan_ip:
                            if (ezmaster.information != null && ezmaster.information.wan_ip != null)
                                modelText = ezmaster.information.wan_ip;
                            break;
                        case lan_ip:
                            if (ezmaster.information != null && ezmaster.information.ipv4 != null && ezmaster.information.ipv4.lan_ip != null)
                                modelText = ezmaster.information.ipv4.lan_ip;
                            break;
                        case network:
                            if (ezmaster.network_name == null)
                                break;
                            modelText = ezmaster.network_name;
                            break;
                    }

                    deviceViewHolder.infoText.setText(modelText);
                    deviceViewHolder.tagsLayout.setVisibility(View.GONE);
                    deviceViewHolder.modelText.setText(ezmaster.model);
                    deviceViewHolder.modelText.setVisibility(View.VISIBLE);
                } else {
                    // An unknown kind gets no name and no ids; the shared code below still runs
                    // with nulls.
                    name = null;
                }
            }

            deviceViewHolder.macText.setText(EzmUtils.getMacString(macString));

            String finalNetworkId = networkId;
            String finalHvId = hvId;
            String finalId = id;
            EzmUtils.InventoryType finalType = type;
            // Each menu panel's listener receives this row's network, hierarchy view and device
            // ids, plus the type or name it needs.
            deviceViewHolder.networkPanel1.setOnClickListener(new InventoryScanClickListener(deviceViewHolder, finalNetworkId, finalHvId, finalId, finalType));
            String finalName = name;
            deviceViewHolder.actionPanel.setOnClickListener(new app.dashboard.handlers.DispatchClickListener(deviceViewHolder, finalName, finalNetworkId, finalId, 0));
            deviceViewHolder.photoPanel.setOnClickListener(new DashboardClickListener(deviceViewHolder, finalNetworkId, finalHvId, finalId));

            // The menu is 100 dp wide per visible panel. EnSky rows hide the photo and action
            // panels and get 100 dp; every other kind shows all three panels in 300 dp. The layout
            // is then requested and the item layout's menu width measured again.
            int w;
            if (deviceViewHolder.getOuter().type == SortDialog.SortScope.ensky) {
                deviceViewHolder.photoPanel.setVisibility(View.GONE);
                deviceViewHolder.actionPanel.setVisibility(View.GONE);
                w = 1;
            }
            else {
                deviceViewHolder.photoPanel.setVisibility(View.VISIBLE);
                deviceViewHolder.actionPanel.setVisibility(View.VISIBLE);
                w = 3;
            }

            ((LinearLayout.LayoutParams) ((RelativeLayout) deviceViewHolder.itemLayout.findViewById(R.id.menu)).getLayoutParams()).width = EzmUtils.convertDPtoPixel(deviceViewHolder.getOuter().context, w * 100);
            deviceViewHolder.itemLayout.requestLayout();
            deviceViewHolder.itemLayout.measureMenuWidth();
        }

        @Override
        public int getItemCount()
        {
            return items.size();
        }

        public DeviceFragment getFragment() {
            return DeviceFragment.this;
        }

        /**
         * Holds a row's views and two calendars used for expiry checks. Several fields are set by
         * initializers; these run after super(itemView) returns, so itemView is already set when
         * they read it.
         */
        public class DeviceViewHolder extends RecyclerView.ViewHolder
        {
            public static final int DEFAULT_FLAG = 0;

            public LinearLayout networkLayout = itemView.findViewById(R.id.ll_network);
            public LinearLayout wanLayout = itemView.findViewById(R.id.ll_wan);
            public ImageView vpnIcon = itemView.findViewById(R.id.iv_vpn);
            public ScrollableListItemLayout itemLayout = itemView.findViewById(R.id.layout_all);
            public LinearLayout tagsLayout = itemView.findViewById(R.id.layout_tags);
            public TextView modelText = itemView.findViewById(R.id.tv_model);
            public ImageView dotIcon = itemView.findViewById(R.id.icon_dot);
            public ImageView deviceIcon = itemView.findViewById(R.id.icon_device);
            public TextView nameText;
            public TextView macText;
            public TextView infoText;
            public TextView band24Text;
            public TextView band5Text;
            public TextView band6Text;
            public ConstraintLayout networkPanel1;
            public ConstraintLayout actionPanel;
            public ConstraintLayout photoPanel;
            public TextView networkNameText;

            public TextView wan1Label;
            public TextView wan1Text;
            public TextView wan2Label;
            public TextView wan2Text;

            public ImageView wan1StatusIcon;
            public ImageView wan2StatusIcon;

            /**
             * Both calendars are fixed when the holder is created, in the org's time zone:
             * nowCalendar is that moment and expiryCalendar is 30 days later. Every later bind of
             * this holder compares against those two moments.
             */
            public final Calendar nowCalendar;
            public final Calendar expiryCalendar;

            /**
             * Fills the WAN1 or WAN2 slot of a gateway row. A missing WAN1 collapses its views
             * (GONE), while a missing WAN2 only hides them (INVISIBLE), so the second slot keeps
             * its space. A null or empty IP shows as "--"; status 1 shows the green dot and any
             * other status the offline dot.
             */
            @SuppressLint("UseCompatLoadingForDrawables")
            public final void setWanInfo(boolean isWan1, GatewayDeviceList.GatewayWanInterface wan) {
                TextView wanTextView = isWan1 ? wan1Text : wan2Text;
                TextView wanLabelTextView = isWan1 ? wan1Label : wan2Label;
                ImageView wanStatusImageView = isWan1 ? wan1StatusIcon : wan2StatusIcon;

                if (wan == null) {
                    wanTextView.setVisibility(isWan1 ? View.GONE : View.INVISIBLE);
                    wanLabelTextView.setVisibility(isWan1 ? View.GONE : View.INVISIBLE);
                    wanStatusImageView.setVisibility(isWan1 ? View.GONE : View.INVISIBLE);
                } else {
                    // Recycled rows may still be hidden from a gateway without this WAN
                    wanTextView.setVisibility(View.VISIBLE);
                    wanLabelTextView.setVisibility(View.VISIBLE);
                    wanStatusImageView.setVisibility(View.VISIBLE);

                    wanTextView.setText((wan.ip != null && !wan.ip.isEmpty()) ? wan.ip : "--");

                    if (wan.status == 1) {
                        wanStatusImageView.setImageDrawable(context.getDrawable(R.drawable.dot_green));
                    } else {
                        wanStatusImageView.setImageDrawable(context.getDrawable(R.drawable.dot_offline));
                    }
                }
            }

            /**
             * Picks the device icon from where the expiry date falls. A date before nowCalendar is
             * expired, a date before expiryCalendar (30 days later) is expiring, and anything
             * after that is normal. For example, 10 days ahead gives the expiring icon and 60 days
             * ahead the normal one. Kinds other than APs and switches leave resourceId at -1,
             * which clears the icon.
             */
            public final void setExpiryIcon(SortDialog.SortScope type, Long expiryDate)
            {
                // A null expiryDate leaves this calendar at the current time, which is never
                // before nowCalendar and so counts as expiring for 30 days after the holder was
                // made.
                Calendar expireCalendar = Calendar.getInstance(nowCalendar.getTimeZone());
                if (expiryDate != null)
                    expireCalendar.setTime(new Date(expiryDate));

                int resourceId = -1;
                boolean expired = expireCalendar.before(nowCalendar);
                if (expired)
                {
                    if (type == SortDialog.SortScope.aps)
                        resourceId = R.drawable.ic_ap_expired;
                    else if (type == SortDialog.SortScope.switches)
                        resourceId = R.drawable.ic_switch_expired;
                }
                else
                {
                    boolean expiring = expireCalendar.before(expiryCalendar);
                    if (expiring)
                    {
                        if (type == SortDialog.SortScope.aps)
                            resourceId = R.drawable.ic_ap_expiring;
                        else if (type == SortDialog.SortScope.switches)
                            resourceId = R.drawable.ic_switch_expiring;
                    }
                    else
                    {
                        if (type == SortDialog.SortScope.aps)
                            resourceId = R.drawable.ic_ap_on;
                        else if (type == SortDialog.SortScope.switches)
                            resourceId = R.drawable.ic_switch_on;
                    }
                }

                if (resourceId == -1)
                    deviceIcon.setImageDrawable(null);
                else
                    deviceIcon.setImageDrawable(ContextCompat.getDrawable(DeviceListAdapter.this.context, resourceId));
            }

            public DeviceViewHolder(View itemView)
            {
                super(itemView);

                nameText = itemView.findViewById(R.id.tv_name);
                macText = itemView.findViewById(R.id.tv_mac);
                infoText = itemView.findViewById(R.id.tv_info);
                band24Text = itemView.findViewById(R.id.tv_24g);
                band5Text = itemView.findViewById(R.id.tv_5g);
                band6Text = itemView.findViewById(R.id.tv_6g);

                View divider = itemView.findViewById(R.id.divider);
                View divider2 = itemView.findViewById(R.id.divider2);

                networkPanel1 = itemView.findViewById(R.id.cl_network1);
                actionPanel = itemView.findViewById(R.id.cl_network2);
                photoPanel = itemView.findViewById(R.id.cl_photo);
                networkNameText = itemView.findViewById(R.id.tv_network);
                ImageView networkNext = itemView.findViewById(R.id.iv_next);

                wan1Label = itemView.findViewById(R.id.wan1);
                wan1Text = itemView.findViewById(R.id.tv_wan1);
                wan2Label = itemView.findViewById(R.id.wan2);
                wan2Text = itemView.findViewById(R.id.tv_wan2);

                wan1StatusIcon = itemView.findViewById(R.id.iv_wan1_status);
                wan2StatusIcon = itemView.findViewById(R.id.iv_wan2_status);

                // A tap on the row body goes to DispatchClickListener with this holder.
                itemLayout.setOnClickListener(new DispatchClickListener(this, 13));

                nowCalendar = Calendar.getInstance(TimeZone.getTimeZone(EzmUtils.getOrgIDInfo().getOrgTimezone()));
                expiryCalendar = Calendar.getInstance(nowCalendar.getTimeZone());
                expiryCalendar.add(Calendar.DATE, 30);
            }

            public DeviceListAdapter getOuter() {
                return DeviceListAdapter.this;
            }
        }
    }

    /**
     * Called by the host activity; turns the refresh spinner on or off for every page.
     */
    @Override
    public void setLoading(boolean visible) {
        setAllLoading(this, visible);
    }

    /**
     * The loop bound is the page count: the number of scopes, less one for each missing optional
     * kind. For example, with four scopes and no EnSky devices the loop covers pages 0 to 2.
     */
    public static void setAllLoading(DeviceFragment owner, boolean visible) {
        for (int index = 0; index < SortDialog.SortScope.values().length - (owner.hasEzmasters ? 0 : 1) - (owner.hasGateways ? 0 : 1); index++) {
            owner.setTabLoading(index, visible);
        }
    }

    /**
     * Stores the search text for the current page and reloads that page from offset 0. A request
     * still running for that kind is cancelled and cleared first, because the loadX methods refuse
     * to start while their task field is set. A null text counts as an empty query.
     */
    @Override
    public void setQuery(String text)
    {
        if (text == null)
            text = "";
        searchTexts[currentTab] = text;

        SortDialog.SortScope tabType = tabTypeAt(currentTab);
        switch (tabType) {
            case aps:
                if (apTask != null && !apTask.isFinished()) {
                    apTask.cancel();
                    apTask = null;
                }
                break;
            case switches:
                if (switchTask != null && !switchTask.isFinished()) {
                    switchTask.cancel();
                    switchTask = null;
                }
                break;
            case ensky:
                if (ezmasterTask != null && !ezmasterTask.isFinished()) {
                    ezmasterTask.cancel();
                    ezmasterTask = null;
                }
                break;
            case gateways:
                if (gatewayTask != null && !gatewayTask.isFinished()) {
                    gatewayTask.cancel();
                    gatewayTask = null;
                }
                break;
        }
        loadTab(tabType);
    }

    @Override
    public String getQuery()
    {
        return searchTexts[currentTab];
    }

    /**
     * Stores the text as the current page's query without reloading, unlike setQuery.
     */
    @Override
    public void setTitle(String title)
    {
        searchTexts[currentTab] = title == null ? "" : title;
    }

    // Without a gateway tab every page moves one position forward
    public final int tabIndexOf(SortDialog.SortScope type)
    {
        int offset = type.ordinal();
        offset -= (hasGateways ? 0 : 1);
        return offset;
    }

    /**
     * Inverse of tabIndexOf. Without gateways, position 0 maps to ordinal 1, so the scope with
     * ordinal 0 is never returned in that case.
     */
    public static SortDialog.SortScope tabTypeFor(DeviceFragment owner, int position)
    {
        int offset = position;
        offset += (owner.hasGateways ? 0 : 1);
        return SortDialog.SortScope.values()[offset];
    }

    /**
     * Same mapping as tabTypeFor, called on this instance.
     */
    public final SortDialog.SortScope tabTypeAt(int position)
    {
        int offset = position;
        offset += (hasGateways ? 0 : 1);
        return SortDialog.SortScope.values()[offset];
    }

    /**
     * Empties one kind's data in all three places it is kept: the fragment's list, the page's
     * total, and the page adapter's copy. For APs the network list is cleared too. Called before
     * every offset-0 load, so the new first batch replaces the old rows instead of following them.
     */
    public final void clearTab(SortDialog.SortScope type)
    {
        int pageIndex = tabIndexOf(type);

        if (type == SortDialog.SortScope.aps)
        {
            apDevices.clear();
            apNetworks.clear();
        }
        else if (type == SortDialog.SortScope.switches)
        {
            switchDevices.clear();
        }
        else if (type == SortDialog.SortScope.gateways)
        {
            gatewayDevices.clear();
        }
        else if (type == SortDialog.SortScope.ensky)
        {
            ezmasterDevices.clear();
        }

        totalCounts[pageIndex] = 0;

        // Refreshes the header so the current page shows the zeroed total.
        if (pageIndex == currentTab)
            selectTab(pageIndex);

        PagerAdapter pagerAdapter = pager.getAdapter();
        if (pagerAdapter != null)
        {
            DeviceListAdapter adapter = ((DevicePagerAdapter) pagerAdapter).itemAdapters[pageIndex];

            adapter.items.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Changes what the info line shows on one page and saves every option's tag, in position
     * order, under DEVICE_FRAGMENT for onCreateView to restore. It then rebinds that page's rows
     * so they show the new field.
     */
    public void setDisplayOption(int page, EzmUtils.DeviceOption displayOption)
    {
        synchronized (this.displayOptions) {
            displayOptions[page] = displayOption;
        }
        String[] options = new String[SortDialog.SortScope.values().length];
        for (int i = 0; i < options.length; i++)
            options[i] = displayOptions[i].getTag();
        EzmUtils.saveDisplayOption(getHostActivity(), "DEVICE_FRAGMENT", options);

        PagerAdapter pagerAdapter = pager.getAdapter();
        if (pagerAdapter != null)
            ((DevicePagerAdapter) pagerAdapter).itemAdapters[page].notifyDataSetChanged();
    }

    /**
     * Makes position the current page and highlights its label and indicator. It records
     * gatewayTabActive and shows the server total in the header. It also puts the page's own
     * search text back into the navigator, switching search mode on only when that text is
     * non-empty. clearTab and appendDevices call it again on the current page just to refresh
     * these.
     */
    public final void selectTab(int position)
    {
        SortDialog.SortScope scope = tabTypeAt(position);

        gatewayTabActive = false;

        switch (scope)
        {
            case aps:
                apsTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutSelect));
                switchesTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutUnSelect));
                gatewaysTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutUnSelect));
                ezmastersTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutUnSelect));

                apsIndicator.setVisibility(View.VISIBLE);
                switchesIndicator.setVisibility(View.INVISIBLE);
                gatewaysIndicator.setVisibility(View.INVISIBLE);
                ezmastersIndicator.setVisibility(View.INVISIBLE);
                break;
            case gateways:
                apsTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutUnSelect));
                switchesTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutUnSelect));
                gatewaysTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutSelect));
                ezmastersTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutUnSelect));

                apsIndicator.setVisibility(View.INVISIBLE);
                switchesIndicator.setVisibility(View.INVISIBLE);
                gatewaysIndicator.setVisibility(View.VISIBLE);
                ezmastersIndicator.setVisibility(View.INVISIBLE);
                gatewayTabActive = true;
                break;
            case ensky:
                apsTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutUnSelect));
                switchesTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutUnSelect));
                gatewaysTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutUnSelect));
                ezmastersTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutSelect));

                apsIndicator.setVisibility(View.INVISIBLE);
                switchesIndicator.setVisibility(View.INVISIBLE);
                gatewaysIndicator.setVisibility(View.INVISIBLE);
                ezmastersIndicator.setVisibility(View.VISIBLE);
                break;
            case switches:
                apsTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutUnSelect));
                switchesTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutSelect));
                gatewaysTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutUnSelect));
                ezmastersTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutUnSelect));

                apsIndicator.setVisibility(View.INVISIBLE);
                switchesIndicator.setVisibility(View.VISIBLE);
                gatewaysIndicator.setVisibility(View.INVISIBLE);
                ezmastersIndicator.setVisibility(View.INVISIBLE);
                break;
        }

        // The header shows the server total, not the rows held, so it reads 75 while only 30 rows
        // have been loaded.
        int totalCount = totalCounts[position];
        currentTab = position;
        PagerAdapter pagerAdapter = pager.getAdapter();
        assert pagerAdapter != null;
        ((DevicePagerAdapter) pagerAdapter).setDeviceCount(position, totalCount);

        String query = searchTexts[position];
        DashboardNavigator navigator = getHostActivity().dashboardView;
        // With submit false the text is only displayed, so no query is fired from here.
        navigator.searchView.setQuery(query == null ? "" : query, false);
        if (query != null && !query.isEmpty())
            navigator.setSearchActive(true);
        else
            navigator.setSearchActive(false);

        DashboardNavigator pageNavigator = getHostActivity().dashboardView;
        // The navigator's own pager position and the gateway flag decide its tab icons.
        pageNavigator.updateTabIcons(pageNavigator.pager.getCurrentItem(), gatewayTabActive);
    }

    /**
     * Turns one page's pull-to-refresh spinner on or off. Starting a load hides the empty label so
     * it does not sit under the spinner; only appendDevices shows that label again.
     */
    public final void setTabLoading(int position, boolean visible)
    {
        PagerAdapter pagerAdapter = pager.getAdapter();
        if (pagerAdapter == null)
            return;
        if (visible)
            ((DevicePagerAdapter) pagerAdapter).emptyViews[position].setVisibility(View.GONE);
        ((DevicePagerAdapter) pagerAdapter).refreshLayouts[position].setRefreshing(visible);
    }

    /**
     * Adds one batch of a kind to the fragment's list (and, for APs, the network list) and to the
     * page adapter's copy. For the first batch (offset 0) it records total as the page's server
     * total. It then refreshes the header if that page is current and updates the empty label and
     * sort controls. An unknown kind returns before anything changes.
     */
    public static void appendDevices(DeviceFragment owner, SortDialog.SortScope type, int offset, int total, List devices, List networks)
    {
        if (type == SortDialog.SortScope.aps)
        {
            owner.apDevices.addAll(devices);
            owner.apNetworks.addAll(networks);
        }
        else if (type == SortDialog.SortScope.switches)
        {
            owner.switchDevices.addAll(devices);
        }
        else if (type == SortDialog.SortScope.gateways)
        {
            owner.gatewayDevices.addAll(devices);
        }
        else if (type == SortDialog.SortScope.ensky)
        {
            owner.ezmasterDevices.addAll(devices);
        }
        else
        {
            return;
        }

        int pageIndex = owner.tabIndexOf(type);

        // Only the first batch's total is kept: if offset 0 reported 75 and offset 30 reports 74,
        // paging still runs to 75.
        if (offset == 0)
            owner.totalCounts[pageIndex] = total;

        if (pageIndex == owner.currentTab)
            owner.selectTab(pageIndex);

        PagerAdapter pagerAdapter = owner.pager.getAdapter();
        if (pagerAdapter != null)
        {
            boolean hasItems;
            DeviceListAdapter adapter;
            if (devices != null)
            {
                adapter = ((DevicePagerAdapter) pagerAdapter).itemAdapters[pageIndex];
                adapter.items.addAll(new ArrayList<>(devices));
                adapter.notifyDataSetChanged();
            }
            // Emptiness is judged from this batch alone. An empty batch shows the no-data label,
            // disables both sort controls and dims them to alpha 0.5.
            hasItems = devices.size() != 0;
            ((DevicePagerAdapter) pagerAdapter).emptyViews[pageIndex].setVisibility(hasItems ? View.GONE : View.VISIBLE);
            ((DevicePagerAdapter) pagerAdapter).sortIcons[pageIndex].setEnabled(hasItems);
            ((DevicePagerAdapter) pagerAdapter).sortViews[pageIndex].setEnabled(hasItems);
            ((DevicePagerAdapter) pagerAdapter).sortIcons[pageIndex].setAlpha(hasItems ? 1.0f : 0.5f);
            ((DevicePagerAdapter) pagerAdapter).sortViews[pageIndex].setAlpha(hasItems ? 1.0f : 0.5f);
        }
    }

    /**
     * Walks the hierarchy view hvId and then its child views, adding up gateway and skykey counts,
     * and stops early once the counts it needs are positive. totalCount carries the running sums
     * into each call, and the result comes back as (gateways, skykeys). onCreateView only tests
     * each result for being above zero.
     */
    public final Pair<Integer, Integer> countDevices(OrgComponent orgComponent, String hvId, boolean isSupportSkyNest, Pair<Integer, Integer> totalCount)
    {
        int totalGatewayCount = totalCount.first;
        int totalSkyKeyCount = totalCount.second;

        OrgHierarchy hierarchy = orgComponent.getHV(hvId);
        // An unknown view adds nothing and returns the sums passed in.
        if (hierarchy == null)
            return new Pair<>(totalGatewayCount, totalSkyKeyCount);

        try {
            if (hierarchy.getNetworkList() != null) {
                for (NetworkHierarchy networkHierarchy : hierarchy.getNetworkList()) {
                    if (networkHierarchy.getGatewayCount() != null)
                        totalGatewayCount += networkHierarchy.getGatewayCount();
                    totalSkyKeyCount += networkHierarchy.getSkykeyCount();
                    // Stops scanning this view's networks once both kinds have been seen.
                    if (totalSkyKeyCount > 0 && totalGatewayCount > 0)
                        break;
                }
            }

            // Child views are searched only while skykeys are still missing, or while gateways are
            // missing and isSupportSkyNest is set; onCreateView passes isSupportGateway for that
            // flag.
            if (totalSkyKeyCount <= 0 || (isSupportSkyNest && totalGatewayCount <= 0)) {
                if (hierarchy.getHvIdList() != null) {
                    for (String hviewId : hierarchy.getHvIdList()) {
                        Pair<Integer, Integer> currCount = countDevices(orgComponent, hviewId, isSupportSkyNest, new Pair<>(totalGatewayCount, totalSkyKeyCount));
                        totalGatewayCount += currCount.first;
                        totalSkyKeyCount += currCount.second;
                        // && binds tighter than ||, so the walk moves on to the next child while
                        // skykeys are missing, or while gateways are supported and still missing.
                        // Otherwise it stops after this child.
                        if (orgComponent.isSupportGateway() && totalGatewayCount <= 0 || totalSkyKeyCount <= 0)
                            continue;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new Pair<>(totalGatewayCount, totalSkyKeyCount);
    }

    /**
     * Opens the detail screen for a loaded device of the given kind whose id matches. Nothing
     * happens if that device is not among the rows loaded so far, for example one beyond the first
     * batch of 30.
     */
    public final void focusDevice(SortDialog.SortScope type, String id)
    {
        Object foundDevice = null;
        switch (type)
        {
            case aps:
                for (NetworkDeviceAp inventoryItem : apDevices) {
                    if (inventoryItem.id.equals(id)) {
                        foundDevice = inventoryItem;
                        for (ApNetworkList.NetworkInfo inventoryItem2 : apNetworks) {
                            if (inventoryItem2.id.equals(inventoryItem.network_id))
                                break;
                        }
                        break;
                    }
                }
                break;
            case switches:
                for (NetworkDeviceSwitch inventoryItem : switchDevices) {
                    if (inventoryItem.id.equals(id)) {
                        foundDevice = inventoryItem;
                        break;
                    }
                }
                break;
            case ensky:
                for (EzmasterDeviceList.EzmasterDevice inventoryItem : ezmasterDevices) {
                    if (inventoryItem.id.equals(id)) {
                        foundDevice = inventoryItem;
                        break;
                    }
                }
                break;
            case gateways:
                for (GatewayDeviceList.GatewayDevice inventoryItem : gatewayDevices) {
                    if (inventoryItem.id.equals(id)) {
                        foundDevice = inventoryItem;
                        break;
                    }
                }
                break;
        }

        if (foundDevice != null)
            openDeviceDetail(foundDevice);
    }

    /**
     * Builds the extras for the detail activity matching the device's kind and starts it through
     * the host activity. APs travel as a Serializable under "data", switches and gateways as Gson
     * JSON under PARAMS_DEVICE_DETAIL, and EnSky devices as separate fields. Every kind also gets
     * orgId, hvId, networkId, deviceId and mac. A null or unknown source opens nothing.
     */
    public final void openDeviceDetail(Object source)
    {
        if (source == null)
            return;

        Bundle dataSet = new Bundle();
        String hvId = null;
        String networkId = null;
        String deviceId = null;
        String deviceMac = null;

        Class<?> targetActivityClass = null;

        if (source instanceof NetworkDeviceAp) {
            NetworkDeviceAp ap = (NetworkDeviceAp) source;
            targetActivityClass = DashboardDeviceDetailActivity.class;
            dataSet.putSerializable("data", ap);
            hvId = ap.hierarchy_view_id;
            networkId = ap.network_id;
            deviceId = ap.id;
            deviceMac = ap.mac;
        } else if (source instanceof NetworkDeviceSwitch) {
            NetworkDeviceSwitch nds = (NetworkDeviceSwitch) source;
            targetActivityClass = DashboardDeviceDetailActivity_switch.class;
            dataSet.putString("PARAMS_DEVICE_DETAIL", new Gson().toJson(nds));
            hvId = nds.hierarchy_view_id;
            networkId = nds.network_id;
            deviceId = nds.id;
            deviceMac = nds.mac;
        } else if (source instanceof EzmasterDeviceList.EzmasterDevice) {
            EzmasterDeviceList.EzmasterDevice device = (EzmasterDeviceList.EzmasterDevice) source;
            deviceId = device.id;
            hvId = device.hierarchy_view_id;
            networkId = device.network_id;

            targetActivityClass = DashboardDeviceDetailEnskyActivity.class;
            String networkName = device.network_name;

            String deviceName = device.name;

            String deviceModel = device.model;
            String status = null;
            Long uptime = null;
            String firmwareVersion = null;
            String ezmasterSn = device.serial_number;
            String lanAddress = null;
            deviceMac = device.mac;

            EzmasterDeviceList.EzmasterDeviceInfo deviceInfo = device.information;
            // Status, uptime and firmware stay null without device information; uptime is then
            // left out of the bundle entirely.
            if (deviceInfo != null) {
                status = deviceInfo.status;
                uptime = deviceInfo.uptime;
                firmwareVersion = deviceInfo.firmware_version;
            }

            if (deviceInfo != null) {
                dataSet.putString("wan", deviceInfo.wan_ip);
                EzmasterDeviceList.IpConfig ipConfig = deviceInfo.ipv4;
                if (ipConfig != null) {
                    lanAddress = ipConfig.lan_ip;
                }
                // If reading any of the four counts throws, all four are written as 0, overwriting
                // any already written.
                try {
                    dataSet.putInt("online_ap_count", deviceInfo.ap_online_count);
                    dataSet.putInt("offline_ap_count", deviceInfo.ap_offline_count);
                    dataSet.putInt("online_switch_count", deviceInfo.switch_online_count);
                    dataSet.putInt("offline_switch_count", deviceInfo.switch_offline_count);
                } catch (Exception e) {
                    dataSet.putInt("online_ap_count", 0);
                    dataSet.putInt("offline_ap_count", 0);
                    dataSet.putInt("online_switch_count", 0);
                    dataSet.putInt("offline_switch_count", 0);
                }
            }

            dataSet.putString("network_name", networkName);
            dataSet.putString("name", deviceName);
            dataSet.putString("model", deviceModel);
            dataSet.putString("status", status);
            if (uptime != null)
                dataSet.putLong("uptime", uptime);
            dataSet.putString("firmware_version", firmwareVersion);
            dataSet.putString("serial_number", ezmasterSn);
            dataSet.putString("ip", lanAddress);
        } else if (source instanceof GatewayDeviceList.GatewayDevice) {
            targetActivityClass = DashboardDeviceDetailActivity_gateway.class;
            GatewayDeviceList.GatewayDevice device = (GatewayDeviceList.GatewayDevice) source;
            dataSet.putString("PARAMS_DEVICE_DETAIL", new Gson().toJson(device));
            hvId = device.hierarchy_view_id;
            networkId = device.network_id;
            deviceId = device.id;
            deviceMac = device.mac;
        } else {
            return;
        }

        dataSet.putString("orgId", orgId);
        // hvId and networkId fall back to the fragment's scope when the device has none.
        dataSet.putString("hvId", hvId == null ? this.hvId : hvId);
        dataSet.putString("networkId", networkId == null ? this.networkId : networkId);
        dataSet.putString("deviceId", deviceId);
        dataSet.putString("mac", deviceMac);

        getHostActivity().startActivityWithBundle(targetActivityClass, dataSet);
    }

    /**
     * Requests the batch of APs that starts at offset, using the AP page's sort key, direction and
     * search text. If an AP request is already running, it posts a wait toast and returns. Offset
     * 0 first clears the page so the result replaces it. When the host reports
     * isNotificationDirect, name is passed to focusDevice after the batch arrives.
     */
    public final void loadAps(int offset, String name)
    {
        synchronized (mainHandler)
        {
            if (apTask != null)
            {
                mainHandler.post(() -> Toast.makeText(getHostActivity(), getHostActivity().getResources().getString(R.string.OperationWait), Toast.LENGTH_LONG).show());
                return;
            }
        }

        if (offset == 0)
            clearTab(SortDialog.SortScope.aps);
        // The spinner stays on until every kind's request has finished, not only this one.
        setTabLoading(tabIndexOf(SortDialog.SortScope.aps), true);

        EzmAsyncTask.PelvaToTaskResultListener taskResult = new EzmAsyncTask.PelvaToTaskResultListener()
        {
            // Appends the batch only when it contains an AP list, then releases apTask under the
            // lock. Spinners on every page stop only once no kind has a request running.
            @Override
            public void onSuccess(Object result)
            {
                ApNetworkList data = (ApNetworkList) result;
                if (data.aps != null)
                    appendDevices(DeviceFragment.this, SortDialog.SortScope.aps, offset, data.size, data.aps, data.networks);

                // Runs after the append, so focusDevice can find the device if it is within the
                // rows loaded so far.
                if (getHostActivity().isNotificationDirect() && name != null && !name.isEmpty()) {
                    focusDevice(SortDialog.SortScope.aps, name);
                }

                synchronized (mainHandler)
                {
                    apTask = null;

                    if (allLoadsFinished()) {
                        setAllLoading(DeviceFragment.this, false);
                    }
                }
            }

            // Leaves the page as it was (empty after an offset-0 clear) and only releases the task
            // slot.
            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error)
            {
                synchronized (mainHandler) {
                    apTask = null;

                    if (allLoadsFinished()) {
                        setAllLoading(DeviceFragment.this, false);
                    }
                }
            }
        };

        // Apart from setQuery and onStop, only these two listener callbacks set apTask back to
        // null.
        EzmAsyncTask task = new EzmAsyncTask(mainHandler, taskResult)
        {
            @SuppressWarnings("ConstantConditions")
            @Override
            public Object getResult() throws Exception
            {
                int tabIndex = tabIndexOf(SortDialog.SortScope.aps);
                String title = searchTexts[tabIndex];
                boolean search = title != null && !title.isEmpty();
                String pattern = null;
                if (search)
                    pattern = EzmUtils.searchPattern(title);
                return EzmGsonUtils.parseJsonResult(ApNetworkList.class, networkId == null ?
                        EzmUtils.getEzmClient().listHvAps(orgId, hvId, offset, 30, sortTypes[tabIndex] != null ? sortTypes[tabIndex].name() : "mac", sortDescending[tabIndex] ? "-" : "+", pattern) :
                        EzmUtils.getEzmClient().listNetworkAps(orgId, hvId, networkId, offset, 30, sortTypes[tabIndex] != null ? sortTypes[tabIndex].name() : "mac", sortDescending[tabIndex] ? "-" : "+", pattern));
            }

            @Override
            public void setFinish() {
            }
        };

        // Stored so that the next call, the scroll listener and allLoadsFinished see a request in
        // flight until a callback clears it.
        synchronized (mainHandler)
        {
            apTask = task;
        }
    }

    /**
     * Same flow as loadAps, for switches. Its wait notice is posted as a WaitToastRunnable, and
     * each success also replaces switchNetworkSettings.
     */
    public final void loadSwitches(int offset, String name)
    {
        synchronized (mainHandler) {
            if (switchTask != null)
            {
                mainHandler.post(new WaitToastRunnable(this, 0));
                return;
            }
        }

        if (offset == 0)
            clearTab(SortDialog.SortScope.switches);
        setTabLoading(tabIndexOf(SortDialog.SortScope.switches), true);

        EzmAsyncTask.PelvaToTaskResultListener taskResult = new EzmAsyncTask.PelvaToTaskResultListener()
        {
            @Override
            public void onSuccess(Object result)
            {
                SwitchProfileList data = (SwitchProfileList) result;
                if (data.switches != null)
                    appendDevices(DeviceFragment.this, SortDialog.SortScope.switches, offset, data.size, data.switches, null);

                if (getHostActivity().isNotificationDirect() && name != null && !name.isEmpty()) {
                    focusDevice(SortDialog.SortScope.switches, name);
                }

                // Replaced on every successful batch, later pages included, so it holds the latest
                // response's settings.
                switchNetworkSettings.clear();
                switchNetworkSettings.addAll(new ArrayList<>(data.networkSettings));

                synchronized (mainHandler)
                {
                    switchTask = null;

                    if (allLoadsFinished()) {
                        setAllLoading(DeviceFragment.this, false);
                    }
                }
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error)
            {
                synchronized (mainHandler) {
                    switchTask = null;

                    if (allLoadsFinished()) {
                        setAllLoading(DeviceFragment.this, false);
                    }
                }
            }
        };

        EzmAsyncTask task = new EzmAsyncTask(mainHandler, taskResult)
        {
            @SuppressWarnings("ConstantConditions")
            @Override
            public Object getResult() throws Exception
            {
                // Same request shape as the AP query: 30 per batch, "mac" when no key is set, "+"
                // or "-" for direction, a pattern only for non-empty text.
                int tabIndex = tabIndexOf(SortDialog.SortScope.switches);
                String title = searchTexts[tabIndex];
                boolean search = title != null && !title.isEmpty();
                String pattern = null;
                if (search)
                    pattern = EzmUtils.searchPattern(title);
                return EzmGsonUtils.parseJsonResult(SwitchProfileList.class, networkId == null ?
                        EzmUtils.getEzmClient().listHvSwitches(orgId, hvId, offset, 30, sortTypes[tabIndex] != null ? sortTypes[tabIndex].name() : "mac", sortDescending[tabIndex] ? "-" : "+", pattern) :
                        EzmUtils.getEzmClient().listNetworkSwitches(orgId, hvId, networkId, offset, 30, sortTypes[tabIndex] != null ? sortTypes[tabIndex].name() : "mac", sortDescending[tabIndex] ? "-" : "+", pattern));
            }

            @Override
            public void setFinish() {
            }
        };

        synchronized (mainHandler)
        {
            switchTask = task;
        }
    }

    /**
     * Same flow as loadAps, for EnSky devices, whose batches arrive in ezmaster_devices.
     */
    public final void loadEzmasters(int offset, String name)
    {
        synchronized (mainHandler)
        {
            if (ezmasterTask != null)
            {
                mainHandler.post(() -> Toast.makeText(getHostActivity(), getHostActivity().getResources().getString(R.string.OperationWait), Toast.LENGTH_LONG).show());
                return;
            }
        }

        if (offset == 0)
            clearTab(SortDialog.SortScope.ensky);
        setTabLoading(tabIndexOf(SortDialog.SortScope.ensky), true);

        EzmAsyncTask.PelvaToTaskResultListener taskResult = new EzmAsyncTask.PelvaToTaskResultListener()
        {
            @Override
            public void onSuccess(Object result)
            {
                EzmasterDeviceList data = (EzmasterDeviceList) result;
                if (data.ezmaster_devices != null)
                    appendDevices(DeviceFragment.this, SortDialog.SortScope.ensky, offset, data.size, data.ezmaster_devices, null);

                if (getHostActivity().isNotificationDirect() && name != null && !name.isEmpty()) {
                    focusDevice(SortDialog.SortScope.ensky, name);
                }

                synchronized (mainHandler)
                {
                    ezmasterTask = null;

                    if (allLoadsFinished()) {
                        setAllLoading(DeviceFragment.this, false);
                    }
                }
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error)
            {
                synchronized (mainHandler) {
                    ezmasterTask = null;

                    if (allLoadsFinished()) {
                        setAllLoading(DeviceFragment.this, false);
                    }
                }
            }
        };

        EzmAsyncTask task = new EzmAsyncTask(mainHandler, taskResult)
        {
            @SuppressWarnings("ConstantConditions")
            @Override
            public Object getResult() throws Exception
            {
                int tabIndex = tabIndexOf(SortDialog.SortScope.ensky);
                String title = searchTexts[tabIndex];
                boolean search = title != null && !title.isEmpty();
                String pattern = null;
                if (search)
                    pattern = EzmUtils.searchPattern(title);
                return EzmGsonUtils.parseJsonResult(EzmasterDeviceList.class, networkId == null ?
                        EzmUtils.getEzmClient().listHvEzmasterDevices(orgId, hvId, offset, 30, sortTypes[tabIndex] != null ? sortTypes[tabIndex].name() : "mac", sortDescending[tabIndex] ? "-" : "+", pattern) :
                        EzmUtils.getEzmClient().listNetworkEzmasterDevices(orgId, hvId, networkId, offset, 30, sortTypes[tabIndex] != null ? sortTypes[tabIndex].name() : "mac", sortDescending[tabIndex] ? "-" : "+", pattern));
            }

            @Override
            public void setFinish() {
            }
        };

        synchronized (mainHandler)
        {
            ezmasterTask = task;
        }
    }

    /**
     * Same flow as loadAps, for gateways. In addition, when pendingGatewayOpen is set and the
     * launch was not a direct notification, success tries to open the device given as name and
     * then clears the flag.
     */
    public final void loadGateways(int offset, String name)
    {
        synchronized (mainHandler)
        {
            if (gatewayTask != null)
            {
                mainHandler.post(new WaitToastRunnable(this, 1));
                return;
            }
        }

        if (offset == 0)
            clearTab(SortDialog.SortScope.gateways);
        setTabLoading(tabIndexOf(SortDialog.SortScope.gateways), true);

        EzmAsyncTask.PelvaToTaskResultListener taskResult = new EzmAsyncTask.PelvaToTaskResultListener()
        {
            @Override
            public void onSuccess(Object result)
            {
                GatewayDeviceList data = (GatewayDeviceList) result;
                if (data.gateways != null)
                    appendDevices(DeviceFragment.this, SortDialog.SortScope.gateways, offset, data.size, data.gateways, null);

                if (getHostActivity().isNotificationDirect() && name != null && !name.isEmpty()) {
                    focusDevice(SortDialog.SortScope.gateways, name);
                } else if (pendingGatewayOpen) {
                    focusDevice(SortDialog.SortScope.gateways, name);
                    pendingGatewayOpen = false;
                }

                synchronized (mainHandler)
                {
                    gatewayTask = null;

                    if (allLoadsFinished()) {
                        setAllLoading(DeviceFragment.this, false);
                    }
                }
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error)
            {
                synchronized (mainHandler) {
                    gatewayTask = null;

                    if (allLoadsFinished()) {
                        setAllLoading(DeviceFragment.this, false);
                    }
                }
            }
        };

        EzmAsyncTask task = new EzmAsyncTask(mainHandler, taskResult)
        {
            @SuppressWarnings("ConstantConditions")
            @Override
            public Object getResult() throws Exception
            {
                int tabIndex = tabIndexOf(SortDialog.SortScope.gateways);
                String title = searchTexts[tabIndex];
                boolean search = title != null && !title.isEmpty();
                String pattern = null;
                if (search)
                    pattern = EzmUtils.searchPattern(title);
                return EzmGsonUtils.parseJsonResult(GatewayDeviceList.class, networkId == null ?
                        EzmUtils.getEzmClient().listHvGateways(orgId, hvId, offset, 30, sortTypes[tabIndex] != null ? sortTypes[tabIndex].name() : "mac", sortDescending[tabIndex] ? "-" : "+", pattern) :
                        EzmUtils.getEzmClient().listNetworkGateways(orgId, hvId, networkId, offset, 30, sortTypes[tabIndex] != null ? sortTypes[tabIndex].name() : "mac", sortDescending[tabIndex] ? "-" : "+", pattern));
            }

            @Override
            public void setFinish() {
            }
        };

        synchronized (mainHandler)
        {
            gatewayTask = task;
        }
    }

    /**
     * True only when none of the four kinds has a request in flight. Each caller reads it inside
     * synchronized(mainHandler), right after clearing its own slot.
     */
    public final boolean allLoadsFinished()
    {
        return apTask == null && switchTask == null && ezmasterTask == null && gatewayTask == null;
    }

    /**
     * Reloads one kind from offset 0, which clears its page first.
     */
    public final void loadTab(SortDialog.SortScope scope)
    {
        loadTab(scope, null);
    }

    /** As loadTab; the page then opens the device whose id is name, on a notification's launch. */
    public final void loadTab(SortDialog.SortScope scope, String name)
    {
        // Any other scope loads nothing.
        if (scope == SortDialog.SortScope.aps)
            loadAps(0, name);
        else if (scope == SortDialog.SortScope.switches)
            loadSwitches(0, name);
        else if (scope == SortDialog.SortScope.ensky)
            loadEzmasters(0, name);
        else if (scope == SortDialog.SortScope.gateways)
            loadGateways(0, name);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        @SuppressLint("InflateParams")
        View rootView = inflater.inflate(R.layout.activity_dashboard_devices, container, false);

        apsTab = rootView.findViewById(R.id.tv_aps);
        switchesTab = rootView.findViewById(R.id.tv_switches);
        gatewaysTab = rootView.findViewById(R.id.tv_gateways);
        ezmastersTab = rootView.findViewById(R.id.tv_ezmasters);
        apsIndicator = rootView.findViewById(R.id.v_aps);
        switchesIndicator = rootView.findViewById(R.id.v_switches);
        gatewaysIndicator = rootView.findViewById(R.id.v_gateways);
        ezmastersIndicator = rootView.findViewById(R.id.v_ezmasters);
        pager = rootView.findViewById(R.id.pg_devices);

        apsTab.setOnClickListener(this);
        switchesTab.setOnClickListener(this);
        ezmastersTab.setOnClickListener(this);
        gatewaysTab.setOnClickListener(this);

        orgId = getHostActivity().orgId;
        hvId = getHostActivity().hvId;
        networkId = getHostActivity().networkId;

        int skykeyCount = 0;
        int gatewayCount = 0;

        OrgComponent orgComponent = getHostActivity().getOrgComponent();
        // For a hierarchy view, the counts come from walking its networks and child views. For a
        // single network they come from that network alone, and both stay 0 if it is not found.
        if (this.networkId == null)
        {
            Pair<Integer, Integer> totalCount = new Pair<>(0, 0);
            totalCount = countDevices(orgComponent, hvId, orgComponent.isSupportGateway(), totalCount);
            gatewayCount = totalCount.first;
            skykeyCount = totalCount.second;
        }
        else
        {
            NetworkHierarchy selectedNetwork = orgComponent.getNetwork(hvId, this.networkId);

            if (selectedNetwork != null) {
                if (selectedNetwork.getGatewayCount() != null)
                    gatewayCount += selectedNetwork.getGatewayCount();
                skykeyCount = selectedNetwork.getSkykeyCount();
            }
        }

        // Each optional page exists only when its count is above zero; its tab is hidden with it
        // just below.
        hasEzmasters = skykeyCount > 0;
        hasGateways = gatewayCount > 0;

        ConstraintLayout ezMasterLayout = rootView.findViewById(R.id.rl_ensky);
        ConstraintLayout gatewayLayout = rootView.findViewById(R.id.rl_gateway);
        ezMasterLayout.setVisibility(hasEzmasters ? View.VISIBLE : View.GONE);
        gatewayLayout.setVisibility(hasGateways ? View.VISIBLE : View.GONE);

        // Saved options are restored by position; a tag that matches no option keeps the default
        // uptime.
        String[] options = EzmUtils.restoreDisplayOption(requireContext(), "DEVICE_FRAGMENT");
        if (options != null && options.length > 0)
        {
            for (int i = 0; i < options.length; i++)
            {
                EzmUtils.DeviceOption opt = EzmUtils.getEnumItemByTag(EzmUtils.DeviceOption.class, options[i]);
                if (opt != null)
                    displayOptions[i] = opt;
            }
        }

        // The first page comes from the notification type when it names APs, switches or gateways,
        // otherwise from the host's inventory type, otherwise page 0.
        int page = -1;
        EzmUtils.NotificationType type = getHostActivity().notificationType;
        if (type != null)
        {
            if (type == EzmUtils.NotificationType.Device_AP)
                page = tabIndexOf(SortDialog.SortScope.aps);
            else if (type == EzmUtils.NotificationType.Device_Switch)
                page = tabIndexOf(SortDialog.SortScope.switches);
            else if (type == EzmUtils.NotificationType.Device_Gateway)
                page = tabIndexOf(SortDialog.SortScope.gateways);
        }

        if (page == -1)
        {
            EzmUtils.InventoryType inventoryType = getHostActivity().inventoryType;
            if (inventoryType == EzmUtils.InventoryType.AP)
                page = tabIndexOf(SortDialog.SortScope.aps);
            else if (inventoryType == EzmUtils.InventoryType.Switch)
                page = tabIndexOf(SortDialog.SortScope.switches);
            else if (inventoryType == EzmUtils.InventoryType.EzMaster)
                page = tabIndexOf(SortDialog.SortScope.ensky);
            else if (inventoryType == EzmUtils.InventoryType.Gateway)
                page = tabIndexOf(SortDialog.SortScope.gateways);
        }

        if (page == -1)
            page = 0;
        currentTab = page;

        // One page per scope, less the optional kinds that are absent. Each list goes to the
        // position tabIndexOf gives its kind, so lists and page positions stay in step.
        int adapterCount = SortDialog.SortScope.values().length - (hasEzmasters ? 0 : 1);
        adapterCount -= (hasGateways ? 0 : 1);
        List[] itemLists = new List[adapterCount];
        itemLists[tabIndexOf(SortDialog.SortScope.aps)] = apDevices;
        itemLists[tabIndexOf(SortDialog.SortScope.switches)] = switchDevices;
        if (hasGateways) {
            itemLists[tabIndexOf(SortDialog.SortScope.gateways)] = gatewayDevices;
        }
        if (hasEzmasters) {
            itemLists[tabIndexOf(SortDialog.SortScope.ensky)] = ezmasterDevices;
        }
        pager.setAdapter(new DevicePagerAdapter(getHostActivity(),
                                                itemLists,
                                                new DashboardCallbackAdapter(this)));
        pager.addOnPageChangeListener(new PageChangeListener(this));
        // With the limit at the page count, ViewPager keeps every page alive. The per-page views
        // used by appendDevices and setTabLoading therefore exist for all kinds, not only the
        // pages next to the current one.
        pager.setOffscreenPageLimit(adapterCount);
        pager.setCurrentItem(currentTab);
        // Runs after setCurrentItem so the header and search view match the page actually shown.
        selectTab(currentTab);

        // Posted so the first requests start after the pager and its adapter are attached.
        // onStop's removeCallbacksAndMessages also drops it if the activity is finishing first.
        // Every page loads, since selecting a page later loads nothing.
        final int pageCount = adapterCount;
        mainHandler.post(() -> {
            // The notified device goes to the page its type chose, which opens it once loaded.
            for (int i = 0; i < pageCount; i++)
                loadTab(DeviceFragment.this.tabTypeAt(i), i == currentTab ? getHostActivity().deviceId : null);
        });
        return rootView;
    }

    @Override
    public boolean onTouchIntercept(MotionEvent event) {
        if (!getHostActivity().isAdmin) return false;

        PagerAdapter pagerAdapter = pager.getAdapter();
        if (pagerAdapter == null)
            return false;
        int currentItem = pager.getCurrentItem();
        boolean handled = false;
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                ((DevicePagerAdapter) pagerAdapter).touchStartX[currentItem] = -1;
                ((DevicePagerAdapter) pagerAdapter).touchStartY[currentItem] = -1;
                int[] location = new int[2];
                ((DevicePagerAdapter) pagerAdapter).listViews[currentItem].getLocationOnScreen(location);
                ((DevicePagerAdapter) pagerAdapter).listViews[currentItem].offsetX = location[0];
                ((DevicePagerAdapter) pagerAdapter).listViews[currentItem].offsetY = location[1];
                ((DevicePagerAdapter) pagerAdapter).listWidths[currentItem] = ((DevicePagerAdapter) pagerAdapter).listViews[currentItem].getWidth();
                ((DevicePagerAdapter) pagerAdapter).listHeights[currentItem] = ((DevicePagerAdapter) pagerAdapter).listViews[currentItem].getHeight();
                float touchX = event.getX();
                float touchY = event.getY();
                // The press counts only inside the list's on-screen rectangle; for example, a list
                // at (0, 200) that is 1080 by 1500 accepts y from 200 up to, but not including,
                // 1700.
                boolean hitList = touchX >= location[0] && touchX < location[0] + ((DevicePagerAdapter) pagerAdapter).listWidths[currentItem] &&
                        touchY >= location[1] && touchY < location[1] + ((DevicePagerAdapter) pagerAdapter).listHeights[currentItem];
                if (hitList) {
                    ((DevicePagerAdapter) pagerAdapter).touchStartX[currentItem] = touchX;
                    ((DevicePagerAdapter) pagerAdapter).touchStartY[currentItem] = touchY;
                    handled = ((DevicePagerAdapter) pagerAdapter).listViews[currentItem].handleTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (((DevicePagerAdapter) pagerAdapter).touchStartX[currentItem] >= 0 && ((DevicePagerAdapter) pagerAdapter).touchStartY[currentItem] >= 0) {
                    handled = ((DevicePagerAdapter) pagerAdapter).listViews[currentItem].handleTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The release clears the start point before forwarding, so the next press starts a
                // fresh gesture.
                if (((DevicePagerAdapter) pagerAdapter).touchStartX[currentItem] >= 0 && ((DevicePagerAdapter) pagerAdapter).touchStartY[currentItem] >= 0) {
                    ((DevicePagerAdapter) pagerAdapter).touchStartX[currentItem] = -1;
                    ((DevicePagerAdapter) pagerAdapter).touchStartY[currentItem] = -1;
                    handled = ((DevicePagerAdapter) pagerAdapter).listViews[currentItem].handleTouchEvent(event);
                }
                break;
        }
        return handled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode != Activity.RESULT_OK || requestCode != 100)
            return;

        String typeTag = data.getStringExtra("Type");
        EzmUtils.InventoryType type = typeTag == null ? null : EzmUtils.getEnumItemByTag(EzmUtils.InventoryType.class, typeTag);
        if (type == EzmUtils.InventoryType.AP)
            loadAps(0, null);
        else if (type == EzmUtils.InventoryType.Switch)
            loadSwitches(0, null);
        else if (type == EzmUtils.InventoryType.EzMaster)
            loadEzmasters(0, null);
        else if (type == EzmUtils.InventoryType.Gateway)
            loadGateways(0, null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_aps:
                pager.setCurrentItem(tabIndexOf(SortDialog.SortScope.aps));
                break;
            case R.id.tv_switches:
                pager.setCurrentItem(tabIndexOf(SortDialog.SortScope.switches));
                break;
            case R.id.tv_gateways:
                pager.setCurrentItem(tabIndexOf(SortDialog.SortScope.gateways));
                break;
            case R.id.tv_ezmasters:
                pager.setCurrentItem(tabIndexOf(SortDialog.SortScope.ensky));
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (requireActivity().isFinishing())
        {
            synchronized (mainHandler) {
                if (apTask != null)
                    apTask.cancel();
                if (switchTask != null)
                    switchTask.cancel();
                if (ezmasterTask != null)
                    ezmasterTask.cancel();
                if (gatewayTask != null)
                    gatewayTask.cancel();
                gatewayTask = null;
                ezmasterTask = null;
                switchTask = null;
                apTask = null;
                mainHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    public void onModeChanged(boolean enabled) {}
}
