/*
 * Displays and edits an access point's general network settings: the LED, VLAN mode and ID for
 * ports 1–2 and for port 3, remote syslog with traffic logging, two block pages with live
 * previews, presence reporting and multicast-to-unicast. Settings flow in through setData and
 * bindGeneral, while showVlans and updateVlanLabels turn the server's VLAN list into labels; they
 * flow out through validate and then getData, which rebuild a NetworkGeneral purely from widget
 * state. refreshEnabledStates keeps each control enabled only for admins and, for dependent
 * fields, only while their parent switch is on. The host context must implement GeneralCallback,
 * and the arguments must carry "isAdmin" before the view is built. Both block pages start from one
 * HTML asset read in onCreateView; a message is injected into it with Jsoup and the result is
 * shown base64-encoded in a WebView.
 */
package general;

import app.ap.general.AddressWatcher;
import app.ap.general.GeneralCallback;
import app.ap.general.OptionPickerClickListener;
import app.ap.general.PortWatcher;
import app.ap.general.ReloadRunnable;
import app.ap.general.ToggleClickListener;
import app.ap.general.TooltipClickListener;
import app.ap.general.TrafficLogClickListener;
import app.ap.general.VlanView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.pelvato.R;

import compat.ThemeResources;
import app.dashboard.CallbackDispatcher;
import app.dashboard.CheckedChangeDispatcher;
import app.dashboard.devicedetail.SettingCheckedChangeListener;
import app.dashboard.devicedetail.SwitchCheckListener;
import app.dialog.RegularDialog;
import org.jsoup.Jsoup;
import app.ssid.FocusChangeListener;
import app.ssid.FocusTouchListener;

import com.lorsara.util.pelvato.model.LanPort;
import com.lorsara.util.pelvato.model.NetworkGeneral;
import com.lorsara.util.pelvato.model.NetworkVLAN;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import my.view.CustomEditText;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Implements VlanView, so the host drives it through refresh, setLoading, setData, getData,
 * validate, showVlans and showNameUpdated.
 */
public class NetworkSettingsFragment extends Fragment implements VlanView {
    public static final int NO_ID = 0;

    /**
     * Set in onAttach and cleared in onDetach; validate relies on it for the address, port and
     * name checks, so it must not be called while detached.
     */
    public GeneralCallback listener;

    public LinearLayout contentLayout;
    public SwitchCompat ledSwitch;
    public LinearLayout vlan12Layout;
    public LinearLayout vlanId12Layout;
    public LinearLayout vlan3Layout;
    public LinearLayout vlanId3Layout;
    public TextView vlan12Text;
    public TextView vlanId12Text;
    public TextView vlan3Text;
    public TextView vlanId3Text;
    public SwitchCompat syslogSwitch;
    public EditText syslogServerAddress;
    public EditText syslogServerPort;
    public SwitchCompat blockSwitch;
    public EditText blockMessage;
    public WebView blockPreview;
    /**
     * Holds the asset template with the current block message already inserted; getData sends this
     * full page when blocking is on.
     */
    public String blockedHtml;
    public SwitchCompat blockRandomClientSwitch;
    public EditText blockRandomClientMessage;
    public WebView blockRandomClientPreview;
    public String blockedRandomClientHtml;
    public LinearLayout advancedLayout;
    public ImageView advancedIcon;
    public ConstraintLayout advancedPanel;
    public ImageView reportingIcon;
    public SwitchCompat reportingSwitch;
    public CustomEditText presenceLocation;
    public CustomEditText presenceKey;
    public LinearLayout intervalLayout;
    public TextView intervalText;
    public ImageView trafficLogIcon;
    public SwitchCompat trafficLogSwitch;
    public SwitchCompat multicastSwitch;

    public MonthPickerDialog vlanPicker;
    public RegularDialog alertDialog;
    public NetworkGeneral general;
    public NestedScrollView scrollView;
    /**
     * Read from the arguments in onCreate, which runs before onCreateView, so the first
     * refreshEnabledStates call already sees the right value.
     */
    public boolean isAdmin = false;

    /**
     * Created in onCreateView; onDetach removes both preview tasks from it so neither runs after
     * the fragment leaves its host.
     */
    public Handler handler;
    public Runnable previewRefreshTask;
    public Runnable deferredTask;

