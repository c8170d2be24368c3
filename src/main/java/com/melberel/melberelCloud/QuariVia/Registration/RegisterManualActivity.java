/*
 * Lets the user type a device serial number on the pager's second page. The register button is
 * enabled only while the field is non-empty. Pressing it locks the UI and runs ManualValidateTask
 * on a new thread, kept in registerThread so that onStop can interrupt it. The static
 * openRegistrationResult builds the RegistrationActivity intent from an error code, the serial and
 * the device details, and forwards the host's extras. Back and "go scan" are passed to the host
 * through RegisterMainViewActivity.getActivity().
 */
package com.melberel.melberelCloud.QuariVia.Registration;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.OrgDeviceStatus;

import java.io.Serializable;

import app.registration.ManualValidateTask;

import app.base.LocalizedActivity;

public class RegisterManualActivity extends LocalizedActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    public EditText serialInput;
    public Button registerButton;
    public Button cancelButton;
    public ImageButton clearButton;
    public ProgressBar progressBar;
    public RelativeLayout mainLayout;
    public LinearLayout detailLayout;
    public ImageView deviceIcon;
    public ImageView arrowIcon;

    public TextView subText;
    public TextView goScanText;
    /**
     * Tracks whether the activity is between onStart and onStop.
     */
    public  boolean stopped = false;
    /**
     * Created when the activity is constructed, so it is bound to that thread's looper.
     */
    public Handler handler = new Handler();
    /**
     * Holds the running validation thread; onStop interrupts it and drops the reference.
     */
    public Thread registerThread = null;

    @Override
    public void onBackPressed() {
        RegisterMainViewActivity mainActivity = RegisterMainViewActivity.getActivity();
        if(mainActivity != null){
            mainActivity.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("RegisterManualAct", "onCreate");

        setContentView(R.layout.activity_manualadd);

        serialInput = (EditText) findViewById(R.id.et_serialno);
        registerButton = (Button) findViewById(R.id.btn);
        cancelButton = (Button) findViewById(R.id.cancel);
        clearButton = (ImageButton)findViewById(R.id.clear_seerialno);
        progressBar = (ProgressBar)findViewById(R.id.waiting);
        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);

        registerButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        findViewById(R.id.tv_go_scan).setOnClickListener(this);
        serialInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke re-evaluates the button, so pasting or deleting text updates it
                // at once.
                updateButtonState(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //一进入app组件就显示虚拟键盘
        serialInput.post(this::showSoftKeyBoard);

        detailLayout = (LinearLayout)findViewById(R.id.layout_detail);
        deviceIcon = (ImageView)findViewById(R.id.iv_device);
        arrowIcon = (ImageView)findViewById(R.id.iv_arrow);
        subText =  (TextView)findViewById(R.id.tv_sub);
        goScanText = (TextView)findViewById(R.id.tv_go_scan);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


    }

    @Override
    public void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    public void onStop() {
        stopped = true;
        super.onStop();
        // interrupt() only sets the thread's interrupt flag, so the task must check it; the
        // reference is cleared only when an interrupt was sent.
        if(registerThread != null && registerThread.isAlive() && !registerThread.isInterrupted()){
            try {
                registerThread.interrupt();
            }catch (Exception e){
                e.printStackTrace();
            }
            registerThread = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn:

                // The serial is passed as typed, with no trimming.
                String serialNo = serialInput.getText().toString();
                Thread validateTask = new Thread(new ManualValidateTask(this, serialNo));
                // The progress bar replaces both buttons, and the layout is dimmed to 50% and
                // disabled while validation runs.
                progressBar.setVisibility(View.VISIBLE);
                registerButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                mainLayout.setAlpha(.5f);
                mainLayout.setEnabled(false);

                registerThread = validateTask;
                registerThread.start();
                break;
            case R.id.cancel:
                finish();
                break;
            case R.id.clear_seerialno:
                serialInput.setText("");
                updateButtonState(serialInput.getText().toString());
                break;

            case R.id.tv_go_scan:
                // Moves the host pager to the scan page (index 0) with a smooth scroll, unless it
                // is already there.
                RegisterMainViewActivity mainActivity = RegisterMainViewActivity.getActivity();
                if(mainActivity.pager.getCurrentItem() != 0){
                    mainActivity.pager.setCurrentItem(0,true);
                }
        }
    }

    /**
     * Focuses the serial field and opens the soft keyboard on it.
     */
    public final void showSoftKeyBoard() {
        serialInput.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(serialInput, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * A null or empty value gives a grey, disabled button; any other text gives the gradient
     * background and makes the button clickable.
     */
    public final void updateButtonState(String sn){
        if (sn != null && !sn.isEmpty()) {
            registerButton.setBackgroundResource(R.drawable.corner_gradient);
            registerButton.setClickable(true);

            registerButton.setEnabled(true);
        } else {
            registerButton.setBackgroundResource(R.drawable.corner_grey);
            registerButton.setClickable(false);
            registerButton.setEnabled(false);
        }
    }
    //当点击以后张开或收起
    @SuppressLint("UseCompatLoadingForDrawables")
    public void collapseDescription(View v){
        // The device icon's visibility decides the direction: if it is VISIBLE, isShow is false,
        // the arrow turns to 90 degrees and the detail views become INVISIBLE, which keeps their
        // layout space.
        boolean isShow = deviceIcon.getVisibility() != View.VISIBLE;
        arrowIcon.setRotation(isShow?-90f:90f);
        deviceIcon.setVisibility(isShow?View.VISIBLE:View.INVISIBLE);
        subText.setVisibility(isShow?View.VISIBLE:View.INVISIBLE);
        goScanText.setVisibility(isShow?View.VISIBLE:View.INVISIBLE);

        detailLayout.setBackground(getDrawable(isShow?R.color.background_qrcode_layout_grey:R.color.background_qrcode_layout));
    }

    /**
     * This is static and takes the activity explicitly, so it can be called from the validation
     * task with the error code and status that the task resolves.
     */
    public static void openRegistrationResult(RegisterManualActivity self, String serialNo, int errcode, OrgDeviceStatus deviceStatus){

        Intent intent = new Intent();
        boolean hasGateway = false;
        String network_id = null;
        try{
            String hv_id = self.getIntent().getStringExtra("PARAMS_HV_ID");
            network_id = self.getIntent().getStringExtra("PARAMS_NETWORK_ID");
            hasGateway = self.getIntent().getBooleanExtra("PARAMS_HAS_GATEWAY", false);
            if(hv_id!= null && !hv_id.isEmpty()){
                intent.putExtra("PARAMS_HV_ID", hv_id);
            }
        }catch (Exception ignored){}

        intent.putExtra("error", errcode);
        intent.putExtra("serial", serialNo);
        // The cast selects the Serializable overload of putExtra rather than the String one.
        intent.putExtra("screenshot", (Serializable) "");
        // Device fields are added only when a status is known; qrcodescan false marks the result
        // as coming from manual entry.
        if(deviceStatus != null) {
            intent.putExtra("date", deviceStatus.register_time);
            intent.putExtra("mac", deviceStatus.mac);
            intent.putExtra("type", deviceStatus.type);
            intent.putExtra("model", deviceStatus.model);
            intent.putExtra("qrcodescan", false);

            // When launched with a gateway and the device type is "gateway" in any letter case,
            // e.g. "Gateway", the network ID is dropped from the result.
            if(hasGateway && "gateway".equalsIgnoreCase(deviceStatus.type)){
                network_id = null;
            }
        }

        // A null or empty network ID is not forwarded.
        if(network_id!= null && !network_id.isEmpty()){
            intent.putExtra("PARAMS_NETWORK_ID", network_id);
        }
        intent.setClass(self, RegistrationActivity.class);
        self.startActivity(intent);

    }
}
