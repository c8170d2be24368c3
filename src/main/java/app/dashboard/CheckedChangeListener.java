/*
 * Handles check changes for many switches and checkboxes through one listener class, picking the
 * target screen or view holder by the mode given at construction. Most branches separate user taps
 * from programmatic changes with compoundButton.isPressed(), which is true only while the user is
 * touching the button. Visual state, such as enablement, visibility and alpha, is often refreshed
 * on every change. Model changes, save buttons and reloads mostly happen only on a real tap. The
 * target object must be of the type that the mode's branch casts to.
 */
package app.dashboard;

import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;

import com.melberel.melberelCloud.LocalConnection.LocalVlanSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_RadioSetting;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.SsidSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.LocalSplashSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkAlertSettingFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkFwUpgradeFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.networkswitch.NetworkSwitchSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.JumboFramesSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.LLDPSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PoESchedulingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PoESchedulingSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.SchedulingAdapter;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.VoiceVlanSettingActivity;
import com.melberel.pelvato.R;

import java.util.Objects;

import app.ap.general.NetworkSwitchGeneralFragment;
import compat.ThemeResources.ColorResolver;
import app.handlers.PoeScheduleAdapter;
import app.handlers.VoiceVlanRunnable;
import app.ui.PeriodAdapter;
import ui.networkswitch.ClickOrRefreshRunnable;
import my.util.EzmUtils;

