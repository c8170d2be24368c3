/*
 * Fills a device detail screen from network device models and forwards the user's taps on it to a
 * host callback. The host builds it with a generated binding and a read-only flag, then pushes
 * data through the public setters: device info, mesh, LED, SSIDs, radio, VLAN, network, location,
 * note and photos. Handlers bound from the layout either change local edit state or call
 * DeviceDetailBinderCallback, which does the navigation and saving. Photos load through Glide, and
 * worker threads hand them back to the UI thread. Those threads share loadMap and the isExited
 * flag with the UI thread, so stopLoading should run when the screen goes away.
 */
package my.binder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.melberel.melberelCloud.databinding.DashboardDeviceDetailBinding;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.ApNetworkList;
import com.lorsara.util.pelvato.model.Image;
import com.lorsara.util.pelvato.model.NetworkDeviceAp;
import com.lorsara.util.pelvato.model.RadioInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import my.BaseBinder;
import my.data.DeviceDetail_SSIDs;
import my.dialog.APDetectionDialog;
import my.util.EzmUtils;

/**
 * Dashboard Device Detail Screen
 *
 */
public class DashboardDeviceDetailBinder extends BaseBinder {

    private static final boolean DEBUG = false;
    private static final String TAG = "DashDevDeBinder";

    private Context context;
    private DashboardDeviceDetailBinding binding;
    private RelativeLayout rlBack;
    private RelativeLayout rlCancel;
    private Button btnSave;
    private EditText etName;
    private TextView tvEdit;
    private ImageView ivFind;
    private LinearLayout llSSID;
    private TextView tvNoteEdit;
    private TextView tvLocation;
    private TextView tvLocationEdit;
    private TextView tvPhotoEdit;
    private RelativeLayout rlLoading;
    private LinearLayout llRealtime;
    private LinearLayout llReset;
    private LinearLayout llReboot;
    private LinearLayout llMeshToNetwork;
    private LinearLayout llLedLights;
    private LinearLayout llLedBlinking;
    private AppCompatCheckBox cbLEDOverride;
    private SwitchCompat swLED;
    private TextView tvLEDStatus;
    private Button btnLedBlinking;
    private TextView tvNoPhoto;
    private LinearLayout llPhotoContainer;

    private DeviceDetailBinderCallback callback;

    /**
     * Fixed at construction. When true, editing controls are hidden and the name, note,
     * photo-edit, cancel and save handlers return at once.
     */
    private final boolean readOnly;
    /**
     * The last confirmed name, kept apart from the EditText so that onCancelClick can restore it
     * after unsaved edits.
     */
    private String deviceName = "";
    /**
     * Raw MAC from the last setDeviceInfo; empty until then. It is used by the reset and find
     * actions.
     */
    private String macAddress = "";
    /**
     * Last note passed to setDescription; it is handed back to goNoteSetting so the next page can
     * start from it.
     */
    private String description;
    private Double lat;
    private Double lng;
    private APDetectionDialog mdetectionDialog;
    private int mFindingRetry;
    private Handler mFindingHandler;
    private Runnable mFindingRunnable;

    /**
     * Photos keyed by id; the TreeMap's key order is the order in which setPhotoList adds photo
     * views.
     */
    private TreeMap<String, Image> photoMap = new TreeMap<>();
    /**
     * ImageView of each displayed photo, keyed by id; onPhotoEditClick reads the cached file Uri
     * from each view's tag.
     */
    private HashMap<String, ImageView> imageViewMap = new HashMap<>();
    /**
     * Glide targets whose load has not finished, keyed by photo id. Worker threads and the UI
     * thread both touch it, so every access is synchronized on the map itself. An empty map means
     * no photo is still loading.
     */
    private final HashMap<String, Target> loadMap = new HashMap<>();
    /**
     * Set by stopLoading and read on the background photo threads, hence volatile; once true,
     * pending results are dropped.
     */
    private volatile boolean isExited = false;
    /**
     * False until setPhotoList has run once, so isLoadingImages reports loading before any photo
     * list has arrived.
     */
    private boolean photoLoaded = false;

    /**
     * Host-side actions behind the screen. The binder only calls these; the navigation and server
     * updates happen in the host.
     */
    public interface DeviceDetailBinderCallback {
        void goBack();

        /**
         * @param name New name
         */
        void saveDeviceName(String name);

        void goRadioSetting();

        void goAutoConfig();

        void changeManagementVlan(String value);

        void goDeviceClients();

        void goDeviceLogs();

        void goDeviceRealtime();

        void goDeviceReplace();

        // mac, use the UpperCase.
        void goDeviceReset(String mac);

        void goDeviceReboot();

        void goMeshToNetwork();

        void goSsidSetting(DeviceDetail_SSIDs ssid);

        boolean isLEDOverride();

        void goLEDBehavior();

        void setLedLights(boolean isSwitchOn);

        void switchLEDOverride();

        void setLedBlinking(int second);

        void setupDeviceAddress(String address, Double lat, Double lng);

        void goNoteSetting(String oldDescription);

        void goPhotoGallery(ArrayList<Uri> imageList, int current);

        /**
         * The three lists are index-aligned: entry i of each belongs to the same photo.
         */
        void goPhotoEdit(ArrayList<Uri> imageList, ArrayList<String> photoIdList, ArrayList<String> descriptions);

        void changeMeshSetting(boolean isEnable);
    }

