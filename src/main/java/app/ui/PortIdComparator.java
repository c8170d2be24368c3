package app.ui;

import com.lorsara.util.pelvato.model.GatewayDeviceList;
import comparison.ValueComparison;

import java.util.Comparator;

// 依 ID 由大到小排序
public final class PortIdComparator<T> implements Comparator<GatewayDeviceList.EthertportInfo> {
    /**
     * The parameter names are swapped, so compareValues(o1.id, o2.id) sorts ids in descending
     * order.
     */
    @Override
    public final int compare(GatewayDeviceList.EthertportInfo o2, GatewayDeviceList.EthertportInfo o1) {
        return ValueComparison.compareValues(o1.id, o2.id);
    }
}
