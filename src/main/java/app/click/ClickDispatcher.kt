/*
 * Routes a view click to one of many screen-specific handlers, chosen by the integer action fixed
 * at construction, with target as the object each handler works on. The dispatcher keeps no state
 * of its own: each branch casts target to the type that action expects and then reads or changes
 * that object's fields, dialogs, tasks or navigation. Actions 0 to 28 have their own branches, and
 * any other value falls through to the final branch. Some branches need calls in a set order, such
 * as the two-click replace flow, or the event filter dialog whose views are all wired before it is
 * shown.
 */
package app.click

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.melberel.melberelCloud.LocalConnection.LocalQrCodeScanActivity
import com.melberel.melberelCloud.Login.Activity_Login
import com.melberel.melberelCloud.Login.TfaVerifyCodeFragment
import com.melberel.melberelCloud.Login.RegionPickerDialog
import com.melberel.melberelCloud.Notification.NotificationSettingActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardClientActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.ChannelStatisticsActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Mesh
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Replace
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagActivityFragment
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagConnectivityFragment
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagListFragment
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagTracerouteFragment
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchArpTableFragment
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchDiaListFragment
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SwitchTraceRouteFragment
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailEnskyActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.LocalSplashSettingActivity
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PasswordDialog
import com.melberel.melberelCloud.QuariVia.Dashboard.LogListFragment
import com.melberel.pelvato.R
import com.google.firebase.analytics.FirebaseAnalytics

import app.ssid.ScheduleFragment
import app.ssid.SsidOptionDialog
import app.ssid.SsidScheduleAdapter
import app.ssid.SplashDialogClickListener
import app.dialog.EventFilterDialog
import app.dialog.RegularDialog
import app.base.FragmentHostActivity
import app.dashboard.handlers.ClientStatisticsTask
import app.dashboard.handlers.ClientTaskListener
import app.dashboard.handlers.SwitchRebootTask
import app.dashboard.handlers.SwitchStatusListener
import app.dashboard.handlers.ActionDispatcher
import app.host.MainHostActivity
import app.dashboard.handlers.VlanEditDialog
import app.dashboard.devicedetail.SwitchCheckListener
import app.dashboard.devicedetail.ReplaceDeviceTask
import app.dashboard.devicedetail.ReplaceSaveListener
import app.dashboard.devicedetail.SettingCheckedChangeListener
import app.diag.DiagChannelObserver
import app.diag.DiagConnectivityHostListener
import notificationsettings.LocalFragment
import mesh.MeshConfigRequest
import mesh.MeshFragment
import app.dolphin.SseNetworkClient.RadioBand

import java.nio.charset.StandardCharsets
import java.util.Locale

import my.util.EzmUtils
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment

/**
 * Click listener that runs one of several actions on [target], chosen by [action].
 */
