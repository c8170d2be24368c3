/*
 * Fragment that edits an SSID's traffic shaping: a master switch plus client and SSID
 * sub-switches. Each group offers either one shared limit (basic) or separate download and upload
 * limits (advanced), depending on which layout is visible. onCreate parses the KEY_PARAM_SSID_DATA
 * argument JSON into ssidDetails, and ssidJson keeps that JSON so reset can rebuild it.
 * bindSettings pushes the details into the views. isSelectionValid checks the switch and limit
 * combination, then writes the values into editedDetails and passes it to the host, which onAttach
 * requires to implement TrafficFragmentListener.
 */
package app.ssid;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.dialog.RegularDialog;
import app.diag.FocusChangeListener;

import com.melberel.pelvato.R;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.SsidDetails;

import my.view.CustomEditText;

public class TrafficShapingFragment extends Fragment implements SsidEditorCallbacks {

    /**
     * Stands for an empty or zero limit in the validation comparisons.
     */
    public static final int ZERO = 0;

    /**
     * JSON of the last loaded details; reset parses it into a new SsidDetails instead of reusing
     * the current object.
     */
    public String ssidJson;
    public SsidDetails ssidDetails;
    /**
     * Holds the most recently shown error dialog; each new dialog overwrites the reference without
     * dismissing the old one.
     */
    public RegularDialog dialog;
    /**
     * Host activity, set in onAttach and cleared in onDetach; isSelectionValid saves only while it
     * is non-null.
     */
    public TrafficFragmentListener listener;

    public NestedScrollView scrollView;
    public LinearLayout contentLayout;

    /** Traffic Shaping Switch */
    public SwitchCompat trafficSwitch;

    /** Client Traffic Share Switch */
    public SwitchCompat clientSwitch;
    /**
     * Basic Client
     */
    public ConstraintLayout clientCommonLayout;
    public CustomEditText clientCommonEdit;
    /**
     * Advanced Client
     */
    public TextView clientBasicText;
    public TextView clientAdvancedText;
    public LinearLayout clientAdvancedLayout;
    public CustomEditText clientDownloadAdvancedEdit;
    public CustomEditText clientUploadAdvancedEdit;


    /** SSID Traffic Share Switch */
    public SwitchCompat ssidSwitch;
    /**
     * Basic SSID
     */
    public ConstraintLayout ssidCommonLayout;
    public CustomEditText ssidCommonEdit;
    /**
     * Advanced SSID
     */
    public TextView ssidBasicText;
    public TextView ssidAdvancedText;
    public LinearLayout ssidAdvancedLayout;
    public CustomEditText ssidDownloadAdvancedEdit;
    public CustomEditText ssidUploadAdvancedEdit;


    /**
     * Common Practice
     */

    public LinearLayout commonLayout;
    public LinearLayout commonPracticeLayout;
    public ImageView commonImage;
    public ConstraintLayout commonTableLayout;

    /**
     * Receives only what isSelectionValid writes before saving. reset and showDetails replace it
     * with an empty SsidDetails, so traffic_shaping starts null each time.
     */
    public SsidDetails editedDetails = new SsidDetails();

    public TrafficShapingFragment() {
        // Required empty public constructor
    }

