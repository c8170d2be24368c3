/*
 * Handles the two save-related buttons of the activity's unsaved-changes dialog, chosen by kind.
 * Both set a flag on the activity, click its save button from code and then dismiss the dialog.
 * Kind 0 sets isSaving, and any other kind sets isReloading.
 */
package app.syvinor;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.radio.SyviNorSettingActivity;

import app.databinding.ActivityRadioSettingBinding;
import app.dialog.RegularDialog;

import kotlin.jvm.internal.Intrinsics;

public final class RadioSwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final SyviNorSettingActivity activity;

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = SyviNorSettingActivity.DEFAULT_TAB;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Set before callOnClick, which runs the save button's listener at once, so that
                // listener already sees the flag.
                activity.isSaving = true;
                ActivityRadioSettingBinding activityRadioSettingBinding = activity.binding;
                if (activityRadioSettingBinding != null) {
                    // callOnClick only invokes the attached click listener, without the sound and
                    // accessibility event that performClick adds.
                    activityRadioSettingBinding.saveButton.callOnClick();
                    RegularDialog regularDialog = activity.unsavedChangesDialog;
                    Intrinsics.checkNotNull(regularDialog);
                    // The dialog is dismissed only after the save click returns. A null
                    // unsavedChangesDialog throws here, after the save has already been triggered.
                    regularDialog.dialog.dismiss();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Same order as kind 0, with isReloading in place of isSaving, so the save
                // listener can tell the two paths apart.
                activity.isReloading = true;
                ActivityRadioSettingBinding activityRadioSettingBinding2 = activity.binding;
                if (activityRadioSettingBinding2 != null) {
                    activityRadioSettingBinding2.saveButton.callOnClick();
                    RegularDialog regularDialog2 = activity.unsavedChangesDialog;
                    Intrinsics.checkNotNull(regularDialog2);
                    regularDialog2.dialog.dismiss();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }

    public RadioSwitchClickListener(SyviNorSettingActivity activity2, int i) {
        this.kind = i;
        this.activity = activity2;
    }
}
