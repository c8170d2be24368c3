/*
 * Drives a screen that either creates a network site or edits an existing one, chosen by an intent
 * flag read in onCreate. onCreate binds views and listeners, fills defaults from the intent, then
 * starts background loads: general settings in edit mode, backups for professional organizations
 * in create mode, and membership unless the user is an organization admin. The three loaders share
 * the handler, toggle the loading overlay and retry failures against one shared retry counter.
 * canEdit, editMode and fromDashboard feed updateViewState, and saveNetwork reads the fields back
 * to either update or create the site.
 */
package my.dialog;


import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.base.FragmentHostActivity;
import app.dialog.InputWatcher;
import app.dialog.NameWatcher;
import app.dialog.NetworkSiteActionListener;
import app.dialog.NetworkSiteBackupDeleteListener;
import app.dialog.NetworkSiteClickListener;
import app.dialog.NetworkSiteSaveListener;
import app.dialog.RegularDialog;
import app.dialog.UpdateNetworkResultListener;
import app.dialog.UpdateNetworkTask;
import app.listeners.ActionClickListener;
import app.ssid.FocusChangeListener;
import app.ssid.FocusTouchListener;

import com.melberel.pelvato.R;
import com.google.gson.JsonElement;
import com.lorsara.util.pelvato.model.CreateNetwork;
import com.lorsara.util.pelvato.model.NetworkBackup;
import com.lorsara.util.pelvato.model.NetworkGeneral;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.OrgMembershipInfo;
import com.lorsara.util.pelvato.model.OrgStatInfo;
import com.lorsara.util.pelvato.model.UpdateNetwork;

