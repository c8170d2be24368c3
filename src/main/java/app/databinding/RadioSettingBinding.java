package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of fragment_radio_setting, one site type of the network-wide radio settings
 * (SyviNorFragment).
 */
public final class RadioSettingBinding {
    @NonNull
    public final ScrollView root;

    public final SwitchCompat radio24Switch;
    public final TextView tvChannel24;
    public final ImageView ivChannel24;
    public final TextView tvChannelWidth24;
    public final ImageView ivChannelWidth24;
    public final TextView tvPower24;
    public final ImageView ivPower24;
    public final TextView tvBitrate24;
    public final ImageView ivBitrate24;
    public final EditText etLimit24;
    public final SwitchCompat clientBalance24Switch;
    public final SwitchCompat discardAbg24Switch;
    public final SwitchCompat disableAx24Switch;
    public final SwitchCompat radio5Switch;
    public final TextView tvChannel5;
    public final ImageView ivChannel5;
    public final TextView tvChannelWidth5;
    public final ImageView ivChannelWidth5;
    public final TextView tvPower5;
    public final ImageView ivPower5;
    public final TextView tvBitrate5;
    public final ImageView ivBitrate5;
    public final EditText etLimit5;
    public final SwitchCompat clientBalance5Switch;
    public final SwitchCompat discardAbg5Switch;
    public final SwitchCompat disableAx5Switch;
    public final SwitchCompat radio6Switch;
    public final TextView tvChannel6;
    public final ImageView ivChannel6;
    public final TextView tvChannelWidth6;
    public final ImageView ivChannelWidth6;
    public final TextView tvPower6;
    public final ImageView ivPower6;
    public final TextView tvBitrate6;
    public final ImageView ivBitrate6;
    public final EditText etLimit6;
    public final SwitchCompat clientBalance6Switch;
    public final SwitchCompat excludeDfsSwitch;
    public final SwitchCompat zeroWaitDfsSwitch;
    public final SwitchCompat pscChannelSwitch;
    public final LinearLayout optionalLayout;
    public final LinearLayout meshLayout;
    public final TextView tvMeshBand;
    public final LinearLayout autoPairingLayout;
    public final TextView tvAutoPairing;
    public final ImageView ivRefresh;
    public final SwitchCompat dcsSwitch;
    public final LinearLayout dcsLayout;
    public final TextView tvDcsMode;
    public final LinearLayout dcsIntervalLayout;
    public final TextView dcsIntervalText;
    public final LinearLayout startTime1Layout;
    public final TextView tvEndTime2;
    public final LinearLayout startTime2Layout;
    public final TextView tvStartTime2;
    public final ImageView ivStartTime2;

