package notificationsettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.Notification.NotificationSettingActivity;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkHierarchy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import app.base.HostedFragment;
import app.ui.NetworkHierarchyAdapter;
import app.ui.callback.EventRelay;

import my.data.OrgComponent;
import my.util.EzmUtils;

/**
 * Tab 0 of the notification settings: one switch per network of the org, grouped by hierarchy
 * path and sorted by name. A network switched off is unsubscribed.
 */
public class NetworkSubscriptionFragment extends HostedFragment<NotificationSettingActivity> {
    public NetworkHierarchyAdapter adapter;
    /** True once the adapter holds the org's networks, so save can read it. */
    public boolean loaded = false;
    public boolean changed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_network_subscription, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        OrgComponent orgComponent = EzmUtils.getOrgIDInfo();
        // Networks are grouped by their hierarchy path, and each group is sorted by name.
        SortedMap<String, List<NetworkHierarchy>> groups = new TreeMap<>();
        for (NetworkHierarchy network : orgComponent.getNetworkList()) {
            String key = String.join(">", orgComponent.getHvPath(network.getHvId()));
            List<NetworkHierarchy> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
            }
            group.add(network);
        }
        List<NetworkHierarchy> networks = new ArrayList<>();
        for (List<NetworkHierarchy> group : groups.values()) {
            Collections.sort(group, (a, b) -> a.getName().compareTo(b.getName()));
            networks.addAll(group);
        }

        adapter = new NetworkHierarchyAdapter(getContext(), new EventRelay(this, 0), orgComponent, networks);
        // Every network counts as subscribed until the loaded profile says otherwise.
        for (int i = 0; i < networks.size(); i++) {
            adapter.selected.add(true);
        }
        recyclerView.setAdapter(adapter);
        loaded = true;
        return view;
    }
}
