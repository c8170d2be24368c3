/*
 * A registration step that shows the assigned network name, an optional Change link and a
 * collapsible description, plus a Next button that moves to the internet-connection step.
 * setChangeable and setNetworkName can be called before or after the view exists: they store the
 * value in a field that onCreateView applies, and they update the view directly once it has been
 * built. Change returns to the selector through the host activity.
 */
package com.melberel.melberelCloud.QuariVia.Registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melberel.melberelCloud.R;

import my.BaseFragment;

public class RegistrationNetworkAssign extends BaseFragment<RegistrationResultActivity> {

    private static final boolean DEBUG = false;	// if you build production apk, build this as false.
    private static final String TAG = "RegisterNetworkAssign";

    /**
     * Defaults to false, so the Change link stays hidden unless setChangeable(true) is called.
     */
    private boolean isChangeable = false;
    private String networkName = null;

    private TextView tv_change = null;
    private TextView tv_network = null;

    private ImageView iv_arrow;
    private LinearLayout layout_description;
    private LinearLayout layout_header;

    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        getArguments();
    }


    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_registration_network_assign, container, false);
        tv_network = view.findViewById(R.id.tv_network);
        tv_change = view.findViewById(R.id.tv_change);
        tv_change.setOnClickListener((android.view.View view1) -> {onClickChange(view1);});
        if(!isChangeable)
        {
            tv_change.setVisibility(View.INVISIBLE);
        }
        // A null name leaves whatever text the layout defines.
        if(networkName != null)
        {
            tv_network.setText(networkName);
        }

        iv_arrow = view.findViewById(R.id.iv_arrow);
        layout_description = view.findViewById(R.id.layout_description);
        layout_header = view.findViewById(R.id.layout_header);
        layout_header.setOnClickListener(this::onClickDetail);

        Button btn_next = view.findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this::onClickNext);
		return view;
	}

	/**
	 * tv_change is null until onCreateView runs; before that the field alone carries the value
	 * into view creation.
	 */
	void setChangeable(boolean changeable){
        isChangeable = changeable;
        if(tv_change != null)
        {
            tv_change.setVisibility( changeable ? View.VISIBLE : View.INVISIBLE);
        }
    }

    void setNetworkName(String name)
    {
        networkName = name;
        if(tv_network != null)
        {
            tv_network.setText(name);
        }
    }


    private void onClickNext(android.view.View view) {
        getRootActivity().showInternectConnection();
    }

    /**
     * Toggles the panel. Visible means hide it, use the register background and rotate the arrow
     * to 90; otherwise show it, use the title color and rotate to -90. INVISIBLE keeps the header
     * in place. What the first tap does depends on the panel's initial visibility in the layout.
     */
    private void onClickDetail(android.view.View view) {
        if(layout_description.getVisibility() == android.view.View.VISIBLE)
        {
            layout_description.setVisibility(android.view.View.INVISIBLE);
            layout_header.setBackgroundColor(getResources().getColor(R.color.quarivia_register_background));
            iv_arrow.setRotation(90);
        }
        else
        {
            layout_description.setVisibility(android.view.View.VISIBLE);
            layout_header.setBackgroundColor(getResources().getColor(R.color.textColorDescriptionTitle));
            iv_arrow.setRotation(-90);
        }
    }

    /**
     * Takes the user back to the selector so a different network can be chosen.
     */
    private void onClickChange(android.view.View view) {
        getRootActivity().showSelectorBack();
    }


}
