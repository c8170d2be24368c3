/*
 * Shown after a device is registered, this screen lets an organization admin name the device and
 * then place it in a network. onCreate reads the intent extras and prefills the name, adding the
 * saved prefix, and the Assign button patches the name on a background DevicePatchTask thread.
 * Callbacks then drive the flow: onHierarchiesLoaded assigns straight to a single network, opens a
 * NetworkSelectorDialog for several, or builds a RegisterTask at the root hierarchy when there are
 * none. Results end in a NetworkAssignFragment or a button layout from updateButtons, and most
 * callbacks set needsReload on the shared QuariViaActivity.
 */
package com.melberel.melberelCloud.QuariVia.Registration;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melberel.melberelCloud.EzmApplication;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.OrgHierarchy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.FragmentHostActivity;
import android.util.Pair;
import app.dialog.NetworkSelectorDialog;
import app.dialog.NetworkSelectorDialog.AssignTask;
import app.dialog.NetworkSelectorDialog.AssignTask.AssignCallback;
import app.dialog.NetworkSelectorDialog.AssignTask.AssignStatus;
import app.dispatch.DispatchRunnable;
import app.registration.DevicePatchTask;
import app.registration.NetworkAssignFragment;
import app.registration.RegisterTask;
import app.registration.RegistrationTaskListener;