    /**
     * Views are filled by bindSettings before any listener is attached, so the initial setChecked
     * and setText calls reach none of the check listeners or the text watcher.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_traffic, container, false);
        scrollView = view.findViewById(R.id.sv);
        contentLayout = view.findViewById(R.id.ll_content);
        trafficSwitch = view.findViewById(R.id.sw_traffic);
        clientSwitch = view.findViewById(R.id.sw_client);

        commonLayout = view.findViewById(R.id.ll_common);

        clientCommonLayout = view.findViewById(R.id.cl_client_common);
        clientCommonEdit = view.findViewById(R.id.et_client_common);
        clientBasicText = view.findViewById(R.id.tv_client_basic);
        clientAdvancedText = view.findViewById(R.id.tv_client_advanced);
        clientAdvancedLayout = view.findViewById(R.id.ll_client_advanced);
        clientDownloadAdvancedEdit = view.findViewById(R.id.et_client_download_advanced);
        clientUploadAdvancedEdit = view.findViewById(R.id.et_client_upload_advanced);

        ssidSwitch = view.findViewById(R.id.sw_ssid);
        ssidCommonLayout = view.findViewById(R.id.cl_ssid_common);
        ssidCommonEdit = view.findViewById(R.id.et_ssid_common);
        ssidBasicText = view.findViewById(R.id.tv_ssid_basic);
        ssidAdvancedText = view.findViewById(R.id.tv_ssid_advanced);
        ssidAdvancedLayout = view.findViewById(R.id.ll_ssid_advanced);
        ssidDownloadAdvancedEdit = view.findViewById(R.id.et_ssid_download_advanced);
        ssidUploadAdvancedEdit = view.findViewById(R.id.et_ssid_upload_advanced);

        commonPracticeLayout = view.findViewById(R.id.ll_common_practice);
        commonImage = view.findViewById(R.id.iv_common);
        commonTableLayout = view.findViewById(R.id.cl_common_table);

        // 초기 세팅
        bindSettings();

        // Each listener gets this fragment plus a mode number selecting its action. clientSwitch
        // uses the same-named class from app.dashboard.devicedetail, not this package's
        // SwitchCheckListener.
        trafficSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this, 0));
        clientSwitch.setOnCheckedChangeListener(new app.dashboard.devicedetail.SwitchCheckListener(this, 3));

        clientBasicText.setOnClickListener(new SectionClickListener(this, 0));
        clientAdvancedText.setOnClickListener(new TrafficShapingToggleClickListener(this, 0));

        ssidSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this, 1));
        ssidBasicText.setOnClickListener(new SubmitClickListener(this, 0));
        ssidAdvancedText.setOnClickListener(new SectionClickListener(this, 1));

        commonPracticeLayout.setOnClickListener(new TrafficShapingToggleClickListener(this, 1));

        // A single text watcher and, below, a single focus listener are shared by all six limit
        // fields.
        NotifyTextWatcher textWatcher = new NotifyTextWatcher(this);
        clientCommonEdit.addTextChangedListener(textWatcher);
        clientDownloadAdvancedEdit.addTextChangedListener(textWatcher);
        clientUploadAdvancedEdit.addTextChangedListener(textWatcher);

        ssidCommonEdit.addTextChangedListener(textWatcher);
        ssidDownloadAdvancedEdit.addTextChangedListener(textWatcher);
        ssidUploadAdvancedEdit.addTextChangedListener(textWatcher);

        FocusChangeListener focusChangeListener = new FocusChangeListener(this, 1);
        clientCommonEdit.setOnFocusChangeListener(focusChangeListener);
        clientDownloadAdvancedEdit.setOnFocusChangeListener(focusChangeListener);
        clientUploadAdvancedEdit.setOnFocusChangeListener(focusChangeListener);

        ssidCommonEdit.setOnFocusChangeListener(focusChangeListener);
        ssidDownloadAdvancedEdit.setOnFocusChangeListener(focusChangeListener);
        ssidUploadAdvancedEdit.setOnFocusChangeListener(focusChangeListener);

        return view;
    }

    /**
     * Clears focus from whichever limit field holds it and hides the soft keyboard for that
     * field's window. With no focused field the window token passed is null. Any exception, such
     * as requireContext failing on a detached fragment, is swallowed.
     */
    public final void hideKeyboard(){
        try{
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            IBinder windowToken = null;
            if(hasFocusedEdit()){
                EditText editText;
                if(clientCommonEdit.isFocused()){
                    editText = clientCommonEdit;
                }else if(clientDownloadAdvancedEdit.isFocused()){
                    editText = clientDownloadAdvancedEdit;
                }else if(clientUploadAdvancedEdit.isFocused()){
                    editText = clientUploadAdvancedEdit;
                }else if(ssidCommonEdit.isFocused()){
                    editText = ssidCommonEdit;
                }else if(ssidDownloadAdvancedEdit.isFocused()){
                    editText = ssidDownloadAdvancedEdit;
                }else {
                    // Reached only when ssidUploadAdvancedEdit is the focused one, since
                    // hasFocusedEdit checked the same six fields.
                    editText = ssidUploadAdvancedEdit;
                }

                // Focus is cleared before the token is read; clearing focus does not change the
                // view's window.
                editText.clearFocus();
                windowToken = editText.getWindowToken();
            }

            imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }catch (Exception e){
            // ignore
        }
    }

