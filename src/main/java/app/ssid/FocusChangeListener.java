/*
 * Focus handler shared by screens that make room for the soft keyboard, with the mode choosing the
 * owner. Modes 0 to 3 grow bottom padding or move a guideline while a watched field has focus.
 * Modes 0, 1 and 3 post short-delayed work (50 or 125 ms) on focus and longer-delayed work (175 or
 * 325 ms) when the field loses it. Mode 2 resets its layout through a coroutine instead. The last
 * branch only moves the cursor to the end of the input.
 */
package app.ssid;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import general.NetworkSettingsFragment;
import app.dashboard.FocusScrollRunnable;
import app.dashboard.ScrollToFocusRunnable;
import app.dashboard.devicedetail.DashboardUpdateTask;
import app.databinding.EditFormBinding;
import app.databinding.TaskDetailBinding;
import app.report.ResetPaddingTask;
import app.report.TaskRunner;

import bitmap.BitmapSaveRunnable;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PasswordDialog;
import com.melberel.melberelCloud.report.TaskDetailActivity;

import kotlin.jvm.internal.Intrinsics;
import my.dialog.NetworkSiteActivity;
import my.util.EzmUtils;
import pelmenix.PelmeNixEditDialog;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;

/**
 * The type of the owner depends on the mode: PasswordDialog (0), NetworkSettingsFragment (1),
 * TaskDetailActivity (2), NetworkSiteActivity (3), otherwise PelmeNixEditDialog. A mismatch fails
 * at the cast.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int mode;
    public final Object owner;

    public FocusChangeListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (this.mode) {
            case 0:
                PasswordDialog passwordDialog = (PasswordDialog) this.owner;
                // Tests the password field's own focus rather than the hasFocus argument. While it
                // is focused the guideline moves to the middle; otherwise it goes back to its layout
                // position after 175 ms.
                if (passwordDialog.passwordEdit.isFocused()) {
                    passwordDialog.topGuideline.setGuidelinePercent(0.5f);
                    // The 125 ms task runs only when this view has just gained focus. A focus loss
                    // while the password field still holds focus changes nothing more.
                    if (hasFocus) {
                        new Handler().postDelayed(new BitmapSaveRunnable(passwordDialog, v, 5), 125L);
                        return;
                    }
                    return;
                }
                new Handler().postDelayed(() -> passwordDialog.topGuideline.setGuidelinePercent(passwordDialog.topGuidePercent), 175L);
                return;
            case 1:
                NetworkSettingsFragment fragment = (NetworkSettingsFragment) this.owner;
                // Holds 14 dp in pixels. It is the normal bottom padding the panel is compared
                // with, the top padding applied when the panel grows, and the value handed to the
                // task posted on focus loss.
                int padding = EzmUtils.convertDPtoPixel(fragment.requireContext(), 14.0f);
                // When either presence field is focused, the padding rises from 14 dp to 150 dp
                // only if it is still at 14 dp, so repeated focus events between the two fields
                // don't reapply it. The scroll task is posted 50 ms later in both cases.
                if (fragment.presenceLocation.isFocused() || fragment.presenceKey.isFocused()) {
                    // Extra bottom padding keeps the focused field above the keyboard
                    if (fragment.advancedPanel.getPaddingBottom() == EzmUtils.convertDPtoPixel(fragment.requireContext(), 14.0f)) {
                        fragment.advancedPanel.setPadding(0, padding, 0, EzmUtils.convertDPtoPixel(fragment.requireContext(), 150.0f));
                    }
                    new Handler().postDelayed(new ScrollToFocusRunnable(fragment, hasFocus, v, 1), 50L);
                    return;
                }
                // Neither presence field is focused, so after 325 ms a task receives the 14 dp
                // pixel value.
                new Handler().postDelayed(new DashboardUpdateTask(fragment, padding, 1), 325L);
                return;
            case 2:
                TaskDetailActivity taskDetailActivity = (TaskDetailActivity) this.owner;
                // These checks throw if the activity or the view is null. Each read of mBinding
                // below repeats the same check and throws while it is not yet set.
                Intrinsics.checkNotNullParameter(taskDetailActivity, "this$0");
                Intrinsics.checkNotNullParameter(v, "<anonymous parameter 0>");
                TaskDetailBinding taskDetailBinding = taskDetailActivity.mBinding;
                if (taskDetailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                if (!taskDetailBinding.descriptionInput.hasFocus()) {
                    TaskDetailBinding ipInputBinding = taskDetailActivity.mBinding;
                    if (ipInputBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    if (!ipInputBinding.ipInput.hasFocus()) {
                        // Neither input is focused: reset the layout on the main dispatcher
                        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(taskDetailActivity);
                        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                        BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new ResetPaddingTask(taskDetailActivity).execute(continuation));
                        return;
                    }
                }
                TaskDetailBinding infoLayoutBinding = taskDetailActivity.mBinding;
                if (infoLayoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                // At least one input is focused: the info layout gets 300 dp of bottom padding,
                // applied only when its padding is 0 so it is not set twice.
                if (infoLayoutBinding.infoLayout.getPaddingBottom() == 0) {
                    TaskDetailBinding paddingBinding = taskDetailActivity.mBinding;
                    if (paddingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    paddingBinding.infoLayout.setPadding(0, 0, 0, EzmUtils.convertDPtoPixel(taskDetailActivity, 300.0f));
                }
                return;
            case 3:
                NetworkSiteActivity siteActivity = (NetworkSiteActivity) this.owner;
                if (siteActivity.userEditText.isFocused() || siteActivity.passwordEditText.isFocused()) {
                    // Same pattern as mode 1: the padding grows from 40 dp to 240 dp only while it
                    // is still 40 dp, the top padding becomes 0, and a scroll task follows 50 ms
                    // later.
                    if (siteActivity.localCredentialLayout.getPaddingBottom() == EzmUtils.convertDPtoPixel(siteActivity, 40.0f)) {
                        siteActivity.localCredentialLayout.setPadding(0, 0, 0, EzmUtils.convertDPtoPixel(siteActivity, 240.0f));
                    }
                    new Handler().postDelayed(new FocusScrollRunnable(siteActivity, hasFocus, v, 3), 50L);
                    return;
                }
                // Neither credential field is focused, so a task runs after 325 ms.
                new Handler().postDelayed(new TaskRunner(siteActivity, 6), 325L);
                return;
            default:
                PelmeNixEditDialog editDialog = (PelmeNixEditDialog) this.owner;
                Intrinsics.checkNotNullParameter(editDialog, "this$0");
                // On focus gain the cursor moves to the end of the existing text, so typing
                // appends. A null binding throws, and focus loss does nothing.
                if (hasFocus) {
                    EditFormBinding editFormBinding = editDialog.binding;
                    if (editFormBinding != null) {
                        EditText editText = editFormBinding.inputField;
                        editText.setSelection(editText.getText().length());
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
        }
    }
}
