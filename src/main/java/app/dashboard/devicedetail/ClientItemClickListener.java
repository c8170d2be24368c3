/*
 * Opens the client detail screen when a row in the device's client list is tapped. It looks the
 * row's data up in the activity's clients list by adapter position and passes it on with the
 * activity's orgId, hvId and, when set, networkId.
 */
package app.dashboard.devicedetail;

import android.content.Intent;
import android.view.View;

import app.base.BaseRecyclerAdapter;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardClientActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Clients;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.ClientStatistics;

public class ClientItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    public final DashboardDeviceDetailActivity_Clients activity;
    public ClientItemClickListener(DashboardDeviceDetailActivity_Clients activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        ClientStatistics item = activity.clients.get(position);
        // A null entry at that position is ignored, so no screen opens.
        if (item != null) {
            Intent intent = new Intent(activity, DashboardClientActivity.class);
            intent.putExtra("orgId", activity.orgId);
            intent.putExtra("hvId", activity.hvId);
            if (activity.networkId != null) {
                intent.putExtra("networkId", activity.networkId);
            }
            // The client goes out as a JSON string built by Gson, not as a Parcelable object.
            intent.putExtra("KEY_PARAMS_CLIENT_INFO", new Gson().toJson(item));
            activity.startActivity(intent);
        }
    }
}
