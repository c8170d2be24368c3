package mesh;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.HostedFragment;
import app.dashboard.ClickDispatcher;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Mesh;
import com.melberel.pelvato.R;

/**
 * Mesh step that asks the user to check the device: next moves on to the pairing progress, cancel
 * acts as the back key.
 */
public class MeshConfigRequest extends HostedFragment<DashboardDeviceDetailActivity_Mesh> {

    public static final int DEFAULT_STATE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mesh_to_network_check_device, container, false);
        view.findViewById(R.id.btn_next).setOnClickListener(new ClickDispatcher(this, 13));
        view.findViewById(R.id.btn_cancel).setOnClickListener(new app.click.ClickDispatcher(this, 11));
        return view;
    }
}
