package app.syvinor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.dashboard.CheckedChangeDispatcher;
import app.dashboard.devicedetail.SettingCheckedChangeListener;
import app.dashboard.handlers.ActionClickListener;
import app.databinding.RadioSettingBinding;
import app.dialog.RegularDialog;
import app.ssid.ClickDispatcher;
import app.ssid.DispatchClickListener;
import app.ssid.OptionPickerCallback;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.pelvato.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import my.util.RadioSettingUtil;

/**
 * One tab of SyviNorSettingActivity: the network-wide radio settings of one site type (indoor or
 * outdoor, from the "fragmentType" argument). The activity's SyviNorSettingViewModel loads and
 * saves the AP policy; this fragment's SyviNorViewModel holds the site type's radios and DCS
 * settings while they are edited. The observers and listeners of app.syvinor fill and edit the
 * views.
 */
public final class SyviNorFragment extends Fragment implements View.OnClickListener {
    public static final int DEFAULT_ID = 0;
    /** Length of one mesh auto-pairing run, in seconds. */
    private static final int AUTO_PAIRING_DURATION = 480;

    public enum SiteType { INDOOR, OUTDOOR }

    public enum RadioBand { RADIO24, RADIO5, RADIO6 }

    public RadioSettingBinding binding;
    /** The tx power confirmation of applyRadioBand; ActionClickListener kind 4 closes it. */
    public RegularDialog confirmDialog;
    private final Lazy viewModel$delegate;
    private final Lazy settingsViewModel$delegate;