import my.data.OrgComponent;
import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class RegistrationResultActivity extends FragmentHostActivity implements View.OnClickListener, NetworkSelectorDialog.NetworkSelectorListener, QuariViaActivity.HierarchyListener, AssignCallback {
	
	public static final int DEFAULT_VALUE = 0;
	
	public String orgId = null;
	public String networkIdExtra = null;
	public String hvIdExtra = null;
	public String assignedNetworkId = null;
	public String assignedHvId = null;
	
	public String deviceType = null;
	public String deviceId = null;
	
	/**
	 * Set only at the end of onCreate, so the first updateButtons call sees false and shows the
	 * name-entry layout, while later calls see true.
	 */
	public boolean isCreated = false;
	public boolean waitingReload = false;
	public boolean orgOnlyRegistration = false;
	
	public Handler handler = new Handler();
	public Thread assignThread = null;
	public EzmAsyncTask registerTask = null;
	
	public RelativeLayout containerLayout = null;
	
	public Button assignButton = null;
	
	public TextView skipView = null;
	public TextView errorText = null;
	public EditText deviceNameEdit = null;
	public LinearLayout bottomOkLayout = null;
	public LinearLayout deviceNameLayout = null;
	public ProgressBar progressBar = null;
	
	public QuariViaActivity quariViaActivity = null;
	public NetworkSelectorDialog networkPicker = null;
	
	// ------------------------------------------------------------------------
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration_result);
		
        containerLayout = (RelativeLayout) findViewById(R.id.container);
        bottomOkLayout = (LinearLayout) findViewById(R.id.layout_bottom_ok);
        deviceNameLayout = (LinearLayout) findViewById(R.id.layout_devicename);
        skipView = (TextView) findViewById(R.id.tv_network_skip);
        errorText = (TextView) findViewById(R.id.error_text);
        deviceNameEdit = (EditText) findViewById(R.id.et_devicename);
        progressBar = (ProgressBar) findViewById(R.id.processing);
        
		findViewById(R.id.btn_finish).setOnClickListener(this);
		
		assignButton = (Button) findViewById(R.id.btn_assign_network);
		assignButton.setOnClickListener(this);
		findViewById(R.id.btn_more).setOnClickListener(this);
		
		applyStatusBarPadding(findViewById(R.id.layout_header), true);
		
		// Only when this is true are the intent extras read and the name field filled. Otherwise
		// orgId, deviceId and quariViaActivity stay null.
		boolean canRegister = EzmUtils.isUserOrgAdmin(null, null);
		
		if(canRegister){
			
			// Looked up by name among running activities; showNetworkPicker and most callbacks
			// dereference it without a null check.
			quariViaActivity = (QuariViaActivity) EzmApplication.findActivityByName("QuariViaActivity");
			
			Intent intent = getIntent();
			orgId = intent.getStringExtra("orgId");
			deviceId = intent.getStringExtra("deviceId");
			deviceType = intent.getStringExtra("type");
			String deviceName = intent.getStringExtra("modelName");
			
			try {
				hvIdExtra = intent.getStringExtra("PARAMS_HV_ID");
				networkIdExtra = intent.getStringExtra("PARAMS_NETWORK_ID");
			} catch(Exception ex){
				hvIdExtra = null;
				networkIdExtra = null;
			}
			
			// Prepend the saved device name prefix when it is enabled
			String[] prefs = EzmUtils.getRegister_prefix(this);
			// For example, prefs {"1", "Lab"} and modelName "X100" give "Lab_X100"; a flag other
			// than "1" leaves the model name unchanged.
			if(prefs != null && prefs[0].equals("1")){deviceName = prefs[1] + "_" + deviceName;
			}deviceNameEdit.setText(deviceName);
			
		}
		
		updateButtons(canRegister);
		
		if(!isCreated)isCreated = true;
		
	}
	
	// ------------------------------------------------------------------------
	
		/// update user interface
		
		public final void updateButtons(boolean canRegister){
			// With canRegister and isCreated both true, the name and Assign views are hidden and
			// the finish/more bar and skip text are shown; before creation it is the reverse.
			if (canRegister) {
				if(isCreated){
					assignButton.setVisibility(View.GONE);
					bottomOkLayout.setVisibility(View.VISIBLE);
					deviceNameLayout.setVisibility(View.GONE);
					skipView.setVisibility(View.VISIBLE);
				}else {
					assignButton.setVisibility(View.VISIBLE);
					bottomOkLayout.setVisibility(View.GONE);
					deviceNameLayout.setVisibility(View.VISIBLE);
					skipView.setVisibility(View.GONE);
				}
			} else {
				assignButton.setVisibility(View.GONE);
				bottomOkLayout.setVisibility(View.VISIBLE);
				deviceNameLayout.setVisibility(View.GONE);
				skipView.setVisibility(View.GONE);
				// Error text appears only once the screen is created, as when a callback calls
				// updateButtons(false) after a failure.
				errorText.setVisibility(isCreated ? View.VISIBLE : View.GONE);
			}
			
			if(canRegister){
				errorText.setVisibility(View.GONE);
			}
		}
		
		public void showNetworkPicker(boolean isOnRegistration){
			
			// A finishing QuariViaActivity gives no sort, so its fragment state is not read.
			EzmUtils.HvOverviewSortType sort = quariViaActivity.isFinishing()?null:quariViaActivity.orgFragment.presenter.sortType;
			Boolean descending = quariViaActivity.isSortDescending();
			HashMap<String, Pair < String, String >> prevAssigns = new HashMap<>();
			// The device maps to its current (hvId, networkId) pair, or to null when nothing has
			// been assigned yet.
			prevAssigns.put(deviceId, (assignedNetworkId != null && assignedHvId != null)?new Pair < String, String > (assignedHvId, assignedNetworkId):null);
			networkPicker = new NetworkSelectorDialog(this, this, sort, descending, isOnRegistration, orgId, prevAssigns, false);
			String skip = getString(R.string.Skip);
			networkPicker.cancelButton.setText(skip);
			networkPicker.show2(true);
			
		}
		
		public final void showResult(boolean clickable, String hvId, String networkId, String networkName){
			
			// A newly made fragment may not have built its views yet, so changeButton and
			// networkText can be null; the clickable and networkName fields carry the values for
			// it.
			NetworkAssignFragment f = new NetworkAssignFragment();
			f.clickable = clickable;
			if(f.changeButton != null){
				f.changeButton.setVisibility(clickable ? View.VISIBLE : View.INVISIBLE);
			}
			
			if(!orgOnlyRegistration){
				String netName = networkName;
				// Without a given name, the network is looked up in the org cache by hvId and
				// networkId, and the label stays "Network" if it is not found.
				if(netName == null){
					netName = "Network";
					OrgComponent cache = EzmUtils.getOrgIDInfo(orgId);
					NetworkHierarchy networkHierarchy = cache.getNetwork(hvId, networkId);
					if(networkHierarchy != null){
						netName = networkHierarchy.getName();
					}
				}
				networkName = netName;
			}else {
				// An org-only registration has no network, so it always gets the generic label.
				networkName = "Network";
			}
			
			f.networkName = networkName;
			if(f.networkText != null){
				f.networkText.setText(networkName);
			}
			showFragment(f);
		}
		
		public final void setLoading(boolean loading) {
			progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
			containerLayout.setAlpha(loading ? 0.5f : 1);
			containerLayout.setEnabled(!loading);
		}
		
	// ------------------------------------------------------------------------
	
		/// user action
		
		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
				
				case R.id.btn_assign_network: {
				
					EzmUtils.hideKeypad(this);
					String str = deviceNameEdit.getText().toString().trim();
					// A name that is empty after trimming does nothing: no loading state and no
					// thread.
					if(str.isEmpty())return;
					
					String ORG_ID = orgId;
					String DEV_ID = deviceId;
					setLoading(true);
					// Kept in assignThread so onDestroy can interrupt it if the activity goes away
					// while it runs.
					assignThread = new Thread(new DevicePatchTask(this, ORG_ID, DEV_ID, str));
					assignThread.start();
					
				} break;
				
				case R.id.btn_finish: {
					RegisterMainViewActivity.closeActivity();
					finish();
				} break;
				
				case R.id.btn_more: {
					RegisterMainViewActivity.restartActivity();
					finish();
				} break;
				
				default: break;
			}
		}
		
		/**
		 * Left empty so the system back button does nothing; exitAfterBack calls the superclass
		 * directly when leaving is wanted.
		 */
		@Override
		public void onBackPressed(){
		}
		
		@Override
		public void onDestroy(){
			// It only interrupts a thread that is still alive and not already interrupted, then
			// drops the reference.
			if(assignThread != null && assignThread.isAlive()
			&& !assignThread.isInterrupted()){
				try {assignThread.interrupt();
				}catch (Exception e) {e.printStackTrace();
				}assignThread = null;
			}
			// A registration still in flight is cancelled so it does not report back to a
			// destroyed activity.
			if(registerTask != null && !registerTask.isFinished()){
				registerTask.cancel();
			}
			super.onDestroy();
		}
		
		@Override
		public void onRefreshChanged(boolean isRefreshing){
		}
		
	// --------------------------------------------------------------------------
		
		@Override
	public void setBusy(boolean busy){}
		
		public void exitAfterBack() {
			super.onBackPressed();
			// Posted after the superclass back handling has run.
			handler.post(new DispatchRunnable(this, 29));
		}
		
		@Override
		public void onAssigned(Map<String, AssignStatus> result, String hvId, String networkId, String networkName) {
			
			setLoading(false);
			AssignStatus status = result.get(deviceId);
			// Any recorded status other than PreparationFailed means data may have changed, so
			// QuariViaActivity is told to reload.
			if(status != null && status != AssignStatus.PreparationFailed){
				quariViaActivity.needsReload = true;
			}
			
			// A null networkId keeps the earlier assignment rather than clearing it.
			if(networkId != null){assignedHvId = hvId;
				assignedNetworkId = networkId;
			}
			
			if(status == AssignStatus.Done){
				// Only Done shows the result fragment, with the change button usable; any other
				// status gives updateButtons(false), which shows the error text once the screen is
				// created.
				showResult(true, assignedHvId, networkId, networkName);
			}else updateButtons(false);
		}
		
		@Override
		public void onHierarchiesLoaded(List < OrgHierarchy > hierarchies) {
			
			// Waits until QuariViaActivity has no pending tasks; until then the listener stays
			// registered.
			if(!quariViaActivity.noPendingTasks()) return;
			
			waitingReload = false;
			quariViaActivity.removeHierarchyListener(this);
			
			OrgComponent cache = EzmUtils.getOrgIDInfo(orgId);
			List<NetworkHierarchy> networks = cache.getNetworkList();
			
			boolean noNetworkFound = true;
			if(networks != null && !networks.isEmpty()){
				noNetworkFound = false;
			}
			
			if(!noNetworkFound){
				
				// With exactly one network the picker is skipped and the device goes straight into
				// networks.get(0), passing its previous assignment, if any, along with the
				// destination.
				boolean hasOnlyOneNetwork = (networks.size() == 1);
				if(hasOnlyOneNetwork){
					
					HashMap < String, Pair <String, String >> prevAssigns = new HashMap<>();
					Pair < String, String > preAssign = null;
					if(assignedNetworkId != null && assignedHvId != null){
						preAssign = new Pair < String, String > (assignedHvId, assignedNetworkId);
					}
					prevAssigns.put(deviceId, preAssign);
					
					NetworkHierarchy network = networks.get(0);
					String dstHvId = network.getHvId();
					String dstNetworkId = network.getId();
					
					AssignTask task = new AssignTask(cache, prevAssigns,
						dstHvId, dstNetworkId, this);
					task.start();
					
				}else {
					// Two or more networks: loading ends and the user chooses in the picker.
					setLoading(false);
					showNetworkPicker(false);
				}
			}else {
				
				// No network yet: register the device at the organization's root hierarchy
				OrgHierarchy hierarchy = cache.getRootHV();
				String country = cache.getOrgCountry();
				String timezone = cache.getOrgTimezone();
				String ORG_ID = hierarchy.getOrgId();
				String HV_ID = hierarchy.getId();
				
				// Makes any later showResult use the generic "Network" label.
				orgOnlyRegistration = true;
				// Kept in registerTask so onDestroy can cancel it before it finishes.
				registerTask = new RegisterTask(this, handler,
				new RegistrationTaskListener(this, ORG_ID, HV_ID),
				country, timezone, ORG_ID, HV_ID);
			}
		}
		
		@Override
		public void onAssignResults(Map<String, AssignStatus> result, String hvId, String networkId){
			
			// Unlike onAssigned, this marks a reload and records the ids whatever the status, even
			// when networkId is null.
			quariViaActivity.needsReload = true;
			setLoading(false);
			
			assignedNetworkId = networkId;
			assignedHvId = hvId;
			
			AssignStatus status = result.get(deviceId);
			if(status == AssignStatus.Done){
				// Here the result fragment is shown with its change button hidden.
				showResult(false, assignedHvId, networkId, null);
			}else {
				updateButtons(false);
			}
		}
		
		@Override
		public void onDone(boolean fetchHierarchy){
			
			if(fetchHierarchy){
				quariViaActivity.needsReload = true;
			}
			
			// With isCreated already true, this hides the name and Assign views and shows the
			// finish/more bar and the skip text.
			updateButtons(true);
		}
		
		@Override
		public void onComplete(){
			quariViaActivity.needsReload = true;
			setLoading(false);
			// Once the screen is created, this shows the error text.
			updateButtons(false);
		}
		
}
