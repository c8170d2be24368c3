package mesh;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import app.base.HostedFragment;
import app.dashboard.ActivityActionClickListener;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Mesh;
import com.melberel.pelvato.R;

import my.util.EzmUtils;

/**
 * Pairing progress. Starting it switches the network's category over and back, which makes the
 * device search for a mesh uplink; at a quarter of the run the device is polled until it comes
 * online (MeshApInfoListener then jumps the bar to 99.9). The full run takes 480 s and ends on
 * the result step.
 */
public class DeviceStatusFragment extends HostedFragment<DashboardDeviceDetailActivity_Mesh> {

    public static final int DEFAULT_VALUE = 0;

    public TextView percentText;
    public CircularProgressBar progressBar;
    /** The device is polled once per instance. */
    public boolean statusAsked = false;
    public boolean finished = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mesh_to_network_process, container, false);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new ActivityActionClickListener(this, 13));
        percentText = view.findViewById(R.id.tvPercent);
        progressBar = view.findViewById(R.id.circle_view);
        progressBar.setProgress(0f);
        updateProgress(100f, false);

        DashboardDeviceDetailActivity_Mesh activity = getHostActivity();
        EzmUtils.CategoryType current = EzmUtils.getEnumItemByTag(EzmUtils.CategoryType.class, activity.category);
        DashboardDeviceDetailActivity_Mesh.startMeshSearch(activity,
                current == EzmUtils.CategoryType.Outdoor ? EzmUtils.CategoryType.Indoor : EzmUtils.CategoryType.Outdoor, false);
        return view;
    }

    /**
     * Moves the bar to target; a target below the current progress is ignored. Short mode jumps
     * there in 500 ms, the slow run spreads the rest of 100 over what remains of 480 s.
     */
    public void updateProgress(float target, boolean isShort) {
        if (progressBar == null || finished || target < progressBar.getProgress()) return;
        progressBar.setOnProgressChangeListener(value -> {
            float progress = progressBar.getProgress();
            percentText.setText(String.format("%s%%", (int) progress));
            if (!statusAsked && progress >= 25f) {
                statusAsked = true;
                getHostActivity().startLoading();
            }
            // The animator's last value may fall a float step short of the target (99.899994).
            if (target - progress < 0.01f && target >= 99.9f) {
                showResult();
            }
            return null;
        });
        if (isShort) {
            progressBar.setProgressWithAnimation(target, 500L, new AccelerateDecelerateInterpolator());
        } else {
            progressBar.setProgressWithAnimation(target,
                    (long) ((100f - progressBar.getProgress()) / 100f * 480000L), new LinearInterpolator(), 0L);
        }
    }

    public final void showResult() {
        if (finished || getHostActivity() == null) return;
        finished = true;
        progressBar.setOnProgressChangeListener(null);
        getHostActivity().cancelPendingTasks();
        getHostActivity().showFragment(new MeshFragment());
    }
}
