/*
 * Shows up to three swipeable pages of devices: APs, switches and, when any network in scope has a
 * SkyKey, EnSky devices. Each page is filled from the cloud client in chunks of QUERY_UNIT items.
 * For each page a get method clears the list when the start index is zero, stores a new
 * EzmAsyncTask in that page's task field, and on success hands the chunk to addList. addList feeds
 * both the fragment's own list and the DevicesPagerAdapter's per-page DeviceListAdapter. Sort
 * field, direction, display option and search text live in three-slot arrays indexed by page,
 * shared by the query builders, the pager adapter and the row binder. A non-null task field marks
 * a page busy; these fields are changed under the static myHandler lock, and spinners stop only
 * when all three are null again.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melberel.melberelCloud.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lorsara.util.pelvato.model.ApNetworkList;
import com.lorsara.util.pelvato.model.ApNetworkList.NetworkInfo;
import com.lorsara.util.pelvato.model.EzmasterDeviceList;
import com.lorsara.util.pelvato.model.EzmasterDeviceList.EzmasterDevice;
import com.lorsara.util.pelvato.model.EzmasterDeviceList.EzmasterDeviceInfo;
import com.lorsara.util.pelvato.model.NetworkDeviceAp;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.NetworkSwitchSetting;
import com.lorsara.util.pelvato.model.StatusCode;
import com.lorsara.util.pelvato.model.SwitchProfileList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import my.BaseFragment;
import my.dialog.DashboardDeviceOption;
import my.dialog.DashboardDeviceSort;
import my.dialog.DashboardDeviceSort.DashboardDeviceType;
import my.dialog.DashboardDeviceSort.DeviceSortListener;
import my.dialog.RegularDialog;
import my.util.EzmAsyncTask;
import my.util.EzmAsyncTask.PelvaToTaskResultListener;
import my.util.EzmAsyncTask.EzmTaskError;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;
import my.util.EzmUtils.DeviceOption;
import my.util.EzmUtils.DeviceSortType;
import my.util.EzmUtils.InventoryType;
import my.util.EzmUtils.NotificationType;
import my.view.ScrollableListItemLayout;
import my.view.ScrollableListView;
import my.view.SliderViewPager;

/**
 * Hosted by DashboardActivity, which it reaches through getRootActivity for ids, org info,
 * notification state, the search box and navigation. The host hands it search events, touch events
 * and activity results. DashboardDeviceOption dialogs report display option choices back to it
 * through onOptionDone.
 */