    /**
     * Maps VLAN id to name, with "" when the server gives no name; updateVlanLabels looks names up
     * here by the port's parsed id.
     */
    public final Map<Integer, String> vlanNames = new HashMap<>();
    /**
     * Picker labels in server order, such as "10 (guest)" for a named VLAN or "10" for an unnamed
     * one.
     */
    public final List<String> vlanLabels = new ArrayList<>();
    /**
     * Chooses which ID text showNameUpdated writes to; it stays true unless code elsewhere changes
     * it.
     */
    public boolean showVlan12 = true;

    /**
     * Encodes the UTF-8 bytes, so loadData can take the page as "base64" and characters such as
     * '#' or '%' in the HTML are not treated as URL syntax. DEFAULT mode adds line breaks, which
     * base64 decoding ignores.
     */
    public final String encodeBase64(String input) {
        byte[] bytes = input.getBytes(StandardCharsets.UTF_8);
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each widget is looked up once here, and later methods use these fields without null
        // checks, so this must run before any of them.
        View root = inflater.inflate(R.layout.fragment_network_ap_general, container, false);

        // Root
        scrollView = root.findViewById(R.id.sv);

        // Content
        contentLayout = root.findViewById(R.id.ll_content);
        ledSwitch = root.findViewById(R.id.sw_led);
        vlan12Layout = root.findViewById(R.id.ll_vlan12);
        vlan12Text = root.findViewById(R.id.tv_vlan12);
        vlanId12Layout = root.findViewById(R.id.ll_vlan_id12);
        vlanId12Text = root.findViewById(R.id.tv_vlan_id12);
        vlan3Layout = root.findViewById(R.id.ll_vlan3);
        vlan3Text = root.findViewById(R.id.tv_vlan3);
        vlanId3Layout = root.findViewById(R.id.ll_vlan_id3);
        vlanId3Text = root.findViewById(R.id.tv_vlan_id3);
        syslogSwitch = root.findViewById(R.id.sw_syslog);
        syslogServerAddress = root.findViewById(R.id.et_lag_server_address);
        syslogServerPort = root.findViewById(R.id.et_lag_server_port);
        blockSwitch = root.findViewById(R.id.sw_block);
        blockMessage = root.findViewById(R.id.et_message);
        blockPreview = root.findViewById(R.id.wv_preview);
        blockRandomClientSwitch = root.findViewById(R.id.sw_block_random_client);
        blockRandomClientMessage = root.findViewById(R.id.et_block_random_client);
        blockRandomClientPreview = root.findViewById(R.id.wv_random_block_client_preview);
        advancedLayout = root.findViewById(R.id.ll_advanced);
        advancedIcon = root.findViewById(R.id.iv_advanced);
        advancedPanel = root.findViewById(R.id.cl_advanced);
        reportingIcon = root.findViewById(R.id.iv_reporting);
        reportingSwitch = root.findViewById(R.id.sw_reporting);
        presenceLocation = root.findViewById(R.id.et_location);
        presenceKey = root.findViewById(R.id.et_key);
        intervalLayout = root.findViewById(R.id.ll_interval);
        intervalText = root.findViewById(R.id.tv_interval);
        trafficLogIcon = root.findViewById(R.id.iv_traffic_log);
        trafficLogSwitch = root.findViewById(R.id.sw_traffic_log);
        multicastSwitch = root.findViewById(R.id.sw_multicast);

        // UI listeners
        SwitchCheckListener switchCheckListener = new SwitchCheckListener(this, 5);
        // One listener instance is shared across the three switches, and the numeric argument
        // passed to it is kept as given.
        ledSwitch.setOnCheckedChangeListener(switchCheckListener);
        trafficLogSwitch.setOnCheckedChangeListener(switchCheckListener);
        multicastSwitch.setOnCheckedChangeListener(switchCheckListener);

        CheckedChangeDispatcher checkedChangeDispatcher = new CheckedChangeDispatcher(this, 7);
        blockSwitch.setOnCheckedChangeListener(checkedChangeDispatcher);
        blockRandomClientSwitch.setOnCheckedChangeListener(checkedChangeDispatcher);
        reportingSwitch.setOnCheckedChangeListener(checkedChangeDispatcher);
        // Syslog gets its own listener; refreshEnabledStates ties the address, port and
        // traffic-log controls to this switch's state.
        syslogSwitch.setOnCheckedChangeListener(new SettingCheckedChangeListener(this, 2));

        // The same watcher is attached to all four syslog and presence text fields.
        FieldWatcher fieldWatcher = new FieldWatcher(this);
        syslogServerAddress.addTextChangedListener(fieldWatcher);
        syslogServerPort.addTextChangedListener(fieldWatcher);
        presenceLocation.addTextChangedListener(fieldWatcher);
        presenceKey.addTextChangedListener(fieldWatcher);

        FocusTouchListener focusTouchListener = FocusTouchListener.FOCUS_REQUEST;
        presenceLocation.setOnTouchListener(focusTouchListener);
        presenceKey.setOnTouchListener(focusTouchListener);

        FocusChangeListener focusChangeListener = new FocusChangeListener(this, 1);
        presenceLocation.setOnFocusChangeListener(focusChangeListener);
        presenceKey.setOnFocusChangeListener(focusChangeListener);

        // The two block-message fields get separate watchers, one for each preview.
        blockMessage.addTextChangedListener(new AddressWatcher(this));
        blockRandomClientMessage.addTextChangedListener(new PortWatcher(this));

        advancedLayout.setOnClickListener(new ToggleClickListener(this, 0));
        intervalLayout.setOnClickListener(new TrafficLogClickListener(this, 1));

        vlan12Layout.setOnClickListener(new TooltipClickListener(this, 0));
        vlan3Layout.setOnClickListener(new OptionPickerClickListener(this, 0));
        vlanId12Layout.setOnClickListener(new ToggleClickListener(this, 1));
        vlanId3Layout.setOnClickListener(new TrafficLogClickListener(this, 2));

        reportingIcon.setOnClickListener(new TooltipClickListener(this, 1));
        trafficLogIcon.setOnClickListener(new TrafficLogClickListener(this, 0));

        // Applies the admin gating right away, before setData has filled any values.
        refreshEnabledStates();

        // Bound to the thread that builds the view, which is the main thread, so queued tasks can
        // touch the views.
        handler = new Handler();

        // Load the block page template from the assets
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            // Reads the asset line by line; readLine drops line breaks, so the template becomes
            // one line, which HTML parsing does not mind.
            reader = new BufferedReader(new InputStreamReader(requireContext().getAssets().open("block_client.html"), StandardCharsets.UTF_8));
            String mLine;
            while ((mLine = reader.readLine()) != null) {
                sb.append(mLine);
            }
        } catch (IOException e) {
            // If the asset can't be read, the template keeps whatever was read so far, possibly
            // nothing, and injectBlockText then finds no "blockText" element and changes nothing.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Both pages begin from the same template text and after this are updated independently.
        blockedHtml = sb.toString();
        blockedRandomClientHtml = blockedHtml;

        // Created here but only queued by handler code outside this method; onDetach removes it.
        previewRefreshTask = new ReloadRunnable(this, 0);
        // The same preview refresh as previewRefreshTask, for the random-client block page.
        deferredTask = () -> {
            // The message is trimmed before injection, so leading or trailing spaces never reach
            // the preview; the result also replaces the stored page that getData sends.
            blockedRandomClientHtml = injectBlockText(blockedRandomClientHtml, blockRandomClientMessage.getEditableText().toString().trim());
            blockRandomClientPreview.loadData(encodeBase64(blockedRandomClientHtml), "text/html; charset=utf-8", "base64");
            scrollView.postInvalidateOnAnimation();
        };

        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A missing Bundle or a failed read is reported as IllegalArgumentException, so the
            // fragment must be created with arguments.
            if (getArguments() == null) throw new IllegalStateException("KEY_PARAM");
            isAdmin = getArguments().getBoolean("isAdmin");
        } catch (Exception e) {
            throw new IllegalArgumentException("");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement the callback interface fails here at attach time.
        if (context instanceof GeneralCallback) {
            listener = (GeneralCallback) context;
        } else {
            throw new RuntimeException(context + " must implement OnGeneralCallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        // Pending preview reloads are cancelled so they can't run against views of a detached
        // fragment.
        handler.removeCallbacks(previewRefreshTask);
        handler.removeCallbacks(deferredTask);
    }

    @Override
    public void refresh() {
        // Binds the widgets from the stored general first, then overwrites the VLAN texts using
        // the current vlanNames; both need setData to have run.
        bindGeneral();
        updateVlanLabels();
    }

    @Override
    public void setLoading(boolean status) {
        // Shows the multicast switch only while status is true; getData reads that switch only
        // while it is visible.
        multicastSwitch.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setData(NetworkGeneral general) {
        // Keeps a separate NetworkGeneral built from the argument; bindGeneral builds another from
        // this one before reading it.
        this.general = new NetworkGeneral(general);
        bindGeneral();
    }

    @Override
    public NetworkGeneral getData() {
        NetworkGeneral result = new NetworkGeneral();
        result.isAPLedEnable = ledSwitch.isChecked();

        // Reads mode and ID back from the label text; for example "Trunk" becomes "trunk" and "10
        // (guest)" becomes "10 (guest)" before the name is cut off.
        String wanMode = vlan12Text.getText().toString().toLowerCase();
        String wanId = vlanId12Text.getText().toString().toLowerCase();
        // Keeps only the text before the first space, so "10 (guest)" yields "10" and a plain "10"
        // is left as it is.
        if (wanId.contains(" ")) {
            wanId = wanId.substring(0, wanId.indexOf(' '));
        }

        String lanMode = vlan3Text.getText().toString().toLowerCase();
        String lanId = vlanId3Text.getText().toString().toLowerCase();
        if (lanId.contains(" ")) {
            lanId = lanId.substring(0, lanId.indexOf(' '));
        }

        // Ports 1 and 2 always get the same mode and ID, since one pair of widgets edits both;
        // port 3 uses its own.
        result.lanPorts = new LanPort[]{
                new LanPort(1, wanMode, wanId),
                new LanPort(2, wanMode, wanId),
                new LanPort(3, lanMode, lanId)};

        // When a feature is off, its host, port and message are sent as null rather than the
        // values still shown in the fields.
        if (!syslogSwitch.isChecked()) {
            result.apRemoteLog = new NetworkGeneral.RemoteLog(false, null, null);
        } else {
            String host = syslogServerAddress.getEditableText().toString();
            String portText = syslogServerPort.getEditableText().toString();
            // parseInt throws NumberFormatException on an empty or non-numeric port, so validate
            // should pass before this runs.
            result.apRemoteLog = new NetworkGeneral.RemoteLog(true, host, Integer.parseInt(portText));
        }

        if (!blockSwitch.isChecked()) {
            result.blockedSetting = new NetworkGeneral.HTMLSetting(false, null, null);
        } else {
            String message = blockMessage.getEditableText().toString();
            result.blockedSetting = new NetworkGeneral.HTMLSetting(true, message, blockedHtml);
        }

        if (!blockRandomClientSwitch.isChecked()) {
            result.blockedRandomClientSetting = new NetworkGeneral.HTMLSetting(false, null, null);
        } else {
            String message = blockRandomClientMessage.getEditableText().toString();
            result.blockedRandomClientSetting = new NetworkGeneral.HTMLSetting(true, message, blockedRandomClientHtml);
        }

        if (!reportingSwitch.isChecked()) {
            result.presenceReporting = new NetworkGeneral.PresenceReporting(false, null, null, null);
        } else {
            String location = presenceLocation.getEditableText().toString();
            String key = presenceKey.getEditableText().toString();
            String intervalValue = intervalText.getText().toString();
            // The interval comes from the label text, "30" by default from bindGeneral, and must
            // parse as an integer.
            result.presenceReporting = new NetworkGeneral.PresenceReporting(true, location, key, Integer.parseInt(intervalValue));
        }

        // Both syslog branches above assign apRemoteLog, so traffic logging is always stored on
        // it, even when syslog is off.
        result.apRemoteLog.isTrafficLog = trafficLogSwitch.isChecked();
        // A hidden switch leaves the multicast field as a new NetworkGeneral leaves it, so that
        // value is not sent from this screen.
        if (multicastSwitch.getVisibility() == View.VISIBLE) {
            result.isMulticastToUnicast = multicastSwitch.isChecked();
        }
        return result;
    }

    @Override
    public boolean validate() {
        // Clearing focus first stops the keyboard from covering the error dialog.
        hideKeyboard();

        String address, portText;
        if (syslogSwitch.isChecked()) {
            address = syslogServerAddress.getEditableText().toString();
            portText = syslogServerPort.getEditableText().toString();
            // Checks run in a fixed order, address, then port, then presence location; the first
            // failure shows a single dialog and returns false.
            if (!listener.isValidAddress(address)) {
                alertDialog = new RegularDialog(requireContext(),
                        getString(R.string.InvalidValueTitle),
                        getString(R.string.SyslogServerAddressInvalidMessage),
                        getString(R.string.OK),
                        new TooltipClickListener(this, 2));
                alertDialog.dialog.show();
                return false;
            }
            if (!listener.isValidPort(portText)) {
                alertDialog = new RegularDialog(requireContext(),
                        getString(R.string.InvalidValueTitle),
                        getString(R.string.SyslogServerPortInvalidMessage),
                        getString(R.string.OK),
                        new OptionPickerClickListener(this, 1));
                alertDialog.dialog.show();
                return false;
            }
        }
        // Only the location is checked here; the key and interval are passed through as entered.
        if (reportingSwitch.isChecked()) {
            String presenceLocationName = presenceLocation.getEditableText().toString();
            if (!listener.isValidName(presenceLocationName)) {
                alertDialog = new RegularDialog(requireContext(),
                        getString(R.string.InvalidValueTitle),
                        getString(R.string.PresenceReportingServerLocationInvalidMessage),
                        getString(R.string.OK),
                        new ToggleClickListener(this, 2));
                alertDialog.dialog.show();

                // Fires the same click handler as tapping the advanced row, but only when the
                // panel is hidden, so an open panel is not toggled closed.
                if (advancedPanel.getVisibility() != View.VISIBLE) {
                    advancedLayout.callOnClick();
                }
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public void showVlans(boolean isForceUpdate, List<NetworkVLAN> serverVlans) {
        // Replaces the old list entirely; duplicate ids keep the last name in vlanNames but appear
        // twice in vlanLabels.
        vlanNames.clear();
        vlanLabels.clear();
        for (NetworkVLAN vlan : serverVlans) {
            int id = vlan.id;
            // A null name is stored as "", so lookups in updateVlanLabels return "" rather than
            // null for ids the server sent.
            String name = vlan.name != null ? vlan.name : "";
            vlanNames.put(id, name);
            // Example: id 10 with no name gives label "10", while id 10 named "guest" gives "10
            // (guest)".
            if (name.isEmpty()){
                vlanLabels.add(String.valueOf(id));
            } else {
                vlanLabels.add(id + " (" + name + ")");
            }
        }

        // Without a forced update the labels already shown stay as they are until refresh or the
        // next forced call.
        if (isForceUpdate) updateVlanLabels();
    }

    @Override
    public void showNameUpdated(int currentVlan, String name) {
        // Uses the same label format as showVlans, so getData can still strip the name back off
        // after the first space.
        String vlanLabel = name.isEmpty() ? String.valueOf(currentVlan) : currentVlan + " (" + name + ")";
        // Writes to only one of the two ID texts, picked by showVlan12.
        TextView textView = showVlan12 ? vlanId12Text : vlanId3Text;
        textView.setText(vlanLabel);
    }

    @SuppressLint("SetTextI18n")
    public final void updateVlanLabels() {
        try {
            // The whole loop is inside one try, so an exception on any port skips the ports after
            // it, and their texts keep their earlier values.
            for (LanPort port : general.lanPorts) {
                String vlanMode = port.vlanMode;
                // Capitalises the first letter, so "access" becomes "Access"; an empty mode throws
                // and ends the loop through the catch below.
                String vlanModeCapitalize = vlanMode.substring(0,1).toUpperCase() + vlanMode.substring(1);

                String vlanId = port.vlanId;
                // A non-numeric id throws NumberFormatException; an id missing from vlanNames
                // yields null, which the requireNonNull below turns into an exception.
                String vlanName = vlanNames.get(Integer.parseInt(vlanId));

                if (port.port == 1 || port.port == 2) {
                    vlan12Text.setText(vlanModeCapitalize);

                    Objects.requireNonNull(vlanName);
                    if (!vlanName.isEmpty()) {
                        vlanId12Text.setText(vlanId + " (" + vlanName + ")");
                    } else {
                        vlanId12Text.setText(vlanId);
                    }
                } else if (port.port == 3) {
                    vlan3Text.setText(vlanModeCapitalize);

                    Objects.requireNonNull(vlanName);
                    if (!vlanName.isEmpty()) {
                        vlanId3Text.setText(vlanId + " (" + vlanName + ")");
                    } else {
                        vlanId3Text.setText(vlanId);
                    }
                }
                // Runs after each port so the "Disable" checks in refreshEnabledStates see the
                // mode text that was just set.
                refreshEnabledStates();
            }
        } catch (Exception e) {
            // Errors are only logged, so a bad port leaves the screen partly updated instead of
            // crashing.
            e.printStackTrace();
        }
    }

    public final void showVlanPicker(TextView view) {
        // Works on a copy so the extra entry is never added to vlanLabels itself.
        List<String> picks = new ArrayList<>(vlanLabels);
        // The Add_VLAN entry is always the last item, after all the server VLANs.
        picks.add(requireContext().getString(R.string.Add_VLAN));

        String[] items = picks.toArray(new String[]{});
        vlanPicker = new MonthPickerDialog(requireContext(), new CallbackDispatcher(this, items, view, 3), items);
        // Passes the current text, such as "10 (guest)", so the dialog can start on the matching
        // item.
        vlanPicker.show(view.getText().toString());
    }

    public final void refreshEnabledStates() {
        // Non-admins get every control disabled, whatever the switch states are.
        ledSwitch.setEnabled(isAdmin);
        vlan12Layout.setEnabled(isAdmin);
        vlanId12Layout.setEnabled(isAdmin);
        vlan3Layout.setEnabled(isAdmin);
        vlanId3Layout.setEnabled(isAdmin);
        syslogSwitch.setEnabled(isAdmin);
        blockSwitch.setEnabled(isAdmin);
        blockRandomClientSwitch.setEnabled(isAdmin);
        reportingSwitch.setEnabled(isAdmin);
        // Traffic logging depends on syslog being on, just like the server address and port.
        trafficLogSwitch.setEnabled(isAdmin && syslogSwitch.isChecked());
        multicastSwitch.setEnabled(isAdmin);

        boolean enable = isAdmin && syslogSwitch.isChecked();
        syslogServerAddress.setEnabled(enable);
        syslogServerPort.setEnabled(enable);

        enable = isAdmin && blockSwitch.isChecked();
        blockMessage.setEnabled(enable);

        enable = isAdmin && blockRandomClientSwitch.isChecked();
        blockRandomClientMessage.setEnabled(enable);

        enable = isAdmin && reportingSwitch.isChecked();
        presenceLocation.setEnabled(enable);
        presenceKey.setEnabled(enable);
        intervalLayout.setEnabled(enable);

        // The ID rows are re-gated by their mode text; an empty text skips this, leaving the plain
        // isAdmin state set above.
        String vlan12 = vlan12Text.getText().toString();
        if (!vlan12.isEmpty()) {
            // The match is exact and case-sensitive against the capitalised text from
            // updateVlanLabels, so only the mode "disable" turns into "Disable".
            enable = isAdmin && !vlan12.equals("Disable");
            vlanId12Layout.setEnabled(enable);
            if (enable) {
                vlanId12Layout.setAlpha(1f);
                vlanId12Text.setTextColor(ThemeResources.ColorApi.getColor(requireContext(), R.color.textColorPrimary));
            } else {
                // Disabled ID rows are shown at 75% opacity with secondary text colour, so the
                // choice visibly looks inactive.
                vlanId12Layout.setAlpha(0.75f);
                vlanId12Text.setTextColor(ThemeResources.ColorApi.getColor(requireContext(), R.color.textColorSecondary));
            }
        }

        String vlan3 = vlan3Text.getText().toString();
        if (!vlan3.isEmpty()) {
            enable = isAdmin && !vlan3.equals("Disable");
            vlanId3Layout.setEnabled(enable);
            if (enable) {
                vlanId3Layout.setAlpha(1f);
                vlanId3Text.setTextColor(ThemeResources.ColorApi.getColor(requireContext(), R.color.textColorPrimary));
            } else {
                vlanId3Layout.setAlpha(0.75f);
                vlanId3Text.setTextColor(ThemeResources.ColorApi.getColor(requireContext(), R.color.textColorSecondary));
            }
        }
    }

    public final void bindGeneral() {
        // Reads from a fresh NetworkGeneral built from the stored one, and never writes back to
        // the stored copy.
        NetworkGeneral data = new NetworkGeneral(general);

        ledSwitch.setChecked(data.isAPLedEnable);
        syslogSwitch.setChecked(data.apRemoteLog.isEnable);
        syslogServerAddress.setText(data.apRemoteLog.host);
        // A null port clears the field. A null multicast value below leaves the switch as it was.
        if (data.apRemoteLog.port != null) {
            syslogServerPort.setText(String.valueOf(data.apRemoteLog.port));
        } else {
            syslogServerPort.setText("");
        }

        blockSwitch.setChecked(data.blockedSetting.isEnable);
        blockMessage.setText(data.blockedSetting.message);
        // Injects into the page already held, replacing the previous message in the same element;
        // a null message clears it to "".
        blockedHtml = injectBlockText(blockedHtml, data.blockedSetting.message);
        blockPreview.loadData(encodeBase64(blockedHtml), "text/html; charset=utf-8", "base64");

        blockRandomClientSwitch.setChecked(data.blockedRandomClientSetting.isEnable);
        blockRandomClientMessage.setText(data.blockedRandomClientSetting.message);
        // The random-client page goes through the same steps with its own stored HTML.
        blockedRandomClientHtml = injectBlockText(blockedRandomClientHtml, data.blockedRandomClientSetting.message);
        blockRandomClientPreview.loadData(encodeBase64(blockedRandomClientHtml), "text/html; charset=utf-8", "base64");
        // Asks the scroll view to redraw on the next frame, since both previews have just been
        // reloaded.
        scrollView.postInvalidateOnAnimation();

        reportingSwitch.setChecked(data.presenceReporting.isEnable);
        presenceLocation.setText(data.presenceReporting.serverLocation);
        presenceKey.setText(data.presenceReporting.key);
        // A null interval shows "30", which getData then sends as 30 when reporting is on.
        if (data.presenceReporting.intervalSeconds != null) {
            intervalText.setText(String.valueOf(data.presenceReporting.intervalSeconds));
        } else {
            intervalText.setText("30");
        }

        trafficLogSwitch.setChecked(data.apRemoteLog.isTrafficLog);
        // A null value leaves the multicast switch in whatever state it already had.
        if (data.isMulticastToUnicast != null) {
            multicastSwitch.setChecked(data.isMulticastToUnicast);
        }
    }

    public final void showKeyboard(EditText target) {
        try {
            // Focuses the field and moves the cursor to the end before asking for the soft
            // keyboard.
            target.requestFocus();
            // Any failure, such as a missing context or input service, is swallowed, so callers
            // never see an exception.
            target.setSelection(target.getEditableText().length());
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            Objects.requireNonNull(imm);
            imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception ignored) {}
    }

    public final void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            EditText remainEditText = null;
            // Checks the six text fields in a fixed order and takes the first one that has focus.
            if (syslogServerAddress.isFocused()) {
                remainEditText = syslogServerAddress;
            } else if (syslogServerPort.isFocused()) {
                remainEditText = syslogServerPort;
            } else if (blockMessage.isFocused()) {
                remainEditText = blockMessage;
            } else if (blockRandomClientMessage.isFocused()) {
                remainEditText = blockRandomClientMessage;
            } else if (presenceLocation.isFocused()) {
                remainEditText = presenceLocation;
            } else if (presenceKey.isFocused()) {
                remainEditText = presenceKey;
            }

            // With no focused field, the hide call gets a null token.
            if (remainEditText == null) {
                Objects.requireNonNull(imm);
                imm.hideSoftInputFromWindow(null, InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                // Clears focus before hiding, so the field's own focus listener, where it has one,
                // sees it lose focus.
                remainEditText.clearFocus();
                Objects.requireNonNull(imm);
                imm.hideSoftInputFromWindow(remainEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception ignored) {}
    }

    // Puts the message into the template's "blockText" element
    public final String injectBlockText(String htmlContent, String blockText) {
        // Parses the full document and searches only its body for the "blockText" element.
        Document doc = Jsoup.parse(htmlContent);
        Element rootElement = doc.body();
        // If the template has no such element, the page is returned unchanged apart from Jsoup
        // re-serialising it.
        if (rootElement.getElementById("blockText") != null) {
            rootElement.getElementById("blockText").text(blockText != null ? blockText : "");
        }
        // Returns the whole document, including the head, so callers can store it and load it as a
        // full page.
        return doc.outerHtml();
    }
}