    /**
     * The order matters. setEditMode(false) makes the edit links visible and enables the LED and
     * VLAN controls, so setReadOnly must run after it to hide and disable them again.
     */
    public DashboardDeviceDetailBinder(final Context context, boolean readOnly, DashboardDeviceDetailBinding binding, DeviceDetailBinderCallback callback) {
        this.context = context;
        this.binding = binding;
        this.callback = callback;
        this.readOnly = readOnly;
        findViews(binding);
        setEditMode(false);
        if (readOnly)
            setReadOnly();
    }

    /**
     * to enable / disable edit mode related layout
     */
    public void setEditMode(boolean flag) {
        // Edit mode swaps back for cancel and shows save. It also disables the actions that would
        // leave or change the device, so a half-typed name cannot be mixed with other operations.
        rlBack.setVisibility(flag ? View.GONE : View.VISIBLE);
        rlCancel.setVisibility(flag ? View.VISIBLE : View.GONE);
        btnSave.setVisibility(flag ? View.VISIBLE : View.GONE);

        etName.setEnabled(flag);
        if (flag) {
            etName.requestFocus();
            // Places the cursor after the last character so typing appends to the current name.
            etName.setSelection(etName.getText().length());
        } else {
            etName.clearFocus();
        }

        tvEdit.setVisibility(flag ? View.INVISIBLE : View.VISIBLE);

        ivFind.setEnabled(!flag);
        llRealtime.setEnabled(!flag);
        llReset.setEnabled(!flag);
        llReboot.setEnabled(!flag);
        llMeshToNetwork.setEnabled(!flag);
        cbLEDOverride.setEnabled(!flag);
        swLED.setEnabled(!flag);
        btnLedBlinking.setEnabled(!flag);
        binding.rlVlan.setEnabled(!flag);

        tvLocationEdit.setVisibility(flag ? View.GONE : View.VISIBLE);
        tvNoteEdit.setVisibility(flag ? View.GONE : View.VISIBLE);
        tvPhotoEdit.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    /**
     * Hides or dims every control that could change the device. LED switch taps are blocked with
     * setClickable rather than setEnabled, and setOnLineLayout and resetBlinkingStatus keep
     * honoring readOnly so these controls stay hidden.
     */
    private void setReadOnly() {
        tvEdit.setVisibility(View.INVISIBLE);

        binding.cbMesh.setVisibility(View.GONE);
        binding.layoutReplace.setVisibility(View.GONE);
        llReset.setVisibility(View.GONE);
        llReboot.setVisibility(View.GONE);
        llMeshToNetwork.setVisibility(View.GONE);
        swLED.setClickable(false);
        swLED.setAlpha(0.5f);
        cbLEDOverride.setEnabled(false);
        cbLEDOverride.setAlpha(0.3f);
        binding.rlVlan.setEnabled(false);
        binding.ivVlan.setVisibility(View.GONE);
        tvNoteEdit.setVisibility(View.INVISIBLE);
        tvLocationEdit.setVisibility(View.INVISIBLE);
        tvPhotoEdit.setVisibility(View.INVISIBLE);
    }

    /**
     * part 1. findViews
     */
    private void findViews(DashboardDeviceDetailBinding binding) {
        rlBack = binding.layoutBack;
        rlCancel = binding.layoutCancel;
        btnSave = binding.btnSave;
        etName = binding.edittextDevicename;
        tvEdit = binding.tvEdit;
        ivFind = binding.ivFind;
        llSSID = binding.layoutSsid;
        tvNoteEdit = binding.textviewNoteEdit;
        tvLocation = binding.textviewDevicelocation;
        tvLocationEdit = binding.textviewDevicelocationEdit;
        tvPhotoEdit = binding.textviewPhotoEdit;
        rlLoading = binding.layoutLoading;
        llRealtime = binding.layoutRootRealtime;
        llReset = binding.layoutRootReset;
        llReboot = binding.layoutRootReboot;
        llMeshToNetwork = binding.layoutRootMeshNetwork;
        llLedLights = binding.layoutRootLedLights;
        llLedBlinking = binding.layoutRootLedBlinking;
        cbLEDOverride = binding.cbLedOverride;
        swLED = binding.swLed;
        tvLEDStatus = binding.tvLedStatus;
        btnLedBlinking = binding.btnLedBlinking;
        tvNoPhoto = binding.tvNoPhoto;
        llPhotoContainer = binding.linearLayoutPhoto;
    }

    /**
     * part 2. set device info
     */
    @SuppressLint("SetTextI18n")
    public void setDeviceInfo(NetworkDeviceAp data) {
        // Picks the icon resource for the model through EzmUtils and draws it into the device
        // image.
        int resId = EzmUtils.getDeviceModelIconID(data.model);
        binding.imageviewDevice.setImageDrawable(ContextCompat.getDrawable(context, resId));

        deviceName = data.name;
        // Goes through setDeviceName so that deviceName, used later by cancel, holds the same
        // value as the field.
        setDeviceName(deviceName);

        binding.textviewDevicemodel.setText(EzmUtils.convertNullString(data.model, false));
        // Without an information block, firmware shows "--" and uptime stays blank; uptime is
        // given in seconds and formatted by EzmUtils.
        if (data.information != null) {
            if (data.information.firmware_version != null) {
                String fw_version = data.information.firmware_version;
                binding.textviewFw.setText(EzmUtils.convertNullString(fw_version, false));
            } else {
                binding.textviewFw.setText("--");
            }
            binding.textviewDate.setText(EzmUtils.getPeriodFromSeconds(data.information.uptime, true));
        } else {
            binding.textviewFw.setText("--");
            binding.textviewDate.setText("");
        }

        binding.textviewNetworkname.setText(data.network_name);
        binding.textviewDevicesn.setText(EzmUtils.convertNullString(data.serial_number, false));

        macAddress = data.mac;
        String mac = EzmUtils.getMacString(macAddress);
        binding.textviewDevicemac.setText(EzmUtils.convertNullString(mac, false));

        tvLocation.setText(EzmUtils.convertNullString(data.address, false));

        // A null isConfigUpToDate counts as out of date; only an explicit true shows the
        // up-to-date text.
        if (data.isConfigUpToDate != null && data.isConfigUpToDate) {
            binding.tvConfiguration.setText(context.getString(R.string.device_configuration_up_to_date));
        } else {
            binding.tvConfiguration.setText(context.getString(R.string.device_configuration_out_of_date));
        }

        // A missing information block is treated as offline.
        setOnLineLayout(data.information != null && EzmUtils.isDeviceOnline(data.information.status));
    }

    /**
     * Each list is split by radio type. "2_4G" goes to the 2.4 GHz slot and any other type to the
     * 5 GHz slot, and a later item of the same kind replaces an earlier one. Items must be the
     * DeviceRadioInfo or NetworkDeviceRadioInfo subclasses, or the casts throw ClassCastException.
     */
    public void setMeshInfo(List<RadioInfo> syviNorList, List<RadioInfo> deviceRadioList, boolean isDeviceMeshEnable) {
        // store device radio info
        NetworkDeviceAp.DeviceRadioInfo deviceRadio24info = null;
        NetworkDeviceAp.DeviceRadioInfo deviceRadio5info = null;
        for (RadioInfo dItem : deviceRadioList) {
            if (dItem.type.equals("2_4G")) {
                deviceRadio24info = (NetworkDeviceAp.DeviceRadioInfo) dItem;
            } else {
                deviceRadio5info = (NetworkDeviceAp.DeviceRadioInfo) dItem;
            }
        }

        // store network radio info
        NetworkDeviceAp.NetworkDeviceRadioInfo syviNor24info = null;
        NetworkDeviceAp.NetworkDeviceRadioInfo syviNor5info = null;
        for (RadioInfo nItem : syviNorList) {
            if (nItem.type.equals("2_4G")) {
                syviNor24info = (NetworkDeviceAp.NetworkDeviceRadioInfo) nItem;
            } else {
                syviNor5info = (NetworkDeviceAp.NetworkDeviceRadioInfo) nItem;
            }
        }

        // Both tags are hidden and brought back to full opacity first, so dimming from an earlier
        // call does not carry over.
        binding.tvNetworkMesh.setVisibility(View.INVISIBLE);
        binding.tvNetworkMesh.setAlpha(1);
        binding.tvNone.setVisibility(View.INVISIBLE);
        binding.tvNone.setAlpha(1);

        // show network radio Mesh info (priority 2.4 -> 5)
        if (syviNor24info != null && syviNor24info.isMeshEnable) {
            binding.tvNetworkMesh.setText(context.getString(R.string.dashboard_device_24g));
            binding.tvNetworkMesh.setTextColor(ContextCompat.getColor(context, R.color.tag_blue));
            binding.tvNetworkMesh.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_blue_tag));

            if (!syviNor24info.isEnable) {
                binding.tvNetworkMesh.setAlpha(0.5f);
            }

            if (deviceRadio24info != null && !deviceRadio24info.isEnable) {
                binding.tvNetworkMesh.setAlpha(0.5f);
            }

            binding.tvNetworkMesh.setVisibility(View.VISIBLE);

        } else if (syviNor5info != null && syviNor5info.isMeshEnable) {
            binding.tvNetworkMesh.setText(context.getString(R.string.dashboard_device_5g));
            binding.tvNetworkMesh.setTextColor(ContextCompat.getColor(context, R.color.tag_green));
            binding.tvNetworkMesh.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_green_tag));

            if (!syviNor5info.isEnable) {
                binding.tvNetworkMesh.setAlpha(0.5f);
            }

            if (deviceRadio5info != null && !deviceRadio5info.isEnable) {
                binding.tvNetworkMesh.setAlpha(0.5f);
            }

            binding.tvNetworkMesh.setVisibility(View.VISIBLE);

        } else {
            binding.tvNone.setVisibility(View.VISIBLE);
        }

        // The checkbox is checked when device mesh is off. Setting it here in code does not reach
        // the callback, because onMeshChecked only reacts while the view is pressed.
        binding.cbMesh.setChecked(!isDeviceMeshEnable);

        // With mesh off on the device, whichever tag is shown drops to quarter opacity, overriding
        // the half dimming above.
        if (binding.cbMesh.isChecked()) {
            binding.tvNetworkMesh.setAlpha(0.25f);
            binding.tvNone.setAlpha(0.25f);
        }
    }

    /**
     * With an LED override the user gets a switch; otherwise only the on/off text is shown. A null
     * isSwitchOn is shown as off.
     */
    public void setLED(boolean isOverride, Boolean isSwitchOn) {
        cbLEDOverride.setChecked(isOverride);
        if (isOverride) {
            tvLEDStatus.setVisibility(View.GONE);
            swLED.setVisibility(View.VISIBLE);
        } else {
            swLED.setVisibility(View.GONE);
            tvLEDStatus.setVisibility(View.VISIBLE);
        }

        if (isSwitchOn != null && isSwitchOn) {
            swLED.setChecked(isSwitchOn);
            tvLEDStatus.setText(context.getString(R.string.on));
        } else {
            swLED.setChecked(false);
            tvLEDStatus.setText(context.getString(R.string.off));
        }
    }

    /**
     * A null name leaves the stored name as it was and just refreshes the field; convertNullString
     * supplies the text for a null stored name.
     */
    public void setDeviceName(String deviceName) {
        if (deviceName != null) {
            this.deviceName = deviceName;
        }
        etName.setText(EzmUtils.convertNullString(this.deviceName, false));
    }

    @SuppressLint("SetTextI18n")
    private void setOnLineLayout(boolean isOnline) {
        // Reboot is offered only while online and reset only while offline; both stay hidden in
        // read-only mode whatever the status.
        llRealtime.setVisibility(isOnline ? View.VISIBLE : View.GONE);
        llLedLights.setVisibility(isOnline ? View.VISIBLE : View.GONE);
        llLedBlinking.setVisibility(isOnline ? View.VISIBLE : View.GONE);
        llReboot.setVisibility(isOnline && !readOnly ? View.VISIBLE : View.GONE);
        llReset.setVisibility(!isOnline && !readOnly ? View.VISIBLE : View.GONE);

        if (isOnline) {
            binding.textviewOnline.setText(context.getString(R.string.online));
            binding.imageviewDot.setImageResource(R.drawable.dot_green);
        } else {
            binding.imageviewDot.setImageResource(R.drawable.dot_grey);
            binding.textviewOnline.setText(context.getString(R.string.offline));
        }
    }

    /**
     * Rebuilds the SSID list from scratch. An SSID uses its entry in overrideSSIDList when one
     * exists under its id, otherwise null. The last row is flagged so that it is drawn without a
     * divider.
     */
    public void setSSIDSetting(List<DeviceDetail_SSIDs> networkSSIDList, Map<String, NetworkDeviceAp.SsidStatus> overrideSSIDList) {
        llSSID.removeAllViews();

        /*
         * part 1. show network setting SSID
         */
        int size = networkSSIDList.size();
        for (int i = 0; i < size; i++) {
            DeviceDetail_SSIDs ssid = networkSSIDList.get(i);

            if (overrideSSIDList.containsKey(ssid.id)) {
                addSsidItemLayout(i == (size - 1), ssid, overrideSSIDList.get(ssid.id));
            } else {
                addSsidItemLayout(i == (size - 1), ssid, null);
            }
        }
    }

    /**
     * Shows the VLAN id, with the name in parentheses when there is one; for example id 10 and
     * name "Guest" give "10 (Guest)". A null or disabled VLAN shows the localized disabled text.
     */
    public void setManagementVlan(NetworkDeviceAp.ManagementVlan managementVlan, String vlanName) {
        if (managementVlan == null || !managementVlan.isEnable) {
            binding.tvVlan.setText(context.getString(R.string.disabled));
        } else {
            String value = String.valueOf(managementVlan.vlanId);
            if (vlanName != null && !vlanName.isEmpty()) {
                value = value + " (" + vlanName + ")";
            }
            binding.tvVlan.setText(value);
        }
    }

    /**
     * Accepts a raw value such as one returned from the VLAN page. The literal "Disabled" is
     * swapped for the localized string so it reads the same as the other overload.
     */
    public void setManagementVlan(String value) {
        if ("Disabled".equals(value)) {
            value = context.getString(R.string.disabled);
        }
        binding.tvVlan.setText(value);
    }

    @SuppressLint("SetTextI18n")
    private void addSsidItemLayout(boolean isLastItem, DeviceDetail_SSIDs data, NetworkDeviceAp.SsidStatus overrideData) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dashboard_device_ssid, llSSID, false);
        view.setOnClickListener(view1 -> callback.goSsidSetting(data));

        TextView tv_ssid = view.findViewById(R.id.tv_ssid);
        tv_ssid.setText(data.ssid_name);

        if (data.security != null) {
            String securityType = EzmUtils.convertNullString(data.security.auth_type, false);
            // The auth type is compared in lower case, so any spelling of "disabled" is shown as
            // the localized open-security label.
            if (securityType.toLowerCase().equals("disabled")) {
                securityType = context.getString(R.string.dashboard_ssid_security_type_open);
            }
            TextView tv_security = view.findViewById(R.id.tv_security);
            tv_security.setText(securityType);
        }

        if (data.ssid_types != null && data.ssid_types.size() > 0) {
            TextView tv_24g = view.findViewById(R.id.tv_24g);
            TextView tv_5g = view.findViewById(R.id.tv_5g);
            // Only enabled types switch on a band tag: a type containing "2_4" shows the 2.4 GHz
            // tag and one containing "5" shows the 5 GHz tag. Tags of disabled types keep the
            // visibility set in the layout.
            for (ApNetworkList.SsidType type : data.ssid_types) {
                if (!type.is_enable) continue;
                if (type.type.contains("2_4")) {
                    tv_24g.setVisibility(View.VISIBLE);
                } else if (type.type.contains("5")) {
                    tv_5g.setVisibility(View.VISIBLE);
                }
            }
        }

        // A device override decides enabled or disabled only when its is_override is true;
        // otherwise the SSID's own is_enable does. A disabled SSID also hides its security and
        // radio rows.
        if (overrideData != null && overrideData.is_override) {
            if (overrideData.is_enable) {
                TextView tv_enable = view.findViewById(R.id.tv_enable);
                tv_enable.setText(context.getString(R.string.enabled));
                view.findViewById(R.id.tv_security).setVisibility(View.VISIBLE);
                view.findViewById(R.id.layout_radio).setVisibility(View.VISIBLE);
            } else {
                TextView tv_enable = view.findViewById(R.id.tv_enable);
                tv_enable.setText(context.getString(R.string.disabled));
                view.findViewById(R.id.tv_security).setVisibility(View.GONE);
                view.findViewById(R.id.layout_radio).setVisibility(View.GONE);
            }
        } else {
            if (data.is_enable) {
                TextView tv_enable = view.findViewById(R.id.tv_enable);
                tv_enable.setText(context.getString(R.string.enabled));
                view.findViewById(R.id.tv_security).setVisibility(View.VISIBLE);
                view.findViewById(R.id.layout_radio).setVisibility(View.VISIBLE);
            } else {
                TextView tv_enable = view.findViewById(R.id.tv_enable);
                tv_enable.setText(context.getString(R.string.disabled));
                view.findViewById(R.id.tv_security).setVisibility(View.GONE);
                view.findViewById(R.id.layout_radio).setVisibility(View.GONE);
            }
        }

        if (isLastItem) {
            view.findViewById(R.id.divider).setVisibility(View.GONE);
        }

        llSSID.addView(view);
    }

    @SuppressLint("SetTextI18n")
    public void setRadioSetting(NetworkDeviceAp.WifiChannelConfig deviceConfig,
                                NetworkDeviceAp.WifiPowerConfig deviceTxPowerConfig,
                                List<RadioInfo> syviNorList,
                                List<RadioInfo> deviceRadioList) {

        NetworkDeviceAp.DeviceRadioInfo deviceRadio24info = null;
        NetworkDeviceAp.DeviceRadioInfo deviceRadio5info = null;
        for (RadioInfo item : deviceRadioList) {
            if (item.type.equals("2_4G")) {
                deviceRadio24info = (NetworkDeviceAp.DeviceRadioInfo) item;
            } else {
                deviceRadio5info = (NetworkDeviceAp.DeviceRadioInfo) item;
            }
        }

        NetworkDeviceAp.NetworkDeviceRadioInfo syviNor24info = null;
        NetworkDeviceAp.NetworkDeviceRadioInfo syviNor5info = null;
        for (RadioInfo item : syviNorList) {
            if (item.type.equals("2_4G")) {
                syviNor24info = (NetworkDeviceAp.NetworkDeviceRadioInfo) item;
            } else {
                syviNor5info = (NetworkDeviceAp.NetworkDeviceRadioInfo) item;
            }
        }

        // The channel and power the device reports are used inside the text. Each stays null when
        // its config or band is missing.
        String channel24 = null;
        String channel5 = null;
        if (deviceConfig != null) {
            if (deviceConfig.radio24g != null) {
                channel24 = deviceConfig.radio24g.toString();
            }
            if (deviceConfig.radio5g != null) {
                channel5 = deviceConfig.radio5g.toString();
            }
        }

        String txPower24 = null;
        String txPower5 = null;
        if (deviceTxPowerConfig != null) {
            if (deviceTxPowerConfig.radio24g != null) {
                txPower24 = deviceTxPowerConfig.radio24g.toString();
            }
            if (deviceTxPowerConfig.radio5g != null) {
                txPower5 = deviceTxPowerConfig.radio5g.toString();
            }
        }

        String channel = findChannel(deviceRadio24info, syviNor24info);
        String channel_5g = findChannel(deviceRadio5info, syviNor5info);
        StringBuilder info = new StringBuilder();

        // When the device reports no channel, the setting from findChannel is shown as is, for
        // example "CH11" or "Auto".
        if (channel.equals("Disable")) {
            binding.textviewRadio24g.setText(context.getString(R.string.disabled));
        } else if (channel24 != null) {
            if (channel.equals("Auto")) {
                info.append("Auto(CH").append(channel24).append(")");
            } else {
                info.append("CH").append(channel24);
            }
        } else {
            info.append(channel);
        }

        if (!channel.equals("Disable")) {
            info.append(" / HT").append(findHTMode(deviceRadio24info, syviNor24info));

            String value = findTxPower(deviceRadio24info, syviNor24info);
            // Power is appended only when the device reports it. findTxPower only decides whether
            // the reported value is wrapped as Auto(...).
            if (txPower24 != null) {
                info.append(" / ");

                if (value.equals("Auto")) {
                    info.append("Auto(").append(txPower24).append("dBm)");
                } else {
                    info.append(txPower24).append("dBm");
                }
            }

            binding.textviewRadio24g.setText(info.toString());
        }

        // The same builder is emptied and reused for the 5 GHz text.
        info.setLength(0);

        if (channel_5g.equals("Disable")) {
            binding.textviewRadio5g.setText(context.getString(R.string.disabled));
        } else if (channel5 != null) {
            if (channel_5g.equals("Auto")) {
                info.append("Auto(CH").append(channel5).append(")");
            } else {
                info.append("CH").append(channel5);
            }
        } else {
            info.append(channel_5g);
        }

        if (!channel_5g.equals("Disable")) {
            info.append(" / HT").append(findHTMode(deviceRadio5info, syviNor5info));

            String value = findTxPower(deviceRadio5info, syviNor5info);
            if (txPower5 != null) {
                info.append(" / ");

                if (value.equals("Auto")) {
                    info.append("Auto(").append(txPower5).append("dBm)");
                } else {
                    info.append(txPower5).append("dBm");
                }
            }

            binding.textviewRadio5g.setText(info.toString());
        }
    }

    /**
     * A device override is used only when is_override is true and a channel is set. Otherwise the
     * network setting applies, and then syviNorInfo must not be null. Channel "0" means Auto.
     * An override with isEnable null counts as disabled.
     */
    private String findChannel(NetworkDeviceAp.DeviceRadioInfo deviceRadioInfo, NetworkDeviceAp.NetworkDeviceRadioInfo syviNorInfo) {

        if (deviceRadioInfo != null &&
                deviceRadioInfo.is_override != null &&
                deviceRadioInfo.is_override &&
                deviceRadioInfo.channel != null) {

            if (deviceRadioInfo.isEnable != null && deviceRadioInfo.isEnable) {
                if (deviceRadioInfo.channel.equals("0"))
                    return "Auto";
                return "CH" + deviceRadioInfo.channel;
            }

            return "Disable";
        }

        if (!syviNorInfo.isEnable) {
            return "Disable";
        }

        if (syviNorInfo.channel.equals("0")) {
            return "Auto";
        }
        return "CH" + syviNorInfo.channel;
    }

    /**
     * Uses the same precedence as findChannel, but the override applies only when channelWidth is
     * set. It returns the width string that is appended after "HT", or "Disable".
     */
    private String findHTMode(NetworkDeviceAp.DeviceRadioInfo deviceRadioInfo, NetworkDeviceAp.NetworkDeviceRadioInfo syviNorInfo) {

        if (deviceRadioInfo != null &&
                deviceRadioInfo.is_override != null &&
                deviceRadioInfo.is_override &&
                deviceRadioInfo.channelWidth != null) {

            if (deviceRadioInfo.isEnable != null && deviceRadioInfo.isEnable) {
                return deviceRadioInfo.channelWidth;
            }
            return "Disable";
        }

        if (!syviNorInfo.isEnable) {
            return "Disable";
        }
        return syviNorInfo.channelWidth;
    }

    /**
     * Uses the same precedence as findChannel, but the override applies only when txPower is set.
     * A power of 0 means Auto; any other value is returned as its number in text.
     */
    private String findTxPower(NetworkDeviceAp.DeviceRadioInfo deviceRadioInfo, NetworkDeviceAp.NetworkDeviceRadioInfo syviNorInfo) {

        if (deviceRadioInfo != null &&
                deviceRadioInfo.is_override != null &&
                deviceRadioInfo.is_override &&
                deviceRadioInfo.txPower != null) {

            if (deviceRadioInfo.isEnable != null && deviceRadioInfo.isEnable) {
                if (deviceRadioInfo.txPower == 0)
                    return "Auto";
                return String.valueOf(deviceRadioInfo.txPower);
            }

            return "Disable";
        }

        if (!syviNorInfo.isEnable) {
            return "Disable";
        }

        if (syviNorInfo.txPower == 0) {
            return "Auto";
        }
        return String.valueOf(syviNorInfo.txPower);
    }

    @SuppressLint("SetTextI18n")
    public void setNetworkSetting(String network, @Nullable NetworkDeviceAp.IpStatus ip) {
        setNetworkSetting(network);

        if (ip == null) {
            binding.textviewIpv4.setText("--");
            binding.textviewGateway.setText("--");
            binding.textviewSubnet.setText("--");
            binding.textviewDns1.setText("--");
            binding.textviewDns2.setText("--");
        } else {
            binding.textviewIpv4.setText(EzmUtils.convertNullString(ip.ip, false));
            binding.textviewGateway.setText(EzmUtils.convertNullString(ip.gateway, false));
            binding.textviewSubnet.setText(EzmUtils.convertNullString(ip.mask, false));
            binding.textviewDns1.setText(EzmUtils.convertNullString(ip.primary_dns, false));
            binding.textviewDns2.setText(EzmUtils.convertNullString(ip.secondary_dns, false));
        }
    }

    public void setNetworkSetting(String network) {
        // Maps the network mode tag to its enum; an unknown tag gets the same text as a null
        // value.
        EzmUtils.NetworkModeType type = EzmUtils.getEnumItemByTag(EzmUtils.NetworkModeType.class, network);
        if (type == null)
            binding.textviewAutoConfig.setText(EzmUtils.convertNullString(null, false));
        else
            binding.textviewAutoConfig.setText(EzmUtils.convertNullString(type.getDisplayTag(context), false));
    }

    public void showProgress(boolean show) {
        if (show) {
            rlLoading.setVisibility(View.VISIBLE);
        } else {
            rlLoading.setVisibility(View.GONE);
        }
    }

    public void onBackClick() {
        if (callback != null)
            callback.goBack();
    }

    /**
     * Saves only through the callback. Leaving edit mode and updating deviceName happen when the
     * host later calls setEditMode and setDeviceName.
     */
    public void onSaveClick() {
        if (readOnly) {
            return;
        }

        String name = etName.getText().toString();
        if (callback != null)
            callback.saveDeviceName(name);
    }

    public void onCancelClick() {
        if (readOnly) {
            return;
        }

        setEditMode(false);
        // Discards unsaved edits by putting back the last confirmed name.
        etName.setText(deviceName);
    }

    public void onEditModeClick() {
        if (readOnly) {
            return;
        }

        setEditMode(true);
    }

    public void onRadioSettingClick() {
        if (callback != null)
            callback.goRadioSetting();
    }

    // 關閉mesh to ethernet
    public void onMeshChecked(CompoundButton view, boolean checked) {
        // isPressed is true only while the user is touching the view, so the checked state set in
        // code by setMeshInfo does not fire a mesh change.
        if (callback != null && view.isPressed()){
            callback.changeMeshSetting(checked);
        }

    }

    public void onAutoConfigClick() {
        if (callback != null)
            callback.goAutoConfig();
    }

    public void onVLanClick() {
        // Passes the text on screen, which may be the localized disabled string rather than a VLAN
        // id.
        if (callback != null)
            callback.changeManagementVlan(binding.tvVlan.getText().toString());
    }

    public void onDeviceClientsClick() {
        if (callback != null)
            callback.goDeviceClients();
    }

    public void onDeviceLogsClick() {
        if (callback != null)
            callback.goDeviceLogs();
    }

    public void onDeviceRealtimeClick() {
        if (callback != null)
            callback.goDeviceRealtime();
    }

    public void onDeviceReplaceClick() {
        if (callback != null)
            callback.goDeviceReplace();
    }

    public void onDeviceResetClick() {
        if (callback != null)
            callback.goDeviceReset(macAddress.toUpperCase());
    }

    public void onDeviceRebootClick() {
        if (callback != null)
            callback.goDeviceReboot();
    }

    public void onMeshToNetworkClick() {
        if (callback != null)
            callback.goMeshToNetwork();
    }

    // part 7. LED Lights click Event
    public void onLedLightsChecked(CompoundButton view, boolean isChecked) {
        // The pressed check keeps setLED's code-driven setChecked from being taken as a user
        // toggle.
        if (callback != null && view.isPressed()){
            callback.setLedLights(isChecked);
        }
    }

    public void onLEDOverrideCheck(CompoundButton view, boolean isChecked) {
        if (callback != null && view.isPressed()){
            callback.switchLEDOverride();
        }
    }

    public void onLedBlinkingClick() {
        if (callback != null) {

            // Blocks the blink button and LED switch while a blink runs, then asks the host for a
            // 10-second blink. resetBlinkingStatus undoes this.
            btnLedBlinking.setEnabled(false);
            swLED.setClickable(false);
            btnLedBlinking.setTextColor(ContextCompat.getColor(context.getApplicationContext(), R.color.text_description_grey3));

            callback.setLedBlinking(10);
        }

    }

    // Counts the blinking button down once per second
    public void openBlinkingTimer(final int second) {
        // Shows the seconds left and posts itself again one second later with one less. From 3 it
        // shows "3s", "2s", "1s" and resets after about 3 seconds. The Handler is built on the
        // calling thread's looper, so this should be called from the UI thread.
        if (second <= 0) {

            resetBlinkingStatus();

        } else {

            btnLedBlinking.setText(second + "s");
            Handler timer = new Handler();
            timer.postDelayed(() -> openBlinkingTimer(second - 1), 1000);
        }
    }

    public void resetBlinkingStatus() {

        btnLedBlinking.setEnabled(true);
        // The switch is clickable again only outside read-only mode, matching setReadOnly.
        swLED.setClickable(!readOnly);
        btnLedBlinking.setText(context.getString(R.string.start));
        btnLedBlinking.setTextColor(ContextCompat.getColor(context.getApplicationContext(), R.color.orglist_bg_blue));
    }

    public void onLedBehaviorClick() {
        if (callback != null)
            callback.goLEDBehavior(); // next page
    }

    public void onDeviceNoteClick() {
        if (readOnly) {
            return;
        }

        if (callback != null) {
            callback.goNoteSetting(description); // next page
        }
    }

    public void onFindClick() {
        // Takes macAddress from index 12 on and strips the colons. For example "aa:bb:cc:dd:ee:ff"
        // gives "ENMGMTeeff", then "enmgmteeff" in lower case. The address must have at least 12
        // characters, or substring throws.
        String matchName = "ENMGMT" + macAddress.substring(12).replace(":", "");
        matchName = matchName.toLowerCase();
        mdetectionDialog = new APDetectionDialog(context, "Detecting problems", matchName);
        mdetectionDialog.show();
    }

    /**
     * Disabled mesh-to-network is also dimmed to half opacity so it looks inactive.
     */
    public void setMeshNetworkEnable(boolean flag) {
        llMeshToNetwork.setEnabled(flag);
        llMeshToNetwork.setAlpha(flag ? 1.0f : 0.5f);
    }

    public void setLocation(String address, Double latitude, Double longitude) {

        // An empty address is treated as none, and NaN coordinates are stored as null, so missing
        // values all take the null path.
        if ("".equals(address)) address = null;
        
        if (latitude == null || latitude.isNaN()) {
            lat = null;
        } else {
            lat = latitude;
        }
        if (longitude == null || longitude.isNaN()) {
            lng = null;
        } else {
            lng = longitude;
        }

        tvLocation.setText(EzmUtils.convertNullString(address, false));
    }

    public void setDescription(String description) {
        this.description = description;
        binding.textviewDevicenote.setText(EzmUtils.convertNullString(this.description, false));
    }

    /**
     * Call when leaving the screen. Background photo threads see isExited and stop before posting
     * to views, and pending Glide requests are cleared.
     */
    public void stopLoading() {
        isExited = true;
        cancelGlideLoading();
    }

    @SuppressLint("SetTextI18n")
    public void setPhotoList(List<Image> images) {
        // Cancels earlier loads and clears the maps before rebuilding, so results from an older
        // list cannot reach the new views. A null or empty list shows the no-photo text and counts
        // as loaded.
        cancelGlideLoading();
        imageViewMap.clear();
        photoMap.clear();
        llPhotoContainer.removeAllViews();

        if (images == null || images.size() == 0) {
            tvNoPhoto.setVisibility(View.VISIBLE);
            llPhotoContainer.setVisibility(View.GONE);
            photoLoaded = true;
            return;
        }

        tvNoPhoto.setVisibility(View.GONE);
        llPhotoContainer.setVisibility(View.VISIBLE);

        // Photos with the same id collapse to the last one in the list.
        for (Image item : images) {
            photoMap.put(item.id, item);
        }

        // Sizes and margins are in raw pixels, not dp.
        LinearLayout.LayoutParams photoParams = new LinearLayout.LayoutParams(640, 360);
        photoParams.setMargins(15, 0, 15, 0);

        LinearLayout.LayoutParams noteParams = new LinearLayout.LayoutParams(640, LinearLayout.LayoutParams.WRAP_CONTENT);
        noteParams.setMargins(15, 25, 15, 0);

        for (String id : photoMap.keySet()) {

            Image img = photoMap.get(id);
            if (img.url == null || img.url.isEmpty())
                continue;

            View view = LayoutInflater.from(context).inflate(R.layout.view_device_detail_photo, llPhotoContainer, false);

            RelativeLayout imageLayout = view.findViewById(R.id.layout_image);
            imageLayout.setLayoutParams(photoParams);

            TextView tvNote = view.findViewById(R.id.tv_note);
            tvNote.setLayoutParams(noteParams);
            tvNote.setText(img.description);
            // getDimension returns pixels; dividing by density turns them back into the dp value
            // that setTextSize expects. For example, 28 px at density 2 gives 14.
            float scale = context.getResources().getDisplayMetrics().density;
            tvNote.setTextSize(context.getResources().getDimension(R.dimen.text_edittext) / scale);

            ImageView ivPhoto = view.findViewById(R.id.iv_photo);
            ProgressBar progressBar = view.findViewById(com.facebook.R.id.progress_bar);

            // Glide delivers the bitmap on the UI thread. Writing the temp file and scaling run on
            // a new thread, and isExited is checked between steps so work stops soon after
            // stopLoading.
            Target<Bitmap> target = new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(final @NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    new Thread(() -> {
                        if (isExited)
                            return;
                        final Uri uri = EzmUtils.writeImageDataToTempFile(context, img.id, bitmap);
                        if (isExited)
                            return;
                        final Bitmap scaledBitmap = EzmUtils.scaledDevicePic(bitmap);
                        if (isExited)
                            return;
                        synchronized (loadMap) {
                            // Inside the lambda, this is the target itself. If loadMap no longer
                            // maps the id to it, a newer setPhotoList or cancel has replaced it,
                            // and the result is dropped.
                            if (loadMap.get(img.id) != this) return;
                            loadMap.remove(img.id);
                        }
                        ivPhoto.post(() -> {
                            // The temp-file Uri is stored in the view's tag; the gallery and edit
                            // pages read it from there.
                            ivPhoto.setTag(R.id.iv_photo, uri);
                            ivPhoto.setImageBitmap(scaledBitmap);
                            progressBar.setVisibility(View.GONE);
                        });

                    }).start();
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    if (isExited)
                        return;
                    synchronized (loadMap) {
                        // A failed load leaves loadMap, so isLoadingImages can report completion
                        // even when some photos never load.
                        loadMap.remove(img.id);
                    }
                    ivPhoto.post(() -> progressBar.setVisibility(View.GONE));
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            };

            // The target is registered before load is called, so a callback that arrives early
            // still finds its entry.
            synchronized (loadMap) {
                loadMap.put(img.id, target);
            }
            imageViewMap.put(img.id, ivPhoto);
            Glide.with(context).asBitmap().load(img.url).into(target);

            // The index is read at click time, so it matches this photo's position among the
            // children that onImagePhotoClick walks.
            ivPhoto.setOnClickListener(v -> onImagePhotoClick(v, llPhotoContainer.indexOfChild(view)));
            llPhotoContainer.addView(view);
        }
        photoLoaded = true;
    }

    /**
     * Clears every pending Glide request and empties loadMap under its lock, since worker threads
     * may be removing entries at the same moment.
     */
    private void cancelGlideLoading() {
        synchronized (loadMap) {
            for (String key : loadMap.keySet()) {
                Glide.with(context).clear(loadMap.get(key));
            }
            loadMap.clear();
        }
    }

    public void onPhotoEditClick() {

        if (readOnly) {
            return;
        }

        // Builds three index-aligned lists from imageViewMap. A photo whose file has not been
        // written yet has a null Uri in its tag.
        ArrayList<String> imageIdList = new ArrayList<>();
        ArrayList<String> descriptionList = new ArrayList<>();
        ArrayList<Uri> imageUrlList = new ArrayList<>();

        synchronized (loadMap) {
            for (String id : imageViewMap.keySet()) {
                imageUrlList.add((Uri) imageViewMap.get(id).getTag(R.id.iv_photo));
                imageIdList.add(id);
                descriptionList.add(photoMap.get(id).description);
            }
        }

        if (callback != null) {
            callback.goPhotoEdit(imageUrlList, imageIdList, descriptionList);
        }
    }

    /**
     * Collects the cached Uri of each photo view in layout order, so index points at the tapped
     * photo. Photos still loading give null entries.
     */
    private void onImagePhotoClick(View view, int index) {

        ArrayList<Uri> imageList = new ArrayList<>();
        for (int i = 0; i < llPhotoContainer.getChildCount(); i++) {
            ImageView ivPhoto = llPhotoContainer.getChildAt(i).findViewById(R.id.iv_photo);
            imageList.add((Uri) ivPhoto.getTag(R.id.iv_photo));
        }

        if (callback != null) {
            callback.goPhotoGallery(imageList, index);
        }
    }

    /**
     * Reports loading until setPhotoList has run once, and afterwards while any Glide target is
     * still waiting in loadMap.
     */
    public boolean isLoadingImages() {
        if (!photoLoaded) {
            return true;
        }

        boolean isLoading;

        synchronized (loadMap) {
            isLoading = !loadMap.isEmpty();
        }

        return isLoading;
    }


}