    private RadioSettingBinding(@NonNull ScrollView rootView) {
        this.root = rootView;
        this.radio24Switch = find(rootView, com.melberel.pelvato.R.id.sw_radio24);
        this.tvChannel24 = find(rootView, com.melberel.pelvato.R.id.tv_channel24);
        this.ivChannel24 = find(rootView, com.melberel.pelvato.R.id.iv_channel24);
        this.tvChannelWidth24 = find(rootView, com.melberel.pelvato.R.id.tv_channel_width24);
        this.ivChannelWidth24 = find(rootView, com.melberel.pelvato.R.id.iv_channel_width24);
        this.tvPower24 = find(rootView, com.melberel.pelvato.R.id.tv_power24);
        this.ivPower24 = find(rootView, com.melberel.pelvato.R.id.iv_power24);
        this.tvBitrate24 = find(rootView, com.melberel.pelvato.R.id.tv_bitrate24);
        this.ivBitrate24 = find(rootView, com.melberel.pelvato.R.id.iv_bitrate24);
        this.etLimit24 = find(rootView, com.melberel.pelvato.R.id.et_limit24);
        this.clientBalance24Switch = find(rootView, com.melberel.pelvato.R.id.sw_client_balance24);
        this.discardAbg24Switch = find(rootView, com.melberel.pelvato.R.id.sw_discard_abg24);
        this.disableAx24Switch = find(rootView, com.melberel.pelvato.R.id.sw_disable_ax24);
        this.radio5Switch = find(rootView, com.melberel.pelvato.R.id.sw_radio5);
        this.tvChannel5 = find(rootView, com.melberel.pelvato.R.id.tv_channel5);
        this.ivChannel5 = find(rootView, com.melberel.pelvato.R.id.iv_channel5);
        this.tvChannelWidth5 = find(rootView, com.melberel.pelvato.R.id.tv_channel_width5);
        this.ivChannelWidth5 = find(rootView, com.melberel.pelvato.R.id.iv_channel_width5);
        this.tvPower5 = find(rootView, com.melberel.pelvato.R.id.tv_power5);
        this.ivPower5 = find(rootView, com.melberel.pelvato.R.id.iv_power5);
        this.tvBitrate5 = find(rootView, com.melberel.pelvato.R.id.tv_bitrate5);
        this.ivBitrate5 = find(rootView, com.melberel.pelvato.R.id.iv_bitrate5);
        this.etLimit5 = find(rootView, com.melberel.pelvato.R.id.et_limit5);
        this.clientBalance5Switch = find(rootView, com.melberel.pelvato.R.id.sw_client_balance5);
        this.discardAbg5Switch = find(rootView, com.melberel.pelvato.R.id.sw_discard_abg5);
        this.disableAx5Switch = find(rootView, com.melberel.pelvato.R.id.sw_disable_ax5);
        this.radio6Switch = find(rootView, com.melberel.pelvato.R.id.sw_radio6);
        this.tvChannel6 = find(rootView, com.melberel.pelvato.R.id.tv_channel6);
        this.ivChannel6 = find(rootView, com.melberel.pelvato.R.id.iv_channel6);
        this.tvChannelWidth6 = find(rootView, com.melberel.pelvato.R.id.tv_channel_width6);
        this.ivChannelWidth6 = find(rootView, com.melberel.pelvato.R.id.iv_channel_width6);
        this.tvPower6 = find(rootView, com.melberel.pelvato.R.id.tv_power6);
        this.ivPower6 = find(rootView, com.melberel.pelvato.R.id.iv_power6);
        this.tvBitrate6 = find(rootView, com.melberel.pelvato.R.id.tv_bitrate6);
        this.ivBitrate6 = find(rootView, com.melberel.pelvato.R.id.iv_bitrate6);
        this.etLimit6 = find(rootView, com.melberel.pelvato.R.id.et_limit6);
        this.clientBalance6Switch = find(rootView, com.melberel.pelvato.R.id.sw_client_balance6);
        this.excludeDfsSwitch = find(rootView, com.melberel.pelvato.R.id.sw_exclude_dfs);
        this.zeroWaitDfsSwitch = find(rootView, com.melberel.pelvato.R.id.sw_zero_wait_dfs);
        this.pscChannelSwitch = find(rootView, com.melberel.pelvato.R.id.sw_psc_channel);
        this.optionalLayout = find(rootView, com.melberel.pelvato.R.id.ll_radio6);
        this.meshLayout = find(rootView, com.melberel.pelvato.R.id.ll_mesh);
        this.tvMeshBand = find(rootView, com.melberel.pelvato.R.id.tv_mesh_band);
        this.autoPairingLayout = find(rootView, com.melberel.pelvato.R.id.ll_auto_pairing);
        this.tvAutoPairing = find(rootView, com.melberel.pelvato.R.id.tv_auto_pairing);
        this.ivRefresh = find(rootView, com.melberel.pelvato.R.id.iv_refresh);
        this.dcsSwitch = find(rootView, com.melberel.pelvato.R.id.sw_dcs);
        this.dcsLayout = find(rootView, com.melberel.pelvato.R.id.ll_dcs);
        this.tvDcsMode = find(rootView, com.melberel.pelvato.R.id.tv_dcs_mode);
        this.dcsIntervalLayout = find(rootView, com.melberel.pelvato.R.id.ll_dcs_interval);
        this.dcsIntervalText = find(rootView, com.melberel.pelvato.R.id.tv_dcs_interval);
        this.startTime1Layout = find(rootView, com.melberel.pelvato.R.id.ll_start_time1);
        this.tvEndTime2 = find(rootView, com.melberel.pelvato.R.id.tv_endTime2);
        this.startTime2Layout = find(rootView, com.melberel.pelvato.R.id.ll_start_time2);
        this.tvStartTime2 = find(rootView, com.melberel.pelvato.R.id.tv_startTime2);
        this.ivStartTime2 = find(rootView, com.melberel.pelvato.R.id.iv_startTime2);
    }

    /** A missing view throws, naming its id. */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static RadioSettingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.melberel.pelvato.R.layout.fragment_radio_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new RadioSettingBinding((ScrollView) root);
    }
}
