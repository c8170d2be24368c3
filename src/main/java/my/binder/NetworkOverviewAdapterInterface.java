/*
 * Operations a screen uses to drive the network overview list: clearing it, adding or updating HV
 * and network rows, re-sorting, renaming networks, and reading names, HV ids and network labels by
 * position or HV.
 */
package my.binder;

import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.OrgHierarchy;

import java.util.List;

import my.util.EzmUtils;

public interface NetworkOverviewAdapterInterface {
    void reset();

    void addItem(String hvId, NetworkHierarchy networkHierarchy);

    void addItem(OrgHierarchy hvHierarchy);

    List<EzmUtils.MonitorLabel> getNetworkList(String hvId);

    List<EzmUtils.MonitorLabel> getNetworkList();

    void sort(EzmUtils.HvOverviewSortType type, boolean isDescending);

    String getName(int position);

    String getHVId(int position);

    void updateName(String networkId, String name);
}
