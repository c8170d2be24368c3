/*
 * Shows a confirmation screen before a mesh device is added to the network. Once the layout is
 * measured, the device picture is capped relative to the network picture. The next button opens
 * MeshToNetwork_Process through the host activity, and cancel goes back.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.Mesh;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Mesh;
import com.melberel.melberelCloud.R;

import my.BaseFragment;

/**
 *
 * Usage: for checking
 *              devices status when want to add mesh to network.
 *
 */
public class MeshToNetwork_CheckDevice extends BaseFragment<DashboardDeviceDetailActivity_Mesh> {
    private static final String TAG = "DashDetailMesh_Check";
    private static final boolean DEBUG = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated without being attached to the container, because the fragment
        // attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_mesh_to_network_check_device, container, false);
        initViews(view);

        return view;
    }

    private void initViews(View view) {
        Button btn_done = view.findViewById(R.id.btn_next);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        final ImageView im_device = view.findViewById(R.id.im_device);
        final ImageView im_network = view.findViewById(R.id.im_network);

        // limit the device image to 60% of the network image height once laid out
        im_network.getViewTreeObserver().addOnGlobalLayoutListener (new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout () {
                // The listener removes itself after its first call even when the height is still
                // 0, so the cap is applied at most once; for example, a 200 px network image gives
                // the device image a 120 px maximum height.
                if (im_network.getHeight() > 0) {
                    im_device.setMaxHeight((int) (im_network.getHeight() * 0.6));
                }
                im_network.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


        // Both buttons act through the host activity. Next opens a fresh MeshToNetwork_Process,
        // whose view creation starts the pairing.
        btn_done.setOnClickListener(v -> {getRootActivity().launchFragment(new MeshToNetwork_Process());});
        btn_cancel.setOnClickListener(v -> {getRootActivity().onBackPressed();});

    }


}
