/*
 * Binds the monitor tab: an org header, an adapter list of hierarchies and networks built from an
 * OrgComponent, and a strip of recent record views. initAdapter must run before refreshList,
 * addHvs, addNetworks or onSortDone, because they use the adapter it creates. Sort choices return
 * from the HvOverviewSort dialog through onSortDone, which updates the header and re-sorts the
 * adapter. Each record view is tagged with hierarchy id, network id and name, and a record with a
 * matching key updates the existing view instead of adding a new one. Clicks and pull-to-refresh
 * go to the QuariViaMonitorEventListener.
 */
package my.binder;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melberel.melberelCloud.databinding.QuariViaMonitorBinding;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.OrgHierarchy;

import my.BaseBinder;
import my.data.OrgComponent;
import my.dialog.HvOverviewSort;
import my.util.EzmUtils.HvOverviewSortType;

/**
 *
 * The class is a view binder for view org-monitor-tab.
 * UI events are reported through the interface
 * {@link QuariViaMonitorEventListener}.
 *
 * Implements listener interface {@link HvOverviewSort.OverviewSortListener}
 * for call back after widget {@link HvOverviewSort} doing sort.
 *
 */
public class QuariViaMonitorBinder extends BaseBinder implements HvOverviewSort.OverviewSortListener{
    private static final String TAG = "MonitorBinder";
    private static final boolean DEBUG = false;

    private final Context context;

    private final LinearLayout llHistory;
    private final LinearLayout llRecords;
    private final SwipeRefreshLayout swp;
    private final RecyclerView recyclerView;
    private final TextView tvOrg;

    // sort widget
    private final ImageView ivSort;
    private final TextView tvSort;
    private final ImageView ivOrg;

    private NetworkOverviewAdapter mAdapter;

    private HvOverviewSortType mSortType = HvOverviewSortType.name;
    private boolean isSortDescending = false;

    private String mOrgName = null;

    // event listener for outside
    private QuariViaMonitorEventListener onEventCallback = null;


    /**
     * The history strip stays hidden until the first record is added. The refresh lambda reads
     * onEventCallback when a refresh fires, so it sees the listener assigned at the end of the
     * constructor.
     */
    public QuariViaMonitorBinder(Context context, QuariViaMonitorBinding binding, QuariViaMonitorEventListener monitorListener) {
        this.context = context;

        llHistory = binding.layoutHistory;
        llRecords = binding.layoutRecords;
        swp = binding.swp;
        recyclerView = binding.rv;

        tvOrg = binding.tvOrgs;
        ivSort = binding.imSorttype;
        tvSort = binding.tvSorttype;
        ivOrg = binding.iconOrg;

        llHistory.setVisibility(View.GONE);
        swp.setColorSchemeColors(ContextCompat.getColor(context, R.color.progressbar_color));
        swp.setOnRefreshListener(() -> {
            onEventCallback.swipeToRefresh();
        });
        onEventCallback = monitorListener;
    }

    /**
     * The adapter starts with the current sort settings. Network selections with a null service id
     * are dropped, and hierarchy clicks pass on their id.
     */
    public void initAdapter(){
        // init list adapter
        mAdapter = new NetworkOverviewAdapter(mSortType, isSortDescending,
            new NetworkOverviewAdapter.OnNetworkEventListener() {
                @Override
                public void selectNetwork(String serviceId, String networkId, String networkName) {
                    if(serviceId == null)
                        return;

                    if(onEventCallback != null)
                        onEventCallback.onMonitorClick(serviceId, networkId, networkName);
                }

                @Override
                public void editNetwork(NetworkHierarchy network) {
                    onEventCallback.goToNetworkSiteActivity(network);
                }

            }, id -> {
                if(onEventCallback != null)
                    onEventCallback.onHierarchyClick(id);
            });

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
    }


