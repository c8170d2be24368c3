/*
 * Pushes live values into the owning fragment's radio settings screen, with the kind given at
 * construction choosing one of three behaviours. Kind 0 takes a Boolean and applies it to the 2.4
 * GHz, 5 GHz and auto-pairing enabled states together. Kind 1 takes an Integer auto-pairing
 * duration. Any other kind takes a DCSSettings snapshot and redraws the DCS switch, section
 * visibility, mode label, start times and interval text, reading owner.binding again before each
 * widget.
 */
package app.syvinor;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Observer;

import app.databinding.RadioSettingBinding;

import com.lorsara.util.pelvato.model.DCSSettings;

import java.util.Objects;

import my.util.EzmUtils;
import my.util.EzmUtils.DcsIntervalType;
import my.util.EzmUtils.DcsMode;

import kotlin.jvm.internal.Intrinsics;

public final class DcsSettingsObserver implements Observer {
    /**
     * Chooses the branch of onChanged: 0, 1, or any other value for the DCS branch. It is fixed at
     * construction, so one instance handles one type of posted value.
     */
    public final int kind;
    /**
     * Fragment whose binding, context and view models the branches read and whose setters they
     * call.
     */
    public final SyviNorFragment owner;

    public DcsSettingsObserver(SyviNorFragment syviNorFragment, int i) {
        this.kind = i;
        this.owner = syviNorFragment;
    }