class ClickDispatcher(@JvmField val target: Any, @JvmField val action: Int) : View.OnClickListener {
	/**
	 * Each branch casts target with `as`, so a target of the wrong type for its action throws
	 * ClassCastException only when the click happens. The pairing of action and target must be
	 * right where the dispatcher is created.
	 */
	override fun onClick(v: View) {
		when (action) {
		// The scan activity is reached through the fragment's host and asked to run its back
		// handling.
		0 -> {
			((target as ManualEntryFragment).getHostActivity() as LocalQrCodeScanActivity).onBackPressed()
		}
		1 -> {
			(target as ScanFragment).showManual(v)
		}
		2 -> {
			val _this = target as Activity_Login
			// The notice is dismissed only while the field is still set. Clearing the field
			// afterwards makes a second click find null and do nothing.
			_this.endNoticeDialog?.let {
				it.dialog.dismiss()
				_this.endNoticeDialog = null
			}
		}
		3 -> {
			val _this = target as TfaVerifyCodeFragment
			// Hiding the keyboard has its own try block, so a failure there cannot stop the code
			// from being submitted below.
			try {
				_this.digit6.clearFocus()
				val imm = _this.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
				imm.hideSoftInputFromWindow(_this.digit6.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)
			} catch (_: Exception) {
			}

			try {
				val len = 6
				val digits = arrayOfNulls<Int>(len)
				// An empty or non-numeric box makes toInt throw. That exception lands in the catch
				// below and shows the toast instead of finishing the login.
				for (i in _this.digitInputs.indices)
					digits[i] = _this.digitInputs[i].getText().toString().toInt()

				// The digits are folded in base 10. For example, 1,2,3,4,5,6 gives 123456. A
				// leading zero drops out of the number; the login screen pads it back to six digits.
				var verifyCode = 0
				for (i in 0..<len)
					verifyCode = verifyCode * 10 + digits[i]!!

				// This is reached only when every digit parsed, so the host is never finished with
				// a partial code.
				_this.getHostActivity().finishWithVerifyCode(verifyCode)
			} catch (e: Exception) {
				e.printStackTrace()
				Toast.makeText(_this.getHostActivity(), "Invalid input.", Toast.LENGTH_SHORT).show()
			}
		}
		4 -> {
			val _this = target as RegionPickerDialog
			// The picker's current value goes to the listener before the dialog closes.
			_this.listener.onRegionSelected(_this.picker.getValue())
			_this.dialog.dismiss()
		}
		5 -> {
			val _this = target as NotificationSettingActivity
			_this.onBackPressed()
		}
		6 -> {
			val _this = target as LocalFragment
			// The fragment is marked ready before the host shows its save action.
			_this.ready = true
			val activity = _this.getHostActivity()
			activity.setSaveVisible(true)
		}
		7 -> {
			// Action 7 accepts any Dialog, so one action value serves every plain dialog that only
			// needs closing.
			val _this = target as Dialog
			_this.dismiss()
		}
		8 -> {
			val _this = target as DashboardClientActivity
			// The loading dialog is closed and the detail view is switched to its own loading
			// state before the statistics task is built.
			_this.loadingDialog.dialog.dismiss()
			val taskListener = ClientTaskListener(_this)
			_this.clientDetailView.setLoading(true)
			val statisticsTask = ClientStatisticsTask(_this, _this.handler, taskListener)
			// The assignment runs inside synchronized on the handler object. It cannot interleave
			// with any other block that locks the same handler.
			synchronized(_this.handler) {
				_this.journeyTask = statisticsTask
			}
		}
		9 -> {
			val _this = target as ChannelStatisticsActivity
			_this.finish()
		}
		10 -> {
			val _this = target as DashboardDeviceDetailActivity_Replace

			// This is a two-click flow. At step 100001 with a selected row, the click moves to
			// 100002 and fills the current and replacement panels. At 100002, the next click
			// starts the replace task with the stored selectedValue. Any other state does nothing.
			if (_this.step == 100001 && _this.selectedIndex >= 0) {
				// The step is advanced first, so the next click takes the second branch even
				// though the panels are filled below.
				_this.setStep(100002)
				val applicationContext = _this.applicationContext
				val drawableId = EzmUtils.getDeviceModelIconID(_this.deviceModel)
				val drawable = ContextCompat.getDrawable(applicationContext, drawableId)
				_this.currentIcon.setImageDrawable(drawable)
				_this.replaceIcon.setImageDrawable(drawable)
				_this.currentTitle.setText(_this.deviceName)
				_this.currentModel.setText(_this.deviceModel)
				// deviceMac is asserted non-null and shown in upper case using the default locale.
				_this.currentMac.setText(_this.deviceMac!!.uppercase(Locale.getDefault()))

				val deviceAdapter = _this.deviceAdapter
				val index = _this.selectedIndex
				// The index is checked against items.size before the lookup. The id stored in
				// selectedValue is what the second click sends.
				val selectedInfo = if (index < deviceAdapter.items.size) deviceAdapter.items[index] else null
				_this.selectedValue = selectedInfo!!.id
				_this.replaceTitle.setText(selectedInfo.name)
				_this.replaceModel.setText(selectedInfo.model)
				_this.replaceMac.setText(selectedInfo.mac.uppercase(Locale.getDefault()))
			} else if (_this.step == 100002) {
				val deviceTag = _this.selectedValue
				// Loading is shown before the task is created. The task gets the class-level
				// handler, not an instance one.
				_this.setLoading(true)
				val replaceListener = ReplaceSaveListener(_this)
				_this.loadTask = ReplaceDeviceTask(_this, DashboardDeviceDetailActivity_Replace.handler, replaceListener, deviceTag)
			}
		}
		11 -> {
			val _this = target as MeshConfigRequest
			(_this.getHostActivity() as DashboardDeviceDetailActivity_Mesh).onBackPressed()
		}
		12 -> {
			val _this = target as MeshFragment
			(_this.getHostActivity() as DashboardDeviceDetailActivity_Mesh).finishWithConfig()
		}
		13 -> {
			val _this = target as DiagActivity
			// Navigating up is tried first. The activity is finished only when onSupportNavigateUp
			// returns false.
			if (!_this.onSupportNavigateUp())
				_this.finish()
		}
		14 -> {
			val _this = target as DiagActivityFragment
			val band = _this.activityViewModel.throughputRadio.value
			// The current band is mapped to a label to preselect. For example, Radio6g gives "6G",
			// and both Radio5g and a null value give "5G", so the picker opens on 5G when no band
			// is set yet.
			val selected = when (band) {
				RadioBand.Radio24g -> "2.4G"
				RadioBand.Radio6g -> "6G"
				RadioBand.Radio5g, null -> "5G"
			}
			val bands = arrayOf("2.4G", "5G", "6G")
			// The picker lists the three band labels, and its choice goes to a DiagChannelObserver
			// built with the fragment and 2.
			MonthPickerDialog(_this.requireContext(), DiagChannelObserver(_this, 2), bands).show(selected)
		}
		15 -> {
			val _this = target as DiagConnectivityFragment
			// The ping dialog gets a listener bound to this fragment, with null as its second
			// argument.
			_this.showPingDialog(DiagConnectivityHostListener(_this), null)
		}
		16 -> {
			val _this = target as DiagListFragment
			val enabled = _this.viewModel.loading.value
			// loading holds a Boolean? value, so `== true` treats null the same as false.
			// Navigation happens only when the value is exactly true.
			if (enabled == true) {
				val navController = NavHostFragment.findNavController(_this)
				// requireActivity().getIntent().getExtras() may be null, so keep it as a nullable Bundle.
				val args: Bundle? = _this.requireActivity().getIntent().getExtras()
				// The activity's intent extras are passed on to the destination, or an empty
				// Bundle when there are none.
				navController.navigate(R.id.action_overview_to_channel_utilization, args ?: Bundle())
				(_this.requireActivity() as MainHostActivity).onDestinationChanged(R.id.diagChannelUtilizationFragment)
			}
		}
		17 -> {
			val _this = target as DiagTracerouteFragment
			val input = _this.binding.editText as EditText
			// The keyboard is hidden and focus cleared only when the text field currently has
			// focus. clearSelection runs in every case.
			val focusedInput = if (input.isFocused) input else null
			if (focusedInput != null) {
				(_this.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(focusedInput.windowToken, 0)
				focusedInput.clearFocus()
			}
			_this.clearSelection()
		}
		18 -> {
			(target as SwitchArpTableFragment).viewModel.subscribe()
		}
		19 -> {
			val _this = target as SwitchDiaListFragment
			val enabled = _this.viewModel.loading.value
			// This follows the same rule as action 16: navigation to the cable test screen happens
			// only when loading is exactly true.
			if (enabled == true) {
				val navController = NavHostFragment.findNavController(_this)
				// requireActivity().getIntent().getExtras() may be null, so keep it as a nullable Bundle.
				val args: Bundle? = _this.requireActivity().getIntent().getExtras()
				navController.navigate(R.id.action_switchDiaListFragment_to_switchCableTestFragment, args ?: Bundle())
				(_this.requireActivity() as MainHostActivity).onDestinationChanged(R.id.switchCableTestFragment)
			}
		}
		20 -> {
			val _this = target as SwitchTraceRouteFragment
			// Array(29) { it + 2 } gives 2 through 30, so the picker offers the labels "2" to
			// "30".
			val hopValues = Array(29) { it + 2 }.map { it.toString() }.toTypedArray()
			val dialog = MonthPickerDialog(_this.requireContext(), ActionDispatcher(_this, hopValues, 1), hopValues)
			// maxHop must be non-null. It is read as a Number and turned into an Int string to
			// preselect the matching label, so 7.0 becomes "7".
			dialog.show((_this.viewModel.maxHop.value!! as Number).toInt().toString())
		}
		21 -> {
			val _this = target as DashboardDeviceDetailActivity.TaskResultListener
			// The outer activity's device info is refreshed before its confirm dialog is closed.
			_this.outer.refreshDeviceInfo()
			_this.outer.confirmDialog.dialog.dismiss()
		}
		22 -> {
			val _this = target as DashboardDeviceDetailActivity_switch
			// The analytics event is logged on every click, before the check for pending tasks.
			FirebaseAnalytics.getInstance(_this).logEvent("MonitorDevicedetail_Switch_Reboot", null)
			// A reboot task is queued only when the task list is empty, so repeated clicks cannot
			// stack reboots. The secondary dialog is closed either way.
			if (_this.isTaskListEmpty()) {
				EzmUtils.hideKeyboard(_this, _this.getCurrentFocus())
				_this.showLoading(true)
				val rebootListener = SwitchStatusListener(_this)
				val rebootTask = SwitchRebootTask(_this, _this.handler, rebootListener)
				synchronized(_this.handler) {
					// Adding to tasks happens under the handler's monitor, like the journeyTask
					// assignment in action 8.
					_this.tasks.add(rebootTask)
				}
			}
			_this.secondaryDialog.dialog.dismiss()
		}
		23 -> {
			(target as DashboardDeviceDetailEnskyActivity).setEditMode(true)
		}
		24 -> {
			val _this = target as LogListFragment
			// Device log events get a dialog in sub-type mode, seeded with the saved sub-types.
			// Every other event type gets a plain dialog. Both are built from the same filter host
			// values.
			val dialog = if (_this.eventsType == EzmUtils.EventsType.device_log) {
				val selectedSubTypes = _this.filterHost.getSubTypeOptions()
				val dialog = EventFilterDialog(
					_this.requireContext(),
					_this.loadCallback.isProfessional(),
					_this,
					_this.filterHost.getTimeOption(),
					_this.filterHost.getTypeOptions(),
					_this.filterHost.getKeyword(),
					_this.filterHost.getIpAddress(),
					_this.filterHost.getDeviceName(),
					_this.filterHost.getSiteName()
				)
				if (selectedSubTypes != null)
					// A null sub-type list leaves nothing preselected. Otherwise a HashSet copy of
					// the saved sub-types is added.
					dialog.selectedEventSubTypes.addAll(HashSet(selectedSubTypes))
				dialog.subTypeMode = true
				dialog
			} else {
				EventFilterDialog(
					_this.requireContext(),
					_this.loadCallback.isProfessional(),
					_this,
					_this.filterHost.getTimeOption(),
					_this.filterHost.getTypeOptions(),
					_this.filterHost.getKeyword(),
					_this.filterHost.getIpAddress(),
					_this.filterHost.getDeviceName(),
					_this.filterHost.getSiteName()
				)
			}
			// A bottom-styled Dialog is built on the filter dialog's context. It can be cancelled
			// by the back key or by touching outside.
			val dialogWindow = Dialog(dialog.context, R.style.BottomDialog).apply {
				setContentView(R.layout.dialog_events_filter)
				setCancelable(true)
				setCanceledOnTouchOutside(true)
				try {
					window?.apply {
						setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
						setBackgroundDrawableResource(android.R.color.transparent)
						attributes.windowAnimations = R.style.Animation_bottom_top
					} ?: throw NullPointerException()
				} catch (e: Exception) {
					e.printStackTrace()
				}
			}
			// Every view is bound into the filter dialog's fields before dialogWindow.show at the
			// end. The filter dialog itself handles clicks on the time rows and on both buttons.
			dialog.dialog = dialogWindow
			dialog.todayCheck = dialogWindow.findViewById<ImageView>(R.id.iv_today)!!
			dialog.yesterdayCheck = dialogWindow.findViewById<ImageView>(R.id.iv_yesterday)!!
			dialog.last1HourCheck = dialogWindow.findViewById<ImageView>(R.id.iv_last_1_hour)!!
			dialog.last12HourCheck = dialogWindow.findViewById<ImageView>(R.id.iv_last_12_hour)!!
			dialog.last24HourCheck = dialogWindow.findViewById<ImageView>(R.id.iv_last_24_hour)!!
			dialog.last7DayCheck = dialogWindow.findViewById<ImageView>(R.id.iv_last_7day)!!
			dialog.last14DayCheck = dialogWindow.findViewById<ImageView>(R.id.iv_last_14day)!!
			dialogWindow.findViewById<View>(R.id.layout_today)!!.setOnClickListener(dialog)
			dialogWindow.findViewById<View>(R.id.layout_yesterday)!!.setOnClickListener(dialog)
			dialogWindow.findViewById<View>(R.id.layout_last_1h)!!.setOnClickListener(dialog)
			dialogWindow.findViewById<View>(R.id.layout_last_12h)!!.setOnClickListener(dialog)
			dialogWindow.findViewById<View>(R.id.layout_last_24h)!!.setOnClickListener(dialog)
			dialogWindow.findViewById<View>(R.id.layout_last_7d)!!.setOnClickListener(dialog)
			dialogWindow.findViewById<View>(R.id.layout_last_14d)!!.setOnClickListener(dialog)
			dialogWindow.findViewById<View>(R.id.btn_cancel)!!.setOnClickListener(dialog)
			dialogWindow.findViewById<View>(R.id.btn_ok)!!.setOnClickListener(dialog)
			dialog.typeCheck1 = dialogWindow.findViewById<CheckBox>(R.id.cb_error)!!
			dialog.typeCheck2 = dialogWindow.findViewById<CheckBox>(R.id.cb_warning)!!
			dialog.typeCheck3 = dialogWindow.findViewById<CheckBox>(R.id.cb_general)!!
			// The three severity checkboxes share one SwitchCheckListener, built with the dialog
			// and 14.
			val typeListener = SwitchCheckListener(dialog, 14)
			dialog.typeCheck1.setOnCheckedChangeListener(typeListener)
			dialog.typeCheck2.setOnCheckedChangeListener(typeListener)
			dialog.typeCheck3.setOnCheckedChangeListener(typeListener)

			// The seven sub-type checkboxes are always bound to fields. They get a listener only
			// in sub-type mode, and their layout is hidden otherwise.
			dialog.typeCheck4 = dialogWindow.findViewById<CheckBox>(R.id.cb_wlan_client_connection)!!
			dialog.typeCheck5 = dialogWindow.findViewById<CheckBox>(R.id.cb_wlan_client_control)!!
			dialog.typeCheck6 = dialogWindow.findViewById<CheckBox>(R.id.cb_wlan_radio)!!
			dialog.typeCheck7 = dialogWindow.findViewById<CheckBox>(R.id.cb_client_roaming)!!
			dialog.typeCheck8 = dialogWindow.findViewById<CheckBox>(R.id.cb_wlan_device_status)!!
			dialog.typeCheck9 = dialogWindow.findViewById<CheckBox>(R.id.cb_mesh)!!
			dialog.typeCheck10 = dialogWindow.findViewById<CheckBox>(R.id.cb_switch_port_status)!!
			val typeLayout = dialogWindow.findViewById<LinearLayout>(R.id.ll_type)!!
			if (dialog.subTypeMode) {
				val subTypeListener = SettingCheckedChangeListener(dialog, 11)
				dialog.typeCheck4.setOnCheckedChangeListener(subTypeListener)
				dialog.typeCheck5.setOnCheckedChangeListener(subTypeListener)
				dialog.typeCheck6.setOnCheckedChangeListener(subTypeListener)
				dialog.typeCheck7.setOnCheckedChangeListener(subTypeListener)
				dialog.typeCheck8.setOnCheckedChangeListener(subTypeListener)
				dialog.typeCheck9.setOnCheckedChangeListener(subTypeListener)
				dialog.typeCheck10.setOnCheckedChangeListener(subTypeListener)
			}

			typeLayout.visibility = if (dialog.subTypeMode) View.VISIBLE else View.GONE
			dialog.firstInput = dialogWindow.findViewById<EditText>(R.id.et_name)!!
			dialog.secondInput = dialogWindow.findViewById<EditText>(R.id.et_device)!!.apply {
				hint = "${dialog.context.getString(R.string.Name)} / ${dialog.context.getString(R.string.MAC_Address)}"
			}
			dialog.thirdInput = dialogWindow.findViewById<EditText>(R.id.et_client)!!

			val tvName = dialogWindow.findViewById<TextView>(R.id.tv_name)!!
			val llClient = dialogWindow.findViewById<LinearLayout>(R.id.ll_client)!!
			// The same first input serves two roles. In sub-type mode it is an SSID name and the
			// client row is shown. Otherwise it is an operator name or email and the client row is
			// hidden.
			if (dialog.subTypeMode) {
				tvName.text = dialog.context.getString(R.string.ssid)
				dialog.firstInput.hint = dialog.context.getString(R.string.Name)
				dialog.thirdInput.hint = "${dialog.context.getString(R.string.Name)} / ${dialog.context.getString(R.string.MAC_Address)}"
				llClient.visibility = View.VISIBLE
			} else {
				tvName.text = dialog.context.getString(R.string.Operator)
				dialog.firstInput.hint = "${dialog.context.getString(R.string.Name)} / ${dialog.context.getString(R.string.Email)}"
				llClient.visibility = View.GONE
			}

			// Listeners are attached before these states are restored. Setting isChecked to true
			// on an unchecked box therefore also fires its listener. Only options found in the
			// selected sets are checked, and none are unchecked here.
			if (dialog.selectedEventTypes.contains(EzmUtils.EventTypeOption.Error))
				dialog.typeCheck1.isChecked = true
			if (dialog.selectedEventTypes.contains(EzmUtils.EventTypeOption.Warning))
				dialog.typeCheck2.isChecked = true
			if (dialog.selectedEventTypes.contains(EzmUtils.EventTypeOption.General))
				dialog.typeCheck3.isChecked = true

			if (dialog.subTypeMode) {
				if (dialog.selectedEventSubTypes.contains(EzmUtils.EventSubTypeOption.Wlan_Client_Connection))
					dialog.typeCheck4.isChecked = true
				if (dialog.selectedEventSubTypes.contains(EzmUtils.EventSubTypeOption.Wlan_Client_Control))
					dialog.typeCheck5.isChecked = true
				if (dialog.selectedEventSubTypes.contains(EzmUtils.EventSubTypeOption.Wlan_Radio))
					dialog.typeCheck6.isChecked = true
				if (dialog.selectedEventSubTypes.contains(EzmUtils.EventSubTypeOption.Client_Roaming))
					dialog.typeCheck7.isChecked = true
				if (dialog.selectedEventSubTypes.contains(EzmUtils.EventSubTypeOption.Device_Status))
					dialog.typeCheck8.isChecked = true
				if (dialog.selectedEventSubTypes.contains(EzmUtils.EventSubTypeOption.Mesh))
					dialog.typeCheck9.isChecked = true
				if (dialog.selectedEventSubTypes.contains(EzmUtils.EventSubTypeOption.Switch_Port_status))
					dialog.typeCheck10.isChecked = true
			}

			// Which saved text fills the first input depends on the mode: firstText in sub-type
			// mode, secondText otherwise. In sub-type mode fourthText fills the client input.
			// thirdText always goes to the second input.
			if (dialog.subTypeMode) {
				dialog.firstInput.setText(dialog.firstText)
				dialog.thirdInput.setText(dialog.fourthText)
			} else {
				dialog.firstInput.setText(dialog.secondText)
			}
			dialog.secondInput.setText(dialog.thirdText)

			// The time rows are refreshed before showing. The 14-day row is made visible only when
			// showCustom is set.
			dialog.refreshTimeSelection()
			if (dialog.showCustom)
				dialogWindow.findViewById<View>(R.id.layout_last_14d)!!.visibility = View.VISIBLE
			dialogWindow.show()
		}
		25 -> {
			(target as VlanEditDialog).dialog.dismiss()
		}
		26 -> {
			val _this = target as LocalSplashSettingActivity
			var missingField = false
			var imm: InputMethodManager? = null
			// Only the first focused field, checked in the order title, message, button, loses
			// focus and has its keyboard hidden. Any failure here is ignored so that validation
			// still runs.
			try {
				if (_this.titleEdit.isFocused) {
					_this.titleEdit.clearFocus()
					imm = _this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
					imm.hideSoftInputFromWindow(_this.titleEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)
				} else if (_this.messageEdit.isFocused) {
					_this.messageEdit.clearFocus()
					imm = _this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
					imm.hideSoftInputFromWindow(_this.messageEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)
				} else if (_this.buttonEdit.isFocused) {
					_this.buttonEdit.clearFocus()
					imm = _this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
					imm.hideSoftInputFromWindow(_this.buttonEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)
				}
			} catch (ignored: Exception) {
			}

			// A comma-separated list of empty fields is built. For example, an empty title and an
			// empty button give the Title text, ", ", then the button text. trim { it <= ' ' }
			// also strips control characters, so whitespace-only input counts as empty.
			val sb = StringBuilder()
			if (_this.titleEdit.getEditableText().toString().trim { it <= ' ' }.isEmpty()) {
				sb.append(_this.getString(R.string.Title))
				missingField = true
			}
			if (_this.messageEdit.getEditableText().toString().trim { it <= ' ' }.isEmpty()) {
				if (missingField) sb.append(", ")
				sb.append(_this.getString(R.string.Message))
				missingField = true
			}
			if (_this.buttonEdit.getEditableText().toString().trim { it <= ' ' }.isEmpty()) {
				if (missingField) sb.append(", ")
				sb.append(_this.getString(R.string.button))
				missingField = true
			}

			var passedValidation = true
			if (missingField) {
				val title = _this.getString(R.string.InvalidValueTitle)
				// The list of missing fields is put into the format string of the invalid-value
				// message.
				val message = String.format(_this.getString(R.string.dialog_value_invalid_empty), sb.toString())
				val yes = _this.getString(R.string.YES)
				// The dialog's positive button is given a SplashDialogClickListener built with the
				// activity and 1. The dialog is then stored on the activity and shown as
				// non-cancelable.
				val splashListener = SplashDialogClickListener(_this, 1)
				val invalidDialog = RegularDialog(_this, title, message, yes)
				invalidDialog.positiveButton.setOnClickListener(splashListener)
				_this.dialog = invalidDialog
				invalidDialog.setCancelableFlag(false)
				_this.dialog.dialog.show()
				passedValidation = false
			} else {
				// The size check counts the UTF-8 bytes of the html and subtracts what
				// getLogoSrcSize reports. For example, 200000 total minus 80000 gives 120000,
				// which passes. A result above 128000 shows the error dialog instead.
				val totalBytes: Int = _this.html.toByteArray(StandardCharsets.UTF_8).size
				val removedBytes = _this.presenter.getLogoSrcSize(_this.html)
				if (totalBytes - removedBytes > 128000) {
					val title = _this.getString(R.string.Error)
					val message = _this.getString(R.string.SplashPageLimitMessage)
					val ok = _this.getString(R.string.OK)
					_this.dialog = RegularDialog(_this, title, message, ok)
					_this.dialog.setCancelableFlag(false)
					_this.dialog.dialog.show()
					passedValidation = false
				}
			}

			// The template is saved only when both the empty-field check and the size check
			// passed.
			if (passedValidation) {
				_this.saveTemplate(_this.ssidId)
			}
		}
		27 -> {
			val _this = target as SsidOptionDialog
			// The click only closes the SSID option dialog.
			_this.dialog.dismiss()
		}
		28 -> {
			val holder = target as SsidScheduleAdapter.ScheduleViewHolder
			val adapter = holder.adapter
			// Nothing changes while the adapter is disabled. Otherwise both the holder and the
			// backing schedule at adapterPosition are marked unavailable before the row is
			// restyled and redrawn.
			if (adapter.enabled) {
				holder.available = false
				adapter.schedules[holder.adapterPosition].is_available = false
				holder.updateAvailabilityStyle()
				// After the adapter is notified, its listener is cast to ScheduleFragment and told
				// the switch changed.
				holder.adapter.notifyItemChanged(holder.adapterPosition)
				(holder.adapter.listener as ScheduleFragment).notifySwitchChanged()
			}
		}
		else -> {
			// Any action value without its own branch, including a negative one or one above 28,
			// treats target as a PasswordDialog and closes it.
			val _this = target as PasswordDialog
			_this.dialog.dismiss()
		}
		}
	}
}