public class DashboardActivity_devices extends BaseFragment<DashboardActivity> implements View.OnClickListener,
        DashboardActivity.SearchEventListener, DashboardDeviceOption.DeviceOptionListener {
    private static final String TAG = "DEVICE_FRAGMENT";
    private static final boolean DEBUG = false;
    /**
     * Static, so a single Handler and a single lock object serve every instance of this fragment.
     * It posts toasts and the first loads, and it is the monitor guarding apTask, switchTask and
     * enskyTask. removeCallbacksAndMessages(null) on it drops all of its pending posts at once.
     */
    private static final Handler myHandler = new Handler();
    /**
     * Page size of each list request. Later requests start at the number of items already held.
     * Example: after a first chunk of 30, the next request for that page asks from index 30.
     */
    private static final int QUERY_UNIT = 30;

    /**
     * Per-page sort field, indexed 0 AP, 1 switch, 2 EnSky, as every per-page array in this class
     * is. All three start on name. The query builders send "mac" if an entry is null, and
     * onSortDone overwrites an entry before reloading.
     */
    private final EzmUtils.DeviceSortType[] sortTypeArray = {DeviceSortType.name, DeviceSortType.name, DeviceSortType.name};
    /**
     * Per-page sort direction. The query sends "-" when true and "+" when false.
     */
    private final boolean[] sortDescendingArray = {false, false, false};
    /**
     * Per-page choice of what each row's info line shows; all three start on uptime.
     * resetDisplayOption replaces them with saved values and onOptionDone with user choices.
     * onOptionDone and getDisplayOption lock on this array.
     */
    private final DeviceOption[] displayOptionArray = {DeviceOption.uptime, DeviceOption.uptime, DeviceOption.uptime};
    /**
     * Per-page search text, never null because setSearchText maps null to an empty string. An
     * empty entry sends no filter in the query.
     */
    private final String[] searchTextArray = {"", "", ""};

    /**
     * AP rows gathered across all loaded chunks, cleared when a load starts from index zero. Row
     * clicks read this list by adapter position, so it must hold the same items in the same order
     * as the page adapter's own copy.
     */
    private final List<NetworkDeviceAp> apList = new ArrayList<>();
    /**
     * Network records returned alongside APs. They are searched by id to find the record matching
     * an AP's network_id when its detail opens.
     */
    private final List<NetworkInfo> apNetworkList = new ArrayList<>();
    private final List<NetworkDeviceSwitch> switchList = new ArrayList<>();
    private final List<EzmasterDevice> enskyList = new ArrayList<>();
    /**
     * Set only from the first chunk's size and reset to zero by clearList. Scrolling loads more
     * only while the loaded count is below it, and selectTab shows it as the tab's device count.
     */
    private final int[] queryCountArray = new int[3]; //Total num.

    private TextView tvTabAP;
    private TextView tvTabSwitch;
    private TextView tvTabEnsky;
    private View viewTabAP;
    private View viewTabSwitch;
    private View viewTabEnsky;
    private SliderViewPager viewPager;

    /**
     * Copied from the host in initValues. A null networkId means the lists cover the whole HV, and
     * it then picks the HV-wide endpoints instead of the network-scoped ones in each query.
     */
    private String orgId;
    private String hvId;
    private String networkId;

    /**
     * Starts true and turns false in initValues when no SkyKey is counted. The pager then has two
     * pages, and page 2 is skipped by showLoading, refreshAllList and the first loads.
     */
    private boolean isEnskyVisible = true;
    /**
     * Index of the shown page, kept in step by selectTab. It picks which searchTextArray slot the
     * search box reads and writes, and which page onSearch reloads.
     */
    private int pageNumber = 0;

    /**
     * Non-null while a request for that page is outstanding, whether a list load or a removal from
     * a network. While it is set, a load request for the page shows a toast and returns, and a
     * removal returns at once.
     */
    private EzmAsyncTask apTask = null;
    private EzmAsyncTask switchTask = null;
    private EzmAsyncTask enskyTask = null;

    /**
     * Kept in a field so the dialog's own button lambdas can close it.
     */
    private RegularDialog confirmDialog;

    //new NetworkSwitch Component
    private List<NetworkSwitchSetting> networkSwitchSettings = new ArrayList<>();

    /**
     * Order matters: views are found before listeners are attached, and initValues builds the
     * pager adapter that the loads and selectTab read later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_dashboard_devices, container, false);
        findViews(view);
        setListeners();
        initValues(view);
        return view;
    }

    @Override
    public void onStop() {
        // Loads are stopped only when the host activity is finishing. A plain stop leaves running
        // tasks and pending posts in place.
        super.onStop();

        if (requireActivity().isFinishing()) {
            synchronized (myHandler) {
                if (apTask != null) {
                    apTask.cancel();
                }
                if (switchTask != null) {
                    switchTask.cancel();
                }
                if (enskyTask != null) {
                    enskyTask.cancel();
                }
                // Clearing the fields makes isLoadingDone true, so later load calls are not turned
                // away as busy.
                enskyTask = switchTask = apTask = null;
                // The handler is static, so this drops pending posts from any instance of the
                // fragment, not only this one.
                myHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public boolean onFragmentTouchEvent(MotionEvent event) {
        // Only org admins get gestures forwarded to the list; for anyone else false is returned
        // and the rows' menus get nothing from this path.
        if (!getRootActivity().isOrgAdmin()) {
            return false;
        }
        DevicesPagerAdapter adapter = (DevicesPagerAdapter) viewPager.getAdapter();
        // Before setPager has run there is no adapter, and the event is left unhandled.
        if (adapter == null) {
            return false;
        }
        // The current pager item chooses whose list receives the gesture.
        return adapter.onTouchEvent(viewPager.getCurrentItem(), event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100 with RESULT_OK is handled. The returned "Type" extra selects which
        // page reloads from index zero; an absent extra or unknown tag reloads nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 100) {
            final String type = data.getStringExtra("Type");
            final InventoryType invType = type == null ? null : EzmUtils.getEnumItemByTag(InventoryType.class, type);
            if (invType == InventoryType.AP) {
                getApList(0, null);
            } else if (invType == InventoryType.Switch) {
                getSwitchList(0, null);
            } else if (invType == InventoryType.EzMaster) {
                getEnskyList(0, null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A tab label only moves the pager. The page change listener then calls selectTab to
        // restyle the tabs and swap the search text.
        switch (v.getId()) {
            case R.id.tv_aps:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_switches:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_ezmasters:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    private void findViews(View view) {
        tvTabAP = view.findViewById(R.id.tv_aps);
        tvTabSwitch = view.findViewById(R.id.tv_switches);
        tvTabEnsky = view.findViewById(R.id.tv_ezmasters);
        viewTabAP = view.findViewById(R.id.v_aps);
        viewTabSwitch = view.findViewById(R.id.v_switches);
        viewTabEnsky = view.findViewById(R.id.v_ezmasters);
        viewPager = view.findViewById(R.id.pg_devices);
    }

    private void setListeners() {
        tvTabAP.setOnClickListener(this);
        tvTabSwitch.setOnClickListener(this);
        tvTabEnsky.setOnClickListener(this);
    }

    private void initValues(View view) {
        // Reads the scope ids from the host, decides whether the EnSky page exists, restores
        // display options and builds the pager. It then posts the first loads instead of starting
        // them directly.
        orgId = getRootActivity().getOrgId();
        hvId = getRootActivity().getHvId();
        networkId = getRootActivity().getNetworkId();

        //Hide the EnSky tab when no network has a SkyKey.
        try {
            ConstraintLayout rl_ensky = view.findViewById(R.id.rl_ensky);
            // With no network selected, SkyKey counts are summed over the HV's networks, and the
            // loop stops at the first positive total because only zero versus non-zero matters.
            // Example: counts 0, 2, 5 stop after the second network with a total of 2.
            int skyKeyCount = 0;
            if (networkId == null) {
                if (getRootActivity().getOrgInfo().getHV(hvId) != null) {
                    List<NetworkHierarchy> netList = getRootActivity().getOrgInfo().getHV(hvId).getNetworkList();
                    for (NetworkHierarchy net : netList) {
                        skyKeyCount += net.getSkykeyCount();
                        if (skyKeyCount > 0) {
                            break;
                        }
                    }
                }
            } else {
                // With a network selected, only that network's count is read.
                skyKeyCount = getRootActivity().getOrgInfo().getNetwork(hvId, networkId).getSkykeyCount();
            }

            if (skyKeyCount == 0) {
                isEnskyVisible = false;
            }
            // Visibility is set only inside the try. If reading org info throws first,
            // isEnskyVisible stays true and the EnSky tab keeps the visibility its layout gives
            // it.
            if (isEnskyVisible) {
                rl_ensky.setVisibility(View.VISIBLE);
            } else {
                rl_ensky.setVisibility(View.GONE);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }

        // Saved options must be in the array before the pager builds its row adapters, which read
        // displayOptionArray when binding rows.
        resetDisplayOption();
        setPager();

        // The posted block first cancels every running task and empties the queue. Without this,
        // the three loads below could be turned away as busy, or a stale post could run after
        // them.
        myHandler.post(() -> {
            synchronized (myHandler) {
                if (apTask != null) {
                    apTask.cancel();
                }
                if (switchTask != null) {
                    switchTask.cancel();
                }
                if (enskyTask != null) {
                    enskyTask.cancel();
                }
                enskyTask = switchTask = apTask = null;
                myHandler.removeCallbacksAndMessages(null);
            }

            String deviceId_1 = null;
            String deviceId_2 = null;
            // When opened from a notification, the device id goes to the AP or switch load that
            // matches the notification type. That load then opens the device's detail once its
            // first chunk arrives. Other types pass no id.
            if (getRootActivity().getNotificationDirect() == true) {
                NotificationType notificationType = getRootActivity().getNotifyType();
                String id = getRootActivity().getDeviceId_2();
                switch (notificationType) {
                    case Device_AP:
                        deviceId_1 = id;
                        break;
                    case Device_Switch:
                        deviceId_2 = id;
                        break;
                }
            }

            // Each list starts at index zero, which also clears it. The EnSky list loads only when
            // its page exists.
            getApList(0, deviceId_1);
            getSwitchList(0, deviceId_2);
            if (isEnskyVisible) {
                getEnskyList(0, null);
            }
        });
    }

    private void resetDisplayOption() {
        // Saved tags are mapped back in page order AP, switch, EnSky, the order saveDisplayOption
        // writes them in. A tag that maps to no option keeps that page's current value.
        String[] strArray = EzmUtils.restoreDisplayOption(requireContext(), TAG);
        if (strArray != null && strArray.length > 0) {
            for (int i = 0; i < strArray.length; i++) {
                DeviceOption option = EzmUtils.getEnumItemByTag(DeviceOption.class, strArray[i]);
                if (option != null) {
                    displayOptionArray[i] = option;
                }
            }
        }
    }

    private void setPager() {
        // The starting page comes first from the notification type (AP 0, switch 1), then from the
        // host's inventory type (AP 0, Switch 1, EzMaster 2), and otherwise 0. Example: no
        // notification and inventory type Switch start on page 1.
        int i = -1;
        NotificationType notificationType = getRootActivity().getNotifyType();
        if (notificationType != null) {
            if (notificationType == NotificationType.Device_AP) {
                i = 0;
            } else if (notificationType == NotificationType.Device_Switch) {
                i = 1;
            }
        }
        if (i == -1) {
            InventoryType type = getRootActivity().getInventoryType();
            i = 0;
            if (type == InventoryType.AP) {
                i = 0;
            } else if (type == InventoryType.Switch) {
                i = 1;
            } else if (type == InventoryType.EzMaster) {
                i = 2;
            }
        }
        pageNumber = i;

        // The lists array is sized from the count of DashboardDeviceType values, one fewer when
        // EnSky is hidden, and filled by ordinal. This gives the pager its page count.
        int pagerCount = isEnskyVisible ? DashboardDeviceType.values().length : DashboardDeviceType.values().length - 1;
        List[] lists = new List[pagerCount];
        lists[DashboardDeviceType.aps.ordinal()] = apList;
        lists[DashboardDeviceType.switches.ordinal()] = switchList;
        if (isEnskyVisible) {
            lists[DashboardDeviceType.ensky.ordinal()] = enskyList;
        }

        // The pager asks this callback whether a page is idle, meaning its task field is null, and
        // asks it to fetch the next chunk of a page.
        viewPager.setAdapter(new DevicesPagerAdapter(getRootActivity(), lists, new DeviceListLoadingCallback() {
            @Override
            public boolean isListLoadingDone(int position) {
                // The page index maps to DashboardDeviceType by ordinal; a type with no branch
                // reports not done.
                DashboardDeviceType type = DashboardDeviceType.values()[position];
                if (type == DashboardDeviceType.aps) {
                    return apTask == null ? true : false;
                } else if (type == DashboardDeviceType.switches) {
                    return switchTask == null ? true : false;
                } else if (type == DashboardDeviceType.ensky) {
                    return enskyTask == null ? true : false;
                }
                return false;
            }

            @Override
            public void continueListLoading(int position, DeviceSortType sortType, boolean descending, int startIndex) {
                // A chunk is fetched only from index zero or from an index below the page's known
                // total. Example: a total of 45 with 30 held fetches from 30; at 45 nothing is
                // sent.
                if (startIndex <= 0 || startIndex < queryCountArray[position]) {
                    if (position == 0) {
                        getApList(startIndex, null);
                    } else if (position == 1) {
                        getSwitchList(startIndex, null);
                    } else if (position == 2) {
                        getEnskyList(startIndex, null);
                    }
                }
            }
        }));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int num) {
                selectTab(num);
            }

            @Override
            public void onPageScrolled(int num, float p, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int num) {
            }
        });
        // The off-screen limit equals the page count, so pages are kept when scrolled away and the
        // adapter's per-page views stay in place.
        viewPager.setOffscreenPageLimit(pagerCount);
        viewPager.setCurrentItem(pageNumber);
        // selectTab is also called directly, so the tabs, count label and search text match the
        // starting page without waiting for a page change event.
        selectTab(pageNumber);
    }

    /*-------------------------------------------------------------------------------------------*/
    private void selectTab(int num) {
        // Highlights the chosen tab and shows its underline. It then sets that page's count label
        // from queryCountArray and puts the page's own search text into the host's search box. num
        // is the page index.
        int count = 0;
        switch (DashboardDeviceType.values()[num]) {
            case aps:
                tvTabAP.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutSelect));
                tvTabSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutUnSelect));
                tvTabEnsky.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutUnSelect));
                viewTabAP.setVisibility(View.VISIBLE);
                viewTabSwitch.setVisibility(View.INVISIBLE);
                viewTabEnsky.setVisibility(View.INVISIBLE);
                count = queryCountArray[0];
                break;
            case switches:
                tvTabAP.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutUnSelect));
                tvTabSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutSelect));
                tvTabEnsky.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutUnSelect));
                viewTabAP.setVisibility(View.INVISIBLE);
                viewTabSwitch.setVisibility(View.VISIBLE);
                viewTabEnsky.setVisibility(View.INVISIBLE);
                count = queryCountArray[1];
                break;
            case ensky:
                tvTabAP.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutUnSelect));
                tvTabSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutUnSelect));
                tvTabEnsky.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorTabLayoutSelect));
                viewTabAP.setVisibility(View.INVISIBLE);
                viewTabSwitch.setVisibility(View.INVISIBLE);
                viewTabEnsky.setVisibility(View.VISIBLE);
                count = queryCountArray[2];
                break;
        }
        pageNumber = num;
        DevicesPagerAdapter adapter = (DevicesPagerAdapter) viewPager.getAdapter();
        // requireNonNull throws if there is no adapter. Every caller runs after setPager has set
        // one.
        Objects.requireNonNull(adapter).setListCount(num, count);

        //Set at last.
        getRootActivity().setSearchText(searchTextArray[num]);
    }
    /*-------------------------------------------------------------------------------------------*/

    private void clearList(DashboardDeviceType deviceType) {
        // Empties the fragment's list for the page (for APs, the network records too) and zeroes
        // its total. It refreshes the label if that page is shown, then empties the adapter's
        // copy. Both copies must be emptied together, because rows are bound from the adapter's
        // copy but clicks read the fragment's list.
        if (deviceType == DashboardDeviceType.aps) {
            apList.clear();
            apNetworkList.clear();
        } else if (deviceType == DashboardDeviceType.switches) {
            switchList.clear();
        } else if (deviceType == DashboardDeviceType.ensky) {
            enskyList.clear();
        }

        int num = deviceType.ordinal();
        queryCountArray[num] = 0;
        if (num == pageNumber) {
            selectTab(num);
        }

        DevicesPagerAdapter adapter = (DevicesPagerAdapter) viewPager.getAdapter();
        if (adapter != null) {
            adapter.clearList(num);
        }
    }

    private boolean isLoadingDone() {
        // True only when no page has an outstanding task. The listeners hold myHandler's lock
        // while checking it.
        return apTask == null && switchTask == null && enskyTask == null;
    }

    private boolean checkTaskIsRunning(DashboardDeviceType deviceType) {
        // A page counts as busy for either a list load or a network removal, since both use the
        // same field.
        if (deviceType == DashboardDeviceType.aps) {
            return apTask == null ? false : true;
        } else if (deviceType == DashboardDeviceType.switches) {
            return switchTask == null ? false : true;
        } else if (deviceType == DashboardDeviceType.ensky) {
            return enskyTask == null ? false : true;
        } else {
            return false;
        }
    }

    /**
     * Loads one chunk of APs from startIndex; zero starts over by clearing the page. deviceId,
     * when given, names an AP whose detail opens once the chunk has been added.
     */
    private void getApList(final int startIndex, final String deviceId) {
        synchronized (myHandler) {
            if (apTask != null) {
                // The toast is posted to the shared handler rather than shown inline.
                myHandler.post(() -> Toast.makeText(requireContext(), "Please wait for query done.", Toast.LENGTH_SHORT).show());
                return;
            }
        }

        // The clear comes after the busy check, so a call that is turned away leaves the current
        // list intact.
        if (startIndex == 0) {
            clearList(DashboardDeviceType.aps);
        }

        // Starts the AP page's spinner and hides its no-data label.
        showLoading(0, true);
        PelvaToTaskResultListener<ApNetworkList> listener = new PelvaToTaskResultListener<ApNetworkList>() {
            @Override
            public void onSuccess(ApNetworkList result) {
                // A response with null aps adds nothing and leaves the total at the zero set by
                // the clear.
                if (result.aps != null) {
                    addList(DashboardDeviceType.aps, startIndex, result.size, result.aps, result.networks);
                }

                //Opened from a notification: show the detail of the given device.
                if (getRootActivity().getNotificationDirect() == true) {
                    // The lookup runs after addList so the AP can be found in apList. It searches
                    // only what has been loaded, so an AP outside this chunk is not found and
                    // nothing opens.
                    if (deviceId != null && !deviceId.isEmpty()) {
                        getDeviceDetailData(DashboardDeviceType.aps, deviceId);
                    }
                }

                // All three spinners stop only once no page is loading. A page that finishes early
                // keeps its spinner until the last outstanding task completes.
                synchronized (myHandler) {
                    apTask = null;
                    if (isLoadingDone()) {
                        showLoading(0, false);
                        showLoading(1, false);
                        showLoading(2, false);
                    }
                }
            }

            @Override
            public void onFailure(EzmTaskError error) {
                synchronized (myHandler) {
                    // A failure only clears the busy field; the list keeps whatever it held, which
                    // is nothing after a restart from zero.
                    apTask = null;
                    if (isLoadingDone()) {
                        showLoading(0, false);
                        showLoading(1, false);
                        showLoading(2, false);
                    }
                }
            }
        };
        // The task is built with the shared handler and the listener above. Its getResult sends
        // the request and parses the JSON into an ApNetworkList for onSuccess.
        EzmAsyncTask<ApNetworkList> task = new EzmAsyncTask<ApNetworkList>(myHandler, listener) {
            @Override
            protected ApNetworkList getResult() {

                // An empty search sends null, which means no filter. Otherwise the text is wrapped
                // as a case-insensitive regex group, for example "ap1" becomes "(?i)(ap1)". Regex
                // characters in the text are escaped, so they match literally.
                String searchText = searchTextArray[0];
                boolean isSearching = searchText != null && !searchText.isEmpty();
                String searchText_ = !isSearching ? null : searchText;
                if (searchText_ != null) {
                    searchText_ = EzmUtils.searchPattern(searchText_);
                }

                final JsonElement json;
                // networkId selects the HV-wide endpoint or the network-scoped one. Both get the
                // same start index, page size, sort field, direction sign and filter.
                if (networkId == null) {
                    json = EzmUtils.getEzmClient().orgsOrgIdHvsHvIdDevicesApsGet(orgId, hvId, startIndex, QUERY_UNIT,
                            sortTypeArray[0] == null ? "mac" : sortTypeArray[0].name(),
                            sortDescendingArray[0] ? "-" : "+", searchText_);
                } else {
                    json = EzmUtils.getEzmClient().orgsOrgIdHvsHvIdNetworksNetworkIdDevicesApsGet(orgId, hvId, networkId, startIndex, QUERY_UNIT,
                            sortTypeArray[0] == null ? "mac" : sortTypeArray[0].name(),
                            sortDescendingArray[0] ? "-" : "+", searchText_);
                }
                return EzmGsonUtils.parseJsonResult(ApNetworkList.class, json);
            }

            @Override
            protected void setFinish() {
            }
        };
        synchronized (myHandler) {
            // Storing the task marks the AP page busy until one of the listener's callbacks clears
            // it.
            apTask = task;
        }
    }

    /**
     * Follows the same flow as getApList for the switch page, index 1. It keeps no network
     * records, and each success also replaces networkSwitchSettings.
     */
    private void getSwitchList(final int startIndex, String deviceId) {
        synchronized (myHandler) {
            if (switchTask != null) {
                myHandler.post(() -> Toast.makeText(requireContext(), "Please wait for query done.", Toast.LENGTH_SHORT).show());
                return;
            }
        }

        if (startIndex == 0) {
            clearList(DashboardDeviceType.switches);
        }

        showLoading(1, true);
        PelvaToTaskResultListener<SwitchProfileList> listener = new PelvaToTaskResultListener<SwitchProfileList>() {
            @Override
            public void onSuccess(SwitchProfileList result) {
                if (result.switches != null) {
                    addList(DashboardDeviceType.switches, startIndex, result.size, result.switches, null);
                }

                //Opened from a notification: show the detail of the given device.
                if (getRootActivity().getNotificationDirect() == true) {
                    if (deviceId != null && !deviceId.isEmpty()) {
                        getDeviceDetailData(DashboardDeviceType.switches, deviceId);
                    }
                }

                /***new NetworkSwitch Component*****************************************/
                networkSwitchSettings.clear();
                // Copies the response's network settings into the field after clearing it, so only
                // the latest response's settings are kept.
                networkSwitchSettings.addAll(new ArrayList<>(result.networkSettings));
                /***new NetworkSwitch Component*****************************************/

                synchronized (myHandler) {
                    switchTask = null;
                    if (isLoadingDone()) {
                        showLoading(0, false);
                        showLoading(1, false);
                        showLoading(2, false);
                    }
                }
            }

            @Override
            public void onFailure(EzmTaskError error) {
                synchronized (myHandler) {
                    switchTask = null;
                    if (isLoadingDone()) {
                        showLoading(0, false);
                        showLoading(1, false);
                        showLoading(2, false);
                    }
                }
            }
        };
        EzmAsyncTask<SwitchProfileList> task = new EzmAsyncTask<SwitchProfileList>(myHandler, listener) {
            @Override
            protected SwitchProfileList getResult() {

                // Reads the switch page's slots, index 1, of the search, sort and direction
                // arrays.
                String searchText = searchTextArray[1];
                boolean isSearching = searchText != null && !searchText.isEmpty();
                String searchText_ = !isSearching ? null : searchText;
                if (searchText_ != null) {
                    searchText_ = EzmUtils.searchPattern(searchText_);
                }

                final JsonElement json;
                if (networkId == null) {
                    json = EzmUtils.getEzmClient().orgsOrgIdHvsHvIdDevicesSwitchesGet(orgId, hvId, startIndex, QUERY_UNIT,
                            sortTypeArray[1] == null ? "mac" : sortTypeArray[1].name(),
                            sortDescendingArray[1] ? "-" : "+", searchText_);
                } else {
                    json = EzmUtils.getEzmClient().orgsOrgIdHvsHvIdNetworksNetworkIdDevicesSwitchesGet(orgId, hvId, networkId, startIndex, QUERY_UNIT,
                            sortTypeArray[1] == null ? "mac" : sortTypeArray[1].name(),
                            sortDescendingArray[1] ? "-" : "+", searchText_);
                }
                return EzmGsonUtils.parseJsonResult(SwitchProfileList.class, json);
            }

            @Override
            protected void setFinish() {
            }
        };
        synchronized (myHandler) {
            // Storing the task marks the switch page busy until the listener clears it.
            switchTask = task;
        }
    }

    /**
     * Follows the same flow for EnSky devices on page 2. Its busy toast uses the host activity as
     * the context.
     */
    private void getEnskyList(final int startIndex, String deviceId) {
        synchronized (myHandler) {
            if (enskyTask != null) {
                myHandler.post(() -> Toast.makeText(getRootActivity(), "Please wait for query done.", Toast.LENGTH_SHORT).show());
                return;
            }
        }

        if (startIndex == 0) {
            clearList(DashboardDeviceType.ensky);
        }

        showLoading(2, true);
        PelvaToTaskResultListener<EzmasterDeviceList> listener = new PelvaToTaskResultListener<EzmasterDeviceList>() {
            @Override
            public void onSuccess(EzmasterDeviceList result) {
                if (result.ezmaster_devices != null) {
                    addList(DashboardDeviceType.ensky, startIndex, result.size, result.ezmaster_devices, null);
                }

                //Opened from a notification: show the detail of the given device.
                if (getRootActivity().getNotificationDirect() == true) {
                    if (deviceId != null && !deviceId.isEmpty()) {
                        getDeviceDetailData(DashboardDeviceType.ensky, deviceId);
                    }
                }

                synchronized (myHandler) {
                    enskyTask = null;
                    if (isLoadingDone()) {
                        showLoading(0, false);
                        showLoading(1, false);
                        showLoading(2, false);
                    }
                }
            }

            @Override
            public void onFailure(EzmTaskError error) {
                synchronized (myHandler) {
                    enskyTask = null;
                    if (isLoadingDone()) {
                        showLoading(0, false);
                        showLoading(1, false);
                        showLoading(2, false);
                    }
                }
            }
        };
        EzmAsyncTask<EzmasterDeviceList> task = new EzmAsyncTask<EzmasterDeviceList>(myHandler, listener) {
            @Override
            protected EzmasterDeviceList getResult() {

                // Reads the EnSky page's slots, index 2, of the search, sort and direction arrays.
                String searchText = searchTextArray[2];
                boolean isSearching = searchText != null && !searchText.isEmpty();
                String searchText_ = !isSearching ? null : searchText;
                if (searchText_ != null) {
                    searchText_ = EzmUtils.searchPattern(searchText_);
                }

                final JsonElement json;
                if (networkId == null) {
                    json = EzmUtils.getEzmClient().orgsOrgIdHvsHvIdDevicesEzmasterDevicesGet(orgId, hvId, startIndex, QUERY_UNIT,
                            sortTypeArray[2] == null ? "mac" : sortTypeArray[2].name(),
                            sortDescendingArray[2] ? "-" : "+", searchText_);
                } else {
                    json = EzmUtils.getEzmClient().orgsOrgIdHvsHvIdNetworksNetworkIdDevicesEzmasterDevicesGet(orgId, hvId, networkId, startIndex, QUERY_UNIT,
                            sortTypeArray[2] == null ? "mac" : sortTypeArray[2].name(),
                            sortDescendingArray[2] ? "-" : "+", searchText_);
                }
                return EzmGsonUtils.parseJsonResult(EzmasterDeviceList.class, json);
            }

            @Override
            protected void setFinish() {
            }
        };
        synchronized (myHandler) {
            // Storing the task marks the EnSky page busy until the listener clears it.
            enskyTask = task;
        }
    }

    /*-------------------------------------------------------------------------------------------*/
    public void refreshDeviceList(InventoryType deviceType) {
        // Entry point for other screens. It marks the host dirty, then restarts the list for the
        // matching inventory type from index zero; any other type only marks the host dirty.
        getRootActivity().setDirty();
        if (deviceType == InventoryType.AP) {
            getApList(0, null);
        } else if (deviceType == InventoryType.Switch) {
            getSwitchList(0, null);
        } else if (deviceType == InventoryType.EzMaster) {
            getEnskyList(0, null);
        }
    }

    /**
     * Restarts a page from index zero without marking the host dirty. Pull to refresh, search,
     * sort and a finished removal use it.
     */
    private void refreshDeviceList(DashboardDeviceType deviceType) {
        if (deviceType == DashboardDeviceType.aps) {
            getApList(0, null);
        } else if (deviceType == DashboardDeviceType.switches) {
            getSwitchList(0, null);
        } else if (deviceType == DashboardDeviceType.ensky) {
            getEnskyList(0, null);
        }
    }

    public void refreshAllList() {
        // The EnSky load is skipped when its page is hidden; a busy page shows its toast and keeps
        // its data.
        getApList(0, null);
        getSwitchList(0, null);
        if (isEnskyVisible) {
            getEnskyList(0, null);
        }
    }

    /**
     * Appends a chunk to the fragment's list and to the page adapter's copy. It records the total
     * from the first chunk only and refreshes the count label when the page is shown. i and num
     * both come out as the page index.
     */
    private void addList(DashboardDeviceType deviceType, int startIndex, int totalCount, List deviceList, List networkInfoList) {
        int i;
        if (deviceType == DashboardDeviceType.aps) {
            i = 0;
            apList.addAll(deviceList);
            apNetworkList.addAll(networkInfoList);
        } else if (deviceType == DashboardDeviceType.switches) {
            i = 1;
            switchList.addAll(deviceList);
        } else if (deviceType == DashboardDeviceType.ensky) {
            i = 2;
            enskyList.addAll(deviceList);
        } else {
            return;
        }

        int num = deviceType.ordinal();
        if (startIndex == 0) {
            // Later chunks carry their own size, but only the first sets the total. Example: a
            // first response with size 45 and 30 aps sets 45, and the chunk fetched from 30 leaves
            // it at 45.
            queryCountArray[num] = totalCount;
        }
        if (num == pageNumber) {
            selectTab(num);
        }

        DevicesPagerAdapter adapter = (DevicesPagerAdapter) viewPager.getAdapter();
        if (adapter != null) {
            adapter.addList(num, deviceList);
            // A chunk with no items disables the sort controls and shows the no-data label; a
            // chunk with items enables them and hides it.
            adapter.enableSort(i, deviceList.size() == 0 ? false : true);
        }
    }

    //-------------------------------
    void showApList() {
        // Switches to the AP page; the page change listener updates the tab.
        viewPager.setCurrentItem(0);
    }

    void showSwitchList() {
        viewPager.setCurrentItem(1);
    }


    private void getDeviceDetailData(DashboardDeviceType deviceType, String deviceId) {
        // Finds the device by id in the fragment's list for the page; for an AP it also finds the
        // network record whose id equals its network_id. It opens the detail only when a device
        // matches.
        Object deviceItem = null;
        ApNetworkList.NetworkInfo networkInfo = null;
        switch (deviceType) {
            case aps:
                for (NetworkDeviceAp dataAP : apList) {
                    if (dataAP.id.equals(deviceId)) {
                        deviceItem = dataAP;
                        break;
                    }
                }
                if (deviceItem != null && apNetworkList != null) {
                    for (ApNetworkList.NetworkInfo ni : apNetworkList) {
                        if (ni.id.equals(((NetworkDeviceAp) deviceItem).network_id)) {
                            networkInfo = ni;
                            break;
                        }
                    }
                }
                break;
            case switches:
                for (NetworkDeviceSwitch dataSwitch : switchList) {
                    if (dataSwitch.id.equals(deviceId)) {
                        deviceItem = dataSwitch;
                        break;
                    }
                }
                break;
            case ensky:
                for (EzmasterDevice dataEnsky : enskyList) {
                    if (dataEnsky.id.equals(deviceId)) {
                        deviceItem = dataEnsky;
                        break;
                    }
                }
                break;
        }

        if (deviceItem != null) {
            gotoDeviceDetail(deviceItem, networkInfo);
        }
    }

    private void showLoading(int num, boolean value) {
        // Page 2 is skipped when EnSky is hidden, because the adapter then has no third page.
        if (num == 2 && !isEnskyVisible) {
            return;
        }

        DevicesPagerAdapter adapter = (DevicesPagerAdapter) viewPager.getAdapter();
        if (adapter != null) {
            adapter.showLoading(num, value);
        }
    }

    @Override
    public String getSearchText() {
        // Each page keeps its own search, so the box shows the shown page's text.
        return searchTextArray[pageNumber];
    }

    @Override
    public void onSearchDisplay(boolean isShow) {
        //Nothing
    }

    @Override
    public void onSearch(String key) {
        // Stores the key for the shown page. Any unfinished load for that page is then cancelled
        // and the page reloads from index zero; the reload builds its filter from searchTextArray.
        setSearchText(key);

        if (pageNumber == 0) {
            if (apTask != null && !apTask.isFinished()) {
                apTask.cancel();
                apTask = null;
            }
            refreshDeviceList(DashboardDeviceType.aps);
        } else if (pageNumber == 1) {
            if (switchTask != null && !switchTask.isFinished()) {
                switchTask.cancel();
                switchTask = null;
            }
            refreshDeviceList(DashboardDeviceType.switches);
        } else if (pageNumber == 2) {
            if (enskyTask != null && !enskyTask.isFinished()) {
                enskyTask.cancel();
                enskyTask = null;
            }
            refreshDeviceList(DashboardDeviceType.ensky);
        }
    }

    @Override
    public void setSearchText(String key) {
        // A null key is kept as an empty string, which means no filter.
        searchTextArray[pageNumber] = key == null ? "" : key;
    }

    @Override
    public void onOptionDone(int pageNum, DeviceOption option) {
        // Stores the choice for the page, saves all three tags, then rebinds that page's rows so
        // their info line uses it.
        synchronized (displayOptionArray) {
            displayOptionArray[pageNum] = option;
        }
        saveDisplayOption();

        DevicesPagerAdapter adapter = (DevicesPagerAdapter) viewPager.getAdapter();
        if (adapter != null) {
            adapter.updateList(pageNum);
        }
    }

    @Override
    public void onOptionShow(int pageNum, boolean isShow) {
    }

    private void saveDisplayOption() {
        // Tags are written in page order AP, switch, EnSky, which resetDisplayOption relies on
        // when it restores them.
        String[] strArray = {displayOptionArray[0].getTag(), displayOptionArray[1].getTag(), displayOptionArray[2].getTag()};
        EzmUtils.saveDisplayOption(getRootActivity(), TAG, strArray);
    }

    void showDisplayOptions() {
        // Opens the option dialog for the shown page with its current option. The boolean argument
        // is true only on the AP page.
        final DashboardDeviceOption option = new DashboardDeviceOption(getRootActivity(), this, pageNumber == 0, pageNumber, getDisplayOption(pageNumber));
        option.show();
    }

    DeviceOption getDisplayOption(int typePage) {
        synchronized (displayOptionArray) {
            // Locks on the same array as onOptionDone, so a read never overlaps a write made
            // through that method.
            return displayOptionArray[typePage];
        }
    }

    //-------------------------

    private void showRemoveNetworkDialog(final DashboardDeviceType deviceType, String deviceName, final String networkId, final String deviceId) {
        // The dialog message formats in the device name, which the caller has already wrapped in
        // parentheses. Confirming starts the removal and then closes the dialog; cancel only
        // closes it.
        final String title = getString(R.string.dialog_removenetwork_title);
        final String message = String.format(getString(R.string.dialog_removenetwork_massage), deviceName);
        confirmDialog = new RegularDialog(
                requireContext(),
                title,
                message,
                getString(R.string.dialog_removenetwork_ok),
                (View v) -> {
                    removeNetwork(deviceType, networkId, deviceId);
                    confirmDialog.close();
                },
                getString(R.string.cancel),
                (View v) ->
                        confirmDialog.close());
        confirmDialog.setCancelable(true);
        confirmDialog.show();
    }

    /**
     * Sends a delete of the device from its network, using the same task field as the page's list
     * load. A removal and a load for one page therefore exclude each other, and nothing is sent
     * while the page is busy.
     */
    private void removeNetwork(final DashboardDeviceType deviceType, final String networkId, final String deviceId) {
        synchronized (myHandler) {
            if (checkTaskIsRunning(deviceType)) {
                return;
            }
        }

        // The spinner shown is the current pager page's, which is the page holding the row that
        // asked for the removal.
        showLoading(viewPager.getCurrentItem(), true);

        PelvaToTaskResultListener<StatusCode> listener = new PelvaToTaskResultListener<StatusCode>() {
            @Override
            public void onSuccess(StatusCode res) {
                synchronized (myHandler) {
                    getRootActivity().setDirty();

                    // The field is cleared before the reload, because refreshDeviceList would turn
                    // the request away while it is still set.
                    if (deviceType == DashboardDeviceType.aps) {
                        apTask = null;
                        refreshDeviceList(DashboardDeviceType.aps);
                    } else if (deviceType == DashboardDeviceType.switches) {
                        switchTask = null;
                        refreshDeviceList(DashboardDeviceType.switches);
                    } else if (deviceType == DashboardDeviceType.ensky) {
                        enskyTask = null;
                        refreshDeviceList(DashboardDeviceType.ensky);
                    }

                    // The reload has just stored a new task, so isLoadingDone is normally false
                    // here and the spinner stays on until that load ends.
                    if (isLoadingDone()) {
                        showLoading(viewPager.getCurrentItem(), false);
                    }
                }
            }

            @Override
            public void onFailure(EzmTaskError error) {
                synchronized (myHandler) {
                    // A failure frees the page's field and leaves the list as it was.
                    if (deviceType == DashboardDeviceType.aps) {
                        apTask = null;
                    } else if (deviceType == DashboardDeviceType.switches) {
                        switchTask = null;
                    } else if (deviceType == DashboardDeviceType.ensky) {
                        enskyTask = null;
                    }

                    if (isLoadingDone()) {
                        showLoading(viewPager.getCurrentItem(), false);
                    }
                }
            }
        };

        EzmAsyncTask<StatusCode> task = new EzmAsyncTask<StatusCode>(myHandler, listener) {
            @Override
            protected StatusCode getResult() {
                // networkId here is the parameter taken from the row, which shadows the fragment's
                // field.
                JsonElement ret = EzmUtils.getEzmClient().orgsOrgIdHvsHvIdNetworksNetworkIdDevicesDeviceIdDelete(orgId, hvId, networkId, deviceId);
                return EzmGsonUtils.parseJsonResult(StatusCode.class, ret);
            }

            @Override
            protected void setFinish() {
            }
        };
        synchronized (myHandler) {
            if (deviceType == DashboardDeviceType.aps) {
                apTask = task;
            } else if (deviceType == DashboardDeviceType.switches) {
                switchTask = task;
            } else if (deviceType == DashboardDeviceType.ensky) {
                enskyTask = task;
            }
        }
    }


    /**
     * Packs the device into a Bundle in the form each detail screen reads, then hands it and the
     * screen class to the host. APs go whole as a Serializable under "data". Switches go as Gson
     * JSON under "PARAMS_DEVICE_DETAIL", and EnSky devices as separate extras. Any other object
     * returns without navigating.
     */
    private void gotoDeviceDetail(Object data, ApNetworkList.NetworkInfo networkInfo) {
        if (data == null) {
            return;
        }

        Class<?> activity = null;
        Bundle bundle = new Bundle();

        // These locals shadow the fragment fields of the same names; the fragment's values serve
        // only as fallbacks at the end.
        String hvId,
                networkId,
                deviceId,
                mac;
        if (data instanceof NetworkDeviceAp) {
            NetworkDeviceAp dataAP = (NetworkDeviceAp) data;
            bundle.putSerializable("data", dataAP);
            //
            activity = DashboardDeviceDetailActivity.class;
            hvId = dataAP.hierarchy_view_id;
            networkId = dataAP.network_id;
            deviceId = dataAP.id;
            mac = dataAP.mac;
        } else if (data instanceof NetworkDeviceSwitch) {
            activity = DashboardDeviceDetailActivity_switch.class;
            NetworkDeviceSwitch dataSwitch = (NetworkDeviceSwitch) data;
            Gson gson = new Gson();
            String dataStr = gson.toJson(dataSwitch);
            // The detail screen must parse this JSON back into the same switch model.
            bundle.putString("PARAMS_DEVICE_DETAIL",dataStr);

            hvId = dataSwitch.hierarchy_view_id;
            networkId = dataSwitch.network_id;
            deviceId = dataSwitch.id;
            mac = dataSwitch.mac;
        } else if (data instanceof EzmasterDevice) {
            EzmasterDevice dataEnsky = (EzmasterDevice) data;

            deviceId = dataEnsky.id;
            hvId = dataEnsky.hierarchy_view_id;
            networkId = dataEnsky.network_id;
            String network_name = dataEnsky.network_name;

            String name = dataEnsky.name;
            String model = dataEnsky.model;
            String serial_number = dataEnsky.serial_number;
            mac = dataEnsky.mac;

            String status = null;
            String firmwareVersion = null;
            Long uptime = null;
            // Without an information block, status, uptime and firmware stay null; uptime is then
            // left out of the bundle.
            if (dataEnsky.information != null) {
                status = dataEnsky.information.status;
                uptime = dataEnsky.information.uptime;
                firmwareVersion = dataEnsky.information.firmware_version;
            }

            String wanip = null;
            String lanIP = null;
            if (dataEnsky.information != null) {
                EzmasterDeviceInfo info = dataEnsky.information;

                wanip = info.wan_ip;
                if (info.ipv4 != null) {
                    lanIP = info.ipv4.lan_ip;
                }

                // If any of these four puts throws, all four counts are written as zero instead.
                try {
                    bundle.putInt("online_ap_count", info.ap_online_count);
                    bundle.putInt("offline_ap_count", info.ap_offline_count);
                    bundle.putInt("online_switch_count", info.switch_online_count);
                    bundle.putInt("offline_switch_count", info.switch_offline_count);
                } catch (Exception exp) {
                    bundle.putInt("online_ap_count", 0);
                    bundle.putInt("offline_ap_count", 0);
                    bundle.putInt("online_switch_count", 0);
                    bundle.putInt("offline_switch_count", 0);
                }

                bundle.putString("wan", wanip);
            }

            //
            activity = DashboardDeviceDetailEnskyActivity.class;
            // Absent strings are stored as null extras rather than left out.
            bundle.putString("network_name", network_name);
            bundle.putString("name", name);
            bundle.putString("model", model);
            bundle.putString("status", status);
            if (uptime != null) {
                bundle.putLong("uptime", uptime);
            }
            bundle.putString("firmware_version", firmwareVersion);
            bundle.putString("serial_number", serial_number);
            bundle.putString("ip", lanIP);
        } else {
            return;
        }

        //orgId, hvId, networkId, deviceId
        bundle.putString("orgId", orgId);
        // A device without an HV or network id falls back to the fragment's own ids. The
        // fragment's networkId may itself be null when the whole HV is shown.
        bundle.putString("hvId", hvId == null ? this.hvId : hvId);
        bundle.putString("networkId", networkId == null ? this.networkId : networkId);
        bundle.putString("deviceId", deviceId);
        bundle.putString("mac", mac);
        getRootActivity().gotoDeviceDetail(activity, bundle);
    }

    private DeviceOption checkDisplayOption(DashboardDeviceType deviceType, DeviceSortType sort) {
        // Maps a sort field to the display option that shows the same data, so sorting by it also
        // shows it in each row. Example: sorting by wan_ip switches the info line to WAN IP. Any
        // other sort field gives null and leaves the option unchanged.
        DeviceOption option = null;
        if (sort == DeviceSortType.model) {
            option = DeviceOption.model;
        } else if (sort == DeviceSortType.wan_ip) {
            option = DeviceOption.wan_ip;
        } else if (sort == DeviceSortType.lan_ip) {
            option = DeviceOption.lan_ip;
        } else if (sort == DeviceSortType.firmware_version) {
            option = DeviceOption.firmware_version;
        } else if (sort == DeviceSortType.uptime) {
            option = DeviceOption.uptime;
        } else if (sort == DeviceSortType.network_name) {
            option = DeviceOption.network;
        }
        return option;
    }
    /*-------------------------------------------------------------------------------------------*/


    interface DeviceListLoadingCallback {
        /**
         * Lets the pager ask whether a page is idle and ask for the next chunk of a page from a
         * start index.
         */
        boolean isListLoadingDone(int pageNum);

        void continueListLoading(int pageNum, DeviceSortType sortType, boolean desceding, int startIndex);
    }

    /**
     * Builds one list page per entry of the lists array and keeps that page's views in arrays
     * indexed by page. It also receives sort choices from DashboardDeviceSort.
     */
    private class DevicesPagerAdapter extends PagerAdapter implements DeviceSortListener {
        private final Context context;
        private final List[] lists;
        private final DeviceListLoadingCallback callback;

        private final DeviceListAdapter[] adapters;
        private final ScrollableListView[] listviews;
        private final TextView[] tv_device_count;
        private final TextView[] tv_sort;
        private final ImageView[] iv_sort;
        private final TextView[] tv_no_data;
        private final SwipeRefreshLayout[] swipper;
        private final int[] listW;
        private final int[] listH;
        private final float[] motionX;
        private final float[] motionY;

        /**
         * Copies the array of list references, not the lists. Each page's DeviceListAdapter later
         * takes its own copy of the items.
         */
        DevicesPagerAdapter(Context context, List[] dataList, DeviceListLoadingCallback cb) {
            this.context = context;
            callback = cb;

            int count = dataList.length;
            lists = new List[count];
            for (int i = 0; i < count; i++) {
                lists[i] = dataList[i];
            }
            adapters = new DeviceListAdapter[count];
            listviews = new ScrollableListView[count];
            tv_device_count = new TextView[count];
            tv_sort = new TextView[count];
            iv_sort = new ImageView[count];
            tv_no_data = new TextView[count];
            swipper = new SwipeRefreshLayout[count];
            listW = new int[count];
            listH = new int[count];
            motionX = new float[count];
            motionY = new float[count];

            Arrays.fill(listW,0);
            Arrays.fill(listH,0);
            // -1 in motionX and motionY means no gesture has started inside the list; listW and
            // listH stay zero until the first touch down measures the list.
            Arrays.fill(motionX, -1);
            Arrays.fill(motionY, -1);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflates one page and builds its row adapter from the fragment's current list for
            // that page. It then wires sort clicks, pull to refresh and loading more on scroll.
            // position is both the page index and the DashboardDeviceType ordinal.
            final DashboardDeviceType deviceType = DashboardDeviceType.values()[position];

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_dashboard_device, container, false);

            //-------------------------------------------------------
            listviews[position] = view.findViewById(R.id.list);
            List<Object> deviceList = lists[position];
            final DeviceListAdapter adapter = new DeviceListAdapter(context, deviceType, deviceList);
            adapters[position] = adapter;

            tv_device_count[position] = view.findViewById(R.id.tv_device_count);
            // The count first shows the items already held. selectTab and addList later replace it
            // with the server total.
            setListCount(position, deviceList == null ? 0 : deviceList.size());

            tv_sort[position] = view.findViewById(R.id.tv_sort);
            // Both the sort label and its arrow open the same sort dialog for this page.
            tv_sort[position].setOnClickListener((View v) -> sortList(position));

            iv_sort[position] = view.findViewById(R.id.iv_sort);
            iv_sort[position].setOnClickListener((View v) -> sortList(position));

            tv_no_data[position] = view.findViewById(R.id.tv_no_data);

            swipper[position] = view.findViewById(R.id.swiperefreshlayout);
            swipper[position].setColorSchemeColors(ContextCompat.getColor(context, R.color.progressbar_color));
            // Pull to refresh restarts the page from index zero without marking the host dirty.
            swipper[position].setOnRefreshListener(() -> refreshDeviceList(deviceType));

            listviews[position].setLayoutManager(new LinearLayoutManager(context));
            listviews[position].addItemDecoration(new ScrollableListView.ScrollableListItemDecoration(0));
            listviews[position].setAdapter(adapter);
            // While the list reports a touch scroll, the pager is told it cannot scroll, and it is
            // allowed again when the scroll ends.
            listviews[position].setTouchViewCallback(scrolling -> viewPager.setCanScroll(!scrolling));
            listviews[position].addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int x, int y) {
                    super.onScrolled(recyclerView, x, y);

                    int counter = adapter.getItemCount();

                    //Load the next page when the end of the list comes near.
                    if (callback != null) {
                        // More is loaded when the page is idle, fewer items are held than the
                        // server total, and the last visible row is within three of the end.
                        // Example: 30 held of 45 and last visible index 27 give 27 + 3 >= 30, so
                        // the next chunk starts at 30.
                        int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                        if (callback.isListLoadingDone(position) && counter < queryCountArray[position]) {
                            if ((last + 3) >= counter) {
                                callback.continueListLoading(position, sortTypeArray[position], sortDescendingArray[position], counter);
                            }
                        }
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            // One page per entry given to the constructor, so two when EnSky is hidden.
            return adapters.length;
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            return v == ((View) obj);
        }

        //-------------------------------
        void addList(int pageNum, List deviceList) {
            // A null chunk is ignored; otherwise its items are appended to this page's copy.
            if (deviceList != null) {
                adapters[pageNum].updateList(deviceList);
            }
        }

        void updateList(int pageNum) {
            adapters[pageNum].updateList();
        }

        void clearList(int pageNum) {
            // Passing null to updateList empties the adapter's copy rather than appending.
            adapters[pageNum].updateList(null);
        }

        void sortList(int pageNum) {
            DashboardDeviceType deviceType = DashboardDeviceType.values()[pageNum];
            // The dialog opens on the page's current field and direction and reports back through
            // onSortDone.
            new DashboardDeviceSort(DashboardActivity_devices.this.getContext(), deviceType, this, sortTypeArray[pageNum], sortDescendingArray[pageNum]).show();
        }

        void setListCount(int pageNum, int count) {
            // Does nothing until instantiateItem has created the page's label. A count set before
            // then is dropped, and the next selectTab or addList call fills it in.
            TextView tv = tv_device_count[pageNum];
            if(tv == null){
                return;
            }
            final DashboardDeviceType deviceType = DashboardDeviceType.values()[pageNum];
            switch (deviceType) {
                case aps:
                    tv.setText(count + " " + context.getString(R.string.quarivia_item_aps));
                    break;
                case switches:
                    tv.setText(count + " " + context.getString(R.string.quarivia_item_switches));
                    break;
                case ensky:
                    tv.setText(count + " " + context.getString(R.string.ensky));
                    break;
                default:
                    tv.setText("");
                    break;
            }
        }

        void enableSort(boolean enable) {
            enableSort(0, enable);
            enableSort(1, enable);
            enableSort(2, enable);
        }

        boolean onTouchEvent(int position, MotionEvent event) {
            // Forwards a gesture to the page's list only if it begins inside the list's bounds.
            // Move and up are passed on only while a start point is stored, and up clears it. Any
            // other action returns false.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // Each touch down clears the previous start, so a gesture that starts outside
                    // the list never reaches it.
                    motionY[position] = motionX[position] = -1;
                    int[] location = new int[2];
                    // The list's screen position and size are measured again on every touch down,
                    // so layout changes between gestures are picked up.
                    listviews[position].getLocationOnScreen(location);
                    listviews[position].setStartPosition(location[0], location[1]);
                    listW[position] = listviews[position].getWidth();
                    listH[position] = listviews[position].getHeight();

                    float x = event.getX();
                    float y = event.getY();
                    // Example: a list at screen (0, 200) sized 1080 by 1500, with a down at y 150.
                    // That point is outside, so the moves and up that follow are not forwarded.
                    if (containListView(position, location, x, y)) {
                        motionX[position] = x;
                        motionY[position] = y;
                        return listviews[position].handleTouchEvent(event);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (motionX[position] < 0 || motionY[position] < 0) {
                        break;
                    }
                    return listviews[position].handleTouchEvent(event);
                case MotionEvent.ACTION_UP:
                    if (motionX[position] < 0 || motionY[position] < 0) {
                        break;
                    }
                    motionY[position] = motionX[position] = -1;
                    return listviews[position].handleTouchEvent(event);
            }
            return false;
        }

        private boolean containListView(int position, int[] pos, float x, float y) {
            // Half-open bounds: the left and top edges count as inside, the right and bottom edges
            // do not.
            return (x >= pos[0] && x < (pos[0] + listW[position])) &&
                    (y >= pos[1] && y < (pos[1] + listH[position]));
        }

        //-------------------------------
        public void enableSort(int page, boolean enable) {
            // The no-data label is shown exactly when sorting is disabled. The sort controls drop
            // to half opacity when disabled.
            tv_no_data[page].setVisibility(enable ? View.GONE : View.VISIBLE);
            iv_sort[page].setEnabled(enable);
            tv_sort[page].setEnabled(enable);
            iv_sort[page].setAlpha(enable ? 1f : 0.5f);
            tv_sort[page].setAlpha(enable ? 1f : 0.5f);
        }

        private void displaySortType(int pageNum) {
            // The arrow is turned 180 degrees for a descending sort.
            iv_sort[pageNum].setRotation(sortDescendingArray[pageNum] ? 180f : 0f);
            tv_sort[pageNum].setText(sortTypeArray[pageNum].getDisplayTag(getContext()));
        }

        public void showLoading(int pageNum, boolean value) {
            // Starting a load hides the no-data label; stopping leaves it as enableSort last set
            // it.
            if (value) {
                tv_no_data[pageNum].setVisibility(View.GONE);
            }
            swipper[pageNum].setRefreshing(value);
        }


        //---------------------------------------------------------------------------------------
        @Override
        public void onSortShow(DashboardDeviceType deviceType, boolean isShow) {
            ((DashboardActivity) getRootActivity()).showMask(isShow);
        }

        //---------------------------------------------------------------------------------------
        @Override
        public void onSortDone(DashboardDeviceType deviceType, DeviceSortType sort, boolean desceding) {
            // The new sort is stored before the reload is requested, so the stored values are
            // in place by the time the task builds its query.
            int num = deviceType.ordinal();
            sortDescendingArray[num] = desceding;
            sortTypeArray[num] = sort;
            displaySortType(num);

            // If the page is still loading, this reload is turned away, but the stored sort stays
            // and applies to the next load of the page.
            refreshDeviceList(deviceType);

            //-----------------------------------------------------------------
            DeviceOption option = checkDisplayOption(deviceType, sort);
            // Only sort fields with a matching option change the info line, and onOptionDone then
            // saves the choice and rebinds the rows.
            if (option != null) {
                onOptionDone(num, option);
            }
        }
    }

    //---------------------------------------------------------------------------------------

    class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Holds its own copy of a page's items, appended to and cleared through updateList, and
         * binds rows by page type. Clicks read the fragment's list at the same position, so both
         * copies must hold the same items in the same order.
         */
        private final Context context;
        private final DashboardDeviceType type;
        private final List<Object> deviceList = new ArrayList<>();

        public DeviceListAdapter(Context context, DashboardDeviceType type, List<Object> list) {
            this.context = context;
            this.type = type;

            if(list != null) {
                // Items already in the fragment's list when the page is created are copied in, so
                // a page built after a load still shows them.
                deviceList.addAll(new ArrayList<>(list));
            }
        }

        @Override
        public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_dashboard_device_list, parent, false);
            return new DeviceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DeviceViewHolder myHolder = (DeviceViewHolder) holder;
            myHolder.bindView(position);
        }

        @Override
        public int getItemCount() {
            return deviceList.size();
        }

        void updateList() {
            // Rebinds without touching the items; used after the display option changes.
            notifyDataSetChanged();
        }

        void updateList(List list) {
            if (list == null) {
                deviceList.clear();
            } else {
                deviceList.addAll(new ArrayList<>(list));
            }
            notifyDataSetChanged();
        }

        /**
         * Builds an AP row's info line from displayOptionArray[0]. Each case gives an empty string
         * when a field is absent, except uptime, which falls back to zero and is still formatted.
         * Any option without a case gives an empty string.
         */
        String getApInfo(NetworkDeviceAp dataAP) {
            String strInfo = "";
            DeviceOption option = displayOptionArray[0];
            switch (option) {
                case model:
                    strInfo = dataAP.model != null ? dataAP.model : "";
                    break;
                case uptime:
                    // Example: an AP with no information block gets uptime 0, which
                    // getPeriodFromSeconds formats instead of leaving the line blank.
                    long uptime = (dataAP.information != null && dataAP.information.uptime != null) ? dataAP.information.uptime : 0;
                    strInfo = EzmUtils.getPeriodFromSeconds(uptime, true);
                    break;
                case firmware_version:
                    strInfo = dataAP.information != null && dataAP.information.firmware_version != null ? EzmUtils.getVersionString(dataAP.information.firmware_version) : "";
                    break;
                case wan_ip:
                    strInfo = dataAP.information != null && dataAP.information.wan_ip != null ? dataAP.information.wan_ip : "";
                    break;
                case lan_ip:
                    strInfo = dataAP.information != null && dataAP.information.lan != null && dataAP.information.lan.ip != null ? dataAP.information.lan.ip : "";
                    break;
                case connected_clients:
                    // The client count has the localized clients word appended after a space.
                    strInfo = (dataAP.information != null && dataAP.information.client_count != null) ? dataAP.information.client_count + " " + getString(R.string.clients) : "";
                    break;
                case network:
                    strInfo = dataAP.network_name != null ? dataAP.network_name : "";
                    break;
            }
            return strInfo;
        }

        /**
         * Switch uptime, firmware and LAN IP come from information.system.summary_info, and WAN IP
         * from information itself. The model option has no case here; switch rows show the model
         * in tvModel instead.
         */
        String getSwitchInfo(NetworkDeviceSwitch dataSwitch) {
            String strInfo = "";
            DeviceOption option = displayOptionArray[1];
            switch (option) {
                case uptime:
                    long uptime = (dataSwitch.information != null && dataSwitch.information.system != null && dataSwitch.information.system.summary_info != null) ? dataSwitch.information.system.summary_info.uptime_seconds : 0;
                    strInfo = EzmUtils.getPeriodFromSeconds(uptime, true);
                    break;
                case firmware_version:
                    strInfo = dataSwitch.information != null && dataSwitch.information.system != null && dataSwitch.information.system.summary_info != null && dataSwitch.information.system.summary_info.firmware_version != null ? EzmUtils.getVersionString(dataSwitch.information.system.summary_info.firmware_version) : "";
                    break;
                case wan_ip:
                    strInfo = dataSwitch.information != null && dataSwitch.information.wan_ip != null ? dataSwitch.information.wan_ip : "";
                    break;
                case lan_ip:
                    strInfo = dataSwitch.information != null && dataSwitch.information.system != null && dataSwitch.information.system.summary_info != null && dataSwitch.information.system.summary_info.ip != null ? dataSwitch.information.system.summary_info.ip : "";
                    break;
                case network:
                    strInfo = dataSwitch.network_name != null ? dataSwitch.network_name : "";
                    break;
            }
            return strInfo;
        }

        /**
         * Follows the same pattern for EnSky devices, reading the LAN IP from information.ipv4.
         */
        String getEnskyInfo(EzmasterDevice dataEnsky) {
            String strInfo = "";
            DeviceOption option = displayOptionArray[2];
            switch (option) {
                case uptime:
                    long uptime = (dataEnsky.information != null && dataEnsky.information.uptime != null) ? dataEnsky.information.uptime : 0;
                    strInfo = EzmUtils.getPeriodFromSeconds(uptime, true);
                    break;
                case firmware_version:
                    strInfo = dataEnsky.information != null && dataEnsky.information.firmware_version != null ? EzmUtils.getVersionString(dataEnsky.information.firmware_version) : "";
                    break;
                case wan_ip:
                    strInfo = dataEnsky.information != null && dataEnsky.information.wan_ip != null ? dataEnsky.information.wan_ip : "";
                    break;
                case lan_ip:
                    strInfo = dataEnsky.information != null && dataEnsky.information.ipv4 != null && dataEnsky.information.ipv4.lan_ip != null ? dataEnsky.information.ipv4.lan_ip : "";
                    break;
                case network:
                    strInfo = dataEnsky.network_name != null ? dataEnsky.network_name : "";
                    break;
            }
            return strInfo;
        }


        /**
         * Views are found once per holder in field initializers, which run after super(view) has
         * set itemView.
         */
        class DeviceViewHolder extends RecyclerView.ViewHolder {
            ScrollableListItemLayout layout_all = itemView.findViewById(R.id.layout_all);
            LinearLayout layout_tags = itemView.findViewById(R.id.layout_tags);
            TextView tvModel = itemView.findViewById(R.id.tv_model);
            ImageView iv_dot = itemView.findViewById(R.id.icon_dot);
            ImageView iv_icon = itemView.findViewById(R.id.icon_device);
            ImageView iv_next = itemView.findViewById(R.id.iv_next);
            TextView tv_name = itemView.findViewById(R.id.tv_name);
            TextView tv_mac = itemView.findViewById(R.id.tv_mac);
            TextView tv_info = itemView.findViewById(R.id.tv_info);
            TextView tv_24g = itemView.findViewById(R.id.tv_24g);
            TextView tv_5g = itemView.findViewById(R.id.tv_5g);
            View divider = itemView.findViewById(R.id.divider);
            View divider2 = itemView.findViewById(R.id.divider2);

            Button network1 = itemView.findViewById(R.id.network1);
            Button network2 = itemView.findViewById(R.id.network2);
            Button photo = itemView.findViewById(R.id.photo);

            DeviceViewHolder(View view) {
                super(view);
                // The click reads getAdapterPosition when it happens, so a recycled holder opens
                // whichever row it shows now. For APs the matching network record is found by
                // network_id.
                layout_all.setOnClickListener((View v) -> {
                    Object data = null;
                    ApNetworkList.NetworkInfo networkInfo = null;
                    switch (type) {
                        case aps:
                            data = apList.get(getAdapterPosition());
                            if(apNetworkList != null) {
                                NetworkDeviceAp dataAP = (NetworkDeviceAp) data;
                                for (NetworkInfo net : apNetworkList) {
                                    if (net.id.equals(dataAP.network_id)) {
                                        networkInfo = net;
                                        break;
                                    }
                                }
                            }
                            break;
                        case switches:
                            data = switchList.get(getAdapterPosition());
                            break;
                        case ensky:
                            data = enskyList.get(getAdapterPosition());
                            break;
                    }
                    if (data != null) {
                        gotoDeviceDetail(data, networkInfo);
                    }
                });
            }

            /**
             * Fills the row from the adapter's copy at position: icon, online dot, name, MAC and
             * info line. AP rows show channel tags, while switch and EnSky rows show the model
             * instead. It also points the row's menu buttons at this device's ids.
             */
            void bindView(int position) {
                String deviceName = null;
                String mac = null;
                String deviceId = null;
                String networkId = null;
                String hvId = null;
                InventoryType deviceType = null;

                Integer num24g = null;
                Integer num5g = null;
                if (type == DashboardDeviceType.aps) {
                    NetworkDeviceAp dataAP = (NetworkDeviceAp) deviceList.get(position);
                    iv_icon.setImageResource(R.drawable.ic_ap_on);
                    // The online dot reads information.status directly, so each device is expected
                    // to carry an information block.
                    if (EzmUtils.isDeviceOnline(dataAP.information.status)) {
                        iv_dot.setImageResource(R.drawable.dot_green);
                    } else {
                        iv_dot.setImageResource(R.drawable.dot_grey);
                    }

                    deviceName = dataAP.name;
                    tv_name.setText(deviceName);
                    mac = dataAP.mac;

                    deviceId = dataAP.id;
                    networkId = dataAP.network_id;
                    hvId = dataAP.hierarchy_view_id;
                    deviceType = InventoryType.AP;

                    // A channel is null when there is no channel block, and the matching tag is
                    // then hidden below.
                    num24g = dataAP.information.channel != null ? dataAP.information.channel.radio24g : null;
                    num5g = dataAP.information.channel != null ? dataAP.information.channel.radio5g : null;

                    tv_info.setText(getApInfo(dataAP));

                    layout_tags.setVisibility(View.VISIBLE);
                    tvModel.setVisibility(View.GONE);
                } else if (type == DashboardDeviceType.switches) {
                    NetworkDeviceSwitch dataSwitch = (NetworkDeviceSwitch) deviceList.get(position);
                    iv_icon.setImageResource(R.drawable.ic_switch_on);
                    if (EzmUtils.isDeviceOnline(dataSwitch.information.status)) {
                        iv_dot.setImageResource(R.drawable.dot_green);
                    } else {
                        iv_dot.setImageResource(R.drawable.dot_grey);
                    }

                    deviceName = dataSwitch.name;
                    tv_name.setText(deviceName);
                    mac = dataSwitch.mac;

                    deviceId = dataSwitch.id;
                    networkId = dataSwitch.network_id;
                    hvId = dataSwitch.hierarchy_view_id;
                    deviceType = InventoryType.Switch;

                    tv_info.setText(getSwitchInfo(dataSwitch));

                    layout_tags.setVisibility(View.GONE);
                    tvModel.setText(dataSwitch.model);
                    tvModel.setVisibility(View.VISIBLE);
                } else if (type == DashboardDeviceType.ensky) {
                    EzmasterDevice dataEnsky = (EzmasterDevice) deviceList.get(position);
                    iv_icon.setImageResource(R.drawable.ic_skykey_on);
                    if (EzmUtils.isDeviceOnline(dataEnsky.information.status)) {
                        iv_dot.setImageResource(R.drawable.dot_green);
                    } else {
                        iv_dot.setImageResource(R.drawable.dot_grey);
                    }

                    deviceName = dataEnsky.name;
                    tv_name.setText(deviceName);
                    mac = dataEnsky.mac;

                    deviceId = dataEnsky.id;
                    networkId = dataEnsky.network_id;
                    hvId = dataEnsky.hierarchy_view_id;
                    deviceType = InventoryType.EzMaster;

                    tv_info.setText(getEnskyInfo(dataEnsky));

                    layout_tags.setVisibility(View.GONE);
                    tvModel.setText(dataEnsky.model);
                    tvModel.setVisibility(View.VISIBLE);

                }

                //Indent the divider except on the last item.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) divider.getLayoutParams();
                int marginLeft = 0;
                // The margin is set on every bind because a holder is recycled between last and
                // non-last positions; 15dp is converted to pixels for the non-last case.
                if (position == deviceList.size() - 1) {
                    marginLeft = 0;
                } else {
                    marginLeft = EzmUtils.convertDPtoPixel(context, 15);
                }
                params.setMargins(marginLeft, 0, 0, 0);
                divider.setLayoutParams(params);

                //--
                tv_mac.setText(EzmUtils.getMacString(mac));

                iv_next.setVisibility(View.GONE);
                // Both dividers are hidden on the last row.
                divider.setVisibility(position == deviceList.size() - 1 ? View.GONE : View.VISIBLE);
                divider2.setVisibility(position == deviceList.size() - 1 ? View.GONE : View.VISIBLE);


                // Only AP rows touch the channel tags; on other rows layout_tags is already hidden
                // as a whole.
                if (type == DashboardDeviceType.aps) {
                    if (num24g != null) {
                        tv_24g.setText("" + num24g);
                    }
                    tv_24g.setVisibility(num24g == null ? View.GONE : View.VISIBLE);
                    if (num5g != null) {
                        tv_5g.setText("" + num5g);
                    }
                    tv_5g.setVisibility(num5g == null ? View.GONE : View.VISIBLE);
                }

                //--
                final String name = deviceName;
                // Copied into finals so the click lambdas capture this row's values. Binding again
                // replaces the listeners with the new row's.
                final String id = deviceId;
                final String nId = networkId;
                final String hId = hvId;
                final InventoryType iType = deviceType;
                // network1 asks the host to assign the device to a network, network2 asks to
                // remove it from its network, and photo opens photo editing.
                network1.setOnClickListener((View v) -> ((DashboardActivity) getRootActivity()).gotoAssignToNetwork(nId, hId, id, iType));
                network2.setOnClickListener((View v) -> {
                    // Example: the name Lobby becomes "(Lobby)" in the dialog message.
                    String deviceName_ = "(" + name + ")";
                    showRemoveNetworkDialog(type, deviceName_, nId, id);
                });
                photo.setOnClickListener((View v) -> ((DashboardActivity) getRootActivity()).gotoPhotoEdit(nId, hId, id));


                // offsetWidth is how far the menu width must change. An EnSky row hides the photo
                // and remove buttons and shrinks the menu by their two widths, and a later
                // non-EnSky bind shows them and grows it back. Example: widths 60 and 60 give
                // -120, then +120. A holder already in the right state gets zero, so the width is
                // never adjusted twice.
                int offsetWidth = 0;
                if (type == DashboardDeviceType.ensky) {
                    if (photo.getVisibility() != View.GONE) {
                        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) photo.getLayoutParams();
                        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) network2.getLayoutParams();
                        offsetWidth = 0 - (params1.width + params2.width);
                        photo.setVisibility(View.GONE);
                        network2.setVisibility(View.GONE);
                    }
                } else {
                    if (photo.getVisibility() != View.VISIBLE) {
                        photo.setVisibility(View.VISIBLE);
                        network2.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) photo.getLayoutParams();
                        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) network2.getLayoutParams();
                        offsetWidth = params1.width + params2.width;
                    }
                }

                RelativeLayout menu = layout_all.findViewById(R.id.menu);
                RelativeLayout layout_detail = layout_all.findViewById(R.id.layout_detail);
                ViewGroup.LayoutParams params_menu = menu.getLayoutParams();
                ViewGroup.LayoutParams params_detail = layout_detail.getLayoutParams();
                // The menu takes the detail area's height so both line up.
                params_menu.height = params_detail.height;
                params_menu.width += offsetWidth;
                menu.setLayoutParams(params_menu);

                menu.requestLayout();
                layout_all.requestLayout();
                // After the menu's size changes, the row layout is asked to lay out again and
                // recompute its margins.
                layout_all.refreshMargin();
            }
        }
    }

    //---------------------------------------------------------------------------------------
}
