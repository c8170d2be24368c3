/*
 * Presents a bottom-sheet filter for dashboard events and reports the chosen time range,
 * severities, optional sub types and search texts through a listener. The constructor used picks
 * one of two modes: the shorter one searches by operator, while the one taking a sub-type set also
 * enables sub-type checkboxes, an SSID search in the shared name field and a client search. show
 * builds a fresh dialog, looks up and wires the views, then fills them from the stored state.
 * Checkbox and period taps update that state at once; OK hands it to the listener, Cancel only
 * dismisses.
 */
package my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melberel.pelvato.R;

import java.util.HashSet;
import java.util.Set;

import my.util.EzmUtils;

public class DashboardEventFilter implements View.OnClickListener {
    /**
     * Two callbacks, one per mode; onClick calls the one matching the constructor that built this
     * object.
     */
    public interface EventFilterListener {
        void onFilterDone(EzmUtils.EventTimeOption filterTime, Set<EzmUtils.EventTypeOption> severityList,
                          String searchSSID, String searchOperator, String searchDevice, String searchClient);

        void onFilterDone(EzmUtils.EventTimeOption filterTime, Set<EzmUtils.EventTypeOption> severityList,
                          Set<EzmUtils.EventSubTypeOption> subTypeList,
                          String searchSSID, String searchOperator, String searchDevice, String searchClient);
    }

    private final Context mContext;
    private final EventFilterListener mListener;
    /**
     * Created anew on every show and null before the first call; all view fields below are looked
     * up from the current one.
     */
    private Dialog mDialog;
    /**
     * True only when the sub-type constructor was used; it decides which rows are shown, which
     * search value the name box edits and which callback OK invokes.
     */
    private boolean isSubTypeVisible = false;

    /**
     * Never null once constructed, because a null argument falls back to Today; displayPeriod
     * relies on this to pick an indicator.
     */
    private EzmUtils.EventTimeOption mFilterTime;
    /**
     * Changed live by checkbox taps, so Cancel does not undo them and a later show restores the
     * edited selection.
     */
    private final Set<EzmUtils.EventTypeOption> mSeveritySet = new HashSet<>();
    private final Set<EzmUtils.EventSubTypeOption> mSubTypeSet = new HashSet<>();
    private String mSearchSSID;
    private String mSearchOperator;
    private String mSearchDevice;
    private String mSearchClient;

    private ImageView iv_today;
    private ImageView iv_yesterday;
    private ImageView iv_last_1_hour;
    private ImageView iv_last_12_hour;
    private ImageView iv_last_24_hour;
    private ImageView iv_last_7day;
    private ImageView iv_last_14day;

    private CheckBox cbError;
    private CheckBox cbWarning;
    private CheckBox cbGeneral;
    private CheckBox cbConnection;
    private CheckBox cbControl;
    private CheckBox cbRadio;
    private CheckBox cbRoaming;
    private CheckBox cbStatus;
    private CheckBox cbMesh;
    private CheckBox cbSwitch;

    private EditText etName;
    private EditText etDevice;
    private EditText etClient;

    public DashboardEventFilter(Context context, EventFilterListener eventFilterListener, EzmUtils.EventTimeOption filterTime,
                                Set<EzmUtils.EventTypeOption> filterSeverityList,
                                String searchSSID, String searchOperator, String searchDevice, String searchClient) {
        this.mContext = context;
        this.mListener = eventFilterListener;
        this.mFilterTime = filterTime == null ? EzmUtils.EventTimeOption.Today : filterTime;
        if (filterSeverityList != null) {
            // Copied into this object's own set, so ticking boxes never changes the caller's set;
            // a null list leaves the set empty.
            Set<EzmUtils.EventTypeOption> tempSeveritySet = new HashSet<>(filterSeverityList);
            this.mSeveritySet.addAll(tempSeveritySet);
        }
        this.mSearchSSID = searchSSID;
        this.mSearchOperator = searchOperator;
        this.mSearchDevice = searchDevice;
        this.mSearchClient = searchClient;
    }

