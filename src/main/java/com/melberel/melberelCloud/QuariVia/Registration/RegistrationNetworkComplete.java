/*
 * The final registration screen, shown after the network steps. Both buttons call a static method
 * on RegisterMainViewActivity and then finish the host activity: Finish closes it, and More
 * restarts it.
 */
package com.melberel.melberelCloud.QuariVia.Registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.melberel.melberelCloud.R;

import my.BaseFragment;

public class RegistrationNetworkComplete extends BaseFragment<RegistrationResultActivity> {

    private static final boolean DEBUG = false;	// if you build production apk, build this as false.
    private static final String TAG = "RegisterNetworkComplete";

    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        getArguments();
    }


    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_registration_network_complete, container, false);
        Button btn_finish = view.findViewById(R.id.btn_finish);
        Button btn_more = view.findViewById(R.id.btn_more);
        btn_finish.setOnClickListener((android.view.View view1) -> {onClickFinish(view1);});
        btn_more.setOnClickListener((android.view.View view1) -> {onClickMore(view1);});

		return view;
	}


    private void onClickFinish(android.view.View view) {
        // The static call runs first so that RegisterMainViewActivity is handled before this host
        // activity finishes.
        RegisterMainViewActivity.closeActivity();
        getRootActivity().finish();
    }

    private void onClickMore(android.view.View view) {
        // This restarts RegisterMainViewActivity instead of closing it; like Finish, it then ends
        // the host activity.
        RegisterMainViewActivity.restartActivity();
        getRootActivity().finish();
    }
}