    /**
     * Switch가 On 되었을 때 고려해야하는 설정들을 걸러낸다.
     */
    @Override
    public boolean isSelectionValid(){
        boolean valid = true;

        // Hiding the keyboard clears field focus first, so the shared focus listener runs before
        // any value is read.
        hideKeyboard();

        // Master on with both sub-switches off is rejected. The error dialog's OK button gets a
        // SubmitClickListener in mode 1. With the master switch off, neither check runs and the
        // values are saved as they stand.
        if(trafficSwitch.isChecked() && (!clientSwitch.isChecked() && !ssidSwitch.isChecked())){
            String title = getString(R.string.Error);
            String message = getString(R.string.TrafficShapingLimitMessage);
            String ok = getString(R.string.OK);
            dialog = new RegularDialog(getContext(), title, message, ok, new SubmitClickListener(this, 1));
            dialog.dialog.show();

            valid = false;
        }else if(trafficSwitch.isChecked() && clientSwitch.isChecked() && ssidSwitch.isChecked()){

            // Limits are compared only when all three switches are on. An empty field counts as
            // ZERO; otherwise SsidUtils.parseIntText reads it.
            int clientCommon = EditTextValidator.isTextEmpty(clientCommonEdit) ? ZERO : SsidUtils.parseIntText(clientCommonEdit);
            int clientDownloadAdvanced = EditTextValidator.isTextEmpty(clientDownloadAdvancedEdit) ? ZERO : SsidUtils.parseIntText(clientDownloadAdvancedEdit);
            int clientUploadAdvanced = EditTextValidator.isTextEmpty(clientUploadAdvancedEdit) ? ZERO : SsidUtils.parseIntText(clientUploadAdvancedEdit);

            int ssidCommon = EditTextValidator.isTextEmpty(ssidCommonEdit) ? ZERO : SsidUtils.parseIntText(ssidCommonEdit);
            int ssidDownloadAdvanced = EditTextValidator.isTextEmpty(ssidDownloadAdvancedEdit) ? ZERO : SsidUtils.parseIntText(ssidDownloadAdvancedEdit);
            int ssidUploadAdvanced = EditTextValidator.isTextEmpty(ssidUploadAdvancedEdit) ? ZERO : SsidUtils.parseIntText(ssidUploadAdvancedEdit);

            // Limits are only compared when every visible field holds a non-zero value
            if((clientCommonLayout.getVisibility() != View.VISIBLE || clientCommon != ZERO)
                    && (clientAdvancedLayout.getVisibility() != View.VISIBLE || clientDownloadAdvanced != ZERO || clientUploadAdvanced != ZERO)
                    && (ssidCommonLayout.getVisibility() != View.VISIBLE || ssidCommon != ZERO)
                    && (ssidAdvancedLayout.getVisibility() != View.VISIBLE || ssidDownloadAdvanced != ZERO || ssidUploadAdvanced != ZERO)
                    && (clientCommonLayout.getVisibility() == View.VISIBLE
                    ? (ssidCommonLayout.getVisibility() == View.VISIBLE && clientCommon > ssidCommon)
                    || (ssidAdvancedLayout.getVisibility() == View.VISIBLE &&
                    ((clientCommon > ssidDownloadAdvanced && ssidDownloadAdvanced != ZERO) || (clientCommon > ssidUploadAdvanced && ssidUploadAdvanced != ZERO)))
                    : (ssidCommonLayout.getVisibility() == View.VISIBLE &&
                    (clientDownloadAdvanced > ssidCommon || clientUploadAdvanced > ssidCommon))
                    || (ssidAdvancedLayout.getVisibility() == View.VISIBLE &&
                    ((clientDownloadAdvanced > ssidDownloadAdvanced && ssidDownloadAdvanced != ZERO) || (clientUploadAdvanced > ssidUploadAdvanced && ssidUploadAdvanced != ZERO))))){

                // Reached when a client limit exceeds a non-zero SSID limit in the visible
                // layouts. Example: basic client 50 and basic SSID 30 fails because 50 > 30. With
                // advanced SSID download 0 and upload 40, client 50 is checked only against upload
                // and fails because 50 > 40. A visible basic field at 0, or an advanced pair both
                // at 0, skips the comparison and the values are saved.
                showInvalidValueDialog();

                valid = false;
            }
        }

        // While no listener is attached, nothing is saved and false is returned even when the
        // values passed.
        if(valid && listener != null){

            // editedDetails has no traffic_shaping after reset or showDetails, so it is created on
            // the first save.
            if(editedDetails.traffic_shaping == null){
                editedDetails.traffic_shaping = new SsidDetails.TrafficShaping();
            }

            editedDetails.traffic_shaping.isEnable = trafficSwitch.isChecked();
            editedDetails.traffic_shaping.isClientEnable = clientSwitch.isChecked();
            editedDetails.traffic_shaping.isSSIDEnable = ssidSwitch.isChecked();

            // Only the visible layout is read. Basic writes one value to both download and upload;
            // advanced writes each separately. Empty text becomes 0. Non-numeric text makes
            // Integer.parseInt throw NumberFormatException out of this method.
            if(clientCommonLayout.getVisibility() == View.VISIBLE){
                String clientCommon = clientCommonEdit.getEditableText().toString();
                if(clientCommon.isEmpty()){
                    clientCommon = "0";
                }
                editedDetails.traffic_shaping.clientDownloadLimit = Integer.parseInt(clientCommon);
                editedDetails.traffic_shaping.clientUploadLimit = Integer.parseInt(clientCommon);
            }else{
                String clientDownloadAdvanced = clientDownloadAdvancedEdit.getEditableText().toString();
                String clientUploadAdvanced = clientUploadAdvancedEdit.getEditableText().toString();
                if(clientDownloadAdvanced.isEmpty()){
                    clientDownloadAdvanced = "0";
                }
                if(clientUploadAdvanced.isEmpty()){
                    clientUploadAdvanced = "0";
                }
                editedDetails.traffic_shaping.clientDownloadLimit = Integer.parseInt(clientDownloadAdvanced);
                editedDetails.traffic_shaping.clientUploadLimit = Integer.parseInt(clientUploadAdvanced);
            }

            // The SSID group follows the same rule, independent of which layout the client group
            // shows.
            if(ssidCommonLayout.getVisibility() == View.VISIBLE){
                String ssidCommon = ssidCommonEdit.getEditableText().toString();
                if(ssidCommon.isEmpty()){
                    ssidCommon = "0";
                }
                editedDetails.traffic_shaping.ssidDownloadLimit = Integer.parseInt(ssidCommon);
                editedDetails.traffic_shaping.ssidUploadLimit = Integer.parseInt(ssidCommon);
            }else{
                String ssidDownloadAdvanced = ssidDownloadAdvancedEdit.getEditableText().toString();
                String ssidUploadAdvanced = ssidUploadAdvancedEdit.getEditableText().toString();
                if(ssidDownloadAdvanced.isEmpty()){
                    ssidDownloadAdvanced = "0";
                }
                if(ssidUploadAdvanced.isEmpty()){
                    ssidUploadAdvanced = "0";
                }
                editedDetails.traffic_shaping.ssidDownloadLimit = Integer.parseInt(ssidDownloadAdvanced);
                editedDetails.traffic_shaping.ssidUploadLimit = Integer.parseInt(ssidUploadAdvanced);
            }

            // The same editedDetails object is passed on every save until reset or showDetails
            // replaces it.
            listener.saveDetails(editedDetails);
            return true;
        }


        return false;
    }