    public DashboardEventFilter(Context context, EventFilterListener eventFilterListener, EzmUtils.EventTimeOption filterTime,
                                Set<EzmUtils.EventTypeOption> filterSeverityList, Set<EzmUtils.EventSubTypeOption> subTypeList,
                                String searchSSID, String searchOperator, String searchDevice, String searchClient) {
        // Reuses the first constructor for the shared state, then adds the sub-type set and
        // switches the filter into sub-type mode.
        this(context, eventFilterListener, filterTime, filterSeverityList, searchSSID, searchOperator, searchDevice, searchClient);
        if (subTypeList != null) {
            Set<EzmUtils.EventSubTypeOption> tempSet = new HashSet<>(subTypeList);
            this.mSubTypeSet.addAll(tempSet);
        }
        this.isSubTypeVisible = true;
    }

    /**
     * Views exist only after setContentView, so findViews must run before initData, which sets
     * them from the stored state. Returns this so a caller can construct, show and keep the
     * instance in one expression.
     */
    public DashboardEventFilter show() {
        this.mDialog = new Dialog(mContext, R.style.BottomDialog);
        this.mDialog.setContentView(R.layout.dialog_events_filter);
        this.mDialog.setCancelable(true);
        this.mDialog.setCanceledOnTouchOutside(true);
        try {
            Window window = this.mDialog.getWindow();
            if (window == null) throw new NullPointerException();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Sets the window's animation style so the sheet uses the bottom-to-top style.
            window.getAttributes().windowAnimations = R.style.Animation_bottom_top;
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViews();
        initData();
        this.mDialog.show();
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Cancel leaves the stored search texts as they were, but checkbox and period
                // changes made in this session stay in the fields.
                this.mDialog.dismiss();
                break;
            case R.id.btn_ok:
                if (this.mListener != null) {
                    // Text is trimmed, so whitespace-only input reaches the listener as an empty
                    // string.
                    String name = etName.getEditableText().toString().trim();
                    String device = etDevice.getEditableText().toString().trim();
                    String client = etClient.getEditableText().toString().trim();
                    // The single name box edits the SSID in sub-type mode and the operator
                    // otherwise; the other of the two keeps its earlier value and is still passed
                    // along.
                    if (this.isSubTypeVisible)
                        this.mSearchSSID = name;
                    else
                        this.mSearchOperator = name;
                    this.mSearchDevice = device;
                    this.mSearchClient = client;
                    if (this.isSubTypeVisible) {
                        // The listener receives this object's own severity and sub-type sets, not
                        // copies, so taps in a later show change those same instances.
                        this.mListener.onFilterDone(mFilterTime, mSeveritySet, mSubTypeSet, mSearchSSID, mSearchOperator, device, client);
                    } else {
                        this.mListener.onFilterDone(mFilterTime, mSeveritySet, mSearchSSID, mSearchOperator, device, client);
                    }
                }
                // Dismissed even when there is no listener; in that case the typed texts are
                // dropped and not stored.
                this.mDialog.dismiss();
                break;
            // Each period row only records its option and moves the indicator; nothing is reported
            // until OK.
            case R.id.layout_today:
                selectTime(EzmUtils.EventTimeOption.Today);
                break;
            case R.id.layout_yesterday:
                selectTime(EzmUtils.EventTimeOption.Yesterday);
                break;
            case R.id.layout_last_1h:
                selectTime(EzmUtils.EventTimeOption.Last1Hour);
                break;
            case R.id.layout_last_12h:
                selectTime(EzmUtils.EventTimeOption.Last12Hour);
                break;
            case R.id.layout_last_24h:
                selectTime(EzmUtils.EventTimeOption.Last24Hour);
                break;
            case R.id.layout_last_7d:
                selectTime(EzmUtils.EventTimeOption.Last7Day);
                break;
            case R.id.layout_last_14d:
                selectTime(EzmUtils.EventTimeOption.Last14Day);
                break;
            default:
                break;
        }
    }

