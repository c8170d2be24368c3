/*
 * Fetches one page of client statistics for the device shown on the clients screen. getResult
 * reads the identifiers from the activity at call time and asks the API client for up to 30
 * clients starting at offset. It parses the JSON into a ClientStatisticsList, the type
 * ClientStatisticsResultListener casts its result to.
 */
package app.dashboard.devicedetail;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Clients;
import com.lorsara.util.pelvato.model.ClientStatisticsList;

import pelvato.api.FalconApi;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class ClientStatisticsTask extends EzmAsyncTask {
    public final DashboardDeviceDetailActivity_Clients activity;
    public final int offset;
    public final EzmUtils.ClientListPeriodType period;
    public final EzmUtils.ClientSortType sortType;
    public final boolean descending;

    public ClientStatisticsTask(DashboardDeviceDetailActivity_Clients activity, Handler mainHandler, PelvaToTaskResultListener listener, EzmUtils.ClientListPeriodType period, int offset, EzmUtils.ClientSortType sortType, boolean descending) {
        super(mainHandler, listener);
        this.activity = activity;
        this.period = period;
        this.offset = offset;
        this.sortType = sortType;
        this.descending = descending;
    }

    @Override
    public Object getResult() throws Exception {
        FalconApi client = EzmUtils.getEzmClient();
        // Page size is fixed at 30. Sort direction goes out as "-" for descending and "+" for
        // ascending, and period and sortType are sent as their tags.
        return EzmGsonUtils.parseJsonResult(ClientStatisticsList.class, client.listApClients(
                activity.orgId,
                activity.hvId,
                activity.networkId,
                activity.deviceId,
                period.getTag(),
                offset,
                30,
                sortType.getTag(),
                descending ? "-" : "+"
        ));
    }

    /**
     * Does nothing; ClientStatisticsResultListener clears activity.asyncTask instead.
     */
    @Override
    public void setFinish() {

    }
}
