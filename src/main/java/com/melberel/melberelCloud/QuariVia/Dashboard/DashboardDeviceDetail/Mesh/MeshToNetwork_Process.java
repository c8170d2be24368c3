/*
 * Drives a circular progress bar while the host activity pairs a mesh device. Creating the view
 * starts both a linear run to 100% and the pairing itself. Reaching 25% asks the activity for the
 * device status once, and reaching 100% stops the pairing and opens MeshToNetwork_Result.
 * updateProcess can also jump ahead in a short 500 ms animation, after which the long run resumes
 * from the new point. Targets below the current progress are ignored, and the percent label
 * follows each progress change.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.Mesh;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Mesh;
import com.melberel.melberelCloud.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import my.BaseFragment;

/**
 *
 * Usage: shows the progress while the mesh device tries to connect to the network.
 */
public class MeshToNetwork_Process extends BaseFragment<DashboardDeviceDetailActivity_Mesh> {
    private static final String TAG = "DashDetailMeshProcess";
    private static final boolean DEBUG = false;

    private TextView tvPercent;
    private CircularProgressBar circleView;
    /**
     * Set on the first progress change at or above 25%, so askDeviceStatus runs once per fragment
     * instance.
     */
    private boolean ask = false;
    private int currentPercent = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mesh_to_network_process, container, false);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        tvPercent = view.findViewById(R.id.tvPercent);
        circleView = view.findViewById(R.id.circle_view);

        circleView.setProgress(0f);

        btn_cancel.setOnClickListener(v -> {getRootActivity().onBackPressed();});
        // Starts the default full run to 100% before the activity begins pairing.
        updateProcess(100f, false);

        getRootActivity().startAutoPairings(false);

        return view;
    }

    /**
     * target is a percent from 0 to 100, and isShort picks a 500 ms jump instead of the time-based
     * run. Each call replaces the previous progress change listener.
     */
    public void updateProcess(float target, boolean isShort) {
        if (target < circleView.getProgress()) return;
        onCancelAnimator();
        if (isShort) {
            circleView.setOnProgressChangeListener(currentValue -> {
                float currentProgress = circleView.getProgress();
                setPercentage((int)currentProgress);
                // Once the quick jump arrives, a long run to 100% continues from there; for
                // example, a jump to 60 then runs the last 40% in 192 s (40/100 × 480000 ms).
                if (target <= currentProgress) {
                    onCancelAnimator();
                    updateProcess(100f, false);
                }
                return null;
            });

            circleView.setProgressWithAnimation(target, 500L, new AccelerateDecelerateInterpolator());
        }
        else {
            circleView.setOnProgressChangeListener(currentValue -> {
                float currentProgress = circleView.getProgress();

                // ask the device status once a quarter of the progress is reached
                if (!ask && (int)currentProgress >= 25.0f) {
                    ask = true;
                    getRootActivity().askDeviceStatus();
                }

                setPercentage((int)currentProgress);
                // Only an exact 100 ends the flow, and the activity's onCancel runs before the
                // result screen is launched.
                if (currentProgress == 100.0f) {
                    onCancelAnimator();
                    getRootActivity().onCancel();
                    getRootActivity().launchFragment(new MeshToNetwork_Result());
                }
                return null;
            });

            // the full range takes 480 seconds; the duration scales with the remaining part
            circleView.setProgressWithAnimation(target,
                    (long)((100.0f - circleView.getProgress())/100f*480000L),
                    new LinearInterpolator(), 0L);
        }
    }

    private void onCancelAnimator() {
    }

    /**
     * The float progress is truncated, so 37.8 shows as 37%.
     */
    private void setPercentage(int percent) {
        tvPercent.setText(String.format("%s%%", percent));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isRemoving()) onCancelAnimator();
    }

}
