/*
 * Lists the organization's networks in a vertical RecyclerView so the user can mark networks as
 * unsubscribed. onCreateView finds the list, gives it a layout manager and builds the adapter,
 * ordering networks first by hierarchy path and then by name. The owning
 * NotificationSettingActivity calls updateData to load the unsubscribed network IDs into the
 * adapter, and getSavedSubscriptNetwork to collect them again. The isDirty flag, set by the
 * adapter's change callback, decides whether the returned profile carries an unsubscription list.
 */
package com.melberel.melberelCloud.Notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.R;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.NotificationSettingProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import my.BaseFragment;
import my.binder.NotificationSettingAdapter;
import my.data.OrgComponent;
import my.util.EzmUtils;

public class SettingNetworkSubscriptionFragment extends BaseFragment<NotificationSettingActivity> {

    private RecyclerView recyclerView;
    private NotificationSettingAdapter mNetworkAdapter;
    private List<NetworkHierarchy> networkHierarchyList = new ArrayList<>();
    /**
     * Becomes true on the first adapter change and is never reset here; until then
     * getSavedSubscriptNetwork leaves the unsubscription list unset.
     */
    private boolean isDirty = false;

    /**
     * Attaches an empty arguments bundle; onCreate reads it back but uses nothing from it.
     */
    public static SettingNetworkSubscriptionFragment newInstance(){
        SettingNetworkSubscriptionFragment frag = new SettingNetworkSubscriptionFragment();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_network_subscription, container, false);

        findViews(view);
        setListeners();
        // Order matters: findViews assigns recyclerView, which both setListeners and initValues
        // use.
        initValues();

        return view;
    }

    private void findViews(View v){
        recyclerView = v.findViewById(R.id.recyclerView);
    }

    private void setListeners(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    private void initValues() {
        OrgComponent orgComponent = EzmUtils.getOrgIDInfo();
        //按網路目錄進行自動排序
        SortedMap<String, List<NetworkHierarchy>> hierarchyMapList = new TreeMap<>();
        List<NetworkHierarchy> source = new ArrayList<>(orgComponent.getNetworkList());
        hierarchyMapList.clear();
        // <key, list>
        for (NetworkHierarchy h : source) {
            // Groups networks by their joined hierarchy path; for example, the path {Taipei,
            // Office} gives the key "Taipei>Office". The TreeMap keeps its keys in String order,
            // so the groups come out sorted by path.
            String key = convertHierarchyName(orgComponent, h.getHvId());
            if (hierarchyMapList.containsKey(key)) {
                hierarchyMapList.get(key).add(h);
            } else {
                List<NetworkHierarchy> sourceHierarchyList = new ArrayList<>();
                sourceHierarchyList.add(h);
                hierarchyMapList.put(key, sourceHierarchyList);
            }
        }
        for (List<NetworkHierarchy> l : hierarchyMapList.values()) {
            // Within a group, networks are ordered by name using String.compareTo, which is
            // case-sensitive.
            Collections.sort(l, (o1, o2) -> o1.getName().compareTo(o2.getName()));
        }
        //重新排列網路清單的順序
        networkHierarchyList = new ArrayList<>();
        // Flattening the map values in key order yields the final list, sorted by path first and
        // then by name.
        for (List<NetworkHierarchy> l : hierarchyMapList.values()) {
            networkHierarchyList.addAll(new ArrayList<>(l));
        }

        // The adapter gets the sorted list and a change callback; the callback marks this fragment
        // dirty and enables the activity's save button.
        mNetworkAdapter = new NotificationSettingAdapter(getContext(),
                //if item changed, set save button enable
                ()->{
                    isDirty = true;
                    ((NotificationSettingActivity)getRootActivity()).updateButton(true);
                },
                EzmUtils.getOrgIDInfo(),
                networkHierarchyList);
        recyclerView.setAdapter(mNetworkAdapter);
    }

    /**
     * Must be called after onCreateView, because mNetworkAdapter is created there; a null profile
     * leaves the adapter unchanged.
     */
    public void updateData(NotificationSettingProfile notificationProfile) {
        if (notificationProfile != null) {
            mNetworkAdapter.initData(notificationProfile.unsubscription_network_ids);
        }
    }

    /**
     * Returns a new profile on each call; unsubscription_network_ids is filled only after a
     * change, and otherwise keeps the default that NotificationSettingProfile gives it.
     */
    public NotificationSettingProfile getSavedSubscriptNetwork(){
        NotificationSettingProfile profile = new NotificationSettingProfile();
        if(isDirty)
            profile.unsubscription_network_ids = mNetworkAdapter.getUnsubscriptList();
        return profile;
    }

    /**
     * Joins the path segments with ">", adding a separator only between segments. A single segment
     * is returned unchanged, and an empty path yields an empty key.
     */
    private String convertHierarchyName(OrgComponent orgComponent, String hv_id) {
        String[] paths = orgComponent.getHvPath(hv_id);
        StringBuilder name = new StringBuilder();
        for (String s : paths) {
            if (name.length() > 0) {
                name.append(">");
            }
            name.append(s);
        }
        return name.toString();
    }
}
