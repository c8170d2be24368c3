/*
 * Drives the device detail panel for an access point. The constructor maps the binding's views to
 * fields, starts in display mode and, when readOnly is set, hides or dims the controls. Callers
 * then fill it through updateRadioStatus, addSsidRow, setEnableState and showVlan, and they format
 * radio values with channelText, channelWidthText and txPowerText. setEditMode switches between
 * display and name editing, and startCountdown counts down on the start button through a posted
 * ClientListUpdater until resetStartButton restores it. Image load requests live in requests,
 * which clearImages and isReady only touch while holding its lock.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.ApNetworkList;
import com.lorsara.util.pelvato.model.Image;
import com.lorsara.util.pelvato.model.NetworkDeviceAp;
import com.lorsara.util.pelvato.model.RadioInfo;

import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import compat.ThemeResources;
import my.BaseBinder;
import app.databinding.OrgScreenBinding;
import app.listeners.ActionClickListener;
import app.dashboard.handlers.ClientListUpdater;
import my.data.DeviceDetail_SSIDs;
import my.util.EzmUtils;
import com.bumptech.glide.Glide;

public class RadioPanel extends BaseBinder {

    public interface RadioPanelHost {}

    /** A host that also opens the photo gallery when a thumbnail is tapped. */
    public interface PhotoClickListener {}

    public String subtitle = "";
    public String hint = "";

    /**
     * A TreeMap, so iteration follows ascending key order.
     */
    public TreeMap<String, Image> images = new TreeMap<>();
    public HashMap<String, ImageView> imageViews = new HashMap<>();
    /**
     * Pending Glide targets keyed by string; every shown access is inside synchronized(requests),
     * and clearImages cancels and empties them.
     */
    public final HashMap<String,ImageLoadTarget> requests = new HashMap<>();

    public boolean refreshing = false;
    public String statusMessage;
    /**
     * While true, isReady reports readiness only once at least one request is recorded.
     */
    public boolean waitingForImages = false;
    public RadioPanelHost host;
    public Context context;
    /**
     * Fixed at construction; resetStartButton reads it so the enable switch stays unclickable.
     */
    public final boolean readOnly;
    public OrgScreenBinding binding;

    public RelativeLayout viewRoot;
    public RelativeLayout editRoot;
    public Button saveButton;
    public EditText nameInput;
    public TextView hintView;
    public ImageView iconView;
    public LinearLayout ssidContainer;
    public TextView limitLabel;
    public TextView ipLabel;
    public TextView resetLabel;
    public TextView unitLabel;
    public RelativeLayout footerLayout;
    public LinearLayout optionsRow;
    public LinearLayout channelRow;
    public LinearLayout bandRow24;
    public LinearLayout bandRow5;
    public LinearLayout bandRow6;
    public LinearLayout securityRow;
    public LinearLayout ssidRow;
    public AppCompatCheckBox enableCheckBox;
    public SwitchCompat enableSwitch;
    public TextView statusText;
    public Button startButton;
    public TextView footerText;
    /** Holds one thumbnail view per photo, in the order the photos were loaded. */
    public LinearLayout photoContainer;
    public PhotoClickListener photoClickListener;

    public RadioPanel(Context context, boolean readOnly, OrgScreenBinding binding, RadioPanelHost host) {
        this.context = context;
        this.binding = binding;
        this.host = host;
        this.readOnly = readOnly;
        View top = binding.divider;
        ((DashboardDeviceDetailActivity)host).applyStatusBarPadding(top, false);
        viewRoot = binding.regionRow;
        editRoot = binding.timezoneRow;
        saveButton = binding.cancelButton;
        nameInput = binding.nameInput;
        hintView = binding.timeText;
        iconView = binding.deleteIcon;
        ssidContainer = binding.contentLayout;
        limitLabel = binding.prefixText;
        ipLabel = binding.descriptionText;
        resetLabel = binding.primaryLabel;
        unitLabel = binding.unitText;
        footerLayout = binding.actionRow;
        channelRow = binding.detailsLayout;
        bandRow24 = binding.band24Row;
        bandRow5 = binding.statusLayout;
        bandRow6 = binding.infoLayout;
        securityRow = binding.optionsLayout;
        ssidRow = binding.extraLayout;
        enableCheckBox = binding.enableCheckBox;
        enableSwitch = binding.enableSwitch;
        statusText = binding.countText;
        startButton = binding.saveButton;
        footerText = binding.rateText;
        optionsRow = binding.bottomLayout;
        photoContainer = binding.linearLayout18;
        // Left null when the host does not implement PhotoClickListener.
        photoClickListener = host instanceof PhotoClickListener ? (PhotoClickListener) host : null;
        // This must run before the read-only block, because setEditMode(false) makes the hint and
        // labels visible and enables the checkbox, which the block below then undoes.
        setEditMode(false);
        if (readOnly) {
            hintView.setVisibility(View.INVISIBLE);
            binding.defaultCheckBox.setVisibility(View.GONE);
            binding.summaryRow.setVisibility(View.GONE);
            bandRow24.setVisibility(View.GONE);
            bandRow5.setVisibility(View.GONE);
            bandRow6.setVisibility(View.GONE);
            // The switch stays visible but is unclickable and dimmed, also after resetStartButton.
            enableSwitch.setClickable(false);
            enableSwitch.setAlpha(0.5f);
            enableCheckBox.setEnabled(false);
            enableCheckBox.setAlpha(0.3f);
            binding.containerLayout.setEnabled(false);
            binding.expandIcon.setVisibility(View.GONE);
            limitLabel.setVisibility(View.INVISIBLE);
            resetLabel.setVisibility(View.INVISIBLE);
            unitLabel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Restores the start button's idle text and colour after a countdown and makes the enable
     * switch clickable again unless the panel is read-only.
     */
    @SuppressLint("SetTextI18n")
    public void resetStartButton() {
        startButton.setEnabled(true);
        enableSwitch.setClickable(!readOnly);
        startButton.setText(context.getString(R.string.Start));
        startButton.setTextColor(ThemeResources.ColorResolver.resolve(context.getApplicationContext(), R.color.colorPrimary));
    }

    /**
     * Picks one band label to show from the network radio list: the first mesh-enabled band in the
     * order 2.4G, 5G, 6G goes on totalText, and if none is mesh-enabled amountText is shown. A
     * band whose network isEnable is null or false is dimmed to 0.5, and when defaultCheckBox ends
     * up checked both labels are dimmed to 0.25.
     */
    public void updateRadioStatus(List<RadioInfo> networkRadios, List<RadioInfo> deviceRadios, boolean expanded) {
        NetworkDeviceAp.DeviceRadioInfo radio24 = null;
        NetworkDeviceAp.DeviceRadioInfo radio5 = null;
        NetworkDeviceAp.DeviceRadioInfo radio6 = null;
        // Entries with other types are skipped, and a later entry of the same type replaces an
        // earlier one; each matching entry must be a DeviceRadioInfo, or the cast throws.
        for (RadioInfo info : deviceRadios) {
            switch (info.type) {
                case "2_4G": radio24 = (NetworkDeviceAp.DeviceRadioInfo)info; break;
                case "5G":   radio5  = (NetworkDeviceAp.DeviceRadioInfo)info; break;
                case "6G":   radio6  = (NetworkDeviceAp.DeviceRadioInfo)info; break;
            }
        }
        NetworkDeviceAp.NetworkDeviceRadioInfo net24 = null;
        NetworkDeviceAp.NetworkDeviceRadioInfo net5 = null;
        NetworkDeviceAp.NetworkDeviceRadioInfo net6 = null;
        // Same rules for the network list, whose matching entries must be NetworkDeviceRadioInfo.
        for (RadioInfo info : networkRadios) {
            switch (info.type) {
                case "2_4G": net24 = (NetworkDeviceAp.NetworkDeviceRadioInfo)info; break;
                case "5G":   net5  = (NetworkDeviceAp.NetworkDeviceRadioInfo)info; break;
                case "6G":   net6  = (NetworkDeviceAp.NetworkDeviceRadioInfo)info; break;
            }
        }
        // Both labels are hidden and returned to full opacity first, so dimming from an earlier
        // call does not carry over.
        binding.totalText.setVisibility(View.INVISIBLE);
        binding.totalText.setAlpha(1.0f);
        binding.amountText.setVisibility(View.INVISIBLE);
        binding.amountText.setAlpha(1.0f);
        // Label the first mesh-enabled band (2.4G, then 5G, then 6G), else show the fallback label
        TextView targetView;
        if (net24 != null && net24.isMeshEnable) {
            boolean on = net24.isEnable != null && net24.isEnable;
            binding.totalText.setText(context.getString(R.string.dashboard_device_24g));
            binding.totalText.setTextColor(ThemeResources.ColorResolver.resolve(context, R.color.textRadio24));
            binding.totalText.setBackground(ThemeResources.DrawableResolver.resolve(context, R.drawable.background_radio_24));
            if (!on) binding.totalText.setAlpha(0.5f);
            if (radio24 != null && !on) binding.totalText.setAlpha(0.5f);
            targetView = binding.totalText;
        } else if (net5 != null && net5.isMeshEnable) {
            boolean on = net5.isEnable != null && net5.isEnable;
            binding.totalText.setText(context.getString(R.string.dashboard_device_5g));
            binding.totalText.setTextColor(ThemeResources.ColorResolver.resolve(context, R.color.textRadio5));
            binding.totalText.setBackground(ThemeResources.DrawableResolver.resolve(context, R.drawable.background_radio_5));
            if (!on) binding.totalText.setAlpha(0.5f);
            if (radio5 != null && !on) binding.totalText.setAlpha(0.5f);
            targetView = binding.totalText;
        } else if (net6 != null && net6.isMeshEnable) {
            boolean on = net6.isEnable != null && net6.isEnable;
            binding.totalText.setText(context.getString(R.string.dashboard_device_6g));
            binding.totalText.setTextColor(ThemeResources.ColorResolver.resolve(context, R.color.textRadio6));
            binding.totalText.setBackground(ThemeResources.DrawableResolver.resolve(context, R.drawable.background_radio_6));
            if (!on) binding.totalText.setAlpha(0.5f);
            if (radio6 != null && !on) binding.totalText.setAlpha(0.5f);
            targetView = binding.totalText;
        } else {
            targetView = binding.amountText;
        }
        targetView.setVisibility(View.VISIBLE);
        // The checkbox is the inverse of expanded, so expanded false checks it and dims both
        // labels.
        binding.defaultCheckBox.setChecked(!expanded);
        if (binding.defaultCheckBox.isChecked()) {
            binding.totalText.setAlpha(0.25f);
            binding.amountText.setAlpha(0.25f);
        }
    }

    /**
     * Inflates one SSID row, fills its name, security, bands and enabled state, and appends it to
     * ssidContainer. Rows are added in call order, and the caller passes isLast for the final one
     * so that its divider is hidden.
     */
    @SuppressLint("SetTextI18n")
    public final void addSsidRow(boolean isLast, final DeviceDetail_SSIDs ssid, NetworkDeviceAp.SsidStatus ssidStatus) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dashboard_device_ssid, ssidContainer, false);
        // The click listener gets this panel, the SSID and the code 8.
        view.setOnClickListener(new ActionClickListener(this, ssid, 8));
        ((TextView)view.findViewById(R.id.tv_ssid)).setText(ssid.ssid_name);
        if (ssid.security != null) {
            String auth = EzmUtils.convertNullString(ssid.security.auth_type, false);
            // The comparison ignores case, so "Disabled" or "DISABLED" shows the open security
            // string.
            if (auth.toLowerCase().equals("disabled")) {
                auth = context.getString(R.string.OpenSecurityDisplay);
            }
            ((TextView)view.findViewById(R.id.tv_security)).setText(auth);
        }
        if (ssid.ssid_types != null && ssid.ssid_types.size() > 0) {
            TextView tv24 = view.findViewById(R.id.tv_24g);
            TextView tv5 = view.findViewById(R.id.tv_5g);
            TextView tv6 = view.findViewById(R.id.tv_6g);
            // Only enabled band types are shown, and each type turns on at most one label; "2_4"
            // is checked first, so a type such as "2_4G" never reaches the "5" or "6" checks.
            for (ApNetworkList.SsidType type : ssid.ssid_types) {
                if (type.is_enable) {
                    if (type.type.contains("2_4")) tv24.setVisibility(View.VISIBLE);
                    else if (type.type.contains("5")) tv5.setVisibility(View.VISIBLE);
                    else if (type.type.contains("6")) tv6.setVisibility(View.VISIBLE);
                }
            }
        }
        // A device-level override takes precedence over the network setting
        boolean enabled = false;
        // With an override, the device value is used even when it is false; without one, the
        // SSID's own is_enable decides.
        if (ssidStatus != null && ssidStatus.is_override) {
            enabled = ssidStatus.is_enable;
        } else if (ssid.is_enable) {
            enabled = true;
        }
        // Security and band labels are shown only for an enabled SSID and are hidden with GONE
        // otherwise.
        if (enabled) {
            ((TextView)view.findViewById(R.id.tv_enable)).setText(context.getString(R.string.Enabled));
            view.findViewById(R.id.tv_security).setVisibility(View.VISIBLE);
            view.findViewById(R.id.layout_radio).setVisibility(View.VISIBLE);
        } else {
            ((TextView)view.findViewById(R.id.tv_enable)).setText(context.getString(R.string.Disabled));
            view.findViewById(R.id.tv_security).setVisibility(View.GONE);
            view.findViewById(R.id.layout_radio).setVisibility(View.GONE);
        }
        if (isLast) {
            view.findViewById(R.id.divider).setVisibility(View.GONE);
        }
        ssidContainer.addView(view);
    }

    /**
     * Cancels every pending Glide load and empties the map under the same lock that isReady uses.
     */
    public final void clearImages() {
        synchronized(requests) {
            for (String key : requests.keySet()) {
                Glide.with(context).clear(requests.get(key));
            }
            requests.clear();
        }
    }

    /**
     * Device values win only when is_override is true and channel is non-null. Channel "0" shows
     * as "Auto"; otherwise "CH" is prefixed, so "36" gives "CH36". A null or false device isEnable
     * gives "Disable". Without an override, syviNor may be null (shown as "Disable"), but
     * when enabled its channel must be non-null.
     */
    public final String channelText(final NetworkDeviceAp.DeviceRadioInfo deviceRadio, final NetworkDeviceAp.NetworkDeviceRadioInfo syviNor) {
        String text;
        // is_override is a Boolean and is checked for null before it is unboxed.
        if (deviceRadio != null && deviceRadio.is_override != null && deviceRadio.is_override && deviceRadio.channel != null) {
            if (deviceRadio.isEnable == null || !deviceRadio.isEnable) text = "Disable";
            else if (deviceRadio.channel.equals("0")) text = "Auto";
            else text = "CH" + deviceRadio.channel;
        } else if (syviNor != null && Boolean.TRUE.equals(syviNor.isEnable)) {
            if (syviNor.channel.equals("0")) text = "Auto";
            else text = "CH" + syviNor.channel;
        } else {
            text = "Disable";
        }
        return text;
    }

    /**
     * Same precedence as channelText, keyed on channelWidth. Without an applicable override,
     * syviNor must be non-null. The width string is shown as stored.
     */
    public final String channelWidthText(final NetworkDeviceAp.DeviceRadioInfo deviceRadio, final NetworkDeviceAp.NetworkDeviceRadioInfo syviNor) {
        String text;
        boolean overridden = deviceRadio != null && deviceRadio.is_override != null && deviceRadio.is_override && deviceRadio.channelWidth != null;
        if (overridden) {
            if (deviceRadio.isEnable != null && deviceRadio.isEnable) text = deviceRadio.channelWidth;
            else text = "Disable";
        } else if (Boolean.TRUE.equals(syviNor.isEnable)) {
            text = syviNor.channelWidth;
        } else {
            text = "Disable";
        }
        return text;
    }

    /**
     * Same precedence, keyed on txPower: 0 shows "Auto" and any other value its number, so 17
     * gives "17". syviNor must be non-null unless the device override applies.
     */
    public final String txPowerText(final NetworkDeviceAp.DeviceRadioInfo deviceRadio, final NetworkDeviceAp.NetworkDeviceRadioInfo syviNor) {
        String text;
        if (deviceRadio != null && deviceRadio.is_override != null && deviceRadio.is_override && deviceRadio.txPower != null) {
            if (deviceRadio.isEnable == null || !deviceRadio.isEnable) text = "Disable";
            else if (deviceRadio.txPower == 0) text = "Auto";
            else text = String.valueOf(deviceRadio.txPower);
        } else if (!Boolean.TRUE.equals(syviNor.isEnable)) {
            text = "Disable";
        } else if (syviNor.txPower == 0) {
            text = "Auto";
        } else {
            text = String.valueOf(syviNor.txPower);
        }
        return text;
    }

    /**
     * Returns true when no image wait is active; during a wait it returns true only after at least
     * one request has been recorded.
     */
    public boolean isReady() {
        boolean ready = true;
        if (waitingForImages) {
            synchronized(requests) {
                ready = !requests.isEmpty();
            }
        }
        return ready;
    }

    /**
     * Shows the remaining seconds on the start button, for example "5s", and posts a
     * ClientListUpdater built with this panel, the count and 1, to run after 1000 ms.
     */
    @SuppressLint("SetTextI18n")
    public void startCountdown(int seconds) {
        // A count of zero or less restores the idle button at once instead of showing "0s".
        if (seconds <= 0) {
            resetStartButton();
            return;
        }
        startButton.setText(seconds + "s");
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new ClientListUpdater(this, seconds, 1), 1000L);
    }

    /**
     * Passing true shows the edit root and save button, enables and focuses the name input, and
     * turns off the other controls; passing false does the reverse.
     */
    public void setEditMode(boolean editing) {
        viewRoot.setVisibility(editing ? View.GONE : View.VISIBLE);
        editRoot.setVisibility(editing ? View.VISIBLE : View.GONE);
        saveButton.setVisibility(editing ? View.VISIBLE : View.GONE);
        nameInput.setEnabled(editing);
        if (editing) {
            nameInput.requestFocus();
            // Puts the cursor at the end of the current text, so "Office" gets the cursor at index
            // 6.
            nameInput.setSelection(nameInput.getText().length());
        } else {
            nameInput.clearFocus();
        }
        // The hint and the three labels are hidden while editing and shown again afterwards,
        // including on a read-only panel.
        hintView.setVisibility(editing ? View.INVISIBLE : View.VISIBLE);
        iconView.setEnabled(!editing);
        channelRow.setEnabled(!editing);
        bandRow24.setEnabled(!editing);
        bandRow5.setEnabled(!editing);
        bandRow6.setEnabled(!editing);
        enableCheckBox.setEnabled(!editing);
        enableSwitch.setEnabled(!editing);
        startButton.setEnabled(!editing);
        binding.containerLayout.setEnabled(!editing);
        int visibility = editing ? View.GONE : View.VISIBLE;
        resetLabel.setVisibility(visibility);
        limitLabel.setVisibility(visibility);
        unitLabel.setVisibility(visibility);
    }

    /** True while the name is being edited, that is while the edit root is shown. */
    public boolean isEditing() {
        return editRoot.getVisibility() == View.VISIBLE;
    }

    /**
     * enabled chooses between the interactive switch and the static status text; state sets both
     * the switch and the On or Off text, with null treated as off.
     */
    @SuppressLint("SetTextI18n")
    public void setEnableState(boolean enabled, Boolean state) {
        enableCheckBox.setChecked(enabled);
        if (enabled) {
            statusText.setVisibility(View.GONE);
            enableSwitch.setVisibility(View.VISIBLE);
        } else {
            enableSwitch.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);
        }
        if (state != null && state) {
            enableSwitch.setChecked(state);
            statusText.setText(context.getString(R.string.On));
        } else {
            enableSwitch.setChecked(false);
            statusText.setText(context.getString(R.string.Off));
        }
    }

    @SuppressLint("SetTextI18n")
    public void showVlan(NetworkDeviceAp.ManagementVlan vlan, String note) {
        String text;
        // An enabled VLAN shows its id with the note in brackets, so id 10 and note "mgmt" give
        // "10 (mgmt)"; a null or empty note shows just "10".
        if (vlan != null && vlan.isEnable) {
            text = String.valueOf(vlan.vlanId);
            if (note != null && !note.isEmpty()) {
                text = text + " (" + note + ")";
            }
        } else {
            // A null or disabled VLAN shows the Disabled string, and the note is ignored.
            text = context.getString(R.string.Disabled);
        }
        binding.noteText.setText(text);
    }
}