    private void findViews() {
        this.iv_today = this.mDialog.findViewById(R.id.iv_today);
        this.iv_yesterday = this.mDialog.findViewById(R.id.iv_yesterday);
        this.iv_last_1_hour = this.mDialog.findViewById(R.id.iv_last_1_hour);
        this.iv_last_12_hour = this.mDialog.findViewById(R.id.iv_last_12_hour);
        this.iv_last_24_hour = this.mDialog.findViewById(R.id.iv_last_24_hour);
        this.iv_last_7day = this.mDialog.findViewById(R.id.iv_last_7day);
        this.iv_last_14day = this.mDialog.findViewById(R.id.iv_last_14day);

        // This object handles clicks for every period row and both buttons, routed by view id in
        // onClick.
        this.mDialog.findViewById(R.id.layout_today).setOnClickListener(this);
        this.mDialog.findViewById(R.id.layout_yesterday).setOnClickListener(this);
        this.mDialog.findViewById(R.id.layout_last_1h).setOnClickListener(this);
        this.mDialog.findViewById(R.id.layout_last_12h).setOnClickListener(this);
        this.mDialog.findViewById(R.id.layout_last_24h).setOnClickListener(this);
        this.mDialog.findViewById(R.id.layout_last_7d).setOnClickListener(this);
        this.mDialog.findViewById(R.id.layout_last_14d).setOnClickListener(this);
        this.mDialog.findViewById(R.id.btn_cancel).setOnClickListener(this);
        this.mDialog.findViewById(R.id.btn_ok).setOnClickListener(this);

        setTypeViews();
        setSubTypeViews();
        setSearchViews();
    }