    /**
     * Casts obj to the type its kind expects, so an instance registered on data of another type
     * throws ClassCastException at the first change.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        DcsIntervalType dcsIntervalType;
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // A null Boolean throws NullPointerException here, before any of the three enabled
                // states is changed.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                owner.setRadio24Enabled(bool.booleanValue());
                owner.setRadio5Enabled(bool.booleanValue());
                owner.setAutoPairingEnabled(bool.booleanValue());
                return;
            case 1:
                Integer num = (Integer) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // A null Integer throws NullPointerException here, so setAutoPairingDuration only
                // ever receives a real number.
                Intrinsics.checkNotNullExpressionValue(num, "it");
                owner.setAutoPairingDuration(num.intValue());
                return;
            default:
                DCSSettings dcsSettings = (DCSSettings) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Boolean enabled;
                boolean isEnabled;
                // A missing snapshot and a missing enabled flag both count as off. For example, a
                // null snapshot unchecks the switch and hides the DCS layout.
                if (dcsSettings == null || (enabled = dcsSettings.isEnabled()) == null) {
                    isEnabled = false;
                } else {
                    isEnabled = enabled.booleanValue();
                }
                // The binding is fetched again before each widget. A null read jumps to the
                // matching throw at the end, which leaves the widgets already set as they are.
                RadioSettingBinding radioSettingBinding = owner.binding;
                String str = "binding";
                if (radioSettingBinding != null) {
                    radioSettingBinding.dcsSwitch.setChecked(isEnabled);
                    String mode = dcsSettings != null ? dcsSettings.getMode() : null;
                    DcsMode dcsMode = EzmUtils.getEnumItemByTag(DcsMode.class, mode);
                    // A snapshot with no mode, or a tag that the lookup cannot match, is treated
                    // as interval mode, and that mode also drives the row visibility below.
                    if (dcsMode == null) {
                        dcsMode = DcsMode.interval;
                    }
                    RadioSettingBinding dcsLayoutBinding = owner.binding;
                    if (dcsLayoutBinding != null) {
                        LinearLayout linearLayout = dcsLayoutBinding.dcsLayout;
                        // When DCS is off the whole section uses GONE rather than INVISIBLE, so it
                        // also gives up its space in the layout.
                        int visibility = View.VISIBLE;
                        if (!isEnabled) {
                            visibility = View.GONE;
                        }
                        linearLayout.setVisibility(visibility);
                        RadioSettingBinding scheduleBinding = owner.binding;
                        if (scheduleBinding != null) {
                            // The start time rows are shown in every mode except interval, and the
                            // interval row only in interval mode. So the two groups are never visible together.
                            scheduleBinding.startTime1Layout.setVisibility(dcsMode == DcsMode.interval ? View.GONE : View.VISIBLE);
                            RadioSettingBinding scheduleEndBinding = owner.binding;
                            if (scheduleEndBinding != null) {
                                scheduleEndBinding.startTime2Layout.setVisibility(dcsMode == DcsMode.interval ? View.GONE : View.VISIBLE);
                                RadioSettingBinding intervalRowBinding = owner.binding;
                                if (intervalRowBinding != null) {
                                    intervalRowBinding.dcsIntervalLayout.setVisibility(dcsMode == DcsMode.interval ? View.VISIBLE : View.GONE);
                                    RadioSettingBinding modeBinding = owner.binding;
                                    if (modeBinding != null) {
                                        // The mode label uses the fragment's context through
                                        // requireContext, which throws IllegalStateException if
                                        // the fragment is not attached.
                                        modeBinding.tvDcsMode.setText(dcsMode.getDisplayTag(owner.requireContext()));
                                        String startTime2 = dcsSettings != null ? dcsSettings.getStartTime2() : null;
                                        // A null second start time shows "--". An empty one is
                                        // kept here and replaced by "None" further down.
                                        if (startTime2 == null) {
                                            startTime2 = "--";
                                        }
                                        RadioSettingBinding startTime1Binding = owner.binding;
                                        if (startTime1Binding != null) {
                                            String startTime1 = dcsSettings != null ? dcsSettings.getStartTime1() : null;
                                            startTime1Binding.tvEndTime2.setText(startTime1 != null ? startTime1 : "--");
                                            RadioSettingBinding startTime2Binding = owner.binding;
                                            if (startTime2Binding != null) {
                                                // The second start time therefore has three
                                                // outcomes: null shows "--", an empty string shows
                                                // "None", and anything else shows as stored.
                                                boolean isEmpty = false;
                                                if (startTime2.length() == 0) {
                                                    isEmpty = true;
                                                }
                                                startTime2Binding.tvStartTime2.setText(isEmpty ? "None" : startTime2);
                                                RadioSettingBinding intervalBinding = owner.binding;
                                                if (intervalBinding != null) {
                                                    android.widget.TextView textView = intervalBinding.dcsIntervalText;
                                                    AndroidViewModel settingsViewModel = owner.getSettingsViewModel();
                                                    Integer interval;
                                                    // A missing snapshot or a missing interval falls
                                                    // back to 15 minutes.
                                                    int intValue = (dcsSettings == null || (interval = dcsSettings.getInterval()) == null) ? 15 : interval.intValue();
                                                    // Throws NullPointerException if the fragment has no
                                                    // settings view model, before any interval text is
                                                    // written.
                                                    Objects.requireNonNull(settingsViewModel);
                                                    // Only the listed minute counts map to their own
                                                    // type. Any other value, such as 45 or 0, falls to
                                                    // the 15-minute type, so the label reads 15 minutes
                                                    // even when the stored interval differs.
                                                    switch (intValue) {
                                                        case 30:
                                                            dcsIntervalType = DcsIntervalType.interval_30_minute;
                                                            break;
                                                        case 60:
                                                            dcsIntervalType = DcsIntervalType.interval_60_minute;
                                                            break;
                                                        case 120:
                                                            dcsIntervalType = DcsIntervalType.interval_120_minute;
                                                            break;
                                                        case 180:
                                                            dcsIntervalType = DcsIntervalType.interval_180_minute;
                                                            break;
                                                        case 360:
                                                            dcsIntervalType = DcsIntervalType.interval_360_minute;
                                                            break;
                                                        case 720:
                                                            dcsIntervalType = DcsIntervalType.interval_720_minute;
                                                            break;
                                                        default:
                                                            dcsIntervalType = DcsIntervalType.interval_15_minute;
                                                            break;
                                                    }
                                                    // The interval label is built from the view model's
                                                    // application context, while the mode label uses the
                                                    // fragment's context.
                                                    Context context = settingsViewModel.getApplication();
                                                    String displayTag = dcsIntervalType.getDisplayTag(context);
                                                    // Throws NullPointerException if the chosen interval
                                                    // type yields no label.
                                                    Intrinsics.checkNotNullExpressionValue(displayTag, "when(interval) {\n       …playTag(getApplication())");
                                                    textView.setText(displayTag);
                                                    return;
                                                }
                                                // Each throwUninitializedPropertyAccessException
                                                // here raises UninitializedPropertyAccessException
                                                // naming binding, so the throw null after it is not
                                                // reached.
                                                Intrinsics.throwUninitializedPropertyAccessException(str);
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException(str);
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException(str);
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException(str);
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException(str);
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException(str);
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException(str);
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException(str);
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException(str);
                throw null;
        }
    }
}
