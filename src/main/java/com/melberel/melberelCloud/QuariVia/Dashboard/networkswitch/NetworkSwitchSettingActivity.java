/*
 * Shows a network's switch settings (spanning tree, LLDP, voice VLAN, QoS, IGMP snooping, jumbo
 * frames) and lets editors change them. onCreate binds views and listeners, then decides edit
 * rights: an org admin gets them at once, and anyone else waits for a network-membership request.
 * An org admin, or a successful membership check, then leads to loadSwitchSetting. That method
 * fetches the switch policy into switchSetting, fills the views and calls updateControlStates.
 * Both requests share the pendingRequests retry counter and the handler, and the first load also
 * fetches the network VLAN list. Dialog callbacks write edits into switchSetting's nested lists
 * and reveal the apply row.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.FragmentHostActivity;
import app.dashboard.CheckedChangeListener;
import app.dashboard.FocusChangeDispatcher;
import app.dashboard.TouchFocusHandler;
import app.dashboard.devicedetail.SwitchCheckListener;
import app.dashboard.handlers.CosPickerDialog;
import app.dashboard.handlers.VlanEditDialog;
import app.ssid.SsidUtils;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorsara.util.pelvato.model.NetworkVLAN;
import com.lorsara.util.pelvato.model.OrgMembershipInfo;
import com.lorsara.util.pelvato.model.SwitchSetting;

import pelvato.api.FalconApi;

import ui.networkswitch.ActionClickListener;
import ui.networkswitch.DelayedDismissListener;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.MtuTextWatcher;
import ui.networkswitch.QueueClickListener;
import ui.networkswitch.SaveResultListener;
import ui.networkswitch.SettingClickListener;
import ui.networkswitch.UpdateVlanTask;
import ui.networkswitch.ValueClickListener;
import networkswitch.VlanListListener;
import networkswitch.VlanListTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmResultList;
import my.util.EzmUtils;
import my.view.CustomEditText;

/**
 * Implements both dialog listener interfaces so the CoS/DSCP picker and the VLAN selector can
 * write their results straight into switchSetting.
 */
public class NetworkSwitchSettingActivity extends FragmentHostActivity implements CosPickerDialog.Listener, VlanSelectDialog.VlanSelectListener {
    /**
     * Stays false unless the user is an org admin or the membership list gives the role "admin"
     * for this network; updateControlStates reads it to enable or disable every control.
     */
    public boolean canEdit = false;
    public String orgId;
    public String hvId;
    public String networkId;

    /**
     * Null until the switch-policy request succeeds; the mapping and VLAN callbacks below
     * dereference it, so they rely on a completed load.
     */
    public SwitchSetting switchSetting;
    /**
     * Its emptiness decides whether loadSwitchSetting also starts the VLAN list request, so the
     * VLAN list is fetched only while it holds nothing.
     */
    public final List<NetworkVLAN> vlanList = new ArrayList<>();
    public final Map<Integer, String> vlanNames = new HashMap<>();
    public final List<String> ouiList = new ArrayList<>();
    public final Map<Integer, Boolean> vlanEnabledMap = new HashMap<>();
    public int pendingRequests = 2; // Remaining attempts for the current request
    public MonthPickerDialog pickerDialog;

    public LinearLayout applyLayout;
    public ScrollView scrollView;
    public LinearLayout contentLayout;

    public SwitchCompat spanningSwitch;
    public TextView protocolText;
    public ImageView protocolIcon;
    public TextView bridgeText;
    public ImageView bridgeIcon;

    public SwitchCompat lldpSwitch;

    public SwitchCompat voiceVlanSwitch;
    public TextView voiceVlanIdText;
    public ImageView voiceVlanIdIcon;
    public TextView qosText;
    public ImageView qosIcon;
    public TextView modeText;
    public ImageView modeIcon;
    public LinearLayout ouisLayout;

    public SwitchCompat qosSwitch;
    public TextView trustModeText;
    public ImageView trustModeIcon;
    public TextView schedulingText;
    public ImageView schedulingIcon;
    public TextView cosText;
    public TextView dscpText;

    public SwitchCompat igmpSwitch;
    public TextView versionText;
    public ImageView versionIcon;
    public LinearLayout vlansLayout;

    public SwitchCompat jumboSwitch;
    public CustomEditText mtuEdit;

    public ConstraintLayout loadingLayout;

