/*
 * Sorts gateway port entries by id in descending string order by swapping the arguments passed to
 * compareValues, which also places null ids last.
 */
package app.ui;

import com.lorsara.util.pelvato.model.GatewayDeviceList;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// 依 ID 由大到小排序
public final class PortIdComparator<T> implements Comparator<GatewayDeviceList.EthertportInfo> {
    @Override
    public final int compare(GatewayDeviceList.EthertportInfo o2, GatewayDeviceList.EthertportInfo o1) {
        return ComparisonsKt.compareValues(o1.id, o2.id);
    }
}
