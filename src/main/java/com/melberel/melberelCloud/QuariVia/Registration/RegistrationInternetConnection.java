/*
 * A registration step that explains how to connect the chosen device type to the internet. Next
 * asks the host RegistrationResultActivity to show the network-complete step. The device type set
 * through setDeviceType is read once, when the view is built.
 */
package com.melberel.melberelCloud.QuariVia.Registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melberel.melberelCloud.R;

import my.BaseFragment;

public class RegistrationInternetConnection extends BaseFragment<RegistrationResultActivity> {

    private static final boolean DEBUG = false;	// if you build production apk, build this as false.
    private static final String TAG = "RegisterInternetConn";

    /**
     * Must be set to a non-null value with setDeviceType before onCreateView: a Java switch on a
     * null String throws, and text changed later is not reapplied.
     */
    private String deviceType = null;

    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        getArguments();
    }


    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_registration_internet_connection, container, false);
        Button btn_next = view.findViewById(R.id.btn_next);
        btn_next.setOnClickListener(view1 -> {onClickNext(view1);});
        TextView tv_detail = view.findViewById(R.id.tv_detail);
        ImageView iv_diagram = view.findViewById(R.id.iv_diagram);
        TextView tv_detail2 = view.findViewById(R.id.tv_detail2);
        // Picks text and diagram by exact match. "switch" and "ezmaster" get their own content;
        // any other value, for example "ap" or "router", gets the access-point content.
        switch (deviceType){
            case "switch":
                tv_detail.setText(R.string.register_connect_switch_detail);
                iv_diagram.setImageResource(R.drawable.img_reg_conn_switch);
                // INVISIBLE keeps the view's layout space, so the diagram does not move up.
                tv_detail2.setVisibility(View.INVISIBLE);
                break;
            case "ezmaster":
                tv_detail.setText(R.string.register_connect_skykey_detail1);
                iv_diagram.setImageResource(R.drawable.img_reg_conn_skykey);
                tv_detail2.setText(R.string.register_connect_skykey_detail2);
                break;
            default:
                tv_detail.setText(R.string.register_connect_ap_detail1);
                iv_diagram.setImageResource(R.drawable.img_reg_conn_ap);
                tv_detail2.setText(R.string.register_connect_ap_detail2);
                break;
        }

		return view;
	}

    public void setDeviceType(String deviceType){
        this.deviceType = deviceType;
    }

    private void onClickNext(android.view.View view) {
        getRootActivity().showNetworkComplete();
    }
}
