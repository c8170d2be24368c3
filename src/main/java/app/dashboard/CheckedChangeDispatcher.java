/*
 * A single CompoundButton.OnCheckedChangeListener serves twelve settings screens. The constructor
 * stores a target screen object and an integer kind, and onCheckedChanged casts the target to the
 * screen type that kind selects, then runs that screen's reaction to the toggle. Most branches use
 * isPressed() to tell a user tap apart from a change made in code. That way, values loaded into a
 * checkbox by code do not mark the form as edited, while some view updates still run on every
 * change. Kinds 0 to 10 each pick one screen, and any other value falls to the
 * VoiceVlanSettingActivity branch, so the target passed in must match its kind or the cast throws
 * ClassCastException.
 */
package app.dashboard;

import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;

import com.melberel.melberelCloud.LocalConnection.LocalWebProxySettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.SsidSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.LocalSplashSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.block.ClientAccessControlActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.SpanningTreeSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VoiceVlanSettingActivity;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.ClientBalance;
import com.lorsara.util.pelvato.model.NetworkDeviceAp;
import com.lorsara.util.pelvato.model.NetworkWideRadioInfo;
import com.lorsara.util.pelvato.model.RadioInfo;

import general.NetworkSettingsFragment;
import app.databinding.RadioSettingBinding;
import app.syvinor.SyviNorFragment;
import app.ssid.CreateSsidDelayedAction;
import app.ssid.PelmeNixFragment;
import app.ui.PelmeNixCheckboxAdapter;
import kotlin.jvm.internal.Intrinsics;
import pelmenix.PelmeNixAddDialog;

import java.util.ArrayList;
import java.util.Objects;

import my.util.EzmUtils;
import my.util.RadioSettingUtil;