    private void setTypeViews() {
        this.cbError = this.mDialog.findViewById(R.id.cb_error);
        this.cbWarning = this.mDialog.findViewById(R.id.cb_warning);
        this.cbGeneral = this.mDialog.findViewById(R.id.cb_general);

        // Shared by the three severity boxes. Example: with only Error selected, unchecking Error
        // finds a set of size one, so the box is re-checked 50 ms later and the set still holds
        // Error.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (cb, checked) -> {
            // Keep at least one severity checked
            if (!checked && this.mSeveritySet.size() == 1) {
                // The re-check is posted to the looper of the thread running this listener and
                // runs 50 ms later, outside the current change callback.
                new Handler().postDelayed(() -> cb.setChecked(true), 50);
                return;
            }
            // Changes made in code, such as initData restoring boxes or the delayed re-check
            // above, are not pressed and return here, so only a user tap edits the set.
            if (!cb.isPressed()) return;
            switch (cb.getId()) {
                case R.id.cb_error:
                    selectType(EzmUtils.EventTypeOption.Error, checked);
                    break;
                case R.id.cb_warning:
                    selectType(EzmUtils.EventTypeOption.Warning, checked);
                    break;
                case R.id.cb_general:
                    selectType(EzmUtils.EventTypeOption.General, checked);
                    break;
            }
        };
        this.cbError.setOnCheckedChangeListener(onCheckedChangeListener);
        this.cbWarning.setOnCheckedChangeListener(onCheckedChangeListener);
        this.cbGeneral.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    private void setSubTypeViews() {
        this.cbConnection = this.mDialog.findViewById(R.id.cb_wlan_client_connection);
        this.cbControl = this.mDialog.findViewById(R.id.cb_wlan_client_control);
        this.cbRadio = this.mDialog.findViewById(R.id.cb_wlan_radio);
        this.cbRoaming = this.mDialog.findViewById(R.id.cb_client_roaming);
        this.cbStatus = this.mDialog.findViewById(R.id.cb_wlan_device_status);
        this.cbMesh = this.mDialog.findViewById(R.id.cb_mesh);
        this.cbSwitch = this.mDialog.findViewById(R.id.cb_switch_port_status);
        LinearLayout llType = this.mDialog.findViewById(R.id.ll_type);

        // Outside sub-type mode the boxes get no listener and their row is hidden, so the sub-type
        // set is never edited.
        if (this.isSubTypeVisible) {
            // Same rule as the severity boxes: the last remaining sub type cannot be unchecked,
            // and only pressed changes reach selectSubType.
            CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (cb, checked) -> {
                // Keep at least one sub type checked
                if (!checked && this.mSubTypeSet.size() == 1) {
                    new Handler().postDelayed(() -> cb.setChecked(true), 50);
                    return;
                }
                if (!cb.isPressed()) return;
                switch (cb.getId()) {
                    case R.id.cb_wlan_client_connection:
                        selectSubType(EzmUtils.EventSubTypeOption.Wlan_Client_Connection, checked);
                        break;
                    case R.id.cb_wlan_client_control:
                        selectSubType(EzmUtils.EventSubTypeOption.Wlan_Client_Control, checked);
                        break;
                    case R.id.cb_wlan_radio:
                        selectSubType(EzmUtils.EventSubTypeOption.Wlan_Radio, checked);
                        break;
                    case R.id.cb_client_roaming:
                        selectSubType(EzmUtils.EventSubTypeOption.Client_Roaming, checked);
                        break;
                    case R.id.cb_wlan_device_status:
                        selectSubType(EzmUtils.EventSubTypeOption.Device_Status, checked);
                        break;
                    case R.id.cb_mesh:
                        selectSubType(EzmUtils.EventSubTypeOption.Mesh, checked);
                        break;
                    case R.id.cb_switch_port_status:
                        selectSubType(EzmUtils.EventSubTypeOption.Switch_Port_status, checked);
                        break;
                }
            };
            this.cbConnection.setOnCheckedChangeListener(onCheckedChangeListener);
            this.cbControl.setOnCheckedChangeListener(onCheckedChangeListener);
            this.cbRadio.setOnCheckedChangeListener(onCheckedChangeListener);
            this.cbRoaming.setOnCheckedChangeListener(onCheckedChangeListener);
            this.cbStatus.setOnCheckedChangeListener(onCheckedChangeListener);
            this.cbMesh.setOnCheckedChangeListener(onCheckedChangeListener);
            this.cbSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
            llType.setVisibility(View.VISIBLE);
        } else {
            llType.setVisibility(View.GONE);
        }
    }