import pelvato.api.FalconApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmResultList;
import my.util.EzmTimezone;
import my.util.EzmUtils;
import my.util.TimezoneUtil;
import my.view.CustomEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkSiteActivity extends FragmentHostActivity {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Decides whether the name, region, timezone and credential inputs are enabled; set true for
     * create mode and org admins, otherwise taken from the matching membership role.
     */
    public boolean canEdit = false;
    public String country;
    public Button deleteButton;
    public ConstraintLayout deleteLayout;
    /**
     * Taken from PARAMS_IS_EDIT_MODE; selects the edit branch in onCreate and saveNetwork and is
     * one of the three conditions for showing the delete row.
     */
    public boolean editMode = false;
    public RegularDialog extraDialog;
    public boolean fromDashboard = false;
    public ConstraintLayout loadingLayout;
    public NestedScrollView scrollView;
    public TextView titleView;
    public TextView saveView;
    public TextView cancelView;
    public LinearLayout contentLayout;
    public EditText nameEditText;
    public ConstraintLayout configLayout;
    public TextView configText;
    public ConstraintLayout backupLayout;
    public TextView backupText;
    public ConstraintLayout regionLayout;
    public ImageView regionInfoIcon;
    public TextView regionText;
    public ImageView regionIcon;
    public ConstraintLayout timezoneLayout;
    public TextView timezoneText;
    public ImageView timezoneIcon;
    public LinearLayout localCredentialLayout;
    public ImageView localInfoIcon;
    public CustomEditText userEditText;
    public CustomEditText passwordEditText;
    public LinearLayout warningLayout;

    public RegularDialog warningDialog;
    public RegularDialog inputDialog;
    public String orgId;
    public String hvId = null;
    public String networkId = null;
    public String timezone;

    /**
     * Filled only by a successful loadBackup, which appends and never clears.
     */
    public final List<NetworkBackup.BackupData> backupBackupDataList = new ArrayList<>();
    /**
     * Country display names collected once in onCreate from EzmTimezone.getCOUNTRY.
     */
    public final List<String> countryList = new ArrayList<>();

    /**
     * Shared by loadBackup, loadGeneral and loadMembership: each success resets it to 2 and each
     * failure lowers it through decrementRetry, so a failure in one loader also uses up retries
     * for the others.
     */
    public int retryCount = 2;
    /**
     * When true, saveNetwork creates the site with an empty country and the timezone field instead
     * of the values read from the screen.
     */
    public boolean skipRegion = false;
    public final TimezoneUtil timezoneUtil = new TimezoneUtil();
    /**
     * Receives the results of every async task started here; onDestroy clears its queue.
     */
    public final Handler handler = new Handler();
    public boolean hasDevices = false;

    /**
     * Held in a field so that loadMembership, including its retries, reuses one listener instance.
     */
    public EzmAsyncTask.PelvaToTaskResultListener<EzmResultList<OrgMembershipInfo>> orgMembershipListener = new EzmAsyncTask.PelvaToTaskResultListener<EzmResultList<OrgMembershipInfo>>() {
        @Override
        public void onSuccess(EzmResultList<OrgMembershipInfo> result) {
            // Restores the full retry budget for whichever loader next fails.
            NetworkSiteActivity.this.retryCount = 2;
            String _userId = EzmUtils.getUserId();
            Iterator<OrgMembershipInfo> it = result.list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                OrgMembershipInfo _memberInfo = it.next();
                // A match needs both the current user's id and this screen's networkId; in create
                // mode networkId is null, so equals(null) is false, no entry matches and canEdit
                // keeps the true it was given in onCreate.
                if (_memberInfo.id.equals(_userId) && _memberInfo.singleNetworkInfo != null && _memberInfo.singleNetworkInfo.id != null && _memberInfo.singleNetworkInfo.id.equals(NetworkSiteActivity.this.networkId)) {
                    // Only the first matching entry counts; if none matches, canEdit keeps its
                    // earlier value, which is false in edit mode.
                    NetworkSiteActivity.this.canEdit = _memberInfo.singleNetworkInfo.role.equals("admin");
                    break;
                }
            }
            // Applies the new canEdit to the inputs before the overlay is hidden.
            NetworkSiteActivity.this.updateViewState();
            NetworkSiteActivity.this.setLoading(false);
        }

        @Override
        public void onFailure(EzmAsyncTask.EzmTaskError error) {
            // With retryCount at 2, the first failure lowers it to 1 and retries, and a second
            // failure lowers it to 0 and stops.
            if (NetworkSiteActivity.decrementRetry(NetworkSiteActivity.this) > 0) {
                NetworkSiteActivity.this.loadMembership();
            } else {
                NetworkSiteActivity.this.setLoading(false);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean isOrgAdmin;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_site_setting);
        // Sets a cancelled result holding the launch intent up front, so leaving without saving
        // reports RESULT_CANCELED; a successful create replaces it with RESULT_OK.
        setResult(RESULT_CANCELED, getIntent());
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.saveView = (TextView) findViewById(R.id.tv_save);
        this.cancelView = (TextView) findViewById(R.id.tv_cancel);
        this.scrollView = (NestedScrollView) findViewById(R.id.sv);
        this.contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        this.nameEditText = (EditText) findViewById(R.id.et_name);
        this.configLayout = (ConstraintLayout) findViewById(R.id.cl_config);
        this.backupLayout = (ConstraintLayout) findViewById(R.id.cl_backup);
        this.backupText = (TextView) findViewById(R.id.tv_backup);
        this.configText = (TextView) findViewById(R.id.tv_config);
        this.regionLayout = (ConstraintLayout) findViewById(R.id.cl_region);
        this.regionInfoIcon = (ImageView) findViewById(R.id.iv_region_info);
        this.regionText = (TextView) findViewById(R.id.tv_region);
        this.regionIcon = (ImageView) findViewById(R.id.iv_region);
        this.timezoneLayout = (ConstraintLayout) findViewById(R.id.cl_timezone);
        this.timezoneText = (TextView) findViewById(R.id.tv_timezone);
        this.timezoneIcon = (ImageView) findViewById(R.id.iv_timezone);
        this.localCredentialLayout = (LinearLayout) findViewById(R.id.ll_local_credential);
        this.localInfoIcon = (ImageView) findViewById(R.id.iv_local_info);
        this.userEditText = (CustomEditText) findViewById(R.id.et_user);
        this.passwordEditText = (CustomEditText) findViewById(R.id.et_password);
        this.warningLayout = (LinearLayout) findViewById(R.id.ll_warning);
        this.deleteLayout = (ConstraintLayout) findViewById(R.id.cl_delete);
        this.deleteButton = (Button) findViewById(R.id.btn_delete);
        this.loadingLayout = (ConstraintLayout) findViewById(R.id.cl_loading);
        // One listener instance is shared by the empty area and the cancel button; the integer
        // arguments to these listener classes pick their behavior.
        NetworkSiteSaveListener sliener = new NetworkSiteSaveListener(this, 0);
        findViewById(R.id.cl_empty).setOnClickListener(sliener);
        this.cancelView.setOnClickListener(sliener);
        this.configLayout.setOnClickListener(new NetworkSiteActionListener(this, 0));
        this.backupLayout.setOnClickListener(new NetworkSiteBackupDeleteListener(this, 0));
        this.regionLayout.setOnClickListener(new NetworkSiteClickListener(this, 0));
        this.regionInfoIcon.setOnClickListener(new NetworkSiteSaveListener(this, 1));
        this.timezoneLayout.setOnClickListener(new NetworkSiteActionListener(this, 1));
        NetworkSiteBackupDeleteListener deleteListener = new NetworkSiteBackupDeleteListener(this, 1);
        this.deleteLayout.setOnClickListener(deleteListener);
        this.deleteButton.setOnClickListener(deleteListener);
        this.localInfoIcon.setOnClickListener(new NetworkSiteClickListener(this, 1));
        this.nameEditText.addTextChangedListener(new NameWatcher(this));
        // The name field gets both NameWatcher and this shared InputWatcher, while the credential
        // fields get only InputWatcher.
        InputWatcher watcher = new InputWatcher(this);
        this.nameEditText.addTextChangedListener(watcher);
        this.userEditText.addTextChangedListener(watcher);
        this.passwordEditText.addTextChangedListener(watcher);
        this.saveView.setOnClickListener(new NetworkSiteSaveListener(this, 2));
        FocusTouchListener onTouchListener = FocusTouchListener.FOCUS_SITE;
        this.userEditText.setOnTouchListener(onTouchListener);
        this.passwordEditText.setOnTouchListener(onTouchListener);
        FocusChangeListener onChangeListener = new FocusChangeListener(this, 3);
        this.userEditText.setOnFocusChangeListener(onChangeListener);
        this.passwordEditText.setOnFocusChangeListener(onChangeListener);
        ArrayList<? extends Map<String, String>> all = EzmTimezone.getCOUNTRY(getBaseContext());
        ArrayList<Map<String, String>> list = new ArrayList<>(all);
        // An entry whose item_country is null makes requireNonNull throw; the catch logs it and
        // the loop goes on, so that country is skipped rather than added as null.
        for (int i = 0; i < list.size(); i++) {
            try {
                Map<String, String> value = list.get(i);
                List<String> targetList = this.countryList;
                String countryName = value.get("item_country");
                Objects.requireNonNull(countryName);
                targetList.add(countryName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.orgId = getIntent().getStringExtra("PARAMS_ORG_ID");
        this.hvId = getIntent().getStringExtra("PARAMS_HV_ID");
        this.editMode = getIntent().getBooleanExtra("PARAMS_IS_EDIT_MODE", false);
        this.fromDashboard = getIntent().getBooleanExtra("PARAMS_IS_FROM_DASHBOARD", false);
        // Any exception from the admin check is treated as not being an admin, which leads to the
        // membership lookup below.
        try {
            isOrgAdmin = EzmUtils.isUserOrgAdmin(null, null);
        } catch (Exception e2) {
            isOrgAdmin = false;
        }
        if (this.editMode) {
            this.titleView.setText(getString(R.string.Edit_Network_Site));
            this.saveView.setText(getString(R.string.Save));
            // The parcelable overrides the hvId read from PARAMS_HV_ID above, and supplies
            // networkId, which the general and membership requests need.
            NetworkHierarchy network = (NetworkHierarchy) getIntent().getParcelableExtra("PARAMS_NETWORK_INFO");
            this.hvId = network.getHvId();
            this.networkId = network.getId();
            // Shows the warning at once from the cached hierarchy; loadGeneral later shows or
            // hides it again from the server's credential.
            if (network.isDefaultLocalCredential()) {
                this.warningLayout.setVisibility(View.VISIBLE);
            }
            this.hasDevices = network.getDeviceCount() > 0;
            this.nameEditText.setText(network.getName());
            this.regionText.setText(network.getCountry());
            this.timezoneText.setText(this.timezoneUtil.findTimezone(network.getTimezone()).getDisplay());
            String content = getString(R.string.NetworkOwnDevicesAlertMessage);
            String title = getString(R.string.Oops);
            String neutral = getString(R.string.OK);
            NetworkSiteActionListener listener2 = new NetworkSiteActionListener(this, 2);
            RegularDialog newFragment = new RegularDialog(this, title, content, neutral);
            newFragment.positiveButton.setOnClickListener(listener2);
            this.warningDialog = newFragment;
            // Runs after the intent values are shown, so the server's name, country and timezone
            // overwrite them once it answers.
            loadGeneral();
        } else {
            this.canEdit = true;
            this.titleView.setText(getString(R.string.New_Network_Site));
            this.saveView.setText(getString(R.string.Create));
            // In create mode the warning is always shown, since no credential exists yet.
            this.warningLayout.setVisibility(View.VISIBLE);
            OrgStatInfo orgStatInfo = (OrgStatInfo) getIntent().getParcelableExtra("PARAMS_ORG_STAT_INFO");
            this.country = orgStatInfo.getCountry();
            this.regionText.setText(this.country);
            this.timezoneText.setText(this.timezoneUtil.findTimezone(orgStatInfo.getTimezone()).getDisplay());
            // Only professional organizations see the config row and trigger the backup list
            // request.
            if (orgStatInfo.isProfessional()) {
                this.configLayout.setVisibility(View.VISIBLE);
                loadBackup();
            }
        }
        // Org admins may always edit, so the membership request is skipped and the view state is
        // applied immediately.
        if (isOrgAdmin) {
            this.canEdit = true;
            updateViewState();
            return;
        }
        loadMembership();
    }

    /**
     * Decrements and returns the new count, e.g. 2 becomes 1, which callers treat as one more
     * attempt, and 1 becomes 0, which ends retrying.
     */
    public static int decrementRetry(NetworkSiteActivity activity) {
        int i = activity.retryCount - 1;
        activity.retryCount = i;
        return i;
    }

    /**
     * synchronized locks on the activity, so this, loadGeneral and loadMembership never run their
     * setup at the same time.
     */
    public final synchronized void loadBackup() {
        EzmAsyncTask.PelvaToTaskResultListener<NetworkBackup> NetworkBackupResultListener = new EzmAsyncTask.PelvaToTaskResultListener<NetworkBackup>() {
            @Override
            public void onSuccess(NetworkBackup result) {
                NetworkSiteActivity.this.retryCount = 2;
                // A null result or a size of zero leaves the list unchanged and only hides the
                // overlay.
                if (result != null && result.size > 0) {
                    NetworkSiteActivity.this.backupBackupDataList.addAll(result.backupDataList);
                }
                NetworkSiteActivity.this.setLoading(false);
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                if (NetworkSiteActivity.decrementRetry(NetworkSiteActivity.this) > 0) {
                    NetworkSiteActivity.this.loadBackup();
                } else {
                    NetworkSiteActivity.this.setLoading(false);
                }
            }
        };
        // The overlay is one visibility flag, not a counter, so whichever request finishes first
        // hides it.
        setLoading(true);
        // The task object is not kept; its result reaches the listener through the handler passed
        // in.
        new EzmAsyncTask<NetworkBackup>(this.handler, NetworkBackupResultListener) {
            @Override
            public NetworkBackup getResult() throws Exception {
                FalconApi api = EzmUtils.getEzmClient();
                // Runs off the main thread in getResult; the raw JSON is parsed into NetworkBackup
                // before it is returned to the listener.
                JsonElement result = api.listBackups(NetworkSiteActivity.this.orgId, 20, null, null);
                return EzmGsonUtils.parseJsonResult(NetworkBackup.class, result);
            }

            @Override
            public void setFinish() {
            }
        };
    }

    public final synchronized void loadGeneral() {
        EzmAsyncTask.PelvaToTaskResultListener<NetworkGeneral> generalListener = new EzmAsyncTask.PelvaToTaskResultListener<NetworkGeneral>() {
            @Override
            public void onSuccess(NetworkGeneral result) {
                NetworkSiteActivity.this.retryCount = 2;
                NetworkSiteActivity.this.nameEditText.setText(result.name);
                NetworkSiteActivity.this.country = result.country;
                NetworkSiteActivity.this.regionText.setText(NetworkSiteActivity.this.country);
                // The server's timezone id is mapped to its display string; saveNetwork maps that
                // display back to an id with convertDisplay.
                NetworkSiteActivity.this.timezoneText.setText(NetworkSiteActivity.this.timezoneUtil.findTimezone(result.timezone).getDisplay());
                NetworkGeneral.LocalCredential credential = result.localCredential;
                // Credentials are filled only when the server sent some; otherwise whatever is
                // already in the fields stays.
                if (credential != null) {
                    NetworkSiteActivity.this.userEditText.setText(credential.userName);
                    NetworkSiteActivity.this.passwordEditText.setText(credential.password);
                }
                // The warning shows when there is no credential or it is the default one, and is
                // hidden only for a custom credential.
                if (credential == null || credential.isDefaultLocalCredential()) {
                    NetworkSiteActivity.this.warningLayout.setVisibility(View.VISIBLE);
                } else {
                    NetworkSiteActivity.this.warningLayout.setVisibility(View.GONE);
                }
                NetworkSiteActivity.this.setLoading(false);
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                if (NetworkSiteActivity.decrementRetry(NetworkSiteActivity.this) > 0) {
                    NetworkSiteActivity.this.loadGeneral();
                } else {
                    NetworkSiteActivity.this.setLoading(false);
                }
            }
        };
        setLoading(true);
        new EzmAsyncTask<NetworkGeneral>(this.handler, generalListener) {
            @Override
            public NetworkGeneral getResult() throws Exception {
                FalconApi api = EzmUtils.getEzmClient();
                // Uses the orgId, hvId and networkId that onCreate set from the intent and the
                // network parcelable.
                JsonElement result = api.getGeneralSettings(NetworkSiteActivity.this.orgId, NetworkSiteActivity.this.hvId, NetworkSiteActivity.this.networkId);
                return EzmGsonUtils.parseJsonResult(NetworkGeneral.class, result);
            }

            @Override
            public void setFinish() {
            }
        };
    }

    /**
     * Focuses the field, puts the cursor after the last character and asks for the soft keyboard;
     * any exception is swallowed, so a failure just leaves the keyboard hidden.
     */
    public final void focusAndShowKeyboard(EditText editText) {
        try {
            editText.requestFocus();
            editText.setSelection(editText.getText().length());
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Called after onCreate's admin check and after membership loads; it reads only canEdit,
     * editMode and fromDashboard.
     */
    public final void updateViewState() {
        this.nameEditText.setEnabled(this.canEdit);
        this.regionLayout.setEnabled(this.canEdit);
        // The region and timezone icons are removed (GONE) rather than hidden when editing is not
        // allowed.
        this.regionIcon.setVisibility(this.canEdit ? View.VISIBLE : View.GONE);
        this.timezoneLayout.setEnabled(this.canEdit);
        this.timezoneIcon.setVisibility(this.canEdit ? View.VISIBLE : View.GONE);
        this.userEditText.setEnabled(this.canEdit);
        this.passwordEditText.setEnabled(this.canEdit);
        // The delete row needs all three conditions, e.g. edit mode opened from the dashboard
        // keeps it GONE even for an admin.
        this.deleteLayout.setVisibility((this.editMode && !this.fromDashboard && this.canEdit) ? View.VISIBLE : View.GONE);
    }

    public void setLoading(boolean isLoading) {
        // Uses INVISIBLE, not GONE, so the overlay keeps its layout space when hidden.
        this.loadingLayout.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        // Drops every queued callback and message on this handler, so task results posted after
        // the activity is destroyed are never delivered.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Picks the first focused field among name, user and password, clears its focus and hides the
     * keyboard with that field's window token; if none is focused it calls hide with a null token.
     */
    public final void hideKeyboard() {
        EditText focusEditText;
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (this.nameEditText.isFocused()) {
                focusEditText = this.nameEditText;
            } else if (this.userEditText.isFocused()) {
                focusEditText = this.userEditText;
            } else if (this.passwordEditText.isFocused()) {
                focusEditText = this.passwordEditText;
            } else {
                // A null manager makes requireNonNull throw, which the outer catch swallows, so
                // nothing happens.
                Objects.requireNonNull(imm);
                imm.hideSoftInputFromWindow(null, InputMethodManager.HIDE_NOT_ALWAYS);
                return;
            }
            focusEditText.clearFocus();
            Objects.requireNonNull(imm);
            imm.hideSoftInputFromWindow(focusEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    public final void saveNetwork() {
        // The name is trimmed; the country is whatever text the region row shows.
        String name = this.nameEditText.getEditableText().toString().trim();
        String country = this.regionText.getText().toString();
        // Turns the shown timezone label back into its id, e.g. the label set from
        // orgStatInfo.getTimezone() yields that same id again.
        String timezone = this.timezoneUtil.convertDisplay(this.timezoneText.getText().toString()).getId();
        if (this.editMode) {
            UpdateNetwork updateNetwork = new UpdateNetwork(name, country, timezone);
            // Credentials go into the update only when both user and password are non-blank after
            // trimming; one blank field leaves the credential unchanged.
            if (!this.userEditText.getEditableText().toString().trim().isEmpty() && !this.passwordEditText.getEditableText().toString().trim().isEmpty()) {
                updateNetwork.setLocalCredential(this.userEditText.getEditableText().toString().trim(), this.passwordEditText.getEditableText().toString().trim());
                // Marks the launch intent so the caller can tell that the local credential
                // changed.
                getIntent().putExtra("PARAMS_IS_UPDATED_LOCAL_CREDENTIAL", true);
            }
            UpdateNetworkResultListener listener = new UpdateNetworkResultListener(this, false, this.networkId, updateNetwork);
            setLoading(true);
            // The update runs through UpdateNetworkTask on the shared handler, with
            // UpdateNetworkResultListener handling its result.
            new UpdateNetworkTask(this, this.handler, listener, this.hvId, this.networkId, updateNetwork);
            return;
        }
        String user = this.userEditText.getEditableText().toString().trim();
        String password = this.passwordEditText.getEditableText().toString().trim();
        // The skipRegion branch ignores the user and password read above.
        if (this.skipRegion) {
            createNetwork(this.orgId, this.hvId, new CreateNetwork(name, "", this.timezone));
        } else {
            createNetwork(this.orgId, this.hvId, new CreateNetwork(name, country, timezone, "", user, password));
        }
    }

    /**
     * Has no retry: a failure only hides the overlay and leaves the screen open for another
     * attempt.
     */
    public final void createNetwork(final String orgId, final String hvId, final CreateNetwork createNetwork) {
        EzmAsyncTask.PelvaToTaskResultListener resultListener = new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                // The raw listener type hands back Object; it is the JSONObject built in getResult
                // below.
                JSONObject jsonResult = (JSONObject) result;
                Intent data = NetworkSiteActivity.this.getIntent();
                data.putExtra("PARAMS_IS_CREATED", true);
                try {
                    // If the JSON lacks any of id, name, country or time_zone, getString throws
                    // and the catch skips this extra, yet the result is still RESULT_OK with
                    // PARAMS_IS_CREATED.
                    data.putExtra("PARAMS_NETWORK_HIERARCHY", new NetworkHierarchy(hvId, jsonResult.getString("id"), jsonResult.getString("name"), jsonResult.getString("country"), jsonResult.getString("time_zone")));
                } catch (Exception e) {
                }
                NetworkSiteActivity.this.setResult(RESULT_OK, data);
                NetworkSiteActivity.this.setLoading(false);
                // Closing here returns the updated launch intent to the caller.
                NetworkSiteActivity.this.finish();
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                NetworkSiteActivity.this.setLoading(false);
            }
        };
        setLoading(true);
        new EzmAsyncTask<JSONObject>(this.handler, resultListener) {
            @Override
            public JSONObject getResult() throws Exception {
                FalconApi api = EzmUtils.getEzmClient();
                JsonElement result = api.createNetwork(orgId, hvId, createNetwork);
                try {
                    // A response that is not valid JSON becomes an empty object, which then fails
                    // the getString calls in onSuccess.
                    return new JSONObject(result.toString());
                } catch (JSONException e) {
                    return new JSONObject();
                }
            }

            @Override
            public void setFinish() {
            }
        };
    }

    /**
     * Reached from onCreate for non-admins and again from orgMembershipListener after a failure
     * while retries remain.
     */
    public final synchronized void loadMembership() {
        setLoading(true);
        new EzmAsyncTask<EzmResultList<OrgMembershipInfo>>(this.handler, this.orgMembershipListener) {
            @Override
            public EzmResultList<OrgMembershipInfo> getResult() throws Exception {
                FalconApi api = EzmUtils.getEzmClient();
                JsonElement result = api.listNetworkMemberships(NetworkSiteActivity.this.orgId, NetworkSiteActivity.this.hvId, NetworkSiteActivity.this.networkId);
                // The parsed list is cast to the generic EzmResultList type that the listener
                // expects.
                return (EzmResultList) EzmGsonUtils.parseJsonListResult(OrgMembershipInfo[].class, result);
            }

            @Override
            public void setFinish() {
            }
        };
    }

    /**
     * Builds a new dialog on every call and replaces inputDialog; its OK button is wired to an
     * ActionClickListener holding the given EditText.
     */
    public final void showInputDialog(String title, String content, EditText editText) {
        ActionClickListener listener = new ActionClickListener(this, editText, 16);
        RegularDialog newFragment = new RegularDialog(this, title, content, "OK");
        newFragment.positiveButton.setOnClickListener(listener);
        this.inputDialog = newFragment;
        // Shown at once; the label "OK" is fixed text, while the warning dialog in onCreate takes
        // it from resources.
        this.inputDialog.dialog.show();
    }
}