    /**
     * Shared by the membership and switch-policy tasks; onDestroy clears everything queued on it.
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_switch_setting);
        View toolbar = findViewById(R.id.toolbar);
        applyStatusBarPadding(toolbar, true);

        applyLayout = findViewById(R.id.ll_apply);
        scrollView = findViewById(R.id.sv);
        contentLayout = findViewById(R.id.ll_content);

        spanningSwitch = findViewById(R.id.sw_spanning);
        protocolText = findViewById(R.id.tv_protocol);
        protocolIcon = findViewById(R.id.iv_protocol);
        bridgeText = findViewById(R.id.tv_bridge);
        bridgeIcon = findViewById(R.id.iv_bridge);

        lldpSwitch = findViewById(R.id.sw_lldp);

        voiceVlanSwitch = findViewById(R.id.sw_voice_vlan);
        voiceVlanIdText = findViewById(R.id.tv_voice_vlan_id);
        voiceVlanIdIcon = findViewById(R.id.iv_voice_vlan_id);
        qosText = findViewById(R.id.tv_qos);
        qosIcon = findViewById(R.id.iv_qos);
        modeText = findViewById(R.id.tv_mode);
        modeIcon = findViewById(R.id.iv_mode);
        ouisLayout = findViewById(R.id.ll_ouis);

        qosSwitch = findViewById(R.id.sw_qos);
        trustModeText = findViewById(R.id.tv_trust_mode);
        trustModeIcon = findViewById(R.id.iv_trust_mode);
        schedulingText = findViewById(R.id.tv_scheduling);
        schedulingIcon = findViewById(R.id.iv_scheduling);
        cosText = findViewById(R.id.tv_cos);
        dscpText = findViewById(R.id.tv_dscp);

        igmpSwitch = findViewById(R.id.sw_igmp);
        versionText = findViewById(R.id.tv_version);
        versionIcon = findViewById(R.id.iv_version);
        vlansLayout = findViewById(R.id.ll_vlans);

        jumboSwitch = findViewById(R.id.sw_jumbo);
        mtuEdit = findViewById(R.id.et_mtu);

        loadingLayout = findViewById(R.id.cl_loading);

        // Each listener gets this activity and an integer; the same listener class is reused with
        // different integers across controls, so a control's behaviour depends on the pair, not on
        // the class alone.
        findViewById(R.id.cl_back).setOnClickListener(new ActionClickListener(this, 0));

        applyLayout.setOnClickListener(new ValueClickListener(this, 1));

        // One SwitchCheckListener instance serves all five section switches, while the voice VLAN
        // switch gets its own CheckedChangeListener.
        SwitchCheckListener switchCheckListener = new SwitchCheckListener(this, 7);
        spanningSwitch.setOnCheckedChangeListener(switchCheckListener);
        lldpSwitch.setOnCheckedChangeListener(switchCheckListener);
        qosSwitch.setOnCheckedChangeListener(switchCheckListener);
        igmpSwitch.setOnCheckedChangeListener(switchCheckListener);
        jumboSwitch.setOnCheckedChangeListener(switchCheckListener);

        voiceVlanSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 6));
        protocolIcon.setOnClickListener(new SettingClickListener(this, 2));
        bridgeIcon.setOnClickListener(new ValueClickListener(this, 2));
        voiceVlanIdIcon.setOnClickListener(new ActionClickListener(this, 2));
        qosIcon.setOnClickListener(new QueueClickListener(this, 2));
        modeIcon.setOnClickListener(new SettingClickListener(this, 3));
        trustModeIcon.setOnClickListener(new ValueClickListener(this, 3));
        schedulingIcon.setOnClickListener(new QueueClickListener(this, 0));
        versionIcon.setOnClickListener(new SettingClickListener(this, 0));

        mtuEdit.addTextChangedListener(new MtuTextWatcher(this));
        mtuEdit.setOnTouchListener(TouchFocusHandler.scrollHandler);
        mtuEdit.setOnFocusChangeListener(new FocusChangeDispatcher(this, 5));
        ouisLayout.setOnClickListener(new ValueClickListener(this, 0));
        cosText.setOnClickListener(new ActionClickListener(this, 1));
        dscpText.setOnClickListener(new QueueClickListener(this, 1));
        vlansLayout.setOnClickListener(new SettingClickListener(this, 1));

        Intent intent = getIntent();
        this.orgId = intent.getStringExtra("PARAMS_ORG_ID");
        this.hvId = intent.getStringExtra("PARAMS_HV_ID");
        this.networkId = intent.getStringExtra("PARAMS_NETWORK_ID");

        boolean isOrgAdmin = false;
        try {
            // Any exception from the admin check is swallowed, leaving isOrgAdmin false so the
            // membership request decides edit rights instead.
            isOrgAdmin = EzmUtils.isUserOrgAdmin(hvId, networkId);
        } catch (Exception ignored) {
        }

        // Org admins skip the membership request entirely and load settings with editing already
        // allowed.
        if (isOrgAdmin) {
            this.canEdit = true;
            loadSwitchSetting();
        } else {
            checkAdminMembership();
        }

        // Logged on every onCreate, including recreation after a configuration change.
        FirebaseAnalytics.getInstance(this).logEvent("Monitor_Networkwide_SwitchSettings", null);
    }

    /**
     * Each section follows one rule: its main switch is enabled only when canEdit is true, and its
     * detail icons are enabled and visible only when canEdit is true and that switch is checked.
     * For example, with canEdit true and qosSwitch unchecked, trustModeIcon and schedulingIcon
     * become GONE. The MTU field is only enabled or disabled, never hidden. The loaded switch
     * states must be set before this runs.
     */
    public final void updateControlStates() {
        boolean isSpanningTreeEnabled = canEdit && spanningSwitch.isChecked();
        spanningSwitch.setEnabled(canEdit);
        protocolIcon.setEnabled(isSpanningTreeEnabled);
        protocolIcon.setVisibility(isSpanningTreeEnabled ? View.VISIBLE : View.GONE);
        bridgeIcon.setEnabled(isSpanningTreeEnabled);
        bridgeIcon.setVisibility(isSpanningTreeEnabled ? View.VISIBLE : View.GONE);

        lldpSwitch.setEnabled(canEdit);

        boolean isVoiceVlanEnabled = canEdit && voiceVlanSwitch.isChecked();
        voiceVlanSwitch.setEnabled(canEdit);
        voiceVlanIdIcon.setEnabled(isVoiceVlanEnabled);
        voiceVlanIdIcon.setVisibility(isVoiceVlanEnabled ? View.VISIBLE : View.GONE);
        qosIcon.setEnabled(isVoiceVlanEnabled);
        qosIcon.setVisibility(isVoiceVlanEnabled ? View.VISIBLE : View.GONE);
        modeIcon.setEnabled(isVoiceVlanEnabled);
        modeIcon.setVisibility(isVoiceVlanEnabled ? View.VISIBLE : View.GONE);

        boolean isQosEnabled = canEdit && qosSwitch.isChecked();
        qosSwitch.setEnabled(canEdit);
        trustModeIcon.setEnabled(isQosEnabled);
        trustModeIcon.setVisibility(isQosEnabled ? View.VISIBLE : View.GONE);
        schedulingIcon.setEnabled(isQosEnabled);
        schedulingIcon.setVisibility(isQosEnabled ? View.VISIBLE : View.GONE);

        boolean isIgmpEnabled = canEdit && igmpSwitch.isChecked();
        igmpSwitch.setEnabled(canEdit);
        versionIcon.setEnabled(isIgmpEnabled);
        versionIcon.setVisibility(isIgmpEnabled ? View.VISIBLE : View.GONE);

        boolean isMtuEnabled = canEdit && jumboSwitch.isChecked();
        jumboSwitch.setEnabled(canEdit);
        mtuEdit.setEnabled(isMtuEnabled);

    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore touches while the overlay shows, so input is
     * blocked during requests; hiding uses INVISIBLE rather than GONE.
     */
    public void showLoading(boolean isShow) {
        if (isShow) {
            loadingLayout.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            loadingLayout.setVisibility(View.INVISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * The request task is built while holding the activity's monitor; its parsed membership list
     * goes to membershipListener.
     */
    public final void checkAdminMembership() {
        synchronized (this) {
            showLoading(true);
            new EzmAsyncTask<EzmResultList<OrgMembershipInfo>>(handler, membershipListener) {

                @Override
                public void setFinish() {

                }

                @Override
                public EzmResultList<OrgMembershipInfo> getResult() throws Exception {
                    FalconApi ezmClient = EzmUtils.getEzmClient();
                    // Lists memberships for the orgId, hvId and networkId taken from the intent in
                    // onCreate.
                    return EzmGsonUtils.parseJsonListResult(OrgMembershipInfo[].class,
                            ezmClient.listNetworkMemberships(orgId, hvId, networkId));
                }
            };
        }
    }

    /**
     * Created as a field initializer, so it already exists when onCreate calls
     * checkAdminMembership.
     */
    public EzmAsyncTask.PelvaToTaskResultListener<EzmResultList<OrgMembershipInfo>> membershipListener =
            new EzmAsyncTask.PelvaToTaskResultListener<EzmResultList<OrgMembershipInfo>>() {
                @Override
                public void onSuccess(EzmResultList<OrgMembershipInfo> result) {
                    // Resetting to 2 gives the following switch-policy request its own two
                    // attempts.
                    pendingRequests = 2;
                    final String myUserId = EzmUtils.getUserId();
                    // Looks for the current user's entry whose singleNetworkInfo id equals
                    // networkId; the first such entry decides canEdit and ends the loop. Entries
                    // without singleNetworkInfo are skipped, and if nothing matches, canEdit keeps
                    // its earlier value, false.
                    for (OrgMembershipInfo item : result.list) {
                        if (item.id.equals(myUserId)) {
                            if (item.singleNetworkInfo == null) {
                                continue;
                            }
                            if (item.singleNetworkInfo.id != null &&
                                    item.singleNetworkInfo.id.equals(networkId)) {
                                // The role comparison is exact and case-sensitive: "admin" grants
                                // editing, any other string, such as "Admin" or "viewer", sets
                                // canEdit to false.
                                NetworkSwitchSettingActivity.this.canEdit = item.singleNetworkInfo.role.equals("admin");
                                break;
                            }
                        }
                    }
                    // Settings are loaded whether or not a matching entry was found, so users
                    // without admin rights still see the values read-only.
                    loadSwitchSetting();
                }

                @Override
                public void onFailure(EzmAsyncTask.EzmTaskError error) {
                    // Retry once more on failure
                    if (--pendingRequests > 0) {
                        // Trace with pendingRequests at 2: the first failure decrements it to 1
                        // and retries; the second decrements it to 0 and hides the loading view.
                        // After that no settings are requested and the screen stays empty.
                        checkAdminMembership();
                    } else {
                        showLoading(false);
                    }
                }
            };

    /**
     * Builds the result listener first, then shows the overlay and creates a task that fetches and
     * parses the network's switch policy into a SwitchSetting for that listener.
     */
    public final void loadSwitchSetting() {
        EzmAsyncTask.PelvaToTaskResultListener<SwitchSetting> resultListener =
                new EzmAsyncTask.PelvaToTaskResultListener<SwitchSetting>() {
                    @Override
                    public void onSuccess(SwitchSetting result) {
                        // Reset so a later failure again gets a retry.
                        pendingRequests = 2;
                        switchSetting = result;

                        SwitchSetting.SpanningTree spanningTree = switchSetting.spanningTree;
                        // setChecked on a compound button fires the change listeners attached in
                        // onCreate whenever the state actually changes, so loading can trigger
                        // them.
                        spanningSwitch.setChecked(spanningTree.isEnable);
                        protocolText.setText(spanningTree.getDisplayProtocol());
                        bridgeText.setText(spanningTree.getDisplayBridgePriority());

                        lldpSwitch.setChecked(switchSetting.lldp.isEnable);

                        SwitchSetting.VoiceVLAN voiceVlan = switchSetting.vlan.voiceVLAN;
                        voiceVlanSwitch.setChecked(voiceVlan.isEnable);
                        qosText.setText(voiceVlan.getDisplayQosPriority());
                        String mode = voiceVlan.getDisplayMode();
                        // Only the mode "Auto" is replaced with a localized string. Other modes
                        // are shown exactly as returned.
                        if (mode.equals(SwitchSetting.VoiceVLAN.MODE_AUTO)) {
                            mode = getString(R.string.Auto);
                        }
                        modeText.setText(mode);

                        SwitchSetting.QoS qoS = switchSetting.qoS;
                        qosSwitch.setChecked(qoS.isEnable);
                        trustModeText.setText(qoS.getDisplayTrustMode());
                        schedulingText.setText(qoS.getDisplaySchedulingMethod());

                        SwitchSetting.IGMP igmpSetting = switchSetting.igmp;
                        igmpSwitch.setChecked(igmpSetting.isEnable);
                        // The IGMP version is shown upper-cased; for example "v3" becomes "V3".
                        versionText.setText(igmpSetting.version.toUpperCase());

                        SwitchSetting.Jumbo jumboSetting = switchSetting.jumbo;
                        jumboSwitch.setChecked(jumboSetting.isEnable);
                        // The MTU number is shown as decimal text; setText also passes through the
                        // MtuTextWatcher attached in onCreate.
                        mtuEdit.setText(String.valueOf(jumboSetting.mtuSize));

                        // Runs only after every section switch has its loaded state, since
                        // visibility and enablement are derived from isChecked.
                        updateControlStates();

                        // On a first load the overlay is not hidden here; the VLAN listener is
                        // given a callback that hides it. When VLANs are already present, the
                        // overlay is hidden at once.
                        if (vlanList.isEmpty()) {
                            // Fetch the network VLANs before hiding the loading view
                            Runnable callback = () -> showLoading(false);
                            VlanListListener vlanListListener = new VlanListListener(NetworkSwitchSettingActivity.this, callback);
                            showLoading(true);
                            new VlanListTask(NetworkSwitchSettingActivity.this, handler, vlanListListener);
                        } else {
                            showLoading(false);
                        }
                    }

                    @Override
                    public void onFailure(EzmAsyncTask.EzmTaskError error) {
                        // Retry once more on failure
                        if (--pendingRequests > 0) {
                            loadSwitchSetting();
                        } else {
                            showLoading(false);
                        }
                    }
                };

        // The overlay is shown before the task is created, and each success or exhausted-failure
        // path above hides it again.
        showLoading(true);
        new EzmAsyncTask<SwitchSetting>(handler, resultListener) {
            @Override
            public void setFinish() {
            }

            @Override
            public SwitchSetting getResult() throws Exception {
                FalconApi ezmClient = EzmUtils.getEzmClient();
                return EzmGsonUtils.parseJsonResult(SwitchSetting.class,
                        ezmClient.getSwitchPolicy(orgId, hvId, networkId));
            }
        };
    }

    /**
     * Replaces the CoS list's contents in place, clear then add, so switchSetting keeps the same
     * list object. Revealing the apply row marks that an unsaved change exists.
     */
    @Override
    public void onCosMappingChanged(List<SwitchSetting.QueueMappingItem> cosMappingList) {
        switchSetting.qoS.queueMapping.cosList.clear();
        SsidUtils.addAllTo(cosMappingList, switchSetting.qoS.queueMapping.cosList);
        applyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Same in-place replacement as the CoS mapping, applied to the DSCP list.
     */
    @Override
    public void onDscpMappingChanged(List<SwitchSetting.QueueMappingItem> dscpMappingList) {
        switchSetting.qoS.queueMapping.dscpList.clear();
        SsidUtils.addAllTo(dscpMappingList, switchSetting.qoS.queueMapping.dscpList);
        applyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the IGMP snooping VLAN list in place with the dialog's selection and reveals the
     * apply row.
     */
    @Override
    public void onVlansConfirmed(List<SwitchSetting.VlanItem> vlans) {
        switchSetting.igmp.vlanList.clear();
        SsidUtils.addAllTo(vlans, switchSetting.igmp.vlanList);
        applyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Drops every callback and message still queued on the shared handler before the activity
        // is torn down.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public final void showVlanDialog() {

        VlanEditDialog.VlanEditListener vlanEditListener = new VlanEditDialog.VlanEditListener() {
            @Override
            public void saveVlan(int vlanId, String VlanName) {
                int index = defaultIndex;
                // Uses a new Handler instead of the shared one, so the save is not removed by
                // onDestroy's clearing of the shared handler.
                new UpdateVlanTask(
                        NetworkSwitchSettingActivity.this,
                        new Handler(),
                        new SaveResultListener(NetworkSwitchSettingActivity.this, vlanId, VlanName),
                        vlanId,
                        VlanName
                );
                // The overlay is shown after the update task is created.
                showLoading(true);
            }

            @Override
            public void deleteVlan(int vlanId) {}

            @Override
            public boolean isVlanInUse(int vlanId) {
                // A VLAN id counts as in use exactly when vlanNames has a key for it; for example,
                // if vlanNames holds 10, then 10 reports true.
                return vlanNames.containsKey(vlanId);
            }
        };

        DelayedDismissListener dismissListener = new DelayedDismissListener(this);

        final VlanEditDialog dialog = new VlanEditDialog(NetworkSwitchSettingActivity.this, vlanEditListener);
        // The dismiss listener is attached before show so it also covers this first display.
        dialog.dialog.setOnDismissListener(dismissListener);
        dialog.dialog.show();
    }
    public static final int defaultIndex = 0;
}
