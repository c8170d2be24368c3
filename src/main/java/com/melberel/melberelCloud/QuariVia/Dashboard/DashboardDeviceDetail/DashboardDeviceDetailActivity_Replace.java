/*
 * Lets the user pick a spare device of the same model to take the place of the current one.
 * onCreate reads the device details from the intent extras, presets a failed result, styles the
 * two option radio buttons, shows the list step and calls loadDevices for page 0. loadDevices
 * builds an EzmAsyncTask: its getResult fetches inventory, and its listener passes the result to
 * addDeviceList, which keeps only entries whose model matches deviceModel and refreshes the
 * adapter. setStep switches between the list and confirm panes and relabels the action button, and
 * onDestroy releases loadTask and the shared static handler.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail;

import com.google.gson.JsonElement;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.ClickDispatcher;
import app.ui.ReplaceDeviceAdapter;
import app.callbacks.MultiCallback;

import app.base.FragmentHostActivity;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.OrgInventoryInfoList;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class DashboardDeviceDetailActivity_Replace extends FragmentHostActivity {
	/**
	 * Shared by every instance. Load results are posted through it, and onDestroy drops all of its
	 * pending callbacks.
	 */
	public static final Handler handler = new Handler();

	/* views */
	public RelativeLayout loadingLayout;
	public ImageView backButton;
	public Button actionButton;
	public ConstraintLayout replaceListLayout;
	public RecyclerView deviceList;
	public TextView noDeviceText;
	public ScrollView confirmScroll;
	public ImageView currentIcon;
	public TextView currentTitle;
	public TextView currentModel;
	public TextView currentMac;
	public ImageView replaceIcon;
	public TextView replaceTitle;
	public TextView replaceModel;
	public TextView replaceMac;
	public RadioButton replaceRadio;
	public RadioButton deregisterRadio;

	/* members */
	public int step;

	public String orgId;
	public String hvId;
	public String networkId;
	public String deviceId;
	public String deviceType;
	public String deviceModel;
	public String deviceName;
	public String deviceMac;

	/**
	 * addDeviceList edits its items list directly and then sends the matching change notification
	 * itself.
	 */
	public ReplaceDeviceAdapter deviceAdapter;
	/**
	 * Set to -1 in onCreate before any device is loaded, meaning no row is chosen yet.
	 */
	public int selectedIndex;
	public String selectedValue;

	/**
	 * Holds the latest load task; each loadDevices call replaces it, and onDestroy cancels it if
	 * it has not finished.
	 */
	public EzmAsyncTask loadTask = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dashboard_device_detail_replace);
		// The result is preset to failed (PARAMS_IS_SUCCESS false, code 0, the value of
		// Activity.RESULT_CANCELED), so leaving by any path that sets no new result reports
		// failure to the caller.
		getIntent().putExtra(PARAMS_IS_SUCCESS, false);
		setResult(FAILED, getIntent());
		applyStatusBarPadding(findViewById(R.id.cl_tool_bar), true);

		/* views */
		loadingLayout = findViewById(R.id.layout_loading);
		backButton = findViewById(R.id.iv_back);
		actionButton = findViewById(R.id.btn_action);
		replaceListLayout = findViewById(R.id.cl_replaceList);
		deviceList = findViewById(R.id.rv_device);
		noDeviceText = findViewById(R.id.tv_no_device);
		confirmScroll = findViewById(R.id.sv_confirm);
		currentIcon = findViewById(R.id.iv_current);
		currentTitle = findViewById(R.id.tv_current);
		currentModel = findViewById(R.id.tv_current_model);
		currentMac = findViewById(R.id.tv_current_mac);
		replaceIcon = findViewById(R.id.iv_replace);
		replaceTitle = findViewById(R.id.tv_replace);
		replaceModel = findViewById(R.id.tv_replace_model);
		replaceMac = findViewById(R.id.tv_replace_mac);
		RadioGroup rg = findViewById(R.id.rg);
		replaceRadio = findViewById(R.id.rb_replace);
		deregisterRadio = findViewById(R.id.rb_deregister);

		// The two buttons use different ClickDispatcher classes with codes 12 and 10; their click
		// handling lives in those classes.
		backButton.setOnClickListener(new ClickDispatcher(this, 12));
		actionButton.setOnClickListener(new app.click.ClickDispatcher(this, 10));

		Bundle extras = getIntent().getExtras();
		// Without extras there is no device to work on, so the screen closes and none of the
		// fields below are set.
		if (extras == null) finish();
		else {
			// Bundle.getString with a default returns that default for a missing or null extra, so
			// each of these fields holds a string rather than null.
			orgId = EzmUtils.getOrgIDSelected();
			hvId = extras.getString(EXTRA_HV_ID, "");
			networkId = extras.getString(EXTRA_NETWORK_ID, "");
			deviceId = extras.getString(EXTRA_DEVICE_ID, "");
			deviceType = extras.getString(EXTRA_DEVICE_TYPE, "");
			deviceModel = extras.getString(EXTRA_DEVICE_MODEL, "");
			deviceName = extras.getString(EXTRA_DEVICE_NAME, "");
			deviceMac = extras.getString(EXTRA_DEVICE_MAC, "");

			// The action button starts disabled, drawn in the cancel text colour.
			actionButton.setEnabled(false);
			actionButton.setTextColor(ContextCompat.getColor(getApplication(), R.color.textColorCancel));

			/* set two radio button text color */
			int bodyColor = ContextCompat.getColor(this, R.color.textColorPrimary);
			int infoColor = ContextCompat.getColor(this, R.color.textColorSecondary);

			/* replace */
			String bodyTitle = getString(R.string.Replace);
			String infoBody = getString(R.string.ReplaceOptionInfo);
			// Each option label is a title and a description joined by a newline, styled as one
			// SpannableString.
			String replaceAndRebootString = bodyTitle + '\n' + infoBody;
			SpannableString replaceAndReboot = new SpannableString(replaceAndRebootString);
			// The title range [0, title length) gets 17 dp text in the primary colour; the rest,
			// from the newline to the end, gets 16 dp in the secondary colour. For a 7-character
			// title in a 30-character string the spans cover 0-7 and 7-30.
			replaceAndReboot.setSpan(
					new AbsoluteSizeSpan(17, true),
					0,
					bodyTitle.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
			);
			replaceAndReboot.setSpan(
					new AbsoluteSizeSpan(16, true),
					bodyTitle.length(),
					replaceAndReboot.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
			);
			replaceAndReboot.setSpan(
					new ForegroundColorSpan(bodyColor),
					0,
					bodyTitle.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
			);
			replaceAndReboot.setSpan(
					new ForegroundColorSpan(infoColor),
					bodyTitle.length(),
					replaceAndReboot.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
			);
			replaceRadio.setText(replaceAndReboot);

			/* replace and deregister */
			bodyTitle = getString(R.string.ReplaceAndDeregisterTitle);
			infoBody = getString(R.string.ReplaceAndDeregisterInfo);
			String replaceAndDeregisterString = bodyTitle + '\n' + infoBody;
			SpannableString replaceAndDeregister = new SpannableString(replaceAndDeregisterString);
			// Same layout as the replace label: 17 dp primary-colour title, 16 dp secondary-colour
			// body.
			replaceAndDeregister.setSpan(
					new AbsoluteSizeSpan(17, true),
					0,
					bodyTitle.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
			);
			replaceAndDeregister.setSpan(
					new AbsoluteSizeSpan(16, true),
					bodyTitle.length(),
					replaceAndDeregister.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
			);
			replaceAndDeregister.setSpan(
					new ForegroundColorSpan(bodyColor),
					0,
					bodyTitle.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
			);
			replaceAndDeregister.setSpan(
					new ForegroundColorSpan(infoColor),
					bodyTitle.length(),
					replaceAndDeregister.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
			);
			deregisterRadio.setText(replaceAndDeregister);

			// The list pane is shown first; the confirm pane replaces it through a later
			// setStep(STEP_CONFIRM).
			setStep(STEP_DEVICE_LIST);
			selectedIndex = -1;

			// The adapter starts empty and is filled by addDeviceList when the first page arrives.
			deviceAdapter = new ReplaceDeviceAdapter(new ArrayList<>(), new MultiCallback(this, 2));
			RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
			deviceList.setLayoutManager(layoutManager);
			deviceList.setAdapter(deviceAdapter);

			// Page 0 makes the first result replace the adapter contents rather than append to
			// them.
			loadDevices(orgId, 0);
		}
	}

	public final void setLoading(boolean isLoading) {
		loadingLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onBackPressed() {
		// Routing Back through the back button gives the system Back key and the toolbar arrow the
		// same handling.
		backButton.callOnClick();
	}

	@Override
	public void onDestroy() {
		if (loadTask != null) {
			// Cancelling an unfinished load keeps its result from arriving after the screen is
			// destroyed.
			if (!loadTask.isFinished()) loadTask.cancel();
			loadTask = null;
		}

		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	public final void loadDevices(String orgId, int page) {
		// The loading overlay stays up until the task's setFinish hides it.
		setLoading(true);

		EzmAsyncTask.PelvaToTaskResultListener listener = new EzmAsyncTask.PelvaToTaskResultListener() {
			@Override
			public void onSuccess(@Nullable Object object) {
				OrgInventoryInfoList result = (OrgInventoryInfoList) object;
				// Only page 0 clears the list; any later page is appended after the rows already
				// shown.
				boolean isClear = page == 0;
				List<OrgInventoryInfoList.OrgInventoryInfo> list = result.devices;
				addDeviceList(list, isClear);

				// Visibility depends on the adapter's total count after the merge, so an empty
				// later page leaves a non-empty list visible.
				if (deviceAdapter.getItemCount() <= 0) {
					deviceList.setVisibility(View.GONE);
					noDeviceText.setVisibility(View.VISIBLE);
				} else {
					noDeviceText.setVisibility(View.GONE);
					deviceList.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onFailure(EzmAsyncTask.EzmTaskError ezmTaskError) {
				// A failure keeps the list as it is and stops loading; the empty-state text shows
				// when nothing has been loaded.
				if (deviceAdapter.getItemCount() <= 0) {
					deviceList.setVisibility(View.GONE);
					noDeviceText.setVisibility(View.VISIBLE);
				}
			}
		};

		loadTask = new EzmAsyncTask(handler, listener) {
			@Override
			public Object getResult() throws Exception {
				Class<OrgInventoryInfoList> modelClass = OrgInventoryInfoList.class;
				// Requests the org's inventory sorted by network name for the given page, filtered
				// by this device's type and model; onSuccess casts the parsed result back to
				// OrgInventoryInfoList.
				JsonElement jsonString = EzmUtils.getEzmClient().listInventory(
						orgId,
						EzmUtils.InventorySortType.network_name.name(),
						page,
						30,
						deviceType,
						"unused",
						"+",
						null,
						deviceModel
				);
				return EzmGsonUtils.parseJsonResult(modelClass, jsonString);
			}

			@Override
			public void setFinish() {
				// setFinish may run off the main thread, so hiding the overlay goes through
				// runOnUiThread.
				DashboardDeviceDetailActivity_Replace.this.runOnUiThread(() -> setLoading(false));
			}
		};
	}

	@SuppressLint("SetTextI18n")
	public final void setStep(int step) {
		// Any other value leaves both the step field and the panes unchanged.
		if (step == STEP_DEVICE_LIST) {
			this.step = step;
			actionButton.setText(getString(R.string.Next));
			// INVISIBLE rather than GONE keeps the hidden pane's space in the layout.
			confirmScroll.setVisibility(View.INVISIBLE);
			replaceListLayout.setVisibility(View.VISIBLE);
		} else if (step == STEP_CONFIRM) {
			this.step = step;
			actionButton.setText(getString(R.string.Apply));
			replaceListLayout.setVisibility(View.INVISIBLE);
			confirmScroll.setVisibility(View.VISIBLE);
		}
	}

	private void addDeviceList(
			List<OrgInventoryInfoList.OrgInventoryInfo> list,
			boolean isClear
	) {
		// Models are compared ignoring case, so "AB-12" matches "ab-12". An entry whose model is
		// null throws inside the lambda and is logged and dropped. The filtered entries are copied
		// into a new ArrayList.
		list = new ArrayList<>(
				list.stream().filter(
						deviceInfo -> {
							try{
								return deviceInfo
										.model
										.toLowerCase()
										.equals(deviceModel.toLowerCase());
							} catch (Exception e){
								e.printStackTrace();
								return false;
							}
						}
				).collect(Collectors.toList())
		);
		// Clearing redraws the whole list, while appending notifies only the new range. With 30
		// rows present and 12 added, size becomes 42 and the inserted range starts at 42 - 12 = 30
		// for 12 items.
		if (isClear) {
			deviceAdapter.items.clear();
			deviceAdapter.items.addAll(list);
			deviceAdapter.notifyDataSetChanged();
		} else {
			deviceAdapter.items.addAll(list);
			deviceAdapter.notifyItemRangeInserted(
					deviceAdapter.items.size() - list.size(),
					list.size()
			);
		}
	}

	/*
	 * =============================================================================================
	 * constant
	 * =============================================================================================
	 */
	private static final int FAILED = 0;

	/**
	 * Step codes for setStep; only these two values change the pane.
	 */
	private static final int STEP_DEVICE_LIST = 100001;
	private static final int STEP_CONFIRM = 100002;

	/*
	 * =============================================================================================
	 * intent extra
	 * =============================================================================================
	 */
	public static final String PARAMS_IS_SUCCESS = "PARAMS_IS_SUCCESS";
	/**
	 * Intent extra keys read in onCreate.
	 */
	public static final String EXTRA_HV_ID = "hvId";
	public static final String EXTRA_NETWORK_ID = "networkId";
	public static final String EXTRA_DEVICE_ID = "deviceId";
	public static final String EXTRA_DEVICE_TYPE = "type";
	public static final String EXTRA_DEVICE_MODEL = "model";
	public static final String EXTRA_DEVICE_NAME = "name";
	public static final String EXTRA_DEVICE_MAC = "mac";
}
