/*
 * Shared radio-group listener for three screens, with the mode fixed at construction. Mode 0
 * switches the channel utilization fragment between Band24 and Band5 and recolours the two
 * buttons. Mode 1 toggles a captive portal URL field and flags unsaved edits. Any other mode shows
 * or hides a plan dialog's add button. target is cast to the screen type for its mode, so a
 * mismatched pair throws ClassCastException on the first change.
 */
package app.diag;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagChannelUtilizationFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CaptivePortalFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PlanDialog;
import com.melberel.pelvato.R;

import app.databinding.ChannelUtilizationBinding;
import app.ssid.SsidDetailView;

import java.util.Objects;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class RadioGroupListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Picks the branch in onCheckedChanged; values other than 0 and 1 all take the PlanDialog
     * path.
     */
    public final int mode;

    /**
     * A DiagChannelUtilizationFragment, CaptivePortalFragment or PlanDialog, depending on mode.
     */
    public final Object target;

    public RadioGroupListener(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
        switch (this.mode) {
            default: {
                final PlanDialog planDialog = (PlanDialog) this.target;
                // checkedId is ignored here; only the dialog's current validation result decides.
                final boolean inputValid = planDialog.isInputValid();
                // INVISIBLE hides the button but keeps its layout space, unlike GONE.
                planDialog.addButton.setVisibility(!inputValid ? View.INVISIBLE : View.VISIBLE);
                return;
            }
            case 1: {
                final CaptivePortalFragment portal = (CaptivePortalFragment) this.target;
                // The URL field is editable for every choice except the origin radio.
                portal.specifiedUrlEdit.setEnabled(checkedId != portal.originRadio.getId());
                final SsidDetailView listener = portal.listener;
                // The listener may be null. When present, the unsaved-edit flag copies the captive
                // switch state rather than always being set to true.
                if (listener != null) {
                    listener.setUnsavedEdits(portal.captiveSwitch.isChecked());
                }
                return;
            }
            case 0: {
                final DiagChannelUtilizationFragment owner = (DiagChannelUtilizationFragment) this.target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                final Context context = owner.requireContext();
                // Colours are resolved on each change. The checked button gets white text and the
                // other gets the primary colour.
                final int primaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
                final int whiteColor = ContextCompat.getColor(owner.requireContext(), R.color.white);
                DiagChannelUtilizationViewModel channelUtilizationViewModel;
                DiagChannelUtilizationViewModel.Band band;
                // Any other checked id, including -1 after the group is cleared, returns without
                // touching colours or state.
                switch (checkedId) {
                    case R.id.rb_24: {
                        final ChannelUtilizationBinding binding = owner.binding;
                        // A null binding means the fragment's view is not bound. The helper throws
                        // UninitializedPropertyAccessException, so the throw null after it never
                        // runs.
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RadioButton) binding.radio24).setTextColor(whiteColor);
                        final ChannelUtilizationBinding binding2 = owner.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RadioButton) binding2.radio5).setTextColor(primaryColor);
                        channelUtilizationViewModel = owner.getViewModel();
                        band = DiagChannelUtilizationViewModel.Band.Band24.INSTANCE;
                        break;
                    }
                    case R.id.rb_5: {
                        final ChannelUtilizationBinding binding3 = owner.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RadioButton) binding3.radio24).setTextColor(primaryColor);
                        final ChannelUtilizationBinding binding4 = owner.binding;
                        if (binding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RadioButton) binding4.radio5).setTextColor(whiteColor);
                        channelUtilizationViewModel = owner.getViewModel();
                        band = DiagChannelUtilizationViewModel.Band.Band5.INSTANCE;
                        break;
                    }
                    default: {
                        return;
                    }
                }
                // The band is stored only after both buttons are recoloured, and only for the two
                // known ids.
                Objects.requireNonNull(channelUtilizationViewModel);
                channelUtilizationViewModel.mutableState.setValue(band);
                return;
            }
        }
    }
}