    /**
     * The activity's view model is shared through the activity's store, which the activity has
     * filled before its pages attach. The settings view model lives in this fragment's store and
     * is built for the site type and the network's country.
     */
    public SyviNorFragment() {
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SyviNorSettingViewModel.class), new ActivityStoreProvider(this), new ActivityCreationExtrasProvider(null, this), new ActivityFactoryProvider(this));
        Lazy<ViewModelStoreOwner> owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerStoreProvider((Function0) new FragmentProvider(this)));
        Function0<ViewModelProvider.Factory> factory = () -> new RadioSettingViewModelFactory(requireActivity().getApplication(),
                (SiteType) requireArguments().getSerializable("fragmentType"), getViewModel().country);
        this.settingsViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SyviNorViewModel.class), new ViewModelStoreProvider(owner), new CreationExtrasProvider(null, owner), factory);
    }

    public final SyviNorSettingViewModel getViewModel() {
        return (SyviNorSettingViewModel) this.viewModel$delegate.getValue();
    }

    public final SyviNorViewModel getSettingsViewModel() {
        return (SyviNorViewModel) this.settingsViewModel$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = RadioSettingBinding.inflate(inflater, container, false);
        return this.binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RadioSettingBinding b = this.binding;
        CheckedChangeDispatcher switchListener = new CheckedChangeDispatcher(this, 9);
        for (CompoundButton sw : new CompoundButton[]{b.radio24Switch, b.radio5Switch, b.radio6Switch, b.pscChannelSwitch, b.discardAbg24Switch,
                b.discardAbg5Switch, b.disableAx24Switch, b.disableAx5Switch, b.clientBalance24Switch, b.clientBalance5Switch,
                b.clientBalance6Switch, b.excludeDfsSwitch, b.zeroWaitDfsSwitch}) {
            sw.setOnCheckedChangeListener(switchListener);
        }
        b.dcsSwitch.setOnCheckedChangeListener(new SettingCheckedChangeListener(this, 4));
        b.etLimit24.addTextChangedListener(new ClientLimit24Watcher(this));
        b.etLimit5.addTextChangedListener(new ClientLimit5Watcher(this));
        b.etLimit6.addTextChangedListener(new ClientLimit6Watcher(this));
        for (View[] band : optionRows()) {
            for (View option : band) {
                option.setOnClickListener(this);
            }
        }
        b.meshLayout.setOnClickListener(this);
        b.tvDcsMode.setOnClickListener(new RadioClickListener(this, 0));
        b.autoPairingLayout.setOnClickListener(new RadioClickListener(this, 1));
        b.dcsIntervalLayout.setOnClickListener(new ClickDispatcher(this, 21));
        DispatchClickListener timeListener = new DispatchClickListener(this, 19);
        b.tvStartTime2.setOnClickListener(timeListener);
        b.ivStartTime2.setOnClickListener(timeListener);
        b.tvEndTime2.setOnClickListener(timeListener);

        LifecycleOwner owner = getViewLifecycleOwner();
        SyviNorSettingViewModel viewModel = getViewModel();
        SyviNorViewModel settings = getSettingsViewModel();
        viewModel.isAdminLive.observe(owner, new DcsSettingsObserver(this, 0));
        settings.getCountDown().observe(owner, new DcsSettingsObserver(this, 1));
        settings.getDcsSettings().observe(owner, new DcsSettingsObserver(this, 2));
        viewModel.apLiveData.observe(owner, new RadioDataObserver(this, 0));
        settings.getFlag().observe(owner, new RadioDataObserver(this, 1));
        viewModel.indoorLastPairingTimeLive.observe(owner, new RadioSettingsObserver(this, 0));
        settings.radioSettings.observe(owner, new RadioSettingsObserver(this, 1));
        viewModel.outdoorLastPairingTimeLive.observe(owner, new OutdoorCountdownObserver(this, 0));
        settings.enabled.observe(owner, new OutdoorCountdownObserver(this, 1));
    }

    /** Opens the value menu of a channel, width, power or bitrate row, or the mesh band menu. */
    @Override
    public void onClick(View view) {
        RadioSettingUtil util = getSettingsViewModel().radioSettings.getValue();
        if (util == null) {
            return;
        }
        clearFieldFocus();
        RadioSettingBinding b = this.binding;
        if (view == b.meshLayout) {
            // The picked index is the band code of OptionPickerCallback kind 2: 0 is off.
            List<String> bands = new ArrayList<>();
            bands.add("Off");
            bands.add("2.4G");
            bands.add("5G");
            if (util.getSyviNor6() != null) {
                bands.add("6G");
            }
            showOptionsPopup(b.tvMeshBand.getText().toString(), bands.toArray(new String[0]), new OptionPickerCallback(util, this, 2));
            return;
        }
        View[][] rows = optionRows();
        for (int band = 0; band < rows.length; band++) {
            int index = indexOf(view, rows[band]);
            if (index < 0) {
                continue;
            }
            RadioSettingUtil.Radio radio = RadioSettingUtil.Radio.values()[band];
            String[] menu;
            switch (index / 2) {
                case 0:
                    menu = util.getChannelMenu(radio);
                    break;
                case 1:
                    menu = util.getHtModeMenu(radio);
                    break;
                case 2:
                    menu = util.getTxPowerMenu(radio);
                    break;
                default:
                    menu = util.getMinBitrateMenu(radio);
                    break;
            }
            String current = ((TextView) rows[band][index / 2 * 2]).getText().toString();
            showOptionsPopup(current, menu, new RadioOptionSelectListener(view, util, radio, menu, this));
            return;
        }
    }

    /**
     * The value rows of the 2.4, 5 and 6 GHz bands, in the order of RadioSettingUtil.Radio: text
     * and icon of channel, channel width, power and minimum bitrate.
     */
    private View[][] optionRows() {
        RadioSettingBinding b = this.binding;
        return new View[][]{
                {b.tvChannel24, b.ivChannel24, b.tvChannelWidth24, b.ivChannelWidth24, b.tvPower24, b.ivPower24, b.tvBitrate24, b.ivBitrate24},
                {b.tvChannel5, b.ivChannel5, b.tvChannelWidth5, b.ivChannelWidth5, b.tvPower5, b.ivPower5, b.tvBitrate5, b.ivBitrate5},
                {b.tvChannel6, b.ivChannel6, b.tvChannelWidth6, b.ivChannelWidth6, b.tvPower6, b.ivPower6, b.tvBitrate6, b.ivBitrate6}};
    }

    private static int indexOf(View view, View... views) {
        for (int i = 0; i < views.length; i++) {
            if (views[i] == view) {
                return i;
            }
        }
        return -1;
    }

    public final void showOptionsPopup(String current, String[] options, MonthPickerDialog.OnMonthSelectedListener listener) {
        new MonthPickerDialog(requireContext(), listener, options).show(current);
    }

    public final void showTimePicker(String current, String[] options, MonthPickerDialog.OnMonthSelectedListener listener) {
        showOptionsPopup(current, options, listener);
    }

    /**
     * Asks to set the band's transmit power to auto, which mesh needs; ActionClickListener kind 4
     * does it on yes.
     */
    public final void applyRadioBand(RadioBand band) {
        Context context = requireContext();
        String site = context.getString(getSettingsViewModel().siteType == SiteType.INDOOR ? R.string.indoor : R.string.outdoor);
        String name = band == RadioBand.RADIO24 ? " 2.4G " : band == RadioBand.RADIO5 ? " 5G " : " 6G ";
        this.confirmDialog = new RegularDialog(context, site + name + context.getString(R.string.dashboard_network_wide_setting_radio_tx_power_confirmation_title),
                context.getString(R.string.dashboard_network_wide_setting_radio_tx_power_confirmation), context.getString(R.string.yes),
                new ActionClickListener(this, band, 4), context.getString(R.string.cancel));
        this.confirmDialog.dialog.show();
    }

    /** A client limit is a whole number from 1 to 512; the field's border shows the result. */
    public final boolean validateRangeInput(EditText editText) {
        boolean valid;
        try {
            int limit = Integer.parseInt(editText.getEditableText().toString().trim());
            valid = limit > 0 && limit <= 512;
        } catch (NumberFormatException e) {
            valid = false;
        }
        editText.setBackground(ContextCompat.getDrawable(requireContext(), valid ? R.drawable.border_edit_text_grey : R.drawable.border_edit_text_error));
        return valid;
    }

    /**
     * Shows the seconds left of the site type's auto pairing, or its label once none are left.
     * A positive value starts the view model's countdown unless one is running.
     */
    public final void setAutoPairingDuration(int seconds) {
        RadioSettingBinding b = this.binding;
        if (seconds <= 0 || seconds > AUTO_PAIRING_DURATION) {
            b.ivRefresh.setVisibility(View.GONE);
            b.tvAutoPairing.setText(R.string.dashboard_network_wide_setting_radio_auto_pairing);
            return;
        }
        int sec = seconds % 60;
        b.ivRefresh.setVisibility(View.VISIBLE);
        b.tvAutoPairing.setText("Duration " + (seconds / 60) + (sec < 10 ? ":0" : ":") + sec);
        SyviNorViewModel settings = getSettingsViewModel();
        if (!settings.getCounting()) {
            settings.setCounting(true);
            settings.getMutableCountDown().setValue(seconds);
            BuildersKt.launch(ViewModelKt.getViewModelScope(settings), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> CountdownCoroutineKt.countdown(settings, continuation));
        }
    }

    /** The network-wide rows (auto pairing, mesh band, DCS) follow the admin state. */
    public final void setAutoPairingEnabled(boolean enabled) {
        RadioSettingBinding b = this.binding;
        setEnabled(enabled, b.autoPairingLayout, b.meshLayout, b.dcsSwitch, b.tvDcsMode, b.dcsIntervalLayout, b.tvStartTime2, b.ivStartTime2, b.tvEndTime2);
    }

    public final void setRadio24Enabled(boolean enabled) {
        RadioSettingBinding b = this.binding;
        setEnabled(enabled, b.radio24Switch, b.tvChannel24, b.ivChannel24, b.tvChannelWidth24, b.ivChannelWidth24, b.tvPower24, b.ivPower24,
                b.tvBitrate24, b.ivBitrate24, b.etLimit24, b.discardAbg24Switch, b.disableAx24Switch, b.clientBalance24Switch);
    }

    public final void setRadio5Enabled(boolean enabled) {
        RadioSettingBinding b = this.binding;
        setEnabled(enabled, b.radio5Switch, b.tvChannel5, b.ivChannel5, b.tvChannelWidth5, b.ivChannelWidth5, b.tvPower5, b.ivPower5,
                b.tvBitrate5, b.ivBitrate5, b.etLimit5, b.discardAbg5Switch, b.disableAx5Switch, b.clientBalance5Switch, b.excludeDfsSwitch, b.zeroWaitDfsSwitch);
    }

    public final void setRadio6Enabled(boolean enabled) {
        RadioSettingBinding b = this.binding;
        setEnabled(enabled, b.radio6Switch, b.tvChannel6, b.ivChannel6, b.tvChannelWidth6, b.ivChannelWidth6, b.tvPower6, b.ivPower6,
                b.tvBitrate6, b.ivBitrate6, b.etLimit6, b.clientBalance6Switch, b.pscChannelSwitch);
    }

    /** Disabled controls are dimmed; their menus and switches take no input. */
    private static void setEnabled(boolean enabled, View... views) {
        for (View view : views) {
            view.setEnabled(enabled);
            view.setAlpha(enabled ? 1.0f : 0.5f);
        }
    }

    /** Takes the focus from the client limit fields and closes the keyboard. */
    public final void clearFieldFocus() {
        RadioSettingBinding b = this.binding;
        for (EditText field : new EditText[]{b.etLimit24, b.etLimit5, b.etLimit6}) {
            field.clearFocus();
        }
        hideKeyboard();
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.binding.root.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public final void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