    private void setSearchViews() {
        this.etName = this.mDialog.findViewById(R.id.et_name);
        this.etDevice = this.mDialog.findViewById(R.id.et_device);
        // In both modes the device search hint offers either a name or a MAC address.
        this.etDevice.setHint(mContext.getString(R.string.name) + " / " + mContext.getString(R.string.mac_address));
        this.etClient = this.mDialog.findViewById(R.id.et_client);

        TextView tvName = this.mDialog.findViewById(R.id.tv_name);
        LinearLayout llClient = this.mDialog.findViewById(R.id.ll_client);
        // Sub-type mode labels the name box as SSID and shows the client search; the other mode
        // labels it as operator, hints name or email and hides the client row.
        if (this.isSubTypeVisible) {
            tvName.setText(mContext.getString(R.string.ssid));
            this.etName.setHint(mContext.getString(R.string.name));
            this.etClient.setHint(mContext.getString(R.string.name) + " / " + mContext.getString(R.string.mac_address));
            llClient.setVisibility(View.VISIBLE);
        } else {
            tvName.setText(mContext.getString(R.string.operator));
            this.etName.setHint(mContext.getString(R.string.name) + " / " + mContext.getString(R.string.email));
            llClient.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // Ticking boxes here fires the check listeners, but since the boxes are not pressed the
        // sets stay as loaded.
        if (mSeveritySet.contains(EzmUtils.EventTypeOption.Error))
            this.cbError.setChecked(true);
        if (mSeveritySet.contains(EzmUtils.EventTypeOption.Warning))
            this.cbWarning.setChecked(true);
        if (mSeveritySet.contains(EzmUtils.EventTypeOption.General))
            this.cbGeneral.setChecked(true);

        if (this.isSubTypeVisible) {
            if (mSubTypeSet.contains(EzmUtils.EventSubTypeOption.Wlan_Client_Connection))
                this.cbConnection.setChecked(true);
            if (mSubTypeSet.contains(EzmUtils.EventSubTypeOption.Wlan_Client_Control))
                this.cbControl.setChecked(true);
            if (mSubTypeSet.contains(EzmUtils.EventSubTypeOption.Wlan_Radio))
                this.cbRadio.setChecked(true);
            if (mSubTypeSet.contains(EzmUtils.EventSubTypeOption.Client_Roaming))
                this.cbRoaming.setChecked(true);
            if (mSubTypeSet.contains(EzmUtils.EventSubTypeOption.Device_Status))
                this.cbStatus.setChecked(true);
            if (mSubTypeSet.contains(EzmUtils.EventSubTypeOption.Mesh))
                this.cbMesh.setChecked(true);
            if (mSubTypeSet.contains(EzmUtils.EventSubTypeOption.Switch_Port_status))
                this.cbSwitch.setChecked(true);
        }

        // The name box is filled from whichever value onClick will later write it back to, so
        // reading and writing stay matched per mode.
        if (this.isSubTypeVisible) {
            this.etName.setText(mSearchSSID);
            this.etClient.setText(mSearchClient);
        } else {
            this.etName.setText(mSearchOperator);
        }
        this.etDevice.setText(mSearchDevice);

        displayPeriod();
    }

    /**
     * Called only with the fixed period constants from onClick, so the stored option is never null
     * after a tap.
     */
    private void selectTime(EzmUtils.EventTimeOption type) {
        this.mFilterTime = type;
        displayPeriod();
    }

    /**
     * Hides all seven indicators first, so exactly one is visible afterward for any listed option;
     * the default case leaves none shown.
     */
    private void displayPeriod() {
        this.iv_today.setVisibility(View.INVISIBLE);
        this.iv_yesterday.setVisibility(View.INVISIBLE);
        this.iv_last_1_hour.setVisibility(View.INVISIBLE);
        this.iv_last_12_hour.setVisibility(View.INVISIBLE);
        this.iv_last_24_hour.setVisibility(View.INVISIBLE);
        this.iv_last_7day.setVisibility(View.INVISIBLE);
        this.iv_last_14day.setVisibility(View.INVISIBLE);
        switch (this.mFilterTime) {
            case Today:
                this.iv_today.setVisibility(View.VISIBLE);
                break;
            case Yesterday:
                this.iv_yesterday.setVisibility(View.VISIBLE);
                break;
            case Last1Hour:
                this.iv_last_1_hour.setVisibility(View.VISIBLE);
                break;
            case Last12Hour:
                this.iv_last_12_hour.setVisibility(View.VISIBLE);
                break;
            case Last24Hour:
                this.iv_last_24_hour.setVisibility(View.VISIBLE);
                break;
            case Last7Day:
                this.iv_last_7day.setVisibility(View.VISIBLE);
                break;
            case Last14Day:
                this.iv_last_14day.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Backed by a HashSet, so adding an option already present or removing one that is absent
     * changes nothing.
     */
    private void selectType(EzmUtils.EventTypeOption type, boolean isChecked) {
        if (isChecked)
            this.mSeveritySet.add(type);
        else
            this.mSeveritySet.remove(type);
    }

    /**
     * Same add-or-remove as selectType, applied to the sub-type set.
     */
    private void selectSubType(EzmUtils.EventSubTypeOption type, boolean isChecked) {
        if (isChecked)
            this.mSubTypeSet.add(type);
        else
            this.mSubTypeSet.remove(type);
    }
}
