/*
 * Handles the two buttons of the activity's unsaved-changes dialog, chosen by kind. Kind 0
 * dismisses the dialog and finishes the activity. Any other kind dismisses it, clears the view
 * model's settingChanged flag, sends apData's current value to its observers again and moves the
 * pager back to the saved tab.
 */
package app.syvinor;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.melberel.melberelCloud.QuariVia.Dashboard.radio.SyviNorSettingActivity;

import app.databinding.ActivityRadioSettingBinding;
import app.dialog.RegularDialog;

import kotlin.jvm.internal.Intrinsics;

public final class RadioDialogClickListener implements View.OnClickListener {
    /**
     * 0 selects the finish path, and any other value selects the reset path.
     */
    public final int kind;
    public final SyviNorSettingActivity activity;

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = SyviNorSettingActivity.DEFAULT_TAB;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                RegularDialog regularDialog = activity.unsavedChangesDialog;
                // unsavedChangesDialog must be set when this runs. Otherwise checkNotNull throws
                // before the dialog is dismissed or the activity finishes.
                Intrinsics.checkNotNull(regularDialog);
                regularDialog.dialog.dismiss();
                activity.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                RegularDialog regularDialog2 = activity.unsavedChangesDialog;
                Intrinsics.checkNotNull(regularDialog2);
                regularDialog2.dialog.dismiss();
                SyviNorSettingViewModel viewModel2 = activity.getViewModel();
                // Cleared before apData is sent again, so observers reacting to it already see no
                // pending change.
                viewModel2.settingChanged.setValue(Boolean.FALSE);
                MutableLiveData mutableLiveData = viewModel2.apData;
                // Setting apData to the value it already holds makes LiveData deliver that same
                // value to active observers again.
                mutableLiveData.setValue(mutableLiveData.getValue());
                ActivityRadioSettingBinding binding = activity.binding;
                if (binding != null) {
                    // Returns to selectedTabPosition, then adds tabSelectedListener back to
                    // tabLayout.
                    binding.viewPager.setCurrentItem(activity.selectedTabPosition);
                    ActivityRadioSettingBinding activityRadioSettingBinding = activity.binding;
                    if (activityRadioSettingBinding != null) {
                        // The listener is added only after setCurrentItem, so any tab change made
                        // during that call does not reach tabSelectedListener.
                        activityRadioSettingBinding.tabLayout.addOnTabSelectedListener(activity.tabSelectedListener);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }

    public RadioDialogClickListener(SyviNorSettingActivity activity2, int i) {
        this.kind = i;
        this.activity = activity2;
    }
}
