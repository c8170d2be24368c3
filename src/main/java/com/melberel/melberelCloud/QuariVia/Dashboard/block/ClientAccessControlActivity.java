/*
 * Android screen that edits one client MAC's access mode (blocked, VIP or normal) on a network,
 * either network-wide through networkSwitch or per SSID through a shared SsidAccessAdapter.
 * onCreate binds views, reads the intent extras, builds an AccessControlManager and starts an SSID
 * list load. In update mode the callbacks then chain: onSsidListLoaded loads BLOCK access info,
 * onAccessInfoLoaded loads VIP, and refreshAccessView applies the result. A membership lookup may
 * run alongside to decide whether editing is locked, and accessChainDone lets whichever finishes
 * last clear the loading overlay. onUpdateFinished reports the resulting access type back through
 * the activity result and closes the screen.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.block;


import app.diag.EditTextUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentHostActivity;
import app.dashboard.CheckedChangeDispatcher;
import app.dashboard.devicedetail.SwitchCheckListener;
import app.dashboard.handlers.TargetActionClickListener;
import rules.ActivityClickListener;
import rules.MacTextWatcher;
import rules.NavClickListener;
import rules.NoteTextWatcher;
import app.quarivia.SsidListTask;
import app.ssid.DispatchClickListener;
import app.ssid.SsidUtils;
import app.ui.SsidAccessAdapter;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.AccessInfo;
import com.lorsara.util.pelvato.model.OrgMembershipInfo;
import com.lorsara.util.pelvato.model.SsidDetails;

import pelvato.api.FalconApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmResultList;
import my.util.EzmUtils;

public class ClientAccessControlActivity extends FragmentHostActivity
        implements SsidAccessAdapter.AccessChangeListener, AccessControlManager.AccessControlCallback {

    public static final int UNSET = 0;

    // ==================== UI 元件 ====================
    public View emptyView;
    public LinearLayout addLayout;
    public TextView addTitle, cancelButton, addButton;
    public EditText macEdit;
    public NestedScrollView nestedScrollView;
    public LinearLayout regularModeLayout;
    public ConstraintLayout networkSettingLayout;
    public LinearLayout noteLayout;
    public SwitchCompat networkSwitch, blockNetworkSwitch;
    public TextView networkName, networkAccessInfo;
    public ImageView networkAccessIcon;
    public ConstraintLayout blockNoteLayout, vipNoteLayout;
    public EditText blockNoteEdit, vipNoteEdit;
    public LinearLayout ssidLayout, blockModeLayout, ssidBlockLayout;
    public RecyclerView ssidRecycler, blockSsidRecycler;
    public ConstraintLayout loadingLayout;
    public SsidAccessAdapter accessAdapter;
    public ConstraintLayout toolbarAdd, toolbar, backLayout;
    public TextView saveButton, blockTitle;

    /**
     * Loads SSIDs and access info and calls back into this activity through AccessControlCallback;
     * onDestroy clears its handler.
     */
    public AccessControlManager accessPresenter;

    public String orgId,hvId;
    public String networkId;
    public String clientMac;
    public String ssidId;
    /**
     * Filled only from a successful SSID load; its size decides whether the per-SSID section can
     * be shown.
     */
    public List<SsidDetails> ssidList = new ArrayList<>();

    /**
     * Network-wide mode last set by applyAccessMode; read by note visibility and by the result
     * built in onUpdateFinished.
     */
    public AccessMode accessMode = AccessMode.NONE;
    // 各 Scope 的完整資料暫存
    public AccessInfo blockAccessInfo = new AccessInfo();
    public AccessInfo vipAccessInfo = new AccessInfo();
    /**
     * Set in onCreate from the org-admin check, otherwise by membershipListener after the
     * membership request.
     */
    public boolean isAdmin = false;

    /**
     * onCreate overwrites this from the intent with a default of false, so a missing extra means
     * update mode.
     */
    public boolean isAddMode = true;

    /**
     * Created with the no-argument constructor, so it posts to the thread that constructed the
     * activity; membership results arrive through it.
     */
    public Handler uiHandler = new Handler();

    // 讀取 org 成員資料失敗時的剩餘重試次數
    public int membershipRetryCount = 2;

    // SSID 與 access info 載入流程是否已結束
    public boolean accessChainDone = false;

    /**
     * Receives the membership list and decides whether the current user is an admin of networkId,
     * locking the editors if not.
     */
    public EzmAsyncTask.PelvaToTaskResultListener<EzmResultList<OrgMembershipInfo>> membershipListener =
            new EzmAsyncTask.PelvaToTaskResultListener<EzmResultList<OrgMembershipInfo>>() {
        @Override
        public void onFailure(EzmAsyncTask.EzmTaskError error) {
            // Pre-decrement: from 2, the first failure leaves 1 and retries, the second leaves 0
            // and stops, so at most two attempts are made.
            if (--membershipRetryCount > 0) {
                loadOrgMembership();
            } else if (accessChainDone) {
                // If the SSID/access chain is still running, its own end hides the overlay
                // instead.
                setLoading(false);
            }
        }

        @Override
        public void onSuccess(EzmResultList<OrgMembershipInfo> result) {
            // Reset so a later call to loadOrgMembership gets its retry again.
            membershipRetryCount = 2;
            String userId = EzmUtils.getUserId();
            // 找出目前使用者在此 network 的角色
            for (OrgMembershipInfo info : result.list) {
                // Only entries for the signed-in user with a singleNetworkInfo are considered; the
                // first one whose network id matches decides the role.
                if (!info.id.equals(userId)) {
                    continue;
                }
                OrgMembershipInfo.MemberNetworkInfo singleNetworkInfo = info.singleNetworkInfo;
                if (singleNetworkInfo == null) {
                    continue;
                }
                String id = singleNetworkInfo.id;
                if (id != null && id.equals(networkId)) {
                    // Role must equal "admin" exactly; with no matching entry isAdmin keeps its
                    // previous value.
                    isAdmin = info.singleNetworkInfo.role.equals("admin");
                    break;
                }
            }
            // Rebinding all rows applies the lock to SSID items already on screen.
            accessAdapter.locked = !isAdmin;
            accessAdapter.notifyDataSetChanged();
            if (!isAdmin) {
                // Controls are only disabled here; nothing in this listener re-enables them.
                networkSwitch.setEnabled(false);
                blockNoteEdit.setEnabled(false);
                vipNoteEdit.setEnabled(false);
            }
            if (accessChainDone) {
                setLoading(false);
            }
        }
    };

    // ==================== Activity 生命週期 ====================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view below is looked up from this layout, so it must be set before any
        // findViewById call.
        setContentView(R.layout.activity_device_access_conftrol);

        emptyView = findViewById(R.id.view_empty);
        toolbarAdd = findViewById(R.id.toolbar_add);
        addTitle = findViewById(R.id.tv_title_add);
        cancelButton = findViewById(R.id.tv_cancel);
        addButton = findViewById(R.id.tv_add);
        addLayout = findViewById(R.id.ll_add);
        macEdit = findViewById(R.id.et_mac);

        toolbar = findViewById(R.id.toolbar);
        backLayout = findViewById(R.id.cl_back);
        saveButton = findViewById(R.id.tv_save);
        nestedScrollView = findViewById(R.id.content);
        regularModeLayout = findViewById(R.id.ll_regular_mode);
        networkSwitch = findViewById(R.id.sw_network);
        networkSettingLayout = findViewById(R.id.cl_network_setting);
        networkName = findViewById(R.id.tv_network);
        networkAccessInfo = findViewById(R.id.tv_network_access_info);
        networkAccessIcon = findViewById(R.id.iv_network_access);
        noteLayout = findViewById(R.id.ll_note);
        blockNoteLayout = findViewById(R.id.cl_block_note);
        blockNoteEdit = findViewById(R.id.et_block);
        vipNoteLayout = findViewById(R.id.cl_vip_note);
        vipNoteEdit = findViewById(R.id.et_vip);
        ssidLayout = findViewById(R.id.ll_ssid);
        ssidRecycler = findViewById(R.id.rv_ssid);
        loadingLayout = findViewById(R.id.cl_loading);
        blockModeLayout = findViewById(R.id.ll_block_mode);
        blockTitle = findViewById(R.id.tv_block_title);
        blockNetworkSwitch = findViewById(R.id.sw_block_network);
        ssidBlockLayout = findViewById(R.id.ll_ssid_block_mode);
        blockSsidRecycler = findViewById(R.id.rv_block_ssid);

        //初始化 ui，關閉其他mode
        blockModeLayout.setVisibility(View.GONE);
        regularModeLayout.setVisibility(View.VISIBLE);

        applyStatusBarPadding(findViewById(R.id.toolbar),true);
        // 註冊監聽
        emptyView.setOnClickListener(new ActivityClickListener(this, 0));
        cancelButton.setOnClickListener(new TargetActionClickListener(this, 15));
        backLayout.setOnClickListener(new NavClickListener(this, 0));
        addButton.setOnClickListener(new DispatchClickListener(this, 4));  // Add mode
        saveButton.setOnClickListener(new ActivityClickListener(this, 1)); // Update mode

        // 初始化 SwitchCompat 監聽器
        networkSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this, 4));
        networkSettingLayout.setOnClickListener(new NavClickListener(this, 1));

        // 監聽 EditBox 文字變化
        NoteTextWatcher noteTextWatcher = new NoteTextWatcher(this);
        blockNoteEdit.addTextChangedListener(noteTextWatcher);
        vipNoteEdit.addTextChangedListener(noteTextWatcher);
        macEdit.addTextChangedListener(new MacTextWatcher(this));

        blockNetworkSwitch.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 6));

        // ===== 解析 Intent 參數 =====
        Intent intent = getIntent();
        orgId = intent.getStringExtra("PARAMS_ORG_ID");
        hvId = intent.getStringExtra("PARAMS_HV_ID");
        networkId = intent.getStringExtra("PARAMS_NETWORK_ID") ;
        clientMac = intent.getStringExtra("PARAMS_CLIENT_MAC");
        ssidId = intent.getStringExtra("PARAMS_SSID_ID");

        // The two-argument getBooleanExtra means a missing extra selects update mode.
        isAddMode = intent.getBooleanExtra("PARAMS_IS_ADD_MODE", false);// 用Boolean True or false來判斷是新增 還是更新

        //設置標題 Regular or VIP 初始化時隱藏
        if (isAddMode) {
            toolbar.setVisibility(View.GONE);
            toolbarAdd.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.VISIBLE);

            addTitle.setText(getString(R.string.New_Access_Control));

            blockTitle.setVisibility(View.GONE);
            // The loading layout sits at 32dp, above the 24dp toolbar and content, so the overlay
            // draws over them in add mode.
            toolbarAdd.setElevation(EzmUtils.convertDPtoPixel(ClientAccessControlActivity.this,24f));
            nestedScrollView.setElevation(EzmUtils.convertDPtoPixel(ClientAccessControlActivity.this,24f));
            loadingLayout.setElevation(EzmUtils.convertDPtoPixel(ClientAccessControlActivity.this,32f));
            // With an empty MAC field this starts the add button disabled.
            updateSaveButtonState();
        } else {
            toolbarAdd.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.GONE);
            blockTitle.setVisibility(View.VISIBLE);

        }

        // Local variable, not the field; if the check throws it stays false and the membership
        // request decides instead.
        boolean isAdmin = false;
        try {
            isAdmin = EzmUtils.isUserOrgAdmin(hvId, networkId);
        } catch (Exception e) {
        }

        // Built after the intent extras are read, since it takes those ids.
        accessPresenter =  new AccessControlManager(orgId,hvId,networkId, clientMac, this);

        // 初始化 UI
        String networkNameStr = intent.getStringExtra("PARAMS_NETWORK_NAME");
        networkName.setText(networkNameStr);

        // 初始化 RecyclerView
        accessAdapter = new SsidAccessAdapter(this);

        ssidRecycler.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        ssidRecycler.setAdapter(accessAdapter);

        blockSsidRecycler.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        blockSsidRecycler.setAdapter(accessAdapter);

        // Overlay stays until the load chain ends in onSsidListLoaded or onAccessInfoLoaded.
        setLoading(true);
        // 載入 SSID 清單
        SsidListTaskListener ssidListListener = new SsidListTaskListener(accessPresenter);
        // The task gets the presenter's handler, which onDestroy clears.
        new SsidListTask(accessPresenter, accessPresenter.handler, ssidListListener);

        // When the admin check already passed, no membership request is made.
        if(isAdmin){
            this.isAdmin = true;
        } else{
            //請求org檢查role
            loadOrgMembership();
        }

        // Default result before any save: not updated, code 10000; onUpdateFinished overwrites it
        // with the outcome.
        Intent resultIntent = getIntent();
        resultIntent.putExtra("RESULT_PARAM_IS_UPDATE",false);
        setResult(10000, resultIntent);
    }

    @Override
    public void onDestroy() {
        // Pending presenter and membership results are dropped once the activity is destroyed, so
        // they cannot touch views afterwards.
        if (accessPresenter != null)
            accessPresenter.handler.removeCallbacksAndMessages(null);

        // Drops pending membership posts so they cannot touch views after destruction.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Enables the add button only for a well-formed MAC plus some access choice: the network
     * switch on, or at least one SSID whose mode is not NONE. For example "AA:BB:CC:DD:EE:FF" with
     * every SSID NONE and the switch off stays disabled; an empty access map also stays disabled.
     */
    public final void updateSaveButtonState() {
        boolean isValid = false;

        String mac = EditTextUtils.getTrimmedText(macEdit);
        // Six hex pairs, each of the first five followed by ':' or '-', so mixed separators such
        // as "AA-BB:CC:DD:EE:FF" also match.
        Pattern macPattern = Pattern.compile("^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$");
        boolean isMacValid = mac.length() == 17 && macPattern.matcher(mac).matches();
        // Regular，若 NetworkSwitch 開啟，狀態是SWITCH，不用看sspidLayout是否展開
        if(isMacValid && networkSwitch.isChecked()) {
            isValid = true;
        } else if(isMacValid){
            // ssidLayout 開啟，需至少有 SSID 狀態非 NONE 才可以開啟 Save
            for (AccessMode value : accessAdapter.getAccessMap().values()) {
                if (value != AccessMode.NONE) {
                    isValid = true;
                    break;
                }
            }
        }
        addButton.setEnabled(isValid);
        addButton.setTextColor(ContextCompat.getColor(this, isValid ? R.color.colorPrimary:R.color.textColorAction_disable ));
    }
    /**
     * Switch on shows the network-wide setting and hides the SSID list; the list shows only with
     * the switch off and at least one SSID.
     */
    public final void updateNetworkSections() {
        boolean switchOn = networkSwitch.isChecked();
        networkSettingLayout.setVisibility(switchOn ? View.VISIBLE : View.GONE);

        boolean ssidVisible = !switchOn && ssidList.size() > 0;
        ssidLayout.setVisibility(ssidVisible ? View.VISIBLE : View.GONE);
    }

    public final void updateNoteVisibility() {
        // Everything is hidden first so a pane from an earlier state does not linger.
        noteLayout.setVisibility(View.GONE);
        blockNoteLayout.setVisibility(View.GONE);
        vipNoteLayout.setVisibility(View.GONE);

        // 是否有打開 switch 的狀況
        if (networkSwitch.isChecked()) {
            // With the switch on exactly one pane shows; any mode other than BLOCK, including
            // NONE, shows the VIP pane.
            ConstraintLayout target = (accessMode == AccessMode.BLOCK)
                    ? blockNoteLayout : vipNoteLayout;
            target.setVisibility(View.VISIBLE);
        } else {
            // 是否有 SSID 狀況有存在 Block 或 VIP 的狀況，有則顯示所  BLOCK 或 VIP
            for (AccessMode mode : accessAdapter.getAccessMap().values()) {
                if (mode == AccessMode.BLOCK) {
                    blockNoteLayout.setVisibility(View.VISIBLE);
                } else if (mode == AccessMode.VIP) {
                    vipNoteLayout.setVisibility(View.VISIBLE);
                }
            }

            //找不到，離開
            if(blockNoteLayout.getVisibility() != View.VISIBLE && vipNoteLayout.getVisibility() != View.VISIBLE) return;

        }
        noteLayout.setVisibility(View.VISIBLE);
    }

    /**
     * In add mode the add button is re-validated; in update mode any change just reveals the save
     * button.
     */
    public final void refreshSaveControl(){
        if(isAddMode){
            updateSaveButtonState();
        }else {
            saveButton.setVisibility(View.VISIBLE);
        }
    }

    public void setLoading(boolean isLoading){
        if(isLoading) {
            loadingLayout.setVisibility(View.VISIBLE);
            // FLAG_NOT_TOUCHABLE stops the window from taking touches while loading.
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            );
        }else {
            // INVISIBLE rather than GONE keeps the overlay's layout space.
            loadingLayout.setVisibility(View.INVISIBLE);
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            );
        }
    }

    @Override
    public void onBackPressed() {
        //TODO warnning for unsave access control
        super.onBackPressed();
    }

    // ==================== 取得 org 成員角色 ====================
    public final void loadOrgMembership() {

        // Locks on the activity while the overlay is shown and the request is created.
        synchronized (this){
            setLoading(true);

            new EzmAsyncTask(uiHandler, membershipListener){
                @Override
                public Object getResult() throws Exception {
                    FalconApi ezmClient = EzmUtils.getEzmClient();
                    return EzmGsonUtils.parseJsonListResult(OrgMembershipInfo[].class,
                            ezmClient.listNetworkMemberships(orgId, hvId ,networkId));
                }

                @Override
                public void setFinish() {

                }
            };
        }
    }

    // ==================== 載入回調 ====================
    @Override
    public void onSsidListLoaded(boolean success, List<SsidDetails> ssids) {
        if(success){
            // ssidList is appended to, then the adapter's list is cleared and refilled from it.
            SsidUtils.addAllTo(ssids, ssidList);
            accessAdapter.ssids.clear();
            SsidUtils.addAllTo(ssidList, accessAdapter.ssids);
            accessAdapter.notifyDataSetChanged();

            // Update mode continues the chain with BLOCK info and returns, leaving accessChainDone
            // false and the overlay up.
            if(!isAddMode) {
                setLoading(true);
                accessPresenter.loadAccessInfo(AccessControlManager.AccessTarget.BLOCK, 0);
                return;
            } else {
                // Add mode resolves the view from the empty AccessInfo objects.
                refreshAccessView();
            }
        }

        // Reached on a failed SSID load or in add mode, ending the chain.
        accessChainDone = true;
        setLoading(false);
    }

    @Override
    public void onAccessInfoLoaded(boolean success, AccessControlManager.AccessTarget target, AccessInfo accessInfo) {
        if(success) {
            // A BLOCK success goes on to VIP; a VIP success refreshes the view. Any failure ends
            // the chain without a refresh.
            if(target == AccessControlManager.AccessTarget.BLOCK) {
                this.blockAccessInfo = accessInfo;
                accessPresenter.loadAccessInfo(AccessControlManager.AccessTarget.VIP, 0);
                return;
            } else {
                this.vipAccessInfo = accessInfo;
                refreshAccessView();
            }
        }

        accessChainDone = true;
        setLoading(false);
    }

    public final void refreshAccessView(){
        // Local variable shadows the field; applyAccessMode copies it into the field, which the
        // branches below read through this.
        AccessMode accessMode = accessPresenter.resolveScope(clientMac, blockAccessInfo, vipAccessInfo);

        applyAccessMode(accessMode);


        if(this.accessMode == AccessMode.BLOCK){
            // Network-wide modes show the network note; with NONE both SSID notes are shown and
            // the per-SSID map is rebuilt.
            this.blockNoteEdit.setText(this.blockAccessInfo.getNetworkNote(clientMac));
        } else if(this.accessMode == AccessMode.VIP) {
            this.vipNoteEdit.setText(this.vipAccessInfo.getNetworkNote(clientMac));
        } else {
            blockNoteEdit.setText(blockAccessInfo.getSSIDNote(clientMac));
            vipNoteEdit.setText(vipAccessInfo.getSSIDNote(clientMac));

            Map<String, AccessMode> blockedSsid = accessPresenter.buildScopeMap(clientMac,ssidList,blockAccessInfo,vipAccessInfo);
            this.accessAdapter.accessMap.clear();
            // Replaces the adapter's map with the freshly resolved per-SSID modes.
            this.accessAdapter.accessMap.putAll(new HashMap<>(blockedSsid));
            this.accessAdapter.notifyDataSetChanged();
        }
        updateNoteVisibility();

    }

    /**
     * Shows the icon and label for the mode, then ticks networkSwitch for BLOCK or VIP; setChecked
     * fires the switch's listener only when the checked state actually changes.
     */
    public final void applyAccessMode(AccessMode mode) {
        accessMode = mode;
        if (accessMode == AccessMode.BLOCK) {
            networkAccessIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_block));
            networkAccessIcon.setVisibility(View.VISIBLE);
            networkAccessInfo.setText("Blocked");
        } else if (accessMode == AccessMode.VIP) {
            networkAccessIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_vip));
            networkAccessIcon.setVisibility(View.VISIBLE);
            networkAccessInfo.setText("VIPed");
        } else{
            networkAccessIcon.setVisibility(View.GONE);
            networkAccessInfo.setText("Normal");
        }

        networkSwitch.setChecked(accessMode != AccessMode.NONE);
        updateNetworkSections();
    }

    // ==================== 更新完成回調 ====================
    @Override
    public void onUpdateFinished(boolean success) {
        // A failed delete ends the save here, so the delayed update of ActivityClickListener is
        // dropped.
        uiHandler.removeCallbacksAndMessages(null);

        Intent resultIntent = getIntent();

        // success records whether the update was applied.
        resultIntent.putExtra("RESULT_PARAM_IS_UPDATE",success);
        AccessMode mode = this.accessMode;
        boolean isChecked = this.networkSwitch.isChecked();
        String accessType = "normal";
        if(isChecked || this.blockNetworkSwitch.isChecked()) {
            if (mode == AccessMode.BLOCK)
                accessType = "block";
            else
                accessType = "vip";
        } else if(ssidId != null && !ssidId.isEmpty()) { // 單一SSID
            if(this.accessAdapter.getAccessMap().containsKey(ssidId)) {
                AccessMode ssidMode = this.accessAdapter.getAccessMap().get(ssidId);
                if (ssidMode == AccessMode.BLOCK)
                    accessType = "block";
                else if(ssidMode == AccessMode.VIP)
                    accessType = "vip";
                else
                    accessType = "normal";
            }
            else
                accessType = "normal";
        }

        resultIntent.putExtra("KEY_RESULT_PARAM_ACCESS_CONTROL",accessType);
        // Same result code as the default set in onCreate.
        setResult(10000, resultIntent);
        setLoading(false);

        //Delay 0.5 sec
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posted on a new Handler rather than uiHandler, so clearing uiHandler does not
                // cancel the close.
                finish();
            }
        }, 500);
    }

    /**
     * Hides the keyboard for the focused note, falling back to vipNoteEdit when blockNoteEdit has
     * no focus; exceptions are swallowed.
     */
    public final void hideKeyboard(){
        try{
            EditText note = blockNoteEdit.hasFocus() ? blockNoteEdit : vipNoteEdit;
            note.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(note.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        }catch (Exception e){
            //DoNothing
        }
    }

    /**
     * NONE is the "Normal" state with no block or VIP entry.
     */
    public enum AccessMode{
        BLOCK,
        VIP,
        NONE
    }

}
