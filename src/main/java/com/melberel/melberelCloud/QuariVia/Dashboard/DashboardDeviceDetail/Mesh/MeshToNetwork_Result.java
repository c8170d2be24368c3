/*
 * Shows the outcome of adding a mesh device to the network, asking the host activity whether it
 * succeeded each time the view is created. On success it shows the done button. On failure it
 * shows a red message, an underlined try-again link and a close button. Done and close both end
 * the flow through the activity's onAutoPairingDone, while try again hands control back to the
 * activity's tryAgain.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.Mesh;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Mesh;
import com.melberel.melberelCloud.R;

import my.BaseFragment;

/**
 *
 * Usage: Ui for connection result.
 *              success: done button
 *              fail: close button and try again
 */
public class MeshToNetwork_Result extends BaseFragment<DashboardDeviceDetailActivity_Mesh> {
    private ImageView iv_result;
    private TextView tv_title;
    private TextView tv_content;

    private TextView tv_tryagain;
    private Button btn_done;
    private Button btn_close;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mesh_to_network_result, container, false);
        iv_result = view.findViewById(R.id.iv_result);
        tv_title = view.findViewById(R.id.tv_title);
        tv_content = view.findViewById(R.id.tv_content);

        tv_tryagain = view.findViewById(R.id.tv_tryagain);
        btn_done = view.findViewById(R.id.btn_done);
        btn_close = view.findViewById(R.id.btn_close);
        // Every view field must be looked up before initView, because initView writes to all of
        // them.
        initView(getRootActivity().isSuccess());

        return view;
    }

    private void initView(boolean isSuccess) {
        if (isSuccess) {
            iv_result.setImageResource(R.drawable.ic_mesh_sucess);
            tv_title.setText(R.string.mesh_to_network_success_title);
            tv_content.setText(R.string.mesh_to_network_success_content);
            // INVISIBLE rather than GONE keeps the space of the hidden controls, so the layout
            // does not shift between outcomes.
            tv_tryagain.setVisibility(View.INVISIBLE);
            btn_done.setVisibility(View.VISIBLE);
            btn_close.setVisibility(View.INVISIBLE);
            tv_content.setTextColor(getRootActivity().getColor(R.color.white));
            btn_done.setOnClickListener(v -> {getRootActivity().onAutoPairingDone();});
        }
        else {
            iv_result.setImageResource(R.drawable.ic_mesh_fail);
            tv_title.setText(R.string.mesh_to_network_fail_title);
            tv_content.setText(R.string.mesh_to_network_fail_content);
            tv_tryagain.setVisibility(View.VISIBLE);
            btn_done.setVisibility(View.INVISIBLE);
            btn_close.setVisibility(View.VISIBLE);
            tv_content.setTextColor(getRootActivity().getColor(R.color.redPrimary));
            // Wraps whatever text the view already holds in underline tags, so the link wording
            // itself comes from the inflated layout.
            tv_tryagain.setText(Html.fromHtml("<u>" + tv_tryagain.getText() + "</u>"));
            tv_tryagain.setOnClickListener(v -> { tryAgainClick();});
            btn_close.setOnClickListener(v -> {getRootActivity().onAutoPairingDone();});
        }
    }

    /**
     * Passes true to the activity, which decides what that flag selects.
     */
    private void tryAgainClick() {
        getRootActivity().tryAgain(true);
    }
}
