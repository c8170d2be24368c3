/*
 * Runs a two-page, non-swipeable pager for device registration. Page 0 shows a QR-scan activity
 * and page 1 a manual-entry activity; both run inside this activity through a LocalActivityManager
 * and get the PARAMS_HV_ID, PARAMS_NETWORK_ID and PARAMS_HAS_GATEWAY extras from the launching
 * intent. A stored two-element prefix setting drives a checkbox and a prefix dialog. Lifecycle
 * callbacks are forwarded to the embedded activities. The scan page's camera is opened on resume
 * and closed on pause or finish, tracked by the static qrcodeActive flag.
 */
package com.melberel.melberelCloud.QuariVia.Registration;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.melberel.pelvato.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.registration.RegisterPageListener;
import app.registration.ViewListAdapter;

import my.util.EzmUtils;
import my.NonSwipeViewPager;

import app.base.LocalizedActivity;

public class RegisterMainViewActivity extends LocalizedActivity implements RegisterPrefixDialog.RegisterPrefixListener {
    /**
     * Held weakly so the static lookups below do not keep a finished instance alive; onStop clears
     * it only when it still points to this instance.
     */
    public static WeakReference<RegisterMainViewActivity> activityRef;
    public NonSwipeViewPager pager;
    /**
     * Static, so it is shared by every instance; it is true while this host has asked the scan
     * page to open its camera.
     */
    public static boolean qrcodeActive = false;
    public LocalActivityManager activityManager;
    /**
     * Index 0 is the prefix flag ("1" or "0") and index 1 is the prefix text; it stays null until
     * it is loaded in onCreate.
     */
    public String[] prefs = null;
    public CheckBox prefixCheckBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRef = new WeakReference<>(this);

        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_qrcodemainview);
        prefixCheckBox = (CheckBox) findViewById(R.id.checkbox_prefix);
        prefixCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Ticking the box with no stored prefix text opens the dialog after 100 ms instead
                // of saving the flag, so prefs[0] is left unchanged on that path.
                if(checked && prefs[1].isEmpty()){
                    prefixCheckBox.postDelayed(()->showRegisterDialog(),100);

                }else{
                    prefs[0] = checked? "1" : "0";
                    EzmUtils.setRegister_prefix(getApplicationContext(), prefs);
                }
            }
        });

        pager = (NonSwipeViewPager)findViewById(R.id.viewpager);
        findViewById(R.id.textview_cancel).setOnClickListener(view->RegisterMainViewActivity.closeActivity());
        findViewById(R.id.textview_edit).setOnClickListener(view->showRegisterDialog());
        ArrayList<View> views = new ArrayList<View>();
        // dispatchCreate must run before the startActivity calls below, which create the embedded
        // pages.
        activityManager = new LocalActivityManager(this, true);
        activityManager.dispatchCreate(savedInstanceState);
        // With nothing stored, the defaults ("0", "") are written back so the next read finds a
        // value.
        prefs = EzmUtils.getRegister_prefix(this);
        if(prefs == null){
            prefs = new String[2];
            prefs[0]= "0";
            prefs[1] = "";
            EzmUtils.setRegister_prefix(this, prefs);
        }
        boolean tickPrefix = prefs[0].equals("1");
        String prefixStr = prefs[1];
        // This runs after prefs is loaded because the listener dereferences prefs; it fires only
        // if the state changes, e.g. a stored "1" ticks the box and the listener writes "1" back
        // or opens the dialog.
        prefixCheckBox.setChecked(tickPrefix);

        String hv_id = null;
        String network_id = null;
        boolean hasGateway = false;
        // hv_id is assigned last, so if any read throws, both IDs end up null and hasGateway keeps
        // whatever value it had reached.
        try{
            String hvIdExtra = getIntent().getStringExtra("PARAMS_HV_ID");
            network_id = getIntent().getStringExtra("PARAMS_NETWORK_ID");
            hasGateway = getIntent().getBooleanExtra("PARAMS_HAS_GATEWAY", false);
            hv_id = hvIdExtra;

        }catch (Exception e){
            network_id = null;
        }

        // Empty or null IDs are not forwarded, but hasGateway is always forwarded.
        Intent intent = new Intent(this, RegisterQrcodeActivity.class);
        if(hv_id!= null && !hv_id.isEmpty()){
            intent.putExtra("PARAMS_HV_ID", hv_id);
        }
        if(network_id!= null && !network_id.isEmpty()){
            intent.putExtra("PARAMS_NETWORK_ID", network_id);
        }
        intent.putExtra("PARAMS_HAS_GATEWAY", hasGateway);

        // This ID string is the key that onResume and pauseQrcode later pass to getActivity.
        Window qrcodeWindow = activityManager.startActivity("RegisterQrcodeActivity", intent);
        View qrcodeView = qrcodeWindow.getDecorView();
        views.add(qrcodeView);

        intent = new Intent(this, RegisterManualActivity.class);
        if(hv_id!= null && !hv_id.isEmpty()){
            intent.putExtra("PARAMS_HV_ID", hv_id);
        }
        if(network_id!= null && !network_id.isEmpty()){
            intent.putExtra("PARAMS_NETWORK_ID", network_id);
        }
        intent.putExtra("PARAMS_HAS_GATEWAY", hasGateway);

        Window manualWindow =  activityManager.startActivity("RegisterManualActivity", intent);
        View manualView = manualWindow.getDecorView();
        views.add(manualView);

        // The insertion order fixes scan as page 0 and manual as page 1, and the getCurrentItem()
        // == 0 checks depend on it.
        ViewListAdapter adapter = new ViewListAdapter(views);

        pager.setAdapter(adapter);
        pager.setOffscreenPageLimit(2);
        pager.setOnPageChangeListener(new RegisterPageListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        activityManager.dispatchResume();
        // The flag is set before the lookup, so it stays true even when the scan activity is not
        // found.
        if(pager.getCurrentItem() == 0 && !qrcodeActive){
            qrcodeActive = true;
            RegisterQrcodeActivity activity = (RegisterQrcodeActivity)activityManager.getActivity("RegisterQrcodeActivity");
            if(activity != null){
                activity.openCamera();

            }
        }

    }

    public final void showRegisterDialog(){
        RegisterPrefixDialog deviceSelectDialog = new RegisterPrefixDialog (this, this);
        deviceSelectDialog.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        deviceSelectDialog.dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        deviceSelectDialog.dialog.show();
    }

    public static void closeActivity(){
        Activity activity = getActivity();
        if(activity != null && !activity.isFinishing()){
            activity.finish();
        }
    }

    /**
     * Returns null if no instance was created, if it was collected, or if it is finishing.
     */
    public static  RegisterMainViewActivity getActivity(){
        if(activityRef != null){
            RegisterMainViewActivity activity = activityRef.get();
            if(activity != null && !activity.isFinishing()){
                return activity;
            }
        }
        return null;
    }

    /**
     * Starts a fresh instance before finishing this one; onStop then leaves activityRef alone if
     * the new instance has already replaced it.
     */
    public static  void restartActivity(){
        Activity activity = getActivity();
        if(activity != null && !activity.isFinishing()){
            activity.startActivity(new Intent(activity, RegisterMainViewActivity.class));
            activity.finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        activityManager.dispatchPause(isFinishing());
        if(pager.getCurrentItem() == 0 && qrcodeActive) {
            pauseQrcode();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // When finishing, the camera is closed here as well, and the static reference is cleared
        // only if it is still this instance.
        if(isFinishing()){
            if(pager.getCurrentItem() == 0 && qrcodeActive) {
                pauseQrcode();
            }
            if(activityRef != null && activityRef.get() == this){
                activityRef  = null;
            }
        }

    }

    @Override
    public void onDestroy() {
        activityManager.dispatchDestroy(isFinishing());
        super.onDestroy();
    }

    public void pauseQrcode(){
        // The flag is cleared first so the next onResume on page 0 reopens the camera.
        qrcodeActive = false;
        RegisterQrcodeActivity activity = (RegisterQrcodeActivity)activityManager.getActivity("RegisterQrcodeActivity");
        if(activity != null){
            activity.closeCamera();
        }
    }
}