/**
 * implement class for CompoundButton.OnCheckedChangeListener
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	public final int mode;
	public final Object target;

	public CheckedChangeListener(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
		switch (mode) {
			case 0: {
				LocalVlanSettingActivity activity = (LocalVlanSettingActivity) target;
				// Only a user tap enables saving and the VLAN ID input. When the box is unchecked,
				// focus is cleared and the keyboard hidden. When it is checked, the form is
				// validated at once.
				if (compoundButton.isPressed()) {
					activity.setSaveButtonEnabled(true);
					activity.vlanIdInput.setEnabled(true);
					activity.vlanIdInput.setAlpha(1.0f);
					activity.refreshInputStyle();

					if (!z) {
						activity.vlanIdInput.clearFocus();
						EzmUtils.hideKeyboard(activity, activity.vlanIdInput);
					} else {
						activity.validateForm();
					}
				}
				break;
			}
			case 1: {
				DashboardDeviceDetailActivity_RadioSetting activity_radioSetting = (DashboardDeviceDetailActivity_RadioSetting) target;
				if (compoundButton.isPressed()) {
					// The 5 GHz override flag is stored first, so the rebind and the enablement
					// pass that follow read the new value.
					activity_radioSetting.radioHandler.setOverrideRadio5(z);
					activity_radioSetting.bindRadioSettings();
					activity_radioSetting.applyRadioEnablement();
					activity_radioSetting.saveButton.setVisibility(View.VISIBLE);
				}
				break;
			}
			case 2: {
				SsidSettingActivity activity = (SsidSettingActivity) target;
				// This is recomputed on every change, taps and programmatic ones alike, with the
				// read-only and override checks.
				activity.hideSwitch.setEnabled(!activity.isReadOnly && activity.overrideCheckBox.isChecked() && z);
				// Only taps write is_enable into the SSID status and show the save text.
				if (compoundButton.isPressed()) {
					activity.saveText.setVisibility(View.VISIBLE);
					activity.ssidStatus.is_enable = z;
					activity.updateViewAlpha();
				}
				break;
			}
			case 3: {
				LocalSplashSettingActivity activity = (LocalSplashSettingActivity) target;
				// This runs on every change, not only taps. Checking shows the image area and
				// opens the image picker through a programmatic click. Unchecking clears the logo,
				// rewrites the HTML with the placeholder through the presenter, re-renders the
				// preview and hides the area.
				if (z) {
					activity.imageLayout.setVisibility(View.VISIBLE);
					activity.changeImageButton.callOnClick();
				} else {
					activity.logoView.setImageDrawable(null);
					String placeholder = activity.placeholder;
					activity.html = activity.presenter.setLogoBase64(activity.html, placeholder);
					activity.showPreview(activity.html);
					activity.imageLayout.setVisibility(View.GONE);
				}
				break;
			}
			case 4: {
				NetworkAlertSettingFragment fragmentAlert = (NetworkAlertSettingFragment) target;
				// The minute setting follows the check state on every change. Only a tap dismisses
				// the dialog.
				fragmentAlert.llMinute.setEnabled(z);
				if (compoundButton.isPressed()) {
					fragmentAlert.alertCallback.dismissDialog();
				}
				break;
			}
			case 5: {
				NetworkSwitchGeneralFragment generalSwitchFragment = (NetworkSwitchGeneralFragment) target;
				// The enabled state is refreshed on every change, but only a tap triggers a reload
				// through the callback.
				generalSwitchFragment.updateEnabledState();
				if (compoundButton.isPressed()) {
					generalSwitchFragment.callback.reload();
				}
				break;
			}
			case 6: {
				NetworkSwitchSettingActivity activity = (NetworkSwitchSettingActivity) target;
				activity.updateControlStates();
				if (compoundButton.isPressed()) {
					// If the voice VLAN ID text is not one of the entries in ouiList and the
					// switch was turned on, a ClickOrRefreshRunnable is posted after 50 ms.
					// Otherwise the apply row is shown and the enable flag is written to the
					// switch setting.
					if (!activity.ouiList.contains(activity.voiceVlanIdText.getText().toString())) {
						if (z) {
							new Handler().postDelayed(new ClickOrRefreshRunnable(activity, 0), 50L);
						}
					} else {
						activity.applyLayout.setVisibility(View.VISIBLE);
						activity.switchSetting.vlan.voiceVLAN.isEnable = z;
					}
				}
				break;
			}
			case 7: {
				JumboFramesSettingActivity jumboFramesSettingFragment = (JumboFramesSettingActivity) target;
				Objects.requireNonNull(jumboFramesSettingFragment);
				if (compoundButton.isPressed()) {
					jumboFramesSettingFragment.deviceJumbo.isEnable = z;
					jumboFramesSettingFragment.updateViews();
					// The MTU input is validated only when the override box is checked and jumbo
					// frames are being turned on.
					if (jumboFramesSettingFragment.overrideCheckBox.isChecked() && z) {
						jumboFramesSettingFragment.validateMtuInput();
					}
					jumboFramesSettingFragment.markModified();
				}
				break;
			}
			case 8: {
				LLDPSettingActivity lldpSettingFragment = (LLDPSettingActivity) target;
				Objects.requireNonNull(lldpSettingFragment);
				if (compoundButton.isPressed()) {
					lldpSettingFragment.deviceLldp.isEnable = z;
					lldpSettingFragment.updateViews();
					// The modified flag and the save button are set only on the first tap. Later
					// taps still update deviceLldp and the views.
					if (!lldpSettingFragment.modified) {
						lldpSettingFragment.modified = true;
						lldpSettingFragment.saveButton.setVisibility(View.VISIBLE);
						break;
					}
				}
				break;
			}
			case 9: {
				PoeScheduleAdapter.ScheduleViewHolder viewHolder = (PoeScheduleAdapter.ScheduleViewHolder) target;
				if (z) {
					// Selections are recorded at adapter position + 1, so the row at position 0 is
					// stored as 1. On a tap, the host receives the new selection count.
					viewHolder.getAdapter().selectedPositions.add(viewHolder.getAdapterPosition() + 1);
				} else {
					viewHolder.getAdapter().selectedPositions.remove(viewHolder.getAdapterPosition() + 1);
				}
				if (compoundButton.isPressed()) {
					PoeScheduleAdapter adapter = viewHolder.getAdapter();
					((PoESchedulingActivity) adapter.host).updateSelection(adapter.selectedPositions.size());
				}
				break;
			}
			case 10: {
				SchedulingAdapter.ScheduleViewHolder viewHolder_scheduling = (SchedulingAdapter.ScheduleViewHolder) target;
				// The row's reset flag is written into the adapter's details array at this
				// holder's position. The range bar uses INVISIBLE rather than GONE, so the row
				// keeps its layout height.
				viewHolder_scheduling.getAdapter().details[viewHolder_scheduling.getAdapterPosition()].isResetEnabled = z;
				viewHolder_scheduling.resetTimeLabel.setEnabled(z);
				viewHolder_scheduling.resetRangeBar.setVisibility(z ? View.VISIBLE : View.INVISIBLE);

				// An enabled reset label gets the accent color and full alpha and refreshes its
				// controls. A disabled one gets the primary text color at half alpha.
				if (z) {
					viewHolder_scheduling.resetTimeLabel.setTextColor(ColorResolver.getColor(viewHolder_scheduling.context, R.color.beta));
					viewHolder_scheduling.resetTimeLabel.setAlpha(1.0f);
					viewHolder_scheduling.updateResetControls();
				} else {
					viewHolder_scheduling.resetTimeLabel.setTextColor(ColorResolver.getColor(viewHolder_scheduling.context, R.color.textColorPrimary));
					viewHolder_scheduling.resetTimeLabel.setAlpha(0.5f);
				}

				if (compoundButton.isPressed()) {
					((PoESchedulingSettingActivity) viewHolder_scheduling.getAdapter().callback).showSaveButton();
				}
				break;
			}
			case 11: {
				VoiceVlanSettingActivity activity = (VoiceVlanSettingActivity) target;
				activity.updateControlStates();
				if (compoundButton.isPressed()) {
					// This mirrors mode 6. An ID not found in vlanLabels together with a switch-on
					// posts a VoiceVlanRunnable after 50 ms. An ID in the list stores the flag,
					// refreshes the controls and marks the screen modified.
					if (!activity.vlanLabels.contains(activity.vlanIdText.getText().toString())) {
						if (z) {
							new Handler().postDelayed(new VoiceVlanRunnable(activity, 0), 50L);
						}
					} else {
						activity.deviceVlan.isEnable = z;
						activity.updateControlStates();
						activity.markModified();
					}
				}
				break;
			}
			default: {
				// Modes above 11 land here, for a firmware-upgrade period row.
				PeriodAdapter.PeriodViewHolder viewHolder = (PeriodAdapter.PeriodViewHolder) target;
				viewHolder.updateEnabledState();
				viewHolder.adapter.periods.get(viewHolder.getAdapterPosition()).isEnable = z;

				if (compoundButton.isPressed()) {
					NetworkFwUpgradeFragment fragment = (NetworkFwUpgradeFragment) (viewHolder.adapter.listener);
					// After a tap, the error text is shown when no period is enabled. The same
					// flag is passed to setSyslogEnabled before the reload.
					boolean valid = fragment.isAnyPeriodEnabled();
					fragment.tvError.setVisibility(valid ? View.GONE : View.VISIBLE);
					fragment.fwCallback.setSyslogEnabled(valid);
					fragment.fwCallback.reload();
				}
				break;
			}
		}
	}
}