    /**
     * Called from isSelectionValid when a client limit exceeds an SSID limit. Its OK button gets a
     * ClickListener in mode 8.
     */
    public final void showInvalidValueDialog(){
        String title = getString(R.string.InvalidValueTitle);
        String message = getString(R.string.TrafficShapingInvalidMessage);
        String ok = getString(R.string.OK);
        dialog = new RegularDialog(getContext(), title, message, ok, new ClickListener(this, 8));
        dialog.dialog.show();
    }

    /**
     * Returns the larger of two numeric strings, or 0 when either is null, empty, zero or not a
     * number. Example: ("20", "50") gives 50; ("20", "0") gives 0; ("x", "5") prints the
     * NumberFormatException and gives 0.
     */
    public final int maxLimit(String first, String second) {
        int result = 0;
        if((first == null || first.isEmpty())
                || (second == null || second.isEmpty())){
            // do nothing
        }else{
            try{
                int firstLimit = Integer.parseInt(first);
                int secondLimit = Integer.parseInt(second);
                // A zero on either side forces the result to 0, even if the other value is larger.
                if(firstLimit == 0 || secondLimit == 0){
                    result = 0;
                }else{
                    result = Math.max(firstLimit, secondLimit);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Sets underlined Basic and Advanced labels on both groups, then copies traffic_shaping into
     * the switches and limit fields. A group shows the basic layout when its download and upload
     * limits are equal, and the advanced layout otherwise. Example: SSID 100/100 shows one field
     * with 100, while 100/50 shows two fields. updateEnabledState runs after the switches are set,
     * so enablement follows the loaded states.
     */
    public final void bindSettings(){

        SpannableString underlineBasicText = new SpannableString(requireContext().getString(R.string.Basic));
        underlineBasicText.setSpan(new UnderlineSpan(), 0, underlineBasicText.length(), 0);
        clientBasicText.setText(underlineBasicText);
        ssidBasicText.setText(underlineBasicText);

        SpannableString underlineAdvancedText = new SpannableString(requireContext().getString(R.string.Advanced));
        underlineAdvancedText.setSpan(new UnderlineSpan(), 0, underlineAdvancedText.length(), 0);
        clientAdvancedText.setText(underlineAdvancedText);
        ssidAdvancedText.setText(underlineAdvancedText);
        // If ssidDetails, traffic_shaping or listener is null, the exception is caught and
        // printed. Switches, layout visibility and fields then keep whatever state they already
        // had.
        try{
            SsidDetails.TrafficShaping trafficShaping = ssidDetails.traffic_shaping;
            trafficSwitch.setChecked(trafficShaping.isEnable);
            clientSwitch.setChecked(trafficShaping.isClientEnable);
            ssidSwitch.setChecked(trafficShaping.isSSIDEnable);

            updateEnabledState();

            if(trafficShaping.getSSIDDownloadLimit() == trafficShaping.getSSIDUploadLimit()){
                ssidAdvancedLayout.setVisibility(View.GONE);
                ssidCommonEdit.setText(String.valueOf(trafficShaping.getSSIDDownloadLimit()));
                ssidCommonLayout.setVisibility(View.VISIBLE);
            }else{
                ssidCommonLayout.setVisibility(View.GONE);
                ssidDownloadAdvancedEdit.setText(String.valueOf(trafficShaping.getSSIDDownloadLimit()));
                ssidUploadAdvancedEdit.setText(String.valueOf(trafficShaping.getSSIDUploadLimit()));
                ssidAdvancedLayout.setVisibility(View.VISIBLE);
            }

            if(trafficShaping.getClientDownloadLimit() == trafficShaping.getClientUploadLimit()){
                clientAdvancedLayout.setVisibility(View.GONE);
                clientCommonEdit.setText(String.valueOf(trafficShaping.getClientDownloadLimit()));
                clientCommonLayout.setVisibility(View.VISIBLE);
            }else{
                clientCommonLayout.setVisibility(View.GONE);
                clientDownloadAdvancedEdit.setText(String.valueOf(trafficShaping.getClientDownloadLimit()));
                clientUploadAdvancedEdit.setText(String.valueOf(trafficShaping.getClientUploadLimit()));
                clientAdvancedLayout.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * True when any of the six limit fields holds focus itself; hideKeyboard uses it to decide
     * whether to pick a field.
     */
    public final boolean hasFocusedEdit(){
        return (clientCommonEdit.isFocused() || clientDownloadAdvancedEdit.isFocused() || clientUploadAdvancedEdit.isFocused())
                || (ssidCommonEdit.isFocused() || ssidDownloadAdvancedEdit.isFocused() || ssidUploadAdvancedEdit.isFocused());
    }

    /**
     * Re-parses the stored JSON, rebinds the views and starts a fresh editedDetails. Unlike the
     * first bind in onCreateView, the listeners are attached by now. So setText reaches the text
     * watcher, and any switch that changes state reaches its check listener.
     */
    @Override
    public void reset() {
        hideKeyboard();
        ssidDetails = new Gson().fromJson(ssidJson, SsidDetails.class);
        bindSettings();
        editedDetails = new SsidDetails();
    }

    /**
     * Stores the JSON of the new details, so a later reset returns to these values rather than the
     * argument data.
     */
    @Override
    public void showDetails(SsidDetails details) {
        ssidDetails = details;
        ssidJson = new Gson().toJson(details);
        bindSettings();
        editedDetails = new SsidDetails();
    }

    @Override
    public void onRefresh() {
        hideKeyboard();
    }

    /**
     * A host that does not implement TrafficFragmentListener fails at attach with a
     * RuntimeException. updateEnabledState and saving both read this listener.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof TrafficFragmentListener) {
            listener = (TrafficFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnTrafficFragmentListener");
        }
    }

    /**
     * A missing bundle, or a Gson parse error, is turned into an IllegalArgumentException with an
     * empty message.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            if(getArguments() == null){
                throw new IllegalStateException("KEY_PARAM_SSID_DATA");
            }else{
                // A bundle without the key gives a null string; Gson returns null for that,
                // leaving ssidDetails null for bindSettings to catch.
                ssidJson = getArguments().getString("KEY_PARAM_SSID_DATA");
                ssidDetails = new Gson().fromJson(ssidJson, SsidDetails.class);
            }
        }catch (Exception e){
            throw new IllegalArgumentException("");
        }
    }

    /**
     * After detach, isSelectionValid returns false without saving because listener is null.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Sub-switches are enabled only when listener.isOrgNetworkAdmin() is true and the master switch is on.
     * Each group's fields are enabled only when its switch is both enabled and checked. Disabled
     * views are drawn at half alpha.
     */
    public final void updateEnabledState(){
        // Example: admin, master on, client on and SSID off gives enabled client fields at alpha
        // 1.0, while the SSID switch stays enabled but its fields are disabled at 0.5. A non-admin
        // or master-off state disables both sub-switches and therefore every field. The master
        // switch itself is never disabled here.
        boolean enabled = listener.isOrgNetworkAdmin();
        clientSwitch.setEnabled(enabled && trafficSwitch.isChecked());
        ssidSwitch.setEnabled(enabled && trafficSwitch.isChecked());

        boolean clientEnabled = (clientSwitch.isEnabled() && clientSwitch.isChecked());
        clientCommonEdit.setEnabled(clientEnabled);
        clientAdvancedText.setEnabled(clientEnabled);
        clientDownloadAdvancedEdit.setEnabled(clientEnabled);
        clientUploadAdvancedEdit.setEnabled(clientEnabled);
        clientBasicText.setEnabled(clientEnabled);

        float clientAlpha = clientEnabled ? 1.0f : 0.5f;
        clientCommonEdit.setAlpha(clientAlpha);
        clientAdvancedText.setAlpha(clientAlpha);
        clientDownloadAdvancedEdit.setAlpha(clientAlpha);
        clientUploadAdvancedEdit.setAlpha(clientAlpha);
        clientBasicText.setAlpha(clientAlpha);

        boolean ssidEnabled = (ssidSwitch.isEnabled() && ssidSwitch.isChecked());
        ssidCommonEdit.setEnabled(ssidEnabled);
        ssidAdvancedText.setEnabled(ssidEnabled);
        ssidDownloadAdvancedEdit.setEnabled(ssidEnabled);
        ssidUploadAdvancedEdit.setEnabled(ssidEnabled);
        ssidBasicText.setEnabled(ssidEnabled);

        float ssidAlpha = ssidEnabled ? 1.0f : 0.5f;
        ssidCommonEdit.setAlpha(ssidAlpha);
        ssidAdvancedText.setAlpha(ssidAlpha);
        ssidDownloadAdvancedEdit.setAlpha(ssidAlpha);
        ssidUploadAdvancedEdit.setAlpha(ssidAlpha);
        ssidBasicText.setAlpha(ssidAlpha);
    }

    /**
     * The interface adds no members, so isOrgNetworkAdmin and saveDetails, as called on listener,
     * come from SsidDetailView.
     */
    public interface TrafficFragmentListener extends SsidDetailView {
    }
}
