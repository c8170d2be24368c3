/*
 * Applies one choice from a picker menu to a radio's settings. The clicked view's id decides which
 * setting is written: bitrate ids set the minimum bitrate, channel ids set the channel,
 * channel-width ids set the HT mode and power ids set the transmit power. Each setter gets
 * menu[it] for the stored radio. The edited RadioSettingUtil is then handed back to the settings
 * view model, and the settings are marked as changed.
 */
package app.syvinor;

import android.view.View;

import com.melberel.pelvato.R;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;

import kotlin.jvm.internal.Intrinsics;

import my.util.RadioSettingUtil;

public final class RadioOptionSelectListener implements MonthPickerDialog.OnMonthSelectedListener {
    public final View view;
    public final RadioSettingUtil util;
    /**
     * Only this field picks which band is written. The 24, 5 or 6 in the view id just groups the
     * id with others of its kind.
     */
    public final RadioSettingUtil.Radio radio;
    public final String[] menu;
    public final SyviNorFragment fragment;

    @Override
    public final void onRegionSelected(int it) {
        boolean isChanged = false;
        String[] menu2 = this.menu;
        Intrinsics.checkNotNullParameter(view, "$v");
        Intrinsics.checkNotNullParameter(util, "$util");
        Intrinsics.checkNotNullParameter(menu2, "$menu");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        switch (view.getId()) {
            case R.id.iv_bitrate24:
            case R.id.iv_bitrate5:
            case R.id.iv_bitrate6:
            case R.id.tv_bitrate24:
            case R.id.tv_bitrate5:
            case R.id.tv_bitrate6:
                // Once isChanged is true the later switches are skipped, so exactly one setter
                // runs for a matching id.
                isChanged = true;
                break;
        }
        if (isChanged) {
            util.setCurrentMinBitrate(radio, menu2[it]);
        } else {
            switch (view.getId()) {
                case R.id.iv_channel24:
                case R.id.iv_channel5:
                case R.id.iv_channel6:
                case R.id.tv_channel24:
                case R.id.tv_channel5:
                case R.id.tv_channel6:
                    isChanged = true;
                    break;
            }
            if (isChanged) {
                util.setCurrentChannel(radio, menu2[it]);
                // A manual channel turns DCS off unless some radio still uses an auto channel.
                if (!fragment.getSettingsViewModel().isAnyAutoChannel()) {
                    fragment.getSettingsViewModel().setDcsEnabled(false);
                }
            } else {
                switch (view.getId()) {
                    case R.id.iv_channel_width24:
                    case R.id.iv_channel_width5:
                    case R.id.iv_channel_width6:
                    case R.id.tv_channel_width24:
                    case R.id.tv_channel_width5:
                    case R.id.tv_channel_width6:
                        isChanged = true;
                        break;
                }
                if (isChanged) {
                    util.setCurrentHtMode(radio, menu2[it]);
                } else {
                    switch (view.getId()) {
                        case R.id.iv_power24:
                        case R.id.iv_power5:
                        case R.id.iv_power6:
                        case R.id.tv_power24:
                        case R.id.tv_power5:
                        case R.id.tv_power6:
                            isChanged = true;
                            break;
                    }
                    if (isChanged) {
                        util.setCurrentTxPower(radio, menu2[it]);
                    }
                }
            }
        }
        // This runs for every id, including ids that match no group, and then util is passed back
        // unchanged.
        fragment.getSettingsViewModel().updateRadioSettings(util);
        fragment.getViewModel().markSettingChanged();
    }

    public RadioOptionSelectListener(View view, RadioSettingUtil util, RadioSettingUtil.Radio radio, String[] menu, SyviNorFragment syviNorFragment) {
        this.view = view;
        this.util = util;
        this.radio = radio;
        this.menu = menu;
        this.fragment = syviNorFragment;
    }
}
