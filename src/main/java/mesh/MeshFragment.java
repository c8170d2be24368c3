package mesh;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.HostedFragment;
import app.dashboard.ActivityActionClickListener;
import app.dashboard.DispatchClickListener;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Mesh;
import com.melberel.pelvato.R;

/**
 * Mesh result: the device came online (done hands it back to the detail screen) or it did not
 * (close, or try again from the progress step).
 */
public class MeshFragment extends HostedFragment<DashboardDeviceDetailActivity_Mesh> {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mesh_to_network_result, container, false);
        ImageView resultImage = view.findViewById(R.id.iv_result);
        TextView title = view.findViewById(R.id.tv_title);
        TextView content = view.findViewById(R.id.tv_content);
        TextView tryAgain = view.findViewById(R.id.tv_tryagain);
        View done = view.findViewById(R.id.btn_done);
        View close = view.findViewById(R.id.btn_close);
        // Success means the polled device came online and was kept as the selected device.
        boolean success = getHostActivity().selectedDevice != null;
        resultImage.setImageResource(success ? R.drawable.ic_mesh_sucess : R.drawable.ic_mesh_fail);
        title.setText(success ? R.string.mesh_to_network_success_title : R.string.mesh_to_network_fail_title);
        content.setText(success ? R.string.mesh_to_network_success_content : R.string.mesh_to_network_fail_content);
        content.setTextColor(getHostActivity().getColor(success ? R.color.white : R.color.redPrimary));
        tryAgain.setVisibility(success ? View.INVISIBLE : View.VISIBLE);
        done.setVisibility(success ? View.VISIBLE : View.INVISIBLE);
        close.setVisibility(success ? View.INVISIBLE : View.VISIBLE);
        if (!success) {
            tryAgain.setText(Html.fromHtml("<u>" + tryAgain.getText() + "</u>"));
            tryAgain.setOnClickListener(new ActivityActionClickListener(this, 14));
        }
        done.setOnClickListener(new DispatchClickListener(this, 18));
        close.setOnClickListener(new DispatchClickListener(this, 18));
        return view;
    }
}