/**
 * Shared checked-change listener; {@code kind} selects which screen's handler runs on {@code target}.
 */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    /**
     * Chooses the branch in onCheckedChanged and is fixed at construction, so one instance always
     * reacts the same way for the same screen.
     */
    public final int kind;

    /**
     * The screen the selected branch acts on, held as Object and cast per kind; its runtime type
     * must be the one that kind expects.
     */
    public final Object target;

    public CheckedChangeDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Called whenever a bound checkbox or switch changes, whether by a tap or by setChecked in
     * code; every branch returns at its end, so no case falls through to the next.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                LocalWebProxySettingActivity localWebProxySettingActivity = (LocalWebProxySettingActivity) this.target;
                Handler handler = LocalWebProxySettingActivity.mainHandler;
                Objects.requireNonNull(localWebProxySettingActivity);
                // isPressed() is true only while the user is touching the button, so restoring a
                // saved value with setChecked neither enables Save nor unlocks the fields.
                if (compoundButton.isPressed()) {
                    localWebProxySettingActivity.setSaveButtonEnabled(true);
                    localWebProxySettingActivity.setFieldsEnabled(true);
                    // Checking the box revalidates the form and stops there; unchecking instead
                    // clears focus from both inputs and hides the keyboard, with no validation.
                    if (isChecked) {
                        localWebProxySettingActivity.validateForm();
                        return;
                    }
                    localWebProxySettingActivity.portInput.clearFocus();
                    localWebProxySettingActivity.addressInput.clearFocus();
                    EzmUtils.hideKeyboard(localWebProxySettingActivity, localWebProxySettingActivity.addressInput);
                    return;
                }
                return;
            case 1:
                SsidSettingActivity ssidSettingActivity = (SsidSettingActivity) this.target;
                // The SSID switch is usable only when the screen is not read-only and the override
                // box is checked; this runs for code-driven changes too, so loading an override
                // state also sets the switch's enabled state.
                ssidSettingActivity.ssidSwitch.setEnabled(!ssidSettingActivity.isReadOnly && isChecked);
                if (compoundButton.isPressed()) {
                    ssidSettingActivity.saveText.setVisibility(View.VISIBLE);
                    // A tap shows the save text and records the override flag in ssidStatus.
                    ssidSettingActivity.ssidStatus.is_override = isChecked;
                    NetworkDeviceAp.SsidStatus status = ssidSettingActivity.ssidStatus;
                    // is_enable and is_hidden are boxed and may be null; they are seeded from the
                    // current switch positions so the status to save has both values. For example,
                    // a null is_enable with the SSID switch on becomes true.
                    if (status.is_enable == null) {
                        status.is_enable = ssidSettingActivity.ssidSwitch.isChecked();
                    }
                    NetworkDeviceAp.SsidStatus status2 = ssidSettingActivity.ssidStatus;
                    if (status2.is_hidden == null) {
                        status2.is_hidden = ssidSettingActivity.hideSwitch.isChecked();
                    }
                    // These refresh calls come after the status has been filled in, so whatever
                    // they read from ssidStatus already carries the new override and the seeded
                    // values.
                    ssidSettingActivity.restoreSwitchStates();
                    ssidSettingActivity.updateViewAlpha();
                    return;
                }
                return;
            case 2:
                CreateSSIDActivity createSSIDActivity = (CreateSSIDActivity) this.target;
                Objects.requireNonNull(createSSIDActivity);
                if (compoundButton.isPressed()) {
                    // A new Handler binds to the calling thread's looper; the
                    // CreateSsidDelayedAction with kind 1 is posted 100 ms later, so it runs after
                    // this callback has returned.
                    new Handler().postDelayed(new CreateSsidDelayedAction(createSSIDActivity, 1), 100L);
                    return;
                }
                return;
            case 3:
                LocalSplashSettingActivity localSplashSettingActivity = (LocalSplashSettingActivity) this.target;
                // Every change, tap or not, cancels any pending splashRunnable and reschedules it
                // 1000 ms out, so a burst of toggles yields one run, one second after the last
                // toggle.
                localSplashSettingActivity.handler.removeCallbacks(localSplashSettingActivity.splashRunnable);
                localSplashSettingActivity.handler.postDelayed(localSplashSettingActivity.splashRunnable, 1000L);
                return;
            case 4:
                PelmeNixFragment pelmeNixFragment = (PelmeNixFragment) this.target;
                // Kotlin null check on the captured fragment; it throws if the fragment is null,
                // naming it this$0.
                Intrinsics.checkNotNullParameter(pelmeNixFragment, "this$0");
                PelmeNixAddDialog.ButtonStateListener buttonStateListener = pelmeNixFragment.navigator;
                // The add button is enabled only when this box is checked and the adapter reports
                // at least one checked item, and unchecking always disables it. For example,
                // checked with two items selected gives true, while checked with none gives false.
                boolean enabled = false;
                if (isChecked) {
                    PelmeNixCheckboxAdapter checkboxAdapter = pelmeNixFragment.adapter;
                    // An unset adapter is reported as an uninitialized property named mAdapter
                    // instead of a plain null dereference.
                    if (checkboxAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    // The result of getCheckedItems is cast to ArrayList, so it must be one at run
                    // time.
                    if (!((ArrayList) checkboxAdapter.getCheckedItems()).isEmpty()) {
                        enabled = true;
                    }
                }
                buttonStateListener.onEnabledChanged(enabled);
                return;
            case 5:
                com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.WirelessSsidFragment wirelessSsidFragment = (com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.WirelessSsidFragment) this.target;
                // Nothing happens when no listener is attached or the change came from code;
                // otherwise the listener is told there are unsaved edits, and isBCMCSuppression in
                // pendingDetails takes the checked state.
                if (wirelessSsidFragment.listener != null && compoundButton.isPressed()) {
                    wirelessSsidFragment.listener.setUnsavedEdits(true);
                    wirelessSsidFragment.pendingDetails.isBCMCSuppression = isChecked;
                    return;
                }
                return;
            case 6:
                ClientAccessControlActivity clientAccessControlActivity = (ClientAccessControlActivity) this.target;
                // Visibility follows every change, but the
                // access mode and save control change only on presses.
                clientAccessControlActivity.ssidBlockLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (compoundButton.isPressed()) {
                    clientAccessControlActivity.hideKeyboard();
                    // Checked maps to AccessMode.BLOCK and unchecked to AccessMode.NONE; the note
                    // and save control are refreshed after the mode is applied.
                    clientAccessControlActivity.applyAccessMode(isChecked ? ClientAccessControlActivity.AccessMode.BLOCK : ClientAccessControlActivity.AccessMode.NONE);
                    clientAccessControlActivity.updateNoteVisibility();
                    clientAccessControlActivity.refreshSaveControl();
                    return;
                }
                return;
            case 7:
                NetworkSettingsFragment apGeneralFragment = (NetworkSettingsFragment) this.target;
                // Enabled states are recomputed on every change, but only a tap asks the listener
                // to reload, so listener must be set whenever a user can press the box.
                apGeneralFragment.refreshEnabledStates();
                if (compoundButton.isPressed()) {
                    apGeneralFragment.listener.reload();
                    return;
                }
                return;
            case 8:
                com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkAlertSettingFragment networkAlertSettingFragment = (com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkAlertSettingFragment) this.target;
                Objects.requireNonNull(networkAlertSettingFragment);
                if (compoundButton.isPressed()) {
                    // Only the gateway-client box shows or hides the client-tracking section; any
                    // pressed box in this fragment, that one included, then calls dismissDialog on
                    // alertCallback.
                    if (compoundButton.getId() == R.id.cb_gateway_client) {
                        networkAlertSettingFragment.clClientTrack.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    }
                    networkAlertSettingFragment.alertCallback.dismissDialog();
                    return;
                }
                return;
            case 9:
                final SyviNorFragment syviNorFragment = (SyviNorFragment) this.target;
                // Kotlin null checks on the captured fragment and on the button; each throws with
                // the given name if its value is null.
                Intrinsics.checkNotNullParameter(syviNorFragment, "this$0");
                Intrinsics.checkNotNullParameter(compoundButton, "buttonView");
                // Only taps are handled: field focus is cleared, the current radio settings are
                // read from the settings view model, the one field that matches the tapped button
                // is set, and the object is handed back.
                if (compoundButton.isPressed()) {
                    syviNorFragment.clearFieldFocus();
                    RadioSettingUtil value = syviNorFragment.getSettingsViewModel().radioSettings.getValue();
                    // If the view model holds no value yet, the tap changes nothing, and neither
                    // updateRadioSettings nor markSettingChanged runs.
                    if (value != null) {
                        RadioSettingBinding radioSettingBinding = syviNorFragment.binding;
                        // binding is re-read and null-checked before each comparison, and a null
                        // binding throws as an uninitialized property named binding.
                        if (radioSettingBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The tapped button is compared with each switch of the binding in turn,
                        // and the first match decides the field; a button that matches none leaves
                        // value unchanged but still reaches the update below.
                        if (Intrinsics.areEqual(compoundButton, radioSettingBinding.radio24Switch)) {
                            value.getSyviNor24().isEnable = isChecked;
                        } else if (Intrinsics.areEqual(compoundButton, radioSettingBinding.radio5Switch)) {
                            value.getSyviNor5().isEnable = isChecked;
                        } else {
                            RadioSettingBinding radio6Binding = syviNorFragment.binding;
                            if (radio6Binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            if (Intrinsics.areEqual(compoundButton, radio6Binding.radio6Switch)) {
                                // getSyviNor6 may return null, and then a tap on the 6 switch
                                // changes nothing; the 24 and 5 entries are used directly.
                                RadioInfo syviNor6 = value.getSyviNor6();
                                if (syviNor6 != null) {
                                    syviNor6.isEnable = isChecked;
                                }
                            } else {
                                RadioSettingBinding pscChannelBinding = syviNorFragment.binding;
                                if (pscChannelBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                if (Intrinsics.areEqual(compoundButton, pscChannelBinding.pscChannelSwitch)) {
                                    // PSC channel state is set on the settings object itself
                                    // rather than on one radio entry.
                                    value.setPSCChannelEnabled(isChecked);
                                } else {
                                    RadioSettingBinding discardAbg24Binding = syviNorFragment.binding;
                                    if (discardAbg24Binding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    if (Intrinsics.areEqual(compoundButton, discardAbg24Binding.discardAbg24Switch)) {
                                        value.getSyviNor24().isDiscardABG = isChecked;
                                    } else {
                                        RadioSettingBinding discardAbg5Binding = syviNorFragment.binding;
                                        if (discardAbg5Binding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        if (Intrinsics.areEqual(compoundButton, discardAbg5Binding.discardAbg5Switch)) {
                                            value.getSyviNor5().isDiscardABG = isChecked;
                                        } else {
                                            RadioSettingBinding disableAx24Binding = syviNorFragment.binding;
                                            if (disableAx24Binding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            if (Intrinsics.areEqual(compoundButton, disableAx24Binding.disableAx24Switch)) {
                                                value.getSyviNor24().isDisableAX = isChecked;
                                            } else {
                                                RadioSettingBinding disableAx5Binding = syviNorFragment.binding;
                                                if (disableAx5Binding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                if (Intrinsics.areEqual(compoundButton, disableAx5Binding.disableAx5Switch)) {
                                                    value.getSyviNor5().isDisableAX = isChecked;
                                                } else {
                                                    RadioSettingBinding clientBalance24Binding = syviNorFragment.binding;
                                                    if (clientBalance24Binding == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    if (Intrinsics.areEqual(compoundButton, clientBalance24Binding.clientBalance24Switch)) {
                                                        // Client balance is replaced with a new
                                                        // ClientBalance built from the boxed checked state
                                                        // rather than edited in place; the 5 and 6 switches
                                                        // below do the same.
                                                        value.getSyviNor24().setClientBalance(new ClientBalance(Boolean.valueOf(isChecked)));
                                                    } else {
                                                        RadioSettingBinding clientBalance5Binding = syviNorFragment.binding;
                                                        if (clientBalance5Binding == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        if (Intrinsics.areEqual(compoundButton, clientBalance5Binding.clientBalance5Switch)) {
                                                            value.getSyviNor5().setClientBalance(new ClientBalance(Boolean.valueOf(isChecked)));
                                                        } else {
                                                            RadioSettingBinding clientBalance6Binding = syviNorFragment.binding;
                                                            if (clientBalance6Binding == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            if (Intrinsics.areEqual(compoundButton, clientBalance6Binding.clientBalance6Switch)) {
                                                                NetworkWideRadioInfo syviNor62 = value.getSyviNor6();
                                                                // Same null guard as the 6 enable switch: no 6 entry
                                                                // means the tap is ignored.
                                                                if (syviNor62 != null) {
                                                                    syviNor62.setClientBalance(new ClientBalance(Boolean.valueOf(isChecked)));
                                                                }
                                                            } else {
                                                                RadioSettingBinding excludeDfsBinding = syviNorFragment.binding;
                                                                if (excludeDfsBinding == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                if (Intrinsics.areEqual(compoundButton, excludeDfsBinding.excludeDfsSwitch)) {
                                                                    // Both DFS options exist only on the 5 entry; the
                                                                    // zero-wait switch is the last candidate, and after
                                                                    // it no field is touched.
                                                                    value.getSyviNor5().setExcludeDFS(isChecked);
                                                                } else {
                                                                    RadioSettingBinding zeroWaitDfsBinding = syviNorFragment.binding;
                                                                    if (zeroWaitDfsBinding == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    if (Intrinsics.areEqual(compoundButton, zeroWaitDfsBinding.zeroWaitDfsSwitch)) {
                                                                        value.getSyviNor5().setZeroWaitDFSEnabled(isChecked);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The same object, changed or not, goes back through updateRadioSettings,
                        // and the edit is then flagged with markSettingChanged; both run for any
                        // tap once a value exists.
                        syviNorFragment.getSettingsViewModel().updateRadioSettings(value);
                        syviNorFragment.getViewModel().markSettingChanged();
                        return;
                    }
                    return;
                }
                return;
            case 10:
                SpanningTreeSettingActivity spanningTreeSettingActivity = (SpanningTreeSettingActivity) this.target;
                // The STP switch is usable only when the screen is editable and override is
                // checked, and this is applied on every change, including loads done in code.
                spanningTreeSettingActivity.stpSwitch.setEnabled(spanningTreeSettingActivity.editable && isChecked);
                if (compoundButton.isPressed()) {
                    // A tap stores the override in deviceStp, rebinds the settings views and shows
                    // the save button, in that order.
                    spanningTreeSettingActivity.deviceStp.is_override = isChecked;
                    spanningTreeSettingActivity.bindSettings();
                    spanningTreeSettingActivity.showSaveButton();
                    return;
                }
                return;
            default:
                // Any kind other than 0 to 10 lands here, so the target for such a kind must be a
                // VoiceVlanSettingActivity.
                VoiceVlanSettingActivity voiceVlanSettingActivity = (VoiceVlanSettingActivity) this.target;
                // Same rule as the STP branch: the voice VLAN switch is enabled only when the
                // screen is editable and override is checked.
                voiceVlanSettingActivity.voiceVlanSwitch.setEnabled(voiceVlanSettingActivity.editable && isChecked);
                if (compoundButton.isPressed()) {
                    // A tap writes the override into deviceVlan, refreshes the dependent views and
                    // marks the screen modified.
                    voiceVlanSettingActivity.deviceVlan.is_override = isChecked;
                    voiceVlanSettingActivity.updateSettingViews();
                    voiceVlanSettingActivity.markModified();
                    return;
                }
                return;
        }
    }
}