    public void updateOrgInfo(OrgComponent orgComponent){
        mOrgName = orgComponent.getOrgName();
        tvOrg.setText(mOrgName);

        if (orgComponent.isTFAEnable())
            ivOrg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_org_tfa_dark));
        else
            ivOrg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_org_dark));
    }

    /**
     * The adapter is reset first; a null component or an uninitialized root stops right after the
     * reset. Only the first level under the root is added: child hierarchies looked up by id, then
     * the root's own networks with the root id as their service id.
     */
    public void refreshList(OrgComponent orgComponent){
        mAdapter.reset();
        if(orgComponent == null || !orgComponent.isRootHVInit() ) {
            return;
        }

//01.  <root layout>
        OrgHierarchy rootHV = orgComponent.getRootHV();
        for (String hvId: rootHV.getHvIdList()) {
            addHvs(orgComponent.getHV(hvId));
        }

        for (NetworkHierarchy nw: rootHV.getNetworkList()){
            addNetworks(rootHV.getId(), nw);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void updateOrgName(String orgName){
        mOrgName = orgName;
        tvOrg.setText(mOrgName);
    }

    public void addHvs(OrgHierarchy orgHvInfo){
        mAdapter.addItem(orgHvInfo);
    }

    public void addNetworks(String serviceId, NetworkHierarchy network){
        mAdapter.addItem(serviceId, network);
    }

    /**
     * An org-level selection is sent as null hierarchy and network ids together with the org name.
     */
    public void onOrgClick(){
        onEventCallback.onMonitorClick(null, null, mOrgName);
    }

    public HvOverviewSortType getSortType(){
        return mSortType;
    }
    public boolean isSortDescendant(){
        return isSortDescending;
    }

    public void onSortClick(){
        HvOverviewSort sort = new HvOverviewSort(context, this, mSortType, isSortDescending);
        sort.show();
    }

    private void setSortTypeIcon() {
        ivSort.setRotation(isSortDescending ? 180 : 0);
        tvSort.setText(mSortType.getDisplayTag(context));
    }

    /**
     * Stores the choice so that getSortType and isSortDescendant reflect it, sets the arrow (180
     * degrees for descending) and label, then re-sorts the adapter.
     */
    @Override
    public void onSortDone(HvOverviewSortType sortType, boolean isSortDescending) {
        mSortType = sortType;
        this.isSortDescending = isSortDescending;

        setSortTypeIcon();
        mAdapter.sort(mSortType, this.isSortDescending);
    }

    @Override
    public void onSortShow(boolean isShow) {
    }

    /**
     * Sets the spinner. Only when it is shown and fullscreen is false does the whole window stop
     * taking touches, until a later call clears the flag. The cast requires an Activity; if it
     * fails, the exception is printed after the spinner state has already been set.
     */
    public void showLoading(boolean isShow, boolean fullscreen) {
        try {
            swp.setRefreshing(isShow);

            if(isShow && fullscreen == false)
                ((Activity)context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        , WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            else
                ((Activity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public boolean isLoading(){
        return swp.isRefreshing();
    }

    /**
     * isAdmin becomes the record's enabled state, and a disabled record is drawn at half alpha.
     */
    public void addRecordHvs(boolean isAdmin, String orgName, String hvId, int ngNum, int agiNum, int ngiNum){
        addMonitorRecord(hvId, null, orgName, ngNum, agiNum, ngiNum, isAdmin);
    }

    /**
     * ngNum is passed as 0, but a record with a network id never shows the networks counter.
     */
    public void addRecordNetworks(boolean isAdmin, String orgName, String hvId, String nwId, int agiNum, int ngiNum){
        addMonitorRecord(hvId, nwId, orgName, 0, agiNum, ngiNum, isAdmin);
    }

//    isEnable == false: record is shown disabled
    private void addMonitorRecord(String hvId, String nwId, String orgName, int ngNum, int agiNum, int ngiNum, boolean isEnable){

        llHistory.setVisibility(View.VISIBLE);

 // use "existView" to indicate this record item is new or reuse
        View existView = null;
        int count = llRecords.getChildCount();
        if(count != 0) {
            for (int i = 0; i < count; i++) {
                View view = llRecords.getChildAt(i);
                Object obj = view.getTag();

                // Matches on the same hvId and the same network id. A null nwId matches only tags
                // whose network entry is null, and a null hvId never matches, so that record
                // always gets a new view.
                if (obj instanceof String[]) {
                    String[] strings = (String[]) obj;
                    if (hvId != null && hvId.equals(strings[0])) {
                        if (nwId == null) {
                            // strings[1] should be null too
                            if (strings[1] == nwId) {
                                existView = llRecords.getChildAt(i);
                                break;
                            }
                        } else if(nwId.equals(strings[1])) {
                            existView = llRecords.getChildAt(i);
                            break;
                        }
                    }
                }
            }
        }

        View view = existView;

        if (existView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_quarivia_monitor_record, llRecords, false);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            // These margins are raw pixel values.
            layoutParams.setMargins(16, 25, 24, 35);

            ImageView ivIcon = view.findViewById(R.id.iv_icon);
            if (nwId == null)
                ivIcon.setImageResource(R.drawable.ic_list_hv_dark_s);
            else
                ivIcon.setImageResource(R.drawable.ic_network);

            TypedValue resId = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, resId, true);
            view.setForeground(context.getDrawable(resId.resourceId));
            // The tag is set here and again below for reused views. The click listener reads the
            // tag at click time, so it reports the latest name.
            view.setTag(new String[]{hvId, nwId, orgName});
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored while the history container is disabled.
                    if(!llHistory.isEnabled())
                        return;

                    Object obj = v.getTag();

                    if (obj != null && onEventCallback != null) {
                        String[] tags = (String[]) obj;
                        onEventCallback.onMonitorClick(tags[0], tags[1], tags[2]);
                    }
                }
            });
        }

        TextView tvName = view.findViewById(R.id.tv_network_name);

        tvName.setText(orgName);
        view.setTag(new String[]{hvId, nwId, orgName});

        LinearLayout llNetworks = view.findViewById(R.id.ll_networks);
        TextView tvNetworks = view.findViewById(R.id.tv_networks_count);
        LinearLayout llAps = view.findViewById(R.id.ll_aps);
        TextView tvAps = view.findViewById(R.id.tv_aps_count);
        LinearLayout llSwitches = view.findViewById(R.id.ll_switches);
        TextView tvSwitches = view.findViewById(R.id.tv_switches_count);


        if(nwId == null && ngNum != -1) {
            llNetworks.setVisibility(View.VISIBLE);
            tvNetworks.setText(String.valueOf(ngNum));
        } else {
            llNetworks.setVisibility(View.INVISIBLE);
        }

        if(agiNum == -1){
            llAps.setVisibility(View.INVISIBLE);
        }else {
            llAps.setVisibility(View.VISIBLE);
            tvAps.setText(String.valueOf(agiNum));
        }

        if(ngiNum == -1){
            llSwitches.setVisibility(View.INVISIBLE);
        }else {
            llSwitches.setVisibility(View.VISIBLE);
            tvSwitches.setText(String.valueOf(ngiNum));
        }

        view.setEnabled(isEnable);
        view.setAlpha(isEnable? 1.0f: 0.5f);

        // New records are inserted at index 0 so the newest appears first; reused views keep their
        // position.
        if(existView == null)
            llRecords.addView(view, 0);
    }


    public void removeAllRecord(){
        llRecords.removeAllViews();
    }

    public interface QuariViaMonitorEventListener {
        /**
         * onMonitorClick receives null hierarchy and network ids for an org-level click.
         */
        void onMonitorClick(String hvId, String networkId, String orgName);
        void onHierarchyClick(String id);
        void swipeToRefresh();

        void goToNetworkSiteActivity(NetworkHierarchy network);
    }
}
