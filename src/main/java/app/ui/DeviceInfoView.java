/*
 * Fills a device-detail form binding with one device's model, status, MAC, registration date,
 * name, description, position and network assignment, and switches its rows between a view layout
 * and an edit layout. The constructor writes the fixed values once, and setNameText,
 * setDescription, setPosition and bindNetwork update the rest afterwards. isGateway, isUnassigned
 * and inventoryType are read by several methods to decide row visibility, and bindNetwork sets
 * isUnassigned, which later setEditMode calls read. Glide image loads are tracked in
 * imageRequests, which is also the lock that hasPendingImages and clearImageCache share.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melberel.melberelCloud.QuariVia.QuariViaDeviceDetailActivity;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.Image;

import java.util.HashMap;
import java.util.TimeZone;
import java.util.TreeMap;

import my.BaseBinder;
import app.databinding.FormBinding;
import app.dialog.NetworkSelectorDialog;
import app.quarivia.DeviceSelectionListener;
import android.util.Pair;
import my.data.OrgComponent;
import my.util.EzmUtils;

public class DeviceInfoView extends BaseBinder {
    public interface DeviceInfoHost {

    }

    public DeviceInfoHost host;

    public Activity activity;

    public FormBinding binding;
    public String nameText;
    public final boolean isGateway;
    public boolean isUnassigned; // true for "Assign to a network" device
    public String remark = "";
    public String description;
    /**
     * Null means there is no usable coordinate; setPosition stores null for both a null input and
     * a NaN input.
     */
    public Double longitude = null;
    public Double latitude = null;
    public final EzmUtils.InventoryType inventoryType;


    public TreeMap<String, Image> images = new TreeMap<>();
    public HashMap<String, ImageView> imageViews = new HashMap<>();
    /**
     * It is final so it can act as the monitor for hasPendingImages and clearImageCache, and every
     * read or change of it in those methods happens inside synchronized (imageRequests).
     */
    public final HashMap<String, ThumbnailLoadTargetB> imageRequests = new HashMap<>();
    public volatile boolean hasLocation = false;
    /**
     * Until this becomes true, hasPendingImages reports pending images even when imageRequests is
     * empty.
     */
    public boolean imageListLoaded = false;

    /**
     * The host must be an QuariViaDeviceDetailActivity, because it is cast below. remark starts as
     * "", so the remark field starts empty.
     */
    public DeviceInfoView(Activity fragmentActivity, FormBinding deviceInfo, boolean isGateway, String deviceModel,
                          EzmUtils.InventoryType inventoryType, String deviceStatus, String macText,
                          long registrationDate, String copyright, DeviceInfoHost host) {
        binding = deviceInfo;

        TextView infoText = binding.captionText;
        TextView infoText2 = binding.detailText;
        TextView infoText3 = binding.hintText;
        TextView infoText4 =  binding.statusText;
        TextView infoText5 = binding.subtitleText;
        TextView infoText6 = binding.titleText;
        ImageView imageView = binding.leftImage;
        this.inventoryType = inventoryType;
        nameText = "";
        this.isGateway = isGateway;

        this.activity = fragmentActivity;
        this.host = host;
        View divider = binding.divider;
        ((QuariViaDeviceDetailActivity) host).applyStatusBarPadding(divider, false);
        // A null inventoryType gives an empty caption instead of a display tag.
        infoText.setText(inventoryType != null ? inventoryType.getDisplayTag(fragmentActivity) : "");
        infoText2.setText(deviceModel);
        infoText3.setText(deviceStatus);
        infoText4.setText(EzmUtils.getMacString(macText));
        // The registration date is formatted in the device's default time zone.
        infoText5.setText(EzmUtils.getRegistrationDateString(registrationDate, TimeZone.getDefault()));
        infoText6.setText(copyright);
        binding.labelText.setText(remark);

        // The icon id comes from the model string. Only Switch entries swap an img_xxx result for
        // img_ecs1528; other inventory types keep img_xxx.
        int modelRes = EzmUtils.getDeviceModelIconID(deviceModel);
        // Workaround for devices with unrecognized model.
        if ((modelRes == R.drawable.img_xxx) && (inventoryType == EzmUtils.InventoryType.Switch)) {
            modelRes = R.drawable.img_ecs1528;
        }
        imageView.setImageDrawable(fragmentActivity.getDrawable(modelRes));

        if (inventoryType == EzmUtils.InventoryType.EzMaster) {
            binding.headerLayout.setVisibility(View.GONE);
            binding.fourthRowLayout.setVisibility(View.GONE);
        }
        // This call comes before the gateway block so that the hides below take effect. With
        // isUnassigned still false, setEditMode(false) shows badgeText, firstRowLayout and
        // valueText, and a gateway then hides them again.
        this.setEditMode(false);
        if (isGateway) {
            binding.firstRowLayout.setVisibility(View.INVISIBLE);
            binding.valueText.setVisibility(View.INVISIBLE);
            binding.sixthRowLayout.setVisibility(View.GONE);
            binding.badgeText.setVisibility(View.INVISIBLE);
            binding.tertiaryText.setVisibility(View.INVISIBLE);
            binding.quaternaryText.setVisibility(View.INVISIBLE);
            binding.rightImage.setVisibility(View.GONE);
            binding.rootLayout.setEnabled(false);
        }
        // This runs after the EzMaster check, so headerLayout ends hidden for every inventory
        // type.
        binding.headerLayout.setVisibility(View.GONE);
    }

    public boolean hasPendingImages() {
        // Once the list is loaded, this returns true only while at least one entry remains in
        // imageRequests.
        if (!imageListLoaded) return true;

        synchronized (imageRequests) {
            return !imageRequests.isEmpty();
        }
    }

    /**
     * description keeps the raw value, null included; only the displayed text goes through
     * convertNullString.
     */
    public void setDescription(String descriptionStr) {
        description = descriptionStr;
        binding.secondaryText.setText(EzmUtils.convertNullString(descriptionStr, false));
    }

    public void setNameText(String propName, boolean isNameEdit) {
        // A null name keeps the previous nameText, which starts as "". So setNameText(null, true)
        // shows the last name again and, for a non-gateway, leaves edit mode.
        if (propName != null) {
            nameText = propName;
        }
        binding.editText.setText(nameText);
        if (isNameEdit) {
            // Gateways return before setEditMode, so setEditMode(false) does not make visible
            // again the rows the constructor hid for them.
            if (isGateway) {
                return;
            }
            setEditMode(false);
        }
    }

    /**
     * It is final because the constructor calls it. badgeText and sixthRowLayout follow
     * isUnassigned rather than editMode, so every call also reapplies the network-assignment
     * layout.
     */
    public final void setEditMode(boolean editMode) {
        binding.editText.setEnabled(editMode);
        binding.editText.setSelected(editMode);
        binding.topLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        binding.button.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps firstRowLayout's space while editing, unlike the GONE rows around it.
        binding.firstRowLayout.setVisibility(editMode ? View.INVISIBLE : View.VISIBLE);
        binding.contentLayout.setVisibility(editMode ? View.GONE : View.VISIBLE);
        binding.valueText.setVisibility(editMode ? View.GONE : View.VISIBLE);
        if (isUnassigned) {
            binding.badgeText.setVisibility(View.GONE);
            binding.sixthRowLayout.setVisibility(View.VISIBLE);
        } else {
            binding.sixthRowLayout.setVisibility(View.GONE);
            binding.badgeText.setVisibility(View.VISIBLE);
        }
        binding.tertiaryText.setVisibility(editMode ? View.GONE : View.VISIBLE);
        binding.quaternaryText.setVisibility(editMode ? View.GONE : View.VISIBLE);
        if (editMode) {
            binding.editText.requestFocus();
            // Places the cursor after the existing text.
            binding.editText.setSelection(binding.editText.getText().length());
        } else {
            binding.editText.clearFocus();
        }
    }

    public void setPosition(String propRemark, Double latitude, Double longitude) {
        // An empty remark is stored as null, so remark is never "" after this call. Example:
        // setPosition("", Double.NaN, 121.5) leaves remark and latitude null and sets longitude to
        // 121.5.
        remark = "".equals(propRemark) ? null : propRemark;
        if (latitude == null || latitude.isNaN()) {
            this.latitude = null;
        } else {
            this.latitude = latitude;
        }
        if (longitude == null || longitude.isNaN()) {
            this.longitude = null;
        } else {
            this.longitude = longitude;
        }
        binding.labelText.setText(EzmUtils.convertNullString(remark, false));
    }

    public void bindNetwork(String networkId, String propHvId, String networkName) {
        // Empty ids are treated the same as null, so both "" and null take the unassigned branch.
        networkId = (networkId == null || networkId.isEmpty()) ? null : networkId;
        propHvId = (propHvId == null || propHvId.isEmpty()) ? null : propHvId;
        if (networkId == null) { // networkId is null or empty
            // Later setEditMode calls read this flag to show sixthRowLayout and hide badgeText.
            isUnassigned = true;
            binding.eighthRowLayout.setVisibility(View.GONE);
            binding.badgeText.setVisibility(View.GONE);
            binding.ninthRowLayout.setVisibility(View.GONE);
            binding.infoText.setVisibility(View.VISIBLE);
            if (isGateway) {
                binding.tenthRowLayout.setVisibility(View.GONE);
            } else {
                binding.sixthRowLayout.setVisibility(View.VISIBLE);
            }
            binding.primaryText.setText("--");
            binding.summaryText.setText(activity.getResources().getString(R.string.AssignNetworkSwipeTitle));
            binding.secondRowLayout.setVisibility(View.GONE);
            binding.headerLayout.setVisibility(View.GONE);
            binding.fourthRowLayout.setVisibility(View.GONE);
        } else {
            isUnassigned = false;
            binding.tenthRowLayout.setVisibility(View.VISIBLE);
            binding.ninthRowLayout.setVisibility(View.VISIBLE);
            binding.sixthRowLayout.setVisibility(View.GONE);
            binding.infoText.setVisibility(View.GONE);
            binding.eighthRowLayout.setVisibility(View.VISIBLE);
            // EzMaster devices keep the fourth row hidden even when they have a network.
            binding.fourthRowLayout.setVisibility((inventoryType == EzmUtils.InventoryType.EzMaster) ? View.GONE : View.VISIBLE);
            if (!isGateway) {
                binding.badgeText.setVisibility(View.VISIBLE);
            }
            // This is fetched even when propHvId is null; only the hierarchy branch below uses it.
            OrgComponent userOrgID = EzmUtils.getOrgIDInfo();
            networkName = networkName == null ? "" : networkName;
            binding.primaryText.setText(networkName);
            binding.summaryText.setText(networkName);
            binding.headerLayout.setVisibility(View.VISIBLE);
            if (propHvId != null) {
                binding.secondRowLayout.setVisibility(View.VISIBLE);
                String[] hvPath = userOrgID.getHvPath(propHvId);
                // The path text starts with the org name and then appends elements from index 1,
                // so element 0 is never shown. Example: org name "Org" with path
                // {"Root","Site","Floor"} gives "Org > Site > Floor", while the fallback {"(no
                // name)"} gives just "Org".
                hvPath = hvPath != null ? hvPath : new String[]{"(no name)"};
                StringBuilder hvPathStr = new StringBuilder(userOrgID.getOrgName());
                for (int j = 1; j < hvPath.length; j++) {
                    hvPathStr.append(" > ").append(hvPath[j]);
                }
                binding.footerText.setText(hvPathStr.toString());
            } else {
                binding.secondRowLayout.setVisibility(View.GONE);
            }
        }
        // This runs after both branches, so headerLayout ends hidden even though the assigned
        // branch showed it.
        binding.headerLayout.setVisibility(View.GONE);
    }

    /**
     * Does nothing for gateways or when there is no host. Otherwise the host must be an
     * QuariViaDeviceDetailActivity. Only this device is offered, keyed by deviceId with its current
     * hvId and networkId.
     */
    public void showOrgSelector() {
        if (isGateway || host == null) {
            return;
        }
        // This local variable shadows the activity field; below this point, activity refers to the
        // host, not this.activity.
        QuariViaDeviceDetailActivity activity = (QuariViaDeviceDetailActivity) host;
        // The map holds exactly one entry: the host's deviceId mapped to its (hvId, networkId)
        // pair.
        HashMap<String, Pair<String, String>> targetDevices = new HashMap<>();
        Pair<String, String> current = new Pair<>(activity.hvId, activity.networkId);
        targetDevices.put(activity.deviceId, current);
        // The last argument is true only when the host's inventory type is Gateway.
        NetworkSelectorDialog networkSelector = new NetworkSelectorDialog(activity, new DeviceSelectionListener(activity),
                null, null, true, activity.orgId, targetDevices,
                activity.inventoryType == EzmUtils.InventoryType.Gateway);
        networkSelector.show2(true);
    }

    public final void clearImageCache() {
        synchronized (imageRequests) {
            // Each registered target is cleared through Glide before the map is emptied, all under
            // the same lock as hasPendingImages. The map is not changed while its keys are being
            // iterated.
            for (String hashString : imageRequests.keySet()) {
                Glide.with(activity).clear(imageRequests.get(hashString));
            }
            imageRequests.clear();
        }
    }
}
